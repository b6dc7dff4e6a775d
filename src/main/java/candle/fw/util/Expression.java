package candle.fw.util;

import candle.fw.model.PBased;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

/**
 * Expression checks the formula text entered for a predicate before it is taken
 * into a formula.
 */
public final class Expression
{
	static Unit unit = new Unit("Expression", "candle.fw.util", "1.0");

	private Expression()
	{
	}

	/**
	 * Validates the syntax of an expression. The symbols of the expression are the
	 * valid attributes (properties of validAttributes), the functions those of the
	 * functor accessor.
	 *
	 * @exception ParserErrorException if the expression is not valid
	 */
	public static void validate(final PBased validAttributes, String expression, FunctorAccessor functors)
		throws ParserErrorException
	{
		Function func = unit.entry(entryOf.Public, "validate(PBased,String,FunctorAccessor)");
		VParseEvaluator evaluator = new VParseEvaluator(new EvaluatorSymbolAdapter()
		{
			public Object getSymbolValue(String symbol) throws IdentifierNotFoundException
			{
				// A property whose value is null counts as undefined, the same as a missing one.
				Object value = validAttributes == null ? null : validAttributes.getProperty(symbol);
				if (value == null)
					throw new IdentifierNotFoundException(symbol);
				return value;
			}
		}, functors);
		// With syntax check on, the expression is only validated and not evaluated.
		evaluator.setSyntaxCheck(true);
		evaluator.parse(expression);
		func.exit();
	}
}
