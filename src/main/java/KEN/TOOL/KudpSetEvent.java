/*
 * An action listener that also takes a UDP target IP and port and builds serial bytes.
 */
package KEN.TOOL;

import java.awt.event.ActionListener;

public interface KudpSetEvent  extends ActionListener, Serial {
    void setIP(String IP);
    void setPort(int port);
}
