/*
 * Stand-in for the 3270/5250 host application (a TSO or OS/400 session) that the terminal emulator
 * view connects to. A small TCP server on the loopback interface that echoes what it is sent.
 * Line protocol (UTF-8): the terminal sends "HELLO\trows\tcols\ttype" once, then "AID\tkey\tfield" for
 * each AID key; the host answers each with "SCREEN n" and n lines of screen text. The screen's one
 * input field follows "===> ". [clear] empties the history, [pf3] ends the session.
 * Run: java candle.fw.host.EchoHost [port]  (default: the setting cnp.terminal.port, else 2323).
 */
package candle.fw.host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class EchoHost
{
    private final ServerSocket server;

    /** Listens on the loopback interface; port 0 picks a free port. */
    public EchoHost(int port) throws java.io.IOException
    {
        server = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
    }

    public int getPort()
    {
        return server.getLocalPort();
    }

    /** Accepts sessions on a daemon thread. */
    public void start()
    {
        Thread t = new Thread("EchoHost") {
            public void run() { serve(); }
        };
        t.setDaemon(true);
        t.start();
    }

    public void close()
    {
        try { server.close(); } catch (Exception e) {}
    }

    private void serve()
    {
        while (!server.isClosed()) {
            try {
                final Socket s = server.accept();
                new Thread("EchoHost session") {
                    public void run() { session(s); }
                }.start();
            } catch (Exception e) {
            }
        }
    }

    private void session(Socket s)
    {
        try (Socket socket = s) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
            int rows = 24;
            String type = "";
            List history = new ArrayList();
            String line;
            while ((line = in.readLine()) != null) {
                String[] part = line.split("\t", -1);
                String key = "";
                if (part[0].equals("HELLO")) {
                    rows = Integer.parseInt(part[1]);
                    type = part.length > 3 ? part[3] : "";
                } else if (part[0].equals("AID") && part.length > 2) {
                    key = part[1];
                    if (key.equals("[clear]"))
                        history.clear();
                    else
                        history.add(key + " " + part[2]);
                } else
                    continue;
                List screen = new ArrayList();
                screen.add("STAND-IN HOST  " + type);
                screen.add("");
                screen.add(key.equals("[pf3]") ? "SESSION ENDED" : history.isEmpty() ? "READY"
                           : "LAST KEY: " + key.toUpperCase());
                for (int i = Math.max(0, history.size() - (rows - 7)); i < history.size(); i++)
                    screen.add("ECHO: " + history.get(i));
                while (screen.size() < rows - 2)
                    screen.add("");
                screen.add("COMMAND ===> ");
                screen.add("PF3=END  CLEAR=CLEAR");
                out.println("SCREEN " + screen.size());
                for (int i = 0; i < screen.size(); i++)
                    out.println(screen.get(i));
                if (key.equals("[pf3]"))
                    break;
            }
        } catch (Exception e) {
        }
    }

    public static void main(String[] args) throws Exception
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("cnp.terminal.port", 2323);
        EchoHost host = new EchoHost(port);
        System.out.println("EchoHost listening on port " + host.getPort());
        host.serve();
    }
}
