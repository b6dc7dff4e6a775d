/*
 * Converts values for grouped PBased objects whose type is "-1027", for display and for input.
 * getValue unwraps such a value to the first element of the Pair in its "-15040" property.
 * getDisplayValue and toInternalValue take an attribute expression from the first entry of the
 * owning object's "-2020" array and strip an optional "attribute=" prefix. They evaluate it
 * through the value's own PropertyContextPool or the workplace navigator's pool, inside a pushed
 * context when "-1047" holds a PBased. The resulting Attribute then formats or unformats, falling
 * back to plain text when that throws. A single shared instance is handed out by make().
 */
package candle.fw.util;

import candle.fw.Accessor;
import candle.fw.AccessorAdapter;
import candle.fw.model.Attribute;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PropertyContextPool;
import candle.fw.pres.Workplace;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.SingletonManager;
import candle.kjr.util.Typed;

import com.objectspace.jgl.Pair;

/**
 * This accessor is used with a grouping of PBased objects having varying
 * types.  Values of varying type objects are taken from their underlying
 * detail object and formatted with the attribute given in the owning PBased.
 */
public class VaryingTypeValueAccessor extends AccessorAdapter
{
   static Unit unit;

   static {
      unit = new Unit("VaryingTypeValueAccessor","candle.fw.util","1.2");   
   }

   /**
    * The prefix is optional; text without it is used as the attribute expression directly.
    */
   private static final String ATTRIBUTE_KEYWORD = "attribute=";
   
   /**
    * Created eagerly at class load; the constructor registers it with SingletonManager.
    */
   private static VaryingTypeValueAccessor self = new VaryingTypeValueAccessor();

   
    private VaryingTypeValueAccessor()
    {
       Object obj = null;

       Function func = unit.entry(entryOf.Private,
       "VaryingTypeValueAccessor()");
       SingletonManager.add(this);
       func.exit();
    }

   /**
    * Every call returns the same shared instance.
    */
   public static Accessor make()
   {
      Object obj = null;
      Function func = unit.entry(entryOf.Public,
         "make()");
      return (Accessor)func.exitFunction(self);
   }    

   
    public Object getValue(PBased pBased, String property, Object value) 
   {
      Object obj = null;
      Function func = unit.entry(entryOf.Public,
         "getValue(PBased,String,Object)");
      // Values that are not of type "-1027" are returned unchanged.
      Object retVal = value;

      //if we are a varying type obj then get the underlying PBased object
      if(value instanceof Typed && ((Typed)value).getType().equals(
          "-1027") )
      {
        // If the property is not a Pair, the property value itself is returned.
        retVal = ((PBased)value).getProperty("-15040");
        if (retVal instanceof Pair)
        {
          retVal = ((Pair)retVal).first;
        }
      }
   
      return (Object)func.exitFunction(retVal);
   }


    public String getDisplayValue(PBased pBased,String property,Object value)
   {
      Object obj = null;
      Function func = unit.entry(entryOf.Public,
         "getDisplayValue(PBased,String,Object)");
      // Stays null when "-2020" holds no entries, so the method then returns null even for a
      // non-null value.
      String strVal = null;

      Object retVal = null;
      String secondVal = null;
      
      //if we are a varying type obj then get the underlying PBased object
      if(value instanceof Typed && ((Typed)value).getType().equals(
          "-1027") )
      {
        PBased nestedPBased = (PBased) value;

        // When this property is not a Pair, retVal and secondVal stay null, and the fallback text
        // is null as well.
        obj = nestedPBased.getProperty("-15040");
        if (obj instanceof Pair)
        {
          retVal = ((Pair)obj).first;
          secondVal = ((Pair)obj).second.toString();
        }        
      }
      else
      {
        retVal = value;
        // This branch calls toString, so value must be non-null here.
        secondVal = value.toString();
      }

      // Must hold an Object[] whose first element is a String; any further elements are ignored.
      Object[] stringArray = (Object[])pBased.getProperty("-2020");

   
      if( stringArray != null && stringArray.length>0 )
      {
         String attribute = (String)stringArray[0];

         // Check to see if 'attribute=value' or just 'value' was given
         if (attribute.startsWith(ATTRIBUTE_KEYWORD))
         {
            // For example, "attribute= money " becomes "money".
            attribute = attribute.substring(ATTRIBUTE_KEYWORD.length()).trim();
         }
         
         // value is cast to PBased whether or not it is of type "-1027", so it must be a PBased
         // once an attribute array exists.
         PropertyContextPool propertyPool = (PropertyContextPool)((PBased)value).getProperty("kfw.CtxPoolRoot");
         if(propertyPool == null)
            propertyPool = Workplace.getWorkplace().getNavigator().getPropertyPool();

       try
       {
         //look for the context object details
         Object contextObj = ((PBased)value).getProperty("-1047");
         if (contextObj instanceof PBased)
         {
           PBased context = (PBased)contextObj;

           // Locking the pool keeps other threads from evaluating between the push and the pop;
           // finally pops even when evaluate throws, so the context stack stays balanced.
           synchronized (propertyPool)
           {
               
              propertyPool.pushContext(new PropertyContextPool.PropertyContext(context));
              try
              {
                 attribute = (String) propertyPool.evaluate(attribute);
              }
              finally
              {
                 propertyPool.popContext();
              }
           }
         }
         else
           attribute = (String) propertyPool.evaluate(attribute);
      }
      catch (Exception e)
      {
         // On evaluation failure, attribute keeps its stripped text and is still used below.
         if (func.isTracing(classOf.Detail))
            func.print("WARNING: expression evaluation failed for: '" + attribute + "'");
      }

         // Any exception from lookup or formatting falls back to secondVal, which is the Pair's
         // second element as text or value.toString().
         try
         {
            Attribute a = Attribute.getAttribute(attribute);
            if(value instanceof Typed && ((Typed)value).getType().equals("-1027"))
            {
              // Values of type "-1027" are formatted with themselves passed as the MutablePBased
              // argument.
              strVal = a.format(retVal,false,(MutablePBased)value);
            }
            else
            {    
              strVal = a.format(retVal,false);
            }    
           
           if (strVal!=null)
           {
              // An empty formatted string is reported as null.
              if (strVal.length()==0)
                 strVal=null;
           }
         }
         catch (Exception e)
         {
            // Not a valid attribute, just use the string conversion
            strVal = secondVal;
         }
      }

      
      return (String)func.exitFunction(strVal);
   }


    /**
     * Mirrors getDisplayValue in reverse: the same attribute lookup and evaluation, then unFormat
     * on the entered text; it returns null when "-2020" holds no entries.
     */
    public Object toInternalValue(PBased pBased,String property,
            Object valueObj,String data)
   {
      Object obj = null;
      Function func = unit.entry(entryOf.Public,
         "toInternalValue(PBased,String,Object,String)");
      Object retVal = null;

      // check for an override attribute
      Object[] stringArray = null;

      obj = pBased.getProperty("-2020");
      stringArray = (Object[])obj;
      if( stringArray != null && stringArray.length>0 )
      {
         String attribute = (String)stringArray[0];
         // Check to see if 'attribute=value' or just 'value' was given
         if (attribute.startsWith(ATTRIBUTE_KEYWORD))
         {
            attribute = attribute.substring(ATTRIBUTE_KEYWORD.length()).trim();
         }
         // valueObj is cast to PBased unconditionally, so it must be one whenever an attribute
         // array exists.
         PropertyContextPool propertyPool = (PropertyContextPool)((PBased)valueObj).getProperty("kfw.CtxPoolRoot");
         if (propertyPool == null)
           propertyPool = Workplace.getWorkplace().getNavigator().getPropertyPool();

       try
       {
         Object contextObj = ((PBased)valueObj).getProperty("-1047");
         if (contextObj instanceof PBased)
         {
           PBased context = (PBased)contextObj;
           
           synchronized (propertyPool)
           {
             propertyPool.pushContext(new PropertyContextPool.PropertyContext(context));
             try
             {
               attribute = (String) propertyPool.evaluate(attribute);
             }
             finally
             {
               propertyPool.popContext();
             }
          }
        }
        else
          attribute = (String) propertyPool.evaluate(attribute);
      }
      catch (Exception e)
      {
          if (func.isTracing(classOf.Detail))
            func.print("WARNING: expression evaluation failed for: '" + attribute + "'");
      }
      
         try{
           Attribute a = Attribute.getAttribute(attribute);
           if(valueObj instanceof Typed && ((Typed)valueObj).getType().equals("-1027"))
           {
            // Values of type "-1027" are passed to unFormat so the attribute can use their
            // properties.
            retVal = a.unFormat(data,(MutablePBased)valueObj);
           }
           else
           {    
            retVal = a.unFormat(data);
           }
         }
         catch(Exception ex)
         {
             // If the attribute is unknown or parsing fails, the raw entered text is returned as
             // the internal value.
             retVal = data;
         }
      
      }

      return (Object)func.exitFunction(retVal);
   }

}
