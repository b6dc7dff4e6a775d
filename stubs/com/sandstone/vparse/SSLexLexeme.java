/*
 * Stand-in for the Visual Parse++ runtime (com.sandstone.vparse), which can't be had:
 * SSLexLexeme is one token read by a lexer: its token number, text and place in the source.
 */
package com.sandstone.vparse;

public class SSLexLexeme
{
	private final int m_token;
	private final char[] m_lexeme;
	private final int m_offset;
	private final int m_line;

	public SSLexLexeme(int token, String text, int offset, int line)
	{
		m_token = token;
		m_lexeme = text.toCharArray();
		m_offset = offset;
		m_line = line;
	}

	public int token()
	{
		return m_token;
	}

	public char[] lexeme()
	{
		return m_lexeme;
	}

	public int length()
	{
		return m_lexeme.length;
	}

	/** Offset of the first character in the source. */
	public int offset()
	{
		return m_offset;
	}

	/** Line of the first character in the source, from 1. */
	public int line()
	{
		return m_line;
	}
}
