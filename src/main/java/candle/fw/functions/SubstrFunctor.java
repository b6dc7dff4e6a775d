/*
 * Implements a substring situation function. Its Evaluator extracts a substring using a 1-based
 * start and an optional length. Its Mapper turns an editor entry of the form start,text into SQL
 * of the form STR(var,start,length,'attr') op 'text', deriving the length from the text. The
 * Editor reads a SubstrTextComponent and, through a new Mapper, strips quotes after the first
 * comma.
 */
package candle.fw.functions;

import candle.fw.model.ExpressionHelper;
import candle.fw.pres.dialogs.SubstrTextComponent;
import candle.fw.util.Functor;
import candle.kjr.trace.Unit;

import com.objectspace.jgl.Sequence;

import javax.swing.text.JTextComponent;

/****************************************************************
java.lang.Object
 | 
 +----AbstractSituationFunctor
       | 
       +----SubstrFunctor
****************************************************************/
public class SubstrFunctor extends AbstractSituationFunctor
                           implements FunctorEditor

{
  static Unit unit = null;

  static {
    unit = new Unit("SubstrFunctor", "candle.fw.functions", "1.2");
  }

  public SubstrFunctor()
  {
  }

  public static class Mapper implements PredicateMapper 
  {
    public String mapPredicateValueToArgument(AbstractFunctor meF, String predicateValue)
    {
      return predicateValue.trim();
    }

    public String mapFunctionArgumentToPredicate(AbstractFunctor meF, String arg)
    {
      // Alter the arg by removing ' ' around the ending argument
      // if there are 3 arguments - substr(ATTR,2,2)
      // if there are also single quotes then MUST be the 3rd one
      int indx = arg.indexOf(",");
      StringBuffer retVal = new StringBuffer();
      if (indx >= 0)
      {
        retVal.append(arg.substring(0, indx + 1));
        String remainingStr = arg.substring(indx + 1);
        if (remainingStr.startsWith("'"))
        {
          remainingStr = remainingStr.substring(1);
        }
        if (remainingStr.endsWith("'"))
        {
          remainingStr = remainingStr.substring(0, remainingStr.length() - 1);
        }
        retVal.append(remainingStr);
      }
      else
      {
        retVal.append(arg);
      }
 
      return retVal.toString().trim();
    }

    public String mapPredicateToSQL(AbstractFunctor meF, String var, String operator, String value)
    {
      value = mapPredicateValueToArgument(meF, value);

      // The attribute is var minus its first character, with one pair of surrounding single quotes
      // removed if present.
      String attr = var.substring(1, var.length());
      if (attr.startsWith("'") &&
          attr.endsWith("'"))
      { // Remove the single quotes around the argument
        attr = attr.substring(1, attr.length() - 1); 
      }
       
      // Values not starting with #, ' or $ are plain strings
      // that need to be quoted
      StringBuffer retVal = new StringBuffer();
      retVal.append("STR(").append(var).append(",");
      // Text before the first comma is the start position, which defaults to 1 when there is no
      // comma; the rest is the compared text.
      int indx = value.indexOf(',');
      if (indx >= 0)
      {
        retVal.append(value.substring(0, indx));
        value = value.substring(indx + 1);
      }
      else
      {
        retVal.append("1");
      }
      retVal.append(",");
      // The length counts characters before any quote doubling, and two are subtracted for text
      // starting with #, ' or $. Example: var #X, operator == and value 3,abc give STR(#X,3,3,'X')
      // == 'abc'; value 'ab' gives STR(#X,1,2,'X') == 'ab'.
      boolean mustQuote = !(value.startsWith("#") ||
                            value.startsWith("'") ||
                            value.startsWith("$"));
      if (mustQuote)
      {
        retVal.append(value.length());
      }
      else
      {
        retVal.append(value.length() - 2);
      }
      retVal.append(",'").append(attr).append("') ");
      retVal.append(operator).append(" ");
      StringBuffer sb = new StringBuffer();
      if (mustQuote)
      {
        sb.append("'");
        // Each embedded single quote is doubled inside the literal, so it's becomes 'it''s'.
        for (int i = 0; i < value.length(); i++)
        {
          char c = value.charAt(i);
          if (c == '\'')
          {
            sb.append('\'');
          }
          sb.append(c);
        }
        sb.append("'");
      }
      else
      {
        sb.append(value);
      }
      retVal.append(sb.toString());
      return retVal.toString();
    }
  }

  public static class Evaluator implements Functor.Evaluator
  {
      public Object execute ( Object params )
      {
        String retval = "";
        if (params != null && params.getClass().isArray())
        {
          Object[] args = (Object[])params;
          int numArgs = args.length;
          // Arguments are value, a 1-based start as a Number, an optional length as a Number, and
          // a format mask used only when the fourth argument is a String.
          if (numArgs >= 2 && numArgs <= 4)
            {
	    String formatMask = null;
            if (numArgs == 4)
            {
              if (args[3] instanceof String)
              {
                formatMask = (String)args[3];
              }
	    }
            String str = ExpressionHelper.convertValueToDisplayString(formatMask, args[0]);
            if (str != null)
            {
              int val = ((Number)args[1]).intValue() - 1;
              // A start below 1 is clamped to the first character, and a start past the end leaves
              // the result empty.
              if (val < 0)
                {
                val = 0;
                }
              if (val < str.length())
                {
                int num = 0;
                if (numArgs >=3)
                  {
                  num = ((Number)args[2]).intValue();
                }
                else // Get one to end of the String
                {
                  num = str.length() - val;
                }
                // The end is capped at the string length. Example: abcdef with start 2 and length
                // 3 gives val 1, end 4 and bcd; abcdef with start 5 and length 10 gives ef.
                int maxnum = val + num;
                if (maxnum > str.length())
                {
                  maxnum = str.length();
                }
                retval = str.substring(val, maxnum);
              } // if (val < str.length()) 
            } //if (str != null)
            else
            {
              throw new IllegalArgumentException();
            }
          } // if (numArgs >= 2 && numArgs <= 4)
          else
          {
            throw new IllegalArgumentException(); 
          }
        } // if args != null && arg.getClass().isArray())
        else
        {
         throw new IllegalArgumentException(); 
        }
        return retval; 
      }
      }; // Evaluator

  
  public static class Editor implements FunctorEditor.Editor
  {
	private FunctorEditor.PredicateMapper mapper;

	public Editor()
	{
	  mapper = null;
	}
	                            			  
	public String toExpressionString(JTextComponent editComponent)
    {
      // A new Mapper is created on each call and passed a null functor, which
      // mapFunctionArgumentToPredicate does not use.
      mapper = new Mapper();
      return (mapper != null) 
              ? mapper.mapFunctionArgumentToPredicate(null, editComponent.getText())
              : editComponent.getText(); 
	} 
	   
    public JTextComponent getEditorComponent(Sequence sequence)
	{
      return new SubstrTextComponent();
	} 
	public void finalize()
    {
      mapper = null;
    }
	               	
   }
}
