package candle.fw.pres.adapters;

import candle.fw.model.Attribute;
import candle.fw.model.PBasedTable;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.klg.jclass.chart.ChartDataModel;
import com.objectspace.jgl.Sequence;

import java.util.Vector;

/**
* This is the basic data model for JCharts: each column of the filtered
* table, other than the category and the history columns, is a series,
* and each row is a point of every series.
*
*/
public class JCChartModel implements ChartDataModel {
	/**
	 * Series come only from the filtered table; the unfiltered table and its category index are
	 * stored but not read here.
	 */
	protected PBasedTable filteredModel = null ;
	protected PBasedTable unfilteredModel = null ;
	/**
	 * attributeList and seriesColumns grow together: index n of both describes series n.
	 */
	protected Vector attributeList = new Vector() ;		// the Attribute of each series
	protected Vector seriesColumns = new Vector() ;		// the column index of each series
	protected int categoryFilteredIndex = -1 ;
	protected int categoryUnfilteredIndex = -1 ;

  /**
  * Default constructor: a model without series.
  */
	public JCChartModel() {
	}

  /**
  * Constructor for one table, with the category column given by index;
  * the other values are not used by this model.
  * @param filteredModel PBasedTable The filtered data model
  * @param d double
  * @param actualMax double
  * @param rowsOffset int The rowsOffset
  * @param columnsOffset int The columnsOffset
  * @param fontName String The name of the font to use
  * @param categoryIndex int The index of the category column, or -1
  * @param xPosition int
  */
	protected JCChartModel(PBasedTable filteredModel, double d, double actualMax, int rowsOffset,
					int columnsOffset, String fontName, int categoryIndex, int xPosition) throws NullPointerException {
		// Delegates with no unfiltered table and no history column; d, actualMax, the offsets, the
		// font name and xPosition are dropped.
		this(filteredModel, null, null, -1, categoryIndex, null, -1, -1, false) ;
	}

  /**
  * Constructor.
  * @param filteredModel PBasedTable The filtered data model
  * @param unfilteredModel PBasedTable The unfiltered data model
  * @param categoryColumnId String The id of the category column, or null
  * @param categoryUnfilteredIndex int The category column in the unfiltered model, or -1
  * @param categoryFilteredIndex int The category column in the filtered model, or -1
  * @param historyColumnId String The id of the history time column, or null
  * @param historyUnfilteredIndex int The history column in the unfiltered model, or -1
  * @param historyFilteredIndex int The history column in the filtered model, or -1
  * @param isPreview boolean true when the chart is a preview
  */
	public JCChartModel(PBasedTable filteredModel, PBasedTable unfilteredModel, String categoryColumnId,
					int categoryUnfilteredIndex, int categoryFilteredIndex, String historyColumnId,
					int historyUnfilteredIndex, int historyFilteredIndex, boolean isPreview) throws NullPointerException {
		Function f = unit.entry(entryOf.Public, "JCChartModel(PBasedTable,PBasedTable,...)");

		this.filteredModel = filteredModel ;
		this.unfilteredModel = unfilteredModel ;
		this.categoryFilteredIndex = categoryFilteredIndex ;
		this.categoryUnfilteredIndex = categoryUnfilteredIndex ;

		Sequence columns = filteredModel.getColumns() ;
		// A table with no columns gives a model with no series.
		int count = (columns == null) ? 0 : columns.size() ;
		for (int i = 0; i < count; i++) {
			// An index of -1 matches no column, so without a category every column becomes a
			// series.
			if (i == categoryFilteredIndex) {
				continue ;
			}
			// The history column is skipped only when its id is given; with a null id, the column
			// at historyFilteredIndex stays a series.
			if (historyColumnId != null && i == historyFilteredIndex) {
				continue ;
			}
			// For example, 5 columns with category 0 and history 3 give series from columns 1, 2
			// and 4.
			attributeList.addElement(columns.at(i)) ;
			seriesColumns.addElement(new Integer(i)) ;
		}
		if (f.isTracing(classOf.Detail)) {
			f.print("series: " + attributeList.size() + ", points: " + filteredModel.getRowCount());
		}
		f.exit();
	}

  /**
  * Gets the number of series.
  * @return int
  */
	public int getNumSeries() {
		return attributeList.size() ;
	}

  /**
  * Gets the x values of a series: null, the points are numbered.
  * @param index int The series
  * @return double[]
  */
	public double[] getXSeries(int index) {
		return null ;
	}

  /**
  * Gets the y values of a series: the scaled numbers of its column, 0 where
  * a cell holds no number.
  * @param index int The series
  * @return double[]
  */
	public double[] getYSeries(int index) {
		Function f = unit.entry(entryOf.Public, "getYSeries(int)");

		// An index outside 0 to getNumSeries()-1 makes Vector.elementAt throw
		// ArrayIndexOutOfBoundsException.
		Attribute attr = (Attribute) attributeList.elementAt(index) ;
		int column = ((Integer) seriesColumns.elementAt(index)).intValue() ;
		int rows = filteredModel.getRowCount() ;
		// A new double array starts at 0, so cells that are not numbers, and cells that fail to
		// convert, plot as 0.
		double[] values = new double[rows] ;
		for (int row = 0; row < rows; row++) {
			Object cell = filteredModel.getCell(row, column) ;
			if (cell instanceof Number) {
				try {
					// The number is formatted by its attribute and parsed back, so the plotted
					// value is the scaled one. If the formatted text does not parse, the exception
					// is caught and the point stays 0.
					values[row] = Double.parseDouble(attr.formatNumber((Number) cell, false, false, false)) ;
				} catch (Exception e) {
					if (f.isTracing(classOf.Error)) {
						f.print("EXCEPTION: " + e.toString() + " for value " + cell);
					}
				}
			}
		}
		return (double[]) f.exitFunction(values) ;
	}

  /**
  * Gets the attributes of the series.
  * @return Vector
  */
	public Vector getAttributeList() {
		return attributeList ;
	}

  /**
  * Gets the filtered data model the series are taken from.
  * @return PBasedTable
  */
	public PBasedTable getModel() {
		return filteredModel ;
	}

  /**
  * Clean up after this object.
  */
	public void cleanup() {
		// After cleanup getNumSeries is 0 and getModel returns null.
		attributeList.removeAllElements() ;
		seriesColumns.removeAllElements() ;
		filteredModel = null ;
		unfilteredModel = null ;
	}

	/**
	 * Static initialization runs before any constructor, so unit is set when the constructors call
	 * unit.entry, even though it is declared last.
	 */
	static Unit unit = new Unit("JCChartModel","candle.fw.pres.adapters","1.2");
}
