package candle.fw.pres;

/**
  Interface to allow the invoker of parsers or commands the
  ability to provide feedback with regard to status.
  
  Multiple types of status reporting is supported.  Not all of them
  may be implemented.
 */
public interface StatusReporter 
{			
	/**
	 * Indicate status to the user using a resource identifier.
	 * @param pname A ResID
	 */
	public void reportStatus(ResID pname);
	
	/**
	 * Indicate status to the user using a string
	 * @param pname A String
	 */
	public void reportStatus(String pname);
	
	/**
	 * Indicate status to the user using a percentage.
	 * @param pvalue 0<pvalue<100 typically
	 */
	public void reportStatus(int pvalue);

}
