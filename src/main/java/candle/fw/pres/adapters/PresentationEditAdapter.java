package candle.fw.pres.adapters;

import candle.fw.FW_Utility;
import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.fw.model.ObjectFactory;
import candle.fw.model.PBasedRequest;
import candle.fw.pres.Adapter;
import candle.fw.pres.AdapterEvent;
import candle.fw.pres.AdapterModelListener;
import candle.fw.pres.Context;
import candle.fw.pres.ContextGroup;
import candle.fw.pres.EditAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.pres.PresentationAdapter;
import candle.fw.pres.ResString;
import candle.fw.resources.KfwBundle;
import candle.fw.util.CNPAppContext;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Colors;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.TitledBorder;

/**
 * An object of type <code>EditAdapter</code> for integrated editing of
 * Adapters.  This means that a preview of the current Presentation Adapter
 * appears in one part of the splitter, simultaneously with the edit adapter
 * graph for its components in the other part.  The preview works on the
 * model under edit; when editing is applied, the client adapter may be
 * given a new Context so that it picks up the current workspace model.
 */
public class PresentationEditAdapter extends EditAdapter
   implements AdapterModelListener
{
   /**
    * Split pane that holds the preview panel in slot 0 and the edit adapter graph in slot 1.
    */
   private SplitterAdapter mainSplitterAdapter;
   private PresentationAdapter previewAdapter;
   static Unit unit = null;
   static 
   {
      unit = new Unit("PresentationEditAdapter", "candle.fw.pres.adapters", "1.2");
   }
   /**
    * Sets up a horizontal split with the divider 150 pixels from the left, which the user cannot
    * drag.
    */
   public PresentationEditAdapter()
   {
      super();
      Function function = unit.entry(entryOf.Public, "PresentationEditAdapter()");
      mainSplitterAdapter = SplitterAdapter.make();
      mainSplitterAdapter.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
      mainSplitterAdapter.setDividerLocation(150);
      mainSplitterAdapter.setSplittable(false);
      addAdapter(mainSplitterAdapter);
      function.exit();
   }
   /**
    * super.initialize runs first because it is what makes appContext available for binding the
    * splitter.
    */
   public Object initialize(MutablePBased model) throws InvalidObjException
   {
      super.initialize(model);
      Function function = unit.entry(entryOf.Public, "initialize(MutablePBased)");
      if(appContext != null)
      {
         appContext.bindObject(mainSplitterAdapter);
      }
      return function.exitFunction(this);
   }
   /**
    * Does nothing because the preview and the graph are placed straight into mainSplitterAdapter.
    */
   public void addComponent(Adapter a){}
   public void activate()
   {
      Function function=unit.entry(entryOf.Public,"activate()"); 
      Font tbFont = new Font(KfwBundle.getBundle().getString("font0007"),Font.PLAIN,12);
      JPanel previewPanel = new JPanel(new BorderLayout());
      previewPanel.setBorder(BorderFactory.createTitledBorder
                             (BorderFactory.createEtchedBorder(),
                              ResString.getString("PREVIEW"),
                              TitledBorder.LEFT,
                              TitledBorder.DEFAULT_POSITION,
                              tbFont,
                              Colors.borderTextForeground()));
      // The preview must exist before createAdapterGraph, because setEditDef points the edit graph
      // at this clone and not at the client.
      previewAdapter=createPreviewAdapter();
      if(previewAdapter != null)
      {
         previewAdapter.setPopupEnabled(false);
         previewPanel.add((Component)previewAdapter.getLayoutComponent(),BorderLayout.CENTER);
         // Uses the preview's own minimum size so the splitter cannot squeeze the preview smaller
         // than that.
         previewPanel.setMinimumSize(((Component)previewAdapter.getLayoutComponent()).getMinimumSize());
         mainSplitterAdapter.addComponent(previewPanel,previewAdapter,0);
         setEditDef(previewAdapter);
         previewAdapter.addAdapterModelListener(this);   // preview adapter stays in context of model edits
      } 
      createAdapterGraph();
      activateDefaultEditor();
      function.exit();
   }
   protected void createAdapterGraph()
   {
      Function function=unit.entry(entryOf.Public,"createAdapterGraph()"); 
      // The property keyed "-4001" holds the definition from which the edit graph is built.
      MutablePBased baseAdapter = (MutablePBased)getProperty("-4001");
      try
      {
         setCNPWindowName(baseAdapter);
         PresentationAdapter topAdapter = (PresentationAdapter)ObjectFactory.make(baseAdapter);    //--creates graph 
         // Runs after ObjectFactory.make, which must produce the graph before its state and
         // listeners can be set.
         topAdapter.updateComponentFromState();      // need to update outputs if properties were restored
         topAdapter.registerComponentListeners();    // listeners don't get cloned
         topAdapter.setSplittable(false);  // disable editing of splittable
         mainSplitterAdapter.addAdapter(topAdapter,1);
         createAdapterGraph(topAdapter,baseAdapter);
      }
      catch (Exception e)
      {
         // A failure is only traced, so slot 1 stays empty and activate goes on to the default
         // editor.
         if(function.isTracing(classOf.Error))
         {
            function.print("EXCEPTION: UnknownException --> Error constructing root of Graph, Exception: "+e.toString());
            function.print("EXCEPTION: Def to evaluate: "+baseAdapter.toString());
         }
      }
      function.exit();
   }
   private PresentationAdapter createPreviewAdapter()
   {
      Function function=unit.entry(entryOf.Private,"createPreviewAdapter()");
      PresentationAdapter newAdapter=null;
      try
      {
         Adapter clientAdapter = getClientAdapter();  // the Adapter that is being edited
         if (clientAdapter != null)
         {
            // mark the client while it is cloned for the preview
            clientAdapter.putProperty("-4064",true);
            // The "-4064" mark is present on the client only while cloneDeep runs.
            newAdapter = (PresentationAdapter)clientAdapter.cloneDeep();
            // Column reordering is turned off in a table preview.
            if (newAdapter instanceof TableAdapter ) ((TableAdapter)newAdapter).setReorderingAllowed(false);
            
            clientAdapter.removeProperty("-4064");
            if (newAdapter != null)
            {
               // The preview keeps a reference to the client it was cloned from under "-4066".
               newAdapter.putProperty("-4066",clientAdapter);
               newAdapter.setSplittable(false);  // disable editing of splittable
               newAdapter.setModel(getEditModel());   // "New Adapter preview will see model under edit"
               newAdapter.updateComponentFromModel();
               newAdapter.setRowCursorFeature(false);
            }
         }
      }
      catch (Exception e)
      {
         if(function.isTracing(classOf.Error))
         {
            function.print("EXCEPTION: UnknownException --> "+e);
            function.print("EXCEPTION: Adapter to be cloned: "+getClientAdapter().toString());
         }
      }
      // Returns null when there is no client adapter or cloning fails, and activate then skips the
      // preview panel.
      return (PresentationAdapter)function.exitFunction(newAdapter);
   }
   private void activateDefaultEditor()
   {
      Function function=unit.entry(entryOf.Public,"activateDefaultEditor()");
      EditAdapter ea = getDefaultEditor();
      if (ea != null) ea.activate();
      function.exit();
   }
   public PresentationAdapter getPreviewAdapter()
   {
      return (PresentationAdapter)mainSplitterAdapter.getAdapter(0);
   }
   public void editOk(EditEvent ae)
   {
      //----------------don't reload component for OK---------
      super.editApply(ae);
   }
   public void editApply(EditEvent ae)
   {
      Function function=unit.entry(entryOf.Public,"editApply(EditEvent)");
      EditAdapter editor = getActiveEditor();   // the page shown takes its fields into the preview first
      if (editor != null) editor.editApply(ae);
      // The active editor applies first so its fields reach the model before the parent applies
      // and the preview reloads.
      super.editApply(ae);
      Adapter previewAdapter = getPreviewAdapter();
      if (previewAdapter != null)
      {
         previewAdapter.updateComponentFromModel();
      }
      function.exit();
   }
   public void editTest(EditEvent ae)
   {
      Function function=unit.entry(entryOf.Public,"editTest(EditEvent)");
      super.editTest(ae);
      Adapter previewAdapter = getPreviewAdapter();
      if (previewAdapter != null)
      {
         // State is restored before the model reload, so the reload sees the restored properties.
         previewAdapter.updateComponentFromState();
         previewAdapter.updateComponentFromModel();
      }
      function.exit();
   }

   /**
    * Synchronizes the client adapter with the preview clone under edit.
    * If the preview's model is not contained in the workspace model, the
    * workspace is flagged as changed.  If the preview context's model request
    * differs from the client's and the client allows a new context, the
    * clientAdapter is moved into a new Context built from the preview context
    * and given the preview context's model.
    *
    * The super.updateClientAdapter() method is called afterwards.
    */
   protected void updateClientAdapter()
   {
      Function function=unit.entry(entryOf.Private,"updateClientAdapter()");
      Adapter clientAdapter=getClientAdapter();
      // Uses the previewAdapter field, which is null when no preview was built, and then only the
      // parent update runs.
      if ((previewAdapter != null) && (clientAdapter != null))
      {
         Context clonedContext=previewAdapter.getContext();
         Context clientContext=clientAdapter.getContext();
         if((clonedContext != null ) && (clientContext != null ))
         {
            // If the model under edit is not contained in the workspace model, must set the workspaceChanged
            // flag to allow Adapters to recalculate their models if they contain

            if (FW_Utility.checkPBased(clonedContext,clientContext))
                getNavigator().getCurrentWorkspace().setWorkspaceChanged(true);

            PBasedRequest clonedRequest=clonedContext.getModelRequest();     // model under edit
            PBasedRequest clientRequest=clientContext.getModelRequest();
            if (clonedRequest != null && clientRequest != null && clientAdapter.adapterAllowsNewContext())
            {
               if (!clonedRequest.equals(clientRequest))
               {
                  //
                  // The client model has changed if the contents of model request are not equal
                  // We will close off current context and create a new context.
                  //
                  // 1 get context group from clientAdapter context
                  // 2 remove clientAdapter from context
                  // 3 rebind it in AppContext
                  // 4 create new context in the group
                  // 5 create PBasedRequest for new context from the cloned request
                  // 6 bind clientAdapter in context.
                  //
               
                  ContextGroup cg=clientContext.getContextGroup();
                  CNPAppContext acBackup=clientAdapter.getAppContext(); // acquire before removal
                  clientContext.removeAdapter(clientAdapter);

                  // clientAdapter should remains in appContext

                  if(acBackup != null) acBackup.bindObject(clientAdapter);
               
                  Context newContext=new Context(cg,clientAdapter);
                  newContext.setProperties(clonedContext.getProperties());
                  // This clears the preview request's own result, and the new request is copied
                  // from it afterwards.
                  clonedRequest.setResult(null);
                  newContext.setModelRequest(new PBasedRequest(clonedRequest, false));
                  clientAdapter.setContext(newContext);
                  //
                  // Set the new model.  The context model request will refresh for other uses
                  // this new model is passed because the Adapter.setModel() method is agnostic
                  // and adapter implementors expect model set by adapter to be under edit.
                  //
                  clientAdapter.setModel(clonedContext.getModel());
               }
            }
         }
      }
      // Runs whether or not the client was moved to a new context.
      super.updateClientAdapter();
      function.exit();
   }
   public Object getComponent()
   {
      return mainSplitterAdapter.getComponent();
   }
   public Object getLayoutComponent()
   {
      return mainSplitterAdapter.getLayoutComponent();
   }
   public void adapterModelChanged(AdapterEvent e)
   {
      Function function=unit.entry(entryOf.Public,"adapterModelChanged(AdapterEvent)");
      // The listener is added only after previewAdapter is known to be non-null, so this
      // dereference relies on that.
      setEditModel(previewAdapter.getModel());// preview adapter enters context of defEdit changes
      resetEditAdapters();                    // flag edit adapters and re-intialize 
      function.exit();
   }
   public void cleanup()
   {
      Function function=unit.entry(entryOf.Public,"cleanup()");
      super.cleanup();
      // The null checks and the nulling below make a repeated cleanup call do nothing.
      if (mainSplitterAdapter != null)
      {
         mainSplitterAdapter.cleanup();
         mainSplitterAdapter = null;
      }
      if (previewAdapter != null)
      {
         // This adapter stops listening before the preview ends, so it gets no model events from
         // it.
         previewAdapter.removeAdapterModelListener(this);
         previewAdapter.end();
         previewAdapter = null;
      }
      function.exit();
   }
}
