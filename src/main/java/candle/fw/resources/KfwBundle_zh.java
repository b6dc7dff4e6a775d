package candle.fw.resources;

import java.util.ListResourceBundle;

/**
*  Locales Supported: [zh] (Chinese)<p>
*  This class contains, in a resource bundle format, the strings used by the<p>
*  KFW application and platform code. The string values are NOT NLSable.<p>
*/
public class KfwBundle_zh extends ListResourceBundle implements KfwIds {

  /**
   * Year-first ordering. KFW0092 uses a four-digit yyyy, while KFW0093 uses a two-digit yy.
   */
  private static final Object[][] contents = {
    { "KFW009",  "EE, yyyy/MM/dd hh:mm:ss a" },
    { "KFW0091", "yyyy/MM/dd hh:mm a" },
    { "KFW0092", "yyyy/MM/dd HH:mm:ss"},
    { "KFW0093", "yy/MM/dd HH:mm:ss.SSS"},
    { "KFW010", "MM/dd HH:mm - " }
    };

  public Object[][] getContents() {
    return contents;
  }

}
