package candle.fw.util;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.sandstone.vparse.SSLexSubtable;
import com.sandstone.vparse.SSYaccTable;
import com.sandstone.vparse.SSYaccTableHeader;
import com.sandstone.vparse.SSYaccTableProd;
import com.sandstone.vparse.SSYaccTableRow;

/**
 * The header is five little-endian 4-byte ints, hence 20 bytes. Each production is 8 bytes. A row
 * has a 12-byte fixed part followed by 8-byte entries.
 */
public class CSSYaccTable extends SSYaccTable
{
	// CSSYaccTableHeader Constants. These match the length
	// of SSYaccTableHeader's data fields (of which there are 5).
	public int SSYaccTableHeaderSize = 20;

	//SSYaccTableEntry's size.
	public int SSYaccTableEntrySize = 8;

	//SSYaccTableRow's size.
	public int SSYaccTableRowSize = 12;

	// Trace unit for this class.
	static Unit unit= null;
	
  	static
    {
     	unit= new Unit( "CSSYaccTable", "candle.fw.util", "1.2" );
    }

	public CSSYaccTable()
	{
		super();
	}
	public SSYaccTableRow m_rows[];
	public SSYaccTableProd m_prods[];
	public SSLexSubtable m_lexSubtables[];

	public CSSYaccTable(byte[] byteArray)
	{
		Function func= unit.entry( entryOf.Public, "CSSYacctable(byte[])" );

		// The header fields are read from the start of the byte array.
		SSYaccTableHeader header = new SSYaccTableHeader();

		// Header fields sit at offsets 0, 4, 8, 12 and 16 in this order.
		header.type = convertInt(byteArray, 0);
		header.prodOrLar = convertInt(byteArray,4);
		header.numRows = convertInt(byteArray,8);
		header.rowOffset = convertInt(byteArray,12);
		header.prodOffset = convertInt(byteArray,16);
		
		int nProds = header.numProds();
		
		m_prods = new SSYaccTableProd[nProds];

		int pos = header.prodOffset;
		// Each production record is the reduce nonterminal then the symbol count, read from
		// prodOffset onward.
		for (int loop = 0; loop < nProds; ++loop)
		{
			int reduceNT = convertInt(byteArray,pos);
			int nSymbols = convertInt(byteArray,pos+4);
			
			// Read in ReduceNT and NumSymbols.
			m_prods[loop] = new SSYaccTableProd( reduceNT, nSymbols);
			pos += 8;
		}

		m_rows = new SSYaccTableRow[header.numRows];
		pos = header.rowOffset;
		for (int loop = 0; loop < header.numRows; ++loop)
		{
			// Read in first 3 ints of SSYaccTableRow.
			int defAct = convertInt(byteArray,pos);
			int gotoOff = convertInt(byteArray,pos+4);
			int nEntries = convertInt(byteArray,pos+8);
			
			m_rows[loop] = new SSYaccTableRow( defAct, gotoOff, nEntries, byteArray, pos+12);
			// The entries directly follow the 12-byte row head, so the next row starts at pos + 12
			// + 8 * entries. Example: a row with 3 entries at offset 100 puts the next row at 136.
			pos += SSYaccTableRowSize + m_rows[loop].numEntries()*SSYaccTableEntrySize;
		}
	
		func.exit();
	}

	// Reads a little-endian int at the given offset.
	public int convertInt( byte input[], int offset )
   	{
   		// The masks strip the sign extension from the byte-to-int promotion. Example: a lowest
   		// byte of 0xFF contributes 255, not -1.
   		int val1 = (input[offset + 3] << 24) & 0xFF000000;
   		int val2 = (input[offset + 2] << 16) & 0x00FF0000;
   		int val3 = (input[offset + 1] << 8) & 0x0000FF00;
  		int val4 = input[offset + 0] & 0x000000FF;

   		val1 = val1 | val2 | val3 | val4;

   		return val1;

   	}

	public SSYaccTableRow lookupRow(int id)
	{
   		return(m_rows[id]);
	}

	public SSYaccTableProd lookupProd(int id){
		return(m_prods[id]);
	}

	public SSLexSubtable larTable(int defAct){
		return(m_lexSubtables[defAct]);
	}

}
