/*
 * Stand-in for the Visual Parse++ runtime (com.sandstone.vparse), which can't be had:
 * SSYaccTableProd is one production of a parser table: the nonterminal (table row) it
 * reduces to and its number of symbols (2 for a prefix operator, 3 for a binary one).
 */
package com.sandstone.vparse;

public class SSYaccTableProd
{
	private final int m_reduceNT;
	private final int m_size;

	public SSYaccTableProd(int reduceNT, int nSymbols)
	{
		m_reduceNT = reduceNT;
		m_size = nSymbols;
	}

	public int size()
	{
		return m_size;
	}
}
