/*
 * Looks up text and images through BundleManager using static methods. Text ids get _TEXT
 * appended, and in the application form they are prefixed with a normalized application id and a
 * colon. Images are found either by letting BundleManager split the id into bundle and key, or by
 * fetching the bundle for an application id. A missing bundle or key raises
 * MissingResourceException.
 */
package candle.fw.pres;

import candle.kjr.resource.Bundle;
import candle.kjr.resource.BundleManager;

import com.objectspace.jgl.Pair;

import java.awt.Image;
import java.util.MissingResourceException;

// ---------------------------------------------------------------------------
// -- Resource manager
//
public
class ResMgr
{
  // ---------------------------------------------------------------------------
  // -- String resources
  //

  public static
  String getString(ResID resid)
  {
    // Uses only the id and ignores the ResID's type, application and locale; for example, id SAVE
    // looks up SAVE_TEXT.
    return BundleManager.getString(resid.getResId()+"_TEXT");
  }

  public static
  String getString(String resource)
  {
    return BundleManager.getString(resource+"_TEXT");
  }

  public static
  String getString(String resource, String applid)
  {
    // A two-letter id gains a leading k and every id is lowercased; for example, KD becomes kkd,
    // and SAVE is then looked up as kkd:SAVE_TEXT. A null applid fails here.
    if (applid.length() == 2)
    {
      applid = "k" + applid;
    }
    applid = applid.toLowerCase();

    return BundleManager.getString(applid + ":" + resource+"_TEXT");
  }

  public static
  Image getImage(ResID resid) throws MissingResourceException
  {
    Image img = null;
    String resource = resid.getResId();

    // If splitId gives null, no exception is thrown and the method returns null.
    Pair pair = BundleManager.splitId(resource);
    if (pair != null)
    {
      Bundle bundle = (Bundle) pair.first;
      // Checks the key with getObject first, so a missing entry is reported as
      // MissingResourceException instead of being passed to getImage.
      if (bundle == null || bundle.getObject((String) pair.second) == null)
      {
        throw new MissingResourceException(
          "identifier missing from resource bundle",
          bundle != null ? bundle.getClass().getName() : Bundle.class.getName(), resource);
      }

      img = (Image) bundle.getImage((String) pair.second);
    }

    return img;
  }

  public static
  Image getImage(String resource) throws MissingResourceException
  {
    Image   img = null;

    Pair    pair = BundleManager.splitId(resource);
    if (pair != null)
    {
      Bundle bundle = (Bundle) pair.first;
      if (bundle == null || bundle.getObject((String) pair.second) == null)
      {
        throw new MissingResourceException(
          "identifier missing from resource bundle",
          bundle != null ? bundle.getClass().getName() : Bundle.class.getName(), resource);
      }

      img = (Image) bundle.getImage((String) pair.second);
    }

    return img;
  }

  public static
  Image getImage(String resource, String applid)
    throws MissingResourceException
  {
    if (applid.length() == 2)
    {
      applid = "k" + applid;
    }
    applid = applid.toLowerCase();

    // Uses the same normalization as getString(String,String), so KD becomes kkd. A null bundle
    // always throws here.
    Bundle  bundle = BundleManager.getBundle(applid);
    if (bundle == null || bundle.getObject(resource) == null)
    {
      throw new MissingResourceException(
        "identifier missing from resource bundle",
        bundle != null ? bundle.getClass().getName() : Bundle.class.getName(), resource);
    }

    return (Image) bundle.getImage(resource);
  }
}
