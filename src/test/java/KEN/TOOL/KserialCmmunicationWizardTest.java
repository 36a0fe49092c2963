package KEN.TOOL;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class KserialCmmunicationWizardTest {

    private static int[] crc(char... data) {
        KserialCmmunicationWizard wizard = new KserialCmmunicationWizard("127.0.0.1", 2000);
        wizard.makeCRC(data);
        return new int[]{wizard.getCRC_N(0), wizard.getCRC_N(1)};
    }

    @Test
    void makeCRCAgreesWithAppTableAndTheFixedChecksums() {
        int[][] app = {{0x00, 0x24}, {0x01, 0xD8}, {0x01, 0x9C}, {0x00, 0x60}, {0x01, 0x14},
                {0x00, 0xE8}, {0x00, 0xAC}, {0x01, 0x50}, {0x02, 0x44}, {0x03, 0xB8}};
        for (int v = 0; v < app.length; v++) assertArrayEquals(app[v], crc((char) v, '\0', '\0', '\0'));
        assertArrayEquals(new int[]{0x3F, 0x42}, crc((char) 0x06));
        assertArrayEquals(new int[]{0xBE, 0x86}, crc((char) 0x08));
        assertArrayEquals(new int[]{0x7E, 0x80}, crc((char) 0x01));
    }
}
