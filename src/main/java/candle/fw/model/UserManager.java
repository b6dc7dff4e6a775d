package candle.fw.model;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;

import java.util.Enumeration;

/**
 * UserManager holds the user logged on (set by the logon's authorization through
 * the server, see Workplace.authorize) and reads and saves users with "USER"
 * requests.
 *
 * @see User
 */
public final class UserManager
{
	static Unit unit = new Unit("UserManager", "candle.fw.model", "1.0");

	private static User currentUser = null;

	private UserManager()
	{
	}

	/**
	 * Synchronized with setCurrentUser, so a reader sees the latest user set.
	 */
	public static synchronized User getCurrentUser()
	{
		return currentUser;
	}

	public static synchronized void setCurrentUser(User user)
	{
		currentUser = user;
	}

	/**
	 * Returns the user of the id as the server knows it, or null.
	 */
	public static User getUser(String userId)
	{
		Function func = unit.entry(entryOf.Public, "getUser(String)");
		User user = null;
		try
		{
			// Reads use operation 0 with the user id. Saves use operation 1.
			PBasedRequest request = RequestFactory.makeRequest("USER", 0, "USER", userId);
			request.execute();
			// A result that is not a PBased, or any exception, gives null. Failures are only
			// traced.
			if (request.getResult() instanceof PBased)
				user = toUser((PBased) request.getResult());
		}
		catch (Exception e)
		{
			if (func.isTracing(classOf.Error))
				func.print("EXCEPTION: Reading user " + userId + ": " + e.toString());
		}
		return (User) func.exitFunction(user);
	}

	/**
	 * Returns all the users known to the server.
	 */
	public static Array getUsers()
	{
		Function func = unit.entry(entryOf.Public, "getUsers()");
		Array users = new Array();
		try
		{
			// The id "" asks for every user. The reply may be a container of users or a single
			// one.
			PBasedRequest request = RequestFactory.makeRequest("USER", 0, "USER", "");
			request.execute();
			Object result = request.getResult();
			if (result instanceof PBasedContainer)
			{
				for (Enumeration e = ((PBasedContainer) result).elements(); e.hasMoreElements();)
					users.add(toUser((PBased) e.nextElement()));
			}
			else if (result instanceof PBased)
				users.add(toUser((PBased) result));
		}
		catch (Exception e)
		{
			if (func.isTracing(classOf.Error))
				func.print("EXCEPTION: Reading the users: " + e.toString());
		}
		return (Array) func.exitFunction(users);
	}

	/**
	 * Saves the user at the server; returns true if saved.
	 */
	public static boolean putUser(User user)
	{
		Function func = unit.entry(entryOf.Public, "putUser(User)");
		boolean saved = false;
		try
		{
			PBasedRequest request = RequestFactory.makeRequest("USER", 1, "USER", user.getUserId());
			request.setObject(user);
			request.execute();
			// Cleared only once execute returned without throwing, so a failed save leaves the
			// user dirty.
			user.setDirty(false);
			saved = true;
		}
		catch (Exception e)
		{
			if (func.isTracing(classOf.Error))
				func.print("EXCEPTION: Saving user " + user.getUserId() + ": " + e.toString());
		}
		return func.exitFunction(saved);
	}

	private static User toUser(PBased properties)
	{
		// A result that is already a User is returned as it is; others are copied into a new User.
		return properties instanceof User ? (User) properties : new User(properties);
	}
}
