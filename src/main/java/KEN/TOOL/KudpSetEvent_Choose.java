/*
 * Stores an IP and port, ignores action events, and packs ints into a 12-byte array.
 */
package KEN.TOOL;

import java.awt.event.ActionEvent;

public class KudpSetEvent_Choose implements KudpSetEvent{
    private String int16String = "";
    private String IP = "";
    private int port = 0;
    private byte[] Value;
    public KudpSetEvent_Choose(){
        this.Value = new byte[12];
    }
    @Override
    public void setIP(String IP) {
        this.IP = IP;
    }

    @Override
    public void setPort(int port) {
        this.port = port;
    }
    @Override
    public void actionPerformed(ActionEvent e) {

    }
    /*
     * 輸入 -> 串列
     * 輸出 -> 12 位元組的 byte 陣列
     * */
    @Override
    public byte[] setSerial(int... value) {
        // Returns a new array each call, not Value. Each int keeps its low 8 bits, so 300 becomes
        // 44. Unused slots stay 0, and more than 12 values throw ArrayIndexOutOfBoundsException.
        byte[] _value = new byte[12];
        int J = 0;
        for(int i:value){
            _value[J] = (byte) i;
            J++;
        }
        return _value;
    }
}
