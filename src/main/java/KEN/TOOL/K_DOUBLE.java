package KEN.TOOL;

import java.math.BigDecimal;
import java.math.MathContext;

/*
 * K_DOUBLE -> 存 double 型的
 * 例如 1.01 -> 1 & 0.01
 * */
public class K_DOUBLE {
    /*
     * 1.0121
     *   value -> (整數) 10121
     *   power -> (小數尾數) 0.0121 -> 4
     *
     * */
    private int value = 0;
    private int power = 0;
    private K_DOUBLE(int value, int power){
        this.value = value;
        this.power = power;
    }
    /**
     * Gives 10^power, 1 for power 0.
     */
    private static double count_the_power(int power){//算尾數
        double P =1;
        for(int i = 0;i < power;i++){
            P = P*10;
        }
        return P;
    }
    public static K_DOUBLE value(int value, int power) {
        return new K_DOUBLE(value,power);
    }
    public static K_DOUBLE value(double v){
        return new K_DOUBLE(Double2ValueAndPower(v)[0],Double2ValueAndPower(v)[1]);
    }
    public void setValue(int v,int s){
        this.value = v;
        this.power = s;
    }
    public void setValue(double v){
        this.value = Double2ValueAndPower(v)[0];
        this.power = Double2ValueAndPower(v)[1];
    }
    /**
     * Splits the plain text of v (no exponent, nine significant digits at most, one digit after the
     * dot at least) into all digits and the count after the dot, e.g. 1.0121 -> {10121, 4}; 2.0 ->
     * {20, 1}; 1.0E-4 -> {10, 5}.
     */
    private static int[] Double2ValueAndPower(double v){
        int[] con = {0,0}; // 0:value   1:power
        int result = 0;
        int scale = 0;
        BigDecimal plain = BigDecimal.valueOf(v).round(new MathContext(9));
        String doubleToS = plain.setScale(Math.max(plain.scale(),1)).toPlainString();
        String save = "";
        for(int i = 0;i < doubleToS.length();i++){
            if(doubleToS.charAt(i) == '.'){
                // Goes over the whole string again and keeps every char except the dot, so a
                // leading minus sign is kept too.
                for(int j = 0;j < doubleToS.length();j++){
                    if(doubleToS.charAt(j) != '.'){
                        save += Character.toString(doubleToS.charAt(j));
                    }

                }
                // Throws NumberFormatException only when the digits exceed int range, that is from
                // 2^31 / 10 up.
                result = Integer.parseInt(save);
                scale =doubleToS.length()-i-1;
                break;
            }
        }
        con[0] = result;
        con[1] = scale;
        return con;//0:value   1:power
    }
    //基本資料取得
    public double getValue(){
        return value/count_the_power(power);//可以抓取除尾數值
    }
    public int getAllValue(){
        return value;//可以抓取全部的值
    }
    public int getPower(){
        return this.power;
    }
    //------------------
    // hex
    public void setsetBitRange_B(int Range){
        this._setBitRange_B = Range;
        this._setBitRange_H = Range/4;
    }
    public int getBitRange_B(){
        return this._setBitRange_B;
    }
    /**
     * Drops the last power digits of the value, e.g. 10121 with power 4 -> 1; any failure, such as
     * a too-short string, gives 0.
     */
    public static int IntArea(K_DOUBLE DV){
        int intValue = DV.getAllValue();
        String s = String.valueOf(intValue);
        try {
            String f = s.substring(0,s.length()-DV.getPower());
            return Integer.parseInt(f);
        }catch (Exception e){
            return 0;
        }
    }
    /**
     * Keeps the last power digits, e.g. 10121 with power 4 -> 121, or all digits when there are
     * fewer (0.05 is 5 with power 2 -> 5); leading zeros of the fraction are lost here and
     * restored by dividing by 10^power.
     */
    public static int DecimalArea(K_DOUBLE DV){
        int decimal = DV.getAllValue();
        String s = String.valueOf(decimal);
        try {
            String f = s.substring(Math.max(0,s.length()-DV.getPower()));
            return Integer.parseInt(f);
        }catch (Exception e){
            return 0;
        }
    }
    public static String Int_Decimal_2_Hex(K_DOUBLE value){
        int I = IntArea(value);
        return Integer.toHexString(I);
    }
    private static int _setBitRange_B = 24;//小數點 - 浮點數 - 預設24Bit
    private static int _setBitRange_H = _setBitRange_B/4;//一個字轉換小數幾個字
    /**
     * Builds one hex digit per 4 bits by repeated times-16, e.g. 0.5 with 24 bits ->
     * "8","0","0","0","0","0".
     */
    public static String[] Point_Decimal_2_Hex(K_DOUBLE value){
        int D = DecimalArea(value);
        int Check = _setBitRange_H;
        String[] H_container = new String[_setBitRange_H];
        double get_V = D/count_the_power(value.power);
        for(int i = 0;i < H_container.length;i++){
            get_V = get_V*16;
            // The int cast truncates, so each digit is the whole part after multiplying and the
            // rest carries into the next round.
            int IN = (int)get_V;
            get_V = get_V - IN;
            H_container[i] = inside_format(IN);
        }
        return H_container;
    }
    public String HexFloatPointNumberToString(){
        String Value = "";
        Value+=Int_Decimal_2_Hex(this);
        Value+=".";
        for(String v:Point_Decimal_2_Hex(this)){
            Value+=v;
        }
        return Value;
    }
    /**
     * Maps 0..15 to one lowercase hex digit; anything outside gives "0".
     */
    private static String inside_format(int v){
        /*
         * i < 16
         * */
        switch (v){
            // 0~9 a~f
            case 0:return "0";
            case 1:return "1";
            case 2:return "2";
            case 3:return "3";
            case 4:return "4";
            case 5:return "5";
            case 6:return "6";
            case 7:return "7";
            case 8:return "8";
            case 9:return "9";
            case 10:return "a";
            case 11:return "b";
            case 12:return "c";
            case 13:return "d";
            case 14:return "e";
            case 15:return "f";
            default:return "0";
        }
    }
}
