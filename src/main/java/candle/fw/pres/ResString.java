/*
 * Wraps a string resource whose text is read once through ResMgr during construction and returned
 * by getString. The static overloads look text up directly without keeping an instance. Every
 * public method opens and closes a trace on one shared Unit. When Detail tracing is on, each one
 * prints the text it found, or a note that the text is null or empty, before returning.
 */
package candle.fw.pres;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.util.MissingResourceException;

// ---------------------------------------------------------------------------
// -- String resource implementation
//

public
class ResString extends Resource
{
  /**
   * Holds the trace unit shared by every method; it is created once when the class loads.
   */
  static Unit unit = null;
  static
  {
    unit = new Unit("ResString", "candle.fw.pres", "1.2");
  }

  private String text;

  // ---------------------------------------------------------------------------
  // -- Constructors

  public
  ResString(ResID resid) throws MissingResourceException
  {
    // super(resid) must come first, so the trace entry follows it.
    super(resid);

    Function f = unit.entry(entryOf.Public, "ResString(ResID)");

    text = ResMgr.getString(resid);

    f.exit();
  }

  public
  ResString(String resid) throws MissingResourceException
  {
    super();

    Function f = unit.entry(entryOf.Public, "ResString(String)");

    // Builds a ResID with type RES_STRING and application FW. ResMgr.getString(ResID) then uses
    // only its id with _TEXT appended.
    ResID r = new ResID(ResID.RES_STRING, resid);
    setResID(r);

    text = ResMgr.getString(r);

    f.exit();
  }

  public
  ResString(String resid, String appl) throws MissingResourceException
  {
    super();

    Function f = unit.entry(entryOf.Public, "ResString(String,String)");

    // Stores appl in the ResID, but the text lookup through ResMgr.getString(ResID) uses only the
    // id.
    ResID r = new ResID(ResID.RES_STRING, resid, appl);
    setResID(r);

    text = ResMgr.getString(r);

    f.exit();
  }

  // ---------------------------------------------------------------------------
  // -- Resource accessors

  public
  String getString()
  {
    Function f = unit.entry(entryOf.Public, "getString()");
    // Builds the message only when Detail tracing is enabled, so concatenation costs nothing
    // otherwise.
    if (f.isTracing(classOf.Detail))
    {
      // Null text and empty text are reported with the same message.
      if (text != null && text.length() > 0)
      {
        f.print("Resource string: " + text);
      }
      else
      {
        f.print("Resource string is null or empty");
      }
    }

    return (String) f.exitFunction(text);
  }

  // ---------------------------------------------------------------------------
  // -- Static convenience access methods

  public static
  String getString(ResID resid) throws MissingResourceException
  {
    Function f = unit.entry(entryOf.Public, "getString(ResID)");

    String text = ResMgr.getString(resid);
    if (f.isTracing(classOf.Detail))
    {
      if (text != null && text.length() > 0)
      {
        f.print("Resource string: " + text);
      }
      else
      {
        f.print("Resource string for input ResID is null or empty");
      }
    }

    return (String) f.exitFunction(text);
  }

  public static
  String getString(String resource) throws MissingResourceException
  {
    Function f = unit.entry(entryOf.Public, "getString(String)");

    String text = ResMgr.getString(resource);
    if (f.isTracing(classOf.Detail))
    {
      if (text != null && text.length() > 0)
      {
        f.print("Resource string for input ResID <" + resource + ">:  " + text);
      }
      else
      {
        f.print("Resource string for input ResID <" + resource + "> is null or empty");
      }
    }

    return (String) f.exitFunction(text);
  }

  public static
  String getString(String resource, String applid)
    throws MissingResourceException
  {
    Function f = unit.entry(entryOf.Public, "getString(String,String)");

    // Delegates to the application-scoped lookup, where a two-letter applid gets a k prefix and is
    // lowercased before the colon-joined bundle id is built.
    String text = ResMgr.getString(resource, applid);
    if (f.isTracing(classOf.Detail))
    {
      if (text != null && text.length() > 0)
      {
        f.print("Resource string for input ResID,Applid <" + resource + "," + applid + ">:  " + text);
      }
      else
      {
        f.print("Resource string for input ResID,Applid <" + resource + "," + applid + "> is null or empty");
      }
    }

    return (String) f.exitFunction(text);
  }

  // ---------------------------------------------------------------------------
}
