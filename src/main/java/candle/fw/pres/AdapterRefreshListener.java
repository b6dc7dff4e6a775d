package candle.fw.pres;

import candle.fw.model.PBasedTree;

import com.objectspace.jgl.Array;

import java.util.EventListener;

/**
 * Told to refresh the adapters that present a topology tree after it changed.
 */
public interface AdapterRefreshListener extends EventListener {
    /**
     * Called after tree changed, so the adapters presenting it refresh.
     */
    public abstract void refreshAdapters(PBasedTree tree, Array expanded, boolean processEvents);
}
