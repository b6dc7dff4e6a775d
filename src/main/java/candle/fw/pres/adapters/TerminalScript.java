/*
 * Holds a named script's text and runs either recording or playback on a worker thread. record()
 * or play() sets state and active, then starts a thread on this object whose run dispatches by
 * state. runRecorder waits on objLock until stop clears active, then joins the collected cmdList
 * lines into scriptText. runPlayer pauses, calls evaluate and then stops. Both report each state
 * change to registered RuntimeListeners through fireStateEvent. Here evaluate, the recorder hooks
 * and the terminal operations do nothing and return zero or null, except the timeout pair, which
 * keeps currentTimeout within fixed bounds.
 */
package candle.fw.pres.adapters;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.util.Enumeration;
import java.util.EventListener;
import java.util.EventObject;
import java.util.Vector;

/**
 * Used for Recording and Playing back 3270 Scripts.
 */


public class TerminalScript implements Runnable, TerminalInterface
{
    public TerminalScript()
    {
      Function function = unit.entry(entryOf.Public, "TerminalScript");
      function.exit();
    }
    
    /**
     * @return java.lang.String
     */
    public String getName()
    {
      Function function = unit.entry(entryOf.Public, "getName");
      return (String) function.exitFunction(scriptName);
    }
    
    /**
     * @param name String
     */
    public void setName(String name)
    {
      Function function = unit.entry(entryOf.Public, "setName");
      // Null becomes an empty string, so getName returns null only if setName was never called.
      if (name == null)
      {
        scriptName = "";
      }
      else
      {
        scriptName = name;
      }
      function.exit();
    }
    
    /**
     * @return java.lang.String
     */
    public String getText()
    {
      Function function = unit.entry(entryOf.Public, "getText");
      return (String)function.exitFunction(scriptText);
    }
    
    /**
     * @param text String
     */
    public void setText(String text)
    {
      Function function = unit.entry(entryOf.Public, "setText");
      scriptText = text;
      function.exit();
    }

    public String getScriptTerminalType()
    {
      Function function = unit.entry(entryOf.Public, "getScriptTerminalType");
      return (String)function.exitFunction(scriptTerminalType);
    }

    public void setScriptTerminalType( String type )
    {
      Function function = unit.entry(entryOf.Public, "setScriptTerminalType");
      // Null falls back to a fixed default type string.
      if ( type == null )
      {
        scriptTerminalType = "IBM 3270 (24x80)";
      }
      else
      {
        scriptTerminalType = type;
      }
      function.exit();
    }
    
    /**
     * @return int
     */
    public int getDefaultTimeout()
    {
      Function function = unit.entry(entryOf.Public, "getDefaultTimeout");
      return (int)function.exitFunction (defaultTimeout);
    }
    
    /**
     * @param timeout int
     */
    public void setDefaultTimeout(int timeout)
    {
      Function function = unit.entry(entryOf.Public, "setDefaultTimeout");
      // Out-of-range values are replaced by DEFAULT_TIMEOUT, not clamped: 500 and 400000 both
      // become 60000, while 5000 is kept; the bounds themselves are accepted.
      if ( timeout < MIN_DEFAULT_TIMEOUT || timeout > MAX_DEFAULT_TIMEOUT )
      {
        defaultTimeout = DEFAULT_TIMEOUT;
      }
      else
      {
        defaultTimeout = timeout;
      }
      
      function.exit();
    }
    
    /**
     * @return int
     */
    public int getState()
    {
      Function function = unit.entry(entryOf.Public, "getState");
      return (int)function.exitFunction (state);
    }
    
    public void record()
    {
      Function function = unit.entry(entryOf.Public, "record");
      if (function.isTracing(classOf.Detail))
      {
        function.print( "StartRecorder:" + getName() );
      }
      // State is set before the thread starts so run sees STATE_RECORDING, and active must be true
      // or the recorder's wait loop would end at once.
      state = STATE_RECORDING;
      active = true;
      runThread = new Thread(this);
      runThread.start();
      function.exit();
    }
    
    public void play()
    {
      Function function = unit.entry(entryOf.Public, "play");
      if (function.isTracing(classOf.Detail))
      {
        function.print( "StartPlayer:" + getName() );
      }
      state = STATE_PLAYING;
      active = true;
      runThread = new Thread(this);
      runThread.start();
      function.exit();
    }
    
    public void run()
    {
      Function function = unit.entry(entryOf.Public, "run");
      
      // Each run starts from defaultTimeout, so a timeout changed during an earlier run does not
      // carry over.
      currentTimeout = defaultTimeout;
      
      if( state == STATE_RECORDING )
      {
        runRecorder();
      }
      else if( state == STATE_PLAYING )
      {
        runPlayer();
      }
      else if (function.isTracing(classOf.Error))
      {
        function.print( "Script.run.Unknown State:" + state );
      }
      function.exit();
    }
    
    public void stop()
    {
      Function function = unit.entry(entryOf.Public, "stop");
      // active is cleared before the notify so the woken recorder sees false and leaves its loop;
      // for playback, it makes checkAbort return true.
      active = false;
      
      synchronized(objLock)
      {
        objLock.notify();
      }
      function.exit();
    }
    
    public void runRecorder()
    {
      Function function = unit.entry(entryOf.Public, "runRecorder");
      try
      {
        fireStateEvent( STATE_RECORDING );
        
        // A new recording starts from an empty input buffer and command list; the list is created
        // on first use.
        inpBuff.setLength(0);
        
        if (cmdList == null)
        {
          cmdList = new Vector();
        }
        
        cmdList.removeAllElements();
        
        // Implementation specific
        recorderInit();
        // Appended after recorderInit, so a recording always contains a timeout command, e.g.
        // "setDefaultTimeout(60000);" with the default.
        cmdList.addElement("setDefaultTimeout(" + defaultTimeout + ");");
      }
      catch (Exception e)
      {
        if (function.isTracing(classOf.Error))
        {
          function.print( "Exception in Recorder:" + e );
        }
      }
      
      synchronized(objLock)
      {
        try
        {
          // Looping on active means a wakeup while still active goes back to waiting; an interrupt
          // ends the wait and the recording is finished as if stopped.
          while (active)
          {
            objLock.wait();
          }
        }
        catch(InterruptedException e)
        {
          if (function.isTracing(classOf.Error))
          {
            function.print( "Object Lock Wait Exception" + e );
          }
        }
      }
      
      if (function.isTracing(classOf.Detail))
      {
        function.print( "Recorder Stopped" );
      }
      
      
        // Implementation specific
      recorderTerm();
      
      StringBuffer s = new StringBuffer(2048);
      
      // Each command gets a trailing newline, so commands a and b give "a\nb\n".
      for (Enumeration e = cmdList.elements(); e.hasMoreElements();)
      {
        s.append((String)e.nextElement() + "\n");
      }
      
      scriptText = s.toString();
      
      state = STATE_STOPPED;

      fireStateEvent( STATE_STOPPED );
      function.exit();
    }
    
    public void recorderInit()
    {
    }
    
    public void recorderTerm()
    {
    }
    
    public void runPlayer()
    {
      Function function = unit.entry(entryOf.Public, "runPlayer");
      try
      {
        try
        {
          Thread.sleep(1000);
        }
        catch(Exception e){}

        // Notify all listeners
        fireStateEvent( STATE_PLAYING );

        evaluate();
      }
      catch (Exception e)
      {
        if (function.isTracing(classOf.Error))
        {
          function.print( "Exception:" + e );
        }
      }
      
      if (function.isTracing(classOf.Detail))
      {
        function.print( "Player Stopped" );
      }
      // Reached even when evaluate threw, since that exception was caught above, so listeners
      // always get STATE_STOPPED.
      active = false;
      
      state = STATE_STOPPED;

      fireStateEvent( STATE_STOPPED );
      function.exit();
    }
    

    public void evaluate()
    {
    }

    boolean checkAbort()
    {
      // True once stop has been called or playback has ended.
      return !active;
    }

    public int getScreenRows()
    {
      return 0;
    }
    
    public int getScreenCols()
    {
      return 0;
    }
    
    public int	sendString( Object[] args )
    {
      return 0;
    }

    public int	sendKey( Object[] args )
    {
      return 0;
    }

    public int	sendBuffer( Object[] args )
    {
      return 0;
    }

    public int	getCursor()
    {
      return 0;
    }

    public int	getCursorCol()
    {
      return 0;
    }

    public int	getCursorRow()
    {
      return 0;
    }

    public int	setCursor( Object[] args )
    {
      return 0;
    }

    public String	getString( Object[] args )
    {
      return null;
    }

    public int	setString( Object[] args )
    {
      return 0;
    }

    public String  getField( Object[] args )
    {
      return null;
    }

    public int     setField( Object[] args )
    {
      return 0;
    }

    public int	findString( Object[] args )
    {
      return 0;
    }

    public int	WaitForScreen( Object[] args )
    {
      return 0;
    }

    public int	WaitForString( Object[] args )
    {
      return 0;
    }

    public int	Disconnect()
    {
      return 0;
    }

    public int	Connect( Object[] args )
    {
      return 0;
    }

    public int	getDefaultTimeout( Object[] args )
    {
      return currentTimeout;
    }

    /**
     * Returns the previous value and changes currentTimeout by case: null args change nothing and
     * return defaultTimeout; an empty array resets to defaultTimeout; a Number is used, with -1
     * meaning defaultTimeout, clamped into the bounds (500 becomes 1000, 400000 becomes 300000);
     * any other argument changes nothing.
     */
    public int	setDefaultTimeout( Object[] args )
    {
      int ret = currentTimeout;
      Object arg = null;

      if ( args == null )
      {
        ret = defaultTimeout;
      }
      else if ( args.length == 0 )
      {
        currentTimeout = defaultTimeout;
      }
      else if ( (arg = args[ 0 ]) instanceof Number )
      {
        int newTO = ((Number)arg).intValue();
        
        if( newTO == -1 )
        {
          newTO = defaultTimeout;
        }
        
        // has some limits
        if( newTO < MIN_DEFAULT_TIMEOUT )
        {
          newTO = MIN_DEFAULT_TIMEOUT;
        }
        
        if( newTO > MAX_DEFAULT_TIMEOUT )
        {
          newTO = MAX_DEFAULT_TIMEOUT;
        }
        
        currentTimeout = newTO;
      }
      else
      {
        ret = currentTimeout;
      }

      return ret;
    }

    public int	getFontSize()
    {
      return 0;
    }

    public int	setFontSize( Object[] args )
    {
      return 0;
    }

    public int Show()
    {
      return 0;
    }

    public int Hide()
    {
      return 0;
    }

    /**
     * Bounds and default shared by both timeout setters; the int setter replaces out-of-range
     * values while the Object[] setter clamps them.
     */
    static final int MAX_DEFAULT_TIMEOUT = 300000;
    static final int MIN_DEFAULT_TIMEOUT = 1000;
    static final int DEFAULT_TIMEOUT = 60000;
    
    /**
     * Monitor shared by the recorder thread, which waits on it, and stop, which notifies it.
     */
    Object objLock = new Object();
    
    int state = STATE_EMPTY;
    boolean active = false;
    int defaultTimeout = DEFAULT_TIMEOUT;
    int currentTimeout = DEFAULT_TIMEOUT;
    
    Thread runThread = null;
    
    String scriptName = null;
    String scriptText = null;
    String scriptTerminalType = null;
    
    StringBuffer inpBuff = new StringBuffer(1024);
    
    Vector cmdList = null;
    
    public static final int STATE_EMPTY = 0;
    public static final int STATE_RECORDING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_STOPPED = 3;

    /**
     * Carries the script and its new state; fireStateEvent passes the script as both source and
     * script.
     */
    public static class StateEvent extends EventObject
    {
        public StateEvent( TerminalScript script, Object source, int state )
        {
          super(source);
          this.script = script;
          this.state = state;
        }

        public int getState()
        {
          return state;
        }

        private int           state;
        private final TerminalScript script;
    }

    /**
     * Pairs an external and an internal key name with a type; toString joins them as
     * "ext,int,type".
     */
    class AIDKey
    {
        public AIDKey(String extKey, String intKey, int type)
        {
          this.extKey = extKey;
          this.intKey = intKey;
          this.type   = type;
        }

        public String toString()
        {
          return new String( extKey + "," + intKey + "," + type );
        }

        String extKey;
        String intKey;
        int    type;
    }

    public interface AIDKeyType 
    {
        static public final int AIDKEYONLY     = 1;
        static public final int DATACURSORAID  = 2;
        static public final int INTERNALONLY   = 3;
    }

    /**
     * fireStateEvent only ever calls scriptStateEvent.
     */
    public interface RuntimeListener extends EventListener
    {
        abstract public void scriptStateEvent( StateEvent e );
  
        // prompt for an item or package to play
        abstract public void scriptPromptEvent( StateEvent e );
        
        // display message to user
        abstract public void scriptMsgEvent(StateEvent e );
    }

    public synchronized void addRuntimeListener( RuntimeListener l )
    {
      Function function = unit.entry(entryOf.Public, "addRuntimeListener");
      if ( listeners == null )
      {
        listeners = new Vector();
      }
      // Duplicates are allowed, so a listener added twice receives each event twice;
      // removeRuntimeListener drops only one copy per call.
      listeners.addElement( l );
      function.exit();
    }

    public synchronized void removeRuntimeListener( RuntimeListener l )
    {
      Function function = unit.entry(entryOf.Public, "removeRuntimeListener");
      if ( listeners == null )
      {
        return;
      }
      listeners.removeElement( l );
      function.exit();
    }

    public void fireStateEvent( int eventType )
    {
      Function function = unit.entry(entryOf.Public, "fireStateEvent");
      Vector l;
      synchronized( this )
      {
        if( listeners == null )
        {
          return;
        }
        
        // Dispatch works on a copy taken under the lock, so listeners can be added or removed
        // during callbacks, which run outside the lock.
        l = ( Vector ) listeners.clone();
      }
      
      StateEvent e = new StateEvent( this, this, eventType );
      for( int i = 0; i < l.size(); i++ )
      {
        RuntimeListener listener = ( RuntimeListener ) l.elementAt( i );
        if (function.isTracing(classOf.Detail))
        {
          function.print( "firing scriptStateEvent.State:" + e);
        }
        listener.scriptStateEvent( e );
      }
      function.exit();
    }

    // provides state change notification
    private transient Vector listeners = null;

    static Unit unit = null;
    static
    {
      unit = new Unit("TerminalScript", "candle.fw.pres.dialogs", "1.2" );
    }

    /**
     * Strips leading and trailing characters below a space, e.g. "\0AB\0" gives "AB"; the same
     * instance is returned when nothing is removed, and s must not be null.
     */
    public String trimNulls( String s )
    {
      int first = 0;
      int last  = s.length();
      char[] characters = s.toCharArray();

      while( first < last && characters[first] < ' ')
        first++;

      while( first < last && characters[last-1] < ' ')
        last--;

      if( first > 0 || last < s.length() )
      {
        return s.substring(first, last);
      }

      return s;
    }
    
    
    /**
     * Only trailing characters up to and including a space are removed, because first never
     * advances: "  AB \0" gives "  AB".
     */
    public String trimBlanks( String s )
    {
      int first = 0;
      int last  = s.length();
      char[] characters = s.toCharArray();
      
      while( first < last && characters[last-1] <= ' ')
        last--;
      
      if( first > 0 || last < s.length() )
      {
        return s.substring(first, last);
      }
      
      return s;
    }
    
}
