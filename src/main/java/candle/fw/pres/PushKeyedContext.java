package candle.fw.pres;

import candle.fw.model.PBased;
import candle.fw.model.PBasedRequest;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

/**
 * A KeyedContext that follows the navigator: the id ("-1020") of the
 * navigator's current item is pushed to it as the key, and its adapters
 * present the rows of that item. Restores and adapter activations run on
 * threads of their own (PushKeyedContextClosure, PushKeyedContextClosure2).
 */
public class PushKeyedContext extends KeyedContext {

   static Unit unit = null;
   static {
      unit = new Unit("PushKeyedContext", "candle.fw.pres", "1.2");
   }

   public PushKeyedContext() {
      super();
   }

   public PushKeyedContext(ContextGroup group, Adapter adapter) {
      super(group, adapter);
   }

   /** Pushes the id of the navigator item as the key of the context. */
   public void pushKey(PBased navigatorItem) {
      Function f = unit.entry(entryOf.Public, "pushKey(PBased)");
      Object id = navigatorItem == null ? null : navigatorItem.getProperty("-1020");
      if (f.isTracing(classOf.Detail))
         f.print("PushKeyedContext " + instanceID + " key: " + id);
      setKey(id);
      f.exit();
   }

   /** The context of the navigator of the workspace. */
   public SGraphContext getNavigatorContext() {
      Adapter a = getAdapter(0);
      if (a == null)
         return null;
      return (SGraphContext)CNPClientMgr.getNavigator(a.getAppContext()).getCurrentContext();
   }

   /** Pushes the navigator's current item, as the initial state. */
   public void processInitialEventState() {
      SGraphContext nav = getNavigatorContext();
      if (nav != null && nav.getModel() != null)
         pushKey(nav.getModel());
   }

   public void adapterActivated(Adapter adapter) {
      new PushKeyedContextClosure2(this, adapter).start();
   }

   void activateAdapter(Adapter adapter) {
      voteContextRealized(adapter);
   }

   public void restoreModel(PBasedRequest request, int mode) {
      if (mode == 1)
         new PushKeyedContextClosure(this, request).start();
      else
         restoreModel(request);
   }

   protected void restoreModel(PBasedRequest request) {
      super.restoreModel(request, 0);
   }
}
