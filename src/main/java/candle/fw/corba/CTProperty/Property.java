/*
 * Key-value pair whose value is a CORBA Any, so one property can carry any IDL type. Both fields
 * start null.
 */
package candle.fw.corba.CTProperty;

public final class Property implements org.omg.CORBA.portable.IDLEntity
{
  public String key = null;
  public org.omg.CORBA.Any value = null;

  public Property ()
  {
  } // ctor

  public Property (String _key, org.omg.CORBA.Any _value)
  {
    key = _key;
    value = _value;
  } // ctor

} // class Property
