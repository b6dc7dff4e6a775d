/*
 * Converts the InvalidRequest exception, whose one field is a short errorCode, to and from CORBA
 * streams and Any values, and supplies its TypeCode. write puts the repository id string first and
 * the short second. read expects the same order: it checks the id, then reads the short. extract
 * takes a VisiBroker holder path when the Any is VisiBroker's own, and otherwise decodes the Any's
 * stream through read. type() builds the TypeCode once and caches it in _type for every later
 * call.
 */
package candle.fw.corba.CTDataBus;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class InvalidRequestHelper
{

    /**
     * Cached Class object for org.omg.CORBA.TypeCode, used only as the lock in type().
     */
    static Class typeCodeClass;

    public InvalidRequestHelper()
    {
    }

    private static ORB _orb()
    {
        return ORB.init();
    }

    /**
     * The value is wrapped in a holder, so the Any carries it as a Streamable rather than as
     * decoded fields.
     */
    public static void insert(Any any, InvalidRequest invalidrequest)
    {
        any.insert_Streamable(new InvalidRequestHolder(invalidrequest));
    }

    public static InvalidRequest extract(Any any)
    {
        InvalidRequest invalidrequest;
        // A VisiBroker Any can hand back the stored value through a holder. Any other Any is
        // decoded from its stream, which must begin with this id or read throws MARSHAL.
        if(any instanceof com.inprise.vbroker.CORBA.Any)
        {
            InvalidRequestHolder invalidrequestholder = new InvalidRequestHolder();
            ((com.inprise.vbroker.CORBA.Any)any).extract_Streamable(invalidrequestholder);
            invalidrequest = invalidrequestholder.value;
        } else
        {
            invalidrequest = read(any.create_input_stream());
        }
        return invalidrequest;
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            // Lazily builds the TypeCode once, locked on the TypeCode class
            Class lockClass = typeCodeClass == null ? (typeCodeClass = classForName("org.omg.CORBA.TypeCode")) : typeCodeClass;
            // The check is repeated inside the lock so that two threads racing past the first null
            // test build the TypeCode only once.
            synchronized(lockClass)
            {
                if(_type == null)
                {
                    StructMember members[] = new StructMember[1];
                    // The only member is errorCode, typed as a CORBA short, which matches the
                    // single short that write and read handle.
                    members[0] = new StructMember("errorCode", _orb().get_primitive_tc(TCKind.tk_short), null);
                    _type = _orb().create_exception_tc(id(), "InvalidRequest", members);
                }
            }
        }

        return _type;
    }

    public static void write(OutputStream outputstream, InvalidRequest invalidrequest)
    {
        // The id goes first so that read can reject data written for a different exception type.
        outputstream.write_string(id());
        outputstream.write_short(invalidrequest.errorCode);
    }

    public static InvalidRequest read(InputStream inputstream)
    {
        InvalidRequest invalidrequest = null;
        // For example, a stream written by ProcessingErrorHelper starts with that helper's id, so
        // it is refused here even though its layout is also one short.
        if(!inputstream.read_string().equals(id()))
            throw new MARSHAL("Mismatched repository id");
        invalidrequest = new InvalidRequest();
        invalidrequest.errorCode = inputstream.read_short();
        return invalidrequest;
    }

    public static String id()
    {
        return "IDL:candle.com/CTDataBus/InvalidRequest:1.0";
    }

    private static boolean _initializing;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so callers
     * such as type() need no throws clause.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    private static TypeCode _type;
}
