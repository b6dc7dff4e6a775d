package candle.fw.pres;

/**
 * Source of adapter events (AdapterEvent, AdapterInputEvent).
 */
public interface AdapterNotifier {
}
