// Stands in for VisiBroker's com.inprise.vbroker.CORBA.Any: an Any of the glassfish ORB with the
// vendor's extract_Streamable(holder) and enum accessors that the generated helpers call. A holder
// inserted is marshalled at once, so that Anys of structs and sequences can be written and read.
package com.inprise.vbroker.CORBA;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public class Any extends com.sun.corba.ee.impl.corba.AnyImpl
{
    public Any(com.sun.corba.ee.spi.orb.ORB orb)
    {
        super(orb);
    }

    public void insert_Streamable(Streamable holder)
    {
        OutputStream out = create_output_stream();
        holder._write(out);
        read_value(out.create_input_stream(), holder._type());
    }

    /** Reads the value of this Any into the holder. */
    public void extract_Streamable(Streamable holder)
    {
        holder._read(create_input_stream());
    }

    public void insert_enum(int value, TypeCode type)
    {
        OutputStream out = create_output_stream();
        out.write_long(value);
        read_value(out.create_input_stream(), type);
    }

    public int extract_enum(TypeCode type)
    {
        if (!type().equivalent(type))
            throw new org.omg.CORBA.BAD_OPERATION("Any does not hold the enum");
        return create_input_stream().read_long();
    }
}
