package candle.fw.pres;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JToolTip;

/**
 * This interface is for visual components that display tooltips
 * for data elements.
 */
public interface ToolTipRenderer 
{				    
    /**
     * Contains a JToolTip implementation for use by your component.
     * The main focus is to allow you to control the look and feel of the
     * tooltips.
     * 
     * @param comp The component that has requested the tooltip
     * @return A JToolTip implementation.
     */
    public JToolTip makeToolTip(JComponent comp);
    
    /**
     * Returns the preferred position of the tooltip
     * @param comp the component whose tooltip this is
     * @param evt the event which prompted the request
     **/ 
    public Point getToolTipPosition(JComponent comp, MouseEvent evt);
    
    /**
     * Return a String title for the tooltip. Return null if there is none.
     * @param component The component whose tooltip this is
     * @param evt The event which prompted the request. (for JTables, this should be the MouseEvent from the cell)
     */
    public String getToolTipText(JComponent component, MouseEvent evt);
}
