/*
 * Lets a user panel be told when it becomes active or inactive.
 */
package candle.fw.pres.dialogs;

public interface UserPanelHandler
{
    
    public abstract void panelActivated();
    
    public abstract void panelDeactivated();

}
