package candle.fw.model;

import candle.fw.util.ExpressionDefinition;
import candle.fw.util.ExpressionList;
import candle.fw.util.ExpressionPredicate;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Sequence;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

/** Helpers for formulas and their predicates.

	<b>Description</b><br> A formula (a situation's "-17007") is a Sequence of strings
	that, joined, read
	<pre>   *IF ( *VALUE table.column *GE 90 *AND *VALUE table.column *NE 'a b' ) *OR ( ... )</pre>
	each predicate a function, an attribute (its id, or its server name group.name; for
	*SIT a situation), an operator and a value; *AND binds before *OR. Decomposed, each
	*OR alternative is an ExpressionList of the ExpressionDefinition, each of its terms
	an ExpressionPredicate; a parenthesized *OR of predicates of one attribute is one
	complex predicate. A formula nested further is not editable.
*/
public final class ExpressionHelper
{
	static Unit unit = null;
	static
		{
		unit = new Unit("ExpressionHelper", "candle.fw.model", "1.0");
		}

	/** Rewrites the value of a predicate of the attribute for the server.
	*/
	public interface ExpressionScrubber
		{
		public Object scrubValue(Attribute selected, Object original);
		}

	private ExpressionHelper()
		{
		}

/*------------------------------------------------------------------------*\
	Attributes and values
\*------------------------------------------------------------------------*/

	/** Returns the attribute of the name (see Attribute.getAttribute); for "*name" one
		standing for the embedded situation name.
	*/
	public static Attribute getAttribute(String name)
		{
		// A null name throws NullPointerException. A name starting with "*" is no attribute: an
		// Attribute is built holding the name with and without the star, e.g. "*S1" and "S1".
		if (!name.startsWith("*"))
			return Attribute.getAttribute(name);
		Attribute situation = new Attribute();
		situation.putProperty("-1020", name.substring(1));
		situation.putProperty("-1022", name);
		situation.putProperty("-16000", name);
		situation.putProperty("-16009", name.substring(1));
		situation.putProperty("-16005", Integer.valueOf(0));
		return situation;
		}

	/** Returns the table name form #'table.column' of an attribute id.
	*/
	public static String convertToTableName(String id)
		{
		// Example: "t.c" gives "#'t.c'". The id is not checked or escaped.
		return "#'" + id + "'";
		}

	/** Sets the caption (group.display name) of the predicate from its table name.
	*/
	public static void setCaptionNameFromTableName(ExpressionPredicate predicate)
		{
		// The caption is left unchanged when the table name names no attribute.
		Attribute a = Attribute.getAttribute(predicate.tableName());
		if (a != null)
			predicate.setCaptionName(a.getProperty("-16000") + "." + a.getProperty("-16009"));
		}

	/** Returns the enumeration label of the value of the attribute, or the value.
	*/
	public static String tryToConvertValueToEnumeration(String attribute, String value)
		{
		Attribute a = (attribute != null) ? Attribute.getAttribute(attribute) : null;
		// A null attribute name, an unknown attribute or an unmapped value all return the value as
		// given.
		Object label = (a != null) ? a.mapEnum(value, true, null) : null;
		return (label != null) ? label.toString() : value;
		}

	/** Returns the value of the enumeration label of the attribute, or the label.
	*/
	public static String tryToConvertEnumerationToValue(String attribute, String label)
		{
		Attribute a = (attribute != null) ? Attribute.getAttribute(attribute) : null;
		Object value = (a != null) ? a.mapEnum(label, false, null) : null;
		return (value != null) ? value.toString() : label;
		}

	/** Returns the value as a string, a number or date in the format mask if given.
	*/
	public static String convertValueToDisplayString(String format, Object value)
		{
		// A null value gives null. Other types ignore the format, and a mask the formatter rejects
		// falls back to toString; e.g. "0.0" with 3 gives "3.0".
		if (value == null)
			return null;
		try
			{
			if (format != null && value instanceof Number)
				return new DecimalFormat(format).format(value);
			if (format != null && value instanceof Date)
				return new SimpleDateFormat(format).format((Date) value);
			}
		catch (IllegalArgumentException e)
			{
			}
		return value.toString();
		}

/*------------------------------------------------------------------------*\
	Formulas
\*------------------------------------------------------------------------*/

	/** Decomposes the formula into its expression lists and predicates.
	*/
	public static ExpressionDefinition decomposeFormula(Sequence formula)
		{
		Function func = unit.entry(entryOf.Public, "decomposeFormula(Sequence)");
		ExpressionDefinition definition = new ExpressionDefinition("");
		StringBuffer text = new StringBuffer();
		// Elements are joined with a blank, so ["*IF ( *VALUE", "t.c *GE 90 )"] reads "*IF (
		// *VALUE t.c *GE 90 ) "; a null formula gives an empty definition.
		for (Enumeration e = (formula != null) ? formula.elements() : new Array().elements(); e.hasMoreElements();)
			text.append(e.nextElement()).append(" ");
		try
			{
			Parser parser = new Parser(text.toString());
			Array terms = parser.parse();
			// Tokens left over, such as a stray ")", mean part of the text was not read; what was
			// read is kept but marked not editable.
			if (!parser.atEnd())
				definition.setEditable(false);
			// the whole formula in parentheses
			while (terms.size() == 1 && ((Array) terms.at(0)).size() == 1 && ((Array) terms.at(0)).at(0) instanceof Array)
				terms = (Array) ((Array) terms.at(0)).at(0);
			// Each *OR alternative becomes one ExpressionList; an alternative that yields no
			// predicate adds no list.
			for (Enumeration e = terms.elements(); e.hasMoreElements();)
				{
				ExpressionList list = new ExpressionList();
				addFactors(definition, list, (Array) e.nextElement());
				if (list.size() > 0)
					definition.addExpression(list, "OR");
				}
			}
		catch (RuntimeException ex)
			{
			// Any RuntimeException, including the parser's IllegalArgumentException or a
			// ClassCastException on an unexpected token, keeps the lists added so far and marks
			// the definition not editable.
			if (func.isTracing(classOf.Error))
				func.print("Formula not decomposed: " + text + ": " + ex.toString());
			definition.setEditable(false);
			}
		return (ExpressionDefinition) func.exitFunction(definition);
		}

	/* adds the *AND terms to the list: predicates, groups of one attribute as complex
	   predicates, other groups flattened (the definition is then not editable) */
	private static void addFactors(ExpressionDefinition definition, ExpressionList list, Array factors)
		{
		for (Enumeration e = factors.elements(); e.hasMoreElements();)
			{
			Object factor = e.nextElement();
			Array group = (factor instanceof Array) ? (Array) factor : null;
			// A factor that is not a group is always a predicate from parsePredicate.
			ExpressionPredicate complex = (group != null) ? toComplexPredicate(group) : (ExpressionPredicate) factor;
			// A group with one alternative is plain parentheses and is unwrapped with no loss.
			if (complex != null)
				list.addPredicate(complex);
			else if (group.size() == 1)
				addFactors(definition, list, (Array) group.at(0));
			else
				{
				// Several alternatives that are not one complex predicate can't be kept inside an
				// *AND list: their predicates are added flat, losing the *OR.
				definition.setEditable(false);
				for (Enumeration g = group.elements(); g.hasMoreElements();)
					addFactors(definition, list, (Array) g.nextElement());
				}
			}
		}

	/* the *OR of single predicates of one attribute as one predicate, else null */
	private static ExpressionPredicate toComplexPredicate(Array group)
		{
		// A single alternative holds no *OR to join.
		if (group.size() < 2)
			return null;
		ExpressionPredicate first = null;
		for (Enumeration e = group.elements(); e.hasMoreElements();)
			{
			Array term = (Array) e.nextElement();
			// Every alternative must be exactly one predicate, with no *AND and no nested group,
			// on the same id as the first.
			if (term.size() != 1 || !(term.at(0) instanceof ExpressionPredicate))
				return null;
			ExpressionPredicate predicate = (ExpressionPredicate) term.at(0);
			if (first != null && !predicate.id().equals(first.id()))
				return null;
			first = (first == null) ? predicate : first;
			}
		// Predicates change only after every check passed, so a rejected group is left untouched.
		// E.g. ( A1 *OR A2 *OR A3 ): A1 and A2 get connector OR, A3 keeps AND, and A1 collects A2
		// and A3.
		for (int i = 1; i < group.size(); i++)
			{
			((ExpressionPredicate) ((Array) group.at(i - 1)).at(0)).setConnector("OR");
			first.addExpressionPredicate((ExpressionPredicate) ((Array) group.at(i)).at(0));
			}
		return first;
		}

	/** Decomposes the formula into a graph below the parent (null: a new root): an *IF
		node, from it a path of predicate nodes to a *TRUE node for each expression list;
		a complex predicate is an open connector with a path for each of its predicates
		to a close connector.
	*/
	public static void decomposeFormulaToGraph(PBasedGraph graph, ExpressionGraphNode parent, Sequence formula)
		{
		Function func = unit.entry(entryOf.Public, "decomposeFormulaToGraph(PBasedGraph,ExpressionGraphNode,Sequence)");
		ExpressionDefinition definition = decomposeFormula(formula);
		ExpressionGraphNode ifNode = new ExpressionGraphNode(ExpressionGraphNode.IF_NODE);
		if (parent != null)
			graph.addEdge(parent, ifNode, null);
		else
			graph.addNode(ifNode);
		for (Enumeration lists = definition.elements(); lists.hasMoreElements();)
			{
			// Each expression list is its own path starting at the *IF node.
			ExpressionGraphNode last = ifNode;
			for (Enumeration e = ((ExpressionList) lists.nextElement()).elements(); e.hasMoreElements();)
				{
				ExpressionPredicate predicate = (ExpressionPredicate) e.nextElement();
				if (predicate.predicateCount() > 1)
					{
					// A complex predicate becomes parallel paths from the open to the close
					// connector, one node per predicate, each holding a new ExpressionPredicate
					// made from it.
					ExpressionGraphNode open = new ExpressionGraphNode(ExpressionGraphNode.OPEN_CONNECTOR_NODE, 1);
					ExpressionGraphNode close = new ExpressionGraphNode(ExpressionGraphNode.CLOSE_CONNECTOR_NODE, 1);
					graph.addEdge(last, open, null);
					for (int i = 0; i < predicate.predicateCount(); i++)
						{
						ExpressionGraphNode node = new ExpressionGraphNode(ExpressionGraphNode.PREDICATE_NODE,
							new ExpressionPredicate(predicate.getPredicate(i)));
						graph.addEdge(open, node, null);
						graph.addEdge(node, close, null);
						}
					last = close;
					}
				else
					{
					ExpressionGraphNode node = new ExpressionGraphNode(ExpressionGraphNode.PREDICATE_NODE, predicate);
					graph.addEdge(last, node, null);
					last = node;
					}
				}
			// A list without predicates adds no *TRUE node.
			if (last != ifNode)
				graph.addEdge(last, new ExpressionGraphNode(ExpressionGraphNode.TRUE_NODE), null);
			}
		// An empty formula still gets *IF to *TRUE, so the graph always ends in a *TRUE node.
		if (graph.childNodeCount(ifNode) == 0)
			graph.addEdge(ifNode, new ExpressionGraphNode(ExpressionGraphNode.TRUE_NODE), null);
		func.exit();
		}

	/** Returns the formula of the definition (see decomposeFormula); attributes by
		server name if asked, values as enumeration labels if asked.
	*/
	public static Sequence createExpressionSet(ExpressionDefinition definition, boolean serverNames, boolean enumerations)
		{
		Function func = unit.entry(entryOf.Public, "createExpressionSet(ExpressionDefinition,boolean,boolean)");
		// Example: two lists give "*IF ( A *AND B ) *OR ( C )", returned as one string. An empty
		// definition gives just "*IF", which decomposeFormula reads back as empty.
		StringBuffer formula = new StringBuffer("*IF");
		boolean first = true;
		for (Enumeration lists = definition.elements(); lists.hasMoreElements();)
			{
			StringBuffer list = new StringBuffer();
			for (Enumeration e = ((ExpressionList) lists.nextElement()).elements(); e.hasMoreElements();)
				{
				ExpressionPredicate predicate = (ExpressionPredicate) e.nextElement();
				// Empty predicates are skipped, and a list holding only these is left out rather
				// than written as "( )".
				if (predicate.isEmpty())
					continue;
				list.append(list.length() > 0 ? " *AND " : "");
				if (predicate.predicateCount() > 1)
					list.append("( ");
				for (int i = 0; i < predicate.predicateCount(); i++)
					{
					if (i > 0)
						{
						// The connector between predicates i-1 and i is held by i-1; an empty
						// connector is written as *AND.
						String connector = predicate.getPredicate(i - 1).connector();
						list.append(" *").append(connector.length() > 0 ? connector : "AND").append(" ");
						}
					list.append(toFormula(predicate.getPredicate(i), serverNames, enumerations));
					}
				if (predicate.predicateCount() > 1)
					list.append(" )");
				}
			if (list.length() > 0)
				{
				formula.append(first ? " ( " : " *OR ( ").append(list).append(" )");
				first = false;
				}
			}
		Array set = new Array();
		set.add(formula.toString());
		return (Sequence) func.exitFunction(set);
		}

	/* one predicate: *FUNCTION attribute *OPERATOR value */
	private static String toFormula(ExpressionPredicate predicate, boolean serverNames, boolean enumerations)
		{
		// *SIT predicates keep their situation name and their value as given; the rest are written
		// by id, or by server name when asked and known.
		boolean situation = predicate.function().equals("SIT");
		String name = situation ? predicate.attribute() : predicate.id();
		Attribute a = (serverNames && !situation) ? Attribute.getAttribute(name) : null;
		if (a != null)
			name = a.serverName();
		String value = predicate.rawValue().trim();
		if (enumerations && !situation)
			value = tryToConvertValueToEnumeration(predicate.tableName(), value);
		// A value holding a blank is quoted unless it is already quoted or parenthesized, so the
		// parser reads it as one token: a b becomes 'a b'.
		if (value.indexOf(' ') >= 0 && !value.startsWith("'") && !value.startsWith("("))
			value = "'" + value + "'";
		return "*" + predicate.function() + " " + name + " *" + predicate.visualOperator() + " " + value;
		}

	/** Traces the formula.
	*/
	public static void DumpFormula(String title, Sequence formula)
		{
		Function func = unit.entry(entryOf.Public, "DumpFormula(String,Sequence)");
		// Nothing is printed unless Detail tracing is on.
		if (func.isTracing(classOf.Detail))
			{
			func.print(title);
			for (Enumeration e = (formula != null) ? formula.elements() : new Array().elements(); e.hasMoreElements();)
				func.print("    " + e.nextElement());
			}
		func.exit();
		}

/*------------------------------------------------------------------------*\
	Formula parser
\*------------------------------------------------------------------------*/

	/* Parses the formula text into *OR terms (Arrays) of *AND factors: predicates, or
	   parenthesized groups (again Arrays of *OR terms). */
	private static final class Parser
		{
		private final Array tokens = new Array();
		private int next = 0;

		Parser(String formula)
			{
			StringBuffer token = new StringBuffer();
			boolean quoted = false;
			// Running one past the end with a blank flushes the last token. Quotes stay in the
			// token, and inside them blanks and parentheses don't split: *NE 'a (b)' gives *NE and
			// 'a (b)'.
			for (int i = 0; i <= formula.length(); i++)
				{
				char c = (i < formula.length()) ? formula.charAt(i) : ' ';
				if (c == '\'')
					quoted = !quoted;
				if (!quoted && (Character.isWhitespace(c) || c == '(' || c == ')'))
					{
					if (token.length() > 0)
						tokens.add(token.toString());
					token.setLength(0);
					if (c == '(' || c == ')')
						tokens.add(String.valueOf(c));
					}
				else
					token.append(c);
				}
			}

		Array parse()
			{
			// The leading *IF is optional. An empty formula or *TRUE gives no terms and consumes
			// every token, so atEnd holds.
			if ("*IF".equals(peek()))
				next++;
			if (peek() == null || "*TRUE".equals(peek()))
				{
				next = tokens.size();
				return new Array();
				}
			return parseOr();
			}

		boolean atEnd()
			{
			return next >= tokens.size();
			}

		private String peek()
			{
			return atEnd() ? null : (String) tokens.at(next);
			}

		private String take()
			{
			// Running out of tokens throws IllegalArgumentException, which decomposeFormula
			// catches.
			if (atEnd())
				throw new IllegalArgumentException("formula ends early");
			return (String) tokens.at(next++);
			}

		private Array parseOr()
			{
			Array terms = new Array();
			terms.add(parseAnd());
			// *AND binds before *OR because each *OR term is read whole by parseAnd.
			while ("*OR".equals(peek()))
				{
				next++;
				terms.add(parseAnd());
				}
			return terms;
			}

		private Array parseAnd()
			{
			Array factors = new Array();
			factors.add(parseFactor());
			while ("*AND".equals(peek()))
				{
				next++;
				factors.add(parseFactor());
				}
			return factors;
			}

		private Object parseFactor()
			{
			if (!"(".equals(peek()))
				return parsePredicate();
			next++;
			Array group = parseOr();
			if (!")".equals(take()))
				throw new IllegalArgumentException("')' expected");
			return group;
			}

		private ExpressionPredicate parsePredicate()
			{
			// A predicate is four tokens: function, name, operator and value; the first character
			// of function and operator is dropped, e.g. *GE gives GE.
			String function = take();
			String name = take();
			if (!function.startsWith("*"))
				throw new IllegalArgumentException("function expected: " + function);
			function = function.substring(1);
			String operator = take().substring(1);
			StringBuffer value = new StringBuffer(take());
			// A value starting with "(" takes tokens up to the matching ")", joined with no
			// blanks: ( 1 2 ) gives "(12)".
			for (int depth = value.toString().equals("(") ? 1 : 0; depth > 0;)
				{
				String token = take();
				depth += token.equals("(") ? 1 : token.equals(")") ? -1 : 0;
				value.append(token);
				}
			// a function's value holding a blank is quoted in the formula only (see toFormula)
			String text = value.toString();
			if (!function.equals("VALUE") && text.indexOf(' ') > 0 && text.startsWith("'") && text.endsWith("'"))
				text = text.substring(1, text.length() - 1);
			String attribute = name;
			// Names other than *SIT ones become the attribute's id in table name form; an unknown
			// name is kept as given, e.g. t.c gives #'t.c'.
			if (!function.equals("SIT"))
				{
				Attribute a = Attribute.getAttribute(name);
				attribute = convertToTableName((a != null) ? (String) a.getProperty("-1020") : name);
				}
			// Every predicate starts with connector AND; toComplexPredicate sets OR where
			// predicates are joined.
			return new ExpressionPredicate(function, attribute, operator, text, "AND");
			}
		}

} // end ExpressionHelper DECLARATION
