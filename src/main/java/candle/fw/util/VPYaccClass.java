/*
 * Parses the evaluator's token stream by recursive descent and evaluates it in the same pass,
 * returning values instead of building a tree. parse resets the results, start reads statements
 * until EOF, and expression, operand, name and list descend through the grammar. reduce applies
 * each operator, and compare, arithmetic, number, narrow and isTrue define how mixed types
 * combine. The flags _syntaxCheck and _skip turn evaluation off, so a syntax check or an untaken
 * branch is parsed fully but never reads symbols, calls functions or applies operators. A syntax
 * error is recorded in _parserErrorException by error.
 */
package candle.fw.util;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.sandstone.vparse.SSLex;
import com.sandstone.vparse.SSLexLexeme;
import com.sandstone.vparse.SSYacc;
import com.sandstone.vparse.SSYaccTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

/**
 * VPYaccClass is the parser of the evaluator's grammar and its reduce actions.
 * <pre>
 *   statements : ( [expression] ';' )*
 *   expression : IF expression [THEN] expression [ELSE expression]
 *              | operators [ '?' expression ':' expression ]
 *   operators  : the rows of the table (vpevaluator.llrser), loosest first:
 *                || OR / && AND / NOT / == EQ = != &lt; &lt;= !&gt; &gt; &gt;= !&lt; LIKE IN /
 *                | / ^ / &amp; / &lt;&lt; &gt;&gt; / + - / * / % / - + ! ~ (prefix) / ** (right)
 *   operand    : number | hex | string | TRUE | FALSE | NULL | $symbol$
 *              | #'table.column' | EXISTS symbol | name [ '(' [items] ')' ]
 *              | '(' items ')' | operand '[' expression ']'
 *   items      : [expression] (',' [expression])*   (an empty item is null)
 *   name       : IDENTIFIER ('.' IDENTIFIER)*
 * </pre>
 * The value of the last statement is left in m_value. Symbols are read through
 * the symbol adapter, functions are called through the functor accessor. With
 * syntax check on, the expression is only validated.
 */
class VPYaccClass extends SSYacc
{
   static Unit unit;

   static {
      unit = new Unit("VPYaccClass","candle.fw.util","1.2");
   }

   // Productions of the table's rows
   static final int PROD_OR = 0;
   static final int PROD_AND = 1;
   static final int PROD_NOT = 2;
   static final int PROD_EQ = 3;
   static final int PROD_NE = 4;
   static final int PROD_LT = 5;
   static final int PROD_LE = 6;
   static final int PROD_GT = 7;
   static final int PROD_GE = 8;
   static final int PROD_LIKE = 9;
   static final int PROD_IN = 10;
   static final int PROD_BITOR = 11;
   static final int PROD_BITXOR = 12;
   static final int PROD_BITAND = 13;
   static final int PROD_LSHIFT = 14;
   static final int PROD_RSHIFT = 15;
   static final int PROD_ADD = 16;
   static final int PROD_SUB = 17;
   static final int PROD_MULT = 18;
   static final int PROD_DIV = 19;
   static final int PROD_MOD = 20;
   static final int PROD_NEG = 21;
   static final int PROD_POS = 22;
   static final int PROD_LOGNOT = 23;
   static final int PROD_BITNOT = 24;
   /**
    * PROD_POWER is handled by the default case of reduce, and then by the default case of
    * arithmetic.
    */
   static final int PROD_POWER = 25;

   /**
    * Overwritten by each statement, so "1; 2;" leaves 2, and "1; ;" leaves null because an empty
    * statement yields null.
    */
   public Object m_value = null;
   public ParserErrorException _parserErrorException = null;

   private EvaluatorSymbolAdapter _symTbl = null;
   private FunctorAccessor _functorMgr = null;
   private boolean _syntaxCheck = false;
   /**
    * A counter rather than a flag, so nested untaken branches stay skipped until the outermost one
    * returns.
    */
   private int _skip = 0;   // > 0 while parsing a branch that is not taken

   VPYaccClass(SSYaccTable table, SSLex lex)
   {
      super(table, lex);
   }

   public void setSymbolAdapter(EvaluatorSymbolAdapter symTbl)
   {
      _symTbl = symTbl;
   }

   public void setFunctorAccessor(FunctorAccessor functorMgr)
   {
      _functorMgr = functorMgr;
   }

   public void setSyntaxCheck(boolean v)
   {
      _syntaxCheck = v;
   }

   /**
    * Parses and evaluates the input. Returns true on a syntax error, which is
    * then left in _parserErrorException.
    */
   public boolean parse()
   {
      Function func = unit.entry(entryOf.Public, "parse()");
      // Cleared first so that a result or an error from an earlier input is never reported for
      // this one.
      m_value = null;
      _parserErrorException = null;
      return func.exitFunction(super.parse());
   }

   protected void start()
   {
      // expect requires every statement, the last one included, to end with ';'.
      while (m_lookahead.token() != EOF_TOKEN)
      {
         Object value = null;
         if (m_lookahead.token() != VPLexClass.m_lexEnd)
         {
            value = expression();
         }
         expect(VPLexClass.m_lexEnd);
         m_value = value;
      }
   }

   private boolean evaluating()
   {
      // When this is false, symbol, call, element and reduce return null without touching the
      // adapter or the functors.
      return !_syntaxCheck && _skip == 0;
   }

   private Object expression()
   {
      if (accept(VPLexClass.m_lexIF))
      {
         Object cond = expression();
         // THEN is optional, so "if x 1 else 2" parses like "if x then 1 else 2".
         accept(VPLexClass.m_lexTHEN);
         // During a syntax check taken is true, which is harmless because evaluating() is false
         // anyway; for "if 0 then 1 else 2" taken is false and the value is 2.
         boolean taken = !evaluating() || isTrue(cond);
         Object value = branch(taken);
         if (accept(VPLexClass.m_lexELSE))
         {
            Object other = branch(!taken);
            if (!taken)
            {
               value = other;
            }
         }
         else if (!taken)
         {
            // An untaken IF with no ELSE yields null.
            value = null;
         }
         return value;
      }
      // parseRow(0) starts at the first row of the operator table, which the class comment lists
      // as the loosest.
      Object value = parseRow(0);
      if (accept(VPLexClass.m_lexQuest))
      {
         // Both arms are always parsed, so a syntax error in either one is reported; for "1 ? 'a'
         // : 'b'" the value is "a".
         boolean taken = !evaluating() || isTrue(value);
         Object first = branch(taken);
         expect(VPLexClass.m_lexColon);
         Object second = branch(!taken);
         value = taken ? first : second;
      }
      return value;
   }

   // Parses an expression that is evaluated only if taken
   private Object branch(boolean taken)
   {
      if (!taken) _skip++;
      Object value = expression();
      if (!taken) _skip--;
      return value;
   }

   protected Object operand()
   {
      SSLexLexeme lexeme = m_lookahead;
      // The text is copied before shift moves m_lookahead on.
      String text = new String(lexeme.lexeme());
      Object value = null;
      switch (lexeme.token())
      {
         case VPLexClass.m_lexDec:
            shift();
            // "2.5" and "1e3" give Doubles; "42" gives Integer 42 and "99999999999" gives a Long
            // through narrow.
            if (text.indexOf('.') >= 0 || text.indexOf('e') >= 0 || text.indexOf('E') >= 0)
               value = Double.valueOf(text);
            else
               value = narrow(Long.parseLong(text));
            break;
         case VPLexClass.m_lexHex:
            shift();
            // The "0x" prefix is dropped before parsing in base 16; "0xFF" gives Integer 255.
            value = narrow(Long.parseLong(text.substring(2), 16));
            break;
         case VPLexClass.m_lexSTRINGPART:
         case VPLexClass.m_lexSTRINGEND:
            StringBuffer buf = new StringBuffer();
            while (m_lookahead.token() == VPLexClass.m_lexSTRINGPART)
            {
               buf.append(shift().lexeme());
            }
            expect(VPLexClass.m_lexSTRINGEND);
            value = buf.toString();
            break;
         case VPLexClass.m_lexTRUEFALSE:
            shift();
            value = Boolean.valueOf(text.equalsIgnoreCase("true"));
            break;
         case VPLexClass.m_lexNULL:
            shift();
            break;
         case VPLexClass.m_lexDOLLARID:
            shift();
            value = symbol(text.substring(1, text.length() - 1));
            break;
         case VPLexClass.m_lexTCOL:
            shift();
            value = symbol(text.substring(2, text.length() - 1));
            break;
         case VPLexClass.m_lexEXISTS:
            shift();
            String name;
            // EXISTS accepts $name$ or a dotted name and yields TRUE if the lookup succeeds and
            // FALSE on IdentifierNotFoundException; when not evaluating it stays null.
            if (m_lookahead.token() == VPLexClass.m_lexDOLLARID)
            {
               name = new String(shift().lexeme());
               name = name.substring(1, name.length() - 1);
            }
            else
            {
               name = name();
            }
            if (evaluating())
            {
               try
               {
                  symbol(name);
                  value = Boolean.TRUE;
               }
               catch (IdentifierNotFoundException ex)
               {
                  value = Boolean.FALSE;
               }
            }
            break;
         case VPLexClass.m_lexIDENTIFIER:
            name = name();
            if (accept(VPLexClass.m_lexOparen))
            {
               List args = new ArrayList();
               // Checked here because list() at ')' would return one null item, so "f()" gets no
               // arguments rather than one null.
               if (m_lookahead.token() != VPLexClass.m_lexCParen)
               {
                  args = list();
               }
               expect(VPLexClass.m_lexCParen);
               value = call(name, args.toArray());
            }
            else
            {
               value = symbol(name);
            }
            break;
         case VPLexClass.m_lexOparen:
            shift();
            List items = list();
            expect(VPLexClass.m_lexCParen);
            // "(x)" is plain grouping and yields x; "(1,2)" yields an Object[]; "()" yields one
            // null item and so gives null.
            value = items.size() == 1 ? items.get(0) : items.toArray();
            break;
         default:
            throw syntaxError();
      }
      // Indexing may be chained: "(10,20,30)[1]" gives 20.
      while (accept(VPLexClass.m_lexOBrack))
      {
         Object index = expression();
         expect(VPLexClass.m_lexCBrack);
         value = element(value, index);
      }
      return value;
   }

   private String name()
   {
      StringBuffer name = new StringBuffer();
      // Whitespace is skipped by the lexer, so "a . b" gives the name "a.b".
      name.append(expect(VPLexClass.m_lexIDENTIFIER).lexeme());
      while (accept(VPLexClass.m_lexDot))
      {
         name.append('.').append(expect(VPLexClass.m_lexIDENTIFIER).lexeme());
      }
      return name.toString();
   }

   // an empty item is null (a function's argument left out)
   private List list()
   {
      List items = new ArrayList();
      do
      {
         // An item is empty when a comma or ')' follows at once: "f(1,,3)" passes 1, null and 3.
         boolean empty = m_lookahead.token() == VPLexClass.m_lexComma || m_lookahead.token() == VPLexClass.m_lexCParen;
         items.add(empty ? null : expression());
      }
      while (accept(VPLexClass.m_lexComma));
      return items;
   }

   private Object symbol(String name)
   {
      if (!evaluating())
         return null;
      // With no adapter set, every symbol counts as undefined.
      if (_symTbl == null)
         throw new IdentifierNotFoundException(name);
      return _symTbl.getSymbolValue(name);
   }

   private Object call(String name, Object[] args)
   {
      if (!evaluating())
         return null;
      Functor functor = _functorMgr == null ? null : _functorMgr.getFunctor(name);
      if (functor == null)
         throw new IdentifierNotFoundException(name);
      return functor.getEvaluator().execute(args);
   }

   private Object element(Object value, Object index)
   {
      if (!evaluating())
         return null;
      // The index goes through toNumber and intValue, so "2.7" indexes element 2; an index out of
      // range throws from the array or List.
      int i = toNumber(index).intValue();
      if (value instanceof Object[])
         return ((Object[]) value)[i];
      if (value instanceof List)
         return ((List) value).get(i);
      throw new IllegalArgumentException("not indexable: " + value);
   }

   protected Object reduce(int production, Object left, Object right)
   {
      // Both operands were already evaluated, so "0 && f()" still calls f; only the truth test is
      // short-circuited.
      if (!evaluating())
         return null;
      switch (production)
      {
         case PROD_OR:     return Boolean.valueOf(isTrue(left) || isTrue(right));
         case PROD_AND:    return Boolean.valueOf(isTrue(left) && isTrue(right));
         case PROD_NOT:
         case PROD_LOGNOT: return Boolean.valueOf(!isTrue(left));
         case PROD_EQ:     return Boolean.valueOf(compare(left, right) == 0);
         case PROD_NE:     return Boolean.valueOf(compare(left, right) != 0);
         case PROD_LT:     return Boolean.valueOf(compare(left, right) < 0);
         case PROD_LE:     return Boolean.valueOf(compare(left, right) <= 0);
         case PROD_GT:     return Boolean.valueOf(compare(left, right) > 0);
         case PROD_GE:     return Boolean.valueOf(compare(left, right) >= 0);
         case PROD_LIKE:   return Boolean.valueOf(like(String.valueOf(left), String.valueOf(right)));
         case PROD_IN:
            // The right side is an array from a parenthesized list, a Collection, or one value: "2
            // IN (1,2)" and "2 IN (2)" are both TRUE.
            Collection set = right instanceof Object[] ? Arrays.asList((Object[]) right)
               : right instanceof Collection ? (Collection) right : Arrays.asList(new Object[] { right });
            for (Object item : set)
            {
               if (compare(left, item) == 0)
                  return Boolean.TRUE;
            }
            return Boolean.FALSE;
         case PROD_ADD:
            // A String on either side makes "+" concatenate: "'a' + 1" gives "a1" and "1 + '2'"
            // gives "12".
            if (left instanceof String || right instanceof String)
               return String.valueOf(left) + String.valueOf(right);
            return arithmetic(production, left, right);
         // Negation is 0 - x, so "-3" gives Integer -3 and "-'x'" throws IllegalArgumentException.
         case PROD_NEG:    return arithmetic(PROD_SUB, Integer.valueOf(0), left);
         case PROD_POS:    return toNumber(left);
         // Bitwise operators work on longs, then narrow; "~0" gives Integer -1.
         case PROD_BITNOT: return narrow(~integral(left));
         case PROD_BITOR:  return narrow(integral(left) | integral(right));
         case PROD_BITXOR: return narrow(integral(left) ^ integral(right));
         case PROD_BITAND: return narrow(integral(left) & integral(right));
         case PROD_LSHIFT: return narrow(integral(left) << integral(right));
         case PROD_RSHIFT: return narrow(integral(left) >> integral(right));
         default:          return arithmetic(production, left, right);
      }
   }

   private static Object arithmetic(int production, Object left, Object right)
   {
      Number x = toNumber(left);
      Number y = toNumber(right);
      // Only when both numbers are integral is long arithmetic used: "7/2" gives 3, but "7/2.0"
      // gives 3.5; an integral division by zero throws ArithmeticException, while the double path
      // gives Infinity.
      if (isIntegral(x) && isIntegral(y))
      {
         long a = x.longValue();
         long b = y.longValue();
         switch (production)
         {
            case PROD_ADD:  return narrow(a + b);
            case PROD_SUB:  return narrow(a - b);
            case PROD_MULT: return narrow(a * b);
            case PROD_DIV:  return narrow(a / b);
            case PROD_MOD:  return narrow(a % b);
            default:
               // A negative exponent drops through to the double path: "2 ** -1" gives 0.5, while
               // "2 ** 10" gives 1024.
               if (b >= 0)
                  return narrow((long) Math.pow(a, b));
         }
      }
      double a = x.doubleValue();
      double b = y.doubleValue();
      switch (production)
      {
         case PROD_ADD:  return Double.valueOf(a + b);
         case PROD_SUB:  return Double.valueOf(a - b);
         case PROD_MULT: return Double.valueOf(a * b);
         case PROD_DIV:  return Double.valueOf(a / b);
         case PROD_MOD:  return Double.valueOf(a % b);
         default:        return Double.valueOf(Math.pow(a, b));
      }
   }

   private static Number narrow(long value)
   {
      // 5 gives Integer 5; 3000000000 does not fit an int and stays a Long.
      if (value == (int) value)
         return Integer.valueOf((int) value);
      return Long.valueOf(value);
   }

   private static boolean isIntegral(Number n)
   {
      return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
   }

   private static long integral(Object value)
   {
      return toNumber(value).longValue();
   }

   // The number a value stands for, or null if it stands for none
   private static Number number(Object value)
   {
      if (value instanceof Number)
         return (Number) value;
      // Booleans count as 1 and 0, so "true + 1" gives 2.
      if (value instanceof Boolean)
         return Integer.valueOf(((Boolean) value).booleanValue() ? 1 : 0);
      if (value instanceof String)
      {
         // " 12 " gives 12, "1.5" gives a Double, and "abc" gives null.
         String s = ((String) value).trim();
         try
         {
            return narrow(Long.parseLong(s));
         }
         catch (NumberFormatException ex)
         {
            try
            {
               return Double.valueOf(s);
            }
            catch (NumberFormatException ex2)
            {
               return null;
            }
         }
      }
      return null;
   }

   private static Number toNumber(Object value)
   {
      Number n = number(value);
      if (n == null)
         throw new IllegalArgumentException("not a number: " + value);
      return n;
   }

   private static int compare(Object left, Object right)
   {
      // Two nulls are equal, and null sorts before any other value.
      if (left == null || right == null)
         return (left == null ? 0 : 1) - (right == null ? 0 : 1);
      // With a Number on either side, values convert numerically where possible: "10" against 9
      // gives a positive result, where string order would put "10" first.
      if (left instanceof Number || right instanceof Number)
      {
         Number x = number(left);
         Number y = number(right);
         if (x != null && y != null)
         {
            if (isIntegral(x) && isIntegral(y))
               return Long.compare(x.longValue(), y.longValue());
            return Double.compare(x.doubleValue(), y.doubleValue());
         }
      }
      // The fallback compares the string forms, for example a Boolean against a String.
      return left.toString().compareTo(right.toString());
   }

   // SQL pattern: % any characters, _ one character
   private static boolean like(String value, String pattern)
   {
      StringBuffer regex = new StringBuffer();
      for (int i = 0; i < pattern.length(); i++)
      {
         char c = pattern.charAt(i);
         if (c == '%')
            regex.append(".*");
         else if (c == '_')
            regex.append('.');
         else
            regex.append(Pattern.quote(String.valueOf(c)));
      }
      // matches() must cover the whole value and DOTALL lets % span newlines: "abc" matches "a%"
      // and "a_c".
      return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(value).matches();
   }

   // Truth of a value: not null, not false, not zero, not "", "0" or "0.0"
   static boolean isTrue(Object value)
   {
      if (value == null)
         return false;
      if (value instanceof Boolean)
         return ((Boolean) value).booleanValue();
      if (value instanceof Number)
         return ((Number) value).doubleValue() != 0;
      if (value instanceof String)
         return !(value.equals("") || value.equals("0") || value.equals("0.0"));
      return true;
   }

   /**
    * The exception is stored rather than thrown, and the caller reads it from
    * _parserErrorException once parse returns true.
    */
   protected boolean error(int state, SSLexLexeme lookahead)
   {
      String text = new String(lookahead.lexeme());
      ParserErrorException ex = new ParserErrorException("Syntax error at offset "
         + lookahead.offset() + ": " + VPLexClass.tokenToString(lookahead.token()) + " '" + text + "'");
      ex.parserState = state;
      ex.line = lookahead.line();
      ex.offset = lookahead.offset();
      ex.lexType = lookahead.token();
      ex.tokenLength = lookahead.length();
      ex.tokenType = VPLexClass.tokenToString(lookahead.token());
      ex.tokenValue = text;
      _parserErrorException = ex;
      return true;
   }
}
