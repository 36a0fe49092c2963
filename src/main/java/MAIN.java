/**
 * Prints a fixed line from main, and declares a native DoTerminal method and a JNI path lookup.
 */
public class MAIN{
     public static void main(String[] args) {
          System.out.println("I'm fine!!");
     }
     public static String get_CPP_JNI(){ return System.getProperty("CPP_JNI", "/Users/devuser/Documents/MACHINEARM_CPP_JNI/CPP_JNI/CPP_JNI.dylib"); }
     public native void DoTerminal(String command);

}
