/*
 * Starts a portal server once on a free local port, points the client's app context at that port,
 * and then drives real client requests through RequestFactory and checks their results. The tests
 * cover an accepted and a refused logon, a topology read that returns a navigator tree, and a
 * workspace save followed by a load. The last test opens a situation event feed and registers a
 * CORBA push consumer on the channel the feed names. It then waits for the feed's observer to hand
 * over the table built from the pushed event.
 */
package candle.fw.corba.CTDataBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import candle.fw.corba.CTEvent.ChannelHelper;
import candle.fw.corba.CTEvent.EventBus;
import candle.fw.corba.CTEvent.PushConsumerAdapter;
import candle.fw.corba.CTEvent.PushConsumerPOA;
import candle.fw.corba.ORBHolder;
import candle.fw.model.EventModelMgr;
import candle.fw.model.MappedEvent;
import candle.fw.model.Operation;
import candle.fw.model.OperationObserver;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTable;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedTree;
import candle.fw.model.PropertySet;
import candle.fw.model.QueryModelMgr;
import candle.fw.model.RequestException;
import candle.fw.model.RequestFactory;
import candle.fw.model.User;
import candle.fw.server.PortalServer;
import candle.fw.util.CNPGlobalAppContext;
import candle.fw.util.SecurityKey;

import com.objectspace.jgl.Sequence;

import java.net.ServerSocket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.Any;

/** The client's DataBus and RequestFactory against the stand-in portal server. */
public class PortalServerTest {

   /**
    * Runs once before all tests, so the server, the app context and the QueryModelMgr are shared
    * by every test in the class.
    */
   @BeforeClass
   public static void startServer() throws Exception {
      int port;
      // Binding to port 0 lets the OS pick a free port, and the socket is closed so that the
      // portal server can bind the same port.
      try (ServerSocket s = new ServerSocket(0)) {
         port = s.getLocalPort();
      }
      PortalServer.start("localhost", port, null);
      CNPGlobalAppContext.make(false, null);
      // The same port given to the server is stored in the client context, so requests built by
      // RequestFactory reach this server.
      CNPGlobalAppContext.putProperty("cnp.http.url.port", String.valueOf(port));
      // Made last, once the context already holds the port.
      QueryModelMgr.make();
   }

   /** The logon request as Workplace.authorize sends it. */
   private static PBasedRequest logon(String id, String password) throws Exception {
      PropertySet secData = new PropertySet();
      // Both the password (here under "-12100" in the security data) and the user id are cloaked
      // with SecurityKey before they go into the request.
      secData.putProperty("-12100", SecurityKey.cloak(password));
      PBasedRequest login = RequestFactory.makeRequest("USER", 0, "USER", SecurityKey.cloak(id), secData);
      // A refused logon surfaces as a RequestException thrown out of this helper, as logonRefused
      // relies on.
      login.execute();
      return login;
   }

   @Test
   public void logonAccepted() throws Exception {
      User user = (User)logon("SYSADMIN", "candle").getResult();
      assertEquals("SYSADMIN", user.getUserId());
      assertTrue(user.isPermitted("KFW/SITUATION/*/VIEW"));
   }

   @Test
   public void logonRefused() throws Exception {
      try {
         logon("SYSADMIN", "wrong");
         // Reached only when logon returned without throwing.
         fail("logon accepted");
      } catch (RequestException e) {
         assertEquals(-108, e.getErrorCode());
         // The error detail is read as a Number and narrowed with intValue, so the check does not
         // depend on which Number subclass the decoder produced.
         assertEquals(-12000, ((Number)e.getProperty("-2101a")).intValue());
      }
   }

   @Test
   public void topologyGivesNavigatorTree() throws Exception {
      PBasedRequest request = RequestFactory.makeRequest("TOPOLOGY", 0, "STATEFUL", "Physical");
      request.execute();
      PBasedTree tree = (PBasedTree)request.getResult();
      // The "Physical" topology is expected to hold seven nodes, with "Enterprise" as the root's
      // "-1020" value.
      assertEquals(7, tree.size());
      assertEquals("Enterprise", ((PBasedModel)tree.getRootNode()).getProperty("-1020"));
   }

   @Test
   public void savedWorkspaceComesBack() throws Exception {
      PropertySet workspace = new PropertySet();
      workspace.putProperty("-1020", "ws.test");
      workspace.putProperty("-1022", "Disk Usage");
      // Operation 1 with setObject sends the workspace. The load below uses operation 0 with the
      // same id, so this passes only if the server keeps the saved set between requests.
      PBasedRequest save = RequestFactory.makeRequest("WORKSPACE", 1, "WORKSPACE", "ws.test");
      save.setObject(workspace);
      save.execute();

      PBasedRequest load = RequestFactory.makeRequest("WORKSPACE", 0, "WORKSPACE", "ws.test");
      load.execute();
      assertEquals("Disk Usage", ((PropertySet)load.getResult()).getProperty("-1022"));
   }

   @Test
   public void situationEventReachesPushConsumer() throws Exception {
      // The event model manager is made before the EVENT request is built and executed.
      EventModelMgr.make();
      PBasedRequest feed = RequestFactory.makeRequest("EVENT", 5, "SITUATION", "Enterprise");
      feed.putConstraint("-2040", "SITUATION");
      feed.execute();
      // The feed's result is a Sequence whose first element is a stringified object reference to
      // the event channel.
      String channel = (String)((Sequence)feed.getResult()).at(0);

      // the client's adapter of the feed, offered to the channel as a CORBA push consumer
      PushConsumerAdapter adapter = EventBus.make().getConsumerAdapter(feed);
      // The queue, capacity 10, carries each completed result from the thread that runs the
      // observer to the test thread that polls below.
      ArrayBlockingQueue<PBasedTable> events = new ArrayBlockingQueue<>(10);
      // The observer is set before the consumer is registered with the channel, so a completion
      // from an early push is not missed.
      feed.setOperationObserver(new OperationObserver() {
         public void operationCompleted(Operation o) { events.add((PBasedTable)feed.getResult()); }
         public void operationCanceled(Operation o) {}
         public void operationFailed(Operation o) {}
         public void operationStatus(Operation o) {}
      });
      PushConsumerPOA consumer = new PushConsumerPOA() {
         // Each Any the channel pushes is forwarded to the client's adapter for the feed, and the
         // observer above receives the outcome.
         public void push(Any data) { adapter.push(data); }
         public void disconnect_push_consumer() {}
      };
      // The servant is activated in the consumer POA, turned into a reference and then into a
      // string, because setPushConsumer takes the consumer as a stringified reference.
      byte[] id = ORBHolder.eventConsumerPOA.activate_object(consumer);
      ChannelHelper.narrow(ORBHolder.orb.string_to_object(channel)).setPushConsumer(
         ORBHolder.orb.object_to_string(ORBHolder.eventConsumerPOA.id_to_reference(id)));

      // poll waits up to 20 seconds and returns null on timeout, which makes the next line throw
      // and fail the test.
      PBasedTable table = events.poll(20, TimeUnit.SECONDS);
      MappedEvent event = (MappedEvent)table.getProperty("-1025");
      assertEquals("NT_Disk_Low", event.id);
      assertEquals("Primary:WINHOST1:NT", event.sourceId);
      // Cell (0, 1), the first row and second column, holds the drive name from the pushed event.
      assertEquals("C:", table.getCell(0, 1));
   }
}
