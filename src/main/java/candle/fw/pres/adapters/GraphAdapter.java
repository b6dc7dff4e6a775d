package candle.fw.pres.adapters;

import candle.fw.model.PBasedGraph;
import candle.fw.model.PBasedModel;
import candle.fw.pres.PresentationAdapter;
import candle.fw.pres.ResString;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import ilog.views.IlvManagerView;
import ilog.views.IlvTransformer;
import ilog.views.sdm.IlvSDMEngine;
import ilog.views.sdm.IlvSDMModel;
import ilog.views.sdm.IlvSDMView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JButton;

/**
 * Adapter showing a graph model (a PBasedGraph, such as the tree of an
 * expression) as a graphic: a node for each node of the model and a link
 * from each node to each of its children, laid out and fitted to the view.
 */
public class GraphAdapter extends PresentationAdapter
{
	/**
	 * The trace unit of this class, set once when the class is initialized.
	 */
	static Unit unit = null;

	static
	{
		unit = new Unit("GraphAdapter", "candle.fw.pres.adapters", "1.2");
	}

	protected IlvSDMView view;
	protected GraphFrame frame;

	/**
	 * Constructor: the view renders through the layout renderer and fits
	 * the result to the view.
	 */
	public GraphAdapter()
	{
		Function func = unit.entry(entryOf.Public, "GraphAdapter()");
		view = new IlvSDMView();
		frame = new GraphFrame(view);
		// The fit renderer filters the layout renderer, so every renderGraph call lays the graph
		// out and fits it to the view.
		FitToViewRenderer renderer = new FitToViewRenderer();
		renderer.setFilteredRenderer(new GraphLayoutRenderer());
		view.getSDMEngine().setRenderer(renderer);
		func.exit();
	}

	public Object getComponent()
	{
		return frame;
	}

	/** The frame holding the view and its status line. */
	public GraphFrame getFrame()
	{
		return frame;
	}

	/** The engine rendering the graph into the view. */
	public IlvSDMEngine getSDMEngine()
	{
		return view.getSDMEngine();
	}

	/**
	 * Renders the model: each node of the graph and a link to each of its
	 * children; any other model shows an empty graph.
	 * @param model the graph model
	 */
	public void updateComponentFromModel(PBasedModel model)
	{
		Function func = unit.entry(entryOf.Public, "updateComponentFromModel(PBasedModel)");
		// Each update builds a new model, so nodes and links of the previous model are dropped,
		// not merged.
		IlvSDMModel sdmModel = new IlvSDMModel();
		if (model instanceof PBasedGraph)
		{
			PBasedGraph graph = (PBasedGraph) model;
			// Two passes: every node is added before any link, so both ends of each link are
			// already in the model.
			for (Enumeration e = graph.elements(); e.hasMoreElements();)
			{
				sdmModel.addObject(e.nextElement());
			}
			int links = 0;
			for (Enumeration e = graph.elements(); e.hasMoreElements();)
			{
				Object node = e.nextElement();
				for (Enumeration c = graph.childNodes(node); c.hasMoreElements();)
				{
					// Each link is keyed by a new Object, so links never compare equal and a child
					// listed twice gets two links.
					sdmModel.addLink(new Object(), node, c.nextElement());
					links++;
				}
			}
			if (func.isTracing(classOf.Detail))
			{
				func.print("nodes: " + graph.size() + ", links: " + links);
			}
		}
		// A model that is not a PBasedGraph leaves sdmModel empty, which clears the view.
		getSDMEngine().setModel(sdmModel);
		getSDMEngine().renderGraph();
		func.exit();
	}

	/**
	 * Builds the toolbar of the view: zoom in, zoom out and fit to view.
	 */
	public ToolBarAdapter buildToolBar()
	{
		Function func = unit.entry(entryOf.Public, "buildToolBar()");
		ToolBarAdapter toolBar = new ToolBarAdapter(getAppContext());

		JButton zoomIn = new JButton(ResString.getString("GRAPH_ZOOM"));
		zoomIn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Zoom in and zoom out use reciprocal factors, so one click of each returns to the
				// previous scale.
				zoom(2.0);
			}
		});
		JButton zoomOut = new JButton(ResString.getString("GRAPH_UNZOOM"));
		zoomOut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				zoom(0.5);
			}
		});
		JButton fit = new JButton(ResString.getString("GRAPH_FILL"));
		fit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				view.fitTransformerToContent();
			}
		});
		toolBar.addComponent(zoomIn);
		toolBar.addComponent(zoomOut);
		toolBar.addComponent(fit);
		return (ToolBarAdapter) func.exitFunction(toolBar);
	}

	/**
	 * Zooms the view about its center.
	 * @param factor the scale factor
	 */
	public void zoom(double factor)
	{
		IlvManagerView v = view;
		IlvTransformer t = new IlvTransformer();
		// The new transformer scales about the view center and is then combined with the current
		// one: factor 2 doubles what is shown, 0.5 halves it, and the view center stays in place.
		t.translate(v.getWidth() / 2.0, v.getHeight() / 2.0);
		t.scale(factor, factor);
		t.translate(-v.getWidth() / 2.0, -v.getHeight() / 2.0);
		t.concatenate(v.getTransformer());
		v.setTransformer(t);
	}

	public void cleanup()
	{
		Function func = unit.entry(entryOf.Public, "cleanup()");
		// Once cleanup has run, frame and view are null, so no other method of this adapter may be
		// called afterwards.
		if (frame != null)
		{
			frame.removeAll();
		}
		frame = null;
		view = null;
		super.cleanup();
		func.exit();
	}
}
