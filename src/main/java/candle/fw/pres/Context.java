package candle.fw.pres;

import candle.fw.model.InvalidObjException;
import candle.fw.model.MappedEvent;
import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedRequest;
import candle.fw.model.RequestFactory;
import candle.fw.util.CNPAppContext;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.SwingUtilities;

/**
 * A Context supplies one model to the adapters placed in it. Its
 * definition names the request that fetches the model ("-2001" request
 * type, "-2030" mode, "-2002" object type, "-2003" object id); the model is
 * restored when an adapter of the context is activated, and given to each
 * adapter; "-2006" holds the constraints of the request. Contexts of a workspace belong to its ContextGroup.
 */
public class Context extends PBasedModel {

   static Unit unit = null;
   static {
      unit = new Unit("Context", "candle.fw.pres", "1.2");
   }

   /**
    * Shared by all contexts and not synchronized. instanceID counts 1, 2, 3 in creation order.
    */
   private static int nextInstanceID = 0;
   /**
    * One counter serves both ids and names, so each call advances it. An id may get _4 and the
    * name (5).
    */
   private static int nextAdapterNumber = 0;

   /** Identifier of this context instance, used in trace output. */
   public final int instanceID = ++nextInstanceID;

   /**
    * These fields are transient, so they are not written with the definition.
    */
   private transient ContextGroup contextGroup;
   private transient Array adapters = new Array();
   private transient Array activeAdapters = new Array();
   private transient Array savedActiveAdapters;
   private transient PBasedModel model;
   private transient PBasedRequest modelRequest;


   public Context() {
      super();
   }

   public Context(ContextGroup group) {
      this();
      contextGroup = group;
      // The context joins the group here and leaves it in cleanup.
      if (group != null)
         group.addContext(this);
   }

   public Context(ContextGroup group, Adapter adapter) {
      this(group);
      if (adapter != null)
         addAdapter(adapter);
   }


   public ContextGroup getContextGroup() {
      return contextGroup;
   }

   public PBasedModel getModel() {
      return model;
   }

   /**
    * Sets the model and gives it to every adapter of the context, on the
    * event thread (a restore may run in a thread of its own, see
    * PushKeyedContextClosure).
    */
   public void setModel(final PBasedModel newModel) {
      Function f = unit.entry(entryOf.Public, "setModel(PBasedModel)");
      model = newModel;
      // Hands out newModel, not the field, so a later setModel does not change what this update
      // gives.
      Runnable update = new Runnable() {
         public void run() {
            for (Enumeration e = adapters.elements(); e.hasMoreElements();) {
               Adapter a = (Adapter)e.nextElement();
               a.setModel(newModel);
               a.updateComponentFromModel();
            }
         }
      };
      // On the event thread the update runs directly, because invokeAndWait called from that
      // thread throws an Error.
      if (SwingUtilities.isEventDispatchThread())
         update.run();
      else
         try {
            // Blocks the caller until every adapter has the model. If the update fails, it is
            // traced, but the model field is already set.
            SwingUtilities.invokeAndWait(update);
         } catch (Exception e) {
            if (f.isTracing(classOf.Error))
               f.print("EXCEPTION: Model of Context " + instanceID + " not given to its adapters: " + e);
         }
      f.exit();
   }

   public PBasedRequest getModelRequest() {
      return modelRequest;
   }

   public void setModelRequest(PBasedRequest request) {
      modelRequest = request;
   }

   /** Sets the model request and, when asked, restores the model with it. */
   public void setModelRequest(PBasedRequest request, boolean restore) {
      modelRequest = request;
      // Restores with mode 0. modelRestoreComplete is not called on this path.
      if (restore && request != null)
         restoreModel(request, 0);
   }

   /** Makes the model request from the context definition. */
   protected PBasedRequest createModelRequest() throws InvalidObjException {
      Function f = unit.entry(entryOf.Private, "createModelRequest()");
      // Without "-2001" there is no request, and restoreModel(int) does nothing.
      if (getProperty("-2001") == null)
         return (PBasedRequest)f.exitFunction(null);
      try {
         PBasedRequest request = RequestFactory.makeRequest((String)getProperty("-2001"),
                                  ((Number)getProperty("-2030", new Integer(0))).intValue(),
                                  (String)getProperty("-2002"),
                                  getProperty("-2003"));
         // with the constraints of the definition ("-2006"); the request is the target of the event feeds ("-2000")
         PBased constraints = (PBased)getProperty("-2006");
         for (Enumeration e = constraints == null ? null : constraints.propertyNames(); e != null && e.hasMoreElements();) {
            String name = (String)e.nextElement();
            request.putConstraint(name, constraints.getProperty(name));
         }
         putProperty("-2000", request);
         return (PBasedRequest)f.exitFunction(request);
      } catch (Exception e) {
         if (f.isTracing(classOf.Error))
            f.print("EXCEPTION: Unable to make model request of Context " + instanceID + ": " + e);
         // Any failure becomes InvalidObjException. restoreModel traces it and leaves modelRequest
         // null, so the next call tries again.
         throw new InvalidObjException(this);
      }
   }

   /**
    * Restores the model with the context's request, made on first use; when
    * the context (a subclass's restore too) holds it, the restore is complete.
    */
   public void restoreModel(int mode) {
      Function f = unit.entry(entryOf.Public, "restoreModel(int)");
      try {
         if (modelRequest == null)
            modelRequest = createModelRequest();
      } catch (InvalidObjException e) {
         if (f.isTracing(classOf.Error))
            f.print("EXCEPTION: " + e);
      }
      // modelRestoreComplete is called even when the restore failed or canModelBeRestored refused
      // it.
      if (modelRequest != null) {
         restoreModel(modelRequest, mode);
         modelRestoreComplete();
      }
      f.exit();
   }

   /**
    * Runs the request unless it has a result already, and makes its result
    * the model of the context.
    */
   public void restoreModel(PBasedRequest request, int mode) {
      Function f = unit.entry(entryOf.Public, "restoreModel(PBasedRequest,int)");
      modelRequest = request;
      if (request != null && canModelBeRestored()) {
         setUIBusy(true);
         try {
            // An existing result is reused. refresh and voteContextRealized clear it first to
            // force a new execute.
            if (request.getResult() == null)
               request.execute();
            // A result that is not a PBasedModel throws ClassCastException; it is traced and the
            // model stays unchanged.
            setModel((PBasedModel)request.getResult());
         } catch (Exception e) {
            if (f.isTracing(classOf.Error))
               f.print("EXCEPTION: Model restore of Context " + instanceID + " failed: " + e);
         }
         // Reached after success or a caught exception, so busy is cleared in both cases.
         setUIBusy(false);
      }
      f.exit();
   }

   protected boolean canModelBeRestored() {
      return true;
   }

   /** Called when the model has been restored. */
   public void modelRestoreComplete() {
   }

   /** Fetches the model again. */
   protected void refresh() {
      if (modelRequest != null) {
         // Clearing the result makes restoreModel run the request again.
         modelRequest.setResult(null);
         restoreModel(modelRequest, 0);
      }
   }

   /** Told when the server connection is lost or back; nothing here. */
   protected void handleServerAvailability(boolean available) {
   }

   /** Shows the busy state on the adapters' components. */
   protected void setUIBusy(boolean busy) {
      for (Enumeration e = adapters.elements(); e.hasMoreElements();) {
         Adapter a = (Adapter)e.nextElement();
         Object c = a.getComponent();
         if (c instanceof Component)
            UIFeedbackMgr.setBackgroundBusy((Component)c, busy, true, false);
         // the workspace's Stop cancels the request while it runs
         if (a.getWorkspace() != null)
            a.getWorkspace().setRequestBusy(busy);
      }
   }


   // ----------------------------------------------------------------
   // Adapters
   // ----------------------------------------------------------------
   public void addAdapter(Adapter a) {
      // the adapter itself: fresh adapters of a class are equal (same default id)
      boolean present = false;
      // setContext below runs even when the adapter is already in the list.
      for (Enumeration e = adapters.elements(); e.hasMoreElements();)
         present |= e.nextElement() == a;
      if (!present)
         adapters.add(a);
      a.setContext(this);
   }

   public void removeAdapter(Adapter a) {
      adapters.remove(a);
      activeAdapters.remove(a);
   }

   public Enumeration getAdapters() {
      return adapters.elements();
   }

   public Adapter getAdapter(int index) {
      // An index out of range returns null.
      return (index >= 0 && index < adapters.size()) ? (Adapter)adapters.at(index) : null;
   }

   /** The application context of the adapters of this context. */
   public CNPAppContext getAppContext() {
      // Taken from the first adapter; null when the context has no adapters.
      Adapter a = getAdapter(0);
      return a == null ? null : a.getAppContext();
   }

   public int getAdapterListSize() {
      return adapters.size();
   }

   /** An adapter of the context became visible. */
   public void adapterActivated(Adapter adapter) {
      voteContextRealized(adapter);
   }

   public void adapterDeactivated(Adapter adapter) {
      activeAdapters.remove(adapter);
   }

   /**
    * Counts the adapter as active and fetches the model for it: anew when
    * there is one (the unavailable tree of a navigator whose server is back).
    */
   protected void voteContextRealized(Adapter adapter) {
      Function f = unit.entry(entryOf.Private, "voteContextRealized(Adapter)");
      if (!activeAdapters.contains(adapter))
         activeAdapters.add(adapter);
      // Each activation discards the old result, so the model is fetched anew.
      if (modelRequest != null)
         modelRequest.setResult(null);
      restoreModel(0);
      f.exit();
   }

   protected void saveActiveAdapterList() {
      // A copy, so later activations and deactivations do not change the saved list.
      savedActiveAdapters = new Array(activeAdapters);
   }

   public boolean isAdapterOkForDrop(Adapter adapter) {
      return true;
   }

   /** Selects a node of the model in the navigator adapters. */
   public void selectModel(PBased node) {
      for (Enumeration e = adapters.elements(); e.hasMoreElements();) {
         Object a = e.nextElement();
         if (a instanceof PresentationAdapter && ((PresentationAdapter)a).isNavigator())
            ((PresentationAdapter)a).selectObject(node, true);
      }
   }

   public void repaintAdapters() {
      for (Enumeration e = adapters.elements(); e.hasMoreElements();) {
         Object a = e.nextElement();
         if (a instanceof PresentationAdapter)
            ((PresentationAdapter)a).repaintComponent();
      }
   }

   /** Removes an object from the presentation of every adapter. */
   public void removeObject(Object o) {
      for (Enumeration e = adapters.elements(); e.hasMoreElements();)
         ((Adapter)e.nextElement()).hideObject(o);
   }

   /** Shows the state an event gives a node of the model; graph contexts do. */
   public void setModelObjectState(PBasedModel node, MappedEvent event, int def,
                                   int newSev, int state, int regionState, int ackFlag) {
   }

   /** Ids and names for a copy of an adapter. */
   public String generateNewAdapterID(Adapter a) {
      // For example, "kfw.TableAdapter" with the counter at 6 gives "kfw.TableAdapter_7".
      return a.getProperty("-1020") + "_" + (++nextAdapterNumber);
   }

   public String generateNewAdapterName(Adapter a) {
      Object name = a.getProperty("-1022");
      // A name "Table" with the counter at 7 gives "Table (8)"; no name gives "(8)".
      return (name == null ? "" : name + " ") + "(" + (++nextAdapterNumber) + ")";
   }

   /** The actions the context adds to its adapters' menus; none here. */
   public Array getActions() {
      // A new empty Array on each call, so callers may add to it.
      return new Array();
   }


   public void cleanup() {
      Function f = unit.entry(entryOf.Public, "cleanup()");
      // The context leaves its group before its lists are cleared.
      if (contextGroup != null)
         contextGroup.removeContext(this);
      adapters.clear();
      activeAdapters.clear();
      savedActiveAdapters = null;
      model = null;
      modelRequest = null;
      f.exit();
   }
}
