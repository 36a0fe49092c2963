/*
 * Checks the checksum that KserialCmmunicationWizard computes, and the frames it sends over UDP
 * when built from the PORT helpers. The checksum table is the one that every other test's expected
 * frames rely on. makeCRC has to run before PORT.CRC(wizard) is used, because the frame takes its
 * checksum from the wizard.
 */
package KEN.TOOL;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import KEN.FrameCatcher;

import java.util.List;

import org.junit.jupiter.api.Test;

class KserialCmmunicationWizardTest {

    /**
     * A new wizard for each call; getCRC_N(0) and getCRC_N(1) are the two checksum bytes in the
     * order the frames carry them.
     */
    private static int[] crc(char... data) {
        KserialCmmunicationWizard wizard = new KserialCmmunicationWizard("127.0.0.1", 2000);
        wizard.makeCRC(data);
        return new int[]{wizard.getCRC_N(0), wizard.getCRC_N(1)};
    }

    @Test
    void makeCRCAgreesWithAppTableAndTheFixedChecksums() {
        // Each row v is the checksum of the four-byte value v, 0, 0, 0 for v from 0 to 9. For
        // example, row 9 is 03 B8, as in a move to 9.
        int[][] app = {{0x00, 0x24}, {0x01, 0xD8}, {0x01, 0x9C}, {0x00, 0x60}, {0x01, 0x14},
                {0x00, 0xE8}, {0x00, 0xAC}, {0x01, 0x50}, {0x02, 0x44}, {0x03, 0xB8}};
        for (int v = 0; v < app.length; v++) assertArrayEquals(app[v], crc((char) v, '\0', '\0', '\0'));
        // These are the one-byte data used for lock (06), limit mode (08) and start (01).
        assertArrayEquals(new int[]{0x3F, 0x42}, crc((char) 0x06));
        assertArrayEquals(new int[]{0xBE, 0x86}, crc((char) 0x08));
        assertArrayEquals(new int[]{0x7E, 0x80}, crc((char) 0x01));
    }

    @Test
    void runSerialWithThePortHelpersSendsTheFrame() throws Exception {
        try (FrameCatcher ecb = new FrameCatcher(0)) {
            KserialCmmunicationWizard wizard = new KserialCmmunicationWizard("127.0.0.1", ecb.port());
            wizard.makeCRC((char) 9, '\0', '\0', '\0');
            wizard.runSerial(PORT.START, PORT.DEVICE_ADDRESS((byte) 1), PORT.COMMAND((byte) 0x0A), PORT.DATA_BITS((byte) 0, (byte) 4),
                    PORT.DATA_CONTENT_CONTROL(4, (byte) 9, (byte) 0, (byte) 0, (byte) 0), PORT.CRC(wizard), PORT.END);
            // content whose length is not the one checked is left out
            wizard.setSerial(PORT.START, (byte) 1, (byte) 0x0A, PORT.DATA_BITS((byte) 0, (byte) 4),
                    PORT.DATA_CONTENT_CONTROL(4, (byte) 9), PORT.CRC(wizard), PORT.END);
            // run sends the frame that setSerial stored.
            wizard.run();
            // In the second frame the one content byte is dropped, so only the checksum follows
            // the length bytes.
            assertEquals(List.of("EE 01 0A 00 04 09 00 00 00 03 B8 ED", "EE 01 0A 00 04 03 B8 ED"), ecb.next(2));
        }
    }
}
