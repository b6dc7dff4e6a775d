/*
 * Runs on its own thread, waits about one second, then passes the server's current availability to
 * the navigator.
 */
package candle.fw.pres;

import candle.fw.model.SystemStateMgr;

class NavigatorClosure7 extends Thread {
    private final Navigator navigator;
    private final Navigator.SystemStateHandler handler;
    NavigatorClosure7(Navigator.SystemStateHandler handler,Navigator navigator) {
        this.handler = handler;
        this.navigator = navigator;
    }
    public void run() {
        // wait a second before checking the server availability
        try { Thread.sleep(1000L); } catch( InterruptedException e ) {}
        // An interrupt only cuts the pause short; the availability check still runs.
        navigator.handleServerAvailability(SystemStateMgr.isServerAvailable());
    }
}
