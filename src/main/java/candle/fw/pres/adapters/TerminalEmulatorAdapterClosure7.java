package candle.fw.pres.adapters;

import candle.fw.model.PropertySet;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Handles window events for the scripts dialog: on closing, passes the
 * saved scripts to TerminalEmulatorAdapter.handleScriptsDlgClosing, clears
 * the dialog reference and refreshes the toolbar.
 */

class TerminalEmulatorAdapterClosure7 extends WindowAdapter
{
    public void windowClosing( WindowEvent e )
    {
      adapter.handleScriptsDlgClosing( savedScripts );
      adapter.scriptsDlg = null;
      adapter.updateToolbar();
    }

    /**
     * When windowClosing and windowClosed both arrive, handleScriptsDlgClosing runs twice with the
     * same saved scripts; the listener removes itself only here.
     */
    public void windowClosed( WindowEvent e )
    {
      adapter.handleScriptsDlgClosing( savedScripts );
      adapter.scriptsDlg = null;
      e.getWindow().removeWindowListener( this );
      adapter.updateToolbar();
    }
    
    TerminalEmulatorAdapterClosure7(TerminalEmulatorAdapter adapter, PropertySet scripts)
    {
        this.adapter = adapter;
        this.savedScripts = scripts;
    }
    
    private final PropertySet savedScripts;

    private final TerminalEmulatorAdapter adapter;
}
