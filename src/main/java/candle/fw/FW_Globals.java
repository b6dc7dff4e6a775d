package candle.fw;

public interface FW_Globals 
{
    /**
     * A static final constant is inlined into the classes that read it, so changing it means
     * recompiling them.
     */
    public static final boolean IS_TRACING = true;
    
    public static final String CLIENT_VERSION = "CJ196";
    public static final String CLIENT_BUILD_LEVEL = "5339a";
    
    public static final boolean IS_JDK_1_3_1_SUPPORTED = true;
    public static final boolean IS_JDK_1_4_2_SUPPORTED = false;

    public static final String IBMCopyright = "\nLicensed Materials - Property of Example Vendor\n" +
        "5724-C04\n" +
        "Copyright Example Vendor Corp. 2005 All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "Example Vendor Corp.\n";
}
