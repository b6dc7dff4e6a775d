package candle.fw.pres;

import candle.fw.model.MappedEvent;
import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedTable;
import candle.fw.model.PBasedTree;
import candle.fw.model.RequestFactory;
import candle.fw.model.SitEventObserver;
import candle.fw.pres.adapters.NavigatorGraphAdapter;
import candle.fw.pres.adapters.PushKeyedTableAdapter;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.DList;

import java.util.Enumeration;

/**
 * A KeyedContext that follows the navigator: the id ("-1020") of the
 * navigator's current item is pushed to it as the key, and its adapters
 * present the rows of that item. Restores and adapter activations run on
 * threads of their own (PushKeyedContextClosure, PushKeyedContextClosure2).
 * The context of a PushKeyedTableAdapter (the event console) opens the
 * situation event feed ("EVENT" on ISITSTSH) when the adapter is activated:
 * the events received while the initial state (the adapter's request) is
 * restored follow it, each later one as it comes (see SitEventHandler).
 * So does that of a NavigatorGraphAdapter, whose model stays its tree.
 */
public class PushKeyedContext extends KeyedContext {

   static Unit unit = null;
   static {
      unit = new Unit("PushKeyedContext", "candle.fw.pres", "1.2");
   }

   /**
    * Shared by every PushKeyedContext, so the ids given to new event rows differ across contexts.
    * It is pre-incremented, so the first id is 1.
    */
   private static int lastEventID = 0;

   /** the observer of the event feed, once opened */
   private transient SitEventObserver eventObserver;

   public PushKeyedContext() {
      super();
   }

   public PushKeyedContext(ContextGroup group, Adapter adapter) {
      super(group, adapter);
   }

   /** Pushes the id of the navigator item as the key of the context. */
   public void pushKey(PBased navigatorItem) {
      Function f = unit.entry(entryOf.Public, "pushKey(PBased)");
      // A null item pushes a null key.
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
      // The navigator is found through the app context of the first adapter. A context with no
      // adapter has no navigator context.
      return (SGraphContext)CNPClientMgr.getNavigator(a.getAppContext()).getCurrentContext();
   }

   /** Pushes the navigator's current item, as the initial state. */
   public void processInitialEventState() {
      SGraphContext nav = getNavigatorContext();
      // Nothing is pushed while the navigator has no context or no current item.
      if (nav != null && nav.getModel() != null)
         pushKey(nav.getModel());
   }

   public void adapterActivated(Adapter adapter) {
      // Runs on a thread of its own, so adapterActivated returns before the adapter is activated.
      new PushKeyedContextClosure2(this, adapter).start();
   }

   void activateAdapter(Adapter adapter) {
      // Only the first activation of an event console or navigator graph opens the feed. After
      // that eventObserver is set and later activations skip this.
      if ((adapter instanceof PushKeyedTableAdapter || adapter instanceof NavigatorGraphAdapter) && eventObserver == null)
         startEventFeed();
      // Voted realized first, then accumulation ends: events that arrived during the restore are
      // held until the initial state is in.
      voteContextRealized(adapter);
      if (eventObserver != null)
         eventObserver.accumulateEvents(false);
   }

   /** Opens the situation event feed; its events accumulate until the initial state is in. */
   protected void startEventFeed() {
      Function f = unit.entry(entryOf.Private, "startEventFeed()");
      SitEventHandler handler = new SitEventHandler();
      handler.setContext(this);
      eventObserver = new SitEventObserver(handler);
      try {
         // If the open fails, eventObserver stays set, so no later activation tries to open the
         // feed again.
         RequestFactory.makeRequest("EVENT", 5, "ISITSTSH", "").execute(eventObserver, 0);
      } catch (Exception e) {
         if (f.isTracing(classOf.Error))
            f.print("EXCEPTION: Unable to execute event open request: " + e.toString());
      }
      f.exit();
   }

   /**
    * A pushed event (a table with its MappedEvent, "-1025") adds its extra
    * data, the situation event row, to the rows kept, newest first, with its
    * event, its severity ("-16505", as text) and its cells under their column
    * ids, and gives it to the adapters; the row takes the place and the id
    * ("-13026") of the kept row of the same event (a closed one, say), else
    * it has an id of its own (a graphic view keeps no rows: its adapters are
    * only given the event). Any other model is the initial state.
    */
   public void setModel(PBasedModel newModel) {
      Object event = newModel == null ? null : newModel.getProperty("-1025");
      // A model with no MappedEvent under "-1025" is the initial state and is handled by the
      // superclass as is.
      if (!(event instanceof MappedEvent)) {
         super.setModel(newModel);
         return;
      }
      PBasedTable pushed = ((MappedEvent)event).mapExtraToTable();
      // Same id, name and columns as the pushed table, but with rows of its own: only the rows of
      // this event.
      PBasedTable rows = new PBasedTable(pushed.getProperty("-1020"), (String)pushed.getProperty("-1021"),
                                         pushed.getColumns(), new DList());
      for (int i = 0; i < pushed.getRowCount(); i++) {
         PBasedArray row = (PBasedArray)pushed.getRow(i);
         row.putProperty("-1025", event);
         row.putProperty("-16505", String.valueOf(((MappedEvent)event).severity));
         for (int c = 0; c < pushed.getColumnCount(); c++)
            row.putProperty((String)((PBased)pushed.getColumn(c)).getProperty("-1020"), row.at(c));
         // Kept rows of the same event are taken out before the id is chosen, so the new row
         // replaces them rather than doubling them.
         Object id = removeEventRows(row);
         row.putProperty("-13026", id != null ? id : new Integer(++lastEventID));
         rows.addRow(row);
      }
      // With no rows kept yet, and not a tree model, the first event's table becomes the model
      // itself.
      if (getAllRows() == null && !(getModel() instanceof PBasedTree)) {
         super.setModel(rows);
         return;
      }
      synchronized (getContextLock()) {
         // getAllRows is checked on each pass. Rows pushed to the front in order leave the last
         // pushed row first.
         for (int i = 0; getAllRows() != null && i < rows.getRowCount(); i++)
            getAllRows().pushFront(rows.getRow(i));
      }
      // Adapters get only the new rows, outside the context lock.
      for (Enumeration e = getAdapters(); e.hasMoreElements();)
         ((Adapter)e.nextElement()).updateComponentFromModel(rows);
   }

   /** Takes the rows of the event of the object (an event console row) out of the rows kept and the adapters. */
   public void removeObject(Object o) {
      if (o instanceof PBased)
         removeEventRows((PBased)o);
      super.removeObject(o);
   }

   public void restoreModel(PBasedRequest request, int mode) {
      // Mode 1 restores on a thread of its own. Every other mode restores here, as mode 0.
      if (mode == 1)
         new PushKeyedContextClosure(this, request).start();
      else
         restoreModel(request);
   }

   protected void restoreModel(PBasedRequest request) {
      super.restoreModel(request, 0);
   }
}
