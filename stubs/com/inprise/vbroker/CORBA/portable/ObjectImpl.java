// Stands in for VisiBroker's com.inprise.vbroker.CORBA.portable.ObjectImpl, the base of its stubs.
package com.inprise.vbroker.CORBA.portable;

public abstract class ObjectImpl extends org.omg.CORBA.portable.ObjectImpl
{
}
