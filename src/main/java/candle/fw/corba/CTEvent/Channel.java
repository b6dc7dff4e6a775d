/*
 * Remote reference type combining the Channel operations with CORBA object behavior.
 */
package candle.fw.corba.CTEvent;

public interface Channel extends ChannelOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{
} // interface Channel
