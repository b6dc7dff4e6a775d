/*
 * Stand-in for the Visual Parse++ runtime (com.sandstone.vparse), which can't be had:
 * SSYaccTableRow is one row of a parser table: one precedence level of operators.
 * Its default action tells the associativity (LEFT or RIGHT), its goto the row of the
 * next tighter level (-1: operands), and its entries, two little-endian ints each,
 * the token of an operator and the production it reduces by.
 */
package com.sandstone.vparse;

public class SSYaccTableRow
{
	public static final int LEFT = 0;
	public static final int RIGHT = 1;

	private final int m_defAct;
	private final int m_goto;
	private final int[] m_tokens;
	private final int[] m_prods;

	public SSYaccTableRow(int defAct, int gotoOff, int nEntries, byte[] table, int pos)
	{
		m_defAct = defAct;
		m_goto = gotoOff;
		m_tokens = new int[nEntries];
		m_prods = new int[nEntries];
		for (int i = 0; i < nEntries; i++)
		{
			m_tokens[i] = readInt(table, pos + i * 8);
			m_prods[i] = readInt(table, pos + i * 8 + 4);
		}
	}

	private static int readInt(byte[] b, int at)
	{
		return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8 | (b[at + 2] & 0xFF) << 16 | (b[at + 3] & 0xFF) << 24;
	}

	public int numEntries()
	{
		return m_tokens.length;
	}

	public int defaultAction()
	{
		return m_defAct;
	}

	public int gotoOffset()
	{
		return m_goto;
	}

	/** The production for the token, or -1 if the token has no entry in this row. */
	public int action(int token)
	{
		for (int i = 0; i < m_tokens.length; i++)
			if (m_tokens[i] == token)
				return m_prods[i];
		return -1;
	}
}
