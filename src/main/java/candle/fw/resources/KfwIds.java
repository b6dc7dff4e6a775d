/*
 * Collects the string keys that the rest of the program uses by name instead of by literal. These
 * cover viewer type ids, menu and action ids, image and icon keys, state and event codes, and
 * label or message keys for dialogs, charts, editors and menus. There are no methods and no
 * mutable state: each member is a String fixed where it is declared, so there is no call order and
 * nothing for callers to set up. Values come in two styles: readable tokens that often repeat the
 * field name (TABLE is "TABLE"), and coded keys, mostly starting with KFW, followed by digits and
 * letters. Some values are built to line up with others, and some fields share one value, so
 * changing a value can affect more than the field being edited.
 */
package candle.fw.resources;

/**
 * Holds only String constants and declares no methods, so a class that implements it takes on no
 * obligations and only gains the bare names in scope. Other classes read the same constants as
 * KfwIds.NAME. Each field is public, static and final whether or not the modifiers are written, so
 * no code can reassign a value at run time.
 */
public interface KfwIds {

	/**
	 * Joined from literal pieces with +, so it forms one constant string. Each piece begins with a
	 * line break, and a final break closes it. It is prose text, not a lookup key like the fields
	 * that follow.
	 */
	public static final String copyright = "\nLicensed Materials - Property of Acme"
			+ "\n5724-C04"
			+ "\nCopyright Acme Corp. 2005 All Rights Reserved"
			+ "\nUS Government Users Restricted Rights - Use, duplication or"
			+ "\ndisclosure restricted by GSA ADP Schedule Contract with"
			+ "\nAcme Corp." + "\n";

	// ======================================================
	// Class and Interface names that PresentationFactory uses to
	// find the appropriate Presentation object.
	// ======================================================

	// <-- Generic Viewer -->
	public static final String TABLE = "TABLE";
	/**
	 * Viewer type ids, each value spelled like its field name. Several line up with the adapter
	 * image keys further down: TREE plus ICON gives "TREE" + "_ICON" = "TREE_ICON", which is the
	 * value of ICON_TREE_ADAPTER_IMAGE. The two are declared separately, so changing a value here
	 * does not update the image key, and the match is lost.
	 */
	public static final String TREE = "TREE";
	public static final String LIST = "LIST";

	/**
	 * NEEDLE_GAUGE + ICON gives "NEEDLE_GAUGE_ICON" and THERMOMETER + ICON gives
	 * "THERMOMETER_ICON". These equal ICON_NEEDLEGAUGE_ADAPTER_IMAGE and
	 * ICON_THERMOMETER_ADAPTER_IMAGE, whose field names are spelled differently, so keep them in
	 * step by value, not by name.
	 */
	public static final String NEEDLE_GAUGE = "NEEDLE_GAUGE";
	public static final String THERMOMETER = "THERMOMETER";
	public static final String CIRCULAR_GAUGE = "CIRCULAR_GAUGE";
	/**
	 * CIRCULAR_GAUGE, LINEAR_GAUGE and BARMETER have no matching adapter image key in this file.
	 * Their chart image keys are the id plus "_IMAGE", for example "CIRCULAR_GAUGE_IMAGE".
	 */
	public static final String LINEAR_GAUGE = "LINEAR_GAUGE";
	public static final String BARMETER = "BARMETER";
	/**
	 * PIE + ICON is "PIE_ICON" and BAR + ICON is "BAR_ICON", the values of
	 * ICON_PIECHART_ADAPTER_IMAGE and ICON_BARCHART_ADAPTER_IMAGE. Their chart image keys,
	 * PIECHART_IMAGE and BARCHART_IMAGE, do not follow the id-plus-suffix form.
	 */
	public static final String PIE = "PIE";
	public static final String BAR = "BAR";
	public static final String STACKING_BAR = "STACKING_BAR";
	public static final String DELTA_BAR = "DELTA_BAR";
	public static final String AREA = "AREA";
	public static final String SPEEDOMETER = "SPEEDOMETER";
	/**
	 * PLOT + ICON is "PLOT_ICON", which is the value of ICON_LINECHART_ADAPTER_IMAGE. The line
	 * chart's adapter image is therefore keyed by this PLOT value, although no field here is named
	 * LINE.
	 */
	public static final String PLOT = "PLOT";
	/**
	 * TEXTAREA + ICON gives "TEXTAREA_ICON", the value of ICON_NOTEPAD_ADAPTER_IMAGE. TEXTAREA +
	 * "_IMAGE" also equals TEXTAREA_IMAGE, so two different suffixes tie this one id to two keys.
	 */
	public static final String TEXTAREA = "TEXTAREA";
	public static final String MAP = "MAP";
	public static final String MAP_CHART = "MAP_CHART";
	/**
	 * LAVACONSOLE + ICON is "LAVACONSOLE_ICON", the value of ICON_EVENTLOG_ADAPTER_IMAGE. It is a
	 * separate viewer from EVENTCONSOLE below, which has its own "EVENTCONSOLE_ICON".
	 */
	public static final String LAVACONSOLE = "LAVACONSOLE";
	/**
	 * Unlike the ids around it, the value drops the underscore of the field name. That spelling is
	 * what makes TERMINAL_EMULATOR + ICON equal "TERMINALEMULATOR_ICON", the value of
	 * ICON_TERMINAL_ADAPTER_IMAGE. Adding the underscore here would break that match.
	 */
	public static final String TERMINAL_EMULATOR = "TERMINALEMULATOR";
	public static final String NAVIGATOR = "NAVIGATOR";
	/**
	 * NAVIGATOR_ON_STATUSBAR is a separate id whose value begins with NAVIGATOR's value. A
	 * comparison on the start of the string would match both, while an equals comparison tells
	 * them apart.
	 */
	public static final String NAVIGATOR_ON_STATUSBAR = "NAVIGATOR_ON_STATUSBAR";
	/**
	 * GRAPH + ICON is "GRAPH_ICON", equal to ICON_GRAPH_ADAPTER_IMAGE. The GRAPH_ action ids
	 * further down begin with the same word but are unrelated values.
	 */
	public static final String GRAPH = "GRAPH";
	/**
	 * BROWSER + ICON is "BROWSER_ICON", equal to ICON_BROWSER_ADAPTER_IMAGE.
	 */
	public static final String BROWSER = "BROWSER";
	/**
	 * EVENTCONSOLE + ICON gives "EVENTCONSOLE_ICON" (ICON_EVENTCONSOLE_ADAPTER_IMAGE), and
	 * EVENTCONSOLE + "_IMAGE" gives "EVENTCONSOLE_IMAGE" (EVENTCONSOLE_IMAGE).
	 */
	public static final String EVENTCONSOLE = "EVENTCONSOLE";

	// -------------------------------------------------------
	// -- Font Style Constants
	// -------------------------------------------------------

	public static final String FONT_STYLE_PLAIN = "FONT_PLAIN";
	/**
	 * Style values carry a FONT_ prefix but drop the word STYLE, so FONT_STYLE_BOLD is
	 * "FONT_BOLD". Bold and italic together have a value of their own, not one formed by joining
	 * FONT_BOLD and FONT_ITALIC.
	 */
	public static final String FONT_STYLE_BOLD = "FONT_BOLD";
	public static final String FONT_STYLE_ITALIC = "FONT_ITALIC";
	public static final String FONT_STYLE_BOLDITALIC = "FONT_BOLDITALIC";

	// -------------------------------------------------------
	// -- Font name keys
	// -------------------------------------------------------

	// default font used to display text in dialogs
	public static final String DEFAULT_DIALOG_FONTNAME = "font0001";
	// default font used to display text in the TextArea chart
	public static final String DEFAULT_TEXTAREA_FONTNAME = "font0002";
	// default font used by the gauges
	public static final String DEFAULT_GAUGE_FONTNAME = "font0003";
	// default font used by the flyover tooltip
	public static final String DEFAULT_FLYOVER_FONTNAME = "font0004";
	// default font used by the popup menu
	public static final String DEFAULT_POPUP_FONTNAME = "font0005";
	// default font used by the status bar
	public static final String DEFAULT_STATUS_FONTNAME = "font0006";
	// default font used by the border
	public static final String DEFAULT_BORDER_FONTNAME = "font0007";
	// default font used by the header
	public static final String DEFAULT_HEADER_FONTNAME = "font0008";
	// default font used by the footer
	public static final String DEFAULT_FOOTER_FONTNAME = "font0009";
	// default font used by the table
	public static final String DEFAULT_TABLE_FONTNAME = "font000a";

	// ======================================================
	// -- Suffixes to indicate short/long images
	// ======================================================

	public static final String SHORT = "_S";
	/**
	 * SHORT and SMALL share "_S", and LONG and LARGE share "_L". A key built with one name of a
	 * pair is identical to one built with the other: "SPLASH" + SMALL and "SPLASH" + SHORT both
	 * give "SPLASH_S".
	 */
	public static final String LONG = "_L";
	/**
	 * Appended after a viewer id, this suffix yields the adapter image keys near the end of the
	 * file. CNP + ICON gives "CNP_ICON", the value of CNP_ICON further down.
	 */
	public static final String ICON = "_ICON";
	public static final String LARGE = "_L";
	public static final String SMALL = "_S";

	/**
	 * The four state suffixes all begin with an underscore and differ from the size suffixes, so a
	 * size and a state can both be appended. Order matters: HOME + SMALL + DISABLED gives
	 * "HOME_S_DSBL", while HOME + DISABLED + SMALL gives "HOME_DSBL_S".
	 */
	public static final String DISABLED = "_DSBL";
	public static final String ROLLOVER = "_ROLL";
	public static final String PRESSED = "_PRESS";
	public static final String SELECTED = "_SEL";

	/**
	 * RESTEXT keeps the leading underscore that the later TEXT id ("TEXT") lacks. OK + RESTEXT
	 * gives "OK_TEXT", but OK + TEXT runs the words together as "OKTEXT".
	 */
	public static final String RESTEXT = "_TEXT";

	// ======================================================
	// -- Resource Types --
	// ======================================================

	public static final String QUERY = "Query";
	/**
	 * These resource type values are mixed case ("Query", "Queries"), unlike the upper-case ids
	 * around them. PRESENTATIONS stores "Views", so the field name and the stored value are
	 * different words.
	 */
	public static final String QUERIES = "Queries";
	public static final String PRESENTATIONS = "Views";
	/**
	 * LINKS is "Links", in the same mixed case as the other resource types.
	 */
	public static final String LINKS = "Links";

	// ======================================================
	//        -- Property PanelAdapter properties --
	// ======================================================

	public static final String FOLDER = "FOLDER";
	/**
	 * CNP_ICON equals CNP + ICON, the same id-plus-suffix form the viewer ids follow. FOLDER is a
	 * plain token spelled as its name.
	 */
	public static final String CNP_ICON = "CNP_ICON";

	public static final String CNP = "CNP";

	public static final String LOGON = "LOGON";

	/**
	 * The server status image ids spell the pixel size into the value, one id for each state and
	 * size: connected and not-responding, at 32x32 and 20x20. None of the SHORT or LONG suffixes
	 * is involved.
	 */
	public static final String SVR_CONNECTED_32x32 = "SVR_CONNECTED_32x32";
	public static final String SVR_CONNECTED_20x20 = "SVR_CONNECTED_20x20";
	public static final String SVR_NOTRESPONDING_32x32 = "SVR_NOTRESPONDING_32x32";
	public static final String SVR_NOTRESPONDING_20x20 = "SVR_NOTRESPONDING_20x20";

	/**
	 * The logon field ids drop the LOGON_ prefix in their values: LOGON_APP is "APPLICATION" and
	 * LOGON_SYS is "SYSTEM". A search for the field name in stored data will not find them.
	 */
	public static final String LOGON_TARGET = "TARGET";
	public static final String LOGON_APP = "APPLICATION";
	public static final String LOGON_SYS = "SYSTEM";

	/**
	 * COMM_IP and COMM_SNA store only the bare protocol word ("IP", "SNA"), while COMM_ORB_ADDR
	 * keeps its full name as its value.
	 */
	public static final String COMM_IP = "IP";
	public static final String COMM_SNA = "SNA";
	public static final String COMM_ORB_ADDR = "COMM_ORB_ADDR";

	/**
	 * The new-user entry and its tooltip are two keys; the tip key is the first value with "_TIP"
	 * appended.
	 */
	public static final String LOGON_NEWUSER = "LOGON_NEWUSER";
	public static final String LOGON_NEWUSER_TIP = "LOGON_NEWUSER_TIP";

	/**
	 * USERID_AUTH_FAILED and LOGON_FAILED below are distinct keys for two failure cases, separate
	 * from the numbered LOGON1xxx failure codes near the end of the file.
	 */
	public static final String USERID_AUTH_FAILED = "USERID_AUTH_FAILED";

	public static final String APPSERVER_FAILED_CONNECT = "APPSERVER_FAILED_CONNECT";

	public static final String LOGON_FAILED = "LOGON_FAILED";

	/**
	 * Values here differ from the names: LOGON_CREDENTIALS is "CREDENTIALS" and LOGON_ID is
	 * "USERID", while PASSWORD matches its name.
	 */
	public static final String LOGON_CREDENTIALS = "CREDENTIALS";
	public static final String LOGON_ID = "USERID";
	public static final String PASSWORD = "PASSWORD";
	/**
	 * Dialog button ids whose values match their names. HELP here is "HELP", while ICON_HELP and
	 * HELP_TEXT further down hold coded KFW keys, so the three are not interchangeable.
	 */
	public static final String OK = "OK";
	public static final String CANCEL = "CANCEL";
	public static final String APPLY = "APPLY";
	public static final String TEST = "TEST";
	public static final String DEFAULT = "DEFAULT";
	public static final String RESET = "RESET";
	public static final String HELP = "HELP";
	public static final String ADVANCED = "ADVANCED";
	/**
	 * PROPERTIES_TITLE is a separate value from the PROPERTIES menu id ("PROPERTIES") declared
	 * later.
	 */
	public static final String PROPERTIES_TITLE = "PROPERTIES_TITLE";

	/**
	 * Navigator node type ids. Most match their names, but AFFINITYGROUP stores the shortened
	 * "AFFGROUP".
	 */
	public static final String ROOT = "ROOT";
	public static final String SYSTEMS = "SYSTEMS";
	public static final String NODE = "NODE";
	public static final String AFFINITYGROUP = "AFFGROUP";
	public static final String AGENT = "AGENT";
	public static final String SUBAGENT = "SUBAGENT";
	public static final String REPORT = "REPORT";
	/**
	 * GROUP is the one id in this run whose value is a signed number in text form rather than a
	 * word. Nothing in this file links that value to another constant.
	 */
	public static final String GROUP = "-16002";

	/**
	 * Startup imagery keys, spelled as their names.
	 */
	public static final String SPLASH = "SPLASH";
	public static final String SPINNING_GLOBE = "SPINNING_GLOBE";

	// ======================================================
	//  -- MenuBar PanelAdapter Menu and Action properties --
	// ======================================================

	public static final String FILE = "FILE";
	/**
	 * File menu ids. Several store shorter words than their names: SAVE_WORKSPACE is "SAVE" and
	 * SAVE_WORKSPACE_AS is "SAVE_AS".
	 */
	public static final String NEW_WINDOW = "NEW_WINDOW";
	public static final String OPEN_WORKSPACE = "OPEN_WORKSPACE";
	public static final String SAVE_WORKSPACE = "SAVE";
	public static final String SAVE_WORKSPACE_AS = "SAVE_AS";
	/**
	 * The value repeats the field name in full, split over two lines only for width.
	 */
	public static final String RESTORE_ORIGINAL_WORKSPACE =
		"RESTORE_ORIGINAL_WORKSPACE";
	public static final String DELETE_WORKSPACE = "DELETE_WORKSPACE";
	public static final String PRINT_PREVIEW = "PRINT_PREVIEW";
	public static final String PRINT_WORKSPACE = "PRINT_WORKSPACE";
	/**
	 * PRINT and PRINT_WORKSPACE are distinct ids, so a handler for one does not receive the other.
	 */
	public static final String PRINT = "PRINT";
	/**
	 * CLOSE_WINDOW stores "CLOSE". The field named CLOSE near the end of the file holds
	 * "KFWq0001", so the two are different keys despite the shared word.
	 */
	public static final String CLOSE_WINDOW = "CLOSE";
	public static final String EXIT_CNP = "EXIT_CNP";
	/**
	 * This is the only menu id here whose value has a space in it, "TRACE OPTIONS", rather than an
	 * underscore.
	 */
	public static final String TRACE_OPTIONS = "TRACE OPTIONS";

	/**
	 * Edit menu ids, each spelled as its name.
	 */
	public static final String EDIT = "EDIT";
	public static final String PROPERTIES = "PROPERTIES";
	public static final String FIND = "FIND";
	public static final String FIND_NEXT = "FIND_NEXT";
	/**
	 * PREFERENCES pairs with the PREFERENCES_TEXT label key, which has a coded value.
	 */
	public static final String PREFERENCES = "PREFERENCES";
	// Common to Edit Menu and Popup;
	public static final String DELETE = "DELETE";
	/**
	 * These clipboard and list ids are declared once but, per the note above, serve both the Edit
	 * menu and the popup menu. A change to a value here reaches both.
	 */
	public static final String INSERT = "INSERT";
	public static final String CUT = "CUT";
	public static final String COPY = "COPY";
	public static final String PASTE = "PASTE";
	public static final String CLEAR = "CLEAR";

	/**
	 * START and STOP are generic ids, separate from SIT_ACTION_START ("SITSTART") and STOP_REQUEST
	 * ("STOP_REQUEST").
	 */
	public static final String START = "START";
	public static final String STOP = "STOP";
	public static final String MORE = "MORE";
	public static final String LOCK_COL = "LOCK_COL";
	public static final String UNLOCK_COL = "UNLOCK_COL";

	/**
	 * View menu ids. SPLIT_PANE_TOOLBAR stores "SPLIT_TOOLBAR", without the PANE part of its name.
	 */
	public static final String VIEW = "VIEW";
	public static final String SHOW_NAVIGATOR = "SHOW_NAVIGATOR";
	public static final String TOOLBAR = "TOOLBAR";
	public static final String SPLIT_PANE_TOOLBAR = "SPLIT_TOOLBAR";
	public static final String STATUS_BAR = "STATUS_BAR";
	public static final String AUTHOR_MODE = "AUTHOR_MODE";
	/**
	 * REFRESH_MODEL stores "REFRESH" and REFRESH_MODEL_EVERY stores "REFRESH_EVERY". The indented
	 * interval choices that follow are ordinary members of the interface; the indent does not nest
	 * them.
	 */
	public static final String REFRESH_MODEL = "REFRESH";
	public static final String REFRESH_MODEL_EVERY = "REFRESH_EVERY";
		/**
		 * Each interval value puts the digits of the field name first: SECS30 is "30SECS" and
		 * SECS3600 is "3600SECS". ON_DEMAND and OTHER are the two non-numeric choices, so seven
		 * choices in all.
		 */
		public static final String SECS30 = "30SECS";
		public static final String SECS60 = "60SECS";
		public static final String SECS300 = "300SECS";
		public static final String SECS900 = "900SECS";
		public static final String SECS3600 = "3600SECS";
		public static final String ON_DEMAND = "ON_DEMAND";
		public static final String OTHER = "OTHER";

	/**
	 * Auto-refresh ids store single words: PAUSE_AUTO_REFRESH is "PAUSE" and RELOAD_WORKSPACE is
	 * "RELOAD".
	 */
	public static final String PAUSE_AUTO_REFRESH = "PAUSE";
	public static final String RESUME_AUTO_REFRESH = "RESUME";
	public static final String RELOAD_WORKSPACE = "RELOAD";
	/**
	 * STOP_REQUEST is distinct from STOP ("STOP"), so the two are separate actions when matched by
	 * value.
	 */
	public static final String STOP_REQUEST = "STOP_REQUEST";

	/**
	 * MUTE_SOUND and SOUND_MUTED are two different values; the names differ only in word order.
	 */
	public static final String MUTE_SOUND = "MUTE_SOUND";
	public static final String SOUND_MUTED = "SOUND_MUTED";

	/**
	 * Help menu ids, several shortened: CMW_USERS is "CMWUSERS", PRODUCT_INFO is "INFO" and
	 * CANDLE_ON_WEB is "CANDLE_WEB".
	 */
	public static final String CONTENTS = "CONTENTS";
	public static final String INDEX = "INDEX";
	public static final String TOUR = "TOUR";
	public static final String CMW_USERS = "CMWUSERS";
	public static final String PRODUCT_INFO = "INFO";
	public static final String CANDLE_ON_WEB = "CANDLE_WEB";

	/**
	 * PRODUCT_FAQ stores "FAQ", ONLINE_SUPPORT stores "SUPPORT" and ELEARNING_EXCHANGE stores
	 * "ELEARNING".
	 */
	public static final String PRODUCT_FAQ = "FAQ";
	public static final String ONLINE_SUPPORT = "SUPPORT";
	public static final String ELEARNING_EXCHANGE = "ELEARNING";

	/**
	 * CANDLE_HOME stores "CANDLE" and ABOUT_CNP stores "ABOUT".
	 */
	public static final String CANDLE_HOME = "CANDLE";
	public static final String ABOUT_CNP = "ABOUT";

	/**
	 * LINKTO is one word with no underscore, unlike TIP_LINK_TO_TEXT's coded key further down.
	 */
	public static final String LINKTO = "LINKTO";

	// ======================================================
	// -- Common PanelAdapter Menu and Action properties --
	// (see also Common Edit and View properties listed above)
	// ======================================================

	public static final String EC_MAXROWS = "EC_MAXROWS";

	// Following two Actions are shared with the Hotlog chart.
	public static final String EC_SET_FILTER = "EC_SET_FILTER";
	/**
	 * Filter and threshold setters come as a pair with values spelled as their names. Their
	 * removal counterparts appear a few lines below.
	 */
	public static final String EC_SET_THRESHOLD = "EC_SET_THRESHOLD";
	// Used in the Table
	public static final String QUICK_EXPRESSION = "QUICK_EXPRESSION";

	// Used to remove the quick predicate flag.
	public static final String REMOVE_QUICK_FLAG = "REM_QUICK_FLAG";

	// Following two Actions are shared with the Hotlog chart.
	public static final String EC_REMOVE_FILTER_PREDICATE = "EC_REMOVE_FILTER_PREDICATE";
	/**
	 * The removal ids mirror the setters above with REMOVE and PREDICATE added to each value.
	 */
	public static final String EC_REMOVE_THRESHOLD_PREDICATE = "EC_REMOVE_THRESHOLD_PREDICATE";

	// Common to Table and Tree viewTable
	public static final String SPLIT_VERTICAL = "SPLIT_VERTICAL";
	/**
	 * The three table and tree split ids, each value spelled as its field name.
	 */
	public static final String SPLIT_HORIZONTAL = "SPLIT_HORIZONTAL";
	public static final String SPLIT_REMOVE = "SPLIT_REMOVE";

	/**
	 * Graph action ids keep the GRAPH_ prefix but several values are shortened. GRAPH_STATUS_LINE
	 * is "GRAPH_STATLINE", GRAPH_FIELD_PATTERN is "GRAPH_FLDPATRN", and GRAPH_FILE_DESCRIPTION is
	 * "GRAPH_FILE_DESCR".
	 */
	public static final String GRAPH_ZOOM = "GRAPH_ZOOM";
	public static final String GRAPH_UNZOOM = "GRAPH_UNZOOM";
	public static final String GRAPH_FILL = "GRAPH_FILL";
	public static final String GRAPH_IDENTITY = "GRAPH_IDENTITY";
	public static final String GRAPH_SHOWGRID = "GRAPH_SHOWGRID";
	public static final String GRAPH_PROJECTION = "GRAPH_PROJECTION";
	public static final String GRAPH_STATUS_LINE = "GRAPH_STATLINE";
	public static final String GRAPH_FIELD_PATTERN = "GRAPH_FLDPATRN";
	/**
	 * GRAPH_NO_LATLON, GRAPH_OPT_PROJCHANGE and GRAPH_OPT_STATUSPNL are also shortened:
	 * "GRAPH_NOLATLON", "GRAPH_OPT_PROJ" and "GRAPH_OPT_STATUS".
	 */
	public static final String GRAPH_NO_LATLON = "GRAPH_NOLATLON";
	public static final String GRAPH_OPT_PROJCHANGE = "GRAPH_OPT_PROJ";
	public static final String GRAPH_OPT_STATUSPNL = "GRAPH_OPT_STATUS";
	public static final String GRAPH_FILE_DESCRIPTION = "GRAPH_FILE_DESCR";

	// ======================================================
	// -- Properties PanelAdapter Menu and Action properties --
	// (see also Common Menu and Action properties listed above)
	// (see also Common Edit and View properties listed above)
	// ======================================================

	// TABS
	public static final String STYLE = "STYLE";
	/**
	 * Property tab ids. TEXT_AREA_TAB_TEXT stores "TEXT_AREA_TAB", without the trailing TEXT of
	 * its name.
	 */
	public static final String FILTERS = "FILTERS";
	public static final String THRESHOLDS = "THRESHOLDS";
	public static final String FUNCTIONS = "FUNCTIONS";
	public static final String TEXT_AREA_TAB_TEXT = "TEXT_AREA_TAB";

	// ROWS
	public static final String CONFIG = "CONFIG";
	/**
	 * Row ids. DESCRIPTION and NAME hold the same strings as SITDESCRIPTION and SITNEWNAME further
	 * down, so a key built from either field of a pair is identical.
	 */
	public static final String PREVIEW = "PREVIEW";
	public static final String DATA = "DATA";
	public static final String FILTER = "FILTER";
	public static final String THRESHOLD = "THRESHOLD";
	public static final String SPECIFICATION = "SPECIFICATION";
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String NAME = "NAME";
	/**
	 * The last-modified ids drop the underscores: LAST_MOD_DATE is "LASTMODDATE".
	 */
	public static final String LAST_MOD = "LASTMOD";
	public static final String LAST_MOD_DATE = "LASTMODDATE";
	public static final String LAST_MOD_USER = "LASTMODUSER";

	/**
	 * The local pull ids drop the LOCALPULL_ prefix in their values, for example
	 * LOCALPULL_NROWS_RADIO is "NROWSRADIO" and LOCALPULL_TITLE_TEXT is "PULLSIZETITLE".
	 */
	public static final String LOCALPULL_NROWS_RADIO = "NROWSRADIO";
	public static final String LOCALPULL_ALL_RADIO = "ALLROWSRADIO";
	public static final String LOCALPULL_DFLT_RADIO = "DFLTRADIO";
	public static final String LOCALPULL_TITLE_TEXT = "PULLSIZETITLE";
	public static final String LOCALPULL_QUERY_TITLE_TEXT = "PULLQUERYSIZETITLE";
	public static final String LOCALPULL_SIZE_TEXT = "PULLSIZETEXT";

	public static final String QUERYCREATE = "QUERYCREATE";
	public static final String QUERYSELECT = "QUERYSELECT";
	public static final String QUERYBUTTON = "QUERYBUTTON";
	public static final String QUERYCREATEANOTHER = "QUERYCREATEANOTHER ";
	public static final String QUERYDELETE = "QUERYDELETE";
	public static final String QUERYSHOW = "QUERYSHOW";
	public static final String POSTFILTERS = "POSTFILTERS";

	/**
	 * File-chooser icon keys, each spelled as its name and ending in _ICON. The ICON suffix
	 * constant is not involved; these are whole literals.
	 */
	public static final String SOUND_FILE_ICON = "SOUND_FILE_ICON";
	public static final String STYLE_FILE_ICON = "STYLE_FILE_ICON";
        public static final String BACKGROUND_FILE_ICON = "BACKGROUND_FILE_ICON";
        public static final String MAP_FILE_ICON = "MAP_FILE_ICON";
        public static final String UP_ONE_LEVEL_ICON = "UP_ONE_LEVEL_ICON";
	// ======================================================
	//     -- Navigator properties --
	// ======================================================

	public static final String VISIBILITY_FILTER = "VIS_FILTER";

	// ======================================================
	// -- Images used by resources and their chart viewers --
	// ======================================================

	public static final String BARCHART_IMAGE = "BARCHART_IMAGE";
	/**
	 * Chart image keys. For the gauges, TEXTAREA and EVENTCONSOLE the value is the viewer id plus
	 * "_IMAGE" (THERMOMETER gives "THERMOMETER_IMAGE"). BARCHART, PIECHART, LINECHART, GRID and
	 * MAPCHART do not follow that form.
	 */
	public static final String LINECHART_IMAGE = "LINECHART_IMAGE";
	public static final String PIECHART_IMAGE = "PIECHART_IMAGE";
	public static final String SPEEDOMETER_IMAGE = "SPEEDOMETER_IMAGE";
	public static final String THERMOMETER_IMAGE = "THERMOMETER_IMAGE";
	public static final String CIRCULAR_GAUGE_IMAGE = "CIRCULAR_GAUGE_IMAGE";
        public static final String LINEAR_GAUGE_IMAGE = "LINEAR_GAUGE_IMAGE";
        public static final String BARMETER_IMAGE = "BARMETER_IMAGE";
	public static final String GRID_IMAGE = "GRID_IMAGE";
	public static final String MAPCHART_IMAGE = "MAPCHART_IMAGE";
	public static final String GRAPHCHART_IMAGE = "GRAPHCHART_IMAGE";
	public static final String TEXTAREA_IMAGE = "TEXTAREA_IMAGE";
	/**
	 * HOTLOG_IMAGE has no viewer id of its own in the list at the top of the file.
	 */
	public static final String HOTLOG_IMAGE = "HOTLOG_IMAGE";
	public static final String EVENTCONSOLE_IMAGE = "EVENTCONSOLE_IMAGE";

	// ======================================================
	// -- AdaptableChart helpTips --
	// ======================================================

	public static final String HEADER_REGION_TIP = "HEADER_REGION_TIP";
	/**
	 * Chart region tooltip keys, one per region, each ending in _REGION_TIP. TEXT_AREA_REGION_TIP
	 * stores the shorter "TEXT_REGION_TIP".
	 */
	public static final String FOOTER_REGION_TIP = "FOOTER_REGION_TIP";
	public static final String VALUE_REGION_TIP = "VALUE_REGION_TIP";
	public static final String LEGEND_REGION_TIP = "LEGEND_REGION_TIP";
	public static final String XAXIS_REGION_TIP = "XAXIS_REGION_TIP";
	public static final String YAXIS_REGION_TIP = "YAXIS_REGION_TIP";
	public static final String PLOT_REGION_TIP = "PLOT_REGION_TIP";
	public static final String CATEGORY_REGION_TIP = "CATEGORY_REGION_TIP";
	public static final String LABEL_REGION_TIP = "LABEL_REGION_TIP";
	public static final String TEXT_AREA_REGION_TIP = "TEXT_REGION_TIP";

	// Workspace FrameApplication properties
	public static final String READY = "Ready";
	/**
	 * READY is stored in mixed case as "Ready", while ADMIN_MODE is upper case like most ids here.
	 */
	public static final String ADMIN_MODE = "ADMIN_MODE";

	// Generic Ids
	public static final String NEW_RES = "New";
	/**
	 * NEW_RES is "New", mixed case. NONE ("NONE"), NONE_WORD ("NONE_W") and, near the end,
	 * NONE_TEXT ("NONE_TEXT") are three separate keys.
	 */
	public static final String BLANK = "BLANK";
	public static final String TEXT = "TEXT";
	public static final String NONE = "NONE";
	public static final String NONE_WORD = "NONE_W";

	// Generic property Ids
	public static final String BACK_ARROW = "BACK_ARROW";
	/**
	 * Navigation glyph ids. Forward ids shorten to FWD ("FWD_ARROW"), and the tree ones drop the
	 * underscore ("TREEOPEN", "TREECLOSED", "TREELEAF").
	 */
	public static final String BACK_LIST = "BACK_LIST";
	public static final String FORWARD_ARROW = "FWD_ARROW";
	public static final String FORWARD_LIST = "FWD_LIST";
	public static final String HOME = "HOME";
	public static final String LOCATION = "LOCATION";
	public static final String ASCEND_GLYPH = "ASCEND_GLYPH";
	public static final String DESCEND_GLYPH = "DESCEND_GLYPH";
	public static final String PAGE_UP_ARROW = "PAGE_UP_ARROW";
	public static final String PAGE_DOWN_ARROW = "PAGE_DOWN_ARROW";
	public static final String TREE_OPEN = "TREEOPEN";
	public static final String TREE_CLOSED = "TREECLOSED";
	public static final String TREE_LEAF = "TREELEAF";

	// Export Action Id
	public static final String EXPORT_TO_DISK_TEXT = "EXPORT_TO_DISK_TEXT";
	/**
	 * Export action ids whose values match their names. Only EXPORT_TO_DISK_TXT_DESCRIPTION and
	 * EXPORT_TO_DISK_CSV_DESCRIPTION name a file format.
	 */
	public static final String EXPORT_TO_DISK_IMAGE = "EXPORT_TO_DISK_IMAGE";
	public static final String EXPORT_TO_DISK_PANEL = "EXPORT_TO_DISK_PANEL";
	public static final String EXPORT_TO_DISK_TXT_DESCRIPTION = "EXPORT_TO_DISK_TXT_DESCRIPTION";
	public static final String EXPORT_TO_DISK_CSV_DESCRIPTION = "EXPORT_TO_DISK_CSV_DESCRIPTION";
	public static final String EXPORT_TO_DISK_UNKNOWN = "EXPORT_TO_DISK_UNKNOWN";
	/**
	 * The file-exists choices (overwrite, append, abort, choose) are separate keys. Each value is
	 * its field name.
	 */
	public static final String EXPORT_TO_DISK_OVERWRITE = "EXPORT_TO_DISK_OVERWRITE";
	public static final String EXPORT_TO_DISK_APPEND = "EXPORT_TO_DISK_APPEND";
	public static final String EXPORT_TO_DISK_ABORT = "EXPORT_TO_DISK_ABORT";
	public static final String EXPORT_TO_DISK_CHOOSE = "EXPORT_TO_DISK_CHOOSE";
	public static final String EXPORT_TO_DISK_FILE_EXISTS = "EXPORT_TO_DISK_FILE_EXISTS";
	/**
	 * EXPORT_TO_DISK_N_A is the last of this run and keeps the underscores of its name.
	 */
	public static final String EXPORT_TO_DISK_N_A = "EXPORT_TO_DISK_N_A"; 

	public static final String EXPORT_TO_DISK_TITLE_ROWSPANEL = "EXPORT_TO_DISK_TITLE_ROWSPANEL";
	/**
	 * Export dialog title keys for the row panel, three row choices, and the column panels,
	 * spelled as their names.
	 */
	public static final String EXPORT_TO_DISK_TITLE_ALLROWS = "EXPORT_TO_DISK_TITLE_ALLROWS";
	public static final String EXPORT_TO_DISK_TITLE_VISIBLEROWS = "EXPORT_TO_DISK_TITLE_VISIBLEROWS";
	public static final String EXPORT_TO_DISK_TITLE_SELECTEDROWS = "EXPORT_TO_DISK_TITLE_SELECTEDROWS";
	public static final String EXPORT_TO_DISK_TITLE_COLUMNSPANEL = "EXPORT_TO_DISK_TITLE_COLUMNSPANEL";
	public static final String EXPORT_TO_DISK_TITLE_SHOULDPRINTPANEL = "EXPORT_TO_DISK_TITLE_SHOULDPRINTPANEL";
	public static final String EXPORT_TO_DISK_TITLE_AVAILABLEPANEL = "EXPORT_TO_DISK_TITLE_AVAILABLEPANEL";

	public static final String EXPORT_TO_DISK_DIALOG_TITLE = "EXPORT_TO_DISK_DIALOG_TITLE";
	/**
	 * The no-file-name message is split across two keys, NAME1 and NAME2.
	 */
	public static final String EXPORT_TO_DISK_NO_FILE_NAME1 = "EXPORT_TO_DISK_NO_FILE_NAME1";
	public static final String EXPORT_TO_DISK_NO_FILE_NAME2 = "EXPORT_TO_DISK_NO_FILE_NAME2";

// MAPINFO ID.

    public static final String MAP_INFO_PANEL_ID = "MAINPA";

    /**
     * Map info panel keys share the panel id as prefix: MAP_INFO_PANEL_ID is "MAINPA", and each
     * control key adds two digits, for example BUTTON_BROWSE_TEXT is "MAINPA01". Text and tip keys
     * alternate for the buttons and checkboxes.
     */
    public static final String BUTTON_BROWSE_TEXT = "MAINPA01";
    public static final String BUTTON_BROWSE_TIP = "MAINPA02";
    public static final String BUTTON_CALIBRATE_TEXT = "MAINPA03";
    public static final String BUTTON_CALIBRATE_TIP = "MAINPA04";
    public static final String CHECKBOX_LINES_TEXT = "MAINPA05";
    public static final String CHECKBOX_LINES_TIP = "MAINPA06";
    public static final String CHECKBOX_ZOOM_TEXT = "MAINPA07";
    public static final String CHECKBOX_ZOOM_TIP = "MAINPA08";
    /**
     * The field tips continue the same MAINPA series, from "MAINPA09" for the map to "MAINPA12"
     * for the flyover.
     */
    public static final String FIELD_MAP_TIP = "MAINPA09";
    public static final String FIELD_ICON_TIP = "MAINPA10";
    public static final String FIELD_LABEL_TIP = "MAINPA11";
    public static final String FIELD_FLYOVER_TIP = "MAINPA12";
    public static final String GROUP_OPTIONS_TEXT = "MAINPA13";
    public static final String GROUP_MAP_TEXT = "MAINPA14";
    public static final String GROUP_ICON_TEXT = "MAINPA15";
    public static final String GROUP_TEXT_TEXT = "MAINPA16";
    public static final String LABEL_LABEL_TEXT = "MAINPA17";
    public static final String LABEL_FLYOVER_TEXT = "MAINPA18";
    /**
     * The tab and browse-title keys still use the MAINPA prefix. A new key for this panel needs a
     * suffix that no other field here uses.
     */
    public static final String TAB_MAP_TEXT = "MAINPA21";
    public static final String TAB_LABEL_TEXT = "MAINPA22";
    public static final String TITLE_BROWSE_IMAGES = "MAINPA23";


	// Expert Advisor
	public static final String EXP_ADV_ADAPTER_TITLE = "EXPADV_ADAPTER_TITLE";
	/**
	 * The advisor title and description keys store EXPADV, without the underscore in EXP_ADV.
	 */
	public static final String EXP_ADV_ADAPTER_DESC = "EXPADV_ADAPTER_DESC";

	// Situation Pasting
	public static final String SITPASTE_ERR_TITLE = "SITPASTE_ERR_TITLE";
	/**
	 * The paste error keys shorten their values: SITPASTE_ERR_FUNCTION is "SITPASTE_ERR_FUNC" and
	 * SITPASTE_ERR_MAXEDOUT is "SITPASTE_ERR_MAX".
	 */
	public static final String SITPASTE_ERR_FUNCTION = "SITPASTE_ERR_FUNC";
	public static final String SITPASTE_ERR_MAXEDOUT = "SITPASTE_ERR_MAX";

	// Situations
	public static final String SITPROP_TITLE = "SITPROP_TITLE";
	/**
	 * Situation property ids. SITUATIONFOLDER is stored as "SITFOLDER", and SITUATION's value
	 * "SITUATION" is also held by EVENT further down.
	 */
	public static final String SITPROP_TITLE_ALT = "SITPROP_TITLE_ALT";
	public static final String SITUATIONFOLDER = "SITFOLDER";
	public static final String SITUATION = "SITUATION";
	public static final String SITSHOWFORMULA = "SITSHOWFORMULA";
	public static final String SITDISTRIBUTION = "SITDISTRIBUTION";
	public static final String SITASSIGNED = "SITASSIGNED";
	public static final String SITAVAILMS = "SITAVAILMS";
	public static final String SITAVAILMSL = "SITAVAILMSL";
	public static final String SITINTERVAL = "SITINTERVAL";
	public static final String SITAUTOSTART = "SITAUTOSTART";
	public static final String SITCONDITION = "SITCONDITION";
	public static final String SITADVICE = "SITADVICE";
	public static final String SITACTION = "SITACTION";
	public static final String SITUNTIL = "SITUNTIL";
	public static final String SITRUNOPTS = "SITRUNOPTS";
	/**
	 * SITDESCRIPTION holds "DESCRIPTION", the same string as the DESCRIPTION row id above, so both
	 * fields name one key.
	 */
	public static final String SITDESCRIPTION = "DESCRIPTION";
	/**
	 * ADDATTR and SITADDATTR share the value "ADDATTR"; they are two names for one key.
	 */
	public static final String ADDATTR = "ADDATTR";
	public static final String SITADDATTR = "ADDATTR";
	public static final String SITSTATE = "SITSTATE";

	/**
	 * SITNEWNAME holds "NAME", the same value as the NAME row id above.
	 */
	public static final String SITNEWTITLE = "SITNEWTITLE";
	public static final String SITNEWNAME = "NAME";
	public static final String SITDUPNAME = "SITDUPNAME";
	public static final String SITNOTEDIT = "SITNOTEDIT";
	/**
	 * The query edit and permission message keys are each spelled as their field name.
	 */
	public static final String QUERYNOTEDIT = "QUERYNOTEDIT";
	public static final String ATTRNOTAVAIL = "ATTRNOTAVAIL";
	public static final String QUERYREADONLY = "QUERYREADONLY";
	public static final String QUERYNOTPERM = "QUERYNOTPERM";
	public static final String QUERYDELETED = "QUERYDELETED";
	public static final String PREDROWHDR = "PREDROWHDR";
	/**
	 * SIT_ACTION_MSG stores "SITACTIONDMSG", with a D that is not in the field name, and
	 * SIT_ACTION_ERR stores "SITACTIONERR".
	 */
	public static final String SIT_ACTION_MSG = "SITACTIONDMSG";
	public static final String SIT_ACTION_ERR = "SITACTIONERR";

	/**
	 * Each situation action has a request key and a done key. Usually the done value is the
	 * request value plus a trailing D: SIT_ACTION_START "SITSTART" becomes SIT_ACTION_STARTED
	 * "SITSTARTD". SIT_ACTION_UNASSIGNEDALL does not follow this; it is "SITUNASSIGNDALL", with
	 * the D before ALL.
	 */
	public static final String SIT_ACTION_START = "SITSTART";
	public static final String SIT_ACTION_STARTED = "SITSTARTD";
	public static final String SIT_ACTION_STOP = "SITSTOP";
	public static final String SIT_ACTION_STOPPED = "SITSTOPD";
	public static final String SIT_ACTION_DELETE = "SITDEL";
	public static final String SIT_ACTION_DELETED = "SITDELD";
	public static final String SIT_ACTION_UNASSIGN = "SITUNASSIGN";
	public static final String SIT_ACTION_UNASSIGNED = "SITUNASSIGND";
	public static final String SIT_ACTION_ASSIGN = "SITASSIGN";
	public static final String SIT_ACTION_ASSIGNED = "SITASSIGND";
	public static final String SIT_ACTION_UNASSIGNALL = "SITUNASSIGNALL";
	public static final String SIT_ACTION_UNASSIGNEDALL = "SITUNASSIGNDALL";

	/**
	 * Formula display ids. IF and TRUE store the plain words "IF" and "TRUE".
	 */
	public static final String EXPFORMULADISPLAY = "EXPFORMULADISPLAY";
	public static final String EXPFORMULATEXT = "EXPFORMULATEXT";
	public static final String IF = "IF";
	public static final String TRUE = "TRUE";
	/**
	 * FORMULA_ICON stores "FORMULAICON" with no underscore, so it is not the same as a key made
	 * with the ICON suffix.
	 */
	public static final String FORMULA_ICON = "FORMULAICON";

	// Persistence
	public static final String PERSIST_TITLE = "PERSIST_TITLE";
	/**
	 * The persistence dialog title and count keys, spelled as their names.
	 */
	public static final String PERSIST_COUNT = "PERSIST_COUNT";

	// Filter for Situations
	public static final String SIT_FILTER_BUTTON = "SITFILTBTN";
	/**
	 * The situation filter ids shorten to SITFILT plus a three-letter tag, for example
	 * SIT_FILTER_DIALOG is "SITFILTDLG".
	 */
	public static final String SIT_FILTER_TEXT = "SITFILTTXT";
	public static final String SIT_FILTER_DIALOG = "SITFILTDLG";
	public static final String SIT_FILTER_OBJECT = "SITFILTOBJ";
	public static final String SIT_FILTER_ELIGIBLE = "SITFILTELI";
	public static final String SIT_FILTER_APPL = "SITFILTAPP";
	/**
	 * Helper and help text keys drop the underscores (SIT_HELPER is "SITHELPER"). The load-error
	 * text key follows the same form.
	 */
	public static final String SIT_HELPER = "SITHELPER";
	public static final String SIT_HELPTEXT = "SITHELPTEXT";
	public static final String SIT_LOADERR_TEXT = "SITLOADERRTEXT";

	// For PROPERTIES DIALOG
	public static final String PROPS_HELPER = "PROPSHELPER";
	/**
	 * Properties dialog helper keys in the same form as the situation ones, with a PROPS prefix.
	 */
	public static final String PROPS_HELPTEXT = "PROPSHELPTEXT";

	/**
	 * Query helper keys in the same form, with a QUERY prefix.
	 */
	public static final String QUERY_HELPER = "QUERYHELPER";
	public static final String QUERY_HELPTEXT = "QUERYHELPTEXT";

	// Action Types
	public static final String ACTSYSCMD = "ACTSYSCMD";
	/**
	 * The two action type ids, each spelled as its field name.
	 */
	public static final String ACTATTRSUBST = "ACTATTRSUBST";

	// ActionDialog options
	public static final String ACTGROUPONE = "ACTGROUP1";
	/**
	 * ACTGROUPONE stores "ACTGROUP1", a digit in place of the word ONE. ACTGROUPMULTI keeps its
	 * word.
	 */
	public static final String ACTGROUPMULTI = "ACTGROUPMULTI";

	/**
	 * ACTGROUPWHERE is a separate option key, spelled as its name.
	 */
	public static final String ACTGROUPWHERE = "ACTGROUPWHERE";

	/**
	 * First-item and each-item are the two item options, each spelled as its name.
	 */
	public static final String ACTFIRSTITEM = "ACTFIRSTITEM";
	public static final String ACTEACHITEM = "ACTEACHITEM";

	/**
	 * The repeat options are a no-repeat and repeat pair, each spelled as its name.
	 */
	public static final String ACTNOREPEAT = "ACTNOREPEAT";
	public static final String ACTREPEAT = "ACTREPEAT";

	/**
	 * The by-agent and by-server options, each spelled as its name.
	 */
	public static final String ACTBYAGENT = "ACTBYAGENT";
	public static final String ACTBYSERVER = "ACTBYSERVER";

	// Take Action
	public static final String TAKE_ACTION = "TAKEACTION";
	/**
	 * TAKE_ACTION stores "TAKEACTION" without an underscore, while the TA_ ids keep theirs.
	 */
	public static final String TA_ACTION = "TA_ACTION";
	public static final String TA_DESCRIPT = "TA_DESCRIPT";
	/**
	 * The select-action keys shorten SELECT_ACTION to SELACT: "TA_SELACT_NAME" and
	 * "TA_SELACT_TEXT".
	 */
	public static final String TA_SELECT_ACTION_NAME = "TA_SELACT_NAME";
	public static final String TA_SELECT_ACTION_TEXT = "TA_SELACT_TEXT";

	// Managed System Lists
	public static final String EDITMSYSLIST = "EDITMSYSLIST";
	/**
	 * MSL_HELPER stores "MSLHELPER". The two delete keys carry a "KFW_" prefix and shorten the
	 * name to DELMGSYS.
	 */
	public static final String MSL_HELPER = "MSLHELPER";
	public static final String DELETEMGSYS_TEXT = "KFW_DELMGSYS_TEXT";
	public static final String DELETEMGSYS_IMAGE = "KFW_DELMGSYS_IMAGE";

	/**
	 * The wait and removal status keys for managed systems, including a failure key; each is
	 * spelled as its name.
	 */
	public static final String PLEASE_WAIT_TEXT = "PLEASE_WAIT_TEXT";
	public static final String REMOVING_MS_TEXT = "REMOVING_MS_TEXT";
	public static final String REMOVING_MS_FAILED = "REMOVING_MS_FAILED";

	/**
	 * The delete-confirmation keys for removal, each spelled as its name.
	 */
	public static final String DELETE_REMOVING = "DELETE_REMOVING";
	public static final String DELETE_WILL_REMOVE = "DELETE_WILL_REMOVE";
	public static final String DELETE_CONTINUE_TITLE = "DELETE_CONTINUE_TITLE";

	// Attribute Selection Dialog
	public static final String ATTRIBUTE_SELECT = "ATTRSELECT";
	/**
	 * Attribute dialog ids shorten ATTRIBUTE to ATTR, and the empty-case keys also shorten TITLE
	 * to TTL and TEXT to TXT.
	 */
	public static final String ATTRIBUTE_GROUP = "ATTRGROUP";
	public static final String ATTRIBUTE_ITEM = "ATTRITEM";
	public static final String ATTRIBUTE_EMPTY_TITLE = "ATTR_EMPTY_TTL";
	public static final String ATTRIBUTE_EMPTY_TEXT = "ATTR_EMPTY_TXT";
	public static final String ATTRIBUTE_EMPTYITEM_TEXT = "ATTR_EMPTYITEM_TXT";
        /**
         * ATTRIBUTE_LTD_TEXT follows the same shortened form as the empty-case keys,
         * "ATTR_LTD_TXT".
         */
        public static final String ATTRIBUTE_LTD_TEXT = "ATTR_LTD_TXT";

	// Common attribute strings
	public static final String CONNECTOR_OR = "CNCTR_OR";
	/**
	 * The connector keys shorten CONNECTOR to CNCTR.
	 */
	public static final String CONNECTOR_AND = "CNCTR_AND";

	// For Formula Detail Dialog
	public static final String SHOWFORMULA_DETAIL = "SHOWFRMULADTL";

	// For ManagedSystemState
	public static final String STATE_CRITICAL = "Critical";
	/**
	 * Managed system state names are mixed-case words, not upper-case ids. The event names below
	 * add "_Event" to these: STATE_WARNING + "_Event" gives "Warning_Event", the value of
	 * STATE_WARNING_EVENT.
	 */
	public static final String STATE_WARNING = "Warning";
	public static final String STATE_INFO = "Informational";
	public static final String STATE_USER_DEFINED = "UserDefined";
	/**
	 * The critical and warning button keys end in "_Event_Button", but the informational one (next
	 * group) is "Informational_Button", without "_Event".
	 */
	public static final String STATE_CRITICAL_EVENT_B = "Critical_Event_Button";

	public static final String STATE_WARNING_EVENT_B = "Warning_Event_Button";
	public static final String STATE_INFO_EVENT_B = "Informational_Button";
	public static final String STATE_CRITICAL_EVENT = "Critical_Event";
	public static final String STATE_WARNING_EVENT = "Warning_Event";
	public static final String STATE_INFO_EVENT = "Informational_Event";
	public static final String STATE_USER_DEFINED_EVENT = "UserDefined_Event";
	/**
	 * Equals EVENT_ACKNOWLEDGED + "_" + STATE_CRITICAL_EVENT: "Acknowledged" + "_" +
	 * "Critical_Event".
	 */
	public static final String STATE_ACK_CRITICAL_EVENT =
		"Acknowledged_Critical_Event";

	// For sitstates
	public static final String EVENT_OPEN = "Open";
	/**
	 * Situation state words, stored in mixed case.
	 */
	public static final String EVENT_CLOSED = "Closed";
	public static final String EVENT_ACKNOWLEDGED = "Acknowledged";
	public static final String EVENT_PROBLEM = "Problem";
	public static final String EVENT_REOPEN = "Reopened";
	public static final String EVENT_SHOWN = "Shown";
	/**
	 * EVENT_MESSAGE is the one state value here with spaces in it, "Active Message Area".
	 */
	public static final String EVENT_MESSAGE = "Active Message Area";

	// For EventMoniter Console and EventIndicator
	public static final String EVENT = "SITUATION";
	/**
	 * EVENT holds "SITUATION", the same value as SITUATION above. Each *_DELTA is one letter, and
	 * its partner is that letter after an underscore, so EVENT_RAISED_DELTA "Y" pairs with
	 * EVENT_RAISED "_Y". The nine delta letters Y, N, D, A, P, S, X, E and F are all different, so
	 * one character is enough to tell the changes apart.
	 */
	public static final String EVENT_RAISED_DELTA = "Y";
	public static final String EVENT_RAISED = "_Y";
	public static final String EVENT_RESET_DELTA = "N";
	public static final String EVENT_RESET = "_N";
	public static final String EVENT_DELETED_DELTA = "D";
	public static final String EVENT_DELETED = "_D";
	public static final String EVENT_ACK_DELTA = "A";
	public static final String EVENT_ACK = "_A";
	public static final String EVENT_STOPPED_DELTA = "P";
	public static final String EVENT_STOPPED = "_P";
	public static final String EVENT_STARTED_DELTA = "S";
	/**
	 * EVENT_STARTED is "_S", the same string as SHORT and SMALL, so a key ending in one of them
	 * cannot be told apart from one ending in another.
	 */
	public static final String EVENT_STARTED = "_S";
	public static final String EVENT_ERROR_DELTA = "X";
	public static final String EVENT_ERROR = "_X";
	public static final String EVENT_RESURFACED_DELTA = "E";
	public static final String EVENT_RESURFACED = "_E";
	public static final String EVENT_EXPIRED_DELTA = "F";
	public static final String EVENT_EXPIRED = "_F";

	// For Situation Operators
	public static final String OPERATOR_EQ = "OPER_EQ";
	/**
	 * The situation comparison operator ids are stored with an OPER_ prefix. They are separate
	 * from the coded OPERATOR_*_TEXT label keys further down (OPERATOR_EQ is "OPER_EQ",
	 * OPERATOR_EQ_TEXT is "KFWf031").
	 */
	public static final String OPERATOR_NE = "OPER_NE";
	public static final String OPERATOR_GE = "OPER_GE";
	public static final String OPERATOR_GT = "OPER_GT";
	public static final String OPERATOR_LE = "OPER_LE";
	public static final String OPERATOR_LT = "OPER_LT";

	public static final String VALUE = "VALUE";
	/**
	 * The column function ids are plain upper-case words, each spelled as its name.
	 */
	public static final String MIN = "MIN";
	public static final String MAX = "MAX";
	public static final String AVG = "AVG";
	public static final String SUM = "SUM";
	public static final String COUNT = "COUNT";

	/**
	 * QUOTE stores only "Q", and MKTIME stores "TIME". The other function ids here match their
	 * names. Their prototype keys in the KFWl series are declared further down.
	 */
	public static final String QUOTE = "Q";
	public static final String SCAN = "SCAN";
	public static final String EXPSCAN = "EXPSCAN";	
	public static final String SUBSTR = "SUBSTR";
	public static final String MKTIME = "TIME";		
	public static final String MISSING = "MISSING";	
	public static final String BETWEEN = "BETWEEN";
	public static final String TIMESPAN = "TIMESPAN";
	public static final String DATE = "DATE";

	/**
	 * SIT is a short id, separate from SITUATION's "SITUATION".
	 */
	public static final String SIT = "SIT";   

	/**
	 * Selector ids for the operator and function lists.
	 */
	public static final String OPER_SELECT = "OPER_SELECT";
	public static final String FUNC_SELECT = "FUNC_SELECT";

	// Context Menu Related.
	public static final String NO_CONTEXT_ACTIONS_TEXT =
		"NO_CONTEXT_ACTIONS";

	// Terminal Emulator related.
	public static final String PROMPTING_USERID = "PROMPT_USERID";
	/**
	 * The terminal progress keys are shortened: PROMPTING_USERID is "PROMPT_USERID",
	 * AUTHORIZING_USER is "AUTH_USER", and the workplace and workspace keys end in WP and WS.
	 */
	public static final String BINDING = "BINDING";
	public static final String AUTHORIZING_USER = "AUTH_USER";
	public static final String LOADING_WORKPLACE = "LOADING_WP";
	public static final String LOADING_WORKSPACE = "LOADING_WS";

	// Error messages for between dialog, etc.
	public static final String MISSING_LIST_TITLE = "MISSING_LST_TITLE";
	/**
	 * Small dialog keys shorten DIALOG to DLG and LIST to LST. The between dialog has four keys:
	 * title, start, end and an exclusive option.
	 */
	public static final String MISSING_LIST_HEADER = "MISSING_LST_HDR";
	public static final String SUBSTR_DIALOG_TITLE = "SUBSTR_DLG_TITLE";
	public static final String SUBSTR_DIALOG_START = "SUBSTR_DLG_START";
	public static final String SUBSTR_DIALOG_STRING = "SUBSTR_DLG_STRING";
	public static final String BETWEEN_DIALOG_TITLE = "BETWEEN_DLG_TITLE";
	public static final String BETWEEN_DIALOG_START = "BETWEEN_DLG_START";
	public static final String BETWEEN_DIALOG_END = "BETWEEN_DLG_END";
	public static final String BETWEEN_DIALOG_EXCL = "BETWEEN_DLG_EXCL";

	// ====================================
	// Terminal emulator Imagemap.
	// ====================================
	public static final String TERMINAL_IMAGEMAP = "TERMINAL_IMAGEMAP";   


	// ======================================================
	// For Hotlog toolbar
	// ======================================================

	public static final String FILTER_CRITICAL = "FILTER_CRITICAL";
	/**
	 * Hotlog severity filter ids. Each is FILTER_ plus an upper-case word, distinct from the
	 * mixed-case STATE_ values, so STATE_CRITICAL ("Critical") cannot be used as a filter id.
	 */
	public static final String FILTER_WARNING = "FILTER_WARNING";
	public static final String FILTER_INFO = "FILTER_INFO";

	/**
	 * Status filter ids. EVENT_OPEN is "Open" while FILTER_OPEN is "FILTER_OPEN", so event state
	 * strings and filter ids are separate values.
	 */
	public static final String FILTER_OPEN = "FILTER_OPEN";
	public static final String FILTER_STOPPED = "FILTER_STOPPED";
	public static final String FILTER_PROBLEM = "FILTER_PROBLEM";

	/**
	 * The acknowledged, reopened and expired filters. They follow the same FILTER_ form, with ACK
	 * shortened as in EVENT_ACK.
	 */
	public static final String FILTER_ACK = "FILTER_ACK";
	public static final String FILTER_REOPEN = "FILTER_REOPEN";
	public static final String FILTER_EXPIRED = "FILTER_EXPIRED";

	/**
	 * FILTER_NONE is a separate key from NONE and NONE_TEXT.
	 */
	public static final String FILTER_NONE = "FILTER_NONE";
	// ======================================================
	// For Console hdr log
	// ======================================================
	public static final String CONSOLE_PAUSE = "CONSOLE_PAUSE";
	/**
	 * Console header keys. The pause and resume ids here differ from PAUSE_AUTO_REFRESH ("PAUSE")
	 * and RESUME_AUTO_REFRESH ("RESUME").
	 */
	public static final String CONSOLE_RESUME = "CONSOLE_RESUME";
	public static final String SHOWING_ALL = "SHOWING_ALL";
	public static final String SHOWING_FILTERED = "SHOWING_FILTERED";
	/**
	 * SHOWING_OF and ITEM_FILTER complete the console header keys; each is spelled as its name.
	 */
	public static final String SHOWING_OF = "SHOWING_OF";
	public static final String ITEM_FILTER = "ITEM_FILTER";

	// ======================================================
	// For Event Console Viewer event table column headings
	// ======================================================
	public static final String CAPTION_STATUS = "KFWz001508";
	/**
	 * The column heading keys form one run from "KFWz001508" (CAPTION_STATUS) to "KFWz001524"
	 * (CAPTION_TYPE), seventeen in all. The keys just before and after the run belong to other
	 * fields: ICON_COLLAPSE_AND_LINK_IMAGE holds "KFWz001507" and ICON_MINIMIZE holds
	 * "KFWz001525". A new column key needs a value that is not taken.
	 */
	public static final String CAPTION_SITUATIONNAME = "KFWz001509";
	public static final String CAPTION_SOURCE = "KFWz001510";
	public static final String CAPTION_IMPACT = "KFWz001511";
	public static final String CAPTION_OPENED = "KFWz001512";
	public static final String CAPTION_AGE = "KFWz001513";
	public static final String CAPTION_MESSAGE = "KFWz001514";
	public static final String CAPTION_DISPLAYITEM = "KFWz001515";
	public static final String CAPTION_EVENTID = "KFWz001516";
	public static final String CAPTION_STATE = "KFWz001517";
	public static final String CAPTION_SITUATIONSTATUS = "KFWz001518";
	public static final String CAPTION_ORIGINNODE = "KFWz001519";
	public static final String CAPTION_GLOBALTIMESTAMP = "KFWz001520";
	public static final String CAPTION_LOCALTIMESTAMP = "KFWz001521";
	public static final String CAPTION_EVENTHUB = "KFWz001522";
	public static final String CAPTION_NOTE = "KFWz001523";
	public static final String CAPTION_TYPE = "KFWz001524";

	// ======================================================
	//     -- ActionPackage properties --
	// ======================================================

	public static final String PANEL_ACK_LAYOUT = "KFW001";
	/**
	 * The acknowledge panel keys are KFW plus digits. PANEL_ACK_LAYOUT "KFW001" and
	 * PANEL_ACK_IMAGE "KFW0011" differ by one trailing digit, so a comparison on the start of the
	 * string would match both, while equals tells them apart.
	 */
	public static final String PANEL_ACK_IMAGE = "KFW0011";
	public static final String PANEL_ACK_TITLE_TEXT = "KFW002";
	/**
	 * The title variants add a digit to the title key's series ("KFW0022" to "KFW0024"), and the
	 * clock and remove keys continue at "KFW003" and "KFW004".
	 */
	public static final String PANEL_ACK_TITLE_CREATE_TEXT = "KFW0022";
	public static final String PANEL_ACK_TITLE_RESURFACE_TEXT = "KFW0023";
	public static final String PANEL_ACK_TITLE_EXPIRED_TEXT = "KFW0024";
	public static final String PANEL_ACK_CLOCK_TEXT = "KFW003";
	public static final String PANEL_ACK_REMOVE_TEXT = "KFW004";
	/**
	 * The hub time, expiry warning, reset error and wait keys continue the "KFW004" series with
	 * one more digit.
	 */
	public static final String PANEL_ACK_HUB_TIME_TEXT = "KFW0041";
	public static final String PANEL_ACK_EXPIRED_WARNING_TEXT = "KFW0042";
	public static final String PANEL_ACK_EXPIRING_WARNING_TEXT = "KFW0043";
	public static final String PANEL_ACK_EXPIRE_TIME_ERROR_TEXT = "KFW0044";
	public static final String PANEL_ACK_EVENT_RESET_ERROR_TEXT = "KFW0045";
	public static final String PANEL_ACK_WAIT_TEXT = "KFW0046";
	/**
	 * The managed system list editor keys continue the same series from "KFW0047" to "KFW0050".
	 */
	public static final String PANEL_MSL_EDITOR_TITLE_TEXT = "KFW0047";
	public static final String PANEL_MSL_EDITOR_PANEL_LAYOUT = "KFW0048";
	public static final String PANEL_MSL_CHANGED_TEXT = "KFW0049";
	public static final String PANEL_MSL_EMPTY_TEXT = "KFW0050";

	/**
	 * The dialog title keys use a KFWa prefix, running from "KFWa0001" to "KFWa0011".
	 */
	public static final String TITLE_ERROR_TEXT = "KFWa0001";
	public static final String TITLE_MESSAGE_TEXT = "KFWa0002";
	public static final String TITLE_SORT_THRESHOLD_TEXT = "KFWa0003";
	public static final String TITLE_SORT_CHANGE_TEXT = "KFWa0004";
	public static final String TITLE_LINKANCHOR_PROPERTIES_TEXT = "KFWa0005";
	public static final String TITLE_TAKEACTION_TEXT = "KFWa0006";
	public static final String TITLE_EDITACTION_TEXT = "KFWa0007";
	public static final String TITLE_ADDACTION_TEXT = "KFWa0008";
	public static final String TITLE_ERRORNODE_TEXT = "KFWa0009";
	public static final String TITLE_SELECT_TARGET_TEXT = "KFWa0010";
	public static final String TITLE_COLUMN_FUNCTIONS_TEXT = "KFWa0011";

	// ======================================================
	//  -- AcknowledgeIndicator-Related Action properties --
	// ======================================================

	public static final String ACTION_ACK_TEXT = "KFW005";
	// used for Expiration chooser dialog for "never expire" option.
	public static final String ACTION_EXP_NEVER = "KFW0051";
	/**
	 * The select-all and deselect-all keys follow ACTION_EXP_NEVER in the "KFW005" series.
	 */
	public static final String ACTION_SELECT_ALL = "KFW0052";
	public static final String ACTION_DESELECT_ALL = "KFW0053";

	// ======================================================
	// -- New Situation Target Tree action properties --
	// ======================================================

	public static final String ACTION_SITUATIONS_TEXT = "KFW0061";
	// Situation name filtering rules
	public static final String SITNAME_ERROR_TEXT = "KFW0061a";
	/**
	 * The situation name rule keys add a letter to "KFW0061": a, b, c and d.
	 */
	public static final String SITUATION_EMPTY_TEXT = "KFW0061b";
        public static final String SITNAME_RULES_TEXT = "KFW0061c";
	public static final String SITACTION_ATTR_ERROR_TEXT = "KFW0061d";   
	
	/**
	 * Situation image and text keys alternate in the "KFW006" series.
	 */
	public static final String ACTION_SITUATIONS_IMAGE = "KFW0062";
	public static final String ACTION_SITUATION_TEXT = "KFW0063";
	public static final String ACTION_SITUATION_IMAGE = "KFW0064";

	/**
	 * The New-action variants add letters to "KFW0065" (a to e). ACTION_NEW_IMAGE and
	 * ACTION_NEW_IMAGE_SMALL are "KFW0066" and "KFW0066a".
	 */
	public static final String ACTION_NEW_TEXT = "KFW0065";
	public static final String ACTION_NEW_SITUATION_TEXT = "KFW0065a";
	public static final String ACTION_SITUATION_FILTER_TEXT ="KFW0065b";
	public static final String ACTION_ANOTHER_SITUATION_TEXT = "KFW0065c";
	public static final String ACTION_ANOTHER_TEXT = "KFW0065d";
	public static final String ACTION_DELETE_SITUATION_TEXT = "KFW0065e";
	public static final String ACTION_NEW_IMAGE = "KFW0066";
	public static final String ACTION_NEW_IMAGE_SMALL = "KFW0066a";
	/**
	 * The start, stop and delete keys share the "KFW0069" stem: ACTION_STOP_TEXT is "KFW0069" and
	 * ACTION_STOP_IMAGE is "KFW00691".
	 */
	public static final String ACTION_START_TEXT = "KFW0067";
	public static final String ACTION_START_IMAGE = "KFW0068";
	public static final String ACTION_STOP_TEXT = "KFW0069";
	public static final String ACTION_STOP_IMAGE = "KFW00691";
	public static final String ACTION_DELETE_TEXT = "KFW00692";
	public static final String ACTION_DELETE_IMAGE = "KFW00693";
	public static final String ACTION_DELETE_IMAGE_SMALL = "KFW00693a";
	/**
	 * The unassign and assign keys continue the letters after "KFW00693" (b to g), alternating
	 * text and image.
	 */
	public static final String ACTION_UNASSIGN_TEXT ="KFW00693b";
	public static final String ACTION_UNASSIGN_IMAGE = "KFW00693c";
	public static final String ACTION_UNASSIGNALL_TEXT = "KFW00693d";
	public static final String ACTION_UNASSIGNALL_IMAGE = "KFW00693e";
	public static final String ACTION_ASSIGN_TEXT = "KFW00693f";
	public static final String ACTION_ASSIGN_IMAGE = "KFW00693g";

	/**
	 * The reset, close, results and hide keys continue at "KFW00694" to "KFW00698".
	 * ACTION_HIDE_EVENT_IMAGE moves to a KFWc prefix ("KFWc0698a").
	 */
	public static final String ACTION_RESET_TEXT = "KFW00694";
	public static final String ACTION_RESET_AUGMENT_IMAGE = "KFW00695";
	public static final String ACTION_CLOSE_EVENT_TEXT = "KFW00696";
	public static final String ACTION_EVENT_RESULTS_TEXT = "KFW00697";
	public static final String ACTION_HIDE_EVENT_TEXT = "KFW00698";
	public static final String ACTION_HIDE_EVENT_IMAGE = "KFWc0698a";

        /**
         * The situation and managed system list delete confirmations each have a confirmation key
         * and a text key.
         */
        public static final String ACTION_DELETE_SIT_CONFIRMATION = "KFWc0698b";
        public static final String ACTION_DELETE_SIT_TEXT = "KFWc0698c";
	public static final String ACTION_DELETE_MSL_CONFIRMATION = "KFWc0698d";
	public static final String ACTION_DELETE_MSL_TEXT = "KFWc0698e";

        /**
         * The link wizard and workspace maximize and restore keys start a KFWc series at
         * "KFWc0070".
         */
        public static final String ACTION_LINKWIZARD_TEXT = "KFWc0070";
	public static final String ACTION_LINKWIZARD_IMAGE = "KFWc0071";
	public static final String ACTION_WORKSPACE_MAXIMIZE = "KFWc0072";
	public static final String ACTION_WORKSPACE_RESTORE = "KFWc0073";

	/**
	 * The remove and more keys continue that series with text and image alternating.
	 */
	public static final String ACTION_REMOVE_TEXT = "KFWc0074";
	public static final String ACTION_REMOVE_IMAGE = "KFWc0075";
	public static final String ACTION_MORE_TEXT = "KFWc0076";

	public static final String ACTION_MORE_IMAGE = "KFWc0077";
	public static final String ACTION_LINKANCHOR_TEXT = "KFWc0078";

	/**
	 * The link anchor image is followed by take-action and edit-action keys, which add letters to
	 * "KFWc0079".
	 */
	public static final String ACTION_LINKANCHOR_IMAGE = "KFWc0079";
	public static final String ACTION_TAKEACTION_TEXT = "KFWc0079a";
	public static final String ACTION_TAKEACTION_IMAGE = "KFWc0079b";
	public static final String ACTION_EDITACTION_TEXT = "KFWc0079c";
	public static final String ACTION_EDITACTION_IMAGE = "KFWc0079d";
	/**
	 * The managed system list image keys and the duplicate-name message continue the same lettered
	 * run.
	 */
	public static final String ACTION_EDIT_MSL_IMAGE = "KFWc0079e";
	public static final String MSG_DUP_MSL = "KFWc0079f";
	public static final String ACTION_CREATENEW_MSL_IMAGE = "KFWc0079g";
	public static final String ACTION_CREATEANOTHER_MSL_IMAGE = "KFWc0079h";
	public static final String ACTION_DELETE_MSL_IMAGE = "KFWc0079i";

	/**
	 * The drag-and-drop choice labels (move, link, copy, cancel) end the lettered run at
	 * "KFWc0079m".
	 */
	public static final String ACTION_MOVE_TEXT = "KFWc0079j";
	public static final String ACTION_LINK_TEXT = "KFWc0079k";
	public static final String ACTION_COPY_TEXT = "KFWc0079l";
	public static final String ACTION_CANCEL_TEXT = "KFWc0079m";

	// ----------------------------------------------------------------------
	// Situation Editor
	// ----------------------------------------------------------------------

	public static final String PANEL_SITUATION_UNTIL_LAYOUT = "KFWc0080";
	public static final String SITUATION_UNTIL_PANEL_TITLE_TEXT =
		"KFWc0081";
	public static final String PANEL_CREATE_SITUATION_LAYOUT = "KFWc0081a";
	public static final String CREATE_SITUATION_PANEL_TITLE_TEXT =
		"KFWc0081b";
		
	// Graph Node names
	public static final String GRAPH_IF_NODE_TEXT = "KFWc0082";
	/**
	 * Graph node label keys for the situation formula, one per node kind.
	 */
	public static final String GRAPH_AND_NODE_TEXT = "KFWc0083";
	public static final String GRAPH_OR_NODE_TEXT = "KFWc0084";
	public static final String GRAPH_UNTIL_NODE_TEXT = "KFWc0085";
	public static final String GRAPH_ACTION_NODE_TEXT = "KFWc0086";
	public static final String GRAPH_SITUATION_TEXT = "KFWc0087";

	// Query Graph Node names
	public static final String GRAPH_SITUATIONS_TEXT = "KFWc0087a";
	public static final String GRAPH_TIMEOUT_TEXT = "KFWc0088";
	public static final String GRAPH_SORT_BY_NODE_TEXT = "KFWc0088a";
	public static final String GRAPH_GROUP_BY_NODE_TEXT = "KFWc0088b";
	public static final String GRAPH_ROWS_NODE_TEXT = "KFWc0088c";

	// ----------------------------------------------------------------------
	// End Situation Editor
	// ----------------------------------------------------------------------

	// ----------------------------------------------------------------------
	// Distribution Page
	// ----------------------------------------------------------------------

	public static final String PANEL_DISTRIBUTION_LAYOUT = "KFWc0089";

	/**
	 * The query results source layout and title keys, plus the create-query layout.
	 */
	public static final String PANEL_QUERY_RESULTS_SOURCE_LAYOUT = "KFWc0090";
	public static final String QUERY_RESULTS_SOURCE_PANEL_TITLE_TEXT =
		"KFWc0091";
	public static final String PANEL_CREATE_QUERY_LAYOUT = "KFWc0092";


	/**
	 * Query panel layouts add letters to "KFWc0092".
	 */
	public static final String PANEL_QUERY_GROUP_BY_LAYOUT = "KFWc0092a";
	public static final String PANEL_QUERY_SORT_BY_LAYOUT = "KFWc0092b";
	public static final String PANEL_QUERY_OTHER_OPTIONS_LAYOUT = "KFWc0092c";
	public static final String PANEL_QUERY_CONSTRAINTS_LAYOUT = "KFWc0092d";
	/**
	 * Query dialog keys run from "KFWc0093" through lettered suffixes on "KFWc0098".
	 */
	public static final String CREATE_QUERY_TITLE_TEXT = "KFWc0093";
	public static final String PANEL_DELETE_QUERY_CONFIRMATION = "KFWc0094";
	public static final String PANEL_DELETE_QUERY_TEXT = "KFWc0095";
	public static final String CREATE_QUERY_NEW_GROUP_TEXT = "KFWc0096";
	public static final String CREATE_ANOTHER_QUERY_TITLE_TEXT = "KFWc0097";
	public static final String CREATE_NEW_QUERY_TEXT = "KFWc0098a";
	public static final String CREATE_ANOTHER_QUERY_TEXT = "KFWc0098b";
	public static final String DELETE_QUERY_TEXT = "KFWc0098c";
	public static final String CUSTOM_SQL_TEXT = "KFWc0098d";
	public static final String CUSTOM_SQL_STRING = "KFWc0098e";
	public static final String ADD_CONSTRAINT_TITLE_TEXT = "KFWc0098f";
	public static final String EDIT_CONSTRAINT_TITLE_TEXT = "KFWc0098g";
	public static final String SORT_BY_PANEL_TITLE_TEXT = "KFWc0098h";
	public static final String GROUP_BY_PANEL_TITLE_TEXT = "KFWc0098i";
	public static final String OTHER_PANEL_TITLE_TEXT = "KFWc0098j";
	public static final String ADVANCED_OPTIONS_TITLE_TEXT = "KFWc0098k";	
	public static final String DATASOURCE_LABEL_TEXT = "KFWc0098l";
	public static final String DATASOURCE_DEFAULT_TYPE = "KFWc0098m";
	public static final String PANEL_QUERY_NOTVALID_TEXT = "KFWc0098n";
	public static final String ASCENDING_SORT_ORDER_TEXT = "KFWc0098o";
	public static final String DESCENDING_SORT_ORDER_TEXT = "KFWc0098p";
	
	/**
	 * Query validation message keys continue the lettered "KFWc0098" run.
	 */
	public static final String QUERY_SELECT_BUTTON_TEXT = "KFWc0098q";
	public static final String QUERY_INVALID_TEXT = "KFWc0098r";
	public static final String QUERY_INVALID_TITLE = "KFWc0098s";
	public static final String QUERY_INVALID_CLAUSE_TEXT = "KFWc0098t";
	public static final String QUERY_INVALID_SELECT_TEXT = "KFWc0098u";
	public static final String QUERY_INVALID_FUNCTION_USE_TEXT = "KFWc0098v";
	/**
	 * QUERY_INVALID_FOR_HISTORY_MSG uses two letters ("KFWc0098va") to fit between the v and w
	 * keys.
	 */
	public static final String QUERY_INVALID_FOR_HISTORY_MSG = "KFWc0098va";
	public static final String UNRESOLVED_VARIABLES_TITLE = "KFWc0098w";	
	public static final String FUNCTIONS_PANEL_TITLE_TEXT = "KFWc0098x";	
	public static final String PANEL_QUERY_FUNCTIONS_LAYOUT = "KFWc0098y";
	public static final String QUERY_INVALID_COUNT_TEXT = "KFWc0098z";
	
	/**
	 * QUERY_EDITOR_TITLE continues past z with a double letter, "KFWc0098aa".
	 */
	public static final String QUERY_EDITOR_TITLE = "KFWc0098aa";
	
	/**
	 * The situation save prompt key and its title.
	 */
	public static final String SITUATION_SAVE_TEXT = "KFWc0099";
	public static final String SITUATION_SAVE_TITLE_TEXT = "KFWc0099a";	

	// ----------------------------------------------------------------------
	// User Administration
	// ----------------------------------------------------------------------

	public static final String PANEL_UADM_TITLE = "KFWc0100";
	/**
	 * User administration panel title keys, some with lettered suffixes ("KFWc0104a").
	 */
	public static final String PANEL_UADM_USERS_TITLE = "KFWc0101";
	public static final String PANEL_UADM_AUTHORITIES_TITLE = "KFWc0102";
	public static final String PANEL_UADM_AUTHORITY_TITLE = "KFWc0103";
	public static final String PANEL_UADM_PERMISSIONS_TITLE = "KFWc0104";
	public static final String PANEL_UADM_NAVIGATORVIEWS_TITLE = "KFWc0104a";
	public static final String PANEL_UADM_APPLICATIONS_TITLE = "KFWc0104b";

	/**
	 * The create, create-another and remove user keys.
	 */
	public static final String PANEL_CREATE_NEW_USER_TEXT = "KFWc0105";
	public static final String PANEL_CREATE_ANOTHER_USER_TEXT = "KFWc0106";
	public static final String PANEL_REMOVE_USER_TEXT = "KFWc0107";

	/**
	 * User table column title keys, one per column.
	 */
	public static final String PANEL_UADM_USERCOL_TITLE = "KFWc0108";
	public static final String PANEL_UADM_NAMECOL_TITLE = "KFWc0109";
	public static final String PANEL_UADM_DESCCOL_TITLE = "KFWc0110";
	public static final String PANEL_UADM_DLMFCOL_TITLE = "KFWc0111";
	public static final String PANEL_UADM_ULMFCOL_TITLE = "KFWc0112";

	/**
	 * The user-modified notice, the remove confirmation and the create layout key.
	 */
	public static final String PANEL_UADM_USERMODIFIED_TEXT = "KFWc0113";
	public static final String PANEL_REMOVE_USER_CONFIRMATION = "KFWc0114";
	public static final String PANEL_USER_CREATE_LAYOUT = "KFWc0115";

	/**
	 * User id and duplicate-user error keys.
	 */
	public static final String PANEL_USER_ID_ERROR = "KFWc0116";
	public static final String PANEL_DUPL_USER_ERROR = "KFWc0117";

	// Please wait dialog
	public static final String PANEL_UADM_PLEASE_WAIT = "KFWc0118";
	/**
	 * The keys that block removing the signed-on user and the default user, and the default id
	 * text.
	 */
	public static final String PANEL_USER_NO_SELF_REMOVAL = "KFWc0119";
	public static final String PANEL_USER_NO_DFLT_REMOVAL = "KFWc0120";
	public static final String PANEL_DEFAULT_USERID_TEXT = "KFWc0121";

	/**
	 * The modify dialog and its error keys.
	 */
	public static final String PANEL_MODIFY_USER_TEXT = "KFWc0122";
	public static final String PANEL_USER_MODIFY_LAYOUT = "KFWc0123";
	public static final String PANEL_USER_NOTFOUND_ERROR = "KFWc0124";
	public static final String PANEL_USER_UPDATEFAILED_ERROR = "KFWc0125";

	/**
	 * The empty assigned-applications message key.
	 */
	public static final String PANEL_ASSIGNED_APPS_EMPTY = "KFWc0125a";

	/**
	 * The layout keys for the navigator view and application tabs of the user editor.
	 */
	public static final String PANEL_USER_NAVIGATORVIEWS_LAYOUT = "KFWc0126";
	public static final String PANEL_USER_APPLICATIONS_LAYOUT = "KFWc0127";

	/**
	 * Permission dependency keys: a title plus set and reset texts in a lettered run.
	 */
	public static final String PANEL_USER_PERMISSION_DEPEND_TITLE_TEXT =
		"KFWc1028";
	public static final String PANEL_USER_PERMISSION_DEPEND_SET_TEXT =
		"KFWc1028a";
	public static final String PANEL_USER_PERMISSION_DEPEND_RESET_TEXT =
		"KFWc1028b";

	// ----------------------------------------------------------------------
	// SituationEditor Action Page
	// ----------------------------------------------------------------------

	public static final String PANEL_SIT_ACTION_TYPE_TITLE = "KFWc0130";
	/**
	 * Action type keys for the situation action page: title, user message and system command.
	 */
	public static final String PANEL_SIT_ACTION_TYPE_UMSG = "KFWc0131";
	public static final String PANEL_SIT_ACTION_TYPE_SYSCMD = "KFWc0132";

	/**
	 * User message category, message and severity keys.
	 */
	public static final String PANEL_SIT_ACTION_UMSG_CATEGORY =
		"KFWc0133";
	public static final String PANEL_SIT_ACTION_UMSG_MESSAGE =
		"KFWc0134";
	public static final String PANEL_SIT_ACTION_UMSG_SEVERITY =
		"KFWc0135";

	// ----------------------------------------------------------------------
	// SituationEditor Advanced Page
	// ----------------------------------------------------------------------
	public static final String PANEL_SITUATION_ADVANCED_TITLE =
		"KFWc0200";
	/**
	 * Advanced page title, plus the atomize title and layout keys.
	 */
	public static final String PANEL_SITUATION_ATOMIZE_TITLE =
		"KFWc0201";
	public static final String PANEL_SITUATION_ATOMIZE_LAYOUT =
		"KFWc0202";
	public static final String PANEL_INVALID_PREDICATE_LAYOUT =
		"KFWc0203";

	/**
	 * Atomize message keys for each condition that stops the option.
	 */
	public static final String PANEL_ATOMIZE_NOGROUP_MESSAGE =
		"KFWc0204";
	public static final String PANEL_ATOMIZE_NOATTRS_MESSAGE =
		"KFWc0205";
	public static final String PANEL_ATOMIZE_NOCOLFCN_MESSAGE =
		"KFWc0206";
	public static final String PANEL_ATOMIZE_NOCONDITION_MESSAGE =
		"KFWc0207";
	/**
	 * Further atomize messages with lettered suffixes on "KFWc0207".
	 */
	public static final String PANEL_ATOMIZE_NOT_MULTIROW_MESSAGE =
		"KFWc0207a";
	public static final String PANEL_ATOMIZE_NOT_SINGLETBL_MESSAGE =
		"KFWc0207b";
	public static final String PANEL_ATOMIZE_NOT_AVAILABLE_MESSAGE =
		"KFWc0207c";

	/**
	 * Persistence panel title and layout keys.
	 */
	public static final String PANEL_SITUATION_PERSIST_TITLE =
		"KFWc0208";
	public static final String PANEL_SITUATION_PERSIST_LAYOUT =
		"KFWc0209";
	/**
	 * Sound options layout keys, situation and global.
	 */
	public static final String PANEL_SOUND_OPTIONS_LAYOUT =
		"KFWc0210";
	public static final String PANEL_GLOBAL_SOUND_OPTIONS_LAYOUT =
		"KFWc0211";

	// View Management properties

	public static final String NAVIGATOR_VIEW_EDIT_TEXT = "KFWc0500";
	/**
	 * Navigator view management keys form a "KFWc05" series. The icon keys
	 * ICON_NAVIGATOR_VIEW_EDIT and the ones after it hold the matching images.
	 */
	public static final String NAVIGATOR_VIEW_LIST_TEXT = "KFWc0501";
	public static final String NAVIGATOR_VIEW_CREATE_TEXT = "KFWc0502";
	public static final String NAVIGATOR_VIEW_DELETE_TEXT = "KFWc0503";
	public static final String NAVIGATOR_ITEM_CREATE_TEXT = "KFWc0504";

	/**
	 * Navigator item delete, status and label keys.
	 */
	public static final String NAVIGATOR_ITEM_DELETE_TEXT = "KFWc0505";
	public static final String NAVIGATOR_VIEWS_STATUS_TEXT = "KFWc0506";
	public static final String NAVIGATOR_VIEW_TEXT = "KFWc0507";

	/**
	 * Item label and loading keys.
	 */
	public static final String NAVIGATOR_ITEM_TEXT = "KFWc0508";
	public static final String NAVIGATOR_VIEW_LOADING_TEXT = "KFWc0510";

	/**
	 * The saving key, and NAVIGATOR_VIEW_DUPLICATE with a lettered suffix.
	 */
	public static final String NAVIGATOR_VIEW_SAVING_TEXT = "KFWc0511";
	public static final String NAVIGATOR_VIEW_DUPLICATE = "KFWc0511a";

	/**
	 * View create prompt text and title keys.
	 */
	public static final String NAVIGATOR_VIEW_CREATE_PROMPT = "KFWc0512";
	public static final String NAVIGATOR_VIEW_CREATE_PROMPT_TITLE =
		"KFWc0513";

	/**
	 * Object delete prompt text and title keys.
	 */
	public static final String NAVIGATOR_OBJECT_DELETE_PROMPT =
		"KFWc0514";
	public static final String NAVIGATOR_OBJECT_DELETE_PROMPT_TITLE =
		"KFWc0515";

	/**
	 * Object name and description prompt keys.
	 */
	public static final String NAVIGATOR_OBJECT_NAME_PROMPT =
		"KFWc0516";
	public static final String NAVIGATOR_OBJECT_DESCRIPTION_PROMPT =
		"KFWc0517";

	/**
	 * The in-use error key for navigator objects.
	 */
	public static final String NAVIGATOR_IN_USE_ERROR_TEXT =
		"KFWc0518";

	// Chart Properties

	public static final String CHART_OPTIONS_TITLE = "KFWcp0100";
	/**
	 * Chart property keys use a KFWcp prefix, running through "KFWcp0233".
	 */
	public static final String CHART_GENERAL_TITLE = "KFWcp0101";
	public static final String CHART_LABEL_TITLE = "KFWcp0102";
	public static final String CHART_TEXT_LABEL = "KFWcp0103";
	public static final String CHART_FONT_LABEL = "KFWcp0104";
	public static final String CHART_SIZE_LABEL = "KFWcp0105";
	public static final String CHART_STYLE_LABEL = "KFWcp0106";
	public static final String CHART_ORIENT_LABEL = "KFWcp0107";
	public static final String CHART_ORIENT_VERT_LABEL = "KFWcp0108";
	public static final String CHART_ORIENT_HORIZ_LABEL = "KFWcp0109";

	/**
	 * Attribute and axis label keys for charts.
	 */
	public static final String CHART_ATTRIBUTE_LABEL = "KFWcp0110";
	public static final String CHART_CATEGORY_AXIS_LABEL = "KFWcp0111";
	public static final String CHART_VALUE_AXIS_LABEL = "KFWcp0112";
	public static final String CHART_CATEGORY_LABEL = "KFWcp0113";
	public static final String CHART_CATEGORY_LABEL_TIP = "KFWcp0114";

	/**
	 * Legend title and label keys.
	 */
	public static final String CHART_LEGEND_TITLE = "KFWcp0115";
	public static final String CHART_LEGEND_LABEL = "KFWcp0116";

	/**
	 * Gauge major and minor tick label keys.
	 */
	public static final String CHART_GAUGE_MAJOR_TICK_LABEL =
		"KFWcp0117";
	public static final String CHART_GAUGE_MINOR_TICK_LABEL =
		"KFWcp0118";

	/**
	 * Default and no-category label keys.
	 */
	public static final String CHART_DEFAULT_CATEGORY_LABEL =
		"KFWcp0119";
	public static final String CHART_NO_CATEGORY_LABEL = "KFWcp0120";

	// Positions
	public static final String CHART_POSITION_R = "KFWcp0121";
	/**
	 * Eight legend position keys: right, upper right, lower right, left, upper left, lower left,
	 * top and bottom.
	 */
	public static final String CHART_POSITION_UR = "KFWcp0122";
	public static final String CHART_POSITION_LR = "KFWcp0123";
	public static final String CHART_POSITION_L = "KFWcp0124";
	public static final String CHART_POSITION_UL = "KFWcp0125";
	public static final String CHART_POSITION_LL = "KFWcp0126";
	public static final String CHART_POSITION_T = "KFWcp0127";
	public static final String CHART_POSITION_B = "KFWcp0128";

	// Labels for showing tickmark label options
	public static final String CHART_TICK_LABEL = "KFWcp0129";

	/**
	 * CHART_TYPE_TITLE holds "KFWcp0129", the same value as CHART_TICK_LABEL just above, so both
	 * fields name one key and cannot have separate text.
	 */
	public static final String CHART_TYPE_TITLE = "KFWcp0129";
	/**
	 * Effect and legends titles, and the chart and gauge type keys.
	 */
	public static final String CHART_EFFECT_TITLE = "KFWcp0130";
	public static final String CHART_LEGENDS_TITLE = "KFWcp0131";
	public static final String CHART_TYPE_CHART = "KFWcp0132";
	public static final String CHART_TYPE_GAUGE = "KFWcp0133";

	// Border Properties

	public static final String CHART_TEXT_TITLE = "KFWcp0134";
	/**
	 * Border text and color keys, including custom color keys.
	 */
	public static final String CHART_COLOR_TITLE = "KFWcp0135";
	public static final String CHART_COLOR_TIP = "KFWcp0136";
	public static final String CHART_CUSTOM_COLOR_TITLE = "KFWcp0137";
	public static final String CHART_CUSTOM_COLOR_TIP = "KFWcp0138";
	public static final String CHART_CUSTOM_COLOR_LABEL = "KFWcp0139";

	/**
	 * Font, size and style tip keys, and the show-text and title keys.
	 */
	public static final String CHART_FONT_TIP = "KFWcp0140";
	public static final String CHART_SIZE_TIP = "KFWcp0141";
	public static final String CHART_STYLE_TIP = "KFWcp0142";
	public static final String CHART_SHOW_TEXT = "KFWcp0143";
	public static final String CHART_TITLE_TITLE = "KFWcp0144";

	// Axis Properties

	public static final String CHART_AXIS_SHOWGRID = "KFWcp0200";
	/**
	 * Axis property keys pair each option with its tip key.
	 */
	public static final String CHART_AXIS_SHOWGRID_TIP = "KFWcp0201";
	public static final String CHART_AXIS_CATINVERT = "KFWcp0202";
	public static final String CHART_AXIS_CATINVERT_TIP = "KFWcp0203";
	public static final String CHART_AXIS_SHOW_TEXT = "KFWcp0204";
	public static final String CHART_AXIS_SHOW_TEXT_TIP = "KFWcp0205";
	public static final String CHART_AXIS_TEXT_TIP = "KFWcp0206";

	/**
	 * Axis orientation tip keys and the axis label key.
	 */
	public static final String CHART_AXIS_ORIENT_VERT_TIP = "KFWcp0210";
	public static final String CHART_AXIS_ORIENT_HORIZ_TIP =
		"KFWcp0211";
	public static final String CHART_AXIS_LABEL = "KFWcp0212";

	/**
	 * Category orientation tip keys.
	 */
	public static final String CHART_CATEGORY_ORIENT_VERT_TIP =
		"KFWcp0216";
	public static final String CHART_CATEGORY_ORIENT_HORIZ_TIP =
		"KFWcp0217";

	// Info Properties

	public static final String CHART_INFO_TYPE_TIP = "KFWcp0218";
	/**
	 * The 2D and 3D effect label keys.
	 */
	public static final String CHART_INFO_EFFECT_2D = "KFWcp0219";
	public static final String CHART_INFO_EFFECT_3D = "KFWcp0220";

	/**
	 * These tip keys reuse the exact values of CHART_INFO_EFFECT_2D and CHART_INFO_EFFECT_3D, so
	 * each label and its tip are one key.
	 */
	public static final String CHART_INFO_EFFECT_2D_TIP = "KFWcp0219";
	public static final String CHART_INFO_EFFECT_3D_TIP = "KFWcp0220";

	// Duration Properties

	public static final String CHART_INFO_PLOT_DUR_TITLE = "KFWcp0221";
	/**
	 * CHART_INFO_PLOT_DUR_NAME and CHART_INFO_PLOT_DUR_DESC share "KFWcp0222", so the name and the
	 * description are one key.
	 */
	public static final String CHART_INFO_PLOT_DUR_NAME = "KFWcp0222";
	public static final String CHART_INFO_PLOT_DUR_DESC = "KFWcp0222";
	public static final String CHART_INFO_PLOT_DUR_LABEL = "KFWcp0223";

	// Legend Properties

	public static final String CHART_LEGEND_LABEL_TITLE = "KFWcp0224";
	/**
	 * Legend label and text title keys.
	 */
	public static final String CHART_LEGEND_TEXT_TITLE = "KFWcp0225";

	/**
	 * Legend panel label, visibility, border and position keys.
	 */
	public static final String CHART_LEGEND_PANEL_LABEL = "KFWcp0226";
	public static final String CHART_LEGEND_PANEL_VIS_TIP =
		"KFWcp0227";
	public static final String CHART_LEGEND_PANEL_VIS_BORDER_TIP =
		"KFWcp0228";
	public static final String CHART_LEGEND_PANEL_SHOW_BORDER =
		"KFWcp0229";
	public static final String CHART_LEGEND_PANEL_POSITION_LABEL =
		"KFWcp0230";
	public static final String CHART_LEGEND_PANEL_POSITION_TIP =
		"KFWcp0231";

	// Title Properties

	public static final String CHART_TITLE_VIS_TIP = "KFWcp0232";
	/**
	 * Title visibility and text tip keys.
	 */
	public static final String CHART_TITLE_TEXT_TIP = "KFWcp0233";

	// ======================================================
	//     -- Authority Base for User Administration --
	// ======================================================

	public static final String USER_ADMIN_AUTHORITY_BASE = "KFWuadm";

	// ======================================================
	//     -- Icons for Events, Time and Clock --
	// ======================================================

	public static final String ICON_EVENT_IMAGE = "KFW007";
	/**
	 * The event and clock icon keys.
	 */
	public static final String ICON_CLOCK_IMAGE = "KFW008";

	// ======================================================
	//  -- Icons to represent server query browser nodes --
	// ======================================================

	public static final String ICON_ROOT_IMAGE = "KFW0081";
	/**
	 * Navigator node icon keys, one per node type id above (ROOT to REPORT). The subagent and
	 * affinity group keys add letters to "KFW0084".
	 */
	public static final String ICON_SYSTEMS_IMAGE = "KFW0082";
	public static final String ICON_NODE_IMAGE = "KFW0083";
	public static final String ICON_AGENT_IMAGE = "KFW0084";
	public static final String ICON_SUBAGENT_IMAGE = "KFW0084a";
	public static final String ICON_AFFINITYGROUP_IMAGE = "KFW0084b";
	public static final String ICON_REPORT_IMAGE = "KFW0085";

	// ======================================================
	//     -- Icons used for buttons --
	// ======================================================

	public static final String ICON_SITUATION_TREE_IMAGE = "KFW0086";
	/**
	 * Situation icon keys, with lettered variants on "KFW0087".
	 */
	public static final String ICON_SITUATION_IMAGE = "KFW0087";
	public static final String ICON_SITUATION_IMAGE_SMALL = "KFW0087a";
	public static final String ICON_SITUATION_CREATE_ANOTHER =
		"KFW0087b";
	public static final String ICON_SITUATION_DELETE = "KFW0087c";
	public static final String ICON_SITUATION_NOT_DISTRIBUTED =
		"KFW0087d";
	public static final String ICON_TAKE_ACTION_IMAGE = "KFW0088";

	/**
	 * Acknowledge overlay icon keys, plain, expiring and resurfaced.
	 */
	public static final String ICON_ACK_AUGMENT_IMAGE = "KFW0089";
	public static final String ICON_ACK_EXP_AUGMENT_IMAGE = "KFW0089a";
	public static final String ICON_ACK_RES_AUGMENT_IMAGE = "KFW0089b";

	// ======================================================
	//        -- Property type images --
	// ======================================================

	public static final String ICON_TYPE_IMAGE = "KFWd001";
	/**
	 * Property type image keys use a KFWd prefix.
	 */
	public static final String ICON_PROPERTY_GROUP_IMAGE = "KFWd002";
	public static final String ICON_PROPERTY_IMAGE = "KFWd003";
	public static final String ICON_CONTEXT_POOL_ROOT_IMAGE = "KFWd004";
	public static final String ICON_PROPERTY_ROOT_IMAGE = "KFWd005";
	public static final String ICON_QUERY_IMAGE = "KFWd006";
	public static final String ICON_TABLE_ADAPTER_IMAGE = "KFWd008";
	public static final String ICON_TABLE_ROW_IMAGE = "KFWd009";

	// ======================================================
	//        -- Operator type images --
	// ======================================================

	public static final String ICON_TERNARY_IMAGE = "KFWd010";
	/**
	 * The 26 operator icon keys run "KFWd010" to "KFWd035" in the same order as OPERATOR_*_TEXT
	 * ("KFWf011" to "KFWf036") and *_PROTOTYPE ("KFWk001" to "KFWk026"). Equals is ICON_EQ_IMAGE
	 * "KFWd030", OPERATOR_EQ_TEXT "KFWf031" and EQ_PROTOTYPE "KFWk021". A new operator needs a key
	 * in each of the three lists.
	 */
	public static final String ICON_PLUS_IMAGE = "KFWd011";
	public static final String ICON_MINUS_IMAGE = "KFWd012";
	public static final String ICON_MULTIPLY_IMAGE = "KFWd013";
	public static final String ICON_DIVIDE_IMAGE = "KFWd014";
	public static final String ICON_PARENS_IMAGE = "KFWd015";
	public static final String ICON_COMMA_IMAGE = "KFWd016";
	public static final String ICON_MOD_IMAGE = "KFWd017";
	public static final String ICON_POWER_IMAGE = "KFWd018";
	public static final String ICON_RSHIFT_IMAGE = "KFWd019";
	public static final String ICON_LSHIFT_IMAGE = "KFWd020";
	public static final String ICON_XOR_IMAGE = "KFWd021";
	public static final String ICON_OR_IMAGE = "KFWd022";
	public static final String ICON_AND_IMAGE = "KFWd023";
	public static final String ICON_NOT_IMAGE = "KFWd024";
	public static final String ICON_IN_IMAGE = "KFWd025";
	public static final String ICON_LOGAND_IMAGE = "KFWd026";
	public static final String ICON_LOGOR_IMAGE = "KFWd027";
	public static final String ICON_LT_IMAGE = "KFWd028";
	public static final String ICON_GT_IMAGE = "KFWd029";
	public static final String ICON_EQ_IMAGE = "KFWd030";
	public static final String ICON_GE_IMAGE = "KFWd031";
	public static final String ICON_LE_IMAGE = "KFWd032";
	public static final String ICON_NE_IMAGE = "KFWd033";
	public static final String ICON_ASSIGN_IMAGE = "KFWd034";
	/**
	 * The statement separator is the last of the 26 operators in each of the three lists.
	 */
	public static final String ICON_STATEMENT_SEPARATOR_IMAGE =
		"KFWd035";

	// ======================================================
	//        -- Event Console Workspace Icon --
	// ======================================================

	public static final String ICON_WORKSPACE_IMAGE = "KFWd036";

	// ======================================================
	//        -- Tree PanelAdapter --
	// ======================================================

	public static final String ICON_TREE_ADAPTER_IMAGE = "TREE_ICON";

	// ======================================================
	//        -- Graph PanelAdapter --
	// ======================================================

	public static final String ICON_GRAPH_ADAPTER_IMAGE = "GRAPH_ICON";

	// ======================================================
	// -- For the action to maximize the workspace in a
	// -- maximizable window, such as an editor.
	// ======================================================
	public static final String ICON_ACTION_WORKSPACE_MAXIMIZE =
		"KFWd037";
	/**
	 * The workspace maximize and restore icon keys ("KFWd037", "KFWd038") pair with
	 * ACTION_WORKSPACE_MAXIMIZE and ACTION_WORKSPACE_RESTORE, which hold the text keys.
	 */
	public static final String ICON_ACTION_WORKSPACE_RESTORE =
		"KFWd038";

	// ======================================================
	//        -- Threshold indicator images --
	// ======================================================
	public static final String ICON_THRESHOLD_CRITICAL = "KFWd039";
	/**
	 * The critical, warning and informational threshold icon keys.
	 */
	public static final String ICON_THRESHOLD_WARNING = "KFWd040";
	public static final String ICON_THRESHOLD_INFO = "KFWd041";

	// ======================================================
	//        -- LinkAnchor icons --
	// ======================================================
	public static final String ICON_LINKANCHOR_IMAGE_SMALL = "KFWd042";
	/**
	 * The shifted link anchor image adds a letter to the small image's key, and the help and
	 * pending-updates icon keys follow.
	 */
	public static final String ICON_LINKANCHOR_IMAGE_SHIFTED = "KFWd042a";
	public static final String ICON_HELP = "KFWd043";
    	public static final String ICON_APPLY_PENDING_UPDATES = "KFWd044";

	/**
	 * The error node icon key.
	 */
	public static final String ICON_ERRORNODE_IMAGE = "KFWd045";

	// ======================================================
	//        -- UserProperties tree icons --
	// ======================================================
	public static final String ICON_BASE_USER_IMAGE = "KFWd046";
	/**
	 * User property tree icon keys.
	 */
	public static final String ICON_COPY_USER_IMAGE = "KFWd047";
	public static final String ICON_LARGE_USER_IMAGE = "KFWd048";
	public static final String ICON_USER_CLOCK_IMAGE = "KFWd049";

	// ======================================================
	//        -- Views associated with Resources --
	// ======================================================

	public static final String ICON_BARCHART_ADAPTER_IMAGE = "BAR_ICON";
	/**
	 * The field names here follow chart kinds, while the values follow viewer ids plus ICON, so
	 * name and value can differ: ICON_NOTEPAD_ADAPTER_IMAGE is "TEXTAREA_ICON".
	 */
	public static final String ICON_PIECHART_ADAPTER_IMAGE = "PIE_ICON";
	public static final String ICON_LINECHART_ADAPTER_IMAGE = "PLOT_ICON";
	public static final String ICON_NEEDLEGAUGE_ADAPTER_IMAGE =
		"NEEDLE_GAUGE_ICON";
	public static final String ICON_THERMOMETER_ADAPTER_IMAGE =
		"THERMOMETER_ICON";

	/**
	 * ICON_NOTEPAD_ADAPTER_IMAGE and ICON_EVENTLOG_ADAPTER_IMAGE take the TEXTAREA and LAVACONSOLE
	 * ids, not the words in their names.
	 */
	public static final String ICON_NOTEPAD_ADAPTER_IMAGE =  "TEXTAREA_ICON";
	public static final String ICON_EVENTLOG_ADAPTER_IMAGE =
		"LAVACONSOLE_ICON";
	public static final String ICON_EVENTCONSOLE_ADAPTER_IMAGE =
		"EVENTCONSOLE_ICON";
	/**
	 * ICON_BROWSER_ADAPTER_IMAGE is BROWSER + ICON. The terminal key depends on TERMINAL_EMULATOR
	 * having no underscore in its value.
	 */
	public static final String ICON_BROWSER_ADAPTER_IMAGE = "BROWSER_ICON";
	public static final String ICON_TERMINAL_ADAPTER_IMAGE =
		"TERMINALEMULATOR_ICON";

	/**
	 * The chart point and user admin icon keys continue the KFWd series.
	 */
	public static final String ICON_CHART_POINT_IMAGE = "KFWd050";
	public static final String ICON_UADM_PERMISSIONS = "KFWd051";
	public static final String ICON_UADM_NAVIGATORVIEWS = "KFWd052";
	public static final String ICON_UADM_APPLICATIONS = "KFWd053";

	/**
	 * Query create, create-another and delete icon keys.
	 */
	public static final String ICON_QUERY_CREATE = "KFWd054";
	public static final String ICON_QUERY_CREATEANOTHER = "KFWd055";
	public static final String ICON_QUERY_DELETE = "KFWd056";

	/**
	 * The undo icon key and the vertical and horizontal separator icon keys.
	 */
	public static final String ICON_UNDO = "KFWd057";
	public static final String ICON_SEPARATOR_VERT = "KFWd058";
	public static final String ICON_SEPARATOR_HORZ = "KFWd059";

	/**
	 * Column lock and unlock icon keys, paired with the LOCK_COL and UNLOCK_COL actions.
	 */
	public static final String ICON_LOCK = "KFWd060";
	public static final String ICON_UNLOCK = "KFWd061";

	/**
	 * The value differs from ACTION_WORKSPACE_TEXT ("KFW014") only by the letter i: "KFWi014".
	 */
	public static final String ICON_ACTION_WORKSPACE_IMAGE = "KFWi014";

	// The following are icons for use in the NavigatorViews.

	public static final String ICON_TMPL_AGGREGATION = "KFWTMP01";
	/**
	 * Thirteen navigator template icon keys, "KFWTMP01" to "KFWTMP13", one per template kind.
	 */
	public static final String ICON_TMPL_CHANGE = "KFWTMP02";
	public static final String ICON_TMPL_COMMUNICATION = "KFWTMP03";
	public static final String ICON_TMPL_PROBLEM = "KFWTMP04";
	public static final String ICON_TMPL_CONFIGURATION = "KFWTMP05";
	public static final String ICON_TMPL_CONTROL = "KFWTMP06";
	public static final String ICON_TMPL_NODE = "KFWTMP07";
	public static final String ICON_TMPL_OUTPUT = "KFWTMP08";
	public static final String ICON_TMPL_PERFORMANCE = "KFWTMP09";
	public static final String ICON_TMPL_SECURITY = "KFWTMP10";
	public static final String ICON_TMPL_STORAGE = "KFWTMP11";
	public static final String ICON_TMPL_USER_DEF = "KFWTMP12";
	public static final String ICON_TMPL_WORK_MGMT = "KFWTMP13";

	/**
	 * Single-object no-drop cursor icon keys for copy, move and link, plus a general no-drop key.
	 */
	public static final String ICON_COPY_NO_DROP = "KFWe001";
	public static final String ICON_MOVE_NO_DROP = "KFWe002";
	public static final String ICON_LINK_NO_DROP = "KFWe003";
	public static final String ICON_NO_DROP = "KFWe004";

	/**
	 * Multi-object cursor keys come in drop and no-drop pairs for copy, move and link, "KFWe005"
	 * to "KFWe010".
	 */
	public static final String ICON_MULTI_OBJECT_COPY_DROP = "KFWe005";
	public static final String ICON_MULTI_OBJECT_COPY_NO_DROP = "KFWe006";
	public static final String ICON_MULTI_OBJECT_MOVE_DROP = "KFWe007";
	public static final String ICON_MULTI_OBJECT_MOVE_NO_DROP = "KFWe008";
	public static final String ICON_MULTI_OBJECT_LINK_DROP = "KFWe009";
	public static final String ICON_MULTI_OBJECT_LINK_NO_DROP = "KFWe010";

	/**
	 * Navigator view icon keys, matched to the text keys NAVIGATOR_VIEW_EDIT_TEXT and the ones
	 * after it.
	 */
	public static final String ICON_NAVIGATOR_VIEW_EDIT = "KFWe050";
	public static final String ICON_NAVIGATOR_VIEW_CREATE = "KFWe051";
	public static final String ICON_NAVIGATOR_VIEW_DELETE = "KFWe052";

	/**
	 * Navigator item create, delete and shared icon keys.
	 */
	public static final String ICON_NAVIGATOR_ITEM_CREATE = "KFWe053";
	public static final String ICON_NAVIGATOR_ITEM_DELETE = "KFWe054";
	public static final String ICON_NAVIGATOR_ITEM_SHARED = "KFWe055";

	// ======================================================
	// -- Date and Time format patterns for Events Console and event times
	// ======================================================

	public static final String DATETIME_FORMAT_DOW_TEXT = "KFW009";
	/**
	 * Date and time format pattern keys. The day-of-week, short and millisecond variants each have
	 * their own key.
	 */
	public static final String DATETIME_FORMAT_TEXT = "KFW0091";
	public static final String DATETIME_SHORT_FORMAT_TEXT = "KFW0092";
	public static final String DATETIME_FORMAT_MSEC_TEXT = "KFW0093";
	public static final String ACK_SHORT_TIME_FORMAT_TEXT = "KFW010";

	// ======================================================
	//        -- General Property values and Operators --
	// ======================================================

	public static final String PROPERTY_UNNAMED_TEXT = "KFWf001";
	/**
	 * Property label keys use a KFWf prefix. The unnamed and id keys differ by one trailing digit.
	 */
	public static final String PROPERTY_ID_TEXT = "KFWf0011";

	/**
	 * Property field label keys run "KFWf002" to "KFWf010".
	 */
	public static final String PROPERTY_TYPE_TEXT = "KFWf002";
	public static final String PROPERTY_NAME_TEXT = "KFWf003";
	public static final String PROPERTY_IMAGE_TEXT = "KFWf004";
	public static final String PROPERTY_ATTRIBUTES_TEXT = "KFWf005";
	public static final String PROPERTY_NODE_TEXT = "KFWf006";
	public static final String PROPERTY_THRUNODE_TEXT = "KFWf007";
	public static final String PROPERTY_NETADDR_TEXT = "KFWf008";
	public static final String PROPERTY_LINK_SYMBOLS_TEXT = "KFWf009";
	public static final String PROPERTY_LINK_PROPERTIES_TEXT = "KFWf010";

	/**
	 * Operator label keys, following the same order as the operator icon and prototype lists.
	 */
	public static final String OPERATOR_TERNARY_TEXT = "KFWf011";
	public static final String OPERATOR_PLUS_TEXT = "KFWf012";
	public static final String OPERATOR_MINUS_TEXT = "KFWf013";
	public static final String OPERATOR_MULTIPLY_TEXT = "KFWf014";
	public static final String OPERATOR_DIVIDE_TEXT = "KFWf015";
	public static final String OPERATOR_PARENS_TEXT = "KFWf016";
	public static final String OPERATOR_COMMA_TEXT = "KFWf017";
	public static final String OPERATOR_MOD_TEXT = "KFWf018";
	public static final String OPERATOR_POWER_TEXT = "KFWf019";
	public static final String OPERATOR_RSHIFT_TEXT = "KFWf020";
	public static final String OPERATOR_LSHIFT_TEXT = "KFWf021";
	public static final String OPERATOR_XOR_TEXT = "KFWf022";
	public static final String OPERATOR_OR_TEXT = "KFWf023";
	public static final String OPERATOR_AND_TEXT = "KFWf024";
	public static final String OPERATOR_NOT_TEXT = "KFWf025";
	public static final String OPERATOR_IN_TEXT = "KFWf026";
	public static final String OPERATOR_LOGAND_TEXT = "KFWf027";
	public static final String OPERATOR_LOGOR_TEXT = "KFWf028";
	public static final String OPERATOR_LT_TEXT = "KFWf029";
	public static final String OPERATOR_GT_TEXT = "KFWf030";
	public static final String OPERATOR_EQ_TEXT = "KFWf031";
	public static final String OPERATOR_GE_TEXT = "KFWf032";
	public static final String OPERATOR_LE_TEXT = "KFWf033";
	public static final String OPERATOR_NE_TEXT = "KFWf034";
	public static final String OPERATOR_ASSIGN_TEXT = "KFWf035";
	public static final String OPERATOR_STATEMENT_SEPARATOR_TEXT =
		"KFWf036";
	/**
	 * Context symbols and link source context label keys continue after the operators.
	 */
	public static final String PROPERTY_CONTEXT_SYMBOLS_TEXT =
		"KFWf037";
	public static final String PROPERTY_LINK_SOURCE_CONTEXT_TEXT =
		"KFWf038";
	/**
	 * Value, business and physical label keys.
	 */
	public static final String PROPERTY_VALUE_TEXT = "KFWf039";
	public static final String PROPERTY_BUSINESS_TEXT = "KFWf040";
	public static final String PROPERTY_PHYSICAL_TEXT = "KFWf041";
        /**
         * The encrypted logon user id label key.
         */
        public static final String PROPERTY_ENCRYPTED_LOGON_USER_ID_TEXT = "KFWf042";
	/**
	 * Database, header and footer label keys.
	 */
	public static final String PROPERTY_DATABASE_TEXT = "KFWf045";
	public static final String PROPERTY_HEADER_TEXT = "KFWf046";
	public static final String PROPERTY_FOOTER_TEXT = "KFWf047";

	// ======================================================
	//        -- Type property texts --
	// ======================================================

	public static final String TYPE_CONTEXT_POOL_ROOT_TEXT = "KFWg001";
	/**
	 * Type label keys use a KFWg prefix. TYPE_ROOT_TEXT "KFWg002" pairs with the icon key
	 * ICON_ROOT_IMAGE "KFW0081".
	 */
	public static final String TYPE_ROOT_TEXT = "KFWg002";
	public static final String TYPE_SYSTEMS_TEXT = "KFWg003";
	public static final String TYPE_NODE_TEXT = "KFWg004";
	public static final String TYPE_AGENT_TEXT = "KFWg005";
	/**
	 * Subagent and affinity group type keys add letters to "KFWg005".
	 */
	public static final String TYPE_SUBAGENT_TEXT = "KFWg005a";
	public static final String TYPE_AFFINITYGROUP_TEXT = "KFWg005b";
	public static final String TYPE_REPORT_TEXT = "KFWg006";
	public static final String TYPE_EVENT_TEXT = "KFWg007";
	public static final String TYPE_PROPERTY_ROOT_TEXT = "KFWg008";
	public static final String TYPE_LINK_SYMBOLS_TEXT = "KFWg009";
	public static final String TYPE_LINK_PROPERTIES_TEXT = "KFWg010";
	public static final String TYPE_TABLE_ROW_TEXT = "KFWg011";
	public static final String TYPE_OPERATOR_GROUP_TEXT = "KFWg012";
	public static final String TYPE_FUNCTOR_GROUP_TEXT = "KFWg013";
	public static final String TYPE_VALUE_GROUP_TEXT = "KFWg014";
	/**
	 * Table adapter, workspace, link source, query and symbol type keys.
	 */
	public static final String TYPE_TABLE_ADAPTER_TEXT = "KFWg015";
	public static final String TYPE_WORKSPACE_TEXT = "KFWg016";
	public static final String TYPE_LINK_SOURCE_CONTEXT_TEXT = "KFWg017";
	public static final String TYPE_QUERY_TEXT = "KFWg018";
	public static final String TYPE_GLOBAL_SYMBOLS_TEXT = "KFWg019";
	public static final String TYPE_CHART_POINT_TEXT = "KFWg020";
	public static final String TYPE_TREE_ADAPTER_TEXT = "KFWg021";
	public static final String TYPE_GRAPH_ADAPTER_TEXT = "KFWg022";
	/**
	 * Adapter type label keys, one per chart or view kind.
	 */
	public static final String TYPE_BARCHART_ADAPTER_TEXT = "KFWg023";
	public static final String TYPE_PIECHART_ADAPTER_TEXT = "KFWg024";
	public static final String TYPE_LINECHART_ADAPTER_TEXT = "KFWg025";
	public static final String TYPE_NEEDLEGAUGE_ADAPTER_TEXT = "KFWg026";
	public static final String TYPE_THERMOMETER_ADAPTER_TEXT =
		"KFWg027";
	public static final String TYPE_NOTEPAD_ADAPTER_TEXT = "KFWg028";
	public static final String TYPE_EVENTLOG_ADAPTER_TEXT = "KFWg029";
	/**
	 * The event console type key adds a letter to the event log key.
	 */
	public static final String TYPE_EVENTCONSOLE_ADAPTER_TEXT =
		"KFWg029a";
	/**
	 * Take action, terminal and browser adapter type keys.
	 */
	public static final String TYPE_TAKEACTION_ADAPTER_TEXT = "KFWg030";
	public static final String TYPE_TERMINAL_ADAPTER_TEXT = "KFWg031";
	public static final String TYPE_BROWSER_ADAPTER_TEXT = "KFWg032";

	// ======================================================
	//        -- Help titles --
	// ======================================================

	public static final String HELP_TITLE_TEXT = "KFW011";

	// ======================================================
	// -- Time Field/Grid Mini-Dialog properties --
	// ======================================================
	public static final String PANEL_TIME_SPAN_LAYOUT = "KFW012";
	/**
	 * Time span panel keys: title, images, action and history text.
	 */
	public static final String PANEL_TIME_SPAN_TITLE_TEXT = "KFW0120";
	public static final String ICON_TIME_SPAN_BASE_IMAGE = "KFW0121";
	public static final String ICON_TIME_SPAN_QUERY_IMAGE = "KFW0122";
	public static final String ACTION_TIME_SPAN_QUERY = "KFW0123";
	public static final String PANEL_TIME_SPAN_ST_HISTORY_TEXT =
		"KFW0124";
	/**
	 * Time and date entry panels each have a layout and a title key.
	 */
	public static final String PANEL_MKTIME_LAYOUT = "KFW0125";
	public static final String PANEL_MKTIME_TITLE_TEXT = "KFW0126";
	public static final String PANEL_DATE_LAYOUT = "KFW0127";
	public static final String PANEL_DATE_TITLE_TEXT = "KFW0128";
	public static final String PANEL_TIME_SPAN_HISTORYITEM_TEXT =
		"KFW0129";

	// ======================================================
	//        -- LinkAnchor Related properties --
	// ======================================================
	public static final String PANEL_LINKANCHOR_PROPERTIES_LAYOUT =
		"KFWi0001";
	/**
	 * The edit action layout key.
	 */
	public static final String PANEL_EDITACTION_LAYOUT = "KFWi0002";

	// ======================================================
	// Generic
	// ======================================================
	// Context Menu Text
	public static final String ITEM_ADD_ACTION_TEXT = "KFWi0003";
	/**
	 * The context menu item keys for adding an action and for system commands.
	 */
	public static final String ITEM_SYSTEM_COMMAND_TEXT = "KFWi0004";
	// ======================================================
	//        From  HealthCheckPan 
	// ======================================================
	public static final String PANEL_HC_LAYOUT = "KFWhc001";
	/**
	 * Health check panel keys use a KFWhc prefix.
	 */
	public static final String PANEL_HC_TITLE_TEXT = "KFWhc002";
	public static final String PANEL_HC_INT_OFF_TEXT = "KFWhc003";
	public static final String PANEL_HC_WHHOURLY_TEXT = "KFWhc004";
	public static final String PANEL_HC_WHDAILY_TEXT = "KFWhc005";
	// used as values in selection of short term history
	public static final String PANEL_HC_STH_UNLIMITED = "KFWhc006";
	/**
	 * The unknown option for short-term history.
	 */
	public static final String PANEL_HC_STH_UNKNOWN = "KFWhc007";
	// used as labels in selection of summarization and pruning tables
	public static final String PANEL_HC_TABLESTABLEHDR_GROUP =
		"KFWhc008";
	// used to label collection interval
	public static final String PANEL_HC_TABLESTABLEHDR_COLLINT =
		"KFWhc009";
	// used to label collection location
	public static final String PANEL_HC_TABLESTABLEHDR_COLLLOC =
		"KFWhc00a";
	// summarization and pruning interval
	public static final String PANEL_HC_TABLESTABLEHDR_WHINT =
		"KFWhc00b";
	// short term history
	public static final String PANEL_HC_TABLESTABLEHDR_STH =
		"KFWhc00c";
	// summarization to file
	public static final String PANEL_HC_TABLESTABLEHDR_FILE =
		"KFWhc00d";

	/**
	 * Collection location labels, and day, days and done texts.
	 */
	public static final String PANEL_HC_AT_CMS_TEXT = "KFWhc010";
	public static final String PANEL_HC_AT_IRA_TEXT = "KFWhc011";
	public static final String PANEL_HC_DAY_TEXT = "KFWhc012";
	public static final String PANEL_HC_DAYS_TEXT = "KFWhc013";
	public static final String PANEL_HC_DONE_TEXT = "KFWhc014";
	// ======================================================
	//  Resource Ids
	// ======================================================
	public static final String RESKEY_BASE_AUTHADMIN = "KFWaa010";
	/**
	 * Resource base ids. The WF group runs "KFWwfb000" to "KFWwfb009", and the situation and list
	 * editor bases continue the same run.
	 */
	public static final String RESKEY_BASE_HC = "KFWhc020"; // Health Check
	public static final String RESKEY_BASE_QUERYMNGMT = "KFWaa030"; // Query Management
	public static final String RESKEY_BASE_WF = "KFWwfb000";
	public static final String RESKEY_BASE_WF_NEW = "KFWwfb001";
	public static final String RESKEY_BASE_WF_COPY = "KFWwfb002";
	public static final String RESKEY_BASE_WF_DELETE = "KFWwfb003";
	public static final String RESKEY_BASE_WF_START = "KFWwfb004";
	public static final String RESKEY_BASE_WF_STOP = "KFWwfb005";
	public static final String RESKEY_BASE_WF_REFRESH = "KFWwfb006";
	public static final String RESKEY_BASE_WF_VALIDATE = "KFWwfb007";
	public static final String RESKEY_BASE_WF_NO_AUTH = "KFWwfb008";
	public static final String RESKEY_BASE_WF_NO_LICENSE = "KFWwfb009";
	public static final String RESKEY_BASE_SIT_EDITOR = "KFWwfb010";
	public static final String RESKEY_BASE_MSL_EDITOR = "KFWwfb011";
	// ======================================================
	//        Panel Ids ...
	// ======================================================
	public static final String PANEL_WF_LAYOUT = "KFWwfp00";
	/**
	 * Workflow panel layout keys run "KFWwfp00" to "KFWwfp0c".
	 */
	public static final String PANEL_WF_SITLIST_LAYOUT = "KFWwfp01";
	public static final String PANEL_WF_ACTION_LAYOUT = "KFWwfp02";
	public static final String PANEL_WF_LINKTYPE_LAYOUT = "KFWwfp03";
	public static final String PANEL_WF_CHANGEPOLICY_LAYOUT =
		"KFWwfp04";
	public static final String PANEL_WF_CHANGESITUATION_LAYOUT =
		"KFWwfp05";
	public static final String PANEL_WF_USERCHOICE_LAYOUT =
		"KFWwfp06";
	public static final String PANEL_WF_WAIT_LAYOUT = "KFWwfp07";
	public static final String PANEL_WF_STARTSTOPPOLICY_LAYOUT =
		"KFWwfp08";
	public static final String PANEL_WF_EMITTER_LAYOUT = "KFWwfp09";
	public static final String PANEL_WF_ATTR_SELECTION_LAYOUT =
		"KFWwfp0a";
        public static final String PANEL_WF_WEBSERVICES_LAYOUT =
                "KFWwfp0b";
        public static final String PANEL_WF_XMLTAG_LAYOUT =
		"KFWwfp0c";
	// ======================================================
	//        Workflow Control Ids
	// ======================================================
	public static final String WF_TITLE_MAIN_WINDOW_TEXT = "KFWwfdt000";

	/**
	 * Workflow dialog title keys use a KFWwfdt prefix.
	 */
	public static final String WF_TITLE_LINK_TYPE_TEXT = "KFWwfdt003";
	public static final String WF_TITLE_CHANGE_POLICY_TEXT =
		"KFWwfdt004";
	public static final String WF_TITLE_CHANGE_SITUATION_TEXT =
		"KFWwfdt005";
	public static final String WF_TITLE_USER_CHOICE_TEXT = "KFWwfdt006";
	public static final String WF_TITLE_WAIT_TEXT = "KFWwfdt007";
	public static final String WF_TITLE_POLICY_DISTRIBUTION_TEXT =
		"KFWwfdt008";
	public static final String WF_TITLE_STARTSTOPPOLICY_TEXT =
		"KFWwfdt009";
	public static final String WF_TITLE_OPTIONDIALOG_TEXT =
		"KFWwfdt00a";
	public static final String WF_TITLE_EMITTERDIALOG_TEXT =
		"KFWwfdt00b";
	public static final String WF_TITLE_ATTRSELECTDIALOG_TEXT =
		"KFWwfdt00c";
	public static final String WF_TITLE_PLSWAIT_INIT_TEXT =
		"KFWwfdt00d";
	public static final String WF_TITLE_TERM_SUSPENDED_DLG_TEXT =
		"KFWwfdt00e";
	public static final String WF_TITLE_PLSWAIT_TEXT = "KFWwfdt00f";
	public static final String WF_TITLE_SAVE_IN_PROGRESS_TEXT =
		"KFWwfdt00g";
	public static final String WF_TITLE_SAVE_ERROR_DLG_TEXT =
		"KFWwfdt00h";
	public static final String WF_TITLE_CONFIRM_DELETE_DLG_TEXT =
		"KFWwfdt00i";
	public static final String WF_TITLE_ERROR_DLG_DELETE_TEXT =
		"KFWwfdt00j";
	public static final String WF_TITLE_PLSWAIT_STARTING_TEXT =
		"KFWwfdt00k";
	public static final String WF_TITLE_PLSWAIT_STOPPING_TEXT =
		"KFWwfdt00l";
	public static final String WF_TITLE_ERROR_DLG_STARTSTOP_TEXT =
		"KFWwfdt00m";
	public static final String WF_TITLE_PLSWAIT_REFRESH_TEXT =
		"KFWwfdt00n";
	public static final String WF_TITLE_ERROR_DLG_VALIDATE_TEXT =
		"KFWwfdt00o";
	public static final String WF_TITLE_ERROR_DLG_BAD_LINK_TEXT =
		"KFWwfdt00p";
	public static final String WF_TITLE_ERROR_DLG_VERSION_TEXT =
		"KFWwfdt00q";
        public static final String WF_TITLE_ERROR_DLG_UNSUPPORTEDFEATURE_TEXT =
                "KFWwfdt00r";
	public static final String WF_TITLE_WEBSERVICES_DIALOG_TEXT =
                "KFWwfdt00s";
        public static final String WF_TITLE_REDISTPOLICY_DIALOG_TEXT =
                "KFWwfdt00t";
	// ======================================================
	//        Workflow Content Ids
	// ======================================================
	public static final String WF_TBLHDR_POLDET_NAME_TEXT = "KFWwf010";
	/**
	 * Policy detail table header keys, one per column.
	 */
	public static final String WF_TBLHDR_POLDET_DIST_TEXT = "KFWwf011";
	public static final String WF_TBLHDR_POLDET_AUTOSTRT_TEXT =
		"KFWwf012";
	public static final String WF_TBLHDR_POLDET_SAVERESULTS_TEXT =
		"KFWwf013";
	public static final String WF_TBLHDR_POLDET_CORRMODE_TEXT =
		"KFWwf014";
	public static final String WF_TBLHDR_POLDET_LIMIT_TEXT =
		"KFWwf015";
	public static final String WF_TBLHDR_POLDET_RESTART_TEXT =
		"KFWwf016";
	public static final String WF_TBLHDR_POLDET_DESC_TEXT = "KFWwf017";
	public static final String WF_TBLHDR_POLDET_MODBY_TEXT = "KFWwf018";
	public static final String WF_TBLHDR_POLDET_MODDATE_TEXT =
		"KFWwf019";
	public static final String WF_TBLHDR_POLDET_UNDO_TEXT = "KFWwf020";
	public static final String WF_TBLHDR_POLDET_EDIT_TEXT = "KFWwf021";
	public static final String WF_TBLHDR_POLDET_VERSION_TEXT =
		"KFWwf022";
	/**
	 * The five correlation mode label keys.
	 */
	public static final String WF_CORRMODE_UNCORR_TEXT = "KFWwf030";
	public static final String WF_CORRMODE_BY_MS_TEXT = "KFWwf031";
	public static final String WF_CORRMODE_BY_ADDR_TEXT = "KFWwf032";
	public static final String WF_CORRMODE_BY_HOST_TEXT = "KFWwf033";
	public static final String WF_CORRMODE_BY_BAG_TEXT = "KFWwf034";
	/**
	 * The palette title key.
	 */
	public static final String WF_WFE_PALETTE_TITLE_TEXT =
		"KFWwf050";
	/**
	 * Option dialog yes, yes-to-all, no and message keys.
	 */
	public static final String WF_OPTIONDIALOG_YES_TEXT = "KFWwf060";
	public static final String WF_OPTIONDIALOG_YESTOALL_TEXT =
		"KFWwf061";
	public static final String WF_OPTIONDIALOG_NO_TEXT = "KFWwf062";
	public static final String WF_OPTIONDIALOG_MSG_TEXT = "KFWwf063";
	/**
	 * Validation dialog message keys and their title.
	 */
	public static final String WF_VALIDATEDIALOG_MSG1_TEXT =
		"KFWwf065";
	public static final String WF_VALIDATEDIALOG_MSG2_TEXT =
		"KFWwf066";
	public static final String WF_VALIDATEDIALOG_MSG3_TEXT =
		"KFWwf067";
	public static final String WF_VALIDATEDIALOG_TITLE_TEXT =
		"KFWwf068";
	/**
	 * Action dialog keys use a KFWwfsc prefix, with error messages 1 to 6.
	 */
	public static final String WF_ACTIONDIALOG_UM_TEXT = "KFWwfsc001";
	public static final String WF_ACTIONDIALOG_SC_TEXT = "KFWwfsc002";
	public static final String WF_ACTIONDIALOG_MOREOPTIONS_TEXT =
		"KFWwfsc003";
	public static final String WF_ACTIONDIALOG_FEWEROPTIONS_TEXT =
		"KFWwfsc004";
	public static final String WF_ACTIONDIALOG_ERR_MSG1_TEXT =
		"KFWwfsc005";
	public static final String WF_ACTIONDIALOG_ERR_MSG2_TEXT =
		"KFWwfsc006";
	public static final String WF_ACTIONDIALOG_ERR_MSG3_TEXT =
		"KFWwfsc007";
	public static final String WF_ACTIONDIALOG_ERR_DLGTITLE_TEXT =
		"KFWwfsc008";
	public static final String WF_ACTIONDIALOG_TITLE_TEXT =
		"KFWwfsc009";
	public static final String WF_ACTIONDIALOG_ERR_MSG4_TEXT =
		"KFWwfsc00a";
	public static final String WF_ACTIONDIALOG_ERR_MSG5_TEXT =
		"KFWwfsc00b";
	public static final String WF_ACTIONDIALOG_ERR_MSG6_TEXT =
		"KFWwfsc00c";
	/**
	 * The XML tag dialog title key.
	 */
	public static final String WF_XMLTAGDIALOG_TITLE_TEXT =
		"KFWwfxt001";
	/**
	 * The situation list dialog title key.
	 */
	public static final String WF_SITLISTDIALOG_TITLE_TEXT =
		"KFWwfsl001";
	/**
	 * Workflow edited, expand and collapse icon keys.
	 */
	public static final String WF_ICON_EDITED = "KFWwfis001";
	public static final String WF_ICON_EXPAND = "KFWwfis002";
	public static final String WF_ICON_COLLAPSE = "KFWwfis003";
	/**
	 * The terminate dialog's wait and cancel option keys.
	 */
	public static final String WF_TERM_DLG_WAIT_OPTION_TEXT =
		"KFWwftdot001";
	public static final String WF_TERM_DLG_CANCEL_OPTION_TEXT =
		"KFWwftdot002";
	/**
	 * Workflow status and message keys use a KFWwfmsg prefix.
	 */
	public static final String WF_MSG_GETTING_WORKFLOW_TEXT =
		"KFWwfmsg001";
	public static final String WF_MSG_LAUNCHING_EDITOR_TEXT =
		"KFWwfmsg002";
	public static final String WF_MSG_LOADING_PANEL_TEXT =
		"KFWwfmsg003";
	public static final String WF_MSG_BUILDING_DOCCONT_TEXT =
		"KFWwfmsg004";
	public static final String WF_MSG_COMPLETING_PANEL_TEXT =
		"KFWwfmsg005";
	public static final String WF_MSG_INIT_FAILURE_TEXT =
		"KFWwfmsg006";
	public static final String WF_MSG_TERM_DLG_WORKER_THREAD_TEXT =
		"KFWwfmsg007";
	public static final String WF_MSG_PLSWAIT_VALIDATING_WF_TEXT =
		"KFWwfmsg008";
	public static final String WF_MSG_PLSWAIT_OPENING_WF_TEXT =
		"KFWwfmsg009";
	public static final String WF_MSG_DLGSTATUS_OPENING_WF_TEXT =
		"KFWwfmsg00a";
	public static final String WF_MSG_ERROR_DOWNLOAD_RULES_TEXT =
		"KFWwfmsg00b";
	public static final String WF_MSG_DLGSTATUS_READY_TEXT =
		"KFWwfmsg00c";
	public static final String WF_MSG_DLGSTATUS_WARN_RENDER_TEXT =
		"KFWwfmsg00d";
	public static final String WF_MSG_ERROR_WF_DOWNLOAD_TEXT =
		"KFWwfmsg00e";
	public static final String WF_MSG_ERROR_WF_RENDER_TEXT =
		"KFWwfmsg00f";
	public static final String WF_MSG_PLSWAIT_VALIDATING_WFS_TEXT =
		"KFWwfmsg00g";
	public static final String WF_MSG_PLSWAIT_COMMITTING_TEXT =
		"KFWwfmsg00h";
	public static final String WF_MSG_DLGSTATUS_SAVING_POL_TEXT =
		"KFWwfmsg00i";
	public static final String WF_MSG_PLSWAIT_ADDING_NEW_TEXT =
		"KFWwfmsg00j";
	public static final String WF_MSG_PLSWAIT_COPYING_POL_TEXT =
		"KFWwfmsg00k";
	/**
	 * The delete confirmation text is split across two keys, part 1 and part 2.
	 */
	public static final String WF_MSG_CONFIRM_DLG_DELETE_1_TEXT =
		"KFWwfmsg00l";
	public static final String WF_MSG_CONFIRM_DLG_DELETE_2_TEXT =
		"KFWwfmsg00m";
	public static final String WF_MSG_PLSWAIT_DELETING_TEXT =
		"KFWwfmsg00n";
	public static final String WF_MSG_DLGSTATUS_DELETING_TEXT =
		"KFWwfmsg00o";
	public static final String WF_MSG_ERROR_DLG_DELETE_TEXT =
		"KFWwfmsg00p";
	public static final String WF_MSG_DLGSTATUS_STARTING_TEXT =
		"KFWwfmsg00q";
	public static final String WF_MSG_DLGSTATUS_STOPPING_TEXT =
		"KFWwfmsg00r";
	public static final String WF_MSG_PLSWAIT_SENDING_REQ_TEXT =
		"KFWwfmsg00s";
	public static final String WF_MSG_ERROR_STARTSTOP_DIST_TEXT =
		"KFWwfmsg00t";
	public static final String WF_MSG_ERROR_DLG_START_FAIL_TEXT =
		"KFWwfmsg00u";
	public static final String WF_MSG_ERROR_DLG_STOP_FAIL_TEXT =
		"KFWwfmsg00v";
	public static final String WF_MSG_ERROR_DLG_STARTSTOPNEW_TEXT =
		"KFWwfmsg00w";
	public static final String WF_MSG_DLGSTATUS_VALIDATING_TEXT =
		"KFWwfmsg00x";
	public static final String WF_MSG_VALIDATION_DLG_MISSING_TEXT =
		"KFWwfmsg00y";
	public static final String WF_MSG_VALIDATION_DLG_CHILD1_TEXT =
		"KFWwfmsg00z";
	public static final String WF_MSG_VALIDATION_DLG_CHILD2_TEXT =
		"KFWwfmsg010";
	public static final String WF_MSG_VALIDATION_DLG_CHOICE_TEXT =
		"KFWwfmsg011";
	public static final String WF_MSG_VALIDATION_DLG_STARTER_TEXT =
		"KFWwfmsg012";
	public static final String WF_MSG_VALIDATION_DLG_UNKNOWN_TEXT =
		"KFWwfmsg013";
	public static final String WF_MSG_DLGSTATUS_VALIDATE_ERR_TEXT =
		"KFWwfmsg014";
	public static final String WF_MSG_ERROR_DLG_DUP_LINK_TEXT =
		"KFWwfmsg015";
	public static final String WF_MSG_ERROR_DLG_BAD_LINK_TEXT =
		"KFWwfmsg016";
	public static final String WF_MSG_VALIDATE_MISSING_RSRC_TEXT =
		"KFWwfmsg017";
	public static final String WF_MSG_VALIDATE_MISSING_RSRCS_TEXT =
		"KFWwfmsg018";
	public static final String WF_MSG_VALIDATE_MUTEX_NORUN_TEXT =
		"KFWwfmsg019";
	public static final String WF_MSG_VALIDATE_MUTEX_CHOICE_TEXT =
		"KFWwfmsg01a";
	public static final String WF_MSG_VALIDATE_MUTEX_CONFLCT_TEXT =
		"KFWwfmsg01b";
	public static final String WF_MSG_VALIDATE_MUTEX_CF_TEXT =
		"KFWwfmsg01c";
	public static final String WF_MSG_VALIDATE_EMPTY_WF_TEXT =
		"KFWwfmsg01d";
	public static final String WF_MSG_VALIDATE_NOT_DONE_TEXT =
		"KFWwfmsg01e";
	/**
	 * The version mismatch message is split across three keys.
	 */
	public static final String WF_MSG_VERSION_INCOMP1_TEXT =
		"KFWwfmsg01f";
	public static final String WF_MSG_VERSION_INCOMP2_TEXT =
		"KFWwfmsg01g";
	public static final String WF_MSG_VERSION_INCOMP3_TEXT =
		"KFWwfmsg01h";
	public static final String WF_MSG_VALIDATE_MISSING_FROM_TEXT =
		"KFWwfmsg01i";
        public static final String WF_MSG_VALIDATE_MISSING_XML_TEXT =
                "KFWwfmsg01j";
	public static final String WF_MSG_VALIDATION_DLG_BAD_ACT_VER =
		"KFWwfmsg01k";
	public static final String WF_MSG_VALIDATION_DLG_ACTGTCMSVER =
		"KFWwfmsg01l";
        /**
         * XML tag dialog message keys, including four error keys.
         */
        public static final String WF_MSG_XMLTAGDLG_CHILDREN_TEXT =
                "KFWwfmsg01m";
        public static final String WF_MSG_XMLTAGDLG_DESCENDENTS_TEXT = 
                "KFWwfmsg01n";
        public static final String WF_MSG_XMLTAGDLG_CHILD_TEXT = 
                "KFWwfmsg01o";
        public static final String WF_MSG_XMLTAGDLG_DESCENDENT_TEXT =
                "KFWwfmsg01p";
        public static final String WF_MSG_XMLTAGDLG_ELEMENT_TEXT = 
                "KFWwfmsg01q";
        public static final String WF_MSG_XMLTAGDLG_ROOTELEMENT_TEXT = 
                "KFWwfmsg01r";
        public static final String WF_MSG_XMLTAGDLG_ROOTPATH_TEXT = 
                "KFWwfmsg01s";
        public static final String WF_MSG_XMLTAGDLG_ERR1_TEXT = 
                "KFWwfmsg01t";
        public static final String WF_MSG_XMLTAGDLG_ERR2_TEXT = 
                "KFWwfmsg01u";
        public static final String WF_MSG_XMLTAGDLG_ERR3_TEXT = 
                "KFWwfmsg01v";
        public static final String WF_MSG_XMLTAGDLG_ERR4_TEXT = 
                "KFWwfmsg01w";
        public static final String WF_MSG_XMLTAGDLG_VALIDTAG_TEXT = 
                "KFWwfmsg01x";
        public static final String WF_MSG_XMLTAGDLG_DATAELEM_TEXT = 
                "KFWwfmsg01y";
        public static final String WF_MSG_XMLTAGDLG_PATH_TEXT =
                "KFWwfmsg01z";
        /**
         * Redistribute, exit confirmation and invalid value keys.
         */
        public static final String WF_MSG_INFO_DLG_REDIST_TEXT =
                "KFWwfmsg020";
        public static final String WF_MSG_CONFIRM_EXIT_TEXT =
                "KFWwfmsg021";
        public static final String WF_MSG_CONFIRM_EXIT_TITLE =
                "KFWwfmsg022";
        public static final String WF_MSG_ERR_INVALID_VALUE_TEXT =
                "KFWwfmsg023";
         public static final String WF_MSG_ERR_CANT_SAVE_PCY_TEXT =
                "KFWwfmsg024";
        public static final String WF_MSG_ERR_CANT_SAVE_PCY_EX_TEXT =
                "KFWwfmsg025";
        public static final String WF_MSG_ERR_CANT_CREATE_INST_TEXT =
                "KFWwfmsg026";
        /**
         * The new policy title and the name error and duplicate keys.
         */
        public static final String WF_MSG_CREATE_NEW_POLICY_TITLE =
                "KFWwfmsg027";
        public static final String WF_MSG_POLICY_NAME_ERROR_TITLE =
                "KFWwfmsg028";
        public static final String WF_MSG_POLICY_NAME_ERROR_TEXT =
                "KFWwfmsg029";
        public static final String WF_MSG_POLICY_NAME_DUPL_TITLE =
                "KFWwfmsg02a";
        public static final String WF_MSG_POLICY_NAME_DUPL_TEXT =
                "KFWwfmsg02b";
	/**
	 * Workflow tooltip keys use a KFWwftt prefix.
	 */
	public static final String WF_TOOLTIP_HIDE_VERSION_TEXT =
		"KFWwftt001";
	public static final String WF_TOOLTIP_SHOW_VERSION_TEXT =
		"KFWwftt002";
	public static final String WF_TOOLTIP_BACKLEVELED_CLIENT_TEXT =
		"KFWwftt003";
	public static final String WF_TOOLTIP_UNSUPPORTEDFEATURE_TEXT =
                "KFWwftt004";
	public static final String WF_TOOLTIP_EDIT_WORKFLOW_TEXT =
                "KFWwftt005";
	public static final String WF_TOOLTIP_BACKLEVELED_CMS_ED_TEXT =
                "KFWwftt006";
	/**
	 * Workflow label keys use a KFWwfl prefix.
	 */
	public static final String WF_LABEL_MODIFY_AUTH_TEXT =
		"KFWwfl001";
	public static final String WF_LABEL_START_AUTH_TEXT =
		"KFWwfl002";
	public static final String WF_LABEL_ACT_WAIT_UNTIL_TEXT =
		"KFWwfl003";
	public static final String WF_LABEL_ACT_A_SITUATION_TEXT =
		"KFWwfl004";
	public static final String WF_LABEL_ACT_IS_FALSE_TEXT =
		"KFWwfl005";
	public static final String WF_LABEL_ACT_IS_TRUE_TEXT =
		"KFWwfl006";
	public static final String WF_LABEL_LINK_ERROR_TEXT =
		"KFWwfl007";
	public static final String WF_LABEL_LINK_SIT_IS_TRUE_TEXT =
		"KFWwfl008";
	public static final String WF_LABEL_LINK_SIT_IS_FALSE_TEXT =
		"KFWwfl009";

	// ======================================================
	// From HealthCheckPan
	// ======================================================
	public static final String HC_STATUS_STATUS_REQUEST_TEXT =
		"KFWhc2000";
	/**
	 * Health check status keys use a KFWhc2 prefix.
	 */
	public static final String HC_STATUS_STATUS_DETERMINE_TEXT =
		"KFWhc2001";
	public static final String HC_STATUS_CONFIGURING_TEXT =
                "KFWhc2002";
	public static final String HC_STATUS_LOCATION_IRA =
                "KFWhc2003";
	public static final String HC_STATUS_LOCATION_CMS =
                "KFWhc2004";
        /**
         * 	 Message text to accompany failure message to update configuration on remote system
         * 	 
         *Supports both local and Remote. {0} is system name {1} is clause that notes detailed error 
         */ public static final String HC_STATUS_CONFIG_FAILED = "KFWhc2005";
        /**
         * 	 Detail text for a failure to update configuration
         */ public static final String HC_STATUS_CONFIG_DET_TEXT = "KFWhc2006";
	/**
	 * Unconfigure and start/stop status keys, each with a failure key.
	 */
	public static final String HC_STATUS_STATUS_UNCONFIG_TEXT =
		"KFWhc2007";
	public static final String HC_STATUS_UNCONFIG_FAILED =
		"KFWhc2008";
	public static final String HC_STATUS_START_STOP_TEXT =
		"KFWhc2009";
	public static final String HC_STATUS_START_STOP_FAILED_TEXT =
		"KFWhc200a";

	// ********************
	// Authentication related 

	public static final String PANEL_AUTHENTICATION_LAYOUT = "KFWau0001";
	/**
	 * Unlike most keys, the authentication title and proxy keys start with "Kfw" in mixed case.
	 */
	public static final String PANEL_AUTHENTICATION_TITLE_TEXT = "Kfwau0002";
        public static final String PANEL_AUTHENTICATION_PROXY_TEXT = "Kfwau0003";

	// ********************
	// Workspace Related


	public static final String PANEL_WORKSPACE_LAYOUT = "KFWy0001";
	/**
	 * The workspace layout, save-as title and saving message keys.
	 */
	public static final String PANEL_WORKSPACE_SAVE_AS_TITLE_TEXT =
		"KFWy0002";
	public static final String WORKSPACE_SAVING_TEXT = "KFWy0003";

/**
 * 	Panel title displayed on the read only view of workspace
 */
	public static final String WORKSPACE_READ_ONLY_TITLE_TEXT =
		"KFWy0004";

/**
 * 	Text displayed on the read only view of workspace
 */
	public static final String WORKSPACE_READ_ONLY_TEXT = "KFWy0005";
	/**
	 * 	Panel title displayed in workspace delete dialogue
	 */
	public static final String WORKSPACE_DELETE_TITLE_TEXT =
		"KFWy0006";

/**
 * 	Text displayed in workspace delete dialog
 */
	public static final String WORKSPACE_DELETE_CONFIRM_TEXT =
		"KFWy0007";
	/**
	 * 	Panel title displayed in workspace restore dialogue
	 */
	public static final String WORKSPACE_RESTORE_TITLE_TEXT =
		"KFWy0008";
	/**
	 * Text displayed in workspace restore dialog
	 */	
        public static final String WORKSPACE_RESTORE_CONFIRM_TEXT =
		"KFWy0009";

        /**
         * The unsaved-workspace prompt text and title keys.
         */
        public static final String WORKSPACE_SAVE_PROMPT_TEXT =
		"KFWy0009a";
        public static final String WORKSPACE_SAVE_PROMPT_TITLE =
		"KFWy0009b";

// CSS related

		public static final String GROUP_CSS_TEXT = "KFWy0010";
		/**
		 * Style sheet and background option keys use a KFWy prefix. Each option has a text key and
		 * a tip key.
		 */
		public static final String FIELD_CSS_TIP = "KFWy0011";
		public static final String TAB_GRAPH_TEXT = "KFWy0012";
		public static final String TITLE_BROWSE_CSS_TEXT = "KFWy0013";
                public static final String GROUP_BACKGROUND_TEXT = "KFWy0014";
                public static final String OPTION_MAP_TEXT =  "KFWy0015";
                public static final String OPTION_MAP_TIP =  "KFWy0016";
                public static final String OPTION_FIT_TEXT = "KFWy0016a";
                public static final String OPTION_FIT_TIP = "KFWy0016b";
                public static final String FIELD_BACKGROUND_TIP =  "KFWy0017";
                public static final String CHOICE_BLANK_BACKGROUND_TEXT =  "KFWy0018";
                public static final String OPTION_BACKGROUND_TEXT =  "KFWy0019";
                public static final String OPTION_BACKGROUND_TIP =  "KFWy0020";

		/**
		 * The workplace startup failure key.
		 */
		public static final String WORKPLACE_INITIALIZATION_FAILURE_TEXT =
			"KFWy0100";

	// ********************
	// Units and formats

	public static final String PAGE_UNIT_TEXT = "KFW0130";
	/**
	 * Unit keys come as singular and plural pairs. The format keys add a capital letter to
	 * "KFWj141" for the seconds, minutes-seconds and hours-minutes-seconds forms.
	 */
	public static final String LINE_UNIT_TEXT = "KFW0131";
	public static final String DAY_UNIT_TEXT = "KFWj132";
	public static final String DAYS_UNIT_TEXT = "KFWj133";
	public static final String HOUR_UNIT_TEXT = "KFWj134";
	public static final String HOURS_UNIT_TEXT = "KFWj135";
	public static final String MINUTE_UNIT_TEXT = "KFWj136";
	public static final String MINUTES_UNIT_TEXT = "KFWj137";
	public static final String SECOND_UNIT_TEXT = "KFWj138";
	public static final String SECONDS_UNIT_TEXT = "KFWj139";
	public static final String FORMAT_UNIT_DAY_TEXT = "KFWj140";
	public static final String FORMAT_UNIT_DAYS_TEXT = "KFWj141";
	public static final String FORMAT_UNIT_SECS_TEXT = "KFWj141A";
	public static final String FORMAT_UNIT_MIN_SECS_TEXT = "KFWj141B";
	public static final String FORMAT_UNIT_HOUR_MIN_SECS_TEXT = "KFWj141C";
	public static final String FORMAT_UNIT_HOUR_TEXT = "KFWj142";
	public static final String FORMAT_UNIT_HOURS_TEXT = "KFWj143";
	public static final String FORMAT_UNIT_MINUTE_TEXT = "KFWj144";
	public static final String FORMAT_UNIT_MINUTES_TEXT = "KFWj145";
	public static final String FORMAT_UNIT_SECOND_TEXT = "KFWj146";
	public static final String FORMAT_UNIT_SECONDS_TEXT = "KFWj147";
	public static final String NOT_APPLICABLE_TEXT = "KFWj148";
	public static final String NONE_SELECTED_TEXT = "KFWj149";

	/**
	 * Event queue status keys, one for a single event and one for many.
	 */
	public static final String  EVENT_QUEUE_STATUS_TEXT_ONE =
		"KFW0140";
	public static final String  EVENT_QUEUE_STATUS_TEXT_MANY =
		"KFW0141";
	/**
	 * The pending updates text key, paired with ICON_APPLY_PENDING_UPDATES.
	 */
	public static final String  APPLY_PENDING_UPDATES =
		"KFW0142";

	// *************************
	// Navigator views


	public static final String PANEL_NAVIGATOR_VIEW_PROPERTIES_LAYOUT =
		"KFWz0100";
	/**
	 * Navigator view property and editor layout keys use a KFWz01 prefix.
	 */
	public static final String PANEL_NAVIGATOR_VIEW_EDITOR_LAYOUT =
		"KFWz0101";

	public static final String PANEL_NAVIGATOR_VIEW_EDIT_TITLE_TEXT =
		"KFWz0102";
	public static final String
		PANEL_NAVIGATOR_OBJECT_PROPERTIES_TITLE_TEXT = "KFWz0103";
	public static final String PANEL_NAVIGATOR_OBJECT_CREATE_TITLE_TEXT =
		"KFWz0104";

	/**
	 * The error keys for no assigned navigator view and for an assigned view that is not found.
	 */
	public static final String NO_NAVIGATOR_VIEWS_ASSIGNED_ERROR_TEXT =
		"KFWz0105";
	public static final String
		ASSIGNED_NAVIGATOR_VIEW_NOT_FOUND_ERROR_TEXT = "KFWz0105a";

	/**
	 * The navigator item property layout key.
	 */
	public static final String PANEL_NAVIGATOR_ITEM_PROPERTIES_LAYOUT = "KFWz0106";

	/**
	 * The link target selector layout key.
	 */
	public static final String PANEL_LINK_TARGET_SELECTOR_LAYOUT =
		"KFWz0120";

	// Operator prototypes 

	public static final String TERNARY_PROTOTYPE = "KFWk001";
	/**
	 * Operator prototype keys use a KFWk prefix and follow the operator icon order.
	 */
	public static final String PLUS_PROTOTYPE = "KFWk002";
	public static final String MINUS_PROTOTYPE = "KFWk003";
	public static final String MULTIPLY_PROTOTYPE = "KFWk004";
	public static final String DIVIDE_PROTOTYPE = "KFWk005";
	public static final String PARENS_PROTOTYPE = "KFWk006";
	public static final String COMMA_PROTOTYPE = "KFWk007";
	public static final String MOD_PROTOTYPE = "KFWk008";
	public static final String POWER_PROTOTYPE = "KFWk009";
	public static final String RSHIFT_PROTOTYPE = "KFWk010";
	public static final String LSHIFT_PROTOTYPE = "KFWk011";
	public static final String XOR_PROTOTYPE = "KFWk012";
	public static final String OR_PROTOTYPE = "KFWk013";
	public static final String AND_PROTOTYPE = "KFWk014";
	public static final String NOT_PROTOTYPE = "KFWk015";
	public static final String IN_PROTOTYPE = "KFWk016";
	public static final String LOGAND_PROTOTYPE = "KFWk017";
	public static final String LOGOR_PROTOTYPE = "KFWk018";
	public static final String LT_PROTOTYPE = "KFWk019";
	public static final String GT_PROTOTYPE = "KFWk020";
	public static final String EQ_PROTOTYPE = "KFWk021";
	public static final String GE_PROTOTYPE = "KFWk022";
	public static final String LE_PROTOTYPE = "KFWk023";
	public static final String NE_PROTOTYPE = "KFWk024";
	public static final String ASSIGN_PROTOTYPE = "KFWk025";
	public static final String STATEMENT_SEPARATOR_PROTOTYPE =
		"KFWk026";

	//--------------------
	// Functor prototypes 
	//--------------------

	public static final String BETWEEN_PROTOTYPE = "KFWl001";
	/**
	 * Functor prototype keys use a KFWl prefix. BETWEEN, QUOTE, SCAN and EXPSCAN have only a
	 * prototype key here; their ids are the plain words declared earlier.
	 */
	public static final String QUOTE_PROTOTYPE = "KFWl002";
	public static final String SCAN_PROTOTYPE = "KFWl003";
	public static final String EXPSCAN_PROTOTYPE = "KFWl003a";
	public static final String STR_PROTOTYPE = "KFWl004";
	/**
	 * From here, each functor has a name key followed directly by its prototype key: INDEXOF
	 * "KFWl005", then INDEXOF_PROTOTYPE "KFWl006".
	 */
	public static final String INDEXOF = "KFWl005";
	public static final String INDEXOF_PROTOTYPE = "KFWl006";
	public static final String LASTINDEXOF = "KFWl007";
	public static final String LASTINDEXOF_PROTOTYPE = "KFWl008";
	public static final String LENGTH = "KFWl009";
	public static final String LENGTH_PROTOTYPE = "KFWl010";
	/**
	 * FORMAT, LENGTH and TOKEN are coded keys, not the words their names spell: FORMAT is
	 * "KFWl011".
	 */
	public static final String FORMAT = "KFWl011";
	public static final String FORMAT_PROTOTYPE = "KFWl012";
	public static final String RESSTR = "KFWl013";
	public static final String RESSTR_PROTOTYPE = "KFWl014";
	public static final String TOKEN = "KFWl015";
	public static final String TOKEN_PROTOTYPE = "KFWl016";
	public static final String TOSTR = "KFWl017";
	public static final String TOSTR_PROTOTYPE = "KFWl018";
	public static final String TOBOOL = "KFWl019";
	public static final String TOBOOL_PROTOTYPE = "KFWl020";
	public static final String TOINT = "KFWl021";
	public static final String TOINT_PROTOTYPE = "KFWl022";
	public static final String TOFLOAT = "KFWl023";
	public static final String TOFLOAT_PROTOTYPE = "KFWl024";
	public static final String TOUPPER = "KFWl025";
	public static final String TOUPPER_PROTOTYPE = "KFWl026";
	public static final String TOLOWER = "KFWl027";
	public static final String TOLOWER_PROTOTYPE = "KFWl028";
	public static final String TRIM = "KFWl029";
	public static final String TRIM_PROTOTYPE = "KFWl030";
	public static final String STARTS = "KFWl031";
	public static final String STARTS_PROTOTYPE = "KFWl032";
	public static final String ENDS = "KFWl033";
	public static final String ENDS_PROTOTYPE = "KFWl034";
	/**
	 * INPUT, NEW, CALL and GET are coded keys as well. NEW is "KFWl037", separate from NEW_RES
	 * ("New").
	 */
	public static final String INPUT = "KFWl035";
	public static final String INPUT_PROTOTYPE = "KFWl036";
	public static final String NEW = "KFWl037";
	public static final String NEW_PROTOTYPE = "KFWl038";
	public static final String CALL = "KFWl039";
	public static final String CALL_PROTOTYPE = "KFWl040";
	public static final String GET = "KFWl041";
	public static final String GET_PROTOTYPE = "KFWl042";
	/**
	 * MKTIME_PROTOTYPE has no name key beside it; the id for that function is MKTIME, which stores
	 * "TIME".
	 */
	public static final String MKTIME_PROTOTYPE = "KFWl043";	
	/**
	 * GETPROP and its prototype take the next two values, "KFWl044" and "KFWl045".
	 */
	public static final String GETPROP = "KFWl044";
	public static final String GETPROP_PROTOTYPE = "KFWl045";
	/**
	 * DATE_PROTOTYPE is the last functor key. The function's own id is DATE, "DATE".
	 */
	public static final String DATE_PROTOTYPE = "KFWl046";

	// --------------------------------
	//  Add'l property tables 
	// --------------------------------
	public static final String ACTION_WORKSPACE_TEXT = "KFW014";
	/**
	 * The rebuilding message key uses a KFWm prefix.
	 */
	public static final String REBUILDING_VIEW_MESSAGE_TEXT =
		"KFWm014";


	// -----------------
	//    KfwN  
	// -----------------

	public static final String MSG_LINK_TARGET_NOT_FOUND_TEXT =
		"KFWn0001";
	/**
	 * Link and selection message keys use a KFWn prefix.
	 */
	public static final String MSG_SELECT_LEAF_NODE_TEXT =
		"KFWn0002";

	/**
	 * The hotlog row limit choices each have a key. EC_MAXROWS is the id of the action that offers
	 * them.
	 */
	public static final String HOTLOG_MAX_ROWS_50 = "KFWn0003";
	public static final String HOTLOG_MAX_ROWS_100 = "KFWn0004";
	public static final String HOTLOG_MAX_ROWS_500 = "KFWn0005";
	/**
	 * Hotlog threshold and filter removal keys.
	 */
	public static final String HOTLOG_REMOVE_ALL_THRESHOLDS =
		"KFWn0006";
	public static final String HOTLOG_REMOVE_FILTER = "KFWn0007";
	public static final String HOTLOG_REMOVE_THRESHOLD = "KFWn0008";

	/**
	 * Link message and tooltip keys.
	 */
	public static final String MSG_LINKS_NOT_ENABLED_TEXT =
		"KFWn0009";
	public static final String MSG_LINK_NOT_DEFINED_TEXT =
		"KFWn0010";
	public static final String TIP_LINK_TO_TEXT = "KFWn0011";
	public static final String TIP_CHOOSE_LINK_TEXT = "KFWn0012";
	public static final String TIP_LINK_NOT_ENABLED_TEXT =
		"KFWn0013";

	/**
	 * The loading keys for the properties panel and the query tree.
	 */
	public static final String PROPERTIES_PANEL_LOADING =
		"KFWn0014";
	public static final String QUERY_PANEL_TREE_LOADING =
		"KFWn0015";

	/**
	 * The topology error, hotlog authority and tree model keys.
	 */
	public static final String TOPOLOGY_REQUEST_ERROR = "KFWn0016";
	public static final String HOTLOG_REQUIRED_AUTH = "KFWn0017";
	public static final String HOTLOG_MISSING_REQUIRED_AUTH =
		"KFWn0018";
	public static final String TREE_MODEL_UNAVAILABLE =
		"KFWn0019";

	/**
	 * The query begin and end keys.
	 */
	public static final String QUERY_BEGIN_TEXT = "KFWO0001";
	public static final String QUERY_END_TEXT = "KFWO0002";

	/**
	 * Exit dialog title and message keys.
	 */
	public static final String EXIT_DIALOG_TITLE = "KFWp0001";
	public static final String EXIT_DIALOG_MESSAGE = "KFWp0002";

    public static final String TAKE_ACTION_STATUS_TITLE="KFWp00003";

	// CNP window ServerStatus components
    public static final String TITLE_SERVERSTATUS_TEXT = "KFWp0004";
	/**
	 * Server status has message keys for available and unavailable, plus tip keys for both.
	 * Degraded has a tip key only.
	 */
	public static final String MSG_SERVERSTATUS_AVAILABLE_TEXT =
		"KFWp0005";
	public static final String MSG_SERVERSTATUS_UNAVAILABLE_TEXT =
		"KFWp0006";
	public static final String TIP_SERVERSTATUS_AVAILABLE_TEXT =
		"KFWp0007";
	public static final String TIP_SERVERSTATUS_UNAVAILABLE_TEXT =
		"KFWp0008";
	public static final String TIP_SERVERSTATUS_DEGRADED_TEXT =
		"KFWp0008a";

	// Reconnect authorization
	public static final String TITLE_RECONNECT_AUTHORIZATION =
		"KFWp0009";
	/**
	 * Reconnect authorization title, and failed and changed message keys.
	 */
	public static final String MSG_RECONNECT_AUTHORIZATION_FAILED =
		"KFWp0009a";
	public static final String MSG_RECONNECT_AUTHORIZATION_CHANGED =
		"KFWp0009b";

	// Error Indicator component
	public static final String ERROR_ID_LOST_CMS = "ERROR_ID_LOST_CMS";
	/**
	 * Each error id has a short variant that equals the id plus "_SHORT": ERROR_ID_LOST_CMS
	 * "ERROR_ID_LOST_CMS" gives "ERROR_ID_LOST_CMS_SHORT".
	 */
	public static final String ERROR_ID_STARTUP = "ERROR_ID_STARTUP";
	public static final String ERROR_ID_LOST_CMS_SHORT =
		"ERROR_ID_LOST_CMS_SHORT";
	public static final String ERROR_ID_STARTUP_SHORT =
		"ERROR_ID_STARTUP_SHORT";

        // Logon -- Failed Logon
        public static final String LOGON_FAILED_INVALID_ID = "LOGON1005";
        /**
         * Failed logon keys are "LOGON" plus digits. Each _SHORT field equals its base value with
         * "_SHORT" appended: LOGON_FAILED_GENERIC "LOGON1021" gives LOGON_FAILED_GENERIC_SHORT
         * "LOGON1021_SHORT".
         */
        public static final String LOGON_FAILED_INVALID_PW = "LOGON1006";
        public static final String LOGON_FAILED_EXPIRED_PW = "LOGON1010";
        public static final String LOGON_FAILED_REVOKED_PW = "LOGON1011";
        public static final String LOGON_FAILED_GENERIC = "LOGON1021";    
        public static final String LOGON_FAILED_INVALID_ID_SHORT = "LOGON1005_SHORT";
        public static final String LOGON_FAILED_INVALID_PW_SHORT = "LOGON1006_SHORT";
        public static final String LOGON_FAILED_EXPIRED_PW_SHORT = "LOGON1010_SHORT";
        public static final String LOGON_FAILED_REVOKED_PW_SHORT = "LOGON1011_SHORT";
        public static final String LOGON_FAILED_GENERIC_SHORT = "LOGON1021_SHORT"; 

	public static final String MSG_FLYOVER_NOEVENT_MESSAGE =
		"KFWp0010";
	/**
	 * Flyover message keys, for no event and for an event.
	 */
	public static final String MSG_FLYOVER_EVENT_MESSAGE =
		"KFWp0011";


	// Common Print page
	public static final String  CLOSE = "KFWq0001";
	/**
	 * Print page keys use a KFWq prefix. The CLOSE key just above is "KFWq0001", not the "CLOSE"
	 * that CLOSE_WINDOW holds.
	 */
	public static final String  PRINT_DOCUMENT = "KFWq0002";
	public static final String  NEXT_PAGE = "KFWq0003";
	public static final String  SIT_ADVICE_BOX_TITLE = "KFWq0004";   // Title to situation advice box
	public static final String  PREVIEW_BUTTON_TEXT = "KFWq0005";
	public static final String  PAGE_NOT_FOUND = "KFWq0006";
	/**
	 * The host and address error keys, and the hub time keys.
	 */
	public static final String  UNKNOWN_HOST = "KFWq0007";
	public static final String  URL_NOT_FOUND = "KFWq0008";
	public static final String  HUB_TIME_TEXT = "KFWq0009";
	public static final String  HUB_TIME_TOOLTIP_TEXT = "KFWq0010";
    /**
     * The table print page counter key.
     */
    public static final String  TABLE_PRINT_PAGE_COUNTER = "KFWq0011";

    // Product-independent text for Filterable Cell Value.
    public static final String NONE_TEXT = "NONE_TEXT";   // Generic NONE for values

	/**
	 * General text keys continue with a KFWq1 prefix.
	 */
	public static final String  NO_DEFAULT_TEXT = "KFWq1001";
	public static final String  ALL_MANAGED_SYSTEMS_TEXT = "KFWq1002";
	public static final String  CONTACT_ADMINISTRATOR_TEXT = "KFWq1003";   // Contact Administrator
	public static final String  OPERATION_FAILURE_TEXT = "KFWq1004";        // Operation failed.   



	/**
	 * File menu label keys use a KFWr prefix. FILE_TEXT "KFWr0001" is the label, while FILE "FILE"
	 * is the menu id.
	 */
	public static final String  FILE_TEXT = "KFWr0001";
	public static final String  OPEN_NEW_WINDOW_TEXT = "KFWr0002";
	public static final String  SAVE_WORKSPACE_TEXT = "KFWr0003";
	public static final String  SAVE_WORKSPACE_AS_TEXT = "KFWr0004";
	public static final String  DELETE_WORKSPACE_TEXT = "KFWr0005";
	public static final String  PRINT_PREVIEW_TEXT = "KFWr0006";
	public static final String  PRINT_WORKSPACE_TEXT = "KFWr0007";
	public static final String  TRACE_OPTIONS_TEXT = "KFWr0008";
	public static final String  CLOSE_TEXT = "KFWr0009";
	public static final String  EXIT_TEXT = "KFWr0010";

	/**
	 * Edit menu label keys use a KFWs prefix. Accelerator keys in this group add the letter a, for
	 * example ADMIN_USERS_ACCEL "KFWs0006a".
	 */
	public static final String  EDIT_TEXT = "KFWs0001";
	public static final String  PROPERTIES_TEXT = "KFWs0002";
	public static final String  PREFERENCES_TEXT = "KFWs0003";
	public static final String  AUTHOR_MODE_TEXT = "KFWs0004";
	public static final String  HISTCONFIG_TEXT = "KFWs0005";
	public static final String  ADMIN_USERS_TEXT = "KFWs0006";
	public static final String  ADMIN_USERS_ACCEL = "KFWs0006a"; // accelerator key control

	/**
	 * Query and workflow editor label keys. The situation editor's accelerator adds a to its label
	 * key.
	 */
	public static final String  QUERY_MNGMT_TEXT = "KFWs0007";
	public static final String  WORKFLOW_EDITOR_TEXT = "KFWs0008";
        public static final String  SITUATION_EDITOR_TEXT = "KFWs0009";
        public static final String  SITUATION_EDITOR_ACCEL = "KFWs0009a"; // accelerator key control

        /**
         * The managed system list editor label, accelerator, root node, actions and title keys add
         * letters to "KFWs0010".
         */
        public static final String  MSL_EDITOR_TEXT = "KFWs0010";
	public static final String  MSL_EDITOR_ACCEL = "KFWs0010a"; // accelerator key control
	public static final String  MSL_EDITOR_ROOT_NODE = "KFWs0010b";
	public static final String  MSL_ACTION_CREATE_NEW = "KFWs0010c";
	public static final String  MSL_ACTION_CREATE_ANOTHER = "KFWs0010d";
	public static final String  MSL_ACTION_DELETE = "KFWs0010e";
	public static final String  MSL_PANEL_TITLE = "KFWs0010f";  //Title

	/**
	 * View menu label keys use a KFWt prefix.
	 */
	public static final String  VIEW_TEXT = "KFWt0001";
	public static final String  WORKSPACE_TEXT = "KFWt0002";
	public static final String  TOOLBAR_TEXT = "KFWt0003";
	public static final String  SPLIT_PANE_TOOLBAR_TEXT = "KFWt0004";
	public static final String  STATUS_BAR_TEXT = "KFWt0005";
	public static final String  REFRESH_NOW_TEXT = "KFWt0006";
	public static final String  REFRESH_EVERY_TEXT = "KFWt0007";
	public static final String  PAUSE_REFRESH_TEXT = "KFWt0008";
	public static final String  RELOAD_WORKSPACE_TEXT = "KFWt0009";
	public static final String  STOP_TEXT = "KFWt0010";
	public static final String  MUTE_SOUND_TEXT = "KFWt0011";
        public static final String  SHOW_NAVIGATOR_TEXT = "KFWt0012";

	/**
	 * Help menu label keys use a KFWu prefix.
	 */
	public static final String  HELP_TEXT = "KFWu0001";
	public static final String  CONTENTS_TEXT = "KFWu0002";
	public static final String  INDEX_TEXT = "KFWu0003";
	public static final String  PRODUCT_TOUR_TEXT = "KFWu0004";
	public static final String  FOR_CMW_USERS_TEXT = "KFWu0005";
	public static final String  CANDLE_ON_WEB_TEXT = "KFWu0006";
	public static final String  ABOUT_CNP_TEXT = "KFWu0007";
	public static final String  PRODUCT_INFORMATION_TEXT = "KFWu0008";
	public static final String  FREQ_ASKED_QUESTIONS_TEXT = "KFWu0009";
	public static final String  CUSTOMER_SUPPORT_TEXT = "KFWu0010";
	public static final String  CANDLE_HOME_PAGE_TEXT = "KFWu0011";
	public static final String  ELEARNING_EXCHANGE_TEXT = "KFWu0012";

	//#################################################
	// -- Mnemonics and accelerators---
	//#################################################

	//       -- Action Dialog  mnemonic  buttons
	public static final String APPLY_MNEMONIC = "KFWv0001";
	/**
	 * Dialog button mnemonic keys use a KFWv prefix.
	 */
	public static final String TEST_MNEMONIC = "KFWv0002";
	public static final String RESET_MNEMONIC = "KFWv0003";
	public static final String DLG_HELP_MNEMONIC = "KFWv0004";
	public static final String REMOVE_MNEMONIC = "KFWv0005";
	public static final String DELETE_MNEMONIC = "KFWv0006";

	//--------------------Accelerators  -----------------------

	//       -- File menu accelerators
	
	public static final String OPEN_NEW_WINDOW_ACCEL = "KFWx0001";
	/**
	 * File menu accelerator keys use a KFWx prefix. The admin users, situation editor and list
	 * editor accelerators are stored in the KFWs group instead.
	 */
	public static final String SAVE_WORKSPACE_ACCEL = "KFWx0002";
	public static final String SAVE_WORKSPACE_AS_ACCEL = "KFWx0003";
	public static final String PRINT_WORKSPACE_ACCEL = "KFWx0004";
	public static final String EXIT_ACCEL = "KFWx0005";

	//       -- View menu accelerators
	
	public static final String REFRESH_NOW_ACCEL = "KFWx0006";

	//       -- Edit  >Properties accelerator
	
	public static final String PROPERTIES_ACCEL = "KFWx0007";
	
	/**
	 * STOP_ACCEL continues the KFWx run after the properties accelerator.
	 */
	public static final String STOP_ACCEL = "KFWx0008";

	//       -- Help  menu accelerators
	
	public static final String CONTENTS_ACCEL = "KFWx0009";
	/**
	 * Help menu index accelerator.
	 */
	public static final String INDEX_ACCEL = "KFWx0010";

	//       -- Edit menu accelerators (user admin)
	
	public static final String AUTHOR_MODE_ACCEL = "KFWx0011";
	/**
	 * History configuration and query management accelerators.
	 */
	public static final String HISTCONFIG_ACCEL = "KFWx0012";
	public static final String QUERY_MNGMT_ACCEL = "KFWx0013";
	
	/**
	 * WORKFLOW_EDITOR_ACCEL is "KFWx0014", the last accelerator in the KFWx run.
	 */
	public static final String WORKFLOW_EDITOR_ACCEL = "KFWx0014";

    // Used for table cells with no value.
     public static final String  ATT_NO_VALUE  = "KFWz001";

        // Gauge property panels
	public static final String PANEL_CIRCULAR_GAUGE_CENTER_LAYOUT = "KFWz0011";
	/**
	 * Gauge panels use a layout key and a text key. The circular and linear variants of one panel
	 * share the stem: "KFWz0013" and "KFWz00130".
	 */
	public static final String PANEL_GAUGE_CENTER_TEXT = "KFWz00110";
	public static final String PANEL_GAUGE_NEEDLE_LAYOUT = "KFWz0012";
	public static final String PANEL_GAUGE_NEEDLE_TEXT = "KFWz00120";
        public static final String PANEL_CIRCULAR_GAUGE_SCALE_LAYOUT = "KFWz0013";
        /**
         * Linear scale layout, plus scale text and advanced text keys.
         */
        public static final String PANEL_LINEAR_GAUGE_SCALE_LAYOUT = "KFWz00130";
        public static final String PANEL_GAUGE_SCALE_TEXT = "KFWz00131";
        public static final String PANEL_GAUGE_SCALE_ADVANCED_TEXT = "KFWz00132";
	public static final String PANEL_GAUGE_TICK_LAYOUT = "KFWz0014";
	public static final String PANEL_LINEAR_GAUGE_TICK_LAYOUT = "KFWz00140";
	public static final String PANEL_GAUGE_TICK_TEXT = "KFWz00141";
	public static final String PANEL_GAUGE_TICK_ADVANCED_TEXT = "KFWz00142";
	public static final String PANEL_CIRCULAR_GAUGE_RANGE_LAYOUT = "KFWz0015";
	public static final String PANEL_LINEAR_GAUGE_RANGE_LAYOUT = "KFWz00150";
	public static final String PANEL_GAUGE_RANGE_TEXT = "KFWz00151";
	public static final String PANEL_GAUGE_RANGE_ADVANCED_TEXT = "KFWz00152";
	public static final String PANEL_GAUGE_HEADER_LAYOUT = "KFWz0016";
	public static final String PANEL_GAUGE_HEADER_TEXT = "KFWz00160";
	public static final String PANEL_GAUGE_LEGEND_LAYOUT = "KFWz0017";
	public static final String PANEL_GAUGE_LEGEND_TEXT = "KFWz00170";
    	/**
    	 * Gauge center option keys add two digits to "KFWz0011".
    	 */
    	public static final String GAUGE_CENTER_SHOW_CENTER_CHKBX_TEXT = "KFWz001101";
	public static final String GAUGE_CENTER_COLOR_COMBO_TEXT =  "KFWz001102";
    	public static final String GAUGE_CENTER_CUSTOM_COLOR_COMBO_TEXT = "KFWz001103";
	/**
	 * Needle style keys add two digits to "KFWz0012", one key per shape.
	 */
	public static final String GAUGE_NEEDLE_ARROW_TEXT = "KFWz001200";
	public static final String GAUGE_NEEDLE_CIRCLE_TEXT = "KFWz001201";
	public static final String GAUGE_NEEDLE_POINTER_TEXT = "KFWz001202";
	public static final String GAUGE_NEEDLE_RECTANGLE_TEXT = "KFWz001203";
	public static final String GAUGE_NEEDLE_TAILED_ARROW_TEXT = "KFWz001204";
	public static final String GAUGE_NEEDLE_TAILED_POINTER_TEXT = "KFWz001205";
	public static final String GAUGE_NEEDLE_TRIANGLE_TEXT = "KFWz001206";
	public static final String GAUGE_NEEDLE_STYLE_COMBO_TEXT = "KFWz001207";	
	public static final String GAUGE_NEEDLE_LENGTH_SLIDER_TEXT = "KFWz001208";
	public static final String GAUGE_NEEDLE_WIDTH_SLIDER_TEXT = "KFWz001209";
	public static final String GAUGE_NEEDLE_COLOR_COMBO_TEXT = "KFWz001210";
	public static final String GAUGE_NEEDLE_CUSTOM_COLOR_COMBO_TEXT =  "KFWz001211";
	/**
	 * Scale shape keys add two digits to "KFWz0013", one key per shape.
	 */
	public static final String GAUGE_SCALE_FULL_CIRCLE_TEXT = "KFWz001300";
	public static final String GAUGE_SCALE_TOP_HALF_CIRCLE_TEXT = "KFWz001301";
	public static final String GAUGE_SCALE_BOTTOM_HALF_CIRCLE_TEXT = "KFWz001302";
	public static final String GAUGE_SCALE_LEFT_HALF_CIRCLE_TEXT = "KFWz001303";
	public static final String GAUGE_SCALE_RIGHT_HALF_CIRCLE_TEXT = "KFWz001304";
	public static final String GAUGE_SCALE_UPPER_RIGHT_QUARTER_CIRCLE_TEXT = "KFWz001305";
	public static final String GAUGE_SCALE_LOWER_RIGHT_QUARTER_CIRCLE_TEXT = "KFWz001306";
	public static final String GAUGE_SCALE_UPPER_LEFT_QUARTER_CIRCLE_TEXT = "KFWz001307";
	public static final String GAUGE_SCALE_LOWER_LEFT_QUARTER_CIRCLE_TEXT = "KFWz001308";
	/**
	 * Horizontal, vertical, type and orientation keys for scales.
	 */
	public static final String GAUGE_SCALE_HORIZONTAL_TEXT = "KFWz001309";
	public static final String GAUGE_SCALE_VERTICAL_TEXT = "KFWz001310";
	public static final String GAUGE_SCALE_TYPE_COMBO_TEXT = "KFWz001311";
	public static final String GAUGE_SCALE_ORIENT_COMBO_TEXT = "KFWz001312";
        public static final String GAUGE_SCALE_COLOR_COMBO_TEXT = "KFWz001313";
        public static final String GAUGE_SCALE_CUSTOM_COLOR_COMBO_TEXT =  "KFWz001314";
	/**
	 * Tick shape keys add two digits to "KFWz0014".
	 */
	public static final String GAUGE_TICK_CIRCLE_TEXT = "KFWz001400";
	public static final String GAUGE_TICK_DIAMOND_TEXT = "KFWz001401";
	public static final String GAUGE_TICK_LINE_TEXT = "KFWz001402";
	public static final String GAUGE_TICK_RECTANGLE_TEXT = "KFWz001403";
	public static final String GAUGE_TICK_REVERSE_TRIANGLE_TEXT = "KFWz001404";
	public static final String GAUGE_TICK_TRIANGLE_TEXT = "KFWz001405";
   	/**
   	 * RECORDING_TIME_COLUMN_TOOL_TIP takes "KFWz001406", inside the tick key series, although its
   	 * name refers to a table column. The tick keys resume at "KFWz001407".
   	 */
   	public static final String RECORDING_TIME_COLUMN_TOOL_TIP =  "KFWz001406";

        /**
         * Tick type, color and label keys.
         */
        public static final String GAUGE_TICK_TYPE_COMBO_TEXT = "KFWz001407";
	public static final String GAUGE_TICK_COLOR_COMBO_TEXT = "KFWz001408";
        public static final String GAUGE_TICK_CUSTOM_COLOR_TEXT =  "KFWz001409";
        public static final String GAUGE_TICK_SHOW_LABEL_CHKBX_TEXT =  "KFWz001410";
        public static final String GAUGE_TICK_ORIENTATION_TEXT =  "KFWz001411";
        public static final String GAUGE_TICK_LABEL_COLOR_COMBO_TEXT =  "KFWz001412";
        public static final String GAUGE_TICK_LABEL_CUSTOM_COLOR_COMBO_TEXT =  "KFWz001413";
        public static final String GAUGE_TICK_LABEL_HORIZONTAL_TEXT =  "KFWz001414";
        public static final String GAUGE_TICK_LABEL_VERTICAL_TEXT =  "KFWz001415";

        // License messages
        public static final String LICENSE_FAILURE  = "KFWz0002";
        /**
         * License message keys, including failure and warning.
         */
        public static final String LICENSE_WARNING  = "KFWz0003";
        public static final String LICENSE_XE_TEXT  = "KFWz0004";
        public static final String LICENSE_DE_TEXT  = "KFWz0005"; 
    	
	// Used in our Tables and Tree forms for expand button tips.
        public static final String ICON_EXPAND_IMAGE =  "KFWz001500";
        /**
         * Expand and collapse image and text keys for tables and trees.
         */
        public static final String ICON_COLLAPSE_IMAGE = "KFWz001501";
        public static final String ICON_EXPAND_CHILD_IMAGE = "KFWz001502";
        public static final String EXPAND_TEXT = "KFWz001503";
        public static final String COLLAPSE_TEXT = "KFWz001504";
        public static final String ICON_EXPAND_AND_LINK_IMAGE  = "KFWz001505";
        public static final String ICON_COLLAPSE_AND_LINK_IMAGE  = "KFWz001506";
        public static final String ICON_EXPAND_CHILD_AND_LINK_IMAGE  = "KFWz001507";
        /**
         * ICON_MINIMIZE is "KFWz001525", the value just after CAPTION_TYPE's "KFWz001524".
         */
        public static final String ICON_MINIMIZE = "KFWz001525";

        // Navigator 
        public static final String ACTION_NAVIGATOR_COLLAPSE = "KFWz001600";
        /**
         * Navigator collapse action and restore text keys.
         */
        public static final String RESTORE_NAVIGATOR_TEXT = "KFWz001601";

	// <--Up one level action string
	public static final String UP_ONE_LEVEL_TEXT = "KFWz002000";
        // -->
        // SITUATION EDITOR SOUND > strings
        public static final String SOUND_TEXT = "KFWz002001";
        /**
         * Situation editor sound keys, including global option confirmation keys.
         */
        public static final String GLOBAL_OPTIONS_TEXT = "KFWz002002";
        public static final String GLOBAL_OPTIONS_CONFIRMATION_TITLE = "KFWz002003";
        public static final String GLOBAL_OPTIONS_CONFIRMATION_TEXT = "KFWz002004";  
        public static final String DEFAULT_SOUND_NAME_MESSAGE = "KFWz002005";
        public static final String ENABLE_SOUND_TEXT = "KFWz002006";  
        public static final String EDIT_SOUND_BUTTON_TEXT = "KFWz002007";
        public static final String  PLAY_SOUND_BUTTON_TEXT = "KFWz002008";  
        public static final String  GLOBAL_SOUND_DEFAULT_TEXT =  "KFWz002009";  
        /**
         * Keys for an invalid sound file name, title and text.
         */
        public static final String  SOUND_INVALID_FILE_NAME_TITLE =  "KFWz002010";  
        public static final String  SOUND_INVALID_FILE_NAME_TEXT =  "KFWz002011";  

        
        /**
         * NOT_AVAILABLE is "KFWz001800", a separate key from NOT_APPLICABLE_TEXT ("KFWj148") and
         * NONE_SELECTED_TEXT.
         */
        public static final String  NOT_AVAILABLE = "KFWz001800";  

        /**
         * IMPACT_ARROW is a plain token spelled as its name, unlike the coded keys around it.
         */
        public static final String  IMPACT_ARROW = "IMPACT_ARROW";  
    	
}
