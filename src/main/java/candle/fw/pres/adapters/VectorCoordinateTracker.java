package candle.fw.pres.adapters;

import candle.fw.pres.ResString;

import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;
import ilog.views.IlvTransformer;
import ilog.views.graphic.IlvIcon;
import ilog.views.maps.projection.IlvProjection;
import ilog.views.maps.projection.IlvProjectionException;
import ilog.views.maps.projection.IlvProjectionUtil;

import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.MessageFormat;

/**
  * A class that permits interactively tracking the coordinate of the mouse
  * location over a vector map.
  */
class VectorCoordinateTracker extends CoordinateTracker {
    public VectorCoordinateTracker(GraphAdapter adapter){
        super(adapter);
    }

    /**
     * Sets the projection to use for getting the coordinate.
     * @param projection The projection
     */
    public void setProjection(IlvProjection projection){
        // Vector maps take their coordinates from the projection, so any filter set earlier on the
        // base class is cleared.
        super.setFilter(null);
        this.projection=projection;
    }

    /**
     * Sets the projection filter that converts a given location to
     * a projection.
     * @param filter The filter that converts another projection coordinate
     * to latitude and longitude.
     */
    public void setFilter(ProjectionFilter filter){
        // The argument is ignored and the base class always receives null.
        super.setFilter(null);
        //this does not apply to vector maps
    }

    /**
     * Sets the icon that represents the cursor.
     * This method puts a null in place of any parameter value.
     * @param icon The icon.
     */
    public void setIcon(IlvIcon icon){
        // The base class always receives null, whatever icon is passed.
        super.setIcon(null);
    }

    /**
     * On a double click, centers the map on the clicked location.
     */
    public void mouseClicked(MouseEvent e) {
        // Only a double click acts; single clicks fall through with no effect.
        if (e.getClickCount() == 2) {
            IlvPoint p = getCoordinate(e);
            try {
                // The point is converted in place, so p ends up holding longitude (x) and latitude
                // (y) in radians, and that is what setLLCenter receives.
                projection.inverse(p);
                GraphFrame frame=getFrame();
                frame.setLLCenter(p);
            } catch (IlvProjectionException exc) {
                // If the point cannot be inverted, the map stays where it is and the user hears a
                // beep.
                Toolkit.getDefaultToolkit().beep();
            }
        }
    }

    /**
     * Invoked when the mouse has moved over the map. Shows the latitude and
     * longitude of the mouse location.
     */
    public void mouseMoved(MouseEvent e) {
        projection.getUnitConverter().getUnit();

        double lat = 0.0;
        double lon = 0.0;
        String slat = null;
        String slon = null;
        boolean error = false;
        String format = ResString.getString("GRAPH_STATLINE");
        String args[] = new String[2];

        DecimalFormat df = new DecimalFormat(ResString.getString("GRAPH_FLDPATRN"));
        IlvPoint cur = getCoordinate(e);
        try {
            // After this call cur holds radians, which is what the bounds below are compared
            // against. Degrees are used only for display.
            projection.inverse(cur);
            lat = IlvProjectionUtil.RadianToDegree(cur.y);

            // Latitude must lie within ±π/2 (±90°) and longitude within ±π (±180°). For example,
            // cur.y = 1.6 rad (about 91.7°) is rejected.
            if(cur.y<minLat || cur.y>maxLat) error=true;
            else
                slat = df.format(lat);


            lon = IlvProjectionUtil.RadianToDegree(cur.x);

            if(cur.x<minLon || cur.x>maxLon) error=true;
            else
                slon = df.format(lon);

        } catch (Exception exc) {
            // A projection failure shows the same message as an out-of-range point.
            error=true;
        }

        if(error){
            setText(ResString.getString("GRAPH_NOLATLON"));
            return;
        }


        // Both strings are non-null here, because either one failing has already returned.
        args[0] = slat;
        args[1] = slon;

        // Latitude fills {0} and longitude fills {1} of the status-line pattern.
        String s = MessageFormat.format(format, args);
        setText(s);
    }

    /**
     * Converts the view point coord on the view v to graphic
     * coordinates, in place.
     * @param v The view.
     * @param coord The point in view coordinates.
     * @return The converted point.
     */
    public IlvPoint getCoordinate(IlvManagerView v, IlvPoint coord) {
        // The view transform is undone first, and only then is the y axis flipped, so the result
        // can be fed to the projection. The point is modified in place and also returned.
        IlvTransformer t = v.getTransformer();
        t.inverse(coord);
        IlvProjectionUtil.invertY(coord);
        return coord;
    }

    private IlvPoint getCoordinate(MouseEvent e) {
        // The event source must be an IlvManagerView; any other component throws
        // ClassCastException.
        IlvManagerView v = (IlvManagerView)e.getComponent();
        // A new point is built for each event because the conversion below overwrites it.
        IlvPoint coord = new IlvPoint(e.getX(), e.getY());
        return getCoordinate(v, coord);
    }

    private IlvProjection projection = null;
    /**
     * These bounds are in radians, matching the output of projection.inverse.
     */
    private double minLat = -Math.PI / 2;
    private double maxLat = Math.PI / 2;
    private double minLon = -Math.PI;
    private double maxLon = Math.PI;
}
