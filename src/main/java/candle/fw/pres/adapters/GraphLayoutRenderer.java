/*
 * Graph layout renderer that, before handing each node graphic to the base renderer, sets an
 * "_accepted" flag on it from the node's boolean "LayoutFixed" property. The two constructors
 * simply forward to the base class, either with no delegate or with a given SDM renderer as
 * delegate.
 */
package candle.fw.pres.adapters;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import ilog.views.IlvGraphic;
import ilog.views.sdm.IlvSDMEngine;
import ilog.views.sdm.renderer.IlvRendererUtil;
import ilog.views.sdm.renderer.IlvSDMRenderer;
import ilog.views.sdm.renderer.graphlayout.IlvGraphLayoutRenderer;

public
class GraphLayoutRenderer extends IlvGraphLayoutRenderer {

	static Unit unit = null;
    static {
			unit = new Unit("GraphLayoutRenderer", "candle.fw.pres.adapters", "1.2");
		}

	public GraphLayoutRenderer() {
		super();
	}
	
	public GraphLayoutRenderer(IlvSDMRenderer delegate) {
		super(delegate);
	}

	/**
	 * The lookup defaults to false, so a node without "LayoutFixed" gets "_accepted" set to FALSE.
	 */
	public void addNodeGraphic(IlvSDMEngine engine, Object node, IlvGraphic nodeGraphic, boolean domainLink){
		Function func = unit.entry(entryOf.Public, "addNodeGraphic(IlvSDMEngine,Object,IlvGraphic,boolean)");


		// flag the node graphic according to the node's "LayoutFixed" property
		if (IlvRendererUtil.getGraphicPropertyAsBoolean(engine, node, "LayoutFixed", null, false)) {
			nodeGraphic.setProperty("_accepted", Boolean.TRUE);
		}
		else {
			nodeGraphic.setProperty("_accepted", Boolean.FALSE);
		}
		// The flag is set before delegating, so it is already on the graphic when the base
		// renderer handles it.
		super.addNodeGraphic(engine, node, nodeGraphic, domainLink);


		func.exit();
	}
}
