/*
 * Remote reference type joining the PullConsumer operations with CORBA object behavior.
 */
package candle.fw.corba.CTEvent;

public interface PullConsumer extends PullConsumerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{
} // interface PullConsumer
