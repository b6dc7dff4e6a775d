/*
 * Supplies the English strings for KIB help documents as a ListResourceBundle in which every key
 * maps to identical text: time fields, event states, situation fields, node details, CTGet call
 * names, filter operators and sample service inputs. getBundle lazily builds one framework Bundle
 * under the ID "dockib" for the current locale and registers it with BundleManager and
 * SingletonManager, so later calls share it. Locale variants named with the standard
 * ResourceBundle suffix can override entries, falling back to this table. Versioned is implemented
 * by delegating to a fixed IntegerVersion of 100. The structure matches DocKcjBundle; only the ID,
 * class name and table differ.
 */
package candle.fw.resources;

import candle.kjr.resource.Bundle;
import candle.kjr.resource.BundleManager;
import candle.kjr.util.IntegerVersion;
import candle.kjr.util.SingletonManager;
import candle.kjr.util.Versioned;

import java.util.ListResourceBundle;

/**
 *
 * <em> DocKibBundle : The bundle for KIB Help Document Related Stuff 
 *
 */

public class DocKibBundle
    extends    ListResourceBundle
    implements Versioned
{
    // Bundle ID (KEY) 
    private static final String BUNDLE_ID   = "dockib";
    // Bundle Package Name
    private static final String BUNDLE_NAME = "candle.fw.resources.DocKibBundle";
    // Bundle Version Number
    private static final IntegerVersion version  = new IntegerVersion(100);
    // ---***
    // Content - English
    // ***---
    private static final Object[][] contents = new Object[][] 
	{
	    { "Seconds"                          , "Seconds" },
	    { "Minutes"                            , "Minutes" },
	    { "Hours"                      , "Hours" },
	    {                "Day Of Month"      , "Day Of Month" },
	    {             "Month Of Year"                           , "Month Of Year" },
	    { "Day Of Week"                           , "Day Of Week" },
	    { "Timestamp"                           , "Timestamp" },
	    { "System Name"                              , "System Name" }, 
	    { "Status"                              , "Status" },
	    { "Open"                           , "Open" },
	    { "Closed"                           , "Closed" },
	    { "Stopped"                           , "Stopped" },
	    { "Started"                           , "Started" },
	    { "Deleted"                           , "Deleted" },
	    { "Acknowledged"                            , "Acknowledged" },
	    { "Reopened"                           , "Reopened" },
	    { "Expired"                           , "Expired" },
	    { "Problem"                           , "Problem" },
	    { "Situation Name"                           , "Situation Name" },
	    { "Display Item"                           , "Display Item" },
	    { "Origin Node"                           , "Origin Node" },
	    { "Global Timestamp"                           , "Global Timestamp" },
	    { "Local Timestamp"                      , "Local Timestamp" },
	    { "Node"                           , "Node" },
	    { "Type"                           , "Type" },
	    { "Sampled"                      , "Sampled" },
	    { "Pure"                      , "Pure" },
	    {                "Hub"      , "Hub" },
	    {                "Name"      , "Name" },
	    {                "*ONLINE"      , "*ONLINE" },
	    {                "*OFFLINE"      , "*OFFLINE" },
	    {                "Product"      , "Product" },
	    {                "Version"      , "Version" },
	    {                "Expiry Time"      , "Expiry Time" },
	    {                "Affinities"      , "Affinities" },
	    {                "Managing System"      , "Managing System" },
	    {                "Host Info"      , "Host Info" },
	    {                "Host Address"      , "Host Address" },
	    {                "EP"      , "EP" },
	    {                "CTGetAppl"      , "CTGetAppl" },
	    {                "CTGetObject"      , "CTGetObject" },
	    {                "CTGetUserID"      , "CTGetUserID" },
	    {                "CTGetPassword"      , "CTGetPassword" },
	    {                "CTGetTarget"      , "CTGetTarget" },
	    {                "CTGetCMS"      , "CTGetCMS" },
	    {                "CTGetHistory"      , "CTGetHistory" },
	    {                "CTGetAttribute"      , "CTGetAttribute" },
	    {                "CTGetAFilter"      , "CTGetAFilter" },
	    {                "CTGetAFilterAttr"      , "CTGetAFilterAttr" },
	    {                "CTGetAFilterOp"      , "CTGetAFilterOp" },
	    {                "CTGetAFilterValue"      , "CTGetAFilterValue" },
	    {                "Automatic;Value"      , "Automatic;Value" },
	    {                "All;Value"      , "All;Value" },
	    {                "Other;TextField"      , "Other;TextField" },
	    {                "No;Value"      , "No;Value" },
	    {                "Yes;Value"      , "Yes;Value" },
	    {                "EQ"      , "EQ" },
	    {                "NE"      , "NE" },
	    {                "LT"      , "LT" },
	    {                "LE"      , "LE" },
	    {                "GE"      , "GE" },
	    {                "GT"      , "GT" },
	    {                "LIKE"      , "LIKE" },
	    {                "Exec"      , "Exec" },
	    {                "SOAP0001"      , "SOAP0001" },
	    {                "SOAP0002"      , "SOAP0002" },
	    {                "SOAP0003"      , "SOAP0003" },
	    {                "SOAP0004"      , "SOAP0004" },
	    {                "StockQuoteServiceName"      , "StockQuoteServiceName" },
	    {                "StockQuoteInputText"      , "StockQuoteInputText" },
	    {                "getTempZipCode"      , "getTempZipCode" },
	    {                "getEBayAuctionID"      , "getEBayAuctionID" },
	    {                "YIMto"      , "YIMto" },
	    {                "YIMessage"      , "YIMessage" },

	};

    // Bundle Instance
    private static Bundle bundle = null;

    /**
     * Returns the shared static table; keys containing semicolons, such as "Automatic;Value", are
     * ordinary strings here, and nothing in this class splits them.
     */
    public Object[][] getContents()
    {
	return contents;
    }

    /**
     * Built on the first call with the locale current at that moment; later calls return the same
     * instance even if the locale changes afterwards.
     */
    static public final Bundle getBundle()
    {
	if (bundle == null)
	{
	    bundle = new Bundle(BUNDLE_ID,
				BUNDLE_NAME,
				BundleManager.getCurrentLocale());
	    // Adding the bundle to BundleManager makes it known to the framework, and SingletonManager
	    // tracks it as a shared single instance.
	    BundleManager.addBundle(bundle);

	    SingletonManager.add(bundle);
        }
	return  bundle;
    }

    /**
     * Reports the version held by the constant IntegerVersion(100).
     */
    public Object getVersion()
    {
        return version.getVersion();
    }

    /**
     * The comparison is done entirely by IntegerVersion against 100.
     */
    public int compareVersion(Object __version)
    {
        return version.compareVersion(__version);
    }
}
