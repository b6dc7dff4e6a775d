package candle.fw.pres;

import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.fw.model.ObjectCloneHelper;
import candle.fw.model.PBasedModel;
import candle.fw.model.PropertyContextPool;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Sequence;

import java.util.Enumeration;

/**
 * Base class of the editors (property pages) of an adapter or a model.
 * An EditAdapter edits the state of its client adapter (through an edit
 * definition, usually a preview clone of the client) and/or a model under
 * edit; the button presses of the enclosing dialog arrive as edit events.
 */
public abstract class EditAdapter extends PresentationAdapter implements EditListener {

   static Unit unit = null;
   static {
      unit = new Unit("EditAdapter", "candle.fw.pres", "1.2");
   }

   private Adapter clientAdapter;
   private PresentationAdapter editDef;
   private PBasedModel editModel;
   private PropertyContextPool editModelContext;
   private boolean active = false;
   private Array editors = new Array();
   private String name;


   public EditAdapter() {
      super();
   }

   /** Constructs an editor of the given name, the resource id of its tab's text, tip and icon. */
   public EditAdapter(String name) {
      super();
      this.name = name;
   }

   public ResourceGroup createResourceGroup() {
      // An editor without a name has no resource group.
      return (name == null) ? null : new ResourceGroup(name);
   }


   public Adapter getClientAdapter() {
      return clientAdapter;
   }

   public void setClientAdapter(Adapter client) {
      clientAdapter = client;
   }

   /** The adapter whose state is under edit (e.g. a preview clone). */
   public PresentationAdapter getEditDef() {
      return editDef;
   }

   public void setEditDef(PresentationAdapter def) {
      editDef = def;
   }

   /** The state under edit: the edit definition's, else the client's. */
   public MutablePBased getEditState() {
      // The edit definition comes first, so edits go to the preview and the client stays untouched
      // until it is updated. Returns null when neither is set.
      if (editDef != null)
         return editDef.getState();
      return clientAdapter == null ? null : clientAdapter.getState();
   }

   public PBasedModel getEditModel() {
      return editModel;
   }

   public void setEditModel(PBasedModel model) {
      editModel = model;
   }

   /** The pool in which the edited view's expressions are evaluated: its workspace's. */
   public PropertyContextPool getEditModelContext() {
      return editModelContext;
   }

   public void setEditModelContext(PropertyContextPool pool) {
      editModelContext = pool;
   }


   /** Makes the editor current: its fields are filled from the edit state. */
   public void activate() {
      Function f = unit.entry(entryOf.Public, "activate()");
      // Only active editors are refilled by resetEditAdapters; an inactive one is refilled here
      // when it becomes active.
      active = true;
      updateFromEditState();
      f.exit();
   }

   public void deactivate() {
      active = false;
   }

   public boolean isActive() {
      return active;
   }

   /** Fills the editor's fields from the edit state; nothing by default. */
   public void updateFromEditState() {
   }

   /** Checks the editor's fields; none by default. */
   public void validate() throws InvalidObjException {
   }


   /** The first contained editor, used when nothing else is chosen. */
   public EditAdapter getDefaultEditor() {
      // Editors made by createAdapterGraph come first. Otherwise only children and grandchildren
      // are searched, not deeper levels.
      if (editors.size() > 0)
         return (EditAdapter)editors.at(0);
      for (Enumeration e = getAdapters(); e.hasMoreElements();) {
         Object a = e.nextElement();
         if (a instanceof EditAdapter)
            return (EditAdapter)a;
         if (a instanceof Adapter) {
            for (Enumeration c = ((Adapter)a).getAdapters(); c.hasMoreElements();) {
               Object b = c.nextElement();
               if (b instanceof EditAdapter)
                  return (EditAdapter)b;
            }
         }
      }
      return null;
   }

   /** The editor of the graph that is active (its page shown), or null. */
   public EditAdapter getActiveEditor() {
      // Only editors made by createAdapterGraph are searched. The first active one wins.
      for (Enumeration e = editors.elements(); e.hasMoreElements();) {
         EditAdapter editor = (EditAdapter)e.nextElement();
         if (editor.isActive())
            return editor;
      }
      return null;
   }

   /**
    * Builds the edit graph below an adapter made from its definition: each
    * element of the definition (a sequence) is the definition of a contained
    * adapter ("-1021" its class), made, built the same way and added to the
    * adapter. The editors among them edit what this editor edits.
    */
   protected void createAdapterGraph(Adapter adapter, MutablePBased def) {
      Function f = unit.entry(entryOf.Public, "createAdapterGraph(Adapter,MutablePBased)");
      // A definition that is not a Sequence has no children.
      for (Enumeration e = (def instanceof Sequence) ? ((Sequence)def).elements() : null;
           e != null && e.hasMoreElements();) {
         MutablePBased childDef = (MutablePBased)e.nextElement();
         try {
            // "-1021" must name a class with a public no-argument constructor.
            Adapter child = (Adapter)Class.forName((String)childDef.getProperty("-1021")).newInstance();
            child.bindAppContext(getAppContext());
            child.setWorkspace(getWorkspace());
            // A contained editor gets the same client, definition, model and pool before
            // initialize runs, so its initialize can use them.
            if (child instanceof EditAdapter) {
               EditAdapter editor = (EditAdapter)child;
               editor.setClientAdapter(clientAdapter);
               editor.setEditDef(editDef);
               editor.setEditModel(editModel);
               editor.setEditModelContext(editModelContext);
               editors.add(editor);
            }
            child.initialize(childDef);
            // The child's own graph is built before the child is added to the adapter.
            createAdapterGraph(child, childDef);
            adapter.addAdapter(child);
         } catch (Exception x) {
            if (f.isTracing(classOf.Error))
               f.print("EXCEPTION: Unable to make the editor " + childDef + ": " + x);
         }
      }
      f.exit();
   }

   /** Gives the contained editors the current model and refills them. */
   protected void resetEditAdapters() {
      resetEditAdapters(this);
   }

   private void resetEditAdapters(Adapter parent) {
      for (Enumeration e = parent.getAdapters(); e.hasMoreElements();) {
         Adapter a = (Adapter)e.nextElement();
         if (a instanceof EditAdapter) {
            ((EditAdapter)a).setEditModel(editModel);
            ((EditAdapter)a).setEditDef(editDef);
            // Inactive editors are refilled later, when activate is called.
            if (((EditAdapter)a).isActive())
               ((EditAdapter)a).updateFromEditState();
         }
         // Recurses through all descendants, not only the direct children.
         resetEditAdapters(a);
      }
   }

   /** Names the window of the adapter definition after the client. */
   protected void setCNPWindowName(MutablePBased definition) {
      // An existing window name on the definition is never overwritten.
      if (definition != null && clientAdapter != null && definition.getProperty("-1022") == null)
         definition.putProperty("-1022", clientAdapter.getProperty("-1022"));
   }

   public Navigator getNavigator() {
      return CNPClientMgr.getNavigator(appContext);
   }


   /**
    * Copies the edit state (and the name) of the edit definition into the
    * client adapter and shows it again.
    */
   protected void updateClientAdapter() {
      Function f = unit.entry(entryOf.Private, "updateClientAdapter()");
      MutablePBased state = getEditState();
      // When the client's own state is under edit, there is nothing to copy.
      if (clientAdapter != null && state != null && state != clientAdapter.getState()) {
         // The deep copy keeps the client from sharing objects with the edit definition, so later
         // preview edits do not reach the client.
         MutablePBased copy = (MutablePBased)ObjectCloneHelper.cloneDeep(state);
         for (Enumeration e = copy.propertyNames(); e.hasMoreElements();) {
            String key = (String)e.nextElement();
            // Properties are put one by one into the client's existing state, so keys missing from
            // the edit state keep their client values.
            clientAdapter.getState().putProperty(key, copy.getProperty(key));
         }
         if (editDef != null && editDef.getProperty("-1022") != null)
            clientAdapter.putProperty("-1022", editDef.getProperty("-1022"));
         // The component is updated from the new state first, then from the model.
         clientAdapter.updateComponentFromState();
         clientAdapter.updateComponentFromModel();
      }
      f.exit();
   }


   // ----------------------------------------------------------------
   // EditListener
   // ----------------------------------------------------------------
   public void editOK(EditEvent e) {
      // OK applies exactly as Apply does; ending the dialog is left to the dialog.
      editApply(e);
   }

   /** Checks, takes the fields into the edit state and updates the client. */
   public void editApply(EditEvent e) {
      Function f = unit.entry(entryOf.Public, "editApply(EditEvent)");
      try {
         // The fields are checked before anything is taken. Invalid fields leave both the edit
         // state and the client unchanged, and the error is only traced.
         validate();
         updateStateFromComponent();
         updateClientAdapter();
      } catch (InvalidObjException x) {
         if (f.isTracing(classOf.Error))
            f.print("EXCEPTION: Edit not applied: " + x);
      }
      f.exit();
   }

   public void editCancel(EditEvent e) {
      // Cancel only deactivates the editor; it does not restore an edit state that Apply already
      // changed.
      deactivate();
   }

   public void editTest(EditEvent e) {
   }

   public void editHelp(EditEvent e) {
   }

   public void editReset(EditEvent e) {
      updateFromEditState();
   }

   public void editDefault(EditEvent e) {
   }

   public void editAction(EditEvent e) {
   }

   public void cleanup() {
      // Dropping the references lets the client, definition and model go once the editor is
      // cleaned up.
      editors.clear();
      clientAdapter = null;
      editDef = null;
      editModel = null;
      super.cleanup();
   }
}
