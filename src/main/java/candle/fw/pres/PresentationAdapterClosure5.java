/*
 * Prints a component as a single page. It moves the origin to the imageable area, and if the
 * component is wider or taller than that area, it shrinks each axis separately before painting.
 */
package candle.fw.pres;

import ilog.views.util.print.IlvPrintableObject;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

    class PresentationAdapterClosure5 extends IlvPrintableObject {
	private final Component component;
	
	private final PresentationAdapter adapter;
	
	PresentationAdapterClosure5(PresentationAdapter adapter,Component component) {
	    this.adapter=adapter;
	    this.component=component;
	}
	
        public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
            // Only page 0 exists, so any later index ends the print job.
            if (pageIndex > 0) return Printable.NO_SUCH_PAGE;
            
            graphics.translate((int) pageFormat.getImageableX(),
                               (int) pageFormat.getImageableY()
                            );
            
            // Shrink in 1% steps until the component fits the imageable area
            double scalex = 1;
            double scaley = 1;
            // Example: a 600-wide component on a 468-wide area steps scalex down from 1 until 600
            // times scalex is at most 468, which ends near 0.78.
            while(component.getWidth() * scalex > pageFormat.getImageableWidth())
            {
                scalex -=0.01; 
            }
            while(component.getHeight() * scaley > pageFormat.getImageableHeight())
            {
                scaley -=0.01; 
            }
            // Each axis is scaled on its own, so the printed aspect ratio can differ from the
            // component's.
            if(scalex < 1 || scaley < 1)
            {
                ((Graphics2D)graphics).scale(scalex, scaley);
            }

            component.print(graphics);
            return Printable.PAGE_EXISTS;
        }
    }
