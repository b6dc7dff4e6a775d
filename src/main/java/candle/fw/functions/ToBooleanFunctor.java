package candle.fw.functions;

import candle.fw.util.Functor;

public class ToBooleanFunctor extends AbstractFunctor {

	/**
	 * Converts the single argument to a Boolean: non-blank strings, non-zero numbers
	 * and other non-null objects are true.
	 */
	public static class Evaluator implements Functor.Evaluator { 
		public Object execute(Object obj) {
			Object rc = null;
			if (obj == null || !obj.getClass().isArray()) {throw new IllegalArgumentException();}
			if (((Object[])obj).length == 1) {
				boolean result = false;
				// Whitespace-only strings are false. Numbers compare as float, so 0 and -0.0 are
				// false and NaN is true. A null element is false. Any argument count other than
				// one throws.
				if      (((Object[])obj)[0] instanceof String)        {result = ((String)((Object[])obj)[0]).trim().length()>0;}
				else if (((Object[])obj)[0] instanceof Number)        {result = ((Number)((Object[])obj)[0]).floatValue() != 0;}
				else if (((Object[])obj)[0] instanceof Boolean)       {result = ((Boolean)((Object[])obj)[0]).booleanValue();}
				else if (((Object[])obj)[0] != null)        
                                                                      {result = true;}  
				return new Boolean(result);
			}else {
				throw new IllegalArgumentException();
			}
			
		} // execute
	} // class Evaluator
} // class ToBooleanFunctor
