/*
 * Remote reference type joining the PushConsumer operations with CORBA object behavior.
 */
package candle.fw.corba.CTEvent;

public interface PushConsumer extends PushConsumerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{
} // interface PushConsumer
