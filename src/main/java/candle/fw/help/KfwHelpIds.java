package candle.fw.help;

/**
 * The interface is just an easy way to have common static definitions.
 */
public interface KfwHelpIds {
    /**The id for the help contents*/
    final static String CONTENTS = "kfw.menu.contents";
    /**The id for the help index*/
    final static String INDEX = "kfw.menu.index";
    /**The id for the help tour*/
    final static String TOUR = "kfw.menu.tour";
    /**The id for the help cmw users*/
    final static String CMW_USERS = "kfw.menu.cmwusers";
    /**The id for the help product info*/
    final static String PRODUCT_INFO = "kfw.menu.productinfo";
    /**The id for the help workspace tutorial*/
    final static String WORKSPACE_TUTORIAL = "kfw.workspace.tutorial";
    /**The id for the workspace not defined error help*/
    final static String WORKSPACE_NOT_DEFINED = "kfw.workspace.notdefined";
    /**The id for the help FAQ*/
    final static String FAQ = "kfw.menu.faq";
    /**The id for the help support*/
    final static String SUPPORT = "kfw.menu.support";
    /**The id for the help eLE@RNING*/
    final static String ELEARNING = "kfw.menu.elearning";
    /**The id for the company home page*/
    final static String CANDLE = "kfw.menu.candle";

    /**The id for the help acknowledgement*/
    final static String DIALOG_ACKNOWLEDGE = "kfw.dialog.acknowledge";
    /**The id for the help managed system list*/
    final static String DIALOG_MANANGE_SYSTEM_LIST =
            "kfw.dialog.managedsystemlist";
    /**The id for the help link wizard*/
    final static String DIALOG_LINK_WIZARD = "kfw.dialog.linkwizard";
    /**The id for the help Properties*/
    final static String DIALOG_PROPERTIES = "kfw.dialog.properties";
    /**The id for the help select attributes*/
    final static String DIALOG_SELECT_ATTRIBUTES = "kfw.dialog.selectattributes";
    /**The id for the help select query*/
    final static String DIALOG_SELECT_QUERY = "kfw.dialog.selectquery";
    /**The id for the dialog create query*/
    final static String DIALOG_CREATE_QUERY = "kfw.dialog.createquery";
    /**The id for the advance query */
    final static String DIALOG_ADVANCED_QUERY = "kfw.dialog.advancedquery";
    /**The id for the help show formula*/
    final static String DIALOG_SHOW_FORMULA = "kfw.dialog.showformula";
    /**The id for the help situation editor*/
    final static String DIALOG_SITUATION_EDITOR = "kfw.dialog.situationeditor";
    /**The id for the help show situation editor*/
    final static String DIALOG_SITUATION_SHOW = "kfw.dialog.situationshow";
    /**The id for the help advance situation*/
    final static String DIALOG_ADVANCED_SITUATION = "kfw.dialog.advancedsituation";
    /**The id for the help attribute default*/
    final static String DIALOG_ATTRIBUTE_DEFAULT = "kfw.dialog.attributedefault";
    /**The id for the help link not found page*/
    final static String DIALOG_PAGE_NOTFOUND = "kfw.dialog.pagenotfound";
    /**The id for the sitation advice not found*/
    final static String DIALOG_SIT_ADVICE_NOTFOUND = "kfw.dialog.sitadvicenotfound";
    /**The id for the help attribute common*/
    final static String DIALOG_ATTRIBUTE_COMMON = "kfw.dialog.attributecommon";
    /**The id for the terminal view*/
    final static String DIALOG_TERMINAL_VIEW = "kfw.dialog.terminalview";
    /**The id for the help manage scripts*/
    final static String DIALOG_TERMINAL_MANAGE_SCRIPTS = "kfw.dialog.terminalmanagescripts";
    /**The id for the terminal edit script*/
    final static String DIALOG_TERMINAL_EDIT_SCRIPT = "kfw.dialog.terminalscriptlanguage";
    /**The id for the help logon*/
    final static String DIALOG_LOGON = "kfw.dialog.logon";
    /**The id for the time span*/
    final static String DIALOG_SELECT_TIME_SPAN = "kfw.dialog.seltimespan";
    /**The id for the time comparison*/
    final static String DIALOG_SELECT_TIME_COMPARISON =
            "kfw.dialog.seltimecomparison";
    /**The id for the time comparison criteria*/
    final static String DIALOG_SELECT_TIME_COMPARISON_CRITERIA =
            "kfw.dialog.seltimecomparison_criteria";
    /**The id for the range*/
    final static String DIALOG_RANGE = "kfw.dialog.range";
    /**The id for the substring*/
    final static String DIALOG_SUBSTRING = "kfw.dialog.substring";
    /**The id for the help save as workspace*/
    final static String DIALOG_SAVEAS_WORKSPACE = "kfw.dialog.workspaceproperties";
    /**The id for the help link properties*/
    final static String DIALOG_LINKANCHOR_PROPERTIES = "kfw.dialog.linkanchorproperties";
    /**The id for the help take action properties*/
    final static String DIALOG_TAKEACTION_PROPERTIES = "kfw.dialog.takeaction";
    /**The id for the help edit action*/
    final static String DIALOG_EDITACTION = "kfw.dialog.editaction";
    /**The id for the help history configuration*/
    final static String DIALOG_HISTORY_CONFIGURATION = "kfw.dialog.historyconfiguration";
    /**The id for the help history configuration status*/
    final static String DIALOG_HISTORY_CONFIGURATION_STATUS = "kfw.dialog.historyconfiguration_status";
    /**The id for the history configuration*/
    final static String DIALOG_HISTORY_CONFIGURATION_CONFIG = "kfw.dialog.historyconfiguration_config";
    /**The id for the help create user*/
    final static String DIALOG_CREATE_USER = "kfw.dialog.createuser";
    /**The id for the help administer users*/
    final static String DIALOG_ADMINISTER_USERS = "kfw.dialog.administerusers";
    /**The id for the help edit navigator views*/
    final static String DIALOG_EDIT_NAVIGATOR_VIEWS = "kfw.dialog.editnavigatorviews";
    /**The id for the help navigator view properties*/
    final static String DIALOG_NAVIGATOR_PROPERTIES = "kfw.dialog.navigatorviewproperties";
    /**The id for the dialog navigator item properties*/
    final static String DIALOG_NAVIGATOR_ITEM_PROPERTIES = "kfw.dialog.navigatoritemproperties";
    /**The id for the help workflow editor*/
    final static String DIALOG_WORKFLOW_EDITOR = "kfw.dialog.workfloweditor";
    /**The id for the help action */
    final static String DIALOG_WORKFLOW_EDITOR_ACTION = "kfw.dialog.workfloweditoraction";
    /**The id for the help workflow editor emitter*/
    final static String DIALOG_WORKFLOW_EDITOR_EMITTER = "kfw.dialog.workfloweditoremitter";
    /**The id for the help workflow editor selatter*/
    final static String DIALOG_WORKFLOW_EDITOR_SELATTR = "kfw.dialog.workfloweditorselattr";
    /**The id for the help workflow editor distribution*/
    final static String DIALOG_WORKFLOW_EDITOR_DISTRIB = "kfw.dialog.workfloweditordistrib";
    /**The id for the help workflow editor web services*/
    final static String DIALOG_WORKFLOW_EDITOR_WEBSERVICES = "kfw.dialog.workfloweditorwebservices";
    /**The id for the help workflow editor xml tag*/
    final static String DIALOG_WORKFLOW_EDITOR_XMLTAG = "kfw.dialog.workfloweditorxmltag";
    /**The id for the help situation creation wizard*/
    final static String DIALOG_CREATE_SIT = "kfw.dialog.createsit";
    /**The id for the master situation list*/
    final static String DIALOG_MSL_EDITOR = "kfw.dialog.msleditor";
    /**The id for the sound in a local situation*/
    final static String DIALOG_SITSOUND_LOCAL = "kfw.dialog.sitsoundlocal";
    /**The id for the global situation sound*/
    final static String DIALOG_SITSOUND_GLOBAL = "kfw.dialog.sitsoundglobal";

    /**The id for the export to disk*/
    final static String EXPORT_TO_DISK_HELP = "kfw.export.to.disk";

}
