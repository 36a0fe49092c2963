/*
 * Turns a K_DOUBLE into four ints: the integer part (0 to 255), then three bytes made from 24 bits
 * of the hex fraction. creat checks these limits and returns null when they fail. The constructor
 * runs transferToNormalNumber once, so number stays fixed after creation unless a caller writes
 * into the array that getNumber returns.
 */
package KEN.TOOL;

/*
 * ModeBus 規範
 * 整數部分 0~255，小數部分 24bit
 */
public class K_ModeBusTransfer_HexFloatPointNumber {
    private K_ModeBusTransfer_HexFloatPointNumber(K_DOUBLE Input){
        this.k_double_value = Input;
        transferToNormalNumber();//改成可以定位的整數(0~255)
    }
    /*
     *
     * ModeBus_number是存MB數值一般軟體看不懂的
     * number是給開發者看的(利於操作)
     */
    private int[] number = {0,0,0,0};
    private int[] ModeBus_number = {0,0,0,0};

    private K_DOUBLE k_double_value;

    public static K_ModeBusTransfer_HexFloatPointNumber creat(K_DOUBLE Input){
        // The bit range is a static field of K_DOUBLE, so setting it through any instance changes
        // this check for every input.
        if(Input.getBitRange_B() == 24 && K_DOUBLE.IntArea(Input) <= 255) {
            return new K_ModeBusTransfer_HexFloatPointNumber(Input);
        }
        System.out.println("\n");
        System.out.println("K_DOUBLE -> BitRange_B  can't bigger or smaller than 24 bits!!");
        System.out.println("OR");
        System.out.println("K_DOUBLE -> IntArea     can't bigger 0xFF");
        System.out.println("### Can not build the K_ModeBusTransfer_HexFloatPointNumber Object ###");
        System.out.println("\n");
        return null;
    }
    private void transferToNormalNumber(){
        number[0] = K_DOUBLE.IntArea(this.k_double_value);
        String[] hv =  K_DOUBLE.Point_Decimal_2_Hex(this.k_double_value);
        // 每兩個十六進位字組成一個位元組
        for(int i = 0,j=1;i < hv.length;i+=2,j++){
            String v = hv[i]+hv[i+1];
            number[j] = Integer.valueOf(v,16);
        }
    }
    /**
     * Returns the internal array itself, so changes made by the caller alter this object.
     */
    public int[] getNumber() {
        return number;
    }
    public String NumberToString(){
        String V = "";
        for(int i:number){
            V += (i+" ");
        }
        return V;
    }

    /*
     * 回傳 十六進位格式的字串(方便debug)
     **/
    public String HexFormatNumberToString(){
        String V = "";
        for(int i=0;i < number.length;i++){
            // Only the integer part is printed in decimal. The others are hex without zero
            // padding, so {1,128,0,0} prints "1 80 0 0 ".
            if(i == 0){
                V+=(number[i]+" ");
            }else{
                V+=(Integer.toHexString(number[i])+" ");
            }
        }
        return V;
    }
}
