/*
 * An exception that carries one fixed input-error message. It can print that message to the
 * console, show it in a dialog over a given window, or return it as a string. It can also reset a
 * KnumberBox's value to the box's maximum, its minimum, a given number, or the minimum by default.
 */
package KEN.EXCEPTION;

import KEN.COMPONENT.KnumberBox;
import KEN.TOOL.KOption;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class KValueError extends Exception implements KOption {
    public void getError_Message_TerminalShow(){
        System.out.println("輸入值異常，有可能不在範圍內或者輸入不是數字");
    }
    public void getError_Message_WindowShow(JFrame window){
        JOptionPane.showMessageDialog(window,"輸入值異常，有可能不在範圍內或者輸入不是數字");
    }
    public String getError_Message_Code(){
        return "輸入值異常，有可能不在範圍內或者輸入不是數字";
    }
    /**
     * Option is compared with the KOption codes. Any value other than CONVERTMAX or CONVERTMIN
     * leaves the box unchanged.
     */
    public void ConvertedToCorrectValue(KnumberBox numberBox, int Option){
        //設定最大
        if(Option == CONVERTMAX){
            numberBox.setValue(numberBox.getControlValueMax());
        }else if(Option == CONVERTMIN){
            numberBox.setValue(numberBox.getControlValueMin());
        }
    }
    public void ConvertedToCorrectValue_Input(KnumberBox numberBox, int input){
        numberBox.setValue(input);
    }
    public void ConvertedToCorrectValue_Default(KnumberBox numberBox){
        numberBox.setValue(numberBox.getControlValueMin());
    }
}
