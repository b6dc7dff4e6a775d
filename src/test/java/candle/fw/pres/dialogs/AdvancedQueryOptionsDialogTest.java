/*
 * Starts a portal server on a free local port and logs SYSADMIN on through a USER request, with
 * admin-mode permission added. It then drives the advanced query options dialog: a handler
 * registered before the dialog opens switches to the Other tab, adds two constraints through the
 * nested constraints dialog and presses OK. Afterwards the query's spec must hold both constraints
 * in the order they were added.
 */
package candle.fw.pres.dialogs;

import static org.junit.Assert.assertEquals;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PropertySet;
import candle.fw.model.QueryModelMgr;
import candle.fw.model.RequestFactory;
import candle.fw.model.User;
import candle.fw.model.UserManager;
import candle.fw.pres.ResString;
import candle.fw.resources.KfwBundle;
import candle.fw.server.PortalServer;
import candle.fw.util.CNPGlobalAppContext;
import candle.fw.util.SecurityKey;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Sequence;

import java.awt.Component;
import java.awt.Container;
import java.net.ServerSocket;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Other tab of the advanced query options turns the constraints typed into the
 * query constraints dialog into the query's model. Runs under Xvfb (xvfb-run -a),
 * against the stand-in portal server (for the attribute catalog).
 */
public class AdvancedQueryOptionsDialogTest
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		int port;
		// Binding port 0 gets a free port from the system; the socket is closed again so the
		// server can bind that port itself.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		PortalServer.start("localhost", port, null);
		CNPGlobalAppContext.make(false, null);
		// Points the client's HTTP port at the port the server was started on.
		CNPGlobalAppContext.putProperty("cnp.http.url.port", String.valueOf(port));
		QueryModelMgr.make();
		// the user as Workplace.authorize logs on, in admin mode (where the Other tab shows)
		PropertySet secData = new PropertySet();
		secData.putProperty("-12100", SecurityKey.cloak("candle"));
		// The user name and the password in secData both go through SecurityKey.cloak before the
		// logon request is built.
		PBasedRequest logon = RequestFactory.makeRequest("USER", 0, "USER", SecurityKey.cloak("SYSADMIN"), secData);
		logon.execute();
		User admin = (User)logon.getResult();
		((Sequence)admin.getProperty("-12106")).add("KFW/WORKSPACE/*/ADMINMODE");
		UserManager.setCurrentUser(admin);
	}

	/** the button of the window showing the text */
	private static AbstractButton button(Container c, String text)
	{
		// Depth-first search: the first match in component order wins, and null comes back if no
		// button has the text.
		for (Component child : c.getComponents())
		{
			if (child instanceof AbstractButton && text.equals(((AbstractButton)child).getText()))
				return (AbstractButton)child;
			AbstractButton found = child instanceof Container ? button((Container)child, text) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	/** adds a constraint through the Add button and the query constraints dialog */
	private static void addConstraint(JDialog options, String name, String value)
	{
		// The handler is registered before Add is clicked, because the constraints dialog it fills
		// opens from that click.
		DialogDriver.whenShown(KfwBundle.getBundle().getString("KFWc0098f"), d -> {
			DialogDriver.type(d, "Name", name);
			DialogDriver.type(d, "Value", value);
			button(d, ResString.getString("OK")).doClick();
		});
		DialogDriver.click(options, "Add_Constraint");
	}

	@Test
	public void typedConstraintsGoIntoTheQuery() throws Exception
	{
		PBasedModel query = new PBasedModel("Disk_Query");
		PropertySet spec = new PropertySet();
		spec.putProperty("-16002", new Array(new Object[] {"NT_Logical_Disk"}));
		query.putProperty("-1039", spec);

		String title = KfwBundle.getBundle().getString("KFWc0098k");
		DialogDriver.whenShown(title, options -> {
			// The tabbed pane is reached through the parent of a known component and then switched
			// by the title of the tab.
			JTabbedPane tabs = (JTabbedPane)DialogDriver.find(options, "KFWc0092c").getParent();
			tabs.setSelectedIndex(tabs.indexOfTab(KfwBundle.getBundle().getString("KFWc0098j")));
			addConstraint(options, "ORIGINNODE", "Primary:WINHOST1:NT");
			addConstraint(options, "NAME", "C:");
			button(options, ResString.getString("OK")).doClick();
		});
		// The handler registered above closes the dialog with OK, and only after that do the
		// checks below read the updated query.
		DialogDriver.onEdt(() -> new AdvancedQueryOptionsDialog(null, query, title).setVisible(true));

		// The constraints sit in the query spec under -17025 as PropertySets keyed by attribute
		// name, one for each Add, in the order added.
		Array constraints = (Array)((MutablePBased)query.getProperty("-1039")).getProperty("-17025");
		assertEquals(2, constraints.size());
		assertEquals("Primary:WINHOST1:NT", ((PropertySet)constraints.at(0)).getProperty("ORIGINNODE"));
		assertEquals("C:", ((PropertySet)constraints.at(1)).getProperty("NAME"));
	}
}
