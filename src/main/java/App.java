/*
 * Builds a two-panel Swing window that drives six axes. Before the window exists, two start-up
 * commands go out through KINNFOS_Basic.mean. The run button reads six number boxes, looks up two
 * check bytes for each value with CRC, builds one frame per axis through Serial.setSerial into the
 * serial1 to serial6 fields, and sends each frame as a UDP datagram to the IP and port typed into
 * the settings panel. Other buttons send per-axis commands for axes 1 to 6 through KINNFOS_Basic.
 * The lock button starts disabled and is enabled only by the initialization handler, and the
 * static Switch records whether the settings panel is shown.
 */
import KEN.COMPONENT.KPANEL;
import KEN.COMPONENT.KnumberBox;
import KEN.COMPONENT.KtextButton;
import KEN.EXCEPTION.KValueError;
import KEN.TOOL.KINNFOS.Command;
import KEN.TOOL.KINNFOS.Grammer;
import KEN.TOOL.KINNFOS.KINNFOS_Basic;
import KEN.TOOL.KOption;
import KEN.TOOL.KudpSetEvent_Choose;
import KEN.TOOL.Serial;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class App {
    /**
     * True while the settings panel is visible. Only the toolbar handler flips it, and being
     * static it is shared by every App instance.
     */
    private static boolean Switch=true;
    private JFrame window;
    private Container c;
    private KnumberBox knumberBox0,knumberBox1,knumberBox2,knumberBox3,knumberBox4,knumberBox5;
    private JLabel label1,label2,label3,label4,label5,label6,label7,label8;
    private KtextButton ktextButtons,toolbarButton1,RunTry,INITIALIZE_AND_LOCK,LOCK,LocationSet;
    private KPANEL kpanel,viewkpanel;
    private JTextField IP,port;
    /**
     * Frames for axes 1 to 6, written only by the run handler's build phase and read by its send
     * phase straight afterwards.
     */
    byte[] serial1,serial2,serial3,serial4,serial5,serial6;
    public static void main(String[] args) { amain(args); }
    /**
     * Both start-up commands are sent, and each mean call returns, before any Swing component is
     * created, so the window appears only after they finish.
     */
    public static void amain(String[] args) {
        System.out.println("loading...");
        KINNFOS_Basic kinnfos_basic=new KINNFOS_Basic("192.168.1.30",2000);
        System.out.println("LOAD THE ECB...");
        kinnfos_basic.mean(Grammer.grammer(Command.ECB));
        System.out.print(" [v]\n"+
                "LOAD THE MORTORS...");
        kinnfos_basic.mean(Grammer.grammer(Command.MORTORS));
        System.out.print(" [v]\n");
        App app = new App();
        app.window = new JFrame("ARM LAB ALEX & SAM");
        app.c = app.window.getContentPane();
        app.knumberBox0 = new KnumberBox(0, 10, 0);
        app.knumberBox1 = new KnumberBox(0, 10, 0);
        app.knumberBox2 = new KnumberBox(0, 10, 0);
        app.knumberBox3 = new KnumberBox(0, 10, 0);
        app.knumberBox4 = new KnumberBox(0, 10, 0);
        app.knumberBox5 = new KnumberBox(0, 10, 0);
        app.label1 = new JLabel("第 1 軸");
        app.label2 = new JLabel("第 2 軸");
        app.label3 = new JLabel("第 3 軸");
        app.label4 = new JLabel("第 4 軸");
        app.label5 = new JLabel("第 5 軸");
        app.label6 = new JLabel("第 6 軸");
        app.label7 = new JLabel("IP 位置");
        app.label8 = new JLabel("序列埠");
        app.IP = new JTextField();
        app.port = new JTextField();
        app.ktextButtons = new KtextButton("執行");
        app.RunTry = new KtextButton("GO HOME");
        app.INITIALIZE_AND_LOCK = new KtextButton("馬達移動模式");
        app.LOCK = new KtextButton("鎖定所有馬達");
        // Paints the icon over the button's normal painting at 2,2, scaled to 26 by 26. The image
        // is read from the class resource on every repaint, and a failed read leaves only the
        // plain button.
        app.toolbarButton1 = new KtextButton(){
            @Override
            public void paint(Graphics g){
                super.paint(g);
                try {
                    g.drawImage(ImageIO.read(new File(getClass().getResource("Dashboard3.png").getPath())), 2, 2, 26, 26, null);
                }catch (Exception e){}
            }
        };
        app.LocationSet = new KtextButton("範圍鎖定");
        app.kpanel = new KPANEL(KOption.MAINSTYLE);
        app.viewkpanel=new KPANEL(KOption.MAINSTYLE);

        app.ktextButtons.setStyle(KOption.MAINSTYLE);
        app.RunTry.setStyle(KOption.SECONDARYSTYLE);
        app.INITIALIZE_AND_LOCK.setStyle(KOption.SECONDARYSTYLE);
        // Stays disabled until the initialization handler enables it.
        app.LOCK.setStyle(KOption.SECONDARYSTYLE);app.LOCK.setEnabled(false);
        app.LocationSet.setStyle(KOption.SECONDARYSTYLE);
        app.toolbarButton1.setStyle(KOption.HIDESTYLE);app.toolbarButton1.setBounds(5,14, 30, 30);
        app.toolbarButton1.setToolTipText("關閉/顯示設置面板");
        app.window.setSize(550, 550);
        app.window.setLayout(null);
        app.window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        app.window.setResizable(false);
        // Rows are 60 pixels apart because each one adds 50 plus B. With i at 90 the boxes sit at
        // y 90, 150, 210, 270, 330 and 390. Labels use I, which is 70, so each label sits 20
        // pixels above its box.
        int i=90;
        int X=10,B=10,I=i-20;
        app.knumberBox0.setLocation(X, i+0+0*B);
        app.knumberBox1.setLocation(X, i+50+1*B);
        app.knumberBox2.setLocation(X, i+100+2*B);
        app.knumberBox3.setLocation(X, i+150+3*B);
        app.knumberBox4.setLocation(X, i+200+4*B);
        app.knumberBox5.setLocation(X, i+250+5*B);
        app.label1.setBounds(19, I+0*B, 100, 30);
        app.label2.setBounds(19, I+50+1*B, 100, 30);
        app.label3.setBounds(19, I+100+2*B, 100, 30);
        app.label4.setBounds(19, I+150+3*B, 100, 30);
        app.label5.setBounds(19, I+200+4*B, 100, 30);
        app.label6.setBounds(19, I+250+5*B, 100, 30);
        // The IP label at 70 sits above the IP field at i, which is 90. The port label at I+60,
        // which is 130, sits above the port field at i+60, which is 150.
        app.label7.setBounds(19, 70, 100, 30);
        app.label8.setBounds(19, I+50+1*B, 100, 30);
        // The IP field starts from the KINNFOS.IP system property when it is set, otherwise from
        // the built-in default.
        app.IP.setBounds(19,i, 265, 30); app.IP.setText(System.getProperty("KINNFOS.IP", "192.168.1.30"));
        app.port.setBounds(19,i+50+1*B, 265, 30); app.port.setText("2000");
        // The left panel is 200 wide and 500 tall, since the window is 550 high. The right panel
        // starts at x 245 and is 550 minus 250 minus 2, so 298 wide.
        app.kpanel.setBounds(40,10,200,app.window.getHeight()-50);app.kpanel.repaint();
        app.viewkpanel.setBounds(40+app.kpanel.getWidth()+5,10,app.window.getWidth()-(40+app.kpanel.getWidth()+10)-2,app.window.getHeight()-50);app.kpanel.repaint();
        // This works out to y 450 inside the 500-high left panel, which keeps the run button near
        // its bottom.
        app.ktextButtons.setLocation(19,app.kpanel.getHeight()+10-60); app.ktextButtons.setSize(100,30);
        // Positions are relative to the right panel. RunTry lands at x 298-115, so 183, and y 250.
        // The three buttons below share x 23 at y 250, 300 and 350.
        app.RunTry.setLocation(app.viewkpanel.getWidth()-100-15,app.viewkpanel.getHeight()-250); app.RunTry.setSize(100,30);
        app.INITIALIZE_AND_LOCK.setLocation(app.viewkpanel.getWidth()-100-15-160,app.viewkpanel.getHeight()-250); app.INITIALIZE_AND_LOCK.setSize(150,30);
        app.LOCK.setLocation(app.viewkpanel.getWidth()-100-15-160,app.viewkpanel.getHeight()-200); app.LOCK.setSize(150,30);
        app.LocationSet.setLocation(app.viewkpanel.getWidth()-100-15-160,app.viewkpanel.getHeight()-150); app.LocationSet.setSize(150,30);
        app.c.add(app.kpanel);
        app.c.add(app.viewkpanel);
        app.c.add(app.toolbarButton1);
        app.viewkpanel.add(app.label7);
        app.viewkpanel.add(app.label8);
        app.viewkpanel.add(app.IP);
        app.viewkpanel.add(app.port);
        app.viewkpanel.add(app.RunTry);
        app.viewkpanel.add(app.INITIALIZE_AND_LOCK);
        app.viewkpanel.add(app.LOCK);
        app.viewkpanel.add(app.LocationSet);
        app.kpanel.add(app.knumberBox0);
        app.kpanel.add(app.knumberBox1);
        app.kpanel.add(app.knumberBox2);
        app.kpanel.add(app.knumberBox3);
        app.kpanel.add(app.knumberBox4);
        app.kpanel.add(app.knumberBox5);
        app.kpanel.add(app.label1);
        app.kpanel.add(app.label2);
        app.kpanel.add(app.label3);
        app.kpanel.add(app.label4);
        app.kpanel.add(app.label5);
        app.kpanel.add(app.label6);
        app.kpanel.add(app.ktextButtons);
        app.window.setVisible(true);
        app.kpanel.setTitle("操作面板");
        app.viewkpanel.setTitle("設置面板");
        // Shrinking the width to 247 keeps only the left panel, which ends at x 240, in view. Both
        // branches set visibility to !Switch before flipping it, so the panel is hidden when
        // Switch was true and shown again when it was false.
        app.toolbarButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if(Switch){
                    app.window.setSize(247,550);
                    app.viewkpanel.setVisible(!Switch);
                    Switch=!Switch;
                }else{
                    app.window.setSize(550,550);
                    app.viewkpanel.setVisible(!Switch);
                    Switch=!Switch;
                }
            }
        });
        // One Serial instance per axis, captured by the run handler and reused on every click.
        Serial transferbyte1=new KudpSetEvent_Choose();
        Serial transferbyte2=new KudpSetEvent_Choose();
        Serial transferbyte3=new KudpSetEvent_Choose();
        Serial transferbyte4=new KudpSetEvent_Choose();
        Serial transferbyte5=new KudpSetEvent_Choose();
        Serial transferbyte6=new KudpSetEvent_Choose();
        // Runs in two phases. The first builds all six frames and the second sends them. The
        // second phase runs even when the first stops early.
        app.ktextButtons.addActionListener(new KudpSetEvent_Choose(){
            @Override
            public void actionPerformed(ActionEvent e) {
                // crc[k] holds the pair CRC returns for axis k+1, first the group byte and then
                // the second byte.
                int[][] crc=new int[6][];
                try {
                    crc[0]=app.CRC(app.knumberBox0.getValue());
                    crc[1]=app.CRC(app.knumberBox1.getValue());
                    crc[2]=app.CRC(app.knumberBox2.getValue());
                    crc[3]=app.CRC(app.knumberBox3.getValue());
                    crc[4]=app.CRC(app.knumberBox4.getValue());
                    crc[5]=app.CRC(app.knumberBox5.getValue());
                    // Each frame takes the axis number 1 to 6 as its second argument and the box
                    // value as its sixth. The two looked-up bytes sit just before the closing
                    // constant.
                    app.serial1=transferbyte1.setSerial(238, 1, Command.MOVE, 0, 4, app.knumberBox0.getValue(), 0, 0, 0 ,crc[0][0], crc[0][1], 237);
                    app.serial2=transferbyte2.setSerial(238, 2, Command.MOVE, 0, 4, app.knumberBox1.getValue(), 0, 0, 0 ,crc[1][0], crc[1][1], 237);
                    app.serial3=transferbyte3.setSerial(238, 3, Command.MOVE, 0, 4, app.knumberBox2.getValue(), 0, 0, 0 ,crc[2][0], crc[2][1], 237);
                    app.serial4=transferbyte4.setSerial(238, 4, Command.MOVE, 0, 4, app.knumberBox3.getValue(), 0, 0, 0 ,crc[3][0], crc[3][1], 237);
                    app.serial5=transferbyte5.setSerial(238, 5, Command.MOVE, 0, 4, app.knumberBox4.getValue(), 0, 0, 0 ,crc[4][0], crc[4][1], 237);
                    app.serial6=transferbyte6.setSerial(238, 6, Command.MOVE, 0, 4, app.knumberBox5.getValue(), 0, 0, 0 ,crc[5][0], crc[5][1], 237);
                    // Prints frame six as signed byte values on one console line.
                    for(byte i:app.serial6){System.out.print(i+" ");} System.out.println();
                }catch (KValueError EX){
                    System.out.println("ERROR1");
                }
                try {
                    // Each frame goes out on its own throwaway socket on a free local port, closed
                    // even when the send fails; the order of axes 1 to 6 is kept.
                    new Object(){
                        public void transport() throws IOException {
                            // Port 0 lets the system pick any free local port, and
                            // try-with-resources closes the socket when the block ends.
                            try (DatagramSocket sendSocket = new DatagramSocket(0)) {
                                byte[] buffer=app.serial1;
                                // Address and port are read from the settings fields at each send,
                                // so an edit takes effect on the next click without a restart. The
                                // host name is resolved separately for every frame.
                                DatagramPacket dp = new DatagramPacket(buffer,buffer.length,InetAddress.getByName(app.IP.getText()), Integer.parseInt(app.port.getText()));
                                sendSocket.send(dp);
                            }
                        }
                    }.transport();
                    new Object(){
                        public void transport() throws IOException {
                            try (DatagramSocket sendSocket = new DatagramSocket(0)) {
                                byte[] buffer=app.serial2;
                                DatagramPacket dp = new DatagramPacket(buffer,buffer.length,InetAddress.getByName(app.IP.getText()), Integer.parseInt(app.port.getText()));
                                sendSocket.send(dp);
                            }
                        }
                    }.transport();
                    new Object(){
                        public void transport() throws IOException {
                            try (DatagramSocket sendSocket = new DatagramSocket(0)) {
                                byte[] buffer=app.serial3;
                                DatagramPacket dp = new DatagramPacket(buffer,buffer.length,InetAddress.getByName(app.IP.getText()), Integer.parseInt(app.port.getText()));
                                sendSocket.send(dp);
                            }
                        }
                    }.transport();
                    new Object(){
                        public void transport() throws IOException {
                            try (DatagramSocket sendSocket = new DatagramSocket(0)) {
                                byte[] buffer=app.serial4;
                                DatagramPacket dp = new DatagramPacket(buffer,buffer.length,InetAddress.getByName(app.IP.getText()), Integer.parseInt(app.port.getText()));
                                sendSocket.send(dp);
                            }
                        }
                    }.transport();
                    new Object(){
                        public void transport() throws IOException {
                            try (DatagramSocket sendSocket = new DatagramSocket(0)) {
                                byte[] buffer=app.serial5;
                                DatagramPacket dp = new DatagramPacket(buffer,buffer.length,InetAddress.getByName(app.IP.getText()), Integer.parseInt(app.port.getText()));
                                sendSocket.send(dp);
                            }
                        }
                    }.transport();
                    new Object(){
                        public void transport() throws IOException {
                            try (DatagramSocket sendSocket = new DatagramSocket(0)) {
                                // Frame six is printed a second time, now just before it is sent.
                                for(byte i:app.serial6){System.out.print(i+" ");} System.out.println();
                                byte[] buffer=app.serial6;
                                DatagramPacket dp = new DatagramPacket(buffer,buffer.length,InetAddress.getByName(app.IP.getText()), Integer.parseInt(app.port.getText()));
                                sendSocket.send(dp);
                            }
                        }
                    }.transport();
                }catch (IOException ioex){System.out.println("ERROR2");
                }
            }
        });

        // Sends ZEZO to axes 1 to 6 in order through a client created on each click, then sets all
        // six boxes back to 0.
        app.RunTry.addActionListener(new KudpSetEvent_Choose(){
            @Override
            public void actionPerformed(ActionEvent e) {
                KINNFOS_Basic kinnfos_basic=new KINNFOS_Basic("192.168.1.30",2000);
                kinnfos_basic.mean(Grammer.grammer(Command.ZEZO,1));
                kinnfos_basic.mean(Grammer.grammer(Command.ZEZO,2));
                kinnfos_basic.mean(Grammer.grammer(Command.ZEZO,3));
                kinnfos_basic.mean(Grammer.grammer(Command.ZEZO,4));
                kinnfos_basic.mean(Grammer.grammer(Command.ZEZO,5));
                kinnfos_basic.mean(Grammer.grammer(Command.ZEZO,6));
                app.knumberBox0.setValue(0);
                app.knumberBox1.setValue(0);
                app.knumberBox2.setValue(0);
                app.knumberBox3.setValue(0);
                app.knumberBox4.setValue(0);
                app.knumberBox5.setValue(0);
            }
        });

        // Sends initialize with initialize_start to axes 1 to 6, then disables itself. Nothing
        // re-enables it, so this runs at most once per session.
        app.INITIALIZE_AND_LOCK.addActionListener(new KudpSetEvent_Choose(){
            @Override
            public void actionPerformed(ActionEvent e) {
                KINNFOS_Basic kinnfos_basic=new KINNFOS_Basic("192.168.1.30",2000);
                kinnfos_basic.mean(Grammer.grammer(Command.initialize,Command.initialize_start,1));
                kinnfos_basic.mean(Grammer.grammer(Command.initialize,Command.initialize_start,2));
                kinnfos_basic.mean(Grammer.grammer(Command.initialize,Command.initialize_start,3));
                kinnfos_basic.mean(Grammer.grammer(Command.initialize,Command.initialize_start,4));
                kinnfos_basic.mean(Grammer.grammer(Command.initialize,Command.initialize_start,5));
                kinnfos_basic.mean(Grammer.grammer(Command.initialize,Command.initialize_start,6));
                app.INITIALIZE_AND_LOCK.setEnabled(false);
                // The restyle and repaint make LOCK show the main style before it becomes
                // clickable.
                app.LOCK.setStyle(KOption.MAINSTYLE);
                app.LOCK.repaint();
                app.LOCK.setEnabled(true);
            }
        });
        // Sends LOCK to axes 1 to 6 and then disables itself. Only the initialization handler
        // enables LOCK, and that handler can fire once, so locking also happens at most once per
        // session.
        app.LOCK.addActionListener(new KudpSetEvent_Choose() {
            @Override
            public void actionPerformed(ActionEvent e) {
                KINNFOS_Basic kinnfos_basic=new KINNFOS_Basic("192.168.1.30",2000);
                kinnfos_basic.mean(Grammer.grammer(Command.LOCK,1));
                kinnfos_basic.mean(Grammer.grammer(Command.LOCK,2));
                kinnfos_basic.mean(Grammer.grammer(Command.LOCK,3));
                kinnfos_basic.mean(Grammer.grammer(Command.LOCK,4));
                kinnfos_basic.mean(Grammer.grammer(Command.LOCK,5));
                kinnfos_basic.mean(Grammer.grammer(Command.LOCK,6));
                app.LOCK.setEnabled(false);
            }
        });
        // Created and started once here. The LocationSet handler only toggles it afterwards.
        ZERO_CONTROL_WINDOW zc=new ZERO_CONTROL_WINDOW();
        zc.runWindow();
        app.LocationSet.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The position passed is in screen coordinates: window origin, plus panel offset,
                // plus button offset, plus 70 on y. With the panel at 245,10 and the button at
                // 23,350 this gives the window x plus 268 and the window y plus 430.
                zc.is_the_window_show(!zc.get_the_window_is_show(),app.window.getX()+app.viewkpanel.getX()+app.LocationSet.getX(),app.window.getY()+app.viewkpanel.getY()+app.LocationSet.getY()+70);
            }
        });
    }
    // Looks up the two checksum bytes for an axis value from 0 to 10
    private int[] CRC(int value){
        // The first byte groups the values. 0, 3, 5 and 6 map to 0; 1, 2, 4 and 7 map to 1; 8 maps
        // to 2; 9 and 10 map to 3. Any value outside 0 to 10 keeps the default 0.
        int i=0;
        switch (value){
            case 0:case 3:case 5:case 6:{ i=0;break; }
            case 1:case 2:case 4:case 7:{ i=1;break; }
            case 8:{ i=2;break; }
            case 9:{ i=3;break; }
            case 10:{ i=3;break; }
        }
        // The default of 36 equals 0x24, so a value outside 0 to 10 returns the same pair as 0.
        // For example, 8 returns {2, 0x44} and 11 returns {0, 0x24}.
        int index2=36;
        switch (value){
            case 0:{ index2=0x24;break; }
            case 1:{ index2=0xD8;break; }
            case 2:{ index2=0x9C;break; }
            case 3:{ index2=0x60;break; }
            case 4:{ index2=0x14;break; }
            case 5:{ index2=0xE8;break; }
            case 6:{ index2=0xAC;break; }
            case 7:{ index2=0x50;break; }
            case 8:{ index2=0x44;break; }
            case 9:{ index2=0xB8;break; }
            case 10:{ index2=0xFC;break; }
        }
        return new int[]{i,index2};
    }
}
