/*
 * Request value made of two strings, requestType and objectType, an Any object id, an
 * OperationType and two property arrays, userContext and parms. All fields are public and start
 * null. The full constructor assigns its six arguments to the matching fields without copying the
 * arrays.
 */
package candle.fw.corba.CTPublisherTypes;

public final class Request implements org.omg.CORBA.portable.IDLEntity
{
  public String requestType = null;
  public org.omg.CORBA.Any objectId = null;
  public candle.fw.corba.CTProperty.Property userContext[] = null;
  public candle.fw.corba.CTPublisherTypes.OperationType operation = null;
  public String objectType = null;
  public candle.fw.corba.CTProperty.Property parms[] = null;

  public Request ()
  {
  } // ctor

  public Request (String _requestType, org.omg.CORBA.Any _objectId, candle.fw.corba.CTProperty.Property[] _userContext, candle.fw.corba.CTPublisherTypes.OperationType _operation, String _objectType, candle.fw.corba.CTProperty.Property[] _parms)
  {
    requestType = _requestType;
    objectId = _objectId;
    userContext = _userContext;
    operation = _operation;
    objectType = _objectType;
    parms = _parms;
  } // ctor

} // class Request
