package candle.fw;

import candle.fw.model.PBased;
import candle.fw.model.PropertyElement;
import candle.fw.model.PropertySet;
import candle.fw.pres.FlyoverTipManager;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.fw.util.CNPAppContextMgr;
import candle.fw.util.CNPGlobalAppContext;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.Sequence;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.URL;
import java.text.Collator;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 *  FW_Utility - Portal Utility
 */

public class FW_Utility implements KfwIds {

	static Unit unit = null;
	static {
		unit = new Unit("FW_Utility", "candle.fw", "1.2");
    }

	/**
	 * bundle must stay declared above the date formats and font pairs that read it, because static
	 * fields initialize in textual order.
	 */
	private static final Bundle bundle = KfwBundle.getBundle();

	/**
	 * The layout MMddyyyyHHmmss is the compact form that calendarFromCTTimeStamp builds and
	 * ctTimeStampFromDate takes apart.
	 */
	private static final SimpleDateFormat ctFormat = new SimpleDateFormat("MMddyyyyHHmmss");

	private static final SimpleDateFormat ctFormatMsec = new SimpleDateFormat("MMddyyyyHHmmssSSS");

	public static final SimpleDateFormat dFormatDOW = new SimpleDateFormat(bundle.getString("KFW009"));

	public static final SimpleDateFormat dFormat = new SimpleDateFormat(bundle.getString("KFW0091"));

	public static final SimpleDateFormat dFormatShort = new SimpleDateFormat(bundle.getString("KFW0092"));

	public static final SimpleDateFormat dFormatShortMsec = new SimpleDateFormat(bundle.getString("KFW0093"));

	public static final String InvalidCTTime = new String("0000000000000000");

	/**
	 * Creates Date object from string representation.
	 *
	 * @param dateText the string to be converted, either in the short
	 *        date format or as a CT timestamp.
	 *
	 * @return result date.
	 */
	public static Date toDate(String dateText) throws ParseException {
		Function f = unit.entry(entryOf.Public, "toDate(String)");

		return (Date) f.exitFunction(FW_Utility.toDate(dateText, null, false));
	}

	/**
	 * Creates Date object from string representation.
	 *
	 * @param dateText the string to be converted.
	 * @param format the pattern to be used when parsing the date.
	 * @param useMsecs if no format is specified, whether the date is
	 *        first parsed to millisecond accuracy; also used when
	 *        <tt>dateText</tt> is parsed as a CT timestamp.
	 * @return result date.  
	 */
	public static Date toDate(String dateText, String format, boolean useMsecs)
																throws ParseException {
		Function f = unit.entry(entryOf.Public, "toDate(String,boolean)");
		Date d = null;
		if (f.isTracing(classOf.Input))
			f.print("Value = "+dateText);
		try {
			SimpleDateFormat sdf = null;

			if (format!= null) {
				sdf = new SimpleDateFormat(format);
			} else {
				if (useMsecs) {
					sdf = dFormatShortMsec;
				} else {
					sdf = dFormatShort;
				}
			}

			// Tries the chosen pattern, then the millisecond short format, then the plain short
			// format. If all fail, the IllegalArgumentException drops into the outer handler.
			try {
				d = sdf.parse(dateText);
			} catch (Exception e) {
				try {
					d = dFormatShortMsec.parse(dateText);
				} catch (Exception ee) {
					try {
						d = dFormatShort.parse(dateText);
					} catch (Exception eee) {
						throw new IllegalArgumentException();
					}
				}
			}
		} catch (Exception e) {

			// Reached when every pattern fails or when format is not a valid pattern. The text is
			// tried as a 16-character CT timestamp; for other lengths calendarFromCTTimeStamp
			// returns null and getTime throws, so the default locale date format makes the last
			// try, and its ParseException reaches the caller.
			try {
				Calendar cal = calendarFromCTTimeStamp(dateText, useMsecs);
				d = cal.getTime();
			} catch (Exception eee) {
				d = DateFormat.getDateInstance().parse(dateText);
			}

		}
		if (f.isTracing(classOf.Output))
			f.print("Result Date = "+d);
		return (Date) f.exitFunction(d);
	}

	/**
	 *	Set the properties for all Portal ToolTips. Both 
	 *	ToolTipManager and FlyoverTip manager are to be set. 
	 */
    public static void initializeToolTipDefaults() {
		Function f = unit.entry(entryOf.Public, "initializeToolTipDefaults()");
        ToolTipManager ttm = ToolTipManager.sharedInstance();
        ttm.setInitialDelay(500);
        ttm.setReshowDelay(500);
        // An Integer.MAX_VALUE dismiss delay keeps a tip up until the pointer leaves.
        ttm.setDismissDelay(Integer.MAX_VALUE);
		// Heavyweight popups let tips show above heavyweight components.
		ttm.setLightWeightPopupEnabled(false);

        FlyoverTipManager fotm = FlyoverTipManager.sharedInstance();
        fotm.setInitialDelay(500);
        fotm.setReshowDelay(500);
        fotm.setDismissDelay(Integer.MAX_VALUE);
		f.exit();
    }

	/**
	 * Return an URL for the specified name and PropertySet that
	 * has been formatted to enable searching via Portal servlets.
	 */
	public static URL buildSearchableURL(String name, PropertySet tokens) {
		Function f = unit.entry(entryOf.Public, "buildSearchableURL(String, PropertySet)");
		URL url = null;

		//	Extract the base path.
		String codeBase = CNPAppContextMgr.getSafeApplet().getDocumentBase().toString();
		StringBuffer route = new StringBuffer(codeBase);
		route.reverse(); 		//  reverse String to get index of "/"... not "//"

		codeBase = route.toString();	//	reversed String
		codeBase = codeBase.substring(codeBase.indexOf("/"));
		
		route.setLength(0);
		route.append(codeBase);
		route.reverse();  		//	flip from reversed index.

		route.append(name);
		route.append("?");

		// Each name=value pair is followed by "&", so a trailing "&" remains, and with no tokens
		// the URL ends in "?". Values must be Strings; any other type throws ClassCastException
		// here, outside the try.
		if (tokens != null && !tokens.isEmpty()) {
			Enumeration elems = tokens.propertyElements();
			while (elems.hasMoreElements()) {
				PropertyElement pe = (PropertyElement) elems.nextElement();
				route.append(pe.getName());
				route.append("=");
				route.append( (String) pe.getValue());
				route.append("&");
			}
		}

		try {
			// Spaces are replaced by '_' across the whole URL, base included. A malformed result
			// is traced and null is returned.
			url = new URL(route.toString().replace(' ', '_'));
		} catch (Exception ee) {
			if (f.isTracing(classOf.Error))
				f.print("EXCEPTION: Unable to Create Searchable URL:"
					+ee.toString());
		}

		return (URL) f.exitFunction(url);
	}

	/**
	 * @param time the 16-character CT timestamp (century digit, two-digit
	 *        year, month, day, hour, minute, second, milliseconds).
	 *
	 * @param msecs if true an attempt will be made to parse <tt>time</tt> 
	 *        to millisecond accuracy. 
	 *
	 * @return Calendar representing the input time. If the input time
	 *		   is null, blank or the invalid CT time, the date 
	 *		   01/01/9999 is returned; if it cannot be converted,
	 *		   null is returned.
	 */
	public static Calendar calendarFromCTTimeStamp(String time, boolean msecs) {
		Calendar cal = Calendar.getInstance();

		// Null and blank input are treated like InvalidCTTime and get the same far-future date.
		if (time == null || time.trim().length() == 0)
			time = InvalidCTTime;

		if (time.equals(InvalidCTTime)) {
			try {
				// If this text does not match the bundle pattern behind dFormat, the exception is
				// swallowed and the calendar keeps the current time.
				cal.setTime(dFormat.parse("01/01/9999 01:01 AM"));
			} catch (Exception ee) {
			}
			return cal;
		}
		
		// Any length other than 16 yields null, so callers must handle a null Calendar.
		if (time.length() == 16) {
			int iStartYear = 0;
			try {
				iStartYear = Integer.valueOf(time.substring(0,1));
			} catch (Exception e) {
			}
			// The leading digit is a century offset from 19: 0 gives 19xx and 1 gives 20xx. An
			// unreadable digit is treated as 0.
			iStartYear += 19;
			String sStartYear = Integer.toString(iStartYear);

			// Reorders the CT fields into the ctFormat layout MMddyyyyHHmmss. Example:
			// "1230415103045123" gives century 1 + 19 = "20", so the compact string is
			// "04152023103045", with "123" added when msecs is set.
			String sCompactTimeStamp = time.substring(3,5)+
								time.substring(5,7)+
								sStartYear+
								time.substring(1,3)+
								time.substring(7,9)+
								time.substring(9,11)+
								time.substring(11,13);
			if (msecs)
				sCompactTimeStamp = sCompactTimeStamp + time.substring(13,16);

			Date doppleganger = null;

			try {
				if (msecs)
					doppleganger = 
						ctFormatMsec.parse(sCompactTimeStamp);
				else
					doppleganger = 
						ctFormat.parse(sCompactTimeStamp);
			} catch (Exception e) {
				// Retried without milliseconds; parse(String) stops at the end of the pattern and
				// ignores the trailing three digits. If this also fails, null is returned.
				try {
					doppleganger = 
						ctFormat.parse(sCompactTimeStamp);
					} catch (Exception ee) {
						cal = null;
					}
			}

			if (doppleganger != null) {
				cal.setTime(doppleganger);
			}
		} else {
			cal = null;
		}

			return cal;
	}

	/**
	 * Get a suitable date string from a compact database timetamp.
	 *
	 * The following formats are supported:
	 *	<ul>
	 * 	<li>FW_Utility.DATE_USE_DAY_OF_WEEK </li>
	 * 	<li>FW_Utility.DATE_NO_DAY_OF_WEEK </li>
	 * 	<li>FW_Utility.DATE_NO_DAY_OF_WEEK_SHORT </li>
	 * 	</ul>
	 *
	 * @param time the CT timestamp string.
	 * @param style the date format to use.
	 * 
	 * @return result date string formatted approriately.
	 *
	 */
	public static String dateStringFromCTTime(String time, int style) {
		Function f = unit.entry(entryOf.Public, "dateStringFromCTTime(String, int)");
		String sDate = new String("");
		
		// An unconvertible timestamp yields a null Calendar, so the NullPointerException is
		// swallowed and "" is returned. Unknown styles fall back to dFormat.
		Calendar cal = calendarFromCTTimeStamp(time, false);
		SimpleDateFormat sdf = null;

		switch(style) {

			case DATE_USE_DAY_OF_WEEK :
				sdf = dFormatDOW;
				break;
			case DATE_NO_DAY_OF_WEEK_SHORT :
				sdf = dFormatShort;
				break;
			case DATE_NO_DAY_OF_WEEK :
			default :
				sdf = dFormat;
		}
		try {
			sDate = sdf.format(cal.getTime());
		} catch (Exception e) {
		}

		return (String) f.exitFunction(sDate);
	}

	/**
	 * Get date string from CT Timestamp string using specified pattern.
	 *
	 * @param time the CT timestamp string.
	 * @param pattern to use
	 * @param msecs sets whether will use millisecond accuracy
	 *        when parsing
	 * 
	 * @return result date string using <tt>pattern</tt> 
	 *
	 */
	public static String dateStringFromCTTime(String time, String pattern, boolean msecs) {
		String sDate = "";

		Calendar cal = calendarFromCTTimeStamp(time, msecs);
		// An invalid pattern throws IllegalArgumentException here, outside the try. A bad
		// timestamp still gives "".
		SimpleDateFormat sdf = new SimpleDateFormat(pattern); 

		try {
			sDate = sdf.format(cal.getTime());
		} catch (Exception e) {
		}

		return sDate;
	}

	/**
	 * Return a CT timestamp string from the specified calendar.
	 *
	 * @param calendar the Calendar to convert
	 */
	public static String ctTimeStampFromCalendar(Calendar calendar) {
		return ctTimeStampFromDate(calendar.getTime(), false);	
	}

	/**
	 * Return a CT timestamp string from the specified calendar.
	 *
	 * @param calendar the Calendar to convert
	 * @param msecs sets whether milliseconds are included
	 */
	public static String ctTimeStampFromCalendar(Calendar calendar, boolean msecs) {
		return ctTimeStampFromDate(calendar.getTime(), msecs);	
	}

	/**
	 * Return a CT timestamp string from the specified date.
	 *
	 * @param date the Date to convert.
	 */
	public static String ctTimeStampFromDate(Date date) {
		return ctTimeStampFromDate(date, false);
	}

	/**
	 * Return a CT timestamp string from the specified date.
	 *
	 * @param date the Date to convert.
	 * @param msecs sets whether milliseconds are included;
	 *        otherwise "000" is appended
	 */
	public static String ctTimeStampFromDate(Date date, boolean msecs) {
		String sTime = InvalidCTTime;

		int iTime = 0;
		String tmp = null;

		if (msecs) 
			tmp = ctFormatMsec.format(date);
		else
			tmp = ctFormat.format(date);

		// Characters 4 to 6 of the ctFormat output are the century digits of the year. Century 99,
		// as in the 01/01/9999 date from calendarFromCTTimeStamp, maps back to InvalidCTTime.
		iTime = Integer.valueOf(tmp.substring(4,6));

		if (iTime != 99) {
			// Inverse of calendarFromCTTimeStamp: 20 becomes 1 and 19 becomes 0. Example:
			// 04/15/2023 10:30:45 becomes "1230415103045000" when msecs is false.
			iTime -= 19;

			StringBuffer sb = new StringBuffer();
			sb.append(String.valueOf(iTime)).
				append(tmp.substring(6, 8)).
				append(tmp.substring(0,2)).
				append(tmp.substring(2,4)).
				append(tmp.substring(8,10)).
				append(tmp.substring(10,12)).
				append(tmp.substring(12,14));

			if (msecs) 
				sb.append(tmp.substring(14,17));
			else 
				sb.append("000");
	
			sTime = sb.toString();
		}

		return sTime;
	}

	/**
	 * In case the Table is showing near the bottom of the desktop pane,
	 * make sure the tip will fit on the desktop.
	 */
	public static Point getSuitableLocation(Point p, Dimension d, Component reference) {
		Function f = unit.entry(entryOf.Public, "getSuitableLocation()");

		if (reference == null) {

			Dimension paneSize = Toolkit.getDefaultToolkit().getScreenSize();

			int tipX = p.x + d.width;
			int tipY = p.y + d.height;
			int systemTrayOffset = getSystemTrayOffset();
			// Example: screen 1024x768, tray offset 50, p (900,700), d (200,100). x moves left 76
			// to 824 and y moves up 82 to 618. This branch changes the caller's Point.
			if (tipX > paneSize.width)
				p.x -= (tipX - paneSize.width);
			if (tipY > paneSize.height - systemTrayOffset)
				p.y -= (tipY - (paneSize.height - systemTrayOffset));
		} else {

			Component root = SwingUtilities.getRoot(reference);
			
			if (root != null) {
				int safeX = -1;
				int safeY = -1;

				int tipX = 0;
				int tipY = 0;

				Rectangle bounds = root.getBounds();
	
				Point realLocation = SwingUtilities.convertPoint(reference, p, root);
	
				// With a 10-pixel margin, a tip that would pass the root's right edge is flipped
				// to the left of the point. A negative result keeps the original x.
				tipX = realLocation.x + d.width + 10;
				if (tipX > bounds.width) {
					safeX = realLocation.x - d.width;
				} else {
					safeX = realLocation.x;
				}
		
				tipY = realLocation.y + d.height + 10;
				// safeY stays -1 when the tip fits, so y is left unchanged.
				if (tipY > bounds.height)
					safeY = realLocation.y - d.height;
		
				if (safeX >= 0)
					realLocation.x = safeX;
				if (safeY >= 0)
					realLocation.y = safeY;
		
				// Converts back, moves to screen coordinates and lets the null-reference branch
				// clamp p in place against the screen and tray offset, so its return value is not
				// needed; then converts back to reference coordinates.
				p = SwingUtilities.convertPoint(root, realLocation, reference);
				SwingUtilities.convertPointToScreen(p, reference);
				FW_Utility.getSuitableLocation(p, d, null);
				SwingUtilities.convertPointFromScreen(p, reference);
			}
		}

		return (Point) f.exitFunction(p);
	}

	private static int SYSTEM_TRAY_OFFSET = -1;
	private static int getSystemTrayOffset() {
		Function f = unit.entry(entryOf.Public, "getSystemTrayOffset()");
		// -1 marks the offset as not yet read. The property is read once and then cached. If it is
		// missing the offset is 50; if it is negative or not numeric the offset is 0.
		if (SYSTEM_TRAY_OFFSET == -1) {
			String tray = CNPGlobalAppContext.getProperty("cnp.systemtray.offset");
			if (tray != null) {
				try {
					Integer intValue = new Integer(tray);
					int value = intValue.intValue();
					if (value >= 0) {
						SYSTEM_TRAY_OFFSET = value;
						if (f.isTracing(classOf.Detail))
							f.print("SystemTray offset is: " + SYSTEM_TRAY_OFFSET);
					} else {
						SYSTEM_TRAY_OFFSET = 0;
						if (f.isTracing(classOf.Error)) {
							f.print("SystemTray offset: " + intValue + " must be >= 0. ");
							f.print("... 0 offset will be used.");
						}
					}
				} catch (NumberFormatException ex) {
					SYSTEM_TRAY_OFFSET = 0;
					if (f.isTracing(classOf.Error)) {
						f.print("SystemTray offset specified: "+tray+" is invalid. It must be numeric and >= 0.");
						f.print("... 0 offset will be used.");
					}
				}
			} else {
				SYSTEM_TRAY_OFFSET = 50;
				if (f.isTracing(classOf.Detail))
					f.print("SystemTray offset not specified, using default: " + SYSTEM_TRAY_OFFSET);
			}
		}
		return f.exitFunction(SYSTEM_TRAY_OFFSET);
	}

	/**
	 * Returns the origin of a JDialog so to allow for the
	 * dialog to be centered in its parent.
	 *
	 * PreConditions: <br>
	 * <tt>parentFrameSize</tt> is the size of a Frame or Component <br>
	 * <tt>dialogSize</tt> is size of JDialog to be displayed <br><br>
	 *
	 * PostConditions: <br>
	 * If the dialog is smaller than the parent in both directions, the
	 * origin centers it; otherwise (0, 0) is returned.
	 *
	 * @param parentFrameSize Dimension representing the size of a Frame or JPanel
	 * @param dialogSize Dimension representing the size of a JDialog
	 *
	 * @return <tt>Point</tt> indicating the appropriate origin for a centered JDialog  
	 */
	public static Point getCenteredDialogOrigin(Dimension parentFrameSize,
								Dimension dialogSize)
	{
		// Determine the location to display this dialog box.

		Point origin = new Point();
	
		// The parent must be strictly larger in both directions. The origin is relative to the
		// parent. Example: parent 800x600 and dialog 400x300 give (200,150).
		if (parentFrameSize.height  > dialogSize.height &&
		    parentFrameSize.width  > dialogSize.width) {
			origin.x = (parentFrameSize.width  - dialogSize.width) / 2;
			origin.y = (parentFrameSize.height - dialogSize.height) / 2;
		}

		return origin;
	}

	/**
	 * Criteria:
	 *	The pointer is over the icon's image portion, not the attached label.
	 */
	public static boolean pointOverLabelImage(JLabel label, Rectangle cell, Point p) {
		boolean isOver = false;
		Icon icon = label.getIcon();
		// Assumes the icon is painted at the cell's top-left corner. The right and bottom edges
		// are excluded.
		if (icon != null) {
			// The bounds of the Icon changes depending on where it is drawn on the Grid.
			if (p.x >= cell.x && p.x < (cell.x + icon.getIconWidth())
			 && p.y >= cell.y && p.y < (cell.y + icon.getIconHeight())) {
				isOver = true;
			}
		}

		return isOver;
	}

	public static Point getLabelImagePoint(JLabel label, Rectangle cell) {
		Point tip = null;
		Icon icon = label.getIcon();
		if (icon != null) {
			// The bounds of the Icon changes depending on where it is drawn on the Grid.
			//This places the tip at the vertical middle of the image portion of the label.
			tip = new Point(cell.getLocation());
			// x stays at the cell's left edge. Null is returned when the label has no icon.
			tip.y += icon.getIconHeight()/2;
		}
		return tip;
	}
	
	/**
	 * Return if different
	 */
	public static boolean checkSequence(Sequence one, Sequence two) {
		Function f = unit.entry(entryOf.Private, "checkSequence(Sequence,Sequence)");

		boolean result = true;
		// True means different. Different sizes count as different, and the walk stops at the
		// first differing pair.
		if (one.size() == two.size()) {
			result = false;
	
			Enumeration e1 = one.elements();
			Enumeration e2 = two.elements();
			while (e1.hasMoreElements()) {
				result = checkObjectType(e1.nextElement(), e2.nextElement());
	
				if (result) 
					break;
			}
		}

		return f.exitFunction(result);
	}

	/**
	 * Return if different
	 */
	public static boolean checkPBased(PBased one, PBased two) {
		Function f = unit.entry(entryOf.Private, "checkPBased(PBased,PBased)");
		
		boolean result = false;
		PBased pbaseOne = null;
		PBased pbaseTwo = null;
	
		// Walks the PBased with more properties, so a name missing from the other one counts as a
		// difference. Two empty ones compare as equal.
		if (one.propertyCount() >= two.propertyCount()) {
			pbaseOne = one;
			pbaseTwo = two;
		} else {
			pbaseOne = two;
			pbaseTwo = one;
		}
	
		Enumeration e1 = pbaseOne.propertyElements();
	
		while (e1.hasMoreElements()) {
			PropertyElement pElement1 = (PropertyElement) e1.nextElement();
			if (pbaseTwo.containsProperty(pElement1.getName())) {
				PropertyElement pElement2 = pbaseTwo.getPropertyElement(pElement1.getName());
				result = checkObjectType(pElement1.getValue(), pElement2.getValue());
			} else { 
				result = true;
			}
			
			if (result) 
				break;
		}
		return f.exitFunction(result);
	
	}

	/**
	 * Return if different
	 */
	public static boolean checkObjectType(Object one, Object two) {
		Function f = unit.entry(entryOf.Private, "checkObjectType(Object,Object)");

		int i = 0;
		boolean result;
		// Sequence is tested before PBased. Any other pairing, including a Sequence with a
		// non-Sequence, goes to checkObject.
		if (one instanceof Sequence && two instanceof Sequence) {
			result = FW_Utility.checkSequence((Sequence) one, (Sequence) two);
		} else if (one instanceof PBased && two instanceof PBased) {
			result = FW_Utility.checkPBased((PBased) one, (PBased) two);
		} else {
			result = FW_Utility.checkObject(one, two);
		}
		return f.exitFunction(result);
	}

	/**
	 * Return if different
	 */
	public static boolean checkObject(Object one, Object two) {
		Function f = unit.entry(entryOf.Private, "checkObject(Object,Object)");
		boolean result = false;
	
		if (one.getClass().equals(two.getClass())) {
			if (one instanceof String) {
				String tmp1 = (String) one;
				String tmp2 = (String) two;
			
				// Strings are compared after trimming, so "abc " equals "abc".
				result = !(tmp1.trim().equals(tmp2.trim()));
			} else if (one instanceof Object[])	{
				Object[] listNar1 = (Object[]) one;
				Object[] listNar2 = (Object[]) two;
	
				// Arrays, Vectors and JGL Arrays match only when they have the same length and
				// their elements match pairwise, compared recursively.
				if (listNar1.length == listNar2.length) {
					for (int i1 = 0; i1 < listNar1.length; i1++) {
						result = FW_Utility.checkObjectType(listNar1[i1], listNar2[i1]);
		
						if(result)
							break;
					}
				} else {
					result = true;
				}
			} else if (one instanceof Vector) {
				Vector lstVec1 = (Vector) one;
				Vector lstVec2 = (Vector) two;
	
				if (lstVec1.size() == lstVec2.size()) {
					for (int i1 = 0; i1 < lstVec1.size(); i1++) {
						result = FW_Utility.checkObjectType(lstVec1.elementAt(i1), lstVec2.elementAt(i1));
			
	
						if(result) 
							break;
					}
				} else {
					result = true;
				}
			} else if (one instanceof Array) {
				Array lstJGL1 = (Array) one;
				Array lstJGL2 = (Array) two;
	
				if (lstJGL1.size() == lstJGL2.size()) {
					for (int i1 = 0; i1 < lstJGL1.size(); i1++) {
						result = FW_Utility.checkObjectType(lstJGL1.at(i1), lstJGL2.at(i1));
		
						if(result) 
							break;
					}
				} else { 
					result = true;
				}
			} else {
				result = !(one.equals(two));
			}
		}

		return f.exitFunction(result);
	}

	private static final String ALPHA = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private static final String NUMERIC = "0123456789";
	private static final String SPECIAL = "_";
	private static final String ALPHA_NUMERIC = ALPHA + NUMERIC;
	private static final String ALPHA_NUMERIC_SPECIAL = ALPHA_NUMERIC + SPECIAL;

	/*
	 * A Portal object name must conform to + < 32 characters + (case is ignored) + begin with alpha + must end with alphanumeric + may contain Alphanumeric and '_' characters only
	 */
	public static boolean validateObjectName(String name) {
		Function f = unit.entry(entryOf.Public, "validateSituationName()");
		boolean valid = false;
		// Accepted length is 1 to 31 characters.
		if (name == null || (name != null && name.length() == 0) || (name.length() >= 32)) {
			return f.exitFunction(valid);
		}

		String objectName = name.toUpperCase();
		int len = objectName.length();
		int i = 0;
		// Example: "A" and "A_1" pass, while "A_" and "1A" fail. A one-character name is checked
		// as both first and last character, so it must be a letter. Only ASCII letters count.
		if (ALPHA.indexOf(objectName.charAt(i)) >= 0) {
			valid = true;
			for (i = 1; i < len - 1; i++) {
				if (ALPHA_NUMERIC_SPECIAL.indexOf(objectName.charAt(i)) < 0) {
					valid = false;
					break;
				}
			}
			if (ALPHA_NUMERIC.indexOf(objectName.charAt(len - 1)) < 0) {
				valid = false;
			}
		}
		return f.exitFunction(valid);
	}

	public static Collator makeIgnoreCaseCollator() {
		Function f = unit.entry(entryOf.Private, "makeIgnoreCaseCollator()");
		
		Collator col = Collator.getInstance();
		// PRIMARY strength ignores case and accent differences.
		col.setStrength(Collator.PRIMARY);

		return (Collator) f.exitFunction(col);
	}

	/**
	 * Return a String array containing all fonts available to this VM.
	 * See java.awt.GraphicsEnvironment.getAvailableFontFamilyNames()
	 *
	 * @return String[] containing all fonts available to this VM
	 */
	public static String[] getFontNames() {
		     return GraphicsEnvironment.getLocalGraphicsEnvironment().
									getAvailableFontFamilyNames();
	}

	/**
	 * These values match java.awt.Font PLAIN, BOLD, ITALIC and BOLD|ITALIC.
	 */
	public static final int FontStylePlain = 0;
	public static final int FontStyleBold = 1;
	public static final int FontStyleItalic = 2;
	public static final int FontStyleBoldItalic = 3;

	public static final Pair FONT_PLAIN = new Pair(bundle.getString("FONT_PLAIN"), new Integer(FontStylePlain));
	public static final Pair FONT_BOLD = new Pair(bundle.getString("FONT_BOLD"), new Integer(FontStyleBold));
	public static final Pair FONT_ITALIC = new Pair(bundle.getString("FONT_ITALIC"), new Integer(FontStyleItalic));
	public static final Pair FONT_BOLDITALIC = new Pair(bundle.getString("FONT_BOLDITALIC"),
													  new Integer(FontStyleBoldItalic));

	public static final Pair[] FONT_STYLE_LIST = new Pair[] {
		FONT_PLAIN,
		FONT_BOLD,
		FONT_ITALIC,
		FONT_BOLDITALIC};

	/**
	 * Entry i here names the style at index i of FONT_STYLE_LIST, which is also style value i.
	 */
	public static final String[] FONT_STYLE_MAP = new String[] {
		"plain",
		"bold",
		"italic",
		"bolditalic"};

	/**
	 * Return a Pair array containing the font styles with
	 * each style consisting of the String name and corresponding
	 * Integer value .
	 *
	 * @return Pair[] containing all font styles
	 * @see getFontNames
	 */
	public static Pair[] getFontStyles() {
		// The shared array is returned, so changes made by one caller are seen by all.
		return FONT_STYLE_LIST;
	}
	
	/**
	 * Return a String array containing the transformed style names.
	 *
	 * @return String[] containing all font styles
	 * @see getFontNames
	 */
	public static String[] getFontStyleMap() {
		return FONT_STYLE_MAP;
	}

	public static final int DATE_USE_DAY_OF_WEEK = 0;
	public static final int DATE_NO_DAY_OF_WEEK = 1;
	public static final int DATE_NO_DAY_OF_WEEK_SHORT = 2;

	/**
	 * Resize the columns in the table to fit the widest element in each cell.
	 */
	public static void resizeTableColumns(JTable table, int textStrip) {
		Function f = unit.entry(entryOf.Private, "resizeTableColumns(JTable,int)");

		int i = 0;
		int j = 0;

		int width = 0;

		int rows = table.getRowCount();

		TableColumnModel colModel = table.getColumnModel();
		int columns = colModel.getColumnCount();

		int stringWidth = 0;
        int margin = 0;

		Font startingFont = table.getFont();

			//	Used to see if resize is necessary...
		boolean columnEmpty = true;

		StringBuffer strawMan = new StringBuffer("");

		//	For each column in table, determine the maximum width of each cell.
		for (i = 0; i < columns; i++) {  
            TableColumn column = colModel.getColumn(i);

			TableCellRenderer pullCell = column.getCellRenderer();
			TableCellRenderer pullHeader = column.getHeaderRenderer();

			width = 0;
			int maxWidth = 0;
			//	Take Header width into account...
			Component comp = null;

			if (pullHeader != null) {
				comp = pullHeader.getTableCellRendererComponent(table, 
													column.getHeaderValue(),
												    false, false, 0, i);
			} else {
				comp = new JLabel(column.getHeaderValue().toString().trim());
				comp.setFont(startingFont);
			}

			FontMetrics cfm =
				comp.getFontMetrics(comp.getFont());	

			strawMan.setLength(0);

			if (comp instanceof JLabel) {
				strawMan.append(((JLabel) comp).getText().trim());
				width = ((JLabel) comp).getPreferredSize().width;
			} else {
				strawMan.append(comp.toString().trim());
				width = comp.getWidth();
			}

			// A positive textStrip cuts the text to that many characters plus "..." before it is
			// measured. Zero or less keeps the full text.
			if (textStrip > 0 && strawMan.length() > textStrip) {
				strawMan.setLength(textStrip);
				strawMan.append("...");
			}

			stringWidth = cfm.stringWidth(strawMan.toString());

			if (width > maxWidth)
				maxWidth = width;

			//	Take each cell of the column into account.
			for (j = 0; j < rows; j++) {  
				Object o = table.getValueAt(j, i);
		
				// Null cells are skipped, and label or button cells with blank text do not change
				// the width.
				if (o != null) {
					if (pullCell != null) {
						comp = pullCell.getTableCellRendererComponent(
										table, o, false, false, j, i);
					} else {
						comp = new JLabel(o.toString());
						((JLabel) comp).setFont(startingFont);
					}
				
					cfm = comp.getFontMetrics(comp.getFont());	

					strawMan.setLength(0);
					if (comp instanceof JLabel)
						strawMan.append(((JLabel) comp).getText().trim());
					else
						strawMan.append(comp.toString().trim());

					if (textStrip > 0 && strawMan.length() > textStrip) {
						strawMan.setLength(textStrip);
						strawMan.append("...");
					}

					stringWidth = Math.max(stringWidth, cfm.stringWidth(strawMan.toString()));

					if (comp instanceof JLabel) {
						Icon thumb = null;
						JLabel jLabel = (JLabel) comp;
						if (jLabel.getText().trim().length() > 0) {
							columnEmpty = false;
							width = jLabel.getPreferredSize().width;
							thumb = (ImageIcon) jLabel.getIcon();
							if (thumb != null) {
								width += thumb.getIconWidth();
							}
						}
					} else if (comp instanceof JButton) {
						Icon thumb = null;
						JButton jButton = (JButton) comp;

						if (jButton.getText().trim().length() > 0) {
							columnEmpty = false;
							width = jButton.getPreferredSize().width;
							thumb = (ImageIcon) jButton.getIcon();
							if (thumb != null) {
								width += thumb.getIconWidth();
							}
						}
					} else if (comp != null) {
						width = comp.getPreferredSize().width;
						columnEmpty = false;
					}
	
					if (width > maxWidth)
						maxWidth = width;
				}
			}

			// Columns only grow. The width is applied only when it exceeds the current column
			// width; it is then capped at the widest measured text and padded by 10. Example:
			// maxWidth 180, stringWidth 150 and column 120 give 160.
			if (!columnEmpty && (maxWidth > column.getWidth())) {
				if (maxWidth > stringWidth) 
					maxWidth = stringWidth;

				margin = 10;

				maxWidth += (margin*1);
					// set the width of this column including the margin.

				column.setPreferredWidth(maxWidth);
				column.setWidth(maxWidth);
			}
		}
		f.exit();
	}
}
