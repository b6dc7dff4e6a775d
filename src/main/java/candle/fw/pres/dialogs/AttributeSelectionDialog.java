package candle.fw.pres.dialogs;

import candle.fw.model.Attribute;
import candle.fw.model.AttributeValidator;
import candle.fw.model.PBased;
import candle.fw.model.PBasedTable;
import candle.fw.model.PropertySet;
import candle.fw.pres.DialogAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.pres.ResString;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.resources.KfwBundle;
import candle.fw.util.FailedOperationException;
import candle.kjr.help.HelpManager;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Affinity;
import candle.kjr.util.Colors;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.OrderedSet;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.Sequence;
import com.objectspace.jgl.predicates.LessString;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class is the controller for the Attribute Selection Dialog.
 *
 *
 * @see candle.fw.pres.DialogAdapter
 */
public class AttributeSelectionDialog extends DialogAdapter
    implements ActionListener {


    /** Group key for invalid groups */
    public static final String INVALID_GROUP = "*BADGRP";
    /** Key for an invalid application */
    public static final String INVALID_APP   = "################################00000000000";

    /** Unit for tracing */
    static Unit unit = null;

    // Static Initializer
    static {
        unit = new Unit("AttributeSelectionDialog", "candle.fw.pres.dialogs", "1.2");
    }

    JList attributeGroups;
    JList attributeItems;

    JLabel messageArea;
    JButton selectAll;
    JButton deselectAll;

    JButton OKButton    = null;

    DefaultListModel groups;
    DefaultListModel items;

    Vector selectedAttributes;

    String selectedGroup;
    String application;

    PBasedTable tableRef;

    /**
     * When true, the next group selection keeps the current item list instead of reloading it.
     */
    boolean ignoreSelection;

    Component myComponent;

    String groupConstraint;

    boolean invalidConstraint      = false;
    boolean includeSingleRowGroups = true;
    boolean includeInformational   = false;

    /**
     * Set only by Select All, so the item listener skips the help-text update for that one
     * selection change.
     */
    boolean selectAllInProgress = false;

    /**
      * Indicates that this dialog will allow the selection of attributes in
      * groups in which more than one row may be returned, possibly constrained
      * by {@link #multiRowGroup}.
      *
      * @see #multiRowGroup
      */
    boolean multiRowAllowed = false;
    /** Group for recognizing single-row attributes when {@link #multiRowAllowed}
      * is <i>false</i>.
      */
    String  multiRowGroup   = "";

    JTextArea attributeHelpText = null;

    String[] supportedTypes = null;

    AttributeValidator validator = null;

    /**
     * Caller-supplied item list for the next group selection only; null means fetch from the
     * selected group.
     */
    Array itemList = null;

    /**
     * Pairs whose matching items are rendered in blue.
     */
    Array preselects = null;

    /** -1==no limit; otherwise the maximum number of selectable items */
    int numItemsSelectable = -1;

    /** Resource Bundle */
    private Bundle bundle = KfwBundle.getBundle();

    //needed to enable rendering of blue (pre-selected) item
    InUseAttributeRenderer myCellRenderer = null;

    /**
     * List entry pairing a group name with the description displayed for it.
     */
    private static class GroupListItem extends Pair {
        /**
         * Constructor
         *
         * @param group group name
         * @param appl displayed description
         */
        public GroupListItem(AttributeSelectionDialog groupPane, String group, String appl) {
            super(group, appl);
        }

        /**
         * Constructor
         *
         * @param group group name, also used as description
         */
        public GroupListItem(AttributeSelectionDialog groupPane, String group) {
            super(group, group);
        }

        /**
         * Accessor function
         *
         * @return Displayable string
         */
        public String toString() {
            String appl = (String)second;
            return appl;
        }

        /**
         * Perform equality test on the displayed description
         *
         * @param o comparison object
         *
         * @return boolean value containing the equality test results
         */
        public boolean equals(Object o) {
            // Equality compares only the description, not the group name. A GroupListItem built
            // from one string matches any item whose description is that string. A bare String can
            // equal an item, but String.equals never returns true for an item.
            boolean isEqual = false;

            if( o != null ) {
                if(o == this)
                    isEqual = true;
                else if( o instanceof String) {
                    String tmp = (String) o;
                    isEqual    = tmp.equals(second);
                }
                else if( o instanceof GroupListItem) {
                    GroupListItem tmp = (GroupListItem) o;
                    isEqual           = tmp.second.equals(second);
                }
            }

            return isEqual;
        }

    } /* end private static class GroupListItem extends Pair { */

    /**
     * Extension to make lists readable in the attribute item list
     */
    private class ItemListElement {
        /** Reference to the corresponding attribute */
        Attribute attr;

        /**
         * Constructs a list item for the given attribute.
         *
         * @param attr attribute stored in item
         */
        ItemListElement(Attribute attr) {
            this.attr = attr;
        }

        /**
         * Accessor function
         *
         * @return Displayable string
         */
        public String toString() {
            // Newlines are flattened so each label fits on one list row. The "-1022" lookup
            // defaults to "", so the label is never null.
            String label = (String) attr.getProperty("-16009");
            if (label == null)
                label = (String) attr.getProperty("-1022", "");
            return label.replace('\n', ' ');
        }

        /**
         * Accessor function
         *
         * @return Attribute stored
         */
        public Attribute getAttribute() {
            return attr;
        }
    }

    /**
     * Constructs a AttributeSelectionDialog instance.
     *
     * @param parent  Parent component
     * @param application Application context
     * @param tableRef PBasedTable associated with attributes
     *
     * @see PBasedTable
     */
    public AttributeSelectionDialog(Container parent, String application, PBasedTable tableRef) {
        this(parent, application, tableRef, false);
    }

    /**
     * Constructs a AttributeSelectionDialog instance.
     *
     * @param parent  Parent component
     * @param application Application context
     * @param tableRef PBasedTable associated with attributes
     * @param includeInformational Includes informational attributes if true
     *
     * @see PBasedTable
     */
    public AttributeSelectionDialog( Container parent
                                   , String application
                                   , PBasedTable tableRef
                                   , boolean includeInformational )
    {
        super(parent, true, 11, false);

        // Button 1 of the dialog's button panel is OK. It stays disabled until an item is
        // selected.
        OKButton = getButtonPanel().getButton(1);
        OKButton.setEnabled(false);

        // Function trace
        Function f = unit.entry ( entryOf.Public
                                , "AttributeSelectionDialog(Container, String, PBasedTable, boolean)");

        groups = new DefaultListModel();
        items  = new DefaultListModel();

        selectedAttributes = new Vector();

        ignoreSelection = false;
        groupConstraint = null;

        selectedGroup = null;

        setItemList( null );

        setIncludeInformational(includeInformational);

        this.application = application;
        this.tableRef    = tableRef;

        try {

            setTitle(ResString.getString("ATTRSELECT"));
            setResizable(true);

            layoutClientPane();

            // The window is packed first so its size is known before centering. Example: a
            // 1280-wide screen and a 520-wide window give x = 380.
            getWindow().pack();
            Toolkit toolkit     = dialog.getToolkit();
            Dimension screenDim = toolkit.getScreenSize();
            dialog.setLocation( ( screenDim.width  - getWindow().getSize().width  ) / 2
                              , ( screenDim.height - getWindow().getSize().height ) / 2);
        }
        catch (Exception e) {
            if ( f.isTracing( classOf.Error ))
                f.print("EXCEPTION: --> Error constructing AttributeSelectionDialog: e: " + e.toString());
        }

        //finds component to apply busy feedback to
        myComponent = getInitialFocusComponent();

        // Indicate that the parent is ready to interact.
        UIFeedbackMgr.setForegroundBusy(myComponent,false);

        f.exit();

    } /* end public AttributeSelectionDialog( Container parent */

    /**
     * Sets the number of items selectable for the use preferences.
     * -1 indicates no limit is assigned.
     *
     * @param maxNum max number of items
     */
    public void setNumberSelectable( int maxNum ) {

        // Any value, including -1, disables Select All and shows the limit message.
        // setAllSelectable is the way to remove the limit.
        numItemsSelectable = maxNum;
        if ( selectAll != null ) {
            selectAll.setEnabled( false );
            String baseMsg      = bundle.getString("ATTR_LTD_TXT");
            Object[] msgStrings = new Object[1];

            msgStrings[0] =  Integer.toString( maxNum );
            String msg    = MessageFormat.format( baseMsg, msgStrings );
            messageArea.setText( msg );
        }
    }

    /**
     * Sets the number of items selectable to unlimted for the use preferences.
     */
    public void setAllSelectable() {
        numItemsSelectable = -1;
        messageArea.setText( " " );
        if ( selectAll != null )
            selectAll.setEnabled( true );
    }


    public void setAttributeValidator(AttributeValidator val) {

        this.validator = val;
    }



    /**
     * Sets the selection mode so that only one item can be selected and
     * hides the select/deselect all buttons.
    */
    public void setSingleSelectionMode( ) {

        attributeItems.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        selectAll.setVisible( false );
        deselectAll.setVisible( false );
    }

    /**
     * Sets the attributes group which to filter on.
     *
     * @param grp group to filter on
     */
    public void setGroupRestriction( String grp ) {
        setGroupRestriction(grp, true);
    }

    public void setGroupRestriction( String grp, boolean include ) {

        // The group is stored as its display name, not as given. A null or empty display name, for
        // example a group with no attributes, marks the restriction invalid.
        groupConstraint = getDisplayName(grp);

        includeSingleRowGroups = include;

        if ((groupConstraint == null) ||
            ((groupConstraint != null) &&
             (groupConstraint.length() == 0))) {

            invalidConstraint = true;
        }
        else
            invalidConstraint = false;
    }


    /**
     * Sets the list of Attribute Groups for the dialog.
     */
    public void setGroups() {
        setGroups(true);
    }

    /**
     * If additional groups have multiple rows of data associated with them,
     * they can be specified here.
     *
     * @param hasMultiRows if more than single row
     * @param group which groups may have multiple rows
     */
    public void setMultiRowAllowed( boolean hasMultiRows, String group ) {
        // The multi-row group is kept only when multiple rows are not allowed; allowing them
        // clears it.
        multiRowAllowed = hasMultiRows;
        if ( ! multiRowAllowed )
            multiRowGroup = group;
        else {
            multiRowGroup = "";
        }
    }

    /**
     * Sets the list of Attribute Groups for the dialog.
     */
    public void setGroups(boolean showGroupRestriction) {
        // Function trace
        Function f = unit.entry( entryOf.Public
                               , "setGroups(boolean)"
                               );

        Array rawGroups = null;
        Array groupSmry = null;
        Array tmpDefaultGroups = null;
        String newSelectGroup  = null;

        // This is the base constraint shared by every lookup below. The narrower lookups copy it
        // before adding their own keys, so the base is never changed.
        PropertySet constraints = new PropertySet();
        constraints.putProperty( "-1022", new Boolean(true) );

        // The list is cleared before the lookup, so a FailedOperationException leaves it empty and
        // leads to the error message below.
        groups.removeAllElements();

        // Busy feedback is switched off again in the finally block, so it is cleared even when a
        // lookup fails.
        UIFeedbackMgr.setForegroundBusy(myComponent,true);

        try {

            Array allOnGlobal = null;
            Array allOnSymbol = null;
            if ( ! showGroupRestriction ) {

                rawGroups = Attribute.getAttributeGroupNamesWithConstraints
                                            ((String)Affinity.globalAffinity().toString()
                                            , constraints, includeInformational);

                if ( rawGroups != null ) {
                    allOnGlobal = new Array();
                    allOnSymbol = new Array();
                    // The raw array alternates name and description: [name0, desc0, name1, desc1,
                    // ...]. Each pass reads two elements, so an odd-length array would throw
                    // NoSuchElementException. Entries equal to "*" are skipped.
                    Enumeration enumeration = rawGroups.elements();
                    while ( enumeration.hasMoreElements() ) {
                        String key = (String) enumeration.nextElement();
                        if ( ! key.equals( "*" ) )
                            allOnGlobal.add( key );
                        key = (String) enumeration.nextElement();
                        if ( ! key.equals( "*" ) )
                            allOnSymbol.add( key );
                    }
                    rawGroups = null;
                }
            }

            // No group restrictions
            if ( multiRowAllowed ||
                 groupConstraint == null ||
                 (groupConstraint != null && groupConstraint.length() == 0) ) {

                // allOnGlobal and allOnSymbol are filled only when showGroupRestriction is false.
                // On this path both are still null, so the list ends up empty and the error
                // message is shown.
                if ( invalidConstraint && showGroupRestriction ) {

                    tmpDefaultGroups = allOnGlobal;
                    groupSmry = allOnSymbol;
                }
                else if ( ! invalidConstraint ) {

                    rawGroups = Attribute.getAttributeGroupNamesWithConstraints
                                                    ( application
                                                    , constraints, includeInformational);
                    if ( rawGroups != null && tmpDefaultGroups != null ) {

                        Array deleteIndices = new Array();

                        for (int ii=0; ii<tmpDefaultGroups.size(); ii++) {

                            if ( rawGroups.indexOf(tmpDefaultGroups.at(ii)) > -1 ) {

                                deleteIndices.add( new Integer( ii) );
                            }
                        }
                        if ( deleteIndices.size() > 0 ) {

                            try {
                                for (int ii=0; ii<deleteIndices.size(); ii++) {
                                    tmpDefaultGroups.put( (Integer) deleteIndices.at(ii), null );
                                }
                            }
                            catch (Exception e) {
                                if ( f.isTracing( classOf.Error ))
                                {
                                    f.print("EXCEPTION: --> Error pruning attribute group duplicates; continuing...");
                                    f.print("EXCEPTION: " + e.toString());
                                }
                            }
                            deleteIndices.clear();
                            deleteIndices = null;
                        }

                        for (int ii=0; ii<tmpDefaultGroups.size(); ii++)
                            if ( tmpDefaultGroups.at(ii) != null )
                                rawGroups.add( tmpDefaultGroups.at(ii) );
                    }
                    if ( rawGroups != null ) {
                        groupSmry = new Array();
                        tmpDefaultGroups = new Array();
                        Enumeration enumeration = rawGroups.elements();
                        while ( enumeration.hasMoreElements() ) {
                            String key = (String) enumeration.nextElement();
                            if ( ! key.equals( "*" ) )
                                tmpDefaultGroups.add( key );
                            key = (String) enumeration.nextElement();
                            if ( ! key.equals( "*" ) )
                                groupSmry.add( key );
                        }
                        rawGroups = null;
                    }
                }
                else {
                    // An invalid restriction with showGroupRestriction false also yields an empty
                    // list and the error message.
                    groupSmry = new Array();
                    tmpDefaultGroups = new Array();
                }

                if ( ! showGroupRestriction ) {

                    // Drop the groups that also belong to the global affinity
                    Enumeration enumeration = tmpDefaultGroups.elements();
                    Array removeIndices = new Array();
                    while ( enumeration.hasMoreElements() ) {
                        String key = (String) enumeration.nextElement();
                        // indexOf returns the first occurrence, so each name is expected to appear
                        // only once in tmpDefaultGroups.
                        if ( allOnGlobal != null && allOnGlobal.contains( key ) )
                            removeIndices.add( new Integer( tmpDefaultGroups.indexOf( key ) ) );
                    }
                    // Removal runs from the highest collected index down, so earlier indices stay
                    // valid. Example: for indices [1, 3], removing 3 first leaves index 1 pointing
                    // at the same entry. Both arrays lose the same index, which keeps names and
                    // descriptions aligned.
                    for (int ii = removeIndices.size() - 1; ii >= 0; ii--) {
                        int index = ((Integer) removeIndices.at(ii)).intValue();
                        groupSmry.remove( index );
                        tmpDefaultGroups.remove( index );
                    }
                }
            }
                // Group restrictions
            else {

                tmpDefaultGroups  = new Array();
                tmpDefaultGroups.add( groupConstraint );
                groupSmry         = new Array();

                // Starts from a copy so the "-16002" key set here does not leak into the later
                // lookups that use constraints.
                PropertySet singleGroupConstraint = new PropertySet(constraints);
                singleGroupConstraint.putProperty("-16002",groupConstraint);

                rawGroups = Attribute.getAttributeGroupNamesWithConstraints
                                    ( application
                                    , singleGroupConstraint, includeInformational);
                if ( rawGroups != null ) {

                    // A group's description is the element right after its name in the raw array,
                    // so indexOf + 1 picks it.
                    newSelectGroup = (String) rawGroups.at(rawGroups.indexOf(groupConstraint)+1);
                    groupSmry.add( newSelectGroup );
                    rawGroups = null;
                }
                else {
                    groupSmry.add( groupConstraint );
                }


                // The multi-row group is added as a second entry only when it is set and differs
                // from the restricted group.
                if ( ! groupConstraint.equals(multiRowGroup) && multiRowGroup.length() > 0 ) {

                    singleGroupConstraint.putProperty( "-16002", multiRowGroup);
                    rawGroups = Attribute.getAttributeGroupNamesWithConstraints
                                            ( application
                                            , singleGroupConstraint, includeInformational);
                    if ( rawGroups != null ) {

                        String multiRowSmry = (String) rawGroups.at(rawGroups.indexOf(multiRowGroup)+1);
                        groupSmry.add( multiRowSmry );
                        rawGroups = null;
                    }
                    tmpDefaultGroups.add( multiRowGroup );
                }

                if (includeSingleRowGroups) {

                    Array rawGroups2 = null;
                    Array groupNames2 = null;
                    Array groupSmry2 = null;
                    PropertySet singleRowOnlyConstraint = new PropertySet(constraints);
                    singleRowOnlyConstraint.putProperty( "-16023"
                                                       , new Boolean(includeSingleRowGroups) );
                    rawGroups2 = Attribute.getAttributeGroupNamesWithConstraints
                                        ( application
                                        , singleRowOnlyConstraint, includeInformational);
                    if ( rawGroups2 != null ) {
                        groupNames2 = new Array();
                        groupSmry2 = new Array();
                        Enumeration enumeration = rawGroups2.elements();
                        while ( enumeration.hasMoreElements() ) {
                            String key = (String) enumeration.nextElement();
                            if ( ! key.equals( "*" ) )
                                groupNames2.add( key );
                            key = (String) enumeration.nextElement();
                            if ( ! key.equals( "*" ) )
                                groupSmry2.add( key );
                        }
                        rawGroups2 = null;
                    }

                    // The global groups were already fetched above when showGroupRestriction is
                    // false; they are fetched here only if that did not happen.
                    if ( allOnGlobal == null ) {
                        rawGroups =
                                Attribute.getAttributeGroupNamesWithConstraints
                                        ( Affinity.globalAffinity().toString()
                                        , constraints, includeInformational);

                        if ( rawGroups != null ) {
                            allOnGlobal = new Array();
                            allOnSymbol = new Array();
                            Enumeration enumeration = rawGroups.elements();
                            while ( enumeration.hasMoreElements() ) {
                                String key = (String) enumeration.nextElement();
                                if ( ! key.equals( "*" ) )
                                    allOnGlobal.add( key );
                                key = (String) enumeration.nextElement();
                                if ( ! key.equals( "*" ) )
                                    allOnSymbol.add( key );
                            }
                            rawGroups = null;
                        }
                    }

                    // Empty fallbacks let the merge loops below run without null checks.
                    if ( allOnGlobal == null ) {
                        allOnGlobal = new Array();
                        allOnSymbol = new Array();
                    }
                    if ( groupNames2 == null ) {
                        groupNames2 = new Array();
                        groupSmry2 = new Array();
                    }
                    // Adds global groups not already listed, appending the description and the
                    // name together so both arrays keep matching indices.
                    for (Enumeration enumeration = allOnGlobal.elements();
                                                    enumeration.hasMoreElements(); ) {
                        Object tStr1 = enumeration.nextElement();
                        if ( ! groupNames2.contains( tStr1 ) ) {
                            groupSmry2.add( allOnSymbol.at(allOnGlobal.indexOf(tStr1)) );
                            groupNames2.add( tStr1 );
                        }
                    }
                    // The restricted group is skipped because it is already the first entry.
                    // Global groups are also skipped when showGroupRestriction is false.
                    for (Enumeration enumeration = groupNames2.elements(); enumeration.hasMoreElements(); ) {
                        String tStr1 = (String) enumeration.nextElement();
                        if ( tStr1.equals( groupConstraint ) ) {

                        }
                        else if ( ! showGroupRestriction
                                    && allOnGlobal.contains( tStr1) ) {

                        }
                        else {
                            tmpDefaultGroups.add( tStr1 );
                            groupSmry.add(
                                    groupSmry2.at(groupNames2.indexOf(tStr1)) );
                        }
                    }
                }
            }
        }

        catch (FailedOperationException e) {
            // Do nothing.
        }
        finally {

            UIFeedbackMgr.setForegroundBusy(myComponent,false);
        }

        // An empty result shows an error dialog instead of a list.
        if ( tmpDefaultGroups != null && tmpDefaultGroups.size() > 0 ) {

            // Sort by group description; the unsorted copy maps each
            // description back to its group name.
            Array groupSmryOrig = new Array( groupSmry );
            sortList(groupSmry, null);

            // Create each constraint (grpName) and place model (items) in list box
            Enumeration enumeration = groupSmry.elements();
            while( enumeration.hasMoreElements()) {
                String grpName = (String) enumeration.nextElement();
                // The sorted description is mapped back to its name through the unsorted copy,
                // whose indices still match tmpDefaultGroups. Example: names [A, B] with
                // descriptions ["Zeta", "Alpha"] sort to ["Alpha", "Zeta"]; "Alpha" sits at index
                // 1 of the copy, so it maps to B.
                String group   = (String) tmpDefaultGroups.at( groupSmryOrig.indexOf(grpName) );
                GroupListItem gli   = new GroupListItem(this,group,grpName);
                groups.addElement(gli);
            }

            // Selection goes by description, because GroupListItem equality ignores the group
            // name. newSelectGroup is the description the lookup returned for the restricted
            // group. Selecting a row fires the group listener, which loads the item list.
            if ( groupConstraint == null)
                attributeGroups.setSelectedIndex(0);
            else {
                if ( newSelectGroup != null )
                    attributeGroups.setSelectedValue( new GroupListItem(this,newSelectGroup), true );
                else
                    attributeGroups.setSelectedValue( new GroupListItem(this,groupConstraint), true );
            }
            attributeGroups.ensureIndexIsVisible(attributeGroups.getSelectedIndex());
        }
        else {
            JOptionPane.showMessageDialog(getWindow(),
                                            ResString.getString("ATTR_EMPTY_TXT"),
                                            ResString.getString("ATTR_EMPTY_TTL"),
                                            JOptionPane.ERROR_MESSAGE);
        } // end if ( tmpDefaultGroups != null && tmpDefaultGroups.size() > 0 )

        f.exit();

    } /* end public void setGroups() */

    /**
     * Initial focus may not have been (and probably was not) set
     *  by the lists from setGroups.
     * Therefore, ensure that the selected index is visible here.
     * @return the component to use for setting initial focus in the dialog
     */
    public Component getInitialFocusComponent() {
        attributeGroups.ensureIndexIsVisible(attributeGroups.getSelectedIndex());
        return super.getInitialFocusComponent();
    }

    /**
     * Sets the list of Attribute Groups for the dialog.
     *
     * @param groupList an Array of group names to be displayed in the listbox.
     */
    public void setGroupList(Array groupList) {
        // Function trace
        Function f = unit.entry( entryOf.Public
                               , "setGroupList(Array)"
                               );

        if (groupList != null) {
            groups.removeAllElements();

            // The passed array is sorted in place.  See sortList()
            sortList(groupList, null);

            // Create each constraint (grpName) and place model (items) in list box
            Enumeration enumeration = groupList.elements();
            while( enumeration.hasMoreElements() ) {
                String group  = (String) enumeration.nextElement();
                GroupListItem gli   = new GroupListItem(this,group);
                groups.addElement(gli);
            }

            if (groupConstraint == null )
                attributeGroups.setSelectedIndex(0);
            else
                attributeGroups.setSelectedValue( new GroupListItem(this,groupConstraint), true );
            attributeGroups.ensureIndexIsVisible(attributeGroups.getSelectedIndex());
        }
        f.exit();

    } /* end public void setGroupList(Array groupList */

    /**
    *  Allow the calling dialog to define the list of information
    *  items that should appear in the list.
    * @param aList an Array of attributes to be displayed in the list box.
    */
    public void setItemList(Array aList) {
        // Function trace
        Function f = unit.entry( entryOf.Public, "setItemList(Array)");
        // The array is used for one group selection only. setupItemList shows it for the next
        // selected group, then clears it and drops the reference, so later selections fetch each
        // group's attributes again.
        this.itemList=aList;
        f.exit();
    }

    /**
    *  Allow the calling dialog to add to the list of groups that should appear in the list.
    * @param groupList an Array of group name strings or group list items.
    */
    public void addToGroupList(Array groupList) {
        // Function trace
        Function f = unit.entry( entryOf.Public, "addToGroupList(Array)");

        if (groupList != null) {

            // Create each constraint (grpName) and place model (items) in list box
            Enumeration enumeration = groupList.elements();
            while( enumeration.hasMoreElements() ) {
                Object nextObj  = enumeration.nextElement();

                // Non-String entries are added unchanged and must be GroupListItems, since
                // setupItemList casts every row to that type.
                if (nextObj instanceof String)
                    groups.addElement( new GroupListItem(this,(String)nextObj) );
                else
                    groups.addElement( nextObj );
            }

            // The whole list is re-sorted by displayed description, and rows with equal
            // descriptions are merged.
            Array gritems = new Array(groups.toArray());
            sortList(gritems, null);
            groups.removeAllElements();
            Enumeration ge = gritems.elements();
            while(ge.hasMoreElements()) {
                Object ngi = ge.nextElement();
                groups.addElement(ngi);
            }

            if (groupConstraint == null )
                attributeGroups.setSelectedIndex(0);
            else
                attributeGroups.setSelectedValue(new GroupListItem(this,groupConstraint),true);
            attributeGroups.ensureIndexIsVisible(attributeGroups.getSelectedIndex());
        }
        f.exit();

    } /* end public void addToGroupList(Array groupList */


    /**
     * Sets the array of supported attribute types.
     */
    public final void setSupportedTypesList(String[] types) {

        supportedTypes = types;
    }

    /**
     * Sets whether the attributes group should include
     *  informational attributes.
     *
     * @param incl true if informational attributes should be included
     */
    public final void setIncludeInformational(boolean incl) {

        includeInformational = incl;
    }

    /**
     * Sets the list of pre-selected attributes for the dialog
     * @param selected an Array of Pairs identifying the pre-selected attributes
     */
    public void setPreselects(Array selected) {
        // A null or empty argument leaves no preselects. Duplicate pairs are kept once.
        if (preselects == null)
            preselects = new Array();
        else
            preselects.clear();

        if (selected != null && selected.size() > 0) {
            Enumeration enumeration = selected.elements();
            while(enumeration.hasMoreElements()) {
                Pair p = (Pair) enumeration.nextElement();
                if (!preselects.contains(p))
                    preselects.add(p);
            }
        }
    }


    /* returns display name of this group */
    public String getDisplayName( String constraint ) {

        // Returns the constraint itself if the lookup throws, or if the first attribute has no
        // "-16000" label. Returns null when the lookup succeeds but the group has no attributes.
        String grpLabel    = null;
        Array tmpAttrs = null;

        try {
            tmpAttrs = Attribute.getAttributesInGroup( application, constraint );
        }
        catch (Exception e) {
            grpLabel = constraint;
        }

        if ( tmpAttrs != null && tmpAttrs.size() > 0 ) {

            Attribute attr = (Attribute) tmpAttrs.front();
            grpLabel = (String) attr.getProperty("-16000");
            if ( grpLabel == null ) {

                grpLabel = constraint;
            }
        }
        return grpLabel;
    }

    /**
     * Interface for the listener
     *
     *
     * @param ae  ActionEvent object
     *
     */
    public void actionPerformed(ActionEvent ae) {

        int nItems = attributeItems.getModel().getSize();

        if (ae.getSource() == selectAll) {
            selectAllInProgress = true;
            // Select All is capped at the limit. Example: 30 items with a limit of 10 selects rows
            // 0 through 9.
            if ((numItemsSelectable > 0) && (nItems > numItemsSelectable))
                nItems = numItemsSelectable;
            attributeItems.setSelectionInterval(0, nItems-1);
        }
        else
            attributeItems.removeSelectionInterval(0, nItems-1);
    }

    /**
     * Called when the user OKs the dialog.
     *
     * @param editEvent EditEvent object
     *
     */
    public void editOK( EditEvent editEvent ) {

        // Function trace
        Function f = unit.entry ( entryOf.Public
                                , "editOK(EditEvent)");

        Object[] selections = attributeItems.getSelectedValues();
        int num = selections.length;
        // With nothing selected, the dialog stays open and no result is recorded.
        if (num > 0) {
          setVisible(false);
          // transfer the accepted results
          for (int i=0; i<num; i++) {
            if (selections[i] instanceof ItemListElement) {
              ItemListElement item = (ItemListElement) selections[i];
              Attribute attr = item.getAttribute();
              selectedAttributes.addElement(attr);
              // remove this item from the list so it cant be selected twice
              items.removeElement(selections[i]);
            }
          }

          end();
        }

        f.exit();

    } /* end public void editOK( EditEvent editEvent ) { */


    /**
     * Called when the user clicks the Cancel button.
     *
     * @param editEvent EditEvent object
     *
     */
    public void editCancel( EditEvent editEvent ) {

        // Function trace
        Function f = unit.entry ( entryOf.Public
                                , "editCancel(EditEvent)");

        // A null result tells the caller the dialog was cancelled.
        selectedAttributes = null;
        end();

        f.exit();

    } /* end public void editCancel( EditEvent editEvent ) { */


    /**
     * Called when the user clicks the Help button.
     *
     * @param editEvent EditEvent object
     *
     */
    public void editHelp( EditEvent editEvent ) {

        // Function trace
        Function f = unit.entry ( entryOf.Public
                                , "editHelp(EditEvent)");

        HelpManager.loadTopic("kfw.dialog.selectattributes", null);

        f.exit();

    } /* end public void editHelp( EditEvent editEvent ) */

    /**
     * Call this method after OK or cancel is selected.
     *
     */
    public final Vector getSelectedAttributes() {

        // Returns null after Cancel, otherwise the attributes accepted by OK in selection order.
        return selectedAttributes;
    }


    /**
     * This is called by the Context Window Manager.  Re-implemented
     * from PBased to save and restore information about the functionality
     * of AttributeGroups.
     *
     * @return  PBased object containing context information
     */
    public PBased context() {

        PropertySet context = new PropertySet();
        context.putProperty( "PropertySet", groups );
        context.putProperty( "CONTEXT", attributeGroups.getSelectedIndex() );
        context.putProperty( "PBasedList", items );
        context.putProperty( "-1020", application );

        return context;

    } /* end public PBased context() */


    /**
     * This is called by the Context Window Manager.  Re-implemented
     * from PBased to restore the saved group and item lists.
     *
     * @param retained  PBased object
     */
    public void setContext( PBased retained ) {

        // Makes the next group selection event skip reloading, so the restored item list is not
        // replaced by a fresh lookup.
        ignoreSelection = true;
        groups = (DefaultListModel) retained.getProperty( "PropertySet" );
        attributeGroups.setModel(groups);
        items = (DefaultListModel) retained.getProperty( "PBasedList" );
        attributeItems.setModel(items);

        application = (String)retained.getProperty( "-1020" );
        // Read back as an Integer because context() stores the selected index under "CONTEXT".
        int selected = ( (Integer) retained.getProperty( "CONTEXT" ) ).intValue();
        attributeGroups.setSelectedIndex(selected);
        attributeGroups.ensureIndexIsVisible(selected);

    } /* end public void setContext( PBased retained ) { */

    /**
     * Disposes of the AttributeSelectionDialog.
     *
     */
    public void cleanup() {

        // Function trace
        Function f = unit.entry ( entryOf.Public
                                , "cleanup()");

        // Listeners are removed and the buttons dropped. setNumberSelectable and setAllSelectable
        // check selectAll for null for this reason.
        if (selectAll != null) {
            selectAll.removeActionListener(this);
            selectAll = null;
        }
        if (deselectAll != null) {
            deselectAll.removeActionListener(this);
            deselectAll = null;
        }

        if ( getComponent() != null ) {

            setVisible( false );
            close();
            super.cleanup();
        }

        f.exit();

    } /* end public void cleanup() { */

    /**
     * Finalizes this instance
     *
     */
    public void finalize() {
        selectedAttributes = null;
        items.removeAllElements();
        groups.removeAllElements();
        if (preselects != null) {
            preselects.clear();
            preselects = null;
        }
        attributeGroups = null;
        attributeItems = null;
        items = null;
        groups = null;
        myComponent = null;
        supportedTypes = null;
        validator = null;

        try {
            super.finalize();
        } catch (Throwable t) { ; }

    } /* end public void finalize() { */


    /**
     * Lays out client pane.
     *
     * @see DialogAdapter#getClientPane
     */
    private void layoutClientPane() {

        // Function trace
        Function f = unit.entry ( entryOf.Private
                                , "layoutClientPane()");

        Font font = new Font( bundle.getString("font0001"), Font.PLAIN, 12 );
        JPanel clientPane = getClientPane();
        clientPane.setLayout(new GridBagLayout());
        clientPane.setBorder(BorderFactory.createEmptyBorder());

        GridBagConstraints constraints = new GridBagConstraints();

        constraints.fill      = GridBagConstraints.BOTH;
        constraints.weightx   = 0.0;
        constraints.weighty   = 0.0;
        // RELATIVE columns on row 0 place the group pane and the item pane side by side. Rows 1
        // and 2 span both columns.
        constraints.gridx     = GridBagConstraints.RELATIVE;
        constraints.gridy     = 0;
        constraints.anchor    = GridBagConstraints.NORTH;
        constraints.insets    =  new Insets(0, 4, 4, 4);

        Dimension listSize = new Dimension( 240, 202 );

        JPanel attributeGroupsPane = new JPanel( new BorderLayout() );
        attributeGroupsPane.setBorder(BorderFactory.createTitledBorder(
                                           BorderFactory.createEtchedBorder(),
                                           ResString.getString("ATTRGROUP"),
                                           TitledBorder.LEFT,
                                           TitledBorder.DEFAULT_POSITION,
                                           font,
                                           Colors.borderTextForeground()
                     ));

        attributeGroups = new JList(groups);
        JScrollPane attributeGroupsScrollPane = new JScrollPane( attributeGroups );
        attributeGroupsScrollPane.setBorder( BorderFactory.createEmptyBorder() );
        attributeGroupsScrollPane.setMinimumSize( listSize );
        attributeGroupsScrollPane.setPreferredSize( listSize );
        attributeGroupsPane.add( attributeGroupsScrollPane, "Center" );
        attributeGroups.setName("ATTRGROUP");
        attributeGroups.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        attributeGroups.addListSelectionListener(
                new ListSelectionListener() {
                        public void valueChanged (ListSelectionEvent e) {
                            // Repaints at once so the new highlight shows before the possibly slow
                            // item lookup in setupItemList.
                            Object invoker = e.getSource();
                            if (invoker instanceof JComponent) {
                                ((JComponent)invoker).paintImmediately(
                                    ((JComponent)invoker).getVisibleRect());
                            }
                            setupItemList();
                        }
                });


        JPanel attributeItemsPane = new JPanel( new BorderLayout() );
        attributeItemsPane.setBorder(BorderFactory.createTitledBorder(
                                           BorderFactory.createEtchedBorder(),
                                           ResString.getString("ATTRITEM"),
                                           TitledBorder.LEFT,
                                           TitledBorder.DEFAULT_POSITION,
                                           font,
                                           Colors.borderTextForeground()
                     ));

        attributeItems = new JList(items);
        myCellRenderer = new InUseAttributeRenderer( this );
        attributeItems.setCellRenderer( myCellRenderer );
        JScrollPane itemsScrollPane = new JScrollPane( attributeItems );

        itemsScrollPane.setBorder( BorderFactory.createEmptyBorder() );
        itemsScrollPane.setMinimumSize( listSize );
        itemsScrollPane.setPreferredSize( listSize );
        attributeItemsPane.add( itemsScrollPane, "Center" );
        attributeItems.setName("ATTRITEM");
        attributeItems.setSelectionMode(  ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        attributeItems.addListSelectionListener(
                new ListSelectionListener() {
                        public void valueChanged (ListSelectionEvent e) {
                            Object invoker = e.getSource();
                            if (invoker instanceof JComponent) {
                                ((JComponent)invoker).paintImmediately(
                                    ((JComponent)invoker).getVisibleRect());
                            }

                            int index = attributeItems.getSelectedIndex();
                            // OK is enabled exactly while at least one item row is selected.
                            OKButton.setEnabled(index >= 0);
                            if (index >= 0 && (! selectAllInProgress)) {
                               // This cast relies on the list being disabled whenever it holds the
                               // message string.
                               Attribute attr = ((ItemListElement)(items.getElementAt(index))).getAttribute();
                               String started = (String)attr.getProperty("-1020");
                               String group = (String)attr.getProperty("-16004");

                               String hs = HelpManager.attributeHelpString(group, started);
                               if (hs == null || hs.length() == 0) {
                                   hs = (String)attr.getProperty("-16016B");
                               }

                               attributeHelpText.setText(hs);
                            }

                            if (invoker instanceof JList && numItemsSelectable >= 0) {
                                JList l = ((JList)invoker);
                                int[] indexes = l.getSelectedIndices();
                                int len = indexes.length;
                                // Selections beyond the limit are dropped from the highest index
                                // down. Example: limit 3 with rows 0, 2, 5 and 7 selected
                                // deselects 7 and then 5. Each removal fires this listener again,
                                // this time with no excess. A limit of 0 drops every selection.
                                if (len > numItemsSelectable) {
                                    for (int i = len -1; i > (numItemsSelectable -1); i--) {
                                        l.removeSelectionInterval(indexes[i], indexes[i]);
                                    }
                                }
                            }

                            selectAllInProgress = false;
                        }
                });


        JPanel buttonsPane = new JPanel();

        // The run of spaces gives the label an initial preferred width before any limit message is
        // set.
        messageArea = new JLabel("                                         ");
        messageArea.setAlignmentX(JLabel.LEFT_ALIGNMENT);
        buttonsPane.setLayout(new BoxLayout(buttonsPane, BoxLayout.X_AXIS));
        selectAll = new JButton(bundle.getString("KFW0052")/*"Select All"*/);
        selectAll.setMinimumSize(selectAll.getPreferredSize());
        selectAll.setSize(selectAll.getPreferredSize());
        selectAll.addActionListener(this);
        deselectAll = new JButton(bundle.getString("KFW0053")/*"Deselect All"*/);
        deselectAll.setMinimumSize(deselectAll.getPreferredSize());
        deselectAll.setSize(deselectAll.getPreferredSize());
        deselectAll.addActionListener(this);
        buttonsPane.add(Box.createHorizontalStrut(4));
        buttonsPane.add(messageArea);
        buttonsPane.add(Box.createHorizontalGlue());
        buttonsPane.add(selectAll);
        buttonsPane.add(Box.createHorizontalStrut(4));
        buttonsPane.add(deselectAll);

        attributeHelpText = new JTextArea(" ");
        attributeHelpText.setLineWrap(true);
        attributeHelpText.setWrapStyleWord(true);
        attributeHelpText.setBackground( Colors.dialogBackground() );
        attributeHelpText.setEditable(false);
        attributeHelpText.setRows(6);
        Dimension helpSize = attributeHelpText.getPreferredScrollableViewportSize();
        attributeHelpText.setMinimumSize(helpSize);
        attributeHelpText.setSize(helpSize);

        // Help Header
        JPanel helpPanel = new JPanel(new BorderLayout());
        helpPanel.setBorder(BorderFactory.createTitledBorder(
                    BorderFactory.createEtchedBorder(),
                    ResString.getString("DESCRIPTION"),
                    TitledBorder.LEFT,
                    TitledBorder.DEFAULT_POSITION,
                    font,
                    Colors.borderTextForeground()));

        // Attribute Text
        JScrollPane atxtScrollPane = new JScrollPane( attributeHelpText );
        atxtScrollPane.setBorder(BorderFactory.createEmptyBorder());
        helpPanel.add(atxtScrollPane, "North");

        clientPane.add(attributeGroupsPane, constraints);
        clientPane.add(attributeItemsPane, constraints);

        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth=2;
        clientPane.add( buttonsPane, constraints);

        constraints.gridx = 0;
        constraints.gridy = 2;
        clientPane.add(helpPanel, constraints);

        f.exit();

    } /* end private void layoutClientPane() { */


    /**
     * Sets up information displayed in the current item list.
     *
     */
    private void setupItemList() {
        // Function trace
        Function f = unit.entry ( entryOf.Private
                                , "setupItemList()");

        // The flag set by setContext suppresses exactly one reload, then resets below.
        if (! ignoreSelection) {
            items.removeAllElements();
            int selected = attributeGroups.getSelectedIndex();
            if (selected >= 0) {
                // Group items hold the group name first and the description second. Only the name
                // is used to fetch attributes; the description is only what the list shows.
                selectedGroup = (String)((GroupListItem)groups.getElementAt(selected)).first;

                String grpHelpString = null;
                if ( itemList == null ) {

                    UIFeedbackMgr.setForegroundBusy(myComponent,true);
                    try {
                        itemList = Attribute.getAttributesInGroup(application, selectedGroup, includeInformational);
                    }
                    catch (FailedOperationException e) {
                        // Do nothing.
                    }
                    finally {

                        UIFeedbackMgr.setForegroundBusy(myComponent,false);
                    }
                }

                if (itemList != null) {
                    // Sort the attribute items according to their short names
                    sortList(itemList, new AttributeItemLessString());
                    Enumeration attrs = itemList.elements();
                    while (attrs.hasMoreElements()) {
                            Attribute attr = (Attribute)attrs.nextElement();
                            // The group description text is taken from the first attribute only.
                            if ( grpHelpString == null ) {

                            String appl    = (String)attr.getProperty("-1020");
                            String cat     = (String)attr.getProperty("-16004");
                                grpHelpString = HelpManager.groupHelpString( cat, appl );
                                if (grpHelpString == null || grpHelpString.length() == 0) {
                                    grpHelpString = (String)attr.getProperty("-16016C");
                                }

                                attributeHelpText.setText(grpHelpString);
                            }

                            boolean displayAttr = true;
                            if (attr.isVisible()) {

                                // Ensure type can be rended by application
                                String appl = (String)attr.getProperty("-1020");
                                // The type filter applies only when a non-empty type list was
                                // given; the validator, if set, runs after it. Attributes that are
                                // not visible are never listed.
                                if ( supportedTypes != null && supportedTypes.length > 0 )
                                    displayAttr = attr.isSupportedType(supportedTypes);

                                if ( displayAttr && validator != null )
                                    displayAttr = validator.isValidAttribute(attr);

                                if (displayAttr)
                                    items.addElement(new ItemListElement(attr));
                            }
                            // If every attribute is filtered out, the list stays empty and keeps
                            // its previous enabled state.
                            if (items.getSize() > 0)
                                attributeItems.setEnabled(true);
                    } // end while (attrs.hasMoreElements()) {
                } /* end if (itemList != null) { */
                else {
                        // The list is disabled while it holds this message string. The item
                        // listener and editOK depend on that, since they expect ItemListElement
                        // rows.
                        String msg = ResString.getString("ATTR_EMPTYITEM_TXT");
                        items.addElement(msg);
                        attributeItems.setEnabled(false);
                }
            } /* end if (selected >= 0) { */
            // This clears the caller's array from setItemList as well as any fetched list. The
            // next group selection therefore always starts a fresh lookup.
            if (itemList != null) {
                itemList.clear();
                itemList = null;
            }
        } /* end if (! ignoreSelection) { */
        else
            ignoreSelection = false;

        f.exit();

    } /* end private void setupItemList() { */


    /**
     * Sorts the given sequence in place, using the given predicate or
     * LessString if none is given.  Elements the predicate orders as equal
     * are kept only once.
     *
     * @param list JGL Sequence to sort
     * @param cmp  JGL BinaryPredicate containing method to compare objects
     */
    private void sortList(Sequence list, BinaryPredicate cmp)
    {
        // Function trace
        Function f = unit.entry ( entryOf.Private
                                , "sortList(Sequence,BinaryPredicate)");

        if (cmp == null)
        {
            cmp = new LessString();
        }

        // OrderedSet keeps one element per equivalence: two elements are equal when neither orders
        // before the other. Example with LessString: ["b", "a", "b"] becomes ["a", "b"].
        OrderedSet tmpList = new OrderedSet(cmp);

        Enumeration attrs = list.elements();
        while (attrs.hasMoreElements()) {
            tmpList.add(attrs.nextElement());
        }

        list.clear();
        Enumeration tmpAttrs = tmpList.elements();
        while (tmpAttrs.hasMoreElements())
            list.pushBack(tmpAttrs.nextElement());

        f.exit();

    } /* end private void sortList(Sequence list, BinaryPredicate cmp) { */

    class AttributeItemLessString implements BinaryPredicate
    {
       public boolean execute(Object lhs, Object rhs)
        {
            String a = (String)((Attribute)lhs).getProperty("-1022");
            String b = (String)((Attribute)rhs).getProperty("-1022");
            // Both attributes must carry a non-null String under "-1022". The comparison ignores
            // case, so names that differ only in case collapse to one item when sorted.
            boolean ans = a.compareToIgnoreCase(b) < 0;
           return ans;
        }
    }


    // Renders pre-selected attributes in blue
    static class InUseAttributeRenderer extends DefaultListCellRenderer {

        private final AttributeSelectionDialog groupPane;

        InUseAttributeRenderer( AttributeSelectionDialog pane )
        {
            groupPane = pane;
        }

        public Component getListCellRendererComponent( JList list, Object value, int index,
                                                       boolean isSelected, boolean cellHasFocus)
        {
            Component component = super.getListCellRendererComponent(list, value, index,
                                                isSelected, cellHasFocus);

            if (component instanceof JLabel && value instanceof ItemListElement)
            {
                ItemListElement ile = (ItemListElement)value;
                Attribute attr = ile.getAttribute();
                String id = (String) attr.getProperty("-16009");
                String appl = (String) attr.getProperty("-16000");
                // Preselects match only Pairs ordered like this one: the "-16000" property first,
                // the "-16009" property second.
                Pair p = new Pair(appl, id);
                if (groupPane.preselects != null && groupPane.preselects.contains(p))
                {
                    ((JLabel)component).setForeground(Color.blue);
                } else
                {
                    ((JLabel)component).setForeground(Color.black);
                }

                // The selection colors override the preselect color so selected rows stay
                // readable.
                if (isSelected)
                {
                    component.setForeground(list.getSelectionForeground());
                    component.setBackground(list.getSelectionBackground());
                }
            }
                return component;
        } /* end public Component getListCellRendererComponent( JList list, Object value, int index */


    } /* end static class InUseAttributeRenderer extends DefaultListCellRenderer { */


} /* end public class AttributeSelectionDialog extends DialogAdapter */
