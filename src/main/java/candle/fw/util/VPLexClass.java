/*
 * Defines the integer token codes that the expression lexer produces, plus a lookup that turns a
 * code back into printable text. VParseEvaluator builds a new instance around a lexer table and a
 * string consumer for each parse or tokenize call. It compares the codes returned by next() with
 * these constants, and its Token.toString uses tokenToString to show each token's kind. The class
 * adds no lexing logic beyond what SSLex supplies.
 */
package candle.fw.util;

import com.sandstone.vparse.SSLex;
import com.sandstone.vparse.SSLexConsumer;
import com.sandstone.vparse.SSLexTable;

/**
 * Package-private and overrides nothing, so all scanning behaviour comes from SSLex and the table
 * passed in.
 */
class VPLexClass extends SSLex
{		
    /**
     * These five values, 0 to 4, form a group apart from the token codes, which start at 51, so
     * the two groups cannot collide.
     */
    public static final int VPEvaluatorLexExprMain   = 0;
    public static final int VPEvaluatorLexExprDQuote = 1;
    public static final int VPEvaluatorLexExprSQuote = 2;
    public static final int VPEvaluatorLexExprSLCom   = 3;
    public static final int VPEvaluatorLexExprMLCom   = 4;
    
	/**
	 * Token codes must equal the numbers the lexer table assigns, because tokenize tests lexeme
	 * token() values directly against them; 54 to 58 and 110 have no constant.
	 */
	public static final int m_lexSymbol = 51;
	public static final int m_lexIDENTIFIER = 52;
	public static final int m_lexDOLLARID = 53;
	/**
	 * Printed as ";", the terminator that VParseEvaluator appends to every expression lacking one.
	 */
	public static final int m_lexEnd = 59;
	public static final int m_lexTCOL = 60;
	public static final int m_lexColon = 61;
	public static final int m_lexDot = 62;
	public static final int m_lexComma = 63;
	public static final int m_lexNot = 64;
	public static final int m_lexNe = 65;
	public static final int m_lexLe = 66;
	public static final int m_lexGe = 67;
	public static final int m_lexLt = 68;
	public static final int m_lexNlt = 69;
	public static final int m_lexGt = 70;
	public static final int m_lexNgt = 71;
	public static final int m_lexOparen = 72;
	public static final int m_lexCParen = 73;
	public static final int m_lexRShift = 74;
	public static final int m_lexLShift = 75;
	public static final int m_lexBitor = 76;
	public static final int m_lexOr = 77;
	public static final int m_lexBitxor = 78;
	public static final int m_lexBitand = 79;
	public static final int m_lexAnd = 80;
	public static final int m_lexBitNot = 81;
	public static final int m_lexCBrack = 82;
	public static final int m_lexOBrack = 83;
	public static final int m_lexASSIGN = 84;
	public static final int m_lexEQ = 85;
	public static final int m_lexPlus = 86;
	/**
	 * Unlike m_lexMinus, this code prints as the word UMINUS rather than a symbol, so the two stay
	 * distinguishable in token dumps.
	 */
	public static final int m_lexUMINUS = 87;
	public static final int m_lexMinus = 88;
	public static final int m_lexMult = 89;
	public static final int m_lexPower = 90;
	public static final int m_lexDiv = 91;
	public static final int m_lexMod = 92;		
	public static final int m_lexQuest = 93;		
	public static final int m_lexDec = 94;
	public static final int m_lexHex = 95;		
	public static final int m_lexANDKEY = 96;
	public static final int m_lexELSE = 97;
	public static final int m_lexEXISTS = 98;
	public static final int m_lexIF = 99;
	public static final int m_lexIN = 100;
	public static final int m_lexLIKE = 101;
	public static final int m_lexNOTKEY = 102;		
	public static final int m_lexNULL = 103;
	public static final int m_lexORKEY = 104;
	public static final int m_lexTHEN = 105;		
	public static final int m_lexTRUEFALSE = 106;
	public static final int m_lexInternalString = 107;
	public static final int m_lexInternalDate = 108;
	/**
	 * tokenize wraps each STRINGPART lexeme in double quotes and drops STRINGEND tokens entirely.
	 */
	public static final int m_lexSTRINGPART = 109;
	public static final int m_lexSTRINGEND = 111;

	/**
	 * The table and consumer are handed straight to SSLex; a consumer is read once, so each new
	 * input needs a new instance.
	 */
	VPLexClass(SSLexTable table, SSLexConsumer streamConsumer)
	{
		super(table, streamConsumer);
	}
	
	/**
	 * Maps a code to its operator text or to an upper-case name for keywords and categories, for
	 * example 65 gives "!=" and 96 gives "AND"; the result is never null.
	 */
	public static String tokenToString(int typeToConvert){
		
		String strToken;
		switch (typeToConvert){
			case m_lexEnd:
				strToken = ";";
				break;
			case m_lexSymbol:
				strToken = "sym";
				break;
			case m_lexIDENTIFIER:
				strToken = "IDENTIFIER";
				break;
			case m_lexDOLLARID:
				strToken = "DOLLARID";
				break;
			case m_lexTCOL:
				strToken = "TCOL";
				break;
			case m_lexColon:
				strToken = ":";
				break;
			case m_lexDot:
				strToken = ".";
				break;
			case m_lexComma:
				strToken = ",";
				break;
			case m_lexNot:
				strToken = "!";
				break;
			case m_lexNe:
				strToken = "!=";
				break;
			case m_lexLe:
				strToken = "<=";
				break;
			case m_lexGe:
				strToken = ">=";
				break;
			case m_lexLt:
				strToken = "<";
				break;
			case m_lexNlt:
				strToken = "!<";
				break;
			case m_lexGt:
				strToken = ">";
				break;
			case m_lexNgt:
				strToken = "!>";
				break;
			case m_lexOparen:
				strToken = "(";
				break;
			case m_lexCParen:
				strToken = ")";
				break;
			case m_lexRShift:
				strToken = ">>";
				break;
			case m_lexLShift:
				strToken = "<<";
				break;
			case m_lexBitor:
				strToken = "|";
				break;
			case m_lexOr:
				strToken = "||";
				break;
			case m_lexBitxor:
				strToken = "^";
				break;
			case m_lexBitand:
				strToken = "&";
				break;
			case m_lexAnd:
				strToken = "&&";
				break;
			case m_lexBitNot:
				strToken = "~";
				break;
			case m_lexCBrack:
				strToken = "]";
				break;
			case m_lexOBrack:
				strToken = "[";
				break;
			case m_lexASSIGN:
				strToken = "=";
				break;
			case m_lexEQ:
				strToken = "==";
				break;
			case m_lexPlus:
				strToken = "+";
				break;
			case m_lexUMINUS:
				strToken = "UMINUS";
				break;
			case m_lexMinus:
				strToken = "-";
				break;
			case m_lexMult:
				strToken = "*";
				break;
			case m_lexPower:
				strToken = "**";
				break;
			case m_lexDiv:
				strToken = "/";
				break;
			case m_lexMod:
				strToken = "%";
				break;
			case m_lexQuest:
				strToken = "?";
				break;
			case m_lexDec:
				strToken = "dec";
				break;
			case m_lexHex:
				strToken = "hex";
				break;
			case m_lexANDKEY:
				strToken = "AND";
				break;
			case m_lexELSE:
				strToken = "ELSE";
				break;
			case m_lexEXISTS:
				strToken = "EXISTS";
				break;
			case m_lexIF:
				strToken = "IF";
				break;
			case m_lexIN:
				strToken = "IN";
				break;
			case m_lexLIKE:
				strToken = "LIKE";
				break;
			case m_lexNOTKEY:
				strToken = "NOT";
				break;
			case m_lexNULL:
				strToken = "NULL";
				break;
			case m_lexORKEY:
				strToken = "OR";
				break;
			case m_lexTHEN:
				strToken = "THEN";
				break;
			case m_lexTRUEFALSE:
				strToken = "TRUEFALSE";
				break;
			case m_lexInternalString:
				strToken = "InternalString";
				break;
			case m_lexInternalDate:
				strToken = "InternalDate";
				break;
			case m_lexSTRINGPART:
				strToken = "STRINGPART";
				break;
			case m_lexSTRINGEND:
				strToken = "STRINGEND";
				break;								
			// The negative codes -2 and -1 have no named constant here but still get readable
			// names.
			case -2:
				strToken = "%error";
				break;
			case -1:
				strToken = "eof";
				break;
			// Any other code, including the unassigned 54 to 58 and 110, yields the text "Token
			// Not Found" rather than an exception.
			default:
				strToken = "Token Not Found";								
		}
		return strToken;
	}
	
}
