/*
 * Defines the string keys that terminal screens, dialogs and toolbars use to look up their text
 * and images. The interface holds only constants, so code can read them through the interface name
 * or by implementing it. There are two families of keys. One is the negative numeric strings from
 * -5200 to -5220. The other is codes made from the BASE prefix followed by three digits, grouped
 * in blocks by their hundreds digit. No two constants in the file share a value, and any new key
 * has to keep it that way so two lookups never resolve to the same entry.
 */
package candle.fw.resources;

/**
 *The IDs used for the terminal resource messages.
 */
public interface TerminalIds
{
	/**
	 * The negative IDs run from -5200 to -5220 with no gaps, so the next free one is -5221. Every
	 * constant here is a compile-time constant String, so Java copies its value into each class
	 * that reads it. If you change a value, recompile those classes as well, or they keep using
	 * the old key.
	 */
	public static final String   TERMINAL_HOST_NAME          = "-5200";
	public static final String   TERMINAL_PORT               = "-5201";
	public static final String   TERMINAL_APPLID             = "-5202";
	public static final String   TERMINAL_TYPE               = "-5203";
	public static final String   TERMINAL_STARTUP_SCRIPT     = "-5204";
	public static final String   TERMINAL_SCRIPTS            = "-5205";
	public static final String   TERMINAL_TIMEOUT            = "-5206";
	public static final String   TERMINAL_KEYMAP_VISIBLE     = "-5207";
	public static final String   TERMINAL_BLOCKCURSOR        = "-5208";
	public static final String   TERMINAL_RULER              = "-5209";
	public static final String   TERMINAL_AUTOCONNECT        = "-5210";
	public static final String   TERMINAL_AUTODISCONNECT     = "-5211";
	public static final String   TERMINAL_CACHE_ENTRIES      = "-5212";
	public static final String   TERMINAL_AUTODISCONNECTTIMEOUTMINUTES = "-5213";
	public static final String   TERMINAL_SCRIPTTERMINALTYPE = "-5214";
	public static final String   TERMINAL_SCRIPT_ENTRIES     = "-5215";
	public static final String   TERMINAL_CMDLINE_HOST       = "-5216";
	public static final String   TERMINAL_CMDLINE_PORT       = "-5217";
	public static final String   TERMINAL_CMDLINE_TERMINAL_TYPE = "-5218";
	public static final String   TERMINAL_WORKSPACE_ENTRY_SCRIPT = "-5219";
	public static final String   TERMINAL_WORKSPACE_EXIT_SCRIPT  = "-5220";

	// Embedded terminal resources.
	public static final String BASE                          = "TRM";

	/**
	 * The codes from TRM000 to TRM032 are contiguous. Each is the BASE text followed by a
	 * zero-padded three-digit number; for example, MSG_HOST_REQUIRED is "TRM" plus "007". A new
	 * key in this block would take TRM033. Take care not to reach TRM100, which already starts the
	 * status block below.
	 */
	public static final String TITLE_CONFIG                  = "TRM000";
	public static final String LBL_CONNECTION            	  = "TRM001";
	public static final String LBL_HOST                      = "TRM002";
	public static final String LBL_PORT                      = "TRM003";
	public static final String LBL_TERMINAL_TYPE                = "TRM004";
	public static final String LBL_PROTOCOL                  = "TRM005";
	public static final String LBL_SECURE                    = "TRM006";
	public static final String MSG_HOST_REQUIRED             = "TRM007";
	public static final String MSG_PORT_NUMERIC              = "TRM008";
	public static final String MSG_ERROR_0               	  = "TRM009";
	public static final String LBL_KEYPAD_VISIBLE            = "TRM010";
	public static final String TAB_CONNECTION             = "TRM011";
	public static final String TAB_SCRIPTS	  				= "TRM012";
	public static final String MSG_ENTER_HOST				   = "TRM013";
 	public static final String LBL_BLOCKCURSOR               = "TRM014";
	public static final String LBL_RULER                   = "TRM015";
	public static final String LBL_DISPLAY_OPTIONS           = "TRM016";
	public static final String LBL_YES_CONNECT               = "TRM017";
	public static final String LBL_AUTODISCONNECT	   	  = "TRM018";
	public static final String FRAME_AUTOCONNECT  	   = "TRM019";
	public static final String FRAME_AUTODISCONNECT 	   = "TRM020";
	public static final String LBL_NO_DISCONNECT	   	 = "TRM021";
	public static final String LBL_AUTODISCONNECTTIMEOUTMINUTES = "TRM022";
	public static final String MSG_AUTODISCONNECTTIMEOUTMINUTES_NUMERIC = "TRM023";
	public static final String LBL_DISCONNECT_COMMENT1 = "TRM024";
	public static final String LBL_DISCONNECT_COMMENT2 = "TRM025";
	public static final String LBL_DISCONNECT_COMMENT3 = "TRM026";
	/**
	 * The three entries after this one, TRM028 to TRM030, are indented differently but belong to
	 * the same contiguous block. Their values follow straight on from TRM027 without a gap.
	 */
	public static final String LBL_DEFAULT_HOST    		 = "TRM027"; 
    public static final String TAB_ZOOM                    = "TRM028"; 
    public static final String LBL_ZOOM_CONFIG             = "TRM029"; 
    public static final String LBL_TSO_ID                  = "TRM030";
    public static final String LBL_PASSWORD                = "TRM031";
    public static final String LBL_CONFIRM_PASSWORD        = "TRM032";

	//status messages
	public static final String MSG_STATUS_CONNECTED          = "TRM100";
	/**
	 * The status block fills TRM100 to TRM120 with no gaps. Source order and numeric order differ
	 * within it, so read the values rather than their position in the file.
	 */
	public static final String MSG_STATUS_DISCONNECTED       = "TRM101";
	public static final String MSG_STATUS_LOCKED             = "TRM102";
	public static final String MSG_STATUS_PROTECTED          = "TRM103";
	public static final String MSG_STATUS_ABORT_0        	= "TRM104";
	public static final String TOOL_KEYPAD_TEXT              = "TRM105";
	public static final String TOOL_KEYPAD_IMAGE             = "TRM106";
	public static final String TOOL_SCRIPTEDITOR_TEXT        = "TRM107";
	public static final String TOOL_SCRIPTEDITOR_IMAGE       = "TRM108";
	public static final String TOOL_RECORDER_TEXT            = "TRM109";
	public static final String TOOL_RECORDER_IMAGE           = "TRM110";
	public static final String TOOL_SCRIPTMGR_TEXT           = "TRM111";
	public static final String TOOL_SCRIPTMGR_IMAGE          = "TRM112";
	public static final String TOOL_CONNECTION_TEXT           = "TRM113";
	public static final String TOOL_CONNECTION_IMAGE          = "TRM114";
	/**
	 * TOOL_HOST_TEXT takes TRM119 even though it is declared before TRM115 to TRM118. TRM120 is
	 * declared last. Before you pick a new number in this block, check every value in it and not
	 * only the final line. Copying the last line plus one would land on a code that is already
	 * used.
	 */
	public static final String TOOL_HOST_TEXT                = "TRM119";

	/**
	 * These four entries fill the 115 to 118 gap that the toolbar keys above skip over, which
	 * completes the run up to TRM120.
	 */
	public static final String MSG_STATUS_RECORDING        = "TRM115";
	public static final String MSG_STATUS_PLAYING          = "TRM116";
	public static final String TOOL_STOP_TEXT            	 = "TRM117";
	public static final String TOOL_STOP_IMAGE             = "TRM118";
	public static final String TOOL_ZOOM_IMAGE             = "TRM120"; 

	//script management dialog
	public static final String TITLE_SCRIPTMGR             = "TRM200";
	/**
	 * The script manager block runs without gaps from TRM200 through TRM217. TEXT_NONE, declared
	 * last, holds the highest code, so the next free code here is TRM218.
	 */
	public static final String FRAME_SCRIPTS_FOR           = "TRM201";
	public static final String BTN_RUN                     = "TRM202";
	public static final String BTN_STOP                    = "TRM203";
	public static final String BTN_RECORD                  = "TRM204";
	public static final String BTN_STOPRECORDING          = "TRM205";
 	public static final String BTN_EDIT                    = "TRM206";
	public static final String BTN_DELETE                  = "TRM207";
	public static final String LBL_DESCRIPTION             = "TRM208";
	public static final String FRAME_STARTUP_SCRIPT        = "TRM209";
	public static final String MSG_SCRIPTERROR             = "TRM210";
	public static final String MSG_NAMEREQ                 = "TRM211";
	public static final String MSG_SCRIPT_NOTACTIVE        = "TRM212";
	public static final String MSG_ERR_START_RECORDER      = "TRM213";
	public static final String MSG_ERR_STOP_RECORDER       = "TRM214";
	public static final String MSG_RECORDER_ACTIVE         = "TRM215";
	public static final String MSG_RECORDER_NOTACTIVE      = "TRM216";
	public static final String TEXT_NONE             = "TRM217";

	//save new script
	public static final String TITLE_RECORD_NEW_SCRIPT     = "TRM300";
	/**
	 * The block for recording and saving a new script runs from TRM300 to TRM308, and its
	 * declaration order matches its numeric order. The next free code is TRM309.
	 */
	public static final String TITLE_SAVE_NEW_SCRIPT     	 = "TRM301";
	public static final String TITLE_EDIT_NEW_SCRIPT     	 = "TRM302";
	public static final String FRAME_TERMINAL_EMULATOR_SCRIPT = "TRM303";
	public static final String LBL_SCRIPT_NAME      			 = "TRM304";
	public static final String MSG_INVALID_SCRIPT_NAME     = "TRM305";
	public static final String MSG_NAME_EXISTS     		 = "TRM306";
	public static final String LBL_TIMEOUT 					 = "TRM307";
	public static final String MSG_INVALID_TIMEOUT_SECONDS = "TRM308";

	//script editor
	public static final String TITLE_EDITOR = "TRM400";
	/**
	 * The editor block runs from TRM400 to TRM417 with no gaps. The MENU_ keys are not one
	 * continuous run: they take TRM402 to TRM413 and then TRM416 to TRM417. MSG_SAVECHANGES_0 and
	 * TITLE_EDITOR_CONFIRM sit between them at TRM414 and TRM415.
	 */
	public static final String TEXT_UNTITLED = "TRM401";
	public static final String MENU_FILE = "TRM402";
	public static final String MENU_NEW = "TRM403";
	public static final String MENU_OPEN = "TRM404";
	public static final String MENU_SAVE = "TRM405";
	public static final String MENU_SAVEAS = "TRM406";
	public static final String MENU_EXIT = "TRM407";
	public static final String MENU_EDIT = "TRM408";
	public static final String MENU_CUT = "TRM409";
	public static final String MENU_COPY = "TRM410";
	public static final String MENU_PASTE = "TRM411";
	public static final String MENU_UNDO = "TRM412";
	public static final String MENU_REDO = "TRM413";
	public static final String MSG_SAVECHANGES_0 = "TRM414";
	public static final String TITLE_EDITOR_CONFIRM = "TRM415";
	public static final String MENU_HELP = "TRM416";
	public static final String MENU_HELP_SCRIPT =  "TRM417";
	
	/**
	 * TERMINAL_IMAGE is the only key in the 500 block. It sits apart from the image keys in the
	 * status block, which hold codes between TRM106 and TRM120.
	 */
	public static final String TERMINAL_IMAGE = "TRM500";
}
