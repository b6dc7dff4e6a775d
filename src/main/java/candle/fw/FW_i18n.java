/*
 * Converts text between Strings and bytes, and between the configured codeset and a
 * one-byte-per-char ISO 8859-1 form. s2Ascii encodes with the codeset from getEncodeCPId and reads
 * the bytes back as 8859_1; ascii2S turns that form back into a String using the platform default
 * charset. The codeset comes from the cnp.encoding.codeset property of the global app context, and
 * the traced methods open their entries on the shared unit.
 */
package candle.fw;

import candle.fw.util.CNPGlobalAppContext;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.io.UnsupportedEncodingException;

public class FW_i18n 
{
    static Unit unit = new Unit("FW_i18n", "candle.fw", "1.2");

    public static byte[] s2Bytes(String s)
    {
        // Uses the platform default charset, so results can differ between machines.
        return s.getBytes();
    }

    public static byte[] s2Bytes(String s, String charset)
    {
        byte[] returnBytes = null;
        Function function = unit.entry(entryOf.NoTrace, "s2Bytes(String, String)");
        // An empty string yields null rather than an empty array; an unsupported charset also
        // yields null after the error trace.
        if(s.length() != 0)
        {
            try
            {
                returnBytes = s.getBytes(charset);
            }
            catch(UnsupportedEncodingException uee)
            {
                if(function.isTracing(classOf.Error))
                    function.print("EXCEPTION: s2Btes Err: " + s);
            }
        }
        return (byte[])function.exitFunction(returnBytes);
    }

    public static String bytes2S(byte[] bytes)
    {
        // Decodes with the platform default charset.
        return new String(bytes);
    }

    public static String bytes2S(byte[] bytes, String charset)
    {
        String returnString = null;

        Function function = unit.entry(entryOf.NoTrace, "bytes2S(byte[], String)");
        // An empty array yields null, as does an unsupported charset.
        if(bytes.length != 0)
        {
            try
            {
                returnString = new String(bytes, charset);
                return returnString;
            }
            catch(UnsupportedEncodingException uee)
            {
                if(function.isTracing(classOf.Error))
                    function.print("EXCEPTION: bytes2S Err: " + bytes.toString());
            }
        }
        return (String)function.exitFunction(returnString);
    }

    public static String ascii2S(String s)
    {
        String returnString = s;

        Function function = unit.entry(entryOf.NoTrace, "ascii2S(String)");
        if(s != null && s.length() > 0)
        {
            try
            {
                // Each char becomes one ISO 8859-1 byte, with chars outside that set becoming '?',
                // and the bytes are decoded with the platform default; this undoes s2Ascii only
                // when that default matches the configured codeset.
                returnString = new String(s.getBytes("8859_1"));
                return returnString;
            }
            catch(UnsupportedEncodingException uee)
            {
                if(function.isTracing(classOf.Error))
                    function.print("EXCEPTION: ascii2S Err: " + s);
            }
        }
        return (String)function.exitFunction(s);
    }

    public static String s2Ascii(String s)
    {
        String returnString = s;

        Function function = unit.entry(entryOf.NoTrace, "s2Ascii(String)");
        if(s != null && s.length() > 0)
        {
            try
            {
            	String encodingId = getEncodeCPId();
            	// With no codeset configured, the string comes back unchanged.
            	if(encodingId != null && encodingId.length() > 0)
            	{
					// Reading the encoded bytes as 8859_1 maps each byte to one char in the range
					// 0 to 255, so a character that the codeset stores in two bytes becomes two
					// chars.
					returnString = new String(s.getBytes(encodingId), "8859_1");
					return returnString;
            	}
            }
            catch(UnsupportedEncodingException uee)
            {
                if(function.isTracing(classOf.Error))
                    function.print("EXCEPTION: s2Ascii Err: " + s);
            }
        }
        return (String)function.exitFunction(s);
    }


    /*
     * Checks the characters of the given String for non-ASCII ones.
     * Returns false as soon as an ASCII character is found, so the
     * result is true only when no character is ASCII.
     */
    public static boolean detectChar(String s)
    {
        for(int i = 0 ; i < s.length(); i++)
        {
            // Masking off the low seven bits leaves zero only for chars 0 to 0x7F. So a lone
            // e-acute (0xE9) gives true, "a" followed by e-acute gives false at the first char,
            // and an empty string gives true.
            if ((s.charAt(i) & ~0x7f) == 0x0000)
            {
                return false;
            }
        }
        return true;
    }

    /*
     * Method to print out hex character code for given String instance.
     */
    static void printCharCode(String s)
    {
    	for(int i = 0 ; i < s.length(); i++)
    	{
    		char ch = s.charAt(i);
			// Prints each char with its code in hex, so "A" prints as "A : [41]".
			System.out.println(s.charAt(i) + " : [" + Integer.toHexString(ch) + "]");
    	}
    }

    /*
     * Method to retrieve the configured character encoding id,
     * or null if none is set.
     */
    public static String getDecodeCPId()
    {
        Function function = unit.entry(entryOf.NoTrace, "getDecodeCPId()");
        String returnString = null;
        
        // Retrieve GlobalAppContext's codeset property
        // as a decode CPID.
        String propertyValue = CNPGlobalAppContext.getProperty("cnp.encoding.codeset");
        // An empty property value counts as unset, the same as a missing one.
        if(propertyValue != null && propertyValue.length() > 0)
        {
            returnString = propertyValue;
        }
        
        return (String)function.exitFunction(returnString);
    }

	/*
	 * Method to retrieve the configured character encoding id for encoding,
	 * or null if none is set.
	 */
	public static String getEncodeCPId()
	{
		Function function = unit.entry(entryOf.NoTrace, "getEncodeCPId()");
		String returnString = null;
		String propertyValue = CNPGlobalAppContext.getProperty("cnp.encoding.codeset");
		if(propertyValue != null && propertyValue.length() > 0)
		{
			// if "JISAutoDetect", use "SJIS" as encoding
			if(propertyValue.equals("JISAutoDetect")) 
			{
				// The JDK's JISAutoDetect charset can only decode, so String.getBytes needs a
				// concrete charset in its place.
				returnString = "SJIS";
			}
			else 
			{
				returnString = propertyValue;
			}
		}
		
		return (String)function.exitFunction(returnString);
	}
}
