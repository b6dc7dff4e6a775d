package candle.fw.pres.adapters;

import candle.fw.model.Attribute;

import java.awt.Event;
import java.util.Date;

/**
 * A selection has been made from among the attribute entries in the associated BrowserAdapter.
 * 
 * AttributeSelectionEvent 
 *
 */
public class AttributeSelectionEvent extends Event
{
	/**
	 * This is the only event id defined here; getType returns whatever id was passed in.
	 */
	public final static int ATTRIBUTE_SELECTED = 0;

	/**
	 * Constructor
	 */
	public AttributeSelectionEvent( Attribute attr, int id )
	{
		// The attribute becomes the event target and the timestamp is the current time in
		// milliseconds. Position, key and modifiers are zero.
		super( attr, ( new Date() ).getTime(), id, 0, 0, 0, 0 );
	}

	/**
	 * Retrieves the event type.
	 */
	public int getType()
	{
		return id;
	}

	/**
	 * Retrieves the Attribute that originated this event.
	 */
	public Attribute getAttribute()
	{
		return (Attribute) target;
	}
}
