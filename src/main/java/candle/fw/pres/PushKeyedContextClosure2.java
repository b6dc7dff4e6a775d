/*
 * Runs as a thread that, once started, passes the captured adapter to the context's
 * activateAdapter.
 */
package candle.fw.pres;

class PushKeyedContextClosure2 extends Thread
{
  private final Adapter adapter;
  private final PushKeyedContext context;
  
  PushKeyedContextClosure2(PushKeyedContext context,Adapter adapter)
  {
    this.context=context;
    this.adapter=adapter;
  }
  
  public void run()
  {
    context.activateAdapter(adapter);
  }
}
