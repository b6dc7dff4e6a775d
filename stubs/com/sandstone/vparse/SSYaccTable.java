/*
 * Stand-in for the Visual Parse++ runtime (com.sandstone.vparse), which can't be had:
 * SSYaccTable is a parser table: rows (precedence levels of operators, row 0 the loosest)
 * and productions, read by a subclass from the table file.
 */
package com.sandstone.vparse;

public abstract class SSYaccTable
{
	public SSYaccTable()
	{
	}

	public abstract SSYaccTableRow lookupRow(int id);

	public abstract SSYaccTableProd lookupProd(int id);

	public abstract SSLexSubtable larTable(int defAct);
}
