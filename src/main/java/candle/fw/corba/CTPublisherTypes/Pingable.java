/*
 * Remote object type that joins the empty operations interface with CORBA object behaviour.
 */
package candle.fw.corba.CTPublisherTypes;

public interface Pingable extends PingableOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{
} // interface Pingable
