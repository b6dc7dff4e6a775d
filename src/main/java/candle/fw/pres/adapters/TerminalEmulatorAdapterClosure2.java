/*
 * Runs a TerminalEmulatorAdapter's deferred connection on its own thread. After a short pause it
 * connects to the adapter's host, port and terminal type and stores the result in adapter.running.
 * When the adapter has an mTerminal, it also builds a TerminalScriptHOD with the emulator
 * registered as its runtime listener. If connected and a workspace exists, it plays a startup
 * script, waits until the player is idle, then plays the workspace entry script. Exceptions are
 * traced and swallowed, and the toolbar is refreshed at the end either way.
 */
package candle.fw.pres.adapters;

import candle.kjr.trace.Function;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

class TerminalEmulatorAdapterClosure2 extends Thread
{

    public void run()
    {
      Function function = TerminalEmulatorAdapter.unit.entry( entryOf.Public, "deferredConnect.run" );
      if (function.isTracing(classOf.Detail))
      {
        function.print( "(A) (instanceID:" + adapter.instanceID + ")");
      }

      try
      {
        // Half-second pause before connecting; an interruption is ignored and the connect still
        // goes ahead.
        sleep( 500 );
      }
      catch(Exception e) {}

      try
      {
          if (function.isTracing(classOf.Detail))
          {
            function.print( "(C) application mode" );
          }

          adapter.running = adapter.connectToHost( adapter.host, adapter.port, adapter.terminalType );

          if ( adapter.mTerminal != null )
          {
              if (function.isTracing(classOf.Detail))
              {
                function.print( "(D) adding mTerminal script runtime listener" );
              }

              // Built whenever mTerminal exists, even if connectToHost returned false; the script
              // takes the adapter's wait timeout and terminal type before the emulator is
              // registered.
              adapter.mTerminalScript = new TerminalScriptHOD( adapter.mTerminal, emulator );
              adapter.mTerminalScript.setDefaultTimeout( adapter.defaultWaitTimeout.intValue() );
              adapter.mTerminalScript.setScriptTerminalType( adapter.terminalType );
              adapter.mTerminalScript.addRuntimeListener( emulator );
          }

          if ( adapter.running && adapter.myWorkspace != null )
          {
            String scriptNameSV = ( String )adapter.getSymbolValue( "terminalScript" );
            // A terminalScript symbol value overrides startupScriptName; both branches below start
            // the name chosen here and differ only in their trace text.
            String scriptName = ( scriptNameSV != null )? scriptNameSV : adapter.startupScriptName;
            if (scriptNameSV != null)
            {
              if (function.isTracing(classOf.Detail))
              {
                function.print( "(E) launching script from property pool: <" + scriptName + ">" );
              }
              adapter.startPlayer( scriptName );
            }
            else
            {
              if (function.isTracing(classOf.Detail))
              {
                function.print( "(E) launching startup script: <" + adapter.startupScriptName + ">" );
              }
              adapter.startPlayer( adapter.startupScriptName );
            }
            // Spins without sleeping until the first script's player is no longer active, so the
            // workspace entry script never overlaps it.
            while(adapter.isPlayerActive())
            {
            }
            if (function.isTracing(classOf.Detail))
            {
              function.print( "(E) launching (workspaceEntrySriptName:" + adapter.workspaceEntryScriptName + ")" );
            }
            adapter.startPlayer( adapter.workspaceEntryScriptName );
          }
          else
          {
            if (function.isTracing(classOf.Detail))
            {
              function.print( "(F) failed to connect to (host:" + adapter.host + ")(" + adapter.port + ")" );
            }
          }
      }
      catch( Exception e )
      {
        if (function.isTracing(classOf.Detail))
        {
          function.print( "(G) deferredConnect.run Exception (e:" + e.toString() + ")" );
        }
      }
      if (function.isTracing(classOf.Detail))
      {
        function.print( "(H) before call to updateToolbar" );
      }
      // Reached after success, failed connect and caught exceptions alike, so the toolbar always
      // reflects the final state.
      adapter.updateToolbar();
      function.exit();
    }
    
    TerminalEmulatorAdapterClosure2(TerminalEmulatorAdapter adapter, TerminalEmulatorAdapter emulator)
    {
        this.adapter = adapter;
        this.emulator = emulator;
    }
    
    private final TerminalEmulatorAdapter emulator;

    private final TerminalEmulatorAdapter adapter;
}
