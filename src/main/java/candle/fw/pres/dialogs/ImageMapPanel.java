package candle.fw.pres.dialogs;

import candle.fw.pres.ResImage;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

/**
 * Displays an image which is subdivided into regions(hotspots) which when
 * clicked result in fired action events. The user can use the mouse to move
 * the cursor over any one of the regions at which point a 3D border is
 * drawn around that region.
 *
 */
public class ImageMapPanel extends JPanel implements ActionListener, MouseListener {

	/*******************************************************************
	 *
     * Attributes/Variables of the ImageMapPanel
	 *
	 *******************************************************************/
	private static final long serialVersionUID = 262144L;

	/**
	 * Contains image region
	 */
	private Vector imageRegionList = null;


	/**
	 * Predefined constants representing image region names
	 *
	 */
	public static final String HEADER_REGION_NAME = "Header";


	public static final String XAXIS_REGION_NAME = "CategoryAxis";


	public static final String YAXIS_REGION_NAME = "ValueAxis";

	public static final String PLOT_REGION_NAME = "Plot";


	public static final String LEGEND_REGION_NAME = "Legend";


	public static final String FOOTER_REGION_NAME = "Footer";


	public static final String CATEGORY_REGION_NAME = "Category";


	public static final String LABEL_REGION_NAME = "Label";


	public static final String VALUE_REGION_NAME = "Value";

	/**
	 * 3D border constants
	 */
    private static final Color BORDER_COLOR_RAISED = Color.lightGray.darker();
    /**
     * With BORDER_3D at 2, a raised border is 1 white line top and left and 2 dark lines bottom
     * and right. Inset reverses the colours and widths.
     */
    private static final Color BORDER_COLOR_LOWERED = Color.white;
    private static final int BORDER_3D = 2;

	/**
	 * Specifies the image to use for the imageViewPanel background display
	 */
	protected Image _im = null;


	/**
	 * Contains the region under the mouse cursor
	 */
	private AbstractButton _cursoredRegion = null;

	/**
	 * Contains selected image region
	 */
	private AbstractButton _selectedRegion = null;

	static Unit unit = null;

	/**
	 * This is static trace block.
	 */
	static {
		unit = new Unit("ImageMapPanel", "candle.fw.pres.dialogs", "1.2");
		}


	/**
	 * Initialize the default panel UI
	 *
	 */
	public ImageMapPanel()	{

		super();
	}

	/**
	 * Assigns the designated image to the viewer
	 *
	 */
	public void setImage(String imageName)
	{
		// If this leaves _im null, paint falls back to the normal panel painting.
		_im = ResImage.getImage(imageName);
	}

	/**
	 * Adds a clickable button to the image map which overlaps the image.
	 * @param region the region to add to the map
	 */
	public void add(AbstractButton region)
	{
		if (imageRegionList == null) {
			imageRegionList = new Vector();
		}
   		// This panel listens to every region for clicks and hover. The list is kept so cleanup can
   		// detach those listeners.
   		region.addActionListener(this);
    	region.addMouseListener(this);
		// super.add is needed here; calling add(region) would resolve back to this AbstractButton
		// overload and recurse.
		super.add(region);
		imageRegionList.addElement(region);
	}

    /**
     * Sets the ActionListener.
     */
	public void addActionListener(ActionListener l) {
		// JComponent's listenerList stores listeners in pairs keyed by class. The ActionListener
		// class is loaded once and then cached in a static field.
		listenerList.add(actionListenerClass == null ?
							 (actionListenerClass = loadClass("java.awt.event.ActionListener"))
							 : actionListenerClass, l);
	}

	/**
	 * Called by the framework during clean-up (end) to remove
	 * any external references to this class and frees allocated
	 * resources prior to garbage collection.
	 */
	public void cleanup() {

		Function traceFunction = unit.entry(entryOf.Public, "cleanup()");

		if (imageRegionList!=null) {
			try {
				AbstractButton temp=null;
	            int count = imageRegionList.size();
				for (int i = 0; i < count; i++) {
					temp = (AbstractButton)(imageRegionList.elementAt(i));
					temp.removeActionListener(this);
					temp.removeMouseListener(this);
					temp.removeAll();
				}
				imageRegionList.removeAllElements();
				imageRegionList=null;
			} catch (Exception e){
				if (traceFunction.isTracing(classOf.Error)) {
					traceFunction.print("EXCEPTION Cleaning up imageRegionlist List: --> "+e.toString());
				}
			}
		}
		_selectedRegion = null;
	    _cursoredRegion = null;

		traceFunction.exit();
	}

	/**
	 * Removes an ActionListener from the listener list.
	 * @param l  The ActionListener to remove.
	 */
    public void removeActionListener(ActionListener l) {
		listenerList.remove(actionListenerClass == null ?
							(actionListenerClass = loadClass("java.awt.event.ActionListener")):
							actionListenerClass, l);
	}


	/**
	 * Selects listened image region buttons.
	 */
	public void actionPerformed(ActionEvent e) {


		Component component = (Component)((e.getSource()));

		// Sources that are not buttons change no selection but are still forwarded below.
		if (component instanceof AbstractButton) {
			//if there is a selected region
			if ((_selectedRegion != null) && (component != _selectedRegion)) {
				//de-select currently selected region
				_selectedRegion.setSelected(false);
			}

			//make the newly selected region current
			_selectedRegion = (AbstractButton)(component);

			//setSelection to true to ensure 3d effect
			_selectedRegion.setSelected(true);
		}

		//forward the action event which is not
		//directly from the hot region, but from the
		//ImageViewer panel. Most listeners of this event, probably
		//are interested in which of the hotspots triggered the action
		//event, rather than listening for the hot spot's action events
		//individually.
		fireActionPerformed(e);
	}

    /*
     * Notifiy all listeners that have registered interest for
     * notification on this event type.
     */
    protected void fireActionPerformed(ActionEvent e) {

		Object[] listeners = listenerList.getListenerList();
		Component component = (Component) e.getSource();

		// Listeners receive a new event whose source is this panel and whose command is the
		// region's name, for example "Header". The original button is not passed on.
		ActionEvent e2fire = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, component.getName());

		// Entries are (class, listener) pairs. Walking from the end notifies the most recently
		// added listener first.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i]==(actionListenerClass == null ?
							  (actionListenerClass = loadClass("java.awt.event.ActionListener"))
							  :actionListenerClass)) {
			    ((ActionListener)listeners[i+1]).actionPerformed(e2fire);
			}
	    }
	}


	/**
	 * Clicks the designated button within the image map
	 */
	public void selectImageRegion(String selectionName)
	{
		//first get an array of all the mappable regions for this image
		Component[] mapRegions = getComponents();
		//determine if the image map panel contains a region by the specified name
		for (int i = 0; i < mapRegions.length; i++)
		{
			// Every button with a matching name is clicked. doClick fires actionPerformed, which
			// updates the selection and forwards the event.
			Component region = mapRegions[i];
			//if there is a region by that name, then select it.
			//note that the argument is a string name, not any particular reference
			//to a specific component type. However, this method only works for
			//image map regions which have a doClick method (which is common for buttons)
			if (region.getName().equals(selectionName) && region instanceof AbstractButton)
			{
				((AbstractButton)(region)).doClick();
			}
		}
	}

	/**
	 * Mouse listener implementation
	 */
	public void	mouseClicked(MouseEvent we) {}
	public void	mousePressed(MouseEvent we) {}
	public void	mouseReleased(MouseEvent we) {}

	/**
	 * Remembers the region under the mouse cursor and repaints
	 *
	 */
	public void	mouseEntered(MouseEvent we) {

		Component component = (Component)(we.getSource());

		if (component instanceof AbstractButton) {

			_cursoredRegion = (AbstractButton)component;

			// Re-paint the context buffer in its entirty
			Graphics g = getGraphics();
		    // The panel is painted immediately through getGraphics rather than queued with
		    // repaint, so the hover border shows at once.
		    paint(g);
			g.dispose();
		}
	}
	public void	mouseExited(MouseEvent we) {

		// Leaving any region clears the hover border, even if the pointer moves straight into
		// another region.
		_cursoredRegion = null;

		// Re-paint the context buffer in its entirty
		Graphics g = getGraphics();
		paint(g);
		g.dispose();
    }
	/**
	 * Paints the image map image to the panel clipping region
	 */
	public void paint(Graphics g) {

	    if (_im != null) {
			// The image is drawn at the origin without scaling. When an image is set, super.paint
			// is skipped, so the region buttons are not painted; only the 3D borders mark them.
			g.drawImage(_im,0,0,this);
		} else {
            super.paint(g);
	    }

		if (_selectedRegion != null) {
			// The selected region is drawn inset while its button reports selected, and raised
			// otherwise.
			draw3DEffect(g, _selectedRegion.getBounds(), _selectedRegion.isSelected(), BORDER_3D);
		}
		if (_cursoredRegion != null) {
			draw3DEffect(g, _cursoredRegion.getBounds(), _cursoredRegion.isSelected(), BORDER_3D);
		}
	}


    /**
     * Draw a 3D effect around the specified area.
     */
    private void draw3DEffect(Graphics g, Rectangle r, boolean isPressed, int borderWidth) {
        if (isPressed) {
            drawInset(g, r, borderWidth);
        } else {
            drawRaised(g, r, borderWidth);
        }
    }



    /**
     * Draws a raised 3D border around the specified area.
     */
    private void drawRaised(Graphics g, Rectangle r, int borderWidth) {

		// Widths 0 and 1 both give 1 and 1; width 2 gives outer 1 and inner 2.
		int outer = (borderWidth < 2? 1: borderWidth-1);
		int inner = (borderWidth < 1? 1: borderWidth);

        drawTopLeft(g, r, outer, BORDER_COLOR_LOWERED);
        drawBottomRight(g, r, inner, BORDER_COLOR_RAISED);
    }

    /**
     * Draws an inset 3D border around the specified area.
     */
    private void drawInset(Graphics g, Rectangle r, int borderWidth) {

		int outer = (borderWidth < 1? 1: borderWidth);
		int inner = (borderWidth < 2? 1: borderWidth-1);

        drawTopLeft(g, r, outer, BORDER_COLOR_RAISED);
        drawBottomRight(g, r, inner, BORDER_COLOR_LOWERED);
    }

	/**
	 * draw the top and left sides of a 3D border around the specified area.
	 */
    private void drawTopLeft(Graphics g, Rectangle r, int borderWidth, Color color) {

		int x = r.x;
		int y = r.y;
		int w = r.width;
		int h = r.height;

		g.setColor(color);

		for (int i = 0; i < borderWidth; i++) {
			// Each pass moves one pixel inward. For the header rectangle (49,3,44,19) with i = 0,
			// the top line runs from (49,3) to (92,3).
			g.drawLine(x+i, y+i, x+w-(i+1), y+i);
			g.drawLine(x+i, y+i+1, x+i, y+h-(i+1));
	    }
	}

	/**
	 * draw a bottom and right sides of a 3D border
	 * around the specified area.
	 */
    private void drawBottomRight(Graphics g, Rectangle r, int borderWidth, Color color) {

		int x = r.x;
		int y = r.y;
		int w = r.width;
		int h = r.height;

		g.setColor(color);

		for (int i = 1; i <= borderWidth; i++) {
			// With i = 1, the lines fall on the last row and column inside the rectangle, at y + h
			// - 1 and x + w - 1.
			g.drawLine(x + i - 1, y + h - i, x + w - i, y + h - i);
			g.drawLine(x + w - i, y + i - 1, x + w - i, y + h - i);
	    }
	}


	/**
	 * Utility method for reflection
	 *
	 */
	static Class actionListenerClass;
    /**
     * The checked ClassNotFoundException is rethrown as an error, so callers declare nothing.
     */
    static Class loadClass(String className) {
		try {
	    	return Class.forName(className);
		} catch(ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
