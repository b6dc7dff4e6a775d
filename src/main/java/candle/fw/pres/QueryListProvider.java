/*
 * Supplies an array of query descriptions for a named database.
 */
package candle.fw.pres;

import com.objectspace.jgl.Array;

public interface QueryListProvider
{
  public Array getQueryDescriptions(String dataBase);
}
