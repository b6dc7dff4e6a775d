/*
 * Declares the terminal operations a script can call: screen size, cursor, text and field access,
 * key sending, waits, connection, timeout and font size. Most take their arguments as an Object[]
 * list and return an int status.
 */
package candle.fw.pres.adapters;

public interface TerminalInterface
{
  public int getScreenRows();
  public int getScreenCols();
  public int sendString( Object[] args );
  public int sendKey( Object[] args );
  public int sendBuffer( Object[] args );
  public int getCursor();
  public int getCursorCol();
  public int getCursorRow();
  public int setCursor( Object[] args );
  public String getString( Object[] args );
  public int setString( Object[] args );
  public String getField( Object[] args );
  public int setField( Object[] args );
  public int findString( Object[] args );
  public int WaitForScreen( Object[] args );
  public int WaitForString( Object[] args );
  public int Disconnect();
  public int Connect( Object[] args );
  public int getDefaultTimeout( Object[] args );
  public int setDefaultTimeout( Object[] args );
  public int getFontSize();
  public int setFontSize( Object[] args );

}
