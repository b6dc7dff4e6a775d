package candle.fw.util;

import com.objectspace.jgl.Array;

import java.io.Serializable;
import java.util.Enumeration;

/**
 * An ExpressionList is one group of an ExpressionDefinition: a list of
 * ExpressionPredicates, each joined to the next one by its connector (AND/OR).
 * A quick list holds the predicates of the quick filters of a view.
 *
 * @see ExpressionDefinition
 * @see ExpressionPredicate
 */
public class ExpressionList implements Serializable
{
	private static final long serialVersionUID = 0x40000L;

	// the predicates of the list
	private Array predicates = new Array();

	// the connector joining this list to the next one of the definition
	private String connector = "";

	// true for the list of quick filter predicates
	private boolean quick = false;

	public ExpressionList()
	{
	}

	public void addPredicate(ExpressionPredicate predicate)
	{
		if (predicate == null)
			throw new NullPointerException();
		// A predicate already in the list is not added again, so it keeps its first position.
		if (!predicates.contains(predicate))
			predicates.add(predicate);
	}

	public void remove(ExpressionPredicate predicate)
	{
		predicates.remove(predicate);
	}

	public Enumeration elements()
	{
		return predicates.elements();
	}

	public int size()
	{
		return predicates.size();
	}

	public boolean isQuick()
	{
		return quick;
	}

	public void setQuick(boolean quick)
	{
		this.quick = quick;
	}

	public String connector()
	{
		return connector;
	}

	void setConnector(String connector)
	{
		// Null is kept as "", so toString never meets a null connector; "" reads as AND between
		// predicates and as OR between lists.
		this.connector = connector == null ? "" : connector;
	}

	/**
	 * Returns the predicates joined by their connectors.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		String join = null;
		for (Enumeration e = predicates.elements(); e.hasMoreElements();)
		{
			ExpressionPredicate p = (ExpressionPredicate) e.nextElement();
			// Each predicate's connector joins it to the next one, and "" reads as AND. Example: p
			// with OR, then q with "", then r gives "p OR q AND r".
			if (join != null)
				sb.append(" ").append(join.length() > 0 ? join : "AND").append(" ");
			sb.append(p.toString());
			join = p.connector();
		}
		return sb.toString();
	}
}
