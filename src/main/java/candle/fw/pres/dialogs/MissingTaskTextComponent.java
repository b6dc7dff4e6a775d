/*
 * Edits the comma-separated items of the MISSING function one per line in an OK/Cancel text area,
 * then joins the non-empty lines back with commas.
 */
package candle.fw.pres.dialogs;

import candle.fw.resources.KfwBundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.util.StringTokenizer;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 *    MissingTaskTextComponent class:
 *      holds the items of the MISSING function, separated by commas,
 *      and edits them one a line.
 */

public class MissingTaskTextComponent extends FunctorTextComponent
{
    static Unit unit = null;
    static
    {
        unit = new Unit( "MissingTaskTextComponent", "candle.fw.pres.dialogs","1.2");
    }

    public MissingTaskTextComponent()
    {
		super();
	}

    public void popDialog()
    {
		Function f = unit.entry(entryOf.Public,"popDialog");

        String text = getText().trim();
        // One pair of enclosing parentheses is dropped before splitting and is not put back, so
        // (a, b) comes back as a, b.
        if (text.startsWith("(") && text.endsWith(")"))
            text = text.substring(1, text.length() - 1);
        StringBuffer lines = new StringBuffer();
        for (StringTokenizer st = new StringTokenizer(text, ","); st.hasMoreTokens(); )
            lines.append(st.nextToken().trim()).append('\n');

        JTextArea area = new JTextArea(lines.toString(), 10, 30);
        int answer = JOptionPane.showConfirmDialog(this, new JScrollPane(area),
                         KfwBundle.getBundle().getString("MISSING_LST_TITLE_TEXT"), JOptionPane.OK_CANCEL_OPTION);
        if (answer == JOptionPane.OK_OPTION)
        {
            StringBuffer items = new StringBuffer();
            for (StringTokenizer st = new StringTokenizer(area.getText(), "\n"); st.hasMoreTokens(); )
            {
                String item = st.nextToken().trim();
                // Blank lines are dropped and a separator goes only between items, so the lines a,
                // blank, b give a, b, and an empty area clears the text.
                if (item.length() > 0)
                    items.append(items.length() > 0 ? ", " : "").append(item);
            }
            setText(items.toString());
        }
		f.exit();
	}
}
