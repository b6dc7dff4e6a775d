/*
 * Describes an identifiable function: its parameter, return and supported types, whether it is a
 * row or column function, and nested contracts for comparing and evaluating values.
 */
package candle.fw.util;

import candle.kjr.model.Identifiable;

import com.objectspace.jgl.UnaryFunction;

/**
 * The Functor interface is used for Functor definitions
 */
public interface Functor extends Identifiable
{

	Comparator getComparator();

	Evaluator getEvaluator();

	Class[] getParameterTypes();

	Class getReturnType();

	Class[] getSupportedTypes();

	boolean isColumnFunction();

	boolean isRowFunction();

	boolean isSupportedInContext(Object context);

	boolean isTypeSupported(Class cls);

	public interface Comparator
	{
		int compare(Object aThis, Object aThat);
	}

	/**
	 * Adds nothing beyond the JGL one-argument execute contract.
	 */
	public interface Evaluator extends UnaryFunction
	{
	}
}
