/*
 * Stand-in for the maker's runtime library class candle.kjr.resource.BundleManager,
 * which can't be had: called members only. Knows the bundles made so far by their
 * ids and looks up resource ids in them: "kfw:KFW003" in the bundle "kfw" (ids
 * ignore case), a plain "KFW003" in the first bundle that has it.
 */
package candle.kjr.resource;

import com.objectspace.jgl.Pair;

import java.awt.Image;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Vector;

public class BundleManager
{
	private static final Vector bundles = new Vector();

	private BundleManager()
	{
	}

	public static Locale getCurrentLocale()
	{
		return Locale.getDefault();
	}

	public static void addBundle(Bundle bundle)
	{
		if (!bundles.contains(bundle))
			bundles.addElement(bundle);
	}

	/**
	 * The bundle of the id, or null.
	 */
	public static Bundle getBundle(String id)
	{
		for (int i = 0; i < bundles.size(); i++)
		{
			Bundle bundle = (Bundle) bundles.elementAt(i);
			if (bundle.getId().equalsIgnoreCase(id))
				return bundle;
		}
		return null;
	}

	/**
	 * The bundle and key a resource id names, or null if no bundle has it.
	 */
	public static Pair splitId(String resourceId)
	{
		if (resourceId == null)
			return null;
		int colon = resourceId.indexOf(':');
		if (colon > 0)
		{
			Bundle bundle = getBundle(resourceId.substring(0, colon));
			if (bundle != null)
				return new Pair(bundle, resourceId.substring(colon + 1));
		}
		for (int i = 0; i < bundles.size(); i++)
		{
			Bundle bundle = (Bundle) bundles.elementAt(i);
			if (bundle.getObject(resourceId) != null)
				return new Pair(bundle, resourceId);
		}
		return null;
	}

	/**
	 * The text of the resource id, or null if there is none.
	 */
	public static String getString(String resourceId)
	{
		Pair pair = splitId(resourceId);
		Object value = (pair != null) ? ((Bundle) pair.first).getObject((String) pair.second) : null;
		return (value != null) ? value.toString() : null;
	}

	/**
	 * The text of the resource id with the arguments put in, or null.
	 */
	public static String getString(String resourceId, Object... args)
	{
		String text = getString(resourceId);
		return (text != null) ? MessageFormat.format(text, args) : null;
	}

	/**
	 * The image of the resource id (blank if its file can't be had), or null if
	 * no bundle has the id.
	 */
	public static Image getImage(String resourceId)
	{
		Pair pair = splitId(resourceId);
		return (pair != null) ? ((Bundle) pair.first).getImage((String) pair.second) : null;
	}
}
