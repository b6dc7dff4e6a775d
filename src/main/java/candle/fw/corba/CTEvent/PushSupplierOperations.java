/*
 * Operations of a push supplier: a single disconnect call with no arguments or result.
 */
package candle.fw.corba.CTEvent;

public interface PushSupplierOperations 
{
  void disconnect_push_supplier ();
} // interface PushSupplierOperations
