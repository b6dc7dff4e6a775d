/*
 * Runs as a thread that, once started, calls the adapter's printAdapter with the captured
 * component and preview flag, so printing happens away from the starting thread.
 */
package candle.fw.pres;

import java.awt.Component;

    class PresentationAdapterClosure4  extends Thread {
	private final Component component;
	private final boolean preview;
	
	private final PresentationAdapter adapter;
	
	PresentationAdapterClosure4(PresentationAdapter adapter,final Component component,final boolean preview) {
	    this.adapter=adapter;
	    this.component=component;
	    this.preview=preview;
	}
	
	public void run()
	{
	    adapter.printAdapter(component, preview);
	}
    }
