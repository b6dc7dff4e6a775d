/*
 * Stand-in for the ILOG JViews class ilog.views.IlvManagerView, which can't be had: a Swing
 * component drawing the graphics of a grapher through its transformer. Mouse events over a
 * selectable graphic that has an object interactor go to that interactor.
 */
package ilog.views;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.JComponent;

public class IlvManagerView extends JComponent implements IlvObjectInteractorContext
{
	private final IlvGrapher manager;
	private IlvTransformer transformer = new IlvTransformer();

	public IlvManagerView(IlvGrapher manager)
	{
		this.manager = manager;
		MouseAdapter dispatcher = new MouseAdapter()
		{
			public void mousePressed(MouseEvent e) { dispatch(e); }

			public void mouseReleased(MouseEvent e) { dispatch(e); }

			public void mouseClicked(MouseEvent e) { dispatch(e); }

			public void mouseMoved(MouseEvent e) { dispatch(e); }

			public void mouseDragged(MouseEvent e) { dispatch(e); }
		};
		addMouseListener(dispatcher);
		addMouseMotionListener(dispatcher);
	}

	public IlvGrapher getManager()
	{
		return manager;
	}

	public IlvTransformer getTransformer()
	{
		return transformer;
	}

	public void setTransformer(IlvTransformer transformer)
	{
		this.transformer = transformer;
		repaint();
	}

	/** Scales (at most twice) and moves the content to fill the view, keeping its proportions and
	    leaving room about it for what is drawn beside the graphics (their labels). */
	public void fitTransformerToContent()
	{
		Vector objects = manager.getObjects();
		Rectangle2D all = null;
		for (int i = 0; i < objects.size(); i++)
		{
			IlvRect r = ((IlvGraphic)objects.elementAt(i)).boundingBox(null);
			if (all == null) all = (Rectangle2D)r.clone();
			else all.add(r);
		}
		if (all == null || getWidth() <= 0 || getHeight() <= 0) return;
		double scale = Math.min(2, Math.min((getWidth() - 120) / Math.max(all.getWidth(), 1),
			(getHeight() - 60) / Math.max(all.getHeight(), 1)));
		IlvTransformer t = new IlvTransformer();
		t.translate((getWidth() - all.getWidth() * scale) / 2, (getHeight() - all.getHeight() * scale) / 2);
		t.scale(scale, scale);
		t.translate(-all.getX(), -all.getY());
		setTransformer(t);
	}

	protected void paintComponent(Graphics g)
	{
		Graphics2D g2 = (Graphics2D)g;
		g2.setColor(getBackground() != null ? getBackground() : java.awt.Color.white);
		g2.fillRect(0, 0, getWidth(), getHeight());
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		Vector objects = manager.getObjects();
		for (int i = 0; i < objects.size(); i++)
		{
			((IlvGraphic)objects.elementAt(i)).draw(g2, transformer);
		}
	}

	/** Gives the event to the interactor of the topmost selectable graphic under the mouse. */
	private void dispatch(MouseEvent e)
	{
		Vector objects = manager.getObjects();
		for (int i = objects.size() - 1; i >= 0; i--)
		{
			IlvGraphic obj = (IlvGraphic)objects.elementAt(i);
			if (manager.isSelectable(obj) && obj.boundingBox(transformer).inside(e.getX(), e.getY()))
			{
				if (obj.getObjectInteractor() != null) obj.getObjectInteractor().processEvent(obj, e, this);
				return;
			}
		}
	}
}
