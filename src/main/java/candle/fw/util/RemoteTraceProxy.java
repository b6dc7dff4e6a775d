package candle.fw.util;

import candle.kjr.trace.TraceProxy;

import java.applet.Applet;

/**
 * TraceProxy implementation that does nothing.
 *
 */
public class RemoteTraceProxy implements TraceProxy
{
    /**
     * Default constructor
     */
    public RemoteTraceProxy()
    {
        // End Default Constructor
    }

    /**
     * Constructor
     */
    public RemoteTraceProxy( Applet acbdApplet )
    {
        // End Constructor
    }

    /**
     * Every TraceProxy method here does nothing.
     */
    public void initialize( Applet acbdApplet )
    {
    }

    /**
     * Every client is reported with ID 0.
     */
    public int report_new_client( String clientName, String sourcePT )
    {
        return 0;
    }

    public void report_name( int clientID, String name, String type )
    {
    }

    public void print_text( String text )
    {
    }

    public void end_client( int clientID )
    {
    }

    // End Class RemoteTraceProxy
}
