package candle.fw.pres.adapters;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;
import ilog.views.IlvTransformer;
import ilog.views.maps.projection.IlvProjection;
import ilog.views.maps.projection.IlvProjectionException;
import ilog.views.maps.projection.IlvProjectionUtil;

import java.awt.BorderLayout;
import java.awt.geom.Point2D;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The frame of a graphic view: the manager view showing the graph or map,
 * and below it the status line where the coordinate trackers report.
 */
public class GraphFrame extends JPanel
{
	static Unit unit = new Unit("GraphFrame", "candle.fw.pres.adapters", "1.2");

	protected IlvManagerView view;
	protected JLabel statusLine;
	protected IlvProjection projection = null;

	/**
	 * Constructor.
	 * @param view the manager view shown
	 */
	public GraphFrame(IlvManagerView view)
	{
		super(new BorderLayout());
		this.view = view;
		// A single space rather than an empty string, so the status line keeps its height before
		// any text is set.
		statusLine = new JLabel(" ");
		add(view, BorderLayout.CENTER);
		add(statusLine, BorderLayout.SOUTH);
	}

	public IlvManagerView getView()
	{
		return view;
	}

	/** Shows the text in the status line. */
	public void setStatusText(String text)
	{
		statusLine.setText(text);
	}

	/** The projection of the map shown, or null. */
	public IlvProjection getProjection()
	{
		return projection;
	}

	public void setProjection(IlvProjection projection)
	{
		this.projection = projection;
	}

	/**
	 * Moves the map so that the given latitude and longitude (in radians,
	 * x the longitude) is at the center of the view.
	 * @param ll the latitude and longitude
	 */
	public void setLLCenter(IlvPoint ll) throws IlvProjectionException
	{
		// A projection must be set first; with none, projection.forward throws a
		// NullPointerException.
		Function func = unit.entry(entryOf.Public, "setLLCenter(IlvPoint)");
		IlvPoint xy = new IlvPoint(ll.x, ll.y);
		// forward converts xy in place from radians to map coordinates, and invertY flips the sign
		// of y for the manager.
		projection.forward(xy);
		IlvProjectionUtil.invertY(xy);

		IlvTransformer t = view.getTransformer();
		// p is the point in view pixels. The shift is the view center minus p: a 400x300 view with
		// p at (50,70) shifts by (150,80).
		Point2D p = t.transform(xy, null);
		IlvTransformer centered = new IlvTransformer();
		centered.translate(view.getWidth() / 2.0 - p.getX(), view.getHeight() / 2.0 - p.getY());
		centered.concatenate(t);
		view.setTransformer(centered);
		func.exit();
	}
}
