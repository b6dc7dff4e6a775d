/*
 * A thread that, when started, calls processInitialEventState(true) on the context passed as self;
 * the constructor's first argument is not kept.
 */
package candle.fw.pres;

// Runs processInitialEventState on a separate thread
  class SGraphContextClosure extends Thread
  {
    private final SGraphContext self;

    SGraphContextClosure ( SGraphContext graphContext, SGraphContext self ) 
    { 
    	this.self = self;
    }

    public void run() 
    {					
		self.processInitialEventState(true);
    }
  };
