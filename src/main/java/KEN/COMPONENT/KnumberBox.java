/*
 * Spinner-style panel that lays out a minus KButton, a text field and a plus KButton in that
 * order. The buttons step the text by one within controlValueMin..controlValueMax. Every text
 * change, whether typed, stepped or set, passes through the document listener. The listener checks
 * the bounds, sets error_code to 1 when the text is valid or 0 when it is not, colours the text,
 * refreshes the tooltip and then runs knumberBoxAction_event only when the text is valid. The
 * getters read error_code and throw KValueError while it is 0.
 */
package KEN.COMPONENT;

import KEN.COMPONENT.EVENT.KnumberBoxAction_EVENT;
import KEN.EXCEPTION.KValueError;
import KEN.TOOL.KOption;
import KEN.TOOL.KPoint;
import KEN.TOOL.K_DOUBLE;
import KEN.TOOL.K_ModeBusTransfer_HexFloatPointNumber;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class KnumberBox extends JPanel implements Kcomponent,KOption{
	// 加 減 ==============
	protected KButton p = new KButton("＋", true);
	/**
	 * The plus button gets true so it draws a cross, and the minus button gets false so it draws a
	 * bar.
	 */
	protected KButton d = new KButton("－", false);

	// 文字 ==============
	protected JTextField textbox = new JTextField(6);

	// 上下限 ===============
	private int controlValueMax = 1000;
	private int controlValueMin = 0;

	// OKerror ===============
	private int error_code = 1;

	// tooltip ===============
	private boolean tooltipsVisible=true;

	/**
	 * The arguments come in the order default, maximum, minimum.
	 */
	public KnumberBox(int defauleNUM,int MAX,int MIN) {
		controlValueMax = MAX;
		controlValueMin = MIN;
		setSize(150, 35);

		// 下控制按鈕===========================================================================
		d.setPreferredSize(new Dimension(20, 20));
		d.setToolTipText("減值");
		
		// 上控制按鈕===========================================================================
		p.setPreferredSize(new Dimension(20, 20));
		p.setToolTipText("增值");
		
		//增減EVENT
		setEVENT(new JButton[]{d,p});
		
		//動畫
		setMOUSEEVENT(d);
		setMOUSEEVENT(p);

		//textbox ===============
		setEVENT(textbox);
		textbox.setPreferredSize(new Dimension(80, 30));
		textbox.setHorizontalAlignment(JTextField.CENTER);
		TextboxTooltip(1);
		
		//加入KnumberBox===============
		add(d);
		add(textbox);
		add(p);
		
		// Both bounds are exclusive here. With MIN 0 and MAX 1000, a default of 1000 becomes "0",
		// and so does a default of 0.
		if (defauleNUM > controlValueMin && defauleNUM < controlValueMax)
			textbox.setText(String.valueOf(defauleNUM));
		else
			textbox.setText(String.valueOf(controlValueMin));
	}

	private void setEVENT(final JButton[] Buttons) throws NumberFormatException{
		// Buttons[0] is the decrement button and Buttons[1] the increment button.
		Buttons[0].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// 如textbox內容 不等於 最小值 且 textbox內容 大於 最小值
					if (Double.parseDouble(textbox.getText()) != controlValueMin && Double.parseDouble(textbox.getText()) > controlValueMin) {
						int A;
						try {
							// Integer text steps down by one, so "5" becomes 4. Decimal text fails
							// parseInt and is only truncated, so "5.7" becomes 5 with no further
							// step.
							A = Integer.parseInt(textbox.getText()) - 1;
						}catch(Exception ex){
							A = (int) Double.parseDouble(textbox.getText());
						}
						textbox.setText(String.valueOf(A));
					} else
						textbox.setText(String.valueOf(controlValueMin));
				} catch (NumberFormatException NE) {
					// Empty or non-numeric text resets to the minimum.
					textbox.setText(String.valueOf(controlValueMin));
				}
				// setText is checked by the document listener, which sets error_code and runs the
				// listener once.
			}
		});

		Buttons[1].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if (Double.parseDouble(textbox.getText()) != controlValueMax && Double.parseDouble(textbox.getText()) < controlValueMax) {
						// The value is truncated before the step, so "5.7" becomes 6. A value at
						// or above the maximum snaps to the maximum.
						int A = (int) Double.parseDouble(textbox.getText());
						textbox.setText(String.valueOf(A + 1));
					} else
						textbox.setText(String.valueOf(controlValueMax));
				} catch (NumberFormatException NE) {
					// Unparseable text resets to the minimum here too, not to the maximum.
					textbox.setText(String.valueOf(controlValueMin));
				}
			}
		});
		TextboxTooltip(1);
	}

	private void setMOUSEEVENT(final  KButton Buttons)
	{
		//動畫
		Buttons.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e)
			{
				Buttons.MOUSE_move=true;
			}
			public void mouseReleased(MouseEvent e)
			{
				Buttons.MOUSE_move=false;	
			}		
		});	
		// Only this call repaints. The listeners only flip the flag, which takes effect the next
		// time the button paints.
		Buttons.repaint();	
	}


	private void setEVENT(final JTextField _textbox ) {
		_textbox.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void insertUpdate(DocumentEvent e) {
				// Only changes to this field's own document are checked.
				if (e.getDocument() == _textbox.getDocument()) {
					try {
						Document doc = e.getDocument();
						String str = doc.getText(0, doc.getLength());
						try {

							// Both bounds are inclusive here, as in setValue.
							if ((Double.parseDouble(str) > controlValueMax) || (Double.parseDouble(str) < controlValueMin)) {
								_textbox.setForeground(Color.RED);
								error_code = 0;
								TextboxTooltip(0);
							} else {
								_textbox.setForeground(Color.black);
								error_code = 1;
								TextboxTooltip(1);
							}
						} catch (Exception ex) {
							_textbox.setForeground(Color.RED);
							error_code = 0;
							TextboxTooltip(0);
						}
					} catch (Exception ex) {
						ex.getMessage();
					} finally {
						// Runs after every checked change. When setText replaces text, the removal
						// is reported first on empty text, which sets error_code to 0 and skips
						// the event until the insert is checked.
						set_KnumberBoxAction_EVENT( knumberBoxAction_event);
					}

				}
			}
			
			@Override
			public void removeUpdate(DocumentEvent e) { insertUpdate(e); }

			@Override
			public void changedUpdate(DocumentEvent e) {}	
		});
	}
	
	@Override
	public void setLocation(int X, int Y) {
		super.setLocation(X, Y);
	}

	@Override
	public void setLocation(KPoint point) {
		setLocation( point.getPoint_x(), point.getPoint_y());
	}
	
	@Override
	public void AddTo(Container c) {
		c.add(this);
	}

	public void AddTo(JPanel p) {
		p.add(this);
	}
	

	public int getError_code() {
		return this.error_code;
	}

	/**
	 * Text that passes the bounds check but holds a decimal, such as "2.5", makes parseInt throw
	 * NumberFormatException instead of KValueError.
	 */
	public int getValue() throws KValueError {
		if (getError_code() == 0)
			throw new KValueError();
		else
			return Integer.parseInt(textbox.getText());
	}

	public double getValue2Double() throws KValueError {
		if (getError_code() == 0)
			throw new KValueError();
		else
			return Double.parseDouble(textbox.getText());
	}

	/**
	 * Converts the value through K_DOUBLE and K_ModeBusTransfer_HexFloatPointNumber and returns
	 * that object's int array.
	 */
	public int[] getValue2Double_ModeBusStyle() throws KValueError {
		if (getError_code() == 0)
			throw new KValueError();
		else {
			K_DOUBLE k_double=K_DOUBLE.value(Double.parseDouble(textbox.getText()));
			K_ModeBusTransfer_HexFloatPointNumber kmh=K_ModeBusTransfer_HexFloatPointNumber.creat(k_double);
			return kmh.getNumber();
		}
			
	}
	
	/**
	 * Bounds are inclusive: a value outside them is replaced by the minimum.
	 */
	public void setValue(int value)
	{
		if (value >= controlValueMin && value <= controlValueMax)
			textbox.setText(String.valueOf(value));
		else
			textbox.setText(String.valueOf(controlValueMin));
	}
	
	public void setValue(double value)
	{
		// Both bounds are inclusive. String.valueOf writes 3.0 as "3.0", which still passes the
		// listener's check.
		if (value < controlValueMin || value > controlValueMax)
			textbox.setText(String.valueOf(controlValueMin));
		else
			textbox.setText(String.valueOf(value));
	}

	private void TextboxTooltip(int _KOption) {
		String msg="";
		if (tooltipsVisible)
		{
            // Code 0 builds the error text, including the current text, and code 1 builds the
            // plain range hint. Any other code leaves msg as initialised.
            switch (_KOption)
			{
			// =======================================	
			case 0:
				msg = String.format(
				"請輸入數值，最大為：%d 最小為：%d   [錯誤] '%s' 不是有效的值", this.controlValueMax, this.controlValueMin,textbox.getText());
				break;
			// =======================================	
			case 1:
				msg = String.format(
				"請輸入數值，最大為：%d 最小為：%d", this.controlValueMax, this.controlValueMin);
				break;
			}
            textbox.setToolTipText(msg);
		}
        else
		{
            // Turning tooltips off takes effect only on the next call here, which happens on the
            // next text change.
            textbox.setToolTipText(null);
		}
	}

	public int getControlValueMax() {
		return controlValueMax;
	}

	public int getControlValueMin() {
		return controlValueMin;
	}

	/**
	 * The order of the bounds is not checked, and the current text is not re-checked. Text of
	 * "900" keeps error_code 1 after the maximum drops to 500, until the text changes.
	 */
	public void setControlValue(int Min, int Max) {
		this.controlValueMin = Min;
		this.controlValueMax = Max;
	}
	
	public void setControlValue_Min(int value)
	{
		setControlValue( value, controlValueMax);
	}
	
	public void setControlValue_Max(int value)
	{
		setControlValue( controlValueMin, value);
	}
	
	@Override
	public void setVisible(boolean isvisible)
	{
		super.setVisible(isvisible);
	}
	
	
	//===========================================================
	public void setTooltipsVisible(boolean isvisible)
	{
		this.tooltipsVisible=isvisible;
	}
	
	//====================================================================
	public KnumberBoxAction_EVENT knumberBoxAction_event=()->{};
	
	/**
	 * Runs the given event at once when the text is valid and does not store it. The document
	 * listener passes the public knumberBoxAction_event field on each change.
	 */
	public void set_KnumberBoxAction_EVENT(KnumberBoxAction_EVENT event)
	{
		if(error_code==1) event.EVENT();
	}
}
