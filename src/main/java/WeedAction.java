/**
 * Runs one serial command by passing port, baud rate and message to an external program under mono
 * via MAIN.DoTerminal. The program path comes from the JNI_SERIAL property, with a built-in
 * fallback.
 */
public class WeedAction {

    private String port;
    private int baud;
    private MAIN m;
    public WeedAction(String PortName , int baud){

        this.port = PortName;
        this.baud = baud;
        this.m = new MAIN();
    }

    public void run(String msg) {
        this.m.DoTerminal("mono \""+System.getProperty("JNI_SERIAL", "/Users/alex/Documents/MACHINEARM_CPP_JNI/CPP_JNI/JNI_SERIAL.exe")+"\" "+this.port+" "+this.baud+" "+msg);
    }
}
