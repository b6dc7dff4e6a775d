package candle.fw.pres.adapters;

import candle.fw.model.Attribute;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedEvent;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTable;
import candle.fw.pres.PresentationAdapter;
import candle.fw.resources.KfwBundle;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.klg.jclass.swing.gauge.JCCircularTick;
import com.klg.jclass.swing.gauge.JCGauge;
import com.klg.jclass.swing.gauge.JCIndicatorStyle;
import com.klg.jclass.swing.gauge.JCLinearTick;
import com.klg.jclass.swing.gauge.JCTick;
import com.klg.jclass.swing.gauge.JCTickStyle;
import com.objectspace.jgl.Sequence;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The base abstract adapter for gauges.
 */
public abstract class GaugeAdapter extends PresentationAdapter implements ChartConstants {
  /**
   * Declare class identity.
   */
  static Unit unit = null;

  static {
    unit = new Unit("GaugeAdapter", "candle.fw.pres.adapters", "1.2");
  }

  protected JPanel basePane;
  protected JPanel gaugePane;
  protected JPanel headerPane;
  protected Vector gauges;
  protected JLabel lblHeader;
  protected GaugePropertyListener listener;
  protected GaugePropertyListener gaugePropListener;
  protected int chartType;
  protected MutablePBased state;
  protected PBasedModel filteredMdl;
  protected static Bundle bundle = KfwBundle.getBundle();

  /**
   * GaugeAdapter constructor
   */
  public GaugeAdapter() {
    Function func = null;
    func =  unit.entry(entryOf.Public, "GaugeAdapter()");
    listener = null;
    gaugePropListener = null;
    filteredMdl = null;

    gauges = new Vector();

    //create highest level panel
    basePane = new JPanel(new BorderLayout());

    //create gauge panel which will contain all of the gauges
    gaugePane = new JPanel();

    //create header panel (contains the header label)
    headerPane = new JPanel();
    lblHeader = new JLabel(new String(""), JLabel.CENTER);
    lblHeader.setName("GaugeAdapter.lblHeader");
    // headerPane keeps JPanel's default FlowLayout, which ignores the BorderLayout.CENTER
    // constraint. The centring comes from the label's own alignment.
    headerPane.add(lblHeader, BorderLayout.CENTER);

    //populate basePane
    basePane.add(headerPane, BorderLayout.NORTH);
    basePane.add(gaugePane, BorderLayout.CENTER);
    func.exit();
  }

  /**
   * Return the valid top level component of this adapter.
   */
  public Object getComponent() {
    return (Object)basePane;
  }

  /**
   * Register listeners for model/component interactions.
   */
  public void registerComponentListeners() {
    PBasedModel model = (PBasedModel) getState();
    if(model != null) {
      // Two listeners are used: one on the model and one on this adapter. Both are created only
      // when a state exists, and deregisterComponentListeners removes each one only if it is
      // non-null.
      listener = new GaugePropertyListener();
      model.addPBasedListener(listener);
      gaugePropListener = new GaugePropertyListener();
      addPBasedListener(gaugePropListener);
    }
    super.registerComponentListeners();
    return;
  }

  /**
   * Remove any listeners to the model.
   */
  public void deregisterComponentListeners() {
    PBasedModel model = (PBasedModel) getState();
    if(model != null) {
      if(listener!=null) model.removePBasedListener(listener);
    }
    if(gaugePropListener!=null) removePBasedListener(gaugePropListener);

    //remove mouse and key listeners from the gauges
    removeGaugesFromPanel();

    super.deregisterComponentListeners();
    return;
  }

  /**
   * Gets and sets specific gauge data from state class.
   */
  public void setInfoFromState() {
    Function func = null;
    func =  unit.entry(entryOf.Public, "setInfoFromState");

    PBasedModel myState = (PBasedModel) getState();
    // The "-4201" property must be present as an Integer.
    Integer intProp = (Integer) myState.getProperty("-4201", true);
    chartType = intProp.intValue();

    func.exit();
    return;
  }

  /**
   * Set header text, font, style and size.
   */
  public void setHeader(String text, String fontName, int fontStyle, int fontSize) {
    Function func = null;
    func =  unit.entry(entryOf.Public, "setHeader(String,String,int,int)");
    // A null text, or an expression that resolves to null, clears the header. The font is replaced
    // only when a font name is given; otherwise the current font is kept.
    if(text != null) {
      String val = resolveExpression(text);
      if(val == null) {
        val = "";
      }
      lblHeader.setText(val);
    }
    else {
      lblHeader.setText("");
    }

    int width = basePane.getWidth();
    lblHeader.setHorizontalTextPosition(JLabel.CENTER);
    if((fontName != null) && (fontSize >= 0) && (fontSize >= 0)) {
      Font font = new Font(fontName, fontStyle, fontSize);
      lblHeader.setFont(font);
    }
    func.exit();
  }

  /**
   * Get the gauge header attributes from the state class and pass to the gauge.
   */
  public void setGaugeHeaderFromState() {
    Function func = null;
    func =  unit.entry(entryOf.Public, "setGaugeHeaderFromState()");

    if (gauges != null) {
      PBasedModel state = null;
      String headerText = null;
      String fontName = null;
      Integer fontStyle = null;
      Integer fontSize = null;

      state = (PBasedModel) getState();
      // The header text comes from this adapter's own properties, while the font settings come
      // from the state. The defaults are DEF_HEADER_FONT, bold, size 14.
      headerText = (String) getProperty("-1022", true);
      if (headerText == null) {
        headerText = new String("");
      }
      fontName = (String) state.getProperty("-4206", true);
      if (fontName == null) {
        fontName = new String(DEF_HEADER_FONT);
      }

      fontStyle = (Integer) state.getProperty("-4208", true);
      if (fontStyle == null) {
        fontStyle = new Integer(Font.BOLD);
      }

      fontSize = (Integer) state.getProperty("-4207", true);
      if (fontSize == null) {
        fontSize = new Integer(14);
      }

      setHeader(headerText, fontName, fontStyle.intValue(), fontSize.intValue());
    }

    func.exit();
    return;
  }

  /**
   * Pass along desired header visible flag to the gauge.
   */
  public boolean setGaugeHeaderVisibleFromState() {
    Function func = null;
    Boolean headerVisible = null;
    boolean theVisible = true;

    func =  unit.entry(entryOf.Public, "setGaugeHeaderVisibleFromState(JCCircularGauge)");
    boolean success = true;

    // This assigns the field, not a local variable. getMinFromState and getMaxFromState read that
    // field.
    state = (PBasedModel) getState();
    if (state != null) {
      headerVisible = (Boolean) state.getProperty("-4203");
      if (headerVisible != null) {
        // The header stays visible when the property is absent. The method always returns true.
        theVisible = headerVisible.booleanValue();
      }
      lblHeader.setVisible(theVisible);
    }
    return func.exitFunction(success);
  }

  /**
   * Pass along desired header border flag to the gauge.
   */
  public boolean setGaugeHeaderBorderFromState() {
    Function func = null;
    Boolean chartTitleBorder = null;
    boolean theTitleBorder = false;

    func =  unit.entry(entryOf.Public, "setGaugeHeaderBorderFromState(JCCircularGauge)");
    boolean success = true;

    state = (PBasedModel) getState();
    if (state != null) {
      chartTitleBorder = (Boolean) state.getProperty("-4204");
      if (chartTitleBorder != null) {
        // The border stays off when the property is absent.
        theTitleBorder = chartTitleBorder.booleanValue();
      }
      if (lblHeader != null) {
        if (theTitleBorder) {
          lblHeader.setBorder(HEADER_BORDER_TYPE);
        }
        else {
          lblHeader.setBorder(null);
        }
      }
    }
    return func.exitFunction(success);
  }

  /**
   * Pass length of gauge description static labels to each gauge in the gauge panel.
   */
  public void setGaugeLegendLabelFromState() {
    Function func = null;
    func =  unit.entry(entryOf.Public, "setGaugeLegendLabelFromState()");


    if(gauges != null) {
      PBasedModel state = (PBasedModel)getState();
      Vector labels = (Vector) state.getProperty("-4220", true);

      if (labels != null) {
        int N1 = labels.size();
        int N2 = gauges.size();

        // Headers are applied only when there is exactly one series per gauge. On a mismatch the
        // gauges keep their current headers.
        if (N1 != N2) {
          func.exit();
          return;
        }

        String label = null;
        GaugeComponent gauge;
        JLabel gaugeLabel;
        ChartSeries localSeries;
        for (int i=0; i<N1; i++) {
          localSeries = (ChartSeries) labels.elementAt(i);
          label = ChartUtility.removeControlCharacters(localSeries.getLabel(), true);
          gauge = (GaugeComponent) gauges.elementAt(i);
          gauge.setInvalidGaugeBackground(false);
          gaugeLabel = new JLabel(label);
          gauge.setHeader(gaugeLabel);
        }
      }
      repaintComponent();
    }
    func.exit();
    return;
  }

  /**
   * Update the values of the gauges with the state class values.
   */
  public void updateComponentFromState() {
    Function func = null;
    func =  unit.entry(entryOf.Public, "updateComponentFromState()");

    // The panel is built first so that the header and legend settings below have gauges to apply
    // to.
    if((gauges == null) || (gauges.size() == 0)) {
      createGaugePanel();
    }

    setGaugeHeaderFromState();
    setGaugeHeaderBorderFromState();
    setGaugeHeaderVisibleFromState();
    setGaugeLegendLabelFromState();
    func.exit();
  }

  /**
   * Update the gauges with the values in the model.
   */
  public void updateComponentFromModel(PBasedModel filteredMdlVec) {
    Function func = null;
    func =  unit.entry(entryOf.Public, "updateComponentFromModel(PBasedModel)");

    // The model is stored before the type check, so getFilteredModel returns it even when it is
    // not a table. This must happen before createGaugePanel runs, because createGaugePanel reads
    // the model back through getFilteredModel.
    filteredMdl = filteredMdlVec; //save model reference

    if((filteredMdlVec != null) && (filteredMdlVec instanceof PBasedTable)) {
      boolean rebuild = false;
      if((gauges == null) || (gauges.size() == 0)) {
        rebuild = true;
      }
      else if (isLegendLabelChanged(filteredMdlVec)) {
        rebuild = true;
      }
      else {
        // check to see if number of elements in table changes
        if(((PBasedTable)filteredMdlVec).getColumnCount() != gauges.size()) {
          rebuild = true;
        }
      }
      if(rebuild) {
        //remove gauges and recreate
        removeGaugesFromPanel();
        int count = createGaugePanel();
        // When no gauge could be created, the update stops here. gauges is left empty, so the next
        // call takes the rebuild path again.
        if(count == 0) {
          if(func.isTracing(classOf.Error)) {
            func.print("Error: Unable to create gauge components");
          }
          func.exit();
          return;
        }
      }
      updateGauges(filteredMdlVec, rebuild);
      repaintComponent();
    }
    else if (gauges != null) {
      int gaugeSize = gauges.size();
      int i = 0;

      GaugeComponent gauge;
      JLabel label;
      for (i=0; i<gaugeSize; i++) {
        gauge = (GaugeComponent) gauges.elementAt(i);
        String gaugeStringValue = Double.toString(0.0);  // set the gauge String to 0.0

        gauge.setValue(0.0);

        // reset the foot label with 0.0 value
        label = (JLabel)gauge.getFooter();
        if (label == null) {
          label = new JLabel(gaugeStringValue);
        }
        else {
          label.setText(gaugeStringValue);
        }
        label.setVisible(true);
        gauge.setFooter(label);

        gauge.setInvalidGaugeBackground(false);
      }
      repaintComponent();
    }
    func.exit();
    return;
  }

  /**
   * Update the values of the gauges with the values in the model.
   */
  protected void updateGauges(PBasedModel vector, boolean rebuild){
    Function func = null;
    func =  unit.entry(entryOf.Public, "updateGauges(PBasedModel)");

    if(vector == null) {  // no filtered table means invalid columns
      if(gauges!=null) {
        int size = gauges.size();
        int i;
        GaugeComponent gauge;
        for(i=0; i<size; i++) {
          gauge = (GaugeComponent)gauges.elementAt(i);
          gauge.setInvalidGaugeBackground(true);
        }
      }
    }
    else if ((vector != null) && (vector instanceof PBasedTable)) {
      MutablePBased state = getState();
      PBasedTable table = (PBasedTable) vector;
      Sequence columns = table.getColumns();
      int columnCount = table.getColumnCount();
      Vector labels = (Vector) state.getProperty("-4220", true);

      // On a rebuild the legend list is regenerated from the current columns. buildLegendLabels
      // also stores the new list in the state under "-4220".
      if(labels == null || labels.size() == 0 || rebuild) {
        labels = buildLegendLabels(state, columns);
      }

      if((columns != null) && (columnCount > 0)) {
        Enumeration enum1 = columns.elements();
        PBased column;
        GaugeComponent gaugeComp;
        JCGaugeComponent gauge;

        int i = 0;
        double minValue = 0.0;
        double maxValue = 0.0;
        double incrValue = 0.0;
        int precision = 0;

        Double minObj;
        Double maxObj;
        Number precisionObj;
        JLabel label;
        String gaugeStringValue;

        long columnID = 0;
        Object valueElem = null;
        double value = 0.0;
        while(enum1.hasMoreElements() ) {
          // get gauge component mapped to current column
          gaugeComp = (GaugeComponent) gauges.elementAt(i);


          column = (PBased) enum1.nextElement();
          // get minimum and maximum values from column properties
          minObj = (Double) column.getProperty("-16013");
          maxObj = (Double) column.getProperty("-16014");
          precisionObj = (Number) column.getProperty("-16016");

          if(table.getRowCount() > 0) {
            // Only the first row is read. Each gauge shows a single value per column.
            valueElem = table.getCell(0,i);
          }
          else {
            // no data: mark the gauge invalid
            gaugeComp.setInvalidGaugeBackground(true);
            i++;
            continue;
          }
          // continue only if value is a number
          if(valueElem instanceof Number) {
            gaugeComp.setInvalidGaugeBackground(false);

            // make sure value is a double
            value = calcValue((Attribute)column, ((Number)valueElem));

            minValue = minObj.doubleValue();
            maxValue = maxObj.doubleValue();
            double newMin = minValue;
            double newMax = maxValue;
            incrValue = 10.0;
            precision = 0;

            if(func.isTracing(classOf.Detail)) {
              func.print("value: " + value + ", min: " + minValue + ", max: " + maxValue);
            }
            // if maximum is less than value, then set max to value
            if(value > maxValue) {
              if(func.isTracing(classOf.Detail)) {
                func.print("Value (" + value + ") is greater than max (" + maxValue + ") and max will be set to value.");
              }
              newMax = value;
            }
            if(value < minValue) {
              if(func.isTracing(classOf.Detail)) {
                func.print("Value (" + value + ") is smaller than min (" + minValue + ") and min will be set to value.");
              }
              newMin = value;
            }
            // check to see if max is greater than min
            if(newMax > newMin) {
              // Scale setup and value setup use separate try blocks, so a failure while
              // configuring ticks still lets the needle and footer be updated.
              try {
                gaugeComp.setMinimum(newMin);
                gaugeComp.setMaximum(newMax);

                incrValue = GaugeAdapter.calcIncrement (newMin, newMax);

                gauge = (JCGaugeComponent) gaugeComp;
                gauge.setIncrement(incrValue);

                if(precisionObj != null) {
                  precision = precisionObj.intValue();
                }

                JCGauge gaugeWidget = (JCGauge) gaugeComp.getComponent();
                Vector ticks = gaugeWidget.getTicks();
                if(ticks != null) {
                  int tickCnt = ticks.size();

                  for(int t=0; t < tickCnt; t++) {
                    if(func.isTracing(classOf.Detail)) {
                      func.print("====== Tick Mark " + t + "======");
                      func.print("setting min to: " + newMin);
                      func.print("setting max to: " + newMax);
                      func.print("setting inc to: " + incrValue);
                      func.print("setting prec to: " + precision);
                    }

                    JCTick tick = (JCTick)ticks.elementAt(t);
                    tick.setStartValue(newMin);
                    tick.setStopValue(newMax);
                    // The tick and its label generator both get the precision, so the scale labels
                    // show the same number of decimals as the footer. The generator is set back on
                    // the tick after it is changed.
                    tick.setPrecision(precision);
                    JCGaugeLabelGenerator lblGen = (JCGaugeLabelGenerator) tick.getLabelGenerator();
                    lblGen.setLabelColor(DEF_GAUGE_TICK_LABEL_COLOR);
                    lblGen.setLabelFont(DEF_GAUGE_TICK_LABEL_FONT);
                    lblGen.setPrecision(precision);
                    tick.setLabelGenerator(lblGen);
                    if(tick instanceof JCCircularTick) {
                      ((JCCircularTick)tick).redraw();
                    }
                    else if(tick instanceof JCLinearTick) {
                      ((JCLinearTick)tick).redraw();
                    }
                  }
                }
              }
              catch(Exception ex) {
                if(func.isTracing(classOf.Detail)) {
                  func.print("Exception: " + ex.toString());
                }
              }
              try {
                gaugeComp.setValue(value);

                // a label should already exist
                label = (JLabel)gaugeComp.getFooter();
                gaugeStringValue = numberToNonScientificNotationString(value, precision);

                if (label == null) {
                  label = new JLabel(gaugeStringValue);
                }
                else {
                  label.setText(gaugeStringValue);
                }
                label.setVisible(true);
                gaugeComp.setFooter(label);

                if(func.isTracing(classOf.Detail)) {
                  func.print("setting gauge value to: " + gaugeComp.getValue());
                }
              }
              catch(Exception ex1) {
                if(func.isTracing(classOf.Detail)) {
                  func.print("Exception: " + ex1.toString());
                }
              }
            }
            else {
              if(func.isTracing(classOf.Detail)) {
                func.print("WARNING: Max (" + newMax + ") is not greater than min (" + newMin + ").");
              }
            }
            ChartSeries localSeries = (ChartSeries)labels.elementAt(i);
            if(localSeries != null) {
              gaugeComp.setInvalidGaugeBackground(false);
              String columnName = localSeries.getName();    // attribute name
              String label2 = localSeries.getLabel();       // column heading
              JLabel gaugeLabel;
              // The header uses the series label when it differs from the attribute name.
              // Otherwise it uses the name itself.
              if(!label2.equals(columnName)) {
                label2 = ChartUtility.removeControlCharacters(label2, true);
                gaugeLabel = new JLabel(label2);
                gaugeComp.setHeader(gaugeLabel);

              }
              else if (columnName != null) {
                // use the column name as the Label
                columnName = ChartUtility.removeControlCharacters(columnName, true);
                gaugeLabel = new JLabel(columnName);
                gaugeComp.setHeader(gaugeLabel);
              }
            }
          }
          else {
            if(func.isTracing(classOf.Error)) {
              func.print("Error: the value is not a number; it is: " + valueElem.toString());
            }
          }
          i++;
        }
      }
    }
    func.exit();
    return;
  }

  /**
   * Calculate and return the correct value to display on the gauges.
   */
  public static double calcValue(Attribute column, Number value) {
    Function func =  unit.entry(entryOf.Public, "calcValue");

    double doubleValue = 0.0;
    try  // in the event the formatting routine fails, 0.0 is returned
    {
      // The value goes through the column's own formatting and is parsed back, so the gauge shows
      // the number rounded as the column displays it. Any failure, including a formatted string
      // that Double.parseDouble cannot read, yields 0.0.
      String formattedStringValue = column.formatNumber(value, false, false, false);
      doubleValue = Double.parseDouble(formattedStringValue);
      if(func.isTracing(classOf.Detail)) {
        func.print("value before being formatted: " + value.toString());
        func.print("formatted number string: " + formattedStringValue);
        func.print("value after being formatted: " + doubleValue);
      }
    }
    catch(Exception ex) {
      if(func.isTracing(classOf.Error)) {
        func.print("Exception: failure in formating the number: " + value.toString());
        func.print("Exception: " + ex.toString());
      }
    }
    return func.exitFunction(doubleValue); // return the value for display on the gauge

  }


  /**
   * Indicate whether the model has a different set of column names than displayed labels in the vector legend label.
   */
  protected boolean isLegendLabelChanged(PBasedModel filteredMdlVec) {
    Function func = null;
    func =  unit.entry(entryOf.Public, "isLegendLabelChanged(PBasedModel)");

    MutablePBased state = getState();

    Vector labels = (Vector) state.getProperty("-4220", true);
    // With no stored labels this reports no change. updateComponentFromModel then relies on its
    // own column-count check.
    if(labels == null || labels.size() == 0) {
      return func.exitFunction(false);
    }
    else if (filteredMdlVec instanceof PBasedTable) {
      PBasedTable table = (PBasedTable) filteredMdlVec;
      Sequence columns = table.getColumns();
      int columnCount = table.getColumnCount();
      int labelCount = labels.size();
      int controlCount = 0;
      if(gauges != null) {
        controlCount = gauges.size();
      }
      // A count mismatch is reported as a change before the names are compared, so the index into
      // labels below stays in range.
      if(columnCount != labelCount) {
        return func.exitFunction(true);
      }
      else if(controlCount != columnCount) {
        return func.exitFunction(true);
      }
      if (columns != null) {
        Enumeration enum1 = columns.elements();
        String currColName = null;
        String currLabel = null;
        PBased column;
        int i = 0;
        while(enum1.hasMoreElements() ) {
          column = (PBased) enum1.nextElement();
          currColName = (String)column.getProperty("-1022");
          if(currColName == null || currColName.length() == 0) {
            currColName = (String)column.getProperty("-16009");
          }
          currLabel = ((ChartSeries) labels.elementAt(i++)).getName();
          if(!currColName.equals(currLabel)) {
            return func.exitFunction(true);
          }
        }
      }
    }
    // default change is false
    return func.exitFunction(false);
  }

  /**
   * Format a double value as a non-scientific notation string with the given precision.
   */
  public String numberToNonScientificNotationString(double value, int precision) {
    Function func =  unit.entry(entryOf.Public, "numberToNonScientificNotationString");
    // DecimalFormat is used because Double.toString switches to exponent form for large or tiny
    // values. 1.0E7 with precision 0 becomes "10000000". Grouping is turned off so 12345 is not
    // shown as "12,345". The decimal separator follows the default locale.
    DecimalFormat df = new DecimalFormat();
    df.setMaximumFractionDigits(precision);
    df.setMinimumFractionDigits(precision) ;
    df.setGroupingUsed(false);

    String strValue = df.format(value);

    if(func.isTracing(classOf.Detail)) {
      func.print("input double number: " + value);
      func.print("formatted text: " + strValue);
    }

    return  (String) func.exitFunction(strValue);
  }

  /**
   * Procedure to convert a non-scientific notation string to a double value.
   */
  public Number numberToNonScientificNotationNumber(double value, int precision) {
    Function func =  unit.entry(entryOf.Public, "numberToNonScientificNotationNumber");
    // The value is rounded by formatting it at the given precision and then parsing it back, so
    // 2.71828 with precision 2 becomes 2.72. DecimalFormat.parse returns a Long when the result is
    // integral.
    DecimalFormat df = new DecimalFormat();
    df.setMaximumFractionDigits(precision);
    df.setMinimumFractionDigits(precision) ;
    df.setGroupingUsed(false);

    String strValue = df.format(value);

    ParsePosition pp = new ParsePosition(0);
    Number number = null;
    number = df.parse(strValue, pp);

    if(func.isTracing(classOf.Detail)) {
      func.print("input double number: " + value);
      func.print("formatted text: " + strValue);
      func.print("final double value: " + number.toString());
    }

    return  (Number) func.exitFunction(number);
  }

  /**
   * Remove any listener objects and objects
   */
  public void cleanup() {
    // Only the references are dropped here. The listeners registered on the model are removed by
    // deregisterComponentListeners, which needs these fields, so it must run before this method.
    Function func =  unit.entry(entryOf.Public, "cleanup()");
    basePane = null;
    gaugePane = null;
    gauges = null;
    lblHeader = null;
    listener = null;
    gaugePropListener = null;
    super.cleanup();
    func.exit();
  }

  /**
   * Calculate place for each gauge in the gauge panel.
   */
  protected Dimension calculateRows(int length, Dimension size) {
    double multiplier = 1.5;
    // Wide means width is at least 1.5 times height, and tall means height is at least 1.5 times
    // width. Anything in between uses the wide table. A panel that has not been laid out yet (0 x
    // 0) also counts as wide, because 0 >= 0.
    if (size.width >= multiplier*size.height) {
      switch(length){
        case 1: // 1 gauge
        case 2: // 2 gauges
        case 3: // 3 gauges
          return new Dimension(1, length);
        case 4: // 4 gauges
        case 5: // 5 gauges
        case 6: // 6 gauges
        case 7: // 7 gauges
        case 8: // 8 gauges
          return new Dimension(2, length);
        case 9: // 9 gauges
        case 10: // 10 gauges
        case 11: // 11 gauges
        case 12: // 12 gauges
        case 13: // 13 gauges
        case 14: // 14 gauges
        case 15: // 15 gauges
          return new Dimension(3, length);
        case 16: // 16 gauges
        case 17: // 17 gauges
        case 18: // 18 gauges
        case 19: // 19 gauges
        case 20: // 20 gauges
        case 21: // 21 gauges
        case 22: // 22 gauges
        case 23: // 23 gauges
        case 24: // 24 gauges
          return new Dimension(4, length);
        default: // more then 24 gauges
          return new Dimension(5, length);
      }
    }
    else if (size.height >= multiplier*size.width) {
      switch(length){
        case 1: // 1 gauge
        case 2: // 2 gauges
        case 3: // 3 gauges
          return new Dimension(length, 1);
        case 4: // 4 gauges
        case 5: // 5 gauges
        case 6: // 6 gauges
        case 7: // 7 gauges
        case 8: // 8 gauges
          return new Dimension(length, 2);
        case 9: // 9 gauges
        case 10: // 10 gauges
        case 11: // 11 gauges
        case 12: // 12 gauges
        case 13: // 13 gauges
        case 14: // 14 gauges
        case 15: // 15 gauges
          return new Dimension(length, 3);
        case 16: // 16 gauges
        case 17: // 17 gauges
        case 18: // 18 gauges
        case 19: // 19 gauges
        case 20: // 20 gauges
        case 21: // 21 gauges
        case 22: // 22 gauges
        case 23: // 23 gauges
        case 24: // 24 gauges
          return new Dimension(length, 4);
        default: // more then 24 gauges
          return new Dimension(length, 5);
      }
    }
    else {
      switch(length){
        case 1: // 1 gauge
        case 2: // 2 gauges
        case 3: // 3 gauges
          return new Dimension(1, length);
        case 4: // 4 gauges
        case 5: // 5 gauges
        case 6: // 6 gauges
        case 7: // 7 gauges
        case 8: // 8 gauges
          return new Dimension(2, length);
        case 9: // 9 gauges
        case 10: // 10 gauges
        case 11: // 11 gauges
        case 12: // 12 gauges
        case 13: // 13 gauges
        case 14: // 14 gauges
        case 15: // 15 gauges
          return new Dimension(3, length);
        case 16: // 16 gauges
        case 17: // 17 gauges
        case 18: // 18 gauges
        case 19: // 19 gauges
        case 20: // 20 gauges
        case 21: // 21 gauges
        case 22: // 22 gauges
        case 23: // 23 gauges
        case 24: // 24 gauges
          return new Dimension(4, length);
        default: // more then 24 gauges
          return new Dimension(5, length);
      }
    }
  }

  /**
   * Build a default list of lable names to be used in the legend display.
   */
  private Vector buildLegendLabels(MutablePBased state, Sequence columns) {
    Function func =  unit.entry(entryOf.Public, "buildLegendLabels(MutablePBased,Sequence)");
    // The old list is read so that a label changed by the user survives the rebuild: when a series
    // with the same name already exists, its label replaces the heading from "-16009".
    Vector oldLabels = (Vector) state.getProperty("-4220", true);
    Vector newLabels = new Vector();
    ChartSeries cSeries;
    String columnName;
    String columnHeading;
    int i = 0;
    Enumeration enum2 = columns.elements();
    PBased column;

    while(enum2.hasMoreElements()) {
      columnName = null;
      column = (PBased) enum2.nextElement();
      if(column != null) {
        columnName = (String) column.getProperty("-1022");
      }

      columnHeading = (String) column.getProperty("-16009");
      // A missing or empty "-1022" falls back to the "-16009" value. isLegendLabelChanged resolves
      // names the same way, so a freshly built list compares equal to the model.
      if(columnName == null || columnName.length() == 0) {
        columnName = columnHeading;
      }

      //save any existing elements of chart series if present
      if (oldLabels != null) {
        for (int j=0; j<oldLabels.size(); j++) {
          cSeries = (ChartSeries)oldLabels.elementAt(j);
          if(columnName.equals(cSeries.getName())) {
            columnHeading = cSeries.getLabel();
            break;
          }
        }
      }
      columnHeading = (String) ChartUtility.removeControlCharacters(columnHeading, true);
      cSeries = new ChartSeries(columnName, columnHeading, null);
      newLabels.addElement(cSeries);
    }

    //remove elements from old labels vector and garbage collect
    if (oldLabels != null) {
      oldLabels.removeAllElements();
      oldLabels = null;
    }
    state.putProperty("-4220", newLabels);
    return (Vector) func.exitFunction(newLabels);
  }

  /**
   * Removes keyListeners and mouseListeners from gauges before removing
   * them from the gauge panel.
   */
  protected void removeGaugesFromPanel() {
    Function func = null;
    func =  unit.entry(entryOf.Private, "removeGaugesFromPanel()");
    if(gaugePane != null) {
      // The panel is emptied first. Each gauge then has its listeners removed and is disposed, and
      // element 0 is dropped until the vector is empty.
      gaugePane.removeAll();
    }

    if(gauges != null) {
      while(!gauges.isEmpty()) {  // remove all Gauges
        GaugeComponent gauge = (GaugeComponent) gauges.firstElement();
        Component comp = (Component) gauge.getComponent();
        if (comp != null) {
          comp.removeKeyListener(keyListener);
          comp.removeMouseListener(mouseListener);
        }
        gauge.dispose();
        gauges.removeElementAt(0);
      }
    }
    func.exit();
  }

  /**
   * Create the gauge panel and put the gauges in the gauges Vector.
   */
  protected int createGaugePanel() {
    Function func = null;
    int successfulGaugeCount = 0;
    int labelsLen = 0;
    func =  unit.entry(entryOf.Public, "createGaugePanel()");
    Dimension size = null;
    boolean invalidData = false;

    PBasedModel state = (PBasedModel) getState();
    if(state != null) {
      PBased chartHints = (PBased) state.getProperty("-4050",true);
      if (chartHints != null) {
        String [] labels = (String []) chartHints.getProperty("-4057");
        if(labels != null ) {
          labelsLen = labels.length;
        }
        else {
          // labels[] will be null if model data is not available at this time
          labelsLen = 0;
        }
        if (labelsLen <= 0) {
          invalidData = true;
        }
        else if(labelsLen == 1 && (labels[0]==null || labels[0].length() == 0)) {
          invalidData = true;
        }
      }
    }
    if(invalidData) {
      labelsLen = 1;
      size = new Dimension(1,1);
    }
    else {
      // compute appropriate grid size
      size = calculateRows(labelsLen, gaugePane.getSize());
    }


    if(gaugePane != null) {
      // GridLayout uses the rows value and ignores the column value whenever rows is non-zero; it
      // then computes columns from the number of gauges added. A wide panel with 10 gauges gets
      // (3, 10), which gives 3 rows of 4. A tall panel with 10 gauges gets (10, 3), which gives 10
      // rows in one column.
      gaugePane.setLayout(new GridLayout(size.width, size.height,10 ,10));
    }

    if(gauges == null) {
      //the gauges vector will contain GaugeComponent
      gauges = new Vector();
    }
    else {
      //remove all Gauges
      removeGaugesFromPanel();
    }

    if(mouseListener == null) {
      mouseListener = new PresentationAdapter.AdapterMouseListener();
    }

    if(keyListener == null) {
      keyListener = new PresentationAdapter.AdapterKeyListener(this);
    }
    filteredMdl = (PBasedModel)getFilteredModel();
    if((filteredMdl != null) && (filteredMdl instanceof PBasedTable)) {
      PBasedTable table = (PBasedTable) filteredMdl;
      Sequence columns = table.getColumns();
      String columnName = null;
      int columnCount = table.getColumnCount();

      if((columns != null) && (columnCount > 0)) {
        Enumeration enum1 = columns.elements();
        Attribute column;
        String gaugeStringValue;
        GaugeComponent gauge;
        Component jComp = null;

        JLabel label;
        while(enum1.hasMoreElements() ) {
          column = (Attribute) enum1.nextElement();
          columnName = (String) column.getProperty("-1022");

          try{
            // create gauge and set movement key and mouse listeners
            gauge = createGaugeComponent(column);

            // initialize the gauges to a 0.0 value rather than leaving the display empty
            gauge.setInvalidGaugeBackground(invalidData);

            jComp = (Component)gauge.getComponent();
            // The listeners are kept in fields so that removeGaugesFromPanel can detach the same
            // instances later.
            jComp.addKeyListener(keyListener);
            jComp.addMouseListener(mouseListener);
            gauges.addElement(gauge);
            gaugePane.add(jComp);
            gaugeStringValue = Double.toString(0.0);
            // set the gauge header  to the column name
            String headerText = (String) columnName;
            String fontName = new String(DEF_HEADER_FONT);
            Integer fontStyle = new Integer(Font.BOLD);
            Integer fontSize = new Integer(14);
            JLabel gaugeHeader = new JLabel(headerText);
            gaugeHeader.setFont(new Font(fontName, fontStyle.intValue(), fontSize.intValue()));
            gauge.setHeader(gaugeHeader);

            // reset the footer label to 0.0
            label = (JLabel)gauge.getFooter();
            if (label == null) {
              label = new JLabel(gaugeStringValue);
            }
            else {
              label.setText(gaugeStringValue);
            }
            label.setVisible(true);
            gauge.setFooter(label);
            successfulGaugeCount+=1;
          }
          catch(Exception ex) {
            if(func.isTracing(classOf.Detail)) {
              func.print("Exception: " + ex.toString());
            }
          }
        }
      }
    }
    return func.exitFunction(successfulGaugeCount);
  }

  /**
   *  removes Control Chars from the string
   */
  public static String removeControlCharacters(String instr, boolean remittedUnderscore) {
    String str = instr;
    // Newline, tab and carriage return are each replaced by a space, so the length never changes.
    // "A_B\n" with the flag set becomes "A B ". A null argument throws.
    if(str.indexOf("\n") != -1) {
      str = str.replace('\n', ' ');
    }
    if(str.indexOf("\t") != -1) {
      str = str.replace('\t', ' ');
    }
    if(str.indexOf("\r") != -1) {
      str = str.replace('\r', ' ');
    }
    if(remittedUnderscore) {
      if(str.indexOf("_") != -1) {
        str = str.replace('_', ' ');
      }
    }
    return str;
  }

  /**
   * Get the minimum value from the state class.
   */
  public double getMinFromState() {
    Function func =  unit.entry(entryOf.Public, "getMinFromState");
    double mn = 0.0;
    Double minObj = (Double) state.getProperty("-16013");
    if(minObj != null) {
      mn = minObj.doubleValue();
    }
    if(func.isTracing(classOf.Detail)) {
      func.print("min: " + mn);
    }
    return func.exitFunction(mn);
  }

  /**
   * Get the maximum value from the state class.
   */
  public double getMaxFromState() {
    Function func =  unit.entry(entryOf.Public, "getMaxFromState");
    // Used when the state has no "-16014" value. getMinFromState falls back to 0.0 the same way.
    // Both methods read the field state, which the header visible and border methods assign.
    double mx = 32767.0;
    Double maxObj = (Double) state.getProperty("-16014");
    if(maxObj != null) {
      mx = maxObj.doubleValue();
    }
    if(func.isTracing(classOf.Detail)) {
      func.print("max: " + mx);
    }
    return func.exitFunction(mx);
  }

  /**
   * Calculate the tick increment between the minimum and maximum values.
   */
  public static double calcIncrement(double mn, double mx) {
    double incrValue = 0.0;
    // The scale is always split into ten steps: 0 to 130 gives 13, and -50 to 50 gives 10.
    incrValue = ((mx - mn) / 10.0); // (# of increments = 10)
    return incrValue;
  }

  /**
   * Computes and returns the complimentary color of an input color.  Used for
   * displaying a complimentary color for gauge needle  which helps to make the
   * color more visible.
   */
  public Color getComplimentaryColor(Color colr) {
    int red = colr.getRed();
    int green = colr.getGreen();
    int blue = colr.getBlue();

    // Each channel is inverted, so (200, 50, 0) becomes (55, 205, 255). The result is opaque
    // whatever the alpha of the input. Mid grey (128, 128, 128) maps to (127, 127, 127), which is
    // almost the same colour.
    return new Color(255 - red, 255 - green, 255 - blue);
  }


  /**
   * Map function for String value to the Sitraka tick mark type.
   */
  public static JCTickStyle mapStringToTickType(String strTickType) {
    // Unrecognised codes keep DEF_GAUGE_TICK_TYPE, and a null argument throws. The codes must stay
    // paired with mapTickTypeToString so that a style survives a round trip.
    JCTickStyle tickType = DEF_GAUGE_TICK_TYPE;
    if (strTickType.equals("KFWz001400"))  // tick mark style
    {
      tickType = JCTickStyle.CIRCLE;
    }
    else if (strTickType.equals("KFWz001401")) // tick mark style
    {
      tickType = JCTickStyle.DIAMOND;
    }
    else if (strTickType.equals("KFWz001402")) // tick mark style
    {
      tickType = JCTickStyle.LINE;
    }
    else if (strTickType.equals("KFWz001403")) // tick mark style
    {
      tickType = JCTickStyle.RECTANGLE;
    }
    else if (strTickType.equals("KFWz001404")) // tick mark style
    {
      tickType = JCTickStyle.REVERSE_TRIANGLE;
    }
    else if (strTickType.equals("KFWz001405")) // tick mark style
    {
      tickType = JCTickStyle.TRIANGLE;
    }
    return tickType;
  }

  /**
   * Inverse Map function for Tick Style to a string.
   */
  public static String mapTickTypeToString(JCTickStyle tickType) {
    // Styles not listed here map to "KFWz001402", the code this class pairs with LINE.
    String strTickType = "KFWz001402";
    if (tickType.equals(JCTickStyle.CIRCLE))  // tick mark style
    {
      strTickType = "KFWz001400";
    }
    else if (tickType.equals(JCTickStyle.DIAMOND)) // tick mark type
    {
      strTickType = "KFWz001401";
    }
    else if (tickType.equals(JCTickStyle.LINE)) // tick mark type
    {
      strTickType = "KFWz001402";
    }
    else if (tickType.equals(JCTickStyle.RECTANGLE)) // tick mark type
    {
      strTickType = "KFWz001403";
    }
    else if (tickType.equals(JCTickStyle.REVERSE_TRIANGLE)) // tick mark type
    {
      strTickType = "KFWz001404";
    }
    else if (tickType.equals(JCTickStyle.TRIANGLE)) // tick mark type
    {
      strTickType = "KFWz001405";
    }
    return strTickType;
  }

  /**
   * Map function for String value to the Sitraka needle type.
   */
  public static JCIndicatorStyle mapStringToNeedleStyle(String strNeedleStyle) {
    // Unrecognised codes keep DEF_GAUGE_NEEDLE_STYLE. The codes must stay paired with
    // mapNeedleStyleToString.
    JCIndicatorStyle needleStyle = DEF_GAUGE_NEEDLE_STYLE;
    if (strNeedleStyle.equals("KFWz001200"))  // needle style
    {
      needleStyle = JCIndicatorStyle.ARROW;
    }
    else if (strNeedleStyle.equals("KFWz001201")) // needle style
    {
      needleStyle = JCIndicatorStyle.CIRCLE;
    }
    else if (strNeedleStyle.equals("KFWz001202")) // needle style
    {
      needleStyle = JCIndicatorStyle.POINTER;
    }
    else if (strNeedleStyle.equals("KFWz001203")) // needle style
    {
      needleStyle = JCIndicatorStyle.RECTANGLE;
    }
    else if (strNeedleStyle.equals("KFWz001204")) // needle style
    {
      needleStyle = JCIndicatorStyle.TAILED_ARROW;
    }
    else if (strNeedleStyle.equals("KFWz001205")) // needle style
    {
      needleStyle = JCIndicatorStyle.TAILED_POINTER;
    }
    else if (strNeedleStyle.equals("KFWz001206")) // needle style
    {
      needleStyle = JCIndicatorStyle.TRIANGLE;
    }
    return needleStyle;
  }

  /**
   * Inverse Map function for Needle Style to a string.
   */
  public static String mapNeedleStyleToString(JCIndicatorStyle needleStyle) {
    // Styles not listed here map to "KFWz001200", the code this class pairs with ARROW.
    String strNeedleStyle = "KFWz001200";
    if (needleStyle.equals(JCIndicatorStyle.ARROW))  // needle style
    {
      strNeedleStyle = "KFWz001200";
    }
    else if (needleStyle.equals(JCIndicatorStyle.CIRCLE)) // needle style
    {
      strNeedleStyle = "KFWz001201";
    }
    else if (needleStyle.equals(JCIndicatorStyle.POINTER)) // needle style
    {
      strNeedleStyle = "KFWz001202";
    }
    else if (needleStyle.equals(JCIndicatorStyle.RECTANGLE)) // needle style
    {
      strNeedleStyle = "KFWz001203";
    }
    else if (needleStyle.equals(JCIndicatorStyle.TAILED_ARROW)) // needle style
    {
      strNeedleStyle = "KFWz001204";
    }
    else if (needleStyle.equals(JCIndicatorStyle.TAILED_POINTER)) // needle style
    {
      strNeedleStyle = "KFWz001205";
    }
    else if (needleStyle.equals(JCIndicatorStyle.TRIANGLE)) // needle style
    {
      strNeedleStyle = "KFWz001206";
    }
    return strNeedleStyle;
  }

  /**
   * Return the filtered model.
   */
  public PBasedModel getFilteredModel() {
    return filteredMdl;
  }

  /**
   * Display Sitraka tick mark info for diagnostic purposes.
   */
  public void printSitrakaTickMarkInfo(JCGauge gauge) {
    Function func =  unit.entry(entryOf.Public, "printSitrakaTickMarkInfo");
    // This method does nothing unless detail tracing is on.
    if(func.isTracing(classOf.Detail)) {
      if(gauge != null) {
        Vector ticks = (gauge.getScale()).getTicks();
        if(ticks != null) {
          int tickCnt = ticks.size();
          JCTick tick;
          func.print("number of ticks: " + tickCnt);
          for(int i=0; i<tickCnt; i++) {
            tick = (JCTick)ticks.elementAt(i);
            func.print("-------------- Sitraka Tick Mark " + i + " ----------------");
            if(tick instanceof JCCircularTick) {
              func.print("tick type: " + ((JCCircularTick) tick).getTickStyle());
              func.print("tick color: " + ((JCCircularTick) tick).getTickColor());
              func.print("tick label font: " + ((JCCircularTick) tick).getFont());
              func.print("tick label color: " + ((JCCircularTick) tick).getFontColor());
            }
            else if(tick instanceof JCLinearTick) {
              func.print("tick type: " + ((JCLinearTick) tick).getTickStyle());
              func.print("tick color: " + ((JCLinearTick) tick).getTickColor());
              func.print("tick label font: " + ((JCLinearTick) tick).getFont());
              func.print("tick label color: " + ((JCLinearTick) tick).getFontColor());
            }
          }
        }
      }
    }

    func.exit();
    return;
  }

  /**
   * Create a vector of gauge tick mark values using the input vector model
   */
  public Vector createTickMarkValuesFromModel(PBasedModel filteredVec) {
    Function func =  unit.entry(entryOf.Public, "createTickMarkValuesFromModel");
    // This method overwrites filteredMdl as a side effect. Columns whose value is not a number, or
    // whose range collapses, are skipped, so the result can be shorter than the column list and
    // its positions need not match column positions.
    Vector vector = new Vector();
    filteredMdl  = filteredVec;
    PBasedTable table = (PBasedTable) filteredMdl;

    if(table != null) {
      Sequence columns = table.getColumns();
      int columnCount = table.getColumnCount();
      int columnID = 0;

      if((columns != null) && (columnCount > 0)) {
        Enumeration enum1 = columns.elements();
        PBased column;

        String headerText = null;
        Double minObj = null;
        Double maxObj = null;
        double minValue = 0.0;
        double maxValue = 0.0;
        double value = 0.0;
        double incrValue = 0.0;
        int precision = 0;
        Number precisionObj;

        Object valueElem = null;
        GaugeTickMarkValues oneTickMarkSetOfValues = null;

        while(enum1.hasMoreElements() ) {
          column = (PBased) enum1.nextElement();
          // set the gauge header  to the column name
          headerText = (String) column.getProperty("-1022");

          // check to see if we have at least one value per column
          if(table.getRowCount() > 0) {
            valueElem = (Object)table.getCell(0, columnID++);
          }

          if(valueElem instanceof Number) {
            // get minimum and maximum values from column properties
            minObj = (Double) column.getProperty("-16013");
            maxObj = (Double) column.getProperty("-16014");
            minValue = minObj.doubleValue();
            maxValue = maxObj.doubleValue();

            // make sure value is a double
            value = GaugeAdapter.calcValue((Attribute)column, (Number)valueElem);

            precisionObj = (Number) column.getProperty("-16016");

            if(precisionObj != null) {
              precision = precisionObj.intValue();
            }

            if(func.isTracing(classOf.Detail)) {
              func.print("min: " + minValue +
                      ", max: " + maxValue +
                      ", value: " + value +
                      ", precision: " + precision);
            }

            if(value > maxValue) {
              // adjust maximum when the value is greater than max
              if(func.isTracing(classOf.Detail)) {
                func.print("Value (" + value + ") is greater than max (" + maxValue + ") " +
                        "and value will be set to max.");
              }
              maxValue = value;
            }
            if(value < minValue) {
              // adjust minimum when the value is smaller than min
              if(func.isTracing(classOf.Detail)) {
                func.print("Value (" + value + ") is smaller than min (" + minValue + ") " +
                        "and value will be set to min.");
              }
              minValue = value;
            }
            // The same widening as in updateGauges applies here: the range is stretched to include
            // the value before the increment is computed.
            if(maxValue > minValue) {
              // check to see if max is greater than min

              incrValue = GaugeAdapter.calcIncrement(minValue, maxValue);
              oneTickMarkSetOfValues = new GaugeTickMarkValues(headerText, true, minValue, maxValue, incrValue, precision);
              vector.addElement(oneTickMarkSetOfValues);
            }
            else {
              // Can't have min be greater than max
              if(func.isTracing(classOf.Detail)) {
                func.print("WARNING: Max (" + maxValue + ") is not greater than min (" + minValue + ").");
              }
            }
          }
        }
      }
    }
    return (Vector)func.exitFunction(vector);
  }

  /**
   * Map the attributes of the column to a gauge.
   */
  abstract protected GaugeComponent createGaugeComponent(Attribute column);

  /**
   * GaugePropertyListener used to handle property changes on a model
   * and set state property changes on the adapter.
   *
   */
  public class GaugePropertyListener implements PBasedModel.Listener {

    /**
     * Properties have changed. Find out which one and update the adapter accordingly.
     */
    public void propertyChanged (final PBasedEvent ev) {
      Function func = null;
      func =  unit.entry(entryOf.Public, "propertyChanged(PBasedEvent)");
      String propKey = null;
      if (ev != null) {
        // The changed key is read from the "-15030" element. Text and font keys all refresh the
        // whole header, and keys not listed here are ignored.
        propKey = (String)ev.getPropertyElement("-15030").getValue();
        if(func.isTracing(classOf.Detail)) {
          func.print("propertyName: " + propKey);
        }
        if(propKey.equals("-1022") || propKey.equals("-4206") || propKey.equals("-4207") || propKey.equals("-4208")) {
          setGaugeHeaderFromState();
        }
        else if(propKey.equals("-4203")){
          setGaugeHeaderVisibleFromState();
        }
        else if (propKey.equals("-4204")) {
          setGaugeHeaderBorderFromState();
        }
        else if (propKey.equals("-4220")) {
          setGaugeLegendLabelFromState();
        }
      }
      func.exit();
    }

    public void propertyAdded (final PBasedEvent ev){
      // Additions and removals are handled exactly like changes, so a property that is removed
      // triggers the same refresh, now using the defaults.
      propertyChanged(ev);
    }

    public void propertyRemoved (final PBasedEvent ev){
      propertyChanged(ev);
    }
  }
}
