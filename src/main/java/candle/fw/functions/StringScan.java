/*
 * Implements a string-scan situation function in two directions. Its Mapper renders a predicate as
 * a SQL call named after the functor's id, and its Evaluator tests a value against a pattern at
 * run time. The pattern matches as a substring, or as a suffix when it starts with an asterisk.
 */
package candle.fw.functions;

import candle.fw.model.ExpressionHelper;
import candle.fw.util.Functor;
import candle.kjr.trace.Unit;

/****************************************************************
java.lang.Object
 | 
 +----AbstractFunctor
       |   
       +----AbstractSituationFunctor
            | 
            +----StringScan
****************************************************************/
public class StringScan extends AbstractSituationFunctor
{
  public static final String copyright = "\nLicensed Materials - Property of Example Vendor\n5724-C04\nCopyright Example Vendor 2005 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor\n";
  static Unit unit = null;

  static
  {
    unit = new Unit("StringScan", "candle.fw.functions", "1.4");
  }

  

  public StringScan()
  {
  }

  public static class Mapper extends AbstractFunctor.Mapper
  {

    public String mapPredicateValueToArgument( AbstractFunctor meF, String predicateValue )
    {
      // Only a matching pair of outer single quotes is stripped: 'ab' becomes ab, while 'ab stays
      // unchanged.
      predicateValue = predicateValue.trim();
      if (predicateValue.startsWith("'") &&
          predicateValue.endsWith("'"))
      { // Remove the single quotes around the argument
        predicateValue = predicateValue.substring(1, predicateValue.length() - 1); 
      }
      return predicateValue;
    }

    public String mapFunctionArgumentToPredicate( AbstractFunctor meF, String predicate )
    {
      return super.mapFunctionArgumentToPredicate(meF, predicate);
    }
    
    public String mapPredicateToSQL(AbstractFunctor meF, String var, String operator, String value)
    {
      // Embedded quotes are doubled after unquoting, so 'it's' becomes it''s in the SQL literal.
      value = mapPredicateValueToArgument(meF, value).replaceAll("'", "''");
      // The attribute name is var without its first character, minus any surrounding single
      // quotes.
      String attr = var.substring(1, var.length());
      if (attr.startsWith("'") &&
          attr.endsWith("'"))
        { // Remove the single quotes around the argument
                attr = attr.substring(1, attr.length() - 1);
        }
      String token = (String)meF.getId();
      
      // xstartswith(ATTR,'VAR','attribute') == 1 
      StringBuffer retVal = new StringBuffer(token);
         
      // Example: functor id SCAN, var #X, operator == and value 'ab' give SCAN(#X, 'ab','X') == 1.
      // An empty value yields only the id.
      if( value.length() > 0 ) // Comparison is required
      {
        retVal.append( "(" ).append(var ).append(", '").append(value).append("','").append(attr).append("') ").append(operator).append(" ").append(1); 
      }   
      return retVal.toString();
    }
    
  }

  public static class Evaluator 
  implements Functor.Evaluator
  {
    public Object execute ( Object params )
    {
      Object retval = null;
      if( params != null && params.getClass().isArray() )
      {
        Object[] args = (Object[])params;
        int numArgs = args.length;
        if( numArgs >= 2 )
        {
          // Arguments are value, pattern and an optional String format mask, used only when there
          // are exactly three. Both are converted to display strings first, and a null result
          // throws IllegalArgumentException.
          String formatMask = null;
          if( numArgs == 3 )
          {
            formatMask = (String)args[2];
          }
          String value = ExpressionHelper.convertValueToDisplayString( formatMask, args[0] );
          String matchTo = ExpressionHelper.convertValueToDisplayString( formatMask, args[1] );
          if (value != null && matchTo != null ) 
          {
            int valLen = value.length();
            int pattLen = matchTo.length();
            // Two empty strings match, and exactly one empty string never does.
            if (valLen == 0 && pattLen == 0)
            {
              retval = Boolean.TRUE;
            }
            else if (valLen > 0 && pattLen > 0)
            {
              // Examples: report.log with *.log is true by suffix, and report.log with port is
              // true by containment. A lone * matches any non-empty value because every string
              // ends with the empty string.
              if (matchTo.charAt(0) == '*')
              {
                if (value.endsWith(matchTo.substring(1)))
                {
                  retval = Boolean.TRUE;
                }
                else
                {
                  retval = Boolean.FALSE;
                }
              }
              else
              {
                if (value.indexOf(matchTo) != -1)
                {
                  retval = Boolean.TRUE;
                }
                else
                {
                  retval = Boolean.FALSE;
                }
              }
            }
            else
            {
              retval = Boolean.FALSE;
            }
          } // if (value != null
          else
          {
            throw new IllegalArgumentException();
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
      return retval;
    }
  }; // Evaluator
}
