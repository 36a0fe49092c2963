/*
 * Opens the limit window from Main_Window and checks its behaviour: the limits it keeps for each
 * axis, the order of the axis buttons, and the frames that set-this-axis, start setting and run
 * motion send to port 2000. All tests share one window, so a test that moves axis 2 to the left
 * moves it back at the end. Applying max 5 and min 1 to axis 2 can run in any test, because the
 * same values are applied each time.
 */
import static KEN.Gui.all;
import static KEN.Gui.await;
import static KEN.Gui.button;
import static KEN.Gui.click;
import static KEN.Gui.edt;
import static KEN.Gui.frame;
import static KEN.Gui.showing;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import KEN.COMPONENT.KnumberBox;
import KEN.FrameCatcher;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** What the limit window does, opened from Main_Window, against frames caught on 127.0.0.1:2000. */
class ZERO_CONTROL_WINDOWTest {
    static FrameCatcher ecb;
    static Frame limit;
    static KnumberBox max, min;
    static final String[] AXIS = {"第一軸", "第二軸", "第三軸", "第四軸", "第五軸", "第六軸"};

    @BeforeAll
    static void start() throws Exception {
        ecb = new FrameCatcher(2000);
        Main_Window.main(new String[0]);
        click(button("範圍鎖定"));
        limit = frame("範圍鎖定面板");
        assertTrue(limit.isVisible());
        // The window's first KnumberBox is the max and the second is the min.
        max = all(limit, KnumberBox.class).get(0);
        min = all(limit, KnumberBox.class).get(1);
    }

    static JTextField text(KnumberBox box) {
        return all(box, JTextField.class).get(0);
    }

    /** Selects axis 2 and applies max 5, min 1 to it, as the user does. */
    static void applyFiveAndOneToAxisTwo() throws Exception {
        click(button(limit, "第二軸"));
        edt(() -> text(max).setText("5"));
        edt(() -> text(min).setText("1"));
        // Applying sends no frames, since the next four frames caught are those of set-this-axis.
        click(button(limit, "設置完畢並套用至此軸"));
    }

    /**
     * The limit frames for one axis: limit mode 08, max with command 83, min with command 84, then
     * lock 06.
     */
    static List<String> limits(int axis, String maxData, String minData) {
        return List.of("EE 0" + axis + " 07 00 01 08 BE 86 ED",
                "EE 0" + axis + " 83 00 04 " + maxData + " ED",
                "EE 0" + axis + " 84 00 04 " + minData + " ED",
                "EE 0" + axis + " 07 00 01 06 3F 42 ED");
    }

    /**
     * The motion frames for one axis: lock, then moves to the max, to the min and to 0.
     */
    static List<String> motion(int axis, String maxData, String minData) {
        return List.of("EE 0" + axis + " 07 00 01 06 3F 42 ED",
                "EE 0" + axis + " 0A 00 04 " + maxData + " ED",
                "EE 0" + axis + " 0A 00 04 " + minData + " ED",
                "EE 0" + axis + " 0A 00 04 00 00 00 00 00 24 ED");
    }

    /**
     * The checksums 00 E8 and 01 D8 match rows 5 and 1 of the wizard's table.
     */
    static final String FIVE = "05 00 00 00 00 E8", ONE = "01 00 00 00 01 D8", ZERO = "00 00 00 00 00 24";

    @Test
    void selectingAnAxisShowsTheLimitsAppliedToIt() throws Exception {
        applyFiveAndOneToAxisTwo();
        click(button(limit, "第三軸"));
        // Axis 3 was never given limits, so both boxes show 0.
        assertEquals(List.of("0", "0"), List.of(text(max).getText(), text(min).getText()));
        click(button(limit, "第二軸"));
        assertEquals(List.of("5", "1"), List.of(text(max).getText(), text(min).getText()));
    }

    @Test
    void leftAndRightSwapTheSelectedAxisWithItsNeighbour() throws Exception {
        click(button(limit, "第二軸"));
        click(button(limit, "<<向左移"));
        // Buttons sit at x = 10 and x = 70. Moving axis 2 to the left swaps it with axis 1, and a
        // second move to the left leaves it at 10.
        assertEquals(List.of(10, 70), List.of(button(limit, "第二軸").getX(), button(limit, "第一軸").getX()));
        click(button(limit, "<<向左移"));
        assertEquals(10, button(limit, "第二軸").getX());
        click(button(limit, "向右移>>"));
        assertEquals(List.of(70, 10), List.of(button(limit, "第二軸").getX(), button(limit, "第一軸").getX()));
    }

    @Test
    void startSettingSendsTheLimitsOfEveryAxisAndSetThisAxisOfTheSelectedOne() throws Exception {
        applyFiveAndOneToAxisTwo();
        click(button(limit, "設置這個軸"));
        assertEquals(limits(2, FIVE, ONE), ecb.next(4));
        click(button(limit, "開始設置"));
        List<String> expected = new ArrayList<>();
        // Start setting sends all six axes in axis order: 6 × 4 = 24 frames.
        for (int axis = 1; axis <= 6; axis++) expected.addAll(axis == 2 ? limits(2, FIVE, ONE) : limits(axis, ZERO, ZERO));
        assertEquals(expected, ecb.next(24));
    }

    @Test
    void runMotionMovesEachAxisInOnScreenOrder() throws Exception {
        applyFiveAndOneToAxisTwo();
        // Puts axis 2 first on screen, and the motion follows the screen order.
        click(button(limit, "<<向左移"));
        click(button(limit, "執行動作"));
        // the motion runs off the event thread: the button waits disabled and each step's title shows
        assertTrue(await(() -> showing("已找到機械軸：第2軸，移動至最大值")));
        assertFalse(button(limit, "執行動作").isEnabled());
        List<String> expected = new ArrayList<>(motion(2, FIVE, ONE));
        for (int axis : new int[]{1, 3, 4, 5, 6}) expected.addAll(motion(axis, ZERO, ZERO));
        // 24 frames, four for each axis.
        assertEquals(expected, ecb.next(24));
        assertTrue(await(() -> button(limit, "執行動作").isEnabled()));
        // Puts axis 2 back to the right, so the other tests find axis 1 first.
        click(button(limit, "向右移>>"));
    }
}
