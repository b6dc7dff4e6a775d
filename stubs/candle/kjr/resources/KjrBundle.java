/*
 * Stand-in for the maker's runtime library bundle candle.kjr.resources.KjrBundle,
 * which can't be had: called members only. The texts of the runtime library itself.
 */
package candle.kjr.resources;

import candle.kjr.resource.Bundle;
import candle.kjr.resource.BundleManager;

import java.util.ListResourceBundle;

public class KjrBundle extends ListResourceBundle
{
	private static final String BUNDLE_ID = "kjr";
	private static final String BUNDLE_NAME = "candle.kjr.resources.KjrBundle";

	private static final Object[][] contents = {
		{"KJRg001", "Input"}
	};

	private static Bundle bundle = null;

	public static final Bundle getBundle()
	{
		if (bundle == null)
		{
			bundle = new Bundle(BUNDLE_ID, BUNDLE_NAME, BundleManager.getCurrentLocale());
			BundleManager.addBundle(bundle);
		}
		return bundle;
	}

	public Object[][] getContents()
	{
		return contents;
	}
}
