/*
 * Stand-in for the ICEsoft browser class ice.storm.StormBase, which can't be had: keeps the
 * named viewports pages are shown in; each viewport shows its page through Swing's JEditorPane.
 */
package ice.storm;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

public class StormBase
{
	private final Hashtable viewports = new Hashtable();

	public Viewport findViewportByName(String name)
	{
		return (Viewport)viewports.get(name);
	}

	/**
	 * Shows the page at the location (a URL, else a file name; "" an empty page) in the
	 * named viewport, which is made when there is none yet.
	 */
	public Viewport renderContent(String location, String viewportName) throws IOException
	{
		Viewport viewport = findViewportByName(viewportName);
		if (viewport == null)
		{
			viewport = new Viewport(viewportName);
			viewports.put(viewportName, viewport);
		}
		URL url;
		if (location.length() == 0)
		{
			viewport.getPilot().clear();
			return viewport;
		}
		try
		{
			url = new URL(location);
		}
		catch (MalformedURLException e)
		{
			url = new File(location).toURI().toURL();
		}
		viewport.getPilot().show(url);
		return viewport;
	}
}
