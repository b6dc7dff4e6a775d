// Stands in for the VisiBroker ORB class com.inprise.vbroker.orb.ORB (org.omg.CORBA.ORBClass):
// the glassfish ORB, with Anys that are VisiBroker Anys and bind through a corbaloc address on the
// host (ORBagentAddr, default localhost) and port (ORBagentPort, default 14000).
package com.inprise.vbroker.orb;

import com.inprise.vbroker.CORBA.BindOptions;

public class ORB extends com.sun.corba.ee.impl.orb.ORBImpl implements com.inprise.vbroker.CORBA.ORB
{
    static
    {
        // the ORB's management beans can't describe a subclass of the ORB without this
        System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
    }

    public synchronized org.omg.CORBA.Any create_any()
    {
        return new com.inprise.vbroker.CORBA.Any(this);
    }

    /**
     * Options are ignored: this connects at once, while VisiBroker with defer_bind waits for the
     * first call.
     */
    public org.omg.CORBA.Object bind(String repId, String name, String host, BindOptions options)
    {
        org.omg.CORBA.Object obj = locate(host, name != null ? name : repId);
        if (!obj._is_a(repId))
            throw new org.omg.CORBA.OBJECT_NOT_EXIST(name);
        return obj;
    }

    public org.omg.CORBA.Object bind(String poaName, byte[] oid, String host, BindOptions options)
    {
        StringBuffer key = new StringBuffer(poaName);
        key.append('/');
        for (int i = 0; i < oid.length; i++)
            key.append('%').append(Integer.toHexString(0x100 | (oid[i] & 0xff)).substring(1));
        return locate(host, key.toString());
    }

    private org.omg.CORBA.Object locate(String host, String key)
    {
        if (host == null)
            host = System.getProperty("ORBagentAddr", "localhost");
        return string_to_object("corbaloc:iiop:" + host + ":"
            + System.getProperty("ORBagentPort", "14000") + "/" + key);
    }
}
