/*
 * Converts the PublisherNotFound exception, which has no fields, to and from CORBA streams and Any
 * values, and supplies its TypeCode. The encoding is only the repository id string. write emits
 * it. read verifies it and returns a new PublisherNotFound, or throws MARSHAL. extract decodes a
 * VisiBroker Any through a holder and any other Any through read. type() lazily creates an
 * exception TypeCode with an empty member list and caches it in _type.
 */
package candle.fw.corba.CTDataBus;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class PublisherNotFoundHelper
{

    /**
     * Cached Class of org.omg.CORBA.TypeCode, used only as the lock in type().
     */
    static Class typeCodeClass;

    public PublisherNotFoundHelper()
    {
    }

    private static ORB _orb()
    {
        return ORB.init();
    }

    public static void insert(Any any, PublisherNotFound publishernotfound)
    {
        // Stores the exception in the Any by wrapping it in a PublisherNotFoundHolder as a
        // Streamable.
        any.insert_Streamable(new PublisherNotFoundHolder(publishernotfound));
    }

    public static PublisherNotFound extract(Any any)
    {
        PublisherNotFound publishernotfound;
        // extract_Streamable exists only on VisiBroker's Any. Any other Any is decoded from its
        // input stream.
        if(any instanceof com.inprise.vbroker.CORBA.Any)
        {
            PublisherNotFoundHolder publishernotfoundholder = new PublisherNotFoundHolder();
            ((com.inprise.vbroker.CORBA.Any)any).extract_Streamable(publishernotfoundholder);
            publishernotfound = publishernotfoundholder.value;
        } else
        {
            publishernotfound = read(any.create_input_stream());
        }
        return publishernotfound;
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            // Lazily builds the TypeCode once, locked on the TypeCode class
            Class lockClass = typeCodeClass == null ? (typeCodeClass = classForName("org.omg.CORBA.TypeCode")) : typeCodeClass;
            // The second null check under the lock means only one thread ever assigns _type.
            synchronized(lockClass)
            {
                if(_type == null)
                {
                    // Empty member array, because PublisherNotFound carries no fields.
                    StructMember members[] = new StructMember[0];
                    _type = _orb().create_exception_tc(id(), "PublisherNotFound", members);
                }
            }
        }

        return _type;
    }

    public static void write(OutputStream outputstream, PublisherNotFound publishernotfound)
    {
        // Only the id is written, and the argument itself contributes nothing to the stream.
        outputstream.write_string(id());
    }

    public static PublisherNotFound read(InputStream inputstream)
    {
        PublisherNotFound publishernotfound = null;
        // A stream whose first string is not this id is rejected with MARSHAL.
        if(!inputstream.read_string().equals(id()))
        {
            throw new MARSHAL("Mismatched repository id");
        } else
        {
            publishernotfound = new PublisherNotFound();
            return publishernotfound;
        }
    }

    public static String id()
    {
        return "IDL:candle.com/CTDataBus/PublisherNotFound:1.0";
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
