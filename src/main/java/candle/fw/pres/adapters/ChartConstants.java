package candle.fw.pres.adapters;

public interface ChartConstants {
}
