/*
 * Thread whose run method starts the given adapter's player on its workspace entry script, away
 * from the caller's thread.
 */
package candle.fw.pres.adapters;

class TerminalEmulatorAdapterClosure extends Thread
{
    public void run()
    {
      adapter.startPlayer( adapter.workspaceEntryScriptName );
    }
  
    
    
    TerminalEmulatorAdapterClosure(TerminalEmulatorAdapter adapter)
    {
        this.adapter = adapter;
    }
      

    private final TerminalEmulatorAdapter adapter;
}
