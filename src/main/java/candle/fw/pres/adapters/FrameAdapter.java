package candle.fw.pres.adapters;

import candle.fw.pres.MenuBarAdapter;
import candle.fw.pres.WindowAdapter;
import candle.fw.util.CNPAppContext;
import candle.fw.util.CNPGlobalAppContext;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * A top-level window adapter: a JFrame (or, in a browser client, the applet
 * of its CNPAppContext) holding a menu bar, a toolbar above the client pane
 * and the status bar below it.
 */
public class FrameAdapter extends WindowAdapter
{
    static Unit unit = null;
    static {
        unit = new Unit("FrameAdapter", "candle.fw.pres.adapters", "1.2");
    }

    protected MenuBarAdapter menuBarAdapter;
    protected ToolBarAdapter toolBarAdapter;

    /**
     * Constructs the frame with its content pane, client pane and status bar.
     * @param appContext The application context
     */
    public FrameAdapter(CNPAppContext appContext)
    {
        super(true);
        Function f = unit.entry(entryOf.Public, "FrameAdapter(CNPAppContext)");
        JPanel content = new JPanel(new BorderLayout());
        JPanel client = new JPanel(new BorderLayout());
        content.add(client, BorderLayout.CENTER);
        // The client pane fills the centre; setToolBar puts the toolbar north of it.
        setClientPane(client);
        setContentPane(content);
        showStatusBar(true);
        bindAppContext(appContext);
        // its own id: the default one is the same for every frame
        putProperty("-1020", "FRAME" + adapterID);
        // Outside a browser client the frame gets its own JFrame. In a browser client it uses the
        // applet, whose content pane is replaced only when isSameContentPane allows it.
        if (!CNPGlobalAppContext.isBrowserClient())
        {
            JFrame frame = new JFrame();
            // The close box does nothing by itself, so closing must be handled through the
            // adapter.
            frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
            frame.setContentPane(content);
            frame.setSize(800, 600);
            setWindow(frame);
        }
        else if (window instanceof JApplet && isSameContentPane(((JApplet)window).getContentPane()))
            ((JApplet)window).setContentPane(content);
        // This runs once the window is set.
        initialize();
        f.exit();
    }

    /**
     * Whether the container is (or holds) this frame's content pane.
     * @param container The applet's content pane
     * @return true if the frame's content pane is shown there
     */
    public boolean isSameContentPane(Container container)
    {
        Function f = unit.entry(entryOf.Public, "isSameContentPane(Container)");
        // True for a null or empty container, this pane, or this pane's parent. An applet pane
        // showing other content is left alone.
        boolean same = container == null || container == contentPane
            || container.getComponentCount() == 0
            || (contentPane != null && contentPane.getParent() == container);
        return f.exitFunction(same);
    }

    /**
     * Sets the menu bar of the frame.
     * @param menuBar The menu bar adapter, or null
     * @param fillMenu whether the menu bar is shown in the window
     */
    public void setMenuBar(MenuBarAdapter menuBar, boolean fillMenu)
    {
        Function f = unit.entry(entryOf.Public, "setMenuBar(MenuBarAdapter,boolean)");
        // The old menu bar is cleaned up only when another replaces it; setting the same one again
        // keeps it.
        if (menuBarAdapter != null && menuBarAdapter != menuBar)
            menuBarAdapter.cleanup();
        menuBarAdapter = menuBar;
        JMenuBar bar = (menuBar == null) ? null : (JMenuBar)menuBar.getComponent();
        // Without fillMenu the adapter is kept but the window's menu bar is left as it is.
        if (fillMenu)
        {
            if (window instanceof JFrame)
                ((JFrame)window).setJMenuBar(bar);
            else if (window instanceof JApplet)
                ((JApplet)window).setJMenuBar(bar);
        }
        f.exit();
    }

    /**
     * Sets the toolbar shown above the client pane.
     * @param toolBar The toolbar adapter, or null
     * @param show whether it is shown
     */
    public void setToolBar(ToolBarAdapter toolBar, boolean show)
    {
        Function f = unit.entry(entryOf.Public, "setToolBar(ToolBarAdapter,boolean)");
        if (toolBarAdapter != null)
        {
            // The old toolbar always leaves the pane, even when it is set again, and is added back
            // only when shown.
            contentPane.remove((Component)toolBarAdapter.getLayoutComponent());
            if (toolBarAdapter != toolBar)
                toolBarAdapter.cleanup();
        }
        toolBarAdapter = toolBar;
        if (toolBar != null && show)
            contentPane.add((Component)toolBar.getLayoutComponent(), BorderLayout.NORTH);
        // The pane changed after layout, so it is laid out and painted again.
        contentPane.revalidate();
        contentPane.repaint();
        f.exit();
    }

    public ToolBarAdapter getToolBar()
    {
        return toolBarAdapter;
    }

    public void setTitle(String newTitle)
    {
        // An applet window ignores the title, and likewise the icon and resizable settings.
        if (window instanceof JFrame)
            ((JFrame)window).setTitle(newTitle);
    }

    public void setImage(Image image)
    {
        if (window instanceof JFrame)
            ((JFrame)window).setIconImage(image);
    }

    public void setResizable(boolean isResizable)
    {
        if (window instanceof JFrame)
            ((JFrame)window).setResizable(isResizable);
    }

    public void cleanup()
    {
        Function f = unit.entry(entryOf.Public, "cleanup()");
        // The menu bar and toolbar are cleaned up before the base cleanup. setToolBar needs the
        // content pane, so it is skipped when there is none.
        setMenuBar(null, true);
        if (contentPane != null)
            setToolBar(null, false);
        super.cleanup();
        f.exit();
    }
}
