package candle.fw.model;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.util.Enumeration;

/**
 * A PBasedRequest is a request to the server, made by the RequestFactory and
 * executed by its RequestEvaluator. Its definition is held in its properties:
 * request type "-2001", object type "-2002", object id "-2003", operation "-2030",
 * constraints "-2006" (a PropertySet) and the object sent with it "-2004". The
 * evaluator sets its result and the state of the server query behind it: the
 * cursor over the result rows, pulled a page (pull size) at a time.
 *
 * Operations: 0 restore, 1 save, 2 remove, 3 command, 5 open and 6 close an
 * event feed, 10 create.
 *
 * @see RequestFactory
 * @see RequestEvaluator
 */
public class PBasedRequest extends PBasedModel
	implements Operation
{
	/**
	 * Trace units for the request and for its observed (asynchronous) execution.
	 */
	static Unit unit = new Unit("PBasedRequest", "candle.fw.model", "1.0");
	static Unit unit2 = new Unit("PBasedRequest.Observed", "candle.fw.model", "1.0");

	/**
	 * Shared by all requests, and read and bumped only in nextID().
	 */
	private static int nextRequestID = 1;

	/* number of the request, for tracing */
	int requestID;

	/* the evaluator executing the request */
	transient RequestEvaluator creator;

	/* rows pulled at a time; 0 for the evaluator's default */
	private int pullSize = 0;

	/* execution state */
	private transient Object query;
	private transient Object result;
	private transient Object operationStatus;
	private transient OperationObserver observer;
	private transient Exception requestException;
	private transient User user;
	private transient boolean canceled;

	/* cursor over the result rows of the query */
	private transient boolean cursorValid, cursorRelative, directionChanged;
	private transient boolean resultPrimed, dataForward, dataBackward;
	private transient int cursorPosition, cursorDirection, totalResultRows;

	/** Constructor for the ObjectFactory; the evaluator is the factory's at execution.
	*/
	public PBasedRequest()
		{
		super();
		// Every request gets a new number, including one made by the ObjectFactory.
		requestID = nextID();
		}

	public PBasedRequest(RequestEvaluator creator, String requestType, int operation,
						 String objectType, Object objectID)
		{
		this();
		this.creator = creator;
		putProperty("-2001", requestType);
		putProperty("-2002", objectType);
		putProperty("-2003", objectID);
		setOperation(operation);
		}

	/** Copy constructor: the copy has the definition, evaluator and pull size of the
		request, with constraints of its own, and no execution state.
	*/
	public PBasedRequest(PBasedRequest request, boolean deep)
		{
		super(request, deep);
		requestID = nextID();
		creator = request.creator;
		pullSize = request.pullSize;
		// A new PropertySet replaces the constraints taken over from the source, so constraints
		// put on the copy go into a set of the copy's own.
		if (getConstraints() != null)
			putProperty("-2006", new PropertySet(getConstraints()));
		}

	/**
	 * Synchronized so that requests built in different threads never get the same number.
	 */
	private static synchronized int nextID()
		{
		return nextRequestID++;
		}

/*------------------------------------------------------------------------*\
	Definition
\*------------------------------------------------------------------------*/

	public String getRequestType() { return (String) getProperty("-2001"); }

	public String getObjectType() { return (String) getProperty("-2002"); }

	public Object getObjectID() { return getProperty("-2003"); }

	/**
	 * A request whose operation was never set reads as operation 0.
	 */
	public int getOperation() { return ((Number) getProperty("-2030", new Integer(0))).intValue(); }

	public void setOperation(int operation) { putProperty("-2030", new Integer(operation)); }

	public Object getObject() { return getProperty("-2004"); }

	public void setObject(Object object) { putProperty("-2004", object); }

	public PropertySet getConstraints() { return (PropertySet) getProperty("-2006"); }

	public Object getConstraint(String name)
		{
		PropertySet constraints = getConstraints();
		return constraints == null ? null : constraints.getProperty(name);
		}

	public void putConstraint(String name, Object value)
		{
		PropertySet constraints = getConstraints();
		if (constraints == null)
			putProperty("-2006", constraints = new PropertySet());
		constraints.putProperty(name, value);
		}

	/** Adds all the properties of the set to the constraints.
	*/
	public void putConstraints(PBased constraints)
		{
		for (Enumeration e = constraints.propertyNames(); e.hasMoreElements();)
			{
			String name = (String) e.nextElement();
			putConstraint(name, constraints.getProperty(name));
			}
		}

	public void removeConstraint(String name)
		{
		PropertySet constraints = getConstraints();
		if (constraints != null)
			constraints.removeProperty(name);
		}

	public User getUser() { return user; }

	/** Sets the user the request is made for; by default it is the current user.
	*/
	public void setUser(User user) { this.user = user; }

/*------------------------------------------------------------------------*\
	Operation API
\*------------------------------------------------------------------------*/

	public void execute() throws RequestException
		{
		execute(SYNC);
		}

	public void execute(OperationObserver observer) throws RequestException
		{
		execute(observer, SYNC);
		}

	public void execute(OperationObserver observer, int operationScheduling) throws RequestException
		{
		setOperationObserver(observer);
		execute(operationScheduling);
		}

	/** Executes the request by its evaluator, in this thread (SYNC) or in a thread of
		its own (ASYNC). The observer, if any, is notified by the evaluator.
	*/
	public void execute(int operationScheduling) throws RequestException
		{
		Function func = unit.entry(entryOf.Public, "execute(int)");
		// Requests made by the ObjectFactory get the factory's evaluator here, at their first
		// execution.
		if (creator == null)
			creator = RequestFactory.getEvaluator();
		if (creator == null)
			throw new RequestNotSupportedException(this, "No request evaluator");
		if (func.isTracing(classOf.Detail))
			func.print("Executing request " + requestID + ": " + getRequestType() + " " + getObjectID());
		// Cleared before the run so that a cancel or an exception from an earlier run does not
		// show on this one.
		canceled = false;
		requestException = null;
		// a query not continued by the cursor is released before a new one is made
		if (query != null && !isCursorValid())
			creator.killQuery(this);
		// Any scheduling other than ASYNC runs in the calling thread. An asynchronous run picks
		// its closure by whether an observer is set.
		if (operationScheduling != ASYNC)
			creator.executeRequest(this);
		else if (observer != null)
			new PBasedRequestClosure2(this).start();
		else
			new PBasedRequestClosure(this).start();
		func.exit();
		}

	public void cancel()
		{
		Function func = unit.entry(entryOf.Public, "cancel()");
		// The flag is set even when there is no evaluator, so hasRequestBeenCanceled() reports
		// true either way.
		canceled = true;
		if (creator != null)
			creator.killQuery(this);
		func.exit();
		}

	public void cancel(int operationScheduling)
		{
		// The scheduling is ignored; canceling always works as cancel() does.
		cancel();
		}

	public boolean hasRequestBeenCanceled() { return canceled; }

	public Object getOperationStatus() { return operationStatus; }

	public void setOperationStatus(Object operationStatus) { this.operationStatus = operationStatus; }

	public OperationObserver getOperationObserver() { return observer; }

	public void setOperationObserver(OperationObserver observer) { this.observer = observer; }

	public void removeOperationObserver() { observer = null; }

	/** Releases the server query and the result of the request.
	*/
	public void cleanup()
		{
		Function func = unit.entry(entryOf.Public, "cleanup()");
		try
			{
			// A failure to release is only traced, so query, result and observer are still dropped
			// below.
			if (creator != null)
				creator.requestDestroyed(this);
			}
		catch (RequestException e)
			{
			if (func.isTracing(classOf.Error))
				func.print("EXCEPTION: Releasing request " + requestID + ": " + e.toString());
			}
		query = null;
		result = null;
		observer = null;
		func.exit();
		}

/*------------------------------------------------------------------------*\
	Execution state, set by the evaluator
\*------------------------------------------------------------------------*/

	public Object getResult() { return result; }

	public void setResult(Object result) { this.result = result; }

	public Exception getRequestException() { return requestException; }

	public void setRequestException(Exception exception) { requestException = exception; }

	public Object getQuery() { return query; }

	public void setQuery(Object query) { this.query = query; }

	public int getPullSize() { return pullSize; }

	public void setPullSize(int pullSize) { this.pullSize = pullSize; }

	public boolean isResultPrimed() { return resultPrimed; }

	public void setResultPrimed(boolean primed) { resultPrimed = primed; }

	public void setTotalResultRows(int rows) { totalResultRows = rows; }

	public void setDataForward(boolean more) { dataForward = more; }

	public void setDataBackward(boolean more) { dataBackward = more; }

	/** True when the next execution continues the query at the cursor.
	*/
	public boolean isCursorValid() { return cursorValid && query != null; }

	/** True when the query can be pulled backward (direction 1) as well as forward (0).
	*/
	public boolean isCursorRelative() { return cursorRelative; }

	public int getCursorPosition() { return cursorPosition; }

	public void setCursorPosition(int position) { cursorPosition = position; }

	public int getCursorDirection() { return cursorDirection; }

	public boolean hasDirectionChanged() { return directionChanged; }

	public void setCursor(boolean valid, boolean relative, int position, int direction)
		{
		// Computed before cursorDirection is overwritten. It is true only when the cursor stays
		// valid and the direction differs from the last one.
		directionChanged = valid && direction != cursorDirection;
		cursorValid = valid;
		cursorRelative = relative;
		cursorPosition = position;
		cursorDirection = direction;
		// An invalid cursor always drops the primed flag.
		if (!valid)
			resultPrimed = false;
		}

	/** Sets the cursor so that the next execution pulls the page (1 for the first).
	*/
	public void setCursorToPage(int page)
		{
		// Page 3 with a pull size of 50 gives position 100, direction 0 (forward). With pull size
		// 0 every page gives position 0.
		setCursor(true, cursorRelative, (page - 1) * pullSize, 0);
		}

	/** Returns the page last pulled, 0 when no cursor is open.
	*/
	public int getCurrentPage()
		{
		// A partial page counts as a whole one. With pull size 50, position 100 gives page 2,
		// position 120 gives page 3, and position 0 gives 0.
		return pullSize < 1 ? 0 : cursorPosition / pullSize + (cursorPosition % pullSize > 0 ? 1 : 0);
		}

	public int getTotalPages()
		{
		// Never less than 1, even for 0 rows. 120 rows with pull size 50 give 2 + 1 = 3 pages.
		return pullSize < 1 || totalResultRows <= pullSize ? 1
			: totalResultRows / pullSize + (totalResultRows % pullSize > 0 ? 1 : 0);
		}

/*------------------------------------------------------------------------*\
	FactoryBased API and Object
\*------------------------------------------------------------------------*/

	public Object cloneShallow() throws CloneNotSupportedException
		{
		return new PBasedRequest(this, false);
		}

	public Object cloneDeep() throws CloneNotSupportedException
		{
		return new PBasedRequest(this, true);
		}

	/** Requests are equal when their definitions are: type, operation, object type,
		object id and constraints.
	*/
	public boolean equals(Object o)
		{
		if (this == o)
			return true;
		if (!(o instanceof PBasedRequest))
			return false;
		PBasedRequest r = (PBasedRequest) o;
		// Execution state, pull size, user and the object sent ("-2004") take no part. Constraints
		// are checked both ways, so each set's constraints must be found with equal values in the
		// other.
		return same(getRequestType(), r.getRequestType()) && getOperation() == r.getOperation()
			&& same(getObjectType(), r.getObjectType()) && same(getObjectID(), r.getObjectID())
			&& sameConstraints(getConstraints(), r.getConstraints())
			&& sameConstraints(r.getConstraints(), getConstraints());
		}

	public int hashCode()
		{
		// Uses only request type and object id, both compared by equals, so equal requests hash
		// alike. A null is hashed as the string "null".
		return String.valueOf(getRequestType()).hashCode() ^ String.valueOf(getObjectID()).hashCode();
		}

	private static boolean same(Object a, Object b)
		{
		return a == null ? b == null : a.equals(b);
		}

	/* true when every constraint of a is one of b */
	private static boolean sameConstraints(PBased a, PBased b)
		{
		// A missing constraint set matches any set.
		if (a == null)
			return true;
		for (Enumeration e = a.propertyNames(); e.hasMoreElements();)
			{
			String name = (String) e.nextElement();
			if (!same(a.getProperty(name), b == null ? null : b.getProperty(name)))
				return false;
			}
		return true;
		}
}
