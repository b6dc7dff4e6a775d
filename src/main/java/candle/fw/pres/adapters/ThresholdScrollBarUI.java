/*
 * Scroll bar look and feel whose arrow buttons are ThresholdArrowButtons, so each arrow can be
 * tinted by a Threshold through setArrowColor. The button factory methods, called by
 * BasicScrollBarUI while installing, register this UI as the mouse listener on both buttons. Each
 * mouse action is then turned into a ThresholdScrollBarArrowEvent naming the increment or
 * decrement button and passed to every registered ThresholdScrollBarArrowEventListener. cleanup
 * detaches the mouse listeners and drops the buttons and the listener list.
 */
package candle.fw.pres.adapters;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Threshold;

import com.objectspace.jgl.Array;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
The UI for a scrollbar.
*/

public class ThresholdScrollBarUI extends BasicScrollBarUI implements MouseListener 
{
	// ----------------------------------------------------------------------
 	
 	static Unit unit = null;

	/**
	 * Button ids used by setArrowColor and also carried as the id of each
	 * ThresholdScrollBarArrowEvent.
	 */
	public static final int INCREMENT_BUTTON = 0;
	public static final int DECREMENT_BUTTON = 1;

	static
	{
		unit = new Unit("ThresholdScrollBarUI", "candle.fw.pres.adapters", "1.2");
	}

	// ----------------------------------------------------------------------

	public ThresholdScrollBarUI()
	{
		super();
	}

	// ----------------------------------------------------------------------

	public Rectangle getThumbBounds()
	{
		Object autoReturn = null;		Function f = unit.entry(entryOf.Public, "getThumbBounds()");

		// Exposes the superclass's protected thumb bounds publicly through the trace wrapper.
		return (Rectangle)f.exitFunction(super.getThumbBounds());
	}

	// ----------------------------------------------------------------------

	public void setArrowColor(Threshold threshold, int increaseButtonOrDecreaseButton)
	{
		Object autoReturn = null;		Function f = unit.entry(entryOf.Public, "setArrowColor(Threshold,int)");

		// Any value other than INCREMENT_BUTTON tints the decrease button. The buttons exist only
		// after installUI, so calling this earlier or after cleanup fails with a
		// NullPointerException.
		if (increaseButtonOrDecreaseButton == INCREMENT_BUTTON)
		{
			increaseButton.setColor(threshold);
		}
		else
		{
			decreaseButton.setColor(threshold);
		}
		
		f.exit();
	}

	// ----------------------------------------------------------------------

	protected JButton createDecreaseButton(int orientation)
	{
		// Kept in this class's own field as a ThresholdArrowButton so setColor can be called later
		// without a cast.
		decreaseButton = new ThresholdArrowButton(orientation);
		
		decreaseButton.addMouseListener(this);

		return (JButton)decreaseButton;
	}

	// ----------------------------------------------------------------------

	protected JButton createIncreaseButton(int orientation)
	{
		increaseButton = new ThresholdArrowButton(orientation);
		
		increaseButton.addMouseListener(this);

		return (JButton)increaseButton;
	}

	// ----------------------------------------------------------------------
	
	public void cleanup()
	{
		// Precondition: installUI has already created both buttons.
		increaseButton.removeMouseListener(this);
		decreaseButton.removeMouseListener(this);

		increaseButton = null;
		decreaseButton = null;

		if (listeners != null)
		{
			listeners.clear();
			listeners = null;
		}
	}
	
	// ----------------------------------------------------------------------

	public void mouseClicked(MouseEvent e)
	{
		// Each mouse callback only forwards its type code; fireEvent resolves which button was
		// hit.
		fireEvent(MOUSE_CLICKED, e);
	}
	
	// ----------------------------------------------------------------------

	public void mousePressed(MouseEvent e)
	{
		fireEvent(MOUSE_PRESSED, e);
	}
	
	// ----------------------------------------------------------------------

	public void mouseReleased(MouseEvent e)
	{
		fireEvent(MOUSE_RELEASED, e);
	}
	
	// ----------------------------------------------------------------------

	public void mouseEntered(MouseEvent e)
	{
		fireEvent(MOUSE_ENTERED, e);
	}
	
	// ----------------------------------------------------------------------

	public void mouseExited(MouseEvent e)
	{
		fireEvent(MOUSE_EXITED, e);
	}

	// ----------------------------------------------------------------------

	private void fireEvent(int eventType, MouseEvent e)
	{
		if (listeners != null)
		{
			int button_id;
			
			// Any source other than the increase button counts as the decrease button.
			if ((JButton)e.getSource() == increaseButton)
			{
				button_id = INCREMENT_BUTTON;
			}
			else
			{
				button_id = DECREMENT_BUTTON;
			}
	
			// One event object is shared by all listeners for this action.
			ThresholdScrollBarArrowEvent scrollBarButtonEvent = new ThresholdScrollBarArrowEvent(this, button_id);
	
			for (Enumeration enu = listeners.elements(); enu.hasMoreElements();)
			{
				ThresholdScrollBarArrowEventListener sbaels = (ThresholdScrollBarArrowEventListener)enu.nextElement();
	
				// An exception from one listener is swallowed so the rest are still notified.
				try
				{
					switch (eventType)
					{
						case MOUSE_CLICKED:
							sbaels.mouseClicked(scrollBarButtonEvent);
							break;
			
						case MOUSE_PRESSED:
							sbaels.mousePressed(scrollBarButtonEvent);
							break;
			
						case MOUSE_RELEASED:
							sbaels.mouseReleased(scrollBarButtonEvent);
							break;
			
						case MOUSE_ENTERED:
							sbaels.mouseEntered(scrollBarButtonEvent);
							break;
			
						case MOUSE_EXITED:
							sbaels.mouseExited(scrollBarButtonEvent);
							break;
					}
				}
				catch (Exception le)
				{
	
				}
				finally
				{
					sbaels = null;
				}
			}
	
			scrollBarButtonEvent = null;
		}
	}

	// ----------------------------------------------------------------------

	public void addThresholdScrollBarArrowEventListener(ThresholdScrollBarArrowEventListener scrollBarButtonEventListener)
	{
		// The list is created on first registration; until then fireEvent does nothing.
		if (listeners == null)
		{
			listeners = new Array();
		}

		listeners.pushBack(scrollBarButtonEventListener);
	}

	// ----------------------------------------------------------------------

	public void removeThresholdScrollBarArrowEventListener(ThresholdScrollBarArrowEventListener scrollBarButtonEventListener)
	{
		if (listeners != null)
		{
			listeners.remove(scrollBarButtonEventListener);
		}
	}

	// ----------------------------------------------------------------------

	private ThresholdArrowButton increaseButton = null;
	/**
	 * Both button fields are filled by the create button overrides and read by setArrowColor,
	 * fireEvent and cleanup.
	 */
	private ThresholdArrowButton decreaseButton = null;
	
	// ----------------------------------------------------------------------

	private static final int MOUSE_CLICKED	= 0;
	private static final int MOUSE_PRESSED	= 1;
	private static final int MOUSE_RELEASED	= 2;
	private static final int MOUSE_ENTERED	= 3;
	private static final int MOUSE_EXITED	= 4;

	// ----------------------------------------------------------------------

	private Array listeners = null;
	private static final long serialVersionUID = 262144L;

	// ----------------------------------------------------------------------
}

/*****************************************************************************/
