// Stands in for VisiBroker's com.inprise.vbroker.CORBA.BindOptions: the options of a bind.
package com.inprise.vbroker.CORBA;

public class BindOptions
{
    public boolean defer_bind;
    public boolean enable_rebind;

    public BindOptions()
    {
    }

    public BindOptions(boolean defer_bind, boolean enable_rebind)
    {
        this.defer_bind = defer_bind;
        this.enable_rebind = enable_rebind;
    }
}
