package candle.fw.functions;

import candle.fw.util.Functor;

public class ToFloatFunctor  extends AbstractFunctor {

	/**
	 * Converts the single argument to a Float; booleans give 1 or 0, anything else
	 * that is not a string or number gives 0.
	 */
	public static class Evaluator implements Functor.Evaluator { 
		public Object execute(Object obj) {
			Object rc = null;
			if (obj == null || !obj.getClass().isArray()) {throw new IllegalArgumentException();}
			if (((Object[])obj).length == 1) {
				Float result;
				// An unparsable string throws NumberFormatException. A null element gives 0. Going
				// through floatValue can lose precision for large long or double values.
				if      (((Object[])obj)[0] instanceof String)           {result = Float.valueOf((String)((Object[])obj)[0]);}
				else if (((Object[])obj)[0] instanceof Number)           {result = new Float(((Number)((Object[])obj)[0]).floatValue());} 
				else if (((Object[])obj)[0] instanceof Boolean)          {result = ((Boolean)((Object[])obj)[0]).booleanValue() ? new Float(1) : new Float(0);} 
				else                                                     {result = new Float(0);}  
				return result;
			}else {
				throw new IllegalArgumentException();
			}
			
		} // execute
	} // class Evaluator
} // class ToFloatFunctor
