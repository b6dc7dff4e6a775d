package candle.fw.pres;

import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Threshold;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Vector;

/**
   An ordered map of threshold objects from highest to lowest based on
   the severity level.

   There can be only one "Critical", "Warning", and "Informational" threshold.
   The "Critical" threshold is always defined.
 */
public class ThresholdMap
   implements KfwIds
{
   static Unit unit = null;
   static {
      unit = new Unit("ThresholdMap", "candle.fw.pres", "1.2");
   }

   /**
    * Shared list kept in descending severity order by putThreshold. The blank threshold is
    * appended at the end.
    */
   static Vector  list;
   private static Bundle bundle = KfwBundle.getBundle();
   private static Color informational = new Color( 0xff,0xcc,0xcc );

   final static Threshold defThreshold;
   final static Threshold emptyThreshold;

   static {

      // This static block runs after the earlier field initialisers in text order. unit, bundle
      // and informational must already be set, and list must exist before the first putThreshold
      // call.
      list  = new Vector(5,3);

      // A separate instance from the "Critical" entry put into the list below.
      defThreshold =
         new Threshold("Critical", ResString.getString("Critical"),
            Color.red, Color.white, 90, 
            ResImage.getImage("Critical"), 
            bundle.getImage("KFWd039"));

      // Severity 0 with a blank name. It is added with addElement, so it bypasses the ordering and
      // the duplicate check.
      emptyThreshold =                          // null object
         new Threshold(" ", " ", Color.white, 0);

      // Inserted in the order 90, 30, 25. The list ends as Critical, Warning, Informational, then
      // the blank threshold.
      putThreshold(
         new Threshold(
            "Critical", 
            ResString.getString("Critical"),
            Color.red, 
            Color.white, 
            90, 
            ResImage.getImage("Critical"), 
            bundle.getImage("KFWd039") ) );

      putThreshold(
              new Threshold(
                 "Warning", 
                 ResString.getString("Warning"),
                 Color.yellow, 
                 30, 
                 ResImage.getImage("Warning"), 
                 bundle.getImage("KFWd040") ) );

      putThreshold(
              new Threshold(
                 "Informational", 
                 ResString.getString("Informational"),
                 informational, 
                 25, 
                 ResImage.getImage("Informational"), 
                 bundle.getImage("KFWd041") ) );

      list.addElement(emptyThreshold);
   }

   public ThresholdMap()
   {
      unit.entry(entryOf.Public,
         "ThresholdMap()").exit();
   }

   /**
      Adds a new Threshold into the Map sorted in descending order by
      severity level. When a new threshold is added this method locates
      the appropriate position based on sort order.
      The value can not be added when an equal Threshold already exists.

      @param obj  Threshold
      @return null is returned when the new value could not be added
              otherwise the return value is obj.
    */
   public static Threshold putThreshold(Threshold obj)
   {
      Function scopeTrace = unit.entry(entryOf.Public,
         "putThreshold(Threshold)");

      Enumeration cx  = thresholdElements();
      int         ix  = 0;
      Threshold   next;
      Threshold   ent = null;

      while (cx.hasMoreElements())
      {
         next = (Threshold)cx.nextElement();

         // The scan stops at the first entry with a lower severity. A new severity 50 passes
         // Critical (90), stops at Warning (30) and is inserted at index 1. An equal severity goes
         // after the existing entries of that level.
         if (next.equals(obj))
         {
            ix = -1;  // Fail: name and value already exists
            break;
         }
         else if (next.severityLevel().intValue() < obj.severityLevel().intValue())
         {
            break;  // ix is the insertion point.
         }

         ix++;
      }

      // If no entry stops the scan, ix equals the list size and obj is appended.
      if (ix >= 0)
      {
         list.insertElementAt(obj, ix);
         ent = obj;
      }

      return (Threshold) scopeTrace.exitFunction(ent);
   }

   /**
       Get the Threshold value for the given resource ID
   **/
   public static Threshold getThresholdForID(final String id) {
		Function scopeTrace = unit.entry(entryOf.Public,
					         "getThresholdForID(String)");
		Threshold obj = null;
		// The id is first mapped to a display name, and matching is against name(), not id(). An
		// unknown id yields null.
		String name = ResString.getString(id);
		if (name != null) {
			Enumeration cx = thresholdElements();
			while (obj == null && cx.hasMoreElements()) {
				Threshold next = (Threshold)cx.nextElement();
				if (name.equals(next.name())) obj = next;
			}
		}
		return (Threshold) scopeTrace.exitFunction(obj);
   }
   

   /**
      Retrieves a Threshold using it's id, ignoring case

      @param key  The Keyed value, i.e. the id of the Threshold
      @return the Threshold value or null when a match is not found
    */
   public static Threshold getThreshold(String key)
   {
      Function scopeTrace = unit.entry(entryOf.Public,
         "getThreshold(String)");

      Enumeration cx = thresholdElements();
      Threshold   obj;
      Threshold   ret = null;

      while (cx.hasMoreElements())
      {
         // Case-insensitive id match. A null key matches nothing.
         if ((obj = (Threshold)cx.nextElement()).id().equalsIgnoreCase(key))
         {
            ret = obj;
            break;
         }
      }

      return (Threshold) scopeTrace.exitFunction(ret);
   }

   /**
      Reterives the system defined default Threshold. This method supplies
      a Critical value defined as:
<pre>
      name       = "Critical"
      foreground = "red"
      background = "white"
      severity   = 90
</pre>

      @return the system default Threshold object
    */
   public static Threshold getDefaultThreshold()
   {
      return defThreshold;
   }

   /**
      Reterives the system defined default NULL Threshold, with a blank
      name, white color and severity 0.

      @return the system defined null Threshold object
    */
   public static Threshold getNullThreshold()
   {
      return emptyThreshold;
   }

   /**
      Returns an enumeration of all Threshold elements in descending
      order by severity value.

      @return Enumeration
    */
   public static Enumeration thresholdElements()
   {
      return list.elements();
   }

   /**
      Returns an enumeration of the names of all thresholds in descending
      order by severity value, stopping at the first one below level.

      @return Enumeration with the names of all thresholds not lower than &lt;i&gt;level&lt;/i&gt;
    */
   public static Enumeration thresholdKeys(int level)
   {
      Function scopeTrace = unit.entry(entryOf.Public,
         "thresholdKeys(int)");

      Enumeration cx  = thresholdElements();
      Threshold   obj;
      Vector t = new Vector(5,3);

      while (cx.hasMoreElements())
      {
         // Relies on the descending order. Level 30 yields Critical and Warning. Level 0 or less
         // also includes the blank threshold.
         if ((obj = (Threshold)cx.nextElement()).severityLevel().intValue() <
            level)
         {
            break;
         }
         else t.addElement(obj.name());
      }

      return (Enumeration) scopeTrace.exitFunction(t.elements());
   }

   /**
      Tests if the specified Threshold is in the Collection.
      This method uses Java equality on the objects.

      @param  obj  Threshold
      @return boolean true if the Threshold is in the Collection.
    */
   public static boolean contains(Threshold obj)
   {
      return list.contains(obj);
   }

   /**
      Tests if a Threshold exists in the Collection

      @return boolean
    */
   public static boolean isEmpty()
   {
      return list.isEmpty();
   }

   /**
      Provides the number of Threshold values in the Collection

      @return int
    */
   public static int size()
   {
      return list.size();
   }

   /**
      Retrieves the Threshold value for the given severity level.
    */
   public static Threshold getThreshold(int sev)
   {
      Function scopeTrace = unit.entry(entryOf.Public,
         "getThreshold(sev)");

      Enumeration cx  = thresholdElements();
      Threshold   obj;
      Threshold      thr = null;

      while (cx.hasMoreElements())
      {
         // Exact match only. Severity 0 finds the blank threshold.
         if ((obj = (Threshold)cx.nextElement()).severityLevel().intValue() == sev)
         {
            thr = obj;
            break;
         }
      }

      // An unmatched non-negative severity gets a new "UserDefined" threshold on every call, which
      // is never added to the list. For example, 50 yields a blue UserDefined entry with severity
      // 50. An unmatched negative severity returns null.
      if ( thr == null && sev >= 0 ) {
         // no match for a non-negative severity:
         // use a user defined threshold
         thr = new Threshold(ResString.getString("UserDefined"),
                             Color.blue,
                             Color.white, sev, 
                             ResImage.getImage("UserDefined"));
      }
      
      return (Threshold) scopeTrace.exitFunction(thr);
   }

   public static Threshold getThreshold(Integer key)
   {
      // A null Integer throws NullPointerException here. Through getThreshold(Object), null yields
      // null instead.
      return getThreshold(key.intValue());
   }

   // Matches on the background color.
   public static Threshold getThreshold(Color key)
   {
       Threshold obj = null;
       Enumeration cx = thresholdElements();
       while (cx.hasMoreElements())
       {
           // When several entries share a background colour, the first in severity order wins.
           if ((obj = (Threshold)cx.nextElement()).backgroundColor().equals(key))
               break;
           else
               obj = null;
       }
       
       return obj;
   }

   
   public static Threshold getThreshold( Object key )
   {
	   Threshold thr = null;
	   // Any other key type, including null, yields null.
	   if ( key instanceof String )
		   thr = ThresholdMap.getThreshold((String)key);
	   else if ( key  instanceof Color )
		   thr = ThresholdMap.getThreshold((Color)key);
	   else if ( key instanceof Integer )
		   thr = ThresholdMap.getThreshold((Integer)key);
       return thr;
   }
   
   /**
      Retrieves the Name value that is longest. 
   **/
      public static String getLongestName( ) {
        Enumeration cx = thresholdElements();
        Threshold   obj;
        String      nme = new String("");

        while (cx.hasMoreElements())
        {
           // The strict comparison keeps the first, higher-severity name on ties.
           if ((obj = (Threshold)cx.nextElement()).name().length() > nme.length() )
              nme = obj.name();
        }

        return nme;
     }
}
