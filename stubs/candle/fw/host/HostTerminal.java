/*
 * Stand-in for the 3270/5250 terminal bean and host session of IBM Host On-Demand (HOD), which the
 * terminal emulator view was built on and which can't be had. A plain terminal: it connects over TCP
 * to a host (see EchoHost for the line protocol), shows the screen the host sends in a fixed-pitch
 * grid, lets the user (or a script) type into the screen's one input field (after "===> ") and sends
 * it with an AID key ([enter], [clear], [pfN], [paN]); the keyboard is locked until the host answers.
 */
package candle.fw.host;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JComponent;

public class HostTerminal extends JComponent
{
    /** what a HostListener is told of */
    public static final int TYPED = 1, KEY = 2, SCREEN = 3, CONNECTED = 4, DISCONNECTED = 5;

    public interface HostListener
    {
        /** data: the text typed (TYPED), the key name (KEY), else null */
        void hostEvent(HostTerminal terminal, int kind, String data);
    }

    private int rows = 24, cols = 80;
    private char[] screen = new char[rows * cols];
    private int cursor, fieldStart = -1, fieldEnd = -1;
    private boolean locked = true, blockCursor, ruler;
    private int screenCount;
    private Socket socket;
    private PrintWriter out;
    private final Vector listeners = new Vector();

    public HostTerminal()
    {
        Arrays.fill(screen, ' ');
        setFont(new Font("Monospaced", Font.PLAIN, 12));
        setForeground(Color.green);
        setBackground(Color.black);
        setOpaque(true);
        setFocusable(true);
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) { pressed(e); }
            public void keyTyped(KeyEvent e)
            {
                char c = e.getKeyChar();
                if (c >= ' ' && c != KeyEvent.VK_DELETE && !e.isControlDown())
                    typeString(String.valueOf(c));
            }
        });
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) { requestFocusInWindow(); }
        });
    }

    private void pressed(KeyEvent e)
    {
        int k = e.getKeyCode();
        String key = null;
        if (k == KeyEvent.VK_ENTER) key = "[enter]";
        else if (k == KeyEvent.VK_ESCAPE) key = "[clear]";
        else if (k >= KeyEvent.VK_F1 && k <= KeyEvent.VK_F12) key = "[pf" + (k - KeyEvent.VK_F1 + 1) + "]";
        else if (k == KeyEvent.VK_TAB || k == KeyEvent.VK_HOME) key = "[tab]";
        else if (k == KeyEvent.VK_BACK_SPACE) key = "[backspace]";
        else if (k == KeyEvent.VK_END) key = "[eraseeof]";
        if (key != null) {
            e.consume();
            sendKey(key);
        }
    }

    // ---------------------------------------------------------------- session

    /** Connects to the host; the size comes from a terminal type such as "IBM 3270 (24x80)". */
    public boolean connect(String host, int port, String terminalType)
    {
        disconnect();
        if (terminalType != null && terminalType.matches(".*\\(\\d+x\\d+\\).*")) {
            String size = terminalType.substring(terminalType.indexOf('(') + 1, terminalType.indexOf(')'));
            rows = Integer.parseInt(size.substring(0, size.indexOf('x')));
            cols = Integer.parseInt(size.substring(size.indexOf('x') + 1));
        }
        synchronized (this) {
            screen = new char[rows * cols];
            Arrays.fill(screen, ' ');
            cursor = 0;
            fieldStart = fieldEnd = -1;
            locked = true;
        }
        try {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(host, port), 5000);
            socket = s;
            out = new PrintWriter(s.getOutputStream(), true);
            final BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
            out.println("HELLO\t" + rows + "\t" + cols + "\t" + terminalType);
            Thread reader = new Thread("HostTerminal reader") {
                public void run() { read(in); }
            };
            reader.setDaemon(true);
            reader.start();
        } catch (Exception e) {
            socket = null;
            return false;
        }
        fire(CONNECTED, null);
        return true;
    }

    public synchronized boolean isConnected()
    {
        return socket != null;
    }

    public void disconnect()
    {
        Socket s;
        synchronized (this) {
            s = socket;
            socket = null;
            out = null;
            locked = true;
            notifyAll();
        }
        if (s != null) {
            try { s.close(); } catch (Exception e) {}
            fire(DISCONNECTED, null);
        }
        repaint();
    }

    /** Reads the screens the host sends: "SCREEN n" and n lines, until the host closes. */
    private void read(BufferedReader in)
    {
        try {
            String line;
            while ((line = in.readLine()) != null) {
                if (!line.startsWith("SCREEN "))
                    continue;
                int n = Integer.parseInt(line.substring(7).trim());
                char[] next = new char[rows * cols];
                Arrays.fill(next, ' ');
                for (int r = 0; r < n; r++) {
                    String text = in.readLine();
                    if (text != null && r < rows)
                        text.getChars(0, Math.min(text.length(), cols), next, r * cols);
                }
                setScreen(next);
            }
        } catch (Exception e) {
        }
        if (socket != null)
            disconnect();
    }

    private void setScreen(char[] next)
    {
        synchronized (this) {
            screen = next;
            String text = new String(screen);
            int arrow = text.indexOf("===> ");
            fieldStart = arrow < 0 ? -1 : arrow + 5;
            fieldEnd = arrow < 0 ? -1 : (arrow / cols + 1) * cols;
            cursor = arrow < 0 ? 0 : fieldStart;
            locked = false;
            screenCount++;
            notifyAll();
        }
        fire(SCREEN, null);
        repaint();
    }

    // ---------------------------------------------------------------- screen

    public int getRows() { return rows; }

    public int getCols() { return cols; }

    public synchronized boolean isLocked() { return locked; }

    /** how many screens have come from the host */
    public synchronized int getScreenCount() { return screenCount; }

    /** Waits until a screen after the given count comes, the session ends or the time is up. */
    public synchronized boolean waitForScreen(int count, long millis)
    {
        long end = System.currentTimeMillis() + millis;
        long left;
        while (screenCount <= count && socket != null && (left = end - System.currentTimeMillis()) > 0) {
            try { wait(left); } catch (InterruptedException e) { break; }
        }
        return screenCount > count;
    }

    /** the text of len characters from position pos (0-based, row by row) */
    public synchronized String getText(int pos, int len)
    {
        pos = Math.max(0, Math.min(pos, screen.length));
        return new String(screen, pos, Math.max(0, Math.min(len, screen.length - pos)));
    }

    public synchronized int getCursorPos() { return cursor; }

    public synchronized void setCursorPos(int pos)
    {
        if (pos >= 0 && pos < screen.length)
            cursor = pos;
        repaint();
    }

    /** whether the position is in the input field */
    public synchronized boolean isInputField(int pos)
    {
        return pos >= fieldStart && pos < fieldEnd;
    }

    /** the text of the input field, trailing blanks dropped */
    public synchronized String getFieldText()
    {
        return fieldStart < 0 ? "" : new String(screen, fieldStart, fieldEnd - fieldStart).replaceAll("\\s+$", "");
    }

    /** Types the text at the cursor; false if the keyboard is locked or the place is protected. */
    public boolean typeString(String text)
    {
        synchronized (this) {
            if (locked || cursor + text.length() > fieldEnd || !isInputField(cursor))
                return false;
            text.getChars(0, text.length(), screen, cursor);
            cursor = Math.min(cursor + text.length(), fieldEnd - 1);
        }
        fire(TYPED, text);
        repaint();
        return true;
    }

    /**
     * Presses a key: the AID keys ([enter], [clear], [pfN], [paN]) send the input field to the
     * host and lock the keyboard; [tab], [backspace] and [eraseeof] work on the field here.
     */
    public boolean sendKey(String key)
    {
        String k = key.toLowerCase();
        synchronized (this) {
            if (locked)
                return false;
            if (k.equals("[tab]"))
                cursor = Math.max(fieldStart, 0);
            else if (k.equals("[backspace]") && cursor > fieldStart && isInputField(cursor - 1)) {
                System.arraycopy(screen, cursor, screen, cursor - 1, fieldEnd - cursor);
                screen[fieldEnd - 1] = ' ';
                cursor--;
            }
            else if (k.equals("[eraseeof]") && isInputField(cursor))
                Arrays.fill(screen, cursor, fieldEnd, ' ');
            else if (k.equals("[enter]") || k.equals("[clear]") || k.matches("\\[p[fa]\\d+\\]")) {
                if (out == null)
                    return false;
                // Every AID key sends the field text here. On a real 3270, [clear] and [paN] are
                // short reads that send only the AID, without field data, and [clear] also blanks
                // the screen, which this stub never does.
                out.println("AID\t" + k + "\t" + getFieldText());
                locked = true;
            }
            else
                return false;
        }
        fire(KEY, k);
        repaint();
        return true;
    }

    // ---------------------------------------------------------------- look

    public void setBlockCursor(boolean on) { blockCursor = on; repaint(); }

    public void setRuler(boolean on) { ruler = on; repaint(); }

    public Dimension getPreferredSize()
    {
        FontMetrics fm = getFontMetrics(getFont());
        return new Dimension(cols * fm.charWidth('W') + 8, rows * fm.getHeight() + 8);
    }

    protected void paintComponent(Graphics g)
    {
        FontMetrics fm = g.getFontMetrics(getFont());
        int w = fm.charWidth('W'), h = fm.getHeight();
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setFont(getFont());
        char[] s;
        int c;
        synchronized (this) {
            s = screen.clone();
            c = cursor;
        }
        for (int r = 0; r < rows; r++) {
            g.setColor(fieldStart >= r * cols && fieldStart < (r + 1) * cols ? Color.white : getForeground());
            g.drawChars(s, r * cols, cols, 4, 4 + r * h + fm.getAscent());
        }
        int x = 4 + (c % cols) * w, y = 4 + (c / cols) * h;
        g.setColor(getForeground());
        if (ruler) {
            g.drawLine(0, y + h - 1, getWidth(), y + h - 1);
            g.drawLine(x, 0, x, getHeight());
        }
        if (isConnected()) {
            g.setXORMode(getBackground());
            g.fillRect(x, blockCursor ? y : y + h - 2, w, blockCursor ? h : 2);
            g.setPaintMode();
        }
    }

    // ---------------------------------------------------------------- listeners

    public void addHostListener(HostListener l) { listeners.addElement(l); }

    public void removeHostListener(HostListener l) { listeners.removeElement(l); }

    private void fire(int kind, String data)
    {
        Object[] l = listeners.toArray();
        for (int i = 0; i < l.length; i++)
            ((HostListener)l[i]).hostEvent(this, kind, data);
    }
}
