/*
 * Builds the lexer table for the evaluator's grammar as a set of rule lists, each rule pairing a
 * pattern with a token, with SKIP, or with a switch to another list. The main list yields the
 * operator, literal, keyword and identifier tokens that VPYaccClass reads. On a comment opener or
 * a quote it pushes a sub-list, and that list's closing rule pops back to main. A quoted string
 * therefore reaches the parser as zero or more STRINGPART tokens and then one STRINGEND, which
 * VPYaccClass.operand joins into one String.
 */
package candle.fw.util;

import com.sandstone.vparse.SSLexTable;

/**
 * VPEvaltb is the lexer table of the evaluator's grammar: the rules of its
 * expression lists (main, double quoted string, single quoted string, single
 * line comment, multi line comment) and the VPLexClass tokens they give.
 */
class VPEvaltb extends SSLexTable
{
   VPEvaltb()
   {
      // Rules added to main apply outside strings and comments; the other lists are entered only
      // through the fourth argument of a main rule.
      int main = VPLexClass.VPEvaluatorLexExprMain;

      addRule(main, "[ \\t\\r\\n\\f]+", SKIP);
      addRule(main, "//", SKIP, VPLexClass.VPEvaluatorLexExprSLCom);
      addRule(main, "/\\*", SKIP, VPLexClass.VPEvaluatorLexExprMLCom);
      // The opening quote is skipped, so an empty string "" yields only STRINGEND, which operand
      // accepts as the empty String.
      addRule(main, "\"", SKIP, VPLexClass.VPEvaluatorLexExprDQuote);
      addRule(main, "'", SKIP, VPLexClass.VPEvaluatorLexExprSQuote);
      // A $...$ symbol may hold any character but $, spaces included; the parser strips both
      // dollars to get the name.
      addRule(main, "\\$[^$]*\\$", VPLexClass.m_lexDOLLARID);
      // The parser drops the leading "#'" and the closing quote, so #'t.c' looks up the symbol
      // t.c.
      addRule(main, "#'[^']*'", VPLexClass.m_lexTCOL);

      // Keywords come before identifiers, which win only when longer
      addRule(main, "(?i)and", VPLexClass.m_lexANDKEY);
      addRule(main, "(?i)else", VPLexClass.m_lexELSE);
      addRule(main, "(?i)exists", VPLexClass.m_lexEXISTS);
      addRule(main, "(?i)if", VPLexClass.m_lexIF);
      addRule(main, "(?i)in", VPLexClass.m_lexIN);
      addRule(main, "(?i)like", VPLexClass.m_lexLIKE);
      addRule(main, "(?i)not", VPLexClass.m_lexNOTKEY);
      addRule(main, "(?i)null", VPLexClass.m_lexNULL);
      addRule(main, "(?i)or", VPLexClass.m_lexORKEY);
      addRule(main, "(?i)then", VPLexClass.m_lexTHEN);
      addRule(main, "(?i)true|(?i)false", VPLexClass.m_lexTRUEFALSE);
      // the functions' SQL compares their result with EQ (DateFunctor's)
      addRule(main, "EQ", VPLexClass.m_lexEQ);
      // Only upper case EQ is a keyword, because its rule has no (?i); "eq" comes out as an
      // identifier.
      addRule(main, "[A-Za-z_][A-Za-z0-9_]*", VPLexClass.m_lexIDENTIFIER);
      // the attribute of a formula cell, #table.column, reads as its name
      addRule(main, "#(?=[A-Za-z_])", SKIP);
      addRule(main, "0[xX][0-9A-Fa-f]+", VPLexClass.m_lexHex);
      // Accepts forms such as 12, 1., .5 and 2e3; operand makes a Double of any text with '.', 'e'
      // or 'E', and otherwise a narrowed Long.
      addRule(main, "([0-9]+(\\.[0-9]*)?|\\.[0-9]+)([eE][+-]?[0-9]+)?", VPLexClass.m_lexDec);

      addRule(main, ";", VPLexClass.m_lexEnd);
      addRule(main, ":", VPLexClass.m_lexColon);
      addRule(main, "\\.", VPLexClass.m_lexDot);
      addRule(main, ",", VPLexClass.m_lexComma);
      addRule(main, "!", VPLexClass.m_lexNot);
      addRule(main, "!=", VPLexClass.m_lexNe);
      addRule(main, "<=", VPLexClass.m_lexLe);
      addRule(main, ">=", VPLexClass.m_lexGe);
      addRule(main, "<", VPLexClass.m_lexLt);
      addRule(main, "!<", VPLexClass.m_lexNlt);
      addRule(main, ">", VPLexClass.m_lexGt);
      addRule(main, "!>", VPLexClass.m_lexNgt);
      addRule(main, "\\(", VPLexClass.m_lexOparen);
      addRule(main, "\\)", VPLexClass.m_lexCParen);
      addRule(main, ">>", VPLexClass.m_lexRShift);
      addRule(main, "<<", VPLexClass.m_lexLShift);
      addRule(main, "\\|", VPLexClass.m_lexBitor);
      addRule(main, "\\|\\|", VPLexClass.m_lexOr);
      addRule(main, "\\^", VPLexClass.m_lexBitxor);
      addRule(main, "&", VPLexClass.m_lexBitand);
      addRule(main, "&&", VPLexClass.m_lexAnd);
      addRule(main, "~", VPLexClass.m_lexBitNot);
      addRule(main, "\\]", VPLexClass.m_lexCBrack);
      addRule(main, "\\[", VPLexClass.m_lexOBrack);
      addRule(main, "=", VPLexClass.m_lexASSIGN);
      addRule(main, "==", VPLexClass.m_lexEQ);
      addRule(main, "\\+", VPLexClass.m_lexPlus);
      addRule(main, "-", VPLexClass.m_lexMinus);
      addRule(main, "\\*", VPLexClass.m_lexMult);
      addRule(main, "\\*\\*", VPLexClass.m_lexPower);
      addRule(main, "/", VPLexClass.m_lexDiv);
      addRule(main, "%", VPLexClass.m_lexMod);
      addRule(main, "\\?", VPLexClass.m_lexQuest);

      // Everything up to the next double quote is string content; there is no escape, so a double
      // quoted string may hold ' but not ".
      addRule(VPLexClass.VPEvaluatorLexExprDQuote, "[^\"]+", VPLexClass.m_lexSTRINGPART);
      addRule(VPLexClass.VPEvaluatorLexExprDQuote, "\"", VPLexClass.m_lexSTRINGEND, POP);
      addRule(VPLexClass.VPEvaluatorLexExprSQuote, "[^']+", VPLexClass.m_lexSTRINGPART);
      addRule(VPLexClass.VPEvaluatorLexExprSQuote, "'", VPLexClass.m_lexSTRINGEND, POP);
      addRule(VPLexClass.VPEvaluatorLexExprSLCom, "[^\\n]+", SKIP);
      // The newline that ends a single line comment is skipped too, then the main list resumes.
      addRule(VPLexClass.VPEvaluatorLexExprSLCom, "\\n", SKIP, POP);
      addRule(VPLexClass.VPEvaluatorLexExprMLCom, "[^*]+|\\*", SKIP);
      addRule(VPLexClass.VPEvaluatorLexExprMLCom, "\\*/", SKIP, POP);
   }
}
