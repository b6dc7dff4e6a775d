package candle.fw.pres.adapters;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * Toolbar whose buttons show a raised border only while hovered. It records each Action listener
 * so cleanup() can release them.
 */
public class JToolBarAdapter extends JToolBar
{
	// Singleton Unit
	static Unit unit	=	null;
	
	// Listeners
	private static MouseListener toolButtonMouseListener	=	null;
	
	// Child Components (only button can have it's own AC listener)
	private Vector					acListeners;	// PropertyChangeListener[]

	/**
	 * All toolbars share one hover listener. cleanup() removes that same instance from each
	 * button.
	 */
	static
	{
		// Setup JToolBar Unit
		unit	=	new Unit("JToolBarAdapter", "candle.fw.pres.adapters", "1.2");
		
		// Setup JToolBar Listeners
		toolButtonMouseListener	=	new ToolButtonMouseListener();
	}

	/**
 	*	JToolBarAdapter is a JToolBar with some functional enhancements.
	*	<p>
	*		<li> Can add a visual separator with lines.
 	*		<li> Supports custom cleanup().
	*		<li> Buttons show raised borders only while mouse in hover over them buttons.
	*		<li> Custom ActionsListener supports updation of Name/Tooltip, SmallIcon and Enabled property.
 	*	</p>
 	*
 	*/
	public JToolBarAdapter()
	{
		super();
	}
	
	/**
	*	Add a Visual Separator with Dimensions.
	*	<p>
	*		<li> Use to add visual separations in Toolbar.
	*	</p>
	*	@param	Dimension d - For the size of the separator.
	*/
	public void addSeparator(Dimension d)
	{
		// Minimum, maximum and preferred sizes are all set to d, so the layout can neither stretch
		// nor shrink the separator.
		JSeparator separator	=	new JSeparator();
		separator.setMinimumSize(d);
		separator.setMaximumSize(d);
		separator.setPreferredSize(d);
		this.add(separator);
	}

	/**
 	*	Cleanup (Doesn't remove ActionListener for Actions.)
	*/
	public void cleanup()
	{
		// Handle BadMethod 
		Function cleanup = unit.entry(entryOf.Public, "cleanup()");
		
		//	Clear Button Components of events.
		Component[] comps	=	this.getComponents();
		if(comps.length > 0)
		{
			for(int i = 0; i < comps.length; i++)
			{
				try
				{
					// Only button children carry the hover listener. A failure on one child is
					// traced and the loop moves on to the next.
					if(comps[i] instanceof AbstractButton)
					{
						((AbstractButton)comps[i]).removeMouseListener(toolButtonMouseListener);
						((AbstractButton)comps[i]).removeAll();
					}
				}
				catch(Exception e)
				{
					if(cleanup.isTracing(classOf.Error))
					{
						cleanup.print("EXCEPTION running removALL on JToolbar buttons:--> " + e.toString());
					}
				}
			}
		}

		// UnInstall from LAF
		this.getUI().uninstallUI(this);

		// Remove all Buttons
		this.removeAll();

		// Kill all AC listeners
		if(acListeners != null)
		{
			try
			{
				int size	=	acListeners.size();

				for(int i = 0; i < size; i++)
				{
					// A non-listener element would throw here. The outer catch then skips the
					// remaining elements, but the vector is still cleared below.
					ActionChangedListener listener	=	(ActionChangedListener)acListeners.elementAt(i);
					
					// Null out the contained button first.
					listener.setButton(null);
					
					// Kill
					try
					{
						// A direct call only runs the finalize body and does not reclaim the
						// object. The listener stays registered with its Action, as the method
						// comment says.
						listener.finalize();
					}
					catch(Throwable t)
					{
						if(cleanup.isTracing(classOf.Error))
						{
							cleanup.print("EXCEPTION Finalizing ActionChangedListeners: --> " + t.toString());
						}
					}
				}
			}
			catch(Exception e)
			{
				if(cleanup.isTracing(classOf.Error))
				{
					cleanup.print("EXCEPTION Cleaning up ActionChangedListeners: --> " + e.toString());
				}
			}
			// These run even if the loop failed. A later createActionChangeListener starts a fresh
			// vector.
			acListeners.removeAllElements();
			acListeners		=	null;
		}

		// Handle Normal Exit
		cleanup.exit();
	}
		
	/**
 	*	Create ActionListener to automatically update the Button Name/Tooltip, SmallIcon and Enabled Property Change Listener.
 	*
 	*	@param javax.swing.JButton button
	*	@return PropertyChangeListener
 	*/	
	protected PropertyChangeListener createActionChangeListener(JButton button) 
	{
        // JToolBar.add(Action) calls this hook for each JButton it creates. Recording the listener
        // here is what lets cleanup() reach it.
        ActionChangedListener listener =
					new ActionChangedListener(button);
		if(acListeners == null)
		{
			acListeners	=	new Vector();
		}
		acListeners.addElement(listener);

		// Add Mouse Listeners to the buttons to show/hide when there is mouse activity in the hover
		button.addMouseListener(toolButtonMouseListener);
		// The border starts hidden; the shared mouse listener turns it on while the pointer is
		// over the button.
		button.setBorderPainted(false);
		button.setFocusPainted(false);
		return listener;
	}

	/**
 	*	Mouse Event Listener for all tool bar buttons.
 	*
 	*/
	private static class ToolButtonMouseListener extends MouseAdapter
	{
		public ToolButtonMouseListener()
		{
		}
		
		/**
 		*	Mouse Moved over the Button - Repaint border as need be.
 		*
 		*	@param MouseEvent e
 		*	@return void
 		*/
		public void mouseEntered(MouseEvent e)
		{
			// The cast holds because this listener is only attached to buttons, here and in
			// add(Action, boolean).
			AbstractButton b = (AbstractButton)e.getSource();
			// An unselected toggle gets a hover border even when disabled. A plain button gets one
			// only when enabled. A selected toggle is left untouched.
			if(b instanceof JToggleButton)
			{
				if(!b.isSelected() && !b.isBorderPainted())
				{
					b.setBorderPainted(true);
					b.repaint();
				}
			}
			else
			{
				if(b.isEnabled() && !b.isBorderPainted())
				{
					b.setBorderPainted(true);
					b.repaint();
				}
			}
		}
    	
		/**
 		*	Mouse Moved off the Button - Repaint border to hide as need be.
 		*
 		*	@param MouseEvent e
 		*	@return void
 		*/
		public void mouseExited(MouseEvent e)
		{
			AbstractButton b = (AbstractButton)e.getSource();
			// A selected toggle keeps whatever border it has on exit. Any other button always
			// loses its border.
			if(b instanceof JToggleButton)
			{
				if(!b.isSelected() && b.isBorderPainted())
				{
					b.setBorderPainted(false);
					b.repaint();
				}
			}
			else
			{
				if(b.isBorderPainted())
				{
					b.setBorderPainted(false);
					b.repaint();
				}
			}
		}
	}
	
	/**
 	*	Property Change Listener to update button properties.
 	*
 	*/
	private class ActionChangedListener implements PropertyChangeListener 
	{
		/**
		 * Set to null by cleanup() before the listener is discarded.
		 */
		JButton button = null;
        
        /**
 		*	Constructor
 		*
 		*	@param JButton b
 		*/
		ActionChangedListener(JButton b)
		{
			setButton(b);
		}

        /**
 		*	Setup the button for updation under events.
 		*	<p>
 		*		<li> call setButton(null) before calling finalize and destroying the Listener.
 		*	</p>
 		*
 		*	@param JButton b
 		*/
		public void setButton(JButton b)
		{
			button = b;
		}
		
		public void finalize() throws Throwable
		{
			super.finalize();
		}
		/**
 		*	Called when the button event property changes and updates the button appropriately.
 		*	<p>
 		*		<li> Manages Name/Tooltip, SmallIcon and Enabled Property.
 		*	</p>
 		*
 		*	@param PropertyChangeEvent e
 		*/
        public void propertyChange(PropertyChangeEvent e) 
		{
            String propertyName = e.getPropertyName();
            // The Action's Name updates the tooltip, not the button text.
            if (e.getPropertyName().equals("Name")) 
			{
                String menuName = (String) e.getNewValue();
                button.setToolTipText(menuName);
				button.repaint();
            } 
			else if (propertyName.equals("enabled")) 
			{
                Boolean enableState = (Boolean) e.getNewValue();
                button.setEnabled(enableState);
				button.repaint();
            } 
			else if (e.getPropertyName().equals("SmallIcon")) 
			{
                Icon newValue = (Icon) e.getNewValue();
                button.setIcon(newValue);
				// invalidate() is needed because a new icon may change the button size and so the
				// layout.
				button.invalidate();
				button.repaint();
            }
		}
	}

	/**
	 * When isToggle is false, JToolBar.add(Action) is used, which goes through
	 * createActionChangeListener. A toggle button gets no ActionChangedListener. Its text, icon
	 * and enabled state are copied once, and later Action changes are not mirrored.
	 */
	public AbstractButton add(Action action, boolean isToggle)
	{
		if(!isToggle)
		{
			return super.add(action);
		}
		else
		{
			JToggleButton b = new JToggleButton(
							(String)action.getValue("Name"), (Icon)action.getValue("SmallIcon"));
			b.setBorderPainted(false);
			b.setHorizontalTextPosition(SwingConstants.CENTER);
			b.setVerticalTextPosition(SwingConstants.BOTTOM);
			b.setEnabled(action.isEnabled());
			b.addActionListener(action);
			
			// Add Mouse Listeners to the buttons to show/hide when there is mouse activity in the hover
			b.addMouseListener(toolButtonMouseListener);
			b.setFocusPainted(false);
			add(b);
			return b;
		}
    }
}
