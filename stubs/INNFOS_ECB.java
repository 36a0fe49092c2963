/*
 * Stand-in for the arm's ECB (the INNFOS actuator bus controller) and its actuators; it is not
 * the device and moves nothing.
 * Run: java stubs/INNFOS_ECB.java [port]   (binds 127.0.0.1, port 2000 by default)
 * Prints every frame it gets as hex bytes on one line. For each motor id it keeps bytes 5-10 (the
 * four data bytes and the two checksum bytes) of the last MOVE (0x0A) frame, and answers a
 * READ_POSITION (0x06) frame, to its sender, with EE <id> 06 00 04 <those six bytes> ED
 * (00 00 00 00 00 24, position 0, before any MOVE).
 */
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class INNFOS_ECB {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 2000;
        Map<Byte, byte[]> positions = new HashMap<>();
        try (DatagramSocket socket = new DatagramSocket(port, InetAddress.getByName("127.0.0.1"))) {
            System.out.println("INNFOS ECB stand-in on 127.0.0.1:" + port);
            byte[] buffer = new byte[256];
            while (true) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                byte[] frame = Arrays.copyOf(packet.getData(), packet.getLength());
                StringBuilder line = new StringBuilder();
                for (byte b : frame) line.append(String.format("%02X ", b));
                System.out.println(line.toString().trim());
                if (frame.length < 3) continue;
                if (frame[2] == 0x0A && frame.length >= 11) {
                    positions.put(frame[1], Arrays.copyOfRange(frame, 5, 11));
                } else if (frame[2] == 0x06) {
                    byte[] position = positions.getOrDefault(frame[1], new byte[]{0, 0, 0, 0, 0, 0x24});
                    byte[] answer = new byte[12];
                    answer[0] = (byte) 0xEE;
                    answer[1] = frame[1];
                    answer[2] = 0x06;
                    answer[4] = 0x04;
                    System.arraycopy(position, 0, answer, 5, 6);
                    answer[11] = (byte) 0xED;
                    socket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                }
            }
        }
    }
}
