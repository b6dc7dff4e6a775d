/*
 * Builds and decorates the column headers of a Swing table and of an optional second, locked
 * table, and offers a popup menu of column functions from the header. adjustColumnHeading gives
 * each column a MultiLabel header renderer, an identifier, a help tooltip and a width, using saved
 * widths when the adapter state holds them, and returns the cell alignment. adornColumnHeader
 * later reads that renderer back and fits a sort glyph, a threshold glyph or a column-function
 * glyph into it, widening or narrowing the column by the icon's width. A left click on the header
 * fills validFunctors and currentIndex and shows a menu, whose listener passes the chosen functor
 * to setFunction. cleanUpTable and cleanUpLockedTable take the columns and listeners back off both
 * tables.
 */
package candle.fw.pres.adapters;
import candle.fw.functions.AbstractFunctor;
import candle.fw.functions.FunctorMgr;
import candle.fw.functions.SituationFunctor;
import candle.fw.model.Attribute;
import candle.fw.model.PBased;
import candle.fw.model.PBasedTable;
import candle.fw.model.filters.SortFilter;
import candle.fw.pres.PresentationAdapter;
import candle.fw.pres.ResImage;
import candle.fw.pres.ResString;
import candle.kjr.help.HelpManager;
import candle.kjr.resource.Bundle;
import candle.kjr.swing.AugmentedImageIcon;
import candle.kjr.swing.MultiLabel;
import candle.kjr.swing.MultiLineToolTip;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Threshold;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Pair;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.ChangeListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The methods here cast every table header to ToolTipHeader and every header renderer to
 * MultiLabel, so the tables must be built with ToolTipHeader and their columns prepared by
 * adjustColumnHeading before they are adorned.
 */
public class TableAdapter extends PresentationAdapter implements GridCellEditor, ChangeListener {
    /**
     * Table header that keeps a reference to its adapter and supplies its own tooltip component.
     * Any table handed to this adapter must use it, because the header casts throw otherwise.
     */
    private static class ToolTipHeader extends JTableHeader {
        private final TableAdapter owner;

        public ToolTipHeader(TableAdapter adapter) {
            owner = adapter;
        }

        public ToolTipHeader(TableAdapter adapter, TableColumnModel colModel) {
            owner = adapter;
        }

        /**
         * JTableHeader takes its tooltip text from the renderer under the pointer, so help text
         * set on a MultiLabel in adjustColumnHeading is shown in this multi-line tip.
         */
        public JToolTip createToolTip() {
            JToolTip tip = new MultiLineToolTip(64);
            return tip;
        }
    }

    static Unit unit;

    private static final Bundle bundle;

    /**
     * When a column's most severe state equals this value, no threshold glyph is added to its
     * header.
     */
    private static final Threshold _nullThreshold;

    /**
     * The id of this filter names the sorted column. The literal "*THRESH*" stands in for
     * thresholdSortColumnId.
     */
    private SortFilter sortFilter;

    // * * * table header adornment
    // * * * Column Heading Members
    protected Object thresholdSortColumnId = null;
    /**
     * adornColumnHeader copies this image into a new icon for the sorted column. While it is null,
     * no sort glyph is drawn.
     */
    protected AugmentedImageIcon currentSortGlyph = null;

    protected MouseMotionListener sortMouseMotionListener;

    protected MouseListener columnFunctionsMouseListener;

    protected MouseMotionListener columnFunctionsMouseMotionListener;

    protected ColumnSizeListener columnChange;

    /**
     * Main table. The header mouse listeners, setFunction and getColumnName all work on it, and
     * most methods do nothing when it is null.
     */
    private JTable table;

    /**
     * Locked table, or null when there is none. Its headers are adorned and cleaned up alongside
     * the main table.
     */
    private JTable table2;

    private ColumnSizeChangeListener colSizeChangeListener = null;

    private LockedColumnSizeChangeListener lockedColumnSizeChangeListener = null;

    private LockedTableViewportSizer lockedTableViewportSizer = null;

    /**
     * This flag and rowSelectionAllowed decide which selection listeners cleanUpTable takes off
     * the header and the table.
     */
    private boolean columnSelectionAllowed;

    private boolean rowSelectionAllowed;

    private SelectionMouseListener selectMouseListener;

    ToolTipHeader tableHeader;

    /**
     * Glyph of the column last clicked, or the icon that setFunction last applied. setFunction
     * compares against it to toggle a function off.
     */
    private Image currentImage;

    /**
     * Rebuilt on each header click. A menu item's index points into this list, so the list must
     * stay unchanged between showing the menu and acting on a choice.
     */
    private Array validFunctors;

    /**
     * Model index of the column last clicked, or -1 when the click hit no column. The menu
     * listener applies the chosen function to this column.
     */
    private int currentIndex;

    private MouseListener tableHeaderMouseListener;

    private SelectionKeyListener selectKeyListener;

    private boolean isEditable;

    /**
     * Created and registered with the shared ToolTipManager only once, on the first Attribute
     * heading.
     */
    private JLabel tipLabel = null;

    /**
     * Adorns every column header of the main table, then every header of the locked table if one
     * exists. It attaches the column-function listeners only when supportsColumnFunctions is true.
     * Nothing happens while table is null.
     */
    protected void doColumnHeaderAdornment() {
        final Unit traceUnit = null;
        Function f = unit.entry(entryOf.Public, "doColumnHeaderAdornment()");

        if (this.table != null) {
            final int n = this.table.getColumnModel().getColumnCount();

            for (int i = 0; i < n; i++) {
                adornColumnHeader(this.table, i);
            }

            // check out if we have a locked table
            if (this.table2 != null) {
                final int n2 = this.table2.getColumnModel().getColumnCount();

                for (int j = 0; j < n2; j++) {
                    adornColumnHeader(this.table2, j);
                }
            }

            if (this.supportsColumnFunctions() == true) {
                this.attachColumnFunctionsListener();
            }
        }

        f.exit();
    }

    // get the columnHeader of index colIndex. Don't get the column header by
    // getHeaderValue
    // because this is by default not JComponent Object.
    void adornColumnHeader(JTable pTable, int colIndex) {
        final Unit traceUnit = null;

        // Builds the header icon for one column, with up to three layers in priority order. Any
        // exception is caught and traced instead of being thrown to the caller.
        Function f = unit.entry(entryOf.Public, "adornColumnHeader(JTable,int)");

        try {
            TableColumn tableColumn = pTable.getColumnModel().getColumn(colIndex);
            // Throws ClassCastException if the table header is not a ToolTipHeader. The catch
            // below traces that exception.
            ToolTipHeader columnHeaderJComponent = (ToolTipHeader) pTable.getTableHeader();
            // This is the renderer installed by adjustColumnHeading. When it is null, the column
            // is left unadorned.
            MultiLabel columnHeaderLabel = (MultiLabel) tableColumn.getHeaderRenderer();
            // The column index is passed as both of the first two bounds, so only this column is
            // examined.
            Threshold severestState = getMostSevereState(pTable, colIndex, colIndex, 0, -1);

            Object id = null;

            if (sortFilter != null) {
                id = sortFilter.getId();
            }

            // A sort on thresholds reports "*THRESH*", and the real column to mark is the one held
            // in thresholdSortColumnId.
            if (id != null && id.equals("*THRESH*")) {
                id = thresholdSortColumnId;
            }

            if (columnHeaderLabel != null) {
                AugmentedImageIcon aiconExisting = null;

                // the existing icon is taken off the header and its width
                // (icon plus gap) is taken off the column, so that the
                // new icon can be added below without throwing off the
                // column width.
                setIsSizing(true);

                int gap = columnHeaderLabel.getIconTextGap();
                aiconExisting = (AugmentedImageIcon) columnHeaderLabel.getIcon();

                if (aiconExisting != null) {
                    // For example, a 120-pixel column carrying a 16-pixel icon with a 4-pixel gap
                    // shrinks to 100 here. It grows back to 120 at the enlargement step if an icon
                    // of the same size is set again, so repeated adornment keeps the width stable.
                    int reducedWidth = tableColumn.getWidth() - (aiconExisting.getIconWidth() + gap);
                    tableColumn.setWidth(reducedWidth);
                    tableColumn.setPreferredWidth(reducedWidth);
                    aiconExisting = null;
                }

                // the sorted column shows the sort glyph
                if (id != null && (tableColumn.getIdentifier()).equals(id) && currentSortGlyph != null) {
                    // Only the column whose identifier, set in adjustColumnHeading, equals the
                    // sort id gets the sort glyph. The glyph image goes into a fresh icon, not
                    // into the shared currentSortGlyph.
                    aiconExisting = new AugmentedImageIcon(currentSortGlyph.getImage());
                }

                // A column with a threshold state uses the threshold image as its whole icon when
                // it has no sort glyph. Otherwise a glyph made from that image is overlaid on the
                // sort glyph.
                if (!severestState.equals(_nullThreshold)) {
                    Image thresholdGlyph = severestState.alternateImage();

                    if (aiconExisting == null) {
                        aiconExisting = new AugmentedImageIcon(thresholdGlyph);
                    } else {
                        Image decal = AugmentedImageIcon.createGlyph(severestState
                                .alternateImage(), 7,
                                -11);

                        aiconExisting.setGlyph(decal);
                    }

                    // The data "*THRESH*" marks icons that carry threshold information.
                    aiconExisting.setData(new String("*THRESH*"));
                }

                // a column function glyph replaces any other icon
                if (supportsColumnFunctions() == true) {
                    String colName = getColumnName(tableColumn.getModelIndex());
                    Image colGlyph = getHeaderGlyph(colName);

                    if (colGlyph != null) {
                        aiconExisting = new AugmentedImageIcon(getHeaderGlyph(colName));
                    }
                }

                // The column is widened by icon width plus gap, which undoes the earlier
                // reduction, and the text is placed to the right of the icon.
                if (aiconExisting != null) {
                    int enlargedWidth = tableColumn.getWidth()
                            + aiconExisting.getIconWidth() + gap;
                    tableColumn.setWidth(enlargedWidth);
                    tableColumn.setPreferredWidth(enlargedWidth);
                    columnHeaderLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
                }

                // A null icon here clears any adornment the header had before.
                columnHeaderLabel.setIcon(aiconExisting);
                setIsSizing(false);
            }
        } catch (Exception e) {
            if (f.isTracing(classOf.Error)) {
                f.print("EXCEPTION: Adorning Column Headers " + e.toString());
            }
        } finally {
            setIsSizing(false);
        }

        f.exit();
    }

    // override this to display your specific column/attribute icon
    public Image getHeaderGlyph(String something) {
        return null;
    }

    // override to let the tableAdapter offer column functions on the header
    public boolean supportsColumnFunctions() {
        return false;
    }

    public boolean isReadyForQuickLink() {
        return true;
    }

    private int getCurrentIndex() {
        return this.currentIndex;
    }

    /**
     * Returns null here. getColumnName casts the result's columns to Attribute, so the
     * column-function paths need this to return the model table.
     */
    public PBasedTable getTable() {
        return null;
    }

    /**
     * cleanUpTable removes this same listener from each column it takes away.
     */
    protected void setColumnSizeChangeListener(TableColumn tc) {
        tc.addPropertyChangeListener(colSizeChangeListener);
    }

    /**
     * Creates the header click and move listeners on first use and reuses the same instances
     * afterwards. Both listeners act only while isEditable() is true, and both are added to the
     * main table's header only.
     */
    private void attachColumnFunctionsListener() {
        final Unit traceUnit = null;

        Function f = unit.entry(entryOf.Public, "attachColumnFunctionsListener ()");

        if (this.table != null) {
            TableColumnModel colModel = this.table.getColumnModel();
            ToolTipHeader tableHeader = (ToolTipHeader) this.table.getTableHeader();

            if (this.columnFunctionsMouseListener == null) {
                columnFunctionsMouseListener = new MouseListener() {
                    public void mouseClicked(MouseEvent e) {
                        if (isEditable()) {
                            columnGlygh_mouseClicked(e);
                        }
                    }

                    public void mouseEntered(MouseEvent e) {
                    }

                    public void mouseExited(MouseEvent e) {
                    }

                    public void mousePressed(MouseEvent e) {
                    }

                    public void mouseReleased(MouseEvent e) {
                    }
                };
            }

            tableHeader.addMouseListener(columnFunctionsMouseListener);

            if (this.columnFunctionsMouseMotionListener == null) {
                columnFunctionsMouseMotionListener = new MouseMotionListener() {
                    public void mouseDragged(MouseEvent e) {
                    }

                    public void mouseMoved(MouseEvent e) {
                        if (isEditable()) {
                            columnGlygh_mouseMoved(e);
                        }
                    }
                };
            }

            tableHeader.addMouseMotionListener(columnFunctionsMouseMotionListener);
        } else {
            if (this.columnFunctionsMouseListener != null) {
                columnFunctionsMouseListener = null;
            }

            if (this.sortMouseMotionListener != null) {
                columnFunctionsMouseListener = null;
            }
        }

        f.exit();
    }

    /**
     * Toggles a function on a column. For example, if currentImage equals the chosen functor's
     * icon, the function was already shown, so the header returns to FORMULAICON and null is
     * passed on to clear it. Otherwise the functor's icon is shown and the functor is applied.
     * currentImage is updated each time, so picking the same function twice turns it off again.
     */
    public void setFunction(AbstractFunctor selectedFunc, int columnIndex) {
        final Unit traceUnit = null;

        Function f = unit.entry(entryOf.Public, "setFunction(AbstractFunctor, int)");

        TableColumn tableColumn = this.table.getColumnModel().getColumn(columnIndex);
        ToolTipHeader tableHeader = (ToolTipHeader) this.table.getTableHeader();
        MultiLabel columnHeaderLabel = (MultiLabel) tableColumn.getHeaderRenderer();

        if (this.currentImage != null && this.currentImage.equals(selectedFunc.getSmallIcon().getImage())) {
            columnHeaderLabel.setIcon(new ImageIcon(ResImage.getImage("FORMULAICON")));
            // Passing null tells updateColumnWithFunction that the column no longer has a
            // function.
            updateColumnWithFunction(null, getColumnName(columnIndex));
            currentImage = ResImage.getImage("FORMULAICON");
        } else {
            columnHeaderLabel.setIcon(selectedFunc.getSmallIcon());
            updateColumnWithFunction(selectedFunc, getColumnName(columnIndex));
            currentImage = selectedFunc.getSmallIcon().getImage();
        }

        tableHeader.repaint();

        f.exit();

    }

    /**
     * Does nothing here. setFunction calls it with the chosen functor, or with null to remove one,
     * together with the column name from getColumnName.
     */
    public void updateColumnWithFunction(AbstractFunctor functor, String colDescr) {
    }

    // if one clicks the column-function glyph
    protected void columnGlygh_mouseClicked(MouseEvent e) {
        final Unit traceUnit = null;

        Function f = unit.entry(entryOf.Public, "columnGlygh_mouseClicked(MouseEvent)");

        if (SwingUtilities.isLeftMouseButton(e) == true) {
            // A click on the main header works on the main table, and a click on any other header
            // works on the locked table.
            JTable jtable = e.getSource() == this.table.getTableHeader() ? this.table : this.table2;
            TableColumnModel colModel = jtable.getColumnModel();
            // -1 when no column is under the pointer
            int viewIndex = colModel.getColumnIndexAtX(e.getX());
            int colIndex = -1;

            if (viewIndex >= 0) {
                TableColumn tableColumn = colModel.getColumn(viewIndex);
                // The view index is converted to a model index, because getColumnName and the menu
                // listener both work with model columns.
                colIndex = tableColumn.getModelIndex();
            }
            this.currentIndex = colIndex;

            if (colIndex >= 0) {
                this.currentImage = getHeaderGlyph(getColumnName(colIndex));

                JPopupMenu menu = new JPopupMenu();
                // A heavyweight popup is used because lightweight popups are switched off here.
                menu.setLightWeightPopupEnabled(false);

                funcMenuActionListener fmal = new funcMenuActionListener();
                String localName;

                myMenuItem cmi = null;
                // A fresh list of Number functors is fetched on every click and then filtered in
                // place.
                this.validFunctors = FunctorMgr.getManager().getFunctorsByType(
                        "java.lang.Number");

                // Walks the list backwards, so removing element i does not shift the elements
                // still to be visited. For example, with three items, removing index 2 and then
                // index 1 leaves index 0 correct.
                for (int i = this.validFunctors.size() - 1; i >= 0; i--) {
                    AbstractFunctor localFuncRef =
                            (AbstractFunctor) this.validFunctors.at(i);

                    // drop read-only and non-situation functors, and those
                    // of the VALUE domain
                    if (!(localFuncRef instanceof SituationFunctor)
                            || localFuncRef.isEditable() != true) {
                        this.validFunctors.remove(i);
                    } else if (localFuncRef
                            .getProperty("-1022").equals(ResString
                            .getString("VALUE"))) {
                        this.validFunctors.remove(i);
                    }
                }

                int sz = validFunctors.size();

                // The loop counter becomes the menu item's index, which funcMenuActionListener
                // uses to look the functor up in validFunctors.
                for (int i = 0; i < sz; i++) {
                    AbstractFunctor localFuncRef =
                            (AbstractFunctor) this.validFunctors.at(i);

                    try {
                        localName = localFuncRef.getDescription();
                        cmi =
                                new myMenuItem(this, i, localName, localFuncRef
                                        .getSmallIcon());

                        Image cur = localFuncRef.getSmallIcon().getImage();

                        // The item whose icon matches the clicked column's current glyph is shown
                        // as selected.
                        if (currentImage.equals(cur)) {
                            cmi.setSelected(true);
                        }
                    } catch (Exception ex) {
                    }

                    menu.add(cmi);
                    cmi.addActionListener(fmal);
                }

                // The menu opens at the click's x position, 25 pixels above the pointer, relative
                // to the adapter's component.
                menu.show((Component) getComponent(), e.getX(), e.getY() - 25);
            }
        }

        f.exit();
    }

    /**
     * Sets a fixed help tooltip on the header renderer of the column under the pointer, but only
     * when the table's model is a TableModelAdapter and that column is an Attribute.
     */
    public void columnGlygh_mouseMoved(MouseEvent e) {
        final Unit traceUnit = null;

        Function f = unit.entry(entryOf.Public, "columnGlygh_mouseMoved(MouseEvent)");
        JTable jtable = ((ToolTipHeader) e.getSource()).getTable();
        TableColumnModel colModel = jtable.getColumnModel();

        if (jtable.getModel() instanceof TableModelAdapter) {
            TableModelAdapter model = (TableModelAdapter) jtable.getModel();

            // Returns -1 when the pointer is past the last column, and in that case nothing
            // changes.
            int colIndex = colModel.getColumnIndexAtX(e.getX());

            if (colIndex >= 0) {
                TableColumn tableColumn = colModel.getColumn(colIndex);
                Object col = model.getTable().getColumn(colIndex);

                if (col instanceof Attribute) {
                    JLabel headerLabel = (JLabel) tableColumn.getHeaderRenderer();
                    headerLabel.setToolTipText(bundle
                            .getString("KFWa0011"));
                }
            }
        }

        f.exit();
    }

    /**
     * Reads the attribute's "-1020" property, the same value adjustColumnHeading sets as the
     * column identifier. The cast throws if the column at that index is not an Attribute.
     */
    private String getColumnName(int index) {
        final Unit traceUnit = null;
        Function f = unit.entry(entryOf.Public, "getColumnName(int)");
        Attribute attr = (Attribute) getTable().getColumn(index);

        String colId = (String) attr.getProperty("-1020");

        return (String) f.exitFunction(colId);
    }

    /**
     * Prepares one column. It installs a MultiLabel header renderer, sets the identifier and help
     * tooltip, and restores or calculates the width. It returns the cell alignment, which stays
     * LEFT when any argument is null or when the attribute has no alignment and no override.
     */
    public int adjustColumnHeading(JTable tbl, TableColumn tc, PBased attr) {
        final Unit traceUnit = null;
        Function f = unit.entry(entryOf.Public, "adjustColumnHeading(JTable,TableColumn,PBased)");
        final int DEFAULT_ALIGNMENT = SwingConstants.LEFT;
        int alignment = DEFAULT_ALIGNMENT;
        boolean sizeToPreferred = false;

        setIsSizing(true);

        if (tbl != null && tc != null && attr != null) {
            Number align = null;

            // The header text comes from "-16009", or from "-1022" when that property is missing.
            String displayString = (String) attr.getProperty("-16009");

            if (displayString == null) {
                displayString = (String) attr.getProperty("-1022");
            }

            MultiLabel label = new MultiLabel(displayString, SwingConstants.CENTER);
            label.setBorder(BorderFactory.createRaisedBevelBorder());

            ToolTipHeader jch = (ToolTipHeader) tbl.getTableHeader();

            // If this table is a locked table, kick the guys of the unlocked
            // table
            if (isTableLocked(tbl) == true) {
                ToolTipHeader ch2 = (ToolTipHeader) table.getTableHeader();
                Dimension d2 = ch2.getPreferredSize();
                Dimension d = jch.getSize();
                d.height = (int) label.getPreferredSize().getHeight();

                jch.setPreferredSize(d);
                jch.setSize(d);

                // if header heights bigger on locked table, adjust the
                // other table
                // so they look consistant.
                if (d2.getHeight() < d.getHeight()) {
                    d2.height = d.height;
                    ch2.setPreferredSize(d2);
                    ch2.setSize(d2);
                }
            }

            // the label takes the header's colours and font
            if (jch != null) {
                label.setForeground(jch.getForeground());
                label.setBackground(jch.getBackground());
                label.setFont(jch.getFont());
            }

            tc.setHeaderRenderer(label);

            String aSym = (String) attr.getProperty("-1020");

            // A symbol ending in WRITETIME selects the fixed bundle help text instead of a
            // HelpManager lookup. That is the only effect of sizeToPreferred.
            if (aSym != null && aSym.endsWith("WRITETIME")) {
                sizeToPreferred = true;
            }

            if (aSym != null) {
                // adornColumnHeader compares this identifier with the sort id, and the saved-width
                // lookup below matches on it.
                tc.setIdentifier(aSym);
            }

            // The following sets the columns text alignment from the
            // attribute's alignment property, which enumerated attributes
            // ignore, and then from a possible alignment override.
            if (attr instanceof Attribute) {
                Attribute attrib = (Attribute) attr;

                align = (Number) attrib.getProperty("-16011");

                String symbol = (String) attrib.getProperty("-16002");

                String domain = (String) attrib.getProperty("-1022");

                String help_affinity =
                        (String) attrib.getProperty("-16004");

                // For non-enumerated attributes, an alignment property of 1 means RIGHT and 2
                // means CENTER. Any other value leaves LEFT.
                if (attrib.isEnumerated() == false) {
                    if (align != null) {
                        if (align.longValue() == 1L) {
                            alignment = SwingConstants.RIGHT;
                        } else if (align.longValue() == 2L) {
                            alignment = SwingConstants.CENTER;
                        }
                    }
                }

                // Look for possible overrides for the alignment
                // of this column.
                Number override = attrib.getAlignmentOverride();

                // A negative override means none. The values 0, 1 and 2 force LEFT, RIGHT and
                // CENTER even on enumerated attributes, and other values keep the result from
                // above. For example, an attribute aligned 1 with override 0 returns LEFT.
                if (override.longValue() >= 0) {
                    if (override.longValue() == 1L) {
                        alignment = SwingConstants.RIGHT;
                    } else if (override.longValue() == 0L) {
                        alignment = SwingConstants.LEFT;
                    } else if (override.longValue() == 2L) {
                        alignment = SwingConstants.CENTER;
                    }
                }

                if (tipLabel == null) {
                    tipLabel = new JLabel();
                    ToolTipManager.sharedInstance().registerComponent(tipLabel);
                }

                if (f.isTracing(classOf.Detail)) {
                    f.print("Affinity: " + help_affinity + "  Tip: " + aSym);
                }

                String helpText = null;
                String ALTERNATE_HELPID = null;

                if (sizeToPreferred == true) {
                    helpText = bundle.getString("KFWz001406");
                } else {
                    helpText =
                            HelpManager.attributeHelpString(help_affinity, aSym);
                }

                if (f.isTracing(classOf.Detail)) {
                    f.print("HelpText: " + helpText);
                }

                // Non-empty help text is stored back on the attribute under "-16016B" and becomes
                // the header tooltip. Empty or null text leaves no tooltip.
                if (helpText != null && helpText.length() > 0) {
                    attrib.putProperty(
                            "-16016B", helpText);
                    label.setToolTipText(helpText);
                }
            }

            int prefWidth = label.getPreferredSize().width;
            PBased headerState = this.getState();

            // Honour saved column width
            boolean calcWidth = true;

            // Saved widths are read from the state's "-4050" sub-key as an Array of Pairs of
            // column id and Integer width. The first pair whose id matches and whose width differs
            // from the current one is applied, and the computed width is then skipped. A matching
            // pair equal to the current width changes nothing, and the scan goes on.
            if (headerState != null) {
                PBased columnHeaderSubKey =
                        (PBased) headerState.getProperty("-4050");

                if (columnHeaderSubKey != null) {
                    Array widthPairs =
                            (Array) columnHeaderSubKey
                                    .getProperty("-4059C");

                    if (widthPairs != null) {
                        String columnId = (String) tc.getIdentifier();
                        int s = widthPairs.size();
                        int currWidth = tc.getWidth();

                        for (int i = 0; i < s; i++) {
                            Pair width = (Pair) widthPairs.at(i);

                            if (width.first.equals(columnId)) {
                                int prefWidthSubKey = (Integer) width.second;

                                if (prefWidthSubKey != currWidth) {
                                    tc.setWidth(prefWidthSubKey);
                                    tc.setPreferredWidth(prefWidthSubKey);
                                    calcWidth = false;
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // The width only grows, up to the label's preferred width, and the maximum is raised
            // when needed. For example, preferred 90 with width 75 and maximum 80 gives a maximum
            // of 90 and a width of 90.
            if (calcWidth && prefWidth > tc.getWidth()) {
                if (prefWidth > tc.getMaxWidth()) {
                    tc.setMaxWidth(prefWidth);
                }

                if (prefWidth < tc.getMinWidth()) {
                    tc.setMinWidth(prefWidth);
                }

                tc.setWidth(prefWidth);
                tc.setPreferredWidth(prefWidth);
            }

            // isSizing is reset on both return paths, since this method has no finally block.
            setIsSizing(false);

            return f.exitFunction(alignment);
        }

        setIsSizing(false);

        return f.exitFunction(alignment);
    }

    // removes the columns and their listeners, and the selection listeners
    protected void cleanUpTable() {
        final Unit traceUnit = null;

        Function f = unit.entry(entryOf.Public, "cleanUpTable()");

        try {
            if (this.table != null) {
                // Column 0 is always the one removed, so the loop ends once the column model is
                // empty.
                while (table.getColumnCount() > 0) {
                    TableColumn tc = table.getColumnModel().getColumn(0);

                    try {
                        if (this.columnChange != null) {
                            tc.removePropertyChangeListener(columnChange);
                        }
                    } catch (Exception e) {
                    }

                    try {
                        if (this.colSizeChangeListener != null) {
                            tc.removePropertyChangeListener(colSizeChangeListener);
                        }
                    } catch (Exception e) {
                    }

                    table.removeColumn(tc);
                }
            }
        } catch (Exception e) {
            if (f.isTracing(classOf.Error)) {
                f.print("EXCEPTION:  Unable to cleanup Table ... " + e);
            }
        }

        // With column selection, the listeners come off both the header and the table. With row
        // selection only, they come off the table alone.
        if (this.columnSelectionAllowed) {
            tableHeader.removeMouseListener(selectMouseListener);
            tableHeader.removeKeyListener(selectKeyListener);
            tableHeader.removeMouseListener(tableHeaderMouseListener);
            table.removeMouseListener(selectMouseListener);
            table.removeKeyListener(selectKeyListener);
        }

        if (this.rowSelectionAllowed && (this.columnSelectionAllowed == false)) {
            table.removeMouseListener(selectMouseListener);
            table.removeKeyListener(selectKeyListener);
        }

        // The locked table is cleaned up after the main table, and then the selection listeners
        // are dropped so new ones can be created.
        cleanUpLockedTable();
        this.selectMouseListener = null;
        this.selectKeyListener = null;

        f.exit();
    }

    /**
     * Detaches the locked table's listeners, then removes its columns from index 0 until none
     * remain, dropping the viewport-sizer and size-change listeners from each. It does nothing
     * when there is no locked table.
     */
    protected void cleanUpLockedTable() {
        final Unit traceUnit = null;
        Function f = unit.entry(entryOf.Public, "cleanUpLockedTable()");

        if (this.table2 != null) {
            removeLockedTableListeners();

            while (this.table2.getColumnCount() > 0) {
                TableColumn tc = this.table2.getColumnModel().getColumn(0);

                try {
                    tc.removePropertyChangeListener(lockedTableViewportSizer);
                } catch (Exception e) {
                }

                try {
                    tc.removePropertyChangeListener(lockedColumnSizeChangeListener);
                } catch (Exception e) {
                }

                this.table2.removeColumn(tc);
            }
        }

        f.exit();
    }

    // listener for the table menu items
    private class funcMenuActionListener implements ActionListener {
        /**
         * Looks up the chosen functor by the item's index and applies it to currentIndex. Both
         * values come from the most recent header click, which built this menu.
         */
        public void actionPerformed(ActionEvent e) {

            myMenuItem mic = (myMenuItem) e.getSource();

            int funcIndex = mic.index;
            AbstractFunctor selectedFunc =
                    (AbstractFunctor) TableAdapter.this.validFunctors.at(funcIndex);
            TableAdapter.this.setFunction(selectedFunc, currentIndex);
        }
    }
}
