/*
 * Client-side proxy for the remote event manager that turns each local call into a remote request
 * and maps the reply back. Every operation opens a request that expects a reply, writes its
 * in-arguments in declaration order and invokes it. It then reads the result followed by any
 * out-arguments and releases the reply stream in finally. User exceptions in the reply are matched
 * by repository id and rebuilt with their helpers, while any other id becomes a MARSHAL system
 * exception. A RemarshalException makes the method call itself again with the same arguments.
 */
package candle.fw.corba.CTEvent;

/**
 * The only state is the static repository id list; the target reference and transport come from
 * the delegate inherited from ObjectImpl.
 */
public class _ManagerStub extends org.omg.CORBA.portable.ObjectImpl implements candle.fw.corba.CTEvent.Manager
{

  /**
   * Only SupplierName and constraints are sent. IdSupplier is an out-argument, so whatever it
   * holds on entry is ignored and overwritten with the id from the reply.
   */
  public candle.fw.corba.CTEvent.Channel registerEventSupplier (org.omg.CORBA.IntHolder IdSupplier, String SupplierName, candle.fw.corba.CTProperty.Property[] constraints) throws candle.fw.corba.CTEvent.ProcessingError
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      // The true flag marks the call as expecting a reply, which is the stream the channel and the
      // id are read from.
      org.omg.CORBA.portable.OutputStream $out = _request ("registerEventSupplier", true);
      $out.write_string (SupplierName);
      candle.fw.corba.CTProperty.PropertySequenceHelper.write ($out, constraints);
      $in = _invoke ($out);
      // The reply carries the return value ahead of out-arguments, so the channel must be read
      // before the id or both would be decoded from the wrong bytes.
      candle.fw.corba.CTEvent.Channel $result = candle.fw.corba.CTEvent.ChannelHelper.read ($in);
      // An unsigned long maps to a Java int, so an id above 2147483647 arrives negative; for
      // example, 4294967295 becomes -1.
      IdSupplier.value = $in.read_ulong ();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      // On a user exception the exception body sits in this stream, so $in is repointed here and
      // finally releases it instead of the null left by the failed invoke.
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // Only the one declared exception is recognised. Any other id cannot be unmarshalled and is
      // reported as MARSHAL carrying that id.
      if (_id.equals ("IDL:candle.com/CTEvent/ProcessingError:1.0"))
        throw candle.fw.corba.CTEvent.ProcessingErrorHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // The ORB asks for the request to be sent again, for example after a location forward. The
      // call restarts from the beginning, so the holder is written only by the attempt that
      // succeeds.
      return registerEventSupplier (IdSupplier, SupplierName, constraints);
    } finally {
      // Runs after success, after every exception and after a retry, handing the reply stream,
      // which may still be null, back to the ORB.
      _releaseReply ($in);
    }
  } // registerEventSupplier

  public void deregisterEventSupplier (int IdSupplier) throws candle.fw.corba.CTEvent.ProcessingError
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("deregisterEventSupplier", true);
      // write_ulong sends the int's bit pattern unchanged, so -1 reaches the server as the
      // unsigned id 4294967295.
      $out.write_ulong (IdSupplier);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:candle.com/CTEvent/ProcessingError:1.0"))
        throw candle.fw.corba.CTEvent.ProcessingErrorHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // There is no value to return, so after the retry finishes control falls through to finally
      // and the method ends.
      deregisterEventSupplier (IdSupplier);
    } finally {
      _releaseReply ($in);
    }
  } // deregisterEventSupplier

  /**
   * Sends a single property sequence and receives a two-level property array decoded by
   * PropertySequenceListHelper.
   */
  public candle.fw.corba.CTProperty.Property[][] getEventSupplierList (candle.fw.corba.CTProperty.Property[] constraints) throws candle.fw.corba.CTEvent.ProcessingError
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getEventSupplierList", true);
      candle.fw.corba.CTProperty.PropertySequenceHelper.write ($out, constraints);
      $in = _invoke ($out);
      candle.fw.corba.CTProperty.Property[][] $result = candle.fw.corba.CTProperty.PropertySequenceListHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:candle.com/CTEvent/ProcessingError:1.0"))
        throw candle.fw.corba.CTEvent.ProcessingErrorHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getEventSupplierList (constraints);
    } finally {
      _releaseReply ($in);
    }
  } // getEventSupplierList

  /**
   * The two strings are read by the server by position, capture list first and then supplier name,
   * so swapping them here would change their meaning without any error.
   */
  public candle.fw.corba.CTProperty.Property[][] attachEventConsumer (String ConsumerCaptureList, String SupplierName) throws candle.fw.corba.CTEvent.ProcessingError, candle.fw.corba.CTEvent.SupplierNotRegistered
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("attachEventConsumer", true);
      $out.write_string (ConsumerCaptureList);
      $out.write_string (SupplierName);
      $in = _invoke ($out);
      candle.fw.corba.CTProperty.Property[][] $result = candle.fw.corba.CTProperty.PropertySequenceListHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // This operation declares two user exceptions. Each id is compared in turn, and anything
      // else becomes MARSHAL.
      if (_id.equals ("IDL:candle.com/CTEvent/ProcessingError:1.0"))
        throw candle.fw.corba.CTEvent.ProcessingErrorHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTEvent/SupplierNotRegistered:1.0"))
        throw candle.fw.corba.CTEvent.SupplierNotRegisteredHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return attachEventConsumer (ConsumerCaptureList, SupplierName);
    } finally {
      _releaseReply ($in);
    }
  } // attachEventConsumer

  public candle.fw.corba.CTProperty.Property[][] attachEventConsumerWithConstraints (String ConsumerCaptureList, String SupplierName, candle.fw.corba.CTProperty.Property[] constraints) throws candle.fw.corba.CTEvent.ProcessingError, candle.fw.corba.CTEvent.SupplierNotRegistered
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      // The argument order matches attachEventConsumer, with the constraints sequence written
      // after the two strings.
      org.omg.CORBA.portable.OutputStream $out = _request ("attachEventConsumerWithConstraints", true);
      $out.write_string (ConsumerCaptureList);
      $out.write_string (SupplierName);
      candle.fw.corba.CTProperty.PropertySequenceHelper.write ($out, constraints);
      $in = _invoke ($out);
      candle.fw.corba.CTProperty.Property[][] $result = candle.fw.corba.CTProperty.PropertySequenceListHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:candle.com/CTEvent/ProcessingError:1.0"))
        throw candle.fw.corba.CTEvent.ProcessingErrorHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTEvent/SupplierNotRegistered:1.0"))
        throw candle.fw.corba.CTEvent.SupplierNotRegisteredHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return attachEventConsumerWithConstraints (ConsumerCaptureList, SupplierName, constraints);
    } finally {
      _releaseReply ($in);
    }
  } // attachEventConsumerWithConstraints

  public void detachEventConsumer (String SupplierName) throws candle.fw.corba.CTEvent.ProcessingError
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("detachEventConsumer", true);
      $out.write_string (SupplierName);
      $in = _invoke ($out);
      return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:candle.com/CTEvent/ProcessingError:1.0"))
        throw candle.fw.corba.CTEvent.ProcessingErrorHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // The void form retries and then falls through to finally, in the same way as
      // deregisterEventSupplier.
      detachEventConsumer (SupplierName);
    } finally {
      _releaseReply ($in);
    }
  } // detachEventConsumer

  /**
   * Sends one string and may fail with either declared exception, which are recognised in the same
   * order as in attachEventConsumer.
   */
  public candle.fw.corba.CTProperty.Property[][] getEventTypeDescription (String DetailConstraint) throws candle.fw.corba.CTEvent.ProcessingError, candle.fw.corba.CTEvent.SupplierNotRegistered
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("getEventTypeDescription", true);
      $out.write_string (DetailConstraint);
      $in = _invoke ($out);
      candle.fw.corba.CTProperty.Property[][] $result = candle.fw.corba.CTProperty.PropertySequenceListHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      if (_id.equals ("IDL:candle.com/CTEvent/ProcessingError:1.0"))
        throw candle.fw.corba.CTEvent.ProcessingErrorHelper.read ($in);
      else if (_id.equals ("IDL:candle.com/CTEvent/SupplierNotRegistered:1.0"))
        throw candle.fw.corba.CTEvent.SupplierNotRegisteredHelper.read ($in);
      else
        throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return getEventTypeDescription (DetailConstraint);
    } finally {
      _releaseReply ($in);
    }
  } // getEventTypeDescription

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:candle.com/CTEvent/Manager:1.0"};

  /**
   * Returns a copy, so a caller that alters the array cannot change the static list shared by
   * every instance.
   */
  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

} // class _ManagerStub
