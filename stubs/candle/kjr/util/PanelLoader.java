/*
 * Stand-in for the maker's panel loader (candle.kjr.util.PanelLoader), which can't
 * be had: called members only. Reads the panel definition found at the resource
 * path the bundle gives for a panel key (e.g. "panels/sortByPanel.ser") and has
 * CPanelDialog build it. A definition is plain text, one line a component:
 *
 *   handler candle.fw.pres.dialogs.SortByPanelHandler     (optional, first)
 *   name  type  labelKey|-  [parent x y [key=value ...]]
 *
 * with blank lines and lines starting with '#' left out; parents come before
 * their children. See CPanelDialog for types and places.
 */
package candle.kjr.util;

import candle.kjr.panel.CPanel;
import candle.kjr.panel.CPanelDialog;
import candle.kjr.panel.CPanelTreeNode;
import candle.kjr.resource.Bundle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PanelLoader
{
	public PanelLoader()
	{
	}

	/**
	 * The panel the bundle's key names, or null if there is no such definition.
	 * @param editable not used here
	 */
	public static CPanel loadPanel(Bundle bundle, String key, boolean editable)
	{
		return loadPanel(bundle, key, (Map<String, Object>)null);
	}

	/**
	 * The panel the bundle's key names, its handler given the context values;
	 * null if there is no such definition.
	 */
	public static CPanel loadPanel(Bundle bundle, String key, Map<String, Object> context)
	{
		String path = bundle.getString(key);
		InputStream in = PanelLoader.class.getClassLoader().getResourceAsStream(path);
		if (in == null)
			return null;
		String handler = null;
		List<CPanelTreeNode> nodes = new ArrayList<CPanelTreeNode>();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)))
			{
			for (String line; (line = r.readLine()) != null; )
				{
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#"))
					continue;
				if (line.startsWith("handler "))
					handler = line.substring(8).trim();
				else
					nodes.add(new CPanelTreeNode(line));
				}
			}
		catch (IOException e)
			{
			throw new UncheckedIOException(path, e);
			}
		return new CPanelDialog(context).build(bundle, key, handler, nodes);
	}
}
