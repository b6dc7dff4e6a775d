/*
 * Stand-in for the Visual Parse++ runtime (com.sandstone.vparse), which can't be had:
 * SSLexStringConsumer feeds a lexer from a string.
 */
package com.sandstone.vparse;

public class SSLexStringConsumer extends SSLexConsumer
{
	public SSLexStringConsumer(String text)
	{
		super(text);
	}
}
