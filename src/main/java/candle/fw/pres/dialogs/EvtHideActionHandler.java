/*
 * Action handler that hides the selected object through the adapter found in the selection
 * context, and leaves the action unchanged when adjusting it.
 */
package candle.fw.pres.dialogs;

import candle.fw.pres.ActionAdapter;
import candle.fw.pres.ActionHandlerAdapter;
import candle.fw.pres.Adapter;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.util.Hashtable;

public class EvtHideActionHandler extends ActionHandlerAdapter
{
   static Unit unit = null;

   static
   {
      unit = new Unit("EvtHideActionHandler","candle.fw.pres.dialogs","1.2");
   }

public ActionAdapter adjustAction(Hashtable aSelEObjCtx, Object aSelEObject, Object[] aSelEObjValArr, ActionAdapter a)
{
   Function f = unit.entry(entryOf.Public,"adjustAction(Hashtable,object,object,ActionAdapter)");
   // The action is handed to the trace exit, and the result is cast back to ActionAdapter.
   return (ActionAdapter) f.exitFunction(a);
}

public void execute(Hashtable aSelEObjCtx, Object aSelEObject, Object[] aSelEObjValArr)
{
   Function f = unit.entry(entryOf.Public,"execute()");
   // the presentation adapter is stored under this key
   Object tmp = aSelEObjCtx.get("-4301");
   // With no entry under the key nothing is hidden; a null context table would throw on get.
   if(tmp != null)
   {
      ((Adapter)tmp).hideObject(aSelEObject);
   }
   f.exit();
}
}
