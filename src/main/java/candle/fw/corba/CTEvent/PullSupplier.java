/*
 * Remote reference type joining the PullSupplier operations with CORBA object behavior.
 */
package candle.fw.corba.CTEvent;

public interface PullSupplier extends PullSupplierOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{
} // interface PullSupplier
