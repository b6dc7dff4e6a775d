/*
 * Names the framework's packages and resource folders as constants. Each dotted package name has a
 * _PATH partner that is the same string with dots turned into slashes, for use in resource
 * lookups. The folder constants up to SOUNDS_PATH all sit under candle/fw/resources.
 */
package candle.fw;

////////////////////////////////////////////////////////////////////////
// FW Modules

public interface FW_Packages 
{
	// Resources
	public static final String STYLES_PATH = "candle/fw/resources/styles";
	public static final String MAPS_PATH = "candle/fw/resources/maps";
	public static final String ICONS_PATH = "candle/fw/resources/icons";
	public static final String HELP_RES_PATH = "candle/fw/resources/help";
	public static final String IMAGES_PATH = "candle/fw/resources/images";
	public static final String BACKGROUNDS_PATH = "candle/fw/resources/backgrounds";
	/**
	 * A bare file name with no folder part, unlike the path constants around it.
	 */
	public static final String HELP_PROPERTIES_FILE = "help.properties";
	public static final String SOUNDS_PATH = "candle/fw/resources/sounds";
    /**
     * A single folder name with no separators, unlike the full paths above.
     */
    public static final String USER_SUBPATH = "user";

	public static final String CANDLE = "candle";
    /**
     * With only one segment there is no dot to replace, so the dotted and path forms are
     * identical.
     */
    public static final String CANDLE_PATH = "candle";

	public static final String FW = "candle.fw";
    public static final String FW_PATH = "candle/fw";

	public static final String UTIL = "candle.fw.util";
	public static final String UTIL_PATH = "candle/fw/util";

	public static final String PROPERTIES = "candle.fw.properties";
	public static final String PROPERTIES_PATH = "candle/fw/properties";

	public static final String MODEL = "candle.fw.model";
	public static final String MODEL_PATH = "candle/fw/model";

	public static final String FILTERS = "candle.fw.model.filters";
	public static final String FILTERS_PATH = "candle/fw/model/filters";

	public static final String FUNCTIONS = "candle.fw.functions";
	public static final String FUNCTIONS_PATH = "candle/fw/functions";

	public static final String PRES = "candle.fw.pres";
	public static final String PRES_PATH = "candle/fw/pres";

	/**
	 * Despite the name, this is a package under pres, separate from the resource folders above.
	 */
	public static final String RESOURCES = "candle.fw.pres.resources";
	public static final String RESOURCES_PATH = "candle/fw/pres/resources";

    public static final String STUBS = "candle.fw.stubs";
    public static final String STUBS_PATH = "candle/fw/stubs";
    
	public static final String ADAPTERS = "candle.fw.pres.adapters";
	public static final String ADAPTERS_PATH = "candle/fw/pres/adapters";

	public static final String DIALOGS = "candle.fw.pres.dialogs";
	public static final String DIALOGS_PATH = "candle/fw/pres/dialogs";

	public static final String CORBA = "candle.fw.corba";
	public static final String CORBA_PATH = "candle/fw/corba";

	/**
	 * CTDataBus and CTEvent are nested under the corba package, so their paths extend CORBA_PATH.
	 */
	public static final String DATABUS = "candle.fw.corba.CTDataBus";
	public static final String DATABUS_PATH = "candle/fw/corba/CTDataBus";

	public static final String EVENT = "candle.fw.corba.CTEvent";
	public static final String EVENT_PATH = "candle/fw/corba/CTEvent";

	public static final String HELP = "candle.fw.help";
	public static final String HELP_PATH = "candle/fw/help";

	public static final String WORKFLOW = "candle.fw.pres.dialogs.workflow";
	public static final String WORKFLOW_PATH = "candle/fw/pres/dialogs/workflow";
}
