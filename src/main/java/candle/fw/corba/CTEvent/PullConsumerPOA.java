/*
 * Server-side base for PullConsumer objects. _invoke maps the single operation name
 * disconnect_pull_consumer through _methods to {0, 0} and calls the subclass's method. The
 * operation takes no arguments, so nothing is read from the input stream, and its reply has no
 * body. Any other name gives BAD_OPERATION.
 */
package candle.fw.corba.CTEvent;

import java.util.Dictionary;
import java.util.Hashtable;

public abstract class PullConsumerPOA extends org.omg.PortableServer.Servant
  implements org.omg.CORBA.portable.InvokeHandler, PullConsumerOperations
{
  public PullConsumer _this() {
    return PullConsumerHelper.narrow(super._this_object());
  }
  public PullConsumer _this(org.omg.CORBA.ORB orb) {
    return PullConsumerHelper.narrow(super._this_object(orb));
  }
  /**
   * poa and objectId are ignored, and every object reports the same one id.
   */
  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return __ids;
  }
  
  private static String[] __ids = {
    "IDL:candle.com/CTEvent/PullConsumer:1.0"};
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
  public static org.omg.CORBA.portable.OutputStream _invoke(PullConsumerOperations _obj, int opsIndex, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
  { 
    org.omg.CORBA.portable.OutputStream _output = null;
    switch (opsIndex) {
    case 0:
      {
        // Called before the reply exists, so if it throws, no reply stream is made and the
        // exception leaves _invoke.
        _obj.disconnect_pull_consumer();
        _output = handler.createReply();
        break;
      }
    default:
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    return _output;
  }
  
  /**
   * Holds one entry. A new operation needs both an entry here and a case in the static _invoke.
   */
  private static Dictionary _methods = new Hashtable();
  static {
    _methods.put("disconnect_pull_consumer", new int[]{0, 0});
  }
  
}
