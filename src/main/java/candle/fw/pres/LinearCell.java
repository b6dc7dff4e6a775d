package candle.fw.pres;

import candle.fw.pres.adapters.PredicateCellRenderer;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.Component;

import javax.swing.ImageIcon;

/**
 * A table cell shown on one line: an icon followed by its value, such as the
 * status cell of the event console.
 */
public class LinearCell {

   static Unit unit = null;
   static {
      unit = new Unit("LinearCell", "candle.fw.pres", "1.2");
   }

   private Object value;
   private ImageIcon icon;

   public LinearCell(Object value, ImageIcon icon) {
      this.value = value;
      this.icon = icon;
   }

   public ImageIcon getCellIcon() {
      return icon;
   }

   /** The text of the cell: the renderer's text, or the cell's value when it has none. */
   public String decorateCellValue(String text) {
      // An empty renderer text counts as none, so the value is shown instead; a null value then
      // gives "".
      return (text == null || text.length() == 0) ? toString() : text;
   }

   /** Sets the renderer up to show the icon and the value of the cell. */
   public Component getCellComponent(PredicateCellRenderer renderer) {
      // The renderer itself is returned, so its icon and text stay as set here until the next cell
      // sets them again.
      renderer.setIcon(icon);
      renderer.setText(toString());
      return renderer;
   }

   public void dumpCell() {
      Function f = unit.entry(entryOf.Public, "dumpCell()");
      if (f.isTracing(classOf.Detail))
         f.print("LinearCell value: " + value + ", icon: " + icon);
      f.exit();
   }

   public String toString() {
      // A null value renders as an empty string, never as "null".
      return value == null ? "" : value.toString();
   }
}
