/*
 * Edits two optional settings of a situation model: another situation, picked from the known
 * situation names and stored under -17020, and a duration, stored under -17021 as a d:hh:mm:ss
 * string. The constructor builds the widgets. The first activate loads the valid names into a data
 * pool, shows them in the bundle-defined data panel and registers for change events from that
 * panel's handler. Each event then copies the widget state back into the model through
 * updateStateFromComponent. cleanup unregisters and drops the widgets, after which getComponent
 * returns null.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.InvalidObjException;
import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.pres.EditAdapter;
import candle.fw.pres.ResourceGroup;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.kjr.JR_Utility;
import candle.kjr.panel.CPanel;
import candle.kjr.panel.CPanelHandler;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Colors;

import com.objectspace.jgl.Array;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class SituationUntilPanel extends EditAdapter
implements KfwIds, SituationDataChangeListener
{

    public SituationUntilPanel()
    {
      Object obj = null;
      Function function = unit.entry(entryOf.Public, "SituationUntilPanel()");
      pool = new PBasedPanelDataPool();
      layoutEditor();
      function.exit();
    }

    public void activate()
    {
      Object obj = null;
      Function function = unit.entry(entryOf.Public, "activate()");
      // The activated flag makes the load below happen once; later calls only trace.
      if(!activated)
      {
        activated = true;
        super.activate();
        addSyncListeners();
        PBasedModel pbasedmodel = getEditModel();
        if(pbasedmodel != null)
        {
          Boolean boolean1 = (Boolean)pbasedmodel.getProperty("-1036");
          Boolean boolean2 = (Boolean)pbasedmodel.getProperty("SituationPropertiesDialog.situationModifyAllowed");
          // The whole panel is disabled when either -1036 or the modify-allowed flag is false;
          // both must be present as Boolean values.
          if(!boolean1.booleanValue() || !boolean2.booleanValue())
            JR_Utility.setEnabled(basePane, false);
          String s = (String)pbasedmodel.getProperty("-17020");
          String s1 = (String)pbasedmodel.getProperty("-17021");
          // The busy indicator is raised here and lowered in the finally block, so it is cleared
          // even if loading fails.
          UIFeedbackMgr.setForegroundBusy(basePane, true, true, false);
          try
          {
            // Collects the -1020 name of every situation returned; a null result leaves the list
            // empty.
            Array array = SituationPropertiesDialog.requestSituationNames(pbasedmodel, null, false, false, false, false, true);
            Array array1 = new Array();
            if(array != null)
            {
              Enumeration enumeration = array.elements();
              while(enumeration.hasMoreElements()) 
                array1.pushBack((String)((PBased)enumeration.nextElement()).getProperty("-1020"));
            }
            // a situation cannot wait for itself
            String s2 = (String)pbasedmodel.getProperty("-1022");
            if(s2 != null)
              array1.remove(s2);
            if(s == null || s.length() == 0)
            {
              pool.setInitialValue("SIT_UNTIL_SIT_CHECKBOX", new Boolean(false));
            } else
            {
              // A stored name that is not among the valid names unchecks the box and is also
              // removed from the model.
              if(array1.contains(s))
              {
                pool.setInitialValue("SIT_UNTIL_SIT_CHECKBOX", new Boolean(true));
                pool.setInitialValue("SIT_UNTIL_SELECTED_SIT", s);
              } else
              {
                pool.setInitialValue("SIT_UNTIL_SIT_CHECKBOX", new Boolean(false));
                pbasedmodel.removeProperty("-17020");
              }
            }
            pool.setInitialValue("SIT_UNTIL_VALID_SITS", array1);
            dataPane.setData(pool);
          }
          catch(Exception exception)
          {
            // Failures are only traced at Error level; setData is then skipped, so the panel is
            // not refreshed.
            if(function.isTracing(classOf.Error))
              function.print((new StringBuffer()).append("Exception populating Until Panel on Activate: ").append(exception).toString());
          }
          finally
          {
            UIFeedbackMgr.setForegroundBusy(basePane, false, true, false);
          }
        }
      }
      function.exit();
    }

    public ResourceGroup createResourceGroup()
    {
      Object obj = null;
      Function function = unit.entry(entryOf.Public, "createResourceGroup()");
      ResourceGroup resourcegroup = new ResourceGroup("SITUNTIL");
      // The group is stored under -1031 on this adapter as well as being returned.
      putProperty("-1031", resourcegroup);
      return (ResourceGroup)function.exitFunction(resourcegroup);
    }

    public Object getComponent()
    {
      return basePane;
    }

    public void situationDataChanged(SituationDataChangedEvent situationdatachangedevent)
    {
      // Each change event from the panel handler pushes the current widget state into the model at
      // once.
      updateStateFromComponent();
    }

    public void updateStateFromComponent()
    {
      Object obj = null;
      Function function = unit.entry(entryOf.Public, "updateStateFromComponent()");
      // Before activation the pool has not been loaded from the model, so it is filled from the
      // edit state first; without this the Boolean reads below could find no value.
      if(!activated)
        updateFromEditState();
      PBasedModel pbasedmodel = getEditModel();
      if(pbasedmodel != null)
      {
        // Reads the panel back with getData, then sets or removes -17020 and -17021 according to
        // the two checkboxes.
        dataPane.getData();
        if(((Boolean)pool.getCurrentValue("SIT_UNTIL_SIT_CHECKBOX")).booleanValue())
          pbasedmodel.putProperty("-17020", pool.getCurrentValue("SIT_UNTIL_SELECTED_SIT"));
        else
          pbasedmodel.removeProperty("-17020");
        if(((Boolean)pool.getCurrentValue("SIT_UNTIL_TIME_CHECKBOX")).booleanValue())
        {
          // format the duration in seconds as d:hh:mm:ss
          int i = ((Integer)pool.getCurrentValue("SIT_UNTIL_EXPIRE_DURATION")).intValue();
          StringBuffer stringbuffer = new StringBuffer();
          // Worked example: 90061 seconds gives 1 day (90061 / 86400); the 3661 left gives 1 hour,
          // and the 61 left gives 1 minute and 1 second, so the string is 1:01:01:01. Days are
          // never padded.
          int j = i;
          Integer integer = new Integer(j / 0x15180);
          j %= 0x15180;
          Integer integer1 = new Integer(j / 3600);
          j %= 3600;
          Integer integer2 = new Integer(j / 60);
          Integer integer3 = new Integer(j % 60);
          String s = integer.toString();
          String s1 = integer1.toString();
          String s2 = integer2.toString();
          String s3 = integer3.toString();
          // Hours, minutes and seconds are padded to two digits; a value that already has two
          // digits is left unchanged.
          if(s1.length() == 1)
            s1 = (new StringBuffer()).append("0").append(s1).toString();
          if(s2.length() == 1)
            s2 = (new StringBuffer()).append("0").append(s2).toString();
          if(s3.length() == 1)
            s3 = (new StringBuffer()).append("0").append(s3).toString();
          stringbuffer.append(s).append(":").append(s1).append(":").append(s2).append(":").append(s3);
          pbasedmodel.putProperty("-17021", stringbuffer.toString());
        } else
        {
          pbasedmodel.removeProperty("-17021");
        }
      }
      function.exit();
    }

    public void validate()
      throws InvalidObjException
    {
      Object obj = null;
      Function function = unit.entry(entryOf.Public, "validate()");
      function.exit();
    }

    public void updateFromEditState()
    {
      // Rebuilds the pool's initial values from the edit model and copies them to the current
      // values; the pool is recreated if cleanup dropped it. With no edit model, only the copy
      // from initial to current values happens.
      Object obj = null;
      Function function = unit.entry(entryOf.Public, "updateFromEditState()");
      if(pool == null)
        pool = new PBasedPanelDataPool();
      PBasedModel pbasedmodel = getEditModel();
      if(pbasedmodel != null)
      {
        String s = (String)pbasedmodel.getProperty("-17020");
        String s1 = (String)pbasedmodel.getProperty("-17021");
        if(s == null || s.length() == 0)
        {
          pool.setInitialValue("SIT_UNTIL_SIT_CHECKBOX", new Boolean(false));
        } else
        {
          pool.setInitialValue("SIT_UNTIL_SIT_CHECKBOX", new Boolean(true));
          pool.setInitialValue("SIT_UNTIL_SELECTED_SIT", s);
        }
        if(s1 == null || s1.length() == 0)
        {
          pool.setInitialValue("SIT_UNTIL_TIME_CHECKBOX", new Boolean(false));
        } else
        {
          pool.setInitialValue("SIT_UNTIL_TIME_CHECKBOX", new Boolean(true));
          // parse [d:]hh:mm:ss into seconds
          Integer integer = null;
          // With four fields the first is days; with three, days are zero. For example, 01:30:00
          // gives 5400 seconds and 1:01:01:01 gives 90061. Fewer than three fields leave the
          // duration unset while the time checkbox stays checked. A non-numeric field makes
          // Integer.valueOf throw NumberFormatException, which is not caught here.
          StringTokenizer stringtokenizer = new StringTokenizer(s1, ":");
          if(stringtokenizer.countTokens() >= 3)
          {
            int i = 0;
            if(stringtokenizer.countTokens() == 4)
              i = Integer.valueOf(stringtokenizer.nextToken()).intValue();
            int j = Integer.valueOf(stringtokenizer.nextToken()).intValue();
            int k = Integer.valueOf(stringtokenizer.nextToken()).intValue();
            int l = Integer.valueOf(stringtokenizer.nextToken()).intValue();
            integer = new Integer(l + k * 60 + j * 60 * 60 + i * 60 * 60 * 24);
          }
          if(integer != null)
            pool.setInitialValue("SIT_UNTIL_EXPIRE_DURATION", integer);
        }
      }
      pool.setCurrentValuesFromInitial();
      function.exit();
    }

    public void cleanup()
    {
      Object obj = null;
      Function function = unit.entry(entryOf.Public, "cleanup()");
      super.cleanup();
      setClientAdapter(null);
      // removeSyncListeners has to run before dataPane is nulled, because it reaches the handler
      // through dataPane.
      removeSyncListeners();
      pool = null;
      if(basePane != null)
      {
        basePane.removeAll();
        basePane = null;
      }
      if(dataPane != null)
      {
        dataPane.cleanup();
        dataPane.removeAll();
        dataPane = null;
      }
      function.exit();
    }

    private void layoutEditor()
    {
      Object obj = null;
      Function function = unit.entry(entryOf.Private, "layoutEditor()");
      Bundle bundle = KfwBundle.getBundle();
      Font font = new Font(bundle.getString("font0001"), 0, 12);
      basePane = new JPanel(new BorderLayout());
      basePane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      dataPane = bundle.getPanel("KFWc0080", false);
      dataPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), bundle.getString("KFWc0081"), 1, 0, font, Colors.borderTextForeground()));
      dataPane.setMinimumSize(new Dimension(0, 0));
      basePane.add(dataPane, "North");
      function.exit();
    }

    protected void removeSyncListeners()
    {
      Object obj = null;
      Function function = unit.entry(entryOf.Private, "removeSyncListeners()");
      if(dataPane != null)
      {
        CPanelHandler cpanelhandler = dataPane.getClassHandler();
        if(cpanelhandler instanceof SituationDataChangeNotifier)
          ((SituationDataChangeNotifier)cpanelhandler).removeSituationDataChangeListener(this);
      }
      function.exit();
    }

    protected void addSyncListeners()
    {
      Object obj = null;
      Function function = unit.entry(entryOf.Private, "addSyncListeners()");
      // Unlike removeSyncListeners, this assumes dataPane exists, which holds from construction
      // until cleanup. Registration happens only when the handler implements
      // SituationDataChangeNotifier; otherwise no change events reach situationDataChanged.
      CPanelHandler cpanelhandler = dataPane.getClassHandler();
      if(cpanelhandler instanceof SituationDataChangeNotifier)
        ((SituationDataChangeNotifier)cpanelhandler).addSituationDataChangeListener(this);
      function.exit();
    }

    private transient JPanel basePane;
    private transient CPanel dataPane;
    /**
     * Set on the first activate and never reset, so the load in activate runs at most once per
     * instance.
     */
    private transient boolean activated;
    /**
     * Holds initial and current values keyed by the SIT_UNTIL_ names and is handed to the data
     * panel through setData.
     */
    private transient PBasedPanelDataPool pool;
    /**
     * Trace unit shared by all instances; every method opens a Function on it and closes it with
     * exit or exitFunction.
     */
    static Unit unit = null;

    static 
    {
      unit = new Unit("SituationUntilPanel", "candle.fw.pres.dialogs", "1.2");
    }

}
