/*
 * Sends each kind of KINNFOS command to a FrameCatcher and compares the hex frames that arrive.
 * Every frame has the form EE, address, command, two length bytes, data, two checksum bytes, ED.
 * The test implements Command only so that its constants can be used without a prefix. The
 * READ_POSITION test also checks the value read back, the result when no answer comes, and that
 * each read closes its socket.
 */
package KEN.TOOL.KINNFOS;

import static KEN.TOOL.KINNFOS.Grammer.grammer;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import KEN.FrameCatcher;

import java.io.File;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.List;

import org.junit.jupiter.api.Test;

class KINNFOS_BasicTest implements Command {

    @Test
    void meanSendsTheFrameOfEachCommandKind() throws Exception {
        try (FrameCatcher ecb = new FrameCatcher(0)) {
            // The catcher's port is passed in, so nothing here depends on port 2000.
            KINNFOS_Basic k = new KINNFOS_Basic("127.0.0.1", ecb.port());
            k.mean(grammer(MOVE, 5, 1, 0)); // neither INTEGER nor FLOAT_POINT_NUMBER: nothing goes out
            // The whole number 9 becomes data 09 00 00 00 with checksum 03 B8.
            k.mean(grammer(MOVE, 9, 1, INTEGER));
            // {2, 0x80, 0, 0} is the Modbus form of 2.5, and its checksum is 00 74.
            k.mean(grammer(MOVE, new int[]{2, 0x80, 0, 0}, 2, FLOAT_POINT_NUMBER));
            k.mean(grammer(ZEZO, 3));
            k.mean(grammer(initialize, initialize_start, 4));
            k.mean(grammer(initialize, initialize_end, 4));
            k.mean(grammer(LOCK, 5));
            k.mean(grammer(MODE_LIMIT, 6));
            // VALUE_MAX uses command 83, VALUE_MIN uses 84, and each carries a four-byte value, so
            // 8 gives checksum 02 44.
            k.mean(grammer(VALUE_MAX, 8, 1));
            k.mean(grammer(VALUE_MIN, 0, 1));
            // ECB and MORTORS take no id, so each goes to address 00 with no data.
            k.mean(grammer(ECB));
            k.mean(grammer(MORTORS));
            // Eleven frames, because the first call sends none.
            assertEquals(List.of(
                    "EE 01 0A 00 04 09 00 00 00 03 B8 ED",
                    "EE 02 0A 00 04 02 80 00 00 00 74 ED",
                    "EE 03 0A 00 04 00 00 00 00 00 24 ED",
                    "EE 04 2A 00 01 01 7E 80 ED",
                    "EE 04 2A 00 01 00 BF 40 ED",
                    "EE 05 07 00 01 06 3F 42 ED",
                    "EE 06 07 00 01 08 BE 86 ED",
                    "EE 01 83 00 04 08 00 00 00 02 44 ED",
                    "EE 01 84 00 04 00 00 00 00 00 24 ED",
                    "EE 00 44 00 00 ED",
                    "EE 00 02 00 00 ED"), ecb.next(11));
        }
    }

    @Test
    void readPositionGivesTheAnswersByteOrZeroWithoutAnswer() throws Exception {
        try (FrameCatcher ecb = new FrameCatcher(0)) {
            KINNFOS_Basic k = new KINNFOS_Basic("127.0.0.1", ecb.port());
            // The last argument picks a byte of the answer EE 04 06 00 04 00 00 00 00 00 24 ED.
            // Index 10 is 0x24, and index 0 is 0xEE read as a signed byte, that is −18.
            assertEquals(0x24, k.mean(grammer(READ_POSITION, 4, 10)));
            assertEquals((int) (byte) 0xEE, k.mean(grammer(READ_POSITION, 4, 0)));
            // Read polls carry no data, so their length bytes are 00 00.
            assertEquals("EE 04 06 00 00 ED", ecb.polls.take());
            // Counts this process's open descriptors, a check that works only on Linux; twenty
            // reads must add fewer than ten.
            int open = new File("/proc/self/fd").list().length;
            for (int i = 0; i < 20; i++) k.mean(grammer(READ_POSITION, 4, 10));
            assertTrue(new File("/proc/self/fd").list().length < open + 10, "each read closes its socket");
        }
        try (DatagramSocket silent = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            // This socket never answers, so the read returns 0.
            assertEquals(0, new KINNFOS_Basic("127.0.0.1", silent.getLocalPort()).mean(grammer(READ_POSITION, 4, 10)));
        }
    }

    @Test
    void groupCallsSendOneFramePerId() throws Exception {
        try (FrameCatcher ecb = new FrameCatcher(0)) {
            // The group constructor takes ids 2 and 5, and each group call sends one frame to id 2
            // and then one to id 5.
            KINNFOS_Basic group = new KINNFOS_Basic("127.0.0.1", ecb.port(), 2, 5);
            group.KINNFOS_INITIALIZE_START();
            group.KINNFOS_INITIALIZE_END();
            group.KINNFOS_ZEZO();
            group.KINNFOS_LOCK();
            assertEquals(List.of(
                    "EE 02 2A 00 01 01 7E 80 ED", "EE 05 2A 00 01 01 7E 80 ED",
                    "EE 02 2A 00 01 00 BF 40 ED", "EE 05 2A 00 01 00 BF 40 ED",
                    "EE 02 0A 00 04 00 00 00 00 00 24 ED", "EE 05 0A 00 04 00 00 00 00 00 24 ED",
                    "EE 02 07 00 01 06 3F 42 ED", "EE 05 07 00 01 06 3F 42 ED"), ecb.next(8));
        }
    }
}
