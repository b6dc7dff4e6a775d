package candle.fw.pres;

/**
 * Source of adapter layout events (adapters added, removed, reparented).
 */
public interface AdapterLayoutNotifier extends AdapterNotifier {
}
