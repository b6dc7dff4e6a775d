/*
 * Server-side skeleton for Channel: the ORB hands each incoming request to _invoke, which looks
 * the operation name up in a static table and calls the matching ChannelOperations method on the
 * subclass. Arguments are unmarshalled from the request stream, and each operation answers with an
 * empty reply from the response handler. _this returns a typed Channel reference for this servant.
 */
package candle.fw.corba.CTEvent;

import java.util.Dictionary;
import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class ChannelPOA extends Servant
    implements InvokeHandler, ChannelOperations {

    // make CORBA reference available
    public Channel _this(){
	return ChannelHelper.narrow (super._this_object ());
    }

    public Channel _this(ORB orb){
	return ChannelHelper.narrow( super._this_object (orb));
    }

    /**
     * Ignores the POA and object id and always reports the Channel repository id, the same string
     * as ChannelHelper.id().
     */
    public String[] _all_interfaces (POA poa, byte[] objectId){ return __ids; }
    private static String[] __ids = {"IDL:candle.com/CTEvent/Channel:1.0"};

    // operations table: operation name -> {interface index, operation index}
    private static Dictionary _methods = new Hashtable();
    static {
	// Every entry uses interface index 0, so the instance _invoke always reaches the static
	// switch, where the second index picks the case; for example setPushConsumer maps to {0, 1}
	// and runs case 1.
	_methods.put("push",new int[]{0, 0});
	_methods.put("setPushConsumer",new int[]{0, 1});
	_methods.put("destroy",new int[]{0, 2});
    }
    public OutputStream _invoke (String opName,InputStream in, ResponseHandler rh) {
	OutputStream out = null;
	int[] opsIndex = (int[])_methods.get(opName);
	// An unknown operation name raises BAD_OPERATION before any argument is read.
	if (opsIndex == null)
	    throw new BAD_OPERATION();
	switch(opsIndex[0]){
	    case 0: // ChannelOperations
		 out = _invoke(this,opsIndex[1],in,rh);
		 break;
	    default:
		throw new BAD_OPERATION();
	}
	return out;
    } // _invoke

    /**
     * Static, so it can dispatch to any ChannelOperations implementation and not only a ChannelPOA
     * subclass.
     */
    public static OutputStream _invoke(ChannelOperations impleobj,int _opsIndex,InputStream in, ResponseHandler rh) {
	OutputStream out = null;
	org.omg.CORBA.Any any = null;
	switch(_opsIndex){

	    // push
	    case 0: {
		org.omg.CORBA.Any event = in.read_any();
		impleobj.push(event);
		// The reply is created only after push returns, so an exception thrown by push propagates
		// instead of producing a normal reply.
		out = rh.createReply();
		break;
	    }

	    // setPushConsumer
	    case 1: {
		java.lang.String sLdapConsumer = in.read_string();
		impleobj.setPushConsumer(sLdapConsumer);
		out = rh.createReply();
		break;
	    }

	    // destroy
	    case 2: {
		// destroy takes no arguments, so nothing is read from the stream.
		impleobj.destroy();
		out = rh.createReply();
		break;
	    }
	    default:
		throw new BAD_OPERATION();
	}
	return out;
    } // _invoke

} // end ChannelPOA
