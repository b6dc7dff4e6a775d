/*
 * Operations of a pull consumer: a single disconnect call with no arguments or result.
 */
package candle.fw.corba.CTEvent;

public interface PullConsumerOperations 
{
  void disconnect_pull_consumer ();
} // interface PullConsumerOperations
