/*
 * Registers the workspace's base actions with an ActionDispatcher and builds the menu and toolbar
 * layouts that go with them. The layouts refer to each action only by its integer ID from the
 * Action interface. initBaseActions creates one ActionAdapter per ID and labels it from either a
 * ResourceGroup or a ResString string. It sets each action's starting enabled or selected state
 * from the client type, the current user's permissions and saved workplace properties. The two
 * layout builders make a new definition on every call and repeat the permission checks that
 * registration uses.
 */
package candle.fw.pres;

import candle.fw.model.MutablePBased;
import candle.fw.model.User;
import candle.fw.model.UserManager;
import candle.fw.resources.KfwBundle;
import candle.fw.util.CNPGlobalAppContext;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import candle.kjr.util.SoundManager;

/**
 * Defines the base actions, menus and toolbar of the Workspace.
 *
 */
public class WorkspaceActions {

	/**
	 * Action IDs that registration and the layouts share; each constant is the key passed to
	 * ActionAdapter and to addAction or addSelectableAction. For the SECS constants the value
	 * equals the number in the name, e.g. SECS300 is 300.
	 */
	public interface Action {
		public final int WORKSPACE_ITEM_BASE = -2000;

		public final int PRESENTATION_ACTION = 505;
		public final int SITUATIONS = 510;

		public final int NEW_WINDOW = 0;
		public final int LINKTO = 203;
		public final int SAVE_WORKSPACE = 105;

		public final int SAVE_WORKSPACE_AS = 110;
		public final int RESTORE_ORIGINAL_WORKSPACE = 113;
		public final int DELETE_WORKSPACE = 114;
		public final int PRINT_PREVIEW = 116;
		public final int PRINT_WORKSPACE = 117;

		public final int CLOSE_WINDOW = 120;
		public final int EXIT_CNP = 125;
		public final int TRACE_OPTIONS = 126;

		public final int PROPERTIES = 200;

		public final int HISTORY_CONFIG = 240;
		public final int WORKFLOW_EDITOR = 270;
		public final int SITUATION_EDITOR = 280;
		public final int ADMINISTER_USERS = 250;
		public final int QUERY_MANAGEMENT = 260;
		public final int MSL_EDITOR = 285;

		public final int BACKWARD = 25;
		public final int FORWARD = 50;
		public final int BACKWARD_LIST = 26;
		public final int FORWARD_LIST = 51;

		public final int WORKSPACE = 295;
		public final int TOOLBAR = 296;
		public final int SPLIT_PANE_TOOLBAR = 305;
		public final int STATUS_BAR = 310;

		public final int REFRESH_MODEL = 315;
		public final int REFRESH_MODEL_EVERY = 320;
		/**
		 * These are the choices for the refresh interval, and they go into the REFRESH_EVERY
		 * submenu as selectable items. ON_DEMAND is the only one marked selected at registration.
		 */
		public final int SECS30 = 30;
		public final int SECS60 = 60;
		public final int SECS300 = 300;
		public final int SECS900 = 900;
		public final int SECS3600 = 3600;
		public final int ON_DEMAND = 325;

		public final int PAUSE_RESUME_AUTO_REFRESH = 335;
		public final int PAUSE_AUTO_REFRESH = 340;
		public final int RESUME_AUTO_REFRESH = 345;
		public final int RELOAD_WORKSPACE = 350;
		public final int STOP_REQUEST = 355;
		public final int MUTE_SOUND = 360;
		public final int SHOW_NAVIGATOR = 365;

		public final int HELP_CONTENTS = 400;
		public final int HELP_INDEX = 405;
		public final int HELP_PRODUCT_TOUR = 410;
		public final int HELP_CMW_USERS = 415;
		public final int HELP_PRODUCT_INFO = 420;
		public final int HELP_CANDLE_ON_WEB = 430;
		public final int HELP_FAQ = 431;
		public final int HELP_ONLINE_SUPPORT = 432;
		public final int HELP_CANDLE_HOME = 433;
		public final int HELP_ELEARNING_EXCHANGE = 434;
		public final int HELP_ABOUT_CNP = 450;
	}

	/**
	 * Trace unit for this class. It is set once in the static initializer, and initBaseActions
	 * uses it to open and close a trace function.
	 */
	static Unit unit = null;

	static {
		unit = new Unit("WorkspaceActions", "candle.fw.pres", "1.2");
	}

	/**
	 * Registers the base workspace actions with the dispatcher.
	 *
	 * @param dispatcher
	 */

	public static void initBaseActions(ActionDispatcher dispatcher) {

		ActionAdapter action = null;
		// Opens a trace entry that is closed by function.exit() at the end of the method. That
		// exit call is reached only when the method returns normally.
		Function function = unit.entry(entryOf.Public, "initBaseActions(ActionDispatcher)");

		// Both are fetched once. user is dereferenced for every permission check below, so a
		// current user must exist before this method runs. pl supplies the saved view settings
		// read further down.
		Workplace pl = Workplace.getWorkplace();
		User user = UserManager.getCurrentUser();

		// navigation arrows

		action = new ActionAdapter(dispatcher, Action.BACKWARD, new ResourceGroup("BACK_ARROW"));
		// The four navigation actions are registered disabled. The toolbar places them only for
		// desktop clients or when URLs are not enabled.
		dispatcher.addAction(action);
		action.setEnabled(false);

		action = new ActionAdapter(dispatcher, Action.BACKWARD_LIST, new ResourceGroup("BACK_LIST"));
		dispatcher.addAction(action);
		action.setEnabled(false);

		action = new ActionAdapter(dispatcher, Action.FORWARD, new ResourceGroup("FWD_ARROW"));
		dispatcher.addAction(action);
		action.setEnabled(false);

		action = new ActionAdapter(dispatcher, Action.FORWARD_LIST, new ResourceGroup("FWD_LIST"));
		dispatcher.addAction(action);
		action.setEnabled(false);

		// File menu

		action = new ActionAdapter(dispatcher, Action.NEW_WINDOW, new ResourceGroup("NEW_WINDOW"));
		dispatcher.addAction(action);
		// NEW_WINDOW stays registered for a browser client but is disabled there. The File menu
		// separately offers it only to the desktop client.
		if (CNPGlobalAppContext.isBrowserClient()) {
			action.setEnabled(false);
		}

		action = new ActionAdapter(dispatcher, Action.SAVE_WORKSPACE, new ResourceGroup("SAVE"));
		dispatcher.addAction(action);

		// Labels come in two forms: a ResourceGroup looked up by name, or a plain string from
		// ResString. Both forms are handed to an ActionAdapter constructor.
		action =
				new ActionAdapter(
						dispatcher,
						Action.SAVE_WORKSPACE_AS,
						ResString.getString("SAVE_AS"));
		dispatcher.addAction(action);
		// SAVE_WORKSPACE_AS is enabled explicitly, while RESTORE_ORIGINAL_WORKSPACE and
		// DELETE_WORKSPACE below start disabled.
		action.setEnabled(true);

		action =
				new ActionAdapter(
						dispatcher,
						Action.RESTORE_ORIGINAL_WORKSPACE,
						ResString.getString("RESTORE_ORIGINAL_WORKSPACE"));
		dispatcher.addAction(action);
		action.setEnabled(false);

		action =
				new ActionAdapter(
						dispatcher,
						Action.DELETE_WORKSPACE,
						ResString.getString("DELETE_WORKSPACE"));
		dispatcher.addAction(action);
		action.setEnabled(false);

		action = new ActionAdapter(dispatcher, Action.PRINT_PREVIEW, new ResourceGroup("PRINT_PREVIEW"));
		dispatcher.addAction(action);

		action = new ActionAdapter(dispatcher, Action.PRINT_WORKSPACE, new ResourceGroup("PRINT_WORKSPACE"));
		dispatcher.addAction(action);

		action = new ActionAdapter(dispatcher, Action.CLOSE_WINDOW, ResString.getString("CLOSE"));
		dispatcher.addAction(action);
		// CLOSE_WINDOW gets the same browser-client rule as NEW_WINDOW above.
		if (CNPGlobalAppContext.isBrowserClient()) {
			action.setEnabled(false);
		}

		action = new ActionAdapter(dispatcher, Action.EXIT_CNP, ResString.getString("EXIT_CNP"));
		dispatcher.addAction(action);

		action =
				new ActionAdapter(
						dispatcher,
						Action.TRACE_OPTIONS,
						ResString.getString("TRACE OPTIONS"));
		dispatcher.addAction(action);

		action = new ActionAdapter(dispatcher, Action.PROPERTIES, new ResourceGroup("PROPERTIES"));
		dispatcher.addAction(action);

		// Edit Menu
		if (user.isPermitted("KFW/HISTORY/*/CONFIGURE")) {
			action =
					new ActionAdapter(
							dispatcher,
							Action.HISTORY_CONFIG,
							new ResourceGroup("KFWhc020"));
			dispatcher.addAction(action);
			action.setEnabled(false);
		}

		// Unlike the other editors, WORKFLOW_EDITOR is always registered, disabled, and always put
		// on the toolbar. The POLICY view permission only picks its resource group here, but the
		// Edit menu lists it only when that permission is held.
		ResourceGroup grp;
		if (user.isPermitted("KFW/POLICY/*/VIEW")) {
			grp = new ResourceGroup("KFWwfb000");
		} else {
			grp = new ResourceGroup("KFWwfb008");
		}
		action = new ActionAdapter(dispatcher, Action.WORKFLOW_EDITOR, grp);
		dispatcher.addAction(action);
		action.setEnabled(false);

		// MSL_EDITOR, gated a few lines below, appears in the Edit menu but never on the toolbar.
		if (user.isPermitted("KFW/SITUATION/*/VIEW")) {
		    action = 
		        new ActionAdapter(
		            dispatcher, Action.SITUATION_EDITOR,
		            new ResourceGroup("KFWwfb010"));
		    dispatcher.addAction(action);
		    action.setEnabled(true);
		}

		if (user.isPermitted("KFW/USER/*/VIEW")) {
			action =
					new ActionAdapter(
							dispatcher,
							Action.ADMINISTER_USERS,
							new ResourceGroup("KFWaa010"));
			dispatcher.addAction(action);
			action.setEnabled(true);
		}

		if (user.isPermitted("KFW/QUERY/*/MODIFY")) {
			action =
					new ActionAdapter(
							dispatcher,
							Action.QUERY_MANAGEMENT,
							new ResourceGroup("KFWaa030"));
			dispatcher.addAction(action);
			action.setEnabled(true);
		}

		if (user.isPermitted("KFW/MANSYSTEM/*/VIEW")) {
			action =
					new ActionAdapter(
							dispatcher,
							Action.MSL_EDITOR,
							new ResourceGroup("KFWwfb011"));
			dispatcher.addAction(action);
			action.setEnabled(true);
		}
		// View Menu

		// read visibility settings from the property bag, with defaults
		boolean toolbarVisible =
				((Boolean)pl.getProperty(
						"-19000",
						new Boolean(true)))
						.booleanValue();
		boolean statusBarVisible =
				((Boolean)pl.getProperty(
						"-19001",
						new Boolean(true)))
						.booleanValue();
		boolean splitPaneToolBarVisible =
				((Boolean)pl.getProperty(
						"-19002",
						new Boolean(true)))
						.booleanValue();
		boolean soundMuted =
				((Boolean)pl.getProperty(
						"-19004",
						new Boolean(false)))
						.booleanValue();

		// The navigator always starts selected. Unlike the toolbar, split-pane toolbar and status
		// bar, its state is not read from the workplace.
		boolean showNavigator = true;
		action = new ActionAdapter(dispatcher, Action.SHOW_NAVIGATOR, new ResourceGroup("SHOW_NAVIGATOR"));
		dispatcher.addAction(action);
		action.setSelected(showNavigator);

		action = new ActionAdapter(dispatcher, Action.TOOLBAR, ResString.getString("TOOLBAR"));
		dispatcher.addAction(action);
		// The three view toggles start selected or not to match the settings read above. The View
		// menu places them as selectable items.
		action.setSelected(toolbarVisible);

		action = new ActionAdapter(dispatcher, Action.SPLIT_PANE_TOOLBAR, ResString.getString("SPLIT_TOOLBAR"));
		dispatcher.addAction(action);
		action.setSelected(splitPaneToolBarVisible);

		action = new ActionAdapter(dispatcher, Action.STATUS_BAR, ResString.getString("STATUS_BAR"));
		dispatcher.addAction(action);
		action.setSelected(statusBarVisible);

		// REFRESH_MODEL is left in whatever default state ActionAdapter gives it. The interval
		// actions that follow also get no enabled or selected call, except ON_DEMAND.
		action = new ActionAdapter(dispatcher, Action.REFRESH_MODEL, new ResourceGroup("REFRESH"));
		dispatcher.addAction(action);

		action =
				new ActionAdapter(
						dispatcher,
						Action.SECS30,
						new ResourceGroup("30SECS"));
		dispatcher.addAction(action);

		action =
				new ActionAdapter(
						dispatcher,
						Action.SECS60,
						new ResourceGroup("60SECS"));
		dispatcher.addAction(action);

		action =
				new ActionAdapter(
						dispatcher,
						Action.SECS300,
						new ResourceGroup("300SECS"));
		dispatcher.addAction(action);

		action =
				new ActionAdapter(
						dispatcher,
						Action.SECS900,
						new ResourceGroup("900SECS"));
		dispatcher.addAction(action);
		action =
				new ActionAdapter(
						dispatcher,
						Action.SECS3600,
						new ResourceGroup("3600SECS"));
		dispatcher.addAction(action);

		action =
				new ActionAdapter(
						dispatcher,
						Action.ON_DEMAND,
						new ResourceGroup("ON_DEMAND"));
		dispatcher.addAction(action);
		// ON_DEMAND starts as the chosen refresh mode. None of the SECS interval items is
		// selected.
		action.setSelected(true);

		action =
				new ActionAdapter(
						dispatcher,
						Action.PAUSE_RESUME_AUTO_REFRESH,
						new ResourceGroup("PAUSE"));
		dispatcher.addAction(action);
		// The pause, resume, reload and stop actions below all start disabled. The toolbar and
		// menu use only the combined PAUSE_RESUME_AUTO_REFRESH ID, not PAUSE_AUTO_REFRESH or
		// RESUME_AUTO_REFRESH.
		action.setEnabled(false);

		action =
				new ActionAdapter(
						dispatcher,
						Action.PAUSE_AUTO_REFRESH,
						new ResourceGroup("PAUSE"));
		dispatcher.addAction(action);
		action.setEnabled(false);

		action =
				new ActionAdapter(
						dispatcher,
						Action.RESUME_AUTO_REFRESH,
						new ResourceGroup("RESUME"));
		dispatcher.addAction(action);
		action.setEnabled(false);

		action =
				new ActionAdapter(
						dispatcher,
						Action.RELOAD_WORKSPACE,
						new ResourceGroup("RELOAD"));
		dispatcher.addAction(action);
		action.setEnabled(false);

		action =
				new ActionAdapter(
						dispatcher,
						Action.STOP_REQUEST,
						new ResourceGroup("STOP_REQUEST"));
		dispatcher.addAction(action);
		action.setEnabled(false);

		// Situation sound

		if (user.isPermitted("KFW/SITUATION/*/VIEW")) {
			String resId = (String) null;
			if (soundMuted) {
				resId = "SOUND_MUTED";
			} else {
				resId = "MUTE_SOUND";
			}

			action = new ActionAdapter(dispatcher, Action.MUTE_SOUND, new ResourceGroup(resId));
			dispatcher.addAction(action);
			action.setSelected(soundMuted);
			// Without a SoundManager the toggle is still registered and placed, but it is
			// disabled.
			if (SoundManager.getManager() == null) {
				action.setEnabled(false);
			}
		}

		// Help Menu

		action = new ActionAdapter(dispatcher, Action.HELP_CONTENTS, new ResourceGroup("CONTENTS"));
		dispatcher.addAction(action);
		action.setEnabled(true);

		action = new ActionAdapter(dispatcher, Action.HELP_INDEX, new ResourceGroup("INDEX"));
		dispatcher.addAction(action);
		action.setEnabled(true);

		action =
				new ActionAdapter(
						dispatcher,
						Action.HELP_PRODUCT_TOUR,
						ResString.getString("TOUR"));
		dispatcher.addAction(action);
		action.setEnabled(true);

		action =
				new ActionAdapter(
						dispatcher,
						Action.HELP_CMW_USERS,
						ResString.getString("CMWUSERS"));
		dispatcher.addAction(action);
		action.setEnabled(true);

		action =
				new ActionAdapter(
						dispatcher,
						Action.HELP_PRODUCT_INFO,
						ResString.getString("INFO"));
		dispatcher.addAction(action);
		action.setEnabled(true);

		action =
				new ActionAdapter(
						dispatcher,
						Action.HELP_FAQ,
						ResString.getString("FAQ"));
		dispatcher.addAction(action);
		action.setEnabled(true);

		action =
				new ActionAdapter(
						dispatcher,
						Action.HELP_ONLINE_SUPPORT,
						ResString.getString("SUPPORT"));
		dispatcher.addAction(action);
		action.setEnabled(true);

		action =
				new ActionAdapter(
						dispatcher,
						Action.HELP_ELEARNING_EXCHANGE,
						ResString.getString("ELEARNING"));
		dispatcher.addAction(action);
		action.setEnabled(true);

		action =
				new ActionAdapter(
						dispatcher,
						Action.HELP_CANDLE_HOME,
						ResString.getString("CANDLE"));
		dispatcher.addAction(action);
		action.setEnabled(true);

		action =
			new ActionAdapter(
				dispatcher,
				Action.HELP_ABOUT_CNP,
				ResString.getString("ABOUT"));
		dispatcher.addAction(action);
		action.setEnabled(true);

		action = null;
		function.exit();
	}

	/**
	 * Builds a new definition on every call, so the menu reflects the user and client type at the
	 * moment of the call.
	 */
	public static MenuDefinition getBaseMenuDefinition() {
		return createBaseMenuDefinition();
	}

	/**
	 * Also rebuilt on every call, with permissions read from the current user each time.
	 */
	public static ActionListDefinition getBaseToolBarDefinition() {
		return createBaseToolBarDefinition();
	}

	/**
	 * Builds four top-level menus in this order: FILE, EDIT, VIEW, HELP. Each top-level menu and
	 * many items get a bundle mnemonic under -11030, and some items also get a bundle string under
	 * -11040. Items name their action by ID only.
	 */
	private static MenuDefinition createBaseMenuDefinition() {

		MenuDefinition baseMenuDefinition = new MenuDefinition();
		MenuDefinition menu = null;
		MutablePBased item = null;
		boolean hasEditAuthority = false;
		Bundle bundle = KfwBundle.getBundle();

		menu = baseMenuDefinition.addMenu("FILE");
		menu.putProperty("-11030", bundle.getMnemonic("KFWr0001"));

		// NEW_WINDOW is listed only for the desktop client, while initBaseActions separately
		// disables it for the browser client.
		if (CNPGlobalAppContext.isDesktopClient()) {
			item = menu.addAction(Action.NEW_WINDOW);
			item.putProperty("-11030", bundle.getMnemonic("KFWr0002"));
			item.putProperty(
					"-11040",
			bundle.getString("KFWx0001"));
		}

		menu.addSeparator();

		item = menu.addAction(Action.SAVE_WORKSPACE);
		item.putProperty("-11030", bundle.getMnemonic("KFWr0003"));
		item.putProperty("-11040", bundle.getString("KFWx0002"));

		item = menu.addAction(Action.SAVE_WORKSPACE_AS);
		item.putProperty("-11030", bundle.getMnemonic("KFWr0004"));
		item.putProperty("-11040", bundle.getString("KFWx0003"));

		menu.addSeparator();

		item = menu.addAction(Action.DELETE_WORKSPACE);
		item.putProperty("-11030", bundle.getMnemonic("KFWr0005"));

		// RESTORE_ORIGINAL_WORKSPACE is added with no mnemonic or string property.
		item = menu.addAction(Action.RESTORE_ORIGINAL_WORKSPACE);

		menu.addSeparator();

		item = menu.addAction(Action.PRINT_PREVIEW);
		item.putProperty("-11030", bundle.getMnemonic("KFWr0006"));

		item = menu.addAction(Action.PRINT_WORKSPACE);
		item.putProperty("-11030", bundle.getMnemonic("KFWr0007"));
		item.putProperty("-11040", bundle.getString("KFWx0004"));

		menu.addSeparator();

		item = menu.addAction(Action.TRACE_OPTIONS);
		item.putProperty("-11030", bundle.getMnemonic("KFWr0008"));

		menu.addSeparator();

		item = menu.addAction(Action.CLOSE_WINDOW);
		item.putProperty("-11030", bundle.getMnemonic("KFWr0009"));

		menu.addSeparator();

		item = menu.addAction(Action.EXIT_CNP);
		item.putProperty("-11030", bundle.getMnemonic("KFWr0010"));
		item.putProperty("-11040", bundle.getString("KFWx0005"));

		menu = baseMenuDefinition.addMenu("EDIT");
		menu.putProperty("-11030", bundle.getMnemonic("KFWs0001"));

		item = menu.addAction(Action.PROPERTIES);
		item.putProperty("-11030", bundle.getMnemonic("KFWs0002"));
		item.putProperty("-11040", bundle.getString("KFWx0007"));

		menu.addSeparator();

		// Each permitted editor adds its own item under the Properties separator. If the user
		// holds none of these permissions, the Edit menu ends with Properties and a separator.
		hasEditAuthority = false;
		User user = UserManager.getCurrentUser();
		if (user.isPermitted("KFW/HISTORY/*/CONFIGURE")) {
			item = menu.addAction(Action.HISTORY_CONFIG);
			item.putProperty("-11030", bundle.getMnemonic("KFWs0005"));
			item.putProperty("-11040", bundle.getString("KFWx0012"));
			hasEditAuthority = true;
		}

		if (user.isPermitted("KFW/POLICY/*/VIEW")) {
			item = menu.addAction(Action.WORKFLOW_EDITOR);
			item.putProperty("-11030", bundle.getMnemonic("KFWs0008"));
			item.putProperty("-11040", bundle.getString("KFWx0014"));
			hasEditAuthority = true;
		}

		if (user.isPermitted("KFW/SITUATION/*/VIEW")) {
			item = menu.addAction(Action.SITUATION_EDITOR);
			item.putProperty("-11030", bundle.getMnemonic("KFWs0009"));
			item.putProperty("-11040", bundle.getString("KFWs0009a"));
			hasEditAuthority = true;
		}

		if (user.isPermitted("KFW/USER/*/VIEW")) {
			item = menu.addAction(Action.ADMINISTER_USERS);
			item.putProperty("-11030", bundle.getMnemonic("KFWs0006"));
			item.putProperty("-11040", bundle.getString("KFWs0006a"));
			hasEditAuthority = true;
		}

		if (user.isPermitted("KFW/QUERY/*/MODIFY")) {
			item = menu.addAction(Action.QUERY_MANAGEMENT);
			item.putProperty("-11030", bundle.getMnemonic("KFWs0007"));
			item.putProperty("-11040", bundle.getString("KFWx0013"));
			hasEditAuthority = true;
		}

		if (user.isPermitted("KFW/MANSYSTEM/*/VIEW")) {
			item = menu.addAction(Action.MSL_EDITOR);
			item.putProperty("-11030", bundle.getMnemonic("KFWs0010"));
			item.putProperty("-11040", bundle.getString("KFWs0010a"));
			hasEditAuthority = true;
		}

		menu = baseMenuDefinition.addMenu("VIEW");
		menu.putProperty("-11030", bundle.getMnemonic("KFWt0001"));

		// The view toggles are placed as selectable items. Their selected state was set at
		// registration from the workplace settings, and the navigator is always selected.
		item = menu.addSelectableAction(Action.SHOW_NAVIGATOR);
		item.putProperty("-11030", bundle.getMnemonic("KFWt0012"));

		item = menu.addSelectableAction(Action.TOOLBAR);
		item.putProperty("-11030", bundle.getMnemonic("KFWt0003"));

		item = menu.addSelectableAction(Action.SPLIT_PANE_TOOLBAR);
		item.putProperty("-11030", bundle.getMnemonic("KFWt0004"));

		item = menu.addSelectableAction(Action.STATUS_BAR);
		item.putProperty("-11030", bundle.getMnemonic("KFWt0005"));

		menu.addSeparator();

		item = menu.addAction(Action.REFRESH_MODEL);
		item.putProperty("-11030", bundle.getMnemonic("KFWt0006"));
		item.putProperty("-11040", bundle.getString("KFWx0006"));

		// The REFRESH_EVERY submenu holds the five interval IDs plus ON_DEMAND, all selectable and
		// without mnemonics.
		MenuDefinition refreshMenu = menu.addMenu("REFRESH_EVERY");
		refreshMenu.putProperty("-11030", bundle.getMnemonic("KFWt0007"));

		item = refreshMenu.addSelectableAction(Action.SECS30);
		item = refreshMenu.addSelectableAction(Action.SECS60);
		item = refreshMenu.addSelectableAction(Action.SECS300);
		item = refreshMenu.addSelectableAction(Action.SECS900);
		item = refreshMenu.addSelectableAction(Action.SECS3600);
		item = refreshMenu.addSelectableAction(Action.ON_DEMAND);

		item = menu.addAction(Action.PAUSE_RESUME_AUTO_REFRESH);
		item.putProperty("-11030", bundle.getMnemonic("KFWt0008"));

		menu.addSeparator();

		item = menu.addAction(Action.RELOAD_WORKSPACE);
		item.putProperty("-11030", bundle.getMnemonic("KFWt0009"));

		item = menu.addAction(Action.STOP_REQUEST);
		item.putProperty("-11030", bundle.getMnemonic("KFWt0010"));
		item.putProperty("-11040", bundle.getString("KFWx0008"));

		menu.addSeparator();

		// The mute toggle and its trailing separator are added together. Without the situation
		// view permission, no extra separator comes before KFW014.
		if (user.isPermitted("KFW/SITUATION/*/VIEW")) {
			item = menu.addSelectableAction(Action.MUTE_SOUND);
			item.putProperty("-11030", bundle.getMnemonic("KFWt0011"));
			menu.addSeparator();
		}
		// KFW014 is added as an empty submenu that gets only a mnemonic.
		menu.addMenu("KFW014").putProperty("-11030", bundle.getMnemonic("KFWt0002"));

		menu = baseMenuDefinition.addMenu("HELP");
		menu.putProperty("-11030", bundle.getMnemonic("KFWu0001"));
		item = menu.addAction(Action.HELP_CONTENTS);
		item.putProperty("-11030", bundle.getMnemonic("KFWu0002"));
		item.putProperty("-11040", bundle.getString("KFWx0010"));
		item = menu.addAction(Action.HELP_PRODUCT_TOUR);
		item.putProperty("-11030", bundle.getMnemonic("KFWu0004"));

		item = menu.addAction(Action.HELP_CMW_USERS);
		item.putProperty("-11030", bundle.getMnemonic("KFWu0005"));

		menu.addSeparator();
		// The CANDLE_WEB submenu groups the web help actions, with HELP_CANDLE_HOME set apart by a
		// separator.
		MenuDefinition webMenu = menu.addMenu("CANDLE_WEB");
		webMenu.putProperty("-11030", bundle.getMnemonic("KFWu0006"));
		item = webMenu.addAction(Action.HELP_PRODUCT_INFO);
		item.putProperty("-11030", bundle.getMnemonic("KFWu0008"));
		item = webMenu.addAction(Action.HELP_FAQ);
		item.putProperty("-11030", bundle.getMnemonic("KFWu0009"));
		item = webMenu.addAction(Action.HELP_ONLINE_SUPPORT);
		item.putProperty("-11030", bundle.getMnemonic("KFWu0010"));
		item = webMenu.addAction(Action.HELP_ELEARNING_EXCHANGE);
		item.putProperty("-11030", bundle.getMnemonic("KFWu0012"));
		webMenu.addSeparator();
		item = webMenu.addAction(Action.HELP_CANDLE_HOME);
		item.putProperty("-11030", bundle.getMnemonic("KFWu0011"));
		menu.addSeparator();
		item = menu.addAction(Action.HELP_ABOUT_CNP);
		item.putProperty("-11030", bundle.getMnemonic("KFWu0007"));

		return baseMenuDefinition;
	}

	/**
	 * The toolbar differs from the Edit menu in two ways: WORKFLOW_EDITOR is always present, and
	 * MSL_EDITOR is never placed. It looks up the current user afresh for each permission check.
	 */
	private static ActionListDefinition createBaseToolBarDefinition() {

		ActionListDefinition baseToolBarDefinition = new ActionListDefinition();

		// The navigation group appears when the client is a desktop client or URLs are not
		// enabled. A non-desktop client with URLs enabled gets none of the four arrows and neither
		// of their separators.
		if ((CNPGlobalAppContext.isDesktopClient()) ||
				(!CNPGlobalAppContext.isURLEnabled())) {
			baseToolBarDefinition.addAction(Action.BACKWARD);
			baseToolBarDefinition.addAction(Action.BACKWARD_LIST);
			baseToolBarDefinition.addSeparator(2);
			baseToolBarDefinition.addAction(Action.FORWARD);
			baseToolBarDefinition.addAction(Action.FORWARD_LIST);
			baseToolBarDefinition.addSeparator();
		}
		if (CNPGlobalAppContext.isDesktopClient()) {
			baseToolBarDefinition.addAction(Action.NEW_WINDOW);
		}

		// SAVE_WORKSPACE and PROPERTIES are always on the toolbar, whatever the client or
		// permissions.
		baseToolBarDefinition.addAction(Action.SAVE_WORKSPACE);

		baseToolBarDefinition.addAction(Action.PROPERTIES);

		if (UserManager.getCurrentUser().isPermitted("KFW/HISTORY/*/CONFIGURE")) {
			baseToolBarDefinition.addAction(Action.HISTORY_CONFIG);
		}
		baseToolBarDefinition.addAction(Action.WORKFLOW_EDITOR);
		if (UserManager.getCurrentUser().isPermitted("KFW/SITUATION/*/VIEW")) {
			baseToolBarDefinition.addAction(Action.SITUATION_EDITOR);
		}
		if (UserManager.getCurrentUser().isPermitted("KFW/USER/*/VIEW")) {
			baseToolBarDefinition.addAction(Action.ADMINISTER_USERS);
		}
		if (UserManager.getCurrentUser().isPermitted("KFW/QUERY/*/MODIFY")) {
			baseToolBarDefinition.addAction(Action.QUERY_MANAGEMENT);
		}

		baseToolBarDefinition.addSeparator();

		// These four refresh-related actions are always placed even though they may be disabled.
		// MUTE_SOUND follows only for users allowed to view situations.
		baseToolBarDefinition.addAction(Action.REFRESH_MODEL);
		baseToolBarDefinition.addAction(Action.PAUSE_RESUME_AUTO_REFRESH);
		baseToolBarDefinition.addAction(Action.RELOAD_WORKSPACE);
		baseToolBarDefinition.addAction(Action.STOP_REQUEST);

		if (UserManager.getCurrentUser().isPermitted("KFW/SITUATION/*/VIEW")) {
			baseToolBarDefinition.addSelectableAction(Action.MUTE_SOUND);
		}

		return baseToolBarDefinition;
	}
}
