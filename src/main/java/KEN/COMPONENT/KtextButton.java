/*
 * Keeps its own Text field in place of JButton's label. The overridden setText and getText read
 * and write only that field, and paint draws it centred over a rounded fill. A mouse listener sets
 * MOUSE_move on press and clears it on release, then calls the empty hooks set_mousePressed_EVENT
 * and set_mouseReleased_EVENT, which subclasses override to react.
 */
package KEN.COMPONENT;

import KEN.TOOL.KOption;
import KEN.TOOL.KPoint;

import java.awt.Color;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/**
 * Button that paints its own rounded background and centred text; the style picks colours, and any
 * style other than MAINSTYLE, SECONDARYSTYLE or HIDESTYLE uses the MAINSTYLE colours.
 */
public class KtextButton extends JButton implements Kcomponent,KOption {

	private String Text="";
	private int theStyle=MAINSTYLE;
	public boolean MOUSE_move = false;
	public KtextButton()
	{
		MOUSEEVENT();
	}
	
	public KtextButton(String text)
	{
		this.Text=text;
		// This calls the overridden setText, so the text is stored and a repaint is requested.
		// JButton's own label is never set.
		this.setText(this.Text);
		MOUSEEVENT();
	}
	
	@Override
	public void paint(Graphics g)
	{
		Graphics2D g2d = (Graphics2D)g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);	
		if (MOUSE_move)
	    {
	      // A press picks the darker shade of each style.
	      switch (theStyle)
		  {
	      case MAINSTYLE:	g2d.setColor(new Color(  0,118,161));break;
	      case SECONDARYSTYLE:	g2d.setColor(Color.gray);  		break;
	      case HIDESTYLE:	g2d.setColor(new Color(210,210,210));break;
	      default:	g2d.setColor(new Color(  0,118,161));break;
		  }
	    }
	    else 
	    {
	      switch (theStyle)
		  {
	      case MAINSTYLE: g2d.setColor(new Color(  0,142,204));	break;
	      case SECONDARYSTYLE: g2d.setColor(Color.lightGray);  		break;
	      // The alpha of 0 makes the background fully transparent for HIDESTYLE when not pressed.
	      case HIDESTYLE: g2d.setColor(new Color(189,189,189,0));	break;
	      default: g2d.setColor(new Color(  0,142,204));	break;
		  }
	    }
		
		g2d.fillRoundRect(0, 0, super.getWidth(), super.getHeight(), 12, 12);

	    // White text only on the blue MAINSTYLE; every other style uses dark grey.
	    if(theStyle==MAINSTYLE) g2d.setColor(Color.white);  else g2d.setColor(Color.darkGray);
	    drawCenterString(Text, super.getWidth(), super.getHeight(), g2d);
	}
	
//取 drawCenterString(傳入字串)
	private void drawCenterString(String s, int w, int h,Graphics2D g2d)
	{
	 FontMetrics fm = g2d.getFontMetrics();
     // The string is centred horizontally: with w = 100 and a string width of 40, x is 30.
     int x = (w - fm.stringWidth(s)) / 2;
     // Centres the ascent-plus-descent box vertically. With h = 30, ascent 12 and descent 3, y =
     // 12 + (30 - 15) / 2 = 19.
     int y = fm.getAscent() + (h - (fm.getAscent() + fm.getDescent())) / 2;
     g2d.drawString(s, x, y);
	}
	
	
	private void MOUSEEVENT() {
		addMouseListener(new MouseAdapter() {
			//Button
			public void mousePressed(MouseEvent e)
			{
				MOUSE_move=true;
				// The hook runs after the flag is set, so an override sees the pressed state.
				set_mousePressed_EVENT();
			}
			
			public void mouseReleased(MouseEvent e)
			{
				MOUSE_move=false;
				set_mouseReleased_EVENT();
			}
			
		});
	}
	/**
	*   Kstyle 
	*/
	public void setStyle(int _KOption)
	{
		// Nothing repaints here, so the new style shows on the next paint.
		theStyle=_KOption;
	}
	
	@Override
	public void setText(String text)
	{
		this.Text=text;
		repaint();
	}
	
	@Override
	public String getText()
	{
		return this.Text;
	}
	

	@Override
	public void AddTo(Container c)
	{
		c.add(this);
	}
	
	
	public void setLocation(KPoint point) {
		setLocation( point.getPoint_x(), point.getPoint_y());
	}
	
	
	/**
	 * Empty hooks for subclasses to override. They are called from the mouse listener on each
	 * press and each release.
	 */
	public void set_mousePressed_EVENT()
	{
		
	}

	public void set_mouseReleased_EVENT()
	{
		
	}
	
}
