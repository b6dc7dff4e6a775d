// Stands in for the VisiBroker singleton ORB com.inprise.vbroker.orb.ORBSingleton
// (org.omg.CORBA.ORBSingletonClass): the glassfish singleton ORB that makes TypeCodes and Anys.
package com.inprise.vbroker.orb;

public class ORBSingleton extends com.sun.corba.ee.impl.orb.ORBSingleton
{
    public org.omg.CORBA.Any create_any()
    {
        return new com.inprise.vbroker.CORBA.Any(this);
    }
}
