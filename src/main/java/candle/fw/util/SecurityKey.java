package candle.fw.util;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import candle.kjr.util.EGG1;

/**
 * The SecurityKey is a structure used to hold userid, password, nodeid, and application
 * name information. A security key is made up of an appid (application id), nodeid,
 * & userid. Additionaly, a security key contains the application's important name.
 */
public class SecurityKey
{
    static Unit unit = new Unit("SecurityKey", "candle.fw.util", "1.2");

    // Cloaking Type Contants
    public final static int Clear= 0;
    /**
     * Getters compare their flag only against Clear, so any value other than 0 returns the cloaked
     * form.
     */
    public final static int Cloaked =1;

    // Casing Modification Type Contants
    public final static int MixedCase= 0;
    public final static int UpperCase= 1;
    public final static int LowerCase= 2;

    private transient String nodeId;

    private transient String appId;

    private transient String appName;

    private transient String userId;

    /**
     * userId and password hold the cloaked form made with cipherType; the id and name fields are
     * stored as given.
     */
    private transient String password;

    /**
     * Type 1 pads the text with spaces before scrambling. setCipherType re-cloaks the stored
     * values when this changes.
     */
    private transient int cipherType= 1;

    /**
     * default constructor
     */
    public SecurityKey()
    {
        Function function = unit.entry(entryOf.Public, "SecurityKey()");

        // init turns null ids into "", which equals depends on when it calls appId.equals and
        // nodeId.equals. The setters store their argument unchanged.
        init(null,null,null);

        // Exit Default Constructor
        function.exit();
    }

    /**
     * Constuct a new SecurityKey object
     */
    public SecurityKey(SecurityKey copySecKey)
    {
        Function function = unit.entry(entryOf.Public, "SecurityKey(SecurityKey)");

        // Set the security key information passed in.
        init(copySecKey.appId,copySecKey.nodeId, copySecKey.appName);

        setUserId(copySecKey.userId);
        setPassword(copySecKey.password);

        // End SecurityKey(SecurityKey
        function.exit();
    }

    /**
     * Constuct a new SecurityKey object with no nodeid, and no application name
     */
    public SecurityKey(String appId)
    {
        Function function = unit.entry(entryOf.Public, "SecurityKey(String)");

        this.init(appId,null,null);

        // End Default Constructor
        function.exit();
    }

    /**
     * Constuct a new SecurityKey object
     */
    public SecurityKey(String appId, String nodeId)
    {
        Function function = unit.entry(entryOf.Public, "SecurityKey(String,String)");

        this.init(appId,nodeId,null);

        // End Default Constructor
        function.exit();
    }

    /**
     * Constuct a new SecurityKey object
     */
    public SecurityKey(String appId, String nodeId, String appName)
    {
        Function function = unit.entry(entryOf.Public, "SecurityKey(String,String,String)");

        this.init(appId,nodeId, appName);

        // End Default Constructor
        function.exit();
    }

    /**
     * Used by the constructors to set up the SecurityKey
     */
    private void init(String appId, String nodeId, String appName)
    {
        Function function = unit.entry(entryOf.Private, "init(String,String,String)");

        this.appId   = (appId   != null) ? appId : "";

        this.nodeId  = (nodeId  != null) ? nodeId : "";

        this.appName = (appName != null) ? appName : "";

        function.exit(); // End init(String,String,String)
    }

    public void setCipherType( int cipherType )
    {
    Function function = unit.entry(entryOf.Public, "setCipherType(int)");

    // Order matters. Both values are decoded with the old type, then cipherType is switched, then
    // they are re-cloaked with the new type.
    if (this.cipherType != cipherType)
    {

        // Need to recloak everything
        String uid = getUserId(Clear);
            String pw = getPassword(Clear);

            this.cipherType = cipherType;

        setUserId(uid);
        setPassword(pw);

        // Drops the local references to the plain text.
        uid = ""; pw = "";

    }
    function.exit(); // End setCipherType(int)
    }

    public int getCipherType()
    {
    return unit.entry(entryOf.Public, "getCipherType(int)").exitFunction(cipherType);
    }

    /**
     * Makes a copy of this Security Key.
     */
    public Object clone()
    {
        Function function = unit.entry(entryOf.Public, "clone()");

        SecurityKey Result;

        Result = new SecurityKey();

        if (Result != null)
        {
            // copyObj copies the stored cloaked fields and cipherType directly, so the clone
            // decodes to the same user ID and password.
            Result.copyObj(this);
        }
        // End Clone
        return  (SecurityKey)function.exitFunction(Result);
    }

    /**
     * Copies the values of another Security Key into this one
     */
    public void copyObj( SecurityKey source )
    {
        Function function = unit.entry(entryOf.Public, "copyObj(SecurityKey)");

        this.appId = source.appId;
        this.appName = source.appName;
        this.nodeId = source.nodeId;
        this.userId = source.userId;
        this.password = source.password;
        this.cipherType = source.cipherType;

        function.exit(); // End copyObj(SecurityKey)
    }

    /**
     * returns a whether or not two security keys are equal
     */
    public boolean equals( Object otherKey )
    {
        // Keys match on appId and nodeId only; userId, password, appName and cipherType play no
        // part. otherKey must be a SecurityKey. SecurityKeyMgr lookups rely on this rule.
        if( (((SecurityKey)otherKey).appId.equals(this.appId)) && (((SecurityKey)otherKey).nodeId.equals(this.nodeId)))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * sets the value of a user name
     */
    public void setUserId(String newUserId)
    {
    Function function = unit.entry(entryOf.Minor, "setUserId(String)");

    this.userId = cloak(newUserId,cipherType);

    function.exit(); // End setUserId(String)
    }

    /**
     * Returns a cloaked username
     */
    public final String getUserId()
    {
        // Returns the stored cloaked form, not plain text.
        return userId;
    }

    /**
     * Returns the username in an optionally cloaked form
     */
    public String getUserId(int Cloaked )
    {
        return getUserId(MixedCase,Cloaked);
    }

    /**
     * Returns the username in an optionally cloaked form
     * Options: MixedCase, Upper Case & Lower Case
     */
    public String getUserId(int CaseType,int Cloaked)
    {
        String result = "";

        // The text is decoded first so the case change applies to plain text; it is then
        // re-cloaked if requested.
        result = deCloak(userId,cipherType);

        // Any other CaseType leaves the text unchanged.
        switch(CaseType)
        {
        case MixedCase:
            break;
        case UpperCase:
            result = result.toUpperCase();
            break;
        case LowerCase:
            result = result.toLowerCase();
            break;
        }

        // End getUserId(int,int)
        if (Cloaked == this.Clear)
        {
            return result;
        }
        else
        {
            return  cloak(result,cipherType);
        }
    }

    /**
     * sets the value of a password
     */
    public void setPassword(String aPassWord)
    {
    Function function = unit.entry(entryOf.Minor, "setPassword(String)");

    password = cloak(aPassWord,cipherType);

    function.exit(); // End setPassword(String)
    }

    /**
     * Returns the password in an optionally cloaked form
     */
    public String getPassword(int Cloaked)
    {
        String Result = "";

        // Any value other than Clear returns the stored cloaked form.
        if(Cloaked == this.Clear)
        {
            return (String)deCloak(password,cipherType);
        }
        else
        {
            return password;
        }
    }

    /**
     * Cloaks Scramble's passed in, since this object doesn't have context sensitive tags
     * it will surround the original string with blanks.
     */
    public static String cloak(String aString)
    {
        return cloak(aString,1);
    }

    /**
     * cloaks a string based on the cipher type
     */
    public static String cloak(String aString,int cipherType)
    {
        String result = "";

        // Null or empty input gives "", never null, so setUserId(null) stores "".
        if ((aString != null) && (aString.length() > 0))
        {
            // With type 1, "abc" becomes " abc " before scrambling; deCloak trims the spaces off
            // again.
            if(cipherType == 1)
            {
                StringBuffer multiBuffer;

                multiBuffer = new StringBuffer(" ");

                multiBuffer.append(aString).append(" ");

                aString = new String(multiBuffer);
            }
            result = EGG1.scramble(aString,cipherType);
        }
        return result;
    }

    /**
     * DeCloaks Scramble's passed in, removing the blanks added when cloaking.
     */
    public static String deCloak(String aString)
    {
        return deCloak(aString,1);
    }

    /**
     * decloaks a string based on the cipher type
     */
    public static String deCloak(String aString,int cipherType)
    {
        String result = "";

        if ( (aString != null) && (aString.length() > 0))
        {
            result = EGG1.unScramble(aString,cipherType);

            if(cipherType == 1)
            {
                // trim also strips whitespace that was part of the original text, so " abc " comes
                // back as "abc".
                result = result.trim();
            }
        }
        return result;
    }

    /**
     * Sets the value of a node id
     */
    public void setNodeId(String aString)
    {
        this.nodeId = aString;
    }

    /**
     * Returns the value of a node id
     */
    public String getNodeId()
    {
        return nodeId;
    }

    /**
     * Sets the value for an application id
     */
    public void setAppId(String aString)
    {
        this.appId = aString;
    }

    /**
     * Returns the value of an application id
     */
    public String getAppId()
    {
        return this.appId;
    }

    /**
     * Sets the value for an application name
     */
    public void setAppName(String aString)
    {
        this.appName = aString;
    }

    /**
     * Returns the value of an application name
     */
    public String getAppName()
    {
        return this.appName;
    }

    static final long serialVersionUID = 262144;

    // End Class SecurityKey
}
