/*
 * Converts the ProcessingError exception, whose one field is a short errorCode, to and from CORBA
 * streams and Any values, and supplies its TypeCode. write emits the repository id and then the
 * errorCode, and read expects exactly that order. For example, errorCode 7 goes out as the id
 * followed by the short 7 and comes back as a ProcessingError with errorCode 7. extract uses the
 * VisiBroker holder when it can and otherwise uses read. type() lazily builds and caches a
 * one-member exception TypeCode.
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

public final class ProcessingErrorHelper
{

    /**
     * Cached TypeCode Class, used only as the lock object inside type().
     */
    static Class typeCodeClass;

    public ProcessingErrorHelper()
    {
    }

    private static ORB _orb()
    {
        return ORB.init();
    }

    public static void insert(Any any, ProcessingError processingerror)
    {
        // Wraps the exception in a ProcessingErrorHolder so the Any holds it as a Streamable.
        any.insert_Streamable(new ProcessingErrorHolder(processingerror));
    }

    public static ProcessingError extract(Any any)
    {
        ProcessingError processingerror;
        // With a VisiBroker Any the holder is filled directly. Otherwise the Any's stream is
        // parsed by read, which checks the id first.
        if(any instanceof com.inprise.vbroker.CORBA.Any)
        {
            ProcessingErrorHolder processingerrorholder = new ProcessingErrorHolder();
            ((com.inprise.vbroker.CORBA.Any)any).extract_Streamable(processingerrorholder);
            processingerror = processingerrorholder.value;
        } else
        {
            processingerror = read(any.create_input_stream());
        }
        return processingerror;
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            // Lazily builds the TypeCode once, locked on the TypeCode class
            Class lockClass = typeCodeClass == null ? (typeCodeClass = classForName("org.omg.CORBA.TypeCode")) : typeCodeClass;
            // Double-checked locking: the inner test prevents a second TypeCode when two threads
            // both saw _type as null.
            synchronized(lockClass)
            {
                if(_type == null)
                {
                    StructMember members[] = new StructMember[1];
                    // Declares errorCode as a CORBA short, to match the one short that write and
                    // read carry.
                    members[0] = new StructMember("errorCode", _orb().get_primitive_tc(TCKind.tk_short), null);
                    _type = _orb().create_exception_tc(id(), "ProcessingError", members);
                }
            }
        }

        return _type;
    }

    public static void write(OutputStream outputstream, ProcessingError processingerror)
    {
        // The id must come before the short, because read consumes the id first.
        outputstream.write_string(id());
        outputstream.write_short(processingerror.errorCode);
    }

    public static ProcessingError read(InputStream inputstream)
    {
        ProcessingError processingerror = null;
        // A wrong id throws MARSHAL before the short is read, so the stream is left partly
        // consumed.
        if(!inputstream.read_string().equals(id()))
            throw new MARSHAL("Mismatched repository id");
        processingerror = new ProcessingError();
        processingerror.errorCode = inputstream.read_short();
        return processingerror;
    }

    public static String id()
    {
        return "IDL:candle.com/CTDataBus/ProcessingError:1.0";
    }

    private static boolean _initializing;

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
