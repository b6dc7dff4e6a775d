/*
 * Shows a hover popup with event details for nodes drawn in an SDM graph view. processEvent is
 * called for each event on a graphic; it records that graphic, its model object and its bounding
 * box, closes the popup on a press and hands moves to mouseMoved. The text comes from looking up
 * the node's nodeId in the navigator's current graph model and passing the found node to
 * EventFlyoverRenderer. Three Swing timers decide when the popup appears and disappears, and a
 * view-wide motion listener closes it once the pointer leaves the graphic. The popup is a JWindow
 * holding a JToolTip, moved so it stays inside the enclosing frame. All of this state lives in
 * instance fields shared by the callbacks, which Swing runs on the event dispatch thread.
 */
package candle.fw.pres.adapters;

import candle.fw.model.PBased;
import candle.fw.model.PBasedGraph;
import candle.fw.model.PropertySet;
import candle.fw.pres.CNPClientMgr;
import candle.fw.pres.Navigator;
import candle.fw.pres.SGraphContext;

import ilog.views.IlvGraphic;
import ilog.views.IlvObjectInteractorContext;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.prototypes.IlvGraphicGroupInteractor;
import ilog.views.sdm.IlvSDMEngine;
import ilog.views.sdm.IlvSDMView;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JToolTip;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class NavigatorGraphEventFlyoverInteractor extends IlvGraphicGroupInteractor 
                                                  implements EventFlyoverRenderer.Manager {

    /**
     * Fires once, 750 ms after a move with new text, and shows the popup through
     * insideTimerAction.
     */
    private Timer enterTimer;
    /**
     * Started by hideEventWindow and fires once after 500 ms; outsideTimerAction then closes the
     * popup and detaches viewMouseListener.
     */
    private Timer exitTimer;
    /**
     * Runs while the popup is showing; if it ever fires, the popup is closed.
     */
    private Timer insideTimer;
    private JWindow eventWindow;
    private Navigator navigator;
    private EventFlyoverRenderer eventFlyoverRenderer;
    private String toolTipText;

    private IlvSDMView sdmview;
    private IlvSDMEngine engine;
    private ViewMouseListener viewMouseListener;
    /**
     * The graphic under the pointer and its bounding box in view coordinates; ViewMouseListener
     * tests pointer positions against this box.
     */
    private IlvGraphic currentGraphicObject;
    private IlvRect currentGraphicObjectBBox;
    /**
     * The model object behind the current graphic; getToolTipText compares it with priorObject to
     * notice when the pointer has reached a different node.
     */
    private Object currentObject;
    private Object priorObject;

    /**
     * Last position returned by getToolTipPosition. While the popup is showing it is returned
     * unchanged, so small moves do not relocate the popup.
     */
    private Point currentTipLocation;
    private Point preferredLocation;
    private Component insideComponent;
    /**
     * Set when the enter timer has shown a popup and cleared by every close. While set, new text
     * is shown at once without waiting for the timer.
     */
    private boolean showImmediately;
    private JToolTip tip;
    
    private void init() {
        // Timers are created lazily on the first event rather than in a constructor.
        enterTimer = new Timer(750, new insideTimerAction());
        enterTimer.setRepeats(false);

        exitTimer = new Timer(500, new outsideTimerAction());
        exitTimer.setRepeats(false);

        // With a delay of Integer.MAX_VALUE milliseconds, a restart keeps the popup open rather
        // than scheduling a near close.
        insideTimer = new Timer(Integer.MAX_VALUE, new stillInsideTimerAction());
        insideTimer.setRepeats(false);
    }
    
    public boolean processEvent(IlvGraphic obj, AWTEvent event, 
                                IlvObjectInteractorContext ctx) {
        
        boolean consumed = false;
        int id = event.getID();
        
        if (enterTimer == null) {
            init();
        }

        if (eventFlyoverRenderer == null) {
            eventFlyoverRenderer = new EventFlyoverRenderer();
        }

        // The listener is added only once. ViewMouseListener and outsideTimerAction set it back to
        // null after removing it, so the next event adds it again.
        if (viewMouseListener == null) {
            viewMouseListener = new ViewMouseListener();
            ((Component) ctx).addMouseMotionListener(viewMouseListener);
        }
        
        currentGraphicObject = obj;
        insideComponent = (Component) ctx;
        // The navigator is looked up again on every event from the application context of the
        // component's root container, so the renderer always uses the navigator of the window
        // being hovered.
        navigator = CNPClientMgr.getNavigator(CNPClientMgr.findAppContext((Container) SwingUtilities.getRoot(insideComponent)));
        eventFlyoverRenderer.setNavigator(navigator);
        eventFlyoverRenderer.setComponent(insideComponent);
        eventFlyoverRenderer.setEventFlyoverManager(this);
        
        // The model object and bounding box are refreshed only for an SDM view. Other components
        // keep the previous values.
        if (insideComponent instanceof IlvSDMView) {
            sdmview = (IlvSDMView)insideComponent;
            engine = sdmview.getSDMEngine();
            currentObject = engine.getObject(obj);
            currentGraphicObjectBBox = obj.boundingBox(sdmview.getTransformer());
        }

        if (event instanceof MouseEvent && 
                id == MouseEvent.MOUSE_PRESSED) {
            closeEventWindow();
            consumed = true;
        
        } else if (event instanceof MouseEvent && 
                id == MouseEvent.MOUSE_MOVED) {
            mouseMoved(obj, (MouseEvent)event, ctx);
            consumed = true;
        }
        
        return consumed; 
    }

    /**
     * Compares the new text and position with the stored ones. If both are null, the popup closes.
     * If nothing changed, the timers are restarted. If either changed, the new values are stored
     * and the popup is shown at once or after the enter delay.
     */
    public void mouseMoved(IlvGraphic obj, 
                           MouseEvent event, 
                           IlvObjectInteractorContext ctx) {
        
        String newToolTipText = 
            getToolTipText(obj, event, ctx);
        Point newPreferredLocation;
        
        newPreferredLocation = 
            getToolTipPosition(obj, event, ctx);
        if (newToolTipText == null && 
            newPreferredLocation == null) {
            closeEventWindow();
        } else if ((newToolTipText != null && newToolTipText.equals(toolTipText))
                  || newToolTipText == null) {
            // A null position counts as unchanged. So while showing with the same text, the popup
            // stays where it is and only the inside timer restarts.
            if ((newPreferredLocation != null 
                        && newPreferredLocation.equals(preferredLocation)) 
                    || newPreferredLocation == null) {
                if (tipShowing) {
                    insideTimer.restart();
                } else {
                    enterTimer.restart();
                }
            } else {
                toolTipText = newToolTipText;
                preferredLocation = newPreferredLocation;
                if (showImmediately) {
                    hideEventWindow();
                    showEventWindow();
                } else {
                    enterTimer.restart();   
                }
            }
        } else {
            toolTipText = newToolTipText;
            preferredLocation = newPreferredLocation;
            if (showImmediately) {
               hideEventWindow();
               showEventWindow();
            } else {
                enterTimer.restart();   
            }
        }
    }

    /**
     * Uses three moves over a node. The first move sees a new object and returns null, which
     * closes any popup. The second move sees the same object with no text and looks the text up.
     * Later moves return the stored text without looking it up again.
     */
    public String getToolTipText(IlvGraphic obj, 
                                 MouseEvent event, 
                                 IlvObjectInteractorContext ctx) {
        String retVal = toolTipText;
        PBased pObj;
        String toolTip = null;
        
        if (currentObject.equals(priorObject) && retVal != null) {
           toolTipText = retVal;
        } else if (!currentObject.equals(priorObject)) {
            priorObject = currentObject;
            toolTipText = null;
            retVal = null;
        } else {
        
            // The graph node is found by matching its "-1020" property against the SDM object's
            // nodeId. An empty or missing nodeId gives no text.
            String nodeId = (String) engine.getModel().getObjectProperty(currentObject,
                "nodeId");
            
            if(nodeId!=null
            && nodeId.length() != 0)
            {
                PBasedGraph model = (PBasedGraph) 
                    ((SGraphContext) navigator.getCurrentContext()).getModel();
                PropertySet props = new PropertySet(1);
                props.putProperty("-1020", nodeId);
                pObj = (PBased) model.findFirstNode(props);
                toolTip = eventFlyoverRenderer.getToolTipText(pObj);
            }
            else
                toolTip = null;
        
            toolTipText = toolTip;
            retVal = toolTip;
       
        }

        return retVal;
    }

    /**
     * Gives null when there is no text. While no popup is showing, it gives the mouse point in
     * component coordinates, moved one pixel up and to the left. While a popup is showing, it
     * gives the stored location, so the popup is not moved.
     */
    public Point getToolTipPosition(IlvGraphic obj, 
                                    MouseEvent event, 
                                    IlvObjectInteractorContext ctx) {
        Point retVal = currentTipLocation;
        Point point;
        
        if (toolTipText == null) {
            retVal = null;
            currentTipLocation = retVal;
        } else {
            point = event.getPoint();
            if (!tipShowing) {
                point.x--;
                point.y--;
                retVal = point;
            }
            
            currentTipLocation = retVal;
        }

        return retVal;
    }
   
    public JToolTip makeToolTip() {
        JToolTip retVal = null;

        if (eventFlyoverRenderer != null) {
            retVal = eventFlyoverRenderer.makeToolTip();
        }

        return retVal;
    }
    
    void showEventWindow() {
        
        // A component that is not showing has no screen location, and getLocationOnScreen would
        // throw for it.
        if (insideComponent == null || !insideComponent.isShowing()) {
            return;
        }
        
        if (enabled) {
            Point origin;
            Point newLoc;
            Dimension screenDim;
            Window parentWin;
            Dimension d;
            int preferredPopupLoc;
            int heightAdjust;
            int widthAdjust;

            // The preferred location is in component coordinates, so the component's screen origin
            // is added to place the window on screen.
            origin = insideComponent.getLocationOnScreen();
            screenDim = Toolkit.getDefaultToolkit().getScreenSize();
            newLoc = new Point();
            // 0 would open the popup to the left of the pointer
            preferredPopupLoc = 1;

            // Any open popup is hidden first, so only one popup window exists at a time.
            hideEventWindow();
            tip = makeToolTip();
            tip.setTipText(toolTipText);

            if (insideComponent != null) {
                parentWin = SwingUtilities.getWindowAncestor(insideComponent);
            } else {
                parentWin = null;
            }

            if (eventWindow == null) {
                eventWindow = new JWindow(parentWin);
            }

            Container c = eventWindow.getContentPane();
            c.removeAll();
            c.add(tip);

            // pack lays out the tooltip so its preferred size is settled before the fit checks use
            // it.
            eventWindow.pack();
            d = tip.getPreferredSize();

            if (preferredLocation != null) {
                newLoc.x = origin.x + preferredLocation.x;
                newLoc.y = origin.y + preferredLocation.y;
                if (preferredPopupLoc == 0) {
                    newLoc.x -= d.width;
                }
            }

            if (popupRect == null) {
                popupRect = new Rectangle();
            }
 
            popupRect.setBounds(newLoc.x, newLoc.y, d.width, d.height);
             
            // Shift amounts are subtracted only when positive. Example: frame top 0, height 600;
            // popup top 580, height 40 gives 620 - 600 + 5 = 25, so the top moves to 555 and the
            // bottom sits 5 pixels above the frame edge.
            heightAdjust = getPopupFitHeight(popupRect, insideComponent);
            widthAdjust = getPopupFitWidth(popupRect, insideComponent);

            if (heightAdjust > 0) {
                newLoc.y -= heightAdjust;
            }

            if (widthAdjust > 0) {
                newLoc.x -= widthAdjust;
            }

            eventWindow.setLocation(newLoc);
            eventWindow.setVisible(true);
            // hideEventWindow just started the exit timer. Stopping it here prevents that timer
            // from closing this new popup 500 ms later.
            exitTimer.stop();
            insideTimer.start();
            tipShowing = true;

            // The motion listener may have been detached by the exit timer, so it is added back on
            // the SDM view.
            if (viewMouseListener == null) {
                viewMouseListener = new ViewMouseListener();
                sdmview.addMouseMotionListener(viewMouseListener);
            }
        }
        
    }
    
    public void hideEventWindow() {
        
        if (eventWindow != null) {
            eventWindow.hide();
            // The window is thrown away, not reused, so the next show builds a new JWindow with
            // the current parent window.
            eventWindow = null;
            tipShowing = false;
            
            if (tip != null) {
                tip.getUI().uninstallUI(tip);
            }
            
            tip = null;
            insideTimer.stop();
            // Unless a new popup stops it, the exit timer fires after 500 ms and fully closes the
            // popup and detaches the listener.
            exitTimer.start();
        }
    }

    /**
     * Clearing the text and location makes the next move treat its text as new, so the enter timer
     * must run again before a popup shows.
     */
    public void closeEventWindow() {
        showImmediately = false;
        hideEventWindow();
        toolTipText = null;
        preferredLocation = null;
        if (enterTimer != null) {
            enterTimer.stop();
        }
    }
    
    /**
     * Disabling closes any popup. showEventWindow checks the flag, so no popup appears until the
     * flyover is enabled again.
     */
    public void setEventFlyoverEnabled(boolean bEnabled) {
       
        if (bEnabled == false) {
            enabled = false;
            closeEventWindow();
        } else {
            enabled = true;
        }
    }
    
    protected class insideTimerAction implements ActionListener {
        
        public void actionPerformed(ActionEvent event) {

            // The pointer may have left, or the text may have been cleared, during the 750 ms
            // delay. In that case nothing is shown.
            if (insideComponent != null && insideComponent.isShowing() &&
                toolTipText != null) {
                showImmediately = true;
                showEventWindow();
            } 
        }
    }
    
    protected class outsideTimerAction implements ActionListener {
        
        public void actionPerformed(ActionEvent event) {
            showImmediately = false;
            closeEventWindow();

            if (viewMouseListener != null) {
                sdmview.removeMouseMotionListener(viewMouseListener);
                viewMouseListener = null;
            }
        }
    }
   
    protected class stillInsideTimerAction implements ActionListener {
        
        public void actionPerformed(ActionEvent event) {
            showImmediately = false;
            closeEventWindow();
        }
    }

    /**
     * Added to the whole view, so it sees the pointer even after it leaves the graphic; any drag
     * closes the popup.
     */
    private class ViewMouseListener implements MouseMotionListener {

        public void mouseDragged(MouseEvent event) {
            closeEventWindow();
        }

        public void mouseMoved(MouseEvent event) {
            IlvPoint pnt = new IlvPoint(event.getX(), event.getY());
            
            // The box is in view coordinates from the view's transformer, the same space as the
            // event's x and y.
            if (currentGraphicObject != null && 
                !currentGraphicObjectBBox.inside(pnt.x, pnt.y)) {
                closeEventWindow();
                currentGraphicObject = null;
                currentObject = null;
                
                // The listener detaches itself after the pointer leaves. processEvent adds it back
                // when the next graphic is entered.
                if (viewMouseListener != null) {
                    sdmview.removeMouseMotionListener(viewMouseListener);
                    viewMouseListener = null;
                } 
            }
        }
    }

    /**
     * Walks up from the invoker to the first JFrame, JDialog, JWindow, JApplet or JInternalFrame
     * and measures against that container. With no such ancestor the shift is 0.
     */
    private int getPopupFitHeight(final Rectangle popupRect, 
                                  final Component invoker) {
        int retValue = 0;

        if (invoker != null) {
            Container parent;
            for (parent = invoker.getParent(); parent != null; 
                    parent = parent.getParent()) {
                if (parent instanceof JFrame 
                        || parent instanceof JDialog 
                        || parent instanceof JWindow) {
                    retValue = getHeightAdjust(parent.getBounds(), popupRect);
                    break;
                } else if (parent instanceof JApplet 
                            || parent instanceof JInternalFrame) {
                    // JApplet and JInternalFrame bounds are relative to their parent, so a
                    // screen-based rectangle is built from getLocationOnScreen. Top-level window
                    // bounds are already in screen coordinates.
                    Point p;
                    if (popupFrameRect == null) {
                        popupFrameRect = new Rectangle();
                    }
                    p = parent.getLocationOnScreen();
                    popupFrameRect.setBounds(p.x, p.y, 
                                             parent.getBounds().width, 
                                             parent.getBounds().height);
                    retValue = getHeightAdjust(popupFrameRect, popupRect);
                    break;
                }
            }
        }

        return retValue;
    }
    
    /**
     * Returns how far b's bottom edge lies below a's bottom edge, plus 5, when b is not fully
     * inside a vertically. Otherwise it returns 0.
     */
    private int getHeightAdjust(final Rectangle a, final Rectangle b) {
        
        if (b.y < a.y || b.y + b.height > a.y + a.height) {
            return b.y + b.height - (a.y + a.height) + 5;   
        } else { 
            return 0;
        }
    }

    /**
     * Same ancestor walk as getPopupFitHeight, measuring horizontal overflow instead.
     */
    private int getPopupFitWidth(final Rectangle popupRect, 
                                 final Component invoker) {
        int retValue = 0;

        if (invoker != null) {
            Container parent;

            for (parent = invoker.getParent(); parent != null; 
                    parent = parent.getParent()) {
                if (parent instanceof JFrame 
                        || parent instanceof JDialog 
                        || parent instanceof JWindow) {
                    retValue = getWidthAdjust(parent.getBounds(), popupRect);
                    break;
                } else if (parent instanceof JApplet 
                            || parent instanceof JInternalFrame) {
                    Point p;
                    if (popupFrameRect == null) {
                        popupFrameRect = new Rectangle();
                    }
                    p = parent.getLocationOnScreen();
                    popupFrameRect.setBounds(p.x, p.y, 
                                             parent.getBounds().width, 
                                             parent.getBounds().height);
                    retValue = getWidthAdjust(popupFrameRect, popupRect);
                    break;
                } 
            }
        }

        return retValue;
    }

    /**
     * Example: frame from x 100 with width 800; popup at x 850 with width 120 gives 970 - 900 + 5
     * = 75, so the popup moves left to x 775.
     */
    private int getWidthAdjust(final Rectangle a, final Rectangle b) {
    
        if (b.x < a.x || b.x + b.width > a.x + a.width) {
            return b.x + b.width - (a.x + a.width) + 5;    
        } else { 
            return 0;
        }
    }

    /**
     * Reused on every show and fit check instead of being reallocated.
     */
    private Rectangle popupRect = null;
    private Rectangle popupFrameRect = null;
    private boolean enabled = true;
    /**
     * True only between a successful showEventWindow and the next hideEventWindow. mouseMoved and
     * getToolTipPosition use it to tell whether a popup is showing.
     */
    private boolean tipShowing = false;
}
