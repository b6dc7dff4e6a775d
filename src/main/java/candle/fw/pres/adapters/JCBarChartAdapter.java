/*
 * Bar chart adapter that keeps the chart type and 3D effect in step with a property-based model.
 * After the base class registers its listeners, a bar-chart listener is attached to the model and
 * kept so deregistration can remove it before the base class deregisters. The listener checks a
 * property element's value and reapplies the chart type or 3D effect from state; other values fall
 * through to the base handling. setUp applies delta-bar settings for chart type 2, and otherwise
 * colours both axis grids with the system shadow colour.
 */
package candle.fw.pres.adapters;

import candle.fw.model.PBasedEvent;
import candle.fw.model.PBasedModel;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCBarChartFormat;
import com.klg.jclass.chart.JCChartStyle;

import java.awt.SystemColor;

public

class JCBarChartAdapter extends JCChartAdapter{

	static Unit unit = null;
    static {
			unit = new Unit("JCBarChartAdapter", "candle.fw.pres.adapters", "1.2");
		}
/**
 * Class-wide count that starts at 1 and is raised by each constructor run whose setup calls do not
 * throw.
 */
static int objCount = 1;

	public class BarChartPropertyListener extends JCChartAdapter.ChartPropertyListener {

	/**
	 * Null events are ignored; the element value is cast to String, so it must be a String for any
	 * non-null event.
	 */
	public void propertyChanged(PBasedEvent e)
	{
		Object value = null;
		if (e != null)
		{
			value = e.getPropertyElement ("-15030").getValue();
			if (((String) value).equals ("-4201"))
			{
				setChartTypeFromState();
			}
			else if (((String) value).equals ("-4202"))		
			{
				set3DEffectFromState();
			}
			else
			{
				super.propertyChanged (e);
			}
		}
	}

	/**
	 * Added and removed properties are handled the same way as changed ones.
	 */
	public void propertyAdded (PBasedEvent e)
	{
		propertyChanged (e);
	}

	public void propertyRemoved (PBasedEvent e)
	{
		propertyChanged (e);
	}
}

public JCBarChartAdapter() throws java.lang.Exception
	{
	
		Function func = unit.entry(entryOf.Public, "JCBarChartAdapter()");


			// Setup failures are traced and swallowed, so construction still completes with
			// whatever settings succeeded.
			try {

			setChartType(0);
			set3D (false, 15, 10, 15);
			objCount++;
			listener = null;

			min = 0;
			max = java.lang.Double.MAX_VALUE;

			}
		catch (Exception e)
			{
			if (func.isTracing(classOf.Error))
				func.print ("EXCEPTION: can not create a bar chart");
			}

		func.exit();
	}

/**
 * Reapplies both the chart type and the 3D effect from the model state, using the same fixed
 * arguments as set3DEffectFromState.
 */
public void setInfoFromState() {

	Function func = unit.entry(entryOf.Public, "setInfoFromState()");


			
			setChartTypeFromState();
			set3DEffectFromState (15, 15, 10);

	func.exit();
}

public void set3DEffectFromState() {

	Function func = unit.entry(entryOf.Public, "set3DEffectFromState()");


			set3DEffectFromState (15, 15, 10);

	func.exit();
}

/**
 * The model is taken from getState; with no state, no bar listener is added and listener stays
 * null.
 */
public void registerComponentListeners() 
{
	PBasedModel pBasedModel = null;
	super.registerComponentListeners();
	pBasedModel = (PBasedModel)this.getState();
	if (pBasedModel != null)
	{
		pBasedModel.addPBasedListener (listener = new BarChartPropertyListener());				
	}
}

public void cleanup() {

	Function func = unit.entry(entryOf.Public, "cleanup()");


			super.cleanup();
			listener = null;

	func.exit();
}
/**
 * Removes the bar listener before the base listeners, the reverse of registration order.
 */
public void deregisterComponentListeners()
{
	PBasedModel pBasedModel = (PBasedModel)getState();
	if ((pBasedModel != null) && (listener != null))
		pBasedModel.removePBasedListener (listener);
	super.deregisterComponentListeners();
}

public void setUp() 
	{
	
		Function func = unit.entry(entryOf.Public, "setUp()");


		super.setUp();
		// chart type 2 is the delta bar chart
		if (chartType == 2)
			setUpDeltaBar();
		else
		{
			// Non-delta charts read data view 0, so the chart must have at least one view.
			ChartDataView dataView = chart.getDataView (0);
			JCAxis xAxis = dataView.getXAxis();
			JCAxis yAxis = dataView.getYAxis();
			JCChartStyle xStyle = xAxis.getGridStyle();
			JCChartStyle yStyle = yAxis.getGridStyle();
			xStyle.setLineColor (SystemColor.controlShadow);
			yStyle.setLineColor (SystemColor.controlShadow);
		}

		func.exit();
	}
/**
 * Set-up specific to the delta bar chart type.
 */
public void setUpDeltaBar() 
	{
		Function func = unit.entry(entryOf.Public, "setUpDeltaBar()");



		// Requires data view 0 to have at least two series, since series 0 and 1 are labelled.
		ChartDataView dataView = chart.getDataView (0);
		JCBarChartFormat barFormat = (JCBarChartFormat)
			(dataView.getChartFormat (9));
		
		// The overlap is set only when the chart format lookup returns a bar format.
		if (barFormat != null)
			barFormat.setClusterOverlap (33);

		dataView.getSeries (0).setLabel ("Prior Value");
		dataView.getSeries (1).setLabel ("Current Value");
		
		// All the axis settings needs to be done here.
		JCAxis xAxis = dataView.getXAxis();
		JCAxis yAxis = dataView.getYAxis();	
		
		xAxis.setAnnotationMethod (3);
		xAxis.setPlacement (1);
		
		JCChartStyle yStyle = yAxis.getGridStyle();
		yStyle.setLineColor (SystemColor.controlShadow);
		
		func.exit();
	}

/**
 * Kept so deregisterComponentListeners can remove the listener that was added; cleared by cleanup.
 */
private JCChartAdapter.ChartPropertyListener listener;

private double min;
private double max;

}
