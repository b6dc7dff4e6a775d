package candle.fw.pres.adapters;

public class PredicateCellComposite extends javax.swing.JComponent {
 public interface ComponentChangeListener { void componentChanged(PredicateCellComposite p); }
}
