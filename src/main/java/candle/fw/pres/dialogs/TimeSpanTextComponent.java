/*
 * Opens the time-span dialog for a text field whose text holds "start,end,delta". It seeds a
 * PBasedPanelDataPool from that text, then writes the dialog's result back in the same
 * comma-separated form when OK is pressed.
 */
package candle.fw.pres.dialogs;

import candle.fw.FW_Utility;
import candle.fw.model.PBasedPanelDataPool;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.Container;
import java.util.StringTokenizer;

import javax.swing.SwingUtilities;

/**
 *    TimeSpanTextComponent class:
 *      rep timeSpan attributes  as follows:
 *
 *      String startTime,endTime;
 *      int deltaTime;
 */

public class TimeSpanTextComponent extends FunctorTextComponent
{
    static Unit unit = null;
    static
    {
        unit = new Unit( "TimeSpanTextComponent", "candle.fw.pres.dialogs","1.2");
    }
    public TimeSpanTextComponent()
    {
		super();
	}


    public void popDialog()
    {
		Function f = null;
		f = unit.entry(entryOf.Public,"popDialog");

        PBasedPanelDataPool pool = new PBasedPanelDataPool();

		String tmpStartTime;
		String tmpEndTime;
		String tmpDeltaTime;

		Integer deltaInt;

		String curVal = getText();
		// These defaults apply when the text is empty or a part is missing: no start, no end and a
		// delta of 3600 seconds.
		deltaInt = new Integer(3600);
		String[] newVals = new String[3];
		newVals[0] = "";
		newVals[1] = "";
		newVals[2] = "3600";


		if (curVal != null && !curVal.equals(""))
		{
			// Delimiters come back as tokens, so each comma advances the slot; "'a',,60" leaves
			// the end slot empty. Tokens after the third slot are ignored.
			StringTokenizer st = new StringTokenizer(curVal,",",true);
			int ii=0;
			while(st.hasMoreTokens() && ii<=2)
			{
				tmpStartTime = st.nextToken();
				if (tmpStartTime.equals(","))
				{
					ii++;
					continue;
				}
				newVals[ii] = tmpStartTime;
			}
		}
		try
		{
			// parse the times only to validate them
			tmpStartTime = newVals[0];
			if (tmpStartTime.length() > 0)
			{
                FW_Utility.toDate(tmpStartTime.replace('\'', ' ').trim());
			}
			tmpEndTime = newVals[1];
			if (tmpEndTime.length() > 0)
			{
                FW_Utility.toDate(tmpEndTime.replace('\'', ' ').trim());
			}
			tmpDeltaTime = newVals[2];
			if (tmpDeltaTime.length() > 0)
			{
				deltaInt = Integer.valueOf(tmpDeltaTime);
			}
		}
		catch (Exception ex)
		{
			// Any parse failure clears both times; if the failure comes before the delta is
			// parsed, deltaInt keeps 3600.
			newVals[0] = "";
			newVals[1] = "";
		}
		// Uses the same keys that TimeSpanPanelHandler.setData reads.
		pool.setInitialValue("TIME_SPAN_START_TIME",newVals[0]);
		pool.setInitialValue("TIME_SPAN_END_TIME",newVals[1]);
		pool.setInitialValue("TIME_SPAN_DELTA_TIME",deltaInt);

		Container comp = (Container)SwingUtilities.getRoot(this);

		String startTime;
		String endTime;
		String deltaTime;

		TimeSpanDialog d = new TimeSpanDialog(comp,this,pool);

		if (d != null)
		{
			d.setVisible(true);

			// The text changes only on OK, with values shaped as TimeSpanPanelHandler.getData
			// writes them, e.g. ",,7200" for the two-hour preset.
			if (d.okPressed())
			{
				startTime = (String)pool.getCurrentValue("TIME_SPAN_START_TIME");
				endTime = (String)pool.getCurrentValue("TIME_SPAN_END_TIME");
				deltaTime = ((Integer)pool.getCurrentValue("TIME_SPAN_DELTA_TIME")).toString();

				setText( startTime + "," + endTime + "," + deltaTime);
			}
		}
		f.exit();
	}
}
