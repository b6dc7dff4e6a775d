/*
 * Groups the text and icon variants of one resource id and application id in a property set. Reads
 * first check a property keyed by a prefix plus a variant suffix. On a miss, text comes from
 * ResString using the resource id plus suffix, and icons come from ResImage using the resource id,
 * _ICON and suffix, falling back to the id without _ICON. Setters store or remove the override
 * property directly. ObjectFactory can build instances, and initialize copies another object's
 * properties in.
 */
package candle.fw.pres;

import candle.fw.model.FactoryBased;
import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.fw.model.ObjectFactory;
import candle.fw.model.PropertySet;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import javax.swing.Icon;
import javax.swing.ImageIcon;

// ---------------------------------------------------------------------------
// -- Resource group
//
public
class ResourceGroup
  extends PropertySet
  implements FactoryBased
{
  /**
   * Holds the trace unit shared by every method; it is created once when the class loads.
   */
  static Unit unit = null;
  static
  {
    unit = new Unit("ResourceGroup", "candle.fw.pres", "1.2");
  }

  // ---------------------------------------------------------------------------
  // -- Resource group constants
  //

  public static final String BASE   = "";             // -- Base
  public static final String SHORT  = "_S";           // -- Short size
  public static final String LONG   = "_L";           // -- Long size
  public static final String DISABLED   = "_DSBL";          // -- Disabled
  public static final String ROLLOVER   = "_ROLL";          // -- Rollover
  public static final String PRESSED    = "_PRESS";         // -- Pressed
  public static final String SELECTED   = "_SEL";           // -- Selected
  public static final String DISABLED_SELECTED  = "_DSBL_SEL";      // -- Disabled_selected
  public static final String ROLLOVER_SELECTED  = "_ROLL_SEL";      // -- Rollover_selected

  /**
   * Sits between the resource id and the variant suffix in icon image ids; for example, id OPEN
   * with SHORT gives OPEN_ICON_S.
   */
  private static final String ICON = "_ICON";

  // ---------------------------------------------------------------------------
  // -- Resource group constructors
  //

  public
  ResourceGroup()
  {
    Function f = unit.entry(entryOf.Public, "ResourceGroup()");

    f.exit();
  }

  public
  ResourceGroup(String resid)
  {
    this();

    // Property -1020 holds the resource id and -1028 holds the application id, which defaults to
    // FW.
    putProperty("-1020", resid);
    putProperty("-1028", ResID.FW);
  }

  public
  ResourceGroup(String resid, String appl)
  {
    this(resid);
    // Replaces the FW default set by the chained constructor.
    putProperty("-1028", appl);
  }

  // ---------------------------------------------------------------------------
  // -- Factory based methods
  //

  public Object
  initialize(MutablePBased obj) throws InvalidObjException
  {
    Function f = unit.entry(entryOf.Public, "initialize(MutablePBased)");

    if (obj == null)
    {
      throw new NullPointerException();
    }

    // -- Update properties
    setProperties(obj.getProperties());

    // -- Ensure ApplID property is set
    if (getApplID() == null)
    {
      // Defaults to FW, as the constructors do, so the application-scoped text and image lookups
      // get a non-null id.
      putProperty("-1028", ResID.FW);
    }

    // Returns this same group, which now holds obj's properties.
    return f.exitFunction(this);
  }

  public Object
  cloneDeep() throws CloneNotSupportedException
  {
    Function f = unit.entry(entryOf.Public, "cloneDeep()");

    Object def = null;
    MutablePBased  p = null;
    try
    {
      // Deep-copies the properties and lets ObjectFactory build a new object from the copy. On any
      // exception, the error is only traced and null is returned.
      p = (MutablePBased) super.cloneDeep();
      def = ObjectFactory.make(p);
    }
    catch (Exception e)
    {
      if (f.isTracing(classOf.Error))
      {
        f.print("EXCEPTION: " + e);
        f.print("def: " + p.toString());
      }
    }

    return f.exitFunction(def);
  }

  // ---------------------------------------------------------------------------
  // -- Resource group accessors
  //

  public String
  getApplID()
  {
    Function f = unit.entry(entryOf.Public, "getApplID()");

    String appl = (String) getProperty("-1028");
    if (f.isTracing(classOf.Detail))
    {
      f.print("ResourceGroup applID: " + appl);
    }

    return (String) f.exitFunction(appl);
  }

  public String
  getResID()
  {
    Function f = unit.entry(entryOf.Public, "getResID()");

    String id = (String) getProperty("-1020");

    if (f.isTracing(classOf.Detail))
    {
      f.print("ResourceGroup resID: " + id);
    }

    return (String) f.exitFunction(id);
  }

  public String
  getText()
  {
    Function f = unit.entry(entryOf.Public, "getText()");

    String s = getText(BASE);

    return (String) f.exitFunction(s);
  }

  public void
  setText(String value)
  {
    Function f = unit.entry(entryOf.Public, "setText(String)");

    setText(BASE, value);

    f.exit();
  }

  /**
   * Looks first at the override property -3008 plus key, then at bundle text for resource id plus
   * key under this group's application id. For example, id SAVE with key _S checks -3008_S and
   * then looks up SAVE_S, which ResMgr turns into SAVE_S_TEXT. Any exception is traced and gives
   * null.
   */
  public String getText(final String key)
  {
    Function f = unit.entry(entryOf.Public, "getText(String)");
    if (f.isTracing(classOf.Detail))
    {
      f.print("Retrieving String Resource using Key <" + key + ">");
    }

    String t = null;

    // -- Get resource text
    StringBuffer sb = null;
    try
    {
      sb = new StringBuffer("-3008" + key);
      t = (String) getProperty(sb.toString());
      if (t == null)
      {
        // Look up the string resource and store it as a property
        if (f.isTracing(classOf.Detail))
        {
          f.print("Resource String for Key <" + key + "> is null using " +
          "Resource Property: " + sb.toString());
        }

        sb.setLength(0);
        sb.append(getResID() + key);

        // Stores a found value as a property keyed by the looked-up id, which is SAVE_S in the
        // example, not -3008 plus key.
        t = ResString.getString(sb.toString(), getApplID());
        if (t == null)
        {
          if (f.isTracing(classOf.Detail))
          {
            f.print("Resource String for Key <" + key + "> is null using " +
            "Resource Property: " + sb.toString());
          }
        }
        else
        {
          if (f.isTracing(classOf.Detail))
          {
            f.print("Resource String for Key <" + key + "> is '" +
            t.toString() + "'" + " using Resource Property: " + sb.toString());
          }

          // -- Store the found String
          putProperty(sb.toString(), t);
        }
      }
      else
      {
        if (f.isTracing(classOf.Detail))
        {
          f.print("Resource String for Key " + key + " is '" +
          t.toString() + "'" + " using Resource Property: " + sb.toString());
        }
      }

      sb.setLength(0);
      sb = null;
    }
    catch (Exception ex)
    {
      if (f.isTracing(classOf.Detail))
      {
        f.print("EXCEPTION: UnknownException --> No Text: " + ex.toString());
        f.print("EXCEPTION: Def: " + toString() + " Key: <" + key + ">");
      }
    }

    return (String) f.exitFunction(t);
  }

  public void
  setText(final String key, final String text)
  {
    Function f = unit.entry(entryOf.Public, "setText(String,String)");

    // Ignores a null key. A null text removes the override, so the next getText falls back to the
    // bundle lookup.
    if (key != null)
    {
      if (text != null)
      {
        putProperty(new String("-3008" + key), text);
      }
      else
      {
        removeProperty(new String("-3008" + key));
      }
    }

    f.exit();
  }

  public Icon
  getIcon()
  {
    // BASE is empty, so the plain property and image ids are used without a variant suffix.
    return getIcon(BASE);
  }

  public void
  setIcon(Icon value)
  {
    setIcon(BASE, value);
  }

  /**
   * Checks the stored icon -3007 plus key first, then the image at id plus _ICON plus key, and
   * only if that throws, id plus key. For example, id OPEN with key _S tries OPEN_ICON_S and then
   * OPEN_S. An icon loaded from an image is not stored.
   */
  public Icon
  getIcon(final String key)
  {
    Function f = unit.entry(entryOf.Public, "getIcon(String)");

    Icon i = null;
    StringBuffer sb = null;

    try
    {
      sb = new StringBuffer("-3007" + key);
      i  = (Icon) getProperty(sb.toString());
      // Skips any image lookup when there is no resource id, so null is returned unless an icon
      // was stored.
      if (i == null && getResID() != null)
      {
        // Load the icon from the image resource
        sb.setLength(0);
        sb.append(getResID() + ResourceGroup.ICON + key);

        i = new ImageIcon(ResImage.getImage(sb.toString(), getApplID()));
      }
    }
    catch (Exception ex)
    {
      // -- Fall back to the resource id without the icon suffix
      try
      {
        // This fallback runs only when the first attempt throws, not when it merely returns.
        sb.setLength(0);
        sb.append(getResID() + key);

        i = new ImageIcon(ResImage.getImage(sb.toString(), getApplID()));
      }
      catch (Exception exc)
      {
        if (f.isTracing(classOf.Detail))
        {
          f.print("EXCEPTION: UnknownException --> No image resource found: " + exc.toString());
          f.print("EXCEPTION: Def: " + toString() + " Key: " + key);
        }
      }

      sb.setLength(0);
      sb = null;
    }

    return (Icon) f.exitFunction(i);
  }

  public void
  setIcon(final String key, final Icon icon)
  {
    Function f = unit.entry(entryOf.Public, "setIcon(String,String)");

    //-- Store the icon as a property
    if (key != null)
    {
      // A null icon removes the stored one, so getIcon goes back to image lookup. A null key
      // changes nothing.
      if (icon != null)
      {
        putProperty(new StringBuffer("-3007" +
        key).toString(), icon);
      }
      else
      {
        removeProperty(new StringBuffer("-3007" +
        key).toString());
      }
    }

    f.exit();
  }
}
