package candle.fw.functions;

import candle.fw.model.ExpressionHelper;
import candle.fw.util.Functor;

import java.util.StringTokenizer;

public class TokenFunctor extends AbstractFunctor {

	/**
	 * Returns the n-th (1-based) token of the first argument split by the delimiters in the
	 * second argument, or null if there is no such token. An optional fourth argument is a display format.
	 */
	public static class Evaluator implements Functor.Evaluator {
		public Object execute(Object obj) {
			String result = null;
			String fmt = null;
			if (obj == null || !obj.getClass().isArray()) {throw new IllegalArgumentException();}
			int counter = ((Object[])obj).length;
			// Only a fourth argument is read as the format.
			if (counter >= 3 && ((Object[])obj)[2] instanceof Number) {
				if (counter == 4) {fmt = (String)((Object[])obj)[3];}
				String subject = ExpressionHelper.convertValueToDisplayString(fmt, ((Object[])obj)[0]);
				String delimiter = ((Object[])obj)[1].toString();
				int n = ((Number)((Object[])obj)[2]).intValue();
				// Each character of the delimiter string separates tokens, and empty tokens are
				// skipped, so "a,,b" with "," has "b" as token 2.
				StringTokenizer st = new StringTokenizer(subject, delimiter);
				// A value of n below 1 or past the last token returns null.
				if (n > 0 && n <= st.countTokens()) {
					for (int i = 1; i < n; i++) {st.nextToken();}
					result = st.nextToken();
				}
				return result;
			}
			throw new IllegalArgumentException();      
		} // execute
	} // class Evaluator
} // class TokenFunctor
