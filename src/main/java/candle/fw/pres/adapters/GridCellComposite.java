/*
 * Wraps an editable table in a scroll pane and adds an "extended edit" strip above it. When a cell
 * that supports extended editing is pressed, a second PredicateCellComposite is made beside the
 * column label, mirroring the cell's editor. Change events are copied between the two composites,
 * guarded against echo. Focus decides which one acts as source, which sets where Escape restores
 * text and where F2 sends focus. Selection changes and the end or cancel of cell editing put the
 * strip back to its blank state, and cleanup releases listeners and references.
 */
package candle.fw.pres.adapters;

import candle.fw.model.ObjectCloneHelper;
import candle.fw.pres.ResImage;
import candle.fw.pres.ResString;
import candle.fw.pres.WindowAdapter;
import candle.fw.pres.dialogs.ExpressionDisplayDialog;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Colors;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

public

class GridCellComposite extends JComponent implements MouseListener, KeyListener, FocusListener, ActionListener, PredicateCellComposite.ComponentChangeListener {

	/**
	 * Trace unit shared by all instances and created once at class load.
	 */
	static Unit unit = null;
    static {
			unit = new Unit("GridCellComposite", "candle.fw.pres.adapters", "1.2");
		}

public GridCellComposite(BasicEditTableAdapter cell, String titleKey, Font baseFont) {

	this(cell, titleKey, baseFont, true);
}

/**
 * The grid's component must be a JTable, since it is cast to one here and in mousePressed.
 */
public GridCellComposite(BasicEditTableAdapter cell, String titleKey, Font baseFont, boolean showBorder) {
	super();

	Function func = unit.entry(entryOf.Public, "GridCellComposite(BasicEditTableAdapter,String,Font,boolean)");

		editGrid = cell;
		currentColumn = -1;
		currentRow = -1;
	
		restoreText = null;
		blanker = new JLabel("  ");
		editingObjectName = null;
		cellListener = new MyCellListener();
		cellEditor = null;
		setLayout(new BorderLayout());
		if (showBorder) {
			Border b = BorderFactory.createEtchedBorder();
			setBorder(BorderFactory.createTitledBorder(b, ResString.getString(titleKey), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, baseFont, Colors.borderTextForeground()));					
		}
		
		((JTable)editGrid.getComponent()).getTableHeader().setUpdateTableInRealTime(false);
				
		// The vertical scrollbar is always shown and the minimum size is zero, so the editor can
		// shrink inside its parent without forcing a scrollbar change.
		editScrollPane = new JScrollPane((JTable)editGrid.getComponent(),ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		editScrollPane.setMinimumSize(new Dimension(0,0));
		this.add(editScrollPane,BorderLayout.CENTER);

		expPane = new JPanel(new BorderLayout());
		expPane.setBorder(BorderFactory.createRaisedBevelBorder());
		label = new JLabel(" ");
		label.setFont(new Font(baseFont.getName(),Font.BOLD,baseFont.getSize()));
		
		showFormula = new JButton();
		showFormula.setIcon(new ImageIcon(ResImage.getImage("EXPFORMULADISPLAY")));
		showFormula.addActionListener(this);
		showFormula.setToolTipText(ResString.getString("EXPFORMULADISPLAY"));		
		Dimension btnImgSize = new Dimension(20, 20);
		showFormula.setMinimumSize(btnImgSize);
		showFormula.setMaximumSize(btnImgSize);
		showFormula.setPreferredSize(btnImgSize);		
		showFormula.setOpaque(true);
		showFormula.setFocusPainted(false);
		
		this.add(expPane,BorderLayout.NORTH);
		expPane.add(label, BorderLayout.WEST);
		expPane.add(showFormula, BorderLayout.EAST);
		
		((JTable)editGrid.getComponent()).addMouseListener(this);
		// Any row or column selection in the grid drops the extended editor.
		editGrid.addTableSelectionListener(new TableSelectionListener(){
			public void rowOrColumnSelected(TableSelectionEvent event){
				GridCellComposite.this.clearExtendedComponent();
			}
		});


	func.exit();
}
public void setShowFormulaEnabled(boolean enable){
	if(showFormula != null){
		showFormula.setEnabled(enable);
	}
}

/**
 * Unhooks the predicate editor listener and drops all references; after this the component cannot
 * be used, since later events would dereference the cleared fields.
 */
public void cleanup() {
	
	if(cellEditor != null) {
		cellEditor.removeCellEditorListener( cellListener);
		cellEditor = null;
	}
	
	if(expPane != null) {
	expPane.removeAll();
	expPane = null;
	}
	editGrid = null;
	
	sourceComposite = null;
	targetComposite = null;
	currentComponent = null;
	restoreText = null;
	blanker = null;
	showFormula = null;
	lastFocusedComponent = null;
	editingObjectName = null;
	cellListener = null;
	if (editScrollPane != null)
	{
		editScrollPane.removeAll();
		editScrollPane = null;
	}
	label = null;
	extText = null;	
	
}

public void refresh() {
	


}
/**
 * Stores a copy of the name; it is passed to the formula dialog as the object being edited.
 */
public void setEditingObjectName(String name){
	editingObjectName = new String(name);
}
public String editingObjectName(){
	return editingObjectName;
}
/**
 * Delegates to the grid so that the row header is installed on this component's scroll pane.
 */
public void setGridRowHeader(int column, boolean isAllowEditableRowHeader) {
	editGrid.setRowHeader(editScrollPane, column, isAllowEditableRowHeader);
}

/**
 * Only presses on a JTable are handled; presses outside the table's rows or columns return before
 * any state changes.
 */
public void mousePressed(MouseEvent evt) {

	Function func = unit.entry(entryOf.Public, "mousePressed(MouseEvent)");


		Point pt = evt.getPoint();
		Component comp = evt.getComponent();
		if( comp instanceof JTable  ){
			JTable altTable = (JTable)comp;
				
			int row= altTable.rowAtPoint(pt);
			int col= altTable.columnAtPoint(pt);
			if( row < 0 || row >= altTable.getRowCount() || col < 0 || col >= altTable.getColumnModel().getColumnCount()) return;
			// The listener moves from the previous column's predicate editor to the new column's,
			// so only the current editor's stop or cancel clears the strip.
			if(cellEditor != null) 
				cellEditor.removeCellEditorListener( cellListener);
			TableCellEditor cellEditor_ = altTable.getColumnModel().getColumn( col).getCellEditor();
			if(cellEditor_ instanceof PredicateCellEditor) {
				cellEditor = (PredicateCellEditor)cellEditor_;
				cellEditor.addCellEditorListener( cellListener);
			}
		
			// The strip is cleared before it is rebuilt, so a press on a cell without extended
			// edit leaves it blank.
			clearExtendedComponent();

			if(row == -1 || col == -1)
				return;


			boolean rowChanged = (row != currentRow);
			currentRow = row;			
			currentColumn = col;
			
			// Only cells the grid approves get an extended editor; currentRow and currentColumn
			// are updated either way.
			if( editGrid.supportsExtendedEdit(altTable,row,col)){
				Component c = altTable.getComponentAt(pt);
				if(c instanceof PredicateCellComposite) {

					// source and target are always set as a pair, so when source is non-null the
					// previous pair is fully unhooked before the new one is wired.
					if(sourceComposite != null){
						sourceComposite.removeKeyListener(this);
						sourceComposite.removeComponentChangeListener( this);
						sourceComposite.setName("");
						sourceComposite.removeFocusListener(this);
						targetComposite.removeFocusListener(this);
						targetComposite.removeComponentChangeListener( this);
					}
					
					String columnName = altTable.getColumnName(col);
					columnName = columnName.replace('\n', ' ');
					// Long headers are shortened: a 25-character name shows its first 19
					// characters plus "...", 22 characters in all, and the full name goes into the
					// tooltip.
					if (columnName.length() > 20)
					{
						label.setToolTipText(columnName);
						columnName = columnName.substring(0, 19) + "...";
					}
					else
						label.setToolTipText(null);
					label.setText( " " + columnName + " ");

					currentComponent = (PredicateCellComposite)c ;
					// The extended composite is built with the same context, attribute and
					// predicate as the cell's, then copies the cell's state and value.
					extText  = new PredicateCellComposite(currentComponent.getContext(), currentComponent.getAttribute(), currentComponent.getExpressionPredicate(),editGrid.isSituation(), editGrid.isQuery(), (Component)editGrid.getComponent());					
					extText.copy(currentComponent);					
					// A shallow clone of the starting value is kept so that Escape can restore it.
					restoreText = ObjectCloneHelper.cloneShallow(currentComponent.getValue());
					extText.setValue(currentComponent.getValue());
					extText.setName(EXTENDED_EXPRESSION);					
										
					// The two fixed names let focusGained and componentChanged tell the cell
					// editor from the extended one.
					currentComponent.setName(CURRENTCELL_EXPRESSION);
					
					sourceComposite = currentComponent;
					targetComposite = extText;					
					// Focus tracking starts with the cell editor as the last focused one.
					lastFocusedComponent = sourceComposite.getName();
					sourceComposite.addFocusListener(this);					
					targetComposite.addFocusListener(this);
					sourceComposite.addComponentChangeListener( this);
					targetComposite.addComponentChangeListener( this);
					sourceComposite.addKeyListener(this);
					sourceComposite.addComponentChangeListener(this);


					expPane.add(extText,BorderLayout.CENTER);
				}	
				// The layout is revalidated because the strip's children changed.
				this.invalidate();
				this.validate();
				this.repaint();
			}
		}


	func.exit();
}

/**
 * Rebuilds the strip as label, blank spacer and formula button, with the label text reset.
 */
private void clearExtendedComponent(){
	Function func = unit.entry(entryOf.Public, "clearExtendedComponent()");


		expPane.removeAll();
		label.setText(" ");
		expPane.add(label,BorderLayout.WEST);
		expPane.add(blanker,BorderLayout.CENTER);			
		expPane.add(showFormula,BorderLayout.EAST);

		this.invalidate();
		this.validate();
		this.repaint();

	
	func.exit();
}

/**
 * Only acts once an extended editor exists; at first focus, or when focus moves to the other named
 * composite, source and target swap.
 */
public void focusGained(FocusEvent e) {

	Function func = unit.entry(entryOf.Public, "focusGained(FocusEvent)");


		Component c = e.getComponent();

	if(extText != null){
		String focusedComponent = c.getName();
		
		// On the first focus or a focus change to another editor, swap the
		// source and target composites; otherwise move the caret to the end.
		if(!firstFocusGained || (focusedComponent != null && !focusedComponent.equals(lastFocusedComponent))){
			
			// After the first pass, only a change of focused name comes back into the swap branch.
			firstFocusGained = true;
			lastFocusedComponent = c.getName();
			if(focusedComponent != null && focusedComponent.equals(EXTENDED_EXPRESSION)){
				sourceComposite = extText;
				targetComposite = currentComponent;
			} else if(focusedComponent != null && focusedComponent.equals(CURRENTCELL_EXPRESSION)){
				sourceComposite = currentComponent;
				targetComposite = extText;
			}
	
			// The value of the side that did not get focus becomes the Escape restore point.
			restoreText = targetComposite.getValue();// for escape function
			try {
				targetComposite.removeKeyListener(this);
			} catch (Exception ex) {}
			// The key listener follows the source, so Escape and F2 are handled only for the
			// focused composite.
			sourceComposite.addKeyListener(this);

		} else {
			if(c instanceof JTextField) {
				JTextField textField = (JTextField)c;
				int length = textField.getText().length();				
				textField.setSelectionStart(length);
				textField.setSelectionStart(length);
			}	
		}
	}

	
	func.exit();
}
public void focusLost(FocusEvent e) {
}

/**
 * The formula button opens a dialog for the grid and the editing object name.
 */
public void actionPerformed(ActionEvent evt) {

	Function func = unit.entry(entryOf.Public, "ActionPerformed(ActionEvent)");


		if (evt.getSource() == showFormula)
		{
			ExpressionDisplayDialog expressionDialog = 
				new ExpressionDisplayDialog(WindowAdapter.getFrame(this),editGrid, editingObjectName);
			expressionDialog.setVisible(true);
			expressionDialog = null;
		}


	func.exit();
}

/*
 * ComponentChangeListener implementation
 */
public void componentChanged(PredicateCellComposite p){
	// The guard stops a change raised while copying from being copied back into the composite it
	// came from.
	if(ignoreChangeEvent) return;
	ignoreChangeEvent = true;
	// A change in the cell's composite goes to the extended one; any other change goes to the
	// cell.
	PredicateCellComposite target = currentComponent;
	if(p.getName().equals(currentComponent.getName()))
		target = extText;
	target.copy(p);
	ignoreChangeEvent = false;
}

public void keyTyped(KeyEvent evt) {

	Function func = unit.entry(entryOf.Public, "keyTyped(KeyEvent)");


	Character chr = new Character(evt.getKeyChar());
	Component c = evt.getComponent();
	if(c instanceof JTextField) {
		JTextField txt = (JTextField)c;
		// Escape puts the restore value back into the source composite and shows its text; with no
		// restore value the field is emptied.
		if(evt.getKeyChar() == KeyEvent.VK_ESCAPE) { 			
			evt.consume();
			if(restoreText != null) {
				sourceComposite.setValue(restoreText);
				txt.setText(((sourceComposite.getValue()).toString()));
			} else
				txt.setText("");
		}
	}

	
	func.exit();
}
/**
 * F2 moves focus to the other composite of the pair; it requires a pair to exist.
 */
public void keyPressed(KeyEvent evt) {
	int key = evt.getKeyCode();
	if(key == KeyEvent.VK_F2) {
		targetComposite.requestFocus();
	}
}
public void keyReleased(KeyEvent evt) {
}
public void mouseEntered(MouseEvent e) {

}
public void mouseExited(MouseEvent e) {
	
}
public void mouseClicked(MouseEvent e) {
}
public void mouseReleased(MouseEvent e) {
}

/**
 * Both ending and cancelling a cell edit drop the extended editor.
 */
private class MyCellListener implements CellEditorListener{
	public void editingStopped( ChangeEvent e) {
		clearExtendedComponent();
	}
	public void editingCanceled( ChangeEvent e) {
		clearExtendedComponent();
	}

}
/**
 * Returns the scroll pane which contains the data grid of this
 * extended editor.
 */
public JScrollPane getScrollPane()
{
	// The scroll pane built in the constructor; null after cleanup.
	return editScrollPane;
}	



private boolean firstFocusGained = false;
private boolean ignoreChangeEvent = false;
private PredicateCellComposite currentComponent;
private PredicateCellComposite extText;
private PredicateCellComposite sourceComposite;
private PredicateCellComposite targetComposite;
/**
 * Holds a clone or a value for Escape, depending on whether it was last set by a mouse press or by
 * a focus change.
 */
private Object restoreText;
private JLabel blanker;
private JButton showFormula;
private String lastFocusedComponent;
private String editingObjectName;
private int currentRow;
private int currentColumn;
private PredicateCellEditor cellEditor;
private MyCellListener cellListener;
/**
 * Component names, not identities, mark which composite is the extended one and which is the
 * cell's own.
 */
private final String EXTENDED_EXPRESSION = "ExtendedExp";
private final String CURRENTCELL_EXPRESSION = "CurrentCellExp";
private transient javax.swing.JScrollPane editScrollPane;
private transient javax.swing.JLabel label;
private transient javax.swing.JPanel expPane;
/**
 * Grid being edited; set in the constructor and cleared by cleanup.
 */
private BasicEditTableAdapter editGrid;

}
