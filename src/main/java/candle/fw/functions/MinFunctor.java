/*
 * Supplies a situation functor that offers only the equality operator and turns a predicate value
 * into a SQL fragment of the form MIN(var) op '*TRUE' rest. Its Mapper trims argument and
 * predicate text in both directions. Its Editor takes text from a TrueTextComponent and runs it
 * through a fresh Mapper before returning it.
 */
package candle.fw.functions;

import candle.fw.pres.dialogs.TrueTextComponent;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Sequence;

import javax.swing.text.JTextComponent;

/****************************************************************
java.lang.Object
 | 
 +----AbstractFunctor
       |
       +----AbstractSituationFunctor
            | 
            +----MinFunctor
****************************************************************/
public class MinFunctor extends AbstractSituationFunctor 
                          implements FunctorEditor
{
  private static final String TRUE_VALUE = "*TRUE";
  /**
   * Number of leading characters of a predicate value that mapPredicateToSQL skips, because they
   * are replaced by the quoted TRUE_VALUE.
   */
  private static final int MIN_LENGTH = TRUE_VALUE.length();
  static Unit unit = null;

  static {
    unit = new Unit("MinFunctor", "candle.fw.functions", "1.2"); 
  }

  public MinFunctor()
  {

  }

  public Array getSupportedOperators() 
  {
    // The shared OP_EQ instance itself goes into the list, and the caller receives whatever the
    // trace entry's exitFunction returns.
    Function lf = unit.entry(entryOf.Public, "getSupportedOperators()");
    Array retVal = new Array();
    retVal.add(Operator.OP_EQ);
    return (Array)lf.exitFunction(retVal);
  }

  public static class Mapper implements PredicateMapper 
  {
    public String mapPredicateValueToArgument(AbstractFunctor meF, String predicateValue)
    {
      return predicateValue.trim();
    }

    public String mapFunctionArgumentToPredicate(AbstractFunctor meF, String arg)
    {
      return arg.trim();
    }

    public String mapPredicateToSQL(AbstractFunctor meF, String var, String operator, String value)
    {
      mapPredicateValueToArgument(meF, value);
      StringBuffer retVal = new StringBuffer();
      // A non-empty value must be at least MIN_LENGTH characters long, or the substring below
      // throws. Example: var #A, operator == and value *TRUE1 give MIN(#A) == '*TRUE' 1. An empty
      // value yields an empty string.
      if (value.length() > 0) // Comparison is required
      {
        retVal.append("MIN(");
        retVal.append(var).append(") ").append(operator).append(" '");
        // Quote the *TRUE prefix and append the rest of the value after it
        retVal.append(TRUE_VALUE).append("' ");
        retVal.append(value.substring(MIN_LENGTH));
      }
      return retVal.toString();
    }
  }

  public static class Editor implements FunctorEditor.Editor
  {
    private FunctorEditor.PredicateMapper mapper;
    public Editor() 
    {
      mapper = null;
    }

    public String toExpressionString(JTextComponent editComponent) 
    {
      // A new Mapper is made on each call and given a null functor, which its trimming does not
      // use.
      mapper = new Mapper(); 
      return (mapper != null)
               ? mapper.mapFunctionArgumentToPredicate(null, editComponent.getText())
               : editComponent.getText();       
    }

    public JTextComponent getEditorComponent(Sequence situations)
    {
      return new TrueTextComponent();
    }

    public void finalize()
    {
      mapper = null;
    }
  }
}
