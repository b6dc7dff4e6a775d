package candle.fw.resources;

import java.util.ListResourceBundle;

/**
*  Locales Supported: [en_US] (English - United States)<p>
*  This class contains, in a resource bundle format, the strings used by the<p>
*  KFW application and platform code. The string values are NOT NLSable.<p>
*/
public class KfwBundle_en_US extends ListResourceBundle {

  /**
   * This table is empty, so every en_US lookup falls through to KfwBundle_en and then further up
   * the chain.
   */
  private static final Object[][] contents = {

  };

  public Object[][] getContents() {
    return contents;
  }
}
