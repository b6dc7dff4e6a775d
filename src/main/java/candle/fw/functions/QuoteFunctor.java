/*
 * Wraps a value in opening and closing bracket strings. The value comes first, the opening string
 * second (a double quote by default), and an optional explicit closing string third.
 */
package candle.fw.functions;

import candle.fw.util.Functor;

public class QuoteFunctor extends AbstractFunctor
{
  public static class Evaluator 
                    implements Functor.Evaluator
  {
    public Object execute ( Object args )
      {
        Object retval = null;
        if (args != null && args.getClass().isArray())
        {
          Object[] parms = (Object[])args;
          int numParms = parms.length;
          String val = "";
          String brac1 = "\"";
          String brac2 = null;
          if (numParms >= 1)
            {
            val = parms[0].toString();
          }
          if (numParms >= 2)
            {
            brac1 = parms[1].toString();
          }
          if (numParms == 3)
            {
            brac2 = parms[2].toString();
          }
          else
          {
            // Without a third argument the closing string mirrors the opening one: it is reversed
            // and each character mapped, so ([ gives ]) and the default double quote closes with
            // itself.
            if (brac1.length() >= 1)
            {
              brac2 = "";
              for (int i = brac1.length() - 1; i >= 0; i--)
              {
                brac2 += getCloseBracketChar(brac1.charAt(i));
              }
            }
            else
            {
              brac2 = brac1;
            }
          }
          StringBuffer retStr = new StringBuffer(brac1);
          retStr.append(val).append(brac2);
          retval = retStr.toString();
        } 
        else
        {
          throw new IllegalArgumentException();
        }
        return retval;
      }
  }; // Evaluator

  private static char getCloseBracketChar(char openChar)
  {
    char retval = openChar;
    // The two tables are mirror images, so a closing bracket maps to its opener as well;
    // characters in neither pass through unchanged.
    final String leftBrackets =  "({<[)}>]";
    final String rightBrackets = ")}>]({<[";
    int indx = leftBrackets.indexOf(openChar);
    if (indx != -1)
    {
      retval = rightBrackets.charAt(indx);
    }
    return retval;
  }
}
