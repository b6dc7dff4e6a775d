/*
 * Stand-in for the Visual Parse++ runtime (com.sandstone.vparse), which can't be had:
 * SSYacc is the parser driver. It reads lexemes from its lexer and parses operator
 * expressions by the rows of its table (an operator-precedence table): a row's entries
 * are its operators, each with the production it is reduced by; prefix operators have
 * productions of 2 symbols, binary ones of 3. The subclass gives the start rule, the
 * operands and the reduce actions; a syntax error ends the parse through error().
 */
package com.sandstone.vparse;

public abstract class SSYacc
{
	/** Token of the end of the input. */
	public static final int EOF_TOKEN = -1;

	protected SSYaccTable m_table;
	protected SSLex m_lex;
	protected SSLexLexeme m_lookahead;
	protected int m_state = 0;

	private static class SyntaxError extends RuntimeException
	{
	}

	public SSYacc(SSYaccTable table, SSLex lex)
	{
		m_table = table;
		m_lex = lex;
	}

	/** Parses the whole input. Returns true if there was an error. */
	public boolean parse()
	{
		m_lookahead = nextLexeme();
		try
		{
			start();
			expect(EOF_TOKEN);
			return false;
		}
		catch (SyntaxError ex)
		{
			return error(m_state, m_lookahead);
		}
	}

	/** Parses the start rule. */
	protected abstract void start();

	/** Parses one operand of the operator expressions. */
	protected abstract Object operand();

	/** Reduces by an operator production; right is null for a prefix operator. */
	protected abstract Object reduce(int production, Object left, Object right);

	/** Reports a syntax error at the lookahead; returns true to end the parse. */
	protected abstract boolean error(int state, SSLexLexeme lookahead);

	private SSLexLexeme nextLexeme()
	{
		SSLexLexeme lexeme = m_lex.next();
		if (lexeme == null)
		{
			int end = m_lex.m_consumer.text().length();
			lexeme = new SSLexLexeme(EOF_TOKEN, "", end, m_lex.m_line);
		}
		return lexeme;
	}

	/** Consumes the lookahead and returns it. */
	protected SSLexLexeme shift()
	{
		SSLexLexeme lexeme = m_lookahead;
		m_lookahead = nextLexeme();
		return lexeme;
	}

	/** Consumes the lookahead if it is the token. */
	protected boolean accept(int token)
	{
		if (m_lookahead.token() != token)
			return false;
		shift();
		return true;
	}

	/** Consumes the lookahead, which must be the token. */
	protected SSLexLexeme expect(int token)
	{
		if (m_lookahead.token() != token)
			throw syntaxError();
		return shift();
	}

	protected RuntimeException syntaxError()
	{
		return new SyntaxError();
	}

	/** Parses an operator expression from the row of the table (-1: an operand). */
	protected Object parseRow(int row)
	{
		if (row < 0)
			return operand();
		m_state = row;
		SSYaccTableRow r = m_table.lookupRow(row);
		int prod = r.action(m_lookahead.token());
		if (prod >= 0 && m_table.lookupProd(prod).size() == 2)
		{
			shift();
			return reduce(prod, parseRow(row), null);
		}
		Object left = parseRow(r.gotoOffset());
		while ((prod = r.action(m_lookahead.token())) >= 0 && m_table.lookupProd(prod).size() == 3)
		{
			shift();
			Object right = parseRow(r.defaultAction() == SSYaccTableRow.RIGHT ? row : r.gotoOffset());
			left = reduce(prod, left, right);
		}
		return left;
	}
}
