/*
 * Reads the LLR table file into a byte array and writes that array as one serialized object to the
 * .llrser file; main runs this once and prints any exception. Both file names are relative, so
 * they resolve against the working directory.
 */
package candle.fw;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

public class YACCTableArray
{    

    private static byte yaccTable[] = null;


    private static String OUTPUT_FILENAME  = "candle/fw/vpevaluator.llrser";
    private static String INPUT_FILENAME = "candle/fw/VPEvaluator.llr";


    public static void main(String[] args)
    {
        try
        {
         	createYaccTableArray();
            
         }
        catch(Exception e)
        {
            System.out.println("Exception creating VParse Serialized table file:"+e);
        }
        
    }


    public static void createYaccTableArray() throws Exception
	{


		try
		{
			File llrFile = new File(INPUT_FILENAME);

			int llrSize = (int)llrFile.length();  
			yaccTable = new byte[llrSize];

			FileInputStream llrIS = new FileInputStream(llrFile);
			
			llrIS.read(yaccTable, 0, llrSize);	


		}
		catch(Exception e)
		{
			throw e;
		}

		
		// An empty input file leaves a zero-length array, and then nothing is written.
		if(yaccTable != null && yaccTable.length > 0)
		{
			try
			{
				FileOutputStream fos = new FileOutputStream(OUTPUT_FILENAME);
				ObjectOutputStream oos = null;
				oos =  new ObjectOutputStream(fos);

				// The whole array goes out as one object, so a reader gets it back with a single
				// readObject and a cast to byte[].
				oos.writeObject(yaccTable);
		
				if(oos != null)
				{
					oos.flush();
					oos.close();
				}
				
				
		   }
		   catch(Exception oex)
		   {
			   throw oex;
		   }
				

		}

	}
		



}
