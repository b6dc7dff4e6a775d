/*
 * Settings tab for a text area's font and colors, edited through a TextStylePane. init takes the
 * property model stored under "-1029" in the edit definition, or a new empty one, and builds the
 * single tab. updateComponentFromState pushes the stored font and colors into the pane. The pane's
 * change events come back through fontChanged, fgColorChanged and bgColorChanged, which write each
 * change straight into that model, so updateStateFromComponent has nothing left to do.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBasedModel;
import candle.fw.pres.ResString;
import candle.fw.pres.adapters.ChartConstants;
import candle.fw.pres.adapters.TextAreaAdapter;
import candle.kjr.swing.TextStyleChangeEvent;
import candle.kjr.swing.TextStyleChangeListener;
import candle.kjr.swing.TextStylePane;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class TextAreaInfoPanel extends TabbedSettingsPanel implements ChartConstants, TextStyleChangeListener {

   static Unit unit = null;

   static {
      unit = new Unit("TextAreaInfoPanel", "candle.fw.pres.dialogs", "1.2");
   }

   public TextAreaInfoPanel() {
      unit.entry(entryOf.Public, "TextAreaInfoPanel()").exit();
   }

   public void init(final MutablePBased editDef) {
      Function function = unit.entry(entryOf.Public, "init(MutablePBased,String,boolean)");

      // When editDef is null, the inherited editDef and state are left as they were.
      if (editDef != null) {
         this.editDef = editDef;
         state = (PBasedModel) this.editDef.getProperty("-1029");
         if (state == null) {
            // The new model is not stored back into editDef here.
            state = new PBasedModel();
         }
      }

      setTabPlacement(JTabbedPane.BOTTOM);

      basePane = new JPanel();
      basePane.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
      basePane.setLayout(new BorderLayout());

      JPanel optionsPane = new JPanel(new BorderLayout());
      basePane.add(optionsPane, BorderLayout.NORTH);

      textStylePane = new TextStylePane(true, true);
      // Registering as listener is what routes the user's edits into state.
      textStylePane.addTextStyleChangeListener(this);
      optionsPane.add(textStylePane, BorderLayout.CENTER);

      addTab(ResString.getString("TEXT_AREA_TAB"), basePane);

      setPreferredSize(new Dimension(340, 265));
      function.exit();
   }

   public void updateComponentFromState() {
      Function function = unit.entry(entryOf.Public, "updateComponentFromState()");

      // Defaults when a key is missing: the face from bundle key font0002, size 12, plain style.
      String fontName = (String) state.getProperty("-5400", new String(bundle.getString("font0002")));
      int fontSize = (Integer) state.getProperty("-5401", new Integer(12));
      int fontStyle = (Integer) state.getProperty("-5402", new Integer(Font.PLAIN));
      theFont = new Font(fontName, fontStyle, fontSize);

      Color fColor = TextAreaAdapter.defaultFColor;
      Color bColor = TextAreaAdapter.defaultBColor;

      Integer intValue;
      // Colors are stored as packed RGB integers (foreground "-3003", background "-3002") and fall
      // back to TextAreaAdapter's defaults when absent.
      intValue = (Integer) state.getProperty("-3003");
      if (intValue != null) {
         fColor = new Color(intValue.intValue());
      }
      intValue = (Integer) state.getProperty("-3002");
      if (intValue != null) {
         bColor = new Color(intValue.intValue());
      }

      textStylePane.setFont(theFont);
      textStylePane.setFGColor(fColor);
      textStylePane.setBGColor(bColor);
      function.exit();
   }

   public void updateStateFromComponent() {
   }

   public void fontChanged(final TextStyleChangeEvent e) {
      final Font newFont = e.font();
      final String name = newFont.getName();
      final int size = newFont.getSize();
      final int style = newFont.getStyle();

      // The font is split into the same three keys that updateComponentFromState reads; size and
      // style are boxed to Integer, which matches the casts used on read.
      state.putProperty("-5400", name);
      state.putProperty("-5401", size);
      state.putProperty("-5402", style);
   }

   public void fgColorChanged(TextStyleChangeEvent e) {
      // getRGB packs alpha into the high byte; reading back through new Color(int) treats the
      // value as opaque, so opaque red 0xFFFF0000 returns as opaque red.
      state.putProperty("-3003", e.fgColor().getRGB());
   }

   public void bgColorChanged(TextStyleChangeEvent e) {
      state.putProperty("-3002", e.bgColor().getRGB());
   }

   private TextStylePane textStylePane;
   private JPanel basePane;

   private Font theFont;

}
