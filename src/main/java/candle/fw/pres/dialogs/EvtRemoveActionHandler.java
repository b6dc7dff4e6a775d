/*
 * Action handler that removes the selected object from the context of the adapter found in the
 * selection context; adjusting leaves the action unchanged.
 */
package candle.fw.pres.dialogs;

import candle.fw.pres.ActionAdapter;
import candle.fw.pres.ActionHandlerAdapter;
import candle.fw.pres.Adapter;
import candle.fw.pres.Context;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.util.Hashtable;

public class EvtRemoveActionHandler extends ActionHandlerAdapter
{
   static Unit unit = null;

   static
   {
      unit = new Unit("EvtRemoveActionHandler","candle.fw.pres.dialogs","1.2");
   }

public ActionAdapter adjustAction(Hashtable aSelEObjCtx, Object aSelEObject, Object []aSelEObjValArr, ActionAdapter a)
{
   // Returns the action as given, without a trace entry.
   return a;
}

public void execute(Hashtable aSelEObjCtx, Object aSelEObject, Object[] aSelEObjValArr)
{
   Function f = unit.entry(entryOf.Public,"execute(HashTable,Object,Object)");
   // the presentation adapter is stored under this key
   Object tmp = aSelEObjCtx.get("-4301");
   if(tmp != null)
   {
    Context context = ((Adapter)tmp).getContext();
    // Nothing is removed when the key is absent or the adapter has no context.
    if(context != null)
    {
        context.removeObject(aSelEObject);
    }    
   }
   f.exit();
}
}
