package candle.fw.functions;

import candle.fw.util.Functor;

public class ToIntegerFunctor extends AbstractFunctor {

	/**
	 * Converts the first argument to an Integer. A string may be followed by a radix
	 * argument; other values must come alone.
	 */
	public static class Evaluator implements Functor.Evaluator { 
		public Object execute(Object obj) {
			Integer result;
			if (obj == null || !obj.getClass().isArray()) {throw new IllegalArgumentException();}
			int counter = ((Object[])obj).length;
			if (counter >= 1  && counter <= 2) {
				if      (((Object[])obj)[0] instanceof String) {
					int radix = 10;
					// A second argument that is not a Number is ignored, and the radix stays 10.
					if (counter == 2 && ((Object[])obj)[1] instanceof Number) { 
						radix = ((Number)((Object[])obj)[1]).intValue();
					}
					// Bad text or a radix outside the allowed range throws NumberFormatException.
					result = Integer.valueOf((String)((Object[])obj)[0],radix);
				} else if (counter != 1) {          
					throw new IllegalArgumentException();
				} else if (((Object[])obj)[0] instanceof Number) {
					// intValue truncates, so 3.9 becomes 3.
					result = new Integer(((Number)((Object[])obj)[0]).intValue());
				} else if (((Object[])obj)[0] instanceof Boolean) {
					result = ((Boolean)((Object[])obj)[0]).booleanValue() ? new Integer(1) : new Integer(0);
				} else {
					// A null element gives 0.
					result = new Integer(0);
				}  
				return result;
			} else {
				throw new IllegalArgumentException();
			}
			
		} // execute
	} // class Evaluator
} // class ToIntegerFunctor
