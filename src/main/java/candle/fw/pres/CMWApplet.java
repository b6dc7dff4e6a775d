package candle.fw.pres;
public class CMWApplet extends javax.swing.JApplet {
}
