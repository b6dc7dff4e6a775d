/*
 * Marshals a two-level Any array as a sequence of AnySequence values and provides its type code.
 * The outer loop here handles the count, and each inner array is delegated to AnySequenceHelper.
 * insert and extract wrap read and write for use inside an Any.
 */
package candle.fw.corba.CTUtility;

abstract public class AnySequenceListHelper
{
  private static String  _id = "IDL:candle.com/CTUtility/AnySequenceList:1.0";

  public static void insert (org.omg.CORBA.Any a, org.omg.CORBA.Any[][] that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  /**
   * No type check is made, so the content is read as this nested sequence whatever the Any's type
   * code says.
   */
  public static org.omg.CORBA.Any[][] extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // The element type is the inner helper's alias, so the result is a sequence of AnySequence
      // rather than a sequence of plain any.
      __typeCode = candle.fw.corba.CTUtility.AnySequenceHelper.type ();
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (candle.fw.corba.CTUtility.AnySequenceListHelper.id (), "AnySequenceList", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.omg.CORBA.Any[][] read (org.omg.CORBA.portable.InputStream istream)
  {
    org.omg.CORBA.Any[] value[] = null;
    int _len0 = istream.read_long ();
    // Only the outer dimension is allocated here. Each inner array is created by
    // AnySequenceHelper.read with its own length.
    value = new org.omg.CORBA.Any[_len0][];
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = candle.fw.corba.CTUtility.AnySequenceHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.CORBA.Any[][] value)
  {
    // Neither value nor any inner array may be null. For example, {{a,b},{}} is written as 2, then
    // 2 a b, then 0.
    ostream.write_long (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      candle.fw.corba.CTUtility.AnySequenceHelper.write (ostream, value[_i0]);
  }

}
