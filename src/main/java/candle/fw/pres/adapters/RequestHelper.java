package candle.fw.pres.adapters;

public class RequestHelper {
}
