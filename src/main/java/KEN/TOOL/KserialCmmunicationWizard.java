/*
 * Builds a byte frame and sends it as one UDP datagram to the IP and port fixed at construction.
 * setSerial lays the frame out in serial, and run sends whatever serial holds, so setSerial must
 * come first. runSerial does both steps in that order. makeCRC computes a 16-bit CRC over char
 * data using the CRC_H_TABLE and CRC_L_TABLE lookup tables and stores it in CRC and CRC_N. getCRC
 * and getCRC_N need makeCRC to have run first.
 */
package KEN.TOOL;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class KserialCmmunicationWizard implements KserialCommunication {
    private byte[] serial;
    /**
     * Set only by makeCRC. It is separate from the CRC parameter of setSerial, which shadows it
     * there.
     */
    private byte[] CRC;
    private int[] CRC_N;
    private int CRCcode;
    private String IP;
    private int PORT;

    /*
     * 此實力化綁定server的IP，Port
     * */
    public KserialCmmunicationWizard(String IP, int PORT){
        this.IP = IP;
        this.PORT = PORT;
    }
    /*
     * 自動換入Serial->自動運行
     * ！！有可能會發生錯誤！！
     * */
    @Override
    public void runSerial(byte START, byte DEVICE_ADDRESS, byte COMMAND, byte[] DATA_BITS, byte[] DATA_CONTENT_CONTROL, byte[] CRC, byte END){
        // An IOException from sending reaches the caller unchecked, so a failed send is not taken
        // for a sent frame.
        setSerial(START,DEVICE_ADDRESS,COMMAND,DATA_BITS,DATA_CONTENT_CONTROL,CRC,END);
        try {
            run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    /*
     * 設定Serial
     **/
    @Override
    public void setSerial(byte START, byte DEVICE_ADDRESS, byte COMMAND, byte[] DATA_BITS,byte[] DATA_CONTENT_CONTROL, byte[] CRC, byte END){
        // Frame length is 8 plus the content length: START, address, command, two DATA_BITS bytes,
        // the content, two CRC bytes, then END. For example, 3 content bytes give 11 bytes: 0-2
        // header, 3-4 data bits, 5-7 content, 8-9 CRC, 10 END.
        byte[] defaultSerial = new byte[8+DATA_CONTENT_CONTROL.length];
        defaultSerial[0] = START;
        defaultSerial[1] = DEVICE_ADDRESS;
        defaultSerial[2] = COMMAND;
        // J indexes whichever input array is being copied. It is set to -1 at the end of each
        // section so that J++ starts the next section at 0.
        int J = 0;
        for(int i=3;i < defaultSerial.length-1;i++){
            if(i<=4){//Data_bit
                defaultSerial[i] = DATA_BITS[J];
                if(i==4){
                    J=-1;
                }
            }else if(i>4 && i<defaultSerial.length-3){//Data_Content
                defaultSerial[i] = DATA_CONTENT_CONTROL[J];
                if(i==defaultSerial.length-4){
                    J=-1;
                }
            }else{//CRC
                defaultSerial[i] = CRC[J];
            }
            J++;
        }
        defaultSerial[(8+DATA_CONTENT_CONTROL.length)-1] = END;
        serial = defaultSerial;
    }

    /*
     * CRC生成器
     * 輸入->要計算CRC的資料Array
     * 使用->可以使用CRC_N[0],CRC_N[1]來取得CRC16位元生成碼
     **/
    @Override
    public void makeCRC(char... DATA_CONTENT_CONTROL){
        // Both registers start at 0xff before any data byte is folded in.
        char CRC_H = 0xff;// 高位元組置位元
        char CRC_L = 0xff;// 低位元組置位元
        int STR_L = DATA_CONTENT_CONTROL.length;
        int H = 0;
        while (STR_L != 0){
            // Each input char is XORed with the high register, and the result indexes both tables.
            char k = (char) (CRC_H^DATA_CONTENT_CONTROL[H]);
            H++;
            CRC_H = (char) (CRC_L^CRC_H_TABLE[k]);//生成CRC_H
            CRC_L = (char) CRC_L_TABLE[k];//生成CRC_L
            STR_L--;
        }
        CRCcode = (CRC_H<<8|CRC_L);
        // The code becomes four hex digits, split into two "0x.." strings and decoded. For
        // example, 0x1a2b gives CRC_N {26,43}.
        String tr = String.format("%04x",CRCcode);
        System.out.println(tr);
        String First = "0x";
        String Second = "0x";
        for(int i = 0;i < 4;i++ ){
            if(i < 2){
                First+=String.valueOf(tr.charAt(i));
            }else{
                Second+=String.valueOf(tr.charAt(i));
            }
        }
        System.out.println(First);
        System.out.println(Second);
        CRC_N = new int[]{Integer.decode(First),Integer.decode(Second)};
        // Stored as signed bytes, so a half above 127 turns negative; 0xab becomes -85.
        CRC = new byte[]{(byte) CRC_N[0],(byte) CRC_N[1]};
        System.out.println("------------------------------");
        System.out.println(CRC_N[0]);
        System.out.println(CRC_N[1]);
        System.out.println("------------------------------");
    }
    @Override
    public byte getCRC(int i){
        // Index 0 is the high half and 1 the low half. This works only after makeCRC.
        return CRC[i];
    }
    public int getCRC_N(int i){
        return CRC_N[i];
    }
    @Override
    public void run() throws IOException {
        // Port 0 asks for any free local port; one new socket is opened and closed for each send,
        // a failed one included.
        try (DatagramSocket Socket = new DatagramSocket(0)) {//建立socket執行傳輸資料動作
            byte[] buffer = serial;//選擇要傳送的 -> byte
            // The IP is resolved on every send. A failed lookup is an IOException, which runSerial
            // wraps.
            DatagramPacket datPacket = new DatagramPacket(buffer,buffer.length, InetAddress.getByName(IP),PORT);//對準準備傳輸目標
            Socket.send(datPacket);//執行運行傳送資料
        }//關閉傳輸通道
    }
    /**
     * Bytes print as signed values, so START 0xEE shows as -18.
     */
    public void printSerial(){
        for (byte b : this.serial) {
            System.out.print(b + " ");
        }
        System.out.println();
    }
}
