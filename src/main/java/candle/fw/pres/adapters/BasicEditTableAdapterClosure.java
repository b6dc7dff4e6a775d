/*
 * A background thread that waits half a second, then asks the owning BasicEditTableAdapter to
 * resize a single column of a table and lays that table out again. Building the object does
 * nothing; the work runs only once start() is called.
 */
package candle.fw.pres.adapters;

import javax.swing.JTable;

//--------

class BasicEditTableAdapterClosure extends Thread
{

    private final JTable table;

    private final int column;

    private final BasicEditTableAdapter editTableAdapter;

    // ----------------------------------------------------------------------

    BasicEditTableAdapterClosure(BasicEditTableAdapter adapter, JTable table, int column)
    {
        
        this.editTableAdapter = adapter;
        
        this.table = table;
        
        this.column = column;

    }

    // ----------------------------------------------------------------------

    public void run()
    {
        try 
        {
            // An interrupt only cuts the wait short; the resize and refresh still run afterwards.
            sleep(500);
        }
        catch (InterruptedException e) {}

        //Resize the given column after the delay.
        editTableAdapter.resizeColumns(table,0,-1,column,column);

        //Refresh the table layout.
        table.invalidate();
        // Validating right after invalidating makes the layout be recomputed with the new column
        // width before the repaint.
        table.validate();
        table.repaint();
    }
}
