package KEN.COMPONENT;

import KEN.TOOL.KOption;
import KEN.TOOL.KPoint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * Panel with a null layout that draws its frame and title on an inner panel covering its whole
 * area.
 */
public class KPANEL extends JPanel implements Kcomponent,KOption,KMoveInto  {
	private JPanel group;
	private int style;
	private String title = "Title";
	
	public KPANEL(int koption)
	{
		super.setLayout(null);	
		int i;
		// Only MAINSTYLE, SECONDARYSTYLE and ORINGINALSTYLE are drawn; any other option falls back to
		// ORINGINALSTYLE.
		switch(koption)
		{
		//=======================================
		case MAINSTYLE:
			i=MAINSTYLE;
			break;
		//=======================================
		case SECONDARYSTYLE:
			i=SECONDARYSTYLE;
			break;
		//=======================================
		case ORINGINALSTYLE:
			i=ORINGINALSTYLE;
			break;
		//=======================================
			default:
				i=ORINGINALSTYLE;
		}
		
		style=i;
		
		// ===================================================================
		//內部嵌板，用於重繪
		group = new JPanel(){
		@Override
		public void paint(Graphics g)
		{
			Graphics2D g2d = (Graphics2D) g;
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			StyleFactory(g2d,style);
		}
		};
		// group is the first child, so components added later through MoveInto sit above it and
		// are painted over the frame.
		super.add(group);
		// Runs once group is assigned, so the inner panel starts with the same size.
		setBounds(10, 10, 200, 400);
	}
	
	public void setTitle(String text)
	{
		this.title = text;
		// Only the inner panel draws the title, so that is the one repainted.
		group.repaint();
	}
	

	@Override
	public void AddTo(Container c) {
		c.add(this);
	}
	
	@Override
	public void setLocation(KPoint point) {
		setLocation( point.getPoint_x(), point.getPoint_y());
	}
	
	
	@Override
	public void MoveInto(Component components) {
		add(components);
	}
	
	@Override
	public void setBounds(int x,int y,int width,int height)
	{
		super.setBounds(x, y, width, height);
		// Keeps the inner panel the same size as this panel so the frame follows any resize.
		if (group!=null)group.setBounds(0, 0, width, height);
	}
	
	/**
	 * 繪圖工廠
	 * @param g2d
	 * @param kOption
	 */
	private void StyleFactory(Graphics2D g2d,int kOption)
	{
		g2d.setColor(Color.LIGHT_GRAY);
		g2d.setStroke(new BasicStroke(1));
		Font font;
		
		// MAINSTYLE puts a large bold title inside the frame, SECONDARYSTYLE a small title above a
		// frame that starts at y=22, and ORINGINALSTYLE a frame with no title.
		switch (kOption) {
		//=======================================
		case MAINSTYLE:
			g2d.drawRoundRect(4, 4, super.getWidth()-6, super.getHeight()-8, 20, 20);
			font = new Font("新細明體",Font.BOLD,24);
			g2d.setFont(font);
			g2d.setColor(Color.black);
			g2d.drawString(title, 19, 39);
			break;
		//=======================================	
		case SECONDARYSTYLE:
			g2d.drawRoundRect(4, 22, super.getWidth()-6, super.getHeight()-25, 10, 10);
			font = new Font("新細明體",Font.PLAIN,12);
			g2d.setFont(font);
			g2d.setColor(Color.darkGray);
			g2d.drawString(title, 4, 17);
			break;	
		//=======================================
		case ORINGINALSTYLE:
			g2d.drawRoundRect(4, 4, super.getWidth()-6, super.getHeight()-8, 20, 20);
			g2d=null;
			break;
		}	
	}
}
