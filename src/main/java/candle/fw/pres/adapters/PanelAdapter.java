package candle.fw.pres.adapters;

import candle.fw.pres.PresentationAdapter;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Acts as a wrapper to the GUI container JPanel.
 *
 * @see PresentationAdapter
 */
public class PanelAdapter extends PresentationAdapter {

   /** @exclude Constant */
   static Unit unit = null;

   private JPanel panel;

   static {
      unit = new Unit("PanelAdapter", "candle.fw.pres.adapters", "1.2");
   }

   /**
    * @exclude Creates a new PanelAdapter.
    */
   public PanelAdapter() {
      Function function = null;
      function = unit.entry(entryOf.Public, "PanelAdapter()");
      // BorderLayout matches the CENTER constraint used by addComponent.
      panel = new JPanel(new BorderLayout());
      function.exit();
   }

   /**
    * @exclude Creates a new PanelAdapter based on a JPanel
    *
    * @param p The JPanel wrapped by this adapter
    *
    */
   public PanelAdapter(JPanel p) {
      Function function = null;
      function = unit.entry(entryOf.Public, "PanelAdapter(JPanel)");
      panel = p;
      function.exit();
   }

   /**
    * @exclude Gets the default JPanel in the adapter
    *
    */
   public Object getComponent() {
      Function function = null;
      function = unit.entry(entryOf.Public, "getComponent()");
      return function.exitFunction(panel);
   }

   /**
    * @exclude Adds a JComponent to the client presentation.
    *
    * @param component The JComponent to be added
    *
    */
   public void addComponent(JComponent component) {
      Function function = null;
      function = unit
            .entry(entryOf.Public, "addComponent(JComponent)");
      // BorderLayout lays out one CENTER component, so a second add takes the place of the first.
      panel.add(component, BorderLayout.CENTER);
      function.exit();
   }

   /**
    * @exclude Removes a JComponent from the client presentation.
    *
    * @param component The JComponent to be removed
    *
    */
   public void removeComponent(JComponent component) {
      Function function = null;
      function = unit.entry(entryOf.Public,
            "removeComponent(JComponent)");
      panel.remove(component);
      function.exit();
   }

   /**
    * @exclude Method to determine if this adapter supports popup menus.
    *
    */
   public boolean isPopupEnabled() {
      // A plain panel never offers popup menus.
      return false;
   }

   /**
    * @exclude Clean everything up.
    *
    */
   public void cleanup() {
      Function function = null;
      function = unit.entry(entryOf.Public, "cleanup()");
      // getComponent returns null after cleanup.
      panel = null;
      super.cleanup();
      function.exit();
   }

}
