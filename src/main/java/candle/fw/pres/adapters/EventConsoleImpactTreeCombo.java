package candle.fw.pres.adapters;

public class EventConsoleImpactTreeCombo extends javax.swing.JComponent {
}
