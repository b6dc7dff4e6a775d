package candle.fw.util;

import com.objectspace.jgl.Array;

import java.io.Serializable;
import java.util.Enumeration;

/**
 * A ThresholdDefinition is the threshold filter of a table view: the rows that
 * satisfy an expression list of its expression definition are shown with the
 * severity of that list (the definition's own severity where a list has none).
 * A definition built by the client itself (from the formula of a situation) is
 * marked as system generated; the user's own thresholds are not replaced by such a one.
 */
public class ThresholdDefinition implements Serializable
{
	private static final long serialVersionUID = 0x40000L;

	private String name;
	private ExpressionDefinition expression;
	private Number severity;
	private boolean systemGenerated = false;
	// the severity of each expression list, in the order of the lists
	private Array severities = new Array();

	public ThresholdDefinition(String name, ExpressionDefinition expression, Number severity)
	{
		this.name = name;
		this.expression = expression;
		this.severity = severity;
		// the lists that the definition holds from the start have its own severity
		for (Enumeration lists = expression.elements(); lists.hasMoreElements(); lists.nextElement())
			severities.add(severity);
	}

	/**
	 * Adds a threshold: the rows that satisfy the list are shown with the severity.
	 */
	public void addThreshold(ExpressionList list, Number listSeverity)
	{
		expression.addExpression(list, "OR");
		severities.add(listSeverity);
	}

	public ExpressionDefinition expression()
	{
		return expression;
	}

	/**
	 * The severity of the index-th expression list of the definition.
	 */
	public Number severity(int index)
	{
		return (index < severities.size()) ? (Number)severities.at(index) : severity;
	}

	public boolean isSystemGenerated()
	{
		return systemGenerated;
	}

	public void setSystemGenerated(boolean systemGenerated)
	{
		this.systemGenerated = systemGenerated;
	}

	public String toString()
	{
		return name + ": " + expression + " -> " + severity;
	}
}
