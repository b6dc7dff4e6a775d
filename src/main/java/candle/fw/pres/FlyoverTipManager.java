package candle.fw.pres;

/**
 * Keeps the timing of the flyover tips (the event flyovers of the graphic
 * view), as ToolTipManager does for the ordinary tool tips: the delay before
 * a tip shows, before it shows again after leaving, and before it goes.
 * One instance is shared by the client.
 */
public class FlyoverTipManager {

   /**
    * There is only one instance; the private constructor keeps others from being made.
    */
   private static final FlyoverTipManager sharedInstance = new FlyoverTipManager();

   /**
    * Defaults in milliseconds: 750 before a tip shows, 500 before it shows again after leaving,
    * 4000 before it goes.
    */
   private int initialDelay = 750;
   private int reshowDelay = 500;
   private int dismissDelay = 4000;

   private FlyoverTipManager() {
   }

   public static FlyoverTipManager sharedInstance() {
      return sharedInstance;
   }

   /**
    * The delay is not checked; any int is kept.
    */
   public void setInitialDelay(int milliseconds) {
      initialDelay = milliseconds;
   }

   public void setReshowDelay(int milliseconds) {
      reshowDelay = milliseconds;
   }

   public void setDismissDelay(int milliseconds) {
      dismissDelay = milliseconds;
   }

}
