package candle.fw.pres;

import java.util.Hashtable;

/** This interface provides a straightforward way of providing a single object you can use for handling actions
 * for all your application's components. An action handler object is typically created with the
 * action adapter class and then used to dispatch action adapter events.
 * <p>
 * An important attribute of any action is the 'target' of the action. The target is the object on which
 * the action will be performed. A target can be any type of object (PBased or vanilla Java). It is the responsibility of the implementation
 * to ensure suitably safe casting of the target.
 * <p>
 * As well as a target an action also requires a context in which the action takes place. For example, the content of 
 * a spreadsheet would be a typical context in which a sort function would be performed. The context is usually the spatial location
 * of the target. For example, the target of the sort function is one of the cells in the table, but it is the entire content
 * that constitutes the context.
 * <p>
 * Context is connected to the implementation of the action handler. Typically, it could be a hashtable in which are stored key, object pairs.
 * Each implementation of an action handler interface would then, typically, know what type of object it is expecting to have stored in the
 * context and with what key.
 */
public interface ActionHandler 
{
	/** Query to determine whether the action can be executed without actually performing it.
	 * @param context the context in which the operation will be executed.
	 * @param target the object that is the target of the operation
	 * @param args a list of arguments that further qualify the operation.
	 * @return a boolean value that indicates whether or not the action can be executed
	 */
	 public boolean isEnabled(Hashtable context, Object target, Object[] args);
	/** Query to determine whether an action can be executed without actually performing it.
	 * @param context the context in which the operation will be executed.
	 * @param targets an array of objects that are the target of the operation
	 * @param args a list of arguments that further qualify the operation.
	 * @param processingMode an integer that specifes the way that the collection of targets are supposed to be processed, such
	 * 						    as linear, intersection of linear, union of linear, altered linear etc. etc.
	 * @return a boolean value that indicates whether or not the action can be executed
	 */
	 public boolean isEnabled(Hashtable context, Object[] targets, Object[] args, int processingMode);
    /** Invoke action operates directly on the target.
	 * @param context the context in which the operation will be executed.
	 * @param target the target of the operation
	 * @param args a list of arguments that further qualify the operation. 
	 */

	 public void execute(Hashtable context, Object target, Object[] args);

	 /** Invoke action operates, again, directly on the target but this time the target is a collection of objects processed 
	  *  according to a processing mode, such as linear, intersection of linear, union of linear, altered linear etc. etc.
	  * @param context the context in which the operation will be executed.
	  * @param targets the array of objects that are the target of the operation
	  * @param args a list of arguments that further qualify the operation. 
	  * @param processingMode an integer that specifes the way that the collection of targets are supposed to be processed, such
 * 						    as linear, intersection of linear, union of linear, altered linear etc. etc.
			  */

	 public void execute(Hashtable context, Object[] targets, Object[] args, int processingMode);
	 
	 /** Adjust attributes of an action according the current state.
	  */
	 public ActionAdapter adjustAction(Hashtable context, Object target, Object[] args, ActionAdapter action);
	 /** Adjust attributes of an action according to the current state and, again, this time the target is a collection of objects processed 
	  *  according to a processing mode, such as linear, intersection of linear, union of linear, altered linear etc. etc.
	  */
	 public ActionAdapter adjustAction(Hashtable context, Object[] targets, Object[] args, ActionAdapter action);
}
