/*
 * Converts the NoMoreData exception, which has no fields, to and from CORBA streams and Any
 * values, and supplies its TypeCode. Its encoding is just its repository id string. write emits
 * that string. read compares the string with id() and builds a fresh NoMoreData, or throws
 * MARSHAL. extract decodes through a holder for a VisiBroker Any and otherwise through read.
 * type() builds a member-less exception TypeCode once and caches it.
 */
package candle.fw.corba.CTDataBus;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class NoMoreDataHelper
{

    /**
     * Class object for org.omg.CORBA.TypeCode, cached and used as the lock in type().
     */
    static Class typeCodeClass;

    public NoMoreDataHelper()
    {
    }

    private static ORB _orb()
    {
        return ORB.init();
    }

    public static void insert(Any any, NoMoreData nomoredata)
    {
        // Wraps the value in a NoMoreDataHolder so the Any keeps it as a Streamable.
        any.insert_Streamable(new NoMoreDataHolder(nomoredata));
    }

    public static NoMoreData extract(Any any)
    {
        NoMoreData nomoredata;
        // Only VisiBroker's Any supports extract_Streamable. Other Any implementations go through
        // their input stream and read.
        if(any instanceof com.inprise.vbroker.CORBA.Any)
        {
            NoMoreDataHolder nomoredataholder = new NoMoreDataHolder();
            ((com.inprise.vbroker.CORBA.Any)any).extract_Streamable(nomoredataholder);
            nomoredata = nomoredataholder.value;
        } else
        {
            nomoredata = read(any.create_input_stream());
        }
        return nomoredata;
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            // Lazily builds the TypeCode once, locked on the TypeCode class
            Class lockClass = typeCodeClass == null ? (typeCodeClass = classForName("org.omg.CORBA.TypeCode")) : typeCodeClass;
            // Double-checked creation: the inner null test makes sure one TypeCode is built even
            // when several threads arrive together.
            synchronized(lockClass)
            {
                if(_type == null)
                {
                    // The member array is empty because NoMoreData has no fields to describe.
                    StructMember members[] = new StructMember[0];
                    _type = _orb().create_exception_tc(id(), "NoMoreData", members);
                }
            }
        }

        return _type;
    }

    public static void write(OutputStream outputstream, NoMoreData nomoredata)
    {
        // Only the id is written, which is all that read consumes.
        outputstream.write_string(id());
    }

    public static NoMoreData read(InputStream inputstream)
    {
        NoMoreData nomoredata = null;
        // A mismatched first string throws MARSHAL, so data from any other type is never turned
        // into a NoMoreData.
        if(!inputstream.read_string().equals(id()))
        {
            throw new MARSHAL("Mismatched repository id");
        } else
        {
            nomoredata = new NoMoreData();
            return nomoredata;
        }
    }

    public static String id()
    {
        return "IDL:candle.com/CTDataBus/NoMoreData:1.0";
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
