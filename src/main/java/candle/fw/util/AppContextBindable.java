package candle.fw.util;

/**
 * This class is used by any object which needs to be bound to an application context.  The operation 
 * bindAppContext is intended to be used by the procedural operation that employs the app context.
 * 
 * <pre>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp; CNPAppContext a = <build an app context instance>; 
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp; CNPAppContext b = <build an app context instance>;
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp; AppContextBindable object = <get an appcontext bindable object (referencing app context b)>;
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp; object.bindAppContext(a) start using app context a in object by storing then rebinding
 * </pre>
 *                   
 * <pre>
 * To add functionalty:
 * 1. Implement this class in your class.
 * 2. Code as described.
 * 3. <option>  Create a factory method to build a non-bound version of the object.
 * 
 * To use:
 * 1. Use the non-bound factory method.
 * 2. bindAppContext(appcontext);
 * </pre>
 *
 */

public interface AppContextBindable {

    /**
     * Method detachAppContext.
     * @param app The application context to detach from.
     * @return Return true if successful otherwise false
     */
    public boolean detachAppContext(CNPAppContext app);
    /**
     * Method bindAppContext
     * 
     * @return Return true if successful otherwise false
     * @param context The reference application context.
     */

   public boolean bindAppContext(CNPAppContext context);
   
   
   	/**
	 * Operation updateAppContext
     * 
     * The object connected to the application context will use the passed in data to update the
     * application context.  This allows the object to be a means of supplying application context
     * info but avoids the need for special implementations.
     * @return Return true if successful otherwise false
     * @param context Contains the application context information
     */
	
	public boolean updateAppContext(CNPAppContext context);
		

	
	/**
	 * Returns the context the object refers to. An object built by a non-bound factory method has
	 * no context to return until bindAppContext is called.
	 */
	public CNPAppContext getAppContext();
   	
}
