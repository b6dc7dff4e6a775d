/*
 * Stand-in for the maker's runtime library class candle.kjr.resource.Bundle, which
 * can't be had: called members only. Wraps the ListResourceBundle of the given
 * name (e.g. candle.fw.resources.KfwBundle) as found for the locale with the usual
 * fallback (KfwBundle_de, then KfwBundle), under a short bundle id ("kfw") that
 * BundleManager knows it by. Its entries are texts, MnemonicStrings, and the class
 * path locations of images and panel definitions, which the resource loaders
 * added (ImageLoader, PanelLoader) turn into images and panels.
 */
package candle.kjr.resource;

import candle.kjr.panel.CPanel;
import candle.kjr.util.ImageLoader;
import candle.kjr.util.MnemonicString;
import candle.kjr.util.PanelLoader;

import java.awt.Image;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public class Bundle
{
	private final String id;
	private final ResourceBundle resources;
	private final Vector loaders = new Vector();

	public Bundle(String id, String name, Locale locale)
	{
		this.id = id;
		this.resources = ResourceBundle.getBundle(name, locale);
	}

	/**
	 * The short id the bundle is known by ("kfw").
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * Adds a resource loader (an ImageLoader turns image entries into images;
	 * panels always come through PanelLoader.loadPanel).
	 */
	public void addResourceLoader(Object loader)
	{
		loaders.addElement(loader);
	}

	/**
	 * The entry of the key, or null if the bundle has none.
	 */
	public Object getObject(String key)
	{
		try
		{
			return (key != null) ? resources.getObject(key) : null;
		}
		catch (MissingResourceException e)
		{
			return null;
		}
	}

	/**
	 * The text of the key (a mnemonic text without its mark).
	 *
	 * @throws MissingResourceException if the bundle has no such entry
	 */
	public String getString(String key)
	{
		Object value = getObject(key);
		if (value == null)
			throw new MissingResourceException("No entry " + key, id, key);
		return value.toString();
	}

	/**
	 * The text of the key with the arguments put in its {0}, {1}, ... places.
	 */
	public String getString(String key, Object... args)
	{
		return MessageFormat.format(getString(key), args);
	}

	/**
	 * The key code of the mnemonic letter of the key's MnemonicString, 0 if none.
	 */
	public Integer getMnemonic(String key)
	{
		Object value = getObject(key);
		return Integer.valueOf((value instanceof MnemonicString) ? ((MnemonicString) value).getMnemonic() : 0);
	}

	/**
	 * The image at the location the key gives; a blank image if it can't be had, of a
	 * window's size for the splash picture ("SPLASH"), else of an icon's.
	 */
	public Image getImage(String key)
	{
		ImageLoader images = null;
		for (int i = 0; i < loaders.size() && images == null; i++)
			if (loaders.elementAt(i) instanceof ImageLoader)
				images = (ImageLoader) loaders.elementAt(i);
		if (images == null)
			images = new ImageLoader();
		Object value = getObject(key);
		return images.loadImage((value != null) ? value.toString() : null, "SPLASH".equals(key));
	}

	/**
	 * The panel whose definition the key gives, or null if there is none.
	 */
	public CPanel getPanel(String key, boolean editable)
	{
		return PanelLoader.loadPanel(this, key, editable);
	}
}
