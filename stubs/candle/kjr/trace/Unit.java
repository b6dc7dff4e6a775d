/*
 * Stand-in for the maker's tracing library (candle.kjr.trace), which can't be had:
 * called members only. A Unit names the traced class; entry() opens a traced Function.
 */
package candle.kjr.trace;

public class Unit
{
	private final String name;
	private final String pkg;
	private final String version;

	public Unit( String name, String pkg, String version )
	{
		this.name = name;
		this.pkg = pkg;
		this.version = version;
	}

	/**
	 * Opens a traced function of this unit.
	 */
	public Function entry( entryOf type, String signature )
	{
		return new Function( this, type, signature );
	}

	public String toString()
	{
		return pkg + "." + name + " (" + version + ")";
	}
}
