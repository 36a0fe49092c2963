/*
 * Builds a fixed-layout Swing window that stores a maximum and minimum for each of six axes, sends
 * those limits through a KINNFOS_Basic connection, and runs a test motion over the axes in an
 * order the user picks. Clicking an axis button selects it through the shared SEQENCE index and
 * loads that axis's stored limits into the two number boxes; APPLY writes the boxes back into that
 * axis's NOTE. LEFT and RIGHT swap the selected button with its neighbour in the drag area, and
 * the buttons' left-to-right x order is the priority that Run_DO_IT follows. RUN and RUN_THIS send
 * limit commands, while DO_RUN moves each axis to its stored maximum and then its minimum on a
 * background thread. runWindow must run before the window is shown, because it builds the
 * components and attaches the listeners.
 */
import KEN.COMPONENT.KnumberBox;
import KEN.COMPONENT.KtextButton;
import KEN.EXCEPTION.KValueError;
import KEN.TOOL.KINNFOS.Command;
import KEN.TOOL.KINNFOS.KINNFOS_Basic;
import KEN.TOOL.KOption;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;

public class ZERO_CONTROL_WINDOW {
    private JFrame control_window = new JFrame("範圍鎖定面板");
    private Container c = control_window.getContentPane();

    /**
     * Mirrors whether the frame is showing; each setVisible call passes this flag, so
     * get_the_window_is_show stays in step with the frame.
     */
    private boolean visible = false;

    public ZERO_CONTROL_WINDOW() {
    }

    /**
     * Builds the layout and leaves the frame hidden until is_the_window_show is called; calling it
     * a second time would add the components and listeners again.
     */
    public void runWindow() {
        control_window.setSize(400, 390);
        control_window.setResizable(false);
        control_window.getRootPane().setWindowDecorationStyle(JRootPane.FRAME);
        // With a null layout every component is placed by absolute coordinates, and the slot logic
        // further down depends on those exact x values.
        c.setLayout(null);
        Windowset();

        control_window.setVisible(visible);

        // Closing hides the frame rather than disposing it and clears the flag, so the same window
        // can be shown again.
        control_window.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                control_window.setVisible(visible = false);
            }
        });
    }

    /**
     * Moves the frame before showing or hiding it, and records the new state in the flag.
     */
    public void is_the_window_show(boolean b, int locationX, int locationY) {
        control_window.setLocation(locationX, locationY);
        control_window.setVisible(visible = b);
    }

    public boolean get_the_window_is_show() {
        return this.visible;
    }

    /**
     * 這邊 性質就是 儲存 各個軸項 的 上下限參數
     */
    private class NOTE {
        private int MAX = 0;
        private int MIN = 0;
        private int SEQENCE = 0;

        public NOTE(int S) {
            this.SEQENCE = S;
        }

        public void setMAX(int v) {
            this.MAX = v;
        }

        public void setMIN(int v) {
            this.MIN = v;
        }

        public void setSEQENCE(int v) {
            this.SEQENCE = v;
        }

        public int getMAX() {
            return this.MAX;
        }

        public int getMIN() {
            return this.MIN;
        }

        public int getSEQENCE() {
            return this.SEQENCE;
        }
    }

    /**
     * Holds one NOTE per axis, indexed by axis number minus one, whatever slot that axis's button
     * currently occupies; both limits start at 0 until APPLY stores box values.
     */
    NOTE[] note = {
            new NOTE(1), new NOTE(2), new NOTE(3),
            new NOTE(4), new NOTE(5), new NOTE(6)
    };

    /**
     * Zero-based index of the selected axis, shared by the selection, apply, move and run
     * listeners; it starts on the first axis.
     */
    int SEQENCE = 0;

    private JPanel Drag_Area = new JPanel();
    private KtextButton[] controls = {
            new KtextButton("第一軸"), new KtextButton("第二軸"), new KtextButton("第三軸"),
            new KtextButton("第四軸"), new KtextButton("第五軸"), new KtextButton("第六軸")
    };
    private KtextButton RUN = new KtextButton("開始設置");
    private KtextButton RUN_THIS = new KtextButton("設置這個軸");
    private KtextButton APPLY = new KtextButton("設置完畢並套用至此軸");
    private KtextButton LEFT = new KtextButton("<<向左移");
    private KtextButton RIGHT = new KtextButton("向右移>>");
    private KtextButton DO_RUN = new KtextButton("執行動作");

    private KnumberBox MAX_VALUE = new KnumberBox(0, 10, 0);
    private KnumberBox MIN_VALUE = new KnumberBox(0, 10, 0);

    private JLabel SET_AREA = new JLabel("設定優先順序 (先 -> 後)");
    private JLabel EDID_AREA = new JLabel("第一軸設定：");
    private JLabel MAX_TIP = new JLabel("最大值：");
    private JLabel MIN_TIP = new JLabel("最小值：");

    private void Windowset() {
        SET_AREA.setBounds(10, 5, 200, 30);
        MAX_TIP.setBounds(10, 155, 100, 30);
        MIN_TIP.setBounds(10, 185, 100, 30);
        EDID_AREA.setBounds(10, 130, 100, 30);
        // The button x positions 10, 70, 130, 190, 250 and 310 set below are the values X_ranges
        // lists, and the buttons are later found by exact x match against them.
        Drag_Area.setBounds(10, 30, 370, 100);
        Drag_Area.setBackground(Color.WHITE);
        Drag_Area.setLayout(null);

        controls[0].setStyle(KOption.SECONDARYSTYLE);
        controls[1].setStyle(KOption.SECONDARYSTYLE);
        controls[2].setStyle(KOption.SECONDARYSTYLE);
        controls[3].setStyle(KOption.SECONDARYSTYLE);
        controls[4].setStyle(KOption.SECONDARYSTYLE);
        controls[5].setStyle(KOption.SECONDARYSTYLE);
        controls[0].setLocation(10, 10);
        controls[1].setLocation(70, 10);
        controls[2].setLocation(130, 10);
        controls[3].setLocation(190, 10);
        controls[4].setLocation(250, 10);
        controls[5].setLocation(310, 10);
        controls[0].setSize(50, 80);
        controls[1].setSize(50, 80);
        controls[2].setSize(50, 80);
        controls[3].setSize(50, 80);
        controls[4].setSize(50, 80);
        controls[5].setSize(50, 80);

        DO_RUN.setStyle(KOption.HIDESTYLE);
        DO_RUN.setLocation(330, 10);
        DO_RUN.setSize(50, 15);

        RUN.setStyle(KOption.MAINSTYLE);
        RUN.setLocation(10, 320);
        RUN.setSize(380, 30);
        RUN_THIS.setStyle(KOption.SECONDARYSTYLE);
        RUN_THIS.setLocation(10, 285);
        RUN_THIS.setSize(380, 30);
        APPLY.setStyle(KOption.SECONDARYSTYLE);
        APPLY.setLocation(10, 250);
        APPLY.setSize(380, 30);
        LEFT.setStyle(KOption.SECONDARYSTYLE);
        LEFT.setLocation(250, 160);
        LEFT.setSize(130, 25);
        RIGHT.setStyle(KOption.SECONDARYSTYLE);
        RIGHT.setLocation(250, 190);
        RIGHT.setSize(130, 25);

        MAX_VALUE.setLocation(70, 150);
        MIN_VALUE.setLocation(70, 180);

        Drag_Area.add(controls[0]);
        Drag_Area.add(controls[1]);
        Drag_Area.add(controls[2]);
        Drag_Area.add(controls[3]);
        Drag_Area.add(controls[4]);
        Drag_Area.add(controls[5]);
        c.add(SET_AREA);
        c.add(EDID_AREA);
        c.add(MAX_TIP);
        c.add(MIN_TIP);
        c.add(Drag_Area);
        c.add(MAX_VALUE);
        c.add(MIN_VALUE);
        c.add(RUN);
        c.add(LEFT);
        c.add(RIGHT);
        c.add(APPLY);
        c.add(RUN_THIS);
        c.add(DO_RUN);

        btn_set_event();
    }

    private void btn_set_event() {
        controls[0].addActionListener(btn_control_event);
        controls[1].addActionListener(btn_control_event);
        controls[2].addActionListener(btn_control_event);
        controls[3].addActionListener(btn_control_event);
        controls[4].addActionListener(btn_control_event);
        controls[5].addActionListener(btn_control_event);
        APPLY.addActionListener(apply_event);
        LEFT.addActionListener(move_event);
        RIGHT.addActionListener(move_event);
        RUN.addActionListener(run_event);
        RUN_THIS.addActionListener(run_event);
        DO_RUN.addActionListener(do_run_event);
    }

    /**
     * 這邊基本上就在換資料與選取狀態
     */
    private ActionListener btn_control_event = e -> {
        if (e.getSource() == controls[0]) {
            this.SEQENCE = 0;
            EDID_AREA.setText("第一軸設定：");
        } else if (e.getSource() == controls[1]) {
            this.SEQENCE = 1;
            EDID_AREA.setText("第二軸設定：");
        } else if (e.getSource() == controls[2]) {
            this.SEQENCE = 2;
            EDID_AREA.setText("第三軸設定：");
        } else if (e.getSource() == controls[3]) {
            this.SEQENCE = 3;
            EDID_AREA.setText("第四軸設定：");
        } else if (e.getSource() == controls[4]) {
            this.SEQENCE = 4;
            EDID_AREA.setText("第五軸設定：");
        } else if (e.getSource() == controls[5]) {
            this.SEQENCE = 5;
            EDID_AREA.setText("第六軸設定：");
        }
        // Refreshes the boxes from the newly selected NOTE, so any edits in the boxes are lost
        // when the selection changes before APPLY is pressed.
        KnumberBox_Show(this.SEQENCE);
    };

    /**
     * MIN is read before MAX is stored, so a refused box in either leaves both limits as they were.
     */
    private ActionListener apply_event = e -> {
        try {
            int MIN = MIN_VALUE.getValue();
            this.note[this.SEQENCE].setMAX(MAX_VALUE.getValue());
            this.note[this.SEQENCE].setMIN(MIN);
        } catch (KValueError ignored) {
        }
    };

    /**
     * Reorders by swapping positions, not array entries, so controls[SEQENCE] stays the same axis
     * while its x changes. For example, with the selected button at x 130, LEFT finds the button
     * at 70, and Move puts that button at 130 and the selected one at 70.
     */
    private ActionListener move_event = e -> {
        if (e.getSource() == LEFT) {
            // The bound keeps find_Last from looking before the first slot, which has no left
            // neighbour.
            if (controls[SEQENCE].getX() > 10) {
                Move(find_Last(SEQENCE), controls[SEQENCE]);
            }
        } else if (e.getSource() == RIGHT) {
            // Likewise, the last slot at x 310 has no right neighbour for find_Next.
            if (controls[SEQENCE].getX() < 310) {
                Move(controls[SEQENCE], find_Next(SEQENCE));
            }
        }
    };

    private ActionListener run_event = e -> {
        if (e.getSource() == RUN) {
            // RUN sends limits for axes 1 to 6 in array order; the priority order in the drag area
            // plays no part here.
            Set_Limit_Mode(1, note[0].getMAX(), note[0].getMIN());
            Set_Limit_Mode(2, note[1].getMAX(), note[1].getMIN());
            Set_Limit_Mode(3, note[2].getMAX(), note[2].getMIN());
            Set_Limit_Mode(4, note[3].getMAX(), note[3].getMIN());
            Set_Limit_Mode(5, note[4].getMAX(), note[4].getMIN());
            Set_Limit_Mode(6, note[5].getMAX(), note[5].getMIN());
        } else if (e.getSource() == RUN_THIS) {
            // Axis numbers sent to the device are one-based, hence SEQENCE + 1.
            Set_Limit_Mode(this.SEQENCE + 1, note[this.SEQENCE].getMAX(), note[this.SEQENCE].getMIN());
        }
    };

    /**
     * A zero-height frame at the screen corner, used only as a title bar that shows progress
     * messages while DO_RUN is working.
     */
    private JFrame information = new JFrame();
    /**
     * Run_DO_IT sleeps on a thread of its own, started here. Each axis takes at least 4000 ms in
     * do_motion plus the 1000 ms pause, so six axes take about 30 seconds, while the window stays
     * live and shows each title.
     */
    private ActionListener do_run_event = e -> new Thread(() -> {
        information.setLocation(0, 0);
        information.setSize(500, 0);
        information.setResizable(false);
        information.setVisible(true);
        Run_DO_IT(1000);
        information.setTitle("運行成功！！");
        // Hides the status frame after all axes finish or the loop stops early.
        information.setVisible(false);
    }).start();

    private void KnumberBox_Show(int S) {
        MAX_VALUE.setValue(note[S].getMAX());
        MIN_VALUE.setValue(note[S].getMIN());
    }

    private int[] X_ranges = {10, 70, 130, 190, 250, 310};

    /**
     * Finds the slot index of controls[SEQENCE].getX(), takes the next slot's x value, then
     * returns the button whose x equals it; move_event calls this only when the selected button is
     * not in the last slot.
     */
    private KtextButton find_Next(int S) {
        int I1 = 0;
        for (int i = 0; i < X_ranges.length; i++) {
            if (controls[SEQENCE].getX() == X_ranges[i]) {
                I1 = X_ranges[i + 1];
                break;
            }
        }
        int _s = 0;
        for (int i = 0; i < controls.length; i++) {
            if (controls[i].getX() == I1) {
                _s = i;
                break;
            }
        }
        return controls[_s];
    }

    /**
     * Mirrors find_Next but takes the previous slot's x; move_event calls this only when the
     * selected button is not in the first slot.
     */
    private KtextButton find_Last(int S) {
        int I1 = 0;
        for (int i = 0; i < X_ranges.length; i++) {
            if (controls[SEQENCE].getX() == X_ranges[i]) {
                I1 = X_ranges[i - 1];
                break;
            }
        }
        int _s = 0;
        for (int i = 0; i < controls.length; i++) {
            if (controls[i].getX() == I1) {
                _s = i;
                break;
            }
        }
        return controls[_s];
    }

    /**
     * Swaps the two buttons' x positions; y is fixed at 10, the row every button uses in the drag
     * area.
     */
    private void Move(KtextButton l, KtextButton r) {
        int i = l.getX();
        l.setLocation(r.getX(), 10);
        r.setLocation(i, 10);
    }


    KINNFOS_Basic kinnfos_basic = new KINNFOS_Basic("192.168.1.30", 2000);//IP

    /**
     * Sends four commands for a one-based axis in this order: limit mode, maximum, minimum, then
     * lock.
     */
    private void Set_Limit_Mode(int axis, int Max, int Min) {
        kinnfos_basic.mean(KEN.TOOL.KINNFOS.Grammer.grammer(Command.MODE_LIMIT, axis));
        kinnfos_basic.mean(KEN.TOOL.KINNFOS.Grammer.grammer(Command.VALUE_MAX, Max, axis));
        kinnfos_basic.mean(KEN.TOOL.KINNFOS.Grammer.grammer(Command.VALUE_MIN, Min, axis));
        kinnfos_basic.mean(KEN.TOOL.KINNFOS.Grammer.grammer(Command.LOCK, axis));
    }

    /**
     * Visits the slots left to right and runs do_motion for whichever button occupies each one, so
     * the on-screen order is the execution order. DO_RUN is disabled for the whole run, so a
     * second run cannot start on another thread while this one sleeps. An exception during the
     * pause ends the remaining axes early, and the button is re-enabled in both cases.
     */
    private void Run_DO_IT(int time) {
        DO_RUN.setEnabled(false);
        information.setTitle("開始設置...");
        try {
            for (int i = 0; i < X_ranges.length; i++) {
                int S = 0;
                for (int j = 0; j < controls.length; j++) {
                    if (controls[j].getX() == X_ranges[i]) {
                        S = j;
                        // The title names the axis by its one-based number, taken from the
                        // button's array index rather than from its slot.
                        information.setTitle("已找到機械軸：第" + (S + 1) + "軸");
                        break;
                    }
                }
                do_motion(S);
                Thread.sleep(time);
            }
        } catch (Exception ignored) {

        }
        DO_RUN.setEnabled(true);
    }

    /**
     * Runs one axis through lock, a move to its stored MAX, a move to its stored MIN, then the
     * ZEZO command, with a one-second pause before each of the first four steps. Any exception
     * stops this axis's remaining steps and is swallowed here, so Run_DO_IT continues with the
     * next slot.
     */
    private void do_motion(int S) {
        try {
            Thread.sleep(1000);
            information.setTitle("已找到機械軸：第" + (S + 1) + "軸，設定移動模式");
            kinnfos_basic.mean(KEN.TOOL.KINNFOS.Grammer.grammer(Command.LOCK, S + 1));
            Thread.sleep(1000);
            information.setTitle("已找到機械軸：第" + (S + 1) + "軸，移動至最大值");
            kinnfos_basic.mean(KEN.TOOL.KINNFOS.Grammer.grammer(Command.MOVE, note[S].getMAX(), S + 1, Command.INTEGER));
            Thread.sleep(1000);
            information.setTitle("已找到機械軸：第" + (S + 1) + "軸，移動至最小值");
            kinnfos_basic.mean(KEN.TOOL.KINNFOS.Grammer.grammer(Command.MOVE, note[S].getMIN(), S + 1, Command.INTEGER));
            Thread.sleep(1000);
            information.setTitle("已找到機械軸：第" + (S + 1) + "軸，歸零");
            kinnfos_basic.mean(KEN.TOOL.KINNFOS.Grammer.grammer(Command.ZEZO, S + 1));
            information.setTitle("已找到機械軸：第" + (S + 1) + "軸，成功");
        } catch (Exception ignored) {

        }
    }

}
