import static KEN.Gui.all;
import static KEN.Gui.await;
import static KEN.Gui.button;
import static KEN.Gui.click;
import static KEN.Gui.edt;
import static KEN.Gui.frame;
import static KEN.Gui.showing;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import KEN.COMPONENT.KnumberBox;
import KEN.EXCEPTION.KValueError;
import KEN.FrameCatcher;

import java.awt.Color;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** What Main_Window does, started as the program starts, against frames caught on 127.0.0.1:2000. */
class Main_WindowTest {
    /**
     * Bound to the fixed port 2000, which must be free when the tests start.
     */
    static FrameCatcher ecb;
    /**
     * Keeps a copy of every byte printed to System.out.
     */
    static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    static Frame main;
    static List<KnumberBox> boxes;

    @BeforeAll
    static void start() throws Exception {
        ecb = new FrameCatcher(2000);
        PrintStream out = System.out;
        // Each byte goes both to the old stream and to the buffer. The write is synchronized
        // because the program prints from other threads while the test reads the buffer.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                out.write(b);
                printed.write(b);
            }
        }, true));
        // Starts only after System.out has been replaced, so that the prints made at start are
        // caught.
        Main_Window.main(new String[0]);
        main = frame("TEAM ALEX & SAM");
        boxes = all(main, KnumberBox.class);
    }

    static void type(KnumberBox box, String text) throws Exception {
        edt(() -> all(box, JTextField.class).get(0).setText(text));
    }

    /**
     * Builds the expected move frames, command 0A with four value bytes, for axes 1 to n in order.
     */
    static List<String> moves(String... data) {
        List<String> frames = new ArrayList<>();
        for (int axis = 1; axis <= data.length; axis++) frames.add("EE 0" + axis + " 0A 00 04 " + data[axis - 1] + " ED");
        return frames;
    }

    @Test
    void startShowsTheMainWindowHidesTheOthersAndPollsMotorFour() throws Exception {
        assertTrue(main.isVisible());
        assertFalse(frame("範圍鎖定面板").isVisible());
        assertFalse(frame("除草面板").isVisible());
        // The catcher answers this read poll for motor 4 at once.
        assertEquals("EE 04 06 00 00 ED", ecb.polls.poll(5, TimeUnit.SECONDS));
        // The answer's bytes are printed in hex, with 0xEE sign-extended to ffffffee. The check
        // waits because the print happens on another thread.
        assertTrue(await(() -> printed.toString().contains(">>> ffffffee 4 6 0 4 0 0 0 0 0 24 ")));
    }

    @Test
    void runSendsOneFloatMovePerAxisFromTheBoxes() throws Exception {
        for (KnumberBox box : boxes) type(box, "0");
        // 2.5 goes out as 02 80 00 00, and 10 goes out as 0A 00 00 00 with checksum 03 FC.
        type(boxes.get(0), "2.5");
        type(boxes.get(5), "10");
        click(button("執行"));
        assertEquals(moves("02 80 00 00 00 74", "00 00 00 00 00 24", "00 00 00 00 00 24",
                "00 00 00 00 00 24", "00 00 00 00 00 24", "0A 00 00 00 03 FC"), ecb.next(6));
    }

    @Test
    void zeroMovesEveryAxisToZeroAndClearsTheBoxes() throws Exception {
        // A nonzero value shows that ZERO clears the box.
        type(boxes.get(2), "7");
        click(button("ZERO"));
        String zero = "00 00 00 00 00 24";
        assertEquals(moves(zero, zero, zero, zero, zero, zero), ecb.next(6));
        for (KnumberBox box : boxes) assertEquals(0, box.getValue());
    }

    @Test
    void connectSetsUpEveryAxisThenEnablesMotorMoveMode() throws Exception {
        // The motor move mode stays disabled until the connect sequence has finished.
        assertFalse(button("馬達移動模式").isEnabled());
        click(button("手臂通訊連接"));
        // the sequence runs off the event thread, so its progress window shows each axis's title
        assertTrue(await(() -> showing("第1軸   手臂通訊連接成功")));
        // The expected frames are ECB and MORTORS, then start for each axis, then limit mode 08,
        // max 8 and min 0 for each axis.
        List<String> expected = new ArrayList<>(List.of("EE 00 44 00 00 ED", "EE 00 02 00 00 ED"));
        for (int axis = 1; axis <= 6; axis++) expected.add("EE 0" + axis + " 2A 00 01 01 7E 80 ED");
        for (int axis = 1; axis <= 6; axis++) {
            expected.add("EE 0" + axis + " 07 00 01 08 BE 86 ED");
            expected.add("EE 0" + axis + " 83 00 04 08 00 00 00 02 44 ED");
            expected.add("EE 0" + axis + " 84 00 04 00 00 00 00 00 24 ED");
        }
        // 26 = 2 + 6 + 6 × 3.
        assertEquals(expected, ecb.next(26));
        assertTrue(await(() -> showing("第6軸   手臂通訊連接成功")));
        assertTrue(await(() -> button("馬達移動模式").isEnabled()));
        // Once the button is enabled, the progress window for the last axis has already closed.
        assertFalse(showing("第6軸   手臂通訊連接成功"));

        click(button("馬達移動模式"));
        expected.clear();
        // The motor move mode then locks every axis with data 06.
        for (int axis = 1; axis <= 6; axis++) expected.add("EE 0" + axis + " 07 00 01 06 3F 42 ED");
        assertEquals(expected, ecb.next(6));
    }

    @Test
    void iconButtonHidesAndShowsTheSettingsPanel() throws Exception {
        click(button(main, ""));
        assertFalse(button("ZERO").isShowing());
        // The window narrows to 247 when the panel is hidden and widens back to 550.
        assertEquals(247, main.getWidth());
        click(button(main, ""));
        assertTrue(button("ZERO").isShowing());
        assertEquals(550, main.getWidth());
    }

    @Test
    void buttonsAndMenuItemsShowAndHideTheChildWindows() throws Exception {
        // Each row holds a button label, a menu item label and a window title. Menu items are
        // found by button() because JMenuItem is an AbstractButton, and all() looks into the menu
        // components of each JMenu.
        String[][] toggles = {{"範圍鎖定", "極限值設置", "範圍鎖定面板"}, {"除草裝置視窗", "除草運作設置", "除草面板"}};
        for (String[] t : toggles) {
            click(button(main, t[0]));
            assertTrue(frame(t[2]).isVisible());
            // The menu item and the button toggle the same window, so each click flips whatever
            // the other one left.
            click((JMenuItem) button(main, t[1]));
            assertFalse(frame(t[2]).isVisible());
            click((JMenuItem) button(main, t[1]));
            assertTrue(frame(t[2]).isVisible());
            click(button(main, t[0]));
            assertFalse(frame(t[2]).isVisible());
        }
    }

    @Test
    void numberBoxesStepAndRefuseTextOutOfRange() throws Exception {
        KnumberBox box = boxes.get(0);
        JTextField text = all(box, JTextField.class).get(0);
        type(box, "9");
        // Two clicks on + from 9 stop at 10, the upper bound.
        click(button(box, "＋"));
        click(button(box, "＋"));
        assertEquals(10, box.getValue());
        type(box, "12");
        assertEquals(Color.RED, text.getForeground());
        assertTrue(text.getToolTipText().contains("[錯誤] '12'"));
        assertThrows(KValueError.class, box::getValue);
        click(button("執行"));
        // While a box is out of range, the run click sends nothing within 1 s.
        assertNull(ecb.frames.poll(1, TimeUnit.SECONDS));
        // Sets the box back to a valid value for the other tests.
        type(box, "0");
    }
}
