/*
 * Pairs a display caption with an attribute name for the time-column combo box; toString returns
 * the caption, so the combo shows it.
 */
package candle.fw.pres.dialogs;

public class TimeSpanTimeColumn
{
	private String attributeName;
	private String displayName;

	public TimeSpanTimeColumn(String displayName,String attributeName)
	{
		// need to clean up lurking newlines
		this.displayName = displayName.replace('\n',' ');
		this.attributeName = attributeName;
	}

	public String displayName()
	{
		return this.displayName;
	}

	public void setDisplayName(String val)
	{
		val = val.replace('\n',' ');
		this.displayName = val;
	}

	public String attributeName()
	{
		return this.attributeName;
	}

	/**
	 * Equal to a String with the same caption, and to a column with the same caption; attribute
	 * names are not compared.
	 */
	public boolean equals(Object val)
	{
		if (val instanceof String)
		{
			return val.equals(displayName);
		}

		if (val instanceof TimeSpanTimeColumn)
		{
			TimeSpanTimeColumn tTmp = (TimeSpanTimeColumn)val;
			return tTmp.displayName.equals(displayName);
		}
		return false;
	}

	public String toString()
	{
		return displayName();
	}
}
