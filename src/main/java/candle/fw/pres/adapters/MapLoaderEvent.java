package candle.fw.pres.adapters;

import java.util.EventObject;

/** 
 * An event to indicate the loading state of a Map according to a MapLoaderObserver
 * @see MapLoaderObserver
 */
public class MapLoaderEvent extends EventObject {

	private boolean isLoaded;
	/** 
	 * Constructor
	 * @param maploadername - name of the Map Loader
	 * @param isloaded - true if the MapLoader has finished loading the graph
	 */
	public MapLoaderEvent(String maploadername, boolean isloaded) {
		// The loader name becomes the event source, so getSource() returns that String.
		// EventObject rejects a null source with IllegalArgumentException.
		super((Object)maploadername);
		isLoaded = isloaded;
	}

        /** 
         * Return the loading state of the Graph for a given Map according to the MapLoader
         * @return isloaded - true if the MapLoader has finished loading the graph
         */
	public boolean isLoaded() { return isLoaded; }

}
