/*
 * Remote reference type joining the Query operations with CORBA object behavior.
 */
package candle.fw.corba.CTDataBus;

public interface Query extends QueryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{
} // interface Query
