/*
 * Holds a mutable resource identifier made of type, id, application and locale, plus a URL that no
 * constructor sets. The shorter constructors chain to the four-argument one. When not given, the
 * application defaults to FW, and the type and locale default to null.
 */
package candle.fw.pres;

import java.util.Locale;

public
class ResID
{
  private String type;
  private String resid;
  private String appl;
  private Locale locale;
  /**
   * Starts as null and changes only through setURL.
   */
  private String url;

  /**
   * Sets the default application id for every constructor that does not take one.
   */
  public static final String FW = "FW";

  // -- Predefined resource type values
  public static final String RES_STRING = "String";
  public static final String RES_IMAGE  = "Image";
  public static final String RES_DIALOG = "Dialog";


  // ---------------------------------------------------------------------------
  // -- Constructors
  //
  public
  ResID(String type, String resid, String appl, Locale locale)
  {
    this.type   = type;
    this.resid  = resid;
    this.appl   = appl;
    this.locale = locale;
  }

  public
  ResID(String type, String resid, String appl)
  {
    this(type, resid, appl, (Locale) null);
  }

  public
  ResID(String type, String resid, Locale locale)
  {
    this(type, resid, ResID.FW, locale);
  }

  public
  ResID(String type, String resid)
  {
    this(type, resid, ResID.FW, (Locale) null);
  }

  /**
   * Leaves type and locale null and sets the application to FW.
   */
  public
  ResID(String resid)
  {
    this((String) null, resid);
  }

  // ---------------------------------------------------------------------------
  // -- Accessors

  public String
  getType()
  {
    return type;
  }

  public void
  setType(String type)
  {
    this.type = type;
  }

  public String
  getResId()
  {
    return resid;
  }

  public void
  setResId(String resid)
  {
    this.resid = resid;
  }

  public String
  getAppl()
  {
    return appl;
  }

  public void
  setAppl(String appl)
  {
    this.appl = appl;
  }

  public Locale
  getLocale()
  {
    return locale;
  }

  public void
  setLocale(Locale locale)
  {
    this.locale = locale;
  }

  public String
  getURL()
  {
    return url;
  }
  public void
  setURL(String url)
  {
    this.url = url;
  }

  // ---------------------------------------------------------------------------
}
