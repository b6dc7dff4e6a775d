/*
 * Remote reference type combining the Manager operations with CORBA object behavior.
 */
package candle.fw.corba.CTEvent;

public interface Manager extends ManagerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{
} // interface Manager
