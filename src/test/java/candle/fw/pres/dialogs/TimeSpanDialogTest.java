/*
 * Each test builds its dialog on the event thread through DialogDriver.onEdt. It arms
 * DialogDriver.whenShown before setVisible blocks on the modal dialog. The timer's steps then
 * press a choice and OK. Results are read from okPressed and from the PBasedPanelDataPool the
 * dialog was given.
 */
package candle.fw.pres.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import candle.fw.model.PBasedPanelDataPool;
import candle.fw.pres.adapters.JCCalendarPopupAdapter;
import candle.fw.resources.KfwBundle;

import java.util.Calendar;

import org.junit.Test;

/** Time span and date dialogs: what was entered comes back; an end before the start is refused. */
public class TimeSpanDialogTest
{
	/**
	 * JUnit makes a new instance for each test, so ok starts false each time. It is written on the
	 * event thread and read only after onEdt has waited for that work.
	 */
	private boolean ok;

	private PBasedPanelDataPool timeSpanPool()
	{
		PBasedPanelDataPool pool = new PBasedPanelDataPool();
		pool.setInitialValue("TIME_SPAN_START_TIME", "");
		pool.setInitialValue("TIME_SPAN_END_TIME", "");
		// The delta starts at 3600 seconds, so a later value of 7200 can come only from the
		// two-hour choice.
		pool.setInitialValue("TIME_SPAN_DELTA_TIME", new Integer(3600));
		return pool;
	}

	@Test
	public void givesBackTheSpanChosen() throws Exception
	{
		final PBasedPanelDataPool pool = timeSpanPool();
		DialogDriver.onEdt(() -> {
			TimeSpanDialog d = new TimeSpanDialog(null, null, pool);
			// whenShown has to be armed before setVisible, since setVisible on a modal dialog
			// returns only once the dialog closes.
			DialogDriver.whenShown(KfwBundle.getBundle().getString("KFW0120"), w -> {
				DialogDriver.click(w, "TIME_SPAN_LAST_2_HOURS");
				// findButton matches on the OK text alone, so the null bundle is never read.
				UserAdministrationDialogTest.findButton(w, null).doClick();
			});
			d.setVisible(true);
			// okPressed is read after setVisible returns, that is, after OK has closed the dialog.
			ok = d.okPressed();
		});
		assertTrue(ok);
		assertEquals(new Integer(7200), pool.getCurrentValue("TIME_SPAN_DELTA_TIME"));
	}

	@Test
	public void refusesEndBeforeStart() throws Exception
	{
		final PBasedPanelDataPool pool = timeSpanPool();
		DialogDriver.onEdt(() -> {
			TimeSpanDialog d = new TimeSpanDialog(null, null, pool);
			DialogDriver.whenShown(KfwBundle.getBundle().getString("KFW0120"), w -> {
				DialogDriver.click(w, "TIME_SPAN_CUSTOM");
				Calendar start = Calendar.getInstance();
				Calendar end = (Calendar)start.clone();
				// The end is three hours before the start, for example a start of 12:00 gives an
				// end of 09:00, which the dialog has to refuse.
				end.add(Calendar.HOUR, -3);
				((JCCalendarPopupAdapter)DialogDriver.find(w, "TIME_SPAN_START_TIME")).setValue(start);
				((JCCalendarPopupAdapter)DialogDriver.find(w, "TIME_SPAN_END_TIME")).setValue(end);
				UserAdministrationDialogTest.findButton(w, null).doClick();
				// okPressed is read inside the steps while the dialog still shows. Hiding it
				// afterwards lets setVisible return, so onEdt can finish.
				ok = d.okPressed();
				w.setVisible(false);   // OK left the dialog open
			});
			d.setVisible(true);
		});
		assertFalse(ok);
	}

	@Test
	public void dateDialogGivesBackTheDate() throws Exception
	{
		final PBasedPanelDataPool pool = new PBasedPanelDataPool();
		pool.setInitialValue("DATE_SELECTED", "");
		DialogDriver.onEdt(() -> {
			DateDialog d = new DateDialog(null, null, pool);
			DialogDriver.whenShown(KfwBundle.getBundle().getString("KFW0128"), w -> {
				Calendar when = Calendar.getInstance();
				// Seconds become 0, but milliseconds keep the current clock's value, because this
				// set call leaves them alone.
				when.set(2005, Calendar.MARCH, 4, 10, 30, 0);
				((JCCalendarPopupAdapter)DialogDriver.find(w, "DATE_DATE")).setValue(when);
				UserAdministrationDialogTest.findButton(w, null).doClick();
			});
			d.setVisible(true);
			ok = d.okPressed();
		});
		assertTrue(ok);
		// Only a non-empty value is checked, not its format.
		assertTrue(String.valueOf(pool.getCurrentValue("DATE_SELECTED")).length() > 0);
	}
}
