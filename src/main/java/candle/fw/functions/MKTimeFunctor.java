/*
 * Supports a date shift function used in situation predicates, in two halves. The Evaluator adds a
 * signed amount of days, hours, minutes or seconds to a date. The Editor and Mapper translate
 * between three forms: the predicate text 'parm operator value', the quoted argument list parm,
 * 'operator','value', and an MKTIME SQL fragment. The Editor builds a fresh Mapper each time it
 * converts text.
 */
package candle.fw.functions;

import candle.fw.FW_Utility;
import candle.fw.pres.dialogs.MKTimeTextComponent;
import candle.fw.util.Functor;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Sequence;

import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.text.JTextComponent;

/**
 * Shifts a date by a number of days, hours, minutes or seconds.
 *
 * @version @(#)MKTimeFunctor.java	1.2
 */
public class MKTimeFunctor extends AbstractSituationFunctor implements FunctorEditor {
	static Unit unit = null;

	static {
		unit = new Unit("MKTimeFunctor",
										"candle.fw.functions",
										"1.2");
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


		public JTextComponent getEditorComponent(Sequence sequence) {
			// The sequence is handed to the text component unchanged.
			return new MKTimeTextComponent(sequence);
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
			String predicate = null;
			StringBuffer buffer = new StringBuffer();

			if (predicateValue != null &&
							predicateValue.length() > 0) {
				predicate = predicateValue.trim();

				String operator;
				String parm;
				String value;

				if (predicate.startsWith("'") &&
								predicate.endsWith("'")) {
					// Surrounding single quotes are removed only when both ends have one.
					predicate = predicate.substring(1, predicate.length() - 1);
				}

				// Now split the value into three parts, tokenized by space.
				StringTokenizer tokenizer = new StringTokenizer(predicate, " ");

				// Fewer than three space-separated tokens throws IllegalArgumentException, and
				// tokens past the third are dropped.
				if (tokenizer.countTokens() < 3) {
					throw new IllegalArgumentException();
				}

				parm = tokenizer.nextToken();
				operator = tokenizer.nextToken();
				value = tokenizer.nextToken();

				// For example 'X > 5' becomes X, '>','5'. Null or empty input returns an empty
				// string.
				buffer.append(parm).append(", '").append(operator).append("','").append(value).append("'");
			}

			return buffer.toString();
		}


		public String mapFunctionArgumentToPredicate(AbstractFunctor sourceFunctor, String argument) {
			StringBuffer buffer = new StringBuffer();

			if (argument != null &&
							argument.length() > 0) {
				// Strip the surrounding blanks; the quotes are stripped from the parts below.
				argument = argument.trim();

				String parm;
				String operator;
				String value;
				StringTokenizer tokenizer = new StringTokenizer(argument, ",");

				// The argument must split into exactly three comma-separated parts, so a value
				// that itself contains a comma is rejected.
				if (tokenizer.countTokens() != 3) {
					throw new IllegalArgumentException();
				}

				parm = tokenizer.nextToken().trim();
				operator = tokenizer.nextToken().trim();
				// A leading quote makes both the first and last characters go, so '>' becomes >.
				if (operator.charAt(0) == '\'') {
					operator = operator.substring(1, operator.length() - 1);
				}
				value = tokenizer.nextToken().trim();
				if (value.charAt(0) == '\'') {
					value = value.substring(1, value.length() - 1);
				}


				// For example X, '>','5' becomes 'X > 5', the inverse of
				// mapPredicateValueToArgument.
				buffer.append("'").append(parm).append(" ").append(operator).append(" ").append(value).append("'");
			}

			return buffer.toString();
		}

		public String mapPredicateToSQL(AbstractFunctor sourceFunctor, String fieldName, String operator, String predicateValue) {
			// The predicate is first put into argument form, so the two commas searched for below
			// are the ones it inserted, unless the parameter token has a comma of its own.
			predicateValue = mapPredicateValueToArgument(sourceFunctor, predicateValue);

			StringBuffer buffer = new StringBuffer();

			if (predicateValue != null &&
							predicateValue.length() > 0) {
				buffer.append("MKTIME(").append(fieldName).append(",");

				String body = null;
				String parm = null;
				String string = null;

				// Both separating commas must be present.
				boolean parmsOkay = true;

				int result = predicateValue.indexOf(',');
				if (result >= 0) {
					parm = predicateValue.substring(0, result);
					body = predicateValue.substring(result + 1);

					result = body.indexOf(',');
					if (result >= 0) {
						string = body.substring(0, result);
						body = body.substring(result + 1);
					}
					else {
						parmsOkay = false;
					}
				}
				else {
					parmsOkay = false;
				}

				if (parmsOkay) {
					// For field F, operator = and predicate 'X > 5', the argument X, '>','5'
					// yields MKTIME(F, '>','5') = X, with the parameter moved after the operator.
					buffer.append(string).append(",").append(body).append(") ").append(operator).append(" ").append(parm);
				}
				else {
					throw new IllegalArgumentException();
				}
			}

			return buffer.toString();
		}
	}

	/**
	 * <p>The <code>Evaluator</code> shifts the source date by the given amount.
	 * </p>
	 */
	public static class Evaluator implements Functor.Evaluator {
		/**
		 * Shift the source date; the unit is the last character of the amount
		 * (D, H, M or S).
		 */
		public Object execute(Object objects) {
			Function function = unit.entry(entryOf.Private, "execute(Object)");

			Date result = null;

			if (objects == null ||
							!objects.getClass().isArray() ||
							((Object[]) objects).length != 3) {
				throw new IllegalArgumentException();
			}

			Object[] params = (Object[]) objects;
			Date source = null;
			String scalar;
			String unit;

			// Get the source date out of the input array.

			if (params[0] instanceof Date) {
				source = (Date) params[0];
			}
			else {
				try {
					source = FW_Utility.toDate(params[0].toString());

				}
				catch (Exception e) {
					if (function.isTracing(classOf.Error)) {
						function.print("Ignoring EXCEPTION: " + e);
					}
				}
			}

			// A source that is not a Date and cannot be converted is traced and ignored, and null
			// is returned.
			if (source != null) {
				scalar = (String) params[1];
				unit = (String) params[2];
				int value = 1;

				try {
					// The amount is everything before the unit letter. If it does not parse, as
					// with a bare D, the shift stays 1. For example scalar - with 3D gives -3
					// days.
					value = Integer.valueOf(unit.substring(0, unit.length() - 1)).intValue();
				}
				catch (Exception exception) {
					// We will use 1 as a default.
				}
				if (scalar.equals("-")) {
					value = -value;
				}

				Calendar calendar = Calendar.getInstance();
				calendar.setTime(source);

				switch (unit.charAt(unit.length() - 1)) {
					case 'D':
						calendar.add(Calendar.DATE, value);
						break;

					case 'S':
						calendar.add(Calendar.SECOND, value);
						break;

					case 'M':
						calendar.add(Calendar.MINUTE, value);
						break;

					case 'H':
						calendar.add(Calendar.HOUR, value);
						break;

					// A last character other than D, S, M or H throws IllegalArgumentException.
					default:
						throw new IllegalArgumentException();
				}
				result = calendar.getTime();
			}

			return (Date) function.exitFunction(result);
		}
	}
}
