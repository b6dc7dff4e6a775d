/*
 * Stand-in for the maker's Swing library (candle.kjr.swing), which can't be had:
 * called members only. A status bar of two areas: 0 on the left (taking the room
 * left over) and 1 on the right. Each component sits in a slot, whose handle
 * addComponent returns, to size it with setSlotSize.
 */
package candle.kjr.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class StatusBar extends JPanel
{
	private final JPanel[] areas = {new JPanel(), new JPanel()};

	public StatusBar()
	{
		super(new BorderLayout());
		for (JPanel area : areas)
			area.setLayout(new BoxLayout(area, BoxLayout.X_AXIS));
		add(areas[0], BorderLayout.CENTER);
		add(areas[1], BorderLayout.EAST);
	}

	/** adds the component at the end of the area; returns its slot */
	public Object addComponent(Component c, int area)
	{
		return addComponent(c, area, -1);
	}

	/** adds the component at the position in the area (-1: at the end); returns its slot */
	public Object addComponent(Component c, int area, int position)
	{
		JPanel slot = new JPanel(new BorderLayout());
		slot.setOpaque(false);
		slot.add(c, BorderLayout.CENTER);
		areas[area].add(slot, Math.min(position, areas[area].getComponentCount()));
		areas[area].revalidate();
		return slot;
	}

	/** the slot holding the component in the area, or null */
	public Object findComponent(Component c, int area)
	{
		for (Component slot : areas[area].getComponents())
			if (((JPanel)slot).getComponent(0) == c)
				return slot;
		return null;
	}

	public void removeComponent(Component c, int area)
	{
		Object slot = findComponent(c, area);
		if (slot != null)
			{
			areas[area].remove((Component)slot);
			areas[area].revalidate();
			areas[area].repaint();
			}
	}

	/** sizes a slot; a weight above 0 lets it grow with the bar */
	public void setSlotSize(Object slot, Dimension size, int weight)
	{
		JPanel s = (JPanel)slot;
		s.setPreferredSize(size);
		s.setMinimumSize(size);
		s.setMaximumSize(weight > 0 ? new Dimension(Short.MAX_VALUE, size.height) : size);
		s.revalidate();
	}

	public void cleanup()
	{
		for (JPanel area : areas)
			area.removeAll();
	}
}
