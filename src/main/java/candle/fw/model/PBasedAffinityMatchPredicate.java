package candle.fw.model;

import candle.kjr.util.Affinity;
import candle.kjr.util.AffinityException;
import candle.kjr.util.AffinityFilter;

import com.objectspace.jgl.UnaryPredicate;

/**
* Matches model objects by predicate comparision
* of the units of work contained in the value of the
* affinity property.
*
*/
public final class  PBasedAffinityMatchPredicate
    implements UnaryPredicate
{   
    // Work area
    private AffinityFilter filter = null;
    
    /**
     * Creates a new UnaryPredicate for comparision using an 
     * AffinityFilter. Affinity is tested for matching of a 
     * unit of work.
     * 
     * @param    filter  <CODE>AffinityFilter</CODE> containing references to
     *            the reference Affnity.
     */
    public PBasedAffinityMatchPredicate(AffinityFilter filter)
    {
        super();
        
        // execute uses filter without checking it, so it is required here.
        if (filter != null)
        {
            this.filter = filter;
        } else
        {
            throw new NullPointerException ("EXCEPTION: filter argument is null");
        }
    }
    
    /**
     *
     * @return                   Returns <CODE>true</CODE> if the <CODE>argument</CODE> matches
     *                           the criteria of the predicate.
     * 
     * @param    argument        The object to test.
     */
    public boolean execute(Object argument)
    {
        boolean result = false;
        String other = null;
        
        // A null argument throws, while any non-PBased argument simply does not match.
        if (argument == null)
        {
            throw new NullPointerException ("EXCEPTION: required argument null");
        } else
        {
            if (argument instanceof PBased)  // If the incoming value is a PBased
            {
                // Note: The Affinity is created from the String value of the affinity property
                other = 
                    (String)((PBased)argument).getProperty 
                    ( 
                    "-1032" 
                    );
                
                // A missing "-1032" property means no match. The value must be a String, or the
                // cast above throws ClassCastException.
                if (other != null)
                {
                    try
                    {
                        result = filter.filterAffinity
                            (
                            new Affinity(other)
                            );
                    } catch (AffinityException ae1)
                    {
                        // A value that the Affinity constructor or the filter rejects counts as no
                        // match rather than failing.
                        result = false;
                    }
                }
            }
        }
        
    return (result);
    }

    /**
     * Hidden default constructor
     *
     */
    private PBasedAffinityMatchPredicate()
    {
        // Private, since an instance built here would have a null filter and execute would throw.
        super();
    }
}
