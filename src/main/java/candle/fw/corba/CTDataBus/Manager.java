/*
 * Remote reference type joining the Manager operations with CORBA object behavior.
 */
package candle.fw.corba.CTDataBus;

public interface Manager extends ManagerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{
} // interface Manager
