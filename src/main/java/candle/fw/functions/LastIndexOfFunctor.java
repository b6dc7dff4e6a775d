package candle.fw.functions;

import candle.fw.model.ExpressionHelper;
import candle.fw.util.Functor;

/**
 * Expression Last Index Of
 * <p>
 *
 * Returns the 1-based position of the last occurrence of the second value
 * within the first one, or 0 if it is not found.
 *
 * @version      @(#)LastIndexOfFunctor.java  1.2
 */
public class LastIndexOfFunctor extends AbstractFunctor {
	/**
	 * Evaluates the last index of the second value within the first one.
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
							((Object[]) objects).length < 2) {
				throw new IllegalArgumentException();
			}

			Object[] params = (Object[]) objects;

			int nParams = params.length;
			String tokenSeparator = null;

			// A separator is taken only when exactly three parameters are given.
			if (nParams == 3) {
				tokenSeparator = (String) params[2];
			}

			String token = ExpressionHelper.convertValueToDisplayString(tokenSeparator, params[0]);
			String expression = ExpressionHelper.convertValueToDisplayString(tokenSeparator, params[1]);

			// For "abcabc" and "c", lastIndexOf gives 5, so the result is 6. Not found gives -1 +
			// 1 = 0. An empty second value gives the length plus 1.
			result = new Integer(token.lastIndexOf(expression) + 1);

			return result;
		}
	}
}
