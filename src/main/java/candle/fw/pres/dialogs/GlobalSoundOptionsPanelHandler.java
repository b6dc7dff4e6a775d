/*
 * Lets the user choose a sound file and an enable flag for one of four scopes, picked by radio
 * buttons, and keeps them in a shared list of sound records. Each scope pairs the current affinity
 * or the wildcard "*" with the current threshold's id or "*". setData must run before any radio
 * change or getData, since it loads that list, the affinity string and the threshold from the
 * panel data pool. afterPanelBuilt looks up the named Swing components and wires their listeners,
 * and each radio change then shows the stored sound name and flag for the chosen scope. getData
 * replaces that scope's record, sends the whole list in a SITUATION request, then reloads the list
 * into the pool.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PropertySet;
import candle.fw.model.RequestFactory;
import candle.fw.model.UserManager;
import candle.fw.pres.ThresholdMap;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.kjr.panel.CPanel;
import candle.kjr.panel.CPanelBaseHandler;
import candle.kjr.panel.CPanelDialog;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Affinity;
import candle.kjr.util.SoundManager;
import candle.kjr.util.Threshold;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Sequence;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Handler for the global sound options panel.
 *  
 */
public class GlobalSoundOptionsPanelHandler extends CPanelBaseHandler
    implements KfwIds, ItemListener {
	/**
	 * Loads the resource bundle that supplies the default sound-name text; component lookup waits
	 * for afterPanelBuilt.
	 */
	public GlobalSoundOptionsPanelHandler(){
		super();
		bundle = KfwBundle.getBundle();
	}
	
    private CPanel cPanel = null;
    /**
     * Shared tracing unit, created once in the static block below, through which each method
     * records its entry and exit.
     */
    private static Unit unit = null;
    private Bundle bundle;
    private JPanel rootPanel;
    /**
     * Pool handed to setData; it supplies the initial record list, affinity and threshold, and
     * receives the edited list under key "-10600".
     */
    private PBasedPanelDataPool thePool;

    private JTextField name = null;
    private JButton browse = null;
    private JButton play = null;
    private JCheckBox enable = null;
    private JLabel state = null;
    private JLabel application = null;
    private JRadioButton allSit = null;
    private JRadioButton allSitState = null;
    private JRadioButton allSitApp = null;
    private JRadioButton allSitStateApp = null;

    static {
        unit = new Unit("GlobalSoundOptionsPanelHandler", //$NON-NLS-1$
                "candle.fw.pres.dialogs", "1.2"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public void beforePanelBuilt(CPanelDialog dialog) {
        Object token = null;
        Function function = unit.entry(entryOf.Public,
            "beforePanelBuilt()"); //$NON-NLS-1$
        super.beforePanelBuilt(dialog);
        function.exit();
    }

    /**
     * Base resource directory the chooser browses; openSound stores files picked from a directory
     * ending in "user" with a "user/" prefix.
     */
    public static final String SOUND_PATH = "classes/candle/fw/resources/sounds"; //$NON-NLS-1$
    /**
     * Passed with SOUND_PATH to ResourceFileSystemView to shape what the chooser lists.
     */
    public static final String[] SOUND_TYPES = new String[] {"*.wav", "user"}; //$NON-NLS-1$ //$NON-NLS-2$
    /**
     * Affinity string read from pool key "-1032"; it is the affinity criterion for the two ..._APP
     * scopes.
     */
    private String currentAff = null;
    /**
     * Current record list, edited in place by updateGlobalSoundRecords and replaced by the
     * reloaded list in getData.
     */
    private Sequence soundInfo = null;
    /**
     * Threshold found from pool key "-17003"; its id is the state criterion for the two ..._STATE
     * scopes, so it must be non-null whenever one of them is selected.
     */
    private Threshold thresh = null;

    public void afterPanelBuilt() {
        Object token = null;
        Function function = unit.entry(entryOf.Public,
            "afterPanelBuilt()"); //$NON-NLS-1$
        super.afterPanelBuilt();
        // Components are fetched by their names in the panel definition, and each cast assumes
        // that the named component has that Swing type.
        cPanel = tPanel();
        rootPanel = (JPanel) cPanel.getComponent("Root"); //$NON-NLS-1$
        name = (JTextField) cPanel.getComponent("Global_Name"); //$NON-NLS-1$
        browse = (JButton) cPanel.getComponent("Global_Browse"); //$NON-NLS-1$
        play = (JButton) cPanel.getComponent("Global_Play"); //$NON-NLS-1$
        enable = (JCheckBox) cPanel.getComponent("Global_Enable"); //$NON-NLS-1$
        state = (JLabel) cPanel.getComponent("StateValue"); //$NON-NLS-1$
        application = (JLabel) cPanel.getComponent("AppValue"); //$NON-NLS-1$
        allSit = (JRadioButton) cPanel.getComponent("ALL_SIT"); //$NON-NLS-1$
        allSitState = (JRadioButton) cPanel.getComponent("ALL_SIT_STATE"); //$NON-NLS-1$
        allSitApp = (JRadioButton) cPanel.getComponent("ALL_SIT_APP"); //$NON-NLS-1$
        allSitStateApp = (JRadioButton) cPanel.getComponent("ALL_SIT_STATE_APP"); //$NON-NLS-1$
        
        // do post build initialization
        name.setText(bundle.getString("KFWj149")); //$NON-NLS-1$
        // The enable box starts checked and disabled, and play starts disabled; nothing in this
        // class enables them again, and itemStateChanged only changes the box's checked state.
        enable.setSelected(true);
        enable.setEnabled(false);
        play.setEnabled(false);
        browse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                openSound();
            }
        });
        play.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                String fname = name.getText();
                // An empty name is skipped, so a cleared field never triggers playback.
                if (fname != null && fname.length() > 0) {
                    SoundManager.playSound(fname, true);
                }
            }
        });
        // One handler serves all four buttons and reads whichever button is selected rather than
        // the event source, so the deselect and select events of one switch give the same result.
        allSit.addItemListener(this);
        allSitState.addItemListener(this);
        allSitApp.addItemListener(this);
        allSitStateApp.addItemListener(this);
        
        function.exit();
    }

    /**
     * Opens the file chooser to pick a sound file.
     */
    public void openSound() {
        // A new frame, never shown, serves as the dialog's parent; a current name starting with
        // "user", in any letter case, turns custom off before the chooser is built.
        JFrame frame = new JFrame();
        boolean custom = true;
        if (name != null
            && name.getText().toLowerCase().startsWith("user")) //$NON-NLS-1$
            custom = false;
        ResourceFileChooser fc = new ResourceFileChooser(
            new ResourceFileSystemView(SOUND_TYPES, SOUND_PATH),
            "Select Sound", custom); //$NON-NLS-1$
        // The current name is passed as a relative path so the chooser can preselect it.
        if (name != null)
            fc.setSelectedFile(new File(name.getText()));
        int choice = fc.showOpenDialog(frame);
        String file = null;
        // Only the file's name is kept, except that a directory ending in "user" adds a "user/"
        // prefix; e.g. picking alarm.wav in .../sounds/user yields "user/alarm.wav".
        if (fc.getSelectedFile() != null) {
            if (fc.getCurrentDirectory().toString().toLowerCase().endsWith(
                "user")) { //$NON-NLS-1$
                file = "user/" + fc.getSelectedFile().getName(); //$NON-NLS-1$
            } else file = fc.getSelectedFile().getName();
        }
        // The field changes only on approval; a cancel leaves it as it was, even though file may
        // already be set from the preselected file.
        if (choice == JFileChooser.APPROVE_OPTION && file != null)
            name.setText(file);
    }

    /**
     * Shows the sound name and enable state of the record matching the
     * selected radio button.
     */
    public void itemStateChanged(ItemEvent tce) {
    	Object token = null;
        Function function = unit.entry(entryOf.Public,
            "stateChanged( ChangeEvent )"); //$NON-NLS-1$
        PropertySet set = null;
        // Criteria are passed with the wildcard "*" first, then the affinity, then the state id;
        // e.g. ALL_SIT_APP with affinity A searches ("*", A, "*").
        if (allSit.isSelected()) {
        	set = SoundRecordHelper.getSoundRecordMatchingCriteria(soundInfo,
        		"*", "*", "*"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        } else if (allSitState.isSelected()) {
        	 set = SoundRecordHelper.getSoundRecordMatchingCriteria(soundInfo,
        		"*", "*", thresh.id()); //$NON-NLS-1$ //$NON-NLS-2$
        } else if (allSitApp.isSelected()) {
        	 set = SoundRecordHelper.getSoundRecordMatchingCriteria(soundInfo,
        		"*", currentAff, "*"); //$NON-NLS-1$ //$NON-NLS-2$
        } else if (allSitStateApp.isSelected()) {
        	 set = SoundRecordHelper.getSoundRecordMatchingCriteria(soundInfo,
        		"*", currentAff, thresh.id()); //$NON-NLS-1$
        }
        // A match supplies the name from "-10601" and the checked state from "-10602", which must
        // hold a Boolean; no match resets the name to the bundle default and unchecks the box.
        if(set != null){
        	name.setText((String) set.getProperty("-10601")); //$NON-NLS-1$
        	enable.setSelected(((Boolean) set.getProperty("-10602")).booleanValue()); //$NON-NLS-1$
        }else{
        	name.setText(bundle.getString("KFWj149")); //$NON-NLS-1$
            enable.setSelected(false);
        }
		function.exit();
	}
        
   /**
     * Replaces the global sound record for the selected radio button and
     * updates the pool.
     */
    public void updateGlobalSoundRecords() {
    	Object token = null;
        Function function = unit.entry(entryOf.Public,
            "updateGlobalSoundRecords()"); //$NON-NLS-1$
        PropertySet set = null;
        // Same scope selection as itemStateChanged; it finds the record that the new one replaces.
        if (allSit.isSelected()) {
        	set = SoundRecordHelper.getSoundRecordMatchingCriteria(soundInfo,
        		"*", "*", "*"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        } else if (allSitState.isSelected()) {
        	 set = SoundRecordHelper.getSoundRecordMatchingCriteria(soundInfo,
        		"*", "*", thresh.id()); //$NON-NLS-1$ //$NON-NLS-2$
        } else if (allSitApp.isSelected()) {
        	 set = SoundRecordHelper.getSoundRecordMatchingCriteria(soundInfo,
        		"*", currentAff, "*"); //$NON-NLS-1$ //$NON-NLS-2$
        } else if (allSitStateApp.isSelected()) {
        	 set = SoundRecordHelper.getSoundRecordMatchingCriteria(soundInfo,
        		"*", currentAff, thresh.id()); //$NON-NLS-1$
        }
        PropertySet createdRecord = createGlobalSoundRecord();
        if(createdRecord != null){
        		/**
        		 * if an old global sound record was found, set the
        		 * delete flag to "1" and drop the old record
        		 * 
        		 * Else set it to "0"
        		 */
        		if(set != null){
        			createdRecord.putProperty("-10604", "1"); //$NON-NLS-1$ //$NON-NLS-2$
        			soundInfo.remove(set);
        		}else{
        			createdRecord.putProperty("-10604", "0"); //$NON-NLS-1$ //$NON-NLS-2$
        		}
        		// At most one old record is removed, and it is flagged through "-10604" = "1" on
        		// its replacement. The new record goes to the end of the list, and the pool's
        		// current "-10600" value is then set to that same list whether or not a record was
        		// added.
        		soundInfo.add(createdRecord);
        }
        // update the pool
        thePool.setCurrentValue("-10600", //$NON-NLS-1$
             soundInfo);
        function.exit();
	}
    
    /**
     * Builds a global sound record from the current selection.
     * 
     * @return the new record
     */
    public PropertySet createGlobalSoundRecord() {        
    	
    	Object token = null;
        Function function = unit.entry(entryOf.Public,
            "createGlobalSoundRecord()"); //$NON-NLS-1$
    
    	PropertySet properties = new PropertySet();
    	
    	String sitName = null;
    	String stateId = null;
    	
    	// With no radio selected, sitName and stateId stay null and the record is built with null
    	// criteria.
    	if (allSit.isSelected()) {	        		
    		sitName = "*"; //$NON-NLS-1$
    		stateId = "*"; //$NON-NLS-1$
    	} else if (allSitState.isSelected()) {
    		sitName = "*"; //$NON-NLS-1$
    		stateId = thresh.id();
    	} else if (allSitApp.isSelected()) {
    		sitName = currentAff;
    		stateId = "*"; //$NON-NLS-1$
    	} else if (allSitStateApp.isSelected()) {
    		sitName = currentAff;
    		stateId = thresh.id();
    	}
    	
        // put the lookup id
    	properties.putProperty("-1022", "*"); //$NON-NLS-1$ //$NON-NLS-2$
    	// The keys follow the lookup criteria order: "-1022" is always "*", "-1032" holds the
    	// affinity or "*", and "-17003" holds the state id or "*". "-10603" is always false, and
    	// the name is trimmed, so surrounding spaces are never saved.
    	properties.putProperty("-1032", sitName); //$NON-NLS-1$
    	properties.putProperty("-17003", stateId); //$NON-NLS-1$
    	properties.putProperty("-10602", enable.isSelected()); //$NON-NLS-1$
    	properties.putProperty("-10603", false); //$NON-NLS-1$
    	properties.putProperty("-10601", name.getText().trim()); //$NON-NLS-1$
        
        return (PropertySet) function.exitFunction(properties);
	}

    /**
     * Sends a SITUATION request with the given sound records.
     * 
     * @param poolProps
     *            the sound records to save
     */
    public static void saveGlobalSound(Sequence poolProps) {
        Object token = null;
        Function function = unit.entry(entryOf.Public,
            "saveGlobalSound( Sequence )"); //$NON-NLS-1$

        // The cast comes before the try block, so a sequence that is not a JGL Array fails out to
        // the caller rather than being logged below.
        Array array = (Array) poolProps;
        if (function.isTracing(classOf.Detail)) {
            function.print(" GLobal Sound Records: " + array); //$NON-NLS-1$
        }
        int action = 1;
        try {
            PBasedRequest request = RequestFactory
                .makeRequest("SITUATION", action, "", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            request.putConstraint("-2031", new Integer(2)); //$NON-NLS-1$

            // make the object properties and set them into the request ...
            PropertySet props = new PropertySet();
            // The whole list, not only the edited record, is wrapped in a PBasedArray under
            // "-10600".
            props.putProperty("-10600", new PBasedArray(array)); //$NON-NLS-1$
            request.setObject(props);
            if (function.isTracing(classOf.Detail)) {
                function.print(" Request: " + request); //$NON-NLS-1$
            }
            request.execute();
        }
        catch (Exception e) {
            if (function.isTracing(classOf.Error)) {
                function.print("EXCEPTION saving global  "); //$NON-NLS-1$
                function.print("EXCEPTION: " + e.toString()); //$NON-NLS-1$
            }
        }
        function.exit();
    }    
    
    /**
     * Sets the data into the panel, it should be a PBasedPanelDataPool.
     * 
     * @param param
     *            The PBasedPanelDataPool.
     */
    public void setData(Object param) {
        Object  token = null;
        Function  function = unit.entry(entryOf.Public, "setData(Object)"); //$NON-NLS-1$

        // Any other argument is ignored, leaving the pool, the list and the labels unchanged.
        if (param instanceof PBasedPanelDataPool) {
        	
        	 thePool = (PBasedPanelDataPool) param;
             super.setData(param);
            
            // set all the global data records...
            soundInfo = (Sequence) thePool.getInitialValue("-10600"); //$NON-NLS-1$

            currentAff = (String) thePool.getInitialValue("-1032"); //$NON-NLS-1$
            
            if (currentAff != null) {            	
                try {
                    // The affinity is stripped of versions and features before its application
                    // name is shown; an exception leaves the application label with its previous
                    // text.
                    Affinity aff = new Affinity(currentAff);
                    aff.clearAllVersions();
                    aff.clearAllFeatures();
                    String appName = aff.getApplicationName();
                    application.setText(appName);
                }
                catch (Exception e) {
                }
            }
            
            // If the current user may not use the global affinity's application, the two scopes
            // without an affinity criterion are disabled; a button that is already selected stays
            // selected.
            if(!(UserManager.getCurrentUser()).isApplicationAllowed((Affinity.globalAffinity()).toString())){
            	allSit.setEnabled(false);
            	allSitState.setEnabled(false);
            }
                             
            // An unknown threshold leaves thresh null and the state label unchanged.
            thresh = ThresholdMap.getThreshold((String) thePool.getInitialValue("-17003")); //$NON-NLS-1$
            
            if (thresh != null) {           
                // The icon's side equals the label font's line height so the swatch matches the
                // text, e.g. a 16-pixel line gives a 16×16 square.
                int fontHeight = state.getFontMetrics(state.getFont()).getHeight();
               
                colorBox box = new colorBox(thresh.getColorForColorCombo(), fontHeight);
                state.setIcon(box);
                state.setOpaque(true);
                
				state.setText(thresh.getNameForColorCombo());
            }
            
        }
        function.exit();
    }

    /**
     * Get the poolValue from this panel. This should be called after the panel
     * has closed, so that a valid pool is in the dialog's tag
     */
    public void getData() {
        Object token = null;
        Function function = unit.entry(entryOf.Public, "getData()"); //$NON-NLS-1$

        // Order matters: the base class first copies panel values into the pool, then the selected
        // scope's record is replaced, and only then is the full list sent, so the request includes
        // the edit.
        super.getData(); //updates the thepool data as per the panels data
        updateGlobalSoundRecords();
        //send the new global sound records
        saveGlobalSound(soundInfo);
       
        // reload the sound records for the situation...
        soundInfo = SituationPropertiesDialog.requestSituationSound((String) thePool.getInitialValue("-1022"), //$NON-NLS-1$
        							(String) thePool.getInitialValue("-1032")); //$NON-NLS-1$
        // The reload uses the pool's initial "-1022" and "-1032" values; a null result leaves the
        // pool holding the edited list while soundInfo itself becomes null.
        if (soundInfo != null) {
        thePool.setCurrentValue("-10600", //$NON-NLS-1$
            soundInfo);
        } 
        
        function.exit();
    }

    /**
     * Clean-up data/variables.
     */
    public void cleanup() {
        Object token = null;
        Function function = unit.entry(entryOf.Public, "cleanup()"); //$NON-NLS-1$

        // The panel is cleaned before its reference is dropped, which assumes that afterPanelBuilt
        // set cPanel; soundInfo, currentAff and thresh keep their values.
        cPanel.cleanup();

        cPanel = null;
        thePool = null;
        rootPanel = null;
        bundle = null;
        name = null;
        browse = null;
        play = null;
        enable = null;
        state = null; 
        application = null;
        allSit = null;
        allSitState = null;
        allSitApp = null;
        allSitStateApp = null;
        
        super.cleanup();
        function.exit();
    }
    
    /**
     * Single-color square icon that serves as the swatch on the threshold state label; width and
     * height are both pixels.
     */
    private class colorBox implements Icon {

       private int pixels;
       private Color boxColor;
    
       colorBox(Color color, int size) {
        
           boxColor = color;
           pixels = size;
       }
       
       public void paintIcon(Component c, Graphics g, int x, int y) {
           g.setColor(boxColor);
           // The square is drawn raised, with its top-left corner at the given point.
           g.fill3DRect(x, y, pixels, pixels, true);
       }
       
       public int getIconWidth() {
    
           return pixels;
       }
       
       public int getIconHeight() {
    
           return pixels;
       }
    
       /**
        * Returns the previous color so a caller can restore it.
        */
       private Color setColor(Color color) {
    
           Color oldColor = boxColor;
           boxColor = color;
           return oldColor;
       }
    
       private Color getColor() {
    
           return boxColor;
       }
    
       /**
        * Non-positive heights are ignored, but the old height is still returned; e.g. setHeight(0)
        * on a 16-pixel box returns 16 and keeps 16.
        */
       private int setHeight(int height) {
    
           int oldHeight = pixels;
           if (height > 0) {
               pixels = height;
           }
           return oldHeight;
       }
    }
}
