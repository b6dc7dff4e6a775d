/*
 * Remote reference type joining the PushSupplier operations with CORBA object behavior.
 */
package candle.fw.corba.CTEvent;

public interface PushSupplier extends PushSupplierOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{
} // interface PushSupplier
