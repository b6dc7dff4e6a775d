package candle.fw.pres;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import javax.swing.SwingUtilities;

/**
 * Thread created by a Workspace. It waits for the workspace post render 
 * delay and then has SwingUtilities invoke the specified Runnable object
 * on the event dispatch thread.
 */
class WorkspaceClosure6 extends Thread {

   /**
    * A reference to the Workspace wherein the thread was created.
    */
   private final Workspace workspace;

   /**
    * A reference to the Unit used to trace this thread.
    */
   private final Unit unitThread;
   
   /**
    * A reference to the runnable to invoke after the
    * Workspace's post render delay interval.
    */
   private final Runnable activateWorkspace;   
   
   /**
    * Constructs the thread.
    * 
    * @param workspace          Workspace  The associated Workspace.
    *
    * @param unitThread         Unit       The trace unit of this thread.
    * 
    * @param scheduledRunnable  Runnable   A reference to the runnable
    *                                      to schedule.
    */
   WorkspaceClosure6(
         final Workspace workspace,
         final Unit unitThread, 
         final Runnable scheduledRunnable) {
      super();
      this.workspace = workspace;
      this.unitThread    = unitThread;
      this.activateWorkspace  = scheduledRunnable;
   }
   
   /** 
    * Waits for the workspace post render delay period and then
    * invokes the deferred runnable on the event dispatch thread.
    */
   public void run() {

      Function f = unitThread.entry(entryOf.Public, "renderWorkspaceComplete.run()");

      try {
         // sleep is static and pauses the calling thread. That is this thread only when it was
         // started with start(); calling run() directly would block the caller.
         Thread.currentThread().sleep(Workspace.workspacePostRenderDelay);
      } catch(Exception e) {
         // Any exception, including interruption or a negative delay, is only traced. The runnable
         // is still scheduled, just sooner.
         if (f.isTracing(classOf.Error)) {
             f.print(
                 "Warning: WorkspacePostRenderDelay interrupted: " + e.toString()
             );
         }
      }

      // Hands the runnable to the event dispatch thread, since Swing components must be touched
      // only there.
      SwingUtilities.invokeLater(activateWorkspace);
      f.exit();
   }
}
