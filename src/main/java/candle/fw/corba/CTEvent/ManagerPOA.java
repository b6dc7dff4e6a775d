/*
 * Server-side base for Manager objects. The ORB calls _invoke with an operation name, and the
 * _methods table turns that name into an interface index and an operation index. The static
 * _invoke reads the operation's arguments from the request stream in declaration order and calls
 * the matching ManagerOperations method. It writes the result into a normal reply, or a
 * ProcessingError or SupplierNotRegistered into an exception reply. Subclasses supply the seven
 * operations.
 */
package candle.fw.corba.CTEvent;

import java.util.Dictionary;
import java.util.Hashtable;

public abstract class ManagerPOA extends org.omg.PortableServer.Servant
  implements org.omg.CORBA.portable.InvokeHandler, ManagerOperations
{
  /**
   * Narrows the servant's reference with the checked ManagerHelper.narrow, which returns it
   * unchanged if it already implements Manager.
   */
  public Manager _this() {
    return ManagerHelper.narrow(super._this_object());
  }
  public Manager _this(org.omg.CORBA.ORB orb) {
    return ManagerHelper.narrow(super._this_object(orb));
  }
  /**
   * poa and objectId are ignored, and every object gets the same single-id array.
   */
  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return __ids;
  }
  private static String[] __ids = {
    "IDL:candle.com/CTEvent/Manager:1.0"};
  /**
   * An unknown name gives BAD_OPERATION. For example, "detachEventConsumer" maps to {0, 5}:
   * interface 0 is chosen, and the static _invoke then runs case 5.
   */
  public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
    {
    int[] opsIndex = (int[]) _methods.get(opName);
    if (opsIndex == null)
    {
    throw new org.omg.CORBA.BAD_OPERATION();
    }
    // opsIndex[0] selects the interface, opsIndex[1] the operation within it
    switch(opsIndex[0]) {
    case 0: return _invoke(this, opsIndex[1], _input, handler);
    default: throw new org.omg.CORBA.BAD_OPERATION();
    }
  }
  /**
   * Being static and typed on ManagerOperations, this can dispatch to any implementation of the
   * operations, not only this servant. It returns the stream the handler created, with the results
   * already written.
   */
  public static org.omg.CORBA.portable.OutputStream _invoke(ManagerOperations _obj, int opsIndex, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    switch (opsIndex) {
    case 0:
      {
        // Created before the try so the implementation can fill IdSupplier.value as an out
        // parameter before it is sent back.
        org.omg.CORBA.IntHolder IdSupplier = new org.omg.CORBA.IntHolder();
        try {
          candle.fw.corba.CTEvent.Channel SupplierManager = null;
          // Arguments must be read in the order the client wrote them: SupplierName, then the
          // constraint sequence.
          java.lang.String SupplierName = _input.read_string();
          candle.fw.corba.CTProperty.Property[] constraints = candle.fw.corba.CTProperty.PropertySequenceHelper.read(_input);
          SupplierManager = _obj.registerEventSupplier(IdSupplier,SupplierName,constraints);
          _output = handler.createReply();
          // The return value goes first and the out parameter second, so the client reads the
          // Channel and then the id.
          candle.fw.corba.CTEvent.ChannelHelper.write(_output, SupplierManager);
          _output.write_ulong(IdSupplier.value);
        }
        catch (candle.fw.corba.CTEvent.ProcessingError $ex)
          {
            // A ProcessingError gets a fresh exception reply that carries only the exception.
            // Exceptions not caught here propagate out of _invoke.
            _output = handler.createExceptionReply();
            candle.fw.corba.CTEvent.ProcessingErrorHelper.write(_output, (candle.fw.corba.CTEvent.ProcessingError) $ex);
            break;
          }
        break;
      }
    case 1:
      {
        try {
          // read_ulong hands back the 32-bit value as a Java int, matching how case 0 wrote the
          // id.
          int IdSupplier = _input.read_ulong();
          _obj.deregisterEventSupplier(IdSupplier);
          _output = handler.createReply();
        }
        catch (candle.fw.corba.CTEvent.ProcessingError $ex)
          {
            _output = handler.createExceptionReply();
            candle.fw.corba.CTEvent.ProcessingErrorHelper.write(_output, (candle.fw.corba.CTEvent.ProcessingError) $ex);
            break;
          }
        break;
      }
    case 2:
      {
        try {
          candle.fw.corba.CTProperty.Property[][] SupplierList = null;
          // The constraint sequence is the only argument, and the result list goes into the normal
          // reply.
          candle.fw.corba.CTProperty.Property[] constraints = candle.fw.corba.CTProperty.PropertySequenceHelper.read(_input);
          SupplierList = _obj.getEventSupplierList(constraints);
          _output = handler.createReply();
          candle.fw.corba.CTProperty.PropertySequenceListHelper.write(_output, SupplierList);
        }
        catch (candle.fw.corba.CTEvent.ProcessingError $ex)
          {
            _output = handler.createExceptionReply();
            candle.fw.corba.CTEvent.ProcessingErrorHelper.write(_output, (candle.fw.corba.CTEvent.ProcessingError) $ex);
            break;
          }
        break;
      }
    case 3:
      {
        try {
          candle.fw.corba.CTProperty.Property[][] ConsumerAttrList = null;
          // ConsumerCaptureList is read before SupplierName, the order of the attachEventConsumer
          // parameters.
          java.lang.String ConsumerCaptureList = _input.read_string();
          java.lang.String SupplierName = _input.read_string();
          ConsumerAttrList = _obj.attachEventConsumer(ConsumerCaptureList,SupplierName);
          _output = handler.createReply();
          candle.fw.corba.CTProperty.PropertySequenceListHelper.write(_output, ConsumerAttrList);
        }
        catch (candle.fw.corba.CTEvent.ProcessingError $ex)
          {
            _output = handler.createExceptionReply();
            candle.fw.corba.CTEvent.ProcessingErrorHelper.write(_output, (candle.fw.corba.CTEvent.ProcessingError) $ex);
            break;
          }
        catch (candle.fw.corba.CTEvent.SupplierNotRegistered $ex)
        {
          // SupplierNotRegistered is written by its own helper into a separate exception reply.
          // Each catch builds its reply and then breaks out of the switch.
          _output = handler.createExceptionReply();
          candle.fw.corba.CTEvent.SupplierNotRegisteredHelper.write(_output, (candle.fw.corba.CTEvent.SupplierNotRegistered) $ex);
          break;
        }
        break;
      }
    case 4:
      {
        try {
          candle.fw.corba.CTProperty.Property[][] ConsumerAttrList = null;
          java.lang.String ConsumerCaptureList = _input.read_string();
          java.lang.String SupplierName = _input.read_string();
          // The constraints are read last, after both strings, matching the extra trailing
          // parameter.
          candle.fw.corba.CTProperty.Property[] constraints = candle.fw.corba.CTProperty.PropertySequenceHelper.read(_input);
          ConsumerAttrList = _obj.attachEventConsumerWithConstraints(ConsumerCaptureList,SupplierName,constraints);
          _output = handler.createReply();
          candle.fw.corba.CTProperty.PropertySequenceListHelper.write(_output, ConsumerAttrList);
        }
        catch (candle.fw.corba.CTEvent.ProcessingError $ex)
          {
            _output = handler.createExceptionReply();
            candle.fw.corba.CTEvent.ProcessingErrorHelper.write(_output, (candle.fw.corba.CTEvent.ProcessingError) $ex);
            break;
          }
        catch (candle.fw.corba.CTEvent.SupplierNotRegistered $ex)
        {
          _output = handler.createExceptionReply();
          candle.fw.corba.CTEvent.SupplierNotRegisteredHelper.write(_output, (candle.fw.corba.CTEvent.SupplierNotRegistered) $ex);
          break;
        }
        break;
      }
    case 5:
      {
        try {
          java.lang.String SupplierName = _input.read_string();
          _obj.detachEventConsumer(SupplierName);
          // The operation returns nothing, so the normal reply has no body.
          _output = handler.createReply();
        }
        catch (candle.fw.corba.CTEvent.ProcessingError $ex)
          {
            _output = handler.createExceptionReply();
            candle.fw.corba.CTEvent.ProcessingErrorHelper.write(_output, (candle.fw.corba.CTEvent.ProcessingError) $ex);
            break;
          }
        break;
      }
    case 6:
      {
        try {
         candle.fw.corba.CTProperty.Property[][] TypeEventInfo = null;
          // The single string argument is passed through, and the resulting property lists are
          // written as the reply body.
          java.lang.String DetailConstraint = _input.read_string();
          TypeEventInfo = _obj.getEventTypeDescription(DetailConstraint);
          _output = handler.createReply();
          candle.fw.corba.CTProperty.PropertySequenceListHelper.write(_output, TypeEventInfo);
        }
        catch (candle.fw.corba.CTEvent.ProcessingError $ex)
          {
            _output = handler.createExceptionReply();
            candle.fw.corba.CTEvent.ProcessingErrorHelper.write(_output, (candle.fw.corba.CTEvent.ProcessingError) $ex);
            break;
          }
        catch (candle.fw.corba.CTEvent.SupplierNotRegistered $ex)
        {
          _output = handler.createExceptionReply();
          candle.fw.corba.CTEvent.SupplierNotRegisteredHelper.write(_output, (candle.fw.corba.CTEvent.SupplierNotRegistered) $ex);
          break;
        }
        break;
      }
    default:
      // Operation indexes outside 0 to 6 end here. The _methods table only holds 0 to 6, so this
      // is reached only by a direct call to the static _invoke.
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    return _output;
  }
  
  /**
   * Maps each operation name to {interface index, operation index}. It is filled once by the
   * static block and only read by _invoke. A new operation needs an entry here and a matching
   * case.
   */
  private static Dictionary _methods = new Hashtable();
  static
  {
    _methods.put("registerEventSupplier", new int[]{0, 0});
    _methods.put("deregisterEventSupplier", new int[]{0, 1});
    _methods.put("getEventSupplierList", new int[]{0, 2});
    _methods.put("attachEventConsumer", new int[]{0, 3});
    _methods.put("attachEventConsumerWithConstraints", new int[]{0, 4});
    _methods.put("detachEventConsumer", new int[]{0, 5});
    _methods.put("getEventTypeDescription", new int[]{0, 6});
  }
  
}
