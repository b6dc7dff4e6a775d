/*
 * Edit panel that shows a situation's assigned managed system names next to the available managed
 * systems and lists, and writes the assigned names back to the edit model under "-17005". The
 * constructor creates one PBasedPanelDataPool and loads the group box panel from the bundle.
 * updateFromEditState fills the pool's ASSIGNED_LIST, MS_LIST and MSL_LIST values and hands the
 * pool to that panel. updateStateFromComponent pulls the panel's data back and copies the first
 * element of each assigned Pair into the model. The one-shot activate makes this object the edit
 * button's action listener; the button opens a ManagedSystemListDialog and reloads the lists
 * afterwards.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.Attribute;
import candle.fw.model.InvalidObjException;
import candle.fw.model.ManagedSystemListHelper;
import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PropertySet;
import candle.fw.model.RequestFactory;
import candle.fw.model.UserManager;
import candle.fw.pres.CNPClientMgr;
import candle.fw.pres.EditAdapter;
import candle.fw.pres.Navigator;
import candle.fw.pres.ResString;
import candle.fw.pres.ResourceGroup;
import candle.fw.pres.Workspace;
import candle.fw.pres.adapters.PredicateTableAdapter;
import candle.fw.pres.adapters.TableModelAdapter;
import candle.fw.resources.KfwBundle;
import candle.kjr.panel.CPanel;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Affinity;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.Sequence;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * This class represents the current managed system assignment for a situation.
 */
public class SituationDistributionPanel extends EditAdapter  implements ActionListener {
  // Constants
  private static final String MSL_LIST = "MSL_LIST"; 
  /**
   * Pool keys for the available managed systems and the available managed system lists; the
   * assigned list uses the literal key "ASSIGNED_LIST".
   */
  private static final String MS_LIST = "MS_LIST"; 
  
  // Class Data
  static Unit unit = null;
  static {unit = new Unit("SituationDistributionPanel", "candle.fw.pres.dialogs", "1.5");}

  // Object Data
  private transient JPanel          basePane;
  private transient CPanel          dataPane;
  private transient boolean         activated;
  /**
   * Shared by updateFromEditState, which sets the pool's initial values and passes it to dataPane,
   * and by updateStateFromComponent, which reads "ASSIGNED_LIST" back after dataPane.getData.
   */
  private transient PBasedPanelDataPool thePool;
            /**
             * Package-private button. Its action listener is this object, attached in
             * addSyncListeners and removed in removeSyncListeners.
             */
            JButton           editList;

  public SituationDistributionPanel() {
    Function fn = unit.entry(entryOf.Public, "SituationDistributionPanel()"); 

    // create the pool once and reuse it
    thePool = new PBasedPanelDataPool();
    layoutEditor();
    fn.exit();
  }
  
  /***************************************************************************
   * Activates this panel once and registers its listeners.
   ***************************************************************************/
  public void activate() {
    Function f = unit.entry(entryOf.Public, "activate()");
    if (activated == false) {
      activated = true;
      super.activate();
      // The flag matters here because addActionListener would register this object a second time
      // on a repeat call, and each click would then open the dialog twice.
      addSyncListeners();
    }
    f.exit();
  }

  /***************************************************************************
   * Creates and returns the ResourceGroup for this EditAdapter.
   ***************************************************************************/
  public ResourceGroup createResourceGroup(){
    Function f = unit.entry(entryOf.Public, "createResourceGroup()");
    ResourceGroup res = new ResourceGroup("SITDISTRIBUTION");
    putProperty("-1031", res);
    return (ResourceGroup)f.exitFunction(res);
  }

  /***************************************************************************
   * Frees this EditAdapter and any resources it holds.
   ***************************************************************************/
  public void cleanup(){
    Function f = unit.entry(entryOf.Public, "cleanup()");  
    super.cleanup();
    setClientAdapter(null);
    removeSyncListeners();

    if (dataPane !=null) {
      // The CPanel's own cleanup runs first, while its children are still attached; removeAll and
      // dropping the reference follow.
      dataPane.cleanup();
      dataPane.removeAll();
      dataPane = null;
    }
    
    if (basePane !=null) {
      basePane.removeAll();
      basePane = null;
    }
    thePool = null;
    f.exit();
  }
  
  /***************************************************************************
   * one-time dialog layout
   ***************************************************************************/
  private void layoutEditor() {
    Function f = unit.entry(entryOf.Private, "layoutEditor()");
    
    // get the main panel
    basePane = new JPanel(new BorderLayout(0, 5));
    basePane.setBorder(BorderFactory.createEmptyBorder (5,5,5,5));

    Bundle bundle = KfwBundle.getBundle();
    Font boldLabel = new Font(bundle.getString("font0001"), Font.PLAIN, 12); 

    // get the group box
    dataPane = (CPanel)bundle.getPanel("KFWc0089", false);
    dataPane.setMinimumSize (new Dimension(0,0));

    // get the edit list button
    JPanel buttonPane = new JPanel();
    buttonPane.setLayout(new BoxLayout (buttonPane, BoxLayout.X_AXIS));
    editList   = new JButton(ResString.getString("EDITMSYSLIST"));
    if (!UserManager.getCurrentUser().isPermitted("KFW/MANSYSTEM/*/VIEW")) {
        editList.setEnabled(false);
    }
    // The glue takes up the free width, pushing the button to the right.
    buttonPane.add(Box.createGlue());
    buttonPane.add(editList);
    
    // add the pieces to the main pane
    basePane.add(dataPane, BorderLayout.CENTER);
    basePane.add(buttonPane, BorderLayout.SOUTH);

    f.exit();
  }

  /***************************************************************************
   * launch a dialog to edit the managed system lists
   ***************************************************************************/
  public void actionPerformed(ActionEvent e) {
    // Nothing happens without an edit model or a WORKSPACE property. After the dialog returns, the
    // lists are rebuilt from the model. Assignments changed in the panel but not yet copied to the
    // model are therefore replaced by the model's "-17005" value.
    PBasedModel basedModel = (PBasedModel)getEditModel();
    
    // display dialog only if a workspace is available
    if (basedModel != null){
      Workspace workspace = (Workspace)basedModel.getProperty("WORKSPACE");
      if (workspace != null) {
        ManagedSystemListDialog msDialog = 
            ManagedSystemListDialog.make(basePane, workspace, true);
        msDialog.init();
        msDialog.run();
        updateFromEditState();   
      }
    }
  }
    
  /***************************************************************************
   * remove listeners
   ***************************************************************************/
  protected void removeSyncListeners() {
      editList.removeActionListener(this);
  }

  /***************************************************************************
   * add listeners
   ***************************************************************************/
  protected void addSyncListeners() {
    editList.addActionListener(this);
  }

  /***************************************************************************
   * Returns the root component of this EditAdapter.
   ***************************************************************************/
  public Object getComponent() {
    return basePane;
  }

  /***************************************************************************
   * Copies the assigned names into the edit model.
   ***************************************************************************/
  public void updateStateFromComponent() {
    Function f = unit.entry(entryOf.Public, "updateStateFromComponent()");
    
    // If activate never ran, the pool was never loaded, so it is filled from the model before its
    // assigned list is read.
    if (activated == false) {
      updateFromEditState();
    }
    PBasedModel basedModel = (PBasedModel) getEditModel();
    // transfer the data from the controls to the bean

    if (basedModel != null) {
      // The return value is ignored; the assigned list is read afterwards from thePool's current
      // value.
      dataPane.getData();
      
      // collect the names of the assigned items
      Array assignedList = (Array)thePool.getCurrentValue("ASSIGNED_LIST");
      Array nodeList = new Array();
     
      // Only each Pair's name goes to the model: [("*LIST1",1),("host1",0)] becomes
      // ["*LIST1","host1"], and the markers are dropped.
      for (Enumeration e = assignedList.elements(); e.hasMoreElements();) {
        Pair item = (Pair) e.nextElement();
        nodeList.add(item.first);
      }
      basedModel.putProperty ("-17005", nodeList);      
    }
    
    f.exit();
  }
  
  /***************************************************************************
   * Nothing to validate.
   ***************************************************************************/
  public void validate() throws InvalidObjException {
    
    // in this case, we don't need to validate - it's always valid
    return;
  }

  /***************************************************************************
   * Fills the assigned and available lists from the edit model.
   ***************************************************************************/
  public void updateFromEditState() {
    Function f = unit.entry(entryOf.Public, "updateFromEditState()");
    PBasedModel basedModel =  (PBasedModel)getEditModel();
    //populate model property values to the editor state
    if (basedModel != null) {

      // Fresh arrays are built on every load, so nothing carries over from an earlier call except
      // what thePool itself keeps.
      Array assignedList = new Array();
      Array msList = new Array();
      Array mslList = new Array();
      
      // check for AUTHZ
      Boolean READONLY = (Boolean)basedModel.getProperty("SituationPropertiesDialog.situationModifyAllowed");
      if (READONLY != null && !READONLY.booleanValue()) {
        thePool.setInitialValue("READ_ONLY", new Boolean(true));
      }
      
      Array msNameList = (Array)basedModel.getProperty("-17005");
      int msSize=0;
      
      if(msNameList!=null){
          msSize = msNameList.size();
      }
      
      // with nothing assigned yet, fill the list from the topology of the
      // current navigator context
      Boolean IS_NON_EXISTENT = (Boolean) basedModel.getProperty ("-17034", new Boolean (false));
      // Seeding happens only when the model has no names (null or empty) and "-17034" is true;
      // that property defaults to false when absent.
      if ((msSize == 0) && (IS_NON_EXISTENT.booleanValue())) {

        PBased avaSSs = null;       
        // The navigator is found from the workspace's app context, and the "-1020" value of its
        // current context locates the navigator view definition.
        String navName =(String) CNPClientMgr.getNavigator(((Workspace) basedModel.getProperty ("WORKSPACE")).getAppContext()).getCurrentContext().getProperty("-1020");
        PBased navViewDef = Navigator.locateNavigatorViewDef(navName);
        PBasedRequest avaLssReq = null;
        
        try {
          
          //get the topology name from the navigator view definition
          String topologyQryName =(String) navViewDef.getProperty("-5003");
          
          // The request's query name is the view definition's "-5003" value, and its "-1020" value
          // is passed as a further argument.
          avaLssReq = RequestFactory.makeRequest("TOPOLOGY", 
            0, topologyQryName, 
            navViewDef.getProperty("-1020"));

          // "-1032" and "-17014" are copied from the model as constraints, while "-2017" and
          // "-1049" are fixed at 1.
          avaLssReq.putConstraint("-1032", basedModel.getProperty("-1032"));
          avaLssReq.putConstraint("NODE", basedModel.getProperty("-17014"));
          avaLssReq.putConstraint("-2017", new Integer(1));
          avaLssReq.putConstraint("-1049", new Integer(1));
          avaLssReq.execute();
          avaSSs = (PBased)avaLssReq.getResult();
        } catch (Exception e) {
          // A failed request is only logged, and only when error tracing is on; avaSSs then stays
          // null and the names are left as they were.
          if (f.isTracing(classOf.Error)) {
            f.print("EXCEPTION: attempting to get distribution intersection list " + e.toString());
            if (avaLssReq != null)      
              f.print("EXCEPTION: Request Definition: " + avaLssReq.toString());
          }
          // if the query failed, the list stays as it was
        }

        // replace the list with the names from the query result
        if (avaSSs != null) {
          // The existing names are replaced, not extended. The "-1020" names of the "-1043"
          // entries come first, then those of the NODELIST entries: two "-1043" entries a, b and
          // one NODELIST entry c give [a, b, c].
          msNameList.clear();
          Array nodeNames = (Array) avaSSs.getProperty("-1043");
          Array nodes     = (Array) avaSSs.getProperty("NODELIST");
          if (nodeNames != null) {
            for (Enumeration e = nodeNames.elements(); e.hasMoreElements(); ) {
              PropertySet ps = (PropertySet)e.nextElement();
              msNameList.add(ps.getProperty("-1020"));
            }  
          }

          if (nodes != null) {
            for (Enumeration e = nodes.elements(); e.hasMoreElements(); ) {
              PropertySet ps = (PropertySet)e.nextElement();
              msNameList.add(ps.getProperty("-1020"));
            }
          }
        }
      }

      //get filter situation property: formula
      String situationFilerFormula = (String)basedModel.getProperty("-1032");
      
      //get entry formula
      PredicateTableAdapter entryFormula = (PredicateTableAdapter)basedModel.getProperty("-17023");
      if(entryFormula != null ){
        // The entry formula's component is a JTable; its TableModelAdapter supplies the attribute
        // columns.
        TableModelAdapter modelAdapter = (TableModelAdapter)((JTable)entryFormula.getComponent()).getModel();
        Affinity affinity = generateAffinityFromAttributes(modelAdapter.getTable().getColumns());
        if (affinity != null) 
          situationFilerFormula = affinity.toString();
      }

      // referencePool is the pool of managed systems and lists matching the formula
      PBased referencePool = ManagedSystemListHelper.GetManagedSystemLists( "-16600", situationFilerFormula, false );

      //--------------------------------------------------------------
      // Build the assigned list as Pairs of [name][number]. A name is
      // marked 1 when it starts with '*' or is one of the lists in the
      // reference pool, otherwise 0.
      //--------------------------------------------------------------
      if (msNameList != null) {
        Array listNames = new Array();
        
        if (referencePool != null) {
          // listNames holds the trimmed "-1020" names of the reference pool's NODELIST entries,
          // which each assigned name is matched against.
          for (Enumeration e = ((Sequence)referencePool.getProperty("NODELIST")).elements(); e.hasMoreElements(); ) {
            listNames.add(((String)((PBased)e.nextElement()).getProperty("-1020")).trim());
          }
        }
        
        // resort to direct access
        int size = msNameList.size();
        for (int indexI = 0; indexI < size; indexI ++) {
          // Names are trimmed before testing. " *X " becomes "*X" and is marked 1; "host1" is
          // marked 1 only if listNames contains it, and 0 otherwise.
          String msnName = ((String)msNameList.at(indexI)).trim();
          Integer count;
          if (msnName.charAt(0) == '*') {
            count = new Integer(1);
          } else if (listNames.contains(msnName)) {
            count = new Integer(1);
          } else {
            count = new Integer(0);
          }
          assignedList.add(new Pair(msnName, count));
        }
      }

      //----------------------------------------------------------------------
      // Put every candidate managed system and managed system list that is
      // not in the assigned list into the available lists.
      //----------------------------------------------------------------------
      if (referencePool != null) {
        // The two calls differ in source and flag: the "-1043" entries with true fill msList, and
        // the NODELIST entries with false fill mslList. Both are checked against assignedList.
        DistributionPanelHandler.populateAvailableList(msList, (Sequence)referencePool.getProperty("-1043"), assignedList, true);  
        DistributionPanelHandler.populateAvailableList(mslList, (Sequence)referencePool.getProperty("NODELIST"), assignedList, false);  
      } else {
        msList.clear();
        mslList.clear();
      }
      
      // hand the lists to the panel
      thePool.setInitialValue("ASSIGNED_LIST", assignedList);
      thePool.setInitialValue(MS_LIST, msList);
      thePool.setInitialValue(MSL_LIST, mslList);
 
      // The pool reaches dataPane before the local arrays are cleared. setCurrentValuesFromInitial
      // runs last, after setData.
      dataPane.setData(thePool);
      assignedList.clear();
      msList.clear();
      mslList.clear();
      thePool.setCurrentValuesFromInitial();
    }

    f.exit();
  }  
  
  /***************************************************************************
   * Combines the attribute-level affinities into one affinity.
   ***************************************************************************/
  private Affinity generateAffinityFromAttributes (Sequence attributeSequence) {
    Function f = unit.entry(entryOf.Public, "generateAffinityFromFormula()");
    
    Affinity pAffinity= null;

    // A null or empty sequence returns null, so the caller keeps the "-1032" formula. Otherwise
    // the result starts as the global affinity, and each attribute's "-16004" string is ANDed into
    // it.
    if (attributeSequence != null && attributeSequence.size() > 0) {
      pAffinity = Affinity.globalAffinity();
      String strAffinity = null;
      for(Enumeration attributes = attributeSequence.elements() ;attributes.hasMoreElements();){
        Attribute attribute=(Attribute) attributes.nextElement();
        if(attribute.containsProperty("-16004")){
          // An attribute whose "-16004" string throws is logged when error tracing is on and
          // skipped, and the remaining attributes are still combined.
          try {
            strAffinity = (String)attribute.getProperty("-16004");
            pAffinity.and(new Affinity(strAffinity));
          } catch (Exception e) {
          if (f.isTracing(classOf.Error)) {
              f.print("EXCEPTION: Attribute-level affinity is invalid: " + e.toString());
              f.print("EXCEPTION: Invalid affinity string: " + strAffinity);
          }
         }
        }
      }
    }
    // If no attribute carries "-16004", the global affinity is returned unchanged, and its string
    // still replaces the caller's formula.
    return (Affinity)f.exitFunction(pAffinity);
  }
}
