package candle.fw.pres.adapters;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import ilog.views.IlvManagerView;
import ilog.views.sdm.IlvSDMEngine;
import ilog.views.sdm.renderer.IlvFilterSDMRenderer;

/**
 * When rendering is complete, this renderer fits the view to content.
 */
public class FitToViewRenderer
    extends IlvFilterSDMRenderer {

	/**
	 * Fits the reference view to its content once rendering is done.
	 *
	 * @param engine        the SDM engine
	 */
	public void
	renderingDone(IlvSDMEngine	engine) {Object cmd=null;
		Function f=unit.entry(entryOf.Public, "renderingDone(IlvSDMEngine)");
		// The filtered renderer finishes its own work before the view is fitted.
		super.renderingDone(engine);
		try {
			IlvManagerView view = engine.getReferenceView();
	
			// With no reference view there is nothing to fit; exceptions from fitting are printed
			// and not rethrown, so the end of rendering is not disturbed.
			if (view != null) {
				view.fitTransformerToContent();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		f.exit();
	}


	static Unit unit = new Unit(
	  "FitToViewRenderer", "candle.fw.pres.adapters", "1.2");
}
