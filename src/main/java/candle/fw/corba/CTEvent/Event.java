/*
 * Plain data record for an event, made of string identity and text fields, an int severity and
 * three arrays of CORBA Any values, all public and set directly.
 */
package candle.fw.corba.CTEvent;

public final class Event implements org.omg.CORBA.portable.IDLEntity
{
  public String id = null;
  public String timeStamp = null;
  public String type = null;
  public String supplierId = null;
  public String sourceId = null;
  public String text = null;
  public String stateName = null;
  public int severity = (int)0;
  public String extraType = null;
  /**
   * extra and extraMap are one-dimensional Any arrays; data is two-dimensional, so each of its
   * rows is a separate array.
   */
  public org.omg.CORBA.Any extra[] = null;
  public org.omg.CORBA.Any extraMap[] = null;
  public org.omg.CORBA.Any data[][] = null;

  public Event ()
  {
  } // ctor

  /**
   * Stores each argument as given; the arrays are kept by reference, so later changes the caller
   * makes to them show through.
   */
  public Event (String _id, String _timeStamp, String _type, String _supplierId, String _sourceId, String _text, String _stateName, int _severity, String _extraType, org.omg.CORBA.Any[] _extra, org.omg.CORBA.Any[] _extraMap, org.omg.CORBA.Any[][] _data)
  {
    id = _id;
    timeStamp = _timeStamp;
    type = _type;
    supplierId = _supplierId;
    sourceId = _sourceId;
    text = _text;
    stateName = _stateName;
    severity = _severity;
    extraType = _extraType;
    extra = _extra;
    extraMap = _extraMap;
    data = _data;
  } // ctor

} // class Event
