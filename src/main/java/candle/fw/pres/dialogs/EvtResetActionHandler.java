/*
 * Decides whether a close-event action is enabled, gives its icon a glyph, and sends a request
 * that sets an event's DELTASTAT to "N". isEnabled reads the event status from an EventFlyoverRow
 * or from the PBased stored in a PBasedModel. When no status is found, it asks the SGraphContext
 * whether the selected EVENT node still maps to an event. execute gathers situation name, origin
 * node, atomize text, node and type onto a PBasedModel, either from the mapped event of a selected
 * tree node or from a flyover row's stored target. It then builds an "EVENTRESULTI" request from
 * those values and executes it. In the tree-node path, execute writes the gathered values into the
 * caller's properties Hashtable under "-13029", "-1020" and the other keys, and reads them back
 * from it.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.MappedEvent;
import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedTree;
import candle.fw.model.RequestFactory;
import candle.fw.pres.ActionAdapter;
import candle.fw.pres.ActionHandlerAdapter;
import candle.fw.pres.Adapter;
import candle.fw.pres.Context;
import candle.fw.pres.EventFlyoverRow;
import candle.fw.pres.SGraphContext;
import candle.fw.resources.KfwBundle;
import candle.kjr.swing.AugmentedImageIcon;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.Image;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class EvtResetActionHandler extends ActionHandlerAdapter 
{
   /**
    * Trace unit shared by every instance; each entry() call in adjustAction and execute opens a
    * Function that the method closes before returning.
    */
   static Unit unit = null;

   static {
     unit = new Unit( "EvtResetActionHandler",
                      "candle.fw.pres.dialogs",
                      "1.2");
   }

/**
 * isEnabled - returns true if the current selected Event state is OPEN
 *
 * @param properties  properties
 * @param obj0 model to be set
 * @param nullObject array of String values
 *
 * @return boolean for enabled
 */
    public boolean isEnabled( Hashtable properties, Object obj0, Object[] nullObject)
    {
       // Starts enabled. Only four cases turn it off: status "N", a non-empty
       // EVENTCONSOLE_EXPANDPARENT property, status "D", or an EVENT node with no mapped event.
       boolean bEnable = true;
       String evtState = null;
             
       if(obj0 instanceof EventFlyoverRow) evtState = (String)((EventFlyoverRow)obj0).getProperty("-16506");  // return EVENTSTATUS of the Eventrow

       // The flyover row's status wins; the model is consulted only when obj0 is not a row or the
       // row had no "-16506" value.
       if (evtState == null)  // if EventFlyoverRow method worked, don't look any further, else ...
       {
         if (obj0 instanceof PBasedModel)    // else model is PBasedModel
         {

           // The object under "-1029" supplies DELTASTAT only when it is a PBased; anything else
           // leaves the status null.
           Object model = ((PBasedModel)obj0).getProperty("-1029");

           if (model instanceof PBased)

           {    
             PBased current = (PBased)model;

             if (current != null)
               evtState = (String)current.getProperty("ISITSTSH.DELTASTAT");
           } 
        }  // PBasedModel
      } // ( end evtState == null )                    

      // Example: a status of "N" returns false at once, whatever the properties hold.
      if ( evtState != null && evtState.equals("N") )    
         bEnable = false;   // Event already generated and closed, no need to close again
      else    // current event is OPEN
      {
        if (evtState != null)    // if the Event State is set..
        {
           // Reached for any status other than "N". An empty or absent expand-parent value keeps
           // the action enabled.
           String expParent = (String)properties.get("EVENTCONSOLE_EXPANDPARENT");

           if (expParent != null && !expParent.equals(""))
              bEnable = false;

           // "D" disables the action even when no expand-parent property is set.
           if ( evtState.equals("D") ) // if this is a Duplicate event action should be disabled
              bEnable = false;
       }
       else // event state not set so target maybe PBased 
       {
        // No status was found, so obj0 is read as a PBased. Only nodes whose "-1021" is "EVENT" go
        // on to the lookup; other nodes stay enabled.
        if ((((PBased)obj0).getProperty("-1021")).equals("EVENT"))
        {
          // Without an adapter under "-4301", or without an SGraphContext behind it, the action
          // stays enabled.
          Adapter adapter = (Adapter)properties.get("-4301"); 

          if ( adapter != null )    
          {
             Context   ctx = adapter.getContext();   
             
             if ( ctx instanceof SGraphContext )
             {
               SGraphContext sgctx = (SGraphContext)ctx; 
               PBasedTree modelTree = (PBasedTree)sgctx.getModel();
               PBased parentNode = (PBased)modelTree.getParentNode(obj0);
               PBased pBased = (PBased)obj0;   // node that this menu item was selected
               String nodeArg = (String)pBased.getProperty("ISITSTSH.ORIGINNODE");
               // The key is the parent node plus SITNAME, ORIGINNODE and ATOMIZE, the same lookup
               // execute uses. So the action is enabled exactly when execute will find the event.
               MappedEvent mEvent = sgctx.locateEventInNode(parentNode, (String)pBased.getProperty("ISITSTSH.SITNAME"), nodeArg, (String)pBased.getProperty("ISITSTSH.ATOMIZE"));             
               if ( mEvent == null )   // if no mappedevent for this model then it must already be closed
                  bEnable = false;  // set false and disable action
             }
         }
       }             
      
     }
   } // ( end ( evtState != null )                    

   return ( bEnable );
            
} // isEnabled


/**
 * Method adjustAction - Add glyph (CloseEvent)
 *
           
 * @param properties  properties
 * @param Object0 model to be set
 * @param nullObject array of String values
 * @param actionadapter action to be adjusted
 *
 */
    public ActionAdapter adjustAction(  Hashtable   properties,    
                                        Object      Object0,         
                                        Object[]    nullObject,   
                                        ActionAdapter actionadapter )
    {
       // Paired with exitFunction at the return, which also returns the adapter to the caller.
       Function function = unit.entry( entryOf.Public,
                                     "adjustAction(Hashtable,object,object,ActionAdapter)");

       Image image = KfwBundle.getBundle().getImage("KFW00695");
       Icon icon = actionadapter.getIcon(); 
       // Precondition: the action's current icon must be an ImageIcon, since its image is cast and
       // copied into the augmented icon.
       AugmentedImageIcon ai = new AugmentedImageIcon(((ImageIcon)icon).getImage());  
       // The bundle image "KFW00695" is overlaid as a glyph. The same adapter instance is returned
       // with its icon replaced.
       ai.setGlyph(AugmentedImageIcon.createGlyph(image, 8, 11));
       actionadapter.setIcon(ai);

       return((ActionAdapter)function.exitFunction(actionadapter));
            
     } // adjustAction    

    /**
     *
     * Method execute
     *
     *
     * @param properties  properties
     * @param obj0 model to be set
     * @param nullObject array of String values
     *
     */
    public void execute( Hashtable properties,
                         Object obj0,
                         Object[] nullObject)
    {

       // Closed by function.exit() at the end; exceptions from the request are caught, so that
       // call is reached after a failed request too.
       Function function = unit.entry(entryOf.Public, "execute()");

       PBasedRequest request = null;

       if(function.isTracing(classOf.Detail))  
       {     
         if( obj0 == null)
           function.print("Target object is null");
         else
         {
           function.print("Target object is " + obj0.getClass().getName());
           function.print("Target: " + obj0.toString());
         }
       }

       PBasedModel pBasedModel = null;

       // Event data comes from one of two sources: a selected tree node (PBasedModel) or a flyover
       // row holding its target model.
       if( obj0 instanceof PBasedModel)
       {

         pBasedModel = (PBasedModel)obj0;

         // Only "EVENT" nodes are looked up. After the lookup, the model's own "-16506" is set to
         // "N" whether or not an event was found.
         if ((pBasedModel.getProperty("-1021")).equals("EVENT"))
         {
           Adapter adapter = (Adapter)properties.get("-4301"); 
              
           if ( adapter != null )    
           {
             Context   ctx = adapter.getContext();
             
             if ( ctx instanceof SGraphContext )
             {
               SGraphContext c = (SGraphContext)ctx;          

               PBasedTree modelTree = (PBasedTree)c.getModel();
       
               String evtNode = null;
               String nodeArg = null;
               Object type = null;
               	       
               PBased parentNode = (PBased)modelTree.getParentNode(obj0);
               PBased pBased = (PBased)obj0;   // node that this menu item was selected

               evtNode = (String)pBased.getProperty("ISITSTSH.NODE");
               nodeArg = (String)pBased.getProperty("ISITSTSH.ORIGINNODE");

               type = pBased.getProperty("ISITSTSH.TYPE");
               
               // If no event is found, nothing is written to properties. The copy block below then
               // runs only if "-13029" was already present.
               MappedEvent mEvent = c.locateEventInNode(parentNode, (String)pBased.getProperty("ISITSTSH.SITNAME"),
                                                                  nodeArg, (String)pBased.getProperty("ISITSTSH.ATOMIZE"));

               if(mEvent != null)
               {               
                 // The event's text, trimmed (for example " disk full " becomes "disk full"),
                 // becomes the description and is later copied into ATOMIZE.
                 String evtDscr = (mEvent.text).trim();
                   
                 // The parent node under "-13029" also acts as the flag that the copy block below
                 // tests.
                 properties.put("-13029", parentNode);

                 properties.put("-1020", (String)pBased.getProperty("ISITSTSH.SITNAME"));

                 properties.put("-16502", nodeArg);   // origin node

                 properties.put("-16503", evtDscr);

                 properties.put("-16506", pBased.getProperty("ISITSTSH.DELTASTAT"));

                 properties.put("ISITSTSH.ORIGINNODE", nodeArg);

                 properties.put("ISITSTSH.TYPE", type);

                 properties.put("ISITSTSH.NODE", evtNode);
               }               
             }  // ( end ctx (entry in properties) Hashtable 
           }        
           ((PBasedModel)pBasedModel).putProperty("-16506", (String)"N");
         }
         
        // Copies the stored values back onto the selected model. ATOMIZE therefore receives the
        // event description, not the node's own ATOMIZE value.
        if(properties.get("-13029") != null)
         {       

           String evtSitName = (String)properties.get("-1020");
        
           String evtOrigNode = (String)properties.get("-16502");
        
           String evtEvtDescription = (String)properties.get("-16503");
   
           String evtEvtStatus = (String)properties.get("-16506");

           String evtNode = (String)properties.get("ISITSTSH.NODE");
        
           Object type = (Object)properties.get("ISITSTSH.TYPE");

           pBasedModel.putProperty("ISITSTSH.SITNAME",(String)evtSitName);

           pBasedModel.putProperty("ISITSTSH.NODE", (String)evtNode);

           pBasedModel.putProperty("ISITSTSH.ORIGINNODE",(String)evtOrigNode);

           pBasedModel.putProperty("ISITSTSH.ATOMIZE",(String)evtEvtDescription);

           pBasedModel.putProperty("ISITSTSH.TYPE", type);
         }
       }
       
       else if( obj0 instanceof EventFlyoverRow)
       {
               
            EventFlyoverRow flyRow = (EventFlyoverRow) obj0;   // event row that this menu item was selected
     
                 
             // The row carries its target model under "-13029". If that value is not a
             // PBasedModel, pBasedModel stays null and no request is sent.
             Object target = (Object)flyRow.getProperty("-13029");
             
             if((target instanceof PBasedModel))
             {
                     
                pBasedModel = (PBasedModel)target; 
                     

                // Reads the same keys that the tree-node path writes into properties.
                String evtSitName = (String)flyRow.getProperty("-1020");
                      
                String evtOrigNode = (String)flyRow.getProperty("-16502");
                
                String evtEvtDescription = (String)flyRow.getProperty("-16503");

                String evtEvtStatus = (String)flyRow.getProperty("-16506");

                String evtNode = (String)flyRow.getProperty("ISITSTSH.NODE");

                Object type = (Object)flyRow.getProperty("ISITSTSH.TYPE");

                pBasedModel.putProperty("ISITSTSH.SITNAME",(String)evtSitName);

                pBasedModel.putProperty("ISITSTSH.NODE", (String)evtNode);

                pBasedModel.putProperty("ISITSTSH.ORIGINNODE",(String)evtOrigNode);

                pBasedModel.putProperty("ISITSTSH.ATOMIZE",(String)evtEvtDescription);

                pBasedModel.putProperty("ISITSTSH.TYPE", type);

             }
       }

     // Null when obj0 is neither kind, or when a row's target is not a model; in that case the
     // method only exits the trace.
     if (pBasedModel != null)
     {
       PBasedModel requestModel = new PBasedModel();

       try {

           String reqObjId = "";

           // Defaults to "" when the model has no "-2003".
           reqObjId = (String)pBasedModel.getProperty("-2003", "");      
                                   
           if(function.isTracing(classOf.Detail))      
           {
              function.print("RequestObjectID: " + reqObjId);
           }   
           // The request is built before its model is filled; setObject attaches the model just
           // before execute.
           request = RequestFactory.makeRequest("EVENTRESULTI", 1, "", reqObjId);

           requestModel.putProperty("ISITSTSH.SITNAME", pBasedModel.getProperty("ISITSTSH.SITNAME", "")); 

           requestModel.putProperty("ISITSTSH.ORIGINNODE", pBasedModel.getProperty("ISITSTSH.ORIGINNODE", ""));  

           requestModel.putProperty("ISITSTSH.ATOMIZE", pBasedModel.getProperty("ISITSTSH.ATOMIZE", ""));  

           requestModel.putProperty("ISITSTSH.NODE", pBasedModel.getProperty("ISITSTSH.NODE", ""));                       

           // DELTASTAT is always "N" in the request, whatever the model's current status.
           requestModel.putProperty("ISITSTSH.DELTASTAT", "N");

           requestModel.putProperty("ISITSTSH.TYPE", (Object)pBasedModel.getProperty("ISITSTSH.TYPE"));

           request.setObject ( (PBasedModel)requestModel);

           request.execute();
         }
         catch(Exception e)
         {
           // Any exception from building or executing the request is swallowed and traced only at
           // Error level. The Detail dump below still runs.
           if(function.isTracing(classOf.Error))    
           {
              function.print("Exception from CloseEvent request on an Event: " + e);
              function.print("request: " + request);
           }    
         }

         if(function.isTracing(classOf.Detail))      
         {
           function.print("CloseEvent data sent: ");
           function.print("--> RequestObjectID ... " + (String)pBasedModel.getProperty("-2003"));
           function.print("--> DeltaStat ......... " +(String)requestModel.getProperty("ISITSTSH.DELTASTAT"));
           function.print("--> SitName ........... " + (String)requestModel.getProperty("ISITSTSH.SITNAME"));  
           function.print("--> Atomize ........... " +(String)requestModel.getProperty("ISITSTSH.ATOMIZE"));  
           function.print("--> Origin Node ....... " +(String)requestModel.getProperty("ISITSTSH.ORIGINNODE"));  
           function.print("--> Node .............. " +(String)requestModel.getProperty("ISITSTSH.NODE"));  
           // When Detail tracing is on, the stored TYPE must be a Number or null, because of this
           // cast.
           function.print("--> Type .............. " + (Number)requestModel.getProperty("ISITSTSH.TYPE"));
         }
       }
       function.exit();
            
    }

}
