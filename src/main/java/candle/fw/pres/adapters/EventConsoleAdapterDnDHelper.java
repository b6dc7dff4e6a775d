package candle.fw.pres.adapters;

import candle.fw.model.PBased;
import candle.fw.pres.AdapterDnDHelper;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Typed;

import java.awt.dnd.DropTargetDropEvent;

/**
 * Drops on the event console: a navigator item dropped on it becomes the
 * item whose events the console shows.
 */
public class EventConsoleAdapterDnDHelper extends AdapterDnDHelper
{
	static Unit unit = null;

	static
	{
		unit = new Unit("EventConsoleAdapterDnDHelper", "candle.fw.pres.adapters", "1.2");
	}

	EventConsoleAdapterDnDHelper(EventConsoleAdapter adapter, boolean dragEnabled, int dragActions,
		boolean dropEnabled, int dropActions)
	{
		super(adapter, dragEnabled, dragActions, dropEnabled, dropActions);
	}

	/** The first navigator item dropped (not an event, dummy, error or more node) filters the console. */
	public void drop(DropTargetDropEvent event)
	{
		Function f = unit.entry(entryOf.Restricted, "drop(DropTargetDropEvent)");
		Object[] objects = (transferable == null) ? null : transferable.getData();
		PBased item = null;
		// The loop stops at the first item that qualifies; later objects are ignored.
		for (int i = 0; (objects != null) && (i < objects.length) && (item == null); i++)
		{
			Object o = objects[i];
			// Events and the tree's placeholder nodes (dummy, error, more) cannot filter the
			// console.
			if ((o instanceof PBased) && !((o instanceof Typed) && "EVENT".equals(((Typed)o).getType()))
				&& !TreeAdapter.isDummyNode(o) && !TreeAdapter.isErrorNode(o) && !TreeAdapter.isMoreNode(o))
				item = (PBased)o;
		}
		if (item != null)
		{
			((EventConsoleAdapter)adapter).setNavFilter((String)item.getProperty("-1020"), (String)item.getProperty("-1022"));
			event.acceptDrop(event.getDropAction());
			event.dropComplete(true);
			// The drop is finished here, so the held transfer data is let go.
			transferable = null;
		}
		else
			super.drop(event);
		f.exit();
	}
}
