/*
 * Stand-in for the maker's runtime library class candle.kjr.help.HelpManager, which
 * can't be had: called members only. Shows the help page of a topic id
 * ("kfw.dialog.logon" is the class path page help/kfw.dialog.logon.html) through
 * the client's browser loader; a topic without a page shows an empty page (the
 * location ""). Without a display it shows nothing.
 * No help catalog of attributes and groups is shipped: their help strings are null.
 */
package candle.kjr.help;

import candle.fw.help.ICEBrowserLoader;

import java.awt.GraphicsEnvironment;
import java.net.URL;

public class HelpManager
{
	private static HelpLoader loader;

	private HelpManager()
	{
	}

	/**
	 * The location of the topic's page, or "" (an empty page) if there is none.
	 */
	public static String idToURL(String topicId)
	{
		URL url = HelpManager.class.getClassLoader().getResource("help/" + topicId + ".html");
		return (url != null) ? url.toString() : "";
	}

	public static void loadTopic(String topicId, String detail)
	{
		if (GraphicsEnvironment.isHeadless())
			return;
		if (loader == null)
			loader = new ICEBrowserLoader();
		loader.loadTopic(idToURL(topicId), detail);
	}

	public static String attributeHelpString(String affinity, String attribute)
	{
		return null;
	}

	public static String groupHelpString(String affinity, String group)
	{
		return null;
	}
}
