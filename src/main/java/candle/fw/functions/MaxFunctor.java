/*
 * Defines a MAX situation function whose only operator is equality and whose value is the *TRUE
 * marker. The Editor always hands out a TrueTextComponent. The Mapper passes values and arguments
 * through with only trimming, and writes a MAX SQL fragment.
 */
package candle.fw.functions;

import candle.fw.pres.dialogs.TrueTextComponent;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Sequence;

import javax.swing.text.JTextComponent;

/**
 * Compares the maximum of a field with <code>*TRUE</code>.
 *
 * @version @(#)MaxFunctor.java	1.2
 */
public class MaxFunctor extends AbstractSituationFunctor implements FunctorEditor {
	static Unit unit = null;

	static {
		unit = new Unit("MaxFunctor",
										"candle.fw.functions",
										"1.2");
	}

	private static final String TRUE_VALUE = "*TRUE";
	/**
	 * Equals 5, the length of TRUE_VALUE. mapPredicateToSQL skips that many leading characters of
	 * the predicate.
	 */
	private static final int MIN_LENGTH = TRUE_VALUE.length();


	/**
	 * The max component must be equal to *TRUE.
	 */
	public Array getSupportedOperators() {
		Function function = unit.entry(entryOf.Public, "getSupportedOperators()");

		Array result = new Array();

		result.add(Operator.OP_EQ);

		return (Array) function.exitFunction(result);
	}


	/**
	 * <p>The <code>Editor</code> edits the functor arguments.
	 * </p>
	 */
	public static class Editor implements FunctorEditor.Editor {
		public String toExpressionString(JTextComponent editorComponent) {
			mapper = new Mapper();

			String representation;

			if (mapper != null) {
				String componentText = editorComponent.getText();

				representation = mapper.mapFunctionArgumentToPredicate(null, componentText);
			}
			else {
				representation = editorComponent.getText();
			}

			return representation;
		}


		/**
		 * The sequence is not used, and every call returns a new TrueTextComponent.
		 */
		public JTextComponent getEditorComponent(Sequence sequence) {
			return new TrueTextComponent();
		}


		/**
		 * Satisfies the finalizer contract.
		 */
		public void finalize() {
			mapper = null;
		}


		private PredicateMapper mapper;
	}

	/**
	 * <p>The <code>Mapper</code> maps between predicate values, functor
	 * arguments and SQL.</p>
	 */
	public static class Mapper implements FunctorEditor.PredicateMapper {
		public String mapPredicateValueToArgument(AbstractFunctor sourceFunctor, String predicateValue) {
			// A null value or argument throws NullPointerException from trim.
			return predicateValue.trim();
		}


		public String mapFunctionArgumentToPredicate(AbstractFunctor sourceFunctor, String argument) {
			return argument.trim();
		}


		public String mapPredicateToSQL(AbstractFunctor sourceFunctor, String fieldName, String operator, String predicateValue) {
			mapPredicateValueToArgument(sourceFunctor, predicateValue);

			StringBuffer buffer = new StringBuffer();

			if (predicateValue.length() > 0) {
				// The text after the first MIN_LENGTH characters of predicateValue as passed, not
				// the trimmed copy, follows the quoted marker. For example field F, operator = and
				// *TRUE give MAX(F) = '*TRUE' with a trailing blank. A non-empty value shorter
				// than five characters throws StringIndexOutOfBoundsException.
				buffer.append("MAX(").append(fieldName).append(") ").append(operator).append(" '").append(TRUE_VALUE).append("' ").append(predicateValue.substring(MIN_LENGTH));
			}

			return buffer.toString();
		}
	}
}
