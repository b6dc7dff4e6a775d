/*
 * Stand-in for the maker's runtime library class candle.kjr.util.Colors, which
 * can't be had: called members only. The named colours of the client, taken from
 * the look and feel where it has one, and colours written as text ("#rrggbb").
 */
package candle.kjr.util;

import java.awt.Color;
import java.awt.SystemColor;

import javax.swing.UIManager;

public class Colors
{
	private Colors()
	{
	}

	public static Color borderTextForeground()
	{
		return named("TitledBorder.titleColor", new Color(0x00, 0x33, 0x99));
	}

	public static Color dialogBackground()
	{
		return named("Panel.background", SystemColor.control);
	}

	public static Color tableBackground()
	{
		return named("Table.background", Color.white);
	}

	public static Color tableText()
	{
		return named("Table.foreground", Color.black);
	}

	public static Color tableGrid()
	{
		return named("Table.gridColor", Color.lightGray);
	}

	public static Color tableSelectedBackground()
	{
		return named("Table.selectionBackground", new Color(0x33, 0x66, 0xcc));
	}

	public static Color tableSelectedText()
	{
		return named("Table.selectionForeground", Color.white);
	}

	public static Color chartGrid()
	{
		return Color.lightGray;
	}

	/**
	 * The text form of a colour, "#rrggbb".
	 */
	public static String buildColorString(Color color)
	{
		return "#" + Integer.toHexString(0x1000000 | (color.getRGB() & 0xffffff)).substring(1);
	}

	/**
	 * The colour of a text written by buildColorString (or a plain number);
	 * null if the text is not a colour.
	 */
	public static Color parseColor(String text)
	{
		try
		{
			return Color.decode(text.trim());
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}

	private static Color named(String key, Color fallback)
	{
		Color color = UIManager.getColor(key);
		return (color != null) ? color : fallback;
	}
}
