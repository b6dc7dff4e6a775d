package candle.fw.model;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;

import java.util.Enumeration;

/**
 * The value-added information placed here is the "single unit of change" to a table.
 *<p>
 * That is the rows that have changed due to a particular parameterized operation.
 * Operation parameters are in the augmented properties. Also, additional filtering is
 * done here so that only those values actually visible on the display are sent to the displayer.
 *<p>
 * The EventObserver allows for the accumulation of events to control the dispatch time and event frequency.
 * The event handler is notified of the queue depth via eventQueueUpdated.
 */
public abstract class EventObserver implements OperationObserver, FactoryBased {

  protected EventHandler eventHandler = null;
  /**
   * A non-null queue means accumulate mode and null means immediate dispatch; operationCompleted
   * picks its path from this field alone.
   */
  protected Array queuedEvents = null;
  protected PBased observerDef;
  /**
   * Counts events queued since accumulation was last enabled. It is reset only when accumulation
   * is enabled, never lowered on dispatch, and is what the handler receives as the queue depth.
   */
  private int queueDepth = 0;

/**
 * This implementation immediately forwards any observation to the client/handler.
 *    Need to tranlate error status of the operation.
 */
public EventObserver() {}

  /**
   * Creates an observer that accumulates events. Inheritors should call this constructor.
   */
public EventObserver(EventHandler handler) {
  // With only a handler given, accumulation defaults to on.
  this(handler, true);
}

  /**
   * Create the event observer with the desired behavior.
   *
   * @param accumulateMode - indicates if updates are to be accumulated
   */
public EventObserver(EventHandler handler, boolean accumulateMode) {
  Function fn=unit.entry(entryOf.Public,"EventObserver(EventHandler,boolean)");
  initialize(handler, accumulateMode);
  fn.exit();
}

  /**
   * Initialize event observer. If accumulate is true, this call accumulates events starting with call
   * to the no-arg constructor.
   *<p>
   *  The mode can be switched back and forth by calling accumulateEvents, for the result
   *  to be identical to calling one of the other constructors.
   *
   * @param accumulateMode
   */
private void initialize(EventHandler handler, boolean accumulateMode) {
  Function fn=unit.entry(entryOf.Public,"initialize(EventHandler,boolean)");
  eventHandler = handler;
  accumulateEvents(accumulateMode);
  fn.exit();
}

  /**
   * Set the handler to be notified of available events.
   */
public void setHandler(EventHandler handler) {
  Function fn=unit.entry(entryOf.Public,"setHandler(EventHandler)");
  eventHandler = handler;
  fn.exit();
}

  /**
   * @param mode enable/disable event accumulation
   */
public void accumulateEvents(boolean mode) {
  Function fn=unit.entry(entryOf.Public,"accumulateEvents(boolean)");
  if (mode) {
    if (fn.isTracing(classOf.Detail)) fn.print("Event accumulation enabled");
    // Enabling again replaces the queue, so events still queued are discarded rather than
    // dispatched.
    queuedEvents = new Array();
    queueDepth = 0;
  } else {
    if (fn.isTracing(classOf.Detail)) fn.print("Event accumulation disabled. Accumulated events will now be dispatched");
    if (queuedEvents != null) {
      // Draining happens under the same lock as operationCompleted, so no event can be queued
      // midway through the drain. Events are dispatched in arrival order.
      synchronized (this) {
        for (int i = 0; i < queuedEvents.size(); i++) {
          PBasedTable event = (PBasedTable)queuedEvents.at(i);
          dispatchEvents(event);
          // Each event is emptied right after dispatch, so dispatchEvents must not keep the table
          // and expect its rows or columns to survive.
          event.clear(); event.setColumns(null); event = null;
        }
        // Nulling the queue switches operationCompleted to immediate dispatch.
        queuedEvents.clear(); queuedEvents=null;
      }
      // Sent only when a queue existed; disabling an already-immediate observer notifies nobody.
      if (eventHandler != null) eventHandler.eventQueueUpdated(0);
    }
  }
  fn.exit();
}

  /**
   * Be more specific about what we know.
   * Keep the response as quick as possible.
   * <p>
   * Subclass are required to implement this method. Subclasses will have to process
   * the event properties by calling a method defined as follows:
   * <pre>
    public void dispatchEvents(PBasedTable event) {
      List mappings = ((MappedEvent)event.getProperty(Event.MAPPED_EVENT)).sortedColumnMappings();

      // use the mapping list to forward the update
      eventCount++;
      int size = event.size();
      for (int x=0; x!=size; x++) {
        PBased row = event.get(x);

        update((Table_$)handler.getUIModel().getTable(),x,handler.getUIModel().getTable().size()-1,
              alignRow(row,mappings),true);
      }
      event.clear(); event.setColumns(null); event = null;
    }
   *  </pre>
   * The event is cast to a PBasedTable and it's associated properties are used to filter the event - high level model mapping and aggregation
   * filtering is relegated to the UI handlers.
   *<p>
   * The event is retained by the PBasedTable argument so disposal of memory should be done by the override method if it is
   * not intended to reuse that object.
   */
public void operationCompleted(Operation op) {
  Function fn=unit.entry(entryOf.Public,"operationCompleted(Operation)");

  PBasedTable result=null;
  boolean inserted = false;
  // The result check and the queue-mode check happen under one lock so they cannot race with
  // accumulateEvents. The cast fails with ClassCastException for an Operation that is not a
  // PBasedRequest.
  synchronized (this) {
    // Null results and results that are not PBasedTable are ignored.
    if (((PBasedRequest)op).getResult() instanceof PBasedTable)
      result = (PBasedTable)((PBasedRequest)op).getResult();
    if (result != null) {
      if (willProcess(result)) {
        if (queuedEvents != null) {
          queueDepth++;

            // copy the table from the operation. This allows reference by multiple observers.
            PBasedTable newEvent=new PBasedTable();

            // The queued event is a new table holding the result's columns and rows. The mapped
            // event is put on the table and on every PBasedSequence row so each row carries it.
            MappedEvent mappedEvent=(MappedEvent)result.getProperty("-1025");
            if (mappedEvent != null) newEvent.putProperty("-1025",mappedEvent);
            newEvent.setColumns(result.getColumns());

            Enumeration rowEnum=result.elements();
            while (rowEnum.hasMoreElements()) {
              Object row = rowEnum.nextElement();
              if (row instanceof PBasedSequence)
                if (mappedEvent != null)
                  ((PBasedSequence)row).putProperty("-1025",mappedEvent);
              newEvent.add(row);
            }
            mappedEvent=null;

          queuedEvents.add(newEvent); newEvent = null;
          inserted = true;
        } else {
          // In immediate mode, dispatch runs while holding the lock, so a slow dispatchEvents
          // delays other completions and mode changes.
          dispatchEvents(result);
        }
      }
    }
  }

  // The handler is notified outside the lock, so the depth read here may already include later
  // additions.
  if (inserted && eventHandler != null) {
    // on this channel we purposefully try to provide queue depth.
    if (fn.isTracing(classOf.Detail)) {
      fn.print("An event has been added to the queue");
      if (result != null) {
        MappedEvent me=(MappedEvent)result.getProperty("-1025");
        if (me!=null)
          fn.print("MappedEvent " + me);
          me=null;
      }
    }
    eventHandler.eventQueueUpdated(queueDepth);
  }
  fn.exit();
}

/**
 * Cancel, failure and status notifications are ignored; only completion produces events.
 */
public void operationCanceled(Operation op) {
  Function fn=unit.entry(entryOf.Public,"operationCanceled(Operation)");
  fn.exit();
}

public void operationFailed(Operation op) {
  Function fn=unit.entry(entryOf.Public,"operationFailed(Operation)");
  fn.exit();
}

public void operationStatus(Operation op) {
  Function fn=unit.entry(entryOf.Public,"operationStatus(Operation)");
  fn.exit();
}

  /**
   * Clear delayed updates. Implement this function to clean up immediately.
   */
  public void cleanup() {
    // Queued events are dropped without dispatch and without a queue notification.
    Function fn=unit.entry(entryOf.Public,"cleanup()");
    eventHandler = null;
    if (queuedEvents != null) {
      queuedEvents.clear();
      queuedEvents=null;
    }
    observerDef = null;
    fn.exit();
  }

  /**
   * A logical OR of willProcess for each sub component. If one handler can process then
   * this may be true.
   */
  public abstract boolean willProcess(PBasedTable op);

/**
 * Define a way to process all updates in a scalable way.
 * Allow this to be implemented multiple different ways.
 */
  public abstract void dispatchEvents(PBasedTable event);

  /**
   * Use this method to defer processing. Define the logic that defines
   * the object as well.
   */
  public Object initialize(MutablePBased obsDef) {
    Function fn=unit.entry(entryOf.Public,"initialize(MutablePBased)");

      observerDef = obsDef;

      // perform event accumulation depending on the property. But if this is not resolved, just allow dispatch.
      Boolean accumulateEvents;
      // Accumulation is on unless "-2016" holds Boolean false; a non-Boolean value throws
      // ClassCastException. The call below clears the handler, so setHandler is needed afterwards
      // for queue notifications.
      boolean accumulate = true;
      accumulateEvents = (Boolean) obsDef.getProperty("-2016");
      if (accumulateEvents != null) accumulate = accumulateEvents.booleanValue();

      // set the evnt handler. Should this be done as a result of a framework call?
      initialize((EventHandler)null, accumulate);
    return fn.exitFunction(this);
  }

  static Unit unit=null;

  static {
    unit=new Unit("EventObserver","candle.fw.model", "1.2");
  }

}
