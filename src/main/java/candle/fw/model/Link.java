package candle.fw.model;

/**
 * A link from a view to a target workspace: a PBasedModel whose name is its
 * "-1022" label (or, lacking one, its "-1020" id).
 */
public class Link extends PBasedModel
{
    private static final long serialVersionUID = (1L << 18);

    public Link()
    {
    }

    public Link(Object owner, String ID, String label)
    {
        super(owner, ID, label);
    }

    /** Returns the name shown for the link. */
    public String getName()
    {
        // The id stands in when no label is set; with neither, the name is "" and never null.
        Object name = getProperty("-1022");
        if (name == null)
            name = getProperty("-1020");
        return (name != null) ? name.toString() : "";
    }
}
