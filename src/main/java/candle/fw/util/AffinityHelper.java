/*
 * Runs the "REPORT" request for "kcj.foundodifiles" and turns its result table into a list of
 * upper-cased application identifiers taken from column 1, tracing the file, project and
 * application columns at detail level. The list is null if the request fails before it is created,
 * or partly filled if a later row fails, and is passed to Affinity.getInstalledApplicationMap,
 * whose result is returned.
 */
package candle.fw.util;

import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedTable;
import candle.fw.model.RequestFactory;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Affinity;

import com.objectspace.jgl.Array;

/**
 * Provides the list of installed application identifiers, as reported by the
 * "kcj.foundodifiles" report request.
 */

public class AffinityHelper {
	
	/**
	 * Trace unit for this class.
	 */
	static candle.kjr.trace.Unit unit = null;
	

	static {
		unit = new Unit( "AffinityHelper", //Unit Name
			"candle.fw.util", //Package
			"1.2"); //Component Version
			
	}	

	// Loads the installed application identifiers (upper case) and passes them to Affinity.
	public static Array getInstalledApplicationMap()
	{
		Function func = unit.entry(entryOf.Public, "getInstalledApplicationMap()");
		Array cmdColMap = null;

		try {
			PBasedRequest req = RequestFactory.makeRequest("REPORT", 0, "REPORT", "kcj.foundodifiles");
			req.execute();
			
			PBasedTable tbl = (PBasedTable)req.getResult();
			
			cmdColMap = new Array();
			int rowCount = tbl.getRowCount();
			
			if (func.isTracing(classOf.Detail))
			{
				func.print("*** Installed Application Identifiers ( " + rowCount + " entries) ***");
			}
			
			// Each row adds one entry, in table order, so duplicate identifiers in the report stay
			// duplicated in the list.
			for (int row = 0; row < rowCount; row++)
			{
				String filename = (String)tbl.getCell(row, 0);
				String appid = (String)tbl.getCell(row, 1);
				String projectName = (String)tbl.getCell(row, 2);
				String appName = (String)tbl.getCell(row, 3);
				
				// A null identifier cell throws here, and the catch below ends the loop, so later
				// rows are skipped.
				String applid = appid.toUpperCase();
				cmdColMap.pushBack(applid);
				if (func.isTracing(classOf.Detail))
				{
					func.print("***   " + applid + ", file(" + filename + "), proj(" + projectName + "), appl(" + appName + ")");
				}
			}
		}
		catch (Exception e) {
			if (func.isTracing(classOf.Error)) {
				func.print("Error loading Installed Applications Map: " + e);
			}
		}
		
		return ((Array)func.exitFunction(Affinity.getInstalledApplicationMap(cmdColMap)));
	}
}
