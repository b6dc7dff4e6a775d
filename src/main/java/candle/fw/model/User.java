package candle.fw.model;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Affinity;
import candle.kjr.util.AffinityException;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Sequence;

import java.util.Enumeration;

/**
 * A User of the portal, as the server describes it: id "-1020", name "-1022",
 * description "-1023", application affinity "-1032", permissions "-12106" (a
 * sequence of "APPLICATION/OBJECT/INSTANCE/ACTION" strings, where "*" stands for
 * any), assigned navigator views "-12107", allowed applications "-12108" (a
 * sequence of PBased entries: name "-1022", affinity mask "-1032"), last modified
 * on "-12110" and by "-12111".
 *
 * @see UserManager
 */
public class User extends PBasedModel
{
	static Unit unit = new Unit("User", "candle.fw.model", "1.0");

	/* true when changed and not yet saved */
	private transient boolean dirty = false;

	/**
	 * An application a user is allowed to work with.
	 */
	public static class UserAppEntry
	{
		private String appName;
		private String appMask;

		public UserAppEntry(String appName, String appMask)
		{
			this.appName = appName;
			this.appMask = appMask;
		}

		public String getAppName() { return appName; }

		public String getAppMask() { return appMask; }

		/** Entries are equal by application name; an entry equals the name itself too.
		*/
		public boolean equals(Object o)
		{
			if (o instanceof UserAppEntry)
				return appName.equals(((UserAppEntry) o).appName);
			// Lets a sequence of entries be searched by the application name alone. hashCode uses
			// appName's hash, so an entry and its name String hash alike.
			return o != null && appName.equals(o.toString());
		}

		public int hashCode() { return appName.hashCode(); }

		public String toString() { return appName; }
	}

	/** Constructor for the ObjectFactory.
	*/
	public User()
	{
		super();
	}

	/**
	 * Constructs the user of the id; the pattern user id, if any, names the user
	 * whose settings a new user is given at logon.
	 */
	public User(String userId, String patternUserId)
	{
		// A null id becomes the name "".
		super(userId == null ? "" : userId, User.class.getName());
		if (patternUserId != null)
			putProperty("-12103", patternUserId);
	}

	/** Copy constructor.
	*/
	public User(User user)
	{
		super(user, true);
	}

	/** Constructs the user the properties describe.
	*/
	public User(PBased properties)
	{
		super();
		// The name-to-value set is new, so later puts on the source do not reach this user. The
		// values themselves are shared, not copied.
		setProperties(copy(properties));
	}

	private static PropertySet copy(PBased properties)
	{
		PropertySet set = new PropertySet();
		for (Enumeration e = properties.propertyNames(); e.hasMoreElements();)
		{
			String name = (String) e.nextElement();
			set.putProperty(name, properties.getProperty(name));
		}
		return set;
	}

	public String getUserId() { return (String) getProperty("-1020"); }

	/**
	 * With no name, the user id stands for it.
	 */
	public String getName() { return (String) getProperty("-1022", getUserId()); }

	public String getDescription() { return (String) getProperty("-1023", ""); }

	public Object getLastModDate() { return getProperty("-12110"); }

	public String getLastModUser() { return (String) getProperty("-12111"); }

	/**
	 * Returns the application affinity of the applications the user may work with.
	 */
	public String getAllowedApplications() { return (String) getProperty("-1032"); }

	/**
	 * Returns whether the user's allowed applications cover the affinity given.
	 */
	public boolean isApplicationAllowed(String affinity)
	{
		try
		{
			// No affinity allows nothing, and an affinity that fails to parse on either side gives
			// false.
			return getAllowedApplications() != null
				&& new Affinity(getAllowedApplications()).superSetOf(new Affinity(affinity));
		}
		catch (AffinityException e)
		{
			return false;
		}
	}

	public boolean isDirty() { return dirty; }

	public void setDirty(boolean dirty) { this.dirty = dirty; }

	/**
	 * Returns the navigator views assigned to the user (PropertySets), created empty if none.
	 */
	public Sequence getAssignedViews()
	{
		Sequence views = (Sequence) getProperty("-12107");
		// The empty Array is stored before it is returned, so the caller's additions stay on the
		// user. This does not mark the user dirty.
		if (views == null)
			putProperty("-12107", views = new Array());
		return views;
	}

	/**
	 * Tells whether the user holds the permission ("APPLICATION/OBJECT/INSTANCE/ACTION").
	 */
	public boolean isPermitted(String permission)
	{
		Function func = unit.entry(entryOf.Public, "isPermitted(String)");
		Sequence granted = (Sequence) getProperty("-12106");
		boolean permitted = false;
		// A null permission list or a null permission gives false. The loop stops at the first
		// match.
		if (granted != null && permission != null)
			for (Enumeration e = granted.elements(); e.hasMoreElements() && !permitted;)
				permitted = matches(String.valueOf(e.nextElement()), permission);
		return func.exitFunction(permitted);
	}

	/**
	 * Tells whether the user holds the permission; when refresh is set, the
	 * permissions are asked from the server first.
	 */
	public boolean isPermitted(String permission, boolean refresh)
	{
		if (refresh)
		{
			// Takes the server's permissions only when the read succeeds. On a failure, null is
			// returned, and the held permissions are kept.
			User current = UserManager.getUser(getUserId());
			if (current != null)
				putProperty("-12106", current.getProperty("-12106"));
		}
		return isPermitted(permission);
	}

	/* a granted permission matches part by part, "*" matching any part */
	private static boolean matches(String granted, String permission)
	{
		String[] g = granted.split("/");
		String[] p = permission.split("/");
		if (g.length != p.length)
			return false;
		for (int i = 0; i < g.length; i++)
			if (!g[i].equals("*") && !g[i].equalsIgnoreCase(p[i]))
				return false;
		return true;
	}

	/**
	 * Tells whether the two users hold different permissions.
	 */
	public static boolean arePermissionsDifferent(User a, User b)
	{
		// Compared as sets, so order and duplicates do not count. A null user holds no
		// permissions.
		return !permissions(a).equals(permissions(b));
	}

	private static java.util.Set permissions(User user)
	{
		java.util.Set set = new java.util.HashSet();
		Sequence granted = user == null ? null : (Sequence) user.getProperty("-12106");
		if (granted != null)
			for (Enumeration e = granted.elements(); e.hasMoreElements();)
				set.add(String.valueOf(e.nextElement()));
		return set;
	}

	/**
	 * Returns the applications the user may work with, as UserAppEntries.
	 */
	public static Array GetAllowedApplications(User user)
	{
		Array apps = new Array();
		Sequence entries = user == null ? null : (Sequence) user.getProperty("-12108");
		if (entries != null)
			for (Enumeration e = entries.elements(); e.hasMoreElements();)
			{
				PBased entry = (PBased) e.nextElement();
				apps.add(new UserAppEntry((String) entry.getProperty("-1022"), (String) entry.getProperty("-1032")));
			}
		return apps;
	}
}
