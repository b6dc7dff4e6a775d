/*
 * Presents a PBasedTable model as a JCChart inside a scroll pane and panel, and keeps the chart in
 * step with a property-based adapter state. setUp, also reached through updateComponentFromState,
 * reads the state into chart type, 3D settings, header, footer, legend and axes.
 * updateComponentFromModel wraps the filtered and unfiltered tables in a JCLabelledChartModel,
 * reconciles the legend list stored under state key "-4220" with the new series, and builds
 * per-point fly-over labels. After that, ChartPropertyListener re-applies single state keys as
 * they change, mouse motion shows or hides fly-over labels, and the pick listener records the
 * picked point and object for the right-click context. Category and history column ids, their
 * column indexes and the history attribute are shared fields that getCategoryId,
 * requestHistoryColumnId and the find methods fill in before the chart model is built.
 */
package candle.fw.pres.adapters;

import candle.fw.model.Attribute;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedEvent;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedTable;
import candle.fw.model.PropertyContextPool;
import candle.fw.model.PropertySet;
import candle.fw.pres.AdapterInputEvent;
import candle.fw.pres.Context;
import candle.fw.pres.ObjectTypeMgr;
import candle.fw.pres.PresentationAdapter;
import candle.fw.pres.Workspace;
import candle.fw.resources.KfwBundle;
import candle.fw.util.CNPGlobalAppContext;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Colors;
import candle.kjr.util.ObjectWrapper;
import candle.kjr.util.Typed;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCChartLabelManager;
import com.klg.jclass.chart.JCChartStyle;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.chart.JCPickEvent;
import com.klg.jclass.chart.JCPickListener;
import com.klg.jclass.util.legend.JCLegend;
import com.objectspace.jgl.Array;
import com.objectspace.jgl.Sequence;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/*******************************************************************************
 * Adapter for the native Java JCChart
******************************************************************************/

public class JCChartAdapter
extends PresentationAdapter
implements ChartConstants,
	MouseMotionListener
{
	//-------------------------------------------------------------------------
	// Public Methods
	//-------------------------------------------------------------------------

	/**
	 * Constructor
    */
	public JCChartAdapter() throws InstantiationException
	{
		// Trace entry for the constructor; the in.exit at the end closes it on the success path.
		Function in = unit.entry(entryOf.Public, "JCChartAdapter()");

		// Any Exception raised while building the chart or its containers is turned into
		// InstantiationException, so construction either yields all three components or fails.
		try
		{
			// Create and initialize the chart
			//
			chart = new JCChart();
			// These first values only hold until setUpView and updateComponentFromModel recompute
			// both flags from the current properties and request context.
			isPreview = isPreview();
			isHistorical = isHistorical();
			// Triggers 0 and 1 stay installed for the chart's lifetime; registerComponentListeners
			// later adds 2 and 3, and leftMouseDoubleClick adds 4.
			chart.setTrigger(0, new EventTrigger(8, 0));
			chart.setTrigger(1, new EventTrigger(1, 5));
			// User edits stay off until an Alt double-click on a desktop client turns them on in
			// leftMouseDoubleClick.
			chart.setAllowUserChanges(false);

			// Create scroll pane
			//
			scrollPane = new JScrollPane(chart);

			// Create pseudo component for layout manager
			//
			basePane = new JPanel(new BorderLayout());
			// getLayoutComponent hands out this panel, so the scroll pane and the chart inside it
			// are laid out as its center child.
			basePane.add(scrollPane, BorderLayout.CENTER);
		}
		catch (Exception e)
		{
			// The cause is only traced at Error level; the thrown InstantiationException is
			// created without it.
			if (in.isTracing(classOf.Error))
			{
				in.print("EXCEPTION: JCChart object construction failed: " + e.toString());
			}
			throw new InstantiationException();
		}

		in.exit();
	}

	/**********************************************************
	 * Set up the given data view
	 */
	public void setUpView(int whichView)
	{
		Function in = unit.entry(entryOf.Public, "setUpView(int)");
		// Every other method in the class works on data view 0, and setUp passes 0 here.
		ChartDataView dataView = chart.getDataView(whichView);
		dataView.setBufferPlotData(true);
		dataView.setFastUpdate(true);
		dataView.setAutoLabel(true);
		dataView.setName(new String(""));

		JCAxis xAxis = dataView.getXAxis();
		JCAxis yAxis = dataView.getYAxis();

		getState();
		// getCategoryId(true) refreshes categoryColumnId and hasCategoryLabel and, through
		// requestHistoryColumnId, historyAttr and historyColumnId; the x-axis generator choice
		// below depends on these being current.
		getCategoryId(true);
		isHistorical = isHistorical(); //refresh the isHistorical

		// A historical request or a request with a category column uses the shared labelGenerator
		// on the x axis; only a plain request without category labels uses defLabelGenerator.
		// Example: isHistorical false and hasCategoryLabel true falls through to the last branch
		// and still gets labelGenerator.
		if (isHistorical)
		{
			xAxis.setLabelGenerator(labelGenerator);
		}
		else if (!hasCategoryLabel)
		{
			xAxis.setLabelGenerator(defLabelGenerator);
		}
		else
		{
			xAxis.setLabelGenerator(labelGenerator);
		}

		// The y axis always uses labelGenerator, whatever the request type.
		yAxis.setLabelGenerator(labelGenerator);

		// Grid colors are set here for both axes; setAxis sets them again only when the state
		// shows the grid.
		xAxis.getGridStyle().setLineColor(Colors.chartGrid());
		yAxis.getGridStyle().setLineColor(Colors.chartGrid());

		in.exit();
	}


	/**
	 * set up chart data model
	 */
	public void setUp() {
		Function in = unit.entry(entryOf.Public, "setUp()");
		MutablePBased adapter = null;

		// The state is read below without a null check, so it must exist before setUp is called.
		adapter = getState();

		// The RequestHelper is created only once per adapter with the history interval found under
		// state key "-3005" (falling back to -1); later setUp calls reuse it, so a changed
		// interval does not rebuild it.
		if (requestHelper == null)
		{
			int historyIntvl = ((Integer)adapter.getProperty("-3005", new Integer(-1))).intValue();
			requestHelper = new RequestHelper(this, historyIntvl);
		}
		// The scroll pane is handed to the helper on every setUp, including repeated ones.
		requestHelper.setScrollPane(scrollPane);

		// Initialize the data view
		setUpView(0);
		// setInfoFromState applies the chart type and then the 3D settings before any header,
		// footer, legend or axis work below.
		setInfoFromState();


		// Copy the 3D effect from Preview to On-Chart Edit
		if (isPreview() && ((Boolean)adapter.getProperty("-4202", true)).booleanValue())
		{
			// Only when this adapter is a preview and state key "-4202" is true, the depth,
			// rotation and elevation are copied from the JCChartAdapter stored under "-4066";
			// copy3DEffect does nothing for a null source.
			copy3DEffect((JCChartAdapter)adapter.getProperty("-4066", true));
		}

		// Set chart info from adapter state
		setHeaderFromState();
		setFooterFromState();
		setLegendFromState();
		// Axes come last; setAxesFromState sets the inversion before either axis so that the title
		// placements read the current isInverted value.
		setAxesFromState();

		in.exit();
	}


	/**********************************************************
	 * @return the chart component
	 */
	public Object getComponent()
	{
		return chart;
	}


	/**********************************************************
	 * @return our top-level layout component
	 */
	public Object getLayoutComponent()
	{
		// Within this class basePane becomes null only in cleanup, in which case the bare chart is
		// returned instead.
		if (basePane != null)
		{
			return basePane;
		}
		return chart;
	}


   /**
    * Does this adapter create a component which is exportable
    * to various formats?
   */
	public boolean isExportable()
	{
		return true;
	}


	/********************************************************
	 * Update the component from the current adapter state
	 */
	public void updateComponentFromState()
	{
		Object parm = null;
		Function in = unit.entry(entryOf.Public, "updateComponentFromState()");

		// A full state update rebuilds everything through setUp; single-key updates go through
		// ChartPropertyListener instead.
		setUp();
		in.exit();
	}


	/**********************************************************
	 * Copy the depth, rotation and elevation of the preview chart
	 * to this chart
	 */
	public void copy3DEffect(JCChartAdapter previewChart) {
		Object parm = null;
		Function in = unit.entry(entryOf.Public, "copy3DEffect()");

		// Nothing happens unless both this chart and the preview's component exist.
		if (previewChart != null && chart != null)
		{
			// The three chart-area changes are made between setBatched(true) and
			// setBatched(false), as other multi-step chart changes in this class are.
			chart.setBatched(true);
			JCChartArea previewarea = ((JCChart)previewChart.getComponent()).getChartArea();
			JCChartArea chartarea = chart.getChartArea();

			if (previewarea != null && chartarea != null)
			{
				// The -999 starting values are overwritten by the preview's values before use, so
				// all three are always copied, zeros included.
				int depth = -999;
				int elevation = -999;
				int rotation = -999;

				depth = previewarea.getDepth();
				rotation = previewarea.getRotation();
				elevation = previewarea.getElevation();

				chartarea.setDepth(depth);
				chartarea.setRotation(rotation);
				chartarea.setElevation(elevation);

				if (in.isTracing(classOf.Detail))
				{
					in.print("depth: " + depth);
					in.print("rotation: " + rotation);
					in.print("elevation: " + elevation);
				}
			}

			chart.setBatched(false);
		}
		in.exit();
	}

	/********************************************************
	 * The component has been updated based on user
	 * interaction; update the state with the component's
	 * current data values.
	 */
	public void updateStateFromComponent()
	{
		Object parm = null;
		Function in = unit.entry(entryOf.Public, "updateStateFromComponent()");
		// The user-adjusted rotation, elevation and depth go to "-4248", "-4249" and "-4250", the
		// same keys set3DEffectFromState(int,int,int) reads back; nothing is written when the
		// state or the chart area is null.
		MutablePBased adapter = getState();
		if (adapter != null)
		{
			JCChartArea area = chart.getChartArea();
			if (area != null)
			{
				adapter.putProperty("-4248", new Integer(area.getRotation()));
				adapter.putProperty("-4249", new Integer(area.getElevation()));
				adapter.putProperty("-4250", new Integer(area.getDepth()));
			}
		}
		in.exit();
	}

	/**
	 * Decides whether the legend list under "-4220" no longer matches the chart's series or the
	 * filtered model's data columns, returning true when it must be rebuilt. Counts are compared
	 * first; then, index by index, the model column's "-1022" value is compared with the stored
	 * name and the chart series name, and the stored label, stripped of control characters, with
	 * the chart series label.
	 */
	public boolean isLegendLabelChanged(PBasedTable filteredModel)
	{
		Object parm = null;
		Function in = unit.entry(entryOf.Public, "isLegendLabelChanged(PBasedTable)");
		boolean changed = false;
		// The stored list holds ChartSeries entries (name, label, color string) as written by
		// createStateFromLegendLabel and updateStateFromLegendLabel.
		Vector oldLabels = (Vector)((PBasedModel)getState()).getProperty("-4220", true);
		chart.getLegend();
		ChartDataView dataView = chart.getDataView(0);
		int seriesNum = dataView.getNumSeries();
		Attribute attr = null;
		int modelNum = 0;
		Sequence modelCol = null;

		if (filteredModel != null)
		{
			modelCol = filteredModel.getColumns();
			if (modelCol != null)
			{
				modelNum = modelCol.size();

				// Only data columns count as series: with category labels present, a found history
				// column is subtracted, and the category column too when it is a different, found
				// column. Example: 5 columns, history column found and a distinct category column
				// found gives modelNum 3.
				if (hasCategoryLabel)
				{
					if (historyFilteredIndex >= 0)
					{
						modelNum--;
					}

					if (categoryColumnId != null && categoryColumnId.length() > 0)
					{
						if (!categoryColumnId.equals(historyColumnId))
						{
							if (categoryFilteredIndex >= 0)
							{
								modelNum--;
							}
						}
					}
				}
			}

			if (in.isTracing(classOf.Detail))
			{
				in.print("model has "+modelNum+" columns");
			}
		}

		// Without a stored list, a change is reported when there is something to describe: model
		// columns, or, with no model or no data columns, leftover chart series.
		if (oldLabels == null)
		{
			if (filteredModel == null)
			{
				if (seriesNum > 0)
				{
					changed = true;
				}
			}
			else if (filteredModel != null)
			{
				if (modelNum >= 1)
				{
					changed = true;
				}
				else if (modelNum == 0)
				{
					if (seriesNum > 0)
					{
						changed = true;
					}
				}
			}
		}
		else if (oldLabels != null) // check label and series name
		{
			// With a stored list, losing the model or having no chart series always counts as a
			// change.
			if (filteredModel == null)
			{
				changed = true;
			}
			else if (filteredModel != null)
			{
				if (seriesNum == 0)
				{
					changed = true;
				}
				else
				{
					Vector seriesNames = new Vector();
					// Names are taken from the "-1022" property of the first modelNum columns, in
					// column order.
					for (int i=0; i<modelNum; i++)
					{
						attr = (Attribute)modelCol.at(i);
						seriesNames.addElement(attr.getProperty("-1022"));
					}

					if (in.isTracing(classOf.Detail))
					{
						for (int i=0; i<modelNum; i++)
						{
							in.print("seriesNames["+i+"]=" + seriesNames.elementAt(i));
						}
					}

					int count1 = seriesNames.size();
					int count2 = oldLabels.size();

					// Model names, stored entries and chart series must all have the same count.
					// Example: 3 model names, 3 stored entries and 2 series is reported as a
					// change without comparing names.
					if (count1 != count2 || count1 != seriesNum)
					{
						changed = true;

						if (in.isTracing(classOf.Detail))
						{
							in.print("model: "+count1+" chart: "+seriesNum+" state: "+count2);
						}
					}
					else
					{
						String legendLabel = null;
						String legendName = null;
						String modelName = null;
						String seriesName = null;
						String seriesLabel = null;
						ChartSeries lbl = null;
						ChartDataViewSeries series = null;

						for (int i=0; i<count1; i++)
						{
							lbl = (ChartSeries)oldLabels.elementAt(i);
							if (lbl == null)
							{
								changed = true;
								break;
							}
							else
							{
								legendName = lbl.getName();
								legendLabel = lbl.getLabel();

								// Stored labels were already stripped before being written, so
								// stripping again here lets them compare like for like with the
								// chart labels set from them.
								legendLabel = ChartUtility.removeControlCharacters(legendLabel, true);

								modelName = (String)seriesNames.elementAt(i);
								series = dataView.getSeries(i);
								seriesName = series.getName();
								seriesLabel = series.getLabel();

								if (in.isTracing(classOf.Detail))
								{
									in.print("series["+i+"] name in state: "+legendName);
									in.print("series["+i+"] label in state: "+legendLabel);
									in.print("series["+i+"] name in model: "+modelName);
									in.print("series["+i+"] name in chart: "+seriesName);
									in.print("series["+i+"] label in chart: "+seriesLabel);
								}
							}

							// Any mismatch of model name versus stored name, model name versus
							// chart series name, or stored label versus chart label ends the scan
							// with changed true.
							if (!modelName.equals(legendName) || !modelName.equals(seriesName) || !legendLabel.equals(seriesLabel))
							{
								changed = true;
								break;
							}
						}
					} //modelCount1 == modelCount2 == seriesNum
				} // seriesNum != 0
			} // filteredModel != null
		} // oldLabels != null

		return in.exitFunction(changed);
	}
	/**
	 * update state from component label when the labels in the legend change
	 */
	public void updateStateFromLegendLabel()
	{
		// Rebuilds the "-4220" list from the chart's current series: each series keeps the label
		// and color stored under its name, and series without a stored color get a color not yet
		// in use, so existing colors stay put while new series get distinct ones. With no series
		// the property is removed.
		Object parm = null;
		Function in = unit.entry(entryOf.Public, "updateStateFromLegendLabel()");
		ChartDataView dataView = chart.getDataView(0);
		int seriesNum = dataView.getNumSeries();
		PBasedModel adapter = (PBasedModel)getState();
		String legendName = null;
		String legendLabel = null;
		String legendColor = null;

		if (seriesNum > 0)
		{
			Vector oldLabels = (Vector)adapter.getProperty("-4220", true);
			ChartDataViewSeries series = null;
			String seriesName = null;
			boolean hasLineColor = false;  // set when a series has no color in the state
			Vector newLabels = new Vector();
			ChartSeries newSeries = null;
			Color currColor = null;
			Array usedColorArray = new Array();  //save the used color
			Array availableColorArray = null;

			// Stored entries are matched by name, not position, so a series whose position changed
			// keeps its label and color.
			for (int j=0; j<seriesNum; j++)
			{
				series = dataView.getSeries(j);

				seriesName = series.getName();
				legendLabel = series.getLabel();
				legendColor = null;

				if (oldLabels != null)
				{
					int count = oldLabels.size();
					for (int i=0; i<count; i++)
					{
						newSeries = (ChartSeries)oldLabels.elementAt(i);
						legendName = newSeries.getName();
						if (legendName.equals(seriesName))
						{
							legendLabel = newSeries.getLabel();
							legendColor = newSeries.getColor();
							break;
						}
					} // for (int i=0; i<count; i++)
				} // oldLabels != null

				// Labels are stripped of control characters before they reach the chart and the
				// new state list.
				if (legendLabel != null)
				{
					legendLabel = ChartUtility.removeControlCharacters(legendLabel, true);

					series.setLabel(legendLabel);
				}

				if (legendColor != null)
				{
					JCChartStyle style = series.getStyle();
					if (style != null)
					{
						currColor = Colors.parseColor(legendColor);
						usedColorArray.add(currColor);

						// Chart type 4 is colored through the line color; every other type through
						// the fill color, the same rule setLegendLabel follows.
						if (chartType == 4)
						{
							style.setLineColor(currColor);
						}
						else
						{
							style.setFillColor(currColor);
						}
					}
				}
				else
				{
					// Uncolored series are handled in a second pass so that the available colors
					// can exclude every stored color, including those of series later in the list.
					hasLineColor = true;
				}

				newLabels.addElement(new ChartSeries(seriesName, legendLabel, legendColor));
			} // for (int j=0; j<seriesNum; j++)

			if (hasLineColor)
			{
				// getAvailableColors receives every color already taken; k walks that list and,
				// after DefaultColors.length assignments, restarts at index 0 of SeriesColors.
				// Example: with 8 default colors, the ninth uncolored series takes SeriesColors
				// index 0.
				availableColorArray = ChartSeries.getAvailableColors(usedColorArray);

				int k = 0;
				int colornum = ChartSeries.DefaultColors.length;

				int seriesNum2 = newLabels.size();
				for (int j=0; j<seriesNum2; j++)
				{
					newSeries = (ChartSeries)newLabels.elementAt(j);
					seriesName = newSeries.getName();

					if (newSeries.getColor() == null)
					{
						// The series named by the bundle string "KFWz001" gets the chart area
						// background color instead of a palette color, yet still advances k.
						if (seriesName.equals(KfwBundle.getBundle().getString("KFWz001")))
						{
							currColor = chart.getChartArea().getBackground();
						}
						else
						{
							currColor = (Color)availableColorArray.at(k);
						}
						// The color is kept as a color string, the form Colors.parseColor reads
						// back elsewhere.
						newSeries.setColor(Colors.buildColorString(currColor));

						// newLabels was filled in series order, so index j also addresses the
						// matching chart series.
						series = dataView.getSeries(j);
						JCChartStyle style = series.getStyle();
						if (style != null)
						{
							if (chartType == 4)
							{
								style.setLineColor(currColor);
							}
							else
							{
								style.setFillColor(currColor);
							}
						}

						k++;

						if (k>=colornum)
						{
							availableColorArray = ChartSeries.SeriesColors;
							k = 0;
						}
					}
				}
			} // if (hasLineColor)

			adapter.putProperty("-4220", newLabels);
		}
		else
		{
			adapter.removeProperty("-4220");
		}

		in.exit();
	}

	/**********************************************************
	 * update the component when the model changes
	 * @param model the new model
	 */
	public void updateComponentFromModel(PBasedModel model)
	{
		// Order matters: a null model clears the request panel, anything other than a PBasedTable
		// stops the update, category and history indexes must be known before JCLabelledChartModel
		// is built, and the legend state is reconciled only after the new data source has produced
		// the series it describes.
		Object parm = null;
		Function in = unit.entry(entryOf.Public, "updateComponentFromModel(PBasedModel)");

		if (model == null && requestHelper != null)
		{
			requestHelper.updateComponentFromModel(null);	// clear request panel
		}

		if (!(model instanceof PBasedTable))
		{
			in.exit();
			return;
		}

		// The tool bar is built on the first table model, once setUp has created the
		// RequestHelper.
		if (toolBar == null && requestHelper != null)	// init RequestHelper and ToolBar
		{
			toolBar = requestHelper.buildToolBar();
		}

		if (model != null)
		{
			try
			{
				PBasedModel state = null;
				PropertySet requestProperty = null;
				filteredModel = (PBasedTable)model;
				unfilteredModel = (PBasedTable)getModel();
				state = (PBasedModel) getState();
				// With no request property under "-4050", or an empty attribute list under
				// "-4057", the filtered table and its columns are emptied so the chart shows no
				// series; an empty list is replaced by a one-element list holding an empty string.
				requestProperty = (PropertySet)state.getProperty("-4050", true);
				boolean clearModel = false;
				isPreview = isPreview();
				isHistorical = isHistorical();

				if (requestProperty == null)
				{
					clearModel = true;
				}
				else
				{
					String[] attrs = (String[])requestProperty.getProperty("-4057");
					if (attrs == null || attrs.length == 0)
					{
						clearModel = true;
						requestProperty.putProperty("-4057", new String[]{""});  //clear requestProperty if no attribute is selected
					}
				}

				if (clearModel)
				{
					filteredModel.clear();
					filteredModel.getColumns().clear();
				}

				JCChartArea area = chart.getChartArea();
				JCAxis axis = area.getXAxis(0);

				// findCategoryColumnIndex refreshes categoryColumnId through getCategoryId(true)
				// on each call, so both indexes use the current id.
				categoryFilteredIndex = findCategoryColumnIndex(filteredModel);
				categoryUnfilteredIndex = findCategoryColumnIndex(unfilteredModel);

				// An empty id is turned into null and the x axis falls back to defLabelGenerator;
				// a real category id uses labelGenerator with annotation method 3.
				if (categoryColumnId != null)
				{
					if (categoryColumnId.length() == 0)
					{
						categoryColumnId = null;
						axis.setLabelGenerator(defLabelGenerator);
					}
					else
					{
						axis.setLabelGenerator(labelGenerator);
						axis.setAnnotationMethod(3);
					}
				}
				else
				{
					axis.setLabelGenerator(defLabelGenerator);
				}

				ChartDataView dataView = chart.getDataView(0);

				// This first check runs against the old series, before the new model is attached;
				// on a change the old data source is detached first.
				if (isLegendLabelChanged(filteredModel))
				{
					dataView.setDataSource(null);
				}

				// History indexes are refreshed only for historical requests; otherwise the chart
				// model receives their previous values.
				if (isHistorical)
				{
				   historyFilteredIndex = findHistoryColumnIndex(filteredModel);
				   historyUnfilteredIndex = findHistoryColumnIndex(unfilteredModel);
				}

				JCLabelledChartModel chartModel = new JCLabelledChartModel(
				   filteredModel, unfilteredModel,
				   categoryColumnId, categoryUnfilteredIndex, categoryFilteredIndex,
				   historyColumnId, historyUnfilteredIndex, historyFilteredIndex,
				   isPreview);

				// A failure while attaching the data source or naming the series is only traced,
				// so the legend and label steps below still run.
				try
				{
					chart.getDataView(0).setDataSource(chartModel);
					setSeriesNames(chartModel);
				}
				catch (Exception e)
				{
					if (in.isTracing(classOf.Error))
					{
						in.print("EXCEPTION: " + e.toString());
					}
				}

				Vector oldLabels = (Vector)state.getProperty("-4220", true);

				// For the first model the legend list is created from the new series and then
				// applied; later, a changed legend is merged by updateStateFromLegendLabel and an
				// unchanged one is re-applied from the state.
				if (oldLabels == null)
				{
					createStateFromLegendLabel();
					setLegendLabelFromState();
				}
				else
				{
					if (isLegendLabelChanged(filteredModel))
					{
						updateStateFromLegendLabel();
					}
					else
					{
						setLegendLabelFromState();
					}
				}

				// Because of short-circuit evaluation, isPreview is re-read only when the model
				// has rows; empty models and previews get no fly-over labels, and previews also
				// stop receiving mouse motion events.
				if (filteredModel.getRowCount() == 0 || (isPreview = isPreview()))
				{
					JCChartLabelManager labelManager = chart.getChartLabelManager();
					if (labelManager != null)
					{
						labelManager.removeAllChartLabels();
						displayedLabelIndex = -1;
						displayedLabel = null;
					}

					if (isPreview)
					{
						chart.removeMouseMotionListener(this);
					}
				}
				else
				{
					// Time labels are built before buildFlyOverText, which reads them back from
					// the chart model.
					if (isHistorical)
					{
						chartModel.buildHistoricalTimeLabels(filteredModel, unfilteredModel, historyUnfilteredIndex);
					}
					buildFlyOverText(chartModel, dataView);
				}

				if (requestHelper != null)
				{
					requestHelper.updateComponentFromModel(filteredModel);
				}
			}
			catch (Exception e)
			{
				// Errors are only traced; the chart keeps whatever part of the update had already
				// been applied.
				if (in.isTracing(classOf.Error))
				{
					in.print("EXCEPTION: Unable to update Chart from model: " + e.toString());
					in.print("EXCEPTION: filteredModel: " + filteredModel.toString());
				}
			}
		}
		else
		{
			ChartDataView dataView = chart.getDataView(0);
			dataView.setDataSource(new JCChartModel());
		}

		in.exit();
	}

	/**
	 * Build the fly-over text; the time column index is ignored
	 */
	public boolean buildFlyOverText(JCLabelledChartModel chartModel, ChartDataView dataView, int timeColIndex)
	{
		// Delegates to the two-argument form; timeColIndex is not used and true is returned
		// whatever that form returns.
		Object parm = null;
		Function in = unit.entry(entryOf.Public, "buildFlyOverText(with index)");

		buildFlyOverText(chartModel, dataView);

		if (in.isTracing(classOf.Detail))
		{
			in.print("WARNING: time column index is ignored.");
		}

		return in.exitFunction(true);
	}

	/**
	 * Build the fly-over text for each data point, adding the category
	 * label and the history time label where available
	 */
	public boolean buildFlyOverText(JCLabelledChartModel chartModel, ChartDataView dataView)
	{
		// Replaces every chart label with one dwell label per data point, added series by series
		// and point by point, which is the order mouseMoved relies on when it computes a label
		// index. Returns false when either argument is null or the attribute count differs from
		// the series count.
		Object parm = null;
		Function in = unit.entry(entryOf.Public, "buildFlyOverText");

		// Old labels and the displayed-label tracking are cleared before any early return, so a
		// failed build leaves the chart with no labels.
		JCChartLabelManager labelManager = chart.getChartLabelManager();
		if (labelManager != null)
		{
			labelManager.removeAllChartLabels();
			displayedLabelIndex = -1;
			displayedLabel = null;
		}

		if (chartModel == null || dataView == null) return in.exitFunction(false);

		Vector attrList = chartModel.getAttributeList();
		JCChartArea area = chart.getChartArea();
		area.getYAxis(0);

		int seriesNum = dataView.getNumSeries();

		int count = attrList.size();
		boolean rc = true;

		// Series i is formatted with attribute i, so a count mismatch makes no labels at all.
		if (count != seriesNum)
		{
			rc = false;
			if (in.isTracing(classOf.Error))
			{
				in.print("WARNING: Number of attribute is: " + count +
					" but number of chart series is: " + seriesNum);
				in.print("WARNING: Can not display fly-over text");
			}
		}
		else
		{
			chart.setBatched(true);

			int lastIndx=0;
			int firstIndx=0;
			String[] categoryLabelList = chartModel.getPointLabels();
			Vector timeLabelList = chartModel.getHistoricalTimeLabels();
			Double valueDouble = null;
			ChartDataViewSeries series = null;

			// refresh data in label
			//
			for (int i=0; i<seriesNum; i++)
			{
				series = dataView.getSeries(i);
				firstIndx = series.getFirstPoint();
				lastIndx = series.getLastPoint();

				Object obj = attrList.elementAt(i);
				String labelStr = null;

				if (obj instanceof Attribute)
				{
					Attribute attr = (Attribute)obj;
					boolean isEnum = attr.isEnumerated();

					PBasedModel localObject = null;

					// When the chart model carries an object type under "-1655", a small
					// PBasedModel holding only that type is passed to mapEnum as context.
					String objectType = (String)chartModel.getModel().getProperty("-1655");
					if (objectType != null)
					{
						localObject = new PBasedModel();

						localObject.putProperty("-1655", objectType);
					}
					for (int j=firstIndx; j<=lastIndx; j++)
					{
						double value = series.getY(j);
						labelStr = null;

						String enumStr = null;
						valueDouble = new Double(value);

						// Enumerated attributes show their mapped string; non-enumerated values,
						// or enum values without a mapping, are formatted by labelGenerator using
						// the attribute's scale.
						if (isEnum)
						{
							enumStr = (String)attr.mapEnum(new Integer(valueDouble.intValue()), true, localObject);
						}

						if (enumStr != null)
						{
							labelStr = enumStr;
						}
						if (!isEnum || enumStr == null)
						{
							labelStr = (String)labelGenerator.makeLabel(value, attr.getScale());
						}

						if (in.isTracing(classOf.Detail))
						{
							in.print("value from chart: " + value);
							in.print("enumerated: " + isEnum);
							in.print("enumerated string: " + enumStr);
							in.print("label text: " + labelStr);
						}

						String categoryLabel = null;
						// The point index j addresses the category labels directly; a non-null
						// category is appended after a space in parentheses, so "text" becomes
						// "text (cat)".
						if (hasCategoryLabel && categoryLabelList != null)
						{
							categoryLabel = categoryLabelList[j];
							if (in.isTracing(classOf.Detail))
							{
								in.print("category label: " + categoryLabel);
							}
							if (categoryLabel != null)
							{
								labelStr = labelStr + " (" + categoryLabel + ")" ;
							}
						}

						// The history time is formatted by historyAttr and appended without a
						// space, and only when the text does not already contain it, so a time
						// that is also the category label is not repeated.
						if (timeLabelList != null && timeLabelList.size()>0)
						{
							Object timeVal = timeLabelList.elementAt(j);
							String timeLabel = null;

							if (timeVal != null)
							{
								if (historyAttr != null)
								{
									if (historyAttr instanceof Attribute)
									{
										timeLabel = historyAttr.format(timeVal, false);
										if (in.isTracing(classOf.Detail))
										{
											in.print("historical time: " + timeVal.toString() + ", time label: " + timeLabel);
										}
									}
								}
							}

							if (timeLabel != null && labelStr.indexOf(timeLabel)<0)
							{
								labelStr = labelStr + "(" + timeLabel + ")";
							}
						}

						// Each label is attached to its data point with attach method 3 as a dwell
						// label, with a raised bevel and a background one step brighter than the
						// series fill.
						JCChartLabel jcLabel = new JCChartLabel(labelStr);
						JLabel label = (JLabel)jcLabel.getComponent();
						jcLabel.setDataView(dataView);
						jcLabel.setDataIndex(new JCDataIndex(j, series));
						jcLabel.setAttachMethod(3);
						jcLabel.setDwellLabel(true);
						label.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
						label.setOpaque(true);
						label.setBackground(series.getStyle().getFillColor().brighter());
						jcLabel.setComponent(label);
						labelManager.addChartLabel(jcLabel);
					}
				}
			}
			chart.setBatched(false);
		}

		return in.exitFunction(rc);
	}

	/**********************************************************
	 * show the fly over text when mouse moves over a bar
	 */
	public void mouseMoved(MouseEvent event)
	{
		// The event goes to the chart first so its own mouse handling still runs; a pick that
		// finds nothing leaves the shown label as it is.
		chart.mouseMoved(event);
		Point point = event.getPoint();
		JCDataIndex index = chart.pick(point, chart.getDataView(0));
		if (index == null)
		{
			return;
		}

		int distance = index.getDistance();
		JCChartLabelManager labelManager = chart.getChartLabelManager();

		// A non-zero distance means the pointer is not on a point: the shown label is turned back
		// into a dwell label and the tracking is reset.
		if (distance != 0)
		{
			if (displayedLabelIndex != -1 && displayedLabel!=null)  //remove the label data
			{
				displayedLabel.setDwellLabel(true);
				labelManager.setChartLabels(displayedLabelIndex, displayedLabel); //hide the current fly over text
				displayedLabel = null;
				displayedLabelIndex = -1;
			}
		}
		else  // on chart area
		{
			chart.setBatched(true);
			ChartDataViewSeries series = index.getSeries();
			int seriesIndex = index.getSeriesIndex();
			int pointIndex = index.getPoint();
			int firstPoint = series.getFirstPoint();
			int lastPoint = series.getLastPoint();
			// Despite its name, seriesNum is the point count of the picked series and serves as
			// the stride of the label list. Example: points 0..4 give 5, so series 2, point 3 maps
			// to label 2*5+3 = 13, matching the order buildFlyOverText added them.
			int seriesNum = lastPoint - firstPoint + 1;
			JCChartLabel jcLabel = null;
			int labelNum = labelManager.getNumChartLabels();

			if (labelNum > 0)
			{
				int currIndx = seriesNum * seriesIndex + pointIndex;

				jcLabel = labelManager.getChartLabels(currIndx);

				// Nothing is redone while the pointer stays on the same point; moving to another
				// point first restores the previous label to dwell mode.
				if (currIndx != displayedLabelIndex) // to avoid repeating on mouse move
				{
					Point anchorOffset = new Point(-5, 5);
					Point alternateOffset = new Point(5, -5);

					if (displayedLabelIndex != -1 && displayedLabel!=null)
					{
						displayedLabel.setDwellLabel(true);
						labelManager.setChartLabels(displayedLabelIndex, displayedLabel);
						displayedLabel = null;
						displayedLabelIndex = -1;
					}

					if (currIndx != -1)
					{
						JComponent labelObj = jcLabel.getComponent();

						labelObj.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
						labelObj.setOpaque(true);
						labelObj.setBackground(series.getStyle().getFillColor().brighter());

						jcLabel.setComponent(labelObj);

						jcLabel.setDataView(chart.getDataView(0));

						// The label leaves dwell mode and is pinned at the pointer with anchor 8
						// and offset (-5,5).
						jcLabel.setDwellLabel(false);
						jcLabel.setAttachMethod(1);
						jcLabel.setCoord(point);
						jcLabel.setAnchor(8);
						jcLabel.setOffset(anchorOffset);

						Point labelPoint = jcLabel.getCoord();

						// If the label would reach past the left edge it is anchored the other way
						// with offset (5,-5). Example: x 30 and width 60 give 30 - 60 < 0, so the
						// alternate anchor is used.
						int labelwidth = labelObj.getWidth();
						// test if the label is on the left edge
						if (labelPoint.x - labelwidth < 0)
						{
							jcLabel.setAnchor(1);
							jcLabel.setOffset(alternateOffset);
						}

						// Recording the label and its index lets the next move, or a move off the
						// points, restore it.
						labelManager.setChartLabels(currIndx, jcLabel);

						displayedLabel = jcLabel;
						displayedLabelIndex = currIndx;
					}
				}
			}

			chart.setBatched(false);
		}
	}

	public void mouseDragged(MouseEvent event) {
		// Forwarded so the chart's own drag handling still runs while this adapter is its mouse
		// motion listener.
		chart.mouseDragged(event);
	}

	/**********************************************************
	 * build the tool bar for this adapter
	 */
	public ToolBarAdapter buildToolBar()
	{
		Object parm = null;
		Function in = unit.entry(entryOf.Public, "buildToolBar()");


		// Each call asks the RequestHelper for a fresh tool bar and replaces the field; without a
		// helper the previous tool bar, which may be null, is returned.
		if (requestHelper != null)
		{
			toolBar = requestHelper.buildToolBar();
		}

		return (ToolBarAdapter)in.exitFunction(toolBar);
	}


	/**********************************************************
	 * register listeners for the chart component
	 */
	public void registerComponentListeners()
	{
		super.registerComponentListeners();

		// The property listener re-applies single state keys; triggers 2 and 3 are added together
		// with the pick listener, and the adapter listens to mouse motion for fly-over labels.
		addPBasedListener(chartPropListener = new ChartPropertyListener());

		if (chart != null)
		{
			chart.setTrigger(2, new EventTrigger(0, 4));
			chart.setTrigger(3, new EventTrigger(4, 4));
			chart.addPickListener(chartPickListener = new ChartPickListener());
			chart.addMouseMotionListener(this);
		}

	}


	/**********************************************************
	 * de-register listeners for the chart component
	 */
	public void deregisterComponentListeners()
	{
		if (chartPropListener != null)
		{
			removePBasedListener(chartPropListener);
		}

		// Triggers 2 and 3 are removed only when a pick listener was registered, since both were
		// added with it.
		if (chartPickListener != null)
		{
			chart.removeTrigger(2);
			chart.removeTrigger(3);
			chart.removePickListener(chartPickListener);
		}

		if (chart != null)
		{
			chart.removeMouseMotionListener(this);
		}

		super.deregisterComponentListeners();
	}


	/***************************************************************************
	 * Override inherited method in order to turn on allow user
	 * changes when Alt double-click occurs on component
	 ***************************************************************************/
	protected void leftMouseDoubleClick(AdapterInputEvent event)
	{
		Object parm = null;
		Function in = unit.entry(entryOf.Public, "leftMouseDoubleClick(AdapterInputEvent)");

		InputEvent mEvent = (InputEvent)event.getEvent();

		// Only an Alt double-click on a desktop client enables user changes, which the constructor
		// turned off, and installs trigger 4; the inherited handling runs in every case.
		if (CNPGlobalAppContext.isDesktopClient() && mEvent.isAltDown() && chart!=null)
		{
			chart.setAllowUserChanges(true);
			chart.setTrigger(4, new EventTrigger(4, 6));
		}

		super.leftMouseDoubleClick(event);

		in.exit();
	}

	/**********************************************************
	 * override inherited method in order to put the picked
	 * point and object into the model context
	 */
	protected void rightMouseReleased(AdapterInputEvent event)
	{
		Object parm = null;
		Function in = unit.entry(entryOf.Public, "rightMouseReleased(AdapterInputEvent)");
		// Uses pickedObject and pickedPoint as last set by ChartPickListener; both are null when
		// the last pick missed a point.
		super.rightMouseReleased(event);

		PropertyContextPool modelCntxt = null;

		Workspace workspace = getWorkspace();
		// Without a workspace the method returns before pushing any context or setting the
		// cursored object.
		if (workspace == null) return;

		try
		{
			modelCntxt = workspace.getModelContext();
		}
		catch (Exception e)
		{
			// When the model context cannot be read, the method returns only if Error tracing is
			// on; otherwise it goes on with a null context and still sets the cursored object.
			if (in.isTracing(classOf.Error))
			{
				in.print("EXCEPTION: ModelContext not available: " + e);
				return;
			}
		}

		pushCurrentContext();

		if (modelCntxt != null)
		{
			// The chart point and the picked object are added as child contexts only when the pick
			// produced a PBased object.
			if (pickedObject instanceof PBased)
			{
				modelCntxt.addChildContext("", (PBased)pickedPoint);
				modelCntxt.addChildContext("kfw.CurrentObject", (PBased)pickedObject);
			}
		}

		setCursoredObject(pickedObject);

		in.exit();
	}


	/**
	 * Free any system resources created by this adapter
	 */
	public void cleanup()
	{
		Object parm = null;
		Function in = unit.entry(entryOf.Public, "cleanup()");

		// Releases listeners and triggers, then containers, then the chart's data view and
		// children, and finally nulls every reference; afterwards any method that touches chart
		// throws NullPointerException, so the adapter cannot be reused.
		super.cleanup();

		if (toolBar != null)			toolBar.cleanup();
		if (requestHelper != null)   requestHelper.cleanup();

		if (chartPickListener != null)
		{
			chart.removePickListener(chartPickListener);
			chart.removeTrigger(2);
			chart.removeTrigger(3);
		}

		if (scrollPane != null)		scrollPane.removeAll();
		if (scrollPane != null)		scrollPane.setUI(null);
		if (basePane != null)		basePane.removeAll();
		if (chartPropListener != null)		removePBasedListener(chartPropListener);

		if (toolBar != null)		toolBar.cleanup();
		if (scrollPane != null)		scrollPane.removeAll();
		if (basePane != null)		basePane.removeAll();
		if (requestHelper != null)		requestHelper.cleanup();

		if (chart != null)
		{
			chart.removeDataView(0);
			chart.setDataView(null);
			chart.removeMouseMotionListener(this);
			chart.removeAll();
		}

		categoryColumnId = null;
		historyColumnId = null;
		displayedLabel = null;
		historyAttr = null;
		pickedObject = null;
		pickedPoint = null;
		toolBar = null;
		requestHelper = null;
		scrollPane = null;
		basePane = null;
		chartPropListener = null;
		chartPickListener = null;
		toolBar = null;
		scrollPane = null;
		basePane = null;
		requestHelper = null;
		chart = null;
		in.exit();
	}


	/**********************************************************
	 * set the type of chart to display
	 * @param type
	 */
	public boolean setChartType(int type)
	{
		Object object = null;
		Function in = unit.entry(entryOf.Public, "setChartType(int)");

		boolean rc = true;
		// The previous type is kept so an unknown value can be refused: types 0 to 5 map onto data
		// view chart types, 0 and 2 onto the same one, and any other value restores chartType,
		// leaves the view unchanged and returns false.
		int lastType = chartType;
		chartType = type;

		ChartDataView dataView = chart.getDataView(0);

		switch (type)
		{
			case 0:
				dataView.setChartType(9);
				break;
			case 1:
				dataView.setChartType(10);
				break;
			case 2:
				dataView.setChartType(9);
				break;
			case 3:
				dataView.setChartType(11);
				break;
			case 4:
				dataView.setChartType(0);
				break;
			case 5:
				dataView.setChartType(8);
				break;
			default:
				chartType = lastType;
				rc = false;
		}

		return in.exitFunction(rc);
	}


	/**********************************************************
	 * set chart default info from adapter state
	 */
	public void setInfoFromState()
	{
		Object parm = null;
		Function in = unit.entry(entryOf.Public, "setInfoFromState()");
		// Chart type first, then the 3D settings.
		setChartTypeFromState();
		set3DEffectFromState();
		in.exit();
	}

	/**********************************************************
	 * initialize and configure the chart header
	 */
	public void setHeader(boolean showflag,
		boolean borderflag,
		String title,
		String fontName,
		int fontStyle,
		int fontSize)
	{
		Object parm = null;
		Function in = unit.entry(entryOf.Public, "setHeader(boolean,boolean,String,String,int,int)");
		// The header is configured only when it is a JLabel, and is written back with
		// chart.setHeader in every case.
		JComponent header = chart.getHeader();


		if (header instanceof JLabel && header != null)
		{
			if (title != null)
			{
				try
				{
					// The title goes through resolveExpression; a failure keeps the unresolved
					// title, and a null result becomes an empty string.
					title = resolveExpression(title);
				}
				catch (Exception e) {}

				if (title == null)	 title = "";

				((JLabel)header).setText(title);

				// A font is applied only for a non-null name with style and size of at least 0;
				// otherwise the header keeps its current font.
				if (fontName != null && fontStyle >= 0 && fontSize >= 0)
				{
					Font theFont =new Font(fontName, fontStyle, fontSize);
					((JLabel)header).setFont(theFont);
				}
			}
			else  // no title: clear up(hide) the title text
			{
				((JLabel)header).setText(new String(" "));
			}

			((JLabel)header).setVisible(showflag);

			// The border changes only while the header is shown; a hidden header keeps its
			// previous border.
			if (showflag)
			{
				if (borderflag)
				{
					((JLabel)header).setBorder(HEADER_BORDER_TYPE);
				}
				else
				{
					((JLabel)header).setBorder(null);
				}
			}

		}

		chart.setHeader(header);

		in.exit();
	}


	/**********************************************************
	 * initialize and configure the chart header from adapter state
	 */
	public void setHeaderFromState()
	{
		Object parm = null;
		Function in = unit.entry(entryOf.Public, "setHeaderFromState()");

		PBasedModel state = (PBasedModel)getState();

		// Each missing value falls back to a default: hidden, no border, empty title, TimesRoman,
		// style 1, size 16.
		Boolean showflag = (Boolean)state.getProperty("-4203", true);
		if (showflag == null) showflag = new Boolean(false);

		Boolean borderflag = (Boolean)state.getProperty("-4204", true);
		if (borderflag == null) borderflag = new Boolean(false);

		// The title comes from the adapter's own property "-1022", not from the state;
		// setHeaderTextFromState and the listener use the same key.
		String title = (String)getProperty("-1022", true);
		if (title == null) title = new String("");

		String fontName = (String)state.getProperty("-4206", true);
		if (fontName == null) fontName = new String("TimesRoman");

		Integer intFontStyle = (Integer)state.getProperty("-4208", true);
		int fontStyle;
		if (intFontStyle == null)
		{
			fontStyle = 1;
		}
		else
		{
			fontStyle = intFontStyle.intValue();
		}

		Integer intFontSize = (Integer)state.getProperty("-4207", true);
		int fontSize;

		if (intFontSize == null)
		{
			fontSize = 16;
		}
		else
		{
			fontSize = intFontSize.intValue();
		}

		setHeader(showflag.booleanValue(),
			borderflag.booleanValue(),
			title,
			fontName,
			fontStyle,
			fontSize);
		in.exit();
	}


	/**********************************************************
	 * initialize and configure the chart footer
	 */
	public void setFooter             (boolean     showflag,
										String      title,
										String      fontName,
										int         fontStyle,
										int         fontSize)
	{
		Object parm = null;
		Function in = unit.entry(entryOf.Public, "setFooter(boolean,String,String,int,int)");


		// Compared with setHeader, resolveExpression failures are not caught, the font needs a
		// size above 0, and visibility is set even when the footer is not a JLabel.
		JComponent footer = chart.getFooter();

		if (footer instanceof JLabel && footer != null)
		{
			if (title != null)
			{
				String expression = (String)resolveExpression(title);
				if (expression == null) expression = "";
				((JLabel)footer).setText(expression);

				if (fontName != null && fontStyle >= 0 && fontSize > 0)
				{
					Font theFont =new Font(fontName, fontStyle, fontSize);
					((JLabel)footer).setFont(theFont);
				}
			}
			else   // no title: clear up(hide) the footer text
			{
				((JLabel)footer).setText(new String(" "));
			}
		}
		footer.setVisible(showflag);
		chart.setFooter(footer);

		in.exit();
	}

	/**********************************************************
	 * initialize and configure the chart footer from adapter state
	 */
	public void setFooterFromState() {
		Object parm = null;
		Function in = unit.entry(entryOf.Public, "setFooterFromState()");

		Boolean showflag = new Boolean(false);
		String title = new String("");
		String fontName = new String("TimesRoman");
		Integer intFontStyle = new Integer(1);
		Integer intFontSize = new Integer(16);

		// Every value is read from the state and the Boolean and Integer ones are unboxed
		// directly, so those keys must be present; a null title is shown by setFooter as a single
		// space.
		PBasedModel state = (PBasedModel)getState();
		showflag = (Boolean)state.getProperty("-4209", true);
		title = (String)state.getProperty("-4210", true);
		fontName = (String)state.getProperty("-4211", true);
		intFontStyle = (Integer)state.getProperty("-4213", true);
		intFontSize = (Integer)state.getProperty("-4212", true);

		setFooter(showflag.booleanValue(), title, fontName, intFontStyle.intValue(), intFontSize.intValue());

		in.exit();
	}

	/**
	 * Set the series names of the chart data view from the chart model.
	 */
	public void setSeriesNames(JCLabelledChartModel chartModel) {
		// Series i takes the model's series name i; setLegendLabel later finds series by these
		// names through getSeriesIndex.
		ChartDataView dataView = chart.getDataView(0);
		ChartDataViewSeries series = null;
		String name = null;

		int count = dataView.getNumSeries();

		for (int i=0; i<count; i++)
		{
			series = dataView.getSeries(i);
			if (series != null)
			{
				name = chartModel.getSeriesName(i);
				series.setName(name);
			}
		}
	}

	/**********************************************************
	 * sets the legend state of the chart
	 */
	public void setLegend(
		boolean showFlag,
		boolean borderFlag,
		int anchorPosition,
		String fontName,
		int fontStyle,
		int fontSize
		)
	{
		Object parm = null;
		Function in = unit.entry(entryOf.Public, "setLegend(boolean,boolean,int,String,int,int)");

		// Positions 0 to 7 are translated into legend anchor values; any other position keeps the
		// initial anchor 1, the same as position 0.
		JCLegend legend = chart.getLegend();

		// Determine anchor point
		//
		int anchor = 1;

		if (anchorPosition == 2)
		{
			anchor = 16;
		}
		else if (anchorPosition == 1)
		{
			anchor = 17;
		}
		else if (anchorPosition == 0)
		{
			anchor = 1;
		}
		else if (anchorPosition == 7)
		{
			anchor = 33;
		}
		else if (anchorPosition == 6)
		{
			anchor = 32;
		}
		else if (anchorPosition == 5)
		{
			anchor = 34;
		}
		else if (anchorPosition == 4)
		{
			anchor = 2;
		}
		else if (anchorPosition == 3)
		{
			anchor = 18;
		}

		if (legend != null)
		{
			legend.setAnchor(anchor);
			// Is legend shown?
			//
			legend.setVisible(showFlag);
			// As with the header, the border changes only while the legend is shown.
			if (showFlag)
			{
				if (borderFlag)
				{
					legend.setBorder(LEGEND_BORDER_TYPE);
				}
				else
				{
					legend.setBorder(null);
				}
			}

			if (fontName != null && fontStyle >= 0 && fontSize > 0)
			{
				legend.setFont(new Font(fontName, fontStyle, fontSize));
			}
		}

		chart.setLegend(legend);

		in.exit();
	}


	/**********************************************************
	 * set the legend state of the chart
	 * from the underlying adapter state
	 */
	public void setLegendFromState()
	{
		Object parm = null;
		Function in = unit.entry(entryOf.Public, "setLegendFromState()");

		Boolean showFlag = new Boolean(false);
		Boolean borderFlag = new Boolean(false);
		Integer intAnchorPosition = new Integer(0);
		String fontName = new String("TimesRoman");
		Integer intFontStyle = new Integer(0);
		Integer intFontSize = new Integer(10);

		// All six keys must be present, since their Boolean and Integer values are unboxed without
		// checks.
		PBasedModel state = (PBasedModel)getState();
		showFlag = (Boolean)state.getProperty("-4214", true);
		borderFlag = (Boolean)state.getProperty("-4215", true);
		intAnchorPosition = (Integer)state.getProperty("-4216", true);
		fontName = (String)state.getProperty("-4217", true);
		intFontStyle = (Integer)state.getProperty("-4219", true);
		intFontSize = (Integer)state.getProperty("-4218", true);

		setLegend(showFlag.booleanValue(),
			borderFlag.booleanValue(),
			intAnchorPosition.intValue(),
			fontName,
			intFontStyle.intValue(),
			intFontSize.intValue());
		in.exit();
	}


	/**********************************************************
	 * set the label and color of one series in the legend
	 * @param seriesName the name of the series
	 * @param seriesLabel the new label of the series
	 * @param color the new color of the series
	 */
	public void setLegendLabel(
		String seriesName,
		String seriesLabel,
		String color)
	{
		Object parm = null;
		Function in = unit.entry(entryOf.Public, "setLegendLabel(String,String,String)");

		// There is nothing to apply without a series name, or with neither a label nor a color.
		if (seriesName == null || (seriesLabel == null && color == null))
		{
			in.exit();
			return;
		}

		ChartDataView dataView = chart.getDataView(0);
		int seriesIndx = -1;
		ChartDataViewSeries series = null;

		if (in.isTracing(classOf.Detail))
		{
			in.print("name: " + seriesName + 
				   ", label: " + seriesLabel + 
				   ", color: " + color);
		}

		if (dataView != null)
		{
			int count = dataView.getNumSeries();

			// With no series the legend is hidden; the null font name and -1 style and size leave
			// its font untouched.
			if (count == 0)
			{
				setLegend(false, false, 0, null, -1, -1);
			}
			else
			{
				// The series is found by name, so stored entries match series even when their
				// order differs.
				seriesIndx = dataView.getSeriesIndex(seriesName);
				series = dataView.getSeries(seriesIndx);

				if (in.isTracing(classOf.Detail))
				{
					in.print("series index: " + seriesIndx + 
						   ", found series: " + (series != null));
				}

				if (series != null)
				{
					if (seriesLabel != null)
					{
						series.setLabel(seriesLabel);
					}

					if (color != null)
					{
						Color lineColor = null;
						lineColor = Colors.parseColor(color);
						JCChartStyle style = series.getStyle();
						// Chart type 4 takes the color on the line and a brighter variant on the
						// symbols; other types take it as the fill color.
						if (chartType == 4)
						{
							style.setLineColor(lineColor);
							style.setSymbolColor(style.getLineColor().brighter());
						}
						else
						{
							style.getFillStyle().setColor(lineColor);
						}
					}
				} // series !=null
			} // count != 0
		}

		in.exit();
	}


	/**********************************************************
	 * override the label of the legend from the adapter state
	 */
	public void setLegendLabelFromState()
	{
		Object parm = null;
		Function in = unit.entry(entryOf.Public, "setLegendLabelFromState()");

		PBasedModel state = (PBasedModel)getState();
		Vector legendList = (Vector)state.getProperty("-4220", true);

		if (legendList != null)
		{
			String name = null;
			String label = null;
			String color = null;
			ChartSeries ni = null;
			int count = legendList.size();

			for (int i=0; i<count; i++)
			{
				// Entries are applied one at a time through setLegendLabel after names and labels
				// pass through removeControlCharacters, each with its own flag.
				ni =(ChartSeries)legendList.elementAt(i);
				name = ChartUtility.removeControlCharacters(ni.getName(), false);
				label = ChartUtility.removeControlCharacters(ni.getLabel(), true);

				color = ni.getColor();
				setLegendLabel(name, label, color);
			}
		}
		in.exit();
	}


	/**********************************************************
	 * create the ChartSeries object in the adapter state from
	 * the legend label
	 */
	public void createStateFromLegendLabel()
	{
		Object parm = null;
		Function in = unit.entry(entryOf.Public, "createStateFromLegendLabel()");

		ChartDataView dataView = chart.getDataView(0);

		if (dataView == null)
		{
			in.exit();
			return;
		}

		// Builds the first "-4220" list from the chart's series, assigning palette colors by
		// series position; with no series the property is left as it was.
		int seriesNumber = dataView.getNumSeries();

		if (seriesNumber > 0)
		{
			ChartDataViewSeries series = null;
			ChartSeries newSeries = null;
			String name = null;
			String label = null;
			Vector legendList = new Vector();
			int colorIndex = 0;

			for (int i=0; i<seriesNumber; i++)
			{
				series = dataView.getSeries(i);
				name = series.getName();
				label = series.getLabel();
				Color color = null;

				Bundle loc = KfwBundle.getBundle();
				// The series named by the bundle string "KFWz001" gets the chart area background
				// color.
				if (name != null && name.equals(loc.getString("KFWz001")))
				{
					color = chart.getChartArea().getBackground();
					newSeries = new ChartSeries(name, label, Colors.buildColorString(color));
					legendList.addElement(newSeries);
				}
				else if (name == null && label != null || name != null && label == null || name != null && label != null)
				{
					// A series with a name, a label or both is stored, a missing one written as
					// the text "null"; a series with neither is skipped but still uses up a color
					// slot.
					if (name == null)
					{
						name = new String("null");
					}

					if (label == null)
					{
						label = new String("null");
					}

					newSeries = new ChartSeries(name, label,
						Colors.buildColorString((Color)ChartSeries.SeriesColors.at(colorIndex)));
					legendList.addElement(newSeries);
				}

				// colorIndex advances for every series, skipped or not, and wraps at
				// DefaultColors.length while colors are taken from SeriesColors. Example: with 8
				// default colors, the ninth series takes SeriesColors index 0 again.
				colorIndex++;
				if (colorIndex >= ChartSeries.DefaultColors.length)
				{
					colorIndex = 0;
				}
			}

			PBasedModel state = (PBasedModel)getState();
			state.putProperty("-4220", legendList);
		}
		in.exit();
	}

	/**
	 * set axis properties
	 */
	public JCAxis setAxis(JCAxis axis,
		boolean gridflag,
		boolean labelflag,
		String labelStr,
		String labelFontName,
		int labelFontStyle,
		int labelFontSize,
		int labelFontOrient,
		String tickFontName,
		int tickFontStyle,
		int tickFontSize,
		int tickOrient)
	{
		Object parm = null;
		Function in = unit.entry(entryOf.Public, "setAxis(JCAxis,boolean,boolean,String,...)");

		// Shared by both axes; the axis passed in is changed and returned.
		JCChartStyle styleH = axis.getGridStyle();

		chart.getChartArea();

		JCAxisTitle yaxisLabelH = axis.getTitle();

		// Are grid lines shown?
		//

		if (gridflag)
		{
			// Grid width and color are set only when the grid is shown; hiding it keeps them for a
			// later show.
			styleH.setLineWidth(1);
			styleH.setLineColor(Colors.chartGrid());
		}

		axis.setGridVisible(gridflag);

		// axis title

		if (labelStr != null)
		{
			// A null title becomes a single space.
			yaxisLabelH.setText(labelStr);
		}
		else
		{
			yaxisLabelH.setText(new String(" "));
		}

		if (labelFontName != null && labelFontStyle >= 0 && labelFontSize > 0)
		{
			Font myFont = new Font(labelFontName, labelFontStyle, labelFontSize);
			yaxisLabelH.setFont(myFont);
		}

		yaxisLabelH.setVisible(labelflag);

		// Orientation 1 gives title rotation 0 and 2 gives rotation 1; any other value leaves the
		// rotation unchanged, and tick orientation below follows the same rule.
		if (labelFontOrient == 1)
		{
			yaxisLabelH.setRotation(0);
		}
		else if (labelFontOrient == 2)
		{
			yaxisLabelH.setRotation(1);
		}

		axis.setTitle(yaxisLabelH);//set the axis title

		// tick labels

		if (tickFontName != null && tickFontStyle >= 0 && tickFontSize > 0)
		{
			Font myFont = new Font(tickFontName, tickFontStyle, tickFontSize);
			axis.setFont(myFont);
		}

		if (tickOrient == 1)
		{
			axis.setAnnotationRotation(0);
		}
		else if (tickOrient == 2)
		{
			axis.setAnnotationRotation(1);
		}

		return (JCAxis)in.exitFunction(axis);
	}

	/**
	 * set x-axis properties
	 */
	public void setXAxisFromState()
	{
		Object parm = null;
		Function in = unit.entry(entryOf.Public, "setXAxisFromState()");
		Boolean gridflag = null;
		String labelStr = null;
		Boolean labelShowFlag = null;
		String labelFontName = null;
		Integer intLabelStyle = null;
		Integer intLabelFontSize = null;
		Integer labelFontOrient = null;
		String tickFontName = null;
		Integer intTckFontStyle = null;
		Integer intTckFontSize = null;
		Integer tickOrient = null;
		int labelFontOrient1;

		// The Boolean and Integer keys must be present, as their values are unboxed without
		// checks; the title text and the two font names may be null.
		PBasedModel state = (PBasedModel)getState();
		gridflag = (Boolean)state.getProperty("-4221", true);
		labelShowFlag = (Boolean)state.getProperty("-4223", true);
		labelStr = (String)state.getProperty("-4224", true);
		labelFontName = (String)state.getProperty("-4225", true);
		intLabelStyle = (Integer)state.getProperty("-4227", true);
		intLabelFontSize = (Integer)state.getProperty("-4226", true);
		labelFontOrient = (Integer)state.getProperty("-4228", true);

		tickFontName = (String)state.getProperty("-4229", true);
		intTckFontStyle = (Integer)state.getProperty("-4231", true);
		intTckFontSize = (Integer)state.getProperty("-4230", true);
		tickOrient = (Integer)state.getProperty("-4232", true);

		labelFontOrient1 = labelFontOrient.intValue();

		ChartDataView dataView = chart.getDataView(0);
		JCAxis xaxisH = dataView.getXAxis();

		xaxisH = setAxis(xaxisH, gridflag.booleanValue(),
			labelShowFlag.booleanValue(),
			labelStr,
			labelFontName,
			intLabelStyle.intValue(),
			intLabelFontSize.intValue(),
			labelFontOrient1,
			tickFontName,
			intTckFontStyle.intValue(),
			intTckFontSize.intValue(),
			tickOrient.intValue());

		JCAxisTitle xaxisLabelH = xaxisH.getTitle();

		// Title placement depends on inversion, so setInvertXYAxisFromState must run first, as
		// setAxesFromState ensures: an inverted view places the x title by orientation 1 or 2, a
		// normal view always uses placement 32.
		if (dataView.isInverted())
		{
			if (labelFontOrient1 == 1)
			{
				xaxisLabelH.setPlacement(18);
			}
			else if (labelFontOrient1 == 2)
			{
				xaxisLabelH.setPlacement(2);
			}
		}
		else
		{
			xaxisLabelH.setPlacement(32);
		}

		dataView.setXAxis(xaxisH);
		in.exit();
	}


	/**********************************************************
	 * set y-axis properties from the adapter state
	 */
	public void setYAxisFromState()
	{
		Object parm = null;
		Function in = unit.entry(entryOf.Public, "setYAxisFromState()");

		// get variables
		//
		Boolean gridflag = null;
		String labelStr = null;
		Boolean labelShowFlag = null;
		String labelFontName = null;
		Integer intLabelFontStyle = null;
		Integer intLabelFontSize = null;
		Integer labelFontOrient;

		String tickFontName = null;
		Integer intTickFontStyle = null;
		Integer intTickFontSize = null;
		Integer tickOrient = null;

		PBasedModel state = (PBasedModel)getState();
		gridflag = (Boolean)state.getProperty("-4222", true);
		labelShowFlag = (Boolean)state.getProperty("-4233", true);
		labelStr = (String)state.getProperty("-4234", true);
		labelFontName = (String)state.getProperty("-4235", true);
		intLabelFontStyle = (Integer)state.getProperty("-4237", true);
		intLabelFontSize = (Integer)state.getProperty("-4236", true);
		labelFontOrient = (Integer)state.getProperty("-4238", true);

		tickFontName = (String)state.getProperty("-4239", true);
		intTickFontStyle = (Integer)state.getProperty("-4241", true);
		intTickFontSize = (Integer)state.getProperty("-4240", true);
		tickOrient = (Integer)state.getProperty("-4242", true);

		ChartDataView dataView = chart.getDataView(0);
		JCAxis yaxisH = dataView.getYAxis();
		// As for the x axis, the Boolean and Integer keys must be present in the state.
		int labelFontOrient1 = labelFontOrient.intValue();
		// format axis properties for y-axis
		//
		yaxisH = setAxis(yaxisH, gridflag.booleanValue(),
			labelShowFlag.booleanValue(),
			labelStr,
			labelFontName,
			intLabelFontStyle.intValue(),
			intLabelFontSize.intValue(),
			labelFontOrient1,
			tickFontName,
			intTickFontStyle.intValue(),
			intTickFontSize.intValue(),
			tickOrient.intValue()
			);

		 // y axis title
		JCAxisTitle yaxisLabelH = (JCAxisTitle)yaxisH.getTitle();

		// set y axis title placement

		if (dataView.isInverted())
		{
			// Mirror of the x-axis rule: inverted views use placement 32 for the y title, normal
			// views choose by orientation.
			yaxisLabelH.setPlacement(32);
		}
		else
		{
			if (labelFontOrient1 == 1)
			{
				yaxisLabelH.setPlacement(18);
			}
			else if (labelFontOrient1 == 2)
			{
				yaxisLabelH.setPlacement(2);
			}
		}

		dataView.setYAxis(yaxisH);

		in.exit();
	}


	/**********************************************************
	 * set the x-axis and y-axis properties
	 */
	public void setAxesFromState() {
		Object parm = null;
		Function in = unit.entry(entryOf.Public, "setAxesFromState()");

		// Inversion first, because both axis methods read isInverted for title placement.
		setInvertXYAxisFromState();
		setXAxisFromState();
		setYAxisFromState();

		in.exit();
	}

	/**********************************************************
	 * @return the current chart type
	 */
	public int getChartType() {
		return chartType;
	}

	/***********************************************************
	 * @return the 3D effect
	 */
	public boolean getChartEffect() {
		return effect;
	}


	/**
	 * Set the chart type from the adapter's state
	 */
	public void setChartTypeFromState() {
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "setChartTypeFromState()");

		// The Integer under "-4201" must be present; setChartType then maps it onto the data view.
		chartType = ((Integer)((PBasedModel)getState()).getProperty("-4201", true)).intValue();

		setChartType(chartType);

		in.exit();
	}


	/**
	 * Set the 3D effect; -999 leaves a value unchanged
	 */
	public void set3D(boolean value, int depth, int rotation, int elevation)
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "set3D(boolean, int, int, int)");

		// A -999 argument leaves that area value unchanged, while the effect flag is always
		// stored. Example: set3D(true, 20, -999, -999) changes only the depth.
		chart.setBatched(true);

		effect = value;

		JCChartArea area = chart.getChartArea();

		if (depth != -999) area.setDepth(depth);
		if (rotation != -999) area.setRotation(rotation);
		if (elevation != -999) area.setElevation(elevation);

		if (in.isTracing(classOf.Detail))
		{
			in.print("effect: " + effect);
			in.print("depth: " + depth);
			in.print("rotation: " + rotation);
			in.print("elevation: " + elevation);
		}
		chart.setBatched(false);
		in.exit();
	}
	/**
	 * Set the 3D effect
	 */
	protected void set3DEffectFromState() {
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "set3DEffectFromState()");
		in.exit();
	}

	/**
	 * Set the 3D effect
	 */
	public void set3DEffectFromState(int defDepth, int defRotation, int defElevation) {
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "set3DEffectFromState()");


		int depth = -999;
		int rotation = -999;
		int elevation = -999;
		// This local shadows the field; the field itself is set only in set3D.
		boolean effect = false;

		// With the effect off all three values become 0; with it on the stored values are used,
		// and a stored set that is all 0 or all missing is replaced by the defaults. If only some
		// are stored, the missing ones stay -999 and set3D leaves them as they are.
		PBasedModel state = (PBasedModel)getState();
		Boolean effectB = (Boolean)state.getProperty("-4202", true);

		if (effectB != null)
		{
			effect = effectB.booleanValue();
		}

		if (in.isTracing(classOf.Detail))
		{
			in.print("3D effect: " + effect);
		}

		if (!effect)
		{
			depth = 0;
			rotation = 0;
			elevation = 0;
		}
		else
		{
			// get depth, rotation, elevation from state
			Integer Depth = (Integer)state.getProperty("-4250", true);
			Integer Rotation = (Integer)state.getProperty("-4248", true);
			Integer Elevation = (Integer)state.getProperty("-4249", true);
			if (Depth != null)
			{
				depth = Depth.intValue();
			}

			if (Rotation != null)
			{
				rotation = Rotation.intValue();
			}

			if (Elevation != null)
			{
				elevation = Elevation.intValue();
			}
	
			// Example: effect true, nothing stored and defaults 10, 30, 20 give depth 10, rotation
			// 30, elevation 20.
			if ((depth == 0 && rotation == 0 && elevation == 0) ||
			    (depth == -999 && rotation == -999 && elevation == -999))
			{
				//2d effects or invalid settings, use default 3d settings.
				depth = defDepth;
				rotation = defRotation;
				elevation = defElevation;
				if (in.isTracing(classOf.Detail))
				{
					in.print("Warning: 2D effect or invalid settings; use default 3D settings.");
				}
			}
		}
		if (in.isTracing(classOf.Detail))
		{
			in.print("effect: " + effect);
			in.print("depth: " + depth);
			in.print("rotation: " + rotation);
			in.print("elevation: " + elevation);
		}
		set3D(effect, depth, rotation, elevation);
		in.exit();
	}

	/**
	 * Set the header visibility
	 */
	public void setShowHeaderFromState() {
	  Object coRef = null;
	  Function in = unit.entry(entryOf.Public, "setShowHeaderFromState()");

	  PBasedModel state = (PBasedModel)getState();
	  boolean show = true;
	  // The key must be present; only the header's visibility changes.
	  show = ((Boolean)state.getProperty("-4203", true)).booleanValue();

	  JComponent header = chart.getHeader();

	  if (header != null)
	  {
		 header.setVisible(show);
	  }

	  chart.setHeader(header);

	  in.exit();
	}

	/**
	 * Set the header border
	 */
	public void setShowHeaderBorderFromState()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "setShowHeaderBorderFromState()");
		PBasedModel state = (PBasedModel)getState();
		boolean show = true;
		boolean border = true;
		// Both keys must be present; unlike setHeader, the border is set whether or not the header
		// is shown.
		border = ((Boolean)state.getProperty("-4204", true)).booleanValue();
		show = ((Boolean)state.getProperty("-4203", true)).booleanValue();

		JComponent header = chart.getHeader();

		if (header != null)
		{
			if (border)
			{
				header.setBorder(HEADER_BORDER_TYPE);
			}
			else
			{
				header.setBorder(null);
			}
		}

		header.setVisible(show);
		chart.setHeader(header);
		in.exit();
	}

	/**
	 * set header text
	 */
	public void setHeaderTextFromState()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "setHeaderTextFromState()");
		String text = (String)getProperty("-1022", true);

		JComponent header = chart.getHeader();

		// The text comes from the adapter property "-1022" and passes through resolveExpression
		// before display.
		if (header instanceof JLabel && header != null)
		{
			String expression = (String)resolveExpression(text);
			((JLabel)header).setText(expression);
		}
		else
		{
			((JLabel)header).setText(new String(" "));
		}

		chart.setHeader(header);
		in.exit();
	}

	/**
	 * set header font
	 */
	public void setHeaderFontFromState()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "setHeaderFontFromState()");

		PBasedModel state = (PBasedModel)getState();
		String name = (String)state.getProperty("-4206", true);
		// Style and size keys must be present; the font changes only for a JLabel header with a
		// name and non-negative style and size, and only then is the header written back.
		int style = ((Integer)state.getProperty("-4208", true)).intValue();
		int size = ((Integer)state.getProperty("-4207", true)).intValue();
		JComponent header = chart.getHeader();

		if (header instanceof JLabel && header != null && name != null && style >= 0 && size >= 0)
		{
			Font myFont= new Font(name, style, size);
			header.setFont(myFont);
			chart.setHeader(header);
		}
		in.exit();
	}

	/**
	 * set footer visibility
	 */
	public void setShowFooterFromState()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "setShowFooterFromState()");

		PBasedModel state = (PBasedModel)getState();
		boolean visible = false;
		// The key must be present; visibility changes only for a JLabel footer.
		visible = ((Boolean)state.getProperty("-4209", true)).booleanValue();

		JComponent footer = chart.getFooter();

		if (footer instanceof JLabel && footer != null)
		{
			footer.setVisible(visible);
			chart.setFooter(footer);
		}

		in.exit();
	}

	/**
	 * set footer text
	 */
	public void setFooterTextFromState()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "setFooterTextFromState()");
		PBasedModel state = (PBasedModel)getState();
		String text = null;
		// Unlike setFooter, the stored text is shown as is, without resolveExpression; null
		// becomes a single space.
		text = (String)state.getProperty("-4210", true);

		JComponent footer= chart.getFooter();

		if (footer instanceof JLabel && footer != null)
		{
			if (text != null)
			{
				((JLabel)footer).setText(text);
			}
			else
			{
				((JLabel)footer).setText(new String(" "));
			}
			chart.setFooter(footer);
		}

		in.exit();
	}


	/**
	 * set footer font
	 */
	public void setFooterFontFromState()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "setFooterFontFromState()");
		PBasedModel state = (PBasedModel)getState();
		String name = (String)state.getProperty("-4211", true);
		int style = ((Integer)state.getProperty("-4213", true)).intValue();
		// Style and size keys must be present; as in setFooter, the size must be above 0 for the
		// font to change.
		int size = ((Integer)state.getProperty("-4212", true)).intValue();

		JComponent footer = chart.getFooter();

		if (footer != null && name != null && style >=0 && size > 0)
		{
			Font myFont = new Font(name, style, size);
			footer.setFont(myFont);
		}

		chart.setFooter(footer);

		in.exit();
	}

	/**
	 * set legend visibility
	 */
	public void setShowLegendFromState()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "setShowLegendFromState()");

		PBasedModel state = (PBasedModel)getState();
		boolean visible = true;
		// The key must be present; only the legend's visibility changes.
		visible = ((Boolean)state.getProperty("-4214", true)).booleanValue();

		JCLegend legend = chart.getLegend();
		legend.setVisible(visible);

		chart.setLegend(legend);
		in.exit();
	}

	/**
	 * set legend border
	 */
	public void setShowLegendBorderFromState()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "setShowLegendBorderFromState()");

		PBasedModel state = (PBasedModel)getState();
		boolean border = true;
		// The key must be present; unlike setLegend, the border is set even while the legend is
		// hidden.
		border = ((Boolean)state.getProperty("-4215", true)).booleanValue();

		JCLegend legend = chart.getLegend();

		if (border)
		{
			legend.setBorder(LEGEND_BORDER_TYPE);
		}
		else
		{
			legend.setBorder(null);
		}
		chart.setLegend(legend);
		in.exit();
	}

	/**
	 * set legend font
	 */
	public void setLegendFontFromState()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "setLegendFontFromState()");

		PBasedModel state = (PBasedModel)getState();
		String name = (String)state.getProperty("-4217", true);
		int style = ((Integer)state.getProperty("-4219", true)).intValue();
		int size = ((Integer)state.getProperty("-4218", true)).intValue();

		JCLegend legend = (JCLegend)chart.getLegend();

		// The style and size keys must be present; the font changes only for a name with
		// non-negative style and size above 0.
		if ((name != null) && (style >= 0) && (size > 0))
		{
			legend.setFont(new Font(name, style, size) );
		}
		chart.setLegend(legend);
		in.exit();
	}

	/**
	 * set legend position
	 */
	public void setLegendPositionFromState()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "setLegendPositionFromState()");

		PBasedModel state = (PBasedModel)getState();
		int pos = 0;
		pos = ((Integer)state.getProperty("-4216", true)).intValue();

		JCLegend legend = chart.getLegend();

		// Determine anchor point
		//
		int anchor = 1;

		// Same position-to-anchor table as setLegend; an unknown position gives anchor 1.
		if (pos == 2)
		{
			anchor = 16;
		}
		else if (pos == 1)
		{
			anchor = 17;
		}
		else if (pos == 0)
		{
			anchor = 1;
		}
		else if (pos == 7)
		{
			anchor = 33;
		}
		else if (pos == 6)
		{
			anchor = 32;
		}
		else if (pos == 5)
		{
			anchor = 34;
		}
		else if (pos == 4)
		{
			anchor = 2;
		}
		else if (pos == 3)
		{
			anchor = 18;
		}

		legend.setAnchor(anchor);

		chart.setLegend(legend);
		in.exit();
	}

	/**
	 * set x-axis title orientation
	 */
	public void setXAxisTitleOrientFromState()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "setXAxisTitleOrientFromState()");
		PBasedModel state = (PBasedModel)getState();
		// Orientation defaults to 1 when "-4228" is absent; placement follows the inverted/normal
		// rule of setXAxisFromState, then orientations 1 and 2 give rotations 0 and 1.
		int orientation = 1;
		Integer intOrientation = (Integer)state.getProperty("-4228", true);
		if (intOrientation != null)
		{
			orientation = intOrientation.intValue();
		}

		ChartDataView dataView = chart.getDataView(0);
		JCAxis xaxisH = dataView.getXAxis();
		JCAxisTitle xaxisLabelH = xaxisH.getTitle();

		if (dataView.isInverted())
		{
			if (orientation == 1)
			{
				xaxisLabelH.setPlacement(18);
			}
			else if (orientation == 2)
			{
				xaxisLabelH.setPlacement(2);
			}
		}
		else
		{
			xaxisLabelH.setPlacement(32);
		}

		if (orientation == 1)
		{
			xaxisLabelH.setRotation(0);
		}
		else if (orientation == 2)
		{
			xaxisLabelH.setRotation(1);
		}

		xaxisH.setTitle(xaxisLabelH);
		dataView.setXAxis(xaxisH);

		in.exit();
	}

	/**
	 * set x-axis tick orientation
	 */
	public void setXAxisTickOrientFromState()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "setXAxisTickOrientFromState()");
		PBasedModel state = (PBasedModel)getState();
		// Orientation defaults to 1 when "-4232" is absent; other values leave the tick rotation
		// unchanged.
		int orientation = 1;
		Integer intOrientation = (Integer)state.getProperty("-4232", true);
		if (intOrientation != null)
		{
			orientation = intOrientation.intValue();
		}

		ChartDataView dataView = chart.getDataView(0);
		JCAxis xaxisH = dataView.getXAxis();

		if (orientation == 1)
		{
			xaxisH.setAnnotationRotation(0);
		}
		else if (orientation == 2)
		{
			xaxisH.setAnnotationRotation(1);
		}

		dataView.setXAxis(xaxisH);

		in.exit();
	}


	/**
	 * set x-axis grid visibility
	 */
	public void setShowXAxisGridFromState()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "setShowXAxisGridFromState()");
		PBasedModel state = (PBasedModel)getState();
		boolean gridflag = false;
		gridflag = ((Boolean)state.getProperty("-4221", true)).booleanValue();
		ChartDataView dataView = chart.getDataView(0);
		JCAxis xaxisH = dataView.getXAxis();
		xaxisH.setGridVisible(gridflag);
		dataView.setXAxis(xaxisH);
		in.exit();
	}


	/**
	 * set x-axis title visibility
	 */
	public void setShowXAxisTitleFromState()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "setShowXAxisTitleFromState()");
		PBasedModel state = (PBasedModel)getState();
		boolean titleflag = false;
		titleflag = ((Boolean)state.getProperty("-4223", true)).booleanValue();
		ChartDataView dataView = chart.getDataView(0);
		JCAxis xaxisH = dataView.getXAxis();
		JCAxisTitle xaxisLabelH = xaxisH.getTitle();
		xaxisLabelH.setVisible(titleflag);
		xaxisH.setTitle(xaxisLabelH);
		dataView.setXAxis(xaxisH);
		in.exit();
	}


	/**
	 * set x-axis title text
	 */
	public void setXAxisTitleTextFromState()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "setShowXAxisTitleFromState()");

		PBasedModel state = (PBasedModel)getState();
		String text = (String)state.getProperty("-4224", true);
		// Text and visibility are set together, so "-4223" is read as well and must be present.
		boolean titleflag = ((Boolean)state.getProperty("-4223", true)).booleanValue();
		ChartDataView dataView = chart.getDataView(0);
		JCAxis xaxisH = dataView.getXAxis();
		JCAxisTitle xaxisLabelH = xaxisH.getTitle();

		if (text != null)
		{
			xaxisLabelH.setText(text);
		}
		else
		{
			xaxisLabelH.setText(new String(" "));
		}

		xaxisLabelH.setVisible(titleflag);
		xaxisH.setTitle(xaxisLabelH);
		dataView.setXAxis(xaxisH);

		in.exit();
	}

	/**
	 * set x-axis title font
	 */
	public void setXAxisTitleFontFromState()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "setXAxisTitleFontFromState()");
		PBasedModel state = (PBasedModel)getState();
		String name = (String)state.getProperty("-4225", true);
		int style = ((Integer)state.getProperty("-4227", true)).intValue();
		int size = ((Integer)state.getProperty("-4226", true)).intValue();

		ChartDataView dataView = chart.getDataView(0);
		JCAxis xaxisH= dataView.getXAxis();
		JCAxisTitle xaxisLabelH = xaxisH.getTitle();

		if (name != null && style >= 0 && size > 0)
		{
			xaxisLabelH.setFont(new Font(name, style, size));
		}

		xaxisH.setTitle(xaxisLabelH);
		dataView.setXAxis(xaxisH);
		in.exit();
	}

	/**
	 * set x-axis tick text font
	 */
	public void setXAxisTickFontFromState() {
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "setXAxisTickFontFromState()");

		PBasedModel state = (PBasedModel)getState();
		String name = (String)state.getProperty("-4229", true);
		int style = ((Integer)state.getProperty("-4231", true)).intValue();
		int size = ((Integer)state.getProperty("-4230", true)).intValue();

		ChartDataView dataView = chart.getDataView(0);
		JCAxis xaxisH = dataView.getXAxis();

		if (name != null && style >=0 && size > 0)
		{
			xaxisH.setFont(new Font(name, style, size));
		}
		dataView.setXAxis(xaxisH);
		in.exit();
	}


	/**
	 * set x-axis and y-axis are inverted or not
	 */
	public void setInvertXYAxisFromState()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "setInvertXYAxisFromState()");
		PBasedModel state = (PBasedModel)getState();
		boolean invertXYAxis = false;
		// Only the inversion changes here; title placements that depend on it are recomputed by
		// setAxesFromState or the title methods.
		invertXYAxis = ((Boolean)state.getProperty("-4243", true)).booleanValue();
		ChartDataView dataView = chart.getDataView(0);
		dataView.setInverted(invertXYAxis);

		in.exit();
	}


	/**
	 * set y-axis title orientation
	 */
	public void setYAxisTitleOrientFromState()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "setYAxisLabelOrientFromState()");

		PBasedModel state = (PBasedModel)getState();
		// Orientation defaults to 2 when "-4238" is absent, unlike the x-axis default of 1.
		int orientation = 2;
		Integer intOrientation = (Integer)state.getProperty("-4238", true);
		if (intOrientation != null)
		{
			orientation = intOrientation.intValue();
		}
		ChartDataView dataView = chart.getDataView(0);
		JCAxis yaxisH = dataView.getYAxis();
		JCAxisTitle yaxisLabelH = yaxisH.getTitle();

		if (dataView.isInverted())
		{
			yaxisLabelH.setPlacement(32);
		}
		else if (orientation == 1)
		{
			yaxisLabelH.setPlacement(18);
		}
		else if (orientation == 2)
		{
			yaxisLabelH.setPlacement(2);
		}

		if (orientation == 1)
		{
			yaxisLabelH.setRotation(0);
		}
		else if (orientation == 2)
		{
			yaxisLabelH.setRotation(1);
		}

		yaxisH.setTitle(yaxisLabelH);
		dataView.setYAxis(yaxisH);

		in.exit();
	}


	/**
	 * set y-axis tick orientation
	 */
	public void setYAxisTickOrientFromState() {
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "setYAxisTickOrientFromState()");
		PBasedModel state = (PBasedModel)getState();
		int horientation = 2;
		Integer intOrientation = (Integer)state.getProperty("-4242", true);
		if (intOrientation != null)
		{
			horientation = intOrientation.intValue();
		}
		ChartDataView dataView = chart.getDataView(0);
		JCAxis yaxisH = dataView.getYAxis();

		if (horientation == 1)
		{
			yaxisH.setAnnotationRotation(0);
		}
		else if (horientation == 2)
		{
			yaxisH.setAnnotationRotation(1);
		}

		dataView.setYAxis(yaxisH);
		in.exit();
	}


	/**
	 * set y-axis grid visibility
	 */
	public void setShowYAxisGridFromState()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "setShowYAxisGridFromState()");
		PBasedModel state = (PBasedModel)getState();
		boolean gridflag = false;
		gridflag = ((Boolean)state.getProperty("-4222", true)).booleanValue();
		ChartDataView dataView = chart.getDataView(0);
		JCAxis yaxisH = dataView.getYAxis();
		yaxisH.setGridVisible(gridflag);
		dataView.setYAxis(yaxisH);
		in.exit();
	}


	/**
	 * set y-axis title visibility
	 */
	public void setShowYAxisTitleFromState()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "setShowYAxisTitleFromState()");
		PBasedModel state = (PBasedModel)getState();
		boolean titleflag = false;
		// Besides visibility, placement and rotation are recomputed from "-4238" with the same
		// rules as setYAxisTitleOrientFromState.
		titleflag = ((Boolean)state.getProperty("-4233", true)).booleanValue();
		int orientation = 2;
		Integer intOrientation = (Integer)state.getProperty("-4238", true);
		if (intOrientation != null)
		{
			orientation = intOrientation.intValue();
		}
		ChartDataView dataView = chart.getDataView(0);
		JCAxis yaxisH = dataView.getYAxis();
		JCAxisTitle yaxisLabelH = yaxisH.getTitle();

		if (dataView.isInverted())
		{
			yaxisLabelH.setPlacement(32);
		}
		else if (orientation == 1)
		{
			yaxisLabelH.setPlacement(18);
		}
		else if (orientation == 2)
		{
			yaxisLabelH.setPlacement(2);
		}

		if (orientation == 1)
		{
			yaxisLabelH.setRotation(0);
		}
		else if (orientation == 2)
		{
			yaxisLabelH.setRotation(1);
		}

		yaxisLabelH.setVisible(titleflag);
		yaxisH.setTitle(yaxisLabelH);
		dataView.setYAxis(yaxisH);
		in.exit();
	}


	/**
	 * set y-axis title text
	 */
	public void setYAxisTitleTextFromState()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "setShowYAxisTitleFromState()");
		PBasedModel state = (PBasedModel)getState();
		String text = (String)state.getProperty("-4234", true);
		boolean titleflag = ((Boolean)state.getProperty("-4233", true)).booleanValue();
		ChartDataView dataView = chart.getDataView(0);
		JCAxis yaxisH = dataView.getYAxis();
		JCAxisTitle yaxisLabelH = yaxisH.getTitle();

		if (text != null)
		{
			yaxisLabelH.setText(text);
		}
		else
		{
			yaxisLabelH.setText(new String(" "));
		}
		yaxisLabelH.setVisible(titleflag);
		yaxisH.setTitle(yaxisLabelH);
		dataView.setYAxis(yaxisH);
		in.exit();
	}

	/**
	 * set y-axis title font
	 */
	public void setYAxisTitleFontFromState()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "setYAxisTitleFontFromState()");
		PBasedModel state = (PBasedModel)getState();
		String name = (String)state.getProperty("-4235", true);
		int style = ((Integer)state.getProperty("-4237", true)).intValue();
		int size = ((Integer)state.getProperty("-4236", true)).intValue();
		ChartDataView dataView = chart.getDataView(0);
		JCAxis yaxisH = dataView.getYAxis();
		JCAxisTitle yaxisLabelH = yaxisH.getTitle();

		if (name != null && style >= 0 && size > 0)
		{
			yaxisLabelH.setFont(new Font(name, style, size));
		}

		yaxisH.setTitle(yaxisLabelH);
		dataView.setYAxis(yaxisH);
		in.exit();
	}

	/**
	 * set y-axis tick text font
	 */
	public void setYAxisTickFontFromState()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "setYAxisTickFontFromState()");
		PBasedModel state = (PBasedModel)getState();
		String name = (String)state.getProperty("-4239", true);
		int style = ((Integer)state.getProperty("-4241", true)).intValue();
		int size = ((Integer)state.getProperty("-4240", true)).intValue();
		ChartDataView dataView = chart.getDataView(0);
		JCAxis yaxisH = dataView.getYAxis();

		if (name != null && style >= 0 && size > 0)
		{
			yaxisH.setFont(new Font(name, style, size));
		}

		dataView.setYAxis(yaxisH);
		in.exit();
	}

	/**
	 * @return the default column id used for history data
	 */
	public String getDefaultColumnId()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "getDefaultColumnId");

		String columnId = RequestHelper.getDefaultColumnItem();

		if (in.isTracing(classOf.Detail))
		{
			in.print("default column id: " + columnId);
		}

		return (String)in.exitFunction(columnId);
	}

	/**
	 * Determine the category column id from the request property.
	 * @param refresh recompute even if the id is already known
	 */
	public String getCategoryId(boolean refresh)
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "getCategoryId");

		// The id is recomputed when none is cached or refresh is true; otherwise the cached value
		// is returned and hasCategoryLabel is left alone.
		if (categoryColumnId == null || refresh)
		{
			PropertySet requestProperty = (PropertySet)getState().getProperty("-4050", true);
			// The raw id comes from "-4052" inside the request property "-4050";
			// requestHistoryColumnId also refreshes historyAttr and historyColumnId.
			String categoryId = (requestProperty != null) ? (String)requestProperty.getProperty("-4052") : null;
			isHistorical = requestHistoryColumnId();

			if (in.isTracing(classOf.Detail))
			{
				in.print("categoryId: " + categoryId + ", isHistorical: " + isHistorical);
			}

			if (categoryId != null && categoryId.length() > 0)
			{
				categoryColumnId = categoryId;

				// DEFAULT_CATEGORY_LABEL selects the history column: for a historical request that
				// is historyColumnId or the default column item, for any other request there is no
				// category.
				if (categoryId.equals(ChartConstants.DEFAULT_CATEGORY_LABEL))
				{
					if (isHistorical)
					{
						if (historyColumnId != null)
						{
							categoryColumnId = historyColumnId;
						}
						else
						{
							categoryColumnId = getDefaultColumnId();
						}
					}
					else
					{
						categoryColumnId = null;
					}
				}
			}
			else if (isHistorical)
			{
				// With no category id, historical requests still label by the history column;
				// others get none.
				if (historyColumnId != null)
				{
					categoryColumnId = historyColumnId;
				}
				else
				{
					categoryColumnId = getDefaultColumnId();
				}
			}
			else
			{
				categoryColumnId = null;
			}

			if (in.isTracing(classOf.Detail))
			{
				in.print("category table.colume id: " + categoryColumnId);
			}

			// The chosen id is passed through getColumnName, the same form the find methods
			// compare model columns in.
			categoryColumnId = ChartUtility.getColumnName(categoryColumnId);

			if (in.isTracing(classOf.Detail))
			{
				in.print("category colume id: " + categoryColumnId);
			}

			// hasCategoryLabel tracks whether a non-empty id remains after normalising.
			if (categoryColumnId != null && categoryColumnId.length() > 0)
			{
				hasCategoryLabel = true;
			}
			else
			{
				hasCategoryLabel = false;
			}
		}

		return (String)in.exitFunction(categoryColumnId);
	}

	/**
	 * @return the index of the category column in the table, or -1
	 */
	public int findCategoryColumnIndex(PBasedTable table)
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "findCategoryColumnIndex");

		int index = -1;

		if (table != null)
		{
			Sequence columns = table.getColumns();
			if (columns != null)
			{
				int count = columns.size();
				// Refreshing here keeps the id in step with the current request on every lookup.
				getCategoryId(true);

				if (categoryColumnId != null && categoryColumnId.length() > 0)
				{
					// search from the last column backwards
					for (int i=count-1; i>=0; i--)
					{
						// The search runs from the last column, so when several columns share the
						// id the last one wins. Example: ids [a, b, a] with category a give index
						// 2.
						String columnId = ChartUtility.getColumnName((String)((Attribute)columns.at(i)).getProperty("-1020"));

						if (in.isTracing(classOf.Detail))
						{
							in.print("model column id: " + columnId + ", categoryColumnId: " + categoryColumnId);
						}

						if (columnId.equals(categoryColumnId))
						{
							index = i;
							break;
						}
					}
				}
			}
		}

		return in.exitFunction(index);
	}

	/**
	 * @return the index of the history column in the table, or -1
	 */
	public int findHistoryColumnIndex(PBasedTable table)
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "findHistoryColumnIndex");

		int index = -1;

		// Requires historyAttr, otherwise -1 is returned; the default column name is translated to
		// the default column item before matching.
		if (historyAttr != null)
		{
			String columnName = (String)historyAttr.getProperty("-16003");

			if (columnName.equals(RequestHelper.getDefaultColumnName()))
			{
				historyColumnId = RequestHelper.getDefaultColumnItem();
			}
			else
			{
				historyColumnId = columnName;
			}

			Sequence columns = table.getColumns();
			int count = columns.size();

			// Searched front to back, so the first match wins, and historyAttr is replaced by that
			// column's own Attribute for later time formatting.
			for (int i=0; i<count; i++)
			{
				Attribute attr = (Attribute)columns.at(i);
				String columnId = ChartUtility.getColumnName((String)attr.getProperty("-1020"));

				if (in.isTracing(classOf.Detail))
				{
					in.print("model column id: " + columnId + ", historyColumnId: " + historyColumnId);
				}

				if (columnId.equals(historyColumnId))
				{
					index = i;
					historyAttr = attr;
					break;
				}
			}
		}

		return in.exitFunction(index);
	}

	/**
	 * @return the history column id
	 */
	public String getHistoryColumnId()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "getHistoryColumnId");
		return (String)in.exitFunction(historyColumnId);
	}

	/**
	 * Look up the history attribute of the model request and set the
	 * history column id from it.
	 * @return true if the request is a history request
	 */
	public boolean requestHistoryColumnId()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "requestHistoryColumnId");

		boolean rc = false;
		Context context = getContext();

		if (context != null)
		{
			PBasedRequest request = context.getModelRequest();
			if (request != null)
			{
				// A request counts as historical when RequestHelper finds a history attribute for
				// it against filteredModel; that attribute's "-1020" id, normalised and with the
				// default column name mapped to the default item, becomes historyColumnId.
				Attribute attr = RequestHelper.getAttributeForHistoryQuery(request, filteredModel);
				if (attr != null)
				{
					historyAttr = attr;
					String tableColumnId = (String)historyAttr.getProperty("-1020");
					historyColumnId = ChartUtility.getColumnName(tableColumnId);

					if (historyColumnId.equals(RequestHelper.getDefaultColumnName()))
					{
						historyColumnId = RequestHelper.getDefaultColumnItem();
					}

					if (in.isTracing(classOf.Detail))
					{
						in.print("history table.column Id: " + tableColumnId + ", column id: " + historyColumnId);
					}

					rc = true;
				}
			}
		}

		return in.exitFunction(rc);
	}

	/**
	 * @return true if the model request is a history request
	 */
	public boolean isHistorical()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "isHistorical");

		boolean rc = false;
		Context context = getContext();

		if (context != null)
		{
			PBasedRequest request = context.getModelRequest();
			if (request != null)
			{
				// Same test as requestHistoryColumnId, but only historyAttr is updated;
				// historyColumnId keeps its last value.
				Attribute attr = RequestHelper.getAttributeForHistoryQuery(request, filteredModel);
				if (attr != null)
				{
					historyAttr = attr;
					rc = true;
				}
			}
		}

		return in.exitFunction(rc);
	}

	/**
	 * @return true if this adapter shows a preview chart
	 */
	public boolean isPreview()
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "isPreview");

		boolean rc = false;
		// True only when the adapter property "-4064" is Boolean true; an absent value counts as
		// false.
		Boolean preview = (Boolean)getProperty("-4064");

		if (preview != null && preview.booleanValue())
		{
			rc = true;
		}

		return in.exitFunction(rc);
	}

	/**
	 * Trace the contents of a table model
	 */
	public void dumpModel(PBasedModel model, String title)
	{
		Object coRef = null;
		Function in = unit.entry(entryOf.Public, "dumpModel");

		if (model instanceof PBasedTable)
		{
			PBasedTable table = (PBasedTable)model;
			int columnCount = table.getColumnCount();
			int rowCount = table.getRowCount();

			if (in.isTracing(classOf.Detail))
			{
				in.print("*************** " + title + " ***************");
			}

			// The loops walk every cell even when Detail tracing is off; only the printing is
			// gated.
			for (int i=0; i<columnCount; i++)
			{
				Attribute column = (Attribute)table.getColumn(i);
				if (column != null)
				{
					if (in.isTracing(classOf.Detail))
					{
						in.print("*** Attr Name: " + column.getProperty("-1022"));
					}

					for (int j=0; j<rowCount; j++)
					{
						if (in.isTracing(classOf.Detail))
						{
							in.print("value[" + j + "][" + i + "] = " + table.getCell(j, i));
						}
					}
				}
			}

			if (in.isTracing(classOf.Detail))
			{
				in.print("************ End - " + title + " ************");
			}
		}
		else if (in.isTracing(classOf.Detail))
		{
			in.print("Warning: The model is not a PBasedTable; no data was dumped.");
		}

		in.exit();
	}

	// property change handler
	//
	protected class ChartPropertyListener implements PBasedModel.Listener {

		/**
		 * Additions and removals are handled like changes, so the matching method re-applies the
		 * key from the state as it now stands.
		 */
		public void propertyAdded(PBasedEvent event) {
			propertyChanged(event);
		}

		public void propertyRemoved(PBasedEvent event) {
			propertyChanged(event);
		}

		public void propertyChanged(PBasedEvent event) {
			Object object = null;
			Function in = unit.entry(entryOf.Public, "propertyChanged(PBasedEvent)");
			String propertyName = null;

			// The changed key's name is carried in element "-15030" of the event.
			if (event != null) // for set the component properties from State
			{
				// Determine which attribute changed
				//
				propertyName = (String)event.getPropertyElement("-15030").getValue();

				if (in.isTracing(classOf.Detail))
				{
					in.print("propertyName: " + propertyName);
				}

				// Each key re-applies only its own part of the chart; font keys come in groups of
				// three, so a change to any of name, size or style rebuilds the whole font.
				if (propertyName.equals("-4201"))
				{
					setChartTypeFromState();
				}
				else if (propertyName.equals("-4202"))
				{
					set3DEffectFromState();
				}
					else if (propertyName.equals("-4203"))
				{
					setShowHeaderFromState();
				}
				else if (propertyName.equals("-4204"))
				{
					setShowHeaderBorderFromState();
				}
				else if (propertyName.equals("-1022"))
				{
					setHeaderTextFromState();
				}
				else if (propertyName.equals("-4206") ||
					propertyName.equals("-4207") ||
					propertyName.equals("-4208")
				  )
				{
					setHeaderFontFromState();
				}
				else if (propertyName.equals("-4209"))
				{
					setShowFooterFromState();
				}
				else if (propertyName.equals("-4210"))
				{
					setFooterTextFromState();
				}
				else if (propertyName.equals("-4211") ||
					propertyName.equals("-4212") ||
					propertyName.equals("-4213")
				  )
				{
					setFooterFontFromState();
				}
				else if (propertyName.equals("-4214"))
				{
					setShowLegendFromState();
				}
				else if (propertyName.equals("-4215"))
				{
					setShowLegendBorderFromState();
				}
				else if (propertyName.equals("-4217") ||
					propertyName.equals("-4218") ||
					propertyName.equals("-4219")
				   )
				{
					setLegendFontFromState();
				}
				else if (propertyName.equals("-4216"))
				{
					setLegendPositionFromState();
				}
				else if (propertyName.equals("-4220"))
				{
					setLegendLabelFromState();
				}
				else if (propertyName.equals("-4221"))
				{
					setShowXAxisGridFromState();
				}
				else if (propertyName.equals("-4223"))
				{
					setShowXAxisTitleFromState();
				}
				else if (propertyName.equals("-4224"))
				{
					setXAxisTitleTextFromState();
				}
				else if (propertyName.equals("-4225") ||
					propertyName.equals("-4226") ||
					propertyName.equals("-4227")
				  )
				{
					setXAxisTitleFontFromState();
				}
				else if (propertyName.equals("-4229") ||
					propertyName.equals("-4230") ||
					propertyName.equals("-4231")
				  )
				{
					setXAxisTickFontFromState();
				}
				else if (propertyName.equals("-4228"))
				{
					setXAxisTitleOrientFromState();
				}
				else if (propertyName.equals("-4232"))
				{
					setXAxisTickOrientFromState();
				}
				else if (propertyName.indexOf("-4052") != -1)
				{
					// Keys containing "-4052" or "-4050" anywhere are matched with indexOf rather
					// than equals, and rebuild the chart from the model.
					refreshFromModel();
				}
				else if (propertyName.indexOf("-4050") != -1)
				{
					refreshFromModel();
				}
				else if (propertyName.equals("-4243"))
				{
					setInvertXYAxisFromState();
				}
				else if (propertyName.equals("-4222"))
				{
					setShowYAxisGridFromState();
				}
				else if (propertyName.equals("-4233"))
				{
					setShowYAxisTitleFromState();
				}
				else if (propertyName.equals("-4234"))
				{
					setYAxisTitleTextFromState();
				}
				else if ((propertyName.equals("-4235")) ||
					(propertyName.equals("-4236")) ||
					(propertyName.equals("-4237"))
				  )
				{
					setYAxisTitleFontFromState();
				}
				else if ((propertyName.equals("-4239")) ||
					(propertyName.equals("-4240")) ||
					(propertyName.equals("-4241"))
				  )
				{
					setYAxisTickFontFromState();
				}
				else if (propertyName.equals("-4238"))
				{
					setYAxisTitleOrientFromState();
				}
				else if (propertyName.equals("-4242"))
				{
					setYAxisTickOrientFromState();
				}
			} // if (event != null)


			// The chart is invalidated, validated and repainted after every event, whether or not
			// the key was recognised.
			chart.invalidate();
			chart.validate();
			chart.repaint();
			in.exit();
		}

	}


	// pick listeners
	//

	protected class ChartPickListener implements JCPickListener
	{
		public void pick(JCPickEvent event)
		{
			Object object = null;
			Function in = unit.entry(entryOf.Public, "pick(JCPickEvent)");

			// Both picked fields are cleared first, so a miss leaves nothing for
			// rightMouseReleased to add.
			pickedObject = null;
			pickedPoint = null;
			JCDataIndex index = event.getPickResult();

			if (index != null)
			{
				Object obj = index.getObject();
				ChartDataView dataView = index.getDataView();
				ChartDataViewSeries series = index.getSeries();
				int seriesIndex = index.getSeriesIndex();
				int pointIndex = index.getPoint();
				int distance = index.getDistance();

				// Only a direct hit (distance 0) on a series point inside the chart area counts.
				if (dataView != null && seriesIndex >= 0 && obj instanceof JCChartArea && distance == 0)
				{
					PropertySet cpoint = null;
					Object cobject = null;

					// The point index is treated as the table row, which getPickedObject resolves
					// through getTableRow.
					cobject = getPickedObject(pointIndex);

					// Construct PropertySet for Chart Point
					//
					cpoint = new PropertySet();

					// The point carries the series label, the series name and the y value of the
					// hit.
					cpoint.putProperty("-1021A", "kfw.ChartPoint");
					cpoint.putProperty("-1022", series.getLabel());
					cpoint.putProperty("-1020", series.getName());
					cpoint.putProperty("-15040", new Double(series.getY(pointIndex)));

					pickedObject = cobject;
					pickedPoint = cpoint;
				}
			}

			in.exit();
		}
	}

	protected Object getPickedObject(int rowIdx)
	{
		Object object = null;
		Function in = unit.entry(entryOf.Public, "getPickedObject(int)");

		Object cobject = null;

		// Index -1 stands for the chart as a whole, so the adapter itself is returned.
		if (rowIdx != -1)
		{
			cobject = getTableRow(rowIdx);
		}
		else
		{
			cobject = this;
		}

		return in.exitFunction(cobject);
	}

	protected PBasedTable.Row getTableRow(int rowIdx)
	{
		Object object = null;

		Function in = unit.entry(entryOf.Public, "getTableRow(int)");

		PBasedTable.Row tableRow = null;
		PBasedTable model = null;
		int index = -1;
		// Maps a filtered row back to its unfiltered position from the row's "-1020" ordinal:
		// index = unfilteredSize - 1 - (Integer.MAX_VALUE - ordinal). Example: 10 unfiltered rows
		// and ordinal Integer.MAX_VALUE - 2 give 10 - 1 - 2 = 7; a result below 0 is treated as
		// not found.
		if (filteredModel != null)
		{
			Sequence row = filteredModel.getRow(rowIdx);
			int unfilteredSize = ((PBasedTable)getModel()).getRowCount();

			// find the original index
			//
			if (row instanceof PBased)
			{
				Object orderObj = ((PBased)row).getProperty("-1020");
				if (orderObj != null && orderObj instanceof Number )
				{

					index = unfilteredSize -1 - (Integer.MAX_VALUE - ((Number)orderObj).intValue());
					if (index < 0 )
					{
						index = -1;  // not found, index out of range
					}
				}
			}
		}
		// Without a usable ordinal, the filtered index is used against the unfiltered model as it
		// is.
		if (index == -1)
		{
			if (in.isTracing(classOf.Detail))
			{
				in.print("WARNING: Selected table row original ordinal unknown, using filteredModel index");
			}
			index = rowIdx;
		}

		model = (PBasedTable)getModel();

		if (model != null)
		{
			Object cobject = null;
			cobject = model.at(index);

			// The row is wrapped together with the unfiltered model it came from.
			tableRow = new PBasedTable.Row(model,cobject);
		}

		return (PBasedTable.Row)in.exitFunction(tableRow);
	}

	// inner class for storing table row data which this chart represents
	//
	public static class ChartRow extends PropertySet implements Typed, ObjectWrapper
	{
		Object row;

		public ChartRow(Object row)
		{
			// Only Typed rows get their "-1020" and "-1022" values copied through ObjectTypeMgr;
			// other rows leave the property set empty.
			this.row = row;

			if (row instanceof Typed)
			{
				putProperty("-1020",
					ObjectTypeMgr.getProperty((Typed)row, "-1020"));
				putProperty("-1022",
					ObjectTypeMgr.getProperty((Typed)row, "-1022"));
			}

		}

		public String getType()
		{
			Object coRef = null;
			Function in = unit.entry(entryOf.Public, "getType()");
			// Every ChartRow reports the same type string; getObject returns the wrapped row.
			return (String)in.exitFunction("kfw.ChartRow");
		}

		public Object getObject()
		{
			Object coRef = null;
			Function in = unit.entry(entryOf.Public, "getObject()");
			return in.exitFunction(row);
		}
	}

	// Member attributes
	//
	transient protected JCPickListener chartPickListener;

	// picked point and related information
	//
	transient protected Object pickedObject;
	/**
	 * Set by ChartPickListener and read by rightMouseReleased.
	 */
	transient protected Object pickedPoint;
	/**
	 * The filtered table is the one displayed; the unfiltered one comes from getModel and backs
	 * row lookup and time labels.
	 */
	transient protected PBasedTable filteredModel;
	transient protected PBasedTable unfilteredModel;
	

	// Private Attributes
	//
	protected JCChart chart;                   // The actual chart
	protected transient boolean isPreview = false;
	protected transient boolean isHistorical = false;
	/**
	 * True when getCategoryId ended with a non-empty category id.
	 */
	protected transient boolean hasCategoryLabel = false;
	protected String categoryColumnId = null;
	protected int categoryUnfilteredIndex = -1;
	/**
	 * A category index is -1 when the column is absent from that table.
	 */
	protected int categoryFilteredIndex = -1;

	/**
	 * Set by isHistorical and requestHistoryColumnId, then replaced by the table's own column
	 * attribute in findHistoryColumnIndex.
	 */
	protected Attribute historyAttr = null;
	protected String historyColumnId = null;
	protected int historyUnfilteredIndex = -1;
	protected int historyFilteredIndex = -1;
	protected transient JCChartLabel displayedLabel = null;
	/**
	 * -1 with a null label means no fly-over label is pinned; otherwise the index of the pinned
	 * label in the chart label list.
	 */
	protected transient int displayedLabelIndex = -1;

	/**
	 * Holds the value last assigned through setChartType or setChartTypeFromState; 4 makes the
	 * legend methods color series lines rather than fills.
	 */
	protected int chartType;                   // The type of the chart
	protected boolean effect;                 // The 3D effect of the chart


	// Member attributes
	//
	protected ToolBarAdapter toolBar = null;
	protected RequestHelper requestHelper = null;
	protected JScrollPane scrollPane = null;
	 protected JPanel basePane = null;
	static Unit unit = null;

	protected ChartPropertyListener chartPropListener;

	/**
	 * Both generators are static, so every adapter shares the same instances.
	 */
	protected static final JCChartLabelGenerator labelGenerator;
	protected static final JCDefaultChartLabelGenerator defLabelGenerator;

	static
	{
		// The trace unit is created once for the class and shared by all instances and inner
		// classes.
		unit = new Unit("JCChartAdapter", "candle.fw.pres.adapters", "1.3");
		labelGenerator = new JCChartLabelGenerator();
		defLabelGenerator = new JCDefaultChartLabelGenerator();
	}

}
