package candle.fw.pres.dialogs;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

/** Drives a modal dialog of the tests: once the dialog titled so shows, runs the steps on it. */
class DialogDriver
{
	interface Steps { void run(JDialog dialog); }

	/** runs the steps on the first showing dialog with the title, from a timer of the event thread */
	static void whenShown(final String title, final Steps steps)
	{
		final Timer timer = new Timer(200, null);
		timer.addActionListener(e -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog)w).getTitle()))
				{
					timer.stop();
					steps.run((JDialog)w);
					return;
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

	static void onEdt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}
}
