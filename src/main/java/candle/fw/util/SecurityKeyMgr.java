package candle.fw.util;

import candle.fw.resources.KfwBundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.SingletonManager;

import com.objectspace.jgl.SList;

/**
 * Tool used to create, add, and delete Security Keys from a common "pool"
 * in static memory.
 */
public class SecurityKeyMgr
{
    static Unit unit = new Unit("SecurityKeyMgr", "candle.fw.util", "$Revision: 1.3 $");

    static final long serialVersionUID = 262144;

    /**
     * One pool for all callers in the JVM. Membership, find, replace and remove all go through
     * SecurityKey.equals, that is appId plus nodeId.
     */
    private static SList keys;

    /*
     * Static Constructor
     */
    private static SecurityKeyMgr self;
    /**
     * keys must exist before self is built and registered.
     */
    static
    {
        keys = new SList();
        self = new SecurityKeyMgr();
    }

    private SecurityKeyMgr()
    {
        SingletonManager.add(this);
    }

    /**
     * Adds the logon security key for the given user and password to the security
     * key pool, replacing an existing one. The method will return a boolean of true
     * if the key was inserted or replaced.
     */
    
    public static boolean addLogonSecurityKey( String user, String password )
    {
        Function function = unit.entry(entryOf.Public, "addLogonSecurityKey(String,String)");

        int x=0;

        String appId="kfw";

        String appName = (KfwBundle.getBundle().getString("CNP_TEXT")).trim();

        // The null nodeId becomes "". Any pooled key with appId "kfw" and nodeId "" is replaced,
        // whatever its appName.
        SecurityKey mySK =new SecurityKey(appId, null, appName);

        mySK.setUserId(user);
        mySK.setPassword(password);

        return function.exitFunction(addSecurityKey(mySK,true));
    }

    /**
     * Get the Logon's Security Key
     */
    public static SecurityKey getLogonSecurityKey(boolean createOnNotFound)
    {
        Function function = unit.entry(entryOf.Public, "getLogonSecurityKey(boolean)");

        String appId="kfw";

        String appName = KfwBundle.getBundle().getString("CNP_TEXT").trim();

        // appName plays no part in the match; only "kfw" and "" are compared.
        return (SecurityKey)function.exitFunction(getSecurityKey(appId,null,appName,createOnNotFound));
    }

    /**
     * Gets a requested security key
     */

    public static SecurityKey getSecurityKey(String appId, String nodeId, String appName, boolean createOnNotFound)
    {
        Function function = unit.entry(entryOf.Public, "getSecurityKey(String.String,String,boolean)");

        return (SecurityKey) function.exitFunction(getSecurityKey(new SecurityKey(appId,nodeId,appName),createOnNotFound));
    }

    /**
     * gets the security key by looking up a security key by its key items.
     */
    public static SecurityKey getSecurityKey(SecurityKey aKey, boolean createOnNotFound)
    {
        Function function = unit.entry(entryOf.Public, "getSecurityKey(SecurityKey,boolean)");

        SecurityKey returnKey = null;

        try
        {
            // Any exception from the lookup is treated as not found and leaves returnKey null.
            returnKey = (SecurityKey) keys.find(aKey).get();
        }
        catch(Exception e)
        {
            if( function.isTracing(classOf.Detail))
            {
                function.print("Security Key Not Found: Possible invalid userid used");
            }
        }
        boolean needToCreate = createOnNotFound;

        if ( returnKey == null )
        {
            // When no match exists, the probe key itself is returned. It joins the pool only when
            // createOnNotFound is true.
            returnKey = aKey;

            if ( needToCreate )
            {
                addSecurityKey(returnKey,needToCreate);
            }
        }

        if ( returnKey.getUserId() == null)
        {
            needToCreate = true;
        }

        return  (SecurityKey) function.exitFunction(returnKey);
    }

    /**
     * Inserts a single security key to the security key pool. The method will return
     * a boolean of true if its successful insertion of the key. Note ...
     * a security key is considered the same if the appid & nodeid are
     * the same. If such a key exists it will return false unless the replace
     * flag is true.
     */
    public static boolean addSecurityKey(SecurityKey aKey, boolean replace)
    {
        Function function = unit.entry(entryOf.Public, "addSecurityKey(SecurityKey,boolean)");

        boolean succesfullInsert = false;

        if (aKey != null)
        {
            // contains uses equals, so a key with the same appId and nodeId counts as present.
            if ( keys.contains(aKey) == false)
            {
                keys.add(aKey);

                succesfullInsert = true;
            }
            else
            {
                if (replace)
                {
                    // Pooled entries equal to aKey are replaced by aKey itself, so its user ID and
                    // password take effect.
                    keys.replace(aKey,aKey);

                    succesfullInsert = true;
                }
            }
        }

        // End addSecurityKey(SecurityKey,boolean)
        return  function.exitFunction(succesfullInsert);
    }

    /**
     * Deletes a requested key. The method will return a boolean of true if the delete was successful.
     */
    public static boolean deleteSecurityKey(SecurityKey aKey)
    {
        Function function = unit.entry(entryOf.Public, "addSecurityKey(SecurityKey,boolean)");

        boolean succesfullDelete = false;

        // remove returns how many entries were removed; nonzero means at least one matched.
        if ((aKey != null)&& (keys.remove(aKey) != 0))
        {
            succesfullDelete = true;
        }

        // End deleteSecurityKey(SecurityKey)
        return  function.exitFunction(succesfullDelete);
    }
    // End Class SecurityKeyMgr
}
