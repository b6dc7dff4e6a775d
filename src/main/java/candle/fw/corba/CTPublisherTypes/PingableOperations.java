/*
 * Operations interface for Pingable. It declares no methods, so Pingable adds no operations of its
 * own.
 */
package candle.fw.corba.CTPublisherTypes;

public interface PingableOperations 
{
} // interface PingableOperations
