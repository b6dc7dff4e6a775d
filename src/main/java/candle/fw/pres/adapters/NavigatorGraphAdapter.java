package candle.fw.pres.adapters;

import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTree;
import candle.fw.model.PropertySet;
import candle.fw.pres.CNPClientMgr;
import candle.fw.pres.Context;
import candle.fw.pres.KeyedContext;
import candle.fw.pres.Navigator;
import candle.fw.pres.ObjectTypeMgr;
import candle.fw.pres.ResString;
import candle.fw.pres.SGraphContext;
import candle.fw.pres.ThresholdMap;
import candle.kjr.resource.BundleManager;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Threshold;
import candle.kjr.util.Typed;

import com.objectspace.jgl.Sequence;

import ilog.views.IlvPoint;
import ilog.views.IlvTransformer;
import ilog.views.sdm.IlvSDMModel;
import ilog.views.sdm.renderer.IlvFilterSDMRenderer;

import java.awt.Color;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * The Graphic View of the navigator: its model is the topology of the
 * navigator (the tree its context's TOPOLOGY request gives); the navigator
 * item selected (the key of its KeyedContext) is shown with the items below
 * it, and the items dropped on it from the navigator where they were dropped:
 * each labelled, with the icon of its object type and, as a flag, the colour
 * of the most severe situation event open on it; links join the items shown
 * to their parents and children shown. Over an item the events open on it
 * fly over (NavigatorGraphEventFlyoverInteractor). The items are laid out
 * over a background map when one is given.
 */
public class NavigatorGraphAdapter extends GraphAdapter
{
	static Unit unit = null;

	static
	{
		unit = new Unit("NavigatorGraphAdapter", "candle.fw.pres.adapters", "1.2");
	}

	/** The name of the renderer drawing the background map. */
	public static final String MAP_RENDERER = "Map";

	protected IlvSDMModel graphModel;
	protected SDMViewer viewer;
	protected NavigatorGraphAdapterDnDHelper dndHelper;
	protected NavigatorGraphEventFlyoverInteractor flyover;

	/**
	 * Constructor: an empty graph accepting items dropped from the navigator.
	 */
	public NavigatorGraphAdapter()
	{
		super();
		Function func = unit.entry(entryOf.Public, "NavigatorGraphAdapter()");
		// The empty model is set before the style sheet listener and the renderer, so the first
		// render below has a model to draw.
		graphModel = new IlvSDMModel();
		viewer = new SDMViewer();
		flyover = new NavigatorGraphEventFlyoverInteractor();
		getSDMEngine().setModel(graphModel);
		getSDMEngine().addSDMEngineStyleSheetListener(new NavigatorGraphAdapterClosure(viewer));
		// This replaces the renderer set by GraphAdapter's constructor with the fit-to-view chain
		// and renders the empty graph.
		setBackgroundURL(null);
		// Drops are accepted as copy, move or link.
		dndHelper = new NavigatorGraphAdapterDnDHelper(this, false, 0, true,
			DnDConstants.ACTION_COPY_OR_MOVE | DnDConstants.ACTION_LINK);
		func.exit();
	}

	/**
	 * Sets the background map of the view (a grapher file or an image), or
	 * none; the view is rendered again.
	 * @param url the location of the background, or null
	 */
	public void setBackgroundURL(String url)
	{
		Function func = unit.entry(entryOf.Public, "setBackgroundURL(String)");
		IlvFilterSDMRenderer renderer = null;
		// With a background, the background renderer replaces fit-to-view, so the view is not
		// fitted. It carries the name MAP_RENDERER.
		if (url != null)
		{
			GraphBackgroundRenderer background = new GraphBackgroundRenderer();
			background.setParameter(url);
			background.setName(MAP_RENDERER);
			renderer = background;
		}
		else
		{
			renderer = new FitToViewRenderer();
		}
		// Each call builds a new renderer chain, with the layout renderer always innermost.
		renderer.setFilteredRenderer(new GraphLayoutRenderer());
		getSDMEngine().setRenderer(renderer);
		getSDMEngine().renderGraph();
		func.exit();
	}

	/**
	 * Shows a navigator item and renders the graph again.
	 * @param node the navigator item
	 * @param location the drop location in the view, or null
	 */
	public void createNode(PBased node, Point location)
	{
		Function func = unit.entry(entryOf.Public, "createNode(PBased,Point)");
		addNode(node, location);
		renderGraph();
		func.exit();
	}

	/**
	 * Shows a navigator item (the topology's own node of it): added with
	 * links to its parent and children shown, or moved when it is shown
	 * already. An item dropped at a location stays there; the others are
	 * laid out.
	 */
	protected void addNode(PBased node, Point location)
	{
		Function func = unit.entry(entryOf.Private, "addNode(PBased,Point)");
		PBasedTree tree = (getModel() instanceof PBasedTree) ? (PBasedTree) getModel() : null;
		// When the model is a tree holding an equal node, the tree's own node is shown; otherwise
		// the dropped object itself is shown.
		Object item = (tree == null || tree.getNode(node) == null) ? node : tree.getNode(node);

		// Links and properties are set only when the item is new; an item already shown only has
		// its location updated.
		if (findNode(item) == null)
		{
			// The tree != null test in the loop condition means that without a topology no links
			// are made.
			for (Enumeration e = graphModel.getObjects(); tree != null && e.hasMoreElements();)
			{
				Object obj = e.nextElement();
				if (graphModel.isLink(obj))
				{
					continue;
				}
				// A shown object that is the item's parent gets a link to the item; a shown object
				// whose parent is the item gets a link from it.
				if (obj.equals(tree.getParentNode(item)))
				{
					graphModel.addLink(new Object(), obj, item);
				}
				else if (item.equals(tree.getParentNode(tree.getNode(obj))))
				{
					graphModel.addLink(new Object(), item, obj);
				}
			}
			// The object is added after the link loop, so the new item is never compared with
			// itself.
			graphModel.addObject(item);
			graphModel.setObjectProperty(item, "nodeId", node.getProperty("-1020"));
			graphModel.setObjectProperty(item, "label", node.getProperty("-1022", node.getProperty("-1020")));
			graphModel.setObjectProperty(item, "icon", getIconLocation(node));
			// All nodes share this single flyover interactor.
			graphModel.setObjectProperty(item, "interactor", flyover);
		}

		if (location != null)
		{
			// findNode returns the instance already in the model, which may differ from item, so
			// the location is stored on the object shown.
			item = findNode(item);
			IlvPoint p = new IlvPoint(location.x, location.y);
			// A drop point in view pixels is mapped back to manager coordinates. At zoom 2 with no
			// translation, a drop at (100,60) stores x=50, y=30.
			view.getTransformer().inverse(p);
			graphModel.setObjectProperty(item, "x", new Float(p.x));
			graphModel.setObjectProperty(item, "y", new Float(p.y));
			// LayoutFixed keeps the layout from moving a dropped item.
			graphModel.setObjectProperty(item, "LayoutFixed", Boolean.TRUE);
		}
		if (func.isTracing(classOf.Detail))
		{
			func.print("node: " + node.getProperty("-1020") + ", location: " + location);
		}
		func.exit();
	}

	/** Whether the navigator item is shown. */
	public boolean containsNode(Object node)
	{
		return findNode(node) != null;
	}

	/** The item shown for the navigator item (one equal to it: of its id and type), or null. */
	protected Object findNode(Object node)
	{
		// This scans every object and skips links, matching by equals, so its cost grows with the
		// size of the graph.
		for (Enumeration e = graphModel.getObjects(); e.hasMoreElements();)
		{
			Object obj = e.nextElement();
			if (!graphModel.isLink(obj) && obj.equals(node))
			{
				return obj;
			}
		}
		return null;
	}

	/**
	 * The location of the image of the item's object type, or null.
	 */
	protected String getIconLocation(PBased node)
	{
		// A missing step at any point in this chain gives null, and the node has no icon.
		String type = (node instanceof Typed) ? ((Typed) node).getType() : null;
		PropertySet objectType = (type == null) ? null : ObjectTypeMgr.getObjectType(type);
		Object imageId = (objectType == null) ? null : objectType.getProperty("-3000");
		String path = (imageId instanceof String) ? BundleManager.getString((String) imageId) : null;
		URL url = (path == null) ? null : NavigatorGraphAdapter.class.getClassLoader().getResource(path);
		return (url == null) ? null : url.toString();
	}

	/**
	 * The colour of the threshold of the most severe situation event open on
	 * the navigator item (or below it), as the navigator's context reads its
	 * state; null when there is none.
	 */
	protected Color getStatusColor(Object node)
	{
		Function func = unit.entry(entryOf.Private, "getStatusColor(Object)");
		Navigator navigator = CNPClientMgr.getNavigator(getAppContext());
		Context context = (navigator == null) ? null : navigator.getCurrentContext();
		// Only an SGraphContext supplies events; any other context leaves the item without a
		// colour.
		Sequence events = (context instanceof SGraphContext)
			? ((SGraphContext) context).getCurrentEventState(((PBased) node).getProperty("-1020")) : null;
		// Severity starts at -1, and events without a numeric "-4275" are ignored. For values 2
		// and 5, the threshold of 5 is used; with none, the colour is null.
		int severity = -1;
		for (Enumeration e = (events == null) ? null : events.elements(); e != null && e.hasMoreElements();)
		{
			Object event = e.nextElement();
			Object key = (event instanceof PBased) ? ((PBased) event).getProperty("-4275") : null;
			if (key instanceof Number)
			{
				severity = Math.max(severity, ((Number) key).intValue());
			}
		}
		Threshold threshold = (severity < 0) ? null : ThresholdMap.getThreshold(severity);
		return (Color) func.exitFunction((threshold == null) ? null : threshold.backgroundColor());
	}

	/** Renders the items shown, each with its current status. */
	protected void renderGraph()
	{
		for (Enumeration e = graphModel.getObjects(); e.hasMoreElements();)
		{
			Object obj = e.nextElement();
			if (!graphModel.isLink(obj))
			{
				// The status colour of every node is read again on every render.
				graphModel.setObjectProperty(obj, "decoration", getStatusColor(obj));
			}
		}
		getSDMEngine().renderGraph();
	}

	/**
	 * The model is the navigator's topology; the item of the context's key
	 * (the navigator item selected) is shown with the items below it. Any
	 * other model is a situation event: the status of the items is read
	 * again, on the event thread (as the navigator reads it).
	 */
	public void updateComponentFromModel(PBasedModel model)
	{
		Function func = unit.entry(entryOf.Public, "updateComponentFromModel(PBasedModel)");
		Object key = (getContext() instanceof KeyedContext) ? ((KeyedContext) getContext()).getKey() : null;
		if (!(model instanceof PBasedTree) && !SwingUtilities.isEventDispatchThread())
		{
			// Models other than the topology are deferred to the event thread. The graphModel
			// check covers a cleanup that ran before this Runnable.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (graphModel != null)
					{
						renderGraph();
					}
				}
			});
			func.exit();
			return;
		}
		// With no key, or no node matching it, nothing is added and only the status is rendered
		// again.
		if (model instanceof PBasedTree && key != null)
		{
			PropertySet pattern = new PropertySet();
			pattern.putProperty("-1020", key);
			PBased item = ((PBasedTree) model).findFirstNode(pattern);
			if (item != null)
			{
				// The selected item is added before its children, so each child finds it shown and
				// is linked to it.
				addNode(item, null);
				for (Enumeration e = ((PBasedTree) model).childNodes(item); e.hasMoreElements();)
				{
					addNode((PBased) e.nextElement(), null);
				}
			}
		}
		renderGraph();
		func.exit();
	}

	/**
	 * Builds the toolbar of the view, with the action resetting the zoom.
	 */
	public ToolBarAdapter buildToolBar()
	{
		ToolBarAdapter toolBar = super.buildToolBar();
		// The reset-zoom button comes after the zoom in, zoom out and fit buttons.
		toolBar.addComponent(viewer.noZoomButton);
		return toolBar;
	}

	public void cleanup()
	{
		Function func = unit.entry(entryOf.Public, "cleanup()");
		// graphModel is null after cleanup, and a Runnable already queued then does nothing.
		dndHelper = null;
		viewer = null;
		graphModel = null;
		super.cleanup();
		func.exit();
	}

	/**
	 * The viewer actions depending on what the engine renders: the zoom can
	 * be reset unless a background map fixes it.
	 */
	public class SDMViewer
	{
		protected JButton noZoomButton;

		SDMViewer()
		{
			noZoomButton = new JButton(ResString.getString("GRAPH_IDENTITY"));
			noZoomButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The identity transformer means scale 1 with no translation; the view is not
					// refitted.
					view.setTransformer(new IlvTransformer());
				}
			});
		}

		public void enableNoZoomAction(boolean enable)
		{
			noZoomButton.setEnabled(enable);
		}
	}
}
