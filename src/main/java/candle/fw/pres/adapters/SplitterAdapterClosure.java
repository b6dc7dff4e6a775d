package candle.fw.pres.adapters;

class SplitterAdapterClosure extends java.awt.event.MouseAdapter {
}
