package candle.fw.pres.adapters;

public class EventFlyoverRenderer {
 public interface Manager {}
 class EventFlyoverToolTip { class ToolTipMouseListener {} }
}
