package candle.fw.resources;

import java.util.ListResourceBundle;

/**
*  Locales Supported: [en] (English)<p>
*  This class contains, in a resource bundle format, the strings used by the<p>
*  KFW application and platform code. The string values are NOT NLSable.<p>
*/
public class KfwBundle_en extends ListResourceBundle {

  /**
   * This table is empty, so every lookup misses here and falls through to the parent bundle chain.
   */
  private static final Object[][] contents = {

  };

  /**
   * An empty array is valid; it simply contributes no keys.
   */
  public Object[][] getContents() {
    return contents;
  }
}
