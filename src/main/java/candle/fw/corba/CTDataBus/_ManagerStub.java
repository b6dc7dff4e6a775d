/*
 * Client-side proxy for a remote Manager. Each method opens a request named after the operation,
 * writes its arguments in order, sends the request with _invoke and decodes the reply. Server-side
 * user exceptions arrive as ApplicationException and are mapped by repository id, and a
 * RemarshalException makes the method call itself again with the same arguments. The finally block
 * hands the reply stream back to the ORB in every case. Only executeRequest declares user
 * exceptions, and the other methods turn any such reply into MARSHAL.
 */
package candle.fw.corba.CTDataBus;

public class _ManagerStub extends org.omg.CORBA.portable.ObjectImpl implements candle.fw.corba.CTDataBus.Manager
{

  /**
   * Sends the string and waits for an empty reply; the true flag on _request asks for a reply, so
   * server errors still reach the caller.
   */
  public void release (String s)
  {
    // Null until a reply or exception stream exists, so the finally block releases whichever one
    // was obtained.
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("release", true);
      $out.write_string (s);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      // Keeps the exception's stream in $in so the finally block releases it too.
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // release declares no user exceptions, so any id raised by the server surfaces as a MARSHAL
      // system exception whose message is that id.
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // Restarts the whole request once the ORB asks for remarshaling, and keeps recursing for as
      // long as the ORB goes on asking.
      release (s);
    } finally {
      _releaseReply ($in);
    }
  } // release

  /**
   * Writes the Query object reference and returns the int the server sends back.
   */
  public int addQuery (candle.fw.corba.CTDataBus.Query query)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("addQuery", true);
      candle.fw.corba.CTDataBus.QueryHelper.write ($out, query);
      $in = _invoke ($out);
      // IDL long maps to a 32-bit Java int, so read_long gives the result directly.
      int $result = $in.read_long ();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return addQuery (query);
    } finally {
      _releaseReply ($in);
    }
  } // addQuery

  /**
   * Writes the query reference and then the int, the order in which the server reads them, and
   * expects an empty reply.
   */
  public void removeQuery (candle.fw.corba.CTDataBus.Query query, int i)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("removeQuery", true);
      candle.fw.corba.CTDataBus.QueryHelper.write ($out, query);
      $out.write_long (i);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      removeQuery (query, i);
    } finally {
      _releaseReply ($in);
    }
  } // removeQuery

  /**
   * Returns the boolean the server replies with for the given string.
   */
  public boolean isDuringRemoval (String s)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("isDuringRemoval", true);
      $out.write_string (s);
      $in = _invoke ($out);
      boolean $result = $in.read_boolean ();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return isDuringRemoval (s);
    } finally {
      _releaseReply ($in);
    }
  } // isDuringRemoval

  /**
   * Sends the Request and returns the Query reference in the reply; this is the only Manager call
   * whose server errors come back as typed exceptions.
   */
  public candle.fw.corba.CTDataBus.Query executeRequest (candle.fw.corba.CTPublisherTypes.Request request) throws candle.fw.corba.CTDataBus.PublisherNotFound, candle.fw.corba.CTDataBus.InvalidRequest, candle.fw.corba.CTDataBus.ProcessingError, candle.fw.corba.CTDataBus.ServerUnavailable, candle.fw.corba.CTDataBus.NoDataReady, candle.fw.corba.CTDataBus.NoMoreData, candle.fw.corba.CTProperty.PropertyBasedException, candle.fw.corba.CTProperty.ProcessingError
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("executeRequest", true);
      candle.fw.corba.CTPublisherTypes.RequestHelper.write ($out, request);
      $in = _invoke ($out);
      candle.fw.corba.CTDataBus.Query $result = candle.fw.corba.CTDataBus.QueryHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // Matches the id against each declared exception, reads that exception's body from the reply
      // stream and throws it. The two ProcessingError types from different packages are told apart
      // only by their ids, and an unlisted id falls through to MARSHAL.
      if (_id.equals ("IDL:candle.com/CTDataBus/PublisherNotFound:1.0"))
        throw candle.fw.corba.CTDataBus.PublisherNotFoundHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTDataBus/InvalidRequest:1.0"))
        throw candle.fw.corba.CTDataBus.InvalidRequestHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTDataBus/ProcessingError:1.0"))
        throw candle.fw.corba.CTDataBus.ProcessingErrorHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTDataBus/ServerUnavailable:1.0"))
        throw candle.fw.corba.CTDataBus.ServerUnavailableHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTDataBus/NoDataReady:1.0"))
        throw candle.fw.corba.CTDataBus.NoDataReadyHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTDataBus/NoMoreData:1.0"))
        throw candle.fw.corba.CTDataBus.NoMoreDataHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTProperty/PropertyBasedException:1.0"))
        throw candle.fw.corba.CTProperty.PropertyBasedExceptionHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTProperty/ProcessingError:1.0"))
        throw candle.fw.corba.CTProperty.ProcessingErrorHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // The retry sends the same Request again.
      return executeRequest (request);
    } finally {
      _releaseReply ($in);
    }
  } // executeRequest

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:candle.com/CTDataBus/Manager:1.0"};

  /**
   * Returns a copy so callers cannot alter the shared static id array.
   */
  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

} // class _ManagerStub
