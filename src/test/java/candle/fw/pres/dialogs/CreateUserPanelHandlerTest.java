package candle.fw.pres.dialogs;

import static org.junit.Assert.assertEquals;

import candle.fw.resources.KfwBundle;
import candle.kjr.panel.CPanel;
import candle.kjr.swing.FixedLengthTextField;

import org.junit.Test;

/**
 * The user id field of the create-user panel (KFWc0115), limited to 10
 * characters by CreateUserPanelHandler, holds no more than that.
 */
public class CreateUserPanelHandlerTest
{
	@Test
	public void userIdHoldsNoMoreThanItsLength()
	{
		CPanel panel = KfwBundle.getBundle().getPanel("KFWc0115", false);
		FixedLengthTextField id = (FixedLengthTextField)panel.getComponent("CREATE_USER_ID");
		// Fourteen letters go in; only the first 10 stay, so setText itself is held to the field's
		// length.
		id.setText("ABCDEFGHIJKLMN");
		assertEquals("ABCDEFGHIJ", id.getText());
		// Inserting into a field that is already full changes nothing.
		id.replaceSelection("XY");
		assertEquals("ABCDEFGHIJ", id.getText());
	}
}
