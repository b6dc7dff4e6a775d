package candle.fw.pres.adapters;

import java.util.Enumeration;

/**
 * The scripts of a terminal emulator: kept by name, recorded from and
 * played back on its host session.  Used by the script dialogs.
 */
public interface TerminalScriptMgr
{
  /** the terminal type of the session; scripts are kept per terminal type */
  public String getActiveTerminalType();

  /** the names of the scripts */
  public Enumeration scripts();
  /**
   * Scripts are looked up and removed by name.
   */
  public TerminalScript getScript( String name );
  public void putScript( TerminalScript script );
  public void removeScript( String name );

  /** the script played when the session starts; "" for none */
  public String getStartupScript();
  /**
   * Takes a script name, or "" for none, as getStartupScript returns.
   */
  public void setStartupScript( String name );

  public boolean startPlayer( String name );
  public void stopPlayer();
  public boolean isPlayerActive();

  /** records a new script of the name; timeout in seconds */
  public boolean startRecorder( String name, int timeout );
  /**
   * Ends the recording started by startRecorder.
   */
  public boolean stopRecorder();
  public boolean isRecorderActive();

  /** listeners told of the state of the scripts played and recorded */
  public void addScriptListener( TerminalScript.RuntimeListener l );
  /**
   * Removes a listener added by addScriptListener.
   */
  public void removeScriptListener( TerminalScript.RuntimeListener l );
}
