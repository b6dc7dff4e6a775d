/*
 * Renders JTable cells by choosing a Swing component from the runtime type of the cell value:
 * thresholds, booleans, buttons, row headers, expression predicates, linear cells and impact-tree
 * models, with anything else drawn on the renderer's own label. After building the component,
 * getTableCellRendererComponent applies threshold colors, then selection or cursor colors, then
 * tooltip text. For label-like components it also reformats the text through the column's
 * formatter Attribute, using context from the table model's row. The renderer keeps per-call state
 * in fields that later steps read in the same call: the table, and the checkbox and button colors.
 * Expression predicates are laid out as a horizontal strip of label items built recursively.
 */
package candle.fw.pres.adapters;

import candle.fw.functions.AbstractFunctor;
import candle.fw.functions.FunctorMgr;
import candle.fw.functions.Operator;
import candle.fw.model.Attribute;
import candle.fw.model.ExpressionHelper;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTable;
import candle.fw.model.PropertySet;
import candle.fw.pres.LinearCell;
import candle.fw.pres.PresentationAdapter;
import candle.fw.pres.ResString;
import candle.fw.pres.ThresholdMap;
import candle.fw.resources.KfwBundle;
import candle.fw.util.ExpressionPredicate;
import candle.kjr.swing.StateLabel;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Colors;
import candle.kjr.util.Threshold;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.Sequence;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * A cell renderer to handle cells that contain data
 * objects with "format predicates".
 */

public class PredicateCellRenderer extends DefaultTableCellRenderer implements TableCellRenderer
{

    /** 
     * @return Maximum String width in number of characters.
     */
    public final int getColumnMax() { return (tableColumnMax); }

    /**
     * Drops references to the formatter, the cached colors and the last table after the superclass
     * finalizer has run.
     */
    public void finalize() throws Throwable {
        super.finalize();
        _attr = null;
        _cboxColor = null;
        _buttonColor = null;
        _table = null;
    }

    // ------------------------------------------------------------ //
    // Purpose: The adapter model                                   //
    // ------------------------------------------------------------ //

    public void setAdapterModel(PBasedModel model) {
        // Kept so getFormattedString can copy one model property into the formatting attributes of
        // each cell.
        adapterModel = model;
    }

    // -------------------------------------------------- //
    // Purpose: Return string value with decoration       //
    // Comments:                                          //
    // -------------------------------------------------- //

    public Component getTableCellRendererComponent(JTable table, Object vobj, boolean isSelected, boolean hasFocus, int row, int column) {

        // Every public entry is traced through the class-wide Unit, and the returned component
        // passes through fn.exitFunction so the exit is logged too.
        final String fid = "getTableCellRendererComponent()";
        Function fn = unit.entry(entryOf.Public, fid);

        // The trace flag is refreshed on every call and stored in a field, so handleLinearCell,
        // setThresholdColor and dumpToLog follow the tracing state of the current paint.
        _detailTrace = fn.isTracing(classOf.Detail);
        if (_detailTrace) {
            fn.print("PredicateCellRenderer ... " + (new Integer(rendererID)).toString());
            fn.print("Value ................... " + vobj.toString());
            fn.print("IsSelected .............. " + isSelected);
            fn.print("HasFocus ................ " + hasFocus);
            fn.print("Column Index ............ " + column);
            fn.print("Row Index ............... " + row);
        }

        // ---------------------------------------------------------
        // Initialize
        // ---------------------------------------------------------

        Component ctrl = null;
        // The renderer's own label is the fallback when no handler replaces it, and it is also
        // what handleDefault returns.
        ctrl = this;            // A reasonable default

        // Must be stored before dispatch, because handleExpression reads the column width through
        // _table instead of through a parameter.
        _table = table;

        // ---------------------------------------------------------
        // Get table info.
        // ---------------------------------------------------------

        int colIdx = table.convertColumnIndexToModel(column);

        // The view column is used here, so tcol's width is the on-screen width that the overflow
        // test and PanelComposite compare against.
        TableColumn tcol = table.getColumnModel().getColumn(column);


        if (vobj != null) {

            // ---------------------------------------------------------
            // For debug...
            // ---------------------------------------------------------

            if (_detailTrace) {
                fn.print("Value is a: " + vobj.getClass().getName());
            }

            // The order of these tests decides which handler wins when a value matches more than
            // one type. Each handler returns a new component or this renderer, and some record
            // colors in fields for the coloring step below.
            if (vobj instanceof Threshold) {
                ctrl = handleThreshold(vobj);
            } else if (vobj instanceof Boolean) {
                ctrl = handleBoolean(vobj);
            } else if (vobj instanceof FilterState) {
                // FilterState values are also drawn as checkboxes. handleBoolean reads their
                // selected and enabled state instead of a Boolean value.
                ctrl = handleBoolean(vobj);     // Same as boolean!
            } else if (vobj instanceof JButton) {
                ctrl = handleButton(vobj);
            } else if (vobj instanceof TableAdapter.TableRowHeader) {
                ctrl = handleTableRowHeader(vobj);
            } else if (vobj instanceof ExpressionPredicate) {
                ctrl = handleExpression(vobj, column);
            } else if (vobj instanceof LinearCell) {
                ctrl = handleLinearCell(vobj);
            } else if (vobj instanceof EventConsoleImpactTreeModel) {
                ctrl = handleEventConsoleImpactTreeModel(vobj);
            } else {
                ctrl = handleDefault(vobj);
            }

            // ---------------------------------------------------------
            // Set Threshold color, if any
            // ---------------------------------------------------------

            setThresholdColor(table, vobj, ctrl, row, column);

            // ---------------------------------------------------------
            // Set background color on cell content to show cursor.
            // ---------------------------------------------------------

            boolean showCursor = false;
            // Only a ToolTipTable can report a cursored row, and the adapter is asked with the
            // view row boxed as an Integer.
            if(table instanceof TableAdapter.ToolTipTable) {
            	PresentationAdapter adapter = ((TableAdapter.ToolTipTable) table).getAdapter();
                if (adapter != null)
                    showCursor = adapter.isCursoredObject(new Integer(row));
            }

            // A cursored row that is not selected changes nothing on a single component. It only
            // recolors the children of a JPanel, using the selection colors.
            if (isSelected || showCursor == true) {
                if (isSelected) {
                    ctrl.setForeground(_table_select_fgnd);
                    ctrl.setBackground(_table_select_bgnd);
                }
                // If the cell component is composite, we must set
                // the color of its constituent subcomponents.
                if (ctrl instanceof JPanel) {
                    // Setting colors on the panel alone does not reach its child labels, which are
                    // opaque and paint their own backgrounds.
                    JPanel panel = (JPanel) ctrl;
                    Component comps[] = panel.getComponents();
                    for (int i=0;i<comps.length; i++) {
                        comps[i].setForeground(_table_select_fgnd);
                        comps[i].setBackground(_table_select_bgnd);
                    }
                }
            } else {
                // StateLabel is tested before JLabel, which it appears to extend, so state labels
                // are reset while other labels keep their threshold colors.
                if (ctrl instanceof StateLabel) {
                    ctrl.setForeground(_table_fgnd);
                    ctrl.setBackground(_table_bgnd);
                } else if ( ctrl instanceof JLabel ) {
                    // Do nothing - do not change color.
                } else if (ctrl instanceof JButton) {
                    ctrl.setForeground(_table_fgnd);
                    // _buttonColor was set by handleButton or handleTableRowHeader during this
                    // same call, so the button gets back its default look.
                    ctrl.setBackground(_buttonColor);
                } else if (ctrl instanceof JCheckBox) {
                    ctrl.setForeground(_table_fgnd);
                    // _cboxColor comes from the checkbox that handleBoolean just created.
                    ctrl.setBackground(_cboxColor);
                } else {
                    // LinearCell components keep the colors their cell chose.
                    if (vobj == null || (! (vobj instanceof LinearCell))) {
                        ctrl.setForeground(_table_fgnd);
                        ctrl.setBackground(_table_bgnd);
                    }
                }
            }

        // -----------------------------------------------------------
        // Attempt to set tooltip, if needed by measuring for overflow.
        // -----------------------------------------------------------

        if (   ctrl instanceof JComponent
               &&
               (   ctrl instanceof JLabel
                   ||
                   ctrl instanceof PanelComposite
               )
           )
        {
            // Panels and labels share the tooltip logic, and jlcomp stays null for PanelComposite,
            // so every text update below is guarded or only reached for labels.
            JComponent jcomp = (JComponent) ctrl;
            JLabel     jlcomp = null;

            if (ctrl instanceof JLabel)
                jlcomp = (JLabel) ctrl;

            // A state label shows the threshold name as its tooltip. An empty name clears the
            // tooltip instead of leaving an empty one.
            if (ctrl instanceof StateLabel) {
                if (table != null) {
                    String s = vobj.toString();
                    if (s.length() > 0) {
                        jlcomp.setToolTipText(s);
                    } else {
                        jlcomp.setToolTipText(null);
                    }
                }
            } else {

                // In a filter table, the first row is the filter row and gets a fixed localized
                // tooltip, skipping formatting entirely.
                if (_isFilter && row == 0) {
                    jcomp.setToolTipText(ResString.getString("VIS_FILTER"));
                } else {
                    PBasedTable refTbl = null;
                    TableModelAdapter tma = null;
                    if (table.getModel() instanceof TableModelAdapter) {
                        tma = (TableModelAdapter) table.getModel();
                        // The unfiltered table is preferred as the reference, because the row id
                        // below indexes rows counted in the full table. The filtered table is used
                        // only when no unfiltered one exists.
                        refTbl = tma.getUnfilteredTable();
                        if (refTbl == null) refTbl = tma.getTable();

                        int refTblRow = -1;
                        int numTblRows = refTbl.getRowCount();
                        // Rows beyond the reference table's size are left untouched, so their text
                        // and tooltip keep whatever the handler set.
                        if (row < numTblRows) {
                            Sequence row2 = tma.getRow(row);
                            if (row2 instanceof PBased) {
                                Object ridObj = ((PBased) row2).getProperty("-1020");

                                if (ridObj != null &&
                                        ridObj instanceof Number) {

                                    int rid = ((Number) ridObj).intValue();

                                    // Row ids count down from Integer.MAX_VALUE, which makes the
                                    // distance from the top the offset from the last row. For
                                    // example, with 10 rows and rid = MAX_VALUE - 3, refTblRow =
                                    // 10 - 1 - 3 = 6. A result below zero is marked as not found.
                                    refTblRow = numTblRows - 1 - (Integer.MAX_VALUE - rid);
                                    if (refTblRow < 0) refTblRow = -1;
                                }
                            }
                            // Without a usable id, the view row index is taken as the reference
                            // row.
                            if (refTblRow == -1) refTblRow = row;
                            if (refTblRow < refTbl.getRowCount()) {
                                PBasedTable.Row trow = new PBasedTable.Row(refTbl, refTbl.getRow(refTblRow));

                                // The attributes give the formatter the reference table, the
                                // wrapped row and the target component. getFormattedString reads
                                // the component back to apply the attribute's font.
                                PropertySet atts = new PropertySet();
                                atts.putProperty("-1021A", "-1027");
                                atts.putProperty("-1000", refTbl);
                                atts.putProperty("-1047", trow);
                                atts.putProperty("-3009", ctrl);

                                if (jlcomp != null) {
                                    String v = getFormattedString(vobj, atts);
                                    // This is where plain values drawn by handleDefault get their
                                    // displayed text, since that handler sets text only for filter
                                    // and threshold cells.
                                    jlcomp.setText(v);
                                }

                                String colID = (String) tma.getColumnId(colIdx);
                                // The two delta-status columns also show an icon, loaded from the
                                // bundle under the cell value prefixed with an underscore. The
                                // icon is always put on the renderer's own label through super,
                                // whatever component was built.
                                if (colID != null && (colID.equalsIgnoreCase(isitstshDeltaColumn)||colID.equalsIgnoreCase(tsitstshDeltaColumn))) {

                                    super.setIcon(new ImageIcon(KfwBundle.getBundle().getImage("_" + vobj.toString())));
                                }
                            }
                        }

                    } else {
                        if (jlcomp != null) {
                            // Without a TableModelAdapter there is no row context, so the raw
                            // toString of the value is shown unformatted.
                            jlcomp.setText(vobj.toString());
                        }
                    }

                    if (vobj instanceof LinearCell) {
                        // The cell decorates the already formatted text, so the decoration has to
                        // come after setText.
                        String s = ((LinearCell) vobj).decorateCellValue(jlcomp.getText());
                        jlcomp.setText(s);
                    }

                    boolean usingCust = false;
                    if (tma != null) {
                        if (row < tma.getRowCount()) {
                            Sequence row2 = tma.getRow(row);
                            if (row2 instanceof PBased) {
                                // Each custom tip is a Pair whose first item is a column id and
                                // whose second item is another Pair holding the tip text as its
                                // second item.
                                Array custTips = (Array) ((PBased) row2).getProperty("-1030");
                                if (custTips != null) {

                                    Object colCol = tma.getColumnId(table.getColumnModel().getColumn(column).getModelIndex());
                                    Pair tip;
                                    String str;
                                    Enumeration custTipsEnum = custTips.elements();

                                    while (custTipsEnum.hasMoreElements()) {
                                        tip = (Pair) custTipsEnum.nextElement();
                                        str = ((String)((Pair)tip.second).second).trim();

                                        // A tip applies if it targets this column or if its text
                                        // contains "SIT(". The first tip that matches wins and
                                        // ends the loop.
                                        if (tip.first.equals(colCol) || str.indexOf("SIT(") >= 0) {

                                            // Text starting with '#' may begin with an attribute
                                            // id that is replaced by a localized caption. For
                                            // example, "#abc rest" with a caption "Name" becomes
                                            // "Name rest", and the space is kept because the
                                            // substring starts at the space.
                                            if (str.charAt(0) == '#') {
                                                //=============
                                                // Look for leading id, in case in a table column formatter.
                                                int llindex = str.indexOf(' ');
                                                if (llindex >= 0) {
                                                    // The value may be a pointer to localization table 'id'
                                                    String id2 = str.substring(0, llindex);
                                                    Attribute attr = Attribute.getAttribute(id2);
                                                    if (attr != null) {
                                                        // When the first caption property is missing, a
                                                        // second property of the attribute is used as a
                                                        // fallback.
                                                        String localized = (String) attr.getProperty("-16009");
                                                        if (localized == null) {
                                                            localized = (String) attr.getProperty("-1022");
                                                        }
                                                        StringBuffer sb = new StringBuffer(localized);
                                                        sb.append(str.substring(llindex));
                                                        str = sb.toString();
                                                    }
                                                }
                                            }

                                            jcomp.setToolTipText(str);
                                            usingCust = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (usingCust == false) {
                        // Without a custom tip, a tooltip appears only when the component's
                        // preferred width is wider than the column. For example, a 140-pixel label
                        // in a 100-pixel column shows its full text. Anything that fits gets its
                        // tooltip cleared, so an old tip is not reused.
                        if (jcomp.getPreferredSize().width > tcol.getWidth()) {
                            if (jcomp instanceof JLabel) {
                                jcomp.setToolTipText(jlcomp.getText());
                            } else if (jcomp instanceof PanelComposite) {
                                // PanelComposite's toString rebuilds the predicate text, and its
                                // setToolTipText stores the text on the renderer.
                                jcomp.setToolTipText(jcomp.toString());
                            } else {
                                jcomp.setToolTipText(null);
                            }
                        } else {
                            jcomp.setToolTipText(null);
                        }

                    }
                }
            }
        }
        } else {
            // A null value reuses this label with no text, no icon and no tooltip, colored only by
            // selection, so leftovers from an earlier cell do not show.
            super.setText("");
            super.setIcon(null);
            super.setToolTipText(null);
            super.setForeground(isSelected ? _table_select_fgnd : _table_fgnd);
            super.setBackground(isSelected ? _table_select_bgnd : _table_bgnd);
        }
            if(_detailTrace)
        	dumpToLog();

        // ctrl is never null here: it is either this renderer or a handler's result.
        return ((Component) fn.exitFunction(ctrl));
    }

    // -------------------------------------------------- //
    // Purpose: Handle Threshold                          //
    // Comments:                                          //
    // -------------------------------------------------- //

    private Component handleThreshold(Object vobj) {
        Threshold smc = ((Threshold) vobj);
        // The threshold's background color and name become a colored state label.
        StateLabel sl = new StateLabel(smc.backgroundColor(), smc.name());
        return (sl);
    }

    // -------------------------------------------------- //
    // Purpose: Handle TableRowHeader                     //
    // Comments:                                          //
    // -------------------------------------------------- //

    private Component handleTableRowHeader(Object vobj) {
        String text = ((TableAdapter.TableRowHeader) vobj).getText();
        Icon icon = ((TableAdapter.TableRowHeader) vobj).getIcon();
        String tt = ((TableAdapter.TableRowHeader) vobj).getToolTipText();
        Boolean enabled = ((TableAdapter.TableRowHeader) vobj).isEnabled();

        JButton b = null;
        // The four text and icon combinations pick the matching JButton constructor, so b is
        // assigned in every case.
        if (text == null && icon == null) {
            b = new JButton("");
        }

        if (text != null && icon == null) {
            b = new JButton(text);
        }

        if (text == null && icon != null) {
            b = new JButton(icon);
        }

        if (text != null && icon != null) {
            b = new JButton(text, icon);
        }

        b.setToolTipText(tt);
        b.setOpaque(true);
        b.setMargin(new Insets(1, 1, 1, 1));

        // A null enabled value leaves the button enabled, and only an explicit false disables it.
        if (enabled != null) {
            if (enabled.booleanValue() == false) {
                b.setEnabled(false);
            }
        }

        // The default button background is recorded so the coloring step can restore it when the
        // row is not selected.
        _buttonColor = b.getBackground();
        return (b);
    }

    // -------------------------------------------------- //
    // Purpose: Handle Button                             //
    // Comments:                                          //
    // -------------------------------------------------- //

    private Component handleButton(Object vobj) {
        // Only the text is copied into a fresh button, so the stored button is never added to the
        // table's cell hierarchy.
        JButton b = new JButton(((JButton) vobj).getText());
        b.setOpaque(true);
        b.setMargin(new Insets(1, 1, 1, 1));
        _buttonColor = b.getBackground();
        return (b);
    }

    // -------------------------------------------------- //
    // Purpose: Handle LinearCell                         //
    // -------------------------------------------------- //

    private Component handleLinearCell(Object vobj) {
        // The cell builds its own component using this renderer. LinearCell is also skipped by
        // setThresholdColor and by the non-selected background reset.
        Component ctrl = ((LinearCell) vobj).getCellComponent(this);
        if (_detailTrace) ((LinearCell) vobj).dumpCell();
        return (ctrl);
    }

    // ----------------------------------------------------------------------------
    // Purpose: Handle EventConsoleImpactTreeModel
    // ----------------------------------------------------------------------------

    private Component handleEventConsoleImpactTreeModel(Object vobj) {

        // The model gets the renderer and its own string form, and builds whatever component it
        // wants.
        Component ctrl = ((EventConsoleImpactTreeModel) vobj).getCellComponent(this, vobj.toString());

        return (ctrl);
    }
    // -------------------------------------------------- //
    // Purpose: Handle Threshold Colors                   //
    // -------------------------------------------------- //

    private void setThresholdColor(JTable table, Object vobj, Component ctrl, int row, int column) {
        // Traced with NoTrace, so only the Detail prints below appear, and only when _detailTrace
        // is set.
        Function fn = unit.entry(entryOf.NoTrace, "setThresholdColor()");

        // LinearCell values and null values skip coloring, but still reach the trace dump.
        if (vobj != null && (! (vobj instanceof LinearCell))) {

            // For a panel, each direct JLabel child is colored by a recursive call, and the panel
            // itself is left alone.
            if (ctrl instanceof JPanel) { // Composite ... iterate subcontrols.
                JPanel jpnl = (JPanel) ctrl;
                Component ctrl0[] = jpnl.getComponents();
                for (int i=0; i < ctrl0.length; i++) {
                    if (ctrl0[i] instanceof JLabel) {
                        setThresholdColor(table, vobj, ctrl0[i], row, column);
                    }
                }
                fn.exit();
                return;
            } else if ( ctrl instanceof JLabel ) {
                // Do nothing - do not change color.
            } else {
                // Buttons, checkboxes and other non-label components are not threshold colored.
                fn.exit();
                return;
            }

            ((JLabel) ctrl).setFont(textFont);
            // The labels get the plain text font first, so a label that had gone bold for an
            // earlier severe cell goes back to plain.
            if (table != null) {
                if (_isThresholdAware) {
                    boolean handled = false;
                    // The severity is queried for exactly one cell, because the column and row
                    // ranges both start and end at this cell.
                    Threshold smc = TableAdapter.getMostSevereState(table, column, column, row, row);
                    // Only a positive severity changes colors. An empty label gets the background
                    // but keeps its foreground, and a severity without a foreground color uses the
                    // normal table text color.
                    if (smc.severityLevel().intValue() > 0) {
                        ctrl.setBackground(smc.backgroundColor());
                        handled = true;
                        if (ctrl instanceof JLabel) {
                            if (((JLabel) ctrl).getText() != null && ((JLabel) ctrl).getText().length() > 0) {
                                Color forecolor = smc.foregroundColor();
                                if (forecolor != null) {
                                    ((JLabel) ctrl).setForeground(forecolor);
                                    ((JLabel) ctrl).setFont(textFontBold);
                                } else {
                                    ((JLabel) ctrl).setForeground(Colors.tableText());
                                }
                            }
                        }
                    }

                    // Threshold-aware labels with no severity are reset to normal colors, so a
                    // recycled label does not keep an earlier alert color.
                    if (handled == false && vobj != null) {
                        if (ctrl instanceof JLabel) {
                            ((JLabel) ctrl).setForeground(Colors.tableText());
                            ((JLabel) ctrl).setBackground(_table_bgnd);
                        } else {
                            ((JCheckBox) ctrl).setBackground(_cboxColor);
                        }
                    }
                }
            }
        }

        // ---------------------------------------------------------
        // Debug...
        // ---------------------------------------------------------

        if (_detailTrace) {
            // The trace prints the resulting colors as RGB triples, for example "255,0,0".
            if (ctrl == null) {
                fn.print("Ctrl is null");
            } else {
                Color c = ctrl.getBackground();
                Color o = ctrl.getForeground();

                if (c == null) {
                    fn.print("Ctrl Threshold background color is null");
                } else {
                    fn.print("Ctrl Threshold background color: "
                             + (new Integer(c.getRed())).toString() + ","
                             + (new Integer(c.getGreen())).toString() + ","
                             + (new Integer(c.getBlue())).toString());
                }

                if (o == null) {
                    fn.print("Ctrl Threshold foreground color is null");
                } else {
                    fn.print("Ctrl Threshold foreground color: "
                             + (new Integer(o.getRed())).toString() + ","
                             + (new Integer(o.getGreen())).toString() + ","
                             + (new Integer(o.getBlue())).toString());
                }
            }
        }
        fn.exit();
        return;
    }

    // -------------------------------------------------- //
    // Purpose: Handle boolean                            //
    // Comments:                                          //
    // -------------------------------------------------- //

    private Component handleBoolean(Object vobj) {
        // A new checkbox is built for each call. Its default background is recorded for the
        // coloring step in getTableCellRendererComponent.
        JCheckBox cbox = new JCheckBox();
        cbox.setOpaque(true);
        cbox.setHorizontalAlignment(SwingConstants.CENTER);
        _cboxColor = cbox.getBackground();

        // FilterState is tested first, so its enabled flag is honored. Plain Booleans only set the
        // check mark.
        if (vobj instanceof FilterState) {
            cbox.setSelected(((FilterState) vobj).isSelected());
            cbox.setEnabled(((FilterState) vobj).isEnabled());
        } else if (vobj instanceof Boolean) {
            Boolean b = (Boolean) vobj;
            cbox.setSelected(b.booleanValue());
        } else if (vobj instanceof String) {
            // Strings are read case-insensitively by their first letter: "yes" or "Y" check the
            // box, while any other text, including an empty one, leaves it unchecked.
            String vs = vobj.toString().toUpperCase();
            boolean b = vs.startsWith("Y") ? true : false;
            cbox.setSelected(b);
        }
        return (cbox);
    }

    // -------------------------------------------------- //
    // Purpose: Handle ExpressionPredicate                //
    // -------------------------------------------------- //

    private Component handleExpression(Object vobj, int column) {
        ExpressionPredicate pred = (ExpressionPredicate) vobj;

        JComponent ctrl;


        // An empty predicate value renders as the renderer's own opaque label, without building a
        // panel.
        if (pred.value().length() == 0) { // Optimize the empty rendering.
            ctrl = this;
            ((JLabel) ctrl).setOpaque(true);
        } else {
            // _table must already be set by getTableCellRendererComponent, because the column
            // width comes from it.
            TableColumn tcol = _table.getColumnModel().getColumn(column);

            // The column width is kept so the composite's getToolTipText can tell whether its text
            // overflows. The empty right border and horizontal BoxLayout put the parts in one row
            // with padding at the end.
            PanelComposite composite = new PanelComposite(this, tcol.getWidth());
            composite.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 6));
            composite.setLayout(new BoxLayout(composite, BoxLayout.X_AXIS));
            ctrl = composite;
            formComplexComponent(pred, composite, false);
        }

        return (ctrl);
    }

    /**
     * Adds label items to composite in the order caption, operator, value, and then, for compound
     * predicates, each child predicate after its connector. Child predicates recurse with root
     * set, so captions show only for children, and children with more than one predicate are
     * wrapped in parentheses.
     */
    private void formComplexComponent(ExpressionPredicate pred, JPanel composite, boolean root) {
        PanelCompositeItem jlcomp = new PanelCompositeItem(this);

        jlcomp.setHorizontalAlignment(SwingConstants.LEFT);
        jlcomp.setHorizontalTextPosition(SwingConstants.RIGHT);
        jlcomp.setOpaque(true);
        // The predicate is attached to the first item created, and PanelComposite.formString looks
        // for the first such item to rebuild the text.
        jlcomp.setExpression(pred);
        StringBuffer sb = new StringBuffer();
        FunctorMgr fmgr = FunctorMgr.getManager();
        if (root) {
            sb.append(pred.captionName());
        }
        // The functor supplies the operator list for the symbol lookup, and its small icon for
        // every function except VALUE.
        AbstractFunctor fctr = (AbstractFunctor)fmgr.getFunctor(pred.function());
        Array ops = fctr.getSupportedOperators();
        if (!pred.function().equals("VALUE")) {
            Icon ico = fctr.getSmallIcon();
            jlcomp.setIcon(ico);
        }

        // A caption moves the first item, which carries the expression and icon, into the panel,
        // and a fresh item is started for the operator.
        if (sb.length() > 0) {
            jlcomp.setFont(textFont);
            jlcomp.setOpaque(true);
            jlcomp.setText(sb.append(" ").toString());
            composite.add(jlcomp);
            jlcomp = new PanelCompositeItem(this);
            sb.setLength(0);
        }

        // Resolve to the 'underlying operator' to display the single character form.
        Operator opr = getOperator(ops, pred.visualOperator().trim());
        // When no operator's text matches, the predicate's own operator text is shown trimmed.
        sb.append((opr != null ? opr.symbol().trim() : pred.visualOperator().trim()));
        jlcomp.setText(sb.append(" ").toString());
        jlcomp.setForeground(Color.blue);
        jlcomp.setFont(operatorFont);
        jlcomp.setOpaque(true);
        composite.add(jlcomp);
        jlcomp = new PanelCompositeItem(this);

        sb.setLength(0);
        String value = pred.rawValue();

        // Only VALUE predicates on attributes typed as unsigned integers have their raw value
        // reformatted through the attribute, with the same formatting flag used for the cell text.
        if (_attr != null && pred.function().equals("VALUE")) {
            PropertySet aps = (PropertySet) _attr.getProperty("-16016A");
            if (aps != null) {
                String ty = (String) aps.getProperty("TYPE");
                if (ty != null && (ty.length() > 0)) {
                    if (ty.endsWith("UnsignedInteger")) {
                        PropertySet apss = new PropertySet();
                        apss.putProperty("-1021A", "-1027");
                        value = _attr.format(value, false, apss);
                    }
                }
            }
        }

        sb.append(value);

        if (_attr != null) {
            // The value is then passed through the attribute's enumeration conversion, which is
            // given a property of the attribute along with the value.
            String v2 = ExpressionHelper.tryToConvertValueToEnumeration((String) _attr.getProperty("-1020"), sb.toString());
            sb.setLength(0);
            sb.append(v2);
        }

        jlcomp.setText(sb.append(" ").toString());
        jlcomp.setOpaque(true);
        jlcomp.setFont(textFont);
        jlcomp.setHorizontalAlignment(alignment);
        composite.add(jlcomp);

        // Connectors are shifted by one child: the first separator is the parent's connector, and
        // each later one is the previous child's final connector. The insert and append pad the
        // connector with a space on each side.
        if (pred.predicateCount() > 1) {
            Enumeration plist = pred.complexPredList().elements();
            StringBuffer conn = new StringBuffer(pred.connector());
            ExpressionPredicate cpred;
            boolean isMulti = false;
            while (plist.hasMoreElements()) {
                jlcomp = new PanelCompositeItem(this, conn.insert(0, " ").append(" ").toString());
                jlcomp.setOpaque(true);
                jlcomp.setForeground(Color.blue);
                jlcomp.setFont(operatorFont);
                composite.add(jlcomp);
                cpred = (ExpressionPredicate) plist.nextElement();
                isMulti = cpred.predicateCount() > 1 ? true : false;
                if (isMulti) {
                    jlcomp = new PanelCompositeItem(this, "(", SwingConstants.RIGHT);
                    jlcomp.setOpaque(true);
                    jlcomp.setFont(textFont);
                    composite.add(jlcomp);
                }
                formComplexComponent(cpred, composite, true);
                if (isMulti) {
                    jlcomp = new PanelCompositeItem(this, ")", SwingConstants.LEFT);
                    jlcomp.setOpaque(true);
                    jlcomp.setFont(textFont);
                    composite.add(jlcomp);
                }
                conn.setLength(0);
                conn.append(cpred.finalConnector());
            }
        }
    }

    /**
     * Finds the operator whose trimmed symbol text equals the given text. It returns null when the
     * list is null or nothing matches.
     */
    private Operator getOperator(Array ops, String symbol) {
        Operator opr = null;

        if (ops != null) {
            Operator op;
            for (Enumeration e = ops.elements(); e.hasMoreElements();) {
                op = (Operator) e.nextElement();
                if (op.symbolText().trim().equals(symbol)) {
                    opr = op;
                    break;
                }
            }
        }
        return (opr);
    }

    // -------------------------------------------------- //
    // Purpose: Handle default case                       //
    // Comments:                                          //
    // -------------------------------------------------- //

    private Component handleDefault(Object vobj) {

        // The renderer itself is the component here. It is made opaque so its background paints.
        super.setOpaque(true);

        // ----------------------------------------------------------------
        // Left/Right overflow margins.
        // ----------------------------------------------------------------

        super.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));

        // ----------------------------------------------------------------
        // We need to get the column's alignment, if any, correct....
        // ----------------------------------------------------------------

        super.setHorizontalAlignment(alignment);

        // ----------------------------------------------------------------

        if (vobj instanceof Color) {
            Color co = (Color) vobj;
            super.setBackground(co);
        } else {
            if (_isFilter || _isThreshold) {
                // Filter and threshold cells are expected to hold strings, and the cast fails on
                // any other value.
                super.setText((String) vobj);
            }
        }

        return (this);
    }

    // -------------------------------------------------- //
    // Purpose: Set horz alignment for column             //
    // Comments:                                          //
    // -------------------------------------------------- //

    public final void setHorizontalAlignment(int nAlignment) {
        // Only records the alignment. It is applied in handleDefault and to predicate value items,
        // not to this label directly.
        alignment = nAlignment;
    }

    // -------------------------------------------------- //
    // Purpose: Allows cell renderer to format values     //
    // -------------------------------------------------- //

    public final void setFormatter(Attribute nAttr) {
        // A null attribute turns formatting off: getFormattedString then uses toString, and
        // predicates skip the value conversion steps.
        _attr = nAttr;
    }

    // -------------------------------------------------- //
    // Purpose: Return formatted string                   //
    // Comments:                                          //
    // -------------------------------------------------- //

    public String getFormattedString(Object vobj, MutablePBased atts) {
        // Formats a cell value for display. Null values and values whose string form is empty both
        // give "", and any exception from the formatter also leaves "".
        String v = null;

        if (vobj == null) {
            return ("");
        }

        if (vobj.toString().length() == 0) {
            return ("");
        }

        v = "";

        // When both are present, one property of the adapter model is copied into the caller's
        // attributes before formatting.
        if (atts != null && adapterModel != null) {
            String prop = (String) adapterModel.getProperty("-1655");
            if (prop != null) {
                atts.putProperty("-1655", prop);
            }
        }

        if (_attr != null) {
            try {

                Component ctrl = null;
                if (atts != null) {
                    // The target component travels in the attributes, so the formatter's font can
                    // be applied to the label.
                    ctrl = ((Component) atts.getProperty("-3009"));
                }
                if (ctrl instanceof JLabel) {
                    Font f = _attr.getFont();
                    if (f != null)
                        ((JLabel) ctrl).setFont(f);
                }

                // Filter and threshold cells already hold the display string.
                if (_isFilter || _isThreshold) {
                    v = (String) vobj;
                } else {
                    v = _attr.format(vobj, false, atts);
                }
            } catch (Exception e) {
            }
        } else {
            // Without a formatter attribute the value's toString is shown unchanged.
            v = vobj.toString();
        }

        return (v);
    }

    // -------------------------------------------------- //
    // Purpose: Set Filtering state                       //
    // Comments:                                          //
    // -------------------------------------------------- //

    public final void setIsFilter(boolean bState) {
        // Filter cells show their string value as is, and row 0 of a filter table gets a fixed
        // tooltip.
        _isFilter = bState;
    }

    // -------------------------------------------------- //
    // Purpose: Get Filtering state                       //
    // Comments:                                          //
    // -------------------------------------------------- //

    public final boolean getIsFilter() {
        return (_isFilter);
    }

    // -------------------------------------------------- //
    // Purpose: Return sizing state                       //
    // Comments:                                          //
    // -------------------------------------------------- //

    public final boolean isSizing() {
        return (_resizing);
    }

    // -------------------------------------------------- //
    // Purpose: Set sizing state                          //
    // Comments:                                          //
    // -------------------------------------------------- //

    private final void setIsSizing(boolean nResizing) {
        // Not called within the shown class.
        _resizing = nResizing;
    }

    // -------------------------------------------------- //
    // Purpose: Provide Array of Adapter persisted sizes //
    // Comments:                                          //
    // -------------------------------------------------- //

    public final Array getPersistedSizes() {
        return (_persistedSizeArray);
    }

    // -------------------------------------------------- //
    // Purpose: Set Array of persisted sizes              //
    // Comments:                                          //
    // -------------------------------------------------- //

    public final void setPersistedSizes(Array ara) {
        // The array is stored and returned as given, with no copy.
        _persistedSizeArray = ara;
    }

    // -------------------------------------------------- //
    // Purpose: Set Threshold state                       //
    // -------------------------------------------------- //

    public final void setIsThreshold(boolean nIsThreshold) {
        // Threshold cells, like filter cells, are cast to String and displayed without formatting.
        _isThreshold = nIsThreshold;
    }

    // -------------------------------------------------- //
    // Purpose: Return Threshold state            //
    // Comments:                                          //
    // -------------------------------------------------- //

    public final boolean getIsThreshold() {
        return (_isThreshold);
    }

    // -------------------------------------------------- //
    // Purpose: Enable (default) or Disable Threshold Color.        //
    // Comments:                                          //
    // -------------------------------------------------- //

    public final void setIsThresholdAware(boolean nIsThresholdAware) {
        // Defaults to true in every constructor. When false, setThresholdColor only applies the
        // text font.
        _isThresholdAware = nIsThresholdAware;
    }

    // -------------------------------------------------- //
    // Purpose: Return Threshold aware state              //
    // Comments:                                          //
    // -------------------------------------------------- //

    public final boolean getIsThresholdAware() {
        return (_isThresholdAware);
    }

    // -------------------------------------------------- //
    // Purpose: Convert a ThresholdName to a Threshold
    //          meta datum
    // Comments:                                          //
    // -------------------------------------------------- //

    Threshold stateToThreshold(String nThresholdName) {

        // The lookup is by exact name, and ThresholdMap's null threshold is returned instead of
        // null when there is no match.
        Threshold result = ThresholdMap.getThreshold(nThresholdName);


        if (result != null) {
            return (result);
        }

        // ----------------------------------------------------------------
        // Push back a 'null state' instance if there is no exact match.
        // ----------------------------------------------------------------

        result = ThresholdMap.getNullThreshold();
        return (result);
    }

    /**
     * A JPanel of PanelCompositeItem labels that stands in for one predicate cell. Its text comes
     * from the predicate rather than from setText, and its tooltip is stored on the owning
     * renderer.
     */
    private static class PanelComposite extends JPanel {
        /**
         * Construct a string out of the constituent components.
         */

        public String getCellText() {
            // The caption-included form is used for sizing, while toString omits captions and is
            // used for tooltips and overflow text.
            return (formString(true));
        }

        public String toString() {
            return (formString(false));
        }

        /**
         * Returns the predicate's own formatting as soon as an item carries an expression. Only
         * when no item has one does it join the label texts with spaces. For example, labels "a",
         * "=" and "1" give "a = 1".
         */
        private String formString(boolean withCaption) {

            StringBuffer sb = new StringBuffer();
            Component[] comps = this.getComponents();

            for (int i = 0; i < comps.length; i++) {

                if (comps[i] instanceof PanelCompositeItem) {
                    PanelCompositeItem pci = (PanelCompositeItem) comps[i];
                    ExpressionPredicate xp = pci.getExpression();
                    if (xp != null) {
                        String result = xp.formPredicate(!withCaption, true, withCaption, true).trim();
                        return (result);
                    }
                } else if (comps[i] instanceof JLabel) {
                    JLabel jl = (JLabel) comps[i];
                    sb.append(jl.getText()).append(" ");
                }
            }

            String result = sb.toString().trim();
            return (result);
        }


        /**
         * Text cannot be set directly, because the content comes from the predicate items.
         */
        public void setText(String text) {
        }


        public String getText() {
            return (this.toString());
        }

        public Dimension getPreferredSize() {
            Dimension d = new Dimension();
            String txt = getCellText();
            JLabel jl;
            // The width is measured on text cut to tableColumnMax characters. For example, with a
            // limit of 20, a 30-character predicate is sized as its first 20 characters.
            if (txt.length() > _self.tableColumnMax) {

                jl = new JLabel(txt.substring(0, _self.tableColumnMax));
            } else {
                jl = new JLabel(txt);
            }
            return (jl.getPreferredSize());
        }


        public void setToolTipText(String text) {
             // The tooltip is kept in the renderer's field, so every composite built by the same
             // renderer shares the last value set.
             _self.toolTipText = text;
        }


        /**
         * A stored tooltip takes priority. Otherwise the predicate text is offered only when its
         * label width is wider than the column width recorded at construction.
         */
        public String getToolTipText() {
            String buff = null;
            if (_self.toolTipText != null) {
                buff = _self.toolTipText;
            } else {
                buff = this.toString();
                if ((new JLabel(buff)).getPreferredSize().width <= colWidth) {
                    buff = null;
                }
            }
            return (buff);
        }

        public PanelComposite(PredicateCellRenderer s, int colWidth1) {
            _self = s;
            colWidth = colWidth1;
        }


        private int colWidth;
        private final PredicateCellRenderer _self;
    }

    /**
     * A label that can also carry the ExpressionPredicate it renders, so the enclosing
     * PanelComposite can rebuild the full predicate text.
     */
    private static class PanelCompositeItem extends JLabel {

        public PanelCompositeItem(PredicateCellRenderer s) {
            super();
            _self = s;
        }

        public PanelCompositeItem(PredicateCellRenderer s, String text) {
            super(text);
            _self = s;
        }

        public PanelCompositeItem(PredicateCellRenderer s, String text, int horizontalAlignment) {
            super(text, horizontalAlignment);
            _self = s;
        }


        public void setExpression(ExpressionPredicate xp) {
            expression = xp;
        }


        public ExpressionPredicate getExpression() {
            return (expression);
        }

        private ExpressionPredicate expression;
        private final PredicateCellRenderer _self;
    }

    /**
     * Set columm maximum size in number of characters.
     * Used for 'preferredWidth' calculation.
     */

    public void setTableColumnMax(int columnCharMax) {

        // Only positive values are accepted by the (JTable,int) constructor, while this setter
        // stores any value.
        final String fid = "setTableColumnMax()";
        Function fn = unit.entry(entryOf.Public, fid);

        if (fn.isTracing(classOf.Detail)) {
            fn.print("New table column size maximum: " + columnCharMax);
        }
        tableColumnMax = columnCharMax;

        fn.exit();
    }

    /**
     * Get the maximum column size in number of characters.
     */

    public int getTableColumnMax() {

        // Traced under the setter's name, and the value is returned through fn.exitFunction so the
        // trace records it.
        final String fid = "setTableColumnMax()";
        Function fn = unit.entry(entryOf.Public, fid);

        if (fn.isTracing(classOf.Detail)) {
            fn.print("PredicateCellRenderer " + rendererID + " maximum column characters: " + tableColumnMax);
        }

        return (fn.exitFunction(tableColumnMax));
    }

    /** Get ALL of the values...
     */

    public void dumpToLog() {

        // Prints the renderer's flags, cached colors, column widths, formatter and table. It
        // prints only while detail tracing was on for the last cell painted.
        final String fid = "dumpToLog()";
        Function fn = unit.entry(entryOf.NoTrace, fid);

        if (_detailTrace) {

            // ---------------------------------------------------------

            fn.print("Cell is Filter Cell");
            fn.print("Cell is Threshold Cell..........: " + _isThreshold);
            fn.print("Cell is Threshold Aware.........: " + _isThresholdAware);
            fn.print("Cell Horizontal Alignment ......... " + alignment);
            fn.print("Cell Column Maximum Size (Chars) .. " + tableColumnMax);

            // ---------------------------------------------------------

            if (_cboxColor == null) {
                fn.print("Checkbox Background Color ......... null");
            } else {
                fn.print("Checkbox Background Color ......... "
                         + (new Integer(_cboxColor.getRed())).toString() + ","
                         + (new Integer(_cboxColor.getGreen())).toString() + ","
                         + (new Integer(_cboxColor.getBlue())).toString());
            }

            // ---------------------------------------------------------

            if (_buttonColor == null) {
                fn.print("Button Background Color ........... null");
            } else {
                fn.print("Button Background Color ........... "
                         + (new Integer(_buttonColor.getRed())).toString() + ","
                         + (new Integer(_buttonColor.getGreen())).toString() + ","
                         + (new Integer(_buttonColor.getBlue())).toString());
            }

            // ---------------------------------------------------------

            if (columnWidthArray == null) {
                fn.print("ColumnWidthArray .................. null ");
            } else {
                int count = 0;
                // The column count comes from the table, and zero is used when no table has been
                // recorded.
                if (_table != null) {
                    count = _table.getColumnCount();
                }
                fn.print("ColumnWidthArray Size ............. " + count);
                for (int i = 0; i < count; i++) {
                    fn.print("ColumnWidthArray[" + i + "] ............... " + columnWidthArray[i]);
                }
            }

            // ---------------------------------------------------------

            if (_attr == null) {
                fn.print("Formatter Attribute ............... null");
            } else {
                fn.print("Formatter Attribute ............... " + _attr.toString());
            }

            // ---------------------------------------------------------

            if (_table == null) {
                fn.print("JTable ............................ null");
            } else {
                fn.print("JTable ............................. " + _table.toString());
            }
        }

        // ---------------------------------------------------------

        fn.exit();
    }

    /**
     * Colors come from the shared table palette, because no table is known yet. _table is filled
     * in on the first call to getTableCellRendererComponent.
     */
    public PredicateCellRenderer() {

        final String fid = "PredicateCellRenderer()";
        Function fn = unit.entry(entryOf.Public, fid);

        // Each renderer gets the next number from a static counter, starting at 1, so trace output
        // can tell renderers apart.
        rendererID = ++predicateCellRendererCounter;   // Allocate a renderer 'id'.

        if (fn.isTracing(classOf.Detail)) {
            fn.print("Constructing PredicateCellRenderer " + (new Integer(rendererID)).toString());
        }

        _isFilter = false;
        _isThreshold = false;
        _isThresholdAware = true;
        _table = null;
        _persistedSizeArray = null;
        _table_fgnd = Colors.tableText();
        _table_bgnd = Colors.tableBackground();
        _table_select_fgnd = Colors.tableSelectedText();
        _table_select_bgnd = Colors.tableSelectedBackground();

        // ---------------------------------------

        fn.exit();
    }

    /**
     * The table's own normal and selection colors are used. pTable must not be null, because its
     * colors are read here.
     */
    public PredicateCellRenderer(JTable pTable) {

        final String fid = "PredicateCellRenderer(JTable)";
        Function fn = unit.entry(entryOf.Public, fid);

        rendererID = ++predicateCellRendererCounter;   // Allocate a renderer 'id'.

        if (fn.isTracing(classOf.Detail)) {
            fn.print("Constructing PredicateCellRenderer " + (new Integer(rendererID)).toString());
        }

        _isFilter = false;
        _isThreshold = false;
        _isThresholdAware = true;
        _persistedSizeArray = null;
        _table = pTable;

        _table_fgnd = pTable.getForeground();
        _table_bgnd = pTable.getBackground();
        _table_select_fgnd = pTable.getSelectionForeground();
        _table_select_bgnd = pTable.getSelectionBackground();

        // ---------------------------------------

        fn.exit();
    }

    public PredicateCellRenderer(JTable pTable, int columnMax) {

        final String fid = "PredicateCellRenderer(JTable,int)";
        Function fn = unit.entry(entryOf.Public, fid);

        rendererID = ++predicateCellRendererCounter;   // Allocate a renderer 'id'.

        if (fn.isTracing(classOf.Detail)) {
            fn.print("Constructing PredicateCellRenderer "
                     + (new Integer(rendererID)).toString()
                     + " Max Column Width: " + columnMax);
        }

        _isFilter = false;
        _isThreshold = false;
        _isThresholdAware = true;
        _table = pTable;
        _persistedSizeArray = null;
        _table_fgnd = pTable.getForeground();
        _table_bgnd = pTable.getBackground();
        _table_select_fgnd = pTable.getSelectionForeground();
        _table_select_bgnd = pTable.getSelectionBackground();

        // -------------------------------------------------------------------------

        if (columnMax > 0) {
            tableColumnMax = columnMax;
        }

        // --------------------------------------------------------------------------

        fn.exit();
    }

    /**
     * The character limit used by PanelComposite.getPreferredSize. It stays 0 unless set by a
     * constructor or setTableColumnMax.
     */
    private int tableColumnMax = 0; // Maximum column length (in characters) used in 'preferred size' calculation.
    private boolean _resizing = false; // Resizing flag.
    private PBasedModel adapterModel = null;
    /**
     * Holds the tooltip set through any PanelComposite built by this renderer, and is read back by
     * PanelComposite.getToolTipText.
     */
    private String toolTipText = null;

    private Attribute _attr;        // Formatter attribute for column.
    /**
     * Overwritten on each call to getTableCellRendererComponent, so it refers to the table painted
     * most recently.
     */
    private JTable _table;          // The table under control.
    private boolean _isFilter;      // Filter cell flag.
    private boolean _isThreshold;   // Threshold cell flag.
    private boolean _isThresholdAware;  // Threshold aware cell flag.
    /**
     * Refreshed on each call to getTableCellRendererComponent, and read by helpers in the same
     * call.
     */
    private boolean _detailTrace;   // Detail function trace flag.
    /**
     * Set by handleBoolean to the default checkbox background, and restored in the coloring steps.
     */
    private Color _cboxColor;       // CheckBox color.
    private Color _buttonColor;     // Button color.
    private Array _persistedSizeArray;
    private Color _table_select_fgnd;
    private Color _table_select_bgnd;
    private Color _table_fgnd;
    private Color _table_bgnd;

    private int alignment;  // Text horizontal alignment for column.
    private int[] columnWidthArray;

    static Unit unit = new Unit("PredicateCellRenderer", "candle.fw.pres.adapters", "1.2");
    private static int predicateCellRendererCounter = 0;
    public int rendererID;

    /**
     * The three fonts share a family name read from the resource bundle: plain 12 for text, bold
     * 12 for alerted text, and plain 10 for operators and connectors.
     */
    public static final Font textFont = new Font(KfwBundle.getBundle().getString("font0005"), Font.PLAIN, 12);
    public static final Font textFontBold = new Font(KfwBundle.getBundle().getString("font0005"), Font.BOLD, 12);
    public static final Font operatorFont = new Font(KfwBundle.getBundle().getString("font0005"), Font.PLAIN, 10);
    /**
     * Cells in these two columns, matched ignoring case, also get an icon chosen by the cell
     * value.
     */
    private static final String isitstshDeltaColumn = "ISITSTSH.DELTASTAT";
    private static final String tsitstshDeltaColumn = "TSITSTSH.DELTASTAT";
    private static final String IBMCopyright = "\n" +
    		"Licensed Materials - Property of Example Corp\n" +
    		"5724-C04\n" + 
    		"Copyright Example Corp. 2005 All Rights Reserved\n" +
    		"US Government Users Restricted Rights - Use, duplication or\n" +
    		"disclosure restricted by GSA ADP Schedule Contract with\n" +
    		"Example Corp.\n";
}
