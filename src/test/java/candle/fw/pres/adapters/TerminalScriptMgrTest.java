/*
 * Connects a TerminalEmulatorAdapter to a local EchoHost before each test, then plays scripts
 * through its TerminalScriptMgr side and reads the emulator's screen text to see what reached the
 * host. Each test gets a fresh host and terminal, and both are closed again afterwards.
 */
package candle.fw.pres.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import candle.fw.host.EchoHost;
import candle.fw.model.PropertySet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Scripts recorded and played by the terminal emulator's script manager on a
 * session with the stand-in host.
 */
public class TerminalScriptMgrTest
{
    private EchoHost host;
    private TerminalEmulatorAdapter terminal;

    @Before
    public void connect() throws Exception
    {
        host = new EchoHost(0);
        host.start();
        PropertySet def = new PropertySet();
        def.putProperty("-5200", "localhost");
        // getPort gives the port the host actually listens on.
        def.putProperty("-5201", new Integer(host.getPort()));
        terminal = new TerminalEmulatorAdapter();
        terminal.initialize(def);
        terminal.connect();
        // Polls up to 100 times at 100 ms, about ten seconds, until the script object exists and
        // the terminal is unlocked; the assertion after it catches a connection that never
        // completed.
        for (int i = 0; i < 100 && (terminal.mTerminalScript == null || terminal.mTerminal.isLocked()); i++)
            Thread.sleep(100);
        assertTrue(terminal.isConnected());
    }

    @After
    public void disconnect()
    {
        terminal.cleanup();
        host.close();
    }

    /**
     * Registers the script under its name, starts it, and waits up to 200 times 50 ms, ten
     * seconds, for the player to finish; a player still active then fails the test.
     */
    private void play(String name, String text) throws InterruptedException
    {
        TerminalScript script = new TerminalScript();
        script.setName(name);
        script.setText(text);
        TerminalScriptMgr mgr = terminal;
        mgr.putScript(script);
        assertTrue(mgr.startPlayer(name));
        for (int i = 0; i < 200 && mgr.isPlayerActive(); i++)
            Thread.sleep(50);
        assertFalse(mgr.isPlayerActive());
    }

    private int count(String text)
    {
        // Reads the whole 24 by 80 screen, 1920 characters, as one string; each search starts one
        // past the last match, so overlapping matches are counted too.
        String screen = terminal.mTerminal.getText(0, 24 * 80);
        int n = 0;
        for (int i = screen.indexOf(text); i >= 0; i = screen.indexOf(text, i + 1))
            n++;
        return n;
    }

    @Test
    public void playsScriptOnHost() throws Exception
    {
        play("echo", "// say hello\nsendString(\"hello host\");\nsendKey(\"[enter]\");\n"
                     + "WaitForScreen();\nWaitForString(\"ECHO: [enter] hello host\", 5000);\n");
        assertNull(terminal.mTerminalScript.getError());
        // Exactly one echo line shows the text was sent once.
        assertEquals(1, count("ECHO: [enter] hello host"));
    }

    @Test
    public void failingCallEndsScript() throws Exception
    {
        play("fails", "WaitForString(\"NOT ON SCREEN\", 1000);\nsendString(\"never\");\nsendKey(\"[enter]\");\n");
        // The failed wait leaves an error on the script and ends it, so the later sendString never
        // reaches the host and never shows on the screen.
        assertNotNull(terminal.mTerminalScript.getError());
        assertEquals(0, count("never"));
    }

    /** A recorder stopped right after it started ends, and its script is kept. */
    @Test
    public void recorderStoppedAtOnceEnds() throws Exception
    {
        assertTrue(terminal.startRecorder("quick", 10));
        assertTrue(terminal.stopRecorder());
        assertNotNull(terminal.getScript("quick"));
    }
}
