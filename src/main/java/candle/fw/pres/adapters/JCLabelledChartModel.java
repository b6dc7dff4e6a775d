package candle.fw.pres.adapters;

import candle.fw.model.Attribute;
import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTable;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.klg.jclass.chart.LabelledChartDataModel;
import com.objectspace.jgl.Sequence;

import java.util.Vector;

/**
* This is the enhanced data model for JCharts which has all of the
* data which the basic JCChartModel has, plus it implements aspects
* of the LabelledChartDataModel interface needed to handle point labels
* and series labels.
*
*/
public class JCLabelledChartModel extends JCChartModel implements LabelledChartDataModel {
	protected Vector histVector = null ;
  /**
  * Default constructor.
  */
	public JCLabelledChartModel() {
		super() ;
	}

  /**
  * Constructor.
  * @param filteredModel PBasedTable The filtered data model
  * @param d double
  * @param actualMax double
  * @param rowsOffset int The rowsOffset
  * @param columnsOffset int The columnsOffset
  * @param fontName String The name of the font to use
  * @param categoryIndex int
  * @param xPosition int
  */
	protected JCLabelledChartModel(PBasedTable filteredModel, double d, double actualMax, int rowsOffset,
					int columnsOffset, String fontName, int categoryIndex, int xPosition) throws NullPointerException {
		super(filteredModel, d, actualMax, rowsOffset, columnsOffset,
					 fontName, categoryIndex, xPosition) ;
	}

  /**
  * Constructor.
  * @param filteredModel PBasedTable The filtered data model
  * @param unfilteredModel PBasedTable The unfiltered data model
  * @param fontName String The name of the font to use
  * @param rowsOffset int The rowsOffset
  * @param columnsOffset int The columnsOffset
  * @param nullValue String The string to represent null values in the data
  * @param categoryFilteredIndex
  * @param categoryUnfilteredIndex
  * @param useLiveUpdate boolean
  */
	public JCLabelledChartModel(PBasedTable filteredModel, PBasedTable unfilteredModel, String fontName,
					int rowsOffset, int columnsOffset, String nullValue, int categoryFilteredIndex,
					int categoryUnfilteredIndex, boolean useLiveUpdate) throws NullPointerException {
		super(filteredModel, unfilteredModel, fontName, rowsOffset, columnsOffset,
					nullValue, categoryFilteredIndex,
					categoryUnfilteredIndex, useLiveUpdate) ;
	}

  /**
  * Gets the name of the data source we are interested in.
  * @return String
  */
	public String getDataSourceName() {
		Function f = unit.entry(entryOf.Public, "getDataSourceName");
		return (String) f.exitFunction(null);
	}

  /**
  * Gets the list of point labels.
  * @return String[]
  */
	public String[] getPointLabels() {
		Function f = unit.entry(entryOf.Public, "getPointLabels()");

		String[] pointLabels = null;
		// ------- To avoid exception trying to get data when none there -----
		try {
			if ((filteredModel != null) && (filteredModel.getRowCount() > 0)) {
				int aSize = attributeList.size();

				if ((attributeList != null) && (aSize > 0)) {

					PBasedTable categoryTable = null ;
					int index = -1 ;
					Attribute trfClass = null ;
					// The filtered category column wins when both indexes are set; the unfiltered
					// table is used only when the filtered index is negative.
					if (categoryFilteredIndex >= 0) {
						index = categoryFilteredIndex ;
						categoryTable = filteredModel ;
						trfClass = (Attribute) filteredModel.getColumn(categoryFilteredIndex);
					} else if (categoryUnfilteredIndex >= 0) {
						index = categoryUnfilteredIndex ;
						categoryTable = unfilteredModel ;
						trfClass = (Attribute) unfilteredModel.getColumn(categoryUnfilteredIndex);
					} else {
						if (f.isTracing(classOf.Detail)) {
							f.print("result: " + pointLabels);
							return (String[]) f.exitFunction(pointLabels);
						}
						return pointLabels; // w/default null
					}
					if (null != categoryTable) {
						PBasedModel catModel = null;
						// The "-1655" property of the category table is carried to format on a
						// fresh model; when it is absent, format gets a null model.
						String catLocale = (String) categoryTable.getProperty("-1655");
						if (null != catLocale) {
							catModel = new PBasedModel();
							catModel.putProperty("-1655", catLocale);
						}
						int len = categoryTable.getRowCount();
						// An empty category table leaves the result null rather than a zero-length
						// array.
						if (len > 0) {
							pointLabels = new String[len];
						}
						for (int i = 0; i < len; i++) {
							Object categoryObject = categoryTable.getCell(i, index);
							pointLabels[i] = trfClass.format(categoryObject,false,catModel, true,false) ;
							if (f.isTracing(classOf.Detail)) {
								f.print("category label before being formatted: " + categoryObject.toString());
								f.print("category label after being formatted: " + pointLabels[i]);
							}
						}
					}
			  }
			}
		} catch (Exception e) {
			// Any exception is swallowed, and whatever labels were built so far are returned,
			// possibly a partly filled array or null.
			if (f.isTracing(classOf.Error)) {
				f.print("EXCEPTION: " + e.toString());
			}
		}
		return (String[]) f.exitFunction(pointLabels);
	}

  /**
  * Gets the list of series labels.
  * @return String[]
  */
	public String[] getSeriesLabels() {
		String[] seriesLabels = null ;
		if (attributeList != null) {
			int aSize = attributeList.size() ;
			seriesLabels = new String[aSize] ;
			Attribute trfAttr = null ;
			for (int i = 0; i < aSize; i++) {
				trfAttr = (Attribute) attributeList.elementAt(i) ;
				String labelStr = (String) trfAttr.getProperty("-16009");
				// Series labels have control characters stripped; series names below are returned
				// as stored.
				labelStr = ChartUtility.removeControlCharacters( labelStr, true ) ;
				seriesLabels[i] = labelStr ;
			}
		}
		return seriesLabels;
	}

  /**
  * Gets the specified series label.
  * @param series int The series number for which a label is desired
  * @return String
  */
	public String getSeriesLabel(int series) {
		String seriesLabel = null ;
		if (attributeList != null) {
			int aSize = attributeList.size() ;
			Attribute trfAttr = null ;
			// There is no range check, so series must be a valid position in attributeList.
			trfAttr = (Attribute) attributeList.elementAt(series) ;
			if (trfAttr != null) {
				String labelStr = (String) trfAttr.getProperty("-16009");
				labelStr = ChartUtility.removeControlCharacters( labelStr, true ) ;
				seriesLabel = labelStr ;
			}
		}
		return seriesLabel;
	}

  /**
  * Gets the list of series names.
  * @return String[]
  */
	public String[] getSeriesNames() {
		String[] seriesNames = null ;
		if (attributeList != null) {
			int aSize = attributeList.size() ;
			seriesNames = new String[aSize] ;
			Attribute trfAttr = null ;
			for (int i = 0; i < aSize; i++) {
				trfAttr = (Attribute) attributeList.elementAt(i) ;
				String nameStr = (String) trfAttr.getProperty("-1022");
				seriesNames[i] = nameStr ;
			}
		}
		return seriesNames ;
	}

	/**
	* Gets the name of the specified series.
	* @param index The integer index of the series for which a name is desired.
	*/
	public String getSeriesName(int index) {
		String name = null ;
		if (attributeList != null) {
			int aSize = attributeList.size();
			Attribute trfAttr = null;
			// index must be a valid position in attributeList; it is not range-checked here.
			trfAttr = (Attribute) attributeList.elementAt(index);
			if (trfAttr != null) {
				name = (String)trfAttr.getProperty("-1022");
			}
		}

		return name ;
	}

  /**
  * Returns a string representation of this model.
  * @return String
  */
	public String toString() {
		Function f = unit.entry(entryOf.Public, "toString()");

		StringBuffer asb = new StringBuffer();
		int aSize = filteredModel.getRowCount();
		String[] pointLabels = getPointLabels();
		if (pointLabels != null) {
			asb.append("Point Labels:\n") ;
			for (int i = 0; i < aSize; i++) {
				asb.append("pointLabels["+ i + "]=" + pointLabels[i] + "\n") ;
			}
		}
		aSize = attributeList.size();
		String[] seriesLabels = getSeriesLabels();
		if (seriesLabels != null) {
			asb.append("Series Labels:\n") ;
			for (int i = 0; i < aSize; i++) {
				asb.append("seriesLabels["+ i + "]=" + seriesLabels[i] + "\n") ;
			}
		}
		return (String) f.exitFunction(asb.toString()) ;
	}

	/**
	 * Returns the live vector, not a copy. It is null before the first build and after cleanup.
	 */
	public Vector getHistoricalTimeLabels() {
		return histVector ;
	}

  /**
  * Builds the historical time labels.
  * @param filteredModel PBasedTable
  * @param unfilteredModel PBasedTable
  * @param categoryIndex int
  */
	public void buildHistoricalTimeLabels(PBasedTable filteredModel,
											PBasedTable unfilteredModel, int categoryIndex) {
		Function f = unit.entry(entryOf.Public, "buildHistoricalTimeLabels");

		if ((filteredModel != null) && (unfilteredModel != null)) {
			int aSize = filteredModel.getRowCount() ;
			Object obj = null ;
			int unfilteredSize = unfilteredModel.getRowCount();

			// Reusing and clearing the vector keeps labels from piling up across calls. Anyone
			// holding the vector from getHistoricalTimeLabels sees it emptied and refilled in
			// place.
			if (histVector != null) {
				histVector.removeAllElements() ;
			} else {
				histVector = new Vector() ;
			}
			for (int row = 0; row < aSize; row++) {
				Sequence seq = filteredModel.getRow(row);
				// Rows that are not PBased, or lack a Number under "-1020", add nothing. The
				// vector can then be shorter than the filtered row count, and its positions need
				// not match row numbers.
				if (seq instanceof PBased) {
					obj = ((PBased) seq).getProperty("-1020") ;
					if ((obj != null) && (obj instanceof java.lang.Number)) {
						// The row number is stored counted back from Integer.MAX_VALUE;
						// map it to a row counted back from the end of the unfiltered table
						Object oneObj = null ;
						// Worked example: with 10 unfiltered rows and a stored value of
						// Integer.MAX_VALUE - 2, oldRow is 10 - 1 - 2 = 7. A stored value further
						// back than the table's length gives a negative row, which is skipped
						// below.
						int oldRow = unfilteredSize - 1 - (Integer.MAX_VALUE - ((Number) obj).intValue()) ;
						if (oldRow >= 0) {
							oneObj = unfilteredModel.getCell(oldRow, categoryIndex) ;
						}
						// Null category cells and out-of-range rows are left out and only logged.
						if ((histVector != null) && (oneObj != null)) {
							histVector.addElement(oneObj) ;
						} else {
							if (f.isTracing(classOf.Error)) {
								f.print("WARNING: histVector: " + histVector);
								f.print("WARNING: object to be added to histVector["
									+ row + "]: " + oneObj);
							}
						}
					}
				}
			}
		}
		f.exit();
	}

  /**
  * Clean up after this object.
  */
	public void cleanup() {
		Function f = unit.entry(entryOf.Public, "cleanup()");

		// Clearing and nulling here means a later buildHistoricalTimeLabels starts with a new
		// vector.
		if (histVector != null) {
			histVector.removeAllElements() ;
			histVector = null ;
		}
		super.cleanup() ;
		f.exit();
	}

	/**
	 * Shared by every instance for the trace entries made by each method.
	 */
	static Unit unit = new Unit("JCLabelledChartModel","candle.fw.pres.adapters","1.2");
}
