/*
 * Builds a tabbed settings panel for terminal text style: one tab holds a text style pane for the
 * font and colors, plus three display checkboxes. init binds the panel to the edited definition,
 * whose property "-1029" holds the style state, and takes font names from the terminal adapter.
 * updateComponentFromState loads the font, colors and checkbox flags from that state, using
 * defaults for missing keys. Font and checkbox changes are written straight back into the state by
 * the listener methods, so updateStateFromComponent has nothing to copy. init must run before the
 * other methods, because they use the state and the components it creates.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBasedModel;
import candle.fw.pres.Adapter;
import candle.fw.pres.ResString;
import candle.fw.pres.adapters.ChartConstants;
import candle.fw.pres.adapters.TerminalEmulatorAdapter;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.TerminalBundle;
import candle.kjr.resource.Bundle;
import candle.kjr.swing.TextStyleChangeEvent;
import candle.kjr.swing.TextStyleChangeListener;
import candle.kjr.swing.TextStylePane;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Colors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;

/**
 * This class provides a Panel to allow users to set style preferences
 * for the TerminalPanel.
 *
 */
public class TerminalStylePanel extends TabbedSettingsPanel implements ChartConstants,
  TextStyleChangeListener, ActionListener
{
    /** The UNITINFO for this class. */
    static Unit unit = new Unit("TerminalStylePanel", "candle.fw.pres.dialogs", "1.2");

    /**
     * resBundle supplies the terminal labels (the TRM keys), and kfwBundle supplies the framework
     * font names.
     */
    final static Bundle resBundle = TerminalBundle.getBundle();
    final static Bundle kfwBundle = KfwBundle.getBundle();

    /**
     * Used as the font name when the state has no "-5400" entry.
     */
    final static String DEFAULT_FONT = kfwBundle.getString("font0006");
    final static Font BorderTitleFont = new Font(kfwBundle.getString("font0007"),
                                         Font.PLAIN, 12);
    /**
     * Used as the point size when the state has no "-5401" entry.
     */
    final static int DEFAULT_FONT_SIZE = 12;

    /**
     * The only tab's content: the text style pane sits at its top and the checkbox group at its
     * bottom.
     */
    private JPanel basePane;
    private TextStylePane textStylePane;
    private JCheckBox cbKeyPad;
    private JCheckBox cbBlockCursor;
    private JCheckBox cbRuler;

    /* The font to display. */
    private Font theFont;

    /** Default constructor. */
    public TerminalStylePanel() {
      Function function = unit.entry(entryOf.Public, "TerminalStylePanel");

      function.exit();
    }

    /**
     * Initialize the text style section.
     * @param def the Model Definition.
     * @param adapter the TerminalEmulatorAdapter.
     */
    public void init(MutablePBased def, Adapter adapter) {
        Function function = unit.entry(entryOf.Public, "init");

        // When def is null, editDef and state keep whatever values the panel already held.
        if (def != null) {
          if (function.isTracing(classOf.Detail)) {
            function.print("def is not null");
          }
          editDef = def;
          // This model holds every key read and written below ("-5400" to "-5402" for the font,
          // "-3002"/"-3003" for colors, "-5207" to "-5209" for the checkboxes).
          state = (PBasedModel)editDef.getProperty("-1029");
          // If state is null, create new empty state.
          if (state == null) {
            if (function.isTracing(classOf.Detail)) {
              function.print("state is null");
            }
            // With an empty model, every read in updateComponentFromState falls back to its
            // default value.
            state = new PBasedModel();
          }
        }

        // Get fontList from adapter.
        String fontList[] = null;
        // The adapter must be a TerminalEmulatorAdapter or null; any other type throws
        // ClassCastException here.
        this.adapter = (TerminalEmulatorAdapter)adapter;
        if (this.adapter != null ) {
          if (function.isTracing(classOf.Detail)) {
            function.print("adapter is not null");
          }
          fontList = this.adapter.getFontList();
        }
        // Without an adapter font list, the choices shrink to a single entry: the font name
        // currently stored in the state.
        if (fontList == null) {
          if (function.isTracing(classOf.Detail)) {
            function.print("fontList is null");
          }
          fontList = new String[1];
          fontList[0] = (String)state.getProperty("-5400");
        }

        setTabPlacement(JTabbedPane.BOTTOM);

        // The basePane is the parent for the TextStylePane.
        basePane = new JPanel( );
        basePane.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        basePane.setLayout(new BorderLayout());
        addTab( ResString.getString("TEXT_AREA_TAB"), basePane);

        JPanel panelOne = new JPanel(new BorderLayout());
        basePane.add(panelOne, BorderLayout.NORTH);

        // create the text style panel and listen for its events
        textStylePane = new TextStylePane(false, true, false);
        // The pane offers only the names in fontList.
        textStylePane.setFontNameList(fontList);
        // Font and color edits in the pane are reported to fontChanged, fgColorChanged and
        // bgColorChanged.
        textStylePane.addTextStyleChangeListener(this);
        panelOne.add(textStylePane, BorderLayout.WEST);

        JPanel panelTwo = new JPanel(new BorderLayout());
        basePane.add(panelTwo, BorderLayout.SOUTH);
        panelTwo.setBorder(BorderFactory.createTitledBorder(
           BorderFactory.createEtchedBorder(), resBundle.getString("TRM016"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, BorderTitleFont, Colors.borderTextForeground()));

        // All three boxes start unselected; their real values arrive in updateComponentFromState,
        // and user clicks reach actionPerformed.
        cbKeyPad = new JCheckBox(resBundle.getString("TRM010"));
        cbKeyPad.setSelected(false);
        cbKeyPad.addActionListener(this);
        panelTwo.add(cbKeyPad, BorderLayout.NORTH);
        cbBlockCursor = new JCheckBox(resBundle.getString("TRM014"));
        cbBlockCursor.setSelected(false);
        cbBlockCursor.addActionListener(this);
        panelTwo.add(cbBlockCursor, BorderLayout.CENTER);
        cbRuler = new JCheckBox(resBundle.getString("TRM015"));
        cbRuler.setSelected(false);
        cbRuler.addActionListener(this);
        panelTwo.add(cbRuler, BorderLayout.SOUTH);

        setPreferredSize( new Dimension(340, 265) );

        function.exit();
    }

    /**
     * Every value is read with a default, so an empty state shows a plain 12-point DEFAULT_FONT,
     * blue text on the table background color, and all three boxes cleared.
     */
    public void updateComponentFromState() {
        Function function = unit.entry(entryOf.Public, "updateComponentFromState");

        // Get the data from the model.
        // Get the font name from state and generate a Font. If fields aren't already
        // defined in pBasedModel, take defaults from constants.
        fontName = (String)state.getProperty("-5400", new String(DEFAULT_FONT));
        // The stored size and style must be Integer objects; a different type throws
        // ClassCastException.
        fontSize = ((Integer)state.getProperty("-5401", new Integer(DEFAULT_FONT_SIZE))).intValue();
        fontStyle = ((Integer)state.getProperty("-5402", new Integer(Font.PLAIN))).intValue();

        // For example, "-5400" = "Monospaced", "-5401" = 14 and no "-5402" give new
        // Font("Monospaced", Font.PLAIN, 14).
        theFont = new Font(fontName, fontStyle, fontSize);

        textStylePane.setFont(theFont);

        // get the fg and bg colors to use.
        // If fields aren't already defined in pBasedModel, use blue for FG and
        // the table background color for BG.
        int fRgb = ((Integer)state.getProperty("-3003", new Integer(Color.blue.getRGB()))).intValue();
        // Colors are stored as packed RGB ints; new Color(int) ignores the alpha byte, so the
        // colors shown are always opaque.
        int bRgb = ((Integer)state.getProperty("-3002", new Integer(Colors.tableBackground().getRGB()))).intValue();
        Color fg = new Color(fRgb);
        Color bg = new Color(bRgb);

        textStylePane.setFGColor(fg);
        textStylePane.setBGColor(bg);

        // Render states of checkboxes.
        keyPadVisible = ((Boolean)state.getProperty("-5207", new Boolean(false))).booleanValue();
        // setSelected fires no ActionEvent, so loading the boxes does not re-enter actionPerformed
        // and rewrite the state.
        cbKeyPad.setSelected(keyPadVisible);

        blockCursor = ((Boolean)state.getProperty("-5208", new Boolean(false))).booleanValue();
        cbBlockCursor.setSelected(blockCursor);

        ruler = ((Boolean)state.getProperty("-5209", new Boolean(false))).booleanValue();
        cbRuler.setSelected(ruler);

        function.exit();
    }

    /**
     * Nothing to copy here, because fontChanged and actionPerformed store each change into the
     * state as it happens.
     */
    public void updateStateFromComponent() {
      Function function = unit.entry(entryOf.Public, "updateStateFromComponent");

      function.exit();
    }

    /**
     * Only the name and size are stored; "-5402" is not written here, so the style in the state
     * stays as it was.
     */
    public void fontChanged(TextStyleChangeEvent e) {
      Function function = unit.entry(entryOf.Public, "fontChanged");

      Font font = e.font();
      fontName = font.getName();
      fontSize = font.getSize();

      // store font values in state.
      state.putProperty("-5400", fontName);
      state.putProperty("-5401", new Integer(fontSize));
      if (function.isTracing(classOf.Detail)) {
        function.print(new StringBuffer().append("(fontName:").append(fontName)
                        .append(")").append("(fontSize:").append(fontSize)
                        .append(")").toString());
      }

      function.exit();
    }

    /**
     * Color changes are only traced; "-3003" and "-3002" keep the values they already had.
     */
    public void fgColorChanged(TextStyleChangeEvent e) {
      Function function = unit.entry(entryOf.Public, "fgColorChanged");

      function.exit();
    }

    public void bgColorChanged(TextStyleChangeEvent e) {
      Function function = unit.entry(entryOf.Public, "bgColorChanged");

      function.exit();
    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent evt) {
        Function function = unit.entry(entryOf.Public, "actionPerformed");

        // The source is matched by identity against the three boxes, and each box's value is
        // stored as a Boolean under its own key. These are the types updateComponentFromState
        // casts back to.
        Object source = (Object)evt.getSource();

        if (source == cbKeyPad) {
          Boolean keyPadVisible = new Boolean(cbKeyPad.isSelected());
          state.putProperty("-5207", keyPadVisible);
          if (function.isTracing(classOf.Detail)) {
            function.print(new StringBuffer().append("(cbKeyPad:")
                            .append(keyPadVisible).append(")").toString());
          }
        }
        else if (source == cbBlockCursor) {
          Boolean blockCursor = new Boolean(cbBlockCursor.isSelected());
          state.putProperty("-5208", blockCursor);
          if (function.isTracing(classOf.Detail)) {
            function.print(new StringBuffer().append("(cbBlockCursor:")
                            .append(blockCursor).append(")").toString());
          }
        }
        else if (source == cbRuler) {
          Boolean ruler = new Boolean(cbRuler.isSelected());
          state.putProperty("-5209", ruler);
          if (function.isTracing(classOf.Detail)) {
            function.print(new StringBuffer().append("cbRuler:")
                            .append(ruler).append(")").toString());
          }
        }

        function.exit();
    }

    private String fontList[] = null;
    /**
     * Set by init; it stays null when init receives no adapter.
     */
    private TerminalEmulatorAdapter adapter;
    /* The name of the current font. */
    private String fontName;
    /* The style of the current font. */
    private int fontStyle;
    /* The size of the current font. */
    private int fontSize;

  /* Checkbox values of display settings. */
  private boolean keyPadVisible;
  /**
   * These hold the values from the last updateComponentFromState only; actionPerformed writes to
   * local variables of the same names, not to these fields.
   */
  private boolean blockCursor;
  private boolean ruler;
}
