/*
 * Stand-in for the maker's tracing library (candle.kjr.trace): one traced call.
 * Tracing is off unless the system property kjr.trace is "true"; then print writes to stderr.
 */
package candle.kjr.trace;

public class Function
{
	static final boolean TRACING = Boolean.getBoolean( "kjr.trace" );

	private final Unit unit;
	private final entryOf type;
	private final String signature;

	Function( Unit unit, entryOf type, String signature )
	{
		this.unit = unit;
		this.type = type;
		this.signature = signature;
	}

	public boolean isTracing( classOf traceClass )
	{
		return TRACING && type != entryOf.NoTrace;
	}

	public void print( String text )
	{
		if ( TRACING )
			System.err.println( unit + " " + signature + ": " + text );
	}

	public void print( Throwable t, boolean stack )
	{
		print( String.valueOf( t ) );
		if ( TRACING && stack )
			t.printStackTrace();
	}

	public void exit()
	{
	}

	public Object exitFunction( Object result )
	{
		return result;
	}

	public boolean exitFunction( boolean result )
	{
		return result;
	}

	public int exitFunction( int result )
	{
		return result;
	}

	public long exitFunction( long result )
	{
		return result;
	}

	public double exitFunction( double result )
	{
		return result;
	}

	public float exitFunction( float result )
	{
		return result;
	}

	public char exitFunction( char result )
	{
		return result;
	}
}
