package candle.fw.pres;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedEvent;
import candle.fw.model.PBasedModel;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.UnaryPredicate;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * It provides an adapter to the Swing Action interface. This simply allows the invoking
 * object to implement an {@link ActionAdapterListener same based actionPerformed} method
 * and this is then tied to the Swing Action.
 */

public class ActionAdapter extends AbstractAction implements PBasedModel.Listener
{
	static Unit				unit = null;
	
	static
	{
		unit = new Unit("ActionAdapter", "candle.fw.pres", "1.2");
	}
	
   /**
    * Trace label for this adapter, taken from a static counter.
    */
   public int actionAdapterID;

   private static int instanceCounter  = 0;

   private Object object;
   private ResourceGroup resGroup;
   private ActionAdapterListener callBack;
   private int action;
   private AdapterInputEvent inputEvent;
   private Component component;

   /**
    * If set this denotes that the ActionAdapter is dependent on another event.
    * As the reference is a <CODE>PBasedModel</CODE> this should go out of scope 
    * when the model does*/
   private Array commandNotifiers;



   //////////////////////////////////////////////////////////////////////////Constructors

   public ActionAdapter(ActionAdapterListener callBack, int action, PBased object)
   {
      // The object must be non-null because the resource group is read from its "-1031" property.
      // The object is kept so actionPerformed passes it on in the event.
      final String methodName = "ActionAdapter(ActionAdapterListener,int,PBased)";
		
      // create function
      Function f = unit.entry(entryOf.Public, methodName);
      actionAdapterID = ++instanceCounter;
      init(callBack, action, (ResourceGroup)object.getProperty("-1031"));
      this.object = object;
      f.exit();
   }
   public ActionAdapter(ActionAdapterListener callBack, int action, ResourceGroup resGroup)
   {
      final String methodName = "ActionAdapter(ActionAdapterListener,int,ResourceGroup)";
		
      // create function
      Function f = unit.entry(entryOf.Public, methodName);
    
      actionAdapterID = ++instanceCounter;
      init(callBack, action, resGroup);
      f.exit();
   }
   private void init(ActionAdapterListener callBack, int action, ResourceGroup resGroup)
   {
      final String methodName = "ActionAdapter(ActionAdapterListener,int,ResourceGroup)";
		
      // create function
      Function f = unit.entry(entryOf.Public, methodName);
      actionAdapterID = ++instanceCounter;
      this.callBack = callBack;
      this.action = action;
      this.resGroup = resGroup;
      f.exit();
   }

   /**
    * The label is the main text, and "_S"/"_L" hold the short and long descriptions. Unlike
    * setResourceGroup, this does not copy text or icon into the Swing action values.
    */
   public ActionAdapter(ActionAdapterListener callBack, int action, String label, 
                         Icon icon, String shortDesc, String longDesc)
   {
      final String methodName = "ActionAdapter(ActionAdapterListener,int,String,Icon,String,String)";
		
      // create function
      Function f = unit.entry(entryOf.Public, methodName);
      actionAdapterID = ++instanceCounter;
      ResourceGroup resGroup = new ResourceGroup();
      resGroup.setText(label);
      resGroup.setIcon(icon);
      resGroup.setText("_S", shortDesc);
      resGroup.setText("_L", longDesc);
      init(callBack,action,resGroup);
      f.exit();
   }
  
   /**
    * The label doubles as the short and long description.
    */
   public ActionAdapter(ActionAdapterListener callBack, int action, String label, Icon icon)
   {
      this(callBack,action,label,icon,label,label);
   }

   public ActionAdapter(ActionAdapterListener callBack, int action, String label)
   {
      this(callBack,action,label,null);
   }

   public ActionAdapter(ActionAdapterListener callBack, int action)
   {
   		// Label and icon are both null.
   		this(callBack,action,null,null);
   }

   ///////////////////////////////////////////////////////////////////////////Methods

   /**
    * The only big thing in this class. The actionPerformed method ensures that an ActionAdapterEvent
    * is passed to the listener.
    */
	public void actionPerformed(ActionEvent actionEvent)
	{
	   final String methodName = "actionPerformed(ActionEvent)";
		
	    // create function
	    Function f = unit.entry(entryOf.Public, methodName);
	
	
	   // The object is attached to the event only when set, so getObjSource is null otherwise.
	   ActionAdapterEvent adaptEvent = null;
	   if(object == null)
	      adaptEvent = new ActionAdapterEvent(this,action,actionEvent);
	   else
	      adaptEvent = new ActionAdapterEvent(this,action,actionEvent,object);
	
	   // Requires a callback, so this must not run after cleanup, which clears it.
	   callBack.actionPerformed(adaptEvent);
	   f.exit();

	}

   /**
    * Deregisters from every recorded notifier before dropping references. Getters that use the
    * resource group need it non-null, so they must not be used after this.
    */
   public void cleanup()
   {
      final String methodName = "cleanup()";
		
      // create function
      Function f = unit.entry(entryOf.Public, methodName);
      if(f.isTracing(classOf.Detail))
         f.print("Cleaning up ActionAdapter " + actionAdapterID);


      if (commandNotifiers != null)
      {
      	Enumeration commandNotifierEnum = commandNotifiers.elements();
      	if (commandNotifierEnum != null)
      	{
      		for(; commandNotifierEnum.hasMoreElements();)
     	 	{
      			deregisterFromCommandNotifier((PBasedModel)commandNotifierEnum.nextElement());
      		}
      	}
        // Emptied and dropped so that no stale notifier is deregistered twice.
        commandNotifiers.clear();
        commandNotifiers = null;
      }
	  this.callBack = null; 
      this.resGroup = null;
      this.object = null;
      this.component = null;
      this.inputEvent = null;
      f.exit();
      try
      {
        finalize();
      }
      catch (Throwable cause)
      {
      	 //ignore any finalize exceptions
      }
  }

   public ActionAdapterListener getActionAdapterListener()
   {
      return callBack;
   }

   public int getAction()
   {
      return action;
   }


   public String getText()
   {
      return resGroup.getText();
   }


   public Icon getIcon()
   {
      return resGroup.getIcon();
   }


   public void setIcon(Icon icon)
   {
      resGroup.setIcon(icon);
   }

   public void setText(String text)
   {
      resGroup.setText(text);
   }
   public String getShortText()
   {
      return resGroup.getText("_S");
   }
   public String getLongText()
   {
      return resGroup.getText("_L");
   }




   /**
    * Selection is kept as an action value under "-4007". isSelected reports false when it was
    * never set.
    */
   public void setSelected(boolean selected)
   {
       this.putValue("-4007", new Boolean(selected));
   }
   
   public boolean isSelected()
   {
      Object selectedResource;
      
      if ((selectedResource = this.getValue("-4007")) != null)
         return ((Boolean)selectedResource).booleanValue();
      
      return false;
   }
   

   public Object getObject()
   {
      return object;
   }


   public void setObject(Object object)
   {
      final String methodName = "setObject";
		
      // create function
      Function f = unit.entry(entryOf.Public, methodName);
      if(f.isTracing(classOf.Detail))
      {
         // With Detail tracing on, the object must be non-null here.
         f.print("ActionAdapter object being set. Class: " + object.getClass().getName());
         if(object instanceof Adapter)
            f.print("Object is Adapter " + ((Adapter)object).adapterID);
         else
            f.print("Object is not Adapter");
      }
      this.object = object;
      f.exit();
   }


  public Component getComponent()
  {
      return component;
   }


   public void setComponent(Component component)
   {
      this.component = component;
   }


   public AdapterInputEvent getInputEvent()
   {
      return inputEvent;
   }


   public void setInputEvent(AdapterInputEvent inputEvent)
   {
      this.inputEvent = inputEvent;
   }
    /**
     * Get the Resource Group.
     * @return  The resource group.
     */
    public ResourceGroup getResourceGroup()
    {
				final String methodName = "getResourceGroup()";
		
				// create function
				Function f = unit.entry(entryOf.Public, methodName);
				return (ResourceGroup)f.exitFunction(resGroup);
    }
    /**
     * Set the Resource Group.
     */
    public void setResourceGroup(ResourceGroup resources)
    {
	    	// Pushes text, short and long description and icon into the standard action keys so
	    	// bound Swing components show them. A null value leaves the previous entry in place.
	    	if(resources == null)
					throw new NullPointerException();
				
				this.resGroup = resources;
				
				String text;
				
				if((text = this.getText()) != null)
					putValue(AbstractAction.NAME, text);
				
				if((text = this.getShortText()) != null)
					putValue(AbstractAction.SHORT_DESCRIPTION, text);
				
				if((text = this.getLongText()) != null)
					putValue(AbstractAction.LONG_DESCRIPTION, text);
				
				Icon icon;
				
				if((icon = this.getIcon()) != null)
					putValue(AbstractAction.SMALL_ICON, icon);
    }

    /**
     * Swap action adapter current resource group with the passed in resource group
     */
    public void swapResourceGroups(ActionAdapter actionAdapter)
    {
       // Both adapters must hold a non-null group, since setResourceGroup rejects null. The old
       // group is saved before it is replaced.
       if(actionAdapter == null)
       	throw new NullPointerException();
       
       ResourceGroup oldResource = resGroup;
       
       setResourceGroup(actionAdapter.getResourceGroup());
       actionAdapter.setResourceGroup(oldResource);
     }
   /**
    * This method allows a command notifier object to be registered. This can then
    * be used to notify the Action Adaptor of specific events.
    */
   public void registerWithCommandNotifier(PBasedModel commandNotifier)
   {
      if (commandNotifier != null)
      {
			// Only events whose "-15030" property equals "-11027" reach this adapter.
			commandNotifier.addPBasedListener(this,new UnaryPredicate()
	   		{
				public boolean execute(Object element)
				{
					String propertyName = (String)((PBasedEvent)element).getProperty("-15030");
					if ((propertyName != null)&&(propertyName.equals("-11027")))
					{
						return true;
					}
					return false;
				}
			});
			if (commandNotifiers == null)
			commandNotifiers = new Array();
			// Recorded so cleanup can deregister. Registering the same notifier twice records it
			// twice.
			commandNotifiers.add(commandNotifier);
      }
   }

   /**
    * Deregister from the command notifier
    */
   public void deregisterFromCommandNotifier(PBasedModel commandNotifier)
   {
      // The notifier stays in commandNotifiers and is deregistered again by cleanup.
      if (commandNotifier != null)
      commandNotifier.removePBasedListener(this);
   }

   //////////////////////////////////////////////////////////////////////////Event Methods
   /**
    * Event function - informs that property changed.
    * No implementation just now.
    */
    public void propertyChanged(PBasedEvent event)
    {
    }
   /**
    * Event function - informs that property added.
    * Enable / Disable in line with current state.
    */
    public void propertyAdded(PBasedEvent event)
    {
    	try
    	{
    		// A wrong source type, or any failure in handleCommand, is swallowed, and then
    		// "-11027" is not removed.
    		MutablePBased source = (MutablePBased)event.getSource();
    		String propertyName = (String)event.getProperty("-15040");
    		handleCommand(propertyName,(PBased)source);
    		// Consumes the trigger property on the source after it has been handled.
    		source.removeProperty("-11027");
    	}
    	catch (Exception cause)
    	{
    		//do nothing
    	}
    }
   /**
    * Event function - informs that property removed.
    * Not used or implemented
    */
    public void propertyRemoved(PBasedEvent event)
    {
    }
   /**
    * Deals with the current setting of the property name
    */
   private void handleCommand(String propertyName, PBased source)
   {
		if (propertyName != null)
		{ 
			Object propertyValue = source.getProperty(propertyName);
			// Only "-11028" acts. Its value must be a Boolean and sets the action's enabled state.
			if ((propertyValue != null)&&(propertyName.equals("-11028")))
			{
				this.setEnabled(((Boolean)propertyValue).booleanValue());
			}
		}
	}
}// end class ActionAdapter
