package KEN;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: catches the frames sent to 127.0.0.1:port on a thread of its own, as hex text
 * ("EE 01 0A ..."). A READ_POSITION (0x06) poll is answered at once with position 0
 * (EE id 06 00 04 00 00 00 00 00 24 ED) and kept apart in polls.
 */
public class FrameCatcher implements AutoCloseable {
    private final DatagramSocket socket;
    public final BlockingQueue<String> frames = new LinkedBlockingQueue<>();
    public final BlockingQueue<String> polls = new LinkedBlockingQueue<>();

    public FrameCatcher(int port) throws IOException {
        // With port 0 the system picks a free port, which port() reads back.
        socket = new DatagramSocket(port, InetAddress.getByName("127.0.0.1"));
        Thread serve = new Thread(this::serve);
        // A daemon thread, so a catcher that is never closed does not keep the JVM alive.
        serve.setDaemon(true);
        serve.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    private void serve() {
        // A datagram longer than 256 bytes is cut to the buffer.
        byte[] buffer = new byte[256];
        // receive throws once close() closes the socket, which ends this thread quietly.
        try {
            while (true) {
                // A new packet each time, because receive shrinks a packet's length to the last
                // datagram.
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                StringBuilder hex = new StringBuilder();
                for (int i = 0; i < packet.getLength(); i++) hex.append(String.format(" %02X", buffer[i]));
                // Byte 2 is the command. Only a read-position poll gets an answer, because its
                // sender waits for one.
                if (packet.getLength() > 2 && buffer[2] == 0x06) {
                    byte[] answer = {(byte) 0xEE, buffer[1], 0x06, 0, 4, 0, 0, 0, 0, 0, 0x24, (byte) 0xED};
                    socket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                    // substring(1) drops the leading space that each " %02X" adds.
                    polls.add(hex.substring(1));
                } else {
                    frames.add(hex.substring(1));
                }
            }
        } catch (IOException closed) {
        }
    }

    /** The next n frames, polls aside; a frame that does not come within 5 s is null. */
    public List<String> next(int n) throws InterruptedException {
        List<String> got = new ArrayList<>();
        // A frame that never comes is null in the list, so the assert fails instead of hanging.
        for (int i = 0; i < n; i++) got.add(frames.poll(5, TimeUnit.SECONDS));
        return got;
    }

    @Override
    public void close() {
        socket.close();
    }
}
