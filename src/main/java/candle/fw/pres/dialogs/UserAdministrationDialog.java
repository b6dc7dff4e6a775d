/*
 * Lets an administrator browse the server's users and edit, for each user, which entries of a
 * fixed permission list are granted, the assigned views and the allowed applications. The
 * constructor builds the tables and tabs in layoutClientPane, then starts
 * UserAdministrationDialogClosure4 with the user table's column count. Selecting a single row runs
 * valueChanged, which first collects the edits of the user shown before into that User object,
 * marking it dirty only when something differs, and then fills the panels from the new user
 * through showUser. Popup items go through UserAdministrationActionHandler to the create, remove
 * and modify methods. editOK collects once more and saves every dirty user.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.PBased;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PropertySet;
import candle.fw.model.RequestFactory;
import candle.fw.model.User;
import candle.fw.model.UserManager;
import candle.fw.pres.DialogAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.kjr.help.HelpManager;
import candle.kjr.panel.CPanel;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Sequence;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * The Administer Users dialog: the users known to the server in a table, and
 * for the selected user the permissions, the assigned navigator views and the
 * allowed applications. Users are created, removed and modified through the
 * table's popup menu (UserAdministrationActionHandler); changed users are
 * saved on OK, or after a confirmation when the dialog is closed.
 */
public class UserAdministrationDialog extends DialogAdapter
	implements KfwIds, ListSelectionListener, ActionListener
{
	/**
	 * Trace unit; each traced method opens a Function from it and closes it on every return path.
	 */
	static Unit unit = null;
	static
	{
		unit = new Unit("UserAdministrationDialog", "candle.fw.pres.dialogs", "1.2");
	}

	/**
	 * Static, so the label constants below are read from the bundle once, when the class loads.
	 */
	private static final Bundle bundle = KfwBundle.getBundle();

	/** shown in place of the default user's id "_ USER _" */
	static final String DEFAULT_USERID_TEXT = bundle.getString("KFWc0121");
	/**
	 * removeUsers compares ids against this and refuses to remove the user that has it.
	 */
	static final String DEFAULT_USERID = "_ USER _";

	/** the permissions the client knows, "APPLICATION/OBJECT/INSTANCE/ACTION" */
	static final String[] PERMISSIONS = {
		"KFW/USER/*/VIEW", "KFW/USER/*/MODIFY",
		"KFW/SITUATION/*/VIEW", "KFW/SITUATION/*/MODIFY", "KFW/SITUATION/*/START_STOP",
		"KFW/POLICY/*/VIEW", "KFW/POLICY/*/MODIFY",
		"KFW/MANSYSTEM/*/VIEW", "KFW/MANSYSTEM/*/MODIFY",
		"KFW/ACTION/*/VIEW", "KFW/ACTION/*/MODIFY",
		"KFW/EVENT/*/VIEW", "KFW/EVENT/*/MODIFY", "KFW/EVENT/*/ACKNOWLEDGE", "KFW/EVENT/*/RESET",
		"KFW/HISTORY/*/CONFIGURE",
		"KFW/QUERY/*/VIEW", "KFW/QUERY/*/MODIFY",
		"KFW/WORKSPACE/*/AUTHORMODE", "KFW/WORKSPACE/*/ADMINMODE" };

	/** column of the permission table holding the granted flag */
	static final int GRANTED_COLUMN = 2;

	/** A user id cell of the user table: shows the id, holds the user. */
	class SelectorProxy
	{
		/**
		 * Text shown in the id column; the lookups in this class compare getUser().getUserId(),
		 * not this text.
		 */
		private final String userId;
		private final User user;

		SelectorProxy(String userId, User user)
		{
			this.userId = userId;
			this.user = user;
		}

		User getUser() { return user; }

		/**
		 * The table's default renderer shows a cell's toString, so the id column shows userId
		 * while the cell still carries the User.
		 */
		public String toString() { return userId; }
	}

	/** A row of the user table, sorted by user id. */
	class SortEntry
	{
		/**
		 * Sort key; toString returns it, so sorting by string order orders the rows by this key.
		 */
		private final String key;
		private final Object[] row;

		SortEntry(String key, Object[] row)
		{
			this.key = key;
			this.row = row;
		}

		/**
		 * The cells of the row, in the user table's column order.
		 */
		Object[] rowSet() { return row; }

		public String toString() { return key; }
	}

	Container theFrame;
	JDialog plsWaitDialog;
	JTable userTable;
	DefaultTableModel userTableModel;
	/**
	 * Column of the user table that holds a SelectorProxy; every lookup of a row's User reads this
	 * column.
	 */
	int idColumn = 0;
	User selectedUser = null;
	/**
	 * Model row of selectedUser, set in valueChanged; modifyUser writes the new name and
	 * description into this row. It stays -1 until a row is shown.
	 */
	int selectedRow = -1;
	PBasedPanelDataPool panelDataPool = null;
	/**
	 * Result of the last collectChanges; editOK stops and keeps the dialog open when it is false.
	 */
	boolean weHaveValidData = true;
	boolean userModify = false;
	boolean rowSelectionAllowed = true;
	/**
	 * When true, the next single-row selection opens modifyUser once and then clears the flag.
	 */
	boolean modifyUserAfterFetch = false;

	JTable permissionTable;
	DefaultTableModel permissionModel;
	private CPanel permissionPanel;
	private CPanel viewsPanel;
	private CPanel appsPanel;
	private JList allowedApps;
	private JList availableApps;
	private JButton addApp;
	private JButton removeApp;
	private final UserAdministrationActionHandler actionHandler = new UserAdministrationActionHandler();

	/**
	 * Opens the dialog over the frame; the users are read from the server while
	 * a please-wait window shows, then the dialog shows.
	 */
	public UserAdministrationDialog(Container frame)
	{
		// Trace entry is opened after super because a constructor must call super first.
		super(frame, false, 11, true);
		Function f = unit.entry(entryOf.Public, "UserAdministrationDialog(Container)");

		theFrame = frame;
		User current = UserManager.getCurrentUser();
		userModify = current != null && current.isPermitted("KFW/USER/*/MODIFY");

		setTitle(bundle.getString("KFWc0100"));
		setResizable(true);
		// Must run before the Closure4 start below, which reads userTableModel; that model is
		// created here.
		layoutClientPane();
		addWindowListener(new UserAdministrationDialogClosure(this));
		setSize(new Dimension(760, 600));
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres on the screen; on a 1280x1024 screen the dialog goes to (260, 212).
		dialog.setLocation((screen.width - 760) / 2, (screen.height - 600) / 2);

		plsWaitDialog = new JDialog(getWindow());
		plsWaitDialog.getContentPane().add(new JLabel(bundle.getString("KFWc0118"), JLabel.CENTER));
		plsWaitDialog.setSize(420, 90);
		plsWaitDialog.setLocationRelativeTo(dialog);
		plsWaitDialog.setVisible(true);
		// Busy feedback on the wait window and on the frame while the users are read.
		setUIFeedback(plsWaitDialog, true);
		setUIFeedback(theFrame, true);
		new UserAdministrationDialogClosure4(this, userTableModel.getColumnCount()).start();

		f.exit();
	}

	private void layoutClientPane()
	{
		Function f = unit.entry(entryOf.Private, "layoutClientPane()");

		String[] columns = { bundle.getString("KFWc0108"), bundle.getString("KFWc0109"),
			bundle.getString("KFWc0110"), bundle.getString("KFWc0111"), bundle.getString("KFWc0112") };
		// No user cell is editable; names and descriptions change only through modifyUser.
		userTableModel = new DefaultTableModel(columns, 0) {
			public boolean isCellEditable(int row, int column) { return false; }
		};
		userTable = new JTable(userTableModel);
		userTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Selection changes go to valueChanged, which swaps the shown user.
		userTable.getSelectionModel().addListSelectionListener(this);
		userTable.addMouseListener(new UserAdministrationDialogClosure2(this));

		String[] permColumns = { bundle.getString("KFWc0103"), bundle.getString("KFWc0104"), "" };
		permissionModel = new DefaultTableModel(permColumns, 0) {
			// Only the granted column is editable, and only with the modify permission. Boolean as
			// its column class makes JTable draw and edit it as a checkbox.
			public boolean isCellEditable(int row, int column) { return column == GRANTED_COLUMN && userModify; }
			public Class getColumnClass(int column) { return column == GRANTED_COLUMN ? Boolean.class : String.class; }
		};
		Hashtable names = authorityNames();
		for (int i = 0; i < PERMISSIONS.length; i++)
			{
			String[] parts = PERMISSIONS[i].split("/");
			permissionModel.addRow(new Object[] { name(names, parts[1]), name(names, parts[3]), Boolean.FALSE });
			}

		JTabbedPane tabs = new JTabbedPane();
		permissionPanel = bundle.getPanel("KFWc0123", false);
		// Each tab exists only if the bundle supplies its panel. Without the permission panel,
		// permissionTable stays null while the model is still filled and read.
		if (permissionPanel != null)
			{
			permissionTable = (JTable)permissionPanel.getComponent("PERMISSION_TABLE");
			permissionTable.setModel(permissionModel);
			tabs.addTab(bundle.getString("KFWc0104"), permissionPanel);
			}
		viewsPanel = bundle.getPanel("KFWc0126", false);
		if (viewsPanel != null)
			tabs.addTab(bundle.getString("KFWc0104a"), viewsPanel);
		appsPanel = bundle.getPanel("KFWc0127", false);
		// When this panel is missing, allowedApps stays null, and showUser and collectChanges skip
		// the applications.
		if (appsPanel != null)
			{
			allowedApps = (JList)appsPanel.getComponent("ALLOWED_APPS");
			availableApps = (JList)appsPanel.getComponent("AVAILABLE_APPS");
			// Fresh DefaultListModels, because showUser, collectChanges and actionPerformed cast
			// the lists' models to DefaultListModel.
			allowedApps.setModel(new DefaultListModel());
			availableApps.setModel(new DefaultListModel());
			addApp = (JButton)appsPanel.getComponent("ADD_APP_BUTTON");
			removeApp = (JButton)appsPanel.getComponent("REMOVE_APP_BUTTON");
			addApp.addActionListener(this);
			removeApp.addActionListener(this);
			addApp.setEnabled(userModify);
			removeApp.setEnabled(userModify);
			tabs.addTab(bundle.getString("KFWc0104b"), appsPanel);
			}

		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(userTable), tabs);
		split.setDividerLocation(200);
		getClientPane().add(split, BorderLayout.CENTER);

		f.exit();
	}

	/* the authority names of the bundle ("USER=User Administration", ...) by id */
	private static Hashtable authorityNames()
	{
		Hashtable names = new Hashtable();
		// Reads numbered bundle entries from 0 upwards and stops at the first one without '='. A
		// later entry with the same id replaces an earlier one.
		for (int i = 0; ; i++)
			{
			String entry = bundle.getString(USER_ADMIN_AUTHORITY_BASE + i);
			int eq = entry.indexOf('=');
			if (eq < 0)
				break;
			// Splits at the first '=': "USER=User Administration" maps "USER" to "User
			// Administration".
			names.put(entry.substring(0, eq), entry.substring(eq + 1));
			}
		return names;
	}

	private static String name(Hashtable names, String id)
	{
		String name = (String)names.get(id);
		// An id with no bundle name is shown as the id itself.
		return name == null ? id : name;
	}

	/** busy feedback on a component of the dialog or its frame */
	void setUIFeedback(Component component, boolean busy)
	{
		if (component != null)
			UIFeedbackMgr.setForegroundBusy(component, busy, true, false);
	}

	/** selects the row of the user table and shows its user */
	void selectUserRow(int row)
	{
		// Out-of-range rows are ignored, so selectUserRow(0) on an empty table does nothing. A
		// valid row fires valueChanged.
		if (row >= 0 && row < userTableModel.getRowCount())
			userTable.setRowSelectionInterval(row, row);
	}

	/** shows the user of the selected row, keeping the changes of the one shown before */
	public void valueChanged(ListSelectionEvent e)
	{
		// Waits for the selection to settle, and shows nothing while zero or several rows are
		// selected.
		if (e.getValueIsAdjusting() || userTable.getSelectedRowCount() != 1)
			return;
		Function f = unit.entry(entryOf.Public, "valueChanged(ListSelectionEvent)");
		int row = userTable.getSelectedRow();
		User user = ((SelectorProxy)userTableModel.getValueAt(row, idColumn)).getUser();
		// Reselecting the same user keeps the panels as they are instead of reloading them over
		// unsaved edits.
		if (user != selectedUser)
			{
			rowSelectionAllowed = false;
			// Must run before selectedUser changes, so that the edits on screen go into the user
			// they were made for.
			collectChanges();
			selectedUser = user;
			selectedRow = row;
			showUser(user);
			rowSelectionAllowed = true;
			}
		if (modifyUserAfterFetch)
			{
			modifyUserAfterFetch = false;
			modifyUser();
			}
		f.exit();
	}

	/* carries the user's permissions, views and applications into the panels */
	private void showUser(User user)
	{
		Function f = unit.entry(entryOf.Private, "showUser(User)");

		HashSet granted = permissions(user);
		for (int i = 0; i < PERMISSIONS.length; i++)
			permissionModel.setValueAt(Boolean.valueOf(granted.contains(PERMISSIONS[i])), i, GRANTED_COLUMN);

		// A new pool for each user; its views value is a copy, so edits reach the user only
		// through collectChanges.
		panelDataPool = new PBasedPanelDataPool();
		panelDataPool.setInitialValue("-1036", Boolean.valueOf(userModify));
		panelDataPool.setInitialValue("-12107", new Array((Array)user.getAssignedViews()));
		if (viewsPanel != null)
			viewsPanel.setData(panelDataPool);

		if (allowedApps != null)
			{
			DefaultListModel allowed = (DefaultListModel)allowedApps.getModel();
			DefaultListModel available = (DefaultListModel)availableApps.getModel();
			allowed.clear();
			available.clear();
			for (Enumeration e = User.GetAllowedApplications(user).elements(); e.hasMoreElements(); )
				allowed.addElement(e.nextElement());
			// Available applications are those allowed to any user in the table, minus this
			// user's, without duplicates and in table order. If A allows X and B allows X and Y,
			// showing A gives allowed X and available Y.
			for (int i = 0; i < userTableModel.getRowCount(); i++)
				{
				User other = ((SelectorProxy)userTableModel.getValueAt(i, idColumn)).getUser();
				for (Enumeration e = User.GetAllowedApplications(other).elements(); e.hasMoreElements(); )
					{
					Object app = e.nextElement();
					if (!allowed.contains(app) && !available.contains(app))
						available.addElement(app);
					}
				}
			}
		f.exit();
	}

	private static HashSet permissions(User user)
	{
		HashSet set = new HashSet();
		// Missing permissions give an empty set. Elements are compared as strings.
		Sequence granted = (Sequence)user.getProperty("-12106");
		if (granted != null)
			for (Enumeration e = granted.elements(); e.hasMoreElements(); )
				set.add(String.valueOf(e.nextElement()));
		return set;
	}

	/** ends editing in the user and permission tables */
	void stopCellEditing()
	{
		// A checkbox being edited reaches the model only when editing stops, so this runs before
		// collectChanges reads the model.
		if (userTable.isEditing())
			userTable.getCellEditor().stopCellEditing();
		if (permissionTable != null && permissionTable.isEditing())
			permissionTable.getCellEditor().stopCellEditing();
	}

	/**
	 * Takes the panels' values into the user shown, marking it changed when
	 * they differ; weHaveValidData is false if its allowed applications are
	 * left empty.
	 */
	void collectChanges()
	{
		Function f = unit.entry(entryOf.Public, "collectChanges()");
		// Reset first, so a failure left over from an earlier call does not block the next OK.
		weHaveValidData = true;
		User user = selectedUser;
		if (user == null || panelDataPool == null)
			{
			f.exit();
			return;
			}

		// Builds the grant list in PERMISSIONS order from the checked rows.
		Array granted = new Array();
		HashSet set = new HashSet();
		for (int i = 0; i < PERMISSIONS.length; i++)
			if (Boolean.TRUE.equals(permissionModel.getValueAt(i, GRANTED_COLUMN)))
				{
				granted.add(PERMISSIONS[i]);
				set.add(PERMISSIONS[i]);
				}
		HashSet held = permissions(user);
		for (Enumeration e = ((Sequence)user.getProperty("-12106", new Array())).elements(); e.hasMoreElements(); )
			{
			Object p = e.nextElement();	// permissions the table does not show are kept
			if (!java.util.Arrays.asList(PERMISSIONS).contains(p))
				{
				granted.add(p);
				set.add(p);
				}
			}
		// Compared as sets, so the user is written and dirtied only when the granted permissions
		// really differ.
		if (!set.equals(held))
			{
			user.putProperty("-12106", granted);
			user.setDirty(true);
			}

		if (viewsPanel != null)
			{
			// Pulls the panel's values into the pool before it is asked whether -12107 was
			// modified.
			viewsPanel.getData();
			if (panelDataPool.isModified("-12107"))
				{
				user.putProperty("-12107", panelDataPool.getCurrentValue("-12107"));
				// Resets the pool's baseline, so the same change is not counted again on the next
				// collect.
				panelDataPool.setInitialValue("-12107", panelDataPool.getCurrentValue("-12107"));
				user.setDirty(true);
				}
			}

		DefaultListModel allowed = allowedApps == null ? null : (DefaultListModel)allowedApps.getModel();
		// A user with no -12108 and an empty list is left untouched. An existing list that was
		// emptied is refused and not written.
		if (allowed != null && (user.getProperty("-12108") != null || allowed.size() > 0))
			{
			if (allowed.size() == 0)
				{
				weHaveValidData = false;
				setStatus(bundle.getString("KFWc0125a"));
				}
			else if (!java.util.Arrays.asList(allowed.toArray()).equals(java.util.Collections.list(User.GetAllowedApplications(user).elements())))
				{
				Array apps = new Array();
				for (Enumeration e = allowed.elements(); e.hasMoreElements(); )
					{
					User.UserAppEntry entry = (User.UserAppEntry)e.nextElement();
					PropertySet app = new PropertySet();
					// Each allowed entry is stored as a PropertySet holding its name under -1022
					// and its mask under -1032.
					app.putProperty("-1022", entry.getAppName());
					app.putProperty("-1032", entry.getAppMask());
					apps.add(app);
					}
				user.putProperty("-12108", apps);
				user.setDirty(true);
				}
			}
		f.exit();
	}

	/** asks whether the changed selected user is to be saved, and saves it if so */
	void requestSaveConfirmation()
	{
		// Needs selectedUser to be non-null. Answering no clears its dirty flag, so a later editOK
		// does not save it.
		int answer = JOptionPane.showConfirmDialog(dialog, bundle.getString("KFWc0113"),
			bundle.getString("KFWc0100"), JOptionPane.YES_NO_OPTION);
		if (answer == JOptionPane.YES_OPTION)
			saveUser(selectedUser);
		else
			selectedUser.setDirty(false);
	}

	/* saves the user at the server and shows it saved in its row */
	private boolean saveUser(User user)
	{
		Function f = unit.entry(entryOf.Private, "saveUser(User)");
		// A failed put leaves a status message, and the boolean lets callers keep the dialog open.
		boolean saved = UserManager.putUser(user);
		if (!saved)
			setStatus(bundle.getString("KFWc0125"));
		return f.exitFunction(saved);
	}

	/** the popup menu of the user table: create, create another, remove, modify */
	void showContextMenu(MouseEvent event)
	{
		Hashtable context = new Hashtable();
		context.put("fw.pres.dialogs.USER_ADMIN_DIALOG", this);
		// The count is taken when the menu opens, and the handler decides each item's enabled
		// state from it.
		context.put("fw.pres.dialogs.SELECTED_OBJECT_COUNT", new Integer(userTable.getSelectedRowCount()));
		String[] options = { "CREATE_NEWUSER", "CREATE_ANOTHERUSER", "REMOVE_USERS", "MODIFY_USER" };
		String[] labels = { "KFWc0105", "KFWc0106", "KFWc0107", "KFWc0122" };
		JPopupMenu menu = new JPopupMenu();
		for (int i = 0; i < options.length; i++)
			{
			// Fresh finals on each pass, so each item's listener runs its own option with this
			// context.
			final Object[] args = { options[i] };
			final Hashtable ctx = context;
			JMenuItem item = new JMenuItem(bundle.getString(labels[i]));
			item.setEnabled(actionHandler.isEnabled(context, null, args));
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { actionHandler.execute(ctx, null, args); }
			});
			menu.add(item);
			}
		menu.show(event.getComponent(), event.getX(), event.getY());
	}

	public boolean isCreateNewInContext()     { return userModify; }
	/**
	 * Copying needs exactly one selected row with its user shown. Modify, unlike create and
	 * remove, does not require userModify.
	 */
	public boolean isCreateAnotherInContext() { return userModify && userTable.getSelectedRowCount() == 1 && selectedUser != null; }
	public boolean isRemoveInContext()        { return userModify && userTable.getSelectedRowCount() > 0; }
	public boolean isModifyUserInContext()    { return userTable.getSelectedRowCount() == 1 && selectedUser != null; }

	/** creates a user with no permissions */
	public void createNewUser()
	{
		createUser(bundle.getString("KFWc0105"), null);
	}

	/** creates a user with the permissions, views and applications of the selected one */
	public void createAnotherUser()
	{
		// Collects first, so the copied permissions include the edits still on screen.
		collectChanges();
		createUser(bundle.getString("KFWc0106"), selectedUser);
	}

	/*
	 * Asks for the id, name and description of a new user; refuses an id that is
	 * empty or holds blanks, or that is taken.
	 */
	private void createUser(String title, User pattern)
	{
		Function f = unit.entry(entryOf.Private, "createUser(String,User)");
		PBasedPanelDataPool pool = new PBasedPanelDataPool();
		CreateUserDialog create = new CreateUserDialog(getWindow(), userTable, title, pool);
		// okPressed is read after setVisible returns, when the user has closed the dialog.
		create.setVisible(true);
		if (!create.okPressed())
			{
			f.exit();
			return;
			}
		String userId = (String)pool.getCurrentValue("CREATE_USER_ID");
		// Only the space character counts as a blank: "A B" is refused, and "" or "  " count as
		// empty.
		if (userId == null || userId.trim().length() == 0 || userId.indexOf(' ') >= 0)
			{
			Toolkit.getDefaultToolkit().beep();
			setStatus(bundle.getString("KFWc0116"));
			f.exit();
			return;
			}
		// Ids are upper-cased before the duplicate check, so "jdoe" becomes "JDOE" and is checked
		// against the existing ids exactly.
		userId = userId.toUpperCase();
		for (int i = 0; i < userTableModel.getRowCount(); i++)
			if (((SelectorProxy)userTableModel.getValueAt(i, idColumn)).getUser().getUserId().equals(userId))
				{
				Toolkit.getDefaultToolkit().beep();
				setStatus(bundle.getString("KFWc0117"));
				f.exit();
				return;
				}

		User user = new User(userId, null);
		user.putProperty("-1022", pool.getCurrentValue("CREATE_USER_NAME"));
		user.putProperty("-1023", pool.getCurrentValue("CREATE_USER_DESCRIPTION"));
		user.putProperty("-12111", UserManager.getCurrentUser() == null ? null : UserManager.getCurrentUser().getUserId());
		// Permissions and views are copied into new Arrays, so the new user does not share them
		// with the pattern.
		user.putProperty("-12106", pattern == null ? new Array() : new Array((Array)pattern.getProperty("-12106", new Array())));
		if (pattern != null)
			{
			user.putProperty("-12107", new Array((Array)pattern.getAssignedViews()));
			user.putProperty("-12108", pattern.getProperty("-12108"));
			}
		user.setDirty(true);
		// The row is added even when the save fails. The user stays dirty for editOK, and the
		// status is cleared only on success.
		boolean saved = saveUser(user);
		userTableModel.addRow(new Object[] { new SelectorProxy(userId, user), user.getName(),
			user.getDescription(), user.getLastModDate(), user.getLastModUser() });
		// Selecting the new last row shows the new user through valueChanged.
		selectUserRow(userTableModel.getRowCount() - 1);
		if (saved)
			setStatus("");
		f.exit();
	}

	/** removes the selected users at the server, except the current and the default user */
	public void removeUsers()
	{
		Function f = unit.entry(entryOf.Public, "removeUsers()");
		int[] rows = userTable.getSelectedRows();
		String current = UserManager.getCurrentUser().getUserId();
		// Checks every selected row before anything is removed, so one protected user cancels the
		// whole removal.
		for (int i = 0; i < rows.length; i++)
			{
			String id = ((SelectorProxy)userTableModel.getValueAt(rows[i], idColumn)).getUser().getUserId();
			if (id.equals(current) || id.equals(DEFAULT_USERID))
				{
				setStatus(bundle.getString(id.equals(current) ? "KFWc0119" : "KFWc0120"));
				f.exit();
				return;
				}
			}
		if (JOptionPane.showConfirmDialog(dialog, bundle.getString("KFWc0107") + "?", bundle.getString("KFWc0114"),
		                                  JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			{
			f.exit();
			return;
			}
		// Clears the selection before rows are removed, so valueChanged sees no single row while
		// indices shift.
		userTable.clearSelection();
		// Removes from last to first so the remaining indices stay valid. With rows [1, 3], row 3
		// goes first; removing row 1 first would move the old row 3 to 2.
		for (int i = rows.length - 1; i >= 0; i--)
			{
			User user = ((SelectorProxy)userTableModel.getValueAt(rows[i], idColumn)).getUser();
			try
				{
				PBasedRequest request = RequestFactory.makeRequest("USER", 2, "USER", user.getUserId());
				request.execute();
				userTableModel.removeRow(rows[i]);
				if (user == selectedUser)
					selectedUser = null;
				}
			catch (Exception e)
				{
				// A failed removal keeps its row, shows a status, and the loop goes on with the
				// rest.
				if (f.isTracing(classOf.Error))
					f.print("EXCEPTION: Removing user " + user.getUserId() + ": " + e.toString());
				setStatus(bundle.getString("KFWc0124"));
				}
			}
		selectUserRow(0);
		f.exit();
	}

	/** edits the name and description of the selected user */
	public void modifyUser()
	{
		Function f = unit.entry(entryOf.Public, "modifyUser()");
		User user = selectedUser;
		if (user == null)
			{
			f.exit();
			return;
			}
		PBasedPanelDataPool pool = new PBasedPanelDataPool();
		// The id is passed only to fill the dialog; only the name and description are read back.
		pool.setInitialValue("CREATE_USER_ID", user.getUserId());
		pool.setInitialValue("CREATE_USER_NAME", user.getName());
		pool.setInitialValue("CREATE_USER_DESCRIPTION", user.getDescription());
		CreateUserDialog modify = new CreateUserDialog(getWindow(), userTable, bundle.getString("KFWc0122"), pool);
		modify.setVisible(true);
		if (modify.okPressed())
			{
			user.putProperty("-1022", pool.getCurrentValue("CREATE_USER_NAME"));
			user.putProperty("-1023", pool.getCurrentValue("CREATE_USER_DESCRIPTION"));
			// Marked dirty but not saved; editOK or the close confirmation saves it.
			user.setDirty(true);
			userTableModel.setValueAt(user.getName(), selectedRow, 1);
			userTableModel.setValueAt(user.getDescription(), selectedRow, 2);
			}
		f.exit();
	}

	/** moves the selected applications between the allowed and available lists */
	public void actionPerformed(ActionEvent e)
	{
		// The add button moves from available to allowed; any other source, the remove button,
		// moves back. Moved entries go to the end of the target list.
		JList from = e.getSource() == addApp ? availableApps : allowedApps;
		JList to = from == availableApps ? allowedApps : availableApps;
		Object[] moved = from.getSelectedValues();
		for (int i = 0; i < moved.length; i++)
			{
			((DefaultListModel)from.getModel()).removeElement(moved[i]);
			((DefaultListModel)to.getModel()).addElement(moved[i]);
			}
	}

	/** saves the changed users and ends the dialog */
	public void editOK(EditEvent event)
	{
		Function f = unit.entry(entryOf.Public, "editOK(EditEvent)");
		stopCellEditing();
		collectChanges();
		// Invalid data, such as an emptied application list, keeps the dialog open with its status
		// message.
		if (!weHaveValidData)
			{
			f.exit();
			return;
			}
		boolean allSaved = true;
		for (int i = 0; i < userTableModel.getRowCount(); i++)
			{
			User user = ((SelectorProxy)userTableModel.getValueAt(i, idColumn)).getUser();
			// Saves each dirty user in table order. The dialog ends only if every save succeeds.
			if (user.isDirty() && !saveUser(user))
				allSaved = false;
			}
		if (allSaved)
			end();
		f.exit();
	}

	public void editCancel(EditEvent event)
	{
		// Ends without collecting or saving the edits made since the last save.
		end();
	}

	public void editHelp(EditEvent event)
	{
		HelpManager.loadTopic("kfw.dialog.useradministration", null);
	}

	public void cleanup()
	{
		Function f = unit.entry(entryOf.Public, "cleanup()");
		super.cleanup();
		if (viewsPanel != null)
			viewsPanel.cleanup();
		if (permissionPanel != null)
			permissionPanel.cleanup();
		if (appsPanel != null)
			appsPanel.cleanup();
		// Drops the panels, pool, user and frame references so the closed dialog does not hold
		// them.
		viewsPanel = permissionPanel = appsPanel = null;
		panelDataPool = null;
		selectedUser = null;
		theFrame = null;
		f.exit();
	}
}
