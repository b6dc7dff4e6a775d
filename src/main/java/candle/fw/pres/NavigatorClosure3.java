package candle.fw.pres;

/**
 * When started, switchNavigator runs on this separate thread, so the caller does not wait for it.
 */
class NavigatorClosure3 extends Thread {
    private final PresentationAdapter adapter;
    private final Navigator navigator;
    NavigatorClosure3(Navigator navigator, PresentationAdapter adapter) {
        this.navigator = navigator;
        this.adapter = adapter;
    }
    public void run() {
        // switch the navigator to the adapter on this thread
        navigator.switchNavigator( adapter );
    }
}
