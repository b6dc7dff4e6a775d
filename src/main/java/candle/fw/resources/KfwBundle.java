/*
 * Supplies the framework's localizable resources as one fixed table of key/value pairs, served to
 * the standard java.util.ResourceBundle machinery by extending ListResourceBundle. The table mixes
 * display text, message patterns with numbered placeholders, date and number patterns, keystroke
 * strings, MnemonicString menu labels, and relative paths to .gif images and .ser panels. A static
 * accessor builds a candle Bundle wrapper for the same table once, attaches an image loader and a
 * panel loader to it, and registers it with BundleManager and SingletonManager. Version queries
 * from the Versioned interface are all answered by one shared IntegerVersion.
 */
package candle.fw.resources;

import candle.kjr.resource.Bundle;
import candle.kjr.resource.BundleManager;
import candle.kjr.util.ImageLoader;
import candle.kjr.util.IntegerVersion;
import candle.kjr.util.MnemonicString;
import candle.kjr.util.PanelLoader;
import candle.kjr.util.SingletonManager;
import candle.kjr.util.Versioned;

import java.util.ListResourceBundle;

/**
 * Keeps the implicit public no-argument constructor, which ResourceBundle.getBundle needs in order
 * to create the class reflectively. Lookups through an instance match the key exactly, with case
 * and spaces included, so "TRACE OPTIONS_TEXT" matches only with its embedded space, and
 * "Kfwau0002" is distinct from every KFW-prefixed key. For a key absent from the table,
 * handleGetObject returns null. ResourceBundle.getObject then tries any parent bundle and, failing
 * that, throws MissingResourceException rather than returning null.
 */
public class KfwBundle
extends ListResourceBundle
implements KfwIds, Versioned
{
	/**
	 * Public and not final, so any class can reassign it at run time. It is a plain string with no
	 * connection to the IntegerVersion that getVersion and compareVersion report.
	 */
	public static String revisionNumber = "1.10";
	/**
	 * Notice text kept as a constant string. It begins and ends with a newline, so when appended
	 * to other output it sits on lines of its own.
	 */
	public static final String copyright =
	"\n" +
	"Licensed Materials - Property of Acme\n" +
	"5724-C04\n" +
	"Copyright Acme Corp. 2005 All Rights Reserved\n" +
	"US Government Users Restricted Rights - Use, duplication or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\n" +
	"Acme Corp.\n" ;

	/**
	 * Passed as the first argument to the Bundle constructor in getBundle, alongside BUNDLE_NAME.
	 * That call is the only place in this class where either value is read.
	 */
	private static final String BUNDLE_ID 		= "kfw";
	/**
	 * Equals this class's own fully qualified name, but as a literal: moving or renaming the class
	 * leaves this string unchanged, so it would then no longer name this class.
	 */
	private static final String BUNDLE_NAME 	= "candle.fw.resources.KfwBundle";

	/**
	 * Single static version object shared by every instance. getVersion and compareVersion both
	 * delegate to it, so changing the constructor argument here changes every answer this class
	 * gives through Versioned.
	 */
	private static final IntegerVersion version = new IntegerVersion(100);

	/**
	 * Rows are {key, value} pairs with String keys. Values are mostly Strings, but the rows under
	 * MENU STRINGS hold MnemonicString objects, which ResourceBundle.getString rejects with
	 * ClassCastException, so those rows need getObject. Several values follow standard syntaxes:
	 * numbered placeholders as in java.text.MessageFormat, so "KFWj143" with argument 3 gives "3
	 * Hours"; SimpleDateFormat letters in the KFW009x and KFW010 rows; "modifier KEY" keystroke
	 * strings in the KFWx rows; and a DecimalFormat pattern in "GRAPH_FLDPATRN_TEXT" that renders
	 * 12.5 as "+12.5" and -3 as "-3.0".
	 */
	private static final Object[][] contents = {
		{"KFW0046", "Please wait while Acknowledgement data is retrieved."}
		, {"KFW003", "Insert time stamp"}
		, {"KFW0041", "Current Server time: "}
		, {"KFW002", "Acknowledgement"}
		, {"KFW0022", "Acknowledgement - Create"}
		, {"KFW0023", "Acknowledgement - Resurfaced"}
		, {"KFW0024", "Acknowledgement - Expired"}
		, {"KFW0042", "The expiration time for this acknowledgment has passed. A new acknowledgement will be created.\nPress \"Yes\" to create the new Acknowledgement or \"No\" to cancel the request."}
		, {"KFW0043", "This acknowledgment will expire within {0} minute(s).\nPress \"Yes\" to create the new Acknowledgement or \"No\" to change the expiration time or interval."}
		, {"KFW0044", "The acknowledgement expiration time cannot be in the past."}
		, {"KFW0045", "The event has been closed, it can no longer be acknowledged."}
		, {"KFWa0001", "Error"}
		, {"KFWa0002", "Message"}
		, {"KFWa0003", "Click here to sort by Severity "}
		, {"KFWa0004", "Click here to change sort direction "}
		, {"KFWa0011", "Click here to select column function "}
		, {"KFWa0005", "Link Anchor Properties"}
		, {"KFWa0006", "Take Action"}
		, {"KFWa0007", "Edit Action"}
		, {"KFWa0008", "Create New Action"}
		, {"KFWa0009", "<*>"}
		, {"KFWa0010", "Select Target"}
		, {"KFWi0003", "<Create new Action>"}
		, {"KFWi0004", "System Command"}
		, {"KFW005", "Acknowledge..."}
		, {"KFW004", "Remove"}
		, {"KFW0061", "Situations..."}
		, {"KFW0063", "Edit Situation..."}
		, {"KFW0065", "Create New..."}
		, {"KFW0065d", "Create Another..."}
		, {"KFW0065e", "Delete Situation"}
		, {"KFW0065a", "Create new Situation..."}
		, {"KFW0065c", "Create another Situation..."}
		, {"KFW0065b", "Set Situation filter criteria..."}
		, {"KFW0067", "Start Situation"}
		, {"KFW0069", "Stop Situation"}
		, {"KFW00692", "Delete"}
		, {"KFW00693b", "Dissociate"}
		, {"KFW00693d", "Dissociate All"}
		, {"KFW00693f", "Associate"}
		, {"KFW00694", "Close Event"}
		, {"KFW00696", "Close Event"}
		, {"KFW00697", "Event Results..."}
		, {"KFW00698", "Hide Event"}
		, {"KFWc0074", "Remove Event Item"}
		, {"KFW0051", "Never"}
		, {"KFWc0076", "More..."}
		, {"KFWc0698b", "Delete Situation Confirmation"}
		, {"KFWc0698d", "Delete Managed System List Confirmation"}
		, {"KFWc0698c", "Are you sure you want to delete situation {0} ?\n\n"
			+ "* Warning *\n"
			+ "This will affect any situations/policies that use this situation."}
		, {"KFWc0698e", "Are you sure you want to delete Managed System List {0} ?\n\n"
			+ "* Warning *\n"
			+ "This will affect any situations/policies that use this distribution."}
		, {"KFWc0079a", "Take Action..."}
		, {"KFWc0079c", "Edit Action..."}
		, {"KFWc0070", "Link Wizard..."}
		, {"KFWc0078", "Link Anchor..."}
		, {"KFWc0072", "Maximize"}
		, {"KFWc0073", "Restore"}
		, {"KFW0052", "Select All"}
		, {"KFW0053", "Deselect All"}
		, {"KFWc0079j", "Move"}
		, {"KFWc0079k", "Link"}
		, {"KFWc0079l", "Copy"}
		, {"KFWc0079m", "Cancel"}
		, {"KFWz001600", "Hide Navigator"}
		, {"KFWz001601", "Restore Navigator" }
		, {"KFWc0079j", "Move"}
		, {"KFWc0079k", "Link"}
		, {"KFWc0079l", "Copy"}
		, {"KFWc0079m", "Cancel"}
		, {"EXPADV_ADAPTER_TITLE", "Expert Advice"}
		, {"EXPADV_ADAPTER_DESC", "Expert advice on situation event"}
		, {"NROWSRADIO", "Number of rows to return: "}
		, {"ALLROWSRADIO", "Return all rows"}
		, {"DFLTRADIO", "Use default"}
		, {"PULLSIZETEXT", "{0} rows will be returned as a page"}
		, {"PULLSIZETITLE", "View-level Page Size"}
		, {"PULLQUERYSIZETITLE", "Query-level Page Size"}
		, {"LOCK_COL", "Lock this Column"}
		, {"UNLOCK_COL", "Unlock Table Columns"}
		, {"KFWc0081", "Close this Event when either occurs "}
		, {"KFWc0081b", "Create Situation"}
		, {"KFWc0099", "The situation you were editing has changed.  Would you like to save those changes?"}
		, {"KFWc0099a", "Save Situation"}

		//	Advanced Situations Dialog
		, {"KFWc0200", "Advanced Situation Options"}
		, {"KFWc0201", "Display Item"}
		, {"KFWc0208", "Situation Persistence"}

		, {"KFWj148", "N/A"}
		, {"KFWj149", "< none selected >"}

		, {"KFWc0207c", "The Display Item Feature cannot be used with this Situation because\n"}
		, {"KFWc0204", "no Application Attribute Group has been selected for this Situation"}
		, {"KFWc0207", "no condition has been defined for this Situation. Display Item\n"
					+ "selection requires a Situation condition to be defined."}
		, {"KFWc0207b", "it includes attributes from more than one Group: {0}\n"
					+ "and {1}."}

		, {"KFWc0207a",  "you may only use Attributes from Groups that return multiple rows.\n"
					+ "Attribute Group {0} is not a multi-row Group."}

		, {"KFWc0205",  "no attributes are eligible for use as a Display Item\n"
					+ "in group: {0}."}

		, {"KFWc0206", "The situation condition contains a column\n"
					+ "function (MIN, MAX, COUNT, AVG, SUM, etc).\n\n"
					+ "Display Item selection is not allowed when the condition\n"
					+ "contains a column function."}

		, {"KFWc0091", "Query Results Source "}
		, {"KFW0120", "Select the Time Span"}
		, {"KFW0123", "Specify Time Span for Query"}
		, {"KFW0124", "Short Term History"}
		, {"KFW0126", "Select Time Comparison Criteria"}
		, {"KFW0128", "Select a Time for Comparison"}
		, {"KFW0129", "Recording Time"}

		, {"KFWc0100", "Administer Users"}
		, {"KFWc0101", "Users"}
		, {"KFWc0102", "Authorities"}
		, {"KFWc0103", "Authority"}
		, {"KFWc0104", "Permissions"}
		, {"KFWc0104a", "Navigator Views"}
		, {"KFWc0104b", "Applications"}
		, {"KFWc0113", "User information has changed, do you want to save the changes?"}
		, {"KFWc0105", "Create New User"}
		, {"KFWc0106", "Create Another User"}
		, {"KFWc0107", "Remove Selected User(s)"}
		, {"KFWc0122", "Modify User"}
		, {"KFWc0114", "Remove User Confirmation"}
		, {"KFWc0117", "User ID already exists, try another"}
		, {"KFWc0116", "User ID cannot have leading/imbedded blanks."}
		, {"KFWc0124", "The selected User ID cannot be found in the User database."}
		, {"KFWc0125", "The User Save operation failed; the existing record could not be found."}
		, {"KFWc0118", "Please wait while User Information is retrieved from the Server."}
		, {"KFWc0119", "You cannot remove your own User entry."}
		, {"KFWc0120", "You cannot remove the Default User entry."}
		, {"KFWc0108", "User ID"}
		, {"KFWc0109", "Name"}
		, {"KFWc0110", "Description"}
		, {"KFWc0111", "Date Last Modified"}
		, {"KFWc0112", "Last Modified By"}
		, {"KFWc0121", "<Default User>"}

		, {"KFWc1028", "Permission Dependencies"}
		, {"KFWc1028a", "Adding permission: {0}, will also add the following permission(s):"}
		, {"KFWc1028b", "Removing permission: {0}, will also remove the following permission(s):"}

		, {"KFW0047", "Edit Managed System Lists"}
		, {"KFW0049", "The Managed System List Definition has changed, do you want to save the changes?"}
		, {"KFW0050", "Managed System List: {0} is empty, it will be deleted. Select Yes to delete or No to change."}

		, {"KFWs0010b", "Applications"}
		, {"KFWs0010c", "Create New Managed System List"}
		, {"KFWs0010d", "Create Another Managed System List"}
		, {"KFWs0010e", "Delete Managed System List"}
		, {"KFWs0010f", "Managed System List"}
		, {"KFWc0079f", "Managed System List: {0} already exists, please enter another name"}

		//	Agent Configuration Interface
		, {"KFWhc2000",		"Collection status request for <{0}> at <{1}> failed: {2}"}
		, {"KFWhc2001",		"Determining collection status of <{0}> at <{1}>... "}
		, {"KFWhc2002",		"Configuring product <{0}> ..."}
		, {"KFWhc2005",		"Configuration request for <{0}> failed: {1}"}
		, {"KFWhc2006",		"Determining collection configuration of <{0}> ..."}
		, {"KFWhc2007",		"Unconfiguring product <{0}> ..."}
		, {"KFWhc2008",		"Unconfiguration request for <{0}> failed: {1}"}
		, {"KFWhc2009",		"Starting/Stopping History Collection for product <{0}> ..."}
		, {"KFWhc200a",		"Start/Stop of History Collection for <{0}> failed: {1}"}
		, {"KFWhc2003",		"IRA"}
		, {"KFWhc2004",		"CMS"}

		//  User Authentication Dialog
		, {"Kfwau0002", "Connect to {0}"}
		, {"Kfwau0003", "Proxy"}

		//	Query Editor
		, {"KFWc0094", "Delete Query Confirmation"}
		, {"KFWc0095", "Are you sure you want to delete this query?\n"
                + "       Warning: This will affect any\n"
                + "     workspaces that use this query."}
		, {"KFWc0098n", "You are trying to save a query definition that is not valid."}
		, {"KFWc0098q", "Click here to assign a query."}
		, {"KFWc0098r", "You have entered an SQL statement not supported in Tivoli Enterprise Portal.\n"
				+ "Only SELECT statements are supported. "}
		, {"KFWc0098s", "Invalid Query"}
		, {"KFWc0098t", "SORT BY and GROUP BY are not supported together.\n"
				+ "Please select only one of them. "}
		, {"KFWc0098u", "At least one attribute has to be selected."}
		, {"KFWc0098v", "Aggregate functions have to be used together with GROUP BY."}
		, {"KFWc0098w", "Enter value(s) for unresolved variable(s)"}
		, {"KFWc0098z", "The count for First/Last function is invalid.\n"
				+ "Please enter a positive integer (1, 2, 3...)."}
		, {"KFWc0098aa", "Query Editor"}

		, {"KFWc0098va",
		"Note that use of certain advanced query options will make this query ineligible for historical use."}

		//	History Collection Configuration
		, {"KFWhc002",  "History Collection Configuration"}
		, {"KFWhc003", "OFF"}
		, {"KFWhc004", "Hourly"}
		, {"KFWhc005", "Daily"}
		, {"KFWhc006", "Unlimited"}
		, {"KFWhc007", "Unknown"}
		, {"KFWhc008", "Group"}
		, {"KFWhc009", "Interval"}
		, {"KFWhc00a", "Location"}
		, {"KFWhc00b", "Warehouse Interval"}
		, {"KFWhc00c", "Short Term History"}
		, {"KFWhc00d", "File Name"}
		, {"KFWhc010", "CMS"}
		, {"KFWhc011", "Agent"}
		, {"KFWhc012", "day"}
		, {"KFWhc013", "days"}
		, {"KFWhc014", "Done"}
		, {"KFWhc020_TEXT", "History Configuration..."}
		, {"KFWhc020_S_TEXT", "History Configuration... (Ctrl+H)"}
		, {"KFWhc020", "images/kg0218b.gif"}
		, {"KFWhc020_ICON", "images/kg0218b.gif"}
		, {"KFWhc020_ICON_S", "images/kg0218a.gif"}

		//
		//	Workplace menu options
		, {"KFWwfb010_TEXT", "Situation Editor..."}
		, {"KFWwfb010_S_TEXT", "Situation Editor... (Ctrl+E)"}
		, {"KFWwfb010", "images/kg0049.gif"}
		, {"KFWwfb010_ICON", "images/kg0049.gif"}
		, {"KFWwfb010_ICON_S", "images/kg0049a.gif"}

        //
        //  Workflow definitions
        , {"KFWwfdt000",                   "Workflows"}
        , {"KFWwfdt003",                   "Select a link condition"}
        , {"KFWwfdt004",                   "Start/Stop a Policy"}
        , {"KFWwfdt005",                   "Start/Stop a Situation"}
        , {"KFWwfdt006",                   "User Choice Settings"}
        , {"KFWwfdt007",                   "Suspend Policy Execution"}
        , {"KFWwfdt008",                   "Change Policy Distribution"}
        , {"KFWwfdt009",                   "Start/Stop Policy"}
        , {"KFWwfdt00a",                   "Save Policy Changes Confirmation"}
        , {"KFWwfdt00b",                   "Emitter Settings"}
        , {"KFWwfdt00c",                   "Attribute Selection"}
        , {"KFWwfdt00d",                   "Please wait while Workflow Dialog is constructed"}
        , {"KFWwfdt00e",                   "Termination suspended"}
        , {"KFWwfdt00f",                   "Please wait ..."}
        , {"KFWwfdt00g",                   "Save in progress ..."}
        , {"KFWwfdt00h",                   "Policy save error - <"}
        , {"KFWwfdt00i",                   "Policy Deletion Confirmation"}
        , {"KFWwfdt00j",                   "Policy Deletion Failure"}
        , {"KFWwfdt00k",                   "Starting selected policies ..."}
        , {"KFWwfdt00l",                   "Stopping selected policies ..."}
        , {"KFWwfdt00m",                   "Policy Start/Stop Failure"}
        , {"KFWwfdt00n",                   "Refresh in progress ..."}
        , {"KFWwfdt00o",                   "Workflow Definition Error"}
        , {"KFWwfdt00p",                   "Invalid link"}
        , {"KFWwfdt00q",                   "Workflow Version Incompatibility"}
        , {"KFWwfdt00r",                   "Feature not supported"}
        , {"KFWwfdt00s",                   "Web Services Settings"}
        , {"KFWwfdt00t",                   "Please redistribute policy "}

		, {"KFWwf010", "Policy name"}
		, {"KFWwf011", "Distributed"}
		, {"KFWwf012", "Auto start"}
		, {"KFWwf013", "Save results"}
		, {"KFWwf014", "Correlate by"}
		, {"KFWwf015", "Limit restarts"}
		, {"KFWwf016", "Restart"}
		, {"KFWwf017", "Description"}
		, {"KFWwf018", "Modified by"}
		, {"KFWwf019", "Modified date"}
		, {"KFWwf020", "Undo"}
		, {"KFWwf021", "Edit Workflow"}
		, {"KFWwf022", "Version"}

		, {"KFWwf030", "Uncorrelated"}
		, {"KFWwf031", "Managed System"}
		, {"KFWwf032", "Host Address"}
        , {"KFWwf033", "Host Name"}
        , {"KFWwf034", "Business Application Group"}

		, {"KFWwf060", "Yes"}
		, {"KFWwf061", "Yes to all"}
		, {"KFWwf062", "No"}
		, {"KFWwf063", "Save changes to policy: "}
		, {"KFWwf065", "Validate changes to workflow of <"}
		, {"KFWwf066", ">?\n"}
		, {"KFWwf067", "(Only validated changes can be saved.)"}
		, {"KFWwf068", "Validate Workflow Changes Confirmation"}

		, {"KFWwf050", "Workflow components"}

		// Workflow components
		, {"KFWwfsc001", "Universal Message"}
		, {"KFWwfsc002", "System Command"}
		, {"KFWwfsc003", "More options"}
		, {"KFWwfsc004", "Fewer options"}
		, {"KFWwfsc005", "What is the category, severity and text of the Universal Message?" }
		, {"KFWwfsc006", "What is the action to be executed?"}
		, {"KFWwfsc007", "On which target should the action be executed?"}
		, {"KFWwfsc00a", "Over which activity's results should this activity iterate?"}
		, {"KFWwfsc00b", "No substitutions specified from iteration activity "}
		, {"KFWwfsc00c", "Which activity's data provides the target agent of this command?"}
		, {"KFWwfsc008", "Action Definition Error"}
		, {"KFWwfsc009", "Action Settings"}
		, {"KFWwfxt001", "XML Tag Substitution"}
		, {"KFWwfsl001", "Select a Situation"}
		, {"KFWwftdot001", "Wait"}
		, {"KFWwftdot002", "Cancel"}
		, {"KFWwfmsg001", ": retrieving workflow definitions from server"}
		, {"KFWwfmsg002", ": launching Workflow Editor Dialog ..."}
		, {"KFWwfmsg003", ": loading panel definition"}
		, {"KFWwfmsg004", ": building document controller"}
		, {"KFWwfmsg005", ": completing panel construction"}
		, {"KFWwfmsg006", "Initialization failure"}
		, {"KFWwfmsg007", "Background worker thread is still running.\n\n"
			+ "<Wait> for thread to complete and continue with termination or\n"
			+ "<Cancel> termination?"}
		, {"KFWwfmsg008", ": workflow validation in progress"}
		, {"KFWwfmsg009", ": opening workflow for policy <"}
		, {"KFWwfmsg00a", "Opening workflow for policy <"}
		, {"KFWwfmsg00b", "Error: unable to download workflow rules: "}
		, {"KFWwfmsg00c", "Ready"}
		, {"KFWwfmsg00d", "Warning: Error encountered while rendering workflow for policy <"}
		, {"KFWwfmsg00e", "Error: unable to retrieve workflow for policy <"}
		, {"KFWwfmsg00f", "Error: request to render workflow on EDT failed: "}
		, {"KFWwfmsg00g", ": validating modified workflows"}
		, {"KFWwfmsg00h", ": committing changes to server"}
		, {"KFWwfmsg00i", "Saving policy <"}
		, {"KFWwfmsg00j", ": adding new policy"}
		, {"KFWwfmsg00k", ": copying policy <"}
		, {"KFWwfmsg00l", "Delete the selected policy?"}
		, {"KFWwfmsg00m", "Delete the selected policies?"}
		, {"KFWwfmsg00n", ": deleting selected policies"}
		, {"KFWwfmsg00o", "Deleting policy <"}
		, {"KFWwfmsg00p", "Error: problem encountered during deletion of policy <"}
		, {"KFWwfmsg00q", "Starting policy <"}
		, {"KFWwfmsg00r", "Stopping policy <"}
		, {"KFWwfmsg00s", ": sending request to server"}
		, {"KFWwfmsg00t", "Could not obtain distribution of policy <"}
		, {"KFWwfmsg00u", "Error: unable to start policy <"}
		, {"KFWwfmsg00v", "Error: unable to stop policy <"}
		, {"KFWwfmsg00w", "> is a new policy and must be saved before it can be started or stopped"}
		, {"KFWwfmsg00x", "Validating workflow <"}
		, {"KFWwfmsg00y", "Workflow must contain at least one activity\n"}
		, {"KFWwfmsg00z", "requires one or more "}
		, {"KFWwfmsg010", " successor activities.\n"}
		, {"KFWwfmsg011", "<Choice>"}

		, {"KFWwfmsg012", 	"invalid. A correlated policy must start with <Wait for Situation> activities.\n"}

		, {"KFWwfmsg013", "Unknown error occurred: "}
		, {"KFWwfmsg014", "Validation failed for workflow <"}
		, {"KFWwfmsg015", "A link already exists between these 2 activities"}
		, {"KFWwfmsg016", "An activity cannot be connected to a predecessor activity"}
		, {"KFWwfmsg017", "requires resource "}
		, {"KFWwfmsg018", "requires resources "}
		, {"KFWwfmsg01i", " from "}
		, {"KFWwfmsg01j", "XML"}
		, {"KFWwfmsg019", "> cannot run: "}
		, {"KFWwfmsg01a", "multiple choice target of <"}
		, {"KFWwfmsg01b", "conflicting link types for <"}
		, {"KFWwfmsg01c", "\" cf. \""}
		, {"KFWwfmsg01d", "Empty Workflow window cannot be closed\nIf no longer needed, please delete the policy"}
		, {"KFWwfmsg01e", "No workflow has yet been validated for this policy.\n"
											+ "The workflow must be validated before the window can be closed"}
		, {"KFWwfmsg01f", "Cannot edit version <"}
		, {"KFWwfmsg01g", "> workflow with version <"}
		, {"KFWwfmsg01h", "> editor"}
		, {"KFWwfmsg01k", "Unable to determine activity version\n"}
		, {"KFWwfmsg01l", "Activity version exceeds CMS version\n"}
		, {"KFWwfmsg01m", "children"}
		, {"KFWwfmsg01n", "descendents"}
		, {"KFWwfmsg01o", "child"}
		, {"KFWwfmsg01p", "descendent"}
		, {"KFWwfmsg01q", "tag"}
		, {"KFWwfmsg01r", "the root element"}
		, {"KFWwfmsg01s", "root/path"}
		, {"KFWwfmsg01z", "/descendentpath"}
		, {"KFWwfmsg01t", "Element name can contain alphanumerics and underscores"}
		, {"KFWwfmsg01u", "Element name must start with alphabetic or underscore"}
		, {"KFWwfmsg01v", "Single asterisk is valid only as an element placeholder"}
		, {"KFWwfmsg01w", "!!! ERROR !!!"}
		, {"KFWwfmsg01x", "XML tag is valid"}
		, {"KFWwfmsg01y", "DATA"}
		, {"KFWwfmsg020", "The policy's distribution has been cleared because the\n"
									+ "correlation mode has been changed to Business Application;\n"
									+ "such policies can only be distributed to\n"
									+ "Business Application Groups, (Managed System Lists)."
									}
        , {"KFWwfmsg021", "Exit without saving changes?"}
        , {"KFWwfmsg022", "Unsaved Changes"}

		, {"KFWwfmsg023", "Error: Invalid value for column \\{0}\\ \n"}
		, {"KFWwfmsg024", "Error: Unable to save policy <{0}> : class {1} does not implement ObjectToPropertyInterface"}
		, {"KFWwfmsg025", "Error: Unable to save policy <{0}> : {1}"}
		, {"KFWwfmsg026", "Error: Unable to create new instance of {0}: {1}"}

		, {"KFWwfmsg027", "Create New Policy"}
		, {"KFWwfmsg028", "Policy Name Error"}
		, {"KFWwfmsg029", "A policy name must: \n"
										+ "  a) Start with a letter,\n"
										+ "  b) Contain only letters, numbers, and underscores,\n"
										+ "  c) End with a letter or number,\n"
										+ "  d) be less than 32 characters."}
		, {"KFWwfmsg02a", "Duplicate Policy Name"}
		, {"KFWwfmsg02b", "The chosen name already exists."}

		//
		//	Tasks Pane tool tips
		, {"KFWwftt001", "Click to hide version details"}
		, {"KFWwftt002", "Click to display version details"}
		, {"KFWwftt003", "Back-leveled client"}
		, {"KFWwftt004", "Unsupported feature: version <"}
		, {"KFWwftt005", "Select to open workflow. Use Alt+Click to preserve current split-window sizing"}
		, {"KFWwftt006", "Feature not supported by CMS and/or Editor"}

		//
		//	Predicate Labels
		, {"KFWwfl001", "Modify"}
		, {"KFWwfl002", "Start/Stop"}
		, {"KFWwfl003", "Wait until "}
		, {"KFWwfl004", "a situation"}
		, {"KFWwfl005", " is False"}
		, {"KFWwfl006", " is True"}
		, {"KFWwfl007", "Error"}
		, {"KFWwfl008", "Situation is true"}
		, {"KFWwfl009", "Situation is false"}


        //
        // Workflow Editor Administration
        //
        , {"KFWwfb000_TEXT", "Workflow Editor..."}
        , {"KFWwfb000_S_TEXT", "Workflow Editor... (Ctrl+W)"}
        , {"KFWwfb008_TEXT", "Workflow Editor..."}
        , {"KFWwfb008_S_TEXT", "Workflow Editor - Unauthorized user"}
        , {"KFWwfb009_TEXT", "Workflow Editor..."}
        , {"KFWwfb009_S_TEXT", "Workflow Editor - Acme Tivoli Monitoring Policy Management not enabled; see Help:Administration:Notes"}

        , {"KFWwfb000",         "images/kg0845b.gif"}
        , {"KFWwfb000_ICON",    "images/kg0845b.gif"}
        , {"KFWwfb008_ICON",    "images/kg0845b.gif"}
        , {"KFWwfb009_ICON",    "images/kg0845b.gif"}

        , {"KFWwfb000_ICON_S",         "images/workflow/workflow.gif"}

        , {"KFWwfb000_ICONKFWwfis001",		"images/workflow/kg0845.gif"}
        , {"KFWwfb000_ICONKFWwfis002",		"images/kg0485.gif"}
        , {"KFWwfb000_ICONKFWwfis003",		"images/kg0354.gif"}

        , {"KFWwfb004_TEXT", "Start Policy"}
        , {"KFWwfb004_S_TEXT", "Start Policy"}
        , {"KFWwfb004", "images/kg0381.gif"}
        , {"KFWwfb004_ICON", "images/kg0381.gif"}
        , {"KFWwfb004_ICON_S", "images/kg0381.gif"}
        , {"KFWwfb005_TEXT", "Stop Policy"}
        , {"KFWwfb005_S_TEXT", "Stop Policy"}
        , {"KFWwfb005", "images/kg0383.gif"}
        , {"KFWwfb005_ICON", "images/kg0383.gif"}
        , {"KFWwfb005_ICON_S", "images/kg0383.gif"}

		, {"KFWwfb001_TEXT", "New Policy"}
		, {"KFWwfb001_S_TEXT", "New Policy"}
        , {"KFWwfb001", "images/kg0331b.gif"}
        , {"KFWwfb001_ICON", "images/kg0331b.gif"}
        , {"KFWwfb001_ICON_S", "images/kg0331b.gif"}
		, {"KFWwfb002_TEXT", "Copy Policy"}
		, {"KFWwfb002_S_TEXT", "Copy Policy"}
        , {"KFWwfb002", "images/copy.gif"}
        , {"KFWwfb002_ICON", "images/copy.gif"}
        , {"KFWwfb002_ICON_S", "images/copy.gif"}
		, {"KFWwfb003_TEXT", "Delete Policy"}
		, {"KFWwfb003_S_TEXT", "Delete Policy"}
        , {"KFWwfb003", "images/delete.gif"}
        , {"KFWwfb003_ICON", "images/delete.gif"}
        , {"KFWwfb003_ICON_S", "images/delete.gif"}
        , {"KFWwfb006_TEXT", "Refresh List"}
        , {"KFWwfb006_S_TEXT", "Refresh List"}
        , {"KFWwfb006", "images/kg0351.gif"}
        , {"KFWwfb006_ICON", "images/kg0351.gif"}
        , {"KFWwfb006_ICON_S", "images/kg0351.gif"}

        , {"KFWwfb007_TEXT", "Validate workflow"}
        , {"KFWwfb007_S_TEXT", "Validate"}
        , {"KFWwfb007_ICON", "resources/images/kg0367.gif"}

		// User Maintenance menu
		, {"KFWaa010_TEXT", "Administer Users..."}
		, {"KFWaa010_S_TEXT", "Administer Users... (Ctrl+U)"}
		, {"KFWaa010", "images/kg0553a.gif"}
		, {"KFWaa010_ICON", "images/kg0553a.gif"}
		, {"KFWaa010_ICON_S", "images/kg0553.gif"}

        , {"KFWwfb011_TEXT", "Managed System Lists..."}
        , {"KFWwfb011_S_TEXT", "Managed System Lists... (Ctrl+M)"}

		, {"KFW_DELMGSYS_TEXT", "Remove managed system"}
		, {"KFW_DELMGSYS_IMAGE", "images/kg0008a.gif"}
		, {"PLEASE_WAIT_TEXT", "Please wait ..."}
		, {"REMOVING_MS_TEXT", "... removing Managed System(s)"}
		, {"REMOVING_MS_FAILED", "Delete attempt failed"}
		, {"DELETE_REMOVING", "Removing "}
		, {"DELETE_WILL_REMOVE", " will also remove"}
		, {"DELETE_CONTINUE_TITLE", "Ok to continue?"}

		, {"KFWwfb011",			"images/kg0360.gif"}
		, {"KFWwfb011_ICON",		"images/kg0360.gif"}
		, {"KFWwfb011_ICON_S",		"images/kg0360.gif"}

        // Query Editor

        , {"KFWaa030_TEXT", "Query Editor..."}
        , {"KFWaa030_S_TEXT", "Query Editor... (Ctrl+Q)"}
        , {"KFWaa030", "images/kg0204c.gif"}
        , {"KFWaa030_ICON", "images/kg0204c.gif"}
        , {"KFWaa030_ICON_S", "images/kg0204c.gif"}



        // Workspace Manager Labels

        , {"KFWy0002", "Save Workspace As"}
        , {"KFWy0003", "Saving Workspace..."}
        , {"KFWy0004", "Save Workspace"}
        , {"KFWy0005", "This workspace has been marked as read-only and cannot be modified.\n"
                                    + "Do you want to create and save a new workspace with your changes?"}
        , {"KFWy0006", "Delete Workspace Confirmation"}
        , {"KFWy0007", "Are you sure you want to delete the current workspace?"}
        , {"KFWy0008", "Restore Workspace Confirmation"}
        , {"KFWy0009", "Are you sure you want to delete the current workspace and restore the original?"}
        , {"KFWy0009a", "Do you want to save the changes you made to {0}?"}
        , {"KFWy0009b", "Save workspace"}
        , {"KFWy0100", "Workplace Initialization Failure"}

        , {"KFW009", "EE, MM/dd/yyyy hh:mm a"}
        , {"KFW0091", "MM/dd/yyyy hh:mm a"}
        , {"KFW0092", "MM/dd/yy HH:mm:ss"}
        , {"KFW0093", "MM/dd/yy HH:mm:ss.SSS"}
        , {"KFW010", "MM/dd HH:mm - "}

		// Universal Message static text strings
		, {"KFWf001", "<Unnamed>"}
		, {"KFWf0011", "Id"}
		, {"KFWf002", "Type"}
		, {"KFWf003", "Name"}
		, {"KFWf004", "Image"}
		, {"KFWf005", "Attributes"}
		, {"KFWf006", "Node"}
		, {"KFWf007", "Through Node"}
		, {"KFWf008", "Network Address"}
		, {"KFWf009", "Symbols"}
		, {"KFWf010", "Properties"}
		, {"KFWf037", "Symbols"}
		, {"KFWf038", "Source Context"}
		, {"KFWf039", "Value"}
		, {"KFWf040", "Business"}
		, {"KFWf041", "Physical"}
		, {"KFWf042", "Logged-on User Id (Encrypted)"}
		, {"KFWf045", "Database"}
		, {"KFWf046", "Header"}
		, {"KFWf047", "Footer"}

		// Universal Message runtime text strings
		, {"KFWg001", "Allowable Terms"}
		, {"KFWg002", "Root"}
		, {"KFWg003", "System"}
		, {"KFWg004", "Node"}
		, {"KFWg005", "Agent"}
		, {"KFWg005a", "Sub Agent"}

		, {"KFWg005b", "Affinity Group"}
		, {"KFWg006", "Report"}
		, {"KFWg007", "Event"}
		, {"KFWg008", "Properties"}

		, {"KFWg009", "Link"}
		, {"KFWg010", "Target Workspace"}
		, {"KFWg011", "Selected Row"}
		, {"KFWg012", "Operators"}
		, {"KFWg013", "Functions"}
		, {"KFWg014", "Values"}

        , {"KFWg015", "Table Adapter"}

        , {"KFWg016", "Workspace"}
        , {"KFWg017", "Source Context"}
        , {"KFWg018", "Query - {0}"}
        , {"KFWg019", "Global Symbols"}
        , {"KFWg020", "Selected Point"}
        , {"KFWg021", "Tree - {0}"}

        , {"KFWg015", "Table - {0}"}

        , {"KFWg024", "Pie Chart - {0}"}
        , {"KFWg023", "Bar Chart - {0}"}
        , {"KFWg025", "Plot Chart - {0}"}
        , {"KFWg026", "Circular Gauge - {0}"}
        , {"KFWg027", "Linear Gauge - {0}"}
        , {"KFWg028", "Notepad - {0}"}
        , { "KFWg029", "Event Log - {0}"}
		, { "KFWg029a", "Event Console - {0}"}
        , {"KFWg022", "Graphic View - {0}"}
        , {"KFWg030", "Take Action"}
        , {"KFWg031", "Terminal"}
        , {"KFWg032", "Browser"}

		, { "KFWf012", "Add or Concatenate"}
		, { "KFWf013", "Subtract"}
		, { "KFWf011", "Conditional (ternary)"}
		, { "KFWf014", "Multiply"}
		, { "KFWf015", "Divide"}
		, { "KFWf016", "Parentheses"}
		, { "KFWf017", "Comma"}
		, { "KFWf018", "Modulo"}
		, { "KFWf019", "Raise to Power"}
		, { "KFWf020", "Right Shift"}
		, { "KFWf021", "Left Shift"}
		, { "KFWf022", "Exclusive Or"}
		, { "KFWf023", "Bitwise Or"}
		, { "KFWf024", "Bitwise And"}
		, { "KFWf025", "Not"}
		, { "KFWf026", "In"}
		, { "KFWf027", "Logical And"}
		, { "KFWf028", "Logical Or"}
		, { "KFWf029", "Less Than"}
		, { "KFWf030", "Greater Than"}
		, { "KFWf031", "Equal"}
		, { "KFWf032", "Greater Than or Equal"}
		, { "KFWf033", "Less Than or Equal"}
		, { "KFWf034", "Not Equal"}
		, { "KFWf035", "Assign Value"}
		, { "KFWf036", "Statement Separator"}

		//	Fonts
		, {"FONT_BOLD", "Bold"}
		, {"FONT_PLAIN", "Plain"}
		, {"FONT_ITALIC", "Italic"}
		, {"FONT_BOLDITALIC", "Bold & Italic"}
		, {"font0001", "Dialog"}
		, {"font0002", "SansSerif"}
		, {"font0003", "Arial"}
		, {"font0004", "Courier"}
		, {"font0005", "SansSerif"}
		, {"font0006", "Monospaced"}
		, {"font0007", "SansSerif"}
		, {"font0008", "Helvetica"}
		, {"font0009", "Helvetica"}
		, {"font000a", "SansSerif"}

		//	Situation Editor Sentence labels
		, {"KFWc0082", "IF"}
		, {"KFWc0085", "UNTIL"}
		, {"KFWc0086", "ACTION"}
		, {"KFWc0087", "Situation"}
		, {"KFWc0087a", "Situations"}
		, {"KFWc0088", "Timeout"}
		, {"KFWc0084", "OR"}
		, {"KFWc0083", "AND"}
		, {"KFWc0088a", "SORT BY"}
		, {"KFWc0088b", "GROUP BY"}
		, {"KFWc0088c", "ROWS"}

		//	Exit confirmation
		, {"KFWp0001", "Exit Confirmation"}
		, {"KFWp0002", "Are you sure you want to exit Tivoli Enterprise Portal?"}

		//	Query Selector
		, {"KFWc0093", "Create Query"}
		, {"KFWc0096", "Enter New Category"}
		, {"KFWc0097", "Enter Query Name"}

		, {"KFWc0098a", "Create New Query"}
		, {"KFWc0098b", "Create Another Query"}
		, {"KFWc0098c", "Delete Query"}
		, {"KFWc0098d", "Custom SQL"}
		, {"KFWc0098e", "Custom_SQL"}
		, {"KFWc0098f", "Add Constraint"}
		, {"KFWc0098g", "Edit Constraint"}
		, {"KFWc0098h", "Sort By"}
		, {"KFWc0098i", "Group By"}
		, {"KFWc0098j", "Other"}
		, {"KFWc0098k", "Advanced Options"}
		, {"KFWc0098l", "Data Source"}
		, {"KFWc0098m", "CMS"}
		, {"KFWc0098o", "Ascending"}
		, {"KFWc0098p", "Descending"}
		, {"KFWc0098x", "First / Last "}

		//	Event Console
		, {"KFWc0130", "Action Selection"}
		, {"KFWc0131", "Universal Message"}
		, {"KFWc0132", "System Command"}
		, {"KFWc0133", "Category:"}
		, {"KFWc0134", "Message:"}
		, {"KFWc0135", "Severity:"}

	    , {"KFWp00003", "Action Status"}

	    , { "KFWp0004",							"Tivoli Enterprise Portal Server Status Alert"}
		, { "KFWp0005",							"Server Available."}
		, { "KFWp0006",							"The TEP Client has lost contact with the CNP Server."}

		, { "ERROR_ID_LOST_CMS",				"The TEP Server has lost contact with the Beacon Management Server, \n"
													+ "and is attempting to reconnect."}
		, { "ERROR_ID_STARTUP",					"The TEP Server is still being initialized and \n"
													+ "is not ready for communications."}
		, { "ERROR_ID_LOST_CMS_SHORT",			"The TEP Server has lost contact with the CMS."}
		, { "ERROR_ID_STARTUP_SHORT",			"TEP Server not ready."}
		, { "LOGON1005",	"Authorization failed - Invalid Id"}
		, { "LOGON1006",	"Authorization failed - Invalid Password"}
		, { "LOGON1010",	"Authorization failed - Password Expired"}
		, { "LOGON1011",	"Authorization failed - Password Revoked"}
		, { "LOGON1021",	"Authorization failed - Invalid Credentials"}

		, { "LOGON1005_SHORT",	"Invalid Id"}
		, { "LOGON1006_SHORT",	"Invalid Password"}
		, { "LOGON1010_SHORT",	"Password Expired"}
		, { "LOGON1011_SHORT",	"Password Revoked"}
		, { "LOGON1021_SHORT",	"Invalid Credentials"}

		, { "KFWp0007", "If client is non-responsive, request retry may be in progress."}
		, { "KFWp0008", "TEP Server is offline"}
		, { "KFWp0008a", "TEP Server is waiting for CMS. Refresh Now to update status"}
		, { "KFWp0009", "Reconnect Authorization Failed."}
		, { "KFWp0009a", "\nThe user credentials originally used to logon to Tivoli Enterprise Portal are no longer valid.\n"}
		, { "KFWp0009b", "\nYour Tivoli Enterprise Portal Permissions have changed, you must restart the Tivoli Enterprise Portal Client.\n"}

		, { "KFWp0009", "Reconnect Authorization Failed."}
		, { "KFWp0009a", "\nThe user credentials originally used to logon to Tivoli Enterprise Portal are no longer valid.\n"}


		, {"KFWn0016", "Additional Topology Information not available at this time.\n"
			+ "The network configuration may be changing at this time. Please try again later"}
		, {"KFWn0019", "View not available at this time"}

		, { "KFWp0010", "Select workspace link button to view event results."}
		, { "KFWp0011", "Select workspace link button to view event results for:   {0}"}

		// Browser
		, { "KFWq0003", "Next Page"}
		, { "KFWq0001", "Close"}
		, { "KFWq0002", "Print"}
		, { "KFWq0006", "Page Not Found"}
		, { "KFWq0007", "Unknown Host: "}
		, { "KFWq0008", "Url Not Found: "}
		, { "KFWq0009", "Hub Time: "}
		, { "KFWq0010", "Current Hub Time "}
		, { "KFWq0004", "Text or Advice Location"}
		, { "KFWq0005", "Preview..."}
		, { "KFWq0011", "Page [{0},{1}] of [{2},{3}]"}

		,{"KFWz0002" , "License Failure"}
		,{"KFWz0003" , "License Warning"}
		,{"KFWz0004" , "XE"}
		,{"KFWz0005" , "DE"}

		//	MENU STRINGS
		, {"KFWr0001", new MnemonicString("^File")}
		, {"KFWr0002", new MnemonicString("Open ^New Window")}
		, {"KFWr0003", new MnemonicString("^Save Workspace")}
		, {"KFWr0004", new MnemonicString("Save Workspace ^As")}
		, {"KFWr0005", new MnemonicString("^Delete Workspace")}
		, {"KFWr0006", new MnemonicString("Print Previe^w")}
		, {"KFWr0007", new MnemonicString("^Print Workspace")}
		, {"KFWr0008", new MnemonicString("^Trace Options")}
		, {"KFWr0009", new MnemonicString("^Close")}
		, {"KFWr0010", new MnemonicString("E^xit")}

		, {"KFWs0001", new MnemonicString("^Edit")}
		, {"KFWs0004", new MnemonicString("^Workspace Author Mode")}
		, {"KFWs0002", new MnemonicString("P^roperties")}
		, {"KFWs0003", new MnemonicString("^Preferences")}
		, {"KFWs0005", new MnemonicString("^History Configuration")}
		, {"KFWs0008", new MnemonicString("^Workflow Editor")}
		, {"KFWs0006", new MnemonicString("Administer ^Users")}
		, {"KFWs0007", new MnemonicString("^Queries")}
		, {"KFWs0009", new MnemonicString("^Edit Situations")}
		, {"KFWs0010", new MnemonicString("Edit ^Managed System Lists")}

		, {"KFWt0001", new MnemonicString("^View")}
		, {"KFWt0002", new MnemonicString("^Workspace")}
		, {"KFWt0012", new MnemonicString("Show ^Navigator")}

		, {"KFWt0003", new MnemonicString("^Toolbar")}
		, {"KFWt0004", new MnemonicString("Sp^lit Pane Toolbar")}
		, {"KFWt0005", new MnemonicString("^Status Bar")}
		, {"KFWt0006", new MnemonicString("^Refresh Now")}
		, {"KFWt0007", new MnemonicString("Refresh Ever^y")}
		, {"KFWt0008", new MnemonicString("^Pause Refresh")}
		, {"KFWt0009", new MnemonicString("Reloa^d Workspace")}
		, {"KFWt0010", new MnemonicString("St^op")}
		, {"KFWt0011", new MnemonicString("T^urn Sound ")}

		, {"KFWu0001", new MnemonicString("^Help")}
		, {"KFWu0002", new MnemonicString("^Contents")}
		, {"KFWu0003", new MnemonicString("Inde^x")}
		, {"KFWu0004", new MnemonicString("Product ^Tour")}
		, {"KFWu0005", new MnemonicString("For CMW ^Users")}
		, {"KFWu0006", new MnemonicString("Tivoli on the ^Web")}
		, {"KFWu0007", new MnemonicString("^About Tivoli Enterprise Portal")}
		, {"KFWu0008", new MnemonicString("Product ^Information")}
		, {"KFWu0009", new MnemonicString("Frequently Asked ^Questions")}
		, {"KFWu0010", new MnemonicString("Customer ^Support")}
		, {"KFWu0011", new MnemonicString("Tivoli Home ^Page")}
		, {"KFWu0012", new MnemonicString("e^Learning Exchange")}

		, {"KFWv0001", new MnemonicString("^Apply")}
		, {"KFWv0002", new MnemonicString("^Test")}
		, {"KFWv0003", new MnemonicString("^Close")}
		, {"KFWv0004", new MnemonicString("^Help")}
		, {"KFWv0005", new MnemonicString("^Remove")}
		, {"KFWv0006", new MnemonicString("^Delete")}


		//	MENU ACCELERATORS
		, {"KFWx0001", "control N"}
		, {"KFWx0002", "control S"}
		, {"KFWx0003", "F12"}
		, {"KFWx0004", "control P"}
		, {"KFWx0005", "F3"}
		, {"KFWx0006", "F5"}
		, {"KFWx0011", "F7"}
		, {"KFWx0007", "control R"}
		, {"KFWx0012", "control H"}
		, {"KFWx0014", "control W"}
		, {"KFWs0006a", "control U"}
		, {"KFWx0013", "control Q"}
		, {"KFWs0009a", "control E"}
		, {"KFWs0010a", "control M"}

		, {"KFWx0008", "shift ESCAPE"}
		, {"KFWx0009", "shift F1"}
		, {"KFWx0010", "F1"}


		, {"KFW011", "Tivoli Enterprise Portal"}

		, {"KFW0130", "Page: "}
		, {"KFW0131", "Line: "}

		, {"KFWj132", "Day"}
		, {"KFWj133", "Days"}
		, {"KFWj134", "Hour"}
		, {"KFWj135", "Hours"}
		, {"KFWj136", "Minute"}
		, {"KFWj137", "Minutes"}
		, {"KFWj138", "Second"}
		, {"KFWj139", "Seconds"}

		, { "KFWj140", "{0,number} Day"}
		, { "KFWj141", "{0,number} Days"}
		, { "KFWj141A", "{0,number}"}
		, { "KFWj141B", "{0,number}:{1,number}"}
		, { "KFWj141C", "{0,number}:{1,number}:{2,number}"}

		, {"KFWj142", "{0} Hour"}
		, {"KFWj143", "{0} Hours"}
		, {"KFWj144", "{0} Minute"}
		, {"KFWj145", "{0} Minutes"}
		, {"KFWj146", "{0} Second"}
		, {"KFWj147", "{0} Seconds"}

		, {"KFWk001", "BoolEXPRESSION ? ExprTRUE : ExprFALSE"}
		, {"KFWk002", " + "}
		, {"KFWk003", " - "}
		, {"KFWk004", " * "}
		, {"KFWk005", " / "}
		, {"KFWk006", " () "}
		, {"KFWk007", ", "}
		, {"KFWk008", " % "}
		, {"KFWk009", " ** "}
		, {"KFWk010", " >> "}
		, {"KFWk011", " << "}
		, {"KFWk012", " ^ "}
		, {"KFWk013", " | "}
		, {"KFWk014", " & "}
		, {"KFWk015", " NOT "}
		, {"KFWk016", " IN()"}
		, {"KFWk017", " && "}
		, {"KFWk018", " || "}
		, {"KFWk019", " < "}
		, {"KFWk020", " > "}
		, {"KFWk021", " == "}
		, {"KFWk022", " >= "}
		, {"KFWk023", " <= "}
		, {"KFWk024", " != "}
		, {"KFWk025", " = "}
		, {"KFWk026", ";\n"}


		, {"KFWl001", "BETWEEN(NumTEST, NumLOWER, NumUPPER, BoolEXCLUSIVE)"}
		, {"KFWl002", "Q(StrENCLOSE, [StrOPENSEQ, [StrCLOSESEQ]])"}
		, {"KFWl003", "SCAN(StrHAYSTACK, StrNEEDLE, [StrATTRIBUTE])"}
		, {"KFWl003a", "EXPSCAN(StrHAYSTACK, StrNEEDLE, [StrATTRIBUTE])"}
		, {"KFWl004", "STR(StrVALUE, NumSTART, [NumLENGTH, [StrATTRIBUTE]])"}

		, {"KFWl043", "MKTIME(TimeVALUE, ['+' | '-'], 'NumDELTA[D|H|M|S]' )"}
		, {"KFWl046", "DATE(TimeVALUE, ['==' | '!=' | '<' | '<=' | '>' | '>=', StrTIME)"}

		, {"KFWl006", "INDEX(StrHAYSTACK, StrNEEDLE, [StrATTRIBUTE])"}
		, {"KFWl005_TEXT", "INDEX"}
		, {"KFWl005_S_TEXT", "Index Of"}
		, {"KFWl005_L_TEXT", "Find start of one string in another"}
		, {"KFWl005","images/kg0103.gif"}
		, {"KFWl005_ICON","images/kg0103.gif"}
		, {"KFWl005_ICON_S","images/kg0103.gif"}
		, {"KFWl005_ICON_L","images/kg0102.gif"}
		, {"KFWl008", "LASTINDEX(StrHAYSTACK, StrNEEDLE, [StrATTRIBUTE])"}
		, {"KFWl007_TEXT", "LASTINDEX"}
		, {"KFWl007_S_TEXT", "Last Index Of"}
		, {"KFWl007_L_TEXT", "Find start of last instance of one string in another"}
		, {"KFWl007","images/kg0103.gif"}
		, {"KFWl007_ICON","images/kg0103.gif"}
		, {"KFWl007_ICON_S","images/kg0103.gif"}
		, {"KFWl007_ICON_L","images/kg0102.gif"}

		, {"KFWl010", "LEN(StrVALUE, [StrATTRIBUTE])"}
		, {"KFWl009_TEXT", "LEN"}
		, {"KFWl009_S_TEXT", "Length"}
		, {"KFWl009_L_TEXT", "Return the length of a string"}
		, {"KFWl009","images/kg0101.gif"}
		, {"KFWl009_ICON","images/kg0101.gif"}
		, {"KFWl009_ICON_S","images/kg0101.gif"}
		, {"KFWl009_ICON_L","images/kg0100.gif"}

		, {"KFWl012", "FORMAT(StrFORMAT, [StrVALUE1, ..., StrVALUEn])"}
		, {"KFWl011_TEXT", "FORMAT"}
		, {"KFWl011_S_TEXT", "Format Values"}
		, {"KFWl011_L_TEXT", "Build a composite string according to a pattern"}
		, {"KFWl011","images/kg0101.gif"}
		, {"KFWl011_ICON","images/kg0101.gif"}
		, {"KFWl011_ICON_S","images/kg0101.gif"}
		, {"KFWl011_ICON_L","images/kg0100.gif"}

		, {"KFWl014", "RESSTR(StrRESID)"}
		, {"KFWl013_TEXT", "RESSTR"}
		, {"KFWl013_S_TEXT", "Get Resource String"}
		, {"KFWl013_L_TEXT", "Get a string from a resource bundle"}
		, {"KFWl013","images/kg0101.gif"}
		, {"KFWl013_ICON","images/kg0101.gif"}
		, {"KFWl013_ICON_S","images/kg0101.gif"}
		, {"KFWl013_ICON_L","images/kg0100.gif"}

		, {"KFWl016", "TOKEN(StrTOKENS, StrDELIMS, NumTOKEN, [StrATTRIBUTE])"}
		, {"KFWl015_TEXT", "TOKEN"}
		, {"KFWl015_S_TEXT", "Extract Token"}
		, {"KFWl015_L_TEXT", "Extract a token from a delimited string"}
		, {"KFWl015","images/kg0101.gif"}
		, {"KFWl015_ICON","images/kg0101.gif"}
		, {"KFWl015_ICON_S","images/kg0101.gif"}
		, {"KFWl015_ICON_L","images/kg0100.gif"}

		, {"KFWl018", "TOSTR(ObjVALUE, [NumRADIX | StrATTRIBUTE])"}
		, {"KFWl017_TEXT", "TOSTR"}
		, {"KFWl017_S_TEXT", "To String"}
		, {"KFWl017_L_TEXT", "Convert value to string"}
		, {"KFWl017","images/kg0101.gif"}
		, {"KFWl017_ICON","images/kg0101.gif"}
		, {"KFWl017_ICON_S","images/kg0101.gif"}
		, {"KFWl017_ICON_L","images/kg0100.gif"}

		, {"KFWl020", "TOBOOL(ObjVALUE)"}
		, {"KFWl019_TEXT", "TOBOOL"}
		, {"KFWl019_S_TEXT", "To Boolean"}
		, {"KFWl019_L_TEXT", "Convert value to boolean"}
		, {"KFWl019","images/kg0101.gif"}
		, {"KFWl019_ICON","images/kg0101.gif"}
		, {"KFWl019_ICON_S","images/kg0101.gif"}
		, {"KFWl019_ICON_L","images/kg0100.gif"}

		, {"KFWl022", "TOINT(ObjVALUE, [NumRADIX])"}
		, {"KFWl021_TEXT", "TOINT"}
		, {"KFWl021_S_TEXT", "To Integer"}
		, {"KFWl021_L_TEXT", "Convert value to integer"}
		, {"KFWl021","images/kg0101.gif"}
		, {"KFWl021_ICON","images/kg0101.gif"}
		, {"KFWl021_ICON_S","images/kg0101.gif"}
		, {"KFWl021_ICON_L","images/kg0100.gif"}

		, {"KFWl024", "TOFLOAT(ObjVALUE)"}
		, {"KFWl023_TEXT", "TOFLOAT"}
		, {"KFWl023_S_TEXT", "To Float"}
		, {"KFWl023_L_TEXT", "Convert value to float"}
		, {"KFWl023","images/kg0101.gif"}
		, {"KFWl023_ICON","images/kg0101.gif"}
		, {"KFWl023_ICON_S","images/kg0101.gif"}
		, {"KFWl023_ICON_L","images/kg0100.gif"}

		, {"KFWl026", "TOUPPER(StrVALUE, [StrATTRIBUTE])"}
		, {"KFWl025_TEXT", "TOUPPER"}
		, {"KFWl025_S_TEXT", "To Uppercase"}
		, {"KFWl025_L_TEXT", "Convert string characters to uppercase"}
		, {"KFWl025","images/kg0101.gif"}
		, {"KFWl025_ICON","images/kg0101.gif"}
		, {"KFWl025_ICON_S","images/kg0101.gif"}
		, {"KFWl025_ICON_L","images/kg0100.gif"}

		, {"KFWl028", "TOLOWER(StrVALUE, [StrATTRIBUTE])"}
		, {"KFWl027_TEXT", "TOLOWER"}
		, {"KFWl027_S_TEXT", "To Lowercase"}
		, {"KFWl027_L_TEXT", "Convert string characters to lowercase"}
		, {"KFWl027","images/kg0101.gif"}
		, {"KFWl027_ICON","images/kg0101.gif"}
		, {"KFWl027_ICON_S","images/kg0101.gif"}
		, {"KFWl027_ICON_L","images/kg0100.gif"}

		, {"KFWl030", "TRIM(StrVALUE, [StrATTRIBUTE])"}
		, {"KFWl029_TEXT", "TRIM"}
		, {"KFWl029_S_TEXT", "Trim"}
		, {"KFWl029_L_TEXT", "Remove leading and trailing whitespace characters"}
		, {"KFWl029","images/kg0101.gif"}
		, {"KFWl029_ICON","images/kg0101.gif"}
		, {"KFWl029_ICON_S","images/kg0101.gif"}
		, {"KFWl029_ICON_L","images/kg0100.gif"}

		, {"KFWl032", "STARTS(StrVALUE, StrPREFIX, [StrATTRIBUTE])"}
		, {"KFWl031_TEXT", "STARTS"}
		, {"KFWl031_S_TEXT", "Starts With"}
		, {"KFWl031_L_TEXT", "Return true if value starts with prefix"}
		, {"KFWl031","images/kg0101.gif"}
		, {"KFWl031_ICON","images/kg0101.gif"}
		, {"KFWl031_ICON_S","images/kg0101.gif"}
		, {"KFWl031_ICON_L","images/kg0100.gif"}

		, {"KFWl034", "ENDS(StrVALUE, StrSUFFIX, [StrATTRIBUTE])"}
		, {"KFWl033_TEXT", "ENDS"}
		, {"KFWl033_S_TEXT", "Ends With"}
		, {"KFWl033_L_TEXT", "Return true if value ends with suffix"}
		, {"KFWl033","images/kg0101.gif"}
		, {"KFWl033_ICON","images/kg0101.gif"}
		, {"KFWl033_ICON_S","images/kg0101.gif"}
		, {"KFWl033_ICON_L","images/kg0100.gif"}

		, {"KFWl036", "INPUT(ObjMESSAGE, [StrTITLE, [AryCHOICES | ObjCHOICE1, ..., ObjCHOICEn]])"}
		, {"KFWl035_TEXT", "INPUT"}
		, {"KFWl035_S_TEXT", "Input Value"}
		, {"KFWl035_L_TEXT", "Prompt for and return value input by user"}
		, {"KFWl035","images/kg0101.gif"}
		, {"KFWl035_ICON","images/kg0101.gif"}
		, {"KFWl035_ICON_S","images/kg0101.gif"}
		, {"KFWl035_ICON_L","images/kg0100.gif"}

		, {"KFWl038", "NEW(StrCLASS, [AryPARMS | StrPARM1CLASS, ObjPARM1VALUE, ..., StrPARMnCLASS, ObjPARMnVALUE])"}
		, {"KFWl037_TEXT", "NEW"}
		, {"KFWl037_S_TEXT", "Construct Java Object"}
		, {"KFWl037_L_TEXT", "Construct an instance of a Java class"}
		, {"KFWl037","images/kg0101.gif"}
		, {"KFWl037_ICON","images/kg0101.gif"}
		, {"KFWl037_ICON_S","images/kg0101.gif"}
		, {"KFWl037_ICON_L","images/kg0100.gif"}

		, {"KFWl040", "CALL(StrCLASS, StrMETHOD, [ObjINSTANCE, [AryPARMS | StrPARM1CLASS, ObjPARM1VALUE, ..., StrPARMnCLASS, ObjPARMnVALUE]])"}
		, {"KFWl039_TEXT", "CALL"}
		, {"KFWl039_S_TEXT", "Call Java Function"}
		, {"KFWl039_L_TEXT", "Call a function written in Java"}
		, {"KFWl039","images/kg0101.gif"}
		, {"KFWl039_ICON","images/kg0101.gif"}
		, {"KFWl039_ICON_S","images/kg0101.gif"}
		, {"KFWl039_ICON_L","images/kg0100.gif"}

		, {"KFWl042", "GET(StrMEMBER, [ObjINSTANCE])"}
		, {"KFWl041_TEXT", "GET"}
		, {"KFWl041_S_TEXT", "Get Java Value"}
		, {"KFWl041_L_TEXT", "Get the value of a Java object data member"}
		, {"KFWl041","images/kg0101.gif"}
		, {"KFWl041_ICON","images/kg0101.gif"}
		, {"KFWl041_ICON_S","images/kg0101.gif"}
		, {"KFWl041_ICON_L","images/kg0100.gif"}

    	, {"KFWl045", "GETPROP(ObjType, StrPROPERTYID)"}
		, {"KFWl044_TEXT", "GETPROP"}
		, {"KFWl044_S_TEXT", "Get Typed object property"}
		, {"KFWl044_L_TEXT", "Get the value of a Typed object property"}
		, {"KFWl044","images/kg0101.gif"}
		, {"KFWl044_ICON","images/kg0101.gif"}
		, {"KFWl044_ICON_S","images/kg0101.gif"}
		, {"KFWl044_ICON_L","images/kg0100.gif"}

		//	Workspace title bar label
		, {"KFW014" , "Workspace"}
		, {"KFW014_TEXT", "Workspace"}
		, {"KFW0140", " Navigator update pending"}
		, {"KFW0141", " Navigator updates pending"}
		, {"KFW0142", " Apply pending updates"}
		, {"KFWm014", "Rebuilding View..."}

		, {"KFWn0001", "The link target could not be found; the link definition may be incorrect or the target may be transient"}
		, {"KFWn0002", "Please select a leaf node from the tree"}
		, {"KFWn0009", "Default link is disabled for the selected object; please verify link and link anchor definitions"}
		, {"KFWn0010", "Default link could not be found; please verify link and link anchor definitions"}
		, {"KFWn0011", "Link to {0}"}
		, {"KFWn0012", "Choose link"}
		, {"KFWn0013", "Default link not enabled here"}

		, {"KFWn0003", "50"}
		, {"KFWn0004", "100"}
		, {"KFWn0005", "500"}

		, {"KFWn0017", "Status Display / View or Modify Authority Required"}
		, {"KFWn0018", "You are not authorized for this View"}
		, {"EC_MAXROWS_TEXT", "Set Max Rows"}
		, {"EC_MAXROWS_S_TEXT", "Set Max Rows"}
		, {"EC_MAXROWS_L_TEXT", "Set Max Rows"}
		, {"KFWn0007", "Remove Quick Filter"}
		, {"EC_SET_FILTER_TEXT", "Set Quick Filter"}
		, {"EC_SET_FILTER_S_TEXT", "Set Quick Filter"}
		, {"EC_SET_FILTER_L_TEXT", "Set Quick Filter"}
		, {"EC_REMOVE_FILTER_PREDICATE_TEXT", "Remove Quick Filter Predicate"}
		, {"EC_REMOVE_FILTER_PREDICATE_S_TEXT", "Remove Quick Filter Predicate"}
		, {"EC_REMOVE_FILTER_PREDICATE_L_TEXT", "Remove Quick Filter Predicate"}
		, {"EC_REMOVE_THRESHOLD_PREDICATE_TEXT", "Remove Quick Threshold Predicate"}
		, {"EC_REMOVE_THRESHOLD_PREDICATE_S_TEXT", "Remove Quick Threshold Predicate"}
		, {"EC_REMOVE_THRESHOLD_PREDICATE_L_TEXT", "Remove Quick Threshold Predicate"}
		, {"KFWn0006", "Remove All Quick Thresholds"}
		, {"KFWn0008", "Remove Quick Threshold "}
		, {"EC_SET_THRESHOLD_TEXT", "Set Quick Threshold"}
		, {"EC_SET_THRESHOLD_S_TEXT", "Set Quick Threshold"}
		, {"EC_SET_THRESHOLD_L_TEXT", "Set Quick Threshold"}
		, {"REM_QUICK_FLAG_TEXT", "Remove Quick Flag"}
		, {"MORE_TEXT", "More..."}
		, {"KFWO0001", "Begin"}
		, {"KFWO0002", "End"}
		, {"KFWn0014", "Please wait while Properties Panel is loaded..."}
		, {"KFWn0015", "Please wait while Query Selection Tree is prepared..."}

		// Gauge
		, {"KFWz001", "No Value"}
		, {"KFWz00110", "Center"}
		, {"KFWz00120", "Needle"}
		, {"KFWz00131", "Scale"}
		, {"KFWz00132", "Advanced"}
		, {"KFWz00141", "Tick"}
		, {"KFWz00142", "Advanced"}
		, {"KFWz00160", "Header"}
		, {"KFWz00170", "Legend"}

		// Navigator Views
		, {"KFWc0507", "View"}
		, {"KFWc0508", "Item"}
		, {"KFWc0500", "Edit Navigator View..."}
		, {"KFWc0501", "List of available Navigator Views"}
		, {"KFWc0502", "Create New Navigator View..."}
		, {"KFWc0503", "Delete Navigator View"}
		, {"KFWc0504", "Create Child Item..."}
		, {"KFWc0505", "Delete Item"}
		, {"KFWc0510", "Retrieving Navigator View..."}
		, {"KFWc0511", "Saving Navigator View..."}
		, {"KFWc0511a", "Topology name exists, try another name."}
		, {"KFWz0102", "Edit Navigator View"}
		, {"KFWz0103", "Navigator {0} Properties"}
		, {"KFWz0104", "Create New Navigator {0}"}
		, {"KFWz0105", "User has no assigned Navigator Views."}
		, {"KFWz0105a", "Could not load assigned Navigator View, check URL."}
		, {"KFWc0506", "{0} is the assigned Root for Navigator View: {1}."}
		, {"KFWc0125a", "ERROR: Allowed Applications list cannot be empty."}
		, {"KFWc0513", "Create New View Prompt"}
		, {"KFWc0512", "No editable Navigator Views are available.\n"
			+ "     Do you wish to create a new one?"}

		, {"KFWc0515", "Delete Navigator {0}"}
		, {"KFWc0514", "Are you sure you wish to delete the\n{0} Navigator {1}?"}
		, {"KFWc0516", "Enter a name for the Navigator {0}"}
		, {"KFWc0517", "Enter a description of the Navigator {0}"}
		, {"KFWc0518", "Could not delete {0} because one or more\n"
			+ "users have it defined as their only Navigator View.\n"
			+ "See client trace log for list of users."}

		, {"KFWcp0100", "Options"}
		, {"KFWcp0101", "General"}
		, {"KFWcp0102", "Label"}
		, {"KFWcp0103", "Text:"}
		, {"KFWcp0104", "Font:"}
		, {"KFWcp0105", "Size:"}
		, {"KFWcp0106", "Style:"}
		, {"KFWcp0107", "Orientation"}
		, {"KFWcp0108", "Vertical"}
		, {"KFWcp0109", "Horizontal"}
		, {"KFWcp0110", "Attribute"}
		, {"KFWcp0111", "Category Axis"}
		, {"KFWcp0112", "Value Axis"}
		, {"KFWcp0113", "Category Label"}
		, {"KFWcp0114", "Select one column to use for category label"}
		, {"KFWcp0115", "Legend"}
		, {"KFWcp0116", "Legend Label"}
		, {"KFWcp0117", "Major Tick Mark"}
		, {"KFWcp0118", "Minor Tick Mark"}
		, {"KFWcp0119", "<html><b>Default Category Label"}
		, {"KFWcp0120", "No Category Label"}
		, {"KFWcp0121", "Right"}
		, {"KFWcp0122", "Upper Right"}
		, {"KFWcp0123", "Lower Right"}
		, {"KFWcp0124", "Left"}
		, {"KFWcp0125", "Upper Left"}
		, {"KFWcp0126", "Lower Left"}
		, {"KFWcp0127", "Top"}
		, {"KFWcp0128", "Bottom"}
		, {"KFWcp0129", "Tick Label"}
		, {"KFWcp0129", "Type"}
		, {"KFWcp0130", "Effect"}
		, {"KFWcp0131", "Legends"}
		, {"KFWcp0132", "Chart"}
		, {"KFWcp0133", "Gauge"}
		, {"KFWcp0134", "Text"}
		, {"KFWcp0135", "Fill Color"}

		, {"KFWcp0136", "Color for the Selected Series Data"}
		, {"KFWcp0137", "Custom Colors..."}
		, {"KFWcp0138", "More Colors"}
		, {"KFWcp0139", "Custom Color for Data Series"}

		, {"KFWcp0140", "Font Family Name"}
		, {"KFWcp0141", "Font Size"}
		, {"KFWcp0142", "Font Style"}
		, {"KFWcp0143", "Show "}
		, {"KFWcp0144", "Title"}
		, {"KFWcp0200", "Show Grid"}
		, {"KFWcp0201", "Visibility of grid for {0}"}
		, {"KFWcp0202", "Invert Category Axis and Value Axis"}
		, {"KFWcp0203", "Category Axis Becomes Vertical And Value Axis Becomes Horizontal"}
		, {"KFWcp0204", "Show Text"}
		, {"KFWcp0205", "Show Axis Label Text"}
		, {"KFWcp0206", "Text for Axis Label"}

		, {"KFWcp0210", "Axis Label Will Be Displayed Verticallyl"}
		, {"KFWcp0211", "Axis Label Will Be Displayed Horizontally"}
		, {"KFWcp0212", "Axis Label"}
		, {"KFWcp0206", "Text for Axis Label"}

		, {"KFWcp0216", "Tick-Mark Will Be Displayed Verticallyl"}
		, {"KFWcp0217", "Tick-Mark Will Be Displayed Horizontally"}

		, {"KFWcp0218", "Bar Chart Types"}
		, {"KFWcp0219", "2D"}
		, {"KFWcp0220", "3D"}
		, {"KFWcp0219", "2D Effect in Chart"}
		, {"KFWcp0220", "3D Effect in Chart"}

		, {"KFWcp0221", "Plot Duration"}
		, {"KFWcp0222", "Major Ticks"}
		, {"KFWcp0222", "A slider showing plot duration"}
		, {"KFWcp0223", "Plot duration is {0} seconds"}

		, {"KFWcp0224", "List of {0} {1}(s)"}
		, {"KFWcp0225", "Text for {0}"}
		, {"KFWcp0226", "Show Legend"}
		, {"KFWcp0227", "Visibility of Chart {0}"}
		, {"KFWcp0228", "Visibility of {0} Border"}
		, {"KFWcp0229", "Show Border"}
		, {"KFWcp0230", "Position:"}
		, {"KFWcp0231", "Legend Position in the Chart"}
		, {"KFWcp0232", "Visibility of {0} {1}"}
		, {"KFWcp0233", "Text for {0} {1}"}

		// Authority table; each value has the form KEY=Description
		, {"KFWuadm0", "KFW=Tivoli Enterprise Portal Authorities"}
		, {"KFWuadm1", "USER=User Administration"}
		, {"KFWuadm2", "SITUATION=Situation"}
		, {"KFWuadm3", "POLICY=Policy"}
		, {"KFWuadm4", "ACCESS_LIST=Access List"}
		, {"KFWuadm5", "WORK_GROUP=Work Group"}
		, {"KFWuadm6", "EVENT=Event"}
		, {"KFWuadm7", "USE=Use"}
		, {"KFWuadm8", "MANSYSTEM=Managed System List"}
		, {"KFWuadm9", "ACTION=Action"}
		, {"KFWuadm10", "USER_DEFINED_TOPOLOGY=Custom Navigator Views"}
		, {"KFWuadm11", "TROUBLE_TICKET=Trouble Ticket"}
		, {"KFWuadm12", "CUSTOM_MENUS=Custom Menus"}
		, {"KFWuadm13", "HUB=Tivoli Availability Management Server"}
		, {"KFWuadm14", "HISTORY=History"}
		, {"KFWuadm15", "FEATURE=Feature"}
		, {"KFWuadm16", "VIEW=View"}
		, {"KFWuadm17", "MODIFY=Modify"}
		, {"KFWuadm18", "CONFIGURE=Configure"}
		, {"KFWuadm19", "START_STOP=Start/Stop"}
		, {"KFWuadm20", "AUTHORMODE=Workspace Author Mode"}
		, {"KFWuadm21", "QUERY=Query"}
		, {"KFWuadm22", "ACKNOWLEDGE=Acknowledge"}
		, {"KFWuadm23", "SWITCH=Switch HUB"}
		, {"KFWuadm24", "RESET=Close"}
		, {"KFWuadm25", "MICROSCOPE=Microscope"}
		, {"KFWuadm26", "3270=3270 Emulator"}
		, {"KFWuadm27", "ENABLE=Enable"}
		, {"KFWuadm28", "AE=Policy Management"}
		, {"KFWuadm29", "XE=XE"}
		, {"KFWuadm30", "DE=DE"}
		, {"KFWuadm31", "ADMINMODE=Workspace Administration Mode"}
		, {"KFWuadm32", "KCF=WebSphere MQ Configuration Authorities"}
		, {"KFWuadm33", "AUTHORMODE_ELIGIBLE=Author Mode Eligible"}
		, {"KFWuadm34", "ADMINMODE_ELIGIBLE=Administration Mode Eligible"}
		, {"KFWuadm35", "WORKSPACE=Workspace Administration"}
		, {"KFWuadm36", "LAUNCHPAD=Launch Application"}
		, {"KFWuadm37", "LAUNCH=Launch"}
		, {"KFWuadm38", "MANAGED_RESOURCE=Managed Resource"}
		, {"KFWuadm39", "START=Start Monitoring"}
		, {"KFWuadm40", "STOP=Stop Monitoring"}
		, {"KFWuadm41", "RECYCLE=Recycle Monitoring"}
		, {"KFWuadm42", "ADD=Add"}
		, {"KFWuadm43", "REMOVE=Remove"}
		, {"KFWuadm44", "KS3=Storage Subsystem Authorities"}
		, {"KFWuadm45", "DS_DEF=Define/Update Dataset Groups"}
		, {"KFWuadm46", "DS_COL=Dataset Groups Collection Interval"}

		, {"KFWuadm47", "*END"}	// end-of-list marker

        //
	    // Node Folder labels.
	    //
		, {"Views_TEXT", "Views"}
		, {"Views_S_TEXT", "Views"}
		, {"Views_L_TEXT", "Views"}
		, {"Links_TEXT", "Links"}
		, {"Links_S_TEXT", "Links"}
		, {"Links_L_TEXT", "Links"}

		, {"TABLE_TEXT", "Table"}
		, {"TABLE_S_TEXT", "Table"}
		, {"TABLE_L_TEXT", "Table"}
		, {"TABLEFOLDER_TEXT", "Table Views"}

		, {"TREE_TEXT", "Tree"}
		, {"TREE_S_TEXT", "Tree"}
		, {"TREE_L_TEXT", "Tree"}
		, {"TREEFOLDER_TEXT", "Tree Views"}

		, {"LIST_TEXT", "List"}
		, {"LIST_S_TEXT", "List"}
		, {"LIST_L_TEXT", "List"}
		, {"LISTFOLDER_TEXT", "List Views"}

		, {"NEEDLE_GAUGE_TEXT", "Circular Gauge"}
		, {"NEEDLE_GAUGE_S_TEXT", "Circular Gauge"}
		, {"NEEDLE_GAUGE_L_TEXT", "Circular Gauge"}
		, {"NEEDLE_GAUGEFOLDER_TEXT", "Circular Gauge Views"}

		, {"THERMOMETER_TEXT", "Linear Gauge"}
		, {"THERMOMETER_S_TEXT", "Linear Gauge"}
		, {"THERMOMETER_L_TEXT", "Linear Gauge"}
		, {"THERMOMETERFOLDER_TEXT", "Linear Gauge Views"}

		, {"CIRCULAR_GAUGE_TEXT", "Circular Gauge"}
		, {"CIRCULAR_GAUGE_S_TEXT", "Circular Gauge"}
		, {"CIRCULAR_GAUGE_L_TEXT", "Circular Gauge"}
		, {"CIRCULAR_GAUGEFOLDER_TEXT", "Circular Gauge Views"}

		, {"LINEAR_GAUGE_TEXT", "Linear Gauge"}
		, {"LINEAR_GAUGE_S_TEXT", "Linear Gauge"}
		, {"LINEAR_GAUGE_L_TEXT", "Linear Gauge"}
		, {"LINEAR_GAUGEFOLDER_TEXT", "Linear Gauge Views"}

		, {"PIE_TEXT", "Pie Chart"}
		, {"PIE_S_TEXT", "Pie Chart"}
		, {"PIE_L_TEXT", "Pie Chart"}
		, {"PIEFOLDER_TEXT", "Pie Chart Views"}

		, {"BAR_TEXT", "Bar Chart"}
		, {"BAR_S_TEXT", "Bar Chart"}
		, {"BAR_L_TEXT", "Bar Chart"}
		, {"BARFOLDER_TEXT", "Bar Chart Views"}

		, {"STACKING_BAR_TEXT", "Stacking Bar Chart"}
		, {"STACKING_BAR_S_TEXT", "Stacking Bar Chart"}
		, {"STACKING_BAR_L_TEXT", "Stacking Bar Chart"}
		, {"STACKING_BARFOLDER_TEXT", "Stacking Bar Chart Views"}

		, {"DELTA_BAR_TEXT", "Delta Bar Chart"}
		, {"DELTA_BAR_S_TEXT", "Delta Bar Chart"}
		, {"DELTA_BAR_L_TEXT", "Delta Bar Chart"}
		, {"DELTA_BARFOLDER_TEXT", "Delta Bar Chart Views"}

		, {"AREA_TEXT", "Area Chart"}
		, {"AREA_S_TEXT", "Area Chart"}
		, {"AREA_L_TEXT", "Area Chart"}
		, {"AREAFOLDER_TEXT", "Area Chart Views"}

		, {"PLOT_TEXT", "Plot Chart"}
		, {"PLOT_S_TEXT", "Plot Chart"}
		, {"PLOT_L_TEXT", "Plot Chart"}
		, {"PLOTFOLDER_TEXT", "Plot Chart Views"}
		, {"SPEEDOMETER_TEXT", "Speedometer"}
		, {"SPEEDOMETER_S_TEXT", "Speedometer"}
		, {"SPEEDOMETER_L_TEXT", "Speedometer"}

		, {"SPEEDOMETERFOLDER_TEXT", "Speedometer Views"}
		, {"TEXTAREA_TEXT", "Notepad"}
		, {"TEXTAREA_S_TEXT", "Notepad"}
		, {"TEXTAREA_L_TEXT", "Notepad"}
		, {"TEXTAREAFOLDER_TEXT", "Notepad Views"}

		, {"MAP_TEXT", "Map"}
		, {"MAP_S_TEXT", "Map"}
		, {"MAP_L_TEXT", "Map"}
		, {"MAPFOLDER_TEXT", "Map Views"}

		, {"MAP_CHART_TEXT", "Map Chart"}
		, {"MAP_CHART_S_TEXT", "Map Chart"}
		, {"MAP_CHART_L_TEXT", "Map Chart"}
		, {"LAVACONSOLE_TEXT", "Message Log"}
		, {"LAVACONSOLE_S_TEXT", "Message Log"}
		, {"LAVACONSOLE_L_TEXT", "Message Log"}
		, {"LAVACONSOLEFOLDER_TEXT", "Message Log Views"}
		, {"EVENTCONSOLE_TEXT", "Event Console"}
		, {"EVENTCONSOLE_S_TEXT", "Event Console"}
		, {"EVENTCONSOLE_L_TEXT", "Event Console"}
		, {"EVENTCONSOLEFOLDER_TEXT", "Event Console Views"}
		, {"TERMINALEMULATOR_TEXT", "Terminal"}
		, {"TERMINALEMULATOR_S_TEXT", "Terminal"}
		, {"TERMINALEMULATOR_L_TEXT", "Terminal"}
		, {"TERMINALEMULATORFOLDER_TEXT", "Terminal Views"}
		, {"TAKEACTION_TEXT", "Take Action"}
		, {"TAKEACTION_S_TEXT", "Take Action"}
		, {"TAKEACTION_L_TEXT", "Take Action"}
		, {"TAKEACTIONFOLDER_TEXT", "Take Action Views"}

		, {"GRAPH_TEXT", "Graphic View"}
		, {"GRAPH_S_TEXT", "Graphic View"}
		, {"GRAPH_L_TEXT", "Graphic View"}
		, {"GRAPHFOLDER_TEXT", "Graphic Views"}

		, {"GRAPH_ZOOM_TEXT", "Zoom in"}
		, {"GRAPH_UNZOOM_TEXT", "Zoom out"}
		, {"GRAPH_FILL_TEXT", "Size image to frame"}
		, {"GRAPH_IDENTITY_TEXT", "Reset image size"}
		, {"GRAPH_SHOWGRID_TEXT", "Show grid lines"}
		, {"GRAPH_SHOWGRID_L_TEXT", "Shows Meridian and Parallel lines"}
		, {"GRAPH_PROJECTION_TEXT", "Projection"}
		, {"GRAPH_PROJECTION_L_TEXT", "The current map projection"}
		, {"GRAPH_FLDPATRN_TEXT", "+##0.0###;-##0.0###"}
		, {"GRAPH_STATLINE_TEXT", "Latitude = {0} degrees, Longitude = {1} degrees"}
		, {"GRAPH_NOLATLON_TEXT", "No latitude or longitude at this location"}
		, {"GRAPH_FILE_DESCR_TEXT", "Map and Graphic Images"}
		, {"GRAPH_OPT_PROJ_TEXT", "Enable projection change"}
		, {"GRAPH_OPT_PROJ_L_TEXT", "Add projection change controls to toolbar"}
		, {"GRAPH_OPT_STATUS_TEXT", "Enable map status panel"}
		, {"GRAPH_OPT_STATUS_L_TEXT", "Add map Status Panel to bottom of Map Panel"}

		, {"BROWSER_TEXT", "Browser"}
		, {"BROWSER_S_TEXT", "Browser"}
		, {"BROWSER_L_TEXT", "Browser"}
		, {"BROWSERFOLDER_TEXT", "Browser Views"}


		//	About
		, {"CNP_TEXT", "Tivoli Enterprise Portal      "}

		//	logon, aka the Target System dlg
		, {"LOGON_TEXT", "Logon"}
		, {"TARGET_TEXT", "Target System"}
		, {"APPLICATION_TEXT", "Application name:"}
		, {"SYSTEM_TEXT", "Application server:"}
		, {"IP_TEXT", "IP:"}
		, {"SNA_TEXT", "SNA:"}
		, {"COMM_ORB_ADDR_TEXT", "cnp.http.url.host"}
		, {"LOGON_NEWUSER_TEXT", "Create new user?"}
		, {"LOGON_NEWUSER_TIP_TEXT", "Check on to request new user id be created"}
		, {"CREDENTIALS_TEXT", "User Credentials"}
		, {"USERID_TEXT", "Logon ID:"}
		, {"USERID_AUTH_FAILED_TEXT", "User authorization has failed"}
		, {"APPSERVER_FAILED_CONNECT_TEXT", "Unable to connect to CNP Server"}
		, {"LOGON_FAILED_TEXT", "Unable to process logon request"}
		, {"PASSWORD_TEXT", "Password:"}

		//	Properties... dlg
		, {"PROPERTIES_TITLE_TEXT", "Properties - "}

		//	Common
		, {"OK_TEXT", "OK"}
		, {"CANCEL_TEXT", "Cancel"}
		, {"APPLY_TEXT", "Apply"}
		, {"TEST_TEXT", "Test"}
		, {"DEFAULT_TEXT", "Default"}
		, {"RESET_TEXT", "Reset"}
		, {"HELP_TEXT", "Help"}
		, {"ADVANCED_TEXT", "Advanced..."}

		//	menu bar
		, {"FILE_TEXT", "File"}
		, {"EDIT_TEXT", "Edit"}
		, {"VIEW_TEXT", "View"}

		// Menu items
		, {"DELETE_TEXT", "Delete"}
		, {"DELETE_S_TEXT", "Delete "}
		, {"DELETE_L_TEXT", "Delete selection"}
		, {"INSERT_TEXT", "Insert"}
		, {"INSERT_S_TEXT", "Insert"}
		, {"INSERT_L_TEXT", "Insert new row/column"}
		, {"CUT_TEXT", "Cut"}
		, {"CUT_S_TEXT", "Cut"}
		, {"CUT_L_TEXT", "Cut selection to clipboard"}
		, {"COPY_TEXT", "Copy"}
		, {"COPY_S_TEXT", "Copy"}
		, {"COPY_L_TEXT", "Copy selection to clipboard"}
		, {"PASTE_TEXT", "Paste"}
		, {"PASTE_S_TEXT", "Paste"}
		, {"PASTE_L_TEXT", "Paste clipboard to selection"}
		, {"CLEAR_TEXT", "Clear contents"}
		, {"CLEAR_S_TEXT", "Clear"}
		, {"CLEAR_L_TEXT", "Clear selection"}
		, {"START_TEXT", "Start"}
		, {"START_S_TEXT", "Start"}
		, {"START_L_TEXT", "Start/Restart selection"}
		, {"STOP_TEXT", "Stop"}
		, {"STOP_S_TEXT", "Stop"}
		, {"STOP_L_TEXT", "Stop selection"}
		, {"NEW_WINDOW_TEXT", "Open New Window"}
		, {"NEW_WINDOW_S_TEXT", "Open New Window (Ctrl+N)"}
		, {"NEW_WINDOW_L_TEXT", "Open New Window"}
		, {"SAVE_TEXT", "Save Workspace"}
		, {"SAVE_S_TEXT", "Save Workspace (Ctrl+S)"}
		, {"SAVE_L_TEXT", "Save Workspace"}
		, {"SAVE_AS_TEXT", "Save Workspace As..."}
		, {"SAVE_AS_S_TEXT", "Save Workspace As..."}
		, {"SAVE_AS_L_TEXT", "Save Workspace As..."}
		, {"RESTORE_ORIGINAL_WORKSPACE_TEXT", "Restore Original Workspace"}
		, {"RESTORE_ORIGINAL_WORKSPACE_S_TEXT", "Restore Original Workspace"}
		, {"RESTORE_ORIGINAL_WORKSPACE_L_TEXT", "Restore Original Workspace"}
		, {"DELETE_WORKSPACE_TEXT", "Delete Workspace"}
		, {"DELETE_WORKSPACE_S_TEXT", "Delete Workspace"}
		, {"DELETE_WORKSPACE_L_TEXT", "Delete Workspace"}

		, {"PRINT_PREVIEW_TEXT", "Print Preview..."}
		, {"PRINT_PREVIEW_S_TEXT", "Print Preview..."}
		, {"PRINT_PREVIEW_L_TEXT", "Print Preview..."}
		, {"PRINT_WORKSPACE_TEXT", "Print Workspace..."}
		, {"PRINT_WORKSPACE_S_TEXT", "Print Workspace..."}
		, {"PRINT_WORKSPACE_L_TEXT", "Print Workspace..."}
		, {"PRINT_TEXT", "Print..."}
		, {"PRINT_S_TEXT", "Print..."}
		, {"PRINT_L_TEXT", "Print..."}

		, {"CLOSE_TEXT", "Close"}
		, {"CLOSE_S_TEXT", "Close"}
		, {"EXIT_CNP_TEXT", "Exit"}
		, {"EXIT_CNP_S_TEXT", "Exit"}

		//	Tools menu
		, {"TRACE OPTIONS_TEXT", "Trace Options..."}
		, {"TRACE OPTIONS_S_TEXT", "Trace Options..."}

		// Edit menu

		, {"PROPERTIES_TEXT", "Properties..."}
		, {"PROPERTIES_S_TEXT", "Properties... (Ctrl+R)"}
		, {"FIND_TEXT", "Find..."}
		, {"FIND_S_TEXT", "Find..."}
		, {"FIND_NEXT_TEXT", "Find Next"}
		, {"FIND_NEXT_S_TEXT", "Find Next"}
		, {"AUTHOR_MODE_TEXT", "Workspace Author Mode"}
		, {"AUTHOR_MODE_S_TEXT", "Author Mode"}
		, {"PREFERENCES_TEXT", "Preferences..."}
		, {"PREFERENCES_S_TEXT", "Preferences..."}

		// View menu
		, {"SHOW_NAVIGATOR_TEXT", "Show Navigator"}
		, {"SHOW_NAVIGATOR_S_TEXT", "Show Navigator"}
		, {"TOOLBAR_TEXT", "Toolbar"}
		, {"TOOLBAR_S_TEXT", "Toolbar"}
		, {"SPLIT_TOOLBAR_TEXT", "Split Pane Toolbar"}
		, {"SPLIT_TOOLBAR_S_TEXT", "Split Pane Toolbar"}
		, {"STATUS_BAR_TEXT", "Status Bar"}
		, {"STATUS_BAR_S_TEXT", "Status Bar"}
		, {"REFRESH_TEXT", "Refresh Now"}
		, {"REFRESH_S_TEXT", "Refresh Now (F5)"}
		, {"REFRESH_EVERY_TEXT", "Refresh Every"}
		, {"REFRESH_EVERY_S_TEXT", "Refresh Every"}
		, {"30SECS_TEXT", "30 Seconds"}
		, {"60SECS_TEXT", "60 Seconds"}
		, {"300SECS_TEXT", "5  Minutes"}
		, {"900SECS_TEXT", "15 Minutes"}
		, {"3600SECS_TEXT", "60 Minutes"}
		, {"ON_DEMAND_TEXT", "On Demand"}
		, {"OTHER_TEXT", "Other..."}
		, {"PAUSE_TEXT", "Pause Refresh"}
		, {"PAUSE_S_TEXT", "Pause Refresh"}
		, {"RESUME_TEXT", "Resume Refresh"}
		, {"RESUME_S_TEXT", "Resume Refresh"}
		, {"RELOAD_TEXT", "Reload Workspace"}
		, {"RELOAD_S_TEXT", "Reload Workspace"}
		, {"STOP_REQUEST_TEXT", "Stop"}
		, {"STOP_REQUEST_S_TEXT", "Stop (Shift+Esc)"}
		, {"MUTE_SOUND_TEXT", "Turn Sound OFF"}
		, {"MUTE_SOUND_S_TEXT", "Turn Sound OFF"}
		, {"SOUND_MUTED_TEXT", "Turn Sound ON"}
		, {"SOUND_MUTED_S_TEXT", "Turn Sound ON"}

		// Help menu
		, {"CONTENTS_TEXT", "Contents and Index"}
		, {"CONTENTS_S_TEXT", "Contents and Index"}
		, {"INDEX_TEXT", "Index"}
		, {"INDEX_S_TEXT", "Index"}
		, {"TOUR_TEXT", "Product Tour"}
		, {"TOUR_S_TEXT", "Product Tour"}
		, {"CMWUSERS_TEXT", "For CMW Users"}
		, {"CMWUSERS_S_TEXT", "For CMW Users"}
		, {"INFO_TEXT", "Product Information"}
		, {"INFO_S_TEXT", "Product Information"}
	    , {"CANDLE_WEB_TEXT", "Tivoli on the Web"}
		, {"CANDLE_WEB_S_TEXT", "Tivoli on the Web"}

		, {"FAQ_TEXT", "Frequently Asked Questions"}
		, {"FAQ_S_TEXT", "Frequently Asked Questions"}
		, {"SUPPORT_TEXT", "Customer Support"}
		, {"SUPPORT_S_TEXT", "Customer Support"}

		, {"ELEARNING_S_TEXT", "eLearning Exchange"}
		, {"ELEARNING_TEXT", "eLearning Exchange"}

		, {"CANDLE_TEXT", "Tivoli Home Page"}
		, {"CANDLE_S_TEXT", "Tivoli Home Page"}
		, {"ABOUT_TEXT", "About Tivoli Enterprise Portal"}
		, {"ABOUT_S_TEXT", "Tivoli Enterprise Portal"}

		, {"SPLIT_VERTICAL_TEXT", "Split vertically"}
		, {"SPLIT_VERTICAL_S_TEXT", "Split vertically"}
		, {"SPLIT_HORIZONTAL_TEXT", "Split horizontally"}
		, {"SPLIT_HORIZONTAL_S_TEXT", "Split horizontally"}
		, {"SPLIT_REMOVE_TEXT", "Remove"}
		, {"SPLIT_REMOVE_S_TEXT", "Remove"}

		, {"STYLE_TEXT", "Style"}
		, {"STYLE_S_TEXT", "Style"}
		, {"STYLE_L_TEXT", "Change View Style"}

		, {"FILTERS_TEXT", "Filters"}
		, {"FILTERS_S_TEXT", "Filters"}
		, {"FILTERS_L_TEXT", "Change Filter Specification"}

		, {"THRESHOLDS_TEXT", "Thresholds"}
		, {"THRESHOLDS_S_TEXT", "Thresholds"}
		, {"THRESHOLDS_L_TEXT", "Change Threshold Specification"}
		, {"Query_TEXT", "Query"}
		, {"Query_S_TEXT", "Query"}
		, {"Query_L_TEXT", "Change Query Specification"}
		, {"Queries_TEXT", "Queries"}

		, {"FUNCTIONS_TEXT", "Functions"}

		, {"CONFIG_TEXT", "Configuration"}
		, {"CONFIG_S_TEXT", "Configuration"}
		, {"CONFIG_L_TEXT", "Change Configuration Specifications"}

		, {"LINKTO_TEXT", "Link To"}
		, {"LINKTO_S_TEXT", "Link To"}

		, {"TEXT_AREA_TAB_TEXT", "Text Area"}
		, {"PREVIEW_TEXT", "Preview"}
		, {"DATA_TEXT", "Data Snapshot"}
		, {"FILTER_TEXT", "Filter Specification"}
		, {"THRESHOLD_TEXT", "Threshold Specification"}
		, {"SPECIFICATION_TEXT", "Specification"}

		// for NodeProperties
		, {"NAME_TEXT", "Name"}
		, {"DESCRIPTION_TEXT", "Description"}
		, {"LASTMOD_TEXT", "Last Modified"}
		, {"LASTMODDATE_TEXT", "Last Modified on"}
		, {"LASTMODUSER_TEXT", "Last Modified by"}

        // Filter Panels in Query
        , { "VIS_FILTER_TEXT", "If checked + RESTEXT,this attribute will be visible in the view"}

        // QueryEditor
		, {"QUERYCREATE_TEXT", "Create Query"}
		, {"QUERYSELECT_TEXT", "Queries"}
		, {"QUERYDELETE_TEXT", "Delete Query"}
		, {"QUERYSHOW_TEXT", "Show Query..."}
		, {"QUERYCREATEANOTHER _TEXT", "Create Another Query"}

 		, {"POSTFILTERS_TEXT", "Post Filters..."}
       // Tool tips
        , {"HEADER_REGION_TIP_TEXT", "Header Label"}
		, {"FOOTER_REGION_TIP_TEXT", "Footer Label"}
		, {"VALUE_REGION_TIP_TEXT", "Value Label"}
		, {"LEGEND_REGION_TIP_TEXT", "Legend Label"}
        , {"XAXIS_REGION_TIP_TEXT", "Category Axis"}
        , {"YAXIS_REGION_TIP_TEXT", "Value Axis"}
        , {"PLOT_REGION_TIP_TEXT", "Plot Area"}
		, {"CATEGORY_REGION_TIP_TEXT", "Category Label"}
		, {"LABEL_REGION_TIP_TEXT", "Value Label"}
        , {"TEXT_REGION_TIP_TEXT", "Text Area"}

		, {"ADMIN_MODE", "*ADMIN MODE*"}
        , {"Ready_TEXT", "Ready"}
        , {"KFWl037_TEXT", "New..."}

        , {"TEXT_TEXT", "Text"}

		//	NavigatorWidget and NavigatorDialog
        , {"NONE_TEXT", "(None)"}
		, { "NONE_W", "None"}
		, {"HOME_TEXT", "Home"}
		, {"LOCATION_TEXT", "Location"}

		, {"KFWq1001", "(No Default)"}
		, {"KFWq1002", "All Applications"}
		, { "KFWq1003", "\nPlease contact your Tivoli Enterprise Portal System Administrator.\n"}
		, { "KFWq1004", "The requested operation has failed:\n{0}"}
		, { "NO_CONTEXT_ACTIONS", "There are currently no actions for this item."}

		//	Map Properties Panel
		, {"MAINPA01_TEXT", "Browse..."}
		, {"MAINPA02_TEXT", "Browse image files"}
		, {"MAINPA03_TEXT", "Calibrate..."}
		, {"MAINPA04_TEXT", "Calibrate map with known Lat/Long points"}
		, {"MAINPA05_TEXT", "Show Connector Lines"}
		, {"MAINPA06_TEXT", "Show lines connecting map labels"}
		, {"MAINPA07_TEXT", "Enable Map Zooming"}
		, {"MAINPA08_TEXT", "Allow zoom for mapped objects"}
		, {"MAINPA14_TEXT", "Map Image Name"}
		, {"MAINPA09_TEXT", "Map image filename OR alias"}
		, {"MAINPA15_TEXT", "Icon Image Name"}
		, {"MAINPA10_TEXT", "Icon image filename OR alias"}
		, {"MAINPA17_TEXT", "Label:"}
		, {"MAINPA11_TEXT", "Map label text"}
		, {"MAINPA18_TEXT", "Flyover:"}
		, {"MAINPA12_TEXT", "Map label flyover text"}
		, {"MAINPA13_TEXT", "Options"}
		, {"MAINPA16_TEXT", "Text"}

		, {"MAINPA21_TEXT", "Map"}
		, {"MAINPA22_TEXT", "Labels"}

		, {"MAINPA23_TEXT", "Browse Images"}

	// Graph Properties Panel
        , { "KFWy0010", "Style"}
	    , { "KFWy0011", "Cascaded Style Sheet filename"}
        , { "KFWy0012", "Graph"}
        , { "KFWy0013", "Select Name"}
        , { "KFWy0014", "Background"}
        , { "KFWy0015", "Map"}
        , { "KFWy0016", "Background is a geo-referenced map"}
        , { "KFWy0019", "Image"}
        , { "KFWy0020", "Background Image"}
        , { "KFWy0016a", "Fit to view"}
        , { "KFWy0016b", "Check if background should scale to fit view"}
        , { "KFWy0017", "Name of background image or map"}
        , { "KFWy0018", "<blank background>"}

		// Formula Editor
		, {"SITPASTE_ERR_TITLE", "Invalid Paste"}
		, {"SITPASTE_ERR_FUNC", "A Predicate with the function: {0} cannot be pasted into the formula at this time."}
		, {"SITPASTE_ERR_MAX", "Too many predicates, only {0} are allowed."}

	// Situation Editor
		, {"SITPROP_TITLE_TEXT", "Situation(s) for - "}
		, {"SITPROP_TITLE_ALT_TEXT", "Situation Editor"}

		, {"SITUATION_TEXT", "Edit Situation..."}
		, {"SITUATION_S_TEXT", "Situation..."}
		, {"SITUATION_L_TEXT", "Situation..."}
		, {"SITFOLDER_TEXT", "Situations..."}
		, {"SITFOLDER_S_TEXT", "Situations..."}

		, {"SITSHOWFORMULA_TEXT", "Show formula..."}
		, {"SITDISTRIBUTION_TEXT", "Distribution"}
		, {"SITDISTRIBUTION_L_TEXT", "Distribution"}
		, {"SITASSIGNED_TEXT", "Assigned list"}
		, {"SITAVAILMS_TEXT", "Available Managed Systems"}
		, {"SITAVAILMSL_TEXT", "Available Managed System Lists"}
		, {"SITINTERVAL_TEXT", "Sampling interval"}
		, {"SITAUTOSTART_TEXT", "Run at startup"}
		, {"SITCONDITION_TEXT", "Condition"}
		, {"SITCONDITION_L_TEXT", "Condition"}
		, {"SITADVICE_TEXT", "Expert Advice"}
		, {"SITADVICE_L_TEXT", "Expert Advice"}
		, {"SITACTION_TEXT", "Action"}
		, {"SITACTION_L_TEXT", "Action"}
		, {"SITUNTIL_TEXT", "Until"}
		, {"SITUNTIL_L_TEXT", "Until"}
		, {"SITRUNOPTS_TEXT", "Run Options"}
		, {"ADDATTR_TEXT", "Add attributes..."}
		, {"SITSTATE_TEXT", "State"}
		, {"SITNEWTITLE_TEXT", "Enter New Situation Name"}
		, {"EXPFORMULADISPLAY_TEXT", "Show Formula"}
		, {"EXPFORMULATEXT_TEXT", "Formula"}

		// Sentence words
		, {"IF_TEXT", "IF"}
		, {"TRUE_TEXT", "TRUE"}

		// Persistence Panel
		, {"PERSIST_TITLE_TEXT", "Event Persistence"}
		, {"PERSIST_COUNT_TEXT", "Consecutive true samples: "}

		, {"SITDUPNAME_TEXT", "Situation: {0}, already exists, please enter another name"}
		, {"SITNOTEDIT_TEXT", "Expression syntax not yet supported, only state and distribution are editable."}
		, {"QUERYNOTEDIT_TEXT", "Expression syntax not yet supported: query definition is not editable."}
		, {"ATTRNOTAVAIL_TEXT", "Attribute definitions are not available: query is not editable."}
		, {"QUERYREADONLY_TEXT", "Query is not editable; use Create Another to make a copy you can edit."}
		, {"QUERYNOTPERM_TEXT", "Your user id does not have permission to modify queries."}
		, {"QUERYDELETED_TEXT", "Query has been deleted: "}

		, {"SITACTIONDMSG_TEXT", "Situation has been {0}: {1}."}
		, {"SITACTIONERR_TEXT", "Unable to {0} Situation: {1}."}
		, {"SITSTART_TEXT", "start"}
		, {"SITSTARTD_TEXT", "started"}
		, {"SITSTOP_TEXT", "stop"}
		, {"SITSTOPD_TEXT", "stopped"}
		, {"SITDEL_TEXT", "delete"}
		, {"SITDELD_TEXT", "deleted"}
		, {"SITUNASSIGN_TEXT", "unassign"}
		, {"SITUNASSIGND_TEXT", "unassigned"}
		, {"SITUNASSIGNALL_TEXT", "unassign all"}
		, {"SITUNASSIGNDALL_TEXT", "all unassigned"}
		, {"SITASSIGN_TEXT", "assign"}
		, {"SITASSIGND_TEXT", "assigned"}

		// Action Panel
		, {"ACTSYSCMD_TEXT", "System Command"}
		, {"ACTATTRSUBST_TEXT", "Attribute Substitution..."}
		, {"ACTGROUP1_TEXT", "If the condition is true for more than one monitored item:"}
		, {"ACTFIRSTITEM_TEXT", "Only take action on first item"}
		, {"ACTEACHITEM_TEXT", "Take action on each item"}
		, {"ACTGROUPMULTI_TEXT", "If the condition stays true over multiple intervals:"}
		, {"ACTNOREPEAT_TEXT", "Don't take action twice in a row (wait until situation goes false then true again)"}
		, {"ACTREPEAT_TEXT", "Take action in each interval"}
		, {"ACTGROUPWHERE_TEXT", "Where should the Action be executed (performed):"}
		, {"ACTBYAGENT_TEXT", "Execute the Action at the Managed System (Agent)"}
		, {"ACTBYSERVER_TEXT", "Execute the Action at the Managing System (CMS)"}

		, {"PREDROWHDR_TEXT", "Row number"}

		// Situation Filter Dialog
		, {"SITFILTDLG_TEXT", "Show Situations"}
		, {"SITFILTTXT_TEXT", "Show Situations that are:"}
		, {"SITFILTOBJ_TEXT", "Associated with this object."}
		, {"SITFILTELI_TEXT", "Eligible for Association."}
		, {"SITFILTAPP_TEXT", "Associated with Monitored Application."}

		// Take Action Panel
		, {"TA_ACTION_TEXT", "Action"}
    	, {"TA_DESCRIPT_TEXT", "Destination System(s)"}
		, {"TA_SELACT_NAME_TEXT", "<Select Action>"}
		, {"TA_SELACT_TEXT_TEXT", "Select or type an action into this field and press Enter."}

        , { "EDITMSYSLIST_TEXT", "Edit Managed System Lists" }

		// Helper Panels
		, {"MSLHELPER_TEXT", "Managed System List Editor Assistance"}
		, {"SITHELPER_TEXT", "Situation Editor Assistance"}
		, {"SITHELPTEXT_TEXT", "To create a new Situation, right-click anywhere in the panel on the left and select 'New'. \n\nTo edit an existing Situation, simply select the name of the Situation on the panel to the left."}
		, {"PROPSHELPER_TEXT", "Workspace Properties Assistance"}

		, {"PROPSHELPTEXT_TEXT", "To change workspace properties, select a workspace view from the list at the left. The tree represents all the workspace view types and the specific views associated with the current workspace.\n\nTo select a view, simply select a node in the tree representing the specific view you wish to \n"
		+ "inspect or modify."}

		// Situation Editor messages
		, { "KFW0061c", "Situation name:\n"
			+ "  1) Must be 31 characters or less, \n"
			+ "  2) Must start with an alphabetic character (a-z, A-Z),\n"
			+ "  3) May contain any alphabetic, numeric (0-9) or underscore (_) character,\n"
			+ "  4) Must end with an alphabetic or numeric character."}
		, { "KFW0061a", "Name is invalid: \n\n"
			+ "  1) Must be 31 characters or less, \n"
			+ "  2) Must start with an alphabetic character (a-z, A-Z),\n"
			+ "  3) May contain any alphabetic, numeric (0-9) or underscore (_) character,\n"
			+ "  4) Must end with an alphabetic or numeric character."}
		, { "KFW0061b", "The Situation Condition is empty"}
		, { "KFW0061d", "Invalid or Unknown Attribute referenced in Action text: "}

		// QueryEditor
		, {"QUERYHELPER_TEXT", "Query Selection Assistance"}
		, {"QUERYHELPTEXT_TEXT", "To select a new query, simply select the desired query node from the tree on the left and press the OK button below."}

		, {"SITLOADERRTEXT_TEXT", "Error encountered trying to load a Situation Definition."}

		, {"FWD_ARROW_TEXT", "Forward"}
		, {"FWD_ARROW_S_TEXT", "Forward"}
		, {"BACK_ARROW_TEXT", "Backward"}
		, {"BACK_ARROW_S_TEXT", "Backward"}
		, {"FILTER_CRITICAL_TEXT", "Filter Critical"}
		, {"FILTER_WARNING_TEXT", "Filter Warning"}
		, {"FILTER_INFO_TEXT", "Filter Information"}
		, {"FILTER_OPEN_TEXT", "Filter Open"}
		, {"FILTER_STOPPED_TEXT", "Filter Stopped"}
		, {"FILTER_PROBLEM_TEXT", "Filter Problem"}
		, {"FILTER_ACK_TEXT", "Filter Acknowledged"}
		, {"FILTER_REOPEN_TEXT", "Filter Reopened"}
		, {"FILTER_EXPIRED_TEXT", "Filter Expired"}
		, {"FILTER_NONE_TEXT", "Show All"}
		, {"CONSOLE_PAUSE_TEXT", "Console Pause"}
 		, {"CONSOLE_RESUME_TEXT", "Console Resume"}

		, {"Critical_TEXT", "Critical"}
		, {"Warning_TEXT", "Warning"}
		, {"Informational_TEXT", "Informational"}
		, {"UserDefined_TEXT", "User Defined"}

		, {"Critical_Event_TEXT", "Critical"}
		, {"Warning_Event_TEXT", "Warning"}
		, {"Informational_Event_TEXT", "Informational"}
		, {"UserDefined_Event_TEXT", "User Defined"}
		, {"Acknowledged_Critical_Event_TEXT", "Acknowledged"}

		// Formula Editor
		, {"ATTRSELECT_TEXT", "Select attribute"}
		, {"ATTRGROUP_TEXT", "Group"}
		, {"ATTRITEM_TEXT", "Item"}
		, {"ATTR_EMPTY_TTL_TEXT", "Error finding Attributes"}
		, {"ATTR_EMPTY_TXT_TEXT", "No attributes were found, Situations and Queries cannot be created at this level"}
		, {"ATTR_EMPTYITEM_TXT_TEXT", "<No items were found for the selected group>"}
		, {"ATTR_LTD_TXT", "Selection is limited to {0} additional items."}

		, {"CNCTR_OR_TEXT", " OR "}
		, {"CNCTR_AND_TEXT", " AND "}

		, {"SHOWFRMULADTL_TEXT", "Show detailed formula"}

		// Situation status
		, {"_Y_TEXT", "Raised"}
		, {"Y_TEXT", ""}
		, {"_N_TEXT", "Closed"}
		, {"N_TEXT", ""}
		, {"_D_TEXT", "Deleted"}
		, {"D_TEXT", ""}
		, {"_A_TEXT", "Acknowledged"}
		, {"A_TEXT", "Situation is Acknowledged"}
		, {"_P_TEXT", "Stopped"}
		, {"P_TEXT", "Situation is Stopped"}
		, {"_S_TEXT", "Started"}
		, {"S_TEXT", ""}
		, {"_X_TEXT", "Problem"}
		, {"X_TEXT", "Situation has a Problem"}
		, {"_E_TEXT", "Reopened"}
		, {"E_TEXT", ""}
		, {"_F_TEXT", "Expired"}
		, {"F_TEXT", ""}

		// Workplace Toolbar text buttons
		, {"Open_TEXT", "Open"}
		, {"Closed_TEXT", "Closed"}
		, {"Acknowledged_TEXT", "Acknowledged"}
		, {"Reopened_TEXT", "Reopened"}
		, {"Problem_TEXT", "Problem"}

		, {"Open_S_TEXT", "Open Events"}
		, {"Closed_S_TEXT", "Closed Events"}
		, {"Acknowledged_S_TEXT", "Acknowledged Events"}
		, {"Reopened_S_TEXT", "Reopened Events"}
		, {"Problem_S_TEXT", "Failed Events"}
		, {"Shown_TEXT", "Shown"}

		, {"Active Message Area_TEXT", "Message"}
		, {"Shown_S_TEXT", "Shown Events"}
		, {"Active Message Area_S_TEXT", "Active message Area"}

		, {"Critical_Event_Button_TEXT", "Show critical events"}
		, {"Warning_Event_Button_TEXT", "Show warning events"}
		, {"Informational_Button_TEXT", "Show informational events"}

		, {"Critical_Event_Button_S_TEXT", "Critical Events "}
		, {"Warning_Event_Button_S_TEXT", "Warning Events"}
		, {"Informational_Button_S_TEXT", "Informational Events "}

        //	Predicate labels
		, {"VALUE_TEXT", "VALUE"}

		, {"VALUE_S_TEXT", "Value"}
		, {"VALUE_L_TEXT", "Value of expression"}
		, {"MIN_TEXT", "MIN"}
		, {"MIN_S_TEXT", "Minimum"}
		, {"MIN_L_TEXT", "Minimum in group"}
		, {"MAX_TEXT", "MAX"}
		, {"MAX_S_TEXT", "Maximum"}
		, {"MAX_L_TEXT", "Maximum in group"}
		, {"AVG_TEXT", "AVG"}
		, {"AVG_S_TEXT", "Average"}
		, {"AVG_L_TEXT", "Average of group"}
		, {"SUM_TEXT", "SUM"}
		, {"SUM_S_TEXT", "Sum"}
		, {"SUM_L_TEXT", "Sum of group"}
		, {"COUNT_TEXT", "COUNT"}
		, {"COUNT_S_TEXT", "Count"}
		, {"COUNT_L_TEXT", "Count of group members"}
		, {"Q_TEXT", "Q"}
		, {"Q_S_TEXT", "Quote String"}
		, {"Q_L_TEXT", "Enclose a string in quotes or other brackets"}
		, {"SCAN_TEXT", "SCAN"}
		, {"SCAN_S_TEXT", "String Scan"}
		, {"SCAN_L_TEXT", "Scan for string within a string"}
		, {"EXPSCAN_TEXT", "EXPSCAN"}
		, {"EXPSCAN_S_TEXT", "Expression Scan"}
		, {"EXPSCAN_L_TEXT", "Scan for string within a string using Regular Expression pattern"}
		, {"DATE_TEXT", "DATE"}
		, {"DATE_S_TEXT", "Compare Date/Time"}
		, {"DATE_L_TEXT", "Compare Date/Time"}
		, {"SUBSTR_TEXT", "SUBSTR"}
		, {"SUBSTR_S_TEXT", "Sub String"}
		, {"SUBSTR_L_TEXT", "Return a subset of the string"}
		, {"TIME_TEXT", "TIME"}
		, {"TIME_S_TEXT", "Time"}
		, {"TIME_L_TEXT", "Compare Time to a time +/- delta"}
		, {"MISSING_TEXT", "MISSING"}
		, {"MISSING_S_TEXT", "Missing Item"}
		, {"MISSING_L_TEXT", "Check for Missing Items"}
		, {"SIT_TEXT", "SIT"}
		, {"SIT_S_TEXT", "Situation"}
		, {"SIT_L_TEXT", "Test Situation"}
		, {"BETWEEN_TEXT", "BETWEEN"}
		, {"BETWEEN_S_TEXT", "Between"}
		, {"BETWEEN_L_TEXT", "See if a value is within a range"}
		, {"TIMESPAN_TEXT", "TIMESPAN"}
		, {"TIMESPAN_S_TEXT", "Time Span"}
		, {"TIMESPAN_L_TEXT", "See if a time is within a range"}
		, {"OPER_EQ_TEXT", "Equal"}
		, {"OPER_NE_TEXT", "Not equal"}
		, {"OPER_GE_TEXT", "Greater than or equal"}
		, {"OPER_GT_TEXT", "Greater than"}
		, {"OPER_LE_TEXT", "Less than or equal"}
		, {"OPER_LT_TEXT", "Less than"}
		, {"OPER_SELECT_TEXT", "Select an Operator"}
		, {"FUNC_SELECT_TEXT", "Select a Function"}

		// Workplace Initialization progress dialog
		, {"PROMPT_USERID_TEXT", "Please enter user credentials"}
		, {"BINDING_TEXT", "Establishing connection to server..."}
		, {"AUTH_USER_TEXT", "Validating user credentials..."}
		, {"LOADING_WP_TEXT", "Loading Workplace..."}
		, {"LOADING_WS_TEXT", "Loading Workspace definition..."}

		// Missing Item Feature
		, {"MISSING_LST_TITLE_TEXT", "Missing Item List"}
		, {"MISSING_LST_HDR_TEXT", "Item(s)"}

		// SubString extras
		, {"SUBSTR_DLG_TITLE_TEXT", "SubString Comparison Information"}
		, {"SUBSTR_DLG_START_TEXT", "Starting position"}
		, {"SUBSTR_DLG_STRING_TEXT", "String to find"}

		// Between extras
		, {"BETWEEN_DLG_TITLE_TEXT", "Range Parameters"}
		, {"BETWEEN_DLG_START_TEXT", "Start of range:"}
		, {"BETWEEN_DLG_END_TEXT", "End of range:"}
		, {"BETWEEN_DLG_EXCL_TEXT", "Exclude range start/end from evaluation"}

		, {"KFWz001406", "Time data was collected"}

		// Export To Disk
		, {"EXPORT_TO_DISK_TEXT", "Export ..."}
		, {"EXPORT_TO_DISK_TXT_DESCRIPTION", "Text file (*.txt)" }
		, {"EXPORT_TO_DISK_CSV_DESCRIPTION", "Spreadsheet (*.csv)" }

		, {"EXPORT_TO_DISK_UNKNOWN", "Unknown" }
		// Export To Disk Button Groups
		, {"EXPORT_TO_DISK_APPEND", "Append to existing file" }
		, {"EXPORT_TO_DISK_OVERWRITE", "Overwrite existing file" }
		, {"EXPORT_TO_DISK_ABORT", "Abort" }

		, {"EXPORT_TO_DISK_CHOOSE", "Choose one" }
		, {"EXPORT_TO_DISK_FILE_EXISTS", "File already exists" }
		, {"EXPORT_TO_DISK_N_A", "n/a" }

		, {"EXPORT_TO_DISK_TITLE_ROWSPANEL", "Rows to Export" }
		, {"EXPORT_TO_DISK_TITLE_ALLROWS", "All rows" }
		, {"EXPORT_TO_DISK_TITLE_VISIBLEROWS", "Current page" }
		, {"EXPORT_TO_DISK_TITLE_SELECTEDROWS", "Selected rows" }
		, {"EXPORT_TO_DISK_TITLE_COLUMNSPANEL", "Columns to Export" }
		, {"EXPORT_TO_DISK_TITLE_SHOULDPRINTPANEL", "Assigned" }
		, {"EXPORT_TO_DISK_TITLE_AVAILABLEPANEL", "Available Columns" }

		, {"EXPORT_TO_DISK_DIALOG_TITLE", "Export to Disk" }

		, {"EXPORT_TO_DISK_NO_FILE_NAME1", "Exit Export dialog?" }
		, {"EXPORT_TO_DISK_NO_FILE_NAME2", "No file selected for output" }

		, {"EXPORT_TO_DISK_PANEL", "panels/ExportToDiskPanel.ser" }
		, {"EXPORT_TO_DISK_IMAGE", "images/icon_dataexport.gif" }

		//	dial gauge legend display
		, {"KFWz001300", "Full Circle"}
		, {"KFWz001301", "Top Half Circle"}
		, {"KFWz001302", "Bottom Half Circle"}
		, {"KFWz001303", "Left Half Circle"}
		, {"KFWz001304", "Right Half Circle"}
		, {"KFWz001305", "Upper Right Quarter Circle"}
		, {"KFWz001306", "Lower Right Quarter Circle"}
		, {"KFWz001307", "Upper Left Quarter Circle"}
		, {"KFWz001308", "Lower Left Quarter Circle"}
		, {"KFWz001309", "Horizontal"}
		, {"KFWz001310", "Vertical"}

		//	Gauge Needle Style	Choice
		, {"KFWz001200", "Arrow"}
		, {"KFWz001201", "Circle"}
		, {"KFWz001202", "Pointer"}
		, {"KFWz001203", "Rectangle"}
		, {"KFWz001204", "Tailed Arrow"}
		, {"KFWz001205", "Tailed Pointer"}
		, {"KFWz001206", "Triangle"}

		//	Tick Type Choice
		, {"KFWz001400", "Circle"}
		, {"KFWz001401", "Diamond"}
		, {"KFWz001402", "Line"}
		, {"KFWz001403", "Rectangle"}
		, {"KFWz001404", "Reverse Triangle"}
		, {"KFWz001405", "Triangle"}

		// Circular Gauge Center Panel
		, {"KFWz001101", "Visibility of Gauge Center"}
		, {"KFWz001102", "Color for Gauge Center"}
		, {"KFWz001103", "Custom Color for Gauge Center"}

		// Circular Gauge Needle Panel
		, {"KFWz001207", "Style for Gauge Needle"}
		, {"KFWz001208", "Length for Gauge Needle"}
		, {"KFWz001209", "Width for Gauge Needle"}
		, {"KFWz001210", "Color for Gauge Needle"}
		, {"KFWz001211", "Custom Color for Gauge Needle"}

		// Circular Gauge Scale Panel
		, {"KFWz001311", "Type for Gauge Scale"}
		, {"KFWz001312", "Orientation for Gauge Scale"}
		, {"KFWz001313", "Color for Gauge Scale"}
		, {"KFWz001314", "Custom Color for Gauge Scale"}

		// Gauge Tick Panel
		, {"KFWz001407", "Type for Gauge Tick Mark"}
		, {"KFWz001408", "Color for Gauge Tick Mark"}
		, {"KFWz001409", "Custom Color for Gauge Tick Mark"}
		, {"KFWz001410", "Visibility of Tick Mark Label"}
		, {"KFWz001411", "Orientation of Tick Mark Label"}
		, {"KFWz001412", "Label Color for Gauge Tick Mark"}
		, {"KFWz001413", "Custom Label Color for Gauge Tick Mark"}
        , { "KFWz001414", "Horizontal" }
        , { "KFWz001415", "Vertical"}

		// Panels

        , {"KFW001", "panels/ackpanel.ser"}
 		, {"KFW012", "panels/timespanpanel.ser"}
		, {"KFW0125", "panels/mktimepanel.ser"}
 		, {"KFW0127", "panels/datepanel.ser"}
 		, {"KFWhc001", "panels/histcnfgpanel.ser"}
		, {"KFWy0001", "panels/workspacepanel.ser"}

		// Workspace and Navigator View Properties panel
		, {"KFWz0100", "panels/NavigatorViewPropertiesPanel.ser"}
		, {"KFWz0101", "panels/NavigatorViewEditorPanel.ser"}
		, {"KFWz0106", "panels/NavigatorItemPropertiesPanel.ser"}

	    , { "KFWi0001", "panels/linkanchorpropertiespanel.ser" }
	    , { "KFWz0120", "panels/LinkTargetSelectorPanel.ser" }

	    //  Action Editor panel
	    , { "KFWi0002", "panels/EditActionPanel.ser" }

    	//
    	//	Situation Properties Panels
    	//
        , {"KFWc0080", "panels/situationuntilpanel.ser" }
        , {"KFWc0089", "panels/distributionpanel.ser"}
        , {"KFWc0090", "panels/queryresultssourcepanel.ser"}

        // User Admin - New user dialog and panel
        , {"KFWc0115", "panels/createuserpanel.ser"}

        // User Admin - Modify user permissions
        , {"KFWc0123", "panels/modifyuserpanel.ser"}

 		// Query Editor
       , {"KFWc0092", "panels/createquery.ser"}
       , {"KFWc0092a", "panels/GroupByOptions.ser"}
       , {"KFWc0092b", "panels/sortByPanel.ser"}
       , {"KFWc0092c", "panels/otherQueryOptions.ser"}
       , {"KFWc0098y", "panels/firstLastFunctions.ser"}
       , {"KFWc0092d", "panels/QueryConstraintsPanel.ser"}

		// Workplace Management Specific Panels
       , {"KFWc0126", "panels/navigatorviewspanel.ser"}
       , {"KFWc0127", "panels/allowedappspanel.ser"}

		, {"KFWc0081a", "panels/createsitpanel.ser"}

		// Workflow Editor
		, {"KFWwfp00", "panels/workflow/WorkflowEditorPanel.ser"}
		, {"KFWwfp01", "panels/workflow/WorkflowEditorSituationListPanel.ser"}
		, {"KFWwfp02", "panels/workflow/WorkflowEditorActionPanel.ser"}
		, {"KFWwfp03", "panels/workflow/WorkflowEditorLinkTypePanel.ser"}
		, {"KFWwfp04", "panels/workflow/WorkflowEditorChangePolicyPanel.ser"}
		, {"KFWwfp05", "panels/workflow/WorkflowEditorChangeSituationPanel.ser"}
		, {"KFWwfp06", "panels/workflow/WorkflowEditorUserChoicePanel.ser"}
		, {"KFWwfp07", "panels/workflow/WorkflowEditorWaitPanel.ser"}
		, {"KFWwfp08", "panels/workflow/WorkflowEditorStartStopPolicyPanel.ser"}
		, {"KFWwfp09", "panels/workflow/WorkflowEditorEmitterPanel.ser"}
		, {"KFWwfp0a", "panels/workflow/WorkflowEditorAttributeSelectionPanel.ser"}
		, {"KFWwfp0b", "panels/workflow/WorkflowEditorWebServicesPanel.ser"}
		, {"KFWwfp0c", "panels/workflow/WorkflowEditorXMLTagPanel.ser"}

		// Atomize Panels
		, {"KFWc0202",  "panels/AtomizePanel.ser"}
		, {"KFWc0209",  "panels/PersistPanel.ser"}
		, {"KFWc0203",  "panels/InvalidPredicatePanel.ser"}

	    //	Managed System Lists
		, {"KFW0048", "panels/mslpanel.ser"}

	    //	Situation Sound Properties & Global Sound Options Panels
		, {"KFWc0210",  "panels/SoundOptionsPanel.ser"}
		, {"KFWc0211",  "panels/GlobalSoundOptionsPanel.ser"}

		//  User Authentication
		, {"KFWau0001", "panels/AuthenticationPanel.ser"}

	    // Dial Gauge Editor Panels
	    , { "KFWz0011", "panels/CircularGaugeCenterPanel.ser" }
	    , { "KFWz0012", "panels/GaugeNeedlePanel.ser" }
	    , { "KFWz0013", "panels/CircularGaugeScalePanel.ser" }
	    , { "KFWz00130", "panels/LinearGaugeScalePanel.ser" }
	    , { "KFWz0014", "panels/GaugeTickPanel.ser" }
	    , { "KFWz00140", "panels/LinearGaugeTickPanel.ser"}
	    , { "KFWz0015", "panels/CircularGaugeRangePanel.ser" }
	    , { "KFWz00150", "panels/LinearGaugeRangePanel.ser" }
	    , { "KFWz0016", "panels/GaugeHeaderPanel.ser" }
	    , { "KFWz0017", "panels/GaugeLegendPanel.ser" }

		// Images
		, {"KFW0011", "images/kg0365.gif"}

		, {"KFWc0079b", "images/kg0051.gif"}
		, {"KFWc0079d", "images/kg0051.gif"}
		, {"KFWc0071", "images/kg0084.gif"}
		, {"KFWc0079", "images/kg0084.gif"}

		, {"KFW0062", "images/kg0074.gif"}
		, {"KFW0064", "images/kg0049.gif"}

		, {"KFW0066", "images/kg0044.gif"}
		, {"KFW0066a", "images/kg0044a.gif"}
		, {"KFW0068", "images/kg0381.gif"}
		, {"KFW00691", "images/kg0383.gif"}
		, {"KFW00693", "images/kg0083.gif"}
		, {"KFW00693a", "images/kg0083a.gif"}
		, {"KFW00693c", "images/kg0282.gif"}
		, {"KFW00693e", "images/kg0282.gif"}
		, {"KFW00693g", "images/kg0281.gif"}
		, {"KFWc0075", "images/kg0112.gif"}
		, {"KFWc0698a", "images/kg0049_mod.gif"}
		, {"KFW00695", "images/kg0472.gif"}
		, {"KFWc0077", "images/kg0503.gif"}
		, {"KFWc0079e", "images/kg0360.gif"}
		, {"KFWc0079g", "images/kg0902.gif"}
		, {"KFWc0079h", "images/kg0903.gif"}
		, {"KFWc0079i", "images/kg0904.gif"}
		, {"KFW008", "images/kg0106.gif"}
		, {"KFW0081", "images/kg0064.gif"}
		, {"KFW0082", "images/kg0066.gif"}
		, {"KFW0083", "images/kg0010.gif"}
		, {"KFWd045", "images/kg0231.gif"}
		, {"KFW0084", "images/kg0008.gif"}
		, {"KFW0084a", "images/kg0008.gif"}
		, {"KFW0084b", "images/kg0066.gif"}
		, {"KFW0085", "images/kg0065.gif"}
		, {"KFW007", "images/kg0049.gif"}
		, {"KFW0086", "images/kg0074.gif"}
		, {"KFW0087", "images/kg0049.gif"}
		, {"KFW0087a", "images/kg0049a.gif"}
		, {"KFW0087b", "images/kg0882.gif"}
		, {"KFW0087c", "images/kg0905.gif"}
		, {"KFW0087d", "images/kg0916.gif"}
		, {"KFW0088", "images/kg0051.gif"}
		, {"KFW0089", "images/kg0367.gif"}
		, {"KFW0089a", "images/kg0639b.gif"}
		, {"KFW0089b", "images/kg0203a.gif"}
		, {"KFWd004", "images/kg0074.gif"}
		, {"KFWd001", "images/kg0010.gif"}
		, {"KFWd002", "images/kg0074.gif"}
		, {"KFWd003", "images/kg0109.gif"}
		, {"KFWd005", "images/kg0074.gif"}
		, {"KFWd009", "images/kg0050.gif"}
		, {"KFWd050", "images/kg0472.gif"}
		, {"KFWd006", "images/kg0204b.gif"}
		, {"BAR_ICON", "images/kg0040.gif"}
		, {"KFWd008", "images/kg0050.gif"}
		, {"KFW0121", "images/kg0218.gif"}
		, {"KFW0122", "images/kg0517.gif"}
		, {"KFWd010", "images/kg0569.gif"}
		, {"KFWd011", "images/kg0570.gif"}
		, {"KFWd012", "images/kg0571.gif"}
		, {"KFWd013", "images/kg0573.gif"}
		, {"KFWd014", "images/kg0574.gif"}
		, {"KFWd015", "images/kg0575.gif"}
		, {"KFWd016", "images/kg0576.gif"}
		, {"KFWd017", "images/kg0577.gif"}
		, {"KFWd018", "images/kg0578.gif"}
		, {"KFWd019", "images/kg0579.gif"}
		, {"KFWd020", "images/kg0580.gif"}
		, {"KFWd021", "images/kg0581.gif"}
		, {"KFWd022", "images/kg0582.gif"}
		, {"KFWd023", "images/kg0583.gif"}
		, {"KFWd024", "images/kg0584.gif"}
		, {"KFWd025", "images/kg0586.gif"}
		, {"KFWd026", "images/kg0587.gif"}
		, {"KFWd027", "images/kg0588.gif"}
		, {"KFWd028", "images/kg0621.gif"}
		, {"KFWd029", "images/kg0625.gif"}
		, {"KFWd030", "images/kg0623.gif"}
		, {"KFWd031", "images/kg0624.gif"}
		, {"KFWd032", "images/kg0622.gif"}
		, {"KFWd033", "images/kg0626.gif"}
		, {"KFWd034", "images/kg0619.gif"}
		, {"KFWd035", "images/kg0620.gif"}
		, {"KFWd036", "images/kg0618.gif"}
		, {"KFWd037", "images/kg0634.gif"}
		, {"KFWd038", "images/kg0635.gif"}
		, {"KFWd039", "images/kg0636.gif"}
		, {"KFWd040", "images/kg0637.gif"}
		, {"KFWd041", "images/kg0638.gif"}
		, {"KFWd042", "images/kg0084a.gif"}
		, {"KFWd042a", "images/kg0084d.gif"}
		, {"KFWd043", "images/kg0714a.gif"}
		, {"KFWd044", "images/kg0720a.gif"}
		, {"KFWd051", "images/kg0592.gif"}
		, {"KFWd052", "images/kg0806.gif"}
		, {"KFWd053", "images/kg0219.gif"}
		, {"KFWTMP01", "images/kg0504.gif"}
		, {"KFWTMP02", "images/kg0505.gif"}
		, {"KFWTMP03", "images/kg0506.gif"}
		, {"KFWTMP05", "images/kg0508.gif"}
		, {"KFWTMP06", "images/kg0509.gif"}
		, {"KFWTMP07", "images/kg0510.gif"}
		, {"KFWTMP08", "images/kg0511.gif"}
		, {"KFWTMP09", "images/kg0512.gif"}
		, {"KFWTMP04", "images/kg0513.gif"}
		, {"KFWTMP10", "images/kg0514.gif"}
		, {"KFWTMP11", "images/kg0515.gif"}
		, {"KFWTMP12", "images/kg0516.gif"}
		, {"KFWTMP13", "images/kg0520.gif"}
		, {"KFWi014", "images/kg0618.gif"}
		, {"KFWd046", "images/kg0548.gif"}
		, {"KFWd047", "images/kg0548.gif"}
		, {"KFWd048", "images/kg0553.gif"}
		, {"KFWd049", "images/kg0060.gif"}
		, {"KFWd054", "images/kg0208b.gif"}
		, {"KFWd055", "images/kg0796.gif"}
		, {"KFWd056", "images/kg0797.gif"}
		, {"KFWe001", "images/kg0803.gif"}
		, {"KFWe002", "images/kg0799.gif"}
		, {"KFWe003", "images/kg0801.gif"}
		, {"KFWe004", "images/kg0804.gif"}
		, {"KFWe005", "images/kg0815.gif"}
		, {"KFWe006", "images/kg0816.gif"}
		, {"KFWe007", "images/kg0811.gif"}
		, {"KFWe008", "images/kg0812.gif"}
		, {"KFWe009", "images/kg0813.gif"}
		, {"KFWe010", "images/kg0814.gif"}
		, {"KFWe050", "images/kg0806.gif"}
		, {"KFWe051", "images/kg0807.gif"}
		, {"KFWe052", "images/kg0808.gif"}
		, {"KFWe053", "images/kg0809.gif"}
		, {"KFWe054", "images/kg0810.gif"}
		, {"KFWe055", "images/kg0848.gif"}
		, {"KFWd057", "images/kg0531.gif"}
		, {"KFWd058", "images/separator_vert.gif"}
		, {"KFWd059", "images/separator_horz.gif"}
		, {"KFWz001500", "images/kg0922.gif"}
		, {"KFWz001501", "images/kg0923.gif"}
		, {"KFWz001502", "images/kg0924.gif"}
		, {"KFWz001525", "images/kg0917.gif"}
		, {"KFWz001505", "images/kg0913a.gif"}
		, {"KFWz001506", "images/kg0914a.gif"}
		, {"KFWz001507", "images/kg0915a.gif"}
		, {"KFWd060", "images/kg0514a.gif"}
		, {"KFWd061", "images/kg0927.gif"}

		// Event Console
		, {"KFWz001503", "Expand Event"}
		, {"KFWz001504", "Collapse Event"}
		, {"KFWz001508", "Status"}
		, {"KFWz001509", "Situation Name"}
		, {"KFWz001510", "Source"}
		, {"KFWz001511", "Impact"}
		, {"KFWz001512", "Opened"}
		, {"KFWz001513", "Age"}
		, {"KFWz001514", "Message"}
		, {"KFWz001515", "Display Item"}
		, {"KFWz001516", "Event ID"}
		, {"KFWz001517", "State"}
		, {"KFWz001518", "Situation Status"}
		, {"KFWz001519", "Originnode"}
		, {"KFWz001520", "Global Timestamp"}
		, {"KFWz001521", "Local Timestamp"}
		, {"KFWz001522", "Event Hub"}
		, {"KFWz001523", "Note"}
		, {"KFWz001524", "Type"}

		// Sound options
		, {"KFWz002000", "Up One Level"}
		, {"KFWz002001", "Sound"}
		, {"KFWz002002", "Global Options"}
		, {"KFWz002003", "Global Sound Settings Confirmation"}
		, {"KFWz002004", "The Global Sound settings will be applied\n immediately. Are you sure?"}
		, {"KFWz002006", "Enable"}
		, {"KFWz002007", "Edit..."}
		, {"KFWz002008", "Play"}
		, {"KFWz002009", "Select 'Scope' option to display assigned default sound file"}
		, {"KFWz002010", "Invalid Sound filename"}
		, {"KFWz002011", "The sound filename is invalid."}

		, {"Views_ICON", "images/kg0526.gif"}
		, {"Links_ICON", "images/kg0526.gif"}
		, {"Query", "images/kg0204b.gif"}
		, {"Query_ICON", "images/kg0204b.gif"}
		, {"FILTERS_ICON", "images/kg0205.gif"}
		, {"THRESHOLDS_ICON", "images/kg0206.gif"}
		, {"STYLE_ICON", "images/kg0207.gif"}
		, {"CONFIG_ICON", "images/kg0331b.gif"}

		, {"BLANK", "images/kg0540.gif"}
		, {"BLANK_ICON", "images/kg0540.gif"}

		, {"TABLE", "images/kg0050.gif"}
		, {"TABLE_ICON_L", "images/kg0050.gif"}
		, {"TABLE_ICON", "images/kg0050.gif"}
		, {"TABLE_ICON_DSBL", "images/kg0050.gif"}
		, {"TABLE_ICON_ROLL", "images/kg0050.gif"}
		, {"TABLE_ICON_PRESS", "images/kg0050.gif"}

		// <derived selected>
		, {"TABLE_ICON_SEL", "images/kg0050.gif"}
		, {"TABLE_ICON_DSBL_SEL", "images/kg0050.gif"}
		, {"TABLE_ICON_ROLL_SEL", "images/kg0050.gif"}
		, {"TABLEFOLDER_ICON", "images/kg0075.gif"}

		, {"TREE", "images/tree.gif"}
		, {"TREE_ICON_L", "images/tree.gif"}
		, {"TREE_ICON", "images/tree.gif"}
		, {"TREE_ICON_DSBL", "images/tree.gif"}
		, {"TREE_ICON_ROLL", "images/tree.gif"}
		, {"TREE_ICON_PRESS", "images/tree.gif"}

		// <derived selected>
		, {"TREE_ICON_SEL", "images/tree.gif"}
		, {"TREE_ICON_DSBL_SEL", "images/tree.gif"}
		, {"TREE_ICON_ROLL_SEL", "images/tree.gif"}
		, {"TREEFOLDER_ICON", "images/kg0526.gif"}

		, {"TREEOPEN", "images/kg0527.gif"}
		, {"TREEOPEN_ICON", "images/kg0527.gif"}
		, {"TREECLOSED", "images/kg0526.gif"}
		, {"TREECLOSED_ICON", "images/kg0526.gif"}
		, {"TREELEAF", "images/kg0516.gif"}
		, {"TREELEAF_ICON", "images/kg0516.gif"}

		, {"LIST", "images/kg0540.gif"}
		, {"LIST_ICON_L", "images/kg0540.gif"}
		, {"LIST_ICON", "images/kg0540.gif"}
		, {"LIST_ICON_DSBL", "images/kg0540.gif"}
		, {"LIST_ICON_ROLL", "images/kg0540.gif"}
		, {"LIST_ICON_PRESS", "images/kg0540.gif"}

		// <derived selected>
		, {"LIST_ICON_SEL", "images/kg0540.gif"}
		, {"LIST_ICON_DSBL_SEL", "images/kg0540.gif"}
		, {"LIST_ICON_ROLL_SEL", "images/kg0540.gif"}
		, {"LISTFOLDER_ICON", "images/kg0540.gif"}

		, {"NEEDLE_GAUGE", "images/kg0879.gif"}
		, {"NEEDLE_GAUGE_ICON_L", "images/kg0879.gif"}
		, {"NEEDLE_GAUGE_ICON", "images/kg0879.gif"}
		, {"NEEDLE_GAUGE_ICON_DSBL", "images/kg0879.gif"}
		, {"NEEDLE_GAUGE_ICON_ROLL", "images/kg0879.gif"}
		, {"NEEDLE_GAUGE_ICON_PRESS", "images/kg0879.gif"}

		// <derived selected>
		, {"NEEDLE_GAUGE_ICON_SEL", "images/kg0879.gif"}
		, {"NEEDLE_GAUGE_ICON_DSBL_SEL", "images/kg0879.gif"}
		, {"NEEDLE_GAUGE_ICON_ROLL_SEL", "images/kg0879.gif"}
		, {"NEEDLE_GAUGEFOLDER_ICON", "images/kg0071.gif"}

		, {"THERMOMETER", "images/kg0881.gif"}
		, {"THERMOMETER_ICON_L", "images/kg0881.gif"}
		, {"THERMOMETER_ICON", "images/kg0881.gif"}
		, {"THERMOMETER_ICON_DSBL", "images/kg0881.gif"}
		, {"THERMOMETER_ICON_ROLL", "images/kg0881.gif"}
		, {"THERMOMETER_ICON_PRESS", "images/kg0881.gif"}

		// <derived selected>
		, {"THERMOMETER_ICON_SEL", "images/kg0881.gif"}
		, {"THERMOMETER_ICON_DSBL_SEL", "images/kg0881.gif"}
		, {"THERMOMETER_ICON_ROLL_SEL", "images/kg0881.gif"}
		, {"THERMOMETERFOLDER_ICON", "images/kg0078.gif"}

		, {"CIRCULAR_GAUGE", "images/kg0879.gif"}
		, {"CIRCULAR_GAUGE_ICON_L", "images/kg0879.gif"}
		, {"CIRCULAR_GAUGE_ICON", "images/kg0879.gif"}
		, {"CIRCULAR_GAUGE_ICON_DSBL", "images/kg0879.gif"}
		, {"CIRCULAR_GAUGE_ICON_ROLL", "images/kg0879.gif"}
		, {"CIRCULAR_GAUGE_ICON_PRESS", "images/kg0879.gif"}

		// <derived selected>
		, {"CIRCULAR_GAUGE_ICON_SEL", "images/kg0879.gif"}
		, {"CIRCULAR_GAUGE_ICON_DSBL_SEL", "images/kg0879.gif"}
		, {"CIRCULAR_GAUGE_ICON_ROLL_SEL", "images/kg0879.gif"}
		, {"CIRCULAR_GAUGEFOLDER_ICON", "images/kg0071.gif"}

		, {"LINEAR_GAUGE", "images/kg0881.gif"}
		, {"LINEAR_GAUGE_ICON_L", "images/kg0881.gif"}
		, {"LINEAR_GAUGE_ICON", "images/kg0881.gif"}
		, {"LINEAR_GAUGE_ICON_DSBL", "images/kg0881.gif"}
		, {"LINEAR_GAUGE_ICON_ROLL", "images/kg0881.gif"}
		, {"LINEAR_GAUGE_ICON_PRESS", "images/kg0881.gif"}

		// <derived selected>
		, {"LINEAR_GAUGE_ICON_SEL", "images/kg0881.gif"}
		, {"LINEAR_GAUGE_ICON_DSBL_SEL", "images/kg0881.gif"}
		, {"LINEAR_GAUGE_ICON_ROLL_SEL", "images/kg0881.gif"}
		, {"LINEAR_GAUGEFOLDER_ICON", "images/kg0078.gif"}

		, {"PIE", "images/kg0045.gif"}
		, {"PIE_ICON_L", "images/kg0045.gif"}
		, {"PIE_ICON", "images/kg0045.gif"}
		, {"PIE_ICON_DSBL", "images/kg0045.gif"}
		, {"PIE_ICON_ROLL", "images/kg0045.gif"}
		, {"PIE_ICON_PRESS", "images/kg0045.gif"}

		// <derived selected>
		, {"PIE_ICON_SEL", "images/kg0045.gif"}
		, {"PIE_ICON_DSBL_SEL", "images/kg0045.gif"}
		, {"PIE_ICON_ROLL_SEL", "images/kg0045.gif"}
		, {"PIEFOLDER_ICON", "images/kg0073.gif"}

		, {"BAR", "images/kg0040.gif"}
		, {"BAR_ICON_L", "images/kg0040.gif"}
		, {"BAR_ICON", "images/kg0040.gif"}
		, {"BAR_ICON_DSBL", "images/kg0040.gif"}
		, {"BAR_ICON_ROLL", "images/kg0040.gif"}
		, {"BAR_ICON_PRESS", "images/kg0040.gif"}

		// <derived selected>
		, {"BAR_ICON_SEL", "images/kg0040.gif"}
		, {"BAR_ICON_DSBL_SEL", "images/kg0040.gif"}
		, {"BAR_ICON_ROLL_SEL", "images/kg0040.gif"}
		, {"BARFOLDER_ICON", "images/kg0068.gif"}

		, {"AREA", "images/kg0046.gif"}
		, {"AREA_ICON_L", "images/kg0046.gif"}
		, {"AREA_ICON", "images/kg0046.gif"}
		, {"AREA_ICON_DSBL", "images/kg0046.gif"}
		, {"AREA_ICON_ROLL", "images/kg0046.gif"}
		, {"AREA_ICON_PRESS", "images/kg0046.gif"}

		// <derived selected>
		, {"AREA_ICON_SEL", "images/kg0046.gif"}
		, {"AREA_ICON_DSBL_SEL", "images/kg0046.gif"}
		, {"AREA_ICON_ROLL_SEL", "images/kg0046.gif"}
		, {"AREAFOLDER_ICON", "images/kg0526b.gif"}

		, {"PLOT", "images/kg0046.gif"}
		, {"PLOT_ICON_L", "images/kg0046.gif"}
		, {"PLOT_ICON", "images/kg0046.gif"}
		, {"PLOT_ICON_DSBL", "images/kg0046.gif"}
		, {"PLOT_ICON_ROLL", "images/kg0046.gif"}
		, {"PLOT_ICON_PRESS", "images/kg0046.gif"}

		// <derived selected>
		, {"PLOT_ICON_SEL", "images/kg0046.gif"}
		, {"PLOT_ICON_DSBL_SEL", "images/kg0046.gif"}
		, {"PLOT_ICON_ROLL_SEL", "images/kg0046.gif"}
		, {"PLOTFOLDER_ICON", "images/kg0072.gif"}

		, {"TEXTAREA", "images/kg0052.gif"}
		, {"TEXTAREA_ICON_L", "images/kg0052.gif"}
		, {"TEXTAREA_ICON", "images/kg0052.gif"}
		, {"TEXTAREA_ICON_DSBL", "images/kg0052.gif"}
		, {"TEXTAREA_ICON_ROLL", "images/kg0052.gif"}
		, {"TEXTAREA_ICON_PRESS", "images/kg0052.gif"}

		// <derived selected>
		, {"TEXTAREA_ICON_SEL", "images/kg0052.gif"}
		, {"TEXTAREA_ICON_DSBL_SEL", "images/kg0052.gif"}
		, {"TEXTAREA_ICON_ROLL_SEL", "images/kg0052.gif"}
		, {"TEXTAREAFOLDER_ICON", "images/kg0077.gif"}

		, {"MAP", "images/kg0042.gif"}
		, {"MAP_ICON_L", "images/kg0042.gif"}
		, {"MAP_ICON", "images/kg0042.gif"}
		, {"MAP_ICON_DSBL", "images/kg0042.gif"}
		, {"MAP_ICON_ROLL", "images/kg0042.gif"}
		, {"MAP_ICON_PRESS", "images/kg0042.gif"}

		// <derived selected>
		, {"MAP_ICON_SEL", "images/kg0042.gif"}
		, {"MAP_ICON_DSBL_SEL", "images/kg0042.gif"}
		, {"MAP_ICON_ROLL_SEL", "images/kg0042.gif"}
		, {"MAPFOLDER_ICON", "images/kg0070.gif"}
		, {"LAVACONSOLE", "images/kg0861.gif"}
		, {"LAVACONSOLE_ICON_L", "images/kg0861.gif"}
		, {"LAVACONSOLE_ICON_S", "images/kg0861a.gif"}
		, {"LAVACONSOLE_ICON", "images/kg0861a.gif"}
		, {"LAVACONSOLEFOLDER_ICON", "images/kg0861a.gif"}

		, {"EVENTCONSOLE", "images/kg0860.gif"}
		, {"EVENTCONSOLE_ICON_L", "images/kg0860.gif"}
		, {"EVENTCONSOLE_ICON_S", "images/kg0860a.gif"}
		, {"EVENTCONSOLE_ICON", "images/kg0860a.gif"}
		, {"EVENTCONSOLEFOLDER_ICON", "images/kg0860a.gif"}

		// Terminal Emulator

		, {"TERMINALEMULATOR", "images/kg0274.gif"}
		, {"TERMINALEMULATOR_ICON_L", "images/kg0274.gif"}
		, {"TERMINALEMULATOR_ICON", "images/kg0274.gif"}
		, {"TERMINALEMULATORFOLDER_ICON", "images/kg0275.gif"}

		, {"NAVIGATOR_ON_STATUSBAR", "images/kg0212c.gif"}

        // Tree Images
		, {"NAVIGATOR", "images/kg0212.gif"}
		, {"NAVIGATOR_ICON_L", "images/kg0212.gif"}
		, {"NAVIGATOR_ICON", "images/kg0212.gif"}
		, {"NAVIGATORFOLDER_ICON", "images/kg0213.gif"}
		, {"GRAPH", "images/kg0805.gif"}
		, {"GRAPH_ICON_L", "images/kg0805.gif"}
		, {"GRAPH_ICON", "images/kg0805.gif"}
		, {"GRAPHFOLDER_ICON", "images/kg0070.gif"}
		, {"BROWSER", "images/kg0499.gif"}
		, {"BROWSER_ICON_L", "images/kg0499.gif"}
		, {"BROWSER_ICON", "images/kg0499.gif"}
		, {"BROWSERFOLDER_ICON", "images/kg0370.gif"}
		, {"TAKEACTION", "images/kg0051.gif"}
		, {"TAKEACTION_ICON_L", "images/kg0051.gif"}
		, {"TAKEACTION_ICON", "images/kg0051.gif"}
		, {"TAKEACTION_ICON_DSBL", "images/kg0051.gif"}
		, {"TAKEACTION_ICON_ROLL", "images/kg0051.gif"}
		, {"TAKEACTION_ICON_PRESS", "images/kg0051.gif"}

		// <derived selected>
		, {"TAKEACTION_ICON_SEL", "images/kg0051.gif"}
		, {"TAKEACTION_ICON_DSBL_SEL", "images/kg0051.gif"}
		, {"TAKEACTION_ICON_ROLL_SEL", "images/kg0051.gif"}
		, {"TAKEACTIONFOLDER_ICON", "images/kg0076.gif"}

		, {"enterprise", "images/kg0064.gif"}
		, {"ROOT", "images/kg0064.gif"}
		, {"SPINNING_GLOBE", "images/ka0852.gif"}
		, {"CNP_ICON", "images/kg0064b.gif"}
		, {"SVR_NOTRESPONDING_32x32", "images/kg0721d.gif"}
		, {"SVR_NOTRESPONDING_20x20", "images/kg0721c.gif"}
		, {"SVR_CONNECTED_32x32", "images/kg0064a.gif"}
		, {"SVR_CONNECTED_20x20", "images/kg0064c.gif"}

		, {"FOLDER", "images/kg0526.gif"}

		, {"REPORT", "images/kg0065.gif"}
		, {"-16002", "images/kg0065.gif"}
		, {"NODE", "images/kg0010.gif"}
		, {"AGENT", "images/kg0008.gif"}
		, {"SUBAGENT", "images/kg0008.gif"}
		, {"SYSTEMS", "images/kg0066.gif"}
		, {"AFFGROUP", "images/kg0066.gif"}

		, {"SPLASH", "images/ks0012.gif"}

		, {"FORMULAICON", "images/kg0093.gif"}
		, {"EXPFORMULADISPLAY", "images/kg0210.gif"}
		, {"ASCEND_GLYPH", "images/kg0116.gif"}
		, {"DESCEND_GLYPH", "images/kg0117.gif"}
		, {"KFWl037", "images/kg0044.gif"}
		, {"KFWl037_ICON", "images/kg0044.gif"}

		// TOOLBAR
		, {"NEW_WINDOW", "images/kg0044.gif"}
		, {"NEW_WINDOW_ICON", "images/kg0044.gif"}

		, {"SAVE", "images/kg0054.gif"}
		, {"SAVE_ICON", "images/kg0054.gif"}

		, {"PROPERTIES", "images/kg0047.gif"}
		, {"PROPERTIES_ICON", "images/kg0047.gif"}

		, {"PRINT", "images/kg0356.gif"}
		, {"PRINT_ICON", "images/kg0356.gif"}
		, {"PRINT_ICON_L", "images/kg0356.gif"}
		, {"PRINT_WORKSPACE", "images/kg0356.gif"}
		, {"PRINT_WORKSPACE_ICON", "images/kg0356.gif"}

		, {"PRINT_PREVIEW", "images/kg0358.gif"}
		, {"PRINT_PREVIEW_ICON", "images/kg0358.gif"}
		, {"PRINT_PREVIEW_ICON_L", "images/kg0358.gif"}

		, {"LINKTO_ICON", "images/kg0084.gif"}

		, {"FIND", "images/kg0055.gif"}
		, {"FIND_ICON", "images/kg0055.gif"}

		, {"FIND_NEXT", "images/kg0056.gif"}
		, {"FIND_NEXT_ICON", "images/kg0056.gif"}

		, {"PREFERENCES", "images/kg0540.gif"}
		, {"PREFERENCES_ICON", "images/kg0540.gif"}

		, {"REFRESH", "images/kg0048.gif"}
		, {"REFRESH_ICON", "images/kg0048.gif"}
		, {"REFRESH_ICON_S", "images/kg0351.gif"}

		, {"RESUME", "images/kg0537.gif"}
		, {"RESUME_ICON", "images/kg0537.gif"}

		, {"PAUSE", "images/kg0536.gif"}
		, {"PAUSE_ICON", "images/kg0536.gif"}

		, {"30SECS", "images/kg0062.gif"}
		, {"30SECS_ICON", "images/kg0062.gif"}

		, {"60SECS", "images/kg0063.gif"}
		, {"60SECS_ICON", "images/kg0063.gif"}

		, {"300SECS", "images/kg0059.gif"}
		, {"300SECS_ICON", "images/kg0059.gif"}

		, {"900SECS", "images/kg0061.gif"}
		, {"900SECS_ICON", "images/kg0061.gif"}

		, {"3600SECS", "images/kg0063.gif"}
		, {"3600SECS_ICON", "images/kg0063.gif"}

		, {"ON_DEMAND", "images/kg0540.gif"}
		, {"ON_DEMAND_ICON", "images/kg0540.gif"}

		, {"RELOAD", "images/kg0498.gif"}
		, {"RELOAD_ICON", "images/kg0498.gif"}

		, {"STOP_REQUEST", "images/kg0231b.gif"}
		, {"STOP_REQUEST_ICON", "images/kg0231b.gif"}
		, {"STOP_REQUEST_ICON_S", "images/kg0231.gif"}

		, {"MUTE_SOUND", "images/kg0921.gif"}
		, {"MUTE_SOUND_ICON", "images/kg0921.gif"}
		, {"MUTE_SOUND_ICON_S", "images/kg0921.gif"}

		, {"SOUND_MUTED", "images/kg0920.gif"}
		, {"SOUND_MUTED_ICON", "images/kg0920.gif"}
		, {"SOUND_MUTED_ICON_S", "images/kg0920.gif"}

		, {"SHOW_NAVIGATOR", "images/kg0212.gif"}
		, {"SHOW_NAVIGATOR_ICON", "images/kg0212.gif"}
		, {"SHOW_NAVIGATOR_ICON_S", "images/kg0212.gif"}

		// HELP Menu
		, {"CONTENTS", "images/kg0039.gif"}
		, {"CONTENTS_ICON", "images/kg0039.gif"}

		//
		//	Split view styles
		//
		, {"SPLIT_VERTICAL", "images/kg0115.gif"}
		, {"SPLIT_VERTICAL_ICON", "images/kg0115.gif"}
		, {"SPLIT_VERTICAL_ICON_L", "images/kg0114.gif"}
		, {"SPLIT_HORIZONTAL", "images/kg0111.gif"}
		, {"SPLIT_HORIZONTAL_ICON", "images/kg0111.gif"}
		, {"SPLIT_HORIZONTAL_ICON_L", "images/kg0110.gif"}
		, {"SPLIT_REMOVE", "images/kg0113.gif"}
		, {"SPLIT_REMOVE_ICON", "images/kg0113.gif"}
		, {"SPLIT_REMOVE_ICON_L", "images/kg0112.gif"}

		// MAP VIEW
		, {"GRAPH_ZOOM", "images/kg0539.gif"}
		, {"GRAPH_UNZOOM", "images/kg0538.gif"}
		, {"GRAPH_FILL", "images/kg0535.gif"}
		, {"GRAPH_IDENTITY", "images/kg0534.gif"}

		, {"BARCHART_IMAGE", "images/kg0390.gif"}
		, {"LINECHART_IMAGE", "images/kg0403.gif"}
		, {"PIECHART_IMAGE", "images/kg0416.gif"}
		, {"SPEEDOMETER_IMAGE", "images/kg0878.gif"}
		, {"CIRCULAR_GAUGE_IMAGE", "images/kg0878.gif"}
		, {"GRID_IMAGE", "images/kg0377.gif"}
		, {"THERMOMETER_IMAGE", "images/kg0880.gif"}
		, {"LINEAR_GAUGE_IMAGE", "images/kg0880.gif"}
		, {"MAPCHART_IMAGE", "images/kg0364.gif"}
		, {"GRAPHCHART_IMAGE", "images/kg0364.gif"}
 		, {"TEXTAREA_IMAGE", "images/kg0455.gif"}
		, {"HOTLOG_IMAGE", "images/kg0468.gif"}
		, {"EVENTCONSOLE_IMAGE", "images/kg0468.gif"}
		, {"TERMINAL_IMAGEMAP", "images/kg0507.gif"}
		, {"FWD_LIST", "images/kg0503a.gif"}
		, {"FWD_ARROW", "images/kg0082.gif"}
		, {"FWD_ARROW_ICON", "images/kg0082.gif"}
		, {"FWD_ARROW_ICON_S", "images/kg0279.gif"}
		, {"BACK_LIST", "images/kg0503a.gif"}
		, {"BACK_ARROW", "images/kg0081.gif"}
		, {"BACK_ARROW_ICON", "images/kg0081.gif"}
		, {"BACK_ARROW_ICON_S", "images/kg0278.gif"}
		, {"HOME", "images/kg0348.gif" }
		, {"HOME_ICON_S", "images/kg0349.gif" }
		, {"PAGE_UP_ARROW", "images/kg0502.gif" }
 		, {"PAGE_DOWN_ARROW", "images/kg0503.gif" }

		, {"Critical", "images/kg0086.gif"}
		, {"Warning", "images/kg0088.gif"}
		, {"Informational", "images/kg0087.gif"}
		, {"UserDefined", "images/kg0607.gif"}
		, {"FILTER_CRITICAL", "images/kg0086c.gif"}
		, {"FILTER_CRITICAL_ICON", "images/kg0086c.gif"}
		, {"FILTER_CRITICAL_ICON_S", "images/kg0086c.gif"}
		, {"FILTER_WARNING", "images/kg0088c.gif"}
		, {"FILTER_WARNING_ICON", "images/kg0088c.gif"}
		, {"FILTER_WARNING_ICON_S", "images/kg0088c.gif"}
		, {"FILTER_INFO", "images/kg0087c.gif"}
		, {"FILTER_INFO_ICON", "images/kg0087c.gif"}
		, {"FILTER_INFO_ICON_S", "images/kg0087c.gif"}

		, {"FILTER_OPEN", "images/kg0857a.gif"}
		, {"FILTER_OPEN_ICON", "images/kg0857a.gif"}
		, {"FILTER_OPEN_ICON_S", "images/kg0857a.gif"}
		, {"FILTER_STOPPED", "images/kg0857c.gif"}
		, {"FILTER_STOPPED_ICON", "images/kg0857c.gif"}
		, {"FILTER_STOPPED_ICON_S", "images/kg0857c.gif"}
		, {"FILTER_PROBLEM", "images/kg0857d.gif"}
		, {"FILTER_PROBLEM_ICON", "images/kg0857d.gif"}
		, {"FILTER_PROBLEM_ICON_S", "images/kg0857d.gif"}
		, {"FILTER_ACK", "images/kg0858a.gif"}
		, {"FILTER_ACK_ICON", "images/kg0858a.gif"}
		, {"FILTER_ACK_ICON_S", "images/kg0858a.gif"}
		, {"FILTER_REOPEN", "images/reopen.gif"}
		, {"FILTER_REOPEN_ICON", "images/reopen.gif"}
		, {"FILTER_REOPEN_ICON_S", "images/reopen.gif"}
		, {"FILTER_EXPIRED", "images/kg0859a.gif"}
		, {"FILTER_EXPIRED_ICON", "images/kg0859a.gif"}
		, {"FILTER_EXPIRED_ICON_S", "images/kg0859a.gif"}
		, {"FILTER_NONE", "images/kg0119b_mod.gif"}
		, {"FILTER_NONE_ICON", "images/kg0119b_mod.gif"}
		, {"FILTER_NONE_ICON_S", "images/kg0119b_mod.gif"}
		, {"CONSOLE_PAUSE", "images/kg0536.gif"}
		, {"CONSOLE_PAUSE_ICON", "images/kg0536.gif"}
		, {"CONSOLE_PAUSE_ICON_S", "images/kg0536.gif"}
		, {"CONSOLE_RESUME", "images/kg0537.gif"}
		, {"CONSOLE_RESUME_ICON", "images/kg0537.gif"}
		, {"CONSOLE_RESUME_ICON_S", "images/kg0537.gif"}

		, {"SHOWING_ALL_TEXT", "Total Events: "}
		, {"SHOWING_FILTERED_TEXT", "Filtered Events: "}
		, {"SHOWING_OF_TEXT", " of "}
		, { "ITEM_FILTER_TEXT", "Item Filter: "}

		, {"Critical_Event", "images/kg0086_mod.gif"}
		, {"Warning_Event", "images/kg0088_mod.gif"}
		, {"Informational_Event", "images/kg0087_mod.gif"}
		, {"UserDefined_Event", "images/kg0607_mod.gif"}
		, {"Acknowledged_Critical_Event", "images/kg0086b_mod.gif"}
		, {"SITFOLDER", "images/kg0074.gif"}
		, {"SITFOLDER_ICON", "images/kg0074.gif"}

		, {"SITUATION", "images/kg0049.gif"}
		, {"SITUATION_ICON", "images/kg0049.gif"}

		, {"SITCONDITION", "images/kg0093.gif"}
		, {"SITCONDITION_ICON", "images/kg0093.gif"}

		, {"SITADVICE", "images/kg0214.gif"}
		, {"SITADVICE_ICON", "images/kg0214.gif"}

		, {"SITUNTIL", "images/kg0712a.gif"}
		, {"SITUNTIL_ICON", "images/kg0712a.gif"}

 		, {"SITDISTRIBUTION", "images/kg0066.gif"}
		, {"SITDISTRIBUTION_ICON", "images/kg0066.gif"}

		// Query Editor
		, {"QUERYCREATE", "images/kg0208b.gif"}
		, {"QUERYSELECT", "images/kg0209.gif"}
		, {"QUERYBUTTON", "images/kg0204b.gif"}
		, {"QUERYCREATEANOTHER ", "images/kg0796.gif"}
		, {"QUERYDELETE", "images/kg0797.gif"}

		// File Dialog icons
		, {"SOUND_FILE_ICON", "images/kg0906.gif"}
		, {"STYLE_FILE_ICON", "images/kg0907.gif"}
		, {"BACKGROUND_FILE_ICON","images/kg0908.gif"}
		, {"MAP_FILE_ICON","images/kg0909.gif"}
		, {"UP_ONE_LEVEL_ICON","images/kg0910.gif"}

		// Menu/toolbar icons
		, {"DELETE", "images/kg0083.gif"}
		, {"DELETE_ICON", "images/kg0083.gif"}

		, {"CUT", "images/kg0080.gif"}
		, {"CUT_ICON", "images/kg0080.gif"}

		, {"COPY", "images/kg0079.gif"}
		, {"COPY_ICON", "images/kg0079.gif"}

		, {"PASTE", "images/kg0085.gif"}
		, {"PASTE_ICON", "images/kg0085.gif"}

		, {"INSERT", "images/kg0540.gif"}
		, {"INSERT_ICON", "images/kg0540.gif"}

		, {"CLEAR", "images/kg0540.gif"}
		, {"CLEAR_ICON", "images/kg0540.gif"}

		, {"START", "images/kg0381.gif"}
		, {"START_ICON", "images/kg0381.gif"}

		, {"STOP", "images/kg0383.gif"}
		, {"STOP_ICON", "images/kg0383.gif"}

		, {"Critical_Event_Button", "images/kg0086a_mod.gif"}
		, {"Critical_Event_Button_ICON", "images/kg0086a_mod.gif"}
		, {"Warning_Event_Button", "images/kg0088a_mod.gif"}
		, {"Warning_Event_Button_ICON", "images/kg0088a_mod.gif"}
		, {"Informational_Button", "images/kg0087a_mod.gif"}
		, {"Informational_Button_ICON", "images/kg0087a_mod.gif"}
		, {"Active Message Area", "images/kg0086a_mod.gif"}
		, {"Active Message Area_ICON", "images/kg0086a_mod.gif"}
		, {"Open", "images/kg0527a_mod.gif"}
		, {"Open_ICON", "images/kg0527a_mod.gif"}
		, {"Acknowledged", "images/kg0527b_mod.gif"}
		, {"Acknowledged_ICON", "images/kg0527b_mod.gif"}
		, {"Reopened", "images/kg0527c_mod.gif"}
		, {"Reopened_ICON", "images/kg0527c_mod.gif"}
		, {"Closed", "images/kg0526a_mod.gif"}
		, {"Closed_ICON", "images/kg0526a_mod.gif"}
		, {"Problem", "images/kg0532.gif"}
		, {"Problem_ICON", "images/kg0532.gif"}
 		, {"Shown", "images/kg0119b_mod.gif"}
		, {"Shown_ICON", "images/kg0119b_mod.gif"}
		, {"_Y", "images/kg0857b.gif"}
		, {"_Y_ICON", "images/kg0857b.gif"}
		, {"_N", "images/kg0074b.gif"}
		, {"_N_ICON", "images/kg0074b.gif"}
		, {"_N_ICON_L", "images/kg0118.gif"}
		, {"_D", "images/kg0532a.gif"}
		, {"_D_ICON", "images/kg0532a.gif"}
		, {"_A", "images/kg0858a.gif"}
		, {"_A_ICON", "images/kg0858a.gif"}
		, {"_A_ICON_L", "images/kg0528b.gif"}
		, {"A", "images/kg0367.gif"}
		, {"A_ICON", "images/kg0367.gif"}
		, {"_F", "images/kg0639a.gif"}
		, {"_F_ICON", "images/kg0639a.gif"}
		, {"_F_ICON_L", "images/kg0639.gif"}
		, {"F", "images/kg0639a.gif"}
		, {"F_ICON", "images/kg0639a.gif"}
		, {"_E", "images/kg0203.gif"}
		, {"_E_ICON", "images/kg0203.gif"}
		, {"E", "images/kg0203.gif"}
		, {"E_ICON", "images/kg0203.gif"}

		, {"_P", "images/kg0383.gif"}
		, {"_P_ICON", "images/kg0383.gif"}
		, {"_P_ICON_L", "images/kg0382.gif"}
		, {"P", "images/kg0383.gif"}
		, {"P_ICON", "images/kg0383.gif"}

		, {"_S", "images/kg0381.gif"}
		, {"_S_ICON", "images/kg0381.gif"}
		, {"_S_ICON_L", "images/kg0380.gif"}

		, {"_X", "images/kg0532.gif"}
		, {"_X_ICON", "images/kg0532.gif"}
		, {"_X_ICON_L", "images/kg0532.gif"}
		, {"X", "images/kg0532.gif"}
		, {"X_ICON", "images/kg0532.gif"}

		// Formula Editor
		, {"VALUE", "images/kg0109.gif"}
		, {"VALUE", "images/kg0109.gif"}
		, {"VALUE_ICON_S", "images/kg0109.gif"}
		, {"VALUE_ICON_L", "images/kg0108.gif"}
		, {"MIN", "images/kg0097.gif"}
		, {"MIN_ICON", "images/kg0097.gif"}
		, {"MIN_ICON_S", "images/kg0097.gif"}
		, {"MIN_ICON_L", "images/kg0096.gif"}
		, {"MAX", "images/kg0095.gif"}
		, {"MAX_ICON", "images/kg0095.gif"}
		, {"MAX_ICON_S", "images/kg0095.gif"}
		, {"MAX_ICON_L", "images/kg0094.gif"}
		, {"AVG", "images/kg0090.gif"}
		, {"AVG_ICON", "images/kg0090.gif"}
		, {"AVG_ICON_S", "images/kg0090.gif"}

		, {"AVG_ICON_L", "images/kg0089.gif"}
		, {"SUM", "images/kg0105.gif"}
		, {"SUM_ICON", "images/kg0105.gif"}
		, {"SUM_ICON_S", "images/kg0105.gif"}
		, {"SUM_ICON_L", "images/kg0104.gif"}
		, {"COUNT", "images/kg0092.gif"}
		, {"COUNT_ICON", "images/kg0092.gif"}
		, {"COUNT_ICON_S", "images/kg0092.gif"}
		, {"COUNT_ICON_L", "images/kg0091.gif"}
		, {"SUBSTR", "images/kg0103.gif"}
		, {"SUBSTR_ICON", "images/kg0103.gif"}
		, {"SUBSTR_ICON_S", "images/kg0103.gif"}
		, {"SUBSTR_ICON_L", "images/kg0102.gif"}
		, {"Q", "images/kg0101.gif"}
		, {"Q_ICON", "images/kg0101.gif"}
		, {"Q_ICON_S", "images/kg0101.gif"}
		, {"Q_ICON_L", "images/kg0100.gif"}
		, {"SCAN", "images/kg0101.gif"}
		, {"SCAN_ICON", "images/kg0101.gif"}
		, {"SCAN_ICON_S", "images/kg0101.gif"}
		, {"SCAN_ICON_L", "images/kg0100.gif"}
		, {"EXPSCAN", "images/kg0101.gif"}
		, {"EXPSCAN_ICON", "images/kg0101.gif"}
		, {"EXPSCAN_ICON_S", "images/kg0101.gif"}
		, {"EXPSCAN_ICON_L", "images/kg0100.gif"}

		, {"TIME", "images/kg0107.gif"}
		, {"TIME_ICON", "images/kg0107.gif"}
		, {"TIME_ICON_S", "images/kg0107.gif"}
		, {"TIME_ICON_L", "images/kg0106.gif"}

		, {"DATE", "images/kg0218a.gif"}
		, {"DATE_ICON", "images/kg0218a.gif"}
		, {"DATE_ICON_S", "images/kg0218a.gif"}
		, {"DATE_ICON_L", "images/kg0218a.gif"}

		, {"BETWEEN", "images/kg0529.gif"}
		, {"BETWEEN_ICON", "images/kg0529.gif"}
		, {"BETWEEN_ICON_S", "images/kg0529.gif"}
		, {"BETWEEN_ICON_L", "images/kg0529b.gif"}
		, {"TIMESPAN", "images/kg0061.gif"}
		, {"TIMESPAN_ICON", "images/kg0061.gif"}
		, {"TIMESPAN_ICON_S", "images/kg0061.gif"}
		, {"TIMESPAN_ICON_L", "images/kg0061.gif"}
		, {"MISSING", "images/kg0099.gif"}
		, {"MISSING_ICON", "images/kg0099.gif"}
		, {"MISSING_ICON_S", "images/kg0099.gif"}
		, {"MISSING_ICON_L", "images/kg0098.gif"}
		, {"SIT", "images/kg0049.gif"}
		, {"SIT_ICON", "images/kg0049.gif"}
		, {"SIT_ICON_S", "images/kg0049a.gif"}

		//	Atomize menu
		, {"QUICK_EXPRESSION", "images/kg0631.gif"}
		, {"QUICK_EXPRESSION_ICON", "images/kg0631.gif"}
		, {"QUICK_EXPRESSION_ICON_S", "images/kg0631.gif"}
		, {"QUICK_EXPRESSION_ICON_L", "images/kg0631.gif"}
		, {"REM_QUICK_FLAG", "images/kg0631.gif"}
		, {"REM_QUICK_FLAG_ICON", "images/kg0631.gif"}
		, {"REM_QUICK_FLAG_ICON_S", "images/kg0631.gif"}
		, {"REM_QUICK_FLAG_ICON_L", "images/kg0631.gif"}

		, {"KFWz001800", "Not Available"}

		, {"IMPACT_ARROW", "images/kg0354.gif"}

}; // end of contents


	/**
	 * Holds the shared wrapper built on the first getBundle call. It stays null until then and,
	 * once set, this class never replaces or clears it.
	 */
	private static Bundle bundle = null;
	/**
	 * Returns the one Bundle for this table, building it on first use; later calls skip the setup
	 * and hand back the cached object. BundleManager.getCurrentLocale() is read only during that
	 * first call, so a later locale change does not alter what this method returns. Because the
	 * method is static and final, a subclass cannot hide it.
	 */
	public static final Bundle getBundle() {
		// This null test limits construction and registration to a single pass. Without it, each
		// call would create another Bundle and add it to BundleManager and SingletonManager again.
		if (bundle == null) {
			// The field is assigned before the loaders and registrations run. If any later step
			// throws, the next call finds the field non-null and returns that instance without
			// rerunning the remaining steps.
			bundle = new Bundle(BUNDLE_ID,BUNDLE_NAME, BundleManager.getCurrentLocale());
			// Attached ahead of the panel loader. The table stores image paths such as
			// "images/kg0049.gif" as plain strings, and this class itself does nothing to turn
			// them into images.
			bundle.addResourceLoader(new ImageLoader());
			// Likewise for the "panels/...ser" paths. Both loaders are attached before the
			// registrations below, so neither BundleManager nor SingletonManager receives a bundle
			// that lacks them.
			bundle.addResourceLoader(new PanelLoader());
			// Makes the wrapper known to BundleManager. Because of the null test above, this class
			// adds it only once.
			BundleManager.addBundle(bundle);
			// Hands the same instance to SingletonManager after BundleManager has it. Both
			// managers therefore hold the identical object that this method returns.
			SingletonManager.add(bundle);
		}
		// Both paths end here, so a caller gets the cached instance whether or not this call built
		// it.
		return bundle;
	}


	/**
	 * ListResourceBundle calls this, not this class, the first time a lookup or key listing needs
	 * the table; it then copies every pair into a map once per bundle instance. A key that is not
	 * a String fails that load with ClassCastException, and a null key or value fails it with
	 * NullPointerException. When a key occurs more than once, the later pair overwrites the
	 * earlier, so the lowest row in the table decides the value, and repeating an identical pair,
	 * as with "KFWc0079j", changes nothing.
	 */
	public Object[][] getContents() {
		// Hands back the static array itself, so every instance and every caller sees the same
		// rows. Unlike a lookup, reading the array directly sees every row, repeats included, in
		// file order. For example, the authority rows "KFWuadm0" through "KFWuadm46" run without a
		// gap and end at the marker row "KFWuadm47", and each of those values joins a key and a
		// description with '='.
		return contents;
	}


	/**
	 * Answers the Versioned query by delegating to the shared IntegerVersion, so every instance
	 * reports the same value.
	 */
	public Object getVersion() {
		// The declared return type is Object whatever IntegerVersion produces, so a caller that
		// needs a concrete type must cast.
		return version.getVersion();
	}


	/**
	 * Compares the given value with the shared IntegerVersion by delegation. The sign convention,
	 * and how null or other kinds of argument are treated, come from
	 * IntegerVersion.compareVersion, not from this class.
	 */
	public int compareVersion(Object version2) {
		// The parameter is named version2, so here "version" still refers to the static field. A
		// parameter named version would shadow the field, and the body would then call
		// compareVersion on the argument itself.
		return version.compareVersion(version2);
	}
}
