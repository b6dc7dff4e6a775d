/*
 * Print support for one named viewport of an ice.storm browser. The dialog lays out the first page
 * at a fixed 570 by 750 size and shows it in a PrintComponent preview, with buttons for the next
 * page, print and close. Printing goes through browserPrint, which hands the work to a PrintThread
 * when called on the event dispatch thread. browserViewPrint then lays out each page at the
 * printer's page size and sends it to a system print job. The static pilot is shared by every
 * dialog and by the static methods, and each viewport lookup replaces it.
 */
package candle.fw.pres.adapters;

import candle.fw.resources.KfwBundle;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import ice.storm.Pilot;
import ice.storm.StormBase;
import ice.storm.StormPrinter;
import ice.storm.Viewport;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

class BrowserPrint extends Dialog implements WindowListener, ActionListener
{
	/** Trace unit */
	static Unit unit = new Unit("BrowserPrint", "candle.fw.util", "1.2");

    private Frame                   frame;

    private StormBase               browser;

    private String                  viewportId;

    private PrintComponent          component;

    private StormPrinter            printer;

    private Thread                  printerThread;

    private Button            close, nextPage, printButton;

    /**
     * Static, so browserViewPrint falls back to the most recently stored pilot when the browser or
     * viewport is null.
     */
    private static Pilot				pilot;

    private int                 PAGE_WIDTH= 570;

    private int                 PAGE_HEIGHT= 750;

    /**
     *     Creates a modeless print dialog for the STORM Browser specified.
     */
    public BrowserPrint(Frame f, StormBase browser, String viewportId)
    {
		super(f);
		
		Function method = unit.entry(entryOf.Public, "BrowserPrint(Frame, StormBase, String)");

        frame = f;

        addWindowListener(this);

        this.browser = browser;

        this.viewportId = viewportId;

		Bundle bundle = KfwBundle.getBundle();

        this.close       = new Button(bundle.getString("KFWq0001"));
        this.close.addActionListener(this);

        this.nextPage = new Button(bundle.getString("KFWq0003"));
        nextPage.addActionListener(this);

        this.printButton = new Button(bundle.getString("KFWq0002"));
        this.printButton.addActionListener(this);

        // Overwrites the shared pilot. The printer created here belongs to this dialog and is
        // released in dispose().
        pilot = this.browser.findViewportByName(this.viewportId).getPilot();
        this.printer = pilot.createPrinter();

        this.printer.setPageSize(PAGE_WIDTH, PAGE_HEIGHT);
        // The first page is laid out before the preview is built, so the preview has a page to
        // draw.
        this.printer.layoutNextPage();

        component = new PrintComponent(printer, PAGE_WIDTH, PAGE_HEIGHT);

        Panel buttons = new Panel();
        buttons.add(printButton);
        buttons.add(nextPage);
        buttons.add(this.close);

        setLayout(new BorderLayout());
        add(buttons, BorderLayout.NORTH);
        add(component, BorderLayout.CENTER);

        setSize(620,650);

        // Places the dialog 10 pixels right of and below the owner frame's top left corner.
        Point loc=f.getLocation();

        setLocation(loc.x + 10,loc.y + 10);

        show();
        method.exit();
    }

    public void dispose() 
    {
        // Releases the preview printer before the window's own resources.
        printer.dispose();
        super.dispose();
    }

    /**
     *     Prints the named viewport of the given browser.
     */
    public static void browserPrint(StormBase browser, String viewportId)
    {
		Function method = unit.entry(entryOf.Public, "browserPrint(StrormBase, String)");
		
		//Print on a separate thread when called from the event dispatch thread.
		final StormBase cbase = browser;
		final String viewID = viewportId;
		// The print job dialog and the page loop would block the event dispatch thread, so from
		// that thread the work goes to a new PrintThread; other callers print in place.
		if (SwingUtilities.isEventDispatchThread()) {
			Thread tempThread = new PrintThread(cbase,viewID);
			tempThread.start(); 
		}
		else {
			browserViewPrint(cbase,viewID);
		}
        method.exit();
    }

//----------------------------
    public static PrintComponent getPrintComponent(StormPrinter printer, int PAGE_WIDTH, int PAGE_HEIGHT)
    {
        return new PrintComponent(printer, PAGE_WIDTH, PAGE_HEIGHT);
    }

    /**
     *     Prints every page of the named viewport through a system print job.
     */
    public static void browserViewPrint(StormBase browser, String viewportId)
    {
		Function method = unit.entry(entryOf.Public, "browserViewPrint(StormBase, String)");

        if(browser != null)
        {
			Viewport viewport = browser.findViewportByName(viewportId);
			
            if(viewport != null) pilot = viewport.getPilot();
        }

		StormPrinter printer = null;

		// If creating a printer from the stored pilot throws, the viewport is looked up again and
		// a second attempt is made; an exception from that attempt propagates.
		try {
			printer = pilot.createPrinter();
		}
		catch (Exception e) {
			Viewport viewport = browser.findViewportByName(viewportId);
			if (viewport != null) pilot = viewport.getPilot();
			printer = pilot.createPrinter();
		}

		// getPrintJob returns null when the user cancels the print dialog; in that case nothing is
		// printed and only an error trace is written.
		PrintJob job = Toolkit.getDefaultToolkit().getPrintJob(new JFrame(),"CNP",null);

		if (job == null){
			if ( method.isTracing( classOf.Error ) )
				method.print( "EXCEPTION: Creating PrintJob" );
		}
		else {
			Dimension dim = job.getPageDimension();
	        // Pages are laid out 20 pixels larger than the printable area in each direction, so a
	        // 612 by 792 page is laid out as 632 by 812.
	        printer.setPageSize(dim.width+20,dim.height+20);

			int page = 1;
			// layoutNextPage returns false once no pages remain. Each page gets a fresh Graphics
			// from the job, which means a new sheet, and disposing that Graphics finishes the
			// sheet.
			while (printer.layoutNextPage()){		
				Graphics pg = job.getGraphics();
				printer.printPage(pg);
				pg.dispose();
				page++;
			}		
			job.end();
		}

        method.exit();
    }

    public void actionPerformed(ActionEvent e) 
    {
        if(e.getSource() == this.close)
        {
            setVisible(false);
            dispose();
        }
        else if(e.getSource() == nextPage)
        {
            // Moves the preview printer on one page and repaints the preview to show it.
            printer.layoutNextPage();
            component.repaint();
        }
        else if(e.getSource() == printButton)
        {
            // Prints the whole viewport through a new printer and job rather than the preview
            // printer, then closes this dialog.
            BrowserPrint.browserPrint(browser,viewportId);
            dispose();
        }
    }

    // window event listener implementation

    public void windowActivated(WindowEvent e) {}

    public void windowDeactivated(WindowEvent e) {}

    public void windowOpened(WindowEvent e) {}

    /**
     * Closing from the window frame hides and disposes the dialog, the same as the Close button.
     */
    public void windowClosing(WindowEvent e) 
    {
        setVisible(false);
        dispose();
    }

    public void windowClosed(WindowEvent e) {}

    public void windowIconified(WindowEvent e) {}

    public void windowDeiconified(WindowEvent e) {}

}
