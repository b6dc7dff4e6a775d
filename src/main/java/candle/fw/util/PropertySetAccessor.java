/*
 * Turns a PBased's "-2020" property, an array of "name=value" strings, into a new PropertySet
 * keyed by the trimmed names. One instance is built when the class loads, registered with
 * SingletonManager, and handed out by make().
 */
package candle.fw.util;

import candle.fw.Accessor;
import candle.fw.AccessorAdapter;
import candle.fw.model.PBased;
import candle.fw.model.PropertySet;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import candle.kjr.util.SingletonManager;

/**
 *
 * The singleton accessor that returns the named attribute pairs of a PBased as a PropertySet.
 *
 */
public class PropertySetAccessor extends AccessorAdapter {

  static Unit unit = new Unit("PropertySetAccessor", "candle.fw.util", "1.2");



  static {

     // The constructor traces through unit, so this block must stay below unit's initializer. The
     // self field has no initializer of its own, so this assignment is not overwritten.
     self = new PropertySetAccessor();

  }



  private static PropertySetAccessor self;



  private PropertySetAccessor() {

    Function function = unit.entry(entryOf.Private, "PropertySetAccessor()");

    SingletonManager.add(this);

    function.exit();
  }



  public static Accessor make() {

    Function function = unit.entry(entryOf.Public, "make()");

    return (Accessor) function.exitFunction(self);
  }

  /**
   * defines how to get a value for a key
   */
  public Object getValue( PBased p, String key, Object defaultValue )
  {
      Function function = unit.entry(entryOf.Public, "getValue(PBased,String,Object)");

      PropertySet propertySet = null;

      PBased source = (PBased) p;

      // A null p returns null, not an empty PropertySet.
      if ( source != null ) {

         propertySet = new PropertySet();

         // Each entry is a "name=value" string.
         Object valuesArray = source.getProperty( "-2020" );

         if ( valuesArray != null )
         {

            for ( int i = 0; i < ((Object[])valuesArray).length; ++i )
            {
               String nameValuePairStr = (String) ((Object[])valuesArray)[i];

               // The split is at the first '=', so " a = b=c " gives name "a" and value "b=c".
               String name = nameValuePairStr.substring( 0, nameValuePairStr.indexOf( "=" ) );

               String value = nameValuePairStr.substring( nameValuePairStr.indexOf( "=" ) + 1 );

               propertySet.putProperty( name.trim(), value.trim() );

            }

         }

      }

      return function.exitFunction(propertySet);
  }

}
