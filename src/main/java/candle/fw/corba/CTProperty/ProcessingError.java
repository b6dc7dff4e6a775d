/*
 * User exception whose payload is a two-level property array, tagged with the repository id from
 * ProcessingErrorHelper. The no-argument form leaves stack null.
 */
package candle.fw.corba.CTProperty;

public final class ProcessingError extends org.omg.CORBA.UserException
{
  public Property[][] stack = null;

  public ProcessingError ()
  {
    super(ProcessingErrorHelper.id());
  } // ctor

  public ProcessingError (Property[][] _stack)
  {
    super(ProcessingErrorHelper.id());
    stack = _stack;
  } // ctor

} // class ProcessingError
