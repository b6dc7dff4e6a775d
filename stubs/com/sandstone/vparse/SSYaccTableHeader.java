/*
 * Stand-in for the Visual Parse++ runtime (com.sandstone.vparse), which can't be had:
 * SSYaccTableHeader is the head of a parser table file: five little-endian ints giving
 * the table's type, its number of productions, its number of rows and where the rows
 * and the productions start.
 */
package com.sandstone.vparse;

public class SSYaccTableHeader
{
	public int type;
	public int prodOrLar;
	public int numRows;
	public int rowOffset;
	public int prodOffset;

	public int numProds()
	{
		return prodOrLar;
	}
}
