/*
 * User exception carrying a flat property array describing the error, tagged with the repository
 * id from PropertyBasedExceptionHelper. The no-argument form leaves errorProperties null.
 */
package candle.fw.corba.CTProperty;

public final class PropertyBasedException extends org.omg.CORBA.UserException
{
  public Property[] errorProperties = null;

  public PropertyBasedException ()
  {
    super(PropertyBasedExceptionHelper.id());
  } // ctor

  public PropertyBasedException (Property[] _errorProperties)
  {
    super(PropertyBasedExceptionHelper.id());
    errorProperties = _errorProperties;
  } // ctor

} // class PropertyBasedException
