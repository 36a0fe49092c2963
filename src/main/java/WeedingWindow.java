/*
 * Provides a frame, hidden at first, for a weeding device, with fields for serial port, baud rate
 * and depth, plus a reset button and a run button. Main_Window calls runWindow once to lay it out,
 * then toggles it with is_the_window_show and get_the_window_is_show, which share the visible
 * flag. Run starts a thread that sends a move to the typed depth and, two seconds later, a move
 * back to 0 through WeedAction.
 */
import KEN.COMPONENT.KtextButton;
import KEN.TOOL.KOption;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRootPane;
import javax.swing.JTextField;

public class WeedingWindow {
    private JFrame control_window = new JFrame("除草面板");
    private Container c=control_window.getContentPane();
    /**
     * Tracks the frame's visibility for toggling; every setVisible call in this class also assigns
     * it, including the close handler.
     */
    private boolean visible=false;


    public void runWindow()
    {
        control_window.setSize(250,355);
        control_window.setResizable(false);
        control_window.getRootPane().setWindowDecorationStyle(JRootPane.FRAME);
        c.setLayout(null);
        Windowset();
        // visible is still false here, so the frame starts hidden.
        control_window.setVisible(visible);
        control_window.addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                // Hides rather than disposes and clears visible, so the next toggle from the main
                // window reopens it.
                control_window.setVisible(visible=false);
            }
        });
    }


    public void is_the_window_show(boolean show,int locationX ,int locationY)
    {

        // The frame is moved before it is shown, so it appears at the given screen point.
        control_window.setLocation(locationX,locationY);
        control_window.setVisible(visible=show);
    }

    public boolean get_the_window_is_show()
    {
        return visible;
    }

    JLabel  ComName = new JLabel("序列埠名稱");
    JLabel  BauDNum = new JLabel("鮑率名稱");
    JLabel  LenNum  = new JLabel("鑽土深度");
    JTextField  Name   = new JTextField("/dev/cu.usbserial-A900eu7I");
    JTextField  Baud   = new JTextField("9600");
    JTextField  Len   = new JTextField("100");
    KtextButton Rset    = new KtextButton("重設");
    KtextButton Run     = new KtextButton("開始執行");

    private void Windowset()
    {

        // Each label sits 25 px above its field; the two buttons stack 35 px apart near the bottom
        // of the 355-high frame.
        ComName.setBounds(10,10,200,30);
        BauDNum.setBounds(10,75,200,30);
        LenNum.setBounds(10,150,200,30);
        Name.setBounds(10,35,230,30);
        Baud.setBounds(10,100,230,30);
        Len.setBounds(10,175,230,30);
        Rset.setBounds(10,250,230,30);
        Run.setBounds(10,285,230,30);

        Rset.setStyle(KOption.SECONDARYSTYLE);
        Run.setStyle(KOption.MAINSTYLE);

        Rset.addActionListener(Rsetevent);
        Run.addActionListener(Runevent);

        c.add(ComName);
        c.add(Name);
        c.add(BauDNum);
        c.add(Baud);
        c.add(LenNum);
        c.add(Len);
        c.add(Rset);
        c.add(Run);
    }

    ActionListener Rsetevent=this::RsetAction;
    /**
     * Run work goes to a new thread so the two-second wait does not block the event thread.
     */
    ActionListener Runevent=e -> new Thread(() -> RunAction(e)).start();

    private void RsetAction(ActionEvent e)
    {
        // Restores the same defaults the fields were built with.
        Name.setText("/dev/cu.usbserial-A900eu7I");
        Baud.setText("9600");
        Len.setText("100");
    }

    private void RunAction(ActionEvent e)
    {
        // The 500x0 size leaves only the title bar visible, serving as a busy notice while the
        // commands run.
        JFrame information = new JFrame("開始設置...");
        information.setSize(500, 0);
        information.setLocation(0, 0);
        information.setResizable(false);
        information.setVisible(true);
        try {
            // A baud field that is not a number throws here before any command is sent; the
            // information frame is released all the same.
            WeedAction weedAction=new WeedAction(Name.getText(),Integer.parseInt(Baud.getText()));
            // Moves to the depth typed in the field, waits two seconds on the thread Runevent
            // starts, then sends the return to 0.
            weedAction.run("\"MA "+Len.getText()+"\"");
            try {Thread.sleep(2000);}catch (InterruptedException e1) { }
            weedAction.run("\"MA 0\"");
            System.out.println("Done!!");
        } finally {
            information.dispose();
        }
    }
}
