package candle.fw.pres.adapters;

import candle.fw.pres.ResString;

import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;
import ilog.views.graphic.IlvIcon;
import ilog.views.maps.IlvCoordinate;
import ilog.views.maps.projection.IlvProjectionUtil;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.MessageFormat;

/**
  * A class that permits interactively tracking the coordinate of the mouse
  * location over a map image reprojected by a ProjectionFilter; the
  * latitude and longitude are shown in the status line of the graph frame.
  */
public class CoordinateTracker extends MouseAdapter {
    public CoordinateTracker(GraphAdapter adapter){
        this.adapter = adapter;
    }

    /**
     * Sets the projection filter that made the map image, which converts
     * a pixel location to latitude and longitude.
     * @param filter The filter, or null.
     */
    public void setFilter(ProjectionFilter filter){
        this.filter = filter;
    }

    /**
     * Sets the icon that represents the cursor; it follows the mouse.
     * @param icon The icon, or null.
     */
    public void setIcon(IlvIcon icon){
        this.icon = icon;
    }

    /** The frame of the graph adapter tracked. */
    public GraphFrame getFrame(){
        return adapter.getFrame();
    }

    /** Shows the text in the status line of the frame. */
    public void setText(String text){
        getFrame().setStatusText(text);
    }

    /**
     * Converts the view point coord on the view v to graphic
     * coordinates, in place.
     * @param v The view.
     * @param coord The point in view coordinates.
     * @return The converted point.
     */
    public IlvPoint getCoordinate(IlvManagerView v, IlvPoint coord) {
        // The transformer's inverse changes coord itself, so callers pass a new point.
        v.getTransformer().inverse(coord);
        return coord;
    }

    /**
     * Invoked when the mouse has moved over the map. Moves the cursor icon
     * and shows the latitude and longitude of the mouse location.
     */
    public void mouseMoved(MouseEvent e) {
        IlvManagerView v = (IlvManagerView)e.getComponent();
        IlvPoint cur = getCoordinate(v, new IlvPoint(e.getX(), e.getY()));
        if (icon != null) {
            // The icon is placed in manager coordinates, the point just converted.
            icon.move(cur.x, cur.y);
            v.repaint();
        }

        // With no filter, or a filter without a centre, no latitude or longitude can be shown.
        IlvCoordinate center = (filter == null) ? null : filter.getXYCenter();
        if (center == null) {
            setText(ResString.getString("GRAPH_NOLATLON"));
            return;
        }
        try {
            // The pixel offset from the centre is scaled to projection units, with y negated
            // because view y grows downward. cur (110, 90), centre (100, 100) and 2 units per
            // pixel give (20, 20).
            IlvCoordinate xy = new IlvCoordinate((cur.x - center.x) * filter.getUnitsPerPixel(),
                                                 (center.y - cur.y) * filter.getUnitsPerPixel());
            // The inverse replaces xy in place with radians, longitude in x and latitude in y.
            filter.getProjection().inverse(xy);
            DecimalFormat df = new DecimalFormat(ResString.getString("GRAPH_FLDPATRN"));
            String args[] = new String[2];
            // The status line gets latitude (y) as {0} and longitude (x) as {1}.
            args[0] = df.format(IlvProjectionUtil.RadianToDegree(xy.y));
            args[1] = df.format(IlvProjectionUtil.RadianToDegree(xy.x));
            setText(MessageFormat.format(ResString.getString("GRAPH_STATLINE"), args));
        } catch (Exception exc) {
            setText(ResString.getString("GRAPH_NOLATLON"));
        }
    }

    private GraphAdapter adapter = null;
    private ProjectionFilter filter = null;
    private IlvIcon icon = null;
}
