/*
 * Builds a User from the property set the server returns after logon, with the id under "-1020"
 * and the granted permission strings under "-12106". It checks that isPermitted accepts a listed
 * permission and refuses one that is not listed.
 */
package candle.fw.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.objectspace.jgl.Array;

import org.junit.Test;

public class UserTest
{
	/* a user as the server describes it after the logon */
	private static User user()
	{
		Array permissions = new Array();
		permissions.add("KFW/SITUATION/*/VIEW");
		permissions.add("KFW/WORKSPACE/*/AUTHORMODE");
		PropertySet properties = new PropertySet();
		properties.putProperty("-1020", "SYSADMIN");
		properties.putProperty("-12106", permissions);
		return new User(properties);
	}

	@Test
	public void grantedPermissionIsPermitted()
	{
		assertTrue(user().isPermitted("KFW/SITUATION/*/VIEW"));
	}

	@Test
	public void refusedPermissionIsNotPermitted()
	{
		// AUTHORMODE being granted on the same area does not make ADMINMODE permitted.
		assertFalse(user().isPermitted("KFW/WORKSPACE/*/ADMINMODE"));
	}
}
