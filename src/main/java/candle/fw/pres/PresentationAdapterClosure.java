/*
 * Runs as a background thread that waits 100 ms and then queues a PresentationAdapter$2 on the
 * Swing event thread. The final fields carry the adapter, target id and presentation that task
 * reads.
 */
package candle.fw.pres;

import candle.fw.model.PBasedArray;

import javax.swing.SwingUtilities;

class PresentationAdapterClosure extends Thread
{
    final PBasedArray targetId;
    final PresentationAdapter me;
    final PresentationAdapter adapter;
  
    PresentationAdapterClosure(PresentationAdapter adapter,PBasedArray targetId,PresentationAdapter me)
    {
        this.adapter=adapter;
        this.targetId=targetId;
        this.me=me;
    }
    
    
    public void run()
    {
        try
        {
            // A failed or interrupted sleep is ignored, and the task is queued anyway.
            sleep(100);
        }
        catch(Exception e)
        {
        }
        SwingUtilities.invokeLater(new PresentationAdapter$2(this));
    }
}
