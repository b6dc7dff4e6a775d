/*
 * Stand-in for the maker's runtime library class candle.kjr.util.Affinity, which
 * can't be had: called members only. Own encoding, worked out from the callers:
 *
 * An affinity says which kinds of agent (applications) something belongs to. Its
 * text has 43 digits of 6 bits each, digits "0-9A-Za-z*#" (0 to 63): the first 32
 * hold one bit an application ("################################" is every one,
 * the global affinity), then 6 version digits and 5 feature digits. Shorter texts
 * (at least the 32 application digits) are filled up with '0'.
 *
 * The application map (loadApplicationMap) gives each application id (e.g. "KNT")
 * its affinity and its product name; it names affinities and lists the installed
 * applications.
 */
package candle.kjr.util;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Pair;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class Affinity
{
	private static final String DIGITS =
		"0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz*#";
	private static final int SYSTEMS = 32;
	private static final int VERSIONS = 6;
	private static final int LENGTH = SYSTEMS + VERSIONS + 5;
	private static final int ALL = 63;

	/** application id to affinity text, and to product name */
	private static final TreeMap affinities = new TreeMap();
	private static final Properties products = new Properties();

	private final int[] digits = new int[LENGTH];

	/**
	 * An affinity of no application.
	 */
	public Affinity()
	{
	}

	public Affinity(String text) throws AffinityException
	{
		if (text == null || text.length() < SYSTEMS || text.length() > LENGTH)
			throw new AffinityException("not an affinity: " + text);
		for (int i = 0; i < text.length(); i++)
		{
			digits[i] = DIGITS.indexOf(text.charAt(i));
			if (digits[i] < 0)
				throw new AffinityException("not an affinity: " + text);
		}
	}

	/**
	 * A new affinity of every application.
	 */
	public static Affinity globalAffinity()
	{
		Affinity global = new Affinity();
		global.setAllSystems();
		return global;
	}

	public void setAllSystems()
	{
		fill(0, SYSTEMS, ALL);
	}

	public void clearAllVersions()
	{
		fill(SYSTEMS, SYSTEMS + VERSIONS, 0);
	}

	public void clearAllFeatures()
	{
		fill(SYSTEMS + VERSIONS, LENGTH, 0);
	}

	/**
	 * A new affinity of the same applications, without versions and features.
	 */
	public Affinity systems()
	{
		Affinity systems = new Affinity();
		System.arraycopy(digits, 0, systems.digits, 0, SYSTEMS);
		return systems;
	}

	/** Every application is set. */
	public boolean allSet()
	{
		for (int i = 0; i < SYSTEMS; i++)
			if (digits[i] != ALL)
				return false;
		return true;
	}

	/** No application is set. */
	public boolean allClear()
	{
		for (int i = 0; i < SYSTEMS; i++)
			if (digits[i] != 0)
				return false;
		return true;
	}

	/**
	 * Keeps only the applications the other affinity has too.
	 */
	public void and(Affinity other)
	{
		for (int i = 0; i < SYSTEMS; i++)
			digits[i] &= other.digits[i];
	}

	/** This affinity has every application of the other one. */
	public boolean superSetOf(Affinity other)
	{
		for (int i = 0; i < SYSTEMS; i++)
			if ((other.digits[i] & ~digits[i]) != 0)
				return false;
		return true;
	}

	/** The two affinities share an application. */
	public boolean intersectsWith(Affinity other)
	{
		for (int i = 0; i < SYSTEMS; i++)
			if ((other.digits[i] & digits[i]) != 0)
				return true;
		return false;
	}

	/**
	 * The product name of the one application of the map with exactly these
	 * applications; otherwise '?' followed by the names of the applications of the
	 * map it shares (e.g. a compound situation's affinity).
	 */
	public String getApplicationName()
	{
		StringBuffer shared = new StringBuffer("?");
		for (Iterator e = affinities.entrySet().iterator(); e.hasNext(); )
		{
			Map.Entry entry = (Map.Entry) e.next();
			Affinity app = (Affinity) entry.getValue();
			String name = products.getProperty((String) entry.getKey(), (String) entry.getKey());
			if (systems().equals(app.systems()))
				return name;
			if (intersectsWith(app))
				shared.append(shared.length() > 1 ? "," : "").append(name);
		}
		return shared.toString();
	}

	/**
	 * Loads the application map from the class path folder: the affinity file holds
	 * "applicationId=affinity" lines, the products file "applicationId=product name".
	 */
	public static void loadApplicationMap(String folder, String affinityFile, String productsFile)
		throws IOException, AffinityException
	{
		Properties read = load(folder + "/" + affinityFile);
		products.putAll(load(folder + "/" + productsFile));
		for (Enumeration e = read.propertyNames(); e.hasMoreElements(); )
		{
			String id = (String) e.nextElement();
			affinities.put(id.toUpperCase(), new Affinity(read.getProperty(id).trim()));
		}
	}

	/**
	 * The installed applications of the given (upper case) ids that the map knows,
	 * as pairs of product name and affinity text (none for no ids).
	 */
	public static Array getInstalledApplicationMap(Array applicationIds)
	{
		Array map = new Array();
		if (applicationIds == null)
			return map;
		for (Enumeration e = applicationIds.elements(); e.hasMoreElements(); )
		{
			String id = (String) e.nextElement();
			Affinity app = (Affinity) affinities.get(id);
			if (app != null)
				map.pushBack(new Pair(products.getProperty(id, id), app.toString()));
		}
		return map;
	}

	public boolean equals(Object other)
	{
		return (other instanceof Affinity)
			&& java.util.Arrays.equals(digits, ((Affinity) other).digits);
	}

	public int hashCode()
	{
		return java.util.Arrays.hashCode(digits);
	}

	public String toString()
	{
		StringBuffer text = new StringBuffer(LENGTH);
		for (int i = 0; i < LENGTH; i++)
			text.append(DIGITS.charAt(digits[i]));
		return text.toString();
	}

	private void fill(int from, int to, int value)
	{
		for (int i = from; i < to; i++)
			digits[i] = value;
	}

	private static Properties load(String path) throws IOException
	{
		InputStream in = Affinity.class.getClassLoader().getResourceAsStream(path);
		if (in == null)
			throw new IOException("not found: " + path);
		Properties properties = new Properties();
		try
		{
			properties.load(in);
		}
		finally
		{
			in.close();
		}
		return properties;
	}
}
