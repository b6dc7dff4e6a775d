package candle.fw.util;

import java.io.Serializable;

/**
 * A ThresholdDefinition is the threshold filter of a table view: the rows that
 * satisfy its expression definition are shown with its severity. A definition
 * built by the client itself (from the formula of a situation) is marked as
 * system generated; the user's own thresholds are not replaced by such a one.
 */
public class ThresholdDefinition implements Serializable
{
	private static final long serialVersionUID = 0x40000L;

	private String name;
	private ExpressionDefinition expression;
	private Number severity;
	private boolean systemGenerated = false;

	public ThresholdDefinition(String name, ExpressionDefinition expression, Number severity)
	{
		this.name = name;
		this.expression = expression;
		this.severity = severity;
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
