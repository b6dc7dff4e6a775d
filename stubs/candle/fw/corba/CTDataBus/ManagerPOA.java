// Stands in for the IDL compiler's server skeleton of CTDataBus::Manager, which is not in the tree:
// used by the stand-in portal server (candle.fw.server). Operations, parameters and exception ids
// as the client's _ManagerStub sends and reads them.
package candle.fw.corba.CTDataBus;

import java.util.Dictionary;
import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class ManagerPOA extends Servant
    implements InvokeHandler, ManagerOperations {

    public Manager _this() {
	return ManagerHelper.narrow(super._this_object());
    }

    public Manager _this(ORB orb) {
	return ManagerHelper.narrow(super._this_object(orb));
    }

    public String[] _all_interfaces(POA poa, byte[] objectId) { return __ids; }
    private static String[] __ids = {"IDL:candle.com/CTDataBus/Manager:1.0"};

    private static Dictionary _methods = new Hashtable();
    static {
	_methods.put("release", new Integer(0));
	_methods.put("addQuery", new Integer(1));
	_methods.put("removeQuery", new Integer(2));
	_methods.put("isDuringRemoval", new Integer(3));
	_methods.put("executeRequest", new Integer(4));
    }

    public OutputStream _invoke(String opName, InputStream in, ResponseHandler rh) {
	Integer op = (Integer)_methods.get(opName);
	if (op == null)
	    throw new BAD_OPERATION();
	OutputStream out = null;
	switch (op.intValue()) {
	    case 0:
		release(in.read_string());
		out = rh.createReply();
		break;
	    case 1: {
		int result = addQuery(QueryHelper.read(in));
		out = rh.createReply();
		out.write_long(result);
		break;
	    }
	    case 2: {
		Query query = QueryHelper.read(in);
		removeQuery(query, in.read_long());
		out = rh.createReply();
		break;
	    }
	    case 3: {
		boolean result = isDuringRemoval(in.read_string());
		out = rh.createReply();
		out.write_boolean(result);
		break;
	    }
	    case 4:
		try {
		    Query result = executeRequest(candle.fw.corba.CTPublisherTypes.RequestHelper.read(in));
		    out = rh.createReply();
		    QueryHelper.write(out, result);
		} catch (org.omg.CORBA.UserException ex) {
		    out = rh.createExceptionReply();
		    writeException(out, ex);
		}
		break;
	}
	return out;
    } // _invoke

    /** Writes a user exception of executeRequest or of a Query pull, told apart by its class. */
    static void writeException(OutputStream out, org.omg.CORBA.UserException ex) {
	if (ex instanceof PublisherNotFound)
	    PublisherNotFoundHelper.write(out, (PublisherNotFound)ex);
	else if (ex instanceof InvalidRequest)
	    InvalidRequestHelper.write(out, (InvalidRequest)ex);
	else if (ex instanceof ProcessingError)
	    ProcessingErrorHelper.write(out, (ProcessingError)ex);
	else if (ex instanceof ServerUnavailable)
	    ServerUnavailableHelper.write(out, (ServerUnavailable)ex);
	else if (ex instanceof NoDataReady)
	    NoDataReadyHelper.write(out, (NoDataReady)ex);
	else if (ex instanceof NoMoreData)
	    NoMoreDataHelper.write(out, (NoMoreData)ex);
	else if (ex instanceof NotImplemented)
	    NotImplementedHelper.write(out, (NotImplemented)ex);
	else if (ex instanceof candle.fw.corba.CTProperty.PropertyBasedException)
	    candle.fw.corba.CTProperty.PropertyBasedExceptionHelper.write(out, (candle.fw.corba.CTProperty.PropertyBasedException)ex);
	else if (ex instanceof candle.fw.corba.CTProperty.ProcessingError)
	    candle.fw.corba.CTProperty.ProcessingErrorHelper.write(out, (candle.fw.corba.CTProperty.ProcessingError)ex);
	else
	    throw new UnknownException(ex);
    }

} // end ManagerPOA
