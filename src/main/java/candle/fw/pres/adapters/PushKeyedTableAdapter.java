package candle.fw.pres.adapters;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedTable;
import candle.fw.pres.AdapterDnDHelper;
import candle.fw.pres.Context;
import candle.fw.pres.ContextGroup;
import candle.fw.pres.KeyedContext;
import candle.fw.pres.PushKeyedContext;
import candle.fw.pres.ResImage;
import candle.fw.util.FailedOperationException;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * A table view of a keyed context whose rows are pushed to it (the events
 * of the event console): the rows shown are kept in a cache model that the
 * pushes update, rather than being restored from a request each time.
 */
public class PushKeyedTableAdapter extends TableAdapter
{
	static Unit unit = null;

	static
	{
		unit = new Unit("PushKeyedTableAdapter", "candle.fw.pres.adapters", "1.2");
	}

	/** the rows shown; null until the first rows arrive or after clearCache */
	protected PBasedModel cacheModel = null;

	/** the keys of the rows shown expanded */
	protected Vector expandedEvents = new Vector();

	/** whether pushed rows flow into the view (false while the user rearranges it) */
	protected boolean eventFlowRows = false;

	/** the context the rows are pushed by */
	protected KeyedContext keyedContext = null;

	protected AdapterDnDHelper dndHelper = null;

	private Hashtable icons = new Hashtable();

	public PushKeyedTableAdapter()
	{
		super();
	}

	/**
	 * Makes the PushKeyedContext of the group for this adapter.
	 */
	public Context makeContext(ContextGroup group)
	{
		Function f = unit.entry(entryOf.Public, "makeContext(ContextGroup)");
		return (Context)f.exitFunction(new PushKeyedContext(group, this));
	}

	public void setContext(Context newContext)
	{
		super.setContext(newContext);
		keyedContext = (newContext instanceof KeyedContext) ? (KeyedContext)newContext : null;
		// the initial state of a context without a request of its own is the one of this adapter
		if ((keyedContext != null) && (keyedContext.getModelRequest() == null))
			resetModelRequest();
	}

	/**
	 * The model to show of the rows given; all of them here, subclasses
	 * narrow them down.
	 */
	public PBasedModel filterModel(PBasedModel model) throws FailedOperationException
	{
		return model;
	}

	/** The request this adapter makes for its context; the context's own when null. */
	public PBasedRequest createModelRequest()
	{
		// With null, resetModelRequest leaves the context's request as it is.
		return null;
	}

	/**
	 * Gives the context the request of this adapter again.
	 */
	public void resetModelRequest()
	{
		Function f = unit.entry(entryOf.Public, "resetModelRequest()");
		Context context = getContext();
		PBasedRequest request = createModelRequest();
		if ((context != null) && (request != null))
			context.setModelRequest(request);
		f.exit();
	}

	/**
	 * Takes the state (its properties) into the adapter and shows it.
	 */
	public void setState(MutablePBased state)
	{
		Function f = unit.entry(entryOf.Public, "setState(MutablePBased)");
		// Properties are copied only from a different, non-null state. Names missing from it keep
		// their values, and the view is updated in every case.
		if ((state != null) && (state != getState()))
		{
			for (Enumeration e = state.propertyNames(); e.hasMoreElements();)
			{
				String name = (String)e.nextElement();
				putProperty(name, state.getProperty(name));
			}
		}
		updateComponentFromState();
		f.exit();
	}

	/** Forgets the rows shown; the next refresh asks the context for all rows. */
	public void clearCache()
	{
		cacheModel = null;
	}

	/**
	 * Takes the rows of the event of the object (an event console row) out of
	 * the rows shown: they come as deleted ("-1017") rows of their ids.
	 */
	public void hideObject(Object o)
	{
		Function f = unit.entry(entryOf.Public, "hideObject(Object)");
		// Nothing is hidden before rows have arrived, or after clearCache.
		if ((o instanceof PBased) && (cacheModel instanceof PBasedTable))
		{
			PBasedTable shown = (PBasedTable)cacheModel;
			// The table passed on holds only deletion rows, one per matching row. Each carries the
			// matching row's "-13026" and "-1025" and the flag "-1017".
			PBasedTable hidden = new PBasedTable(shown.getColumns());
			for (int i = 0; i < shown.getRowCount(); i++)
			{
				PBased row = (PBased)shown.getRow(i);
				if (KeyedContext.isRowOf(row, (PBased)o))
				{
					PBasedArray deleted = new PBasedArray();
					deleted.putProperty("-13026", row.getProperty("-13026"));
					deleted.putProperty("-1025", row.getProperty("-1025"));
					deleted.putProperty("-1017", Boolean.TRUE);
					hidden.addRow(deleted);
				}
			}
			updateComponentFromModel(hidden);
		}
		f.exit();
	}

	/** The number of rows shown. */
	public int getCacheEventCount()
	{
		return (cacheModel instanceof PBasedTable) ? ((PBasedTable)cacheModel).getRowCount() : 0;
	}

	/** The icon of the image resource, made once. */
	protected ImageIcon getImageIcon(String key)
	{
		// Icons are kept per key until cleanup clears them. The key must not be null, since a
		// Hashtable refuses null keys.
		ImageIcon icon = (ImageIcon)icons.get(key);
		if (icon == null)
		{
			icon = new ImageIcon(ResImage.getImage(key));
			icons.put(key, icon);
		}
		return icon;
	}

	/** Traces the rows and the expanded rows shown. */
	protected void dumpCurrencies()
	{
		Function f = unit.entry(entryOf.Private, "dumpCurrencies()");
		// The text is built only when detail tracing is on.
		if (f.isTracing(classOf.Detail))
		{
			f.print("Adapter " + adapterID + " context: " + keyedContext + ", rows: " + getCacheEventCount()
				+ ", expanded: " + expandedEvents + ", rows flowing: " + eventFlowRows);
		}
		f.exit();
	}

	/** Header clicks sort through tableHeader_mouseClicked. */
	protected void sortColumn_mouseClicked(MouseEvent e)
	{
		// Header clicks are routed through tableHeader_mouseClicked, so a subclass overriding that
		// method changes sorting.
		tableHeader_mouseClicked(e);
	}

	/** Sorts by the column whose header was clicked. */
	protected void tableHeader_mouseClicked(MouseEvent e)
	{
		// This must call super's method: calling sortColumn_mouseClicked of this class would
		// recurse without end.
		super.sortColumn_mouseClicked(e);
	}

	public void cleanup()
	{
		super.cleanup();
		cacheModel = null;
		expandedEvents.removeAllElements();
		keyedContext = null;
		dndHelper = null;
		icons.clear();
	}
}
