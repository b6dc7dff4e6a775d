/*
 * Does nothing on any component event: all four ComponentListener callbacks are empty, so a
 * subclass overrides only the ones it needs.
 */
package candle.fw.pres;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

public class AdapterComponentListener implements ComponentListener,AdapterListener {

    public void componentHidden(ComponentEvent e) {
    }

    public void componentResized(ComponentEvent e) {
    }

    public void componentShown(ComponentEvent e) {
    }

    public void componentMoved(ComponentEvent e) {
    }
}
