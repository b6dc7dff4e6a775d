package candle.fw.pres.dialogs;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

/** Drives a modal dialog of the tests: once the dialog titled so shows, runs the steps on it. */
class DialogDriver
{
	interface Steps { void run(JDialog dialog); }

	/** how long a test waits for a dialog, or for the event thread, before it gives up (ms) */
	static final int BOUND = 20000;

	/**
	 * runs the steps on the first showing dialog with the title, from a timer of the event thread;
	 * a dialog whose steps fail is closed, and if none shows within the bound every showing dialog
	 * is closed, so that no modal dialog waits forever
	 */
	static void whenShown(final String title, final Steps steps)
	{
		final long deadline = System.currentTimeMillis() + BOUND;
		// A Swing timer fires on the event thread even while a modal setVisible(true) blocks that
		// thread, because the modal dialog keeps dispatching events. That is what lets the steps
		// run at all. It polls every 200 ms.
		final Timer timer = new Timer(200, null);
		timer.addActionListener(e -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog)w).getTitle()))
				{
					// Stopped before the steps run, so a slow step is not entered again by the
					// next tick and the dialog is driven only once.
					timer.stop();
					try {
						steps.run((JDialog)w);
					} catch (RuntimeException | Error failed) {
						// Closing the dialog lets the blocked setVisible return, so the failure is
						// reported instead of the test hanging.
						w.dispose();
						throw failed;
					}
					return;
				}
			// The deadline is checked only in a tick that found no matching dialog.
			if (System.currentTimeMillis() > deadline)
			{
				timer.stop();
				System.err.println("dialog \"" + title + "\" not shown; closing the dialogs showing");
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing())
						w.dispose();
			}
		});
		timer.start();
	}

	/** the component of the window that the panel definition names so */
	static Component find(Container c, String name)
	{
		if (name.equals(c.getName()))
			return c;
		for (Component child : c.getComponents())
		{
			// The search is depth first and the first match wins, so with duplicate names the
			// earlier component is found.
			Component found = child instanceof Container ? find((Container)child, name) : (name.equals(child.getName()) ? child : null);
			if (found != null)
				return found;
		}
		return null;
	}

	static void type(Container c, String name, String text)
	{
		((JTextComponent)find(c, name)).setText(text);
	}

	static void click(Container c, String name)
	{
		((AbstractButton)find(c, name)).doClick();
	}

	/** runs r on the event thread and waits for it, within the bound */
	static void onEdt(Runnable r) throws Exception
	{
		FutureTask<Object> task = new FutureTask<Object>(r, null);
		SwingUtilities.invokeLater(task);
		// Waits twice the bound, so a whenShown deadline inside the task can expire and close its
		// dialogs first; past this wait get throws TimeoutException.
		task.get(BOUND * 2, TimeUnit.MILLISECONDS);
	}
}
