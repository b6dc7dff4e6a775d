/*
 * Stand-in for the maker's tracing library (candle.kjr.trace): the kinds of traced entry.
 */
package candle.kjr.trace;

public final class entryOf
{
	public static final entryOf Public = new entryOf( "Public" );
	public static final entryOf Private = new entryOf( "Private" );
	public static final entryOf Restricted = new entryOf( "Restricted" );
	public static final entryOf Minor = new entryOf( "Minor" );
	public static final entryOf NoTrace = new entryOf( "NoTrace" );

	private final String name;

	private entryOf( String name )
	{
		this.name = name;
	}

	public String toString()
	{
		return name;
	}
}
