// Stands in for the IDL compiler's server skeleton of CTDataBus::Query, which is not in the tree:
// used by the stand-in portal server (candle.fw.server). Operations, parameters and exception ids
// as the client's _QueryStub sends and reads them: a pull replies its result, then remaining, then more.
package candle.fw.corba.CTDataBus;

import java.util.Dictionary;
import java.util.Hashtable;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

import candle.fw.corba.CTUtility.AnySequenceHelper;

public abstract class QueryPOA extends Servant
    implements InvokeHandler, QueryOperations {

    public Query _this() {
	return QueryHelper.narrow(super._this_object());
    }

    public Query _this(ORB orb) {
	return QueryHelper.narrow(super._this_object(orb));
    }

    public String[] _all_interfaces(POA poa, byte[] objectId) { return __ids; }
    private static String[] __ids = {"IDL:candle.com/CTDataBus/Query:1.0"};

    private static Dictionary _methods = new Hashtable();
    static {
	String[] names = {"getRequest", "clientIOR", "getSerialNumber", "setSerialNumber",
			  "pullElement", "pullElementWithTimeout", "pullSequence",
			  "pullSequenceWithTimeout", "pullElementCount", "remove", "removeInternal"};
	for (int i = 0; i < names.length; i++)
	    _methods.put(names[i], new Integer(i));
    }

    public OutputStream _invoke(String opName, InputStream in, ResponseHandler rh) {
	Integer op = (Integer)_methods.get(opName);
	if (op == null)
	    throw new BAD_OPERATION();
	OutputStream out = null;
	IntHolder remaining = new IntHolder();
	BooleanHolder more = new BooleanHolder();
	try {
	    switch (op.intValue()) {
		case 0: {
		    candle.fw.corba.CTPublisherTypes.Request result = getRequest();
		    out = rh.createReply();
		    candle.fw.corba.CTPublisherTypes.RequestHelper.write(out, result);
		    break;
		}
		case 1: {
		    String result = clientIOR();
		    out = rh.createReply();
		    out.write_string(result);
		    break;
		}
		case 2: {
		    int result = getSerialNumber();
		    out = rh.createReply();
		    out.write_long(result);
		    break;
		}
		case 3:
		    setSerialNumber(in.read_long());
		    out = rh.createReply();
		    break;
		case 4:
		case 5: {
		    int timeout = in.read_long();
		    Any result = op.intValue() == 4 ? pullElement(timeout, remaining, more)
			: pullElementWithTimeout(timeout, in.read_long(), remaining, more);
		    out = rh.createReply();
		    out.write_any(result);
		    out.write_long(remaining.value);
		    out.write_boolean(more.value);
		    break;
		}
		case 6:
		case 7: {
		    int timeout = in.read_long();
		    int count = in.read_long();
		    Any[] result = op.intValue() == 6 ? pullSequence(timeout, count, remaining, more)
			: pullSequenceWithTimeout(timeout, count, in.read_long(), remaining, more);
		    out = rh.createReply();
		    AnySequenceHelper.write(out, result);
		    out.write_long(remaining.value);
		    out.write_boolean(more.value);
		    break;
		}
		case 8: {
		    int result = pullElementCount();
		    out = rh.createReply();
		    out.write_long(result);
		    break;
		}
		case 9:
		    remove();
		    out = rh.createReply();
		    break;
		case 10:
		    removeInternal();
		    out = rh.createReply();
		    break;
	    }
	} catch (org.omg.CORBA.UserException ex) {
	    out = rh.createExceptionReply();
	    ManagerPOA.writeException(out, ex);
	}
	return out;
    } // _invoke

} // end QueryPOA
