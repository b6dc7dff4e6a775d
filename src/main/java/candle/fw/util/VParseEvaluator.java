/*
 * Runs expressions through the Sandstone lexer and a table-driven parser behind the
 * ExpressionParser interface. A static block loads a serialized byte array parse table once per
 * class load, shared by every instance. Each instance holds a symbol adapter, a functor accessor
 * and a syntax-check flag. Expression text is stored with a ";" appended by setExpression or
 * parse(String). parse() then builds a fresh consumer, lexer and VPYaccClass, and keeps the parser
 * so that getResult and boolResult can read its m_value. tokenize runs only the lexer and returns
 * a list of Token objects; both parse() and tokenize() need an expression set first.
 */
package candle.fw.util;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;
import com.sandstone.vparse.SSLexLexeme;
import com.sandstone.vparse.SSLexStringConsumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;

/**
 * VParseEvaluator encapsulates the Vparse interface into a standard
 * interface acceptable to the framework.
*/
public class VParseEvaluator implements ExpressionParser {

   static Unit unit;

   static {
      unit = new Unit("VParseEvaluator","candle.fw.util","1.2");   
   }

   /**
    * Null until setExpression or parse(String) runs; parse() and tokenize() call toString on it
    * without a null check, so one of those must come first.
    */
   private StringBuffer _expression = null;

   private EvaluatorSymbolAdapter _symTbl = null;
   private FunctorAccessor _functorMgr = null;
   private boolean _syntaxCheck = false;

   /**
    * Shared by all instances; if loading fails it stays null, and each constructor still passes it
    * to CSSYaccTable.
    */
   private static byte[] yaccTable = null;

   static
   {
     // In a browser client the table is read from the applet's code base
     // on the web server; otherwise it is read from the local file.
     if(CNPGlobalAppContext.isBrowserClient()) {
       try {
         // In the browser branch the file name is resolved against the applet's code base URL;
         // both branches expect a single serialized byte[] object.
         URL url = new URL(CNPAppContextMgr.getSafeApplet().getCodeBase(),
             "candle/fw/vpevaluator.llrser");
         InputStream is = url.openStream();
         ObjectInputStream _ois = new ObjectInputStream(is);
         yaccTable = (byte[])_ois.readObject();
         if (null != is) is.close();
         if (null != _ois) _ois.close();
       } catch (Exception ex) {
         // Failure is only logged to System.err, so class loading completes and construction
         // proceeds with a null table.
         yaccTable=null;
         System.err.println("EXCEPTION: Unable to create YACC table array from web"
         		+ " server file: candle/fw/vpevaluator.llrser");
         System.err.println("EXCEPTION: "+ex.toString());
       }
     } 
     else
     {
       try {
         // A relative java.io.File path, resolved against the process working directory.
         File yaccFile = new File("candle/fw/vpevaluator.llrser");
         FileInputStream fis = new FileInputStream(yaccFile);
         ObjectInputStream _ois = new ObjectInputStream(fis);
         yaccTable = (byte[])_ois.readObject();
         if (null != fis) fis.close();
         if (null != _ois) _ois.close();
       } catch (Exception ex) {
         yaccTable=null;
         System.err.println("EXCEPTION: Unable to create YACC table array from local"
         		+ " file: candle/fw/vpevaluator.llrser");
         System.err.println("EXCEPTION: "+ex.toString());
       }
     }     
   }

   /**
    * The z_ fields are replaced on each parse or tokenize call; z_yacc keeps the last parser so
    * its result can be read afterwards.
    */
   SSLexStringConsumer z_consumer;
   VPLexClass z_lex;
   private CSSYaccTable z_yaccTable = null;
   /**
    * The lexer table is built once per instance and reused by every lexer this instance creates.
    */
   private VPEvaltb z_lexTable = new VPEvaltb();
   VPYaccClass z_yacc;	
	
   public VParseEvaluator(EvaluatorSymbolAdapter symTbl,
      FunctorAccessor functorMgr)
   {
      _symTbl = symTbl;
      _functorMgr = functorMgr;
      // Placeholder consumer on empty input; parse() and tokenize() always replace it before
      // lexing.
      z_consumer = new SSLexStringConsumer("");
      z_yaccTable = new CSSYaccTable(yaccTable);      
   }

    /**
     * Sets the expression for the evaluator.
     */
    public void setExpression(String expression)
    {
        // Everything needs a ;
        if (null != expression && expression.length() >= 1)
        {
            // For example, "a+1" is stored as "a+1;", "a+1;" is kept as is, and null or "" becomes
            // just ";".
            if (expression.charAt(expression.length() - 1) == ';')
            {
                _expression = new StringBuffer();
                _expression.append(expression);
            }
            else
            {
                _expression = new StringBuffer();
                _expression.append(expression);
                _expression.append(";");
            }
        }
        else
        {
          _expression = new StringBuffer();
          _expression.append(";");
        }
    }

    /**
     * Sets a flag indicating if the expression should be validated only.
     */
    public void setSyntaxCheck(boolean v)
    {
        _syntaxCheck = v;
    }

    /**
     * Parses a given expression.
     */
    public boolean parse(String expression)
    {
        // All parsing needs a ;
        if (null != expression && expression.length() >= 1)
        {
            // Same normalisation as setExpression, after which the stored text is parsed at once.
            if (expression.charAt(expression.length() - 1) == ';')
            {
                _expression = new StringBuffer();
                _expression.append(expression);
            }
            else
            {
                _expression = new StringBuffer();
                _expression.append(expression);
                _expression.append(";");
            }
        }
        else
        {
          _expression = new StringBuffer();
          _expression.append(";");
        }

        return parse();
    }

    /**
     * Executes a previous set expression.
     */
    public boolean parse()
    {
       boolean retObj = false;

       Object obj = null;
       Function func = unit.entry(entryOf.Public,
          "parse()");

       // A fresh consumer, lexer and parser on every call means nothing but the shared tables
       // carries over from an earlier parse.
       z_consumer = new SSLexStringConsumer(reassignString(_expression.toString()));
       z_lex = new VPLexClass(z_lexTable, z_consumer);
       z_yacc = new VPYaccClass(z_yaccTable, z_lex);
       z_yacc.setSymbolAdapter(_symTbl);
       z_yacc.setFunctorAccessor(_functorMgr);
       // The symbol adapter, functor accessor and syntax flag must be set before z_yacc.parse()
       // runs, as the parser reads them during the parse.
       z_yacc.setSyntaxCheck(_syntaxCheck);
       retObj = z_yacc.parse();
       // A true result from the parser is treated as failure and its stored exception is rethrown,
       // so the value handed to exitFunction on a normal return is false; the exception must be
       // unchecked, since no throws clause is declared.
       if (retObj)
       {
          throw z_yacc._parserErrorException;
       }
       return func.exitFunction(retObj);      
    }

    /**
     * Executes a previous set expression.
     */
    public boolean execute()
    {
        // Identical to parse(): it runs the expression already stored.
        return parse();
    }

    /**
     * Lexes the stored expression without parsing and leaves z_yacc untouched, so getResult still
     * reflects the last parse.
     */
    public Array tokenize(){
    	
    	Object obj = null;
    	Function func = unit.entry(entryOf.Public, "tokenize()");
        
        Array ret = new Array();
        SSLexLexeme lexL = null;

        z_consumer = new SSLexStringConsumer(reassignString(_expression.toString()));
        z_lex = new VPLexClass(z_lexTable, z_consumer);

        while ((lexL = z_lex.next()) != null)
        {
          
          Token tk = new Token();
          // The offset and length are widened to cover the quotes, for example a lexeme abc at
          // offset 5 becomes token "\"abc\"" with offset 4 and length 5.
          if(lexL.token() == VPLexClass.m_lexSTRINGPART){        // STRING
        	 tk.token = new String("\"" + new String(lexL.lexeme(),0,lexL.length()) + "\"");
        	 tk.type = lexL.token();
          	 tk.offset = lexL.offset() - 1;
          	 tk.length = lexL.length() + 2;
          }else if(lexL.token() == VPLexClass.m_lexSTRINGEND){	// STRING END
        		// STRINGEND produces no Token, so a string appears once in the list.
        		continue;
          }else{            						  		  	  // Everything Else
        	  tk.token = new String(lexL.lexeme(),0,lexL.length());
        	  tk.type = lexL.token();
        	  tk.length = lexL.length();
          	  tk.offset = lexL.offset();		 
          }
          ret.add(tk);
       }             
       
       return (Array)func.exitFunction(ret);
    }
    
    /**
     * An inner, non-static class, so creating one needs an enclosing VParseEvaluator; type
     * defaults to m_lexNULL until set.
     */
    public class Token{
    	
    	public String token = new String("");
    	public int offset = 0, length = 0, type = VPLexClass.m_lexNULL;
    	
    	public Token(){
    		
    	}
    	
    	public String toString(){
    		
    		// For example, a "+" token at offset 3 with length 1 prints as "+,+,3,1".
    		return token + "," + VPLexClass.tokenToString(type) + "," + Integer.toString(offset) + "," + Integer.toString(length);
    	}
    }

    /**
     * Re-evaluates each non-empty rule string with a new evaluator and
     * replaces it with the result.
     */
    public void recurse(String[] rules)
    {
      // One new evaluator is reused for all entries and shares this instance's symbol adapter and
      // functor accessor, but keeps its own syntax flag at false. Entries must be non-null; empty
      // ones are left unchanged, and a null result stores null in the array.
      VParseEvaluator tapExp = new VParseEvaluator(_symTbl, _functorMgr);
      for (int i = 0; i < rules.length; i++)
      {
        if (rules[i].length() > 0)
        {
          tapExp.parse(rules[i]);
          Object res = tapExp.getResult();
          rules[i] = (null == res) ? null : res.toString();
        }
      }    
    }

    /**
     * Returns the results of the previous execution.
     */
    public Object getResult()
    {
      // Reads the value left by the last parse(); before any parse z_yacc is null.
      return (Object)(z_yacc.m_value);
    }

    /**
     * Truth rules: null is false; a Number is false when intValue() is 0, so 0.5 is also false;
     * the strings "0", "0.0" and "" are false; a Boolean gives its own value; anything else is
     * true.
     */
    public boolean boolResult()
    {
      boolean bRet = true;
      Object obj = z_yacc.m_value;
      if (null == obj)
      {
        bRet=false;
      }
      else if (obj instanceof Number)
      {
        if (((Number)obj).intValue()==0)
        {
          bRet = false;
        }
      }
      else if (obj instanceof String)
      {
        String strObj = (String)obj;
        if ((strObj.equals("0")) || (strObj.equals("0.0")) || strObj.equals(""))
        {
          bRet = false;
        }
      }
      else if (obj instanceof Boolean)
      {
        bRet = ((Boolean)obj).booleanValue();  
      }
      else
      {
        // object is something else.. so let's treat it as "true"      
      }
      return bRet;
    }

    /**
     * reassignString re-encodes the string that is passed to the evaluator
     * lexer: the bytes of the string in the platform default encoding are
     * read back as ISO-8859-1 characters.
     * 
     * @param origString  String to re-encode
     * @return            re-encoded String
     */
    private String reassignString(String origString)
    {
      String tmpString="";
      Object obj = null;
      Function func = unit.entry(entryOf.NoTrace,
         "reassignString(String)");
      try
      {
         // Bytes come from the platform default charset and are read back one byte per char, so on
         // a UTF-8 platform "é" becomes two characters.
         tmpString=new String(origString.getBytes(), "8859_1");
      }
      catch(UnsupportedEncodingException ex)
      {
         if (func.isTracing(classOf.Error))
         {
           func.print("EXCEPTION: Encoding exception "+ex.toString());
           func.print("EXCEPTION: origString = "+origString);
         }
         // On failure the lexer is given empty input rather than the original text.
         tmpString="";
      }
      return (String)func.exitFunction(tmpString);
    }
    
}
