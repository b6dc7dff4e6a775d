/*
 * Wraps an image resource that is loaded once, during construction, through ResMgr and then kept.
 * The static helpers fetch an image without keeping an instance. Each public method is bracketed
 * by trace entry and exit calls on one shared Unit. Construction passes on any
 * MissingResourceException that ResMgr throws.
 */
package candle.fw.pres;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.Image;
import java.util.MissingResourceException;

// ---------------------------------------------------------------------------
// -- Image resource implementation
//

public
class ResImage extends Resource
{
  /**
   * Holds the trace unit shared by every method; the static block sets it before any constructor
   * can run.
   */
  static Unit unit = null;
  static
  {
    unit = new Unit("ResImage", "candle.fw.pres", "1.2");
  }

  private Image image;

  // ---------------------------------------------------------------------------
  // -- Constructors
  //

  public
  ResImage(ResID resid) throws MissingResourceException
  {
    super(resid);

    Function f = unit.entry(entryOf.Public, "ResImage(ResID)");

    image = ResMgr.getImage(resid);

    // -- Exit trace
    f.exit();
  }

  public
  ResImage(String resid) throws MissingResourceException
  {
    // The string-id constructors build their own ResID, with type RES_IMAGE and application FW,
    // and record it before loading.
    super();

    Function f = unit.entry(entryOf.Public, "ResImage(String)");

    ResID r = new ResID(ResID.RES_IMAGE, resid);
    setResID(r);

    image = ResMgr.getImage(r);

    // -- Exit trace
    f.exit();
  }

  public
  ResImage(String resid, String appl) throws MissingResourceException
  {
    super();

    Function f = unit.entry(entryOf.Public, "ResImage(String,String)");

    // Stores appl in the ResID, but ResMgr.getImage(ResID) reads only the id from r.
    ResID r = new ResID(ResID.RES_IMAGE, resid, appl);
    setResID(r);

    image = ResMgr.getImage(r);

    // -- Exit trace
    f.exit();
  }

  // ---------------------------------------------------------------------------
  // -- Resource accessors
  //

  public
  Image getImage()
  {
    return image;
  }

  // ---------------------------------------------------------------------------
  // -- Static convenience access methods
  //

  public static
  Image getImage(ResID resid) throws MissingResourceException
  {
    Function f = unit.entry(entryOf.Public, "getImage(ResID)");

    Image   image = ResMgr.getImage(resid);
    return (Image) f.exitFunction(image);
  }

  public static
  Image getImage(String resid) throws MissingResourceException
  {
    Function f = unit.entry(entryOf.Public, "getImage(String)");

    Image   image = ResMgr.getImage(resid);
    return (Image) f.exitFunction(image);
  }

  public static
  Image getImage(String resid, String appl) throws MissingResourceException
  {
    Function f = unit.entry(entryOf.Public, "getImage(String,String)");

    // Unlike the ResID and single-string forms, this overload finds the bundle by application id
    // rather than by splitting the resource id.
    Image   image = ResMgr.getImage(resid, appl);
    return (Image) f.exitFunction(image);
  }

  // ---------------------------------------------------------------------------
}
