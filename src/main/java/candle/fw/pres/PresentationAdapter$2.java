/*
 * Runs on the Swing event thread. It asks the closure's adapter to resolve the closure's target
 * id, and if that gives an array, it selects a workspace in the navigator using the array's first
 * three elements.
 */
package candle.fw.pres;

import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;

import com.objectspace.jgl.Array;

class PresentationAdapter$2
implements Runnable
{
    private final PresentationAdapterClosure thread;
  
    PresentationAdapter$2(PresentationAdapterClosure thread)
    {
        this.thread=thread;
    }

    
    public void run()
    {
        Array array=thread.adapter.resolveTargetId(thread.targetId);
        if(array!=null)
        {
            thread.me.getWorkspace().getNavigator()
                .selectWorkspace(array.at(0).toString(),
                (PBasedModel)array.at(1),(PBased)array.at(2),true,false);
        }
    }
}
