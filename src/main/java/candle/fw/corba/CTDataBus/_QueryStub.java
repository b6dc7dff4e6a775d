/*
 * Client-side proxy for a remote Query. Each call builds a request named after the operation,
 * writes the arguments, invokes it and decodes the reply. The pull methods fetch one or several
 * Any values and also fill two caller-supplied holders, remaining and more, which the reply
 * carries in that order after the result. Server exceptions come back as ApplicationException and
 * are mapped by repository id, and methods that declare none turn every such id into MARSHAL. A
 * RemarshalException makes each method retry itself with the same arguments, and the finally block
 * always returns the reply stream to the ORB.
 */
package candle.fw.corba.CTDataBus;

public class _QueryStub extends org.omg.CORBA.portable.ObjectImpl implements candle.fw.corba.CTDataBus.Query
{

  /**
   * Sends no arguments; RequestHelper decodes the Request carried in the reply.
   */
  public candle.fw.corba.CTPublisherTypes.Request getRequest ()
  {
    // Stays null if the call fails before any reply stream exists.
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getRequest", true);
      $in = _invoke ($out);
      candle.fw.corba.CTPublisherTypes.Request $result = candle.fw.corba.CTPublisherTypes.RequestHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      // Points $in at the exception's stream so that it, too, is released in finally.
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // getRequest declares no user exceptions, so any id raised by the server becomes a MARSHAL
      // carrying that id as its message.
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // Retries from the start, recursing for as long as the ORB keeps asking for remarshaling.
      return getRequest ();
    } finally {
      _releaseReply ($in);
    }
  } // getRequest

  /**
   * Returns the string the server sends back; the call has no arguments.
   */
  public String clientIOR ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("clientIOR", true);
      $in = _invoke ($out);
      String $result = $in.read_string ();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return clientIOR ();
    } finally {
      _releaseReply ($in);
    }
  } // clientIOR

  /**
   * Reads the serial number as an IDL long, which maps to a Java int.
   */
  public int getSerialNumber ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getSerialNumber", true);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getSerialNumber ();
    } finally {
      _releaseReply ($in);
    }
  } // getSerialNumber

  /**
   * Sends the new number and expects an empty reply, so nothing is returned on success.
   */
  public void setSerialNumber (int serialNumber)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("setSerialNumber", true);
      $out.write_long (serialNumber);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // Once the retry returns, the method ends normally, because the return inside the try block
      // was never reached.
      setSerialNumber (serialNumber);
    } finally {
      _releaseReply ($in);
    }
  } // setSerialNumber

  /**
   * Asks the server for one element and sends only timeout; the reply holds the Any result, then
   * the remaining count, then the more flag.
   */
  public org.omg.CORBA.Any pullElement (int timeout, org.omg.CORBA.IntHolder remaining, org.omg.CORBA.BooleanHolder more) throws candle.fw.corba.CTDataBus.NoDataReady, candle.fw.corba.CTDataBus.NoMoreData, candle.fw.corba.CTProperty.PropertyBasedException, candle.fw.corba.CTProperty.ProcessingError, candle.fw.corba.CTDataBus.ProcessingError
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("pullElement", true);
      // remaining and more act purely as outputs, so their earlier values are not sent.
      $out.write_long (timeout);
      $in = _invoke ($out);
      // Reads must follow the reply's layout of result, remaining, then more; reading them in
      // another order would misread the stream.
      org.omg.CORBA.Any $result = $in.read_any ();
      // remaining and more must be non-null holders, or these assignments throw
      // NullPointerException after the reply has already arrived.
      remaining.value = $in.read_long ();
      more.value = $in.read_boolean ();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // Each known id is read into its exception and thrown; for example the NoMoreData id yields
      // the object returned by NoMoreDataHelper.read. CTProperty.ProcessingError and
      // CTDataBus.ProcessingError share a simple name and differ only in their ids, and any
      // unlisted id becomes MARSHAL.
      if (_id.equals ("IDL:candle.com/CTDataBus/NoDataReady:1.0"))
        throw candle.fw.corba.CTDataBus.NoDataReadyHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTDataBus/NoMoreData:1.0"))
        throw candle.fw.corba.CTDataBus.NoMoreDataHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTProperty/PropertyBasedException:1.0"))
        throw candle.fw.corba.CTProperty.PropertyBasedExceptionHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTProperty/ProcessingError:1.0"))
        throw candle.fw.corba.CTProperty.ProcessingErrorHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTDataBus/ProcessingError:1.0"))
        throw candle.fw.corba.CTDataBus.ProcessingErrorHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // The retry passes the same holders, so the attempt that succeeds is the one that fills
      // them.
      return pullElement (timeout, remaining, more);
    } finally {
      _releaseReply ($in);
    }
  } // pullElement

  /**
   * Works like pullElement but writes an extra wait_time after timeout, and the server expects
   * exactly that argument order.
   */
  public org.omg.CORBA.Any pullElementWithTimeout (int timeout, int wait_time, org.omg.CORBA.IntHolder remaining, org.omg.CORBA.BooleanHolder more) throws candle.fw.corba.CTDataBus.NoDataReady, candle.fw.corba.CTDataBus.NoMoreData, candle.fw.corba.CTProperty.PropertyBasedException, candle.fw.corba.CTProperty.ProcessingError, candle.fw.corba.CTDataBus.ProcessingError
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("pullElementWithTimeout", true);
      $out.write_long (timeout);
      $out.write_long (wait_time);
      $in = _invoke ($out);
      // Uses the same reply layout as pullElement: the Any, then remaining, then more.
      org.omg.CORBA.Any $result = $in.read_any ();
      remaining.value = $in.read_long ();
      more.value = $in.read_boolean ();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // Maps the same five exception ids, in the same order, as pullElement.
      if (_id.equals ("IDL:candle.com/CTDataBus/NoDataReady:1.0"))
        throw candle.fw.corba.CTDataBus.NoDataReadyHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTDataBus/NoMoreData:1.0"))
        throw candle.fw.corba.CTDataBus.NoMoreDataHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTProperty/PropertyBasedException:1.0"))
        throw candle.fw.corba.CTProperty.PropertyBasedExceptionHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTProperty/ProcessingError:1.0"))
        throw candle.fw.corba.CTProperty.ProcessingErrorHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTDataBus/ProcessingError:1.0"))
        throw candle.fw.corba.CTDataBus.ProcessingErrorHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return pullElementWithTimeout (timeout, wait_time, remaining, more);
    } finally {
      _releaseReply ($in);
    }
  } // pullElementWithTimeout

  /**
   * Sends timeout and then count, decodes the Any sequence in the reply with AnySequenceHelper,
   * and then fills remaining and more.
   */
  public org.omg.CORBA.Any[] pullSequence (int timeout, int count, org.omg.CORBA.IntHolder remaining, org.omg.CORBA.BooleanHolder more) throws candle.fw.corba.CTDataBus.NoDataReady, candle.fw.corba.CTDataBus.NoMoreData, candle.fw.corba.CTProperty.PropertyBasedException, candle.fw.corba.CTProperty.ProcessingError, candle.fw.corba.CTDataBus.ProcessingError
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("pullSequence", true);
      $out.write_long (timeout);
      $out.write_long (count);
      $in = _invoke ($out);
      // The array length is whatever the reply encodes; count only travels to the server.
      org.omg.CORBA.Any[] $result = candle.fw.corba.CTUtility.AnySequenceHelper.read ($in);
      remaining.value = $in.read_long ();
      more.value = $in.read_boolean ();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // Uses the same exception-id mapping as the single-element pulls.
      if (_id.equals ("IDL:candle.com/CTDataBus/NoDataReady:1.0"))
        throw candle.fw.corba.CTDataBus.NoDataReadyHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTDataBus/NoMoreData:1.0"))
        throw candle.fw.corba.CTDataBus.NoMoreDataHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTProperty/PropertyBasedException:1.0"))
        throw candle.fw.corba.CTProperty.PropertyBasedExceptionHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTProperty/ProcessingError:1.0"))
        throw candle.fw.corba.CTProperty.ProcessingErrorHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTDataBus/ProcessingError:1.0"))
        throw candle.fw.corba.CTDataBus.ProcessingErrorHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return pullSequence (timeout, count, remaining, more);
    } finally {
      _releaseReply ($in);
    }
  } // pullSequence

  /**
   * Combines pullSequence with a wait_time, writing timeout, count and wait_time in that order to
   * match what the server reads.
   */
  public org.omg.CORBA.Any[] pullSequenceWithTimeout (int timeout, int count, int wait_time, org.omg.CORBA.IntHolder remaining, org.omg.CORBA.BooleanHolder more) throws candle.fw.corba.CTDataBus.NoDataReady, candle.fw.corba.CTDataBus.NoMoreData, candle.fw.corba.CTProperty.PropertyBasedException, candle.fw.corba.CTProperty.ProcessingError, candle.fw.corba.CTDataBus.ProcessingError
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("pullSequenceWithTimeout", true);
      $out.write_long (timeout);
      $out.write_long (count);
      $out.write_long (wait_time);
      $in = _invoke ($out);
      // Decoded as in pullSequence and followed by remaining and more.
      org.omg.CORBA.Any[] $result = candle.fw.corba.CTUtility.AnySequenceHelper.read ($in);
      remaining.value = $in.read_long ();
      more.value = $in.read_boolean ();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:candle.com/CTDataBus/NoDataReady:1.0"))
        throw candle.fw.corba.CTDataBus.NoDataReadyHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTDataBus/NoMoreData:1.0"))
        throw candle.fw.corba.CTDataBus.NoMoreDataHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTProperty/PropertyBasedException:1.0"))
        throw candle.fw.corba.CTProperty.PropertyBasedExceptionHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTProperty/ProcessingError:1.0"))
        throw candle.fw.corba.CTProperty.ProcessingErrorHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTDataBus/ProcessingError:1.0"))
        throw candle.fw.corba.CTDataBus.ProcessingErrorHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // The retry reuses the same arguments and holders.
      return pullSequenceWithTimeout (timeout, count, wait_time, remaining, more);
    } finally {
      _releaseReply ($in);
    }
  } // pullSequenceWithTimeout

  /**
   * Returns an int count from the server; this is the only Query call that can raise
   * NotImplemented, and it does not declare NoDataReady or NoMoreData.
   */
  public int pullElementCount () throws candle.fw.corba.CTDataBus.NotImplemented, candle.fw.corba.CTProperty.PropertyBasedException, candle.fw.corba.CTProperty.ProcessingError, candle.fw.corba.CTDataBus.ProcessingError
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("pullElementCount", true);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // Checks NotImplemented first, then the property and processing errors; unknown ids become
      // MARSHAL.
      if (_id.equals ("IDL:candle.com/CTDataBus/NotImplemented:1.0"))
        throw candle.fw.corba.CTDataBus.NotImplementedHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTProperty/PropertyBasedException:1.0"))
        throw candle.fw.corba.CTProperty.PropertyBasedExceptionHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTProperty/ProcessingError:1.0"))
        throw candle.fw.corba.CTProperty.ProcessingErrorHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTDataBus/ProcessingError:1.0"))
        throw candle.fw.corba.CTDataBus.ProcessingErrorHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return pullElementCount ();
    } finally {
      _releaseReply ($in);
    }
  } // pullElementCount

  /**
   * Sends a remove request with no arguments and expects an empty reply.
   */
  public void remove ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("remove", true);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // As in the other void calls, any server exception id surfaces as MARSHAL.
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      remove ();
    } finally {
      _releaseReply ($in);
    }
  } // remove

  /**
   * An operation separate from remove, with the same shape: no arguments, no result and no
   * declared exceptions.
   */
  public void removeInternal ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("removeInternal", true);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      removeInternal ();
    } finally {
      _releaseReply ($in);
    }
  } // removeInternal

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:candle.com/CTDataBus/Query:1.0"};

  /**
   * Hands out a copy of the single-entry id array so the static original cannot be modified.
   */
  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

} // class _QueryStub
