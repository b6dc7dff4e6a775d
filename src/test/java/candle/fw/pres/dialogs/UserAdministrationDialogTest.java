package candle.fw.pres.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import candle.fw.model.PropertySet;
import candle.fw.model.User;
import candle.fw.model.UserManager;
import candle.fw.pres.dialogs.UserAdministrationDialog.SelectorProxy;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Sequence;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import javax.swing.JDialog;
import javax.swing.JFrame;

import org.junit.Test;

/** Administer Users: a new user with two permissions; an empty user id is refused. */
public class UserAdministrationDialogTest
{
	private UserAdministrationDialog dialog;

	private void open() throws Exception
	{
		User admin = new User("SYSADMIN", null);
		admin.putProperty("-12106", new Array(new Object[] { "KFW/USER/*/MODIFY", "KFW/USER/*/VIEW" }));
		UserManager.setCurrentUser(admin);
		DialogDriver.onEdt(() -> dialog = new UserAdministrationDialog(new JFrame()));
		Thread.sleep(1500);   // the users are read in the background
		DialogDriver.onEdt(() -> {});
	}

	@Test
	public void createsUserWithTwoPermissions() throws Exception
	{
		open();
		DialogDriver.onEdt(() -> {
			// the users read from a portal server (one another test of this JVM started) stay above
			int read = dialog.userTableModel.getRowCount();
			DialogDriver.whenShown(candle.fw.resources.KfwBundle.getBundle().getString("KFWc0105"), d -> clickOk(d, "CREATE_USER_ID", "OPER1"));
			dialog.createNewUser();
			assertEquals(read + 1, dialog.userTableModel.getRowCount());
			User user = ((SelectorProxy)dialog.userTableModel.getValueAt(read, dialog.idColumn)).getUser();
			assertEquals("OPER1", user.getUserId());
			assertEquals(user, dialog.selectedUser);
			dialog.permissionModel.setValueAt(Boolean.TRUE, 2, UserAdministrationDialog.GRANTED_COLUMN);
			dialog.permissionModel.setValueAt(Boolean.TRUE, 16, UserAdministrationDialog.GRANTED_COLUMN);
			dialog.collectChanges();
			assertTrue(user.isDirty());
			HashSet granted = new HashSet(Collections.list(((Sequence)user.getProperty("-12106")).elements()));
			assertEquals(new HashSet(Arrays.asList("KFW/SITUATION/*/VIEW", "KFW/QUERY/*/VIEW")), granted);
		});
	}

	@Test
	public void refusesEmptyUserId() throws Exception
	{
		open();
		DialogDriver.onEdt(() -> {
			int read = dialog.userTableModel.getRowCount();
			DialogDriver.whenShown(candle.fw.resources.KfwBundle.getBundle().getString("KFWc0105"), d -> clickOk(d, "CREATE_USER_ID", "  "));
			dialog.createNewUser();
			assertEquals(read, dialog.userTableModel.getRowCount());
		});
	}

	/** OK while a changed user can't be saved (no portal server in this JVM) keeps the dialog open */
	@Test
	public void okKeepsDialogWhenSaveFails() throws Exception
	{
		open();
		DialogDriver.onEdt(() -> {
			DialogDriver.whenShown(candle.fw.resources.KfwBundle.getBundle().getString("KFWc0105"), d -> clickOk(d, "CREATE_USER_ID", "OPER2"));
			dialog.createNewUser();
			dialog.editOK(null);
			assertNotNull(dialog.getComponent());
		});
	}

	/** a navigator view picked while its topology can't be read (no portal server) leaves the dialog usable */
	@Test
	public void failedViewTopologyClearsBusy() throws Exception
	{
		open();
		User oper = new User("OPER3", null);
		PropertySet view = new PropertySet();
		view.putProperty("-1020", "Physical");
		view.putProperty("-1022", "Physical");
		oper.getAssignedViews().add(view);
		DialogDriver.onEdt(() -> {
			dialog.userTableModel.addRow(new Object[] { dialog.new SelectorProxy("OPER3", oper), "", "", null, null });
			dialog.selectUserRow(dialog.userTableModel.getRowCount() - 1);
		});
		Thread.sleep(1500);   // the view's topology is requested in the background
		DialogDriver.onEdt(() -> assertFalse(((JDialog)dialog.getComponent()).getGlassPane().isVisible()));
	}

	/** types the text into the field and presses OK (the first button of the dialog's button panel) */
	static void clickOk(javax.swing.JDialog d, String field, String text)
	{
		DialogDriver.type(d, field, text);
		javax.swing.JButton ok = findButton(d, candle.fw.resources.KfwBundle.getBundle());
		ok.doClick();
	}

	static javax.swing.JButton findButton(java.awt.Container c, candle.kjr.resource.Bundle bundle)
	{
		for (java.awt.Component child : c.getComponents())
		{
			if (child instanceof javax.swing.JButton && candle.fw.pres.ResString.getString("OK").equals(((javax.swing.JButton)child).getText()))
				return (javax.swing.JButton)child;
			if (child instanceof java.awt.Container)
			{
				javax.swing.JButton b = findButton((java.awt.Container)child, bundle);
				if (b != null)
					return b;
			}
		}
		return null;
	}
}
