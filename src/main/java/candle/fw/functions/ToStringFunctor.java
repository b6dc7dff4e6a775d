package candle.fw.functions;

import candle.fw.model.ExpressionHelper;
import candle.fw.util.Functor;

public class ToStringFunctor  extends AbstractFunctor {

	/**
	 * Converts the first argument to a string; an Integer with a numeric second argument
	 * is written in that radix, otherwise the second argument is a display format.
	 */
	public static class Evaluator implements Functor.Evaluator {
		public Object execute(Object obj) {
			String result;
			String fmt = null;
			if (obj == null || !obj.getClass().isArray()) {throw new IllegalArgumentException();}
			int counter = ((Object[])obj).length;
			if (counter >= 1 && counter <= 2) {
				// The radix applies only to an Integer, not to a Long or other Number; for
				// example, 255 with 16 gives "ff". In every other two-argument case the second
				// argument must be a String format.
				if (counter == 2 && ((Object[])obj)[0] instanceof Integer && ((Object[])obj)[1] instanceof Number) {
					int radix = ((Number)((Object[])obj)[1]).intValue();
					result= Integer.toString(((Integer)((Object[])obj)[0]).intValue(), radix);
				} else {
					if (counter == 2) {fmt = (String)((Object[])obj)[1];}
					result = ExpressionHelper.convertValueToDisplayString(fmt, ((Object[])obj)[0]);
				}
				return result;
			}
			throw new IllegalArgumentException();
		} // execute
	} // class Evaluator
} // class ToStringFunctor
