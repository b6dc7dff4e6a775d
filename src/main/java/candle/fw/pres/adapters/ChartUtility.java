package candle.fw.pres.adapters;

/**
 * Helpers of the chart and gauge views for the names and labels they show.
 */
public class ChartUtility
{
    /**
     * The column part of a "TABLE.COLUMN" id.
     * @param tableColumnId the column id, with or without its table
     */
    public static String getColumnName(String tableColumnId)
    {
        if (tableColumnId == null)
            return null;
        // The last dot counts, so "A.B.C" gives "C", "COL" is returned as is and "T." gives "".
        int dot = tableColumnId.lastIndexOf('.');
        return (dot < 0) ? tableColumnId : tableColumnId.substring(dot + 1);
    }

    /**
     * Takes the control characters (new lines, tabs, ...) out of a name or
     * label; in a label they become spaces, so that its words stay apart.
     * @param text the name or label
     * @param isLabel true for a label
     */
    public static String removeControlCharacters(String text, boolean isLabel)
    {
        if (text == null)
            return null;
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            // The ISO control characters are U+0000-U+001F and U+007F-U+009F. "a\tb" gives "ab" as
            // a name and "a b" as a label.
            if (!Character.isISOControl(c))
                sb.append(c);
            else if (isLabel)
                sb.append(' ');
        }
        return sb.toString();
    }
}
