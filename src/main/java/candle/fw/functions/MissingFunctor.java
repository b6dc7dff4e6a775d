/*
 * Defines a situation functor for a MISSING check. It offers only an equality operator and decides
 * from an edit-table context whether it is supported. It converts between the parenthesised list a
 * user types and the SQL form MISSING(var,"list") == 1. The Editor takes text from a
 * MissingTaskTextComponent and wraps it in parentheses through a new Mapper. mapPredicateToSQL
 * later strips those parentheses with mapPredicateValueToArgument before quoting the inner text.
 */
package candle.fw.functions;

import candle.fw.model.PBased;
import candle.fw.pres.adapters.BasicEditTableAdapter;
import candle.fw.pres.dialogs.MissingTaskTextComponent;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Sequence;

import java.util.Hashtable;

import javax.swing.text.JTextComponent;

/****************************************************************
java.lang.Object
 | 
 +----AbstractFunctor
       |
       +----AbstractSituationFunctor
            | 
            +----MissingFunctor
****************************************************************/
public class MissingFunctor extends AbstractSituationFunctor 
                              implements FunctorEditor
{
  public static final String copyright = "\nLicensed Materials - Property of Example Vendor\n5724-C04\nCopyright Example Vendor 2005 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor\n";
  private static final int NUM_MISSING_ITEMS = 20; 
  static Unit unit = null;

  static {
    unit = new Unit("MissingFunctor", "candle.fw.functions", "1.3");
  }

  public MissingFunctor()
  {
  }

  public Array getSupportedOperators() 
  {
    Function lf = unit.entry(entryOf.Public, "getSupportedOperators()");
    Array retVal = new Array();
    // A copy of OP_EQ is listed rather than the shared constant; Operator.equals compares only
    // operID, so the copy still matches OP_EQ.
    retVal.add(new Operator(Operator.OP_EQ));
    return (Array)lf.exitFunction(retVal);
  }

  /**
   * Returns true unless the context is a Hashtable whose CONTEXT entry is a BasicEditTableAdapter
   * and a check fails. Each check runs only while the previous one passed: the table already uses
   * this functor's id, the table has column functions, or the model's property -1001 holds a
   * Boolean property -17029 that is true.
   */
  public boolean isSupportedInContext(Object context)
  {
    Function lf = unit.entry(entryOf.Public, "isSupportedInContext(Object)");
    boolean retVal = true;
    if (context != null && (context instanceof Hashtable))
    {
      Object o = ((Hashtable)context).get("CONTEXT");
      if ((o != null) &&
          (o instanceof BasicEditTableAdapter)) 
      {
        BasicEditTableAdapter rootContext = (BasicEditTableAdapter)o;
        // Don't allowed when table has the same function 
        retVal = !rootContext.hasFunction((String)getId());
        if (retVal)
        {
          // Don't allow if table has other column functions
          retVal = !rootContext.hasColumnFunctions();
        }
        if (retVal)
        {
          PBased table = rootContext.getModel();
          if (table != null)
          {
            PBased ft = (PBased)table.getProperty("-1001");
            if (ft != null)
            {
              Boolean b = (Boolean)ft.getProperty("-17029");
              if (b != null)
              {
                retVal = !b.booleanValue();
              }
            }
          }
        } 
      }        
    }
    return lf.exitFunction(retVal);
  }

  public static class Mapper implements PredicateMapper 
  {
    public String mapPredicateValueToArgument(AbstractFunctor meF, String predicateValue)
    {
      // Only one pair of outer parentheses is removed, and the inside is trimmed afterwards: ( a,
      // b ) becomes a, b, while ((a)) becomes (a).
      String retVal = new String(predicateValue.trim());
      int length = retVal.length();
      // Strip the surrounding ( and )
      if ((length > 0) && retVal.startsWith("(") && retVal.endsWith(")"))
      {
        retVal = retVal.substring(1, length - 1);
      }

      return retVal.trim();
    }

    public String mapFunctionArgumentToPredicate(AbstractFunctor meF, String arg)
    {
      Function lf = unit.entry(entryOf.Public, 
               "mapFunctionArgumentToPredicate(AbstractFunctor,String)");
      StringBuffer retVal = new StringBuffer();
      String predicate = arg.trim();
      // Only a missing parenthesis is added, padded with a space: abc becomes ( abc ) and (abc
      // becomes (abc ). Blank input is returned untrimmed.
      if (predicate.length() > 0)
      {
        if (!predicate.startsWith("("))
        {
          retVal.append("( ");
        }
        retVal.append(predicate);
        if (!predicate.endsWith(")"))
        {
          retVal.append(" )");
        }
      }
      else
      {
        retVal.append(arg);
      }
      return (String)lf.exitFunction(retVal.toString());
    }

    public String mapPredicateToSQL(AbstractFunctor meF, String var, String operator, String value)
    {
      // Example: var #X and value ( a,b ) give MISSING(#X,"a,b") == 1. The operator argument is
      // not used.
      value = mapPredicateValueToArgument(meF, value);
      StringBuffer retVal = new StringBuffer();
      retVal.append('"');
      retVal.append(value.trim());
      retVal.append('"');
      StringBuffer expr = new StringBuffer("MISSING(");
      expr.append(var).append(",").append(retVal.toString());
      expr.append(") == 1");
      return expr.toString();
    }
  }

  public static class Editor implements FunctorEditor.Editor
  {
    private FunctorEditor.PredicateMapper mapper;
    public Editor(){
      mapper = null;
    }

    public String toExpressionString(JTextComponent editComponent)
    {
      // A fresh Mapper is made per call, with a null functor that mapFunctionArgumentToPredicate
      // does not use.
      mapper = new Mapper(); 
      return (mapper != null)
               ? mapper.mapFunctionArgumentToPredicate(null, editComponent.getText())
               : editComponent.getText();  
    }
 
    public JTextComponent getEditorComponent(Sequence situations)
    {
      return new MissingTaskTextComponent();
    }  

    public void finalize()
    {
      mapper = null;
    }
	                        
  }
}
