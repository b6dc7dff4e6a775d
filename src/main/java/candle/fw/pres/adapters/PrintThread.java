/*
 * A thread that runs BrowserPrint.browserViewPrint for one browser viewport.
 * BrowserPrint.browserPrint starts it so that the print dialog and the page loop run off the event
 * dispatch thread.
 */
package candle.fw.pres.adapters;

import ice.storm.StormBase;

//-----

class PrintThread extends Thread
{

    private final StormBase browser;

    private final String viewportId;

    // ----------------------------------------------------------------------

    PrintThread(StormBase browser, String viewportId)
    {
        this.browser = browser;
        this.viewportId = viewportId;
    }

    // ----------------------------------------------------------------------

    public void run()
    {
        BrowserPrint.browserViewPrint(browser,viewportId);
    }
}
