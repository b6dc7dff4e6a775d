/*
 * Edits the three arguments of the MKTIME function held as text: popDialog splits the text into a
 * time value, a sign and a quoted delta with its unit, loads them into a fresh data pool for
 * MKTimeDialog, and on OK writes the pool's edited values back as text.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.PBasedPanelDataPool;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Sequence;

import java.awt.Container;
import java.util.StringTokenizer;

import javax.swing.SwingUtilities;

/**
 *    MKTimeTextComponent class:
 *      holds the arguments of the MKTIME function as
 *
 *      TimeVALUE, '+'|'-', 'NumDELTA[D|H|M|S]'
 *
 *      and edits them with the MKTimeDialog.
 */

public class MKTimeTextComponent extends FunctorTextComponent
{
    static Unit unit = null;
    static
    {
        unit = new Unit( "MKTimeTextComponent", "candle.fw.pres.dialogs","1.2");
    }

    /** the radio buttons of the time units, in the order of UNITS */
    private static final String[] UNIT_BUTTONS = { "MKTIME_DAYS", "MKTIME_HOURS", "MKTIME_MINUTES", "MKTIME_SECONDS" };
    /**
     * Unit letters whose positions match UNIT_BUTTONS, so button i stands for UNITS.charAt(i).
     */
    private static final String UNITS = "DHMS";

    /**
     * @param sequence the functor editor's sequence; not needed to edit the arguments
     */
    public MKTimeTextComponent(Sequence sequence)
    {
		super();
	}

    public void popDialog()
    {
		Function f = unit.entry(entryOf.Public,"popDialog");

        // Defaults for any argument that is missing or empty, so args[2] is never empty and its
        // last character can always be read.
        String[] args = { "", "+", "1H" };
        StringTokenizer st = new StringTokenizer(getText(), ",");
        for (int i = 0; i < 3 && st.hasMoreTokens(); i++)
        {
            String arg = st.nextToken().trim();
            // Surrounding single quotes are stripped, so NOW, '-', '30M' gives the arguments NOW,
            // - and 30M.
            if (arg.startsWith("'") && arg.endsWith("'") && arg.length() >= 2)
                arg = arg.substring(1, arg.length() - 1);
            if (arg.length() > 0)
                args[i] = arg;
        }
        Integer delta = new Integer(1);
        // The last character is the unit and the rest the count: 30M gives delta 30 and unit M,
        // while a bare 5 fails to parse, keeps delta one and matches no unit button.
        char unitChar = args[2].charAt(args[2].length() - 1);
        try
        {
            delta = Integer.valueOf(args[2].substring(0, args[2].length() - 1));
        }
        catch (NumberFormatException e)
        {
            // keep one
        }

        PBasedPanelDataPool pool = new PBasedPanelDataPool();
        pool.setInitialValue("MKTIME_VALUE", args[0]);
        pool.setInitialValue("MKTIME_PLUS", Boolean.valueOf(!args[1].equals("-")));
        pool.setInitialValue("MKTIME_MINUS", Boolean.valueOf(args[1].equals("-")));
        pool.setInitialValue("MKTIME_DELTA", delta);
        for (int i = 0; i < UNIT_BUTTONS.length; i++)
            pool.setInitialValue(UNIT_BUTTONS[i], Boolean.valueOf(UNITS.charAt(i) == unitChar));

        MKTimeDialog d = new MKTimeDialog((Container)SwingUtilities.getRoot(this), this, pool);
        d.setVisible(true);
        // The results are read from the same pool once setVisible returns, and the text is left
        // unchanged unless OK was pressed.
        if (d.okPressed())
        {
            // If no unit button is on, hours are used; if several are, the last in UNITS order
            // wins.
            String unitText = "H";
            for (int i = 0; i < UNIT_BUTTONS.length; i++)
                if (Boolean.TRUE.equals(pool.getCurrentValue(UNIT_BUTTONS[i])))
                    unitText = UNITS.substring(i, i + 1);
            String sign = Boolean.TRUE.equals(pool.getCurrentValue("MKTIME_MINUS")) ? "-" : "+";
            setText(pool.getCurrentValue("MKTIME_VALUE") + ", '" + sign + "','"
                    + pool.getCurrentValue("MKTIME_DELTA") + unitText + "'");
        }
		f.exit();
	}
}
