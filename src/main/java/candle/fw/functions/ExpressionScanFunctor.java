package candle.fw.functions;

import candle.fw.model.ExpressionHelper;
import candle.fw.util.Functor;
import candle.kjr.trace.Unit;

/**
 * Expression Scan
 * <p>
 *
 * An expression "includes" a string.
 * This means that the second string is on the expression list.
 * <p>
 *
 * The local evaluation only validates the arguments.
 *
 * @version      @(#)ExpressionScanFunctor.java  1.3
 */
public class ExpressionScanFunctor extends StringScan {
	/**
	 * Validates the arguments of the scan.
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
			Boolean result = new Boolean(false);

			// At least two parameters are required: the token and the expression. A third, if
			// present, is the token separator.
			if (objects == null ||
							!objects.getClass().isArray() ||
							((Object[]) objects).length < 2) {
				throw new IllegalArgumentException();
			}

			Object[] params = (Object[]) objects;

			int nParams = params.length;
			String tokenSeparator = null;

			// The separator is used only when exactly three parameters are given. With more than
			// three, it stays null and the extra parameters are ignored.
			if (nParams == 3) {
				tokenSeparator = (String) params[2];
			}

			String token = ExpressionHelper.convertValueToDisplayString(tokenSeparator, params[0]);
			String expression = ExpressionHelper.convertValueToDisplayString(tokenSeparator, params[1]);

			// Both display strings must be non-empty. An empty token or expression is rejected
			// rather than scanned.
			if (token == null ||
							token.length() <= 0 ||
							expression == null ||
							expression.length() <= 0) {
				throw new IllegalArgumentException();
			}

			// Valid arguments always evaluate to false here.
			return result;
		}
	}

	static Unit unit = null;

	static {
		unit = new Unit("ExpressionScanFunctor",
										"candle.fw.functions",
										"1.3");
	}
}
