package candle.fw.functions;

import candle.fw.model.ExpressionHelper;
import candle.fw.util.Functor;
import candle.kjr.resource.BundleManager;

public class ToUpperFunctor extends AbstractFunctor {

	/**
	 * Upper-cases the display string of the first argument, formatted with the optional second argument.
	 */
	public static class Evaluator implements Functor.Evaluator {
		public Object execute(Object obj) {
			String fmt = null;
			if (obj == null || !obj.getClass().isArray()) {throw new IllegalArgumentException();}
			int counter = ((Object[])obj).length;
			if (counter >= 1 && counter <= 2) {
				if (counter == 2) {fmt = (String)((Object[])obj)[1];}
				// Case mapping follows the current bundle locale. A second argument that is not a
				// String fails on the cast.
				return ExpressionHelper.convertValueToDisplayString(fmt, ((Object[])obj)[0]).toUpperCase(BundleManager.getCurrentLocale());
			}
			throw new IllegalArgumentException();      
		} // execute
	} // class Evaluator
} // class ToUpperFunctor
