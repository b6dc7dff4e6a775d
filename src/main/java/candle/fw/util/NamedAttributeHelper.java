package candle.fw.util;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.kjr.resource.BundleManager;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.util.HashMap;
import java.util.Map;

/**
 * This helper class provides convenience methods for getting and setting
 * commonly used properties.
 *
 * @see candle.fw.model.PBased
 */
public class NamedAttributeHelper {

    private static final String IBMCopyright =
        "\n" +
        "Licensed Materials - Property of Example Vendor\n" +
        "5724-C04\n" +
        "Copyright Example Vendor 2005 All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "Example Vendor\n";

    static final Unit unit = new Unit("NamedAttributeHelper", "candle.fw.util", "1.1");

   /**
    * Property keys read and written by the getters and putters below. isException reports
    * membership in this same list.
    */
   private static final String[] naList = {"-1023",
                                           "-4210",
                                           "-4205",
                                           "-1022",
                                           "-4224",
                                           "-4234" };

    /**
     * Keys and values are the same strings, so the map serves only as a set for isException.
     */
    private static final Map naExceptions;

    static {

        naExceptions = new HashMap();

        // Filled once when the class loads and never changed afterwards.
        for ( int x = 0; x < naList.length; x++ )
        {
            naExceptions.put(naList[x],naList[x]);
        }
    }

    /**
     * True only when key is one of the six strings in naList. A null key returns false because
     * HashMap accepts a null lookup.
     */
    public static final boolean isException(String key)
    {

        return naExceptions.containsKey(key);

    }

    private static final char ID_SEP = ':';

    private static final String ID_PREFIX = "Kxx:";

    private static final int ID_PREFIX_LENGTH = ID_PREFIX.length();

    /**
     * ID_PREFIX "Kxx:" has length 4, so ID_SEP_POS is 3, the index of its ':'.
     */
    private static final int ID_SEP_POS = ID_PREFIX_LENGTH-1;

    /**
     * Gets the description property from p.
     */
    public static final String getDESCRIPTION( PBased p ) {

        return getNamedAttribute(p,"-1023", false, "getDESCRIPTION(PBased)");

    }


    /**
     * Gets the description property from p, or resourceDefault
     * if the property is not set.
     */
    public static final String getDESCRIPTION( PBased p, String resourceDefault ) {

        String value = getDESCRIPTION(p);
        // Only null falls back to resourceDefault; an empty string is returned as is. An ID with
        // no bundle text comes back as the ID, not the default.
        return (value == null ? resourceDefault : value);

    }


    /**
     * Gets the footer text property from p.
     */
    public static final String getFOOTER_TEXT( PBased p ) {

        return getNamedAttribute(p,"-4210", false, "getFOOTER_TEXT(PBased)");

    }


    /**
     * Gets the footer text property from p, using the override lookup.
     */
    public static final String getFOOTER_TEXTorOverride( PBased p ) {

        return getNamedAttribute(p,"-4210", true, "getFOOTER_TEXTorOverride(PBased)");

    }


    /**
     * Gets the footer text property from p, or resourceDefault
     * if the property is not set.
     */
    public static final String getFOOTER_TEXT( PBased p, String resourceDefault ) {

        String value = getFOOTER_TEXT(p);
        return (value == null ? resourceDefault : value);

    }


    /**
     * Gets the header text property from p.
     */
    public static final String getHEADER_TEXT( PBased p ) {

        return getNamedAttribute(p,"-4205", false, "getHEADER_TEXT(PBased)");

    }


    /**
     * Gets the header text property from p, using the override lookup.
     */
    public static final String getHEADER_TEXTorOverride( PBased p ) {

        return getNamedAttribute(p,"-4205", true, "getHEADER_TEXTorOverride(PBased)");

    }

    /**
     * Gets the name property from p.
     */
    public static final String getNAME( PBased p ) {

        return getNamedAttribute(p,"-1022", false, "getNAME(PBased)");

    }



    /**
     * Gets the name property from p, or resourceDefault
     * if the property is not set.
     */
    public static final String getNAME( PBased p, String resourceDefault ) {

        String value = getNAME(p);
        return (value == null ? resourceDefault : value);

    }

    /**
     * Gets the name property from p, using the override lookup.
     */
    public static final String getNAMEorOverride( PBased p ) {

        return getNamedAttribute(p,"-1022", true, "getNAMEorOverride(PBased)");

    }


    /**
     * Gets the x-axis title text property from p.
     */
    public static final String getXAXIS_TITLE_TEXT( PBased p ) {

        return getNamedAttribute(p,"-4224", false, "getXAXIS_TITLE_TEXT(PBased)");

    }


    /**
     * Gets the x-axis title text property from p, using the override lookup.
     */
    public static final String getXAXIS_TITLE_TEXTorOverride( PBased p ) {

        return getNamedAttribute(p,"-4224", true, "getXAXIS_TITLE_TEXTorOverride(PBased)");

    }


    /**
     * Gets the y-axis title text property from p.
     */
    public static final String getYAXIS_TITLE_TEXT( PBased p ) {

        return getNamedAttribute(p,"-4234", false, "getYAXIS_TITLE_TEXT(PBased)");

    }


    /**
     * Gets the y-axis title text property from p, using the override lookup.
     */
    public static final String getYAXIS_TITLE_TEXTorOverride( PBased p ) {

        return getNamedAttribute(p,"-4234", true, "getYAXIS_TITLE_TEXTorOverride(PBased)");

    }


  /**
   * p must not be null. The override flag reaches getProperty only when returnOverride is true.
   * The stored value is cast to String, so any other type throws ClassCastException.
   */
  private static final String getNamedAttribute( PBased p, String key, boolean returnOverride, String f )
    {

        Function function = unit.entry(entryOf.Public, f);

        String value = null;

        if ( returnOverride == true )
        {
            value = (String) p.getProperty( key, true );
        }
        else
        {
            value = (String) p.getProperty( key );
        }

        // The stored value may be a resource ID; the caller gets its bundle text in place of the
        // ID.
        value = resolveText( value );

        return (String) function.exitFunction(value);
    }

    /**
     * Returns the bundle text when textRef has the ID form and the bundle gives a non-empty
     * string. Otherwise textRef is returned unchanged, including null.
     */
    public static final String resolveText( String textRef )
    {

       Function function = unit.entry(entryOf.Public, "resolveText(String)");

        if ( containsID( textRef ) )
        {
            String value = BundleManager.getString(textRef);

              // Missing or empty bundle text leaves the ID showing instead of a blank.
              if ( value != null && value.length() > 0 )
            {
                return (String) function.exitFunction(value);
            }
            else
            {
                return (String) function.exitFunction(textRef);
            }
        }
        else
        {
            return (String) function.exitFunction(textRef);
        }
    }

    /**
      * Checks whether the string is an ID based on the key used in the resource message catalog.
     */

    public static final boolean containsID( String resourceKey )
    {

        if ( resourceKey == null ) return false;

        int L = resourceKey.length();

        // An ID must be longer than the prefix, so "Kxx:" alone is not one.
        if ( L <= ID_PREFIX_LENGTH )
        {
            return false;
        }

        // Only the character at index 3 is checked; the first three characters may be anything.
        // "ABC:x" counts as an ID, "ab:cd" does not.
        char ch = resourceKey.charAt(ID_SEP_POS);

        return(ch == ID_SEP);
    }




    /**
     * Sets the description property in p.
     */
    public static final void putDESCRIPTION( MutablePBased p, String text ) {
        putNamedAttribute(p,"-1023",text, "putDESCRIPTION(PBasedModel,String)");
    }

    /**
     * Sets the footer text property in p.
     */
    public static final void putFOOTER_TEXT( MutablePBased p, String text ) {
        putNamedAttribute(p,"-4210",text, "putFOOTER_TEXT(PBasedModel,String)");
    }


    /**
     * Sets the header text property in p.
     */
    public static final void putHEADER_TEXT( MutablePBased p, String text ) {
        putNamedAttribute(p,"-4205",text, "putHEADER_TEXT(PBasedModel,String)");
    }


    /**
     * Sets the name property in p.
     */
    public static final void putNAME( MutablePBased p, String text ) {
        putNamedAttribute(p,"-1022",text, "putNAME(PBasedModel,String)");
    }

    /**
     * Sets the x-axis title property in p.
     */
    public static final void putXAXIS_TITLE_TEXT( MutablePBased p, String text ) {
        putNamedAttribute(p,"-4224",text, "putXAXIS_TITLE_TEXT(PBasedModel,String)");
    }

    /**
     * Sets the y-axis title property in p.
     */
    public static final void putYAXIS_TITLE_TEXT( MutablePBased p, String text ) {
        putNamedAttribute(p,"-4234",text, "putYAXIS_TITLE_TEXT(PBasedModel,String)");
    }

    private static final void putNamedAttribute( MutablePBased p,
                                                 String key,
                                                 String value,
                                                 String f ) {

        Function function = unit.entry(entryOf.Public, f);

        // The raw stored value is read without override or resolving, so an ID is seen as the ID
        // itself.
        String oldVal = (String) p.getProperty( key );

        // Keep the resource ID if the new text equals its resolved value
        if ( containsID(oldVal))
        {
            String newVal = BundleManager.getString(oldVal);

            // value must not be null whenever the stored value is an ID, because equals is called
            // on it.
            if ( value.equals( newVal ) )
            {

                value = oldVal;

            }
        }

        // If the text differs from the resolved bundle text, it replaces the stored value,
        // including any ID.
        p.putProperty( key, value );

        function.exitFunction(value);
    }

}
