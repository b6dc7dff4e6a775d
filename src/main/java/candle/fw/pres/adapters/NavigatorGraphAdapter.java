package candle.fw.pres.adapters;

import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTree;
import candle.fw.model.PropertySet;
import candle.fw.pres.CNPClientMgr;
import candle.fw.pres.Navigator;
import candle.fw.pres.ObjectTypeMgr;
import candle.fw.pres.ResString;
import candle.kjr.resource.BundleManager;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Typed;

import ilog.views.IlvPoint;
import ilog.views.IlvTransformer;
import ilog.views.sdm.IlvSDMModel;
import ilog.views.sdm.renderer.IlvFilterSDMRenderer;

import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Enumeration;

import javax.swing.JButton;

/**
 * The Graphic View of the navigator: the navigator items dropped on it are
 * shown as icons where they were dropped, linked to their parent or child
 * items shown, over a background map when one is given.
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

	/**
	 * Constructor: an empty graph accepting items dropped from the navigator.
	 */
	public NavigatorGraphAdapter()
	{
		super();
		Function func = unit.entry(entryOf.Public, "NavigatorGraphAdapter()");
		graphModel = new IlvSDMModel();
		viewer = new SDMViewer();
		getSDMEngine().setModel(graphModel);
		getSDMEngine().addSDMEngineStyleSheetListener(new NavigatorGraphAdapterClosure(viewer));
		setBackgroundURL(null);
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
		renderer.setFilteredRenderer(new GraphLayoutRenderer());
		getSDMEngine().setRenderer(renderer);
		getSDMEngine().renderGraph();
		func.exit();
	}

	/**
	 * Shows a navigator item: added with links to its parent and children
	 * shown, or moved when it is shown already. An item dropped at a
	 * location stays there; the others are laid out.
	 * @param node the navigator item
	 * @param location the drop location in the view, or null
	 */
	public void createNode(PBased node, Point location)
	{
		Function func = unit.entry(entryOf.Public, "createNode(PBased,Point)");

		if (!containsNode(node))
		{
			PBasedTree tree = (getModel() instanceof PBasedTree) ? (PBasedTree) getModel() : null;
			for (Enumeration e = graphModel.getObjects(); tree != null && e.hasMoreElements();)
			{
				Object obj = e.nextElement();
				if (graphModel.isLink(obj))
				{
					continue;
				}
				if (tree.getParentNode(node) == obj)
				{
					graphModel.addLink(new Object(), obj, node);
				}
				else if (tree.getParentNode(obj) == node)
				{
					graphModel.addLink(new Object(), node, obj);
				}
			}
			graphModel.addObject(node);
			String icon = getIconLocation(node);
			if (icon != null)
			{
				graphModel.setObjectProperty(node, "icon", icon);
			}
		}

		if (location != null)
		{
			IlvPoint p = new IlvPoint(location.x, location.y);
			view.getTransformer().inverse(p);
			graphModel.setObjectProperty(node, "x", new Float(p.x));
			graphModel.setObjectProperty(node, "y", new Float(p.y));
			graphModel.setObjectProperty(node, "LayoutFixed", Boolean.TRUE);
		}
		if (func.isTracing(classOf.Detail))
		{
			func.print("node: " + node + ", location: " + location);
		}
		getSDMEngine().renderGraph();
		func.exit();
	}

	/** Whether the navigator item is shown. */
	public boolean containsNode(Object node)
	{
		for (Enumeration e = graphModel.getObjects(); e.hasMoreElements();)
		{
			if (e.nextElement() == node)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * The location of the image of the item's object type, or null.
	 */
	protected String getIconLocation(PBased node)
	{
		String type = (node instanceof Typed) ? ((Typed) node).getType() : null;
		PropertySet objectType = (type == null) ? null : ObjectTypeMgr.getObjectType(type);
		Object imageId = (objectType == null) ? null : objectType.getProperty("-3000");
		String path = (imageId instanceof String) ? BundleManager.getString((String) imageId) : null;
		URL url = (path == null) ? null : NavigatorGraphAdapter.class.getClassLoader().getResource(path);
		return (url == null) ? null : url.toString();
	}

	/**
	 * The navigator items shown are the ones dropped; the model is the
	 * navigator's topology, giving their links. A graph showing nothing yet
	 * shows the items below the navigator's current item.
	 */
	public void updateComponentFromModel(PBasedModel model)
	{
		Function func = unit.entry(entryOf.Public, "updateComponentFromModel(PBasedModel)");
		Navigator navigator = CNPClientMgr.getNavigator(getAppContext());
		PBasedModel topology = (navigator == null) ? null : navigator.getCurrentContext().getModel();
		if (topology instanceof PBasedTree)
		{
			setModel(topology);
			PBasedModel current = navigator.getSelectedModel();
			if (current != null && !graphModel.getObjects().hasMoreElements())
			{
				for (Enumeration e = ((PBasedTree) topology).childNodes(current); e.hasMoreElements();)
				{
					createNode((PBased) e.nextElement(), null);
				}
			}
		}
		getSDMEngine().renderGraph();
		func.exit();
	}

	/**
	 * Builds the toolbar of the view, with the action resetting the zoom.
	 */
	public ToolBarAdapter buildToolBar()
	{
		ToolBarAdapter toolBar = super.buildToolBar();
		toolBar.addComponent(viewer.noZoomButton);
		return toolBar;
	}

	public void cleanup()
	{
		Function func = unit.entry(entryOf.Public, "cleanup()");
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
