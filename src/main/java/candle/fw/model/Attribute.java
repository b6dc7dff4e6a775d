package candle.fw.model;

import candle.fw.FW_Utility;
import candle.fw.util.FailedOperationException;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Affinity;

import com.objectspace.jgl.Array;

import java.awt.Font;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Enumeration;

/** The description of an attribute (a column) of the data the agents report.

	<b>Description</b><br> The attributes are a catalog the server keeps: the client
	restores it once, on first use, with the "ATTRIBUTE" request, and finds attributes
	there by id, by group and by constraints. The same objects describe the columns of
	the tables the server returns. An attribute formats the raw values of its column
	for display and turns displayed values back into raw ones.

	Properties: "-1020" the id (table.column), "-1022" the short name, "-16000" the
	group, "-16002" the table, "-16003" the column, "-16004" the affinity of the group,
	"-16005" the type (2 number, 4 text, 8 timestamp), "-16006" the length, "-16008"
	informational, "-16009" the display name, "-16010" the enumerations (a PBased: raw
	value to label), "-16011" the alignment ("-16011A" its override), "-16012" atomize,
	"-16013"/"-16014" the minimum/maximum, "-16015" the font, "-16016" the scale
	(implied decimals), "-16016A" the varying type (a PBased with "TYPE"),
	"-16016B"/"-16016C" the attribute/group help, "-16023" the group has a single row,
	"-16026" hidden.
*/
public class Attribute extends PBasedModel
{
	static Unit unit = null;
	static
		{
		unit = new Unit("Attribute", "candle.fw.model", "1.0");
		}

	/* peristence version uid */
	private static final long serialVersionUID = 0x40000L;

	/* types */
	private static final int NUMBER = 2;
	/**
	 * Any other type code, 4 by default, is treated as text.
	 */
	private static final int TIMESTAMP = 8;

	/* the attribute catalog, restored on first use */
	private static Array catalog = null;

/*------------------------------------------------------------------------*\
	Constructors.
\*------------------------------------------------------------------------*/

	/** Default constructor, for the factories.
	*/
	public Attribute()
		{
		super();
		}

	/** Constructor that copies the properties of the model given.
	*/
	public Attribute(PBasedModel model)
		{
		super(model);
		}

/*------------------------------------------------------------------------*\
	Catalog
\*------------------------------------------------------------------------*/

	/* restores the catalog from the server, once */
	private static synchronized Array getCatalog() throws FailedOperationException
		{
		// catalog is assigned only after the whole result has been copied, so a failed load leaves
		// it null and the next call tries again. Being synchronized, concurrent first callers load
		// it once.
		if (catalog == null)
			{
			Function func = unit.entry(entryOf.Private, "getCatalog()");
			try
				{
				PBasedRequest request = RequestFactory.makeRequest("ATTRIBUTE", 0, "ATTRIBUTE", "");
				request.execute();
				Array attributes = new Array();
				// Every element of the result must be an Attribute, or the load fails.
				Enumeration e = ((PBasedContainer) request.getResult()).elements();
				while (e.hasMoreElements())
					attributes.add((Attribute) e.nextElement());
				catalog = attributes;
				}
			catch (Exception ex)
				{
				if (func.isTracing(classOf.Error))
					func.print("EXCEPTION: Attribute catalog load failed: " + ex.toString());
				throw new FailedOperationException();
				}
			func.exit();
			}
		return catalog;
		}

	/** Returns the attribute of the id (table.column, also as #'table.column') or of
		the server name (group.name), or null.
	*/
	public static Attribute getAttribute(String name)
		{
		Function func = unit.entry(entryOf.Public, "getAttribute(String)");
		Attribute found = null;
		// The # goes first, then the quotes, so "#'T.C'" becomes "T.C". The length check keeps a
		// lone "'" from being cut to an empty range.
		if (name.startsWith("#"))
			name = name.substring(1);
		if (name.length() > 1 && name.startsWith("'") && name.endsWith("'"))
			name = name.substring(1, name.length() - 1);
		try
			{
			Enumeration e = getCatalog().elements();
			while (found == null && e.hasMoreElements())
				{
				Attribute a = (Attribute) e.nextElement();
				// The first match in catalog order wins.
				if (name.equals(a.getProperty("-1020")) || name.equals(a.serverName()))
					found = a;
				}
			}
		catch (FailedOperationException ex)
			{
			}
		return (Attribute) func.exitFunction(found);
		}

	/** Returns the attributes of the group (by group or table name) that the
		application may use, informational ones included.
	*/
	public static Array getAttributesInGroup(String application, String group)
		throws FailedOperationException
		{
		return getAttributesInGroup(application, group, true);
		}

	/** Returns the attributes of the group (by group or table name) that the
		application may use.
	*/
	public static Array getAttributesInGroup(String application, String group, boolean includeInformational)
		throws FailedOperationException
		{
		Function func = unit.entry(entryOf.Public, "getAttributesInGroup(String,String,boolean)");
		Affinity affinity = toAffinity(application);
		Array attributes = new Array();
		Enumeration e = getCatalog().elements();
		while (e.hasMoreElements())
			{
			Attribute a = (Attribute) e.nextElement();
			// A group matches by group name or by table name.
			if ((group.equals(a.getProperty("-16000")) || group.equals(a.getProperty("-16002")))
				&& a.isOffered(affinity, includeInformational))
				attributes.add(a);
			}
		return (Array) func.exitFunction(attributes);
		}

	/** Returns the groups the application may use that have an attribute with the
		constraints (a Boolean true: the property is set; else the value), as pairs of
		group name and group label; null if there are none.
	*/
	public static Array getAttributeGroupNamesWithConstraints(String application, PropertySet constraints,
		boolean includeInformational) throws FailedOperationException
		{
		Function func = unit.entry(entryOf.Public, "getAttributeGroupNamesWithConstraints(String,PropertySet,boolean)");
		Affinity affinity = toAffinity(application);
		Array groups = new Array();
		Enumeration e = getCatalog().elements();
		while (e.hasMoreElements())
			{
			Attribute a = (Attribute) e.nextElement();
			Object group = a.getProperty("-16000");
			if (group != null && !groups.contains(group) && a.isOffered(affinity, includeInformational)
				&& a.hasConstraints(constraints))
				{
				// Each group fills two entries, the name slot and the label slot, so the size is
				// twice the group count.
				groups.add(group);
				groups.add(group);
				}
			}
		return (Array) func.exitFunction(groups.size() > 0 ? groups : null);
		}

	/* the affinity of the application text, or null for none */
	private static Affinity toAffinity(String application)
		{
		try
			{
			// Text that Affinity rejects counts as no affinity.
			return (application != null) ? new Affinity(application) : null;
			}
		catch (Exception e)
			{
			return null;
			}
		}

	/* the group's affinity covers the application's; informational only if asked */
	private boolean isOffered(Affinity application, boolean includeInformational)
		{
		if (!includeInformational && Boolean.TRUE.equals(getProperty("-16008")))
			return false;
		Affinity affinity = toAffinity((String) getProperty("-16004"));
		// No application affinity, or no group affinity, offers the attribute to everyone.
		return application == null || affinity == null || affinity.superSetOf(application);
		}

	private boolean hasConstraints(PBased constraints)
		{
		if (constraints == null)
			return true;
		Enumeration e = constraints.propertyNames();
		while (e.hasMoreElements())
			{
			String name = (String) e.nextElement();
			Object wanted = constraints.getProperty(name);
			Object value = getProperty(name);
			// A wanted Boolean.TRUE only needs the property set and not FALSE. Any other wanted
			// value must be equal. Null constraints accept every attribute.
			if (Boolean.TRUE.equals(wanted) ? (value == null || Boolean.FALSE.equals(value)) : !wanted.equals(value))
				return false;
			}
		return true;
		}

	/** The name of the attribute in the server's formulas: group.name.
	*/
	String serverName()
		{
		// Spaces become underscores: group "Disk" with name "Free Space" gives "Disk.Free_Space".
		// A missing group or name appears as the text null.
		return getProperty("-16000") + "." + String.valueOf(getProperty("-16009")).replace(' ', '_');
		}

/*------------------------------------------------------------------------*\
	Description
\*------------------------------------------------------------------------*/

	public boolean isVisible()
		{
		return !Boolean.TRUE.equals(getProperty("-16026"));
		}

	public boolean isEnumerated()
		{
		Object enumerations = getProperty("-16010");
		return enumerations instanceof PBased && ((PBased) enumerations).propertyCount() > 0;
		}

	/** Returns the number of implied decimals of the raw values.
	*/
	public int getScale()
		{
		// 0 by default: raw 12345 with scale 2 stands for 123.45.
		return ((Number) getProperty("-16016", Integer.valueOf(0))).intValue();
		}

	public boolean hasAtomize()
		{
		return Boolean.TRUE.equals(getProperty("-16012"));
		}

	public boolean isMultiRowTable()
		{
		return !Boolean.TRUE.equals(getProperty("-16023"));
		}

	/** Returns the alignment that overrides "-16011" even for enumerations (0 left,
		1 right, 2 center), or -1 for none.
	*/
	public Number getAlignmentOverride()
		{
		return (Number) getProperty("-16011A", Integer.valueOf(-1));
		}

	public Font getFont()
		{
		Object font = getProperty("-16015");
		return (font instanceof Font) ? (Font) font : null;
		}

	/** True if the type name of the attribute ends with one of the names given.
	*/
	public boolean isSupportedType(String[] types)
		{
		String name = typeName();
		// The match is a suffix test, so "Integer" also matches "UnsignedInteger".
		for (int i = 0; i < types.length; i++)
			if (name.endsWith(types[i]))
				return true;
		return false;
		}

	/* the varying type name, else the name of the type */
	private String typeName()
		{
		PBased varying = (PBased) getProperty("-16016A");
		if (varying != null && varying.getProperty("TYPE") != null)
			return (String) varying.getProperty("TYPE");
		int type = typeCode();
		return (type == NUMBER) ? "Integer" : (type == TIMESTAMP) ? "Timestamp" : "String";
		}

	private int typeCode()
		{
		return ((Number) getProperty("-16005", Integer.valueOf(4))).intValue();
		}

	/* a varying type value (type "-1027") of an unsigned integer attribute */
	private boolean isUnsigned(PBased context)
		{
		// context property "-1021A" must be "-1027", and the type name must end with
		// UnsignedInteger.
		return context != null && "-1027".equals(context.getProperty("-1021A")) && typeName().endsWith("UnsignedInteger");
		}

/*------------------------------------------------------------------------*\
	Formatting
\*------------------------------------------------------------------------*/

	/** Maps a raw value to its enumeration label (toLabel), or a label to its raw
		value; null if there is none.
	*/
	public Object mapEnum(Object value, boolean toLabel, PBased context)
		{
		PBased enumerations = (PBased) getProperty("-16010");
		if (enumerations == null || value == null)
			return null;
		// Labels are looked up by the trimmed text of the raw value.
		if (toLabel)
			return enumerations.getProperty(value.toString().trim());
		// The reverse lookup is a linear scan by label; with duplicate labels, the first raw value
		// in enumeration order wins.
		Enumeration e = enumerations.propertyNames();
		while (e.hasMoreElements())
			{
			String raw = (String) e.nextElement();
			if (value.toString().trim().equals(enumerations.getProperty(raw)))
				return raw;
			}
		return null;
		}

	public String format(Object value, boolean unformat)
		{
		return format(value, unformat, null, true, true);
		}

	public String format(Object value, boolean unformat, MutablePBased context)
		{
		return format(value, unformat, context, true, true);
		}

	/** Returns the display string of a raw value, or with unformat the raw value of a
		display string (null if it is not valid).
	*/
	public String format(Object value, boolean unformat, MutablePBased context, boolean mapEnumeration, boolean grouping)
		{
		Function func = unit.entry(entryOf.Public, "format(Object,boolean,MutablePBased,boolean,boolean)");
		String result = null;
		if (value == null)
			result = "";
		else if (unformat)
			result = (String) unFormat(value.toString(), context);
		else
			{
			// An enumeration label takes precedence over number and timestamp formatting.
			Object label = mapEnumeration ? mapEnum(value, true, context) : null;
			if (label != null)
				result = label.toString();
			else if (typeCode() == NUMBER)
				{
				try
					{
					BigDecimal number = new BigDecimal(value.toString().trim());
					// Reads the low 32 bits as unsigned: -1 shows as 4294967295.
					if (isUnsigned(context))
						number = BigDecimal.valueOf(number.longValue() & 0xFFFFFFFFL);
					result = formatNumber(number, true, grouping, false);
					}
				catch (NumberFormatException e)
					{
					// Text that is not a number is shown as it is.
					result = value.toString();
					}
				}
			else if (typeCode() == TIMESTAMP)
				{
				result = FW_Utility.dateStringFromCTTime(value.toString(), FW_Utility.DATE_NO_DAY_OF_WEEK);
				// A time stamp that does not convert is shown raw.
				if (result.length() == 0)
					result = value.toString();
				}
			else
				result = value.toString();
			}
		return (String) func.exitFunction(result);
		}

	/** Returns the scaled number, localized and grouped as asked, or its enumeration label.
	*/
	public String formatNumber(Number value, boolean localized, boolean grouping, boolean mapEnumeration)
		{
		Object label = mapEnumeration ? mapEnum(value, true, null) : null;
		if (label != null)
			return label.toString();
		// Raw 1200 with scale 2 gives 12.00. The fraction digits are fixed to the scale, so
		// trailing zeros stay.
		BigDecimal number = new BigDecimal(value.toString()).movePointLeft(getScale());
		if (!localized)
			return number.toPlainString();
		// The default locale is used, the same one unFormat parses with.
		NumberFormat format = NumberFormat.getNumberInstance();
		format.setGroupingUsed(grouping);
		format.setMinimumFractionDigits(Math.max(number.scale(), 0));
		format.setMaximumFractionDigits(Math.max(number.scale(), 0));
		return format.format(number);
		}

	public Object unFormat(String text)
		{
		return unFormat(text, null);
		}

	/** Returns the raw value of a display string: the enumeration value of a label, the
		unscaled integer of a number (null if it is not a number), else the text.
	*/
	public Object unFormat(String text, MutablePBased context)
		{
		Function func = unit.entry(entryOf.Public, "unFormat(String,MutablePBased)");
		// A matching enumeration label wins over number parsing.
		Object result = (text != null) ? mapEnum(text, false, context) : null;
		if (result == null && text != null && typeCode() == NUMBER)
			{
			DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
			format.setParseBigDecimal(true);
			ParsePosition position = new ParsePosition(0);
			BigDecimal number = (BigDecimal) format.parse(text.trim(), position);
			// The whole trimmed text must parse: "12abc" leaves the result null, not the text.
			if (number != null && position.getIndex() == text.trim().length())
				{
				// Unscaled with HALF_UP: "1.235" with scale 2 gives 124.
				long raw = number.movePointRight(getScale()).setScale(0, RoundingMode.HALF_UP).longValue();
				// The inverse of format's unsigned view: 4294967295 becomes -1.
				result = Long.toString(isUnsigned(context) ? (int) raw : raw);
				}
			}
		else if (result == null)
			result = text;
		return func.exitFunction(result);
		}

	/** Checks a raw value: a number must be within the minimum and maximum.
		@exception InvalidObjException if it is not
	*/
	public boolean validate(String value) throws InvalidObjException
		{
		// Enumerated numbers skip the range check.
		if (typeCode() == NUMBER && !isEnumerated())
			{
			Number min = (Number) getProperty("-16013");
			Number max = (Number) getProperty("-16014");
			try
				{
				double number = new BigDecimal(value.trim()).doubleValue();
				// The bounds are compared as doubles. Either bound being out reports "-16013";
				// text that is not a number reports "-16005". The method returns true or throws.
				if ((min != null && number < min.doubleValue()) || (max != null && number > max.doubleValue()))
					throw new InvalidObjException(-1, this, "-16013");
				}
			catch (NumberFormatException e)
				{
				throw new InvalidObjException(-1, this, "-16005");
				}
			}
		return true;
		}

} // end Attribute DECLARATION
