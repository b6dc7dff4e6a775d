/*
 * Stand-in for the Visual Parse++ runtime (com.sandstone.vparse), which can't be had:
 * SSLex reads lexemes from a consumer with the rules of its table: at each place the
 * longest match among the rules of the current expression list wins, the first rule
 * on a tie.
 */
package com.sandstone.vparse;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.regex.Matcher;

public class SSLex
{
	/** Token of text no rule matches. */
	public static final int ERROR_TOKEN = -2;

	protected SSLexTable m_table;
	protected SSLexConsumer m_consumer;
	private final Deque<Integer> m_lists = new ArrayDeque<Integer>();
	private int m_pos = 0;
	int m_line = 1;

	public SSLex(SSLexTable table, SSLexConsumer consumer)
	{
		m_table = table;
		m_consumer = consumer;
		m_lists.push(0);
	}

	/** Returns the next lexeme, or null at the end of the source. */
	public SSLexLexeme next()
	{
		String text = m_consumer.text();
		while (m_pos < text.length())
		{
			SSLexTable.Rule best = null;
			int bestEnd = m_pos;
			for (SSLexTable.Rule rule : m_table.m_rules)
			{
				if (rule.list != m_lists.peek())
					continue;
				Matcher m = rule.pattern.matcher(text).region(m_pos, text.length());
				if (m.lookingAt() && m.end() > bestEnd)
				{
					best = rule;
					bestEnd = m.end();
				}
			}
			int start = m_pos;
			int line = m_line;
			if (best == null)
			{
				bestEnd = m_pos + 1;
			}
			String lexeme = text.substring(start, bestEnd);
			m_pos = bestEnd;
			for (int i = 0; i < lexeme.length(); i++)
				if (lexeme.charAt(i) == '\n')
					m_line++;
			if (best == null)
				return new SSLexLexeme(ERROR_TOKEN, lexeme, start, line);
			if (best.next == SSLexTable.POP && m_lists.size() > 1)
				m_lists.pop();
			else if (best.next >= 0)
				m_lists.push(best.next);
			if (best.token != SSLexTable.SKIP)
				return new SSLexLexeme(best.token, lexeme, start, line);
		}
		return null;
	}
}
