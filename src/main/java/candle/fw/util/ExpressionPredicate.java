package candle.fw.util;

import candle.fw.model.Attribute;
import candle.fw.model.ExpressionHelper;

import com.objectspace.jgl.Array;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.StringTokenizer;

/**
 * A predicate is either simple (a raw _predicate string, _complex false) or complex (function,
 * attribute, operator, value). It can head a chain of further predicates in _complexPreds. Each
 * connector joins its owner to the next predicate in the chain.
 */
public class ExpressionPredicate implements Serializable
{
	// serial version UID for compatibility
	private static final long serialVersionUID = 0x40000L;

	// flags to mark true sit predicates with NULL tableNames
	private boolean _embededSit = false;

	// public constructors //

	/**
	 * Creates ExpressionPredicate based on simple predicate
	 * 
	 * @param id unique identification string
	 * @param predicate simple predicate string
	 * @param connector connector string AND/OR
	 * @exception IllegalArgumentException if connector string is incorrect
	 */
	public ExpressionPredicate(String id, String predicate, String connector) throws IllegalArgumentException
	{
		// this() runs first so every field starts as a non-null empty string. _complex stays
		// false, so formPredicate returns _predicate verbatim.
		this();
		if (predicate == null || connector == null)
			throw new NullPointerException("Null Expression Predicate");
		_id = new String(id);
		_predicate = new String(predicate);
		setConnector(connector);
	}

	/**
	 * creates complex esxpression predicate
	 * 
	 * @param function function name
	 * @param attribute attribute name
	 * @param operator operator name
	 * @param value value string
	 * @param connector connector string
	 * @exception NullPointerException if null parameter detected
	 * @exception IllegalArgumentException if connector string is incorrect
	 */
	public ExpressionPredicate(String function, String attribute, String operator, String value, String connector) throws NullPointerException, IllegalArgumentException
	{
		this();
		if (function == null || attribute == null || operator == null || value == null)
			throw new NullPointerException("Null Complex Expression Predicate Parameter");
		// setConnector accepts only "AND", "OR", empty or null. Anything else throws
		// IllegalArgumentException.
		setConnector(connector);
		// attribute must be non-empty, since charAt(0) throws on an empty string. A '#' reference
		// loses the '#' and one leading and one trailing quote, e.g. "#'A.GBLNAME'" gives id
		// A.GBLNAME.
		if (attribute.charAt(0) == '#')
		{
			_id = new String(attribute.substring(1).trim());
			if (_id.startsWith("'"))
				_id = _id.substring(1);
			if (_id.endsWith("'"))
				_id = _id.substring(0, _id.length() - 1);
		}
		else
		{
			_id = new String(attribute.trim());
		}
		_function = new String(function).trim();
		_attribute = new String(attribute).trim();
		// The table name starts as the full attribute text, '#' included.
		_tableName = new String(attribute).trim();
		_operator = new String(operator).trim();
		_operatorV = new String(operator).trim();
		_value = new String(value).trim();
		// topID starts equal to id. addExpressionPredicate overwrites it on chained predicates
		// with the head's topID.
		_topID = new String(_id);
		_complex = true;
		// Function "SIT" skips the caption lookup and later leaves the value untranslated in
		// formPredicate and valueTranslate.
		_embededSit = _function.equals("SIT");
		if (!_embededSit)
			ExpressionHelper.setCaptionNameFromTableName(this);
		// This must follow the assignment of _operator and _operatorV, because it rewrites both.
		operFixup();
	}

	/**
	 * creates empty original expression predicate
	 */
	public ExpressionPredicate()
	{
		_id = "";
		_predicate = "";
		_connector = "";
		_function = "";
		_attribute = "";
		_operator = "";
		_operatorV = "";
		_value = "";
		_captionName = "";
		_tableName = "";
		_topID = "";
		// The placeholders are {0} function, {1} table name, {2} operator and {3} value, as filled
		// by _formSQL.
		_formatter = new String("{0}({1}) {2} {3}");
		_SQL = "";
		_convertedValue = "";
		_complexPreds = new Array();
		_complex = false;
		_embededSit = false;
	}

	/**
	 * "Cloning" constructor
	 */
	public ExpressionPredicate(ExpressionPredicate pred)
	{
		// This re-runs the component constructor, so a copy is always complex. Its id is
		// re-derived from the attribute, and _predicate and the chained list are not copied. The
		// source therefore needs a non-empty attribute.
		this(pred.function(), pred.attribute(), pred.oper(), pred.rawValue(), pred.connector());
		_captionName = new String(pred._captionName);
		_tableName = new String(pred._tableName);
		_topID = new String(pred._topID);
		_operatorV = new String(pred._operatorV);
		_formatter = new String(pred._formatter);
		_SQL = new String(pred._SQL);
		_convertedValue = new String(pred._convertedValue);
	}

	/**
	 * Destructor
	 */
	public void finalize() throws Throwable
	{
		_id = null;
		_predicate = null;
		_connector = null;
		_function = null;
		_operator = null;
		_operatorV = null;
		_value = null;
		_captionName = null;
		_tableName = null;
		_topID = null;
		_formatter = null;
		_SQL = null;
		_convertedValue = null;
		// complexPredList() hands out this same list, so anyone still holding it sees it emptied.
		_complexPreds.clear();
		_complexPreds = null;
	}

	/**
	 * adds expression predicate with the same 'topID' to this instance with already cleared connector (see addExpressionPredicate(ExpressionPredicate
	 * pred, String connector))
	 * 
	 * @param pred clear! Expression Predicate (with cleared 'connector'!)
	 * @throws NullPointerException
	 * @throws IllegalArgumentException
	 */
	public void addExpressionPredicate(ExpressionPredicate pred) throws IllegalArgumentException, NullPointerException
	{
		if (pred == null)
			throw new NullPointerException("Null ExpressionPredicate");
		// With no predicates yet (blank value, empty list), pred's whole state is copied, chain
		// included. Otherwise pred itself is appended by reference, and its topID is rewritten.
		if (predicateCount() == 0)
		{
			_complex = pred._complex;
			_embededSit = pred._embededSit;
			_id = new String(pred._id);
			_connector = new String(pred._connector);
			_function = new String(pred._function);
			_attribute = new String(pred._attribute);
			_operator = new String(pred._operator);
			_operatorV = new String(pred._operatorV);
			_value = new String(pred._value);
			_captionName = new String(pred._captionName);
			_tableName = new String(pred._tableName);
			_topID = new String(pred._topID);
			_formatter = new String(pred._formatter);
			_SQL = new String(pred._SQL);
			_convertedValue = new String(pred._convertedValue);
			_complexPreds = new Array();
			// copy the complex predicates of the incoming parameter
			Enumeration topenum = pred._complexPreds.elements();
			while (topenum.hasMoreElements())
			{
				ExpressionPredicate p = (ExpressionPredicate) topenum.nextElement();
				// Each copy is made by the cloning constructor, which does not carry over the
				// copy's own chained predicates.
				_complexPreds.add(new ExpressionPredicate(p));
			}
		}
		else
		{
			pred._topID = new String(_topID);
			// _operatorV can only be null after setVisualOperator(null).
			if (pred._operatorV == null)
				pred._operatorV = new String(pred._operator);
			_complexPreds.add(pred);
		}
	}

	/**
	 * adds expression predicate with the same 'topID' to this instance
	 * 
	 * @param pred Expression Predicate
	 * @param connector AND/OR/...
	 */
	public void addExpressionPredicate(ExpressionPredicate pred, String connector) throws IllegalArgumentException, NullPointerException
	{
		// For count 0 or 1, the connector goes on this instance, set after the add because a
		// count-0 add overwrites _connector. For a larger count it goes on the last chained
		// predicate before the new one is appended. Example: A, add B with OR, add C with AND
		// gives formSQL "A OR B AND C".
		int count = predicateCount();
		if (count > 1)
			((ExpressionPredicate) _complexPreds.back()).setConnector(connector);
		addExpressionPredicate(pred);
		if (count <= 1)
			setConnector(connector);
	}

	/**
	 * sets connector string (AND/OR)
	 * 
	 * @param connector connector string AND/OR
	 * @exception IllegalArgumentException if incominng connector string is not AND|OR
	 */
	public void setConnector(String connector)
	{
		if (connector != null)
		{
			// An empty string clears the connector. The exception carries no message.
			if (!connector.equals("AND") && !connector.equals("OR") && connector.length() > 0)
				throw new IllegalArgumentException();
			_connector = new String(connector);
		}
		else if (connector == null)
			_connector = "";
	}

	/**
	 * returns true if expression predicate have a sit() embeded at it
	 * 
	 */
	public final boolean hasEmbededSit()
	{
		return _embededSit;
	}

	/**
	 * predicate ID
	 */
	public String id()
	{
		return _id;
	}

	/**
	 * function name
	 */
	public String function()
	{
		return _function;
	}

	/**
	 * attribute name
	 */
	public String attribute()
	{
		return _attribute;
	}

	/**
	 * tableName - filled if exists (storing) Example : #'A.GBLNAME'
	 */
	public String tableName()
	{
		return _tableName;
	}

	/**
	 * stored operator name
	 */
	public String oper()
	{
		return _operator;
	}

	/**
	 * visual operator name (EQ, NE, LT, ...)
	 */
	public String visualOperator()
	{
		return _operatorV;
	}

	/**
	 * value string
	 */
	public String rawValue()
	{
		return _value;
	}

	/**
	 * current connector string
	 */
	public String connector()
	{
		return _connector;
	}

	/**
	 * String formatter for recreating predicate string from components
	 */
	public String formatter()
	{
		return _formatter;
	}

	/**
	 * SQL expression assigned to this predicate
	 */
	public String SQL()
	{
		return _SQL;
	}

	/**
	 * value converted to single quoted representation Example : #'A.GBLNAME' = '#0010', #'A.TRANSID' = 17
	 */
	public String convertedValue()
	{
		return _convertedValue;
	}

	/**
	 * reference to complex predicate list
	 */
	public Array complexPredList()
	{
		return _complexPreds;
	}

	/**
	 * true if this instance was created from components
	 */
	public boolean isComplex()
	{
		return _complex;
	}

	/**
	 * is empty value specified
	 */
	public boolean isEmpty()
	{
		// Whitespace-only counts as empty. This decides whether the head counts in predicateCount.
		return _value.trim().length() == 0;
	}

	/**
	 * updates function string
	 * 
	 * @param function function to set
	 */
	public void setFunction(String function)
	{
		_function = function;
	}

	/**
	 * updates operator name
	 * 
	 * @param operator operator name to set
	 */
	public void setOper(String operator)
	{
		_operator = operator;
	}

	/**
	 * updates visual operator name
	 * 
	 * @param operatorV visual operation to set
	 */
	public void setVisualOperator(String operatorV)
	{
		_operatorV = operatorV;
	}

	/**
	 * sets new formatter string
	 * 
	 * @param formatter String formatter maskstring for forming predicate
	 */
	public void setFormatter(String formatter)
	{
		_formatter = formatter;
	}

	/**
	 * sets SQL expression
	 * 
	 * @param sql value to assign
	 */
	public void setSQL(String sql)
	{
		_SQL = sql;
	}

	/**
	 * sets new attribute value
	 * 
	 * @param attribute new attribute value
	 */
	public void setAttribute(String attribute)
	{
		_attribute = attribute;
	}

	/**
	 * updates converted value string
	 * 
	 * @param s converted string
	 */
	public void setConvertedValue(String s)
	{
		// s must be non-null. A leading "##" becomes "#'", e.g. "##0010" gives "#'0010". A lone
		// "#" makes charAt(1) throw.
		if (s.length() == 0)
			_convertedValue = "";
		else
		{
			StringBuffer sb = new StringBuffer(s);
			if (sb.charAt(0) == '#' && sb.charAt(1) == '#')
				sb.setCharAt(1, '\'');
			_convertedValue = sb.toString();
		}
	}

	/**
	 * sets new tableName string. Unless a sit is embedded, the caption name is updated from it
	 * 
	 * @param tableName string .i.e. #'A.GBLNAME'
	 */
	public void setTableName(String tableName)
	{
		// _embededSit must already be set, since it decides whether the caption is derived.
		_tableName = new String(tableName);
		if (!_embededSit)
			ExpressionHelper.setCaptionNameFromTableName(this);
	}

	/**
	 * sets new caption name
	 * 
	 * @param captionName new caption name string
	 */
	public void setCaptionName(String captionName)
	{
		// Newlines become spaces so the caption stays on one line.
		_captionName = new String(captionName.replace('\n', ' '));
	}

	// internal way for setting values and operators
	private void operFixup()
	{
		// Either symbolic or mnemonic input is accepted. _operator ends symbolic and _operatorV
		// mnemonic, e.g. "LE" gives "<=" and "LE". Unknown operators are left unchanged in both
		// fields.
		if (_operator.equals("=="))
			_operatorV = "EQ";
		else if (_operator.equals("!="))
			_operatorV = "NE";
		else if (_operator.equals("<"))
			_operatorV = "LT";
		else if (_operator.equals("<="))
			_operatorV = "LE";
		else if (_operator.equals(">"))
			_operatorV = "GT";
		else if (_operator.equals(">="))
			_operatorV = "GE";
		else if (_operator.equals("EQ"))
		{
			_operatorV = "EQ";
			_operator = "==";
		}
		else if (_operator.equals("NE"))
		{
			_operatorV = "NE";
			_operator = "!=";
		}
		else if (_operator.equals("LT"))
		{
			_operatorV = "LT";
			_operator = "<";
		}
		else if (_operator.equals("LE"))
		{
			_operatorV = "LE";
			_operator = "<=";
		}
		else if (_operator.equals("GT"))
		{
			_operatorV = "GT";
			_operator = ">";
		}
		else if (_operator.equals("GE"))
		{
			_operatorV = "GE";
			_operator = ">=";
		}
	}

	/**
	 * returns most deep connector string
	 */
	public String finalConnector()
	{
		// With exactly one predicate this is the own connector; otherwise it is the last chained
		// predicate's.
		if (predicateCount() == 1)
			return _connector;
		else
			return ((ExpressionPredicate) _complexPreds.back()).connector();
	}

	/**
	 * assigns new value to most deep connector
	 * 
	 * @param s string AND/OR
	 */
	public void setFinalConnector(String s)
	{
		// No AND/OR check is made here, unlike setConnector.
		if (predicateCount() == 1)
			_connector = new String(s);
		else
			((ExpressionPredicate) _complexPreds.back()).setFinalConnector(new String(s));
	}

	/**
	 * return simple (parsed?) expression
	 */
	public String predicate()
	{
		// A stored raw predicate string takes precedence over the components.
		if (_predicate.length() > 0)
			return _predicate;
		else
			return formPredicate(false, false, false, false);
	}

	/**
	 * set new value to predicate parameter
	 * 
	 * @param value new value to set
	 */
	public void setValue(String value)
	{
		// remove complex predicates from list
		_complexPreds.clear();
		// A new value replaces the whole chain, not just the head.
		_value = new String(value);
	}

	/**
	 * returns caption name string
	 */
	public String captionName()
	{
		// The fallback order is caption name, then table name, then attribute.
		String capName = new String(_captionName);
		if (capName.length() == 0)
			capName = new String(_tableName);

		if (capName.length() == 0)
			capName = new String(_attribute);

		String fullID = new String(_id);
		String topID = new String(_topID);

		int iDot = fullID.indexOf(".");
		if (iDot >= 0)
			fullID = fullID.substring(0, iDot);
		iDot = topID.indexOf(".");
		if (iDot >= 0)
			topID = topID.substring(0, iDot);

		// The suffix is shortened only when id and topID share the part before the first dot.
		// Example: caption "Table.Column" gives "Column"; "Table.null" gives "Table".
		if (fullID.equals(topID))
		{
			iDot = capName.indexOf(".");
			if (iDot >= 0)
			{
				String partial = capName.substring(iDot + 1);
				if (!partial.equals("null"))
					capName = partial;
				else
					capName = capName.substring(0, iDot);
			}
		}

		return capName;
	}

	/**
	 * for use in dataobject showing predicates
	 */
	public String value()
	{
		// The result starts with the raw value even when it is blank. The opening parenthesis
		// follows the first connector, and one closing parenthesis ends the chain.
		StringBuffer v = new StringBuffer(_value);
		if (predicateCount() > 1)
		{
			String connector = _connector;
			Enumeration cenum = _complexPreds.elements();
			boolean frst = true;
			while (cenum.hasMoreElements())
			{
				ExpressionPredicate p = (ExpressionPredicate) cenum.nextElement();
				v.append(" ").append(connector);
				if (frst)
				{
					frst = false;
					v.append(" (");
				}
				v.append(" ").append(p.formPredicate(true, false, false, true));
				connector = p._connector;
			}
			v.append(")");
		}
		return v.toString();
	}

	/**
	 * returns total amount of predicates
	 */
	public int predicateCount()
	{
		int count = _complexPreds.size();
		// A blank-valued head with two chained predicates counts 2.
		if (!isEmpty())
		{
			count++;
		}
		return count;
	}

	/**
	 * returns simple predicate by external index
	 * 
	 * @param ndx index in predicate (clear/simple/0==this instance)
	 * @exception IndexOutOfBoundsException if index out of range
	 */
	public ExpressionPredicate getPredicate(int ndx) throws IndexOutOfBoundsException
	{
		ExpressionPredicate ret = this;
		// Index 0 is always this instance; 1..n map to _complexPreds[0..n-1].
		if (ndx < 0 || ndx >= predicateCount())
			throw new IndexOutOfBoundsException(
					new StringBuffer().append("getPredicate index(").append(ndx).append(" out of range (0 - ").append(predicateCount() - 1).append(")").toString());
		if (ndx > 0)
			ret = (ExpressionPredicate) _complexPreds.at(ndx - 1);
		return ret;
	}

	/**
	 * returns string representation of predicate (it should contain simple predicate ! - suitable for placing in ExpressionPredicate constructor)
	 */
	public String toString()
	{
		return formPredicate(false, false, false, false);
	}

	/**
	 * returns string representation of complex predicate
	 * 
	 * @param format if set, the field name is wrapped in the function name (unless the function is VALUE)
	 * @param captionMode if set ,returns predicate in captionName form (needed for debugging/showing values in dataobject)
	 * @param omitFieldName if set, the field name is left out
	 * @param visual if set, the visual operator is used
	 */
	public String formPredicate(boolean format, boolean captionMode, boolean omitFieldName, boolean visual)
	{
		String val = "";
		String lhs = "";
		StringBuffer sb = new StringBuffer();
		boolean parenthesizeExpression = false;

		// A complex predicate with a blank value yields "", even when it has chained predicates.
		if (!isComplex())
			sb.append(_predicate);
		else
		{
			if (!isEmpty())
			{
				// With a chain, the whole expression is wrapped, and the chain gets its own
				// parenthesis opened at its first member, shaped like (f(x) == 1 AND (g(y) == 2 OR
				// h(z) == 3)).
				if (predicateCount() > 1)
				{
					sb.append("(");
					parenthesizeExpression = true;
				}
				if (captionMode)
				{
					lhs = captionName();
					val = rawValue();
				}
				else
				{
					lhs = tableName();
					// A non-blank converted value takes precedence over the raw value.
					val = convertedValue().trim().length() > 0 ? convertedValue() : rawValue();
				}

				if (!_embededSit) // leave equation's rhs as is
					val = ExpressionHelper.tryToConvertValueToEnumeration(tableName(), val.trim());

				// The VALUE function never wraps the field name.
				if (format && !_function.equals("VALUE"))
					sb.append(_function).append("(");
				if (!omitFieldName)
				{
					sb.append(lhs);
				}
				if (format && !_function.equals("VALUE"))
					sb.append(") ");
				else
					sb.append(" ");
				sb.append(visual ? _operatorV : _operator).append(" ");
				if (captionMode)
					sb.append(val);
				else
					sb.append(valueTranslate(val));

				if (predicateCount() > 1)
				{
					String connector = _connector;
					Enumeration complexEnum = _complexPreds.elements();
					boolean first = true;
					while (complexEnum.hasMoreElements())
					{
						ExpressionPredicate pred = (ExpressionPredicate) complexEnum.nextElement();
						sb.append(" ").append(connector).append(" ");
						if (first)
						{
							first = false;
							sb.append("(");
						}
						// Chained predicates always include their field name.
						sb.append(pred.formPredicate(format, captionMode, false, visual));
						connector = pred._connector;
					}
					sb.append(")");
				}
				if (parenthesizeExpression == true)
				{
					sb.append(")");
				}
			}
		}
		return (new String(sb.toString().trim()));
	}

	// this method translates '#' references to table names
	public String valueTranslate(String value)
	{
		// Tokens are split on spaces and rejoined with single spaces plus a trailing space. Only
		// tokens starting with '#' and containing a dot are rewritten, with every quote stripped,
		// e.g. "#'A.GBLNAME'" is looked up as A.GBLNAME.
		if (_embededSit)
			return value;

		StringBuffer sb = new StringBuffer();

		StringTokenizer st = new StringTokenizer(value, " ");
		String token;
		while (st.hasMoreTokens())
		{
			token = st.nextToken();
			if (token.startsWith("#") && token.indexOf(".") >= 0)
			{
				String temp = new String((token.substring(1)));
				if (temp.startsWith("'"))
					temp = temp.replace('\'', ' ').trim();
				sb.append(ExpressionHelper.convertToTableName(temp));
			}
			else
				sb.append(token);
			sb.append(" ");
		}
		return sb.toString();
	}

	/**
	 * replaces id, attribute, caption name and table name from the given attribute, and the '#' reference in the SQL expression
	 * 
	 * @param att
	 */
	public void replaceAttribute(Attribute att)
	{
		StringBuffer sb = new StringBuffer();
		// A null property is appended as the text "null". captionName() then drops a ".null"
		// suffix.
		sb.append((String) att.getProperty("-16002")).append(".").append((String) att.getProperty("-16003"));
		_id = new String(sb.toString());
		_topID = new String(sb.toString());
		_attribute = new String(new StringBuffer().append("#").append(sb.toString()).toString());
		sb.setLength(0);
		sb.append((String) att.getProperty("-16000")).append(".").append((String) att.getProperty("-16009"));
		setCaptionName(sb.toString());
		sb.setLength(0);
		sb.append("#'").append((String) att.getProperty("-16002")).append(".").append((String) att.getProperty("-16003")).append("'");
		setTableName(sb.toString());
		sb = null;

		// Only the first '#' token is replaced, up to the next space or the end of the string.
		// Example: "#A.B > 5" with attribute "#T.C" becomes "#T.C > 5".
		if (_SQL != null)
		{
			int hashPos = _SQL.indexOf("#");
			if ( hashPos >= 0 )
			{
				int pos = _SQL.substring(hashPos).indexOf(" ");
				if ( pos < 0 )
					pos = _SQL.length() - hashPos;
				if ( pos >= 0 )
				{
					StringBuffer sqlb = new StringBuffer(_SQL.substring(0, hashPos));
					sqlb.append(_attribute);
					sqlb.append(_SQL.substring(hashPos + pos));
					setSQL(sqlb.toString());
					sqlb = null;
				}
			}
		}
	}

	/**
	 * form SQL from SQL expression associated with predicate (if exists) or simple one
	 * 
	 */
	public String formSQL()
	{

		// A blank head value yields "" for the whole chain. Chained parts are joined by their
		// connectors with no parentheses.
		if (isEmpty())
			return "";
		StringBuffer sql = new StringBuffer(_formSQL());

		if (predicateCount() > 1)
		{
			String connector = _connector;
			Enumeration cenum = _complexPreds.elements();
			while (cenum.hasMoreElements())
			{
				ExpressionPredicate p = (ExpressionPredicate) cenum.nextElement();
				sql.append(" ").append(connector).append(" ").append(p._formSQL());
				connector = p._connector;
			}
		}
		return sql.toString();
	}

	// returns the assigned SQL or one formed with the formatter
	private String _formSQL()
	{
		// An assigned SQL string takes precedence over the formatter.
		if (_SQL.length() > 0)
			return _SQL;

		Object[] arg = new Object[4];
		arg[0] = _function;
		arg[1] = tableName();
		arg[2] = _operator;
		if (_convertedValue.length() > 0)
			arg[3] = _convertedValue;
		else
			arg[3] = _value;
		// Single quotes in the formatter pattern act as MessageFormat quoting, not literal text.
		// The default gives e.g. "VALUE(#'A.TRANSID') == 17".
		return MessageFormat.format(_formatter, arg);
	}

	/**
	 * The quick flag is not carried by the cloning constructor or by addExpressionPredicate's
	 * copy.
	 */
	public void setQuick(boolean quick)
	{
		_quick = quick;

	}

	public boolean isQuick()
	{
		return _quick;
	}

	// private members //

	private String _id; // id string
	private String _predicate; // simple expression
	private String _connector; // connector
	private String _function; // function name
	private String _attribute; // attribute name
	private String _captionName; // caption string
	private String _tableName; // tableName
	private String _operator; // operator name
	private String _value; // value
	/**
	 * All predicates in one chain share the head's topID.
	 */
	private String _topID; // topID description string
	private String _operatorV; // visual operator name
	private String _formatter;
	private String _SQL;
	private String _convertedValue;
	private boolean _complex;
	private Array _complexPreds;
	private boolean _quick;

}
