package candle.fw.model;

import candle.fw.functions.FunctorMgr;
import candle.fw.util.EvaluatorSymbolAdapter;
import candle.fw.util.IdentifierNotFoundException;
import candle.fw.util.ParserErrorException;
import candle.fw.util.VParseEvaluator;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.util.Stack;

/**
 * PropertyContextPool is the stack of property contexts that expressions are
 * evaluated in. A symbol $property$ is the property of the nearest context
 * holding it; $name:property$ is the property of the nearest context added
 * under that name. Bookmarks mark places in the stack to pop back to.
 */
public class PropertyContextPool implements EvaluatorSymbolAdapter
{
	static Unit unit = null;
	static
	{
		unit = new Unit("PropertyContextPool", "candle.fw.model", "1.2");
	}

	/**
	 * One context of the pool: a property based object, under a name
	 * ("" unless added as a child context). A bookmark has no object.
	 */
	public static class PropertyContext
	{
		String name;
		PBased context;

		public PropertyContext(PBased context)
		{
			this("", context);
		}

		PropertyContext(String name, PBased context)
		{
			this.name = name;
			this.context = context;
		}

		/**
		 * Returns the property; a dotted path that is not a property itself is
		 * followed through the property based objects and arrays it names.
		 */
		Object getValue(String property)
		{
			// A direct property wins. A dotted path is walked only when the whole string is not a
			// property, so a property literally named "a.b" hides the path a -> b.
			Object value = context.getProperty(property);
			if (value == null && property.indexOf('.') >= 0)
			{
				value = context;
				String[] path = property.split("\\.");
				// The walk stops at the first null. For "items.2.name", items must be a PBased or
				// an array, 2 must be a valid index and name a property of that element; otherwise
				// the result is null.
				for (int i = 0; i < path.length && value != null; i++)
				{
					// Only segments of plain digits index into an array, so "-1" or "x1" give null
					// there.
					if (value instanceof PBased)
						value = ((PBased)value).getProperty(path[i]);
					else if (value instanceof Object[] && path[i].matches("[0-9]+") && Integer.parseInt(path[i]) < ((Object[])value).length)
						value = ((Object[])value)[Integer.parseInt(path[i])];
					else
						value = null;
				}
			}
			return value;
		}
	}

	private Stack contexts = new Stack();
	private VParseEvaluator evaluator = null;

	public PropertyContextPool()
	{
	}

	public void pushContext(PropertyContext context)
	{
		contexts.push(context);
	}

	public void popContext()
	{
		if (!contexts.isEmpty())
			contexts.pop();
	}

	/**
	 * Adds a named context above the current one.
	 */
	public void addChildContext(String name, PBased context)
	{
		contexts.push(new PropertyContext(name, context));
	}

	public void pushBookmark(String bookmark)
	{
		contexts.push(new PropertyContext(bookmark, null));
	}

	/**
	 * Pops every context down to and including the bookmark; nothing if the
	 * bookmark is not in the pool.
	 */
	public void popContexts(String bookmark)
	{
		for (int i = contexts.size() - 1; i >= 0; i--)
		{
			PropertyContext c = (PropertyContext)contexts.elementAt(i);
			// Bookmarks are the entries without an object. A child context with the same name is
			// never taken for the bookmark.
			if (c.context == null && c.name.equals(bookmark))
			{
				// setSize(i) drops the bookmark at i and everything pushed after it.
				contexts.setSize(i);
				break;
			}
		}
	}

	/**
	 * Evaluates the expression in the current contexts and returns its value.
	 */
	public Object evaluate(String expression) throws ParserErrorException
	{
		Function func = unit.entry(entryOf.Public, "evaluate(String)");
		// The evaluator is made on first use and then reused by every later call.
		if (evaluator == null)
			evaluator = new VParseEvaluator(this, FunctorMgr.getManager());
		evaluator.parse(expression);
		return func.exitFunction(evaluator.getResult());
	}

	public Object getSymbolValue(String symbol) throws IdentifierNotFoundException
	{
		int colon = symbol.indexOf(':');
		// With no colon the name is null, which matches any context, and the whole symbol is the
		// property. "a:b" gives name "a" and property "b".
		String name = colon < 0 ? null : symbol.substring(0, colon);
		String property = symbol.substring(colon + 1);
		for (int i = contexts.size() - 1; i >= 0; i--)
		{
			PropertyContext c = (PropertyContext)contexts.elementAt(i);
			// Bookmarks are skipped. A null result falls through to deeper contexts, so the
			// nearest context holding the property is the one that decides.
			if (c.context != null && (name == null || name.equals(c.name)))
			{
				Object value = c.getValue(property);
				if (value != null)
					return value;
			}
		}
		// Also thrown on an empty pool.
		throw new IdentifierNotFoundException(symbol);
	}
}
