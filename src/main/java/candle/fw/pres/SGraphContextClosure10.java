/*
 * A thread that waits about 100 ms and then, on the Swing event thread, expands the parent of the
 * event's tree path. It records the adapter, the parent path and the adapter's expanded objects on
 * the graph context, then asks the topology helper to expand the node while holding treeLock.
 */
package candle.fw.pres;

import candle.fw.model.PBased;

import javax.swing.tree.TreePath;

class SGraphContextClosure10 extends Thread
{
    final CollapseExpandEvent theEvt;
    final SGraphContext graphContext;

    SGraphContextClosure10 ( SGraphContext graphContext, CollapseExpandEvent event ) 
    { 
    	this.graphContext = graphContext;
    	theEvt=event;
    }

    public void run() 
    {
    	try{ sleep(100); }catch(Exception e){}
		javax.swing.SwingUtilities.invokeLater(new Runnable()
	    {
	    	public void run()
	    	{
	    		TreePath path=(TreePath)theEvt.getTarget();
				TreePath parent =path.getParentPath();
				PresentationAdapter pres=(PresentationAdapter)theEvt.getAdapter();
				Object uo = parent.getLastPathComponent();
				// Expansion happens only when the parent's last path component is a PBased; any
				// other object leaves the graph context untouched.
				if(uo instanceof PBased){
					PBased toPBased=(PBased)uo;
					if (graphContext.expandedObjects != null) graphContext.expandedObjects.clear();
					graphContext.adapterBeingExpanded = pres;
					graphContext.treePathBeingExpanded = parent;
					graphContext.expandedObjects = pres.getExpandedObjects();
					synchronized (graphContext.treeLock) {
						graphContext.topologyHelper.expandNode(toPBased);
					}
				}
	    	}
	    });
    }
};
