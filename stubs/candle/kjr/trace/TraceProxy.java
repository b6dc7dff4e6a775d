/*
 * Stand-in for the maker's tracing library (candle.kjr.trace): the remote trace sink
 * that candle.fw.util.RemoteTraceProxy implements.
 */
package candle.kjr.trace;

import java.applet.Applet;

public interface TraceProxy
{
	void initialize( Applet applet );

	int report_new_client( String clientName, String sourcePT );

	void report_name( int clientID, String name, String type );

	void print_text( String text );

	void end_client( int clientID );
}
