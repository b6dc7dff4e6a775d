/*
 * Builds and drives a panel that exports a table's data to a disk file, either as aligned plain
 * text or as quoted CSV. afterPanelBuilt looks up the panel's components, embeds a file chooser
 * and wires the listeners. setModelRequest must come after it, because it fills the lists and
 * disables a radio button: it splits the request's table columns between an export list and an
 * available list, using the adapter's visible-column state. The user moves columns between the two
 * lists and reorders them with the arrow buttons. export then resolves the output file and the
 * overwrite or append choice in findOutputFile, and getTableData gathers rows (the current page or
 * every page) in the export list's order for writeTXT or writeCSV to format.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.Attribute;
import candle.fw.model.PBased;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedTable;
import candle.fw.model.PropertySet;
import candle.fw.pres.PresentationAdapter;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.kjr.panel.CPanelBaseHandler;
import candle.kjr.resource.Bundle;
import candle.kjr.swing.BackArrowButton;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.plaf.FileChooserUI;

public class ExportToDiskPanelHandler extends CPanelBaseHandler implements KfwIds, ActionListener, ListSelectionListener   {
 public static final String copyright = 
 "\nLicensed Materials - Property of Example Corp"+
 "\n5724-C04"+
 "\nCopyright Example Corp. 2005 All Rights Reserved"+
 "\nUS Government Users Restricted Rights - Use, duplication or"+
 "\ndisclosure restricted by GSA ADP Schedule Contract with"+
 "\nExample Corp."+
 "\n";

	/**
	 * Trace unit that every method uses to record its entry and exit.
	 */
	static Unit unit = null;

static {	unit = new Unit("ExportToDiskPanelHandler","candle.fw.pres.dialogs", "1.3"); }

	/**
	 * All user-visible labels below are read from this bundle once, when the class loads, and are
	 * then shared by every instance.
	 */
	private static Bundle kfwBundle = KfwBundle.getBundle();

	//File filter description
	private static String txtFileDescription = kfwBundle.getString( "EXPORT_TO_DISK_TXT_DESCRIPTION");
	private static String csvFileDescription = kfwBundle.getString( "EXPORT_TO_DISK_CSV_DESCRIPTION");
	private static String unknownItem = kfwBundle.getString( "EXPORT_TO_DISK_UNKNOWN");

	//Option dialog labels
	private static String overwriteFile = kfwBundle.getString( "EXPORT_TO_DISK_OVERWRITE");
	private static String appendFile = kfwBundle.getString( "EXPORT_TO_DISK_APPEND");
	private static String abortFile = kfwBundle.getString( "EXPORT_TO_DISK_ABORT");

	//Option dialog text
	private static String chooseOne = kfwBundle.getString( "EXPORT_TO_DISK_CHOOSE");
	private static String fileExists = kfwBundle.getString( "EXPORT_TO_DISK_FILE_EXISTS");
	private static String notApplicable = kfwBundle.getString( "EXPORT_TO_DISK_N_A");

	//Radio button labels and panel titles
	private static String title_rowsPanel = kfwBundle.getString( "EXPORT_TO_DISK_TITLE_ROWSPANEL");
	private static String title_allRows = kfwBundle.getString( "EXPORT_TO_DISK_TITLE_ALLROWS");
	private static String title_visibleRows = kfwBundle.getString( "EXPORT_TO_DISK_TITLE_VISIBLEROWS");
	private static String title_selectedRows = kfwBundle.getString( "EXPORT_TO_DISK_TITLE_SELECTEDROWS");
	private static String title_columnsPanel = kfwBundle.getString( "EXPORT_TO_DISK_TITLE_COLUMNSPANEL");
	private static String title_shouldPrintPanel = kfwBundle.getString( "EXPORT_TO_DISK_TITLE_SHOULDPRINTPANEL");
	private static String title_availablePanel = kfwBundle.getString( "EXPORT_TO_DISK_TITLE_AVAILABLEPANEL");

	/**
	 * Values held in fileType; export's switch handles only TYPE_TXT and TYPE_CSV.
	 */
	private static final int TYPE_TXT = 1;
	private static final int TYPE_CSV = 2;
	private static final int TYPE_SYLK = 3;
	private static final int TYPE_DIF = 4;

	/**
	 * Chooser filter that shows directories, so the user can still navigate, plus files whose
	 * names end in .txt in any letter case.
	 */
	private static class TxtFileFilter extends FileFilter  {
		public TxtFileFilter() {	}
		public boolean accept(File f) {
			if (f.isDirectory()) {
				return true;	}

			String r = f.getName();
			// The length check keeps substring from going out of range. A name of at least four
			// characters such as "a.TXT" passes, while "ab" is rejected before substring runs.
			if (r.length() > 3 && r.substring(r.length()- 4).equalsIgnoreCase(".txt")) {
				return true;	}
			return false;	}

		public String getDescription() {
			return txtFileDescription;	}
	}

	/**
	 * Same rule as TxtFileFilter, but matching a .csv ending.
	 */
	private static class CsvFileFilter extends FileFilter  {
		public CsvFileFilter() {	}
		public boolean accept(File f) {
			if (f.isDirectory()) {
				return true;	}

			String r = f.getName();
			if (r.length() > 3 && r.substring(r.length()- 4).equalsIgnoreCase(".csv")) {
				return true;
			}

			return false;	}

		public String getDescription() {
			return csvFileDescription;
		}
	}

	/**
	 * Wraps one table column for the JLists. originalPosition is the column's index in the source
	 * table, so cells can be fetched after the user has reordered the list.
	 */
	private static class AttributeHolder {
		public Attribute attribute = null;
		public int originalPosition = -1;
		public String name = null;

		public AttributeHolder(Attribute a, int pos) {
			attribute = a;
			originalPosition = pos;
			// The label comes from a property of the attribute, with unknownItem passed as the
			// second argument.
			name = (String)attribute.getProperty("-16009", unknownItem);
		 	// Newlines become spaces, so each label renders on one list row and stays on the
		 	// single header line that writeTXT and writeCSV write.
		 	name = name.replace('\n', ' ');
		}

		/**
		 * JList rendering and getColumnNames both use this label.
		 */
		public String toString() { return(name);	}
	}

	private JPanel rowsPanel = null;
	private JPanel columnsPanel = null;
	private JPanel shouldPrintPanel = null;
	private JPanel availablePanel = null;

	private JButton moveLeft = null;
	private JButton moveRight = null;
	private JButton moveUp = null;
	private JButton moveDown = null;

	private JRadioButton allRows  = null;
	private JRadioButton visibleRows  = null;
	private JRadioButton selectedRows  = null;

	private JList shouldPrintList = null;
	private JList availableList = null;
	/**
	 * The two models together hold the table's columns. The moves below take an item out of one
	 * model and add it to the other, so no column is duplicated or lost.
	 */
	private DefaultListModel shouldPrintModel = new DefaultListModel();
	private DefaultListModel availableModel = new DefaultListModel();

	private JFileChooser fc = null;

	private PBasedRequest originalRequest = null;
	private Attribute[] attributes = null;

	private CsvFileFilter csvFilter = null;
	private TxtFileFilter txtFilter = null;

	/**
	 * Set by findOutputFile on each call and read by export to open the writer in append mode.
	 */
	private boolean appendToFile = false;
	private int fileType = TYPE_TXT;

	private PresentationAdapter presentationAdapter = null;
	/**
	 * Captured from the allRows button at the start of export and read by getTableData to decide
	 * between the current page and every page.
	 */
	private boolean showAllRows = false;

	public ExportToDiskPanelHandler() {
		super();
		unit.entry(entryOf.Public, "ExportToDiskPanelHandler").exit();
	}

	/**
	 * Precondition: afterPanelBuilt has already run, because populate installs models on the lists
	 * and visibleRows is used here.
	 */
	public void setModelRequest(PBasedRequest request, PresentationAdapter adapter)  {
		Function fn = null;
		fn = unit.entry(entryOf.Public, "setModelRequest");
		originalRequest = request;
		presentationAdapter = adapter;
		populate();

		// With fewer than two pages, the visible rows and all rows are the same data, so the
		// choice is disabled.
		if (presentationAdapter.getContext().getModelRequest().getTotalPages() < 2) {
			visibleRows.setEnabled(false);	}

		fn.exit();
	}

	public void afterPanelBuilt()  {
		Function fn = null;
		fn = unit.entry(entryOf.Public, "afterPanelBuilt");
		super.afterPanelBuilt();
		 tPanel();

		// The chooser is embedded only when the panel defines a JPanel named fcPanel. Without one,
		// fc stays null and findOutputFile cannot run.
		JComponent c = tPanel.getComponent("fcPanel");
		if (c instanceof JPanel) {
			JPanel panel = (JPanel) c;
			fc = new JFileChooser(lastDirectory);
			// Its own approve and cancel buttons are hidden, so the selection is never confirmed
			// through the chooser. findOutputFile reads it directly when export runs.
			fc.setControlButtonsAreShown(false);
			fc.setDialogType(JFileChooser.SAVE_DIALOG);
			// Removing the accept-all filter leaves only TXT and CSV, so getFileFilter in
			// findOutputFile always matches one of the two, with CSV preselected here.
			fc.setAcceptAllFileFilterUsed(false);
			txtFilter = new TxtFileFilter();
			fc.addChoosableFileFilter(txtFilter);
			csvFilter = new CsvFileFilter();
			fc.setFileFilter(csvFilter);
			panel.setLayout(new BorderLayout());
			panel.add(fc, BorderLayout.CENTER);
			panel.setBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED));
		}

		columnsPanel = (JPanel) tPanel.getComponent("columnsPanel");
		rowsPanel = (JPanel) tPanel.getComponent("rowsPanel");
		shouldPrintPanel = (JPanel) tPanel.getComponent("shouldPrintPanel");
		availablePanel = (JPanel) tPanel.getComponent("availablePanel");

		JComponent ml = tPanel.getComponent("moveLeft");
		// When the panel does not define a moveLeft button, a BackArrowButton is created and
		// placed at grid column 1, row 0 of columnsPanel.
		if (ml == null)  {
			try {
				moveLeft = new BackArrowButton();
				columnsPanel.add(moveLeft, new GridBagConstraints(1,0,1,1,0,0,GridBagConstraints.CENTER,
				GridBagConstraints.NONE,new Insets(15,3,0,3),0,0));	}
			catch (Exception ex) { ex.printStackTrace();	}	}
		else moveLeft = (JButton)ml;

		moveRight = (JButton) tPanel.getComponent("moveRight");
		moveUp = (JButton) tPanel.getComponent("upButton");
		moveDown = (JButton) tPanel.getComponent("downButton"); 

		allRows  = (JRadioButton) tPanel.getComponent("allRows");
		visibleRows  = (JRadioButton) tPanel.getComponent("visibleRows");
		selectedRows  = (JRadioButton) tPanel.getComponent("selectedRows");

		shouldPrintList = (JList) tPanel.getComponent("shouldPrintList");
		availableList = (JList) tPanel.getComponent("availableList");

		// All rows is the default scope, and the selected-rows option is hidden.
		allRows.setSelected(true);
		selectedRows.setVisible(false);

		if (moveLeft == null) fn.print("moveLeft not found");
		if (moveRight == null) fn.print("moveRight not found");
		if (moveUp == null) fn.print("moveUp not found");
		if (moveDown == null) fn.print("moveDown not found");
		if (allRows == null) fn.print("allRows not found");
		if (visibleRows == null) fn.print("visibleRows not found");
		if (selectedRows == null) fn.print("selectedRows not found");
		if (shouldPrintList == null) fn.print("shouldPrintList not found");
		if (availableList == null) fn.print("availableList not found");

		nlsFix();
		addListeners();
		// The move buttons start disabled and are enabled by valueChanged once a list has a
		// selection.
		moveLeft.setEnabled(false);
		moveRight.setEnabled(false);
		moveDown.setEnabled(false);
		moveUp.setEnabled(false);
		fn.exit();
	}

	/**
	 * Replaces the component texts and titled borders with the bundle's localized strings.
	 */
	private void nlsFix() {
		allRows.setText(title_allRows);
		visibleRows.setText(title_visibleRows);
		selectedRows.setText( title_selectedRows);
		rowsPanel.setBorder(BorderFactory.createTitledBorder(title_rowsPanel));
		columnsPanel.setBorder(BorderFactory.createTitledBorder(title_columnsPanel));
		shouldPrintPanel.setBorder(BorderFactory.createTitledBorder(title_shouldPrintPanel));
		availablePanel.setBorder(BorderFactory.createTitledBorder(title_availablePanel));
	}

	private void addListeners() {
		Function fn = null;
		fn = unit.entry(entryOf.Public, "addListeners");
		moveLeft.addActionListener(this);
		moveRight.addActionListener(this);
		moveUp.addActionListener(this);
		moveDown.addActionListener(this);
		shouldPrintList.addListSelectionListener(this);
		availableList.addListSelectionListener(this);
		fn.exit();
	}

	/**
	 * Rebuilds the column split from originalRequest. With no request, the lists are left with
	 * empty models.
	 */
	private void populate() {
		Function fn = null;
		fn = unit.entry(entryOf.Public, "populate");

		shouldPrintList.setModel(shouldPrintModel);
		availableList.setModel(availableModel);

		if (originalRequest == null) {
			fn.exit();
			return;	}

		// Reads the adapter state's visible-column names. Any missing piece or exception leaves
		// shown null, and matchColumn then treats every column as shown.
		String shown[] = null;
		try {
			PBased context = presentationAdapter.getState();
			if (context != null) {
				Object tableState = context.getProperty("-4050");
				if (tableState instanceof PropertySet) {
					Object visibleColumns = ((PropertySet)tableState).getProperty("-4057");
					if (visibleColumns instanceof String[]) {
						shown = (String[])visibleColumns;	}	}	}	}
		catch (Exception ex) {}

		Object o = originalRequest.getResult();
		if (o instanceof PBasedTable) {
			PBasedTable pTable = (PBasedTable) o;
			int columns = pTable.getColumnCount();
			attributes = new Attribute[columns];
			for (int i=0; i < columns; i++) {
				attributes[i] = (Attribute) pTable.getColumn(i);
				// Each column goes to the export list unless it has a String name that is absent
				// from shown. A column without such a name is always exported.
				AttributeHolder ah = new AttributeHolder(attributes[i], i);
				boolean columnShown = true;
				Object noColumnName = attributes[i].getProperty("-1020");
				if (noColumnName instanceof String) {
					String sName = noColumnName.toString();
					columnShown = matchColumn(sName, shown);
				}
				if (columnShown) shouldPrintModel.addElement(ah);
				else availableModel.addElement(ah);
			}
		}

		fn.exit();
	}

	/**
	 * Returns true when no name list exists; otherwise the match is an exact, case-sensitive
	 * equals against each entry.
	 */
	private boolean matchColumn(String attrName, String[] shownNames) {
		if (shownNames == null) return true;
		for (int i=0; i < shownNames.length; i++) {
			if (shownNames[i].equals(attrName)) return true;
		}
		return false;
	}

	//	ListSelectionListener
	public void valueChanged(ListSelectionEvent e)  {
		// Skips the intermediate events fired while a selection is still being dragged, so the
		// buttons update once per final selection.
		if (e.getValueIsAdjusting()) return;

		Function fn = null;
		fn = unit.entry(entryOf.Public, "valueChanged");

		if (e.getSource() == shouldPrintList) {
			int selectedIndex = shouldPrintList.getSelectedIndex();
			int[] selectedIndices = shouldPrintList.getSelectedIndices();
			// Up needs a lead index below the top and fewer than two selected items, which means
			// exactly one item at index 1 or later. Down needs the lead index to be before the
			// last entry.
			moveUp.setEnabled(selectedIndex > 0 && selectedIndices != null && selectedIndices.length < 2);
			moveDown.setEnabled(selectedIndex < shouldPrintList.getModel().getSize()-1 && selectedIndices != null && selectedIndices.length < 2);
			moveRight.setEnabled(selectedIndex >= 0);	}
		if (e.getSource() == availableList) {
			int selectedIndex = availableList.getSelectedIndex();
			moveLeft.setEnabled(selectedIndex >= 0);	}
		fn.exit();
	}

	//	ActionListener
	public void actionPerformed(ActionEvent e)   {
		Function fn = null;
		fn = unit.entry(entryOf.Public, "actionPerformed");
		Object source = e.getSource();
		if (source == moveLeft) addToShouldPrint();
		if (source == moveRight) removeFromShouldPrint();
		if (source == moveUp) moveColumnUp();
		if (source == moveDown) moveColumnDown();
		fn.exit();
	}

	private void addToShouldPrint() {
		Function fn = null;
		fn = unit.entry(entryOf.Public, "addToShouldPrint");
		int[] selectedIndices = availableList.getSelectedIndices();
		if (selectedIndices == null || selectedIndices.length < 1) {
			fn.exit();
			return;
		}
		// Works from the highest selected index down, because getSelectedIndices is ascending and
		// removing a lower index first would shift the later ones. For available list [A,B,C,D]
		// with indices {1,3}, D is removed and then B, so the export list gains D, B in that
		// order.
		for (int i=selectedIndices.length - 1; i >= 0; i--) {
			Object selectedAttribute = availableModel.remove(selectedIndices[i]);
			shouldPrintModel.addElement(selectedAttribute);	}
		// The moved items leave the available list, so nothing there remains selected to move.
		moveLeft.setEnabled(false);
		fn.exit();
	}

	private void removeFromShouldPrint() {
		Function fn = null;
		fn = unit.entry(entryOf.Public, "removeFromShouldPrint");
		int[] selectedIndices = shouldPrintList.getSelectedIndices();
		if (selectedIndices == null || selectedIndices.length < 1) {
			fn.exit();
			return;	}

		// Same reverse-order removal as addToShouldPrint, sending the selected columns back to the
		// available list.
		for (int i=selectedIndices.length - 1; i >= 0; i--) {
			Object selectedAttribute = shouldPrintModel.remove(selectedIndices[i]);
			availableModel.addElement(selectedAttribute);	}
		moveRight.setEnabled(false);
		moveDown.setEnabled(false);
		moveUp.setEnabled(false);
		fn.exit();
	}

	/**
	 * Relies on moveUp being enabled only for a single item at index 1 or later. For example,
	 * index 2 is removed and reinserted at 1, then reselected and scrolled into view so repeated
	 * clicks keep moving the same column.
	 */
	private void moveColumnUp() {
		Function fn = null;
		fn = unit.entry(entryOf.Public, "moveColumnUp");
		int index = shouldPrintList.getSelectedIndex();
		Object obj = shouldPrintModel.remove(index);
		shouldPrintModel.insertElementAt(obj, index - 1);
		shouldPrintList.setSelectedValue(obj, true);
		fn.exit();
	}

	/**
	 * The mirror of moveColumnUp. The item at index i is reinserted at i+1 and reselected.
	 */
	private void moveColumnDown() {
		Function fn = null;
		fn = unit.entry(entryOf.Public, "moveColumnDown");
		int index = shouldPrintList.getSelectedIndex();
		Object obj = shouldPrintModel.remove(index);
		shouldPrintModel.insertElementAt(obj, index + 1);
		shouldPrintList.setSelectedValue(obj, true);
		fn.exit();
	}

	/**
	 * Returns true once the file has been opened, written and closed, and false when no file was
	 * chosen or when opening, the separator write or close throws. writeTXT and writeCSV catch
	 * their own write exceptions.
	 */
	public boolean export() {
		Function fn = null;
		fn = unit.entry(entryOf.Public, "export");
		showAllRows = allRows.isSelected();
		File outputFile = findOutputFile();
		if (outputFile == null) {
			fn.exitFunction(false);
			return false;	}
		try {	
			String filename = outputFile.getAbsolutePath();
			// The second argument makes FileWriter append to the existing file instead of
			// truncating it when the user chose append.
			FileWriter writer = new FileWriter(filename, appendToFile);

			//blank lines separating tables during append
			if (appendToFile) {
				String newTableMarker = "\n\n";
				writer.write(newTableMarker, 0,newTableMarker.length());	}
			//write to the file
			switch (fileType) {
				case TYPE_TXT:	writeTXT(presentationAdapter, writer); break;
				case TYPE_CSV:	writeCSV(presentationAdapter, writer); break;
			}
			//clean up
			writer.close();	}
		catch (Exception ex) {
			ex.printStackTrace();
			fn.exitFunction(false);
			return false;	}

		fn.exitFunction(true);
		return true;
	}

	/**
	 * Static so it carries over to later instances, which open the chooser in it. It is updated
	 * only when a typed name is resolved against the chooser's current directory.
	 */
	private static String lastDirectory = "";
	private File findOutputFile() {
		Function fn = null;
		fn = unit.entry(entryOf.Public, "findOutputFile");

		File file = fc.getSelectedFile();
		// When the chooser has no selected file, the text typed in its name field is read by
		// reflection. getDeclaredMethod finds only methods declared on the UI's own class, so any
		// failure is swallowed and leaves file null.
		if (file == null) {
			// Nothing selected: read the name typed into the chooser UI
			FileChooserUI ui = fc.getUI();
			try {
				Class uiClass = ui.getClass();
				Method m = uiClass.getDeclaredMethod("getFileName", null);
				if (m != null) {
					Object mReturn = m.invoke(ui, null);
					if (mReturn instanceof String) {
						String filename = (String)mReturn;
						if (filename.length() > 0) {
							String absoluteFilename = filename;
							// A name whose second character is ':' is kept as typed. Any other
							// name is joined to the current directory: "report" in /home/u becomes
							// /home/u/report.
							if (filename.length() < 2 || filename.charAt(1) != ':') {
								File cd = fc.getCurrentDirectory();
								absoluteFilename = cd.getAbsolutePath() + File.separator + filename;
								lastDirectory = cd.getAbsolutePath();	}
							file =  new File(absoluteFilename);	}	}	}	}
			catch (Exception ex) {}	}

		if (file == null) {
			fn.exitFunction(null);
			return null;	}

		// fileType is reset on each call and follows the active filter. With the CSV filter,
		// "report" gains ".CSV" and "data.csv" is left unchanged.
		fileType = TYPE_TXT;
		String filename = file.getAbsolutePath();
		FileFilter ff = fc.getFileFilter();
		if (ff == txtFilter) {
			if (!filename.substring(filename.length() - 4).equalsIgnoreCase(".TXT")) filename += ".TXT";	}
		if (ff == csvFilter) {
			fileType = TYPE_CSV;
			if (!filename.substring(filename.length() - 4).equalsIgnoreCase(".CSV")) filename += ".CSV";}

		file = new File(filename);
		appendToFile = false;

		// For an existing file the user picks overwrite, append or abort. A closed dialog (null)
		// or abort returns null; overwrite leaves appendToFile false, so export truncates the
		// file.
		if (file.exists()) {
			String[] possibilities = { overwriteFile, appendFile, abortFile };
			Object selection = JOptionPane.showInputDialog( null, chooseOne, 
				fileExists, JOptionPane.QUESTION_MESSAGE, null, possibilities, possibilities[0]);
			if (selection == null) {
				fn.exitFunction(null);
				return null;	}
			if (selection.toString().equals(possibilities[2])) {
				fn.exitFunction(null);
				return null;	}
			if (selection.toString().equals(possibilities[1])) {
				appendToFile = true;	}
		}
		fn.exitFunction(file);
		return file;
	}

	/**
	 * Export-list labels in the list's current order, which is the same column order getTableData
	 * uses, so headers line up with the data.
	 */
	private String[] getColumnNames() {
		Function fn = null;
		fn = unit.entry(entryOf.Public, "getColumnNames");
		Object[] o = shouldPrintModel.toArray();
		String[] sa = new String[o.length];
		for (int i = 0; i < sa.length; i++) {
			sa[i] = ((AttributeHolder) o[i]).toString();
		}
		fn.exitFunction(sa);
		return sa;
	}
	
	/**
	 * Pads each cell to its column's width and separates columns with " | ". The width is the
	 * larger of the header length and the longest cell: with header "Name" and cells "ab" and
	 * "abcdef", the width is 6 and "ab" is written as "ab" plus four spaces.
	 */
	private void writeTXT(PresentationAdapter adapter, FileWriter writer) {
		Function fn = null;
		fn = unit.entry(entryOf.Public, "writeTXT");

		//get data
		String[][] tableData = getTableData(adapter);
		if (tableData != null) {
			int rowCount = tableData.length;
			int columnCount = tableData[0].length;
			int maxWidth = 0;
			int[] columnWidths = new int[columnCount];
			String[] columnNames = getColumnNames();

			// Determine the widest cell in each column.
			for (int i=0; i < columnCount; i++) {
				columnWidths[i] = columnNames[i].length();	}
			for (int r=0; r < rowCount; r++) {
				for (int c=0; c < columnCount; c++) {
					if (tableData[r][c] == null) continue;
					if (tableData[r][c].length()	> columnWidths[c]) {
						columnWidths[c] = tableData[r][c].length();
						if (columnWidths[c] > maxWidth) {
							maxWidth = columnWidths[c];	}	}	}	}

			// Create padding string (fill buffer)
			String padding = new String("                                                             ");
			while (padding.length() < maxWidth) {
				padding = padding + "                           ";	}

			//write the file
			try {	
				//write column headers
				for (int c=0; c < columnCount; c++) {
					String line = columnNames[c] + padding;
					writer.write(line.substring(0, columnWidths[c]));
					if (c < columnCount - 1) writer.write(" | ");	}
				writer.write("\n");	

				//write rows
				for (int r=0; r < rowCount; r++) {
					for (int c=0; c < columnCount; c++) {
						String line = tableData[r][c] + padding;
						writer.write(line.substring(0, columnWidths[c]));
						if (c < columnCount - 1) writer.write(" | ");	}
					writer.write("\n");	}	}
			catch (Exception ex) { ex.printStackTrace(); }	}
		fn.exit();
		return;
	}

	/**
	 * Writes every header and cell in double quotes, with embedded quotes doubled (He said "hi" is
	 * written as "He said ""hi"""), commas between fields, and a newline after the last field of
	 * each line.
	 */
	private void writeCSV(PresentationAdapter adapter, FileWriter writer) {
		Function fn = null;
		fn = unit.entry(entryOf.Public, "writeCSV");

		//get data
		String[][] tableData = getTableData(adapter);
		if (tableData != null) {
			String[] columnNames = getColumnNames();

			//write the file
			try {	
				//write column headers
				for (int c=0; c < columnNames.length; c++) {
					writer.write("\"" + columnNames[c].replace("\"", "\"\"") + "\"");
					if (c < columnNames.length - 1) {
						writer.write(",");	}
					else writer.write("\n");	}

				//write rows
				for (int r=0; r < tableData.length; r++) {
					for (int c=0; c < tableData[r].length; c++) {
						writer.write("\"" + String.valueOf(tableData[r][c]).replace("\"", "\"\"") + "\"");
						if (c < tableData[r].length - 1) {
							writer.write(",");	}
						else writer.write("\n");	}	}	}
			catch (Exception ex) { ex.printStackTrace(); }	}
		fn.exit();
		return;
	}

	/**
	 * Returns a rows-by-columns grid of formatted strings in export-list order, or null if
	 * anything throws. A null value becomes "", and a non-null value is formatted by its column's
	 * attribute.
	 */
	private String[][] getTableData(PresentationAdapter adapter) {
		Function fn = null;
		fn = unit.entry(entryOf.Public, "getTableData");
		try {
			Object[] o = shouldPrintModel.toArray();
			Attribute[] a = new Attribute[o.length];
			AttributeHolder[] ah = new AttributeHolder[o.length];
			for (int i=0; i < o.length; i++) {
				ah[i] = (AttributeHolder) o[i];
				a[i] = ah[i].attribute;	}
			int col_count = a.length;
			Vector row = new Vector<>();

			//Have to access model request info
			PBasedRequest mr = adapter.getContext().getModelRequest();
			int currentPage = mr.getCurrentPage();
			int totalPages = mr.getTotalPages();

			//Read the data, one page at a time
			if ((currentPage == 0 && totalPages == 1) || !showAllRows) {
				Object result = mr.getResult();
				if (result instanceof PBasedTable) {
					row = getDataFromTable((PBasedTable)result, ah);	}	}
			else {
				// Pages are fetched one at a time, from 1 through totalPages, by moving the cursor
				// and restoring the model, and their rows are concatenated in page order.
				for (int currentP = 1; currentP <= totalPages; currentP++) {
					mr.setCursorToPage(currentP);
					adapter.getContext().restoreModel(mr, 0);	//fetch the data
					Object result = mr.getResult();
					if (result instanceof PBasedTable) {
						Vector page = getDataFromTable((PBasedTable)result, ah);
						for (int n=0; n < page.size(); n++) {
							row.addElement(page.elementAt(n));	}	}
	
				}
				// Moving the cursor back to the starting page and fetching it again leaves the
				// request on the page it held before the export.
				mr.setCursorToPage(currentPage);
				adapter.getContext().restoreModel(mr, 0);	//fetch the data	
			}

			String[][] data = new String[row.size()][col_count];
			for (int r=0; r < row.size(); r++) {
				Object[] cell = (Object[]) row.elementAt(r);
				for (int c=0; c < col_count; c++) {
					Object value = cell[c];
					if (value != null) {
						String cellValue = null;
						if (a[c] != null) {
							cellValue = a[c].format(value, false);	}
						else cellValue = value.toString();
						data[r][c] = cellValue;	}
					else data[r][c] = "";	}	}

			fn.exitFunction(data);
			return data;	}
		catch (Exception ex) {
			ex.printStackTrace();	}
		fn.exitFunction(null);
		return null;
	}

	/**
	 * Builds one Object[] per table row, holding the cells of the requested columns picked by
	 * originalPosition. For an export list ordered [column 2, column 0], row r yields {cell(r,2),
	 * cell(r,0)}.
	 */
	private Vector getDataFromTable(PBasedTable pTable, AttributeHolder[] a) {
		Function fn = null;
		fn = unit.entry(entryOf.Public, "getDataFromTable");
		Vector vec = new Vector<>();
		int rowCount = pTable.getRowCount();
		int colCount = a.length;
		for (int r=0; r < rowCount; r++) {
			Object[] o = new Object[colCount];
			for (int c=0; c < colCount; c++) {
				o[c] = pTable.getCell(r, a[c].originalPosition); }
			vec.addElement(o);	}
		fn.exit();
		return vec;	}
}
