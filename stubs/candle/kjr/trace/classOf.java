/*
 * Stand-in for the maker's tracing library (candle.kjr.trace): the classes of trace output.
 */
package candle.kjr.trace;

public final class classOf
{
	public static final classOf Error = new classOf( "Error" );
	public static final classOf Detail = new classOf( "Detail" );
	public static final classOf Input = new classOf( "Input" );
	public static final classOf Output = new classOf( "Output" );

	private final String name;

	private classOf( String name )
	{
		this.name = name;
	}

	public String toString()
	{
		return name;
	}
}
