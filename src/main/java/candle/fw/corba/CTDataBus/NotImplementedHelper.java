/*
 * Converts the NotImplemented exception, which has no fields, to and from CORBA streams and Any
 * values, and supplies its TypeCode. Its wire form is only the repository id string. write sends
 * that string. read accepts it only if it equals id(), then returns a new NotImplemented, and
 * otherwise throws MARSHAL. extract uses the VisiBroker holder path when possible and otherwise
 * decodes through read. type() creates the exception TypeCode with no members on first use and
 * reuses it after that.
 */
package candle.fw.corba.CTDataBus;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class NotImplementedHelper
{

    /**
     * Cached TypeCode Class; it serves only as the monitor for lazy TypeCode creation.
     */
    static Class typeCodeClass;

    public NotImplementedHelper()
    {
    }

    private static ORB _orb()
    {
        return ORB.init();
    }

    public static void insert(Any any, NotImplemented notimplemented)
    {
        // Placing a NotImplementedHolder in the Any stores the exception as a Streamable.
        any.insert_Streamable(new NotImplementedHolder(notimplemented));
    }

    public static NotImplemented extract(Any any)
    {
        NotImplemented notimplemented;
        // A VisiBroker Any fills the holder directly. Any other Any is read back from its stream,
        // which must start with this id.
        if(any instanceof com.inprise.vbroker.CORBA.Any)
        {
            NotImplementedHolder notimplementedholder = new NotImplementedHolder();
            ((com.inprise.vbroker.CORBA.Any)any).extract_Streamable(notimplementedholder);
            notimplemented = notimplementedholder.value;
        } else
        {
            notimplemented = read(any.create_input_stream());
        }
        return notimplemented;
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            // Lazily builds the TypeCode once, locked on the TypeCode class
            Class lockClass = typeCodeClass == null ? (typeCodeClass = classForName("org.omg.CORBA.TypeCode")) : typeCodeClass;
            // The null test is repeated under the lock so that concurrent first calls still create
            // a single TypeCode.
            synchronized(lockClass)
            {
                if(_type == null)
                {
                    // No members are declared, because NotImplemented has no fields.
                    StructMember members[] = new StructMember[0];
                    _type = _orb().create_exception_tc(id(), "NotImplemented", members);
                }
            }
        }

        return _type;
    }

    public static void write(OutputStream outputstream, NotImplemented notimplemented)
    {
        // The id alone is written, and the fields of the argument are not consulted.
        outputstream.write_string(id());
    }

    public static NotImplemented read(InputStream inputstream)
    {
        NotImplemented notimplemented = null;
        // If the stream begins with a different id, MARSHAL is thrown and no NotImplemented is
        // created.
        if(!inputstream.read_string().equals(id()))
        {
            throw new MARSHAL("Mismatched repository id");
        } else
        {
            notimplemented = new NotImplemented();
            return notimplemented;
        }
    }

    public static String id()
    {
        return "IDL:candle.com/CTDataBus/NotImplemented:1.0";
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
