package candle.fw.pres.adapters;

import candle.fw.model.PBasedEvent;
import candle.fw.model.PBasedModel;
import candle.fw.pres.Adapter;
import candle.fw.pres.dialogs.SettingsPanel;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * Handles temporary client extensions and enhancements fro standard
 * adapters. In principal, additional panels and/or functions may be
 * added to these panels to provide extra function.
 * 
 * AdapterExtender
 * 
 */
public class AdapterExtender extends SettingsPanel
{
	/** Trace unit */
	static Unit unit = new Unit("AdapterExtender", "candle.fw.pres.adapters", "1.2");

	/** Label for the header text */
	private JLabel header;

	/** Label for the footer text */
	private JLabel footer;

	/** Listener for model changes related to header and footer text */
	ExtendedPropertyListener listener;

	/** The Adapter whose State is being shown by the component.*/
	private Adapter adapter = null;

	/** Border for display of header and footer */
	static Border border = new BevelBorder(BevelBorder.LOWERED, Color.gray, Color.darkGray);

	// ........................................................................
	//
	//
	//                    m  e  t  h  o  d     M   o   d   e
	//
	// ........................................................................

	/**
	 * Constructor for the Adapter Extender.
	 * 
	 * @param none
	 * 
	 * @exception none
	 * 
	 */
	public AdapterExtender()
	{
		Function method = unit.entry(entryOf.Public, "AdapterExtender()");
		adapter = null;
		// BorderLayout is required: the header label goes in NORTH and the footer label in SOUTH.
		this.setLayout( new BorderLayout() );

		method.exit();
	}

	/**
	 * Sets the Adapter whose State is being shown by the component.
	 * 
	 * @param Adapter
	 */
	void setAdapter(Adapter adapter)
	{
		this.adapter = adapter;
	}

	/**
	 * Gets the Adapter whose State is being shown by the component.
	 * 
	 * @param none
	 * 
	 * @return Adapter - Adapter to be associated with controller
	 */
	final Adapter getAdapter()
	{
		return this.adapter;
	}

	/**
	 * Constructor
	 * 
	 * @param Adapter
	 * 
	 * @exception none
	 * 
	 */
	public AdapterExtender(Adapter adapter)
	{
		Function method = unit.entry(entryOf.Public, "AdapterExtender(Adapter)");
		this.adapter = adapter;
		this.setLayout( new BorderLayout() );

		method.exit();
	}

	/**
	 * Method provided to initialize components vital to integrity of
	 * client.
	 * 
	 * @param none
	 * 
	 * @exception none
	 * 
	 */
	public void updateComponentFromState()
	{
		Function method = unit.entry(entryOf.Public, "updateComponentFromState()");

		// Header and footer are rebuilt independently. Each one removes its own old label first,
		// so the order does not matter.
		setHeaderFromState();

		setFooterFromState();

		method.exit();
	}

	/**
	 * Method to set the header of a client, such as an editor.
	 * 
	 * @param boolean header enabled awareness flag
	 * @param String font name to be used to render the header
	 * @param int font style to be used to render the header
	 * @param int font size to be used to render the header
	 * 
	 * @exception none
	 * 
	 */
	public void setHeader(
		boolean enabled, boolean bordered, String message, String name, int style, int size)
	{

		Function method = unit.entry(
			entryOf.Public,
			"setHeader(boolean,boolean,String,String,int,int)");

		// Nothing is added when the header is disabled or the message is null or empty. This
		// method never removes an existing header; setHeaderFromState does that before calling it.
		if (enabled && message != null && message.length() > 0)
		{
			String expandedMessage = message;
			
			//Attempt to resolve any expressions in the header or footer before displaying.
			try
			{
				// Any exception here, including a NullPointerException when no adapter is set,
				// leaves the unresolved message to be shown.
				expandedMessage = adapter.resolveExpression(expandedMessage);
			}
			catch (Exception e)
			{
				if (method.isTracing(classOf.Error))
				{
					method.print("Could not resolve expression >" + expandedMessage + "<, exception raised: " + e);
				}
				expandedMessage = message;
			}

			// Resolution may return null or an empty string; in that case no label is added.
			if (expandedMessage != null && expandedMessage.length()>0)	{
				header = new JLabel(expandedMessage, SwingConstants.CENTER);
				header.setFont(new Font(name, style, size));
				if (bordered)
				{
					header.setBorder(border);
				}
				this.add(this.header, BorderLayout.NORTH);
				// The label is added after the panel was laid out, so layout and paint must be
				// redone for it to appear.
				this.revalidate();
				this.repaint();
			}
		}

		method.exit();
	}

	/**
	 * Set the header based on the adapter's state when the state is a PBasedModel.  Checks is a header needs
	 * to be set by looking within the state for a property key that represents the state of the header.
	 * 
	 * @param none
	 * 
	 * @exception none
	 * 
	 */
	public void setHeaderFromState()
	{
		Function method = unit.entry(entryOf.Public, "setHeaderFromState()");

		if (adapter == null)
		{
			if ( method.isTracing(classOf.Error) )
				method.print( "Associated adapter is null; unable to update header." );
			// Every early return calls exit so trace entry and exit stay paired.
			method.exit();
			return;
		}
		
		//Remove the old header.
		if (header != null)
		{
			// The old label is removed before the state is read. A disabled or incomplete header
			// then leaves no header at all.
			this.remove(header);
			header = null;
		}

		
		//Assume the state is a PBasedModel.
		PBasedModel state = (PBasedModel) adapter.getState();
		if (state != null)
		{
			Boolean enabled = null;
			String message = null;
			Boolean bordered = null;
			String font = null;
			Integer style = null;
			Integer size = null;
			
			//Look for stored state in form of property values first.  Note that only the header's enabled flag
			//is mandatory.  The other data is defaulted if property data is not found in the state.
			enabled = (Boolean) state.getProperty("-4203", true);
			// If the enabled key is absent, there is no header. If it is stored as false,
			// setHeader is still called but adds nothing.
			if (enabled != null)
			{
				boolean validStateData = true;
				
				//Fall back to the adapter's own property when the state has no header message.
				if (state.getProperty("-4205", true) != null) {
					// The state's message key takes precedence over the adapter's "-1022"
					// property. If both are null, no header is built.
					message = (String)state.getProperty("-4205", true);
				} else {
					message = (String)adapter.getProperty("-1022", true);
				}
				if (message == null) {
					validStateData = false;
				}
				
				if (validStateData)	{
					// The casts throw ClassCastException if a key holds another type. These keys
					// must match the header list in refreshProperties, or edits to them will not
					// refresh the header.
					bordered = (Boolean) state.getProperty("-4204", true);
					font = (String) state.getProperty("-4206", true);
					style = (Integer) state.getProperty("-4208", true);
					size = (Integer) state.getProperty("-4207", true);
					
					//Use default values for optional parameters if missing from the state model.
					if (bordered == null) { bordered = new Boolean(false); }
					// Example: if only the enabled flag and message are stored, the header is bold
					// 16-point TimesRoman with no border.
					if (font == null) { font = new String("TimesRoman"); }
					if (style == null) { style = new Integer(Font.BOLD); }
					if (size == null) { size = new Integer(16);	}
					
					this.setHeader(enabled.booleanValue(), bordered.booleanValue(),
							message, font, style.intValue(), size.intValue());
				}
			}
		}
		else
		{
			if ( method.isTracing(classOf.Error) )
				method.print( "Associated adapter state is null; unable to update header." );
		}

		method.exit();
	}

	/**
	 * Method to set the footer of a client.
	 * 
	 * @param boolean footer enabled awareness flag
	 * @param String message to be displayed in header
	 * @param String font name to be used to render the footer
	 * @param int font style to be used to render the footer
	 * @param int font size to be used to render the footer
	 * 
	 * @exception none
	 * 
	 */
	public void setFooter(
		boolean enabled, boolean bordered, String message, String name, int style, int size)
	{

		Function method = unit.entry(
			entryOf.Public,
			"setFooter(boolean,String,String,int,int)");

		if (enabled && message != null && message.length() > 0)
		{
			String expandedMessage = message;
			
			//Attempt to resolve any expressions in the header or footer before displaying.
			try
			{
				expandedMessage = adapter.resolveExpression(expandedMessage);
			}
			catch (Exception e)
			{
				if (method.isTracing(classOf.Error))
				{
					method.print("Could not resolve expression >" + expandedMessage + "<, exception raised: " + e);
				}
				expandedMessage = message;
			}

			if (expandedMessage != null && expandedMessage.length()>0)	{
				// As with the header, an existing footer is only removed by setFooterFromState.
				this.footer = new JLabel(expandedMessage, SwingConstants.CENTER);
				this.footer.setFont(new Font(name, style, size));
				if (bordered)
				{
					this.footer.setBorder(border);
				}
				this.add(this.footer, BorderLayout.SOUTH);
				this.revalidate();
				this.repaint();
			}
		}

		method.exit();
	}

	/**
	 * Set the footer based on the adapter's state when the state is a PBasedModel.  Checks is a footer needs
	 * to be set by looking within the state for a property key that represents the state of the footer.
	 * 
	 * @param none
	 * 
	 * @exception none
	 * 
	 */
	public void setFooterFromState()
	{
		Function method = unit.entry(entryOf.Public, "setFooterFromState()");

		if (adapter == null)
		{
			if ( method.isTracing(classOf.Error) )
				method.print( "Associated adapter is null; unable to update footer." );
			method.exit();
			return;
		}
		
		//Remove the old footer.		
		if (footer != null)
		{
			this.remove(this.footer);
			footer = null;
		}

		
		//Assume the state is a PBasedModel.
		PBasedModel state = (PBasedModel) adapter.getState();
		if (state != null)
		{
			Boolean enabled = null;
			String message = null;
			Boolean bordered = null;
			String font = null;
			Integer style = null;
			Integer size = null;
			
			//Look for stored state in form of property values.  Note that only the footer's enabled flag
			//is mandatory.  The other data is defaulted if property data is not found in the state.
			enabled = (Boolean) state.getProperty("-4209", true);
			if (enabled != null)
			{
				boolean validStateData = true;
				// Unlike the header, the footer has no fallback to an adapter property; without
				// "-4210" no footer is shown.
				message = (String) state.getProperty("-4210", true);
		
				if (message == null)
				{
					validStateData = false;
				}
				
				if (validStateData)
				{
					// These keys must match the footer list in refreshProperties. Missing values
					// get the same defaults as the header: no border, TimesRoman, bold, 16 point.
					bordered = (Boolean) state.getProperty("-4248", true);
					font = (String) state.getProperty("-4211", true);
					style = (Integer) state.getProperty("-4213", true);
					size = (Integer) state.getProperty("-4212", true);
					
					//Use default values for optional parameters if missing from the state model.
					if (bordered == null) { bordered = new Boolean(false); }
					if (font == null) { font = new String("TimesRoman"); }
					if (style == null) { style = new Integer(Font.BOLD); }
					if (size == null) { size = new Integer(16);	}
					
					//Build and set the footer.
					this.setFooter(enabled.booleanValue(), bordered.booleanValue(),
							message, font, style.intValue(), size.intValue());
				}
			}
		}
		else
		{
			if ( method.isTracing(classOf.Error) )
				method.print( "Associated adapter state is null; unable to update footer." );
		}

		method.exit();
	}


	/**
	 * Register component listeners.
	 * 
	 * @param none
	 * 
	 * @exception none
	 * 
	 */
	public void registerComponentListeners()
	{
		//Listen for changes in the adapter state model.
		if ( adapter != null )
		{
			PBasedModel model = (PBasedModel)adapter.getState();
			if ( model != null )
			{	
				// Each call adds a new listener and overwrites the field. Only the latest one can
				// later be removed by deregisterComponentListeners.
				model.addPBasedListener( listener = new ExtendedPropertyListener() );
			}
		}		
	}

	/**
	 * Deregister component listeners.
	 * 
	 * @param none
	 * 
	 * @exception none
	 * 
	 */
	public void deregisterComponentListeners()
	{
		//Stop listening for changes in the adapter state model.
		if ( adapter != null )
		{
			// Removal targets the adapter's current state model. It takes effect only if that is
			// the model the listener was added to.
			PBasedModel model = (PBasedModel)adapter.getState();
			if ( model != null )
			{	
				if ( this.listener != null )
				{
					model.removePBasedListener( this.listener );
				}
			}
		}		
	}

	/**
	 * Cleans up the component.
	 */
	public void cleanup()
	{
		Function method = unit.entry(entryOf.Public, "cleanup()");

		// Must run before the adapter is cleared, because deregistering reaches the model through
		// the adapter.
		deregisterComponentListeners();
		
		header = null;

		footer = null;

		listener = null;
		
		adapter = null;
		
		this.removeAll();

		method.exit();
	}


	// .......................................................................
	// Class: ExtendedPropertyListener
	//
	// Purpose: to listen to the notifications fired by a property model and
	//                determine whether any action needs to be taken
	//
	// .......................................................................
	protected class ExtendedPropertyListener implements PBasedModel.Listener
	{
		// Method: propertyAdded
		// --------------------------------------------------------------------

		public void propertyAdded( PBasedEvent event )
		{
			Function method = unit.entry( entryOf.Public, "propertyChanged(PBasedEvent)" );

			//Respond the same to property addition as an update.  This causes
			//for example the header to be displayed when the header properties have been removed
			//and then re-added to the adapter state.
			this.refreshProperties( event );

			method.exit();
		}

		// Method: propertyRemoved
		// --------------------------------------------------------------------

		public void propertyRemoved( PBasedEvent event ) {}

		// Method: propertyChanged
		// --------------------------------------------------------------------

		public void propertyChanged( PBasedEvent event )
		{
			Function method = unit.entry( entryOf.Public, "propertyChanged(PBasedEvent)" );

			this.refreshProperties( event );

			method.exit();
		}

		// Method: refreshProperties
		// ----------------------------------------------------------------------
		private void refreshProperties( PBasedEvent event )
		{
			Function method = unit.entry( entryOf.Public, "refreshProperties(PBasedEvent)" );

			if ( event == null )
			{
				method.exit();
				return;
			}

			// The name is compared with equals, so a null value here would throw
			// NullPointerException.
			String name = (String)event.getPropertyElement( "-15030" ).getValue();

			//Header related properties
			if(name.equals("-4203") ||
				name.equals("-4204") ||
				name.equals("-1022") || 
				name.equals("-4205") ||
				name.equals("-4206") ||
				name.equals("-4207") ||
				name.equals("-4208") )
			{
				// The header key list includes the adapter fallback key "-1022" that
				// setHeaderFromState reads.
				setHeaderFromState();
			}
			//Footer related properties
			else if(name.equals("-4209") ||
					name.equals("-4248") ||
					name.equals("-4210") ||
					name.equals("-4211") ||
					name.equals("-4212") ||
					name.equals("-4213") )
			{
				setFooterFromState();
			}
			// Layout and paint are redone for every event, even when the property affects neither
			// header nor footer.
			invalidate();
			validate();
			repaint();
			method.exit();
		}
	}
}
