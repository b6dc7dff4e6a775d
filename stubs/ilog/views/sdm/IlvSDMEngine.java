/*
 * Stand-in for the ILOG JViews class ilog.views.sdm.IlvSDMEngine, which can't be had: turns the
 * nodes and links of its model into graphics of its grapher through its renderer, and keeps
 * which graphic stands for which object. Setting a renderer tells the style sheet listeners
 * that loading started and which named renderers the chain holds.
 */
package ilog.views.sdm;

import ilog.views.IlvGrapher;
import ilog.views.IlvGraphic;
import ilog.views.IlvManagerView;
import ilog.views.sdm.event.SDMEngineRendererCreatedEvent;
import ilog.views.sdm.event.SDMEngineStyleSheetEvent;
import ilog.views.sdm.event.SDMEngineStyleSheetListener;
import ilog.views.sdm.renderer.IlvFilterSDMRenderer;
import ilog.views.sdm.renderer.IlvSDMRenderer;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class IlvSDMEngine
{
	private final IlvGrapher grapher = new IlvGrapher();
	private final Hashtable objectOf = new Hashtable();
	private final Hashtable graphicOf = new Hashtable();
	private final Vector listeners = new Vector();
	private IlvSDMModel model = new IlvSDMModel();
	private IlvSDMRenderer renderer = new IlvSDMRenderer();
	private IlvManagerView referenceView;

	public IlvSDMModel getModel()
	{
		return model;
	}

	public void setModel(IlvSDMModel model)
	{
		this.model = model;
	}

	public IlvGrapher getGrapher()
	{
		return grapher;
	}

	public IlvManagerView getReferenceView()
	{
		return referenceView;
	}

	public void setReferenceView(IlvManagerView view)
	{
		referenceView = view;
	}

	public IlvSDMRenderer getRenderer()
	{
		return renderer;
	}

	public void setRenderer(IlvSDMRenderer renderer)
	{
		for (int i = 0; i < listeners.size(); i++)
		{
			((SDMEngineStyleSheetListener)listeners.elementAt(i)).styleSheetLoadingStarted(new SDMEngineStyleSheetEvent(this));
		}
		this.renderer = renderer;
		for (IlvSDMRenderer r = renderer; r != null;
			r = r instanceof IlvFilterSDMRenderer ? ((IlvFilterSDMRenderer)r).getFilteredRenderer() : null)
		{
			for (int i = 0; r.getName() != null && i < listeners.size(); i++)
			{
				((SDMEngineStyleSheetListener)listeners.elementAt(i)).rendererCreated(
					new SDMEngineRendererCreatedEvent(this, r.getName(), r));
			}
		}
	}

	public void addSDMEngineStyleSheetListener(SDMEngineStyleSheetListener listener)
	{
		listeners.addElement(listener);
	}

	/** The model object the graphic stands for, or null. */
	public Object getObject(IlvGraphic graphic)
	{
		return objectOf.get(graphic);
	}

	/** The graphic standing for the model object, or null. */
	public IlvGraphic getGraphic(Object obj)
	{
		return (IlvGraphic)graphicOf.get(obj);
	}

	/** Makes the graphics of the model afresh: the nodes first, then the links between them. */
	public void renderGraph()
	{
		grapher.removeAll();
		objectOf.clear();
		graphicOf.clear();
		renderer.prepareRendering(this);
		for (int pass = 0; pass < 2; pass++)
		{
			for (Enumeration e = model.getObjects(); e.hasMoreElements(); )
			{
				Object obj = e.nextElement();
				if (model.isLink(obj) != (pass == 1)) continue;
				IlvGraphic g = pass == 0 ? renderer.createNodeGraphic(this, obj)
					: renderer.createLinkGraphic(this, obj, getGraphic(model.getFrom(obj)), getGraphic(model.getTo(obj)));
				if (g == null) continue;
				objectOf.put(g, obj);
				graphicOf.put(obj, g);
				if (pass == 0) renderer.addNodeGraphic(this, obj, g, false);
				else renderer.addLinkGraphic(this, obj, g, false);
			}
		}
		renderer.renderingDone(this);
		if (referenceView != null) referenceView.repaint();
	}
}
