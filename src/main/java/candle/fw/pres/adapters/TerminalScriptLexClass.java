/*
 * Lexer built on SSLex from a lex table and a consumer, adding readable names for its token codes.
 * tokenToString turns a numeric token into a label for messages, and the constants give the same
 * codes names for use in code. The LexExpr constants are separate indices 0 to 3, while tokens use
 * 51 to 96 and 100 to 103, plus -1 and -2 as special cases.
 */
package candle.fw.pres.adapters;

import com.sandstone.vparse.SSLex;
import com.sandstone.vparse.SSLexConsumer;
import com.sandstone.vparse.SSLexTable;

class TerminalScriptLexClass extends SSLex
{
    TerminalScriptLexClass(SSLexTable lexTable, SSLexConsumer lexConsumer)
    {
        super(lexTable, lexConsumer);
    }
    
    /**
     * Maps each code to a fixed label: -1 gives "eof", -2 gives "%error", and any unlisted code,
     * such as 0 or 97 to 99, gives "Token Not Found".
     */
    public String tokenToString(int i)
    {
        String s;
        switch(i)
        {
            case -2:
                s = "%error";
                break;

            case -1:
                s = "eof";
                break;

            case 51:
                s = "VARIABLE";
                break;

            case 52:
                s = "NUMBER";
                break;

            case 53:
                s = "UMINUS";
                break;

            case 54:
                s = "PLUS";
                break;

            case 55:
                s = "MINUS";
                break;

            case 56:
                s = "MULT";
                break;

            case 57:
                s = "DIV";
                break;

            case 58:
                s = "POWER";
                break;

            case 59:
                s = "MOD";
                break;

            case 60:
                s = "INCR";
                break;

            case 61:
                s = "DECR";
                break;

            case 62:
                s = "ASSIGN";
                break;

            case 63:
                s = "ASSIGNPlusEQ";
                break;

            case 64:
                s = "ASSIGNMinusEQ";
                break;

            case 65:
                s = "ASSIGNMultEQ";
                break;

            case 66:
                s = "ASSIGNDivEQ";
                break;

            case 67:
                s = "EQ";
                break;

            case 68:
                s = "NE";
                break;

            case 69:
                s = "GT";
                break;

            case 70:
                s = "LT";
                break;

            case 71:
                s = "GE";
                break;

            case 72:
                s = "LE";
                break;

            // Punctuation codes map to their literal symbol, so 73 gives "," and 82, named
            // LexToken_END below, gives ";".
            case 73:
                s = ",";
                break;

            case 74:
                s = ":";
                break;

            case 75:
                s = "{";
                break;

            case 76:
                s = "}";
                break;

            case 77:
                s = "(";
                break;

            case 78:
                s = ")";
                break;

            case 79:
                s = "[";
                break;

            case 80:
                s = "]";
                break;

            case 81:
                s = "?";
                break;

            case 82:
                s = ";";
                break;

            // Keyword tokens keep a trailing underscore in their label, e.g. 85 gives "IF_" and 92
            // gives "FUNCTION_".
            case 83:
                s = "AND_";
                break;

            case 84:
                s = "OR_";
                break;

            case 85:
                s = "IF_";
                break;

            case 86:
                s = "ELSE_";
                break;

            case 87:
                s = "FOR_";
                break;

            case 88:
                s = "WHILE_";
                break;

            case 89:
                s = "BREAK_";
                break;

            case 90:
                s = "CONTINUE_";
                break;

            case 91:
                s = "RETURN_";
                break;

            case 92:
                s = "FUNCTION_";
                break;

            case 93:
                s = "INT_";
                break;

            case 94:
                s = "REAL_";
                break;

            case 95:
                s = "STRING_";
                break;

            case 96:
                s = "VOID_";
                break;

            // Labels here differ from the constant names below: 100 (LexToken_StringSt) gives
            // "STRINGstart" and 102 (LexToken_String) gives "STRINGliteral".
            case 100:
                s = "STRINGstart";
                break;

            case 101:
                s = "InternalFunction";
                break;

            case 102:
                s = "STRINGliteral";
                break;

            case 103:
                s = "STRINGend";
                break;

            default:
                s = "Token Not Found";
                break;
        }
        return s;
    }
    
    /**
     * Expression-state indices, not token codes; passed to tokenToString, each of them gives
     * "Token Not Found".
     */
    static final int LexExpr_Main = 0;
    static final int LexExpr_StringLiteral = 1;
    static final int LexExpr_SLCOM = 2;
    static final int LexExpr_MLCOM = 3;
    /**
     * Token codes must match the case labels in tokenToString, or the names and the labels
     * disagree.
     */
    static final int LexToken_VARIABLE = 51;
    static final int LexToken_NUMBER = 52;
    static final int LexToken_UMINUS = 53;
    static final int LexToken_PLUS = 54;
    static final int LexToken_MINUS = 55;
    static final int LexToken_MULT = 56;
    static final int LexToken_DIV = 57;
    static final int LexToken_POWER = 58;
    static final int LexToken_MOD = 59;
    static final int LexToken_INCR = 60;
    static final int LexToken_DECR = 61;
    static final int LexToken_ASSIGN = 62;
    static final int LexToken_ASSIGNPlusEQ = 63;
    static final int LexToken_ASSIGNMinusEQ = 64;
    static final int LexToken_ASSIGNMultEQ = 65;
    static final int LexToken_ASSIGNDivEQ = 66;
    static final int LexToken_EQ = 67;
    static final int LexToken_NE = 68;
    static final int LexToken_GT = 69;
    static final int LexToken_LT = 70;
    static final int LexToken_GE = 71;
    static final int LexToken_LE = 72;
    static final int LexToken_COMMA = 73;
    static final int LexToken_COLON = 74;
    static final int LexToken_OBRACE = 75;
    static final int LexToken_CBRACE = 76;
    static final int LexToken_OPAREN = 77;
    static final int LexToken_CPAREN = 78;
    static final int LexToken_OBRACKET = 79;
    static final int LexToken_CBRACKET = 80;
    static final int LexToken_QUEST = 81;
    static final int LexToken_END = 82;
    static final int LexToken_AND_ = 83;
    static final int LexToken_OR_ = 84;
    static final int LexToken_IF_ = 85;
    static final int LexToken_ELSE_ = 86;
    static final int LexToken_FOR_ = 87;
    static final int LexToken_WHILE_ = 88;
    static final int LexToken_BREAK_ = 89;
    static final int LexToken_CONTINUE_ = 90;
    static final int LexToken_RETURN_ = 91;
    static final int LexToken_FUNCTION_ = 92;
    static final int LexToken_INT_ = 93;
    static final int LexToken_REAL_ = 94;
    static final int LexToken_STRING_ = 95;
    static final int LexToken_VOID_ = 96;
    /**
     * String-related tokens use a separate range starting at 100, which leaves 97 to 99 without a
     * token.
     */
    static final int LexToken_StringSt = 100;
    static final int LexToken_InternalFunction = 101;
    static final int LexToken_String = 102;
    static final int LexToken_StringEnd = 103;
}
