/*
 * Draws a background under a diagram built by the SDM engine. Before rendering, it first tries to
 * read the configured URL into the engine's grapher as a grapher file. If that throws, it loads
 * the URL as an image, wraps it in an icon and adds it to the grapher as an unselectable object.
 * After rendering, it resets the reference view to the identity transformer. The URL must be set
 * through setParameter before prepareRendering runs, because the method dereferences it right
 * away.
 */
package candle.fw.pres.adapters;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import ilog.views.IlvGraphic;
import ilog.views.IlvManagerView;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;
import ilog.views.graphic.IlvIcon;
import ilog.views.sdm.IlvSDMEngine;
import ilog.views.sdm.renderer.IlvFilterSDMRenderer;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

public
class GraphBackgroundRenderer extends IlvFilterSDMRenderer {

	/**
	 * Trace unit shared by every instance and created once when the class loads; each traced
	 * method opens a Function entry from it and closes it on exit.
	 */
	static Unit unit = null;
    static {
			unit = new Unit("GraphBackgroundRenderer", "candle.fw.pres.adapters", "1.2");
		}

	/**
	 * Stores the background location as given; it is only read later, in prepareRendering.
	 */
	public void setParameter(String backgroundURL)
	{
			_backgroundURL = backgroundURL;
	}

	public String getParameter() 
	{
		return _backgroundURL;
	}

	public void prepareRendering(IlvSDMEngine engine)
	{
		Function func = unit.entry(entryOf.Public, "prepareRendering(IlvSDMEngine)");


			// The base renderer is prepared first, so the background is added to a grapher the
			// engine has already set up.
			super.prepareRendering(engine);

			String backgroundURL = _backgroundURL;

			int dotIndex = backgroundURL.lastIndexOf(".");
			String fileType = "";
			if (dotIndex != -1) {
				fileType = backgroundURL.substring(dotIndex + 1);
			}
			
			try {
				// try to read the background as a grapher file first,
				// otherwise fall back to loading it as an image
				engine.getGrapher().read(new URL(_backgroundURL));
			}
			catch (Exception e0) {
				try {
					// Reached only after the grapher read failed; loadImage blocks until the image
					// is loaded so that its size is known.
					IlvGraphic bg = loadImage(engine, new URL(_backgroundURL));
					if (bg != null) {
						// Added in layer 0 with redraw requested, then made unselectable so the
						// background cannot be picked like a diagram node.
						engine.getGrapher().addObject(bg, 0, true);
						engine.getGrapher().setSelectable(bg, false);
					}
				}				
				catch (Exception e) {
					// A failure here is only printed, so rendering goes on without a background.
					e.printStackTrace();
				}
			}


		func.exit();
	}

	public void renderingDone(IlvSDMEngine engine) {
		Function func = unit.entry(entryOf.Public, "renderingDone(IlvSDMEngine)");


			super.renderingDone(engine);
			try {
				// reset the reference view to the identity transformer
				IlvManagerView view = engine.getReferenceView();
				if (view != null) {
					// A freshly built IlvTransformer is the identity, so this clears any zoom or
					// translation left on the view.
					IlvTransformer t = new IlvTransformer();
					view.setTransformer(t);			
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}


		func.exit();
	}

	private IlvGraphic loadImage(IlvSDMEngine engine, URL url) {
		Function func = unit.entry(entryOf.Public, "loadImage(IlvSDMEngine,URL)");


			// The tracker is tied to the reference view and waits for the image; exceptions from
			// waiting are swallowed, so a broken image can still reach the size step.
			MediaTracker mt = new MediaTracker(engine.getReferenceView());
			Image image = Toolkit.getDefaultToolkit().getImage(url);
			mt.addImage(image, 0);
			try {
				mt.waitForAll();
			}
			catch (Exception e) {};

			// Rectangle at the origin sized to the loaded image; AWT reports -1 for a dimension
			// that is still unknown.
			IlvRect r = new IlvRect(0, 0, 0, 0);
			r.width = image.getWidth(engine.getReferenceView());
			r.height = image.getHeight(engine.getReferenceView());

		// The icon is built from the same URL with the measured bounds and passed through the
		// trace exit as the result.
		return (IlvGraphic) func.exitFunction(new IlvIcon(url, r));

	}
	private String _backgroundURL;
}
