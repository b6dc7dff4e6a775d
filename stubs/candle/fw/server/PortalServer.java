/*
 * The stand-in portal server. The real portal server commands the monitoring agents of other
 * machines and is not rebuilt; this plain stand-in lets the client's code run. It starts the ORB
 * on loopback through the client's own ORBHolder, activates a CTDataBus::Manager whose requests
 * are answered from PortalData (a small seed, and what the client saves), and serves the
 * Manager's IOR over HTTP at the URL DataBus.bindToManager reads:
 *   http://<cnp.http.url.host>:<cnp.http.url.port><cnp.http.url.path>CTDataBus::Manager
 * (defaults localhost, 1920, "///cnp/client/ior/", as the client's). The HTTP side is a plain
 * socket answering GET requests: com.sun.net.httpserver refuses the default path's empty
 * authority ("///").
 */
package candle.fw.server;

import candle.fw.corba.CTDataBus.ManagerPOA;
import candle.fw.corba.CTDataBus.NoMoreData;
import candle.fw.corba.CTDataBus.Query;
import candle.fw.corba.CTDataBus.QueryHelper;
import candle.fw.corba.CTDataBus.QueryPOA;
import candle.fw.corba.CTProperty.Property;
import candle.fw.corba.CTProperty.PropertyBasedException;
import candle.fw.corba.CTPublisherTypes.Request;
import candle.fw.corba.ORBHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.IntHolder;

public class PortalServer extends ManagerPOA
{
    private final PortalData data;
    private ServerSocket http;
    private String ior;

    public PortalServer(PortalData data)
    {
        this.data = data;
    }

    /** Starts the server: ORB, Manager servant and the HTTP server giving its IOR. */
    public static PortalServer start(String host, int port, File store) throws Exception
    {
        if (System.getProperty("com.sun.corba.ee.ORBServerHost") == null)
            System.setProperty("com.sun.corba.ee.ORBServerHost", host);
        // the port is taken before the ORB takes ports of its own
        ServerSocket listener = new ServerSocket(port, 50, InetAddress.getByName(host));
        ORBHolder.initORB(null);
        PortalServer server = new PortalServer(new PortalData(store));
        server.ior = ORBHolder.orb.object_to_string(ORBHolder.rootPOA.servant_to_reference(server));

        server.http = listener;
        Thread http = new Thread(server::serveIOR, "IOR over HTTP");
        http.setDaemon(true);
        http.start();
        return server;
    }

    /** Answers each GET of a path ending in CTDataBus::Manager with the Manager's IOR. */
    private void serveIOR()
    {
        while (!http.isClosed()) {
            try (Socket client = http.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF8"));
                String line = in.readLine();
                String[] request = line == null ? new String[0] : line.split(" ");
                while (line != null && line.length() > 0)
                    line = in.readLine();
                boolean found = request.length > 1 && request[1].endsWith("CTDataBus::Manager");
                byte[] body = (found ? ior : "not found").getBytes("UTF8");
                OutputStream out = client.getOutputStream();
                out.write(((found ? "HTTP/1.0 200 OK" : "HTTP/1.0 404 Not Found") + "\r\nContent-Type: text/plain"
                    + "\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes("UTF8"));
                out.write(body);
                out.flush();
            } catch (Exception e) {
                if (!http.isClosed())
                    System.err.println("IOR request not answered: " + e);
            }
        }
    }

    public static void main(String[] args) throws Exception
    {
        String store = System.getProperty("cnp.server.store",
            new File(System.getProperty("java.io.tmpdir"), "cnp-standin-store.ser").getPath());
        PortalServer server = start(System.getProperty("cnp.http.url.host", "localhost"),
            Integer.parseInt(System.getProperty("cnp.http.url.port", "1920")),
            store.length() == 0 ? null : new File(store));
        System.out.println("Stand-in portal server ready: " + server.ior);
        ORBHolder.orb.run();
    }

    // ==== CTDataBus::Manager ====

    public void release(String clientIOR)
    {
    }

    public int addQuery(Query query)
    {
        return 0;
    }

    public void removeQuery(Query query, int i)
    {
    }

    public boolean isDuringRemoval(String s)
    {
        return false;
    }

    public Query executeRequest(Request request) throws PropertyBasedException
    {
        Results results = new Results(request, data.answer(request));
        try {
            return QueryHelper.narrow(ORBHolder.rootPOA.servant_to_reference(results));
        } catch (Exception e) {
            throw new org.omg.CORBA.INTERNAL(e.toString());
        }
    }

    /** The CTDataBus::Query of a request: its results, pulled a page at a time. */
    static class Results extends QueryPOA
    {
        private final Request request;
        private final Any[] results;
        private int serialNumber;
        private int next;

        Results(Request request, Any[] results)
        {
            this.request = request;
            this.results = results;
        }

        public Request getRequest() { return request; }

        public String clientIOR()
        {
            for (Property p : request.userContext)
                if (p.key.equals("-12001"))
                    return p.value.extract_string();
            return "";
        }

        public int getSerialNumber() { return serialNumber; }

        public void setSerialNumber(int serialNumber) { this.serialNumber = serialNumber; }

        public Any pullElement(int timeout, IntHolder remaining, BooleanHolder more) throws NoMoreData
        {
            if (next >= results.length)
                throw new NoMoreData();
            remaining.value = results.length - next - 1;
            more.value = remaining.value > 0;
            return results[next++];
        }

        public Any pullElementWithTimeout(int timeout, int waitTime, IntHolder remaining, BooleanHolder more) throws NoMoreData
        {
            return pullElement(timeout, remaining, more);
        }

        /** Pulls count results from the position (backward when count is negative); -1, -1 ends the pull. */
        public Any[] pullSequence(int position, int count, IntHolder remaining, BooleanHolder more)
        {
            int from = Math.max(0, Math.min(results.length, count < 0 ? position + count : position));
            int to = Math.max(from, Math.min(results.length, count < 0 ? position : position + count));
            if (position < 0 && count < 0)
                from = to = 0;
            Any[] page = new Any[to - from];
            System.arraycopy(results, from, page, 0, page.length);
            remaining.value = results.length;
            more.value = to < results.length;
            return page;
        }

        public Any[] pullSequenceWithTimeout(int position, int count, int waitTime, IntHolder remaining, BooleanHolder more)
        {
            return pullSequence(position, count, remaining, more);
        }

        public int pullElementCount() { return results.length; }

        public void remove()
        {
            try {
                _poa().deactivate_object(_object_id());
            } catch (Exception e) {
            }
        }

        public void removeInternal() { remove(); }
    }
}
