/*
 * Stand-in for the maker's runtime library class candle.kjr.help.HelpManager, which
 * can't be had: called members only. Shows the help page of a topic id
 * ("kfw.dialog.logon" is the class path page help/kfw.dialog.logon.html) through
 * the client's browser loader if the browser component
 * (ice.storm) is there, else a plain window. Without a display it shows nothing.
 * No help catalog of attributes and groups is shipped: their help strings are null.
 */
package candle.kjr.help;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;

public class HelpManager
{
	private static HelpLoader loader;

	private HelpManager()
	{
	}

	/**
	 * The location of the topic's page, or null if there is none.
	 */
	public static String idToURL(String topicId)
	{
		URL url = HelpManager.class.getClassLoader().getResource("help/" + topicId + ".html");
		return (url != null) ? url.toString() : null;
	}

	public static void loadTopic(String topicId, String detail)
	{
		if (GraphicsEnvironment.isHeadless())
			return;
		String url = idToURL(topicId);
		try
		{
			getLoader().loadTopic((url != null) ? url : topicId, detail);
		}
		catch (RuntimeException | LinkageError e)
		{
			loader = new PaneLoader();
			loader.loadTopic((url != null) ? url : topicId, detail);
		}
	}

	public static String attributeHelpString(String affinity, String attribute)
	{
		return null;
	}

	public static String groupHelpString(String affinity, String group)
	{
		return null;
	}

	private static HelpLoader getLoader()
	{
		if (loader == null)
		{
			try
			{
				Class.forName("ice.storm.StormBase");
				loader = (HelpLoader) Class.forName("candle.fw.help.ICEBrowserLoader").getDeclaredConstructor().newInstance();
			}
			catch (Exception | LinkageError e)
			{
				loader = new PaneLoader();
			}
		}
		return loader;
	}

	/**
	 * Shows help pages in one plain window.
	 */
	private static class PaneLoader implements HelpLoader
	{
		private JFrame frame;
		private JEditorPane pane;

		public void loadTopic(String location, String detail)
		{
			if (frame == null)
			{
				pane = new JEditorPane();
				pane.setEditable(false);
				pane.addHyperlinkListener(e -> {
					if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
						show(e.getURL().toString());
				});
				frame = new JFrame("Help");
				frame.getContentPane().add(new JScrollPane(pane), BorderLayout.CENTER);
				frame.setSize(640, 480);
				frame.setLocationRelativeTo(null);
			}
			show(location);
			frame.setVisible(true);
			frame.toFront();
		}

		public void loadTopic(String location, String detail, String title)
		{
			loadTopic(location, detail);
			frame.setTitle(title);
		}

		private void show(String location)
		{
			try
			{
				if (location.indexOf(':') > 1)
					pane.setPage(location);
				else
					pane.setText(location);
			}
			catch (IOException e)
			{
				pane.setText(location);
			}
		}
	}
}
