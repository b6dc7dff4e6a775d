package candle.fw.pres;

import candle.fw.model.PBasedEvent;
import candle.fw.model.PropertySet;

import java.awt.event.ActionEvent;

/**
 * This is an event that is passed to a Listener so that they are aware that they have
 * been passed to an control / Action. This class or objects based on it can be used
 * with an Action Adapter.
 */

public class ActionAdapterEvent
   extends   PBasedEvent
{
   ///////////////////////////////////////////////////////////////////////////Constructors

	public ActionAdapterEvent(ActionAdapter source, int action)
	{
      super(source);
      // Action code under "-11000". getAction needs it, and the PropertySet constructor sets it
      // only if the set holds it.
      this.putProperty("-11000",new Integer(action));
   }
	public ActionAdapterEvent(ActionAdapter source, int action, ActionEvent event)
	{
      super(source);
      this.putProperty("-11000",new Integer(action));
      this.putProperty("-11010",event);
   }
	public ActionAdapterEvent(ActionAdapter source, int action, ActionEvent event, Object object)
	{
      super(source);
      this.putProperty("-11000",new Integer(action));
      this.putProperty("-11010",event);
      this.putProperty("-11020",object);
   }


	/**
	 * Properties come solely from the given set.
	 */
	public ActionAdapterEvent(ActionAdapter source, PropertySet sourcePropertySet)
	{
      super(source,sourcePropertySet);
   }
   ///////////////////////////////////////////////////////////////////////////Methods
	public ActionEvent getActionEvent()
	{
      return (ActionEvent)(this.getProperty("-11010"));
   }
	public void setActionEvent(ActionEvent actionEvent)
	{
      this.putProperty("-11010",actionEvent);
   }
   public int getAction()
	{
      return ((Integer)(this.getProperty("-11000"))).intValue();
   }
   public Object getObjSource()
   {
      return this.getProperty("-11020");
   }
   public void setObjSource(Object object)
   {
      // A null is ignored, so an object once set cannot be cleared here.
      if(object != null)
         this.putProperty("-11020", object);
   }



}// end class ActionAdapterEvent
