/*
 * CORBA user exception with no fields, identified by SupplierNotRegisteredHelper.id().
 */
package candle.fw.corba.CTEvent;

public final class SupplierNotRegistered extends org.omg.CORBA.UserException
{
  public SupplierNotRegistered ()
  {
    super(SupplierNotRegisteredHelper.id());
  } // ctor

} // class SupplierNotRegistered
