package candle.fw.util;

import candle.fw.Accessor;
import candle.fw.AccessorAdapter;
import candle.fw.model.PBased;
import candle.fw.resources.KfwBundle;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import candle.kjr.util.SingletonManager;
import candle.kjr.util.Typed;

import com.objectspace.jgl.Pair;

import java.util.StringTokenizer;

/**
 * FEATURES
 * <pre>
 * - Provides conversion between a String and an Integer representing the number of minutes specified by the String.
 * </pre>
 */

public class AgeAccessor extends AccessorAdapter {

	/**
	 * Unit Handle
	 */
	static Unit unit = null;
	private static AgeAccessor self;
	
	Bundle bundle;
	
	static {
		unit = new Unit(
			"AgeAccessor", //!<The name of the class the trace handle is in.
			"candle.fw.util", //!<The name of the package the class is in.
			"1.2"
		);
		
		// Create the single instance of this accessor.
		self = new AgeAccessor();
	}
	
	
	
	/**
	 * Creates the single instance and registers it with the singleton manager.
	 */
	
	private AgeAccessor() {
		Function func = unit.entry(
		entryOf.Private, "AgeAccessor()");

		// Add this to the manager for destroy later if needed.
		SingletonManager.add(this);
		bundle = KfwBundle.getBundle(); 
		
		func.exit();
	}
	
	/**
	 * Factory method that returns the single instance of this accessor.
	 */
	
	public static Accessor make() {
		Function func = unit.entry(
		entryOf.Public, "make()");
		
		return((Accessor)func.exitFunction(self));
	}
	
	
	
	/**
	 * Used to convert the presentation value to the internal value.  The object passed
	 * in is a String.  For Age, this is a simple conversion between a String and an Integer.  
	 */
	/**
	* 1447 days, 8 hours, 3 minutes
	*    floor( age in minutes / 1440)days and so on
	 * @param pb The object related to the conversion
	 * @param fc The attribute related to the conversion
	 * @param oldValue The current value of the attribute
	 * @param newValue The new value of the attribute
	 */
	
	public java.lang.Object toInternalValue(PBased pb, java.lang.String fc, java.lang.Object oldValue, java.lang.String newValue) {
		Function func = unit.entry(
		entryOf.Public, "toInternalValue(PBased,String,Object,String)");
				
		Object internalValue = null;
		String str = newValue;
		
			
		int val = 0;
			
		// Each comma-separated part is "count word". The count is its first space-separated token,
		// and the word decides the unit. Example: "1 day, 8 hours, 3 minutes" gives 1440 + 480 + 3
		// = 1923.
		StringTokenizer st = new StringTokenizer(str,",");
			
		while (st.hasMoreTokens())
		{
			String str1 = st.nextToken();
			
		//	days
		if ((str1.indexOf( bundle.getString("KFWj132")) >= 0) || (str1.indexOf(bundle.getString("KFWj133")) >= 0)){
				
			StringTokenizer st2 = new StringTokenizer(str1," ");
			// A part whose first token is not an integer throws NumberFormatException out of this
			// method.
			String tempval = st2.nextToken();
			// The days part assigns rather than adds, so it must come before hours and minutes or
			// their totals are dropped.
			val = 1440 * (new Integer(tempval)).intValue();
		}
		else if ((str1.indexOf(bundle.getString("KFWj134")) >= 0) || (str1.indexOf(bundle.getString("KFWj135")) >=0)){
				
				// hours
			StringTokenizer st2 = new StringTokenizer(str1.trim()," ");
			String tempval = st2.nextToken();
			val = val + 60 * (new Integer(tempval)).intValue();
		}
		else if ((str1.indexOf(bundle.getString("KFWj136")) >= 0) || (str1.indexOf(bundle.getString("KFWj137")) >= 0)){
				// minutes
			StringTokenizer st2 = new StringTokenizer(str1.trim()," ");
			String tempval = st2.nextToken();
			val = val + (new Integer(tempval)).intValue();
		}
			
	}
		// A total of zero, including empty input or no recognised part, yields null rather than an
		// Integer of 0.
		if(val==0)
			internalValue = null;
		else
			internalValue = new Integer(val);				
					
			return((Object)func.exitFunction(internalValue));
	}
	
	/**
	 * Used to convert the internal value (Object) to the presentation value (String)
	 * based on the passed in PBased object.  For Age, this is a simple conversion
	 * between an Integer and a String.
	 * @param pb The object related to the conversion
	 * @param fc The attribute related to the conversion
	 * @param internalValue The internal value to be converted
	 */

	
	public String getDisplayValue(PBased pb, String fc, Object internalValue){
		
		Function func = unit.entry(
			entryOf.Public, "getdisplayValue(PBased,String,Object)");
			
		String cvtStr = null;
		
		// The minutes come only from the first element of a Pair held in property "-15040" of a
		// Typed value of type "-1027". With any other input cvtStr stays null, and parsing it
		// below throws NumberFormatException.
		if (internalValue instanceof Typed &&
		((Typed)internalValue).getType().equals("-1027")) {
			
			PBased pbI = (PBased)internalValue;
			Object property = pbI.getProperty("-15040");
			
			if (property instanceof Pair)
			{
				Pair pair = (Pair)property;
				cvtStr = pair.first.toString();
			}
		}
		
		StringBuffer retVal = null;
		
		retVal = new StringBuffer();
		
		// Integer.MAX_VALUE and Integer.MIN_VALUE are sentinels for invalid and unknown age. They
		// must be checked before the division below.
		int age = ((new Integer(cvtStr)).intValue());
		
		
		 
//For Invalid Age
		
		if (age == Integer.MAX_VALUE)
		{
			return ((String)func.exitFunction(bundle.getString("KFWz001800")));
			
		}
		// For Unknown Age
		else if (age == Integer.MIN_VALUE)
		{
			return ((String)func.exitFunction(""));
			
		}
			
		// days 
		int tempAge = age/1440;	
		// Days and hours are left out when zero, but minutes are always written. Example: 2084163
		// gives 1447 days (remainder 483), then 8 hours (remainder 3), then 3 minutes. A negative
		// age skips every part and yields "".
		if (tempAge > 0)
		{
			
				// A count of exactly 1 uses the singular bundle key and any other count the
				// plural.
				if (tempAge == 1)
				{
					retVal.append(bundle.getString("KFWj140",new Long(tempAge)));
					
				}
			
				else
				{
					retVal.append(bundle.getString("KFWj141",new Long(tempAge)));
					
				}
				
				retVal.append(", ");
				age = age - (tempAge * 1440);
			}
			
			// hours
				tempAge = age/60; 
				
				if (tempAge > 0)
				{
					if (tempAge == 1)
					{
						retVal.append(bundle.getString("KFWj142",new Long(tempAge)));
					}
					else
					{
						retVal.append(bundle.getString("KFWj143",new Long(tempAge)));
	
					}
					
						retVal.append(", ");
						age = age - (tempAge * 60);
					}
					// minutes
					tempAge = age;
					
					
					// This also holds for 0, so an age under one minute still shows a minutes
					// part.
					if ( tempAge >= 0)
					{
						if (tempAge == 1)
						{
							retVal.append(bundle.getString("KFWj144",new Long(tempAge)));
							
						}
						else
						{
							retVal.append(bundle.getString("KFWj145",new Long(tempAge)));
							
						}
					}
					
					
					
		
		return((String)func.exitFunction(retVal.toString()));
		
	}
	
	
}
