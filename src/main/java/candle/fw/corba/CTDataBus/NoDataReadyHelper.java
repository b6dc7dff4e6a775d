/*
 * Converts the NoDataReady exception, which has no fields, to and from CORBA streams and Any
 * values, and supplies its TypeCode. On the wire the exception is only its repository id string.
 * write emits that string. read checks it and creates a new NoDataReady, or throws MARSHAL on a
 * mismatch. extract uses the VisiBroker holder when it can and falls back to read. type() lazily
 * builds an exception TypeCode with no members.
 */
package candle.fw.corba.CTDataBus;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class NoDataReadyHelper
{

    /**
     * Cached TypeCode Class, used only as the lock object in type().
     */
    static Class typeCodeClass;

    public NoDataReadyHelper()
    {
    }

    private static ORB _orb()
    {
        return ORB.init();
    }

    public static void insert(Any any, NoDataReady nodataready)
    {
        // Wraps the exception in a NoDataReadyHolder so the Any stores it as a Streamable.
        any.insert_Streamable(new NoDataReadyHolder(nodataready));
    }

    public static NoDataReady extract(Any any)
    {
        NoDataReady nodataready;
        // A VisiBroker Any returns the stored value through the holder. Any other Any is decoded
        // from its stream, where the id is the only content.
        if(any instanceof com.inprise.vbroker.CORBA.Any)
        {
            NoDataReadyHolder nodatareadyholder = new NoDataReadyHolder();
            ((com.inprise.vbroker.CORBA.Any)any).extract_Streamable(nodatareadyholder);
            nodataready = nodatareadyholder.value;
        } else
        {
            nodataready = read(any.create_input_stream());
        }
        return nodataready;
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            // Lazily builds the TypeCode once, locked on the TypeCode class
            Class lockClass = typeCodeClass == null ? (typeCodeClass = classForName("org.omg.CORBA.TypeCode")) : typeCodeClass;
            // The second null test inside the lock stops racing threads from each building a
            // TypeCode.
            synchronized(lockClass)
            {
                if(_type == null)
                {
                    // A zero-length member array, because the exception carries no data beyond its
                    // type.
                    StructMember members[] = new StructMember[0];
                    _type = _orb().create_exception_tc(id(), "NoDataReady", members);
                }
            }
        }

        return _type;
    }

    public static void write(OutputStream outputstream, NoDataReady nodataready)
    {
        // The id is the whole encoding, so the argument's contents are never read.
        outputstream.write_string(id());
    }

    public static NoDataReady read(InputStream inputstream)
    {
        NoDataReady nodataready = null;
        // Any other first string, such as another exception's id, gives MARSHAL instead of a
        // NoDataReady.
        if(!inputstream.read_string().equals(id()))
        {
            throw new MARSHAL("Mismatched repository id");
        } else
        {
            nodataready = new NoDataReady();
            return nodataready;
        }
    }

    public static String id()
    {
        return "IDL:candle.com/CTDataBus/NoDataReady:1.0";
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
