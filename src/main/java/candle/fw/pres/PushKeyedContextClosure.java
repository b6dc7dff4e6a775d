/*
 * Runs as a thread that, once started, passes the captured request to the context's restoreModel,
 * away from the starting thread.
 */
package candle.fw.pres;

import candle.fw.model.PBasedRequest;

class PushKeyedContextClosure extends Thread
{
  private final PBasedRequest request;
  private final PushKeyedContext context;
  
  PushKeyedContextClosure(PushKeyedContext context,PBasedRequest request)
  {
    this.context=context;
    this.request=request;
  }
  
  public void run()
  {
    context.restoreModel(request);
  }
}
