package candle.fw.pres;

import candle.fw.model.EventSelectDispatcher;
import candle.fw.model.EventSelectListener;
import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.fw.model.ObjectFactory;
import candle.fw.model.PBasedModel;
import candle.fw.util.AppContextBindable;
import candle.fw.util.CNPAppContext;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;

import java.util.Enumeration;

/**
 * Base class of every adapter of the presentation framework. An adapter is a
 * property based definition (its state) that binds a user interface element to
 * a model. It belongs to a workspace, is placed in a Context that supplies its
 * model, holds child adapters and is bound to the CNP application context.
 *
 * @see PresentationAdapter
 * @see Context
 */
public abstract class Adapter extends PBasedModel
        implements AppContextBindable, AdapterNotifier {

   static Unit unit = null;
   static {
      unit = new Unit("Adapter", "candle.fw.pres", "1.2");
   }

   /**
    * Ids start at 1 and go up with each adapter made; they are not reused.
    */
   private static int nextAdapterID = 0;

   /** Identifier of this adapter instance, used in trace output. */
   public final int adapterID = ++nextAdapterID;

   /** Application context the adapter is bound to. */
   public transient CNPAppContext appContext;

   /** Workspace holding the adapter. */
   protected transient Workspace workspace;

   private transient Context context;
   private transient PBasedModel model;
   private transient Adapter parent;
   private transient Array adapters = new Array();
   private transient EditAdapter editAdapter;
   protected transient EventSelectDispatcher eventSelectDispatcher;
   private transient AdapterDispatcher adapterDispatcher;

   public Adapter() {
      super();
   }

   /**
    * Initializes the adapter from its definition: the definition becomes
    * the adapter state.
    */
   public Object initialize(MutablePBased definition) throws InvalidObjException {
      Function f = unit.entry(entryOf.Public, "initialize(MutablePBased)");
      // The definition is put in place before listeners hear of the creation. Only listeners added
      // before initialize are told.
      super.initialize(definition);
      if (adapterDispatcher != null)
         adapterDispatcher.adapterCreated(new AdapterEvent(this, this));
      return f.exitFunction(this);
   }

   /**
    * The state of the adapter: the model under "-1029" of its definition,
    * made empty on first use.
    */
   public MutablePBased getState() {
      // Reading the state has a side effect: the first call stores an empty model under "-1029".
      MutablePBased state = (MutablePBased)getProperty("-1029");
      if (state == null) {
         state = new PBasedModel();
         putProperty("-1029", state);
      }
      return state;
   }

   public PBasedModel getModel() {
      return model;
   }

   /**
    * Sets the model presented by the adapter and tells the model listeners.
    */
   public void setModel(PBasedModel newModel) {
      Function f = unit.entry(entryOf.Public, "setModel(PBasedModel)");
      model = newModel;
      // Listeners are told even when the same model is set again.
      if (adapterDispatcher != null)
         adapterDispatcher.adapterModelChanged(new AdapterEvent(this, this));
      f.exit();
   }

   /** Brings the component up to date with the current model. */
   public void updateComponentFromModel() {
      updateComponentFromModel(getModel());
   }

   public void updateComponentFromModel(PBasedModel model) {
   }

   public void updateComponentFromState() {
   }

   public void updateStateFromComponent() {
   }

   public void updateModelFromComponent() {
   }

   /** The user interface component of the adapter. */
   public Object getComponent() {
      return null;
   }

   /** The component placed in the parent's layout; the component by default. */
   public Object getLayoutComponent() {
      return getComponent();
   }

   public Context getContext() {
      return context;
   }

   public void setContext(Context newContext) {
      context = newContext;
   }

   /** Whether a new, empty Context may be made for this adapter. */
   public boolean adapterAllowsNewContext() {
      return true;
   }

   public Workspace getWorkspace() {
      return workspace;
   }

   public void setWorkspace(Workspace ws) {
      workspace = ws;
      // The workspace is pushed down to every child, replacing the one it had.
      for (Enumeration e = adapters.elements(); e.hasMoreElements();)
         ((Adapter)e.nextElement()).setWorkspace(ws);
   }

   /**
    * A copy of the adapter: a new adapter of its class initialized, as the
    * ObjectFactory makes one, from a deep copy of the state, in the same
    * application context and Context, showing the same state and model.
    */
   public Object cloneDeep() throws CloneNotSupportedException {
      try {
         // The adapter class needs an accessible no-argument constructor. Without it, the
         // ReflectiveOperationException becomes a CloneNotSupportedException.
         Adapter copy = (Adapter)getClass().newInstance();
         copy.copy(this, true);
         copy.bindAppContext(appContext);
         // The application context is bound before initialize, and the copy is its own definition.
         // The component is brought up from the state only after that. The context and model are
         // set last.
         copy.initialize(copy);
         copy.updateComponentFromState();
         copy.setContext(context);
         copy.setModel(model);
         return copy;
      } catch (ReflectiveOperationException | InvalidObjException e) {
         throw new CloneNotSupportedException(e.toString());
      }
   }

   public Adapter getParent() {
      return parent;
   }

   public void setParent(Adapter newParent) {
      parent = newParent;
   }

   // ----------------------------------------------------------------
   // Contained adapters
   // ----------------------------------------------------------------
   public Enumeration getAdapters() {
      return adapters.elements();
   }

   public Adapter getAdapter(int index) {
      return (index >= 0 && index < adapters.size()) ? (Adapter)adapters.at(index) : null;
   }

   /** Adds a child adapter and its component. */
   public void addAdapter(Adapter a) {
      Function f = unit.entry(entryOf.Public, "addAdapter(Adapter)");
      adapters.add(a);
      a.setParent(this);
      // A child that already has a workspace keeps it.
      if (a.getWorkspace() == null)
         a.setWorkspace(workspace);
      addComponent(a);
      f.exit();
   }

   /** Removes a child adapter and its component. */
   public void removeAdapter(Adapter a) {
      Function f = unit.entry(entryOf.Public, "removeAdapter(Adapter)");
      // Only a child actually held is taken out. The parent is cleared only if it is still this
      // adapter.
      if (adapters.remove(a) > 0) {
         removeComponent(a);
         if (a.getParent() == this)
            a.setParent(null);
      }
      f.exit();
   }

   /** Removes and ends every child adapter. */
   public void removeAndEndAllAdapters() {
      Function f = unit.entry(entryOf.Public, "removeAndEndAllAdapters()");
      // Iterates a copy because removeAdapter changes the list.
      Array copy = new Array(adapters);
      for (Enumeration e = copy.elements(); e.hasMoreElements();) {
         Adapter a = (Adapter)e.nextElement();
         // removeAdapter clears the child's parent first, so end() does not try to remove it from
         // this adapter again.
         removeAdapter(a);
         a.end();
      }
      f.exit();
   }

   public void addComponent(Adapter a) {
   }

   public void removeComponent(Adapter a) {
   }

   // ----------------------------------------------------------------
   // Editing
   // ----------------------------------------------------------------
   /**
    * Returns the edit adapter of this adapter, made on first use from the
    * definition under "-4010" of the adapter, else of its adapter type (the
    * entry of the AdapterTypeTable named by its "-1021A"); made again once
    * the one made before was ended (its client let go, as when the properties
    * dialog showing it closed).
    */
   public Adapter getEditAdapter(CNPAppContext ctx) {
      Function f = unit.entry(entryOf.Public, "getEditAdapter(CNPAppContext)");
      // Made again when there is none or its client was released.
      if (editAdapter == null || editAdapter.getClientAdapter() == null) {
         MutablePBased type = (MutablePBased)getProperty("-4010");
         // The adapter's own "-4010" wins over that of its type.
         AdapterType adapterType = AdapterTypeTable.getAdapterType((String)getProperty("-1021A"));
         if (type == null && adapterType != null)
            type = (MutablePBased)adapterType.getProperty("-4010");
         if (type != null) {
            try {
               editAdapter = (EditAdapter)ObjectFactory.make(type);
               if (ctx != null)
                  editAdapter.bindAppContext(ctx);
               editAdapter.setWorkspace(workspace);
               editAdapter.setClientAdapter(this);
            } catch (Exception e) {
               // Failures are only traced. The edit adapter made before, if any, is then returned.
               if (f.isTracing(classOf.Error))
                  f.print("EXCEPTION: Unable to make edit adapter " + type + ": " + e);
            }
         }
      }
      return (Adapter)f.exitFunction(editAdapter);
   }

   public void setEditAdapter(Adapter ea) {
      editAdapter = (EditAdapter)ea;
   }

   public void removeEditAdapter() {
      editAdapter = null;
   }

   /** The adapter edited by this adapter; none by default. */
   public Adapter getClientAdapter() {
      return null;
   }

   public ResourceGroup getResourceGroup() {
      // The group made by createResourceGroup is not stored, so it is made again on each call
      // while "-1031" is unset.
      ResourceGroup rg = (ResourceGroup)getProperty("-1031");
      if (rg == null)
         rg = createResourceGroup();
      return rg;
   }

   public ResourceGroup createResourceGroup() {
      return null;
   }

   /**
    * Replaces each "$name$" of text by the state property or model
    * property of that name.
    */
   public String resolveExpression(String text) {
      if (text == null)
         return null;
      StringBuffer out = new StringBuffer();
      int i = 0;
      int start;
      // For example, "Hi $user$!" with user "Ann" gives "Hi Ann!". Unknown names give nothing, and
      // text from an unmatched "$" on is kept as it is.
      while ((start = text.indexOf('$', i)) >= 0) {
         int end = text.indexOf('$', start + 1);
         if (end < 0)
            break;
         String key = text.substring(start + 1, end);
         // The adapter's own property wins over the model's.
         Object value = getProperty(key);
         if (value == null && getModel() != null)
            value = getModel().getProperty(key);
         out.append(text.substring(i, start)).append(value == null ? "" : value.toString());
         i = end + 1;
      }
      return out.append(text.substring(i)).toString();
   }

   /** Removes an object from the presentation; nothing by default. */
   public void hideObject(Object o) {
   }

   // ----------------------------------------------------------------
   // Listeners
   // ----------------------------------------------------------------
   public void addEventSelectListener(EventSelectListener l) {
      if (eventSelectDispatcher == null)
         eventSelectDispatcher = new EventSelectDispatcher();
      eventSelectDispatcher.addListener(l);
   }

   public void removeEventSelectListener(EventSelectListener l) {
      if (eventSelectDispatcher != null)
         eventSelectDispatcher.removeListener(l);
   }

   public void addAdapterModelListener(AdapterModelListener l) {
      // Model and lifecycle listeners share one dispatcher.
      if (adapterDispatcher == null)
         adapterDispatcher = new AdapterDispatcher();
      adapterDispatcher.addListener(l);
   }

   public void removeAdapterModelListener(AdapterModelListener l) {
      if (adapterDispatcher != null)
         adapterDispatcher.removeListener(l);
   }

   public void addAdapterLifecycleListener(AdapterLifecycleListener l) {
      if (adapterDispatcher == null)
         adapterDispatcher = new AdapterDispatcher();
      adapterDispatcher.addListener(l);
   }

   public void removeAdapterLifecycleListener(AdapterLifecycleListener l) {
      if (adapterDispatcher != null)
         adapterDispatcher.removeListener(l);
   }

   // ----------------------------------------------------------------
   // Application context
   // ----------------------------------------------------------------
   public boolean bindAppContext(CNPAppContext ctx) {
      appContext = ctx;
      return true;
   }

   public boolean detachAppContext(CNPAppContext ctx) {
      // Detaches only from the context bound, compared by identity.
      if (appContext != ctx)
         return false;
      appContext = null;
      return true;
   }

   public boolean updateAppContext(CNPAppContext ctx) {
      appContext = ctx;
      return true;
   }

   public CNPAppContext getAppContext() {
      return appContext;
   }

   /**
    * Ends the adapter: it leaves its context and parent and is cleaned up.
    */
   public void end() {
      Function f = unit.entry(entryOf.Public, "end()");
      if (f.isTracing(classOf.Detail))
         f.print("Ending Adapter " + adapterID);
      // The adapter leaves its context and parent before listeners hear it was destroyed. Cleanup
      // comes last.
      if (context != null)
         context.removeAdapter(this);
      if (parent != null)
         parent.removeAdapter(this);
      if (adapterDispatcher != null)
         adapterDispatcher.adapterDestroyed(new AdapterEvent(this, this));
      cleanup();
      f.exit();
   }

   /** Releases what the adapter holds. */
   public void cleanup() {
      // Children are dropped, not ended. removeAndEndAllAdapters ends them first.
      adapters.clear();
      eventSelectDispatcher = null;
      editAdapter = null;
   }
}
