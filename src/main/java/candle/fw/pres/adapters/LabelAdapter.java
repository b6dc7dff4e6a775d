/*
 * Wraps a Swing JLabel as a presentation adapter whose text comes from the adapter's state
 * property "-1022". The other update directions do nothing beyond tracing. Each method opens a
 * trace entry from the shared static unit and closes it with a matching exit.
 */
package candle.fw.pres.adapters;

import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBasedModel;
import candle.fw.pres.PresentationAdapter;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import javax.swing.JLabel;

public class LabelAdapter extends PresentationAdapter 
{
	/**
	 * Shared trace unit, built once in the static block, from which each method obtains its
	 * Function entry.
	 */
	static Unit unit	=	null;
	
	static
	{
		unit	=	new Unit("LabelAdapter", "candle.fw.pres.adapters", "1.2");
	}

	private JLabel label;

	public LabelAdapter()
    {
		super();

		// Handle BadMethod
		Function ctor	=	unit.entry(entryOf.Public, "LabelAdapter()");
	
		// Handle Normal Exit
		this.label = new JLabel("Default Label");
		ctor.exit();
    }

	public Object initialize(MutablePBased model)
															throws	InvalidObjException
	{
		// Handle BadMethod
		Function initialize	=	unit.entry(entryOf.Public, "initialize(MutablePBased)");
	
		// A null model skips base initialization, but the adapter still returns itself.
		if(model != null)
		{
			super.initialize(model);
		}

		// Handle Normal Exit
		Object obj	=	this;
		return initialize.exitFunction(obj);
	}

	public Object getComponent()
	{
		// Handle BadMethod
		Function getComponent	=	unit.entry(entryOf.Public, "getComponent()");
	
		// Handle Normal Exit
		return getComponent.exitFunction(this.label);
	}
    
	public Object getLayoutComponent()
	{
		return super.getLayoutComponent();
	}
    
	public void registerComponentListeners()
	{
		super.registerComponentListeners();	
	}

	public void deregisterComponentListeners()
	{
		super.deregisterComponentListeners();
	}
    
	public void updateComponentFromState()
	{
		// Handle BadMethod
		Function updateFromState	=	unit.entry(entryOf.Public, "updateComponentFromState()");
		
		// The value under "-1022" must be a String or the cast throws ClassCastException; a null
		// value keeps the current text.
		String modelName = (String)getProperty("-1022");
		if(modelName != null)
		{
			this.label.setText(modelName);
		}

		// Handle Normal Exit
		updateFromState.exit();
	}

	public void updateComponentFromModel(PBasedModel model)
	{
		// Handle BadMethod
		Function updateFromModel	=	unit.entry(entryOf.Public, "updateComponentFromModel(PBasedModel)");

		// Handle Normal Exit
		updateFromModel.exit();
	}

	/**
	 * Only traces, as do updateComponentFromModel and updateModelFromComponent, so the label's
	 * text never flows back to state or model.
	 */
	public void updateStateFromComponent()
	{
		// Handle BadMethod
		Function updateFromComponent	=	unit.entry(entryOf.Public, "updateStateFromComponent()");

		// Handle Normal Exit
		updateFromComponent.exit();
	}
    
	public void updateModelFromComponent()
	{
		// Handle BadMethod
		Function updateFromComponent	=	unit.entry(entryOf.Public, "updateModelFromComponent()");

		// Handle Normal Exit
		updateFromComponent.exit();
	}

	//
	//  Memory Management methods
	//
	public void cleanup()
	{
		// Handle BadMethod
		Function cleanup	=	unit.entry(entryOf.Public, "cleanup()");
	
		// Handle Normal Exit
		super.cleanup();
		// Cleared after the base cleanup; afterwards getComponent returns null and
		// updateComponentFromState must not run.
		this.label	=	null;
		cleanup.exit();
	}
}
