/*
 * Starts a portal server on a free port and points the global app context at that port. It then
 * opens panel KFWc0092b twice over one PBasedPanelDataPool. The first getData writes the combo box
 * and radio button states into the pool. The second opening must show them again, so the pool
 * alone carries the choice from one opening to the next.
 */
package candle.fw.pres.dialogs;

import static org.junit.Assert.assertEquals;

import candle.fw.model.PBasedPanelDataPool;
import candle.fw.model.QueryModelMgr;
import candle.fw.resources.KfwBundle;
import candle.fw.server.PortalServer;
import candle.fw.util.CNPGlobalAppContext;
import candle.kjr.panel.CPanel;

import com.objectspace.jgl.Array;

import java.net.ServerSocket;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The sort-by panel (KFWc0092b) opened by its key carries the values of its
 * handler (SortByPanelHandler) into the PBasedPanelDataPool, and back. The handler
 * reads the attribute catalog of the stand-in portal server.
 */
public class SortByPanelHandlerTest
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		int port;
		// Port 0 lets the system pick a free port. The try block closes the socket, so the number
		// is free for PortalServer.start to bind.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		PortalServer.start("localhost", port, null);
		CNPGlobalAppContext.make(false, null);
		// The client finds the server through the cnp.http.url.port property. It is set after
		// CNPGlobalAppContext.make and before QueryModelMgr.make.
		CNPGlobalAppContext.putProperty("cnp.http.url.port", String.valueOf(port));
		QueryModelMgr.make();
	}

	private static CPanel openSortPanel(PBasedPanelDataPool pool)
	{
		CPanel panel = KfwBundle.getBundle().getPanel("KFWc0092b", false);
		// These values go into the pool before setData hands the pool to the panel. Their keys are
		// used as they stand.
		pool.setCurrentValue("-16002", "UNKNOWN_APP.UNKNOWN_GROUP");
		pool.setCurrentValue("-1028", "UNKNOWN_AFFINITY");
		pool.setCurrentValue("-2550", new Array());
		panel.setData(pool);
		return panel;
	}

	@Test
	public void valuesGoIntoThePoolAndBack()
	{
		PBasedPanelDataPool pool = new PBasedPanelDataPool();
		CPanel panel = openSortPanel(pool);
		String none = KfwBundle.getBundle().getString("NONE_W");
		assertEquals(none, ((JComboBox)panel.getComponent("Sort_By_Attribute")).getSelectedItem());

		((JRadioButton)panel.getComponent("Descending1")).setSelected(true);
		panel.getData();
		assertEquals(none, pool.getCurrentValue("Sort_By_Attribute"));
		assertEquals(Boolean.FALSE, pool.getCurrentValue("Ascending1"));
		assertEquals(Boolean.TRUE, pool.getCurrentValue("Descending1"));

		// This opening uses the same pool, so a selected Descending1 can come only from the values
		// the earlier getData stored.
		CPanel again = openSortPanel(pool);
		assertEquals(true, ((JRadioButton)again.getComponent("Descending1")).isSelected());
		assertEquals(false, ((JRadioButton)again.getComponent("Ascending1")).isSelected());
		again.getData();
		assertEquals(Boolean.FALSE, pool.getCurrentValue("Ascending1"));
	}
}
