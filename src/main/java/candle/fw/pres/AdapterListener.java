package candle.fw.pres;

import java.util.EventListener;

/**
 * Base of the listeners of adapter events.
 */
public interface AdapterListener extends EventListener {
}
