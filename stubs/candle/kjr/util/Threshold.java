/*
 * Stand-in for the maker's runtime library class candle.kjr.util.Threshold, which
 * can't be had: called members only. A state a value can be in (Critical, Warning,
 * Informational, ...): its id, shown name, the colours a cell in that state is drawn
 * with, its severity level and its image. Two thresholds are equal when id and
 * severity are.
 */
package candle.kjr.util;

import java.awt.Color;
import java.awt.Image;

public class Threshold
{
	private final String id;
	private final String name;
	private final Color background;
	private final Color foreground;
	private final Integer severity;
	private final Image image;
	private final Image alternate;

	/**
	 * @param background the colour of a cell in this state
	 * @param foreground the colour of its text
	 * @param image      the state's image
	 * @param alternate  its small image, the glyph put on a cell's icon
	 */
	public Threshold(String id, String name, Color background, Color foreground,
			int severity, Image image, Image alternate)
	{
		this.id = id;
		this.name = name;
		this.background = background;
		this.foreground = foreground;
		this.severity = Integer.valueOf(severity);
		this.image = image;
		this.alternate = alternate;
	}

	public Threshold(String id, String name, Color background, int severity,
			Image image, Image alternate)
	{
		this(id, name, background, Color.black, severity, image, alternate);
	}

	public Threshold(String id, String name, Color background, int severity)
	{
		this(id, name, background, Color.black, severity, null, null);
	}

	/**
	 * A threshold known by its shown name.
	 */
	public Threshold(String name, Color background, Color foreground, int severity, Image image)
	{
		this(name, name, background, foreground, severity, image, null);
	}

	public String id()
	{
		return id;
	}

	public String name()
	{
		return name;
	}

	public Color backgroundColor()
	{
		return background;
	}

	public Color foregroundColor()
	{
		return foreground;
	}

	public Integer severityLevel()
	{
		return severity;
	}

	public Image image()
	{
		return image;
	}

	public Image alternateImage()
	{
		return alternate;
	}

	public Color getColorForColorCombo()
	{
		return background;
	}

	public String getNameForColorCombo()
	{
		return name;
	}

	public boolean equals(Object other)
	{
		return (other instanceof Threshold)
			&& String.valueOf(id).equals(String.valueOf(((Threshold) other).id))
			&& severity.equals(((Threshold) other).severity);
	}

	public int hashCode()
	{
		return String.valueOf(id).hashCode() ^ severity.hashCode();
	}

	public String toString()
	{
		return name;
	}
}
