/*
 * Enables export to disk only when the adapter under "-4301" is a PresentationAdapter that reports
 * itself exportable. execute opens an ExportToDiskDialog with that adapter, the container under
 * "-18007" and the target objects. The single-object methods delegate to the array forms.
 */
package candle.fw.pres.dialogs;

import candle.fw.pres.ActionHandlerAdapter;
import candle.fw.pres.PresentationAdapter;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.Container;
import java.util.Hashtable;

/**
 *  Export to disk action handler <br>
 *
 */
public class ExportToDiskActionHandler extends ActionHandlerAdapter
{
    static Unit unit = null;
    public static String revisionNumber = "1.2";

    static {
        unit = new Unit( "ExportToDiskActionHandler", 
                         "candle.fw.pres.dialogs",
                         revisionNumber); 
    }

    public boolean isEnabled(  java.util.Hashtable properties, 
                               Object obj, 
                               Object[] args)
    {
        boolean bRet = false;
        Function function = unit.entry(entryOf.Public, "isEnabled");
        // The enable decision rests only on this adapter; the target objects and args are not
        // consulted.
        Object type = properties.get("-4301");
        
        if(type instanceof PresentationAdapter)
        {
          bRet = ((PresentationAdapter)type).isExportable();
          if ( function.isTracing( classOf.Detail ) ) {
             function.print( "type is a " + type.getClass().getName() );
          }
          // The result is recorded on the trace before it is returned.
          function.exitFunction(bRet);
          return bRet;
        }
        else
        {
          if ( function.isTracing( classOf.Detail ) ) {
             function.print( "adapter is a " + type.getClass().getName() );
          }
          function.exitFunction(false);
          return false;
        }
    }

    public boolean isEnabled(  java.util.Hashtable properties, 
                               Object[] objs, 
                               Object[] args,
                               int index)
    {
      // Precondition: objs must have at least one element; only the first is checked and index is
      // ignored.
      return (isEnabled(properties, objs[0], args));
    }

    public void execute(Hashtable props, Object[] objs, Object[] args, int index)
    {
      Object adapter = props.get("-4301");
      if(adapter instanceof PresentationAdapter) {
        // The dialog's constructor builds and shows it, so no reference is kept. A
        // non-PresentationAdapter does nothing.
        new ExportToDiskDialog((PresentationAdapter)adapter, (Container)(props.get("-18007")), objs);
      }
    }

    public void execute( java.util.Hashtable properties,
                         Object obj, 
                         Object[] args)
    {
        Function function = unit.entry( entryOf.Public, "execute" );
        // Wraps the single target in a one-element array, passed at index 0.
        Object[] target = {obj};
        execute(properties, target, args, 0);
        function.exit();
  }
}
