package candle.fw.resources;

import java.util.ListResourceBundle;

/**
*  Locales Supported: [es_ES] (Spanish)<p>
*  This class contains, in a resource bundle format, the strings used by the<p>
*  KFW application and platform code. The string values are NOT NLSable.<p>
*/
public class KfwBundle_es_ES extends ListResourceBundle implements KfwIds {

  /**
   * Day-first with slashes. KFW009 and KFW0091 show a 12-hour clock with a marker; the others use
   * 24-hour HH.
   */
  private static final Object[][] contents = {
    { "KFW009",  "EE, dd/MM/yyyy hh:mm:ss a" },
    { "KFW0091", "dd/MM/yy hh:mm a" },
    { "KFW0092", "dd/MM/yy HH:mm:ss"},
    { "KFW0093", "dd/MM/yy HH:mm:ss.SSS"},
    { "KFW010", "dd/MM HH:mm - " }
  };

  public Object[][] getContents() {
    return contents;
  }

}
