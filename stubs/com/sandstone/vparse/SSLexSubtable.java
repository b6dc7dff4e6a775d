/*
 * Stand-in for the Visual Parse++ runtime (com.sandstone.vparse), which can't be had:
 * SSLexSubtable is the lexer subtable a parser table may hand out for lookahead lexing.
 * No table used here has one; the type is all that is used.
 */
package com.sandstone.vparse;

public class SSLexSubtable
{
}
