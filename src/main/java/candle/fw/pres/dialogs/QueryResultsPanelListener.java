package candle.fw.pres.dialogs;

import com.objectspace.jgl.Array;

/**
 * Notified by the QueryResultsSourcePanelHandler of changes to
 * the state. 
 */
public interface QueryResultsPanelListener {
    /**
     * Called when the QueryResultsSourcePanel's implicitSelectionMode has been
     * enabled
     * @param enabled true if implicitSelectionMode is being enabled,
     *        false if it's being disabled
     */
    public void implicitSelectionMode(boolean enabled);

    /**
     * Called when the QueryResultsSourcePanel's explicitSelectionMode has been
     * enabled
     * @param enabled true if explicitSelectionMode is being enabled,
     *        false if it's being disabled
     */
    public void explicitSelectionMode(boolean enabled);

    /**
     * Called when all results for the application are to be shown.
     * @param all true if show all was checked, false if it became unchecked
     */
    public void showAllForApplication(boolean all);

    /**
     * Called when the assigned list has been modified.
     * @param newList the modified assigned list
     */
    public void assignedListModified(Array newList);
}
