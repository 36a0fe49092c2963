/*
 * Paints a round button: the fill is gray while MOUSE_move is set and light gray otherwise, with a
 * white plus drawn when IS_p is true and a white minus when false. MOUSE_move is public so that
 * mouse listeners set outside this class, as in KnumberBox, can change it.
 */
package KEN.COMPONENT;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

class KButton extends JButton {
	public boolean MOUSE_move = false;
	private boolean IS_p;

	@Override
	public void paint(Graphics g) {
		
		Graphics2D g2d = (Graphics2D)g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);	
		if (MOUSE_move)g2d.setColor(Color.GRAY);else g2d.setColor(Color.LIGHT_GRAY);
		g2d.fillOval(0, 0, super.getWidth(), super.getHeight());
		g2d.setColor(Color.WHITE);
		g2d.setStroke(new BasicStroke(2));
		// Each stroke stops 7 pixels short of the edges, so a 20x20 button gets lines from 7 to
		// 13.
		int border_dis=7;
		if (IS_p)
		{
		g2d.drawLine(border_dis, super.getHeight()/2, super.getWidth()-border_dis, super.getHeight()/2);
		g2d.drawLine(super.getWidth()/2, border_dis, super.getWidth()/2, super.getHeight()-border_dis);
		}
		else
		{
			g2d.drawLine(border_dis, super.getHeight()/2, super.getWidth()-border_dis, super.getHeight()/2);
		}
	}
	
	public KButton(String name,boolean is_p)
	{
		super(name);
		IS_p=is_p;
	}
}
