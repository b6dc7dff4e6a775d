/*
 * Scroll bar that shares another bar's model but asks the scroll pane's viewport for its step
 * sizes. The constructor copies orientation, value and range, then adopts the original bar's
 * model, so both bars move together. Unit and block increments come from a Scrollable view when
 * there is one, so scrolling follows the view's own row or page sizes; setUI accepts a
 * ThresholdScrollBarUI.
 */
package candle.fw.pres.adapters;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.plaf.ComponentUI;

/*****************************************************************************/

public class ThresholdScrollBar extends JScrollBar
{
	// ----------------------------------------------------------------------
 	
 	static Unit unit = null;

	private JScrollPane sp;
	private boolean unitIncrementSet;
	private boolean blockIncrementSet;
	private static final long serialVersionUID = 262144L;
	
	// ----------------------------------------------------------------------

	static
	{
		unit = new Unit("ThresholdScrollBar", "candle.fw.pres.adapters", "1.2");
	}

	// ----------------------------------------------------------------------

	public ThresholdScrollBar(JScrollBar sb, JScrollPane jsp)
	{
		// The visible amount of 20 is only a starting value; the shared model set next supplies
		// the real extent.
		super(sb.getOrientation(), sb.getValue(), 20, sb.getMinimum(), sb.getMaximum());
		
		Object autoReturn = null;		Function f = unit.entry(entryOf.Public, "ThresholdScrollBar(JScrollBar,JScrollPane)");

		setModel(sb.getModel());
	      
		// Must not be null: both increment getters dereference it on every call.
		sp = jsp;

		f.exit();
	}

	// ----------------------------------------------------------------------
	
	/**
	 * Sets the L&F object that renders this component.
	 */

	public void setUI(ThresholdScrollBarUI ui)
	{
		Object autoReturn = null;		Function f = unit.entry(entryOf.Public, "setUI(ThresholdScrollBarUI)");

		// The old UI is uninstalled before the swap so it can release the component, then the new
		// one is installed and listeners receive a UI property change.
		if (this.ui != null)
		{
			this.ui.uninstallUI(this);
		}

		ComponentUI oldUI = this.ui;

		this.ui = ui;

		if (this.ui != null) 
		{
			this.ui.installUI(this);
		}

		firePropertyChange("UI", oldUI, ui);

		revalidate();
		repaint();

		f.exit();
	}

	// ----------------------------------------------------------------------

	public int getBlockIncrement()
	{
		return getBlockIncrement(getOrientation());
	}
	
	// ----------------------------------------------------------------------

	public int getBlockIncrement(int direction)
	{
		// Without a viewport the stored increment is used; a Scrollable view decides for itself;
		// otherwise the step is one page, the viewport's visible height or width, so a
		// 300-pixel-high viewport scrolls 300 pixels vertically.
		JViewport vp = sp.getViewport();
    
		if (vp == null)
		{
			return super.getBlockIncrement(direction);
		}
		else if (vp.getView() instanceof Scrollable) 
		{
			return((Scrollable)vp.getView()).getScrollableBlockIncrement(vp.getViewRect(), getOrientation(), direction);
		}
		else if (getOrientation() == JScrollBar.VERTICAL)
		{
			return vp.getExtentSize().height;
		}
		else
		{
      			return vp.getExtentSize().width;
    		}
	}

	// ----------------------------------------------------------------------

	public void setBlockIncrement(int blockIncrement)
	{
		// Records that a block increment was set explicitly before storing it.
		blockIncrementSet = true;
		super.setBlockIncrement(blockIncrement);
	}

	//----------------------------------------------------------------------

	public int getUnitIncrement()
	{
		return getUnitIncrement(getOrientation());
	}
	
	// ----------------------------------------------------------------------

	public int getUnitIncrement(int direction)
	{
		JViewport vp = sp.getViewport();

		// A Scrollable view supplies its own unit step, such as one row; otherwise the stored
		// value is used.
		if (vp != null && (vp.getView() instanceof Scrollable))
		{
	          return((Scrollable)vp.getView()).getScrollableUnitIncrement(vp.getViewRect(), getOrientation(), direction);
		}
		else
		{
			return super.getUnitIncrement(direction);
		}
	}
	
	//----------------------------------------------------------------------

	public void setUnitIncrement(int unitIncrement)
	{
		unitIncrementSet = true;
		super.setUnitIncrement(unitIncrement);
	}

	// ----------------------------------------------------------------------
}

/*****************************************************************************/
