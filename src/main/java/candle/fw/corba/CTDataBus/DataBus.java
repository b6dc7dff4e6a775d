/*
 * Runs a single client-side bus that sends model requests to a remote Manager over CORBA and reads
 * their results back a page at a time. executeRequest builds parameters with buildParmSequence,
 * sends them through execute to obtain a remote Query cursor, and then pulls pages with getResult,
 * which either maps the rows into the request's model or deserializes a compressed object.
 * Construction initializes the ORB, activates a pingable callback object, binds to the Manager
 * through an IOR string, and starts a HeartBeatMonitor thread. That thread polls the server,
 * records its state in SystemStateMgr, rebinds when the server is lost, and periodically runs
 * testRequestPipeline. State shared across calls includes the static singleton, the static page
 * size, the ORBHolder statics and the server reference, which bindToManager rewrites for both the
 * bus and the monitor.
 */
package candle.fw.corba.CTDataBus;

import candle.fw.FW_Utility;
import candle.fw.corba.CTProperty.Property;
import candle.fw.corba.CTProperty.PropertyBasedException;
import candle.fw.corba.CTPublisherTypes.OperationType;
import candle.fw.corba.CTPublisherTypes.PingableHelper;
import candle.fw.corba.CTPublisherTypes.Request;
import candle.fw.corba.CTUtility.OctetSequenceHelper;
import candle.fw.corba.CTUtility.OctetSequenceHolder;
import candle.fw.corba.Decoder;
import candle.fw.corba.Encoder;
import candle.fw.corba.ORBHolder;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedContainer;
import candle.fw.model.PBasedEvent;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedSequence;
import candle.fw.model.PBasedTable;
import candle.fw.model.PropertySet;
import candle.fw.model.RequestEvaluator;
import candle.fw.model.RequestException;
import candle.fw.model.RequestFactory;
import candle.fw.model.SystemStateMgr;
import candle.fw.model.User;
import candle.fw.model.UserManager;
import candle.fw.util.CNPAppContextMgr;
import candle.fw.util.CNPGlobalAppContext;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.SingletonManager;

import com.objectspace.jgl.Container;
import com.objectspace.jgl.UnaryPredicate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ConnectException;
import java.net.URL;
import java.util.Calendar;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.SystemException;

/**
 * Acts as the RequestEvaluator for model requests; make creates the only instance, and
 * executeRequest, requestCopied and requestDestroyed manage each request's remote Query over its
 * lifetime.
 */
public final class DataBus implements RequestEvaluator {

  // Constants
  public static final String copyright = "\nLicensed Materials - Property of Example Vendor\n"
		+ "5724-C04\nCopyright Example Vendor 2005 All Rights Reserved\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "Example Vendor.\n";

  /**
   * Trace unit that every method uses to open its Function entry; f.exit or f.exitFunction closes
   * that entry on the normal return paths.
   */
  static Unit unit = new Unit("DataBus", "candle.fw.corba.CTDataBus", "1.6");

  /**
   * Default number of rows per pull, used when a request has no pull size of 1 or more; the
   * constructor may replace it from cnp.databus.pageSize, and the new value then applies to every
   * request.
   */
  private static int pullSize = 100;

  /**
   * The retry ping interval is the heartbeat interval divided by this value, so the default 30
   * seconds becomes 10 seconds while the server is unavailable.
   */
  private static int UNAVAILABLE_PING_DIVIDER = 3;
  /**
   * Heartbeat sleep in seconds when cnp.heartbeat.interval is absent or not numeric; a configured
   * value below MINIMUM_PING_INTERVAL is raised to that minimum.
   */
  private static int DEFAULT_PING_INTERVAL = 30;
  private static int MINIMUM_PING_INTERVAL = 30;

  private static int PIPELINE_TEST_FACTOR = 2;
  /**
   * Number of heartbeat cycles between pipeline tests when cnp.pipeline.factor is absent or not
   * numeric; configured values below the minimum are raised to it.
   */
  private static int DEFAULT_PIPELINE_TEST_FACTOR = 2;
  private static int MINIMUM_PIPELINE_TEST_FACTOR = 2;
  /**
   * The degraded-state pipeline cycle is the normal cycle times this value, so the default 2
   * cycles becomes 4.
   */
  private static int DEGRADED_PIPELINE_MULTIPLIER = 2;

  /**
   * Object ID of the REPORT request that testRequestPipeline issues to probe the whole request
   * path.
   */
  public static final String CMS_AVAILABILITY_OBJECT_ID =  "HEARTBEATSECONDS";
  /**
   * testRequestPipeline compares the first column's -1020 property with this ID to decide whether
   * cell (0,0) holds the hub timestamp.
   */
  public static final String HUB_TIME = "LOCALTIME.SYSTIME";

  // Properties
  public static DataBus singleton = null;

  // Instance Data
  private Manager server;
  /**
   * Polling thread created by the constructor; cleanup and finalize stop it and then drop the
   * reference.
   */
  private HeartBeatMonitor heartBeatMonitor;

  /**
   * The class lock makes concurrent callers share one instance. If the constructor throws (for
   * example a ConnectException from binding), singleton stays null and InstantiationException is
   * raised, so a later call tries to build the instance again.
   */
  public static synchronized DataBus make() throws
      InstantiationException {
    Function f = unit.entry(entryOf.Public, "make()");

    DataBus world = null;
    if (singleton == null) {
      try {
        singleton = new DataBus();
        SingletonManager.add(singleton);
      } catch (Exception ex) {
        if (f.isTracing(classOf.Error)) {
          f.print("EXCEPTION: Unable to create DataBus object: " + ex.toString());
        }
        throw new InstantiationException();
      }
    }
    world = singleton;
    return (DataBus) f.exitFunction(world);
  } //make

  /**
   * Returns the static instance rather than this object, so the result is null after cleanup has
   * run.
   */
  public DataBus getDataBus() {
    DataBus settings = null;
    Function f = unit.entry(entryOf.Public, "getDataBus()");
    settings = singleton;
    return (DataBus) f.exitFunction(settings);
  } //getDatabus

  /**
   * Locks on the request so that two threads cannot remove the same Query at once. The query
   * reference is cleared only after remove succeeds; if remove fails, the error is traced at
   * Detail and swallowed and the request keeps its query.
   */
  public void killQuery(PBasedRequest request) {
    Function f = unit.entry(entryOf.Public, "killQuery(PBasedRequest)");
    synchronized (request) {
      if (request.getQuery() != null) {
        try {
          ((Query) request.getQuery()).remove();
          request.setQuery(null);
        } catch (Exception e) {
          if (f.isTracing(classOf.Detail)) {
            f.print("EXCEPTION: query removal operation failed: " + e.toString());
            f.print("EXCEPTION: associated request: " + request.toString());
          }
        }
      } // is active to remove
    } // synchronized
    f.exit();
  } //killQuery

  /**
   * Releases the remote query when the model destroys the request, so a destroyed request leaves
   * no open server cursor.
   */
  public void requestDestroyed(PBasedRequest request)
      throws RequestException {

    Function f = unit.entry(entryOf.Public, "requestDestroyed(PBasedRequest)");
    killQuery(request);
    f.exit();
  } //requestDestroyed

  /**
   * A copied request shares the original's Query object, so _duplicate is called on it before the
   * copy is used; a request with no query needs nothing.
   */
  public void requestCopied(PBasedRequest request) {
    Function f = unit.entry(entryOf.Public, "requestCopied(PBasedRequest)");
    if (request.getQuery() != null) {
      ((Query) request.getQuery())._duplicate();
    }
    f.exit();
  }

  /**
   * Delegates with mapToModel set to true, so rows are decoded into the request's model rather
   * than returned as raw Any values.
   */
  public void executeRequest(PBasedRequest request)
      throws RequestException {
    Function f = unit.entry(entryOf.Public, "executeRequest(PBasedRequest)");
    executeRequest(request, true);
    f.exit();
  } //executeRequest

  /**
   * A request whose cursor is still valid reuses its existing Query to fetch the next page; any
   * other request builds inputs and runs a new remote query first. The finally block decides
   * whether the query stays open for later pages.
   */
  public void executeRequest(PBasedRequest request, boolean mapToModel)
      throws RequestException {

    Function f = unit.entry(entryOf.Public, "executeRequest(PBasedRequest,boolean)");
    Object result = null;

    boolean terminateQuery = false;
    try {
      Query query;
      // A valid cursor skips parameter building and the remote execute call entirely, so
      // constraints that change between pages have no effect until the cursor is reset.
      if (request.isCursorValid()) {
        query = (Query) request.getQuery();
      } else {
        Property[] inputs = buildParmSequence(request);

        // The user is taken from the request, then from UserManager, and then built from the USER
        // context property; if all three are missing, user stays null and execute sends a context
        // without user fields.
        User user = request.getUser();
        if (user == null) {
          user = UserManager.getCurrentUser();
          if (user == null) {
            String userID = CNPGlobalAppContext.getProperty("USER");
            if (userID != null) {
              user = new User(userID, null);
            }
          }
        }

        query = execute(request, user, inputs);
        request.setQuery(query);
      }

      // Operation codes 0, 3 and 10 pull a page of results, code 1 only marks the query for
      // termination, and any other code leaves both the query and the result untouched.
      switch (request.getOperation()) {
        case 0:
        case 3:
        case 10:

          if (query != null) {
            result = getResult(query, request, false, mapToModel);
            // A null result comes from cancellation or from the drain path that getResult takes
            // once NoMoreData is seen. A canceled request gets a null result; otherwise an
            // existing PBasedContainer is emptied in place, and any other existing result is set
            // back unchanged.
            if (result == null) {
              if (request.hasRequestBeenCanceled()) {
                request.setResult(null);
              } else {
                result = request.getResult();
                if (result != null && result instanceof PBasedContainer) {
                  ((PBasedContainer) result).clear();
                } else {
                  request.setResult(result);
                }
              }
            } else {
              request.setResult(result);
            }
          } else {
            request.setResult(null);
          }
          break;

        case 1:
          terminateQuery = true;
          break;

        default:
          break;
      } // end switch()

    } catch (RequestException re) {
      request.setResult(null);
      terminateQuery = true;
      // A -109 code is set only by execute's PropertyBasedException handler, and it is rethrown
      // here as -108 with the server's original code carried under -2101a.
      if (re.getErrorCode() == -109) {
        MutablePBased error_detail = re.getProperties();
        Number error_code = (Number) error_detail.getProperty("-2101a");
        String error_text = (String) error_detail.getProperty("-2102", "");
        String error_component = (String) error_detail.getProperty("-2104", "");
        String error_diagnostic = (String) error_detail.getProperty("-2105", "");
        if (error_component.length() > 0) {
          // When the error names a component and that component exists as a property of the
          // exception, the component's own -2102 text replaces the top-level text.
          PBased position = (PBased) re.getProperty(error_component);
          if (position != null) {
            error_text = (String) position.getProperty("-2102");
          }
        }

        if (f.isTracing(classOf.Error)
            // no trace for the folded-ID-invalid case
            && !error_text.equals("No User Info - Folded ID Invalid")) {
          f.print("EXCEPTION: PropertyBased Exception from DataBus.executeRequest()");
          f.print("EXCEPTION: error_code: " + error_code);
          f.print("EXCEPTION: error_component: " + error_component);
          f.print("EXCEPTION: error_text: " + error_text);
          f.print("EXCEPTION: error_diagnostic: " + error_diagnostic);
        }
        // The new exception is built from the original detail, and the four extracted values are
        // put back on it; error_text can be null only when a component property has no -2102 text.
        RequestException newre = new RequestException(request, -108, error_detail);

        if (error_code != null) {
          newre.putProperty("-2101a", error_code);
        }
        if (error_text != null) {
          newre.putProperty("-2102", error_text);
        }
        if (error_component != null) {
          newre.putProperty("-2104", error_component);
        }
        if (error_diagnostic != null) {
          newre.putProperty("-2105", error_diagnostic);
        }
        throw newre;
      } else {
        throw re;
      }
    } catch (Exception ex) {
      f.print("EXCEPTION: Unknown exception from DataBus.executeRequest()");
      f.print("EXCEPTION: " + ex.toString());
      terminateQuery = true;
      throw new RequestException(request, -103);
    } finally {
      // finish when only one set of data already pulled and result did not span
      if (request.getTotalPages() == 1 || terminateQuery == true) {
        // The query stays open only when the result spans more than one page and no termination
        // was requested, so that a later executeRequest continues from the cursor; otherwise the
        // cursor is zeroed and the remote query is removed.
        request.setCursor(false, false, 0, 0);
        killQuery(request);
      }
    }
    f.exit();
  } //executeRequest


  /**
   * Listens for system state events that the predicate accepts, namely those whose -15030 property
   * equals "-916". Both changed and added events call handleShutdown, which acts only while a
   * shutdown is in progress. Registration failures are swallowed so construction can continue
   * without the listener.
   */
  private void addSystemListener() {
    try {
      SystemStateMgr.getManager();
      SystemStateMgr.addStateListener(new PBasedModel.Listener() {
        public void propertyChanged(PBasedEvent event) {
          if (event != null) {
            handleShutdown();
          }
        }
        public void propertyAdded(PBasedEvent event) {
          if (event != null) {
            handleShutdown();
          }
        }
        public void propertyRemoved(PBasedEvent event) {

        }
      }, new UnaryPredicate() {
        public boolean execute(Object obj) {
          PBasedEvent event = (PBasedEvent)obj;
          String state = (String)event.getProperty("-15030");
          if (state != null && state.equals("-916")) {
            return true;
          } else  {
            return false;
          }
        }
      });
    } catch (Exception e) {
    }
  }

  /**
   * Asks the Manager to release this client's pingable IOR once a shutdown is under way.
   * Exceptions, including the one raised when server has already been cleared, are swallowed.
   */
  private void handleShutdown() {
    Function f = unit.entry(entryOf.Public, "handleShutdown");

    try {
      if (SystemStateMgr.isShutdownInProgress())
        server.release(ORBHolder.pingableObjectIORString);
    } catch (Exception e) {
    }
    f.exit();
  }


  /**
   * Produces at most two properties: non-empty constraints under -2006 and the request object
   * under -2004, in that order. The array is trimmed to the number actually filled, so a request
   * with constraints only gives length 1 and one with neither gives length 0.
   */
  private Property[] buildParmSequence(PBasedRequest request) throws
      RequestException {
    Function f = unit.entry(entryOf.Private, "buildParmSequence(PBasedRequest)");
    int j = 0;
    Property[] values = new Property[2];

    PropertySet args = request.getConstraints();
    PBased object;

    if (args != null && args.isEmpty() == false) {
      values[j++] = new Property("-2006", Encoder.objectToAny(args));
    }

    object = (PBased) request.getObject();
    if (object != null) {
      Any any = null;
      ObjectOutputStream out = null;
      // these request types send the object compressed and serialized
      if (request.getRequestType().equals("WORKSPACE")
          || request.getRequestType().equals("WSGROUP")
          || request.getRequestType().equals("WORKPLACE")
          || request.getRequestType().equals("FUNCTOR")
          || request.getRequestType().equals("ADAPTER_TYPES")
          || request.getRequestType().equals("OBJECT_TYPES")) {
        // The object is written as raw deflate data (nowrap true) at best compression through a 4K
        // buffer; getResult reads it back with a matching Inflater(true).
        try {
          ByteArrayOutputStream bostream = new ByteArrayOutputStream();
          DeflaterOutputStream zstream = new DeflaterOutputStream(bostream,
              new Deflater(Deflater.BEST_COMPRESSION,
                                         true), 4 *
              1024); // 4K
          out = new ObjectOutputStream(zstream);
          out.writeObject(object);
          // Closing here finishes the deflater and flushes the compressed tail into bostream;
          // without it toByteArray would return incomplete data.
          out.close();
          byte[] byteArray = bostream.toByteArray();

          if (f.isTracing(classOf.Detail)) {
            f.print("Serialized object length: " + byteArray.length);
          }

          // The compressed bytes travel as an octet sequence inside a CORBA Any created by the
          // shared ORB.
          OctetSequenceHolder ocseq = new OctetSequenceHolder(byteArray);
          any = ORBHolder.orb.create_any();
          any.insert_Streamable(ocseq);
        } catch (Exception ex) {
          if (f.isTracing(classOf.Error)) {
            f.print("EXCEPTION: Object serialization has failed, serialized object may be too large for file system");
            f.print("           " + ex.toString());
            f.print(ex, true);
          }
          // Any serialization or Any-construction failure is reported to the caller as -103.
          throw new RequestException(request, -103);
        } finally {
          if (out != null) {
            try {
              out.close();
            } catch (IOException e) {
            }
            // don't need to close the streams attached to the ObjectOutputStream
            out = null;
          }
        }
      } else {
        // All other request types send the object through Encoder's generic object-to-Any mapping,
        // without serialization.
        any = Encoder.objectToAny(object);
      }

      values[j++] = new Property("-2004", any);
    }

    Property[] parms = new Property[j];
    for (int i = 0; i < j; i++) {
      parms[i] = values[i];
    }
    return (Property[])f.exitFunction(parms);
  }



  /**
   * Wraps the request, a context property set and the inputs in a CORBA Request and submits it to
   * the Manager, returning the Query cursor. Each failure kind is mapped to a RequestException
   * code; the NoMoreData case can return a null query.
   */
  private Query execute(PBasedRequest request, User user, Property[] inputs)
      throws RequestException {
    Function f = unit.entry(entryOf.Private, "execute(PBasedRequest,User,Property[])");
    Query query = null;

    PropertySet context = new PropertySet();
    // The context always carries this client's pingable IOR under -12001, even when no user is
    // known.
    context.putProperty("-12001", ORBHolder.pingableObjectIORString);

    if (user != null) {

      context.putProperty("-12000", user.getProperty("-12000"));

      // The -12002 value falls back to the user ID when the user has no such property.
      context.putProperty("-12002", user.getProperty("-12002", user.getUserId()));

      if (user.containsProperty("-1032")) {
        context.putProperty("-1032", user.getProperty("-1032"));
      }
      // -12104 is added only for users holding the workspace admin-mode permission; for other
      // users the key is absent rather than false.
      if (user.isPermitted("KFW/WORKSPACE/*/ADMINMODE")) {
        context.putProperty("-12104", true);
      }
    }

    try {
      Request req = new Request(request.getRequestType(),
                                Encoder.objectToAny(request.getObjectID()),
                                Encoder.mapPBasedToPropertySequence(context),
                                OperationType.from_int(request.getOperation()),
                                request.getObjectType(),
                                inputs
                                );

      query = server.executeRequest(req);

      if (f.isTracing(classOf.Detail)) {
        if (query == null) {
          f.print("Null query returned");
        } else {
          f.print("Query returned: " + query.toString());
        }
      }
    } catch (PropertyBasedException pbex) {
      if (f.isTracing(classOf.Error)) {
        f.print("EXCEPTION: General processing Error from DataBus.execute()");
        f.print("EXCEPTION: Databus error properties=" + pbex.errorProperties.toString());
      }
      RequestException newre = new RequestException(request,
          (MutablePBased) Decoder.sequenceToPBased(pbex.errorProperties));
      newre.putProperty("-2101a", newre.getProperty("-2101"));
      newre.putProperty("-2101", new Integer(-109));
      throw newre;
    } catch (candle.fw.corba.CTProperty.ProcessingError ex) {
      if (f.isTracing(classOf.Error)) {
        f.print("EXCEPTION: General processing Error from DataBus.execute()");
        f.print("EXCEPTION Print: " + ex.toString());
      }
      throw new RequestException(request, (MutablePBased) Decoder.sequenceToPBased(ex.stack));
    } catch (InvalidRequest ex) {
      if (f.isTracing(classOf.Error)) {
        f.print("EXCEPTION: InvalidRequest from DataBus.execute()");
        f.print("EXCEPTION: " + ex.toString());
      }
      throw new RequestException(request, -103);
    } catch (PublisherNotFound ex) {
      if (f.isTracing(classOf.Error)) {
        f.print("EXCEPTION: PublisherNotFound from DataBus.execute()");
        f.print("EXCEPTION: " + ex.toString());
      }
      throw new RequestException(request, -103);
    } catch (ProcessingError ex) {
      if (f.isTracing(classOf.Error)) {
        f.print("EXCEPTION: ProcessingError from DataBus.execute()");
        f.print("EXCEPTION: " + ex.toString());
      }
      throw new RequestException(request, -103);
    } catch (NoMoreData ex) {
      if (f.isTracing(classOf.Detail)) {
        f.print("No data available from request");
      }
      // if the server is unavailable, report that instead of returning no query
      if (SystemStateMgr.isServerAvailable() == false) {
        if (f.isTracing(classOf.Detail)) {
          f.print("Throwing exception due to server unavailable condition");
        }
        throw new RequestException(request, -108);
      }
    } catch (NO_IMPLEMENT ce) {
      f.print("EXCEPTION: CORBA NO_IMPLEMENT exception from DataBus.execute()");
      f.print("EXCEPTION: " + ce.toString());
      throw new RequestException(request,
                                 -107);
    } catch (ServerUnavailable ex) {
      if (f.isTracing(classOf.Error)) {
        f.print("EXCEPTION: ServerUnavailable exception from DataBus::executeRequest()");
        f.print("EXCEPTION: " + ex.toString());
      }
      throw new RequestException(request, -108);
    } catch (SystemException ce) {
      if (f.isTracing(classOf.Error)) {
        f.print("EXCEPTION: CORBA SystemException from DataBus.execute()");
        f.print("EXCEPTION: " + ce.toString());
      }
      throw new RequestException(request, -103);
    } catch (Exception ex) {
      f.print("EXCEPTION: Unexpected exception from DataBus.execute()");
      f.print("EXCEPTION: " + ex.toString());
      throw new RequestException(request, -103);
    }
    return (Query) f.exitFunction(query);
  } //execute

  /**
   * Pulls one page and maps it into the request's model.
   */
  private Object getResult(Query query, PBasedRequest request) throws
      RequestException {
    return getResult(query, request, false, true);
  }

  /**
   * Computes the cursor position and page size from the request, pulls one page from the query,
   * and then updates the request's cursor and paging flags. It decodes either a serialized object
   * or model rows from that page. When pullAll is true, it pulls with -1,-1, records the total row
   * count and returns null.
   */
  private Object getResult(Query query, PBasedRequest request,
                           boolean pullAll, boolean mapToModel) throws
      RequestException {
    Function f = unit.entry(entryOf.Private,
                "getResult(Query,PBasedRequest,boolean,boolean)");

    Object retval = null;
    Any[] results = null;
    boolean noMoreData = false;

    try {
      IntHolder totalRows = new IntHolder();
      BooleanHolder moreData = new BooleanHolder();

      // initially, pull from the beginning of the data set
      int cursorPosition = 0;
      // A request pull size of 1 or more overrides the static default, and the effective size is
      // written back to the request.
      int inPageSize = DataBus.pullSize;

      if (request.getPullSize() >= 1) {
        inPageSize = request.getPullSize();
      }

      boolean forwardPull = true;
      boolean isTrueScrollable = request.isCursorRelative();

      request.setPullSize(inPageSize);

      // the query is already primed for us
      if (request.isCursorValid()) {
        // A continuing relative cursor pulled in direction 1 negates the page size, which tells
        // pullSequence to read backward from the current position.
        cursorPosition = request.getCursorPosition();
        if (isTrueScrollable && request.getCursorDirection() == 1) {
          inPageSize = -inPageSize;
          forwardPull = false;
        }
      }

      if (isTrueScrollable && request.hasDirectionChanged()) {
        // take into account that the previous page count is preserved
        cursorPosition += inPageSize;
      }

      //Adjusting for non-skippable queries
      if (isTrueScrollable && forwardPull == false && cursorPosition <= inPageSize) {
        cursorPosition = inPageSize;
      }

      // Cancellation is checked before the remote pull, so a canceled request causes no network
      // call.
      if (request.hasRequestBeenCanceled() == true) {
        return f.exitFunction(null);
      }

      if (pullAll) {
        results = query.pullSequence( -1, -1, totalRows, moreData);
      } else {
        // a negative page size pulls backward
        results = query.pullSequence(cursorPosition, inPageSize, totalRows,
                                     moreData);
      }
      // The total row count is stored even on the pullAll path, which then returns null without
      // touching the cursor.
      request.setTotalResultRows(totalRows.value);
      int count = results.length;

      if (pullAll || request.hasRequestBeenCanceled() == true) {
        return f.exitFunction(null);
      }

      // The position moves by the number of rows actually returned: forward from 0 with 100 rows
      // gives 100, and backward from 300 with 100 rows gives 200.
      cursorPosition += (forwardPull ? count : -count);
      if (request.isResultPrimed() == false) {
        request.setResultPrimed(true);
      }

      request.setCursorPosition(cursorPosition);
      request.setDataForward(moreData.value);
      if (forwardPull) {
        // Backward data exists after a forward pull only past the first page: with a page of 100,
        // position 100 gives false (100 > 101 fails) and position 200 gives true.
        request.setDataBackward(cursorPosition > inPageSize + 1);
      } else {
        request.setDataBackward(cursorPosition > 1);
      }

      if (results == null || results.length == 0) {
        // An empty page is handled through the NoMoreData catch below, after the cursor fields
        // have already been updated, and leads to the pullAll call at the end of the method.
        throw new NoMoreData();
      }

      if (request.getRequestType().equals("WORKSPACE")
          || request.getRequestType().equals("WSGROUP")
          || request.getRequestType().equals("WORKPLACE")
          || request.getRequestType().equals("FUNCTOR")
          || request.getRequestType().equals("ADAPTER_TYPES")
          || request.getRequestType().equals("OBJECT_TYPES")) {
        ObjectInputStream ois = null;

        try {
          // the serialized object is in the first element
          byte[] bytes = OctetSequenceHelper.extract(results[0]);
          try {
            ByteArrayInputStream bistream = new ByteArrayInputStream(bytes);
            InflaterInputStream zstream = new InflaterInputStream(bistream,
                new Inflater(true),
                20 * bytes.length);
            ois = new ObjectInputStream(zstream);
            retval = ois.readObject();
            ois.close();
          } catch (Exception zip) {
            // if decompression fails, read the data as an uncompressed serialized object
            ByteArrayInputStream byte_in_stream = new ByteArrayInputStream(bytes);
            ois = new ObjectInputStream(byte_in_stream);
            retval = ois.readObject();
            ois.close();
          }
        } catch (Exception ex) {
          if (f.isTracing(classOf.Error)) {
            f.print("EXCEPTION: object de-serialization has failed; object length may be too large for file system");
            f.print("           " + ex.toString());
            f.print(ex, true);
          }
          // A failure in both the compressed and the uncompressed reads is reported as -103.
          throw new RequestException(request, -103);
        } finally {
          if (ois != null) {
            try {
              ois.close();
            } catch (IOException e) {
            }
            ois = null;
          }
        }
      } else {
        // Without mapping, the raw Any array is returned as the result; with mapping, rows go into
        // the request's current result model or into a newly decoded object.
        retval = mapToModel ? mapResult(results, (PBasedModel) request.getResult(), true)
                 : results;
        // A mutable result that lacks -1020 or -1021 is stamped with the request's object ID and
        // object type.
        if (retval != null && retval instanceof MutablePBased) {
          if (((MutablePBased) retval).getProperty("-1020") == null) {
            ((MutablePBased) retval).putProperty("-1020", request.getObjectID());
          }
          if (((MutablePBased) retval).getProperty("-1021") == null) {
            ((MutablePBased) retval).putProperty("-1021", request.getObjectType());
          }
        }
      }
    } catch (NoMoreData ex) {
      noMoreData = true;
      if (f.isTracing(classOf.Detail)) {
        f.print("No more data available from query object");
      }
    } catch (NoDataReady ex) {
      if (f.isTracing(classOf.Error)) {
        f.print("EXCEPTION: NoDataReady from Query.pullSequence(...)");
        f.print("EXCEPTION: " + ex.toString());
      }
      throw new RequestException(request, -105);
    } catch (BAD_TYPECODE ex) {
      if (f.isTracing(classOf.Error)) {
        f.print("EXCEPTION: BAD_TYPECODE from mapResult()");
        f.print("EXCEPTION: " + ex.toString());
      }
      throw ex;
    } catch (OBJECT_NOT_EXIST onex) {
      if (f.isTracing(classOf.Error)) {
        f.print("EXCEPTION: OBJECT_NOT_EXIST from pullSequence attempt; will allow heartbeat monitor to detect server offline condition.");
        f.print("EXCEPTION: " + onex.toString());
      }
      throw new RequestException(request, -108);
    } catch (SystemException ce) {
      if (f.isTracing(classOf.Error)) {
        f.print("EXCEPTION: SystemException from pullSequence(...), About to check the pipeline through the Server.");
        f.print("EXCEPTION: " + ce.toString());
      }
      asyncPipelineTest();
      throw new RequestException(request, -103);
    } catch (Exception ex) {
      if (f.isTracing(classOf.Error)) {
        f.print("EXCEPTION: Unknown exception occurred for Query.pullSequence(...)");
        f.print("EXCEPTION: " + ex.toString());
      }
      throw new RequestException(request, -103);
    }

    if (noMoreData && pullAll == false) {
      // recursive call to ensure complete result set is pulled
      retval = getResult(query, request, true, mapToModel);
    }
    return (Object)f.exitFunction(retval);
  } //getResult

  /**
   * With no model, the first Any is decoded as the result, and Anys from index 1 on are added to
   * it only if it is a PBased. With a model, a Container is cleared first when modelResetRequired
   * is set, and all Anys from index 0 are added to the model.
   */
  private Object mapResult(Any[] results, PBasedModel model, boolean modelResetRequired) throws
      BAD_TYPECODE {
    Function f = unit.entry(entryOf.Private, "mapResult(Any[])");
    Object retval = null;
    if (model == null) {
      if (f.isTracing(classOf.Detail)) {
        f.print("Input model is null. Adding results to retval");
      }
      retval = Decoder.anyToObject(results[0]);
      if (retval instanceof PBased) {
        Decoder.addElementsToPBased((PBased)retval, results, 1);
      }
    } else  {
      if (f.isTracing(classOf.Detail)) {
        f.print("Input model is non-null. Adding results to model. Replace: " + modelResetRequired);
      }
      retval = model;
      if (modelResetRequired && model instanceof Container) {
        ((Container)model).clear();
      }
      Decoder.addElementsToPBased(model, results, 0);
    }
    return f.exitFunction(retval);
  } //mapResult


  /**
   * The order matters. The ORB must exist before the pingable servant is activated and before the
   * IOR is turned into a Manager reference. The monitor needs the bound server, so bindToManager
   * runs first, and a ConnectException from it aborts construction. A failure to create the
   * pingable object is only traced.
   */
  private DataBus() throws ConnectException {
    Function f = unit.entry(entryOf.Private, "DataBus()");

    // initialize the ORB for a desktop or a browser client
    if (CNPGlobalAppContext.isDesktopClient()) {
      ORBHolder.initORB(null);
    } else {
      ORBHolder.initORB(CNPAppContextMgr.getSafeAppletIfBrowserClient());
    }

    // default page size
    String val;
    if ((val = CNPGlobalAppContext.getProperty("cnp.databus.pageSize")) != null) {
      try {
        // A non-numeric page size is traced and leaves the previous static pullSize in place.
        pullSize = new Integer(val).intValue();
      } catch (NumberFormatException ex) {
        if (f.isTracing(classOf.Error)) {
          f.print("EXCEPTION: NumberFormatException --> " + val);
          f.print("EXCEPTION: " + ex.toString());
        }
      }
    }

    try {
      // The servant is activated in the event-consumer POA, and its IOR string is kept in
      // ORBHolder for execute's -12001 context value and for handleShutdown.
      ORBHolder.pingableObjectImpl = new DataBusClosure3(this);

      org.omg.PortableServer.POA poa = ORBHolder.eventConsumerPOA;
      byte[] id = poa.activate_object(ORBHolder.pingableObjectImpl);
      ORBHolder.pingableObject =
          PingableHelper.narrow(poa.id_to_reference(id));
      ORBHolder.pingableObjectIORString =
          ORBHolder.orb.object_to_string(ORBHolder.pingableObject);
    } catch (Exception ex) {
      if (f.isTracing(classOf.Error)) {
        f.print("EXCEPTION: Unable to create Pingable object: " + ex.toString());
        f.print("EXCEPTION: Continuing with DataBus bind...");
      }
    }

    bindToManager();

    heartBeatMonitor = new HeartBeatMonitor(this, server);
    heartBeatMonitor.start();

    addSystemListener();

    f.exit();
  } //DataBus

  /**
   * Resolves the Manager's IOR string, narrows it, stores the result in server and returns it. The
   * IOR comes from the cnp.ior.DataBus property when set; otherwise it is read over HTTP from
   * cnp.http.url.DataBus, or from a URL built of protocol, "://", host, ":", port, path and suffix
   * in that order. Each failure step throws a ConnectException that names the step.
   */
  Manager bindToManager() throws ConnectException {
    Function f = unit.entry(entryOf.Private, "bindToManager()");

    // collect all pieces for dynamic construction of fallback URL
    String errorPrefix = "EXCEPTION: ";
    String prefix = "http bind to DataBus failed, ";
    String suffix = "CTDataBus::Manager";

    String num;
    String protocol = CNPGlobalAppContext.getProperty("cnp.http.url.protocol");
    if (protocol == null) {
      protocol = "http";
    }
    String host = CNPGlobalAppContext.getProperty("cnp.http.url.host");
    if (host == null) {
      host = "localhost";
    }
    String port = CNPGlobalAppContext.getProperty("cnp.http.url.port");
    if (port == null) {
      port = "1920";
    }
    String path = CNPGlobalAppContext.getProperty("cnp.http.url.path");
    if (path == null) {
      path = "///cnp/client/ior/";
    }
    String url = CNPGlobalAppContext.getProperty("cnp.http.url.DataBus");
    if (url == null) {
      // if needed construct a URL for http connection to retrieve IOR
      StringBuffer sbuf = new StringBuffer();
      sbuf.append(protocol);
      sbuf.append("://");
      sbuf.append(host);
      sbuf.append(":");
      sbuf.append(port);
      sbuf.append(path);
      sbuf.append(suffix);
      url = sbuf.toString();
    }

    // an IOR string may be given directly as a property
    String tag = "cnp.ior.DataBus";

    String heartbeat = CNPGlobalAppContext.getProperty(tag);

    // check to see if IOR was explicity defined elsewhere (e.g. ApplicationContext)
    if (heartbeat == null) {
      // if needed prepare for http connection to retrieve IOR
      CNPGlobalAppContext.putProperty("cnp.http.url.DataBus", url);

      // read the IOR string from the defined (or constructed) URL
      byte[] ac = new byte[0];
      byte[] bfr = null;
      InputStream yconn = null;
      URL yurl;

      try {
        yurl = new URL(url);
      } catch (Exception ex) {
        num = "URL is bad.";
        if (f.isTracing(classOf.Error)) {
          f.print(errorPrefix + prefix + num);
          f.print(errorPrefix + ex.toString());
        }
        throw new ConnectException(prefix + num);
      }
      try {
        yconn = yurl.openStream();
      } catch (Exception ex) {
        num = "URL open error.";
        if (f.isTracing(classOf.Error)) {
          f.print(errorPrefix + prefix + num);
          f.print(errorPrefix + ex.toString());
        }
        throw new ConnectException(prefix + num);
      }
      bfr = new byte[4 * 1024];
      int cread;
      try {
        // The whole response body is accumulated by copying each chunk of up to 4K onto the end of
        // a growing array; the full body is taken as the IOR string.
        while ( (cread = yconn.read(bfr)) >= 0) {
          byte[] nc = new byte[ac.length + cread];
          System.arraycopy(ac, 0, nc, 0, ac.length);
          System.arraycopy(bfr, 0, nc, ac.length, cread);
          ac = nc;
        }
      } catch (Exception ex) {
        num = "URL read error.";
        if (f.isTracing(classOf.Error)) {
          f.print(errorPrefix + prefix + num);
          f.print(errorPrefix + ex.toString());
        }
        throw new ConnectException(prefix + num);
      }
      try {
        heartbeat = new String(ac, "UTF8");
        if (f.isTracing(classOf.Detail)) {
          f.print("DataBus = " + heartbeat);
        }
      } catch (Exception ex) {
        num = "unable to allocate UTF8 string.";
        if (f.isTracing(classOf.Error)) {
          f.print(errorPrefix + prefix + num);
          f.print(errorPrefix + ex.toString());
        }
        throw new ConnectException(prefix + num);
      }
    } else { // bind via properties context, most likely an IOR string
      // A preset IOR is written back under the same tag, so a rebind from the heartbeat thread
      // reuses it without any HTTP fetch.
      CNPGlobalAppContext.putProperty(tag, heartbeat);
    }

    try {
      // Narrowing assigns the bus's server field, so a successful rebind by the monitor also
      // updates the reference that execute uses.
      server = ManagerHelper.narrow(ORBHolder.orb.string_to_object(heartbeat));
    } catch (Exception e) {
      num = "unable to narrow.";
      if (f.isTracing(classOf.Error)) {
        f.print(errorPrefix + prefix + num);
        f.print(errorPrefix + e.toString());
      }
      throw new ConnectException(prefix + num);
    }
    return (Manager)f.exitFunction(server);
  } //bindToManager

  /**
   * Does nothing when no instance exists.
   */
  public static void shutDownDataBus() {
    Function f = unit.entry(entryOf.Public, "shutDownDataBus()");
    if (singleton != null) {
      singleton.cleanup();
    }
    f.exit();
  } //shutDownDataBus

  /**
   * Clears the shared ORB reference and stops the monitor. The interrupt breaks the monitor out of
   * its sleep, because the alive flag is checked only at the top of the loop. Clearing singleton
   * lets the next make call build a fresh bus.
   */
  public void cleanup() {
    Function f = unit.entry(entryOf.Public, "cleanup()");
    ORBHolder.orb = null;
    if (heartBeatMonitor != null) {
      heartBeatMonitor.stopMonitor();
      heartBeatMonitor.interrupt();
      heartBeatMonitor = null;
    }
    server = null;
    singleton = null;
    f.exit();
  } // cleanup

  /**
   * Sets only the stop flag and does not interrupt, so a sleeping monitor ends after its current
   * interval.
   */
  public void finalize() {
    if (heartBeatMonitor != null) {
      heartBeatMonitor.stopMonitor();
      heartBeatMonitor = null;
    }
  } // finalize

  /**
   * Background thread that sleeps for the heartbeat interval and checks whether the Manager object
   * still exists. On each wake it runs pipeline tests every few cycles, and it rebinds when the
   * server is lost. Interval and cycle values switch between their normal and retry settings as
   * the server state changes.
   */
  private static class HeartBeatMonitor extends Thread {
    private Manager server;

    private boolean alive;
    private int heartbeatInterval;
    private int normalInterval;
    private int retryInterval;
    private int pipelineCycle;
    private int normalPipelineCycle;
    private int retryPipelineCycle;
    private int cycleCounter;
    private final DataBus owner;

    /**
     * Reads cnp.heartbeat.interval and cnp.pipeline.factor, raising values below the minimums to
     * the minimums and keeping the defaults for non-numeric text. The retry values are derived
     * afterward: a 45-second interval gives a 15-second retry, and a factor of 3 gives a degraded
     * cycle of 6.
     */
    public HeartBeatMonitor(DataBus outer, Manager server) {
      this.owner = outer;
      this.server = null;
      this.alive = true;
      this.heartbeatInterval = DEFAULT_PING_INTERVAL;
      this.pipelineCycle = DEFAULT_PIPELINE_TEST_FACTOR;
      this.cycleCounter = 0;

      Function f = unit.entry(entryOf.Private, "HeartBeatMonitor()");

      this.server = server;

      String val;
      if ((val = CNPGlobalAppContext.getProperty("cnp.heartbeat.interval")) != null) {
        try {
          int num = new Integer(val).intValue();
          if (num >= MINIMUM_PING_INTERVAL)
            this.heartbeatInterval = num;
          else {
            this.heartbeatInterval = MINIMUM_PING_INTERVAL;
            f.print("Databus Hearbeat Interval specified: " + num
                    + " seconds is belown the implemetation minimum: "
                    + MINIMUM_PING_INTERVAL + " seconds.");
            f.print("...The implementation minimum interval will be used.");
          }
        } catch (NumberFormatException ex) {
          if (f.isTracing(classOf.Error)) {
            f.print("Databus Heartbeat interval specified: " + val
                    + " is invalid. It must be numeric and >= "
                    + MINIMUM_PING_INTERVAL + ".");
            f.print("Implementation default interval: "
                    + DEFAULT_PING_INTERVAL + " seconds will be used.");
          }
        }
      }

      if ((val = CNPGlobalAppContext.getProperty("cnp.pipeline.factor")) != null) {
        try {
          int num = new Integer(val).intValue();
          if (num >= MINIMUM_PIPELINE_TEST_FACTOR)
            this.pipelineCycle = num;
          else {
            this.pipelineCycle = MINIMUM_PIPELINE_TEST_FACTOR;
            f.print("Databus Pipeline Test Factor specified: " + num
                    + " cycles is belown the implemetation minimum: "
                    + MINIMUM_PIPELINE_TEST_FACTOR + ".");
            f.print("...The implementation minimum factor will be used.");
          }
        } catch (NumberFormatException ex) {
          if (f.isTracing(classOf.Error)) {
            f.print("Databus Pipeline Test Factor specified: " + val
                    + " is invalid. It must be numeric and >= "
                    + MINIMUM_PIPELINE_TEST_FACTOR + ".");
            f.print("Implementation default factor: "
                    + DEFAULT_PIPELINE_TEST_FACTOR + " cycles will be used.");
          }
        }
      }

      this.normalInterval = this.heartbeatInterval;
      this.retryInterval = this.heartbeatInterval / UNAVAILABLE_PING_DIVIDER;
      this.normalPipelineCycle = this.pipelineCycle;
      this.retryPipelineCycle = this.normalPipelineCycle * DEGRADED_PIPELINE_MULTIPLIER;

      if (f.isTracing(classOf.Detail)) {
        f.print("Databus Heartbeat Interval = "
                + this.heartbeatInterval + " seconds");
        f.print("Databus Pipeline Test Factor = "
                + this.normalPipelineCycle + " cycles");
      }
      f.exit();
    } // HeartBeatMonitor constructor

    public void run() {
      Function f = unit.entry(entryOf.Private, "HearBeatMonitor.run()");
      // Runs one pipeline test in the background before the first sleep, so the server state is
      // set soon after startup.
      owner.asyncPipelineTest();

      while (alive) {
        boolean serverOkay = true;

        try {
          if (f.isTracing(classOf.Detail)) {
            f.print("Entering Databus Heartbeat Monitor sleep interval: "
                    + this.heartbeatInterval + " seconds");
          }

          // An interrupt here, as sent by cleanup, ends the thread immediately.
          Thread.sleep(this.heartbeatInterval * 1000);

          if (f.isTracing(classOf.Detail)) {
            f.print("Databus Heartbeat Monitor wakes up");
          }
        } catch (java.lang.InterruptedException e) {
          if (f.isTracing(classOf.Detail)) {
            f.print("Databus Heartbeat Monitor thread interrupted. Exiting");
          }
          f.exit();
          return;
        }

        this.cycleCounter++;
        try {
            // check the server for presence
            if (server._non_existent() == false) {
                if (f.isTracing(classOf.Detail)) {
                  f.print("Heartbeat Monitor reports Server is bound");
                }
                // server state 1: degraded
                if (SystemStateMgr.getServerState() == 1) {
                  if (this.cycleCounter >= this.retryPipelineCycle) {
                    if (f.isTracing(classOf.Detail)) {
                      f.print("Heartbeat Monitor testing request pipeline after Server Degraded indication");
                    }
                    this.cycleCounter = 0;

                    owner.asyncPipelineTest();
                  }
                // server state 2: unavailable
                } else if (SystemStateMgr.getServerState() == 2) {
                  if (f.isTracing(classOf.Detail)) {
                    f.print("Heartbeat Monitor has come out of down-state, re-testing the pipeline");
                  }
                  // Leaving the unavailable state restores the normal interval and runs a pipeline
                  // test on this thread. Result 0 marks the server available, result 1 skips this
                  // cycle's regular test, and any other result falls through to the regular test
                  // below.
                  this.heartbeatInterval = this.normalInterval;
                  int downstate_pipeline = owner.testRequestPipeline();
                  if (f.isTracing(classOf.Detail)) {
                    f.print("Down-state pipline test returns: " + downstate_pipeline);
                  }
                  if (downstate_pipeline == 0) {
                    if (f.isTracing(classOf.Detail)) {
                      f.print("Down-state pipline test success -- Server Now Available.");
                    }
                    SystemStateMgr.setServerState(0);
                  } else if (downstate_pipeline == 1) {
                    if (f.isTracing(classOf.Detail)) {
                      f.print("Down-state pipline test found Server Initializing");
                    }
                    continue;
                  }
                }

                // test on current pace for request pipeline
                if (this.cycleCounter >= this.normalPipelineCycle) {
                  if (f.isTracing(classOf.Detail)) {
                    f.print("Heartbeat Monitor testing request pipeline");
                  }
                  this.cycleCounter = 0;

                  owner.asyncPipelineTest();
                }

            } else {
                // the server object no longer exists
                serverOkay = false;
            }
        } catch (Exception e) {
          if (f.isTracing(classOf.Detail)) {
            f.print("EXCEPTION: Heartbeat Monitor exception");
            f.print("           " + e.toString());
          }
          serverOkay = false;
        }

        // A missing server or any exception during the check shortens the sleep to the retry
        // interval, marks the server unavailable and tries to rebind. A failed bind is ignored,
        // and the next cycle tries again.
        if (serverOkay == false) {
          if (f.isTracing(classOf.Detail)) {
            f.print("Heartbeat Monitor reports Server is Not Responding");
            f.print("Heartbeat Monitor has set Server State to Unavailable");
          }
          try {
            this.heartbeatInterval = this.retryInterval;
            SystemStateMgr.setServerState(2);
            this.server = owner.bindToManager();

          } catch (Exception ex) {
            // ignore; the bind is retried on the next cycle
          }
        }
      } // while
      this.server = null;
      f.exit();
    } // run

    /**
     * Only clears the loop flag; the thread notices it after its current sleep ends.
     */
    public void stopMonitor() {
      this.alive = false;
    } // stopMonitor
  } // HeartBeatMonitor class

  /**
   * True until the first pipeline test completes; together with reportQueryMissing, it decides how
   * an empty availability result is treated.
   */
  private boolean firstTest = true;
  private boolean reportQueryMissing = false;

  /**
   * Issues the availability REPORT request, updates the hub time delta, and returns 0 on success
   * or for unclassified errors. It returns the -2101a subcode (or -108 when there is none) for
   * -108 errors, and 3 for -107 errors. A result of 3 also marks the server degraded with the
   * exception detail.
   */
  final int testRequestPipeline() {
      Function f = unit.entry(entryOf.Private, "testRequestPipeline()");
      int retval = 0;
      MutablePBased exception_detail = null;
      try {
            if (f.isTracing(classOf.Detail)) {
              f.print("testRequestPipeline is initiating a pipeline request, current time: " +
                      Calendar.getInstance().getTime());
            }
            PBasedRequest testRequest = RequestFactory.makeRequest("REPORT", 0,
                                                            "REPORT", CMS_AVAILABILITY_OBJECT_ID);
            if (f.isTracing(classOf.Detail)) {
              f.print("...Request Factory has returned a request object. Executing that request");
            }
            testRequest.execute();
            if (f.isTracing(classOf.Detail)) {
              f.print("...Execute Request completed, getiing the result.");
            }
            PBasedSequence retNet = (PBasedSequence)testRequest.getResult();
            if (f.isTracing(classOf.Detail)) {
              f.print("testRequestPipeline request completed at: " +
                      Calendar.getInstance().getTime());
            }
            // An empty result resets the hub delta. If the very first test is empty,
            // reportQueryMissing is set and stays true, so later empty results count as success;
            // otherwise an empty result throws -108, which is handled below.
            if (retNet == null || retNet.size() == 0) {
              CNPGlobalAppContext.setHUBDelta();
              if (firstTest) {
                // an empty first result means the CMS_AVAILABILITY query is not seeded
                reportQueryMissing = true;
                if (f.isTracing(classOf.Error)) {
                  f.print("CMS_AVAILABILITY Query not properly seeded.");
                }
              }
              if (reportQueryMissing == false) {
                firstTest = false;
                throw new RequestException(testRequest, -108);
              }
            } else  {
              // determine remote time
              if (retNet instanceof PBasedTable) {
                PBasedTable table = (PBasedTable)retNet;
                PBased first_cell = (PBased)table.getColumn(0);
                // When the first column is the hub time, cell (0,0) is parsed, and the delta is
                // local minus remote time in whole seconds. For example, a local clock 5000 ms
                // ahead gives 5.
                if (first_cell.getProperty("-1020").equals(HUB_TIME)) {
                  Calendar cell_data =
                      FW_Utility.calendarFromCTTimeStamp((String)table.getCell(0, 0), true);
                  long delta = cell_data.getTime().getTime();
                  CNPGlobalAppContext.setHUBDelta(
                      (int)(Calendar.getInstance().getTime().getTime() - delta)/1000
                      );
                } else  {
                  CNPGlobalAppContext.setHUBDelta();
                }
              } else  {
                CNPGlobalAppContext.setHUBDelta();
              }
            }
            retval = 0;
        } catch (RequestException re) {
            switch (re.getErrorCode()) {
              case -108:
                Number subcode = (Number)re.getProperty("-2101a");
                // The -2101a subcode carries the server's original code when executeRequest
                // rewrapped a -109 error; an exception without it yields -108 itself.
                retval = (subcode != null) ? subcode.intValue() : re.getErrorCode();
                if (f.isTracing(classOf.Detail)) {
                  f.print("Request Exception Error subcode: " + re.getProperty("-2101a"));
                  f.print("Request Exception Error text: " + re.getProperty("-2102"));
                  f.print("REquest Exception Error diagnostic: " + re.getProperty("-2105"));
                }
                exception_detail = re.getProperties();
                break;

              case -107:
                retval = 3;
                break;

              default:
                retval = 0;
                break;
            }

            if (f.isTracing(classOf.Detail)) {
              f.print("request pipeline test yielded a request exception at: " +
                      Calendar.getInstance().getTime());
              switch (re.getErrorCode()) {
                  case -108:
                      f.print("...Request Server Unavailable.");
                      break;
                  case -107:
                      f.print("...Request Implementation Unavailable.");
                      break;
                  default:
                      f.print("...Other Error, error code = "+re.getErrorCode());
                      break;
              }
            }
        } catch (Exception ex) {
            if (f.isTracing(classOf.Error)) {
              f.print("EXCEPTION in Request Pipeline Test: " + ex);
            }
            retval = 0;
        }

        if (retval == 3) {
          SystemStateMgr.setServerState(1, exception_detail);
        }
        // Cleared after every test, whatever its result, so the empty-result rule for the first
        // test applies only once.
        firstTest = false;
      return f.exitFunction(retval);
  } // testRequestPipeline


  /**
   * Starts a DataBusClosure4 thread on this bus and returns at once, without waiting for it to
   * finish.
   */
  private void asyncPipelineTest() {
    Function f = unit.entry(entryOf.Public, "asyncPipelineTest");
    new DataBusClosure4(this).start();
    if (f.isTracing(classOf.Detail)) {
      f.print("Asynchronous Pipeline Test initiated");
    }
    f.exit();
  } // asyncPipelineTest



} //class DataBus
