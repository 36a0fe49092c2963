/*
 * Frame start and end markers, plus static helpers that package the frame fields passed to
 * setSerial and runSerial.
 */
package KEN.TOOL;

public interface PORT extends Kversion{
    byte START = (byte) 0xEE;
    byte END = (byte) 0xED;

    void runSerial(byte START, byte DEVICE_ADDRESS, byte COMMAND, byte[] DATA_BITS,byte[] DATA_CONTENT_CONTROL, byte[] CRC, byte END);

    void setSerial(byte START, byte DEVICE_ADDRESS, byte COMMAND, byte[] DATA_BITS,byte[] DATA_CONTENT_CONTROL, byte[] CRC, byte END);

    static byte DEVICE_ADDRESS(byte Input){
        return Input;
    }
    static byte COMMAND(byte Input){
        return Input;
    }
    static byte[] DATA_BITS(byte sub_command_code, byte number ){
        return new byte[]{sub_command_code,number};
    }
    /**
     * The data is kept only when its length equals CHECK; otherwise the content is empty. For
     * example, CHECK 2 with 3 bytes yields an 8-byte frame with no content.
     */
    static byte[] DATA_CONTENT_CONTROL(int CHECK,byte... write_data_to_device){
        if(CHECK == write_data_to_device.length){//實質指令資料 ，以及特殊縮放
            return write_data_to_device;
        }
        return new byte[0];
    }
    /**
     * Reads bytes 0 and 1. For KserialCmmunicationWizard, this needs makeCRC to have run first.
     */
    static byte[] CRC(CRC k){
        return new byte[]{k.getCRC(0),k.getCRC(1)};
    }


}
