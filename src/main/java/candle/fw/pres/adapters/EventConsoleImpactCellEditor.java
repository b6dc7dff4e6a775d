package candle.fw.pres.adapters;

public class EventConsoleImpactCellEditor {
}
