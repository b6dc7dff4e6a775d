package candle.fw.pres.adapters;

import candle.fw.FW_Utility;
import candle.fw.resources.KfwBundle;
import candle.kjr.resource.Bundle;

import com.klg.jclass.swing.gauge.JCIndicatorStyle;
import com.klg.jclass.swing.gauge.JCTickStyle;
import com.objectspace.jgl.Pair;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * The constants shared by the chart, gauge and text views and the
 * panels that edit their properties.
 */
public interface ChartConstants
{
	/** The resource bundle of the texts. */
	public static final Bundle bundle = KfwBundle.getBundle();

	// Titles of the property panels, telling which part of the view is edited
	public static final String HEADER_STR = bundle.getString("KFWf046");
	/**
	 * These are read from the bundle once, when the interface is first used, so the bundle must be
	 * loadable by then.
	 */
	public static final String FOOTER_STR = bundle.getString("KFWf047");
	public static final String VALUE_STR = bundle.getString("KFWf039");
	public static final String XAXIS_STR = bundle.getString("KFWcp0111");
	public static final String YAXIS_STR = bundle.getString("KFWcp0112");
	public static final String CATEGORY_LABEL_STR = bundle.getString("KFWcp0113");
	public static final String LEGEND_LABEL_STR = bundle.getString("KFWcp0116");

	/** The category choice standing for the default category (the history time, or none). */
	public static final String DEFAULT_CATEGORY_LABEL = bundle.getString("KFWcp0119");

	/** The bar chart types, in the order of the chart type property ("-4201"). */
	public static final String[] barChartTypes = {
		bundle.getString("BAR_TEXT"),
		bundle.getString("STACKING_BAR_TEXT"),
		bundle.getString("DELTA_BAR_TEXT")};

	/** The legend positions, in the order of the legend position property. */
	public static final String[] positions = {
		bundle.getString("KFWcp0127"),		// top
		bundle.getString("KFWcp0122"),		// upper right
		bundle.getString("KFWcp0121"),		// right
		bundle.getString("KFWcp0123"),		// lower right
		bundle.getString("KFWcp0128"),		// bottom
		bundle.getString("KFWcp0126"),		// lower left
		bundle.getString("KFWcp0124"),		// left
		bundle.getString("KFWcp0125")};	// upper left

	/** The font families to choose from. */
	public static final String[] fontNameList = FW_Utility.getFontNames();

	/** The font styles to choose from: the name first, the Font style second, indexed by the style. */
	public static final Pair[] fontStyleList = FW_Utility.getFontStyles();

	/**
	 * The header and footer defaults share one font name, which the gauge tick label font also
	 * uses at 10 point plain.
	 */
	public static final String DEF_HEADER_FONT = bundle.getString("font0007");
	public static final String DEF_FOOTER_FONT = bundle.getString("font0007");

	/**
	 * Single Border instances, shared by every view that sets them.
	 */
	public static final Border HEADER_BORDER_TYPE = BorderFactory.createEtchedBorder();
	public static final Border LEGEND_BORDER_TYPE = BorderFactory.createLineBorder(Color.gray);

	public static final Color DEF_GAUGE_TICK_LABEL_COLOR = Color.black;
	public static final Font DEF_GAUGE_TICK_LABEL_FONT = new Font(bundle.getString("font0007"), Font.PLAIN, 10);
	/**
	 * The gauge defaults: black 10 point tick labels, line ticks and an arrow needle.
	 */
	public static final JCTickStyle DEF_GAUGE_TICK_TYPE = JCTickStyle.LINE;
	public static final JCIndicatorStyle DEF_GAUGE_NEEDLE_STYLE = JCIndicatorStyle.ARROW;
}
