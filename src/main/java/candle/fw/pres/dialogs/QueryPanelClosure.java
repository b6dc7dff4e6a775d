package candle.fw.pres.dialogs;

import candle.fw.pres.UIFeedbackMgr;

/**
 * Runnable that clears the "background busy" status of the populate
 * thread's component.
 */

class QueryPanelClosure implements Runnable {    
    /**
     * The thread is stored, not its component, so the component is read when run() executes.
     */
    private final QueryPanel.PopulateThread thread;

    QueryPanelClosure(QueryPanel.PopulateThread t) {
        thread = t;
    }

    public void run() {
        UIFeedbackMgr.setBackgroundBusy(thread.component, false, true, false);
    }
}
