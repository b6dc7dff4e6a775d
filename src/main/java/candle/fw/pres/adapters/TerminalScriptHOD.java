/*
 * Records keystrokes typed at a host terminal session as script statements and plays such scripts
 * back by calling the public TerminalInterface methods through reflection. While recording, a host
 * listener buffers typed text and turns each special key into statements appended to cmdList.
 * Playback parses scriptText with one shared cursor, pos, through a small recursive-descent
 * parser: a name, a parenthesised list of string or integer arguments, then a semicolon. Each
 * statement is invoked at once. A RuntimeException or any negative numeric result stops the run
 * and leaves its message in error. The TerminalInterface methods convert 1-based rows, columns and
 * positions to the session's 0-based screen offsets.
 */
package candle.fw.pres.adapters;

import candle.fw.host.HostTerminal;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.Component;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Records and plays back terminal scripts on the host session of the
 * terminal emulator.
 *
 * A script is a list of calls of the TerminalInterface functions, one
 * statement each, with string and number arguments:
 * <pre>
 *   setDefaultTimeout(60000);
 *   sendString("logon user");      // at the cursor, or sendString(text,row,col)
 *   sendKey("[enter]");
 *   WaitForScreen();
 *   WaitForString("READY");
 * </pre>
 * Rows, columns and positions are counted from 1.  A function that fails
 * (returns a negative value: a timeout, a protected field, no session)
 * ends the playback.  The recorder writes the keys typed at the terminal
 * as such calls.
 */
public class TerminalScriptHOD extends TerminalScript
{
    /**
     * @param terminal the host session
     * @param emulator the adapter showing the session
     */
    public TerminalScriptHOD( HostTerminal terminal, TerminalEmulatorAdapter emulator )
    {
      Function function = unit.entry(entryOf.Public, "TerminalScriptHOD");
      this.terminal = terminal;
      this.emulator = emulator;
      function.exit();
    }

    // ------------------------------------------------------------------
    // Recorder
    // ------------------------------------------------------------------

    public void recorderInit()
    {
      Function function = unit.entry(entryOf.Public, "recorderInit");
      // Installs the recorder listener, so every TYPED and KEY event from now on becomes script
      // text.
      terminal.addHostListener( recorder );
      function.exit();
    }

    public void recorderTerm()
    {
      Function function = unit.entry(entryOf.Public, "recorderTerm");
      // The listener is removed before the flush, so no event can append to inpBuff after the last
      // sendString is written.
      terminal.removeHostListener( recorder );
      flushInput();
      function.exit();
    }

    private void flushInput()
    {
      // Text typed after the last special key would otherwise be lost; with an empty buffer no
      // empty sendString is written.
      if ( inpBuff.length() > 0 )
      {
        cmdList.addElement( "sendString(" + quote( inpBuff.toString() ) + ");" );
        inpBuff.setLength(0);
      }
    }

    private final HostTerminal.HostListener recorder = new HostTerminal.HostListener()
    {
      public void hostEvent( HostTerminal t, int kind, String data )
      {
        // Typed characters are gathered so a run of typing becomes one sendString statement rather
        // than one per event.
        if ( kind == HostTerminal.TYPED )
        {
          inpBuff.append( data );
        }
        else if ( kind == HostTerminal.KEY )
        {
          // Pending text is written first so the script keeps the order in which text and keys
          // were entered.
          flushInput();
          cmdList.addElement( "sendKey(" + quote( data ) + ");" );
          // Matches "[enter]", "[clear]" and "[pfN]" or "[paN]" with any digits, for example
          // "[pf12]"; "[tab]" does not match, so no wait follows it.
          if ( data.matches( "\\[(enter|clear|p[fa]\\d+)\\]" ) )
          {
            // an AID key: the host answers with a new screen
            cmdList.addElement( "WaitForScreen();" );
          }
        }
      }
    };

    static String quote( String s )
    {
      // Backslashes are doubled before quotes are escaped; in the other order the backslash added
      // before a quote would itself be doubled. Example: a"b\ becomes "a\"b\\".
      return "\"" + s.replace( "\\", "\\\\" ).replace( "\"", "\\\"" ) + "\"";
    }

    // ------------------------------------------------------------------
    // Player
    // ------------------------------------------------------------------

    /**
     * Runs the statements of the script text in turn.
     */
    public void evaluate()
    {
      Function function = unit.entry(entryOf.Public, "evaluate");
      // A null script is treated as empty, so the loop below never runs.
      String text = ( scriptText == null )? "" : scriptText;
      // pos is the parser cursor shared by every parse method; it must restart at 0 for each run.
      pos = 0;
      try
      {
        // skipBlanks also steps over comments, so trailing whitespace or comments end the loop
        // without being parsed as a statement.
        while ( !checkAbort() && skipBlanks( text ) < text.length() )
        {
          String name = parseName( text );
          Object[] args = parseArgs( text );
          Object result = call( name, args );
          if (function.isTracing(classOf.Detail))
          {
            function.print( name + " -> " + result );
          }
          // Only numeric results are checked; a String result such as from getString never stops
          // the run.
          if ( result instanceof Number && ((Number)result).intValue() < 0 )
          {
            throw new IllegalStateException( "Script " + getName() + ": " + name + " failed" );
          }
        }
      }
      catch ( RuntimeException e )
      {
        // Any parse, lookup or invocation failure, or a failed function, ends the whole run here,
        // and the message is kept for getError.
        error = e.getMessage();
        if (function.isTracing(classOf.Error))
        {
          function.print( "Script error: " + error );
        }
      }
      function.exit();
    }

    public void play()
    {
      // Clears the previous message so a failure left from an earlier run is not reported for this
      // one.
      error = null;
      super.play();
    }

    /** the error that ended the last playback, or null */
    public String getError()
    {
      return error;
    }

    private Object call( String name, Object[] args )
    {
      // The first public method of the given name is used. Methods with parameters receive the
      // whole argument array as their single Object[] parameter, which is why it is wrapped in
      // another array.
      Method[] methods = TerminalInterface.class.getMethods();
      for ( int i = 0; i < methods.length; i++ )
      {
        if ( methods[i].getName().equals( name ) )
        {
          try
          {
            return ( methods[i].getParameterTypes().length == 0 )? methods[i].invoke( this )
                                                                  : methods[i].invoke( this, new Object[] { args } );
          }
          catch ( Exception e )
          {
            // Reflection wraps exceptions thrown inside the called method; they are rethrown as
            // IllegalStateException so evaluate catches them.
            throw new IllegalStateException( "Script " + getName() + ": " + name + ": " + e );
          }
        }
      }
      throw new IllegalStateException( "Script " + getName() + ": unknown function " + name );
    }

    private int skipBlanks( String t )
    {
      while ( pos < t.length() )
      {
        // A line comment stops before its newline, which the next pass skips as whitespace. An
        // unterminated block comment consumes the rest of the text.
        if ( Character.isWhitespace( t.charAt( pos ) ) )
          pos++;
        else if ( t.startsWith( "//", pos ) )
          pos = ( t.indexOf( '\n', pos ) < 0 )? t.length() : t.indexOf( '\n', pos );
        else if ( t.startsWith( "/*", pos ) )
          pos = ( t.indexOf( "*/", pos ) < 0 )? t.length() : t.indexOf( "*/", pos ) + 2;
        else
          break;
      }
      return pos;
    }

    private void expect( String t, char c )
    {
      // Blanks and comments are allowed before the expected character; the end of the text counts
      // as a mismatch.
      if ( skipBlanks( t ) >= t.length() || t.charAt( pos ) != c )
      {
        throw new IllegalStateException( "Script " + getName() + ": '" + c + "' expected at " + pos );
      }
      pos++;
    }

    private String parseName( String t )
    {
      int start = skipBlanks( t );
      // Identifier characters only, so a name such as WaitForScreen ends at "(" or at a blank.
      while ( pos < t.length() && Character.isJavaIdentifierPart( t.charAt( pos ) ) )
        pos++;
      if ( pos == start )
      {
        throw new IllegalStateException( "Script " + getName() + ": function name expected at " + pos );
      }
      return t.substring( start, pos );
    }

    private Object[] parseArgs( String t )
    {
      Vector args = new Vector();
      expect( t, '(' );
      // Handles "()" so that no-argument calls produce an empty array instead of failing in
      // parseValue.
      if ( skipBlanks( t ) < t.length() && t.charAt( pos ) == ')' )
      {
        pos++;
      }
      else
      {
        do
        {
          args.addElement( parseValue( t ) );
          skipBlanks( t );
        }
        while ( pos < t.length() && t.charAt( pos++ ) == ',' );
        // Also catches text ending inside the list, for example "f(1": pos is then at the end and
        // the character before it is "1".
        if ( t.charAt( pos - 1 ) != ')' )
        {
          throw new IllegalStateException( "Script " + getName() + ": ')' expected at " + pos );
        }
      }
      expect( t, ';' );
      return args.toArray();
    }

    private Object parseValue( String t )
    {
      int start = skipBlanks( t );
      if ( pos < t.length() && t.charAt( pos ) == '"' )
      {
        StringBuffer s = new StringBuffer();
        for ( pos++; pos < t.length() && t.charAt( pos ) != '"'; pos++ )
        {
          char c = t.charAt( pos );
          // Only \n and \t are translated; any other escaped character, such as \" or \\, is kept
          // literally, which reverses quote().
          if ( c == '\\' && pos + 1 < t.length() )
          {
            c = t.charAt( ++pos );
            c = ( c == 'n' )? '\n' : ( c == 't' )? '\t' : c;
          }
          s.append( c );
        }
        // Fails when the text ends before the closing quote, because skipBlanks then reports the
        // end.
        expect( t, '"' );
        return s.toString();
      }
      if ( pos < t.length() && t.charAt( pos ) == '-' )
        pos++;
      while ( pos < t.length() && Character.isDigit( t.charAt( pos ) ) )
        pos++;
      try
      {
        // An optional minus and digits; "", "-" or a value beyond int range throws
        // NumberFormatException, reported as a missing value.
        return Integer.valueOf( t.substring( start, pos ) );
      }
      catch ( NumberFormatException e )
      {
        throw new IllegalStateException( "Script " + getName() + ": value expected at " + start );
      }
    }

    // ------------------------------------------------------------------
    // TerminalInterface on the host session
    // ------------------------------------------------------------------

    private int intArg( Object[] args, int i, int dflt )
    {
      // Missing, short or non-numeric arguments fall back to dflt, so optional trailing parameters
      // need no separate checks.
      return ( args != null && args.length > i && args[i] instanceof Number )? ((Number)args[i]).intValue() : dflt;
    }

    private String strArg( Object[] args, int i )
    {
      return ( args != null && args.length > i && args[i] != null )? args[i].toString() : "";
    }

    /** the 0-based screen offset of a 1-based row and column */
    private int offset( int row, int col )
    {
      // For row 2, column 5 on an 80-column screen: 1 * 80 + 4 = 84.
      return ( row - 1 ) * terminal.getCols() + ( col - 1 );
    }

    /** Waits up to the current timeout for the keyboard to unlock; false if aborted or timed out. */
    private boolean waitUnlocked( long timeout )
    {
      // Waits in slices of at most 250 ms, so abort, disconnection and the deadline are checked
      // again between slices.
      long end = System.currentTimeMillis() + timeout;
      while ( terminal.isLocked() )
      {
        if ( checkAbort() || !terminal.isConnected() || System.currentTimeMillis() >= end )
          return false;
        terminal.waitForScreen( terminal.getScreenCount(), Math.min( 250, end - System.currentTimeMillis() ) );
      }
      return true;
    }

    public int getScreenRows()
    {
      return terminal.getRows();
    }

    public int getScreenCols()
    {
      return terminal.getCols();
    }

    /** sendString(text) at the cursor, or sendString(text, row, col) */
    public int sendString( Object[] args )
    {
      // With row and column the cursor is moved first; a position off the screen fails without
      // typing.
      if ( args != null && args.length >= 3 )
      {
        if ( setCursor( new Object[] { args[1], args[2] } ) < 0 )
          return -1;
      }
      return ( waitUnlocked( currentTimeout ) && terminal.typeString( strArg( args, 0 ) ) )? 0 : -1;
    }

    /** sendKey("[enter]"), "[clear]", "[pf1]" ... "[pa1]" ..., "[tab]", "[backspace]", "[eraseeof]" */
    public int sendKey( Object[] args )
    {
      return ( waitUnlocked( currentTimeout ) && terminal.sendKey( strArg( args, 0 ) ) )? 0 : -1;
    }

    /** sendBuffer("text[enter]"): the text and the keys in brackets, in turn */
    public int sendBuffer( Object[] args )
    {
      String buffer = strArg( args, 0 );
      int rc = 0;
      // Sends literal text and bracketed keys in turn and stops at the first failure.
      // "abc[enter]x" sends "abc", then "[enter]", then "x". A "[" without a matching "]" sends
      // the rest of the text literally.
      for ( int i = 0; rc == 0 && i < buffer.length(); )
      {
        int open = buffer.indexOf( '[', i );
        int close = ( open < 0 )? -1 : buffer.indexOf( ']', open );
        if ( open != i || close < 0 )
        {
          int end = ( open > i )? open : buffer.length();
          rc = sendString( new Object[] { buffer.substring( i, end ) } );
          i = end;
        }
        else
        {
          rc = sendKey( new Object[] { buffer.substring( open, close + 1 ) } );
          i = close + 1;
        }
      }
      return rc;
    }

    public int getCursor()
    {
      return terminal.getCursorPos() + 1;
    }

    public int getCursorCol()
    {
      // Offset 84 on 80 columns gives column 84 % 80 + 1 = 5 and row 84 / 80 + 1 = 2.
      return terminal.getCursorPos() % terminal.getCols() + 1;
    }

    public int getCursorRow()
    {
      return terminal.getCursorPos() / terminal.getCols() + 1;
    }

    /** setCursor(pos) or setCursor(row, col) */
    public int setCursor( Object[] args )
    {
      // One argument is a 1-based linear position; on a 24 x 80 screen the valid range is 1 to
      // 1920.
      int at = ( args != null && args.length >= 2 )? offset( intArg( args, 0, 1 ), intArg( args, 1, 1 ) )
                                                    : intArg( args, 0, 1 ) - 1;
      if ( at < 0 || at >= terminal.getRows() * terminal.getCols() )
        return -1;
      terminal.setCursorPos( at );
      return 0;
    }

    /** getString() the screen, getString(pos, len) or getString(row, col, len) */
    public String getString( Object[] args )
    {
      int size = terminal.getRows() * terminal.getCols();
      if ( args == null || args.length == 0 )
        return terminal.getText( 0, size );
      // Two arguments are a 1-based position and a length; three are row, column and length, and
      // the length defaults to the whole screen.
      if ( args.length == 2 )
        return terminal.getText( intArg( args, 0, 1 ) - 1, intArg( args, 1, size ) );
      return terminal.getText( offset( intArg( args, 0, 1 ), intArg( args, 1, 1 ) ), intArg( args, 2, size ) );
    }

    /** setString(text, row, col): the text typed there */
    public int setString( Object[] args )
    {
      return sendString( args );
    }

    /** getField(row, col): the input field there, else the text from there to the end of the row */
    public String getField( Object[] args )
    {
      int at = offset( intArg( args, 0, 1 ), intArg( args, 1, 1 ) );
      if ( terminal.isInputField( at ) )
      {
        // The field text is read at the cursor, so the cursor is moved there and then put back.
        int cur = terminal.getCursorPos();
        terminal.setCursorPos( at );
        String text = terminal.getFieldText();
        terminal.setCursorPos( cur );
        return text;
      }
      // The rest of the row: at offset 84 on 80 columns, 80 - 4 = 76 characters.
      return trimBlanks( terminal.getText( at, terminal.getCols() - at % terminal.getCols() ) );
    }

    /** setField(text, row, col): the input field there replaced by the text */
    public int setField( Object[] args )
    {
      // Needs all three arguments. Fails unless the target cell lies in an input field.
      if ( setCursor( new Object[] { args[1], args[2] } ) < 0 || !terminal.isInputField( terminal.getCursorPos() ) )
        return -1;
      int start = terminal.getCursorPos();
      // Walks back to the first cell of the field, so the erase clears the whole field, not only
      // its tail.
      while ( start > 0 && terminal.isInputField( start - 1 ) )
        start--;
      terminal.setCursorPos( start );
      return terminal.sendKey( "[eraseeof]" )? sendString( new Object[] { args[0] } ) : -1;
    }

    /** findString(text) or findString(text, row, col): its 1-based position, -1 if not there */
    public int findString( Object[] args )
    {
      // Three arguments start the search at that row and column; the result is 1-based.
      int from = ( args != null && args.length >= 3 )? offset( intArg( args, 1, 1 ), intArg( args, 2, 1 ) ) : 0;
      int at = getString( null ).indexOf( strArg( args, 0 ), Math.max( from, 0 ) );
      return ( at < 0 )? -1 : at + 1;
    }

    /** WaitForScreen() or WaitForScreen(timeout): the host has answered the last key */
    public int WaitForScreen( Object[] args )
    {
      return waitUnlocked( intArg( args, 0, currentTimeout ) )? 0 : -1;
    }

    /** WaitForString(text [, timeout]) or WaitForString(text, row, col [, timeout]) */
    public int WaitForString( Object[] args )
    {
      boolean at = ( args != null && args.length >= 3 );
      // The timeout is the fourth argument in the row and column form and the second otherwise,
      // defaulting to currentTimeout.
      long end = System.currentTimeMillis() + intArg( args, at ? 3 : 1, currentTimeout );
      String text = strArg( args, 0 );
      while ( !checkAbort() )
      {
        // The count is read before the search, so the wait that follows is tied to the screen that
        // was searched.
        int count = terminal.getScreenCount();
        int found = at ? findString( args ) : findString( new Object[] { text } );
        // In the row and column form only a match starting exactly at that cell counts, such as
        // offset 1840 for row 24, column 1 on 80 columns.
        if ( found > 0 && ( !at || found - 1 == offset( intArg( args, 1, 1 ), intArg( args, 2, 1 ) ) ) )
          return 0;
        long left = end - System.currentTimeMillis();
        if ( left <= 0 || !terminal.isConnected() )
          break;
        terminal.waitForScreen( count, Math.min( 250, left ) );
      }
      return -1;
    }

    public int Disconnect()
    {
      terminal.disconnect();
      return 0;
    }

    /** Connect() again to the emulator's host, or Connect(host, port) */
    public int Connect( Object[] args )
    {
      // With no arguments the emulator's host is used; with only a host, the emulator's port is
      // used.
      String host = ( args != null && args.length >= 1 )? strArg( args, 0 ) : emulator.host;
      int port = intArg( args, 1, emulator.port );
      return terminal.connect( host, port, emulator.terminalType )? 0 : -1;
    }

    public int getFontSize()
    {
      return terminal.getFont().getSize();
    }

    public int setFontSize( Object[] args )
    {
      int old = getFontSize();
      // Without an argument the old size is kept. The old size is returned, so the call does not
      // stop a script unless that size is negative.
      terminal.setFont( terminal.getFont().deriveFont( (float)intArg( args, 0, old ) ) );
      terminal.repaint();
      return old;
    }

    public int Show()
    {
      ((Component)emulator.getLayoutComponent()).setVisible( true );
      return 0;
    }

    public int Hide()
    {
      ((Component)emulator.getLayoutComponent()).setVisible( false );
      return 0;
    }

    private final HostTerminal terminal;
    private final TerminalEmulatorAdapter emulator;
    /**
     * Index into the script text being parsed; valid only during evaluate.
     */
    private int pos;
    /**
     * The message of the last failed playback, or null.
     */
    private String error;

    static Unit unit = null;
    static
    {
      // Trace unit used by the entry and exit calls of this class.
      unit = new Unit("TerminalScriptHOD", "candle.fw.pres.adapters", "1.2" );
    }
}
