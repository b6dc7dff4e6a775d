/*
 * A text field that opens a dialog through the subclass's popDialog in two cases: a left-button
 * double-click, or the first time it gains focus while empty. Both listeners are nested classes
 * holding a reference back to this field. The focus listener reads the owner's mfa field to remove
 * itself.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.FactoryBased;
import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

abstract public class FunctorTextComponent extends JTextField implements FactoryBased
{
	/**
	 * Trace unit shared by all instances; each traced method opens an entry on it and must call
	 * exit.
	 */
	static Unit unit=null;

	static
	{
		unit = new Unit("FunctorTextComponent","candle.fw.pres.dialogs","1.2");
	}


	private myMouseAdapter mma;


	private myFocusAdapter mfa;

	static class myMouseAdapter extends MouseAdapter
	{
		private final FunctorTextComponent owner;

		myMouseAdapter(FunctorTextComponent _owner)
		{
			owner = _owner;
		}
		
		public void mouseReleased( final MouseEvent _e )
		{
			// Counting only released left-button events with a click count of exactly 2 keeps
			// single clicks and further clicks from opening the dialog.
			if( SwingUtilities.isLeftMouseButton(_e) && _e.getClickCount()==2 )
				owner.popDialog();
		}
	}

	static class myFocusAdapter extends FocusAdapter
	{
		private final FunctorTextComponent owner;

		myFocusAdapter(FunctorTextComponent _owner)
		{
			owner = _owner;
		}
		
		public void focusGained( final FocusEvent _e )
		{
			// Removed before the text check, so only the first focus gain can open the dialog,
			// even if the field is empty again later.
			owner.removeFocusListener(owner.mfa);
			if( owner.getText().length()==0 )
				owner.popDialog();
		}
	}

	/**
	 * The constructor for the <I>FunctorTextComponent</I> class.
	 */
	public FunctorTextComponent()
	{
		Function functionLogger = unit.entry( entryOf.Public,
																			"FunctorTextComponent" );
		mma = new myMouseAdapter(this);
		mfa = new myFocusAdapter(this);
		addMouseListener(mma);

		// when text field is entered with empty text field
		// popDialog the associated text component.
		addFocusListener(mfa);
		functionLogger.exit();
	}

	/**
	 * The definition is ignored; the component returns itself.
	 */
	public Object initialize( final MutablePBased definition ) throws InvalidObjException
	{
		return this;
	}

	public void finalize() throws Throwable
	{
		Function functionLogger = unit.entry( entryOf.Private,
																			"finalize" );
		// Only the mouse listener is detached here.
		removeMouseListener(mma);
		mma = null;
		mfa = null;
		super.finalize();
		functionLogger.exit();
	}

	abstract public void popDialog();
}
