/*
 * Stand-in for the Visual Parse++ runtime (com.sandstone.vparse), which can't be had:
 * SSLexConsumer is the source of the characters a lexer reads.
 */
package com.sandstone.vparse;

public class SSLexConsumer
{
	protected String m_text;

	public SSLexConsumer(String text)
	{
		m_text = text == null ? "" : text;
	}

	/** All characters of the source. */
	public String text()
	{
		return m_text;
	}
}
