/*
 * Stand-in for the Visual Parse++ runtime (com.sandstone.vparse), which can't be had:
 * SSLexTable is a lexer's table. Each rule belongs to an expression list (a lexer state),
 * matches a regular expression, gives a token (or SKIP for text that is dropped) and may
 * push another expression list or POP back to the previous one.
 */
package com.sandstone.vparse;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SSLexTable
{
	/** Token of a rule whose text is dropped. */
	public static final int SKIP = -3;
	/** Next list of a rule that stays in its expression list. */
	public static final int STAY = -1;
	/** Next list of a rule that returns to the previous expression list. */
	public static final int POP = -2;

	static class Rule
	{
		final int list;
		final Pattern pattern;
		final int token;
		final int next;

		Rule(int list, String regex, int token, int next)
		{
			this.list = list;
			this.pattern = Pattern.compile(regex);
			this.token = token;
			this.next = next;
		}
	}

	final List<Rule> m_rules = new ArrayList<Rule>();

	protected void addRule(int list, String regex, int token)
	{
		addRule(list, regex, token, STAY);
	}

	protected void addRule(int list, String regex, int token, int next)
	{
		m_rules.add(new Rule(list, regex, token, next));
	}
}
