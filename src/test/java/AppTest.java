import static KEN.Gui.all;
import static KEN.Gui.button;
import static KEN.Gui.click;
import static KEN.Gui.edt;
import static KEN.Gui.frame;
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

/** What App does, started from its main, against frames caught on 127.0.0.1:2000. */
class AppTest {
    /**
     * Bound to the fixed port 2000, which must be free when the tests start; the run test types
     * this port back into the port field so that later clicks reach this catcher again.
     */
    static FrameCatcher ecb;
    static Frame app;
    static List<KnumberBox> boxes;
    /**
     * These are the six data bytes of a move to 0: four value bytes and then the two checksum
     * bytes 00 24, the same bytes that KINNFOS_BasicTest expects for ZEZO.
     */
    static String zero = "00 00 00 00 00 24";
    /**
     * Holds the frames sent during App.main, taken once here so that no test reads them by
     * accident.
     */
    static List<String> started;

    @BeforeAll
    static void start() throws Exception {
        ecb = new FrameCatcher(2000);
        App.main(new String[0]);
        started = ecb.next(2);
        app = frame("ARM LAB ALEX & SAM");
        // The boxes come in the order they were added, so boxes.get(i) drives axis i + 1, as the
        // run test's expected frames show.
        boxes = all(app, KnumberBox.class);
    }

    static void type(JTextField field, String text) throws Exception {
        // invokeAndWait sets the text before the next click runs, so the click always sees it.
        edt(() -> field.setText(text));
    }

    /**
     * Builds one frame per data string, numbering the axes from 1. For example, frames("0A 00 04",
     * zero) gives "EE 01 0A 00 04 00 00 00 00 00 24 ED". The "0" + axis form holds only for axes 1
     * to 9.
     */
    static List<String> frames(String command, String... data) {
        List<String> frames = new ArrayList<>();
        for (int axis = 1; axis <= data.length; axis++) frames.add("EE 0" + axis + " " + command + " " + data[axis - 1] + " ED");
        return frames;
    }

    @Test
    void startSendsEcbThenMotorsAndShowsTheWindow() throws Exception {
        // First comes the ECB frame, then the MORTORS frame; both carry address 00 and no data.
        assertEquals(List.of("EE 00 44 00 00 ED", "EE 00 02 00 00 ED"), started);
        assertTrue(app.isVisible());
    }

    @Test
    void runSendsSixFramesToTheIpAndPortFields() throws Exception {
        // Port 0 lets the system pick a free port. The run frames then land here and not in ecb,
        // and the socket is closed when the try block ends.
        try (FrameCatcher field = new FrameCatcher(0)) {
            List<JTextField> fields = all(app, JTextField.class);
            // The last two text fields in the window are taken as the ip field and the port field.
            JTextField port = fields.get(fields.size() - 1);
            assertEquals("127.0.0.1", fields.get(fields.size() - 2).getText());
            type(port, String.valueOf(field.port()));
            // Sets every box to 0 first, so that values left by other tests do not change the
            // expected frames.
            for (KnumberBox box : boxes) type(all(box, JTextField.class).get(0), "0");
            type(all(boxes.get(1), JTextField.class).get(0), "10");
            type(all(boxes.get(4), JTextField.class).get(0), "9");
            click(button("執行"));
            // Box 1 gives axis 2 the value 10 (0A) with checksum 03 FC. Box 4 gives axis 5 the
            // value 9 (09) with checksum 03 B8. Every other axis moves to 0.
            assertEquals(frames("0A 00 04", zero, "0A 00 00 00 03 FC", zero, zero, "09 00 00 00 03 B8", zero), field.next(6));
            type(port, "2000");
        }
    }

    @Test
    void goHomeMovesEveryAxisToZeroAndClearsTheBoxes() throws Exception {
        type(all(boxes.get(3), JTextField.class).get(0), "4");
        click(button("GO HOME"));
        // Port 2000 is back in the port field, so the GO HOME moves reach ecb.
        assertEquals(frames("0A 00 04", zero, zero, zero, zero, zero, zero), ecb.next(6));
        for (KnumberBox box : boxes) assertEquals(0, box.getValue());
    }

    @Test
    void motorMoveModeInitializesThenLockAllLocks() throws Exception {
        // The lock button stays disabled until the motor move mode has been entered.
        assertFalse(button("鎖定所有馬達").isEnabled());
        click(button("馬達移動模式"));
        // This is data byte 01 followed by its checksum 7E 80.
        String start = "01 7E 80";
        assertEquals(frames("2A 00 01", start, start, start, start, start, start), ecb.next(6));
        assertFalse(button("馬達移動模式").isEnabled());
        assertTrue(button("鎖定所有馬達").isEnabled());
        click(button("鎖定所有馬達"));
        // This is data byte 06 followed by its checksum 3F 42.
        String lock = "06 3F 42";
        assertEquals(frames("07 00 01", lock, lock, lock, lock, lock, lock), ecb.next(6));
        assertFalse(button("鎖定所有馬達").isEnabled());
    }

    @Test
    void iconButtonHidesAndShowsTheSettingsPanel() throws Exception {
        // The icon button has empty text, and button(app, "") finds the first button with empty
        // text.
        click(button(app, ""));
        assertFalse(button("GO HOME").isShowing());
        click(button(app, ""));
        assertTrue(button("GO HOME").isShowing());
    }

    @Test
    void limitButtonTogglesTheLimitWindowWhoseSetThisAxisSendsItsFrames() throws Exception {
        click(button(app, "範圍鎖定"));
        Frame limit = frame("範圍鎖定面板");
        assertTrue(limit.isVisible());
        click(button(limit, "第一軸"));
        // With both limit boxes at 0, the four limit frames for axis 1 go out.
        click(button(limit, "設置這個軸"));
        assertEquals(ZERO_CONTROL_WINDOWTest.limits(1, zero, zero), ecb.next(4));
        // A second click on the same button hides the window again.
        click(button(app, "範圍鎖定"));
        assertFalse(limit.isVisible());
    }
}
