package candle.fw.pres.adapters;

/** 
 * MapLoader interface. Notified when a requested MapLoader
 * has finished loading a graph.
 */
public interface MapLoaderObserver {
	/* This is called when a graph has finished loading */
	public void mapLoadComplete(MapLoaderEvent e);
}
