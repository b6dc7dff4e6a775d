/*
 * Runs a 3270/5250 host session in a workspace view and records and plays scripts on it. The
 * constructor builds a HostTerminal with a toolbar, a PF keypad and a status line; initialize and
 * updateComponentFromState then apply the connection settings and text style held in the adapter's
 * properties. Toolbar and keypad buttons all go to actionPerformed, which connects, disconnects,
 * prompts, starts the recorder or sends keys. activate and deactivate connect on entry and
 * disconnect after a timer on leaving. Scripts live as definitions in a PropertySet property and
 * run on the shared mTerminalScript, whose state events save recordings and are passed on to
 * registered listeners. updateToolbar, called after nearly every change, refreshes buttons and
 * status on the Swing event thread.
 */
package candle.fw.pres.adapters;

import candle.fw.host.HostTerminal;
import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;
import candle.fw.model.PropertySet;
import candle.fw.pres.CNPClientMgr;
import candle.fw.pres.PresentationAdapter;
import candle.fw.pres.Workspace;
import candle.fw.pres.dialogs.TerminalEmulatorDialog;
import candle.fw.pres.dialogs.TerminalScriptEditor;
import candle.fw.pres.dialogs.TerminalScriptPrompt;
import candle.fw.pres.dialogs.TerminalScriptsDialog;
import candle.fw.resources.TerminalBundle;
import candle.fw.resources.TerminalIds;
import candle.fw.util.CNPGlobalAppContext;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The terminal emulator view: a 3270/5250 session with a host, shown in the
 * workspace, with scripts that are recorded from it and played back on it.
 *
 * State: host, port and terminal type ("-5200", "-5201", "-5203", defaults
 * from the settings cnp.terminal.host/port/type), the scripts ("-5205": a
 * PropertySet of script definitions by name), the startup and workspace
 * entry scripts ("-5204", "-5219"), the connect and disconnect options
 * ("-5210", "-5211", "-5213") and the text style in "-1029".
 */
public class TerminalEmulatorAdapter extends PresentationAdapter
    implements TerminalScriptMgr, TerminalScript.RuntimeListener, TerminalIds, ActionListener
{
    public static TerminalEmulatorAdapter make()
    {
      // Factory equivalent to the constructor, with trace entry and exit around it.
      Function function = unit.entry(entryOf.Public, "make()");
      return (TerminalEmulatorAdapter)function.exitFunction(new TerminalEmulatorAdapter());
    }

    public TerminalEmulatorAdapter()
    {
      super();
      Function function = unit.entry(entryOf.Public, "TerminalEmulatorAdapter()");

      // The host listener runs on whatever thread the terminal reports from; updateToolbar defers
      // the Swing work to the event thread.
      mTerminal = new HostTerminal();
      mTerminal.addHostListener( new HostTerminal.HostListener()
      {
        public void hostEvent( HostTerminal t, int kind, String data )
        {
          if ( kind == HostTerminal.DISCONNECTED )
          {
            // A host-side disconnect clears running, so the connect button and activate offer to
            // connect again.
            running = false;
          }
          // Every event but typing refreshes the toolbar, so keystrokes do not queue a refresh
          // each.
          if ( kind != HostTerminal.TYPED )
          {
            updateToolbar();
          }
        }
      });

      toolBar = new JToolBar();
      toolBar.setFloatable( false );
      // actionPerformed tells the buttons apart by identity, so each must stay in its field.
      btnConnect = addTool( TOOL_CONNECTION_TEXT, TOOL_CONNECTION_IMAGE );
      btnRecord  = addTool( TOOL_RECORDER_TEXT, TOOL_RECORDER_IMAGE );
      btnStop    = addTool( TOOL_STOP_TEXT, TOOL_STOP_IMAGE );
      btnScripts = addTool( TOOL_SCRIPTMGR_TEXT, TOOL_SCRIPTMGR_IMAGE );
      btnEditor  = addTool( TOOL_SCRIPTEDITOR_TEXT, TOOL_SCRIPTEDITOR_IMAGE );
      btnKeyPad  = addTool( TOOL_KEYPAD_TEXT, TOOL_KEYPAD_IMAGE );

      // Two columns and as many rows as needed: 16 keys make 8 rows.
      keyPad = new JPanel( new GridLayout( 0, 2, 2, 2 ) );
      String[] keys = { "[enter]", "[clear]", "[pa1]", "[pa2]" };
      for ( int i = 0; i < 16; i++ )
      {
        // The first four keys show their command without brackets, upper-cased ("[pa1]" shows
        // "PA1"); the rest are PF1 to PF12, e.g. i = 4 gives label "PF1" and command "[pf1]", i =
        // 15 gives "PF12".
        JButton key = new JButton( ( i < 4 )? keys[i].substring( 1, keys[i].length() - 1 ).toUpperCase() : "PF" + ( i - 3 ) );
        key.setActionCommand( ( i < 4 )? keys[i] : "[pf" + ( i - 3 ) + "]" );
        key.setMargin( new java.awt.Insets( 1, 2, 1, 2 ) );
        // Keypad keys share this listener; since they are not toolbar buttons, actionPerformed
        // sends their action command as a key.
        key.addActionListener( this );
        keyPad.add( key );
      }
      // Hidden until the style's keymap flag is set.
      keyPad.setVisible( false );

      statusLabel = new JLabel( resBundle.getString( MSG_STATUS_DISCONNECTED ) );
      basePane = new JPanel( new BorderLayout() );
      basePane.add( toolBar, BorderLayout.NORTH );
      // getComponent returns the terminal itself, while getLayoutComponent returns this whole
      // panel.
      basePane.add( new JScrollPane( mTerminal ), BorderLayout.CENTER );
      basePane.add( keyPad, BorderLayout.EAST );
      basePane.add( statusLabel, BorderLayout.SOUTH );

      function.exit();
    }

    private JButton addTool( String text, String image )
    {
      JButton button = new JButton( new ImageIcon( resBundle.getImage( image ) ) );
      button.setToolTipText( resBundle.getString( text ) );
      button.addActionListener( this );
      toolBar.add( button );
      return button;
    }

    public Object initialize( MutablePBased def ) throws InvalidObjException
    {
      Function function = unit.entry(entryOf.Public, "initialize(MutablePBased)");
      super.initialize( def );
      updateComponentFromState();
      return function.exitFunction(this);
    }

    public Object getComponent()
    {
      return mTerminal;
    }

    public Object getLayoutComponent()
    {
      return basePane;
    }

    /**
     * Takes the connection settings and the text style from the state.
     */
    public void updateComponentFromState()
    {
      Function function = unit.entry(entryOf.Public, "updateComponentFromState()");

      // The stored host wins; otherwise the command-line setting is used. An empty host makes the
      // connect button prompt for one.
      host = (String)getProperty( TERMINAL_HOST_NAME, "" );
      if ( host.length() == 0 && setting( TERMINAL_CMDLINE_HOST ) != null )
      {
        host = setting( TERMINAL_CMDLINE_HOST );
      }
      Object p = getProperty( TERMINAL_PORT );
      try
      {
        // A stored Number wins; otherwise the setting is parsed. An unset or non-numeric setting
        // throws and the catch falls back to port 23.
        port = ( p instanceof Number )? ((Number)p).intValue()
                                      : Integer.parseInt( setting( TERMINAL_CMDLINE_PORT ) );
      }
      catch ( Exception e )
      {
        port = 23;
      }
      // Type falls back from the stored value to the setting, then to "IBM 3270 (24x80)".
      terminalType = (String)getProperty( TERMINAL_TYPE, ( setting( TERMINAL_CMDLINE_TERMINAL_TYPE ) != null )
                                          ? setting( TERMINAL_CMDLINE_TERMINAL_TYPE ) : "IBM 3270 (24x80)" );
      startupScriptName = (String)getProperty( TERMINAL_STARTUP_SCRIPT, "" );
      workspaceEntryScriptName = (String)getProperty( TERMINAL_WORKSPACE_ENTRY_SCRIPT, "" );
      defaultWaitTimeout = (Integer)getProperty( TERMINAL_TIMEOUT, new Integer( TerminalScript.DEFAULT_TIMEOUT ) );

      // With no style stored, an empty model makes every lookup below take its default:
      // Monospaced, plain, 12 points, green on black, keypad hidden, no block cursor, no ruler.
      PBased style = (PBased)getProperty( "-1029" );
      if ( style == null )
      {
        style = new PBasedModel();
      }
      mTerminal.setFont( new Font( (String)style.getProperty( "-5400", "Monospaced" ),
                                   ((Integer)style.getProperty( "-5402", new Integer( Font.PLAIN ) )).intValue(),
                                   ((Integer)style.getProperty( "-5401", new Integer( 12 ) )).intValue() ) );
      // Colors are stored as RGB ints; Color(int) builds an opaque color from them.
      mTerminal.setForeground( new Color( ((Integer)style.getProperty( "-3003", new Integer( Color.green.getRGB() ) )).intValue() ) );
      mTerminal.setBackground( new Color( ((Integer)style.getProperty( "-3002", new Integer( Color.black.getRGB() ) )).intValue() ) );
      keyPad.setVisible( Boolean.TRUE.equals( style.getProperty( TERMINAL_KEYMAP_VISIBLE ) ) );
      mTerminal.setBlockCursor( Boolean.TRUE.equals( style.getProperty( TERMINAL_BLOCKCURSOR ) ) );
      mTerminal.setRuler( Boolean.TRUE.equals( style.getProperty( TERMINAL_RULER ) ) );
      // Keypad visibility may have changed, so the panel is laid out again.
      basePane.revalidate();

      updateToolbar();
      function.exit();
    }

    /** a setting named in the terminal bundle, such as cnp.terminal.host */
    private static String setting( String id )
    {
      // The bundle maps the id to the setting's name, which is then looked up in the application
      // context; null when unset.
      return CNPGlobalAppContext.getProperty( resBundle.getString( id ) );
    }

    /** fixed pitch fonts for the style page */
    public String[] getFontList()
    {
      // "Monospaced" always comes first, followed by installed families whose names contain "Mono"
      // or "Courier".
      Vector fonts = new Vector();
      fonts.addElement( "Monospaced" );
      String[] all = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
      for ( int i = 0; i < all.length; i++ )
      {
        if ( all[i].indexOf( "Mono" ) >= 0 || all[i].indexOf( "Courier" ) >= 0 )
          fonts.addElement( all[i] );
      }
      return (String[])fonts.toArray( new String[ fonts.size() ] );
    }

    // ------------------------------------------------------------------
    // Session
    // ------------------------------------------------------------------

    /**
     * Entering the workspace: connects if so set, or plays the workspace
     * entry script on the session already open.
     */
    public void activate()
    {
      Function function = unit.entry(entryOf.Public, "activate()");
      // Kept for use while the adapter is in this workspace.
      myWorkspace = getWorkspace();
      // Returning before a pending auto-disconnect fires cancels it, so the session survives a
      // brief absence.
      if ( disconnectTimer != null )
      {
        disconnectTimer.stop();
        disconnectTimer = null;
      }
      if ( !running )
      {
        // Auto-connect defaults to on, but only applies when a host is known.
        if ( host.length() > 0 && ((Boolean)getProperty( TERMINAL_AUTOCONNECT, Boolean.TRUE )).booleanValue() )
        {
          connect();
        }
      }
      else if ( workspaceEntryScriptName.length() > 0 )
      {
        // With the session already running, the entry script path is started with start() rather
        // than on the caller's thread.
        new TerminalEmulatorAdapterClosure( this ).start();
      }
      function.exit();
    }

    /**
     * Leaving the workspace: disconnects after the set minutes, unless the
     * session is to stay.
     */
    public void deactivate()
    {
      Function function = unit.entry(entryOf.Public, "deactivate()");
      // Option 1, the default, keeps the session open; any other value schedules a disconnect.
      int option = ((Integer)getProperty( TERMINAL_AUTODISCONNECT, new Integer( 1 ) )).intValue();
      if ( running && option != 1 )
      {
        long minutes = ((Long)getProperty( TERMINAL_AUTODISCONNECTTIMEOUTMINUTES, new Long( 15L ) )).longValue();
        // Minutes become milliseconds, e.g. the default 15 gives 900000; Math.max keeps the delay
        // at least 1 ms when the minutes are zero or negative.
        disconnectTimer = new Timer( (int)Math.max( 1, minutes * 60000 ), new ActionListener()
        {
          public void actionPerformed( ActionEvent e )
          {
            disconnect();
          }
        });
        // Fires once; the Swing Timer calls disconnect on the event thread.
        disconnectTimer.setRepeats( false );
        disconnectTimer.start();
      }
      function.exit();
    }

    /** Connects to the host on a thread of its own, then plays the startup script. */
    public void connect()
    {
      Function function = unit.entry(entryOf.Public, "connect()");
      if (function.isTracing(classOf.Detail))
      {
        function.print( "connecting (instanceID:" + instanceID + ")(host:" + host + ")(port:" + port + ")" );
      }
      // The connection runs off the caller's thread, so the UI does not wait on the host.
      new TerminalEmulatorAdapterClosure2( this, this ).start();
      function.exit();
    }

    boolean connectToHost( String host, int port, String terminalType )
    {
      Function function = unit.entry(entryOf.Private, "connectToHost(String,int,String)");
      // Returns the terminal's own result, tracing only the failure.
      boolean connected = mTerminal.connect( host, port, terminalType );
      if ( !connected && function.isTracing(classOf.Error) )
      {
        function.print( "unable to connect to (host:" + host + ")(port:" + port + ")" );
      }
      return function.exitFunction( connected );
    }

    public void disconnect()
    {
      Function function = unit.entry(entryOf.Public, "disconnect()");
      // A running script is stopped before the session closes under it.
      if ( isPlayerActive() || isRecorderActive() )
      {
        mTerminalScript.stop();
      }
      mTerminal.disconnect();
      running = false;
      updateToolbar();
      function.exit();
    }

    public boolean isConnected()
    {
      // Both the flag and the terminal must agree that the session is up.
      return running && mTerminal.isConnected();
    }

    /** a value of the workspace's property pool, or null */
    Object getSymbolValue( String symbol )
    {
      try
      {
        // Any failure along the lookup, including no navigator, yields null.
        return CNPClientMgr.getNavigator( appContext ).getPropertyPool().getSymbolValue( symbol );
      }
      catch ( Exception e )
      {
        return null;
      }
    }

    /** Asks for the host, port and terminal type, and connects. */
    private void promptForHost()
    {
      TerminalEmulatorDialog dialog = new TerminalEmulatorDialog( basePane );
      dialog.run();
      // Nothing is stored or connected when the dialog is cancelled or its host is left at the
      // default placeholder.
      if ( dialog.getReturnCode() && !dialog.getHost().equals( resBundle.getString( LBL_DEFAULT_HOST ) ) )
      {
        putProperty( TERMINAL_HOST_NAME, dialog.getHost() );
        putProperty( TERMINAL_PORT, dialog.getPort() );
        putProperty( TERMINAL_TYPE, dialog.getTerminalType() );
        // Stores the answers first, re-reads the state so host, port and type fields match them,
        // then marks the workspace changed and connects.
        updateComponentFromState();
        markChanged();
        connect();
      }
    }

    // ------------------------------------------------------------------
    // TerminalScriptMgr
    // ------------------------------------------------------------------

    public String getActiveTerminalType()
    {
      return terminalType;
    }

    private PropertySet scriptSet()
    {
      // Made and stored on first use, so scripts added later land in the adapter's state and are
      // saved with it.
      PropertySet set = (PropertySet)getProperty( TERMINAL_SCRIPTS );
      if ( set == null )
      {
        set = new PropertySet();
        putProperty( TERMINAL_SCRIPTS, set );
      }
      return set;
    }

    public Enumeration scripts()
    {
      return scriptSet().propertyNames();
    }

    public TerminalScript getScript( String name )
    {
      Function function = unit.entry(entryOf.Public, "getScript(String)");
      // A null or unknown name yields null.
      PBased def = ( name == null )? null : (PBased)scriptSet().getProperty( name );
      TerminalScript script = null;
      if ( def != null )
      {
        script = new TerminalScript();
        script.setName( name );
        // TERMINAL_SCRIPTS keys both the collection of scripts and, inside each definition, the
        // script's text.
        script.setText( (String)def.getProperty( TERMINAL_SCRIPTS ) );
        script.setScriptTerminalType( (String)def.getProperty( TERMINAL_SCRIPTTERMINALTYPE ) );
      }
      return (TerminalScript)function.exitFunction( script );
    }

    /** Keeps the script, under its name, for its terminal type (the session's if it has none). */
    public void putScript( TerminalScript script )
    {
      Function function = unit.entry(entryOf.Public, "putScript(TerminalScript)");
      // A new definition replaces any script already kept under the same name; null text is stored
      // as "".
      PropertySet def = new PropertySet();
      def.putProperty( "-1022", script.getName() );
      def.putProperty( TERMINAL_SCRIPTS, ( script.getText() == null )? "" : script.getText() );
      def.putProperty( TERMINAL_SCRIPTTERMINALTYPE, ( script.getScriptTerminalType() == null )
                       ? terminalType : script.getScriptTerminalType() );
      scriptSet().putProperty( script.getName(), def );
      function.exit();
    }

    public void removeScript( String name )
    {
      Function function = unit.entry(entryOf.Public, "removeScript(String)");
      scriptSet().removeProperty( name );
      function.exit();
    }

    public String getStartupScript()
    {
      return startupScriptName;
    }

    public void setStartupScript( String name )
    {
      // Null is stored as "", the value meaning no startup script.
      startupScriptName = ( name == null )? "" : name;
      putProperty( TERMINAL_STARTUP_SCRIPT, startupScriptName );
    }

    public boolean startPlayer( String name )
    {
      Function function = unit.entry(entryOf.Public, "startPlayer(String)");
      TerminalScript script = getScript( name );
      boolean started = false;
      // Plays only on a connected session with a script engine, while nothing else is playing or
      // recording; otherwise returns false.
      if ( script != null && isConnected() && mTerminalScript != null && !isPlayerActive() && !isRecorderActive() )
      {
        // The named script is copied into the one shared engine, so only one script runs at a
        // time.
        mTerminalScript.setName( name );
        mTerminalScript.setText( script.getText() );
        mTerminalScript.play();
        started = true;
      }
      if (function.isTracing(classOf.Detail))
      {
        function.print( "(script:" + name + ")(started:" + started + ")" );
      }
      updateToolbar();
      return function.exitFunction( started );
    }

    public void stopPlayer()
    {
      Function function = unit.entry(entryOf.Public, "stopPlayer()");
      if ( isPlayerActive() )
      {
        mTerminalScript.stop();
      }
      function.exit();
    }

    public boolean isPlayerActive()
    {
      return mTerminalScript != null && mTerminalScript.getState() == TerminalScript.STATE_PLAYING;
    }

    public boolean startRecorder( String name, int timeout )
    {
      Function function = unit.entry(entryOf.Public, "startRecorder(String,int)");
      boolean started = false;
      if ( name != null && isConnected() && mTerminalScript != null && !isPlayerActive() && !isRecorderActive() )
      {
        mTerminalScript.setName( name );
        // The timeout is given in seconds and the engine takes milliseconds, e.g. 30 becomes
        // 30000.
        mTerminalScript.setDefaultTimeout( timeout * 1000 );
        mTerminalScript.record();
        started = true;
      }
      updateToolbar();
      return function.exitFunction( started );
    }

    /** Stops the recorder; the script is kept once the recorder has ended. */
    public boolean stopRecorder()
    {
      Function function = unit.entry(entryOf.Public, "stopRecorder()");
      if ( !isRecorderActive() )
      {
        return function.exitFunction( false );
      }
      // The thread is taken before stop so that the join below waits on the recording that was
      // running.
      Thread recorder = mTerminalScript.runThread;
      mTerminalScript.stop();
      try
      {
        // Waits up to 5 seconds for the recorder to finish, so the stopped event that saves the
        // script can arrive first; the result reports whether recording really ended.
        recorder.join( 5000 );
      }
      catch ( InterruptedException e ) {}
      return function.exitFunction( !isRecorderActive() );
    }

    public boolean isRecorderActive()
    {
      return mTerminalScript != null && mTerminalScript.getState() == TerminalScript.STATE_RECORDING;
    }

    public void addScriptListener( TerminalScript.RuntimeListener l )
    {
      scriptListeners.addElement( l );
    }

    public void removeScriptListener( TerminalScript.RuntimeListener l )
    {
      scriptListeners.removeElement( l );
    }

    // ------------------------------------------------------------------
    // TerminalScript.RuntimeListener
    // ------------------------------------------------------------------

    public void scriptStateEvent( TerminalScript.StateEvent e )
    {
      Function function = unit.entry(entryOf.Public, "scriptStateEvent");
      // The flag remembers that a recording began, so only a stop following a recording saves a
      // script, not the end of playback.
      if ( e.getState() == TerminalScript.STATE_RECORDING )
      {
        recording = true;
      }
      else if ( e.getState() == TerminalScript.STATE_STOPPED && recording )
      {
        recording = false;
        // The recording is saved under the engine's name with the session's terminal type,
        // replacing any script of that name, and the workspace is marked changed.
        TerminalScript script = new TerminalScript();
        script.setName( mTerminalScript.getName() );
        script.setText( mTerminalScript.getText() );
        script.setScriptTerminalType( terminalType );
        putScript( script );
        markChanged();
      }
      updateToolbar();
      // Dispatch goes over a copy, so a listener may add or remove listeners while being notified.
      Object[] l = scriptListeners.toArray();
      for ( int i = 0; i < l.length; i++ )
      {
        ((TerminalScript.RuntimeListener)l[i]).scriptStateEvent( e );
      }
      function.exit();
    }

    public void scriptPromptEvent( TerminalScript.StateEvent e )
    {
      Object[] l = scriptListeners.toArray();
      for ( int i = 0; i < l.length; i++ )
      {
        ((TerminalScript.RuntimeListener)l[i]).scriptPromptEvent( e );
      }
    }

    public void scriptMsgEvent( TerminalScript.StateEvent e )
    {
      Object[] l = scriptListeners.toArray();
      for ( int i = 0; i < l.length; i++ )
      {
        ((TerminalScript.RuntimeListener)l[i]).scriptMsgEvent( e );
      }
    }

    // ------------------------------------------------------------------
    // Scripts dialog, toolbar and status
    // ------------------------------------------------------------------

    private void showScriptsDialog()
    {
      Function function = unit.entry(entryOf.Private, "showScriptsDialog()");
      // Only one scripts dialog at a time; the scripts button stays disabled while it is open.
      if ( scriptsDlg == null )
      {
        scriptsDlg = new TerminalScriptsDialog( basePane, this );
        // The window listener gets a PropertySet made from scriptSet() at opening, which
        // handleScriptsDlgClosing later compares with the scripts at closing.
        scriptsDlg.addWindowListener( new TerminalEmulatorAdapterClosure7( this, new PropertySet( scriptSet() ) ) );
        scriptsDlg.run();
      }
      updateToolbar();
      function.exit();
    }

    /** Marks the workspace changed if the scripts differ from the saved ones. */
    void handleScriptsDlgClosing( PropertySet savedScripts )
    {
      Function function = unit.entry(entryOf.Private, "handleScriptsDlgClosing(PropertySet)");
      PropertySet current = scriptSet();
      // A changed count is enough. Otherwise each current name must exist in the saved set with
      // equal text; saved {a, b} against current {a, c} is the same size, but c is missing, so it
      // counts as changed. Terminal types are not compared.
      boolean changed = ( savedScripts.size() != current.size() );
      for ( Enumeration e = current.propertyNames(); !changed && e.hasMoreElements(); )
      {
        String name = (String)e.nextElement();
        PBased was = (PBased)savedScripts.getProperty( name );
        PBased now = (PBased)current.getProperty( name );
        changed = ( was == null || !was.getProperty( TERMINAL_SCRIPTS ).equals( now.getProperty( TERMINAL_SCRIPTS ) ) );
      }
      if ( changed )
      {
        markChanged();
      }
      function.exit();
    }

    private void markChanged()
    {
      // Nothing is marked while the adapter has no workspace.
      Workspace workspace = getWorkspace();
      if ( workspace != null )
      {
        workspace.setWorkspaceChanged( true );
      }
    }

    /** Brings the toolbar buttons and the status line up to date with the session and its scripts. */
    void updateToolbar()
    {
      // Deferred to the event thread because it is called from host events, script threads and the
      // timer, as well as from Swing.
      SwingUtilities.invokeLater( new Runnable()
      {
        public void run()
        {
          boolean connected = isConnected();
          boolean playing = isPlayerActive();
          boolean recording = isRecorderActive();
          btnRecord.setEnabled( connected && !playing && !recording );
          btnStop.setEnabled( playing || recording );
          btnScripts.setEnabled( scriptsDlg == null );
          // The base status is disconnected, locked or connected; a playing or recording script's
          // message replaces it, and failing that the last script error does.
          String status = resBundle.getString( !connected ? MSG_STATUS_DISCONNECTED
                                               : mTerminal.isLocked() ? MSG_STATUS_LOCKED : MSG_STATUS_CONNECTED );
          if ( playing || recording )
          {
            status = resBundle.getString( playing ? MSG_STATUS_PLAYING : MSG_STATUS_RECORDING, mTerminalScript.getName() );
          }
          else if ( mTerminalScript != null && mTerminalScript.getError() != null )
          {
            status = resBundle.getString( MSG_ERROR_0, mTerminalScript.getError() );
          }
          // Host and port lead the status only while connected, e.g. "myhost:23  " followed by the
          // message.
          statusLabel.setText( ( connected ? host + ":" + port + "  " : "" ) + status );
        }
      });
    }

    public void actionPerformed( ActionEvent e )
    {
      Function function = unit.entry(entryOf.Public, "actionPerformed(ActionEvent)");
      Object source = e.getSource();
      if ( source == btnConnect )
      {
        // The connect button toggles: it disconnects a running session, connects to a known host,
        // or asks for one first.
        if ( running )
          disconnect();
        else if ( host.length() > 0 )
          connect();
        else
          promptForHost();
      }
      else if ( source == btnRecord )
      {
        TerminalScriptPrompt prompt = new TerminalScriptPrompt( basePane, this, resBundle.getString( TITLE_RECORD_NEW_SCRIPT ) );
        prompt.run();
        // A cancelled prompt yields no name, and nothing is recorded.
        if ( prompt.getScriptName() != null )
        {
          startRecorder( prompt.getScriptName(), prompt.getTimeout() );
        }
      }
      else if ( source == btnStop )
      {
        // Stop ends the recorder if it is running, otherwise the player.
        if ( isRecorderActive() )
          stopRecorder();
        else
          stopPlayer();
      }
      else if ( source == btnScripts )
      {
        showScriptsDialog();
      }
      else if ( source == btnEditor )
      {
        TerminalScriptEditor editor = new TerminalScriptEditor( "", this );
        editor.setModal( true );
        editor.run();
      }
      else if ( source == btnKeyPad )
      {
        // The style is created and stored if missing, so the keypad choice is saved with the other
        // style settings.
        PBasedModel style = (PBasedModel)getProperty( "-1029" );
        if ( style == null )
        {
          style = new PBasedModel();
          putProperty( "-1029", style );
        }
        style.putProperty( TERMINAL_KEYMAP_VISIBLE, !keyPad.isVisible() );
        // Re-reading the state applies the flipped flag to the keypad and lays the panel out
        // again.
        updateComponentFromState();
      }
      else
      {
        // Any other source is a keypad key; its action command, such as "[pf3]", is sent, and
        // focus goes back to the terminal so typing can go on.
        mTerminal.sendKey( e.getActionCommand() );
        mTerminal.requestFocusInWindow();
      }
      updateToolbar();
      function.exit();
    }

    public void cleanup()
    {
      Function function = unit.entry(entryOf.Public, "cleanup()");
      // The pending auto-disconnect is stopped before the session is closed explicitly.
      if ( disconnectTimer != null )
      {
        disconnectTimer.stop();
      }
      disconnect();
      if ( scriptsDlg != null )
      {
        scriptsDlg.close();
        scriptsDlg = null;
      }
      // Listeners are dropped after disconnect, which may still notify them of the script
      // stopping.
      scriptListeners.removeAllElements();
      super.cleanup();
      function.exit();
    }

    // ------------------------------------------------------------------

    static Unit unit = null;
    static
    {
      unit = new Unit("TerminalEmulatorAdapter", "candle.fw.pres.adapters", "1.2");
    }

    static final Bundle resBundle = TerminalBundle.getBundle();
    /**
     * Counts the adapters created, so each gets its own instanceID for tracing.
     */
    private static int instances = 0;

    final int instanceID = ++instances;
    String host = "";
    int port = 23;
    String terminalType = "IBM 3270 (24x80)";
    String startupScriptName = "";
    String workspaceEntryScriptName = "";
    Integer defaultWaitTimeout = new Integer( TerminalScript.DEFAULT_TIMEOUT );
    /**
     * Cleared by disconnect and by the host's disconnect event; activate and the connect button
     * read it to decide between connecting and disconnecting.
     */
    boolean running = false;
    Workspace myWorkspace;
    HostTerminal mTerminal;
    /**
     * The one script engine shared by player and recorder; its state decides isPlayerActive and
     * isRecorderActive.
     */
    TerminalScriptHOD mTerminalScript;
    /**
     * Non-null while the scripts dialog is open; cleanup closes it.
     */
    TerminalScriptsDialog scriptsDlg;

    private boolean recording = false;
    /**
     * Receives every script state, prompt and message event passed on from mTerminalScript.
     */
    private final Vector scriptListeners = new Vector();
    private Timer disconnectTimer;
    private final JPanel basePane;
    private final JToolBar toolBar;
    private final JPanel keyPad;
    private final JLabel statusLabel;
    private final JButton btnConnect, btnRecord, btnStop, btnScripts, btnEditor, btnKeyPad;
}
