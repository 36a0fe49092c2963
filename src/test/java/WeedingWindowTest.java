/*
 * Opens the weeding window from Main_Window. It points the window's device field at a
 * pseudo-terminal that socat creates, then reads what the start button writes there. It also
 * checks that reset restores all three fields. socat must be installed for the serial test to run.
 */
import static KEN.Gui.all;
import static KEN.Gui.button;
import static KEN.Gui.click;
import static KEN.Gui.edt;
import static KEN.Gui.frame;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** What the weeding window does, opened from Main_Window, against a pseudo-terminal made with socat. */
class WeedingWindowTest {
    static Frame weed;
    static List<JTextField> fields;

    @BeforeAll
    static void start() throws Exception {
        Main_Window.main(new String[0]);
        // The weeding window is opened through the main window's button, as a user would open it.
        click(button("除草裝置視窗"));
        weed = frame("除草面板");
        assertTrue(weed.isVisible());
        // Field 0 is the device path and field 2 is the number sent after "MA".
        fields = all(weed, JTextField.class);
    }

    @Test
    void startRunDeliversTheDepthThenZeroToTheSerialPort() throws Exception {
        Path tty = Files.createTempDirectory("weed").resolve("tty");
        // socat creates a raw pseudo-terminal with echo off, links it at tty, and copies
        // everything written to it, in one direction only, to its standard output.
        Process device = new ProcessBuilder("socat", "-u", "pty,raw,echo=0,link=" + tty, "STDOUT").start();
        try {
            // Waits up to 5 s for socat to create the link.
            for (int i = 0; i < 50 && !Files.exists(tty); i++) Thread.sleep(100);
            edt(() -> fields.get(0).setText(tty.toString()));
            edt(() -> fields.get(2).setText("37"));
            click(button(weed, "開始執行"));
            InputStream in = device.getInputStream();
            // The expected bytes are the value 37 and then 0, each written as "MA n" ending in a
            // carriage return.
            byte[] expected = "MA 37\rMA 0\r".getBytes();
            // Waits up to 5 s for all the expected bytes to arrive.
            for (int i = 0; i < 50 && in.available() < expected.length; i++) Thread.sleep(100);
            assertEquals(new String(expected), new String(in.readNBytes(in.available())));
        } finally {
            // Stops socat even when the check fails.
            device.destroy();
        }
    }

    @Test
    void resetBringsBackTheDefaults() throws Exception {
        // Every field is set to "1", so reset has to change all of them.
        for (JTextField field : fields) edt(() -> field.setText("1"));
        click(button(weed, "重設"));
        assertEquals(List.of("/dev/cu.usbserial-A900eu7I", "9600", "100"),
                List.of(fields.get(0).getText(), fields.get(1).getText(), fields.get(2).getText()));
    }
}
