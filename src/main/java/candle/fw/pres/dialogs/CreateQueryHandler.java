/*
 * Panel handler for the query-creation panel. Once the panel is built it fetches component
 * references, fills the category chooser from AGENT nodes of QuerySelectionDialog's tree, fills
 * the data-source table from a REPORT request, and wires listeners. Two static fields share state
 * with CreateQueryDialog: temp maps each category's display text to its key for lookUpAffinity,
 * and parms holds the selected data source built in getData for getSelectedDataSource. Because
 * both are static, the most recent handler's values are the ones seen, and cleanup clears them.
 * Selecting a table row sets the SQL check box from that row's type column.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedTree;
import candle.fw.model.PropertySet;
import candle.fw.model.RequestFactory;
import candle.fw.pres.ResString;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.fw.util.FailedOperationException;
import candle.kjr.panel.CPanel;
import candle.kjr.panel.CPanelBaseHandler;
import candle.kjr.panel.CPanelDialog;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Sequence;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class CreateQueryHandler extends CPanelBaseHandler implements KfwIds {

    private static Unit unit = new Unit("CreateQueryHandler", "candle.fw.pres.dialogs", "1.2");

    /**
     * Ids accepted by setFocus; any other value leaves focus unchanged.
     */
    public static final int QUERYNAME_FIELD    = 0;
    public static final int QUERYDESCRIPTION_FIELD  = 1;


    private CPanel cPanel = null;
    private Bundle bundle;
    private JPanel rootPanel;
    private PBasedPanelDataPool thePool;
    /**
     * Rebuilt on each getData call and read statically by CreateQueryDialog.editOK; null before
     * the first getData and after cleanup.
     */
    private static PropertySet parms = null;
    /**
     * Display-text-to-key map for categories, rebuilt in afterPanelBuilt and read by
     * lookUpAffinity.
     */
    private static PBasedModel temp = null;
    private JLabel nameLabel = null;
    private JLabel descriptionLabel = null;
    private JTextField nameField = null;
    private JTextField descriptionField = null;
    private JComboBox categoryChooser = null;
    private JButton newCategoryButton = null;
    private JScrollPane scroller = null;
    private JTable dataSourcesTable = null;
    private JCheckBox sqlCheckBox = null;
    private ItemListener categoryListener = null;
    private ActionListener categoryButtonListener = null;
    private ItemListener sqlBoxListener = null;
    /**
     * Plain 12-point font named by the bundle, shared by the table cells and the header labels.
     */
    private Font tableFont;

    public CreateQueryHandler()
    {
        bundle = KfwBundle.getBundle();
        tableFont = new Font(bundle.getString("font0001"), Font.PLAIN, 12);

    }

    public void beforePanelBuilt(CPanelDialog frame)
    {
        super.beforePanelBuilt(frame);
    }

    /**
     * Runs once the panel components exist; each cast below assumes the panel defines a component
     * of that name and type.
     */
    public void afterPanelBuilt()
    {
        Function f = unit.entry(entryOf.Public, "afterPanelBuilt()");
        super.afterPanelBuilt();
        cPanel = tPanel();
        rootPanel = (JPanel)cPanel.getComponent("Root");
        nameLabel = (JLabel)cPanel.getComponent("Name_Label");
        descriptionLabel = (JLabel)cPanel.getComponent("Description_Label");
        nameField = (JTextField)cPanel.getComponent("Name_Field");
        descriptionField = (JTextField)cPanel.getComponent("Description_Field");
        descriptionField.setAutoscrolls(true);
        categoryChooser = (JComboBox)cPanel.getComponent("Category_Chooser");
        newCategoryButton = (JButton)cPanel.getComponent("New_Category_Button");
        scroller = (JScrollPane)cPanel.getComponent("Scroller");
        dataSourcesTable = (JTable)cPanel.getComponent("Data_Sources_Table");
        sqlCheckBox = (JCheckBox)cPanel.getComponent("SQL_Check_Box");

        categoryListener = new ItemListener()
        {
            public void itemStateChanged(ItemEvent ie)
            {
                String selectedItem = (String)categoryChooser.getSelectedItem();

                return;

            }
        };

        PBasedTree theModel = QuerySelectionDialog.getTreeModel();
        // A fresh map on each build, so categories from an earlier handler are not carried over.
        temp = new PBasedModel();

        if(theModel != null)
        {
            Enumeration e = theModel.elements();

            if(e != null)
            {
                while(e.hasMoreElements())
                {
                    PBased node = (PBased)e.nextElement();

                    String myType = (String)node.getProperty("-1021");

                    // Only AGENT nodes become categories; nodes with no type property are skipped.
                    if(myType != null && myType.equals("AGENT"))
                    {
                        categoryChooser.addItem((String)node.getProperty("-1022"));

                        /*
                         * Create temporary storage to hold the key, value of the affinity Name attribute (i.e. the product
                         * code shortname, and the I18N equivalent for UI use. The name attribute is used to display the
                         * value in a JCombo and the key is used to retrieve the actual affinity from the server.
                         */
                        temp.putProperty((String)node.getProperty("-1022"), (String)node.getProperty("-1020"));
                    }
                }
            }
        }

        // The chooser shows three entries before scrolling; its listener is added only after
        // filling, so the additions above send it no events.
        categoryChooser.setMaximumRowCount(3);
        categoryChooser.addItemListener(categoryListener);

        categoryButtonListener = new ActionListener(){
            public void actionPerformed(ActionEvent ae)
            {
                newCategoryName();
            }
        };
        newCategoryButton.addActionListener(categoryButtonListener);
        newCategoryButton.setEnabled(false);

        // Three columns, type, name and description, matching the three properties copied into
        // each row below.
        String[] columnNames = new String[]{bundle.getString("KFWf002"),
                bundle.getString("KFWf003"),
                ResString.getString("DESCRIPTION")};

        dataSourcesTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        dataSourcesTable.setRowSelectionAllowed(true);
        // Starts with zero rows; CustomTableModel makes every cell read-only.
        dataSourcesTable.setModel(new CustomTableModel(this, columnNames, 0));

        dataSourcesTable.setFont(tableFont);
        JTableHeader tableHeader = dataSourcesTable.getTableHeader();
        tableHeader.setFont(tableFont);
        tableHeader.setReorderingAllowed(false);

        DefaultTableModel tableModel = (DefaultTableModel)dataSourcesTable.getModel();
        // One array is reused for every row; DefaultTableModel.addRow copies its elements into a
        // new row vector, so later rows do not overwrite earlier ones.
        Object[] rowData = new Object[3];

        // getDataSources throws FailedOperationException when the request fails, which ends
        // afterPanelBuilt before the SQL box listener is added.
        Sequence table = getDataSources(rootPanel);
        if(table != null)
        {
            Enumeration enume = table.elements();

            if(enume != null)
            {
                while(enume.hasMoreElements())
                {
                    PBased temp = (PBased)enume.nextElement();
                    rowData[0] = (String)temp.getProperty("-2507");
                    rowData[1] = (String)temp.getProperty("-1022");
                    rowData[2] = (String)temp.getProperty("-1023");
                    tableModel.addRow(rowData);
                }
            }

            TableColumnModel colModel = dataSourcesTable.getColumnModel();

            HeaderRenderer headerRenderer = new HeaderRenderer();
            // One renderer instance serves every header column.
            for(int i = 0; i < colModel.getColumnCount(); i++)
                colModel.getColumn(i).setHeaderRenderer(headerRenderer);

            // The first row is selected before the selection listener is attached, so the SQL
            // check box keeps its initial state until the user picks a row.
            dataSourcesTable.getSelectionModel().setSelectionInterval(0,0);
            dataSourcesTable.setModel(tableModel);

            dataSourcesTable.getSelectionModel().addListSelectionListener(
                    new ListSelectionListener(){
                public void valueChanged(ListSelectionEvent lse)
                {
                    int selectedRow = dataSourcesTable.getSelectedRow();
                    // A negative row means the selection was cleared.
                    if (selectedRow < 0)
                        return;
                    String selectedValue = (String)dataSourcesTable.getModel().getValueAt(selectedRow, 0);
                    // A row whose type differs from the KFWhc010 string forces the SQL box on and
                    // locks it; a row of that type clears the box and lets the user choose.
                    if(!(selectedValue.equals(bundle.getString("KFWhc010"))))
                    {
                        sqlCheckBox.setSelected(true);
                        sqlCheckBox.setEnabled(false);
                    }
                    else
                    {
                        sqlCheckBox.setSelected(false);
                        sqlCheckBox.setEnabled(true);
                    }

                }
            }
            );
        }

        sqlBoxListener = new ItemListener(){
            public void itemStateChanged(ItemEvent ae)
            {

            }
        };

        sqlCheckBox.addItemListener(sqlBoxListener);

        cPanel.invalidate();
        cPanel.validate();
        cPanel.repaint();

        f.exit();
    }

    /**
     * Issues a REPORT request and returns its result as a Sequence, showing background-busy
     * feedback on comp while it runs. Any exception is traced and rethrown as
     * FailedOperationException, and the finally block clears the busy state on both paths.
     */
    static Sequence getDataSources(Component comp)
    {Function f = unit.entry(entryOf.Private, "getDataSources( Component)");
        Sequence result = null;
        try
        {PBasedRequest request = RequestFactory.makeRequest("REPORT", 0, "-2504", "");

            UIFeedbackMgr.setBackgroundBusy(comp, true, true, true);
            request.execute();
            result = (Sequence)request.getResult();
        }
        catch(Exception exc)
        {
            if(f.isTracing(classOf.Error))
                f.print("EXCEPTION: " + exc.toString());
            throw new FailedOperationException();
        }
        finally
        {
            UIFeedbackMgr.setBackgroundBusy(comp, false, true, false);
        }

        return((Sequence)f.exitFunction(result));
    }

    static private class CustomTableModel extends javax.swing.table.DefaultTableModel
    {
        private final CreateQueryHandler owner;

        public CustomTableModel(CreateQueryHandler owner, String[] columnNames, int m)
        {
            super(columnNames, m);
            this.owner = owner;
        }

        /**
         * Returning false for every cell keeps the table read-only, so clicks only select rows.
         */
        public boolean isCellEditable( int r, int c )
        {
            return false;
        }
    }

    /**
     * Adds and selects the typed name; cancelling (null) or an empty entry changes nothing. The
     * name is not added to temp, so lookUpAffinity returns null for it.
     */
    public void newCategoryName()
    {Function f = unit.entry(entryOf.Public, "newCategoryName()");

        String newName = JOptionPane.showInputDialog(null, bundle.getString("KFWf003"), bundle.getString("KFWc0096"), JOptionPane.QUESTION_MESSAGE);

        if((newName != null) && (newName.length() > 0))
        {
            categoryChooser.addItem(newName);
            categoryChooser.setSelectedItem(newName);
        }
        f.exit();
    }

    public void setData(Object data)
    {Function f = unit.entry(entryOf.Public, "setData(Object)");
        // Data of any other type is ignored and is not passed to the base class.
        if(data instanceof PBasedPanelDataPool)
        {
            thePool = (PBasedPanelDataPool)data;
            super.setData(data);
        }
        f.exit();
    }

    public void getData()
    {Function f = unit.entry(entryOf.Public, "getData()");
        super.getData();

        // A new set on each call, so an earlier selection never lingers; it stays empty when no
        // valid row is selected.
        parms = new PropertySet();

        int selectedRow = dataSourcesTable.getSelectedRow();
        // Guards against -1 (no selection) and a row index past the model's end. Example: with 3
        // rows, selectedRow 2 is valid and 3 is not.
        boolean validRow = (selectedRow >= 0) && (selectedRow < dataSourcesTable.getModel().getRowCount());
        String dataSourceType = validRow ? (String)dataSourcesTable.getModel().getValueAt(selectedRow, 0) : null;
        String dataSource = validRow ? (String)dataSourcesTable.getModel().getValueAt(selectedRow, 1) : null;
        if((dataSourceType != null) && (dataSource != null))
        {
            parms.putProperty("-2507", dataSourceType);
            parms.putProperty("-1022", dataSource);
        }

        f.exit();
    }

    public static PropertySet getSelectedDataSource()
    {
        return parms;
    }

    public static String lookUpAffinity(String name)
    {Function f = unit.entry(entryOf.Public, "lookUpAffinity(String)");
        // Reads the static map filled in afterPanelBuilt, so it reflects the most recently built
        // handler.
        return((String)f.exitFunction((String)temp.getProperty(name)));
    }

    public void setFocus(int componentId)
    {JComponent component = null;

        switch (componentId) {

            case QUERYNAME_FIELD:
                component = nameField;
                break;

            case QUERYDESCRIPTION_FIELD:
                component = descriptionField;
                break;

            default:
                break;

        }

        if(component != null)
            component.requestFocus();

        return;

    }

    /**
     * Detaches the category, button and SQL box listeners before dropping component references. It
     * then clears the static parms and temp, so getSelectedDataSource returns null afterwards. The
     * base cleanup runs last.
     */
    public void cleanup()
    {Function f = unit.entry(entryOf.Public, "cleanup()");
        if(categoryListener != null)
        {
            categoryChooser.removeItemListener(categoryListener);
            categoryListener = null;
        }

        if(categoryButtonListener != null)
        {
            newCategoryButton.removeActionListener(categoryButtonListener);
            categoryButtonListener = null;
        }

        if(sqlBoxListener != null)
        {
            sqlCheckBox.removeItemListener(sqlBoxListener);
            sqlBoxListener = null;
        }

        cPanel.cleanup();
        cPanel = null;
        thePool = null;
        parms = null;
        temp = null;
        bundle = null;
        rootPanel = null;
        nameLabel = null;
        descriptionLabel = null;
        nameField = null;
        descriptionField = null;
        categoryChooser = null;
        newCategoryButton = null;
        scroller = null;
        dataSourcesTable = null;
        sqlCheckBox = null;
        tableFont = null;

        super.cleanup();
        f.exit();

    }

    /**
     * Builds a new centred label with the table font and a raised bevel border for each header
     * cell; value must not be null, since toString is called on it.
     */
    private class HeaderRenderer implements TableCellRenderer
    {
        public java.awt.Component getTableCellRendererComponent(JTable table,
                                                                Object value,
                                                                boolean isSelected,
                                                                boolean hasFocus,
                                                                int row,
                                                                int col)
        {
            JLabel label = new JLabel(value.toString());
            label.setFont(tableFont);
            label.setBorder(BorderFactory.createRaisedBevelBorder());
            label.setHorizontalAlignment(JLabel.CENTER);
            label.setVerticalAlignment(JLabel.CENTER);
            return label;
        }
    }

}
