/*
 * Filters a source Enumeration through a UnaryPredicate, yielding only elements for which it
 * returns true; the one-argument constructor accepts every element. hasMoreElements answers by
 * calling nextElement itself and caching the match in object, so the following nextElement hands
 * back that cached element instead of advancing the source.
 */
package candle.fw.util;

import com.objectspace.jgl.UnaryPredicate;

import java.util.Enumeration;
import java.util.NoSuchElementException;

// Enumeration that only returns the source elements accepted by the condition;
// hasMoreElements pre-fetches the next accepted element.
public class ConditionalEnumerationFix implements Enumeration
{
	Enumeration source;
	UnaryPredicate condition;
	Object object = null;
	boolean loaded = false;
	boolean hasMore = false;

	public ConditionalEnumerationFix(Enumeration e)
	{
		source = e;
		condition = new UnaryPredicate()
		{
			public boolean execute(Object obj){ return(true); }
		};
	}

	public ConditionalEnumerationFix(Enumeration e, UnaryPredicate c)
	{
		source = e;
		condition = c;
	}

	public boolean hasMoreElements()
	{
		if (!loaded)
		{
			hasMore = true;

			try
			{
				nextElement();
			}
			catch (Exception e)
			{
				// Any exception from the look-ahead, including one thrown by the predicate, is
				// reported as no more elements.
				hasMore = false;
			}
			
			loaded = true;
		}
		
		return(hasMore);
	}
	
	public Object nextElement() throws NoSuchElementException
	{
		if (loaded && hasMore)
		{
			loaded = false;
		}
		else
		{
			for (;;)
			{
				if (source.hasMoreElements())
				{
					object = source.nextElement();
					
					if (condition.execute(object) == true)
					{
						break;
					}
				}
				else
				{
					throw (new NoSuchElementException());
				}
			}
		}
		
		return(object);
	}

}
