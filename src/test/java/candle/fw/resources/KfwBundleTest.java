package candle.fw.resources;

import static org.junit.Assert.assertEquals;

import candle.kjr.resource.Bundle;

import java.awt.event.KeyEvent;
import java.util.Locale;

import org.junit.Test;

/**
 * The KfwBundle texts as the client reads them through its Bundle.
 */
public class KfwBundleTest
{
	@Test
	public void textInDefaultLocale()
	{
		assertEquals("Insert time stamp", KfwBundle.getBundle().getString("KFW003"));
		// "Main" fills the placeholder of KFWn0011.
		assertEquals("Link to Main", KfwBundle.getBundle().getString("KFWn0011", "Main"));
	}

	@Test
	public void menuTextAndMnemonic()
	{
		assertEquals("Save Workspace As", KfwBundle.getBundle().getString("KFWr0004"));
		// The mnemonic of "Save Workspace As" is the A key.
		assertEquals(KeyEvent.VK_A, KfwBundle.getBundle().getMnemonic("KFWr0004").intValue());
	}

	@Test
	public void germanTextFallsBackToBase()
	{
		// made the way KfwBundle.getBundle() makes it, for the locale "de"
		Bundle de = new Bundle("kfw", "candle.fw.resources.KfwBundle", Locale.GERMAN);

		// German has its own date format, while KFW003, which German lacks, comes from the base
		// bundle.
		assertEquals("dd.MM.yy HH:mm:ss", de.getString("KFW0092"));
		assertEquals("Insert time stamp", de.getString("KFW003"));
	}
}
