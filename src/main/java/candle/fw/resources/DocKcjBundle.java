/*
 * Supplies the English strings for KCJ help documents as a ListResourceBundle in which every key
 * maps to identical text. getBundle lazily builds one framework Bundle under the ID "dockcj" for
 * the current locale and registers it with BundleManager and SingletonManager, so later calls
 * share that instance. Locale variants such as DocKcjBundle_ja_JP provide translations for the
 * same keys and are found through the standard ResourceBundle name suffix, falling back to this
 * class for any key they lack. Versioned is implemented by delegating to a fixed IntegerVersion of
 * 100.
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
 * <em> DocKcjBundle : The bundle for KCJ Help Document Related Stuff 
 *
 *
 */

public class DocKcjBundle
    extends    ListResourceBundle
    implements Versioned
{
    // Bundle ID (KEY) 
    private static final String BUNDLE_ID   = "dockcj";
    // Bundle Package Name
    private static final String BUNDLE_NAME = "candle.fw.resources.DocKcjBundle";
    // Bundle Version Number
    private static final IntegerVersion version  = new IntegerVersion(100);
    // ---***
    // Content - English
    // ***---
    private static final Object[][] contents = new Object[][] 
	{
	    { "State Name"                          , "State Name" },
	    { "Severity"                            , "Severity" },
	    { "Object Id"                      , "Object Id" },
	    {                "Object Type"      , "Object Type" },
	    {             "Object Name"                           , "Object Name" },
	    { "Action"                           , "Action" },
	    { "Nop"                              , "Nop" }, 
	    { "Add"                              , "Add" },
	    { "Remove"                           , "Remove" },
	    { "Acknowledged"                           , "Acknowledged" },
	    { "False"                           , "False" },
	    { "True"                           , "True" },
	    { "State Acknowledged"                            , "State Acknowledged" },
	    { "State Severity"                           , "State Severity" },
	    { "Context Id"                           , "Context Id" },
	    { "Unavailable"                           , "Unavailable" },
	    { "Avialable"                           , "Avialable" },
	    { "Name"                           , "Name" },
	    { "User"                           , "User" },
	    { "Signal"                      , "Signal" },
	    { "Entity Id"                      , "Entity Id" },
	    {                "Entity Type"      , "Entity Type" },
	    {                "Node Id"      , "Node Id" },
	    {                "Node Type"      , "Node Type" },
	    {                "Parent Id"      , "Parent Id" },
	    {                "Parent Type"      , "Parent Type" },
	    {                "Remove_Topology"      , "Remove_Topology" },
	    {                "Update_Node"      , "Update_Node" },
	    {                "Update_Branch"      , "Update_Branch" },
	    {                "Update_Topology"      , "Update_Topology" },
	    {                "TABLENAME"      , "TABLENAME" },
	    {                "PARMA"      , "PARMA" },
	    {                "PERMISSION"      , "PERMISSION" },
	    {                "AFFECTSPERMISSION"      , "AFFECTSPERMISSION" },
	    {                "SITNAME"      , "SITNAME" },
	    {                "AFFINITIES"      , "AFFINITIES" },
	    {                "STATE"      , "STATE" },
	    {                "ENABLED"      , "ENABLED" },
	    {                "EXCLUDED"      , "EXCLUDED" },
	    {                "SOUNDFILE"      , "SOUNDFILE" },
	    {                "FILENAME"      , "FILENAME" },
	    {                "FILEAPPL"      , "FILEAPPL" },
	    {                "PROJ"      , "PROJ" },
	    {                "APPL"      , "APPL" },
	    {                "TIMEON"      , "TIMEON" },
	    {                "USERID"      , "USERID" },
	    {                "IPADDR"      , "IPADDR" },
	    {                "IOR"      , "IOR" },
	    {                "TIMEOFF"      , "TIMEOFF" },
	    {                "REASON"      , "REASON" },
	    {                "Target Command Node"      , "Target Command Node" },
	    {                "Command Result Code"      , "Command Result Code" },
	    {                "Command Result Message"      , "Command Result Message" },
	    {                "Age"      , "Age" },
	    {                "Impact"      , "Impact" },
	    {                "Status"      , "Status" },
	    {                "Source"      , "Source" },
	    {                "Opened"      , "Opened" },
	    {                "Type"      , "Type" },

	};

    // Bundle Instance
    private static Bundle bundle = null;

    /**
     * Returns the shared static table; ListResourceBundle reads it to build its lookup map, so
     * each row must be a two-element key and value pair with a unique key.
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
	    // Registration makes the bundle known to BundleManager, and SingletonManager tracks it as
	    // a shared single instance.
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
