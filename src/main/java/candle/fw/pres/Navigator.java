package candle.fw.pres;
import candle.fw.model.PBasedModel;
public class Navigator extends PBasedModel {
}
