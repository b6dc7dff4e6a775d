/*
 * Stand-in for the ICEsoft browser class ice.storm.Pilot, which can't be had: shows the page
 * of a viewport in a JEditorPane, follows its links and prints it.
 */
package ice.storm;

import java.io.IOException;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class Pilot
{
	private final JEditorPane pane = new JEditorPane();
	private final JScrollPane component = new JScrollPane(pane);

	Pilot()
	{
		pane.setEditable(false);
		pane.addHyperlinkListener(new HyperlinkListener()
		{
			public void hyperlinkUpdate(HyperlinkEvent e)
			{
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null)
				{
					try
					{
						show(e.getURL());
					}
					catch (IOException ex)
					{
						pane.setText(ex.toString());
					}
				}
			}
		});
	}

	void show(URL url) throws IOException
	{
		pane.setPage(url);
	}

	/** Shows an empty page. */
	void clear()
	{
		pane.setDocument(pane.getEditorKit().createDefaultDocument());
	}

	JComponent getComponent()
	{
		return component;
	}

	/** The location of the page shown, or null. */
	public URL getLocation()
	{
		return pane.getPage();
	}

	/** A printer of the page shown, as it is now. */
	public StormPrinter createPrinter()
	{
		return new StormPrinter(pane);
	}
}
