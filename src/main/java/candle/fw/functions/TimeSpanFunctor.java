package candle.fw.functions;

import candle.fw.FW_Utility;
import candle.fw.pres.dialogs.TimeSpanTextComponent;
import candle.fw.util.Functor;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Sequence;

import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.text.JTextComponent;

/**
 * The TSD predicate: an evaluator for expressions, a text editor, and a mapper that checks
 * predicate values and builds SQL.
 */
public class TimeSpanFunctor extends AbstractFunctor {
  static Unit unit = null;
  static {
    unit = new Unit("TimeSpanFunctor", "candle.fw.functions", "1.2");
  }

  /**
   * Evaluates a TSD: true if the date value in the first argument lies strictly inside the time span.
   * If the fourth argument (seconds) is non-zero, the span is that many seconds up to now. Otherwise
   * the span runs from the start timestamp in the second argument to the end timestamp in the third
   * argument; a missing timestamp means now.
   */
  public static class Evaluator implements Functor.Evaluator {
    public Object execute(Object obj) {
      if (obj == null || !obj.getClass().isArray() || ((Object[]) obj).length != 4) {
        throw new IllegalArgumentException(); 
      }
      Date dtValue;
      String startDt, endDt;
      int secInSpan;
      try {
        dtValue = (Date) ((Object[]) obj)[0];
        startDt = (String) ((Object[]) obj)[1];
        endDt = (String) ((Object[]) obj)[2];
        secInSpan = ((Number) ((Object[]) obj)[3]).intValue();
      } catch (Exception e) {
        // A non-Date value, non-String timestamps, or a null or non-Number seconds argument all
        // give false instead of throwing.
        return new Boolean(false);  // false if anything else than this was passed in
      }
      
      Date startDate, endDate;
      
      // A non-zero seconds value takes precedence, and both timestamps are then ignored.
      if (secInSpan == 0) {
        // the duration is given via a start and end date
        if (startDt != null) {
          startDate = FW_Utility.calendarFromCTTimeStamp(startDt, false).getTime();
        } else {
          // With both timestamps missing, start and end are read one after the other, which leaves
          // almost no span.
          startDate = Calendar.getInstance().getTime();
        }
        if (endDt != null) {
          endDate = FW_Utility.calendarFromCTTimeStamp(endDt, false).getTime();
        } else {
          endDate = Calendar.getInstance().getTime();
        }
      } else {
        // the duration is given as a number of seconds in time span
        endDate = Calendar.getInstance().getTime();
        startDate = new Date();
        // The 1000L keeps the product in long arithmetic; with int it would overflow above 2147483
        // seconds. For example, 60 seconds puts the start 60000 ms before now. A negative value
        // puts the start after the end.
        startDate.setTime(endDate.getTime() - (secInSpan*1000L));       
      }
      // Both bounds are exclusive, so a value equal to the start or the end gives false.
      return new Boolean(dtValue.after(startDate) && dtValue.before(endDate));
    } // execute     
  } // class TimeSpanFunctor.Evaluator
  
  public static class Editor implements FunctorEditor.Editor {
    public JTextComponent getEditorComponent(Sequence dependencies) {
      return new TimeSpanTextComponent();
    }

    public String toExpressionString(JTextComponent jtc) {
      String signature = null;
      final String entryName = new String("toExpressionString()");
      // The editor's text is passed through exitFunction, and its result is the expression string.
      signature = (String) unit.entry(entryOf.Public, entryName).exitFunction(jtc.getText()); 
      return signature;
    }

  } // class TimeSpanFunctor.Editor
  
  /**
   * Helper for the TSD predicate.
   *
   * The argument is a comma separated list of up to three parts: start timestamp, end timestamp
   * and a span in seconds, something like DD-MON-YYYY HH:MI:SS AM,DD-MON-YYYY HH:MI:SS AM,30
   * Each part is checked; the trimmed argument is returned unchanged.
   */

  public static class Mapper implements FunctorEditor.PredicateMapper
  { 
     public String mapPredicateValueToArgument(AbstractFunctor functor, String state)
     {
       return validateTSDString(state);
     }

     public String mapFunctionArgumentToPredicate(AbstractFunctor functor, String arg)
     {
       return validateTSDString(arg);
     }

     private String validateTSDString(String arg)
     {

       arg = arg.trim();

       // Missing parts stay empty and so skip their checks.
       String[] argParts = {"","",""};

       if (arg != null && !arg.equals(""))
       {
         String[] parts = splitTSDString(arg);
         for (int i = 0; i < parts.length; i++)
         {
           argParts[i] = parts[i];
         }
       }

       // strip surrounding quotes and check that each part parses

       try
       {
         String startString, endString;
         startString = argParts[0];
         if (startString.length() > 0)
         {
           // Quotes are stripped only for the parse check; the returned string keeps them.
           if (startString.startsWith("'"))
             startString = startString.substring(1);
         if (startString.endsWith("'"))
           startString = startString.substring( 0, startString.length()-1);
           FW_Utility.toDate(startString);
         }

         endString = argParts[1];
         if (endString.length() > 0)
         {
           if (endString.startsWith("'"))
            endString = endString.substring(1);
          if (endString.endsWith("'"))
             endString = endString.substring(0, endString.length() - 1);
           FW_Utility.toDate(endString);
         }

         // Integer.valueOf is called only to check the value; a non-integer span ends in the
         // IllegalArgumentException below.
         if (argParts[2].length() > 0)
           Integer.valueOf(argParts[2]);
       }
       catch (Exception e)
       {
         throw new IllegalArgumentException("Invalid timespan arg: " + arg);
       }
       return arg;
     }

     private static String[] splitTSDString(String arg)
     {
       // The limit of -1 keeps trailing empty parts, so "a,,,," gives five parts and is rejected
       // rather than cut short.
       String[] parts = arg.split(",", -1);
       if (parts.length > 3)
         throw new IllegalArgumentException("Invalid timespan arg: " + arg);
       return parts;
     }

     private static String stripQuotes(String s)
     {
       if (s.startsWith("'"))
         s = s.substring(1);
       if (s.endsWith("'"))
         s = s.substring(0, s.length() - 1);
       return s;
     }

     /**
      * Empty parts still get their comma, so positions are kept: "'x',,60" becomes "'x',,60".
      * Timestamps are quoted with embedded quotes doubled, and the span is written unquoted.
      */
     private static String toSQLArguments(String value)
     {
       String[] parts = splitTSDString(value);
       StringBuffer args = new StringBuffer();
       for (int i = 0; i < parts.length; i++)
       {
         if (i > 0)
           args.append(",");
         if (parts[i].length() == 0)
           continue;
         if (i < 2)
           args.append("'").append(stripQuotes(parts[i]).replace("'", "''")).append("'");
         else
           args.append(Integer.valueOf(parts[i]).intValue());
       }
       return args.toString();
     }
     public String mapPredicateToSQL(AbstractFunctor functor, String column, String operation, String value) {

        // Validation throws before any SQL is built.
        value = mapPredicateValueToArgument(functor, value);  // validate

        value = value.trim();

        //' TIMESPAN(TIME_STAMP, '22-DEC-2003 02:00:00 PM,21-DEC-2003 02:00:00 PM,60')

        StringBuffer sb = new StringBuffer();
        sb.append("TIMESPAN(");
        // This gives, for example, "TIMESPAN(TIME_STAMP,'22-DEC-2003 02:00:00 PM',,60) = 1" when
        // the operation is "=".
        sb.append(column).append(",").append(toSQLArguments(value)).append(") ").append(operation).append(" 1");
        String sql = sb.toString();
        return sql;
    }

  }

} // class TimeSpanFunctor
