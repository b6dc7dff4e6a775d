package candle.fw.functions;

import candle.fw.FW_Utility;
import candle.fw.pres.dialogs.DateTextComponent;
import candle.fw.util.Functor;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Sequence;

import java.util.Date;

import javax.swing.text.JTextComponent;

/**
 * DateFunctor, extends AbstractSituationFunctor
 *
 * @see AbstractSituationFunctor
 * @see Attribute
 */
public class DateFunctor extends AbstractSituationFunctor
    implements FunctorEditor
{
    
    /**
     * This shadows the inherited trace unit, so trace entries from this class carry its own name.
     */
    static Unit unit = null;
    static
    {
        unit = new Unit("DateFunctor", "candle.fw.functions",
                           "1.2");
    }

/**
 * Mapper class specific to DateFunctor
 *
 * @see AbstractSituationFunctor
 * @see Attribute
 */
public static class Mapper 
    extends java.lang.Object implements PredicateMapper
{

/**
 * Validates the predicate value as a date string and returns it trimmed
 *
 * @return The trimmed date string
 * @param f Functor to be converted
 * @param arg value string to validate
 */

    public String mapPredicateValueToArgument(AbstractFunctor f,
												 String arg)
    {
	   // Both mapping directions validate and trim. An empty value is returned as "" without
	   // parsing; an invalid date throws IllegalArgumentException.
	   return validateDateString(arg);
    }


/**
 * Validates the functor argument as a date string and returns it trimmed
 *
 * @return The trimmed date string
 * @param f Functor to be converted
 * @param arg argument string to validate
 */

    public String mapFunctionArgumentToPredicate(AbstractFunctor f,
													  String arg)
    {
	   return validateDateString(arg);
    }

    private String validateDateString(String arg)
    {
        String date = arg.trim();
        if (date.length() > 0)
        {
            try
            {
                // The parsed date is discarded; only the absence of an exception matters.
                FW_Utility.toDate(date);
            }
            catch (Exception ex)
            {
                throw new IllegalArgumentException(
                    "Invalid date string: " + date);
            }
        }
        return date;
    }
/**
 * Maps the predicates (column, operator, argument) into SQLize
 * table predicate(s) that select the rows of interest
 *
 * @return The resultant predicate string
 * @param f Functor to be converted
 * @param col Column to apply the predicate to (may be an SQL functor itself)
 * @param op operator to apply
 * @param arg Argument (usually literal)
 */

    public String mapPredicateToSQL(AbstractFunctor f, String col,
                                    String op, String arg)
    {

		// Throws if the argument is not a valid date string
		mapPredicateValueToArgument(f, arg);

		StringBuffer buf = new StringBuffer();
		// An empty argument yields an empty predicate string. Otherwise col "TS", op "GT" and arg
		// "d" give DATE(TS, 'GT', 'd') EQ 1.
		if (arg.length() > 0)
		{
        	buf.append("DATE(")
            	.append(col)
            	.append(", '")
		    	.append(op)
		    	.append("', '")
		    	.append(arg)
		    	.append("') EQ 1");
		    	
		}
		return buf.toString();
	}
}

/**
 * Evaluator class specific to DateFunctor
 *
 * @see AbstractSituationFunctor
 * @see Attribute
 */

    public static class Evaluator 
        extends java.lang.Object implements Functor.Evaluator
	{

/**
 * Evaluates the expression
 *
 * @return Object, in most cases this is a Boolean
 * @param o array of date value, operator and date string
 */
		public Object execute(Object o)
		{
		    // Expects [subject, operator, date string]. The subject may be a Date or any value
		    // whose toString parses as a date. Any other length or a non-array throws
		    // IllegalArgumentException.
		    final Function self
		        = unit.entry(entryOf.Private, "execute(Object)");
		        
		    Object res = null;

		    boolean is_true = false;

			if (o != null && o.getClass().isArray())
			{
				Object[] subjectList = (Object[]) o;
				if (subjectList.length == 3)
				{
					long val1 = 0;
				
					if (subjectList[0] instanceof java.util.Date)
					{
						val1 = ((java.util.Date) subjectList[0]).getTime();
					}
					else
					{
						try
						{
							java.util.Date d = FW_Utility.toDate(subjectList[0].toString());
							val1 = d.getTime();
						}
						catch (Exception ex)
						{
							if (self.isTracing(classOf.Error))
							{
						        	self.print("Ignoring EXCEPTION: " + ex);
							}
						}

					}

					// The operator must be a String. It is trimmed, so " GT " is accepted.
					String op = ((String) subjectList[1]).trim();

					long val2 = 0;
				
					try
					{
						java.util.Date d = FW_Utility.toDate((String) subjectList[2]);
						if (d != null)
						{
							val2 = d.getTime();
						}
					}
					catch (Exception ex)
					{
					}

		       		// Both mnemonic and symbolic operators are accepted. Any other operator leaves
		       		// the result false.
		       		if (op.equals("EQ") || op.equals("=="))
					{
						is_true = (val1 == val2);
			        }
					else
					{
						if (op.equals("NE") || op.equals("!="))
						{
					    	is_true = (val1 != val2);
						}
						else
						{
							if (op.equals("LE") || op.equals("<="))
							{
						    	is_true = (val1 <= val2);
							}
							else
							{
								if (op.equals("LT") || op.equals("<"))
								{
							    	is_true = (val1 < val2);
								}
								else
								{
									if (op.equals("GE") || op.equals(">="))
									{
								    	is_true = (val1 >= val2);
									}
									else
									{
										if (op.equals("GT") || op.equals(">"))
										{
										    is_true = (val1 > val2);
										}
									}
								}
							}
						}
					}
				}
				else
				{
					throw new IllegalArgumentException();
				}
			}
			else
			{
				throw new IllegalArgumentException();
			}
			res = new Boolean(is_true);

            return self.exitFunction(res);
		}
	}

/**
 * Editor class specific to DateFunctor
 *
 * @see AbstractSituationFunctor
 * @see Attribute
 */


	public static class Editor 
	    extends java.lang.Object implements FunctorEditor.Editor
	{
        private PredicateMapper mapper = null;

/**
 * Converts the text component string to an expression string. If there are special marker characters
 * embedded in the string mapped to the displayable text in the text component, this routine provides
 * an opportunity for the plug-in to map the plug-in string into the expression string
 *
 * @return String The resultant expression string
 * @param c text component whose text is converted into an expression string
 */
        public String toExpressionString(JTextComponent c)
		{

            // Mapper ignores the functor argument, so null is passed. Invalid date text makes this
            // method throw IllegalArgumentException.
            mapper = new Mapper();
            String res = null;

	        if (mapper != null)
            {
                res = mapper.mapFunctionArgumentToPredicate(null, c.getText());
            }
			else
			{
				res = ((JTextComponent) c).getText();
			}
			return res;
		}


/**
 * Returns the Editor component appropriate for editing this function on a dialog
 *
 * @return the Editor component
 * @param argList Arguments, all other fixed inputs
 */

	    public JTextComponent getEditorComponent(Sequence argList)
		{
			return new DateTextComponent();
		}

        public void finalize()
        {
            mapper = null;
        }

	}

    /**
     * This returns the Array of operators supported for the DateFunctor.
     *
     * @return Array of supported operators
     */
    public Array getSupportedOperators()
	{
		  // All six operators are offered regardless of return type, overriding the base rule that
		  // limits Boolean-returning functors to EQ and NE.
		  final Function self = unit.entry(entryOf.Public, "getSupportedOperators()");

		  Array tmpArray = new Array();
		  // The following all come from the static class Operator
		  tmpArray.add(Operator.OP_EQ);
		  tmpArray.add(Operator.OP_NE);
		  tmpArray.add(Operator.OP_GT);
		  tmpArray.add(Operator.OP_GE);
		  tmpArray.add(Operator.OP_LT);
		  tmpArray.add(Operator.OP_LE);

		  return (Array) self.exitFunction(tmpArray);
	}

}
