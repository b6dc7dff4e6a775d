package candle.fw.functions;

import candle.fw.model.ExpressionHelper;
import candle.fw.util.Functor;

/**
 * Expression Length
 * <p>
 *
 * Returns the length of the display string of a value.
 *
 * @version      @(#)LengthFunctor.java  1.2
 */
public class LengthFunctor extends AbstractFunctor {
	/**
	 * Evaluates the length of the value.
	 */
	public static class Evaluator implements Functor.Evaluator {
		/**
		 * Evaluation method for functor.
		 * <P>
		 * See the <code>Functor.execute</code> method or the subclass for information about the function result type.
		 * </P>
		 *
		 * @param objects the parameters that can be passed as a list in a single object.
		 * @return the result of the function operation.
		 */
		public Object execute(Object objects) {
			Object result = null;

			if (objects == null ||
							!objects.getClass().isArray() ||
							((Object[]) objects).length < 1) {
				throw new IllegalArgumentException();
			}

			Object[] params = (Object[]) objects;
			int nParams = params.length;
			String tokenSeparator = null;

			// With exactly two parameters, the second is the separator used in the display
			// conversion. A single parameter uses none.
			if (nParams == 2) {
				tokenSeparator = (String) params[1];
			}

			String token = ExpressionHelper.convertValueToDisplayString(tokenSeparator, params[0]);

			// The length counted is that of the display string, not of the raw value.
			result = new Integer(token.length());

			return result;
		}
	}
}
