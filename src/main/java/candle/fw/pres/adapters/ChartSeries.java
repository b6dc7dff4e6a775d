package candle.fw.pres.adapters;

import com.objectspace.jgl.Array;

import java.awt.Color;
import java.io.Serializable;

/**
 * One series of a chart or gauge as kept in the adapter state ("-4220"):
 * the series (column) name, its legend label and its colour, a colour
 * string of Colors.buildColorString, or null while none is given.
 */
public class ChartSeries implements Serializable
{
    /** The colours given to the series in turn. */
    public static final Color[] DefaultColors = {
        Color.blue, Color.red, Color.green.darker(), Color.orange, Color.magenta,
        Color.cyan.darker(), Color.yellow.darker(), Color.pink, Color.gray, Color.black
    };

    /** DefaultColors as an Array. */
    public static final Array SeriesColors = new Array(DefaultColors);

    /**
     * The series (column) name; the label is what the legend shows.
     */
    private String name;
    private String label;
    /**
     * A colour string, or null until a colour is given.
     */
    private String color;

    public ChartSeries(String name, String label, String color)
    {
        this.name = name;
        this.label = label;
        this.color = color;
    }

    public String getName()
    {
        return name;
    }

    public String getLabel()
    {
        return label;
    }

    public String getColor()
    {
        return color;
    }

    /**
     * The colour is the only part that changes after construction.
     */
    public void setColor(String color)
    {
        this.color = color;
    }

    /**
     * The default colours, those not yet used first, then the used ones,
     * so that as many colours as DefaultColors are always there.
     * @param usedColors the Colors already given to series
     */
    public static Array getAvailableColors(Array usedColors)
    {
        Array available = new Array();
        Array used = new Array();
        // contains compares with equals, and Color equals by value, so an equal Color counts as
        // used too.
        for (int i = 0; i < DefaultColors.length; i++)
            if (usedColors != null && usedColors.contains(DefaultColors[i]))
                used.add(DefaultColors[i]);
            else
                available.add(DefaultColors[i]);
        // Used colours go to the end. With blue and red used, the result is green.darker() ...
        // black, then blue and red: always 10 entries. A null usedColors keeps DefaultColors'
        // order.
        for (int i = 0; i < used.size(); i++)
            available.add(used.at(i));
        return available;
    }
}
