/*
 * CORBA user exception with no fields, tagged with this package's ProcessingErrorHelper.id().
 */
package candle.fw.corba.CTEvent;

public final class ProcessingError extends org.omg.CORBA.UserException
{
  public ProcessingError ()
  {
    super(ProcessingErrorHelper.id());
  } // ctor

} // class ProcessingError
