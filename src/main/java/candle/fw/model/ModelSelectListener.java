package candle.fw.model;

import java.util.EventListener;

/**
 *
 * This interface is used as an observer for the reporting of managed systems selected in managed
 * system lists.
 *
 */
public interface ModelSelectListener extends EventListener {
    /**
     *
     * The specified model property set was selected.
     *
     * @param psmle The property set model event to contain the model Property Set, source and any additional
     * init data.
     *
     */
    public abstract void modelSelected(ModelEvent psmle);
    
    /**
     *
     * The specified model property set was opened.
     *
     * @param psmle The property set model event to contain the model Property Set, source and any additional
     * init data.
     *
     */
    public abstract void modelOpened(ModelEvent psmle);
    
} // end interface ModelSelectListener
