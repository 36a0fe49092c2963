/*
 * Builds the main Swing window for a six-axis arm and turns its buttons into command sequences
 * sent through KINNFOS_Basic. main first runs setup, which creates the limit and weeding windows
 * and starts a thread that polls axis positions every second. WindowSet then builds the menu,
 * number boxes, labels, fields and buttons, lays them out and shows the frame. All state is static
 * and shared: every button and both menu items go through one ActionListener, and the move, zero,
 * connect and lock handlers each build a new client from the host and port fields before sending.
 * The lock-mode button stays disabled until the connect sequence has run.
 */
import KEN.COMPONENT.KPANEL;
import KEN.COMPONENT.KnumberBox;
import KEN.COMPONENT.KtextButton;
import KEN.EXCEPTION.KValueError;
import KEN.TOOL.KINNFOS.Command;
import KEN.TOOL.KINNFOS.Grammer;
import KEN.TOOL.KINNFOS.KINNFOS_Basic;
import KEN.TOOL.KOption;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JRootPane;
import javax.swing.JTextField;

public class Main_Window
{
    private static JFrame window;
    private static Container c;
    private static JRootPane root;
    /**
     * Target values for axes one to six; box k is sent as axis k+1 in BTN0_event.
     */
    private static KnumberBox knumberBoxes[];
    private static JLabel tip[];
    /**
     * Handlers are bound by index: 0 move, 1 zero, 2 connect, 3 lock, 4 panel toggle icon, 5 limit
     * window, 7 weeding window. Reordering the array changes which handler a button triggers.
     */
    private static KtextButton BTN[];
    /**
     * kpanel holds the axis boxes, their labels and BTN[0]; viewkpanel holds the connection fields
     * and the settings buttons.
     */
    private static KPANEL kpanel;
    private static KPANEL viewkpanel;
    /**
     * TextField[0] holds the host and TextField[1] the port. Each command handler reads them
     * again, so a port that is not a number throws NumberFormatException from Integer.parseInt
     * before any command is sent.
     */
    private static JTextField TextField[];
    private static byte[][] serial=new byte[6][];

    /**
     * Built with the same host and port as the fields' default text; every command handler
     * replaces it before sending, so this instance only stands until the first press.
     */
    private static KINNFOS_Basic kinnfos_basic = new KINNFOS_Basic("192.168.1.30", 2000);
    /**
     * Started in setup and loops until setClose(true); it opens its own client rather than using
     * kinnfos_basic.
     */
    private static Show_Axis_value show_axis_value =new Show_Axis_value();
    /**
     * Both sub-windows are built in setup and reached from BTN5_event and BTN7_event, so setup
     * must run before those buttons can be pressed.
     */
    private static ZERO_CONTROL_WINDOW zc;
    private static WeedingWindow wc;

    private static JMenuBar mainMenu;
    private static JMenu VIEW;
    /**
     * Menu counterparts of BTN[5] and BTN[7]: they share BTN_ActionListener and open the same
     * windows.
     */
    private static JCheckBoxMenuItem _limit;
    private static JCheckBoxMenuItem _weed;

    /**
     * Layout constants used by Window_Attributes_Set_Up. Rows start at y 90 and step by I - B = 60
     * at x 10, so the sixth box lands at 90 + 60*5 = 390.
     */
    private static final int i = 90;
    private static final int X = 10;
    private static final int B = 10;
    private static final int I = 70;

    static {System.load(MAIN.get_CPP_JNI());}

    /**
     * Prints fixed progress text without contacting any hardware. It then creates and lays out
     * both sub-windows (the weeding one starts hidden) and starts the polling thread.
     */
    public static void setup()
    {
        System.out.println("loading ..."); //loading 
        System.out.println("LOAD THE ECB ...");
        System.out.print(" [v]\nLOAD THE MORTORS...");
        System.out.print(" [v]\n");
        zc = new ZERO_CONTROL_WINDOW();
        zc.runWindow();
        wc = new WeedingWindow();
        wc.runWindow();

        // The poller starts before the main frame exists and prints to stdout independently of the
        // UI.
        show_axis_value.start();
    }

    public static void main(String[] args)
    {
        // Sub-windows and the poller are created first, so they exist before any button can reach
        // them.
        setup();
        WindowSet();
    }

    /**
     * Creates every component, then Window_Attributes_Set_Up sizes, places, wires and adds them.
     * setVisible comes last, so the frame first appears fully built.
     */
    public static void WindowSet()
    {
        //WindowSet up
        window = new JFrame("TEAM ALEX & SAM");
        c      = window.getContentPane();
        root   = window.getRootPane();

        //menu set
        mainMenu    = new JMenuBar();
        VIEW        = new JMenu("顯示");
        _limit       = new JCheckBoxMenuItem("極限值設置",false);
        _weed        = new JCheckBoxMenuItem("除草運作設置",false);
        // menuset reads VIEW, _limit and _weed, so all three must be created above before this
        // call.
        menuset();

        //testButton Boat
        knumberBoxes = new KnumberBox[]
                { 
                    new KnumberBox(0,10,0),
                    new KnumberBox(0,10,0),
                    new KnumberBox(0,10,0),
                    new KnumberBox(0,10,0),
                    new KnumberBox(0,10,0),
                    new KnumberBox(0,10,0)
                };

        //tip Boat
        tip = new JLabel[]
                {
                    new JLabel("第一軸"),
                    new JLabel("第二軸"),
                    new JLabel("第三軸"),
                    new JLabel("第四軸"),
                    new JLabel("第五軸"),
                    new JLabel("第六軸"),
                    new JLabel("IP 位置"),
                    new JLabel("序列埠"),
                };

        //window VIEW
        TextField = new JTextField[]
                { 
                    new JTextField(),
                    new JTextField()
                };

        //BTN Boat
        BTN = new KtextButton[]
                {
                    new KtextButton("執行"),
                    new KtextButton("ZERO"),
                    new KtextButton("手臂通訊連接"),
                    new KtextButton("馬達移動模式"),
                    new KtextButton(){
                        @Override
                        public void paint(Graphics g) {
                            // Reads Dashboard3.png on every repaint and draws it at 2,2 as 26x26,
                            // inside the 30x30 button. If the resource is missing or unreadable,
                            // the exception is caught and the button paints without the icon.
                            super.paint(g);
                            try{
                                g.drawImage(ImageIO.read(
                                    new File(this.getClass().getResource("Dashboard3.png").getPath())),2,2,26,26,null);
                            }catch(Exception e) {}
                        }
                    },
                    new KtextButton("範圍鎖定"),
                    new KtextButton("安全測試模式"),
                    new KtextButton("除草裝置視窗")
                };
        // Both panels must exist before Window_Attributes_Set_Up, which reads their sizes to place
        // buttons.
        kpanel = new KPANEL(KOption.MAINSTYLE);
        viewkpanel=new KPANEL(KOption.MAINSTYLE);
        Window_Attributes_Set_Up();

        window.setVisible(true);
    }

    private static void Window_Attributes_Set_Up()
    {
        // With a null layout nothing is placed automatically, so every child gets explicit bounds
        // below.
        window.setSize(550,550);
        window.setLayout(null);
        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        window.addWindowListener(WindowClose);
        window.setResizable(false);
        //BTN define
        BTN[0].setStyle(KOption.MAINSTYLE);
        BTN[1].setStyle(KOption.SECONDARYSTYLE);
        BTN[2].setStyle(KOption.SECONDARYSTYLE);
        BTN[3].setStyle(KOption.SECONDARYSTYLE);
        BTN[4].setStyle(KOption.HIDESTYLE);
        BTN[5].setStyle(KOption.SECONDARYSTYLE);
        BTN[7].setStyle(KOption.SECONDARYSTYLE);
        BTN_Add_Event(0);
        BTN_Add_Event(1);
        BTN_Add_Event(2);
        BTN_Add_Event(3);
        BTN_Add_Event(4);
        BTN_Add_Event(5);
        BTN_Add_Event(7);
        // BTN[1] to BTN[7] form a grid of 100x30 buttons in viewkpanel coordinates. Columns sit at
        // width-180 and width-60, rows at height-150, -110 and -70, so rows are 40 px apart with
        // 10 px gaps.
        BTN[0].setLocation(20 , kpanel.getHeight()+40);
        BTN[1].setLocation(viewkpanel.getWidth()-180 , viewkpanel.getHeight()-150);
        BTN[2].setLocation(viewkpanel.getWidth()-60 , viewkpanel.getHeight()-150);
        BTN[3].setLocation(viewkpanel.getWidth()-180 , viewkpanel.getHeight()-110);
        BTN[5].setLocation(viewkpanel.getWidth()-60 , viewkpanel.getHeight()-110);
        BTN[7].setLocation(viewkpanel.getWidth()-180 , viewkpanel.getHeight()-70);
        // That is x 5, y 14, 30x30, in content-pane coordinates left of kpanel, which starts at x
        // 40.
        BTN[4].setBounds(0x05,0x0E,0x1E,0x1E);
        BTN[0].setSize(100,30);
        BTN[1].setSize(100,30);
        BTN[2].setSize(100,30);
        BTN[3].setSize(100,30);
        BTN[5].setSize(100,30);
        BTN[7].setSize(100,30);
        BTN[4].setToolTipText("關閉/顯示設置面板");
        // Stays disabled until BTN2_event finishes its connect sequence and enables it.
        BTN[3].setEnabled(false);
        //knumberBoxes define
        knumberBoxes[0].setLocation(X , (i * 1));
        knumberBoxes[1].setLocation(X , (i * 1) + (I - B));
        knumberBoxes[2].setLocation(X , (i * 1) + (I - B) * 2);
        knumberBoxes[3].setLocation(X , (i * 1) + (I - B) * 3);
        knumberBoxes[4].setLocation(X , (i * 1) + (I - B) * 4);
        knumberBoxes[5].setLocation(X , (i * 1) + (I - B) * 5);
        //tip define
        tip[0].setBounds(X + 0 * B + 9, (i - 20) * 1, 100, 30);
        tip[1].setBounds(X + 0 * B + 9, (i - 20) * 1 + (I - B), 100, 30);
        tip[2].setBounds(X + 0 * B + 9, (i - 20) * 1 + (I - B) * 2, 100, 30);
        tip[3].setBounds(X + 0 * B + 9, (i - 20) * 1 + (I - B) * 3, 100, 30);
        tip[4].setBounds(X + 0 * B + 9, (i - 20) * 1 + (I - B) * 4, 100, 30);
        tip[5].setBounds(X + 0 * B + 9, (i - 20) * 1 + (I - B) * 5, 100, 30);
        // tip[6] and tip[7] reuse the first two label positions, but inside viewkpanel, above the
        // host and port fields at y 90 and 150.
        tip[6].setBounds(X + 0 * B + 9, (i - 20) * 1, 100, 30);
        tip[7].setBounds(X + 0 * B + 9, (i - 20) * 1 + (I - B), 100, 30);
        //TextField define
        TextField[0].setBounds(X + 0 * B + 9, (i), 265, 30);
        TextField[1].setBounds(X + 0 * B + 9, (i) + (I - B), 265, 30);
        TextField[0].setText("192.168.1.30");
        TextField[1].setText("2000");
        //kpanel define
        kpanel.setBounds(40,10,200,window.getHeight()-50);
        kpanel.repaint();
        //viewkpale define
        viewkpanel.setBounds(40+kpanel.getWidth()+5,10,window.getWidth()-(40+kpanel.getWidth()+10)-2,window.getHeight()-50);
        kpanel.repaint();

        viewkpanel.setTitle("設置面板");
        kpanel.setTitle("操作面板");
        Componnet_Add();
    }

    /**
     * True while the settings panel is shown; BTN4_event reads it and flips it.
     */
    private static boolean Switch = true;
    /**
     * Its closing handler does nothing, so closing the frame relies on EXIT_ON_CLOSE.
     */
    private static WindowAdapter WindowClose= new WindowAdapter()
    {
        @Override
        public void windowClosing(WindowEvent e)
        {
        }
    };

    private static void Componnet_Add()
    {
        c.add(kpanel);
        c.add(viewkpanel);
        // BTN[4] goes straight into the content pane, so it stays reachable when viewkpanel is
        // hidden.
        c.add(BTN[4]);
        viewkpanel.add(tip[6]);
        viewkpanel.add(tip[7]);
        viewkpanel.add(TextField[0]);
        viewkpanel.add(TextField[1]);
        viewkpanel.add(BTN[1]);
        viewkpanel.add(BTN[2]);
        viewkpanel.add(BTN[3]);
        viewkpanel.add(BTN[5]);
        viewkpanel.add(BTN[7]);

        kpanel.add(knumberBoxes[0]);
        kpanel.add(knumberBoxes[1]);
        kpanel.add(knumberBoxes[2]);
        kpanel.add(knumberBoxes[3]);
        kpanel.add(knumberBoxes[4]);
        kpanel.add(knumberBoxes[5]);
        kpanel.add(tip[0]);
        kpanel.add(tip[1]);
        kpanel.add(tip[2]);
        kpanel.add(tip[3]);
        kpanel.add(tip[4]);
        kpanel.add(tip[5]);
        kpanel.add(BTN[0]);
    }

    private static void BTN_Add_Event(int index)
    {
        BTN[index].addActionListener(BTN_ActionListener);
    }

    /**
     * Dispatches on the event source. BTN[2] runs on a new thread because its handler sleeps about
     * seven seconds, which would freeze the event thread.
     */
    private static ActionListener BTN_ActionListener =(ActionEvent e)->
            {
            if(e.getSource() == BTN[0])
            BTN0_event();
            else if(e.getSource() == BTN[1])
            BTN1_event();
            else if(e.getSource() == BTN[2])
            new Thread(Main_Window::BTN2_event).start();
            else if(e.getSource() == BTN[3])
            BTN3_event();
            else if(e.getSource() == BTN[4])
            BTN4_event();
            else if(e.getSource() == BTN[5] || e.getSource() == _limit)
            BTN5_event();
            else if(e.getSource() == BTN[7] || e.getSource() == _weed)
            BTN7_event();
            };

    private static void BTN0_event()
    {
        // Each press opens a fresh client to the address and port typed into the settings fields.
        kinnfos_basic = new KINNFOS_Basic(TextField[0].getText(), Integer.parseInt(TextField[1].getText()));
        try {
            // Every box is converted before the first axis is sent, so a refused box sends none.
            for (KnumberBox k : knumberBoxes) k.getValue2Double_ModeBusStyle();
            // Axis numbers 1 to 6 follow box order; each box is converted again here, after the
            // loop above has already accepted it.
            kinnfos_basic.mean(Grammer.grammer(Command.MOVE, knumberBoxes[0].getValue2Double_ModeBusStyle(), 1, Command.FLOAT_POINT_NUMBER));
            kinnfos_basic.mean(Grammer.grammer(Command.MOVE, knumberBoxes[1].getValue2Double_ModeBusStyle(), 2, Command.FLOAT_POINT_NUMBER));
            kinnfos_basic.mean(Grammer.grammer(Command.MOVE, knumberBoxes[2].getValue2Double_ModeBusStyle(), 3, Command.FLOAT_POINT_NUMBER));
            kinnfos_basic.mean(Grammer.grammer(Command.MOVE, knumberBoxes[3].getValue2Double_ModeBusStyle(), 4, Command.FLOAT_POINT_NUMBER));
            kinnfos_basic.mean(Grammer.grammer(Command.MOVE, knumberBoxes[4].getValue2Double_ModeBusStyle(), 5, Command.FLOAT_POINT_NUMBER));
            kinnfos_basic.mean(Grammer.grammer(Command.MOVE, knumberBoxes[5].getValue2Double_ModeBusStyle(), 6, Command.FLOAT_POINT_NUMBER));
            System.out.println("==============================================");
            // Prints only axis one's converted values, as ints, after a separator line.
            for (int i : knumberBoxes[0].getValue2Double_ModeBusStyle()) {
                System.out.println(i);
            }
        }
        catch(KValueError e)
        {
        }
    }

    /**
     * Sends ZEZO as an INTEGER command to axes 1 to 6, then sets every box back to 0.
     */
    private static void BTN1_event()
    {
        kinnfos_basic = new KINNFOS_Basic(TextField[0].getText(), Integer.parseInt(TextField[1].getText()));
        // A new client is built from the fields on each press, as in BTN0_event.
        kinnfos_basic.mean(Grammer.grammer(Command.ZEZO, 1, Command.INTEGER));
        kinnfos_basic.mean(Grammer.grammer(Command.ZEZO, 2, Command.INTEGER));
        kinnfos_basic.mean(Grammer.grammer(Command.ZEZO, 3, Command.INTEGER));
        kinnfos_basic.mean(Grammer.grammer(Command.ZEZO, 4, Command.INTEGER));
        kinnfos_basic.mean(Grammer.grammer(Command.ZEZO, 5, Command.INTEGER));
        kinnfos_basic.mean(Grammer.grammer(Command.ZEZO, 6, Command.INTEGER));
        for(KnumberBox i :knumberBoxes)
            i.setValue(0);
    }

    /**
     * Runs off the event thread. Sends ECB, MORTORS and initialize_start for each axis, then the
     * per-axis limit setup, then enables BTN[3].
     */
    private static void BTN2_event()
    {
        kinnfos_basic = new KINNFOS_Basic(TextField[0].getText(), Integer.parseInt(TextField[1].getText()));
        // Setup order per axis is MODE_LIMIT, then VALUE_MAX with 8, then VALUE_MIN with 0, with
        // one-second pauses between axes.
        kinnfos_basic.mean(Grammer.grammer(Command.ECB));
        kinnfos_basic.mean(Grammer.grammer(Command.MORTORS));
        kinnfos_basic.mean(Grammer.grammer(Command.initialize, Command.initialize_start, 1));
        kinnfos_basic.mean(Grammer.grammer(Command.initialize, Command.initialize_start, 2));
        kinnfos_basic.mean(Grammer.grammer(Command.initialize, Command.initialize_start, 3));
        kinnfos_basic.mean(Grammer.grammer(Command.initialize, Command.initialize_start, 4));
        kinnfos_basic.mean(Grammer.grammer(Command.initialize, Command.initialize_start, 5));
        kinnfos_basic.mean(Grammer.grammer(Command.initialize, Command.initialize_start, 6));
        try {
            // A 500x0 frame, so only its title bar shows; it serves as the progress line.
            JFrame information = new JFrame("開始設置...");
            information.setSize(500, 0);
            information.setLocation(0, 0);
            information.setResizable(false);
            information.setVisible(true);
            // These sleeps run on the thread BTN_ActionListener starts, so the window stays live and
            // shows each title during the seven seconds.
            Thread.sleep(1000);
            kinnfos_basic.mean(Grammer.grammer(Command.MODE_LIMIT, 1));
            kinnfos_basic.mean(Grammer.grammer(Command.VALUE_MAX, 8, 1));
            kinnfos_basic.mean(Grammer.grammer(Command.VALUE_MIN, 0, 1));
            information.setTitle("第1軸   手臂通訊連接成功");
            Thread.sleep(1000);
            kinnfos_basic.mean(Grammer.grammer(Command.MODE_LIMIT, 2));
            kinnfos_basic.mean(Grammer.grammer(Command.VALUE_MAX, 8, 2));
            kinnfos_basic.mean(Grammer.grammer(Command.VALUE_MIN, 0, 2));
            information.setTitle("第2軸   手臂通訊連接成功");
            Thread.sleep(1000);
            kinnfos_basic.mean(Grammer.grammer(Command.MODE_LIMIT, 3));
            kinnfos_basic.mean(Grammer.grammer(Command.VALUE_MAX, 8, 3));
            kinnfos_basic.mean(Grammer.grammer(Command.VALUE_MIN, 0, 3));
            information.setTitle("第3軸   手臂通訊連接成功");
            Thread.sleep(1000);
            kinnfos_basic.mean(Grammer.grammer(Command.MODE_LIMIT, 4));
            kinnfos_basic.mean(Grammer.grammer(Command.VALUE_MAX, 8, 4));
            kinnfos_basic.mean(Grammer.grammer(Command.VALUE_MIN, 0, 4));
            information.setTitle("第4軸   手臂通訊連接成功");
            Thread.sleep(1000);
            kinnfos_basic.mean(Grammer.grammer(Command.MODE_LIMIT, 5));
            kinnfos_basic.mean(Grammer.grammer(Command.VALUE_MAX, 8, 5));
            kinnfos_basic.mean(Grammer.grammer(Command.VALUE_MIN, 0, 5));
            information.setTitle("第5軸   手臂通訊連接成功");
            Thread.sleep(1000);
            kinnfos_basic.mean(Grammer.grammer(Command.MODE_LIMIT, 6));
            kinnfos_basic.mean(Grammer.grammer(Command.VALUE_MAX, 8, 6));
            kinnfos_basic.mean(Grammer.grammer(Command.VALUE_MIN, 0, 6));
            information.setTitle("第6軸   手臂通訊連接成功");
            Thread.sleep(1000);
            information.dispose();
        }catch (Exception e){}
        // MAINSTYLE plus repaint switches the lock button to the primary look as it becomes
        // usable.
        BTN[3].setStyle(KOption.MAINSTYLE);
        BTN[3].repaint();
        BTN[3].setEnabled(true);

    }

    /**
     * Only reachable once BTN2_event has enabled BTN[3].
     */
    private static void BTN3_event()
    {
        kinnfos_basic = new KINNFOS_Basic(TextField[0].getText(), Integer.parseInt(TextField[1].getText()));
        // Sends LOCK to each of the six axes in turn.
        kinnfos_basic.mean(Grammer.grammer(Command.LOCK, 1));
        kinnfos_basic.mean(Grammer.grammer(Command.LOCK, 2));
        kinnfos_basic.mean(Grammer.grammer(Command.LOCK, 3));
        kinnfos_basic.mean(Grammer.grammer(Command.LOCK, 4));
        kinnfos_basic.mean(Grammer.grammer(Command.LOCK, 5));
        kinnfos_basic.mean(Grammer.grammer(Command.LOCK, 6));    }

    /**
     * The first press (Switch true) narrows the frame to 247 px, just past kpanel's right edge at
     * 240, and hides viewkpanel. The next press restores 550 and shows it again.
     */
    private static void BTN4_event()
    {
        if(Switch)
        {
            window.setSize(247 , 550);
            viewkpanel.setVisible(!Switch);
        }
        else
        {
            window.setSize(550,550);
            viewkpanel.setVisible(!Switch);
        }
        Switch=!Switch;
    }

    private static void BTN5_event()
    {
        // The limit window toggles open or shut and is placed 70 pixels below the button, in
        // screen coordinates: the button's place in the settings panel plus the panel's.
        zc.is_the_window_show(!zc.get_the_window_is_show(),window.getX()+viewkpanel.getX()+BTN[5].getX(),window.getY()+viewkpanel.getY()+BTN[5].getY()+70);
    }

    private static void BTN7_event()
    {
        // Same placement as BTN5_event, but shifted a further 100 px right, the width of the
        // button.
        wc.is_the_window_show(!wc.get_the_window_is_show(),window.getX()+viewkpanel.getX()+BTN[7].getX()+100 ,window.getY()+viewkpanel.getY()+BTN[7].getY()+70);
    }

    /**
     * Once a second it opens a fresh client to the default host and port, and prints eleven
     * READ_POSITION replies (0x04 with index 0 to 10) in hex on one line after ">>>".
     */
    static class Show_Axis_value extends Thread
    {
        private boolean isClose=false;
        public void setClose(boolean close) {
            isClose = close;
        }
        @Override
        public void run()
        {
            // Because this is a do-while, at least one round runs even if setClose(true) came
            // before start. The flag is checked only after each round.
            do {
                try {
                    // An interrupt only cuts the wait short; the read still follows.
                    this.sleep(1000);
                } catch (InterruptedException e) {

                }

                KINNFOS_Basic kinnfos_basic1 = new KINNFOS_Basic("192.168.1.30", 2000);
                System.out.print(">>> ");
                for (int i = 0; i < 11; i++) {
                    // Each reply is cast to Integer; a reply of another type throws
                    // ClassCastException and ends the thread.
                    System.out.print(Integer.toHexString((Integer) kinnfos_basic1.mean(Grammer.grammer( Command.READ_POSITION, 0x04, i))) + " ");
                }
                System.out.println();
            }while(!isClose);
        }
    }

    private static void menuset()
    {
        String os = System.getProperty("os.name").toLowerCase();
        // On macOS this moves the menu bar to the screen's top bar; it is set before setJMenuBar
        // below.
        if(os.indexOf("mac") >= 0)
           System.setProperty("apple.laf.useScreenMenuBar", "true");
        VIEW.setMnemonic('V');

        // The menu items reuse the button listener, which matches them against _limit and _weed.
        _limit.addActionListener(BTN_ActionListener);
        _weed.addActionListener(BTN_ActionListener);
        VIEW.add(_limit);
        VIEW.add(_weed);
        mainMenu.add(VIEW);
        root.setJMenuBar(mainMenu);
    }
}
