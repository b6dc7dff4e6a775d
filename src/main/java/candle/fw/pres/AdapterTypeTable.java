package candle.fw.pres;

import candle.fw.model.FactoryBased;
import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.fw.model.PropertyElement;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Sequence;

import java.util.Enumeration;

/**
 * The table of the adapter types the server knows (its "ADAPTER_TYPES"
 * result), built through the ObjectFactory when the workplace starts: every
 * property based element of the definition becomes an AdapterType.
 */
public class AdapterTypeTable implements FactoryBased {

   static Unit unit = null;
   static {
      unit = new Unit("AdapterTypeTable", "candle.fw.pres", "1.2");
   }

   /**
    * One table per VM. It is empty until initialize runs, so getAdapterType returns null before
    * then.
    */
   private static Array adapterTypes = new Array();

   public AdapterTypeTable() {
   }

   public Object initialize(MutablePBased definition) throws InvalidObjException {
      Function f = unit.entry(entryOf.Public, "initialize(MutablePBased)");
      Array types = new Array();
      // A Sequence definition is walked by its elements; any other definition by its property
      // elements.
      Enumeration e = (definition instanceof Sequence) ? ((Sequence)definition).elements()
                                                       : definition.propertyElements();
      while (e.hasMoreElements()) {
         Object entry = e.nextElement();
         // Property elements are unwrapped to their values. Entries that are still not
         // MutablePBased are skipped.
         if (!(entry instanceof MutablePBased) && entry instanceof PropertyElement)
            entry = ((PropertyElement)entry).getValue();
         if (entry instanceof MutablePBased) {
            AdapterType type = new AdapterType();
            type.initialize((MutablePBased)entry);
            types.add(type);
         }
      }
      // Built in a local Array and swapped in at once, so a reader sees the old table or the whole
      // new one, never a partly built one.
      adapterTypes = types;
      if (f.isTracing(classOf.Detail))
         f.print("Adapter types: " + types.size());
      return f.exitFunction(this);
   }

   /** The AdapterTypes of the table. */
   public static Enumeration elements() {
      return adapterTypes.elements();
   }

   /** The AdapterType of the name ("-1020", e.g. "kfw.TableAdapter"), or null. */
   public static AdapterType getAdapterType(String name) {
      // A null name returns null. When names repeat, the first match wins.
      for (Enumeration e = adapterTypes.elements(); name != null && e.hasMoreElements();) {
         AdapterType type = (AdapterType)e.nextElement();
         if (name.equals(type.getAdapterType()))
            return type;
      }
      return null;
   }
}
