package candle.fw.pres.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JPanel;

/**
 * Hosts an image map panel and forwards its action events to the
 * listeners of this viewer.
 * <P>
 * The image viewer supports the loading of multiple image maps.
 *
 */
public class ImageMapViewerPanel extends JPanel implements ActionListener {

	/*******************************************************************
	 *
     * Attributes/Variables of the ImageMapViewerPanel
	 *
	 *******************************************************************/
	private static final long serialVersionUID = 262144L;

	/**
	 * The currently displayed image map
	 */
	private ImageMapPanel _imageMap = null;


	/**
	 * Initialize the default panel UI
	 *
	 */
	public ImageMapViewerPanel()	{
		super();
		// The panel is hidden while its layout is set, then shown again.
		setVisible(false);
		setLayout(new BorderLayout());
		setVisible(true);
	}

	/**
	 * Assigns the designated imageMap panel to the image map viewer if its
	 * not null and enables the viewer. Note that any current displayed image map
	 * is replaced by the new image map.
	 *
	 * @param imageMap the imageMap to be set
	 */
	public void setImageMap(ImageMapPanel imageMap)	{

		// if current image map panel is loaded
		// remove it from the viewer panel
		if (_imageMap != null) {
			// remove the old listener
			_imageMap.removeActionListener(this);
			// The old map is detached first, so it stops forwarding its events to this viewer.
			remove(_imageMap);
		}

		// save new image map panel, if any
		_imageMap = imageMap;

		// if an image map panel was specified
		if (imageMap!=null)	{

			// A null argument only removes the old map; no relayout or repaint is requested, and
			// the size constraints stay as they were.
			add(imageMap, BorderLayout.CENTER);
			imageMap.addActionListener(this);
			Dimension d = imageMap.getPreferredSize();
			// Preferred, minimum and maximum are all pinned to the map's preferred size, for
			// example 150x112 for the hot log map.
			setPreferredSize(d);
			setMinimumSize(d);
			setMaximumSize(d);
			invalidate();
			validate();
			repaint();
			// Only listeners registered through this class's addComponentListener receive this
			// event. Its source is the map, not this viewer.
			fireComponentShown(new ComponentEvent(imageMap, ComponentEvent.COMPONENT_SHOWN));
		}
	}

    /**
     * Sets the ActionListener.
     */
    public void addActionListener(ActionListener l) {
		listenerList.add(actionListenerClass == null ?
							 (actionListenerClass = loadClass("java.awt.event.ActionListener"))
							 : actionListenerClass, l);
	}

	/**
	 * Removes an ActionListener from the listener list.
	 * @param l  The ActionListener to remove.
	 */
    public void removeActionListener(ActionListener l) {
		listenerList.remove(actionListenerClass == null ?
							(actionListenerClass = loadClass("java.awt.event.ActionListener"))
							: actionListenerClass, l);
	}

    /*
     * Notifie all listeners that have registered interest for
     * notification on this event type.
     */
    protected void fireActionPerformed(ActionEvent e) {

		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i]==(actionListenerClass == null ?
				  (actionListenerClass = loadClass("java.awt.event.ActionListener")):
					actionListenerClass)) {
			    ((ActionListener)listeners[i+1]).actionPerformed(e);
			}
	    }
	}


	/**
	 * Forwards action events from the image map.
	 */
	public void actionPerformed(ActionEvent e) {
	
		// Events from the image map
		// should be forwarded to our listeners
		fireActionPerformed(e);
	}

    /**
     * Sets the ComponentListener.
     */
    public void addComponentListener(ComponentListener l) {

		listenerList.add(componentListenerClass == null ?
							 (componentListenerClass = loadClass("java.awt.event.ComponentListener"))
							 : componentListenerClass, l);
		// The listener is kept in both lists: listenerList for the synthetic componentShown and
		// the AWT chain for normal component events.
		super.addComponentListener(l);
	}

	/**
	 * Removes an ComponentListener from the listener list.
	 * @param l  The ComponentListener to remove.
	 */
    public void removeComponentListener(ComponentListener l) {

		listenerList.remove(componentListenerClass == null ?
							(componentListenerClass = loadClass("java.awt.event.ComponentListener"))
							: componentListenerClass, l);
		// The listener must be removed from both lists, mirroring addComponentListener.
		super.removeComponentListener(l);
	}

    /*
     * Notifie all listeners that have registered interest for
     * notification on this event type.
     */
    protected void fireComponentShown(ComponentEvent e) {

		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i]==(componentListenerClass == null ?
				  (componentListenerClass = loadClass("java.awt.event.ComponentListener")):
					componentListenerClass)) {
			    ((ComponentListener)listeners[i+1]).componentShown(e);
			}
	    }
	}

	/**
	 * Utility method for reflection
	 *
	 */
	static Class actionListenerClass;
	static Class componentListenerClass;
    /**
     * This cache is separate from ImageMapPanel's, although both resolve the same ActionListener
     * class.
     */
    static Class loadClass(String className) {
		try {
	    	return Class.forName(className);
		} catch(ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
