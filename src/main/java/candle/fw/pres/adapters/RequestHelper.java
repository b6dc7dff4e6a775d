package candle.fw.pres.adapters;

import candle.fw.model.Attribute;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedTable;
import candle.fw.pres.Context;
import candle.fw.pres.PresentationAdapter;
import candle.fw.pres.ResString;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.util.Enumeration;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * Keeps the request of a table or chart view in view: its tool bar tells
 * whether the rows shown are the current ones or short term history, and
 * for history its interval (the history interval of the view, "-3005").
 * A request asks for history when it carries the time span constraint
 * "TIMESPAN"; the history rows then have the recording time column.
 */
public class RequestHelper
{
	static Unit unit = null;

	static
	{
		unit = new Unit("RequestHelper", "candle.fw.pres.adapters", "1.2");
	}

	/** the constraint of a history request: the time span, in minutes */
	static final String TIME_SPAN = "TIMESPAN";

	private PresentationAdapter adapter;
	private int historyInterval;
	private JScrollPane scrollPane;
	private ToolBarAdapter toolBar;
	private JLabel requestLabel;

	public RequestHelper(PresentationAdapter adapter, int historyInterval)
	{
		this.adapter = adapter;
		this.historyInterval = historyInterval;
	}

	/** The id of the recording time column of history rows. */
	public static String getDefaultColumnItem()
	{
		return "WRITETIME";
	}

	/** The name of the recording time column of history rows. */
	public static String getDefaultColumnName()
	{
		return ResString.getString("KFW0129");
	}

	/**
	 * The recording time column of the table when the request asks for
	 * history, else null.
	 */
	public static Attribute getAttributeForHistoryQuery(PBasedRequest request, PBasedTable table)
	{
		Function f = unit.entry(entryOf.Public, "getAttributeForHistoryQuery(PBasedRequest,PBasedTable)");
		Attribute found = null;
		// A null request, a null table, or a request without TIMESPAN gives null without looking
		// at the columns.
		if ((request != null) && (table != null) && (request.getConstraint(TIME_SPAN) != null))
		{
			// The first column whose "-1020" name maps to WRITETIME wins. That property must be a
			// String, or the cast fails.
			for (Enumeration e = table.columnElements(); e.hasMoreElements() && (found == null);)
			{
				Object column = e.nextElement();
				if ((column instanceof Attribute) && getDefaultColumnItem().equals(
					ChartUtility.getColumnName((String)((Attribute)column).getProperty("-1020"))))
					found = (Attribute)column;
			}
		}
		return (Attribute)f.exitFunction(found);
	}

	/** The scroll pane of the view, whose tool tip names the request too. */
	public void setScrollPane(JScrollPane scrollPane)
	{
		this.scrollPane = scrollPane;
	}

	/**
	 * The tool bar of the view: the label of its request.
	 */
	public ToolBarAdapter buildToolBar()
	{
		Function f = unit.entry(entryOf.Public, "buildToolBar()");
		// The tool bar is made once; later calls return the same one.
		if (toolBar == null)
		{
			toolBar = new ToolBarAdapter(adapter.getAppContext());
			// A single space stands for no text here. updateComponentFromModel writes the same
			// space and trims it before setting the tool tip.
			requestLabel = new JLabel(" ");
			toolBar.addComponent(requestLabel);
		}
		return (ToolBarAdapter)f.exitFunction(toolBar);
	}

	/**
	 * Shows what the request of the view's context asks for the model; with
	 * no model the label is cleared.
	 */
	public void updateComponentFromModel(PBasedTable model)
	{
		Function f = unit.entry(entryOf.Public, "updateComponentFromModel(PBasedTable)");
		String text = " ";
		if (model != null)
		{
			Context context = adapter.getContext();
			PBasedRequest request = (context == null) ? null : context.getModelRequest();
			if (getAttributeForHistoryQuery(request, model) != null)
			{
				text = ResString.getString("KFW0124");
				// The interval is added only when positive: 15 gives the history text followed by
				// " (15)".
				if (historyInterval > 0)
					text = text + " (" + historyInterval + ")";
			}
		}
		// Before buildToolBar there is no label, and only the scroll pane's tool tip is updated.
		if (requestLabel != null)
			requestLabel.setText(text);
		if (scrollPane != null)
			scrollPane.setToolTipText(text.trim().length() == 0 ? null : text);
		f.exit();
	}

	public void cleanup()
	{
		if (toolBar != null)
			toolBar.cleanup();
		toolBar = null;
		requestLabel = null;
		scrollPane = null;
		adapter = null;
	}
}
