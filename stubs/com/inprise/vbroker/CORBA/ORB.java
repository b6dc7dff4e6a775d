// Stands in for the VisiBroker ORB interface com.inprise.vbroker.CORBA.ORB: the vendor's bind
// extension that the generated helpers call on the ORB.
package com.inprise.vbroker.CORBA;

public interface ORB
{
    /** Locates an object of the repository id by its name on the host. */
    org.omg.CORBA.Object bind(String repId, String name, String host, BindOptions options);

    /** Locates the object of the POA with the object id on the host. */
    org.omg.CORBA.Object bind(String poaName, byte[] oid, String host, BindOptions options);
}
