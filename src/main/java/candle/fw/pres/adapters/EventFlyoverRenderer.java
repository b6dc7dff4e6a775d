package candle.fw.pres.adapters;

import candle.fw.model.PBased;
import candle.fw.pres.Context;
import candle.fw.pres.Navigator;
import candle.fw.pres.SGraphContext;
import candle.kjr.swing.MultiLineToolTip;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Sequence;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;

/**
 * Renders the event flyover of a navigator node: the situation events open
 * on the node, as the text of a tool tip. The tool tip closes the flyover
 * when clicked and lists the events in a popup menu on the popup trigger.
 */
public class EventFlyoverRenderer
{
	static Unit unit = null;

	static
	{
		unit = new Unit("EventFlyoverRenderer", "candle.fw.pres.adapters", "1.2");
	}

	/** What shows the flyover window, told when the tool tip closes it. */
	public interface Manager
	{
		void hideEventWindow();

		void closeEventWindow();
	}

	private Navigator navigator;
	private Component component;
	private Manager manager;
	/**
	 * The events of the last getToolTipText, which the popup menu lists.
	 */
	private Sequence events;

	public EventFlyoverRenderer()
	{
	}

	public void setNavigator(Navigator navigator)
	{
		this.navigator = navigator;
	}

	public void setComponent(Component component)
	{
		this.component = component;
	}

	public void setEventFlyoverManager(Manager manager)
	{
		this.manager = manager;
	}

	/**
	 * The text of the flyover of the node: its name, then a line per open
	 * event; null when the node has no events.
	 */
	public String getToolTipText(PBased node)
	{
		Function f = unit.entry(entryOf.Public, "getToolTipText(PBased)");
		// These are reset first, so a node without events never shows another node's events.
		events = null;
		Context context = (navigator == null) ? null : navigator.getCurrentContext();
		// Only an SGraphContext supplies event state.
		if ((node != null) && (context instanceof SGraphContext))
			events = ((SGraphContext)context).getCurrentEventState(node.getProperty("-1020"));
		if ((events == null) || (events.size() == 0))
			return (String)f.exitFunction(null);
		// String.valueOf shows "null" for a node without a name.
		StringBuffer sb = new StringBuffer(String.valueOf(node.getProperty("-1022")));
		for (Enumeration e = events.elements(); e.hasMoreElements();)
			sb.append('\n').append(eventText(e.nextElement()));
		return (String)f.exitFunction(sb.toString());
	}

	private static String eventText(Object event)
	{
		return (event instanceof PBased) ? String.valueOf(((PBased)event).getProperty("-1022")) : String.valueOf(event);
	}

	public JToolTip makeToolTip()
	{
		return new EventFlyoverToolTip();
	}

	/** The flyover tool tip. */
	class EventFlyoverToolTip extends MultiLineToolTip
	{
		EventFlyoverToolTip()
		{
			super(64);
			if (component != null)
				setFont(component.getFont());
			addMouseListener(new ToolTipMouseListener());
		}

		/** Closes the flyover on a click, lists the events on the popup trigger. */
		class ToolTipMouseListener extends MouseAdapter
		{
			public void mousePressed(MouseEvent e)
			{
				// The popup trigger comes on press on some platforms and on release on others, so
				// both are checked.
				if (e.isPopupTrigger())
					showEvents(e);
			}

			public void mouseReleased(MouseEvent e)
			{
				if (e.isPopupTrigger())
					showEvents(e);
			}

			public void mouseClicked(MouseEvent e)
			{
				// A left click closes the flyover through its manager, if one is set.
				if (SwingUtilities.isLeftMouseButton(e) && (manager != null))
					manager.closeEventWindow();
			}

			private void showEvents(MouseEvent e)
			{
				if (events == null)
					return;
				JPopupMenu popup = new JPopupMenu();
				for (Enumeration en = events.elements(); en.hasMoreElements();)
				{
					JMenuItem item = new JMenuItem(eventText(en.nextElement()));
					// The items are disabled because the menu only lists the events.
					item.setEnabled(false);
					popup.add(item);
				}
				popup.addPopupMenuListener(new EventFlyoverRendererClosure(this, popup, null));
				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		}
	}
}
