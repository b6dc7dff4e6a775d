package candle.fw.pres;

import candle.fw.model.MutablePBased;
import candle.fw.pres.adapters.FrameAdapter;
import candle.fw.util.AppContextBindable;
import candle.fw.util.CNPAppContext;
import candle.fw.util.CNPAppContextMgr;
import candle.fw.util.CNPGlobalAppContext;
import candle.kjr.swing.StatusBar;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * This is the abstract base class of all presentation components that 
 * correspond to a formal top-level user interface construct.
 *
 * This class provides the fundamental services 
 * common to all such window presentation adapters. A "window" presentation
 * element holds a window component, manages the association of the window
 * component with its state and model elements, disposes of the window
 * component when the adapter is disposed, and responds to external events 
 * directly involving the window component (such as window events).
 * 
 * @see Workplace
 * @see Workspace
 */ 
public abstract class WindowAdapter extends PresentationAdapter 
        implements AppContextBindable {

   // ================================================================
   // WindowAdapter Class:  Data Members
   // ================================================================
   /**
    * The top-level window component of the WindowAdapter.
    */
   protected Container window;

   /**
    * The "clientPane" JPanel object holds all of the window content 
    * exclusive of window accessories like the status bar, if any. 
    * 
    * @see candle.fw.pres.WindowAdapter#createStatusBar()
    */
   protected JPanel clientPane;

   /**
    * The "contentPane" is the embedded UI component of the window.
    * It holds the status bar, if one is shown, in addition to the 
    * client content.
    * 
    * @see candle.fw.pres.WindowAdapter#createStatusBar()
    */
   protected JPanel contentPane;

   /**
    * Trace units of the window adapter and of its window listeners.
    */
   static Unit unit;
   static Unit unit2;

   static {
      String sourceFile = "WindowAdapter";
      String subsystem = "candle.fw.pres";
      String version = "1.2";
      unit = new Unit(sourceFile, subsystem, version);
      unit2 = 
            new Unit(sourceFile + ".java.awt.event.WindowAdapter", 
                     subsystem, version);
   }


   // ================================================================
   // WindowAdapter Class:  Constructors
   // ================================================================
   /** 
    * The default constructor. Constructs a WindowAdapter; does not add a 
    * status bar to the visible UI component.
    * 
    * @see #WindowAdapter(boolean)
    */
   public WindowAdapter() {
      super();

      Function f = unit.entry(entryOf.Public, "WindowAdapter()");
 
      f.exit();
   }


   // ================================================================
   // WindowAdapter Class:  Constructors
   // ================================================================
   /** 
    * Constructs a WindowAdapter and creates a status bar for the window
    * if requested.
    * 
    * @param  showStatusBar  boolean   determines whether a status bar 
    *         is created
    *
    * @see #WindowAdapter()
    */
   public WindowAdapter(boolean showStatusBar) {
      super();  

      Function f = unit.entry(entryOf.Public, "WindowAdapter(boolean)");

      // The bar is only created here, not shown. setContentPane attaches it through showStatusBar,
      // so without a content pane it stays off screen.
      if (showStatusBar) {
         createStatusBar();
      }      
      
      f.exit();
   }  


   // ================================================================
   // WindowAdapter Class:  initialize
   // ================================================================  
   /**
    * When a window is initially constructed it usually has no layout and
    * initialize() is the first place where certain window adapter 
    * features of the corresponding component can be exercised.
    */
   protected void initialize() {    
      // Listeners are added, not replaced: every call attaches a new layout listener and, for a
      // Window, a new focus listener. An applet used as the window gets neither.
      registerComponentListeners();
      
      // Focus is requested on windowOpened because a component cannot take focus before its window
      // is shown. The listener is kept in a field so cleanup can remove it.
      if (window instanceof Window) {
         initialFocusListener = 
               new java.awt.event.WindowAdapter () {
                  public void windowOpened(WindowEvent event) {
                     Component focusComponent = getInitialFocusComponent();
                     if (focusComponent != null) {
                        focusComponent.requestFocus();
                     }
                  }
               };
         ((Window)window).addWindowListener(initialFocusListener);
      }
   }


   // ================================================================
   // WindowAdapter Class:  setWindow
   // ================================================================
   /**
    * Sets the window component. 
    * 
    * @param  component  Container  the contents of the window.
    *
    * @see #getWindow
    */
   protected void setWindow(Container component) {
      // This only swaps the reference. The previous component is neither disposed nor detached,
      // and no listeners are registered on the new one; initialize does that for the current
      // window.
      Function f = unit.entry(entryOf.Public, "setWindow()");
      if (f.isTracing(classOf.Detail)) {
         if ( window == null ) {
            if (component == null) {
               f.print("WindowAdapter " 
                     + adapterID 
                     + ": " 
                     + "Current window component: null"
                     + "  New window component: null"
               );
            } else {
               f.print("WindowAdapter " 
                     + adapterID 
                     + ": " 
                     + "Current window component: null"
                     + "  New window component: "
                     + component.getClass().getName()
               );
            }
         } else {
            if (component == null) {
               f.print("WindowAdapter " 
                     + adapterID 
                     + ": " 
                     + "Current window component: "
                     + window.getClass().getName()
                     + "  New window component: null"
               );
            } else {
               f.print("WindowAdapter " 
                     + adapterID 
                     + ": " 
                     + "Current window component: "
                     + window.getClass().getName()
                     + "  New window component: "
                     + component.getClass().getName()
               );
            }
         }
      }

      window = component;

      f.exit();
   }


   // ================================================================
   // WindowAdapter Class:  getWindow
   // ================================================================
   /**
    * Returns the window component.
    * 
    * @return  Window  the window component, or null if it is not a Window
    *
    * @see #setWindow
    */
   protected Window getWindow() {
      Function f = unit.entry(entryOf.Public, "getWindow()");
      Window w = null;
      // An applet or panel used as the window is a Container but not a Window, so callers get null
      // here and must handle it.
      if ( window instanceof Window ) {
         if (f.isTracing(classOf.Detail)) {
            f.print("Returning  " 
                  + window.getClass().getName() 
                  + " for WindowAdapter window"
            );
         }
         w = (Window)window;
      } else {
         if (f.isTracing(classOf.Detail)) {
            f.print("Returning null for WindowAdapter window");
         }
      }
      return (Window)f.exitFunction(w);
   } 


   // ================================================================
   // WindowAdapter Class:  setContentPane
   // ================================================================
   /**
    * Sets the main content pane of the window.
    *
    * @param  contentPane  JPanel  the contents of the window pane
    *
    * @see #getContentPane
    * @see #setClientPane
    */
   protected void setContentPane(JPanel contentPane) {
      Function f = unit.entry(entryOf.Public, "setContentPane()");

      // Stored before showStatusBar runs, because that method acts only when both a content pane
      // and a status bar exist.
      this.contentPane = contentPane;

      Workplace workplace = Workplace.getWorkplace();
      boolean showStatus = true;
      if ( workplace != null ) {
         // The workplace property "-19001" is read as a Boolean that decides whether the bar is
         // shown. With no workplace the bar is shown, and the second argument supplies true as the
         // default.
         showStatus = 
               ((Boolean)workplace.getProperty(
                  "-19001", 
                  new Boolean(true)
               )).booleanValue();
      }
      showStatusBar(showStatus);

      f.exit();
   }


   // ================================================================
   // WindowAdapter Class:  getContentPane
   // ================================================================
   /**
    * Gets the main content pane of the window.
    *
    * @return JPanel  the contents of the window pane
    *
    * @see #setContentPane
    */
   protected JPanel getContentPane() {
      Function f = unit.entry(entryOf.Public, "getContentPane()");
      return (JPanel)f.exitFunction(contentPane);
   }


   // ================================================================
   // WindowAdapter Class:  showStatusBar
   // ================================================================
   /**
    * Shows or hides the main content pane status bar of the window.
    *
    * @param  show  boolean  determines whether status is to be shown or hidden
    *
    * @see #hasStatusBar
    * @see #statusBar
    */
   protected void showStatusBar(boolean show) {
      Function f = unit.entry(entryOf.Public, "showStatusBar()");

      // Adding a component that is already in the container moves it and does not duplicate it, so
      // repeated show calls leave one bar in the south slot.
      if ( status != null && contentPane != null ) {
         if ( show ) {
            contentPane.add(status, BorderLayout.SOUTH);
         } else {
            contentPane.remove(status);
         }
      }
      // Revalidation and repaint run whenever a content pane exists, even with no status bar, so
      // the pane is laid out again on every call.
      if ( contentPane != null ) {
         contentPane.invalidate();
         contentPane.validate();
         contentPane.repaint();
      }

      f.exit();
   }


   // ================================================================
   // WindowAdapter Class:  setClientPane
   // ================================================================
   /**
    * Sets the client content pane of the window. The client pane holds 
    * just the client content of the window. 
    *
    * @param  clientPane  JPanel  the client contents of the window pane
    *
    * @see #getClientPane
    * @see #setContentPane
    */
   protected void setClientPane(JPanel clientPane) {
      this.clientPane = clientPane;
   }


   // ================================================================
   // WindowAdapter Class:  getClientPane
   // ================================================================
   /**
    * Gets the client content pane of the window. The client pane holds 
    * just the client content of the window. 
    *
    * @return  JPanel  the client contents of the window pane
    *
    * @see #setClientPane
    * @see #getContentPane
    */
   protected JPanel getClientPane() {
      return clientPane;
   }


   // ================================================================
   // WindowAdapter Class:  getInitialFocusComponent
   // ================================================================
   /** 
    * Returns the default input focus component to be assigned when the 
    * window is opened. The default is for the window to not have any
    * initial input focus. Override this function in derivatives where 
    * this behavior is not desired.
    *
    * @return Component  
    */
   protected Component getInitialFocusComponent() {
      // Null means no focus request is made when the window opens.
      return null;
   }


   // ================================================================
   // WindowAdapter Class:  setTitle
   // ================================================================
   /**
    * Sets the title of the window.
    */
   public abstract void setTitle(String newTitle);


   // ================================================================
   // WindowAdapter Class:  setImage
   // ================================================================
   /**
    * Sets a display image for the window.
    */
   public abstract void setImage(Image image); 


   // ================================================================
   // WindowAdapter Class:  setResizable
   // ================================================================
   /**
    * Sets the resizability of the window.
    */
   public abstract void setResizable(boolean isResizable); 


   // ================================================================
   // WindowAdapter Class:  dispose
   // ================================================================
   /**
    * Performs actions associated with the responsibilities of the adapter
    * when its associated window component should no longer be visible.
    *
    * @see  ElementAdapter#dispose
    */
   public void dispose() {
      Function f = unit.entry(entryOf.Public, "dispose()");

      // Only Window components are disposed and released. Any other container, such as an applet,
      // keeps its reference, so isVisible and setVisible still reach it. After disposal window is
      // null, so isVisible returns false and setVisible does nothing.
      if ( window == null ) {
         if (f.isTracing(classOf.Detail)) {
            f.print("Window component of WindowAdapter " + adapterID 
                  + " is null");
         }
      } else {
         if (f.isTracing(classOf.Detail)) {
            f.print("Window component of WindowAdapter " + adapterID 
                  + " is "  + window.getClass().getName());
         }
         if (window instanceof Window) {
            ((Window)window).dispose();
            window = null;
         }
      }

      f.exit();
   }


   // ================================================================
   // WindowAdapter Class:  isVisible
   // ================================================================
   /**
    * Tests whether a window is currently visible.
    *
    * @see  ElementAdapter#isVisible
    * @see  #setVisible
    */
   public boolean isVisible() { 
      boolean result = false;
      if ( window != null ) {
         result = window.isVisible();
      };
      return result;
   }


   // ================================================================
   // WindowAdapter Class:  setVisible
   // ================================================================
   /**
    * Shows or hides an instantaneous UI window.
    *
    * @see  ElementAdapter#isVisible
    * @see  #isVisible
    */
   public void setVisible(boolean visible) { 
      if ( window != null ) {
         window.setVisible(visible);
      };
   } 


   // ================================================================
   // WindowAdapter Class:  toFront
   // ================================================================
   /**
    * Brings a window to the top level in the visible component hierarchy.
    */
   public void toFront() {
      if ( window instanceof Window) {
         ((Window)window).toFront();
      }
   }


   // ================================================================
   // WindowAdapter Class:  toBack
   // ================================================================
   /** 
    * Places a window at the bottom level in the visible component hierarchy.
    */
   public void toBack() {
      if ( window instanceof Window) {
         ((Window)window).toBack();
      }
   }


   // ================================================================
   // WindowAdapter Class:  renderComponent
   // ================================================================
   /** 
    * Validates the window component and displays it.
    *
    * @see  ElementAdapter#renderComponent
    */
   public void renderComponent() {
      Function f = unit.entry(entryOf.Public, "renderComponent()");
      // Assumes a window component has been set; unlike setVisible there is no null check.
      // Validation comes before showing so the first paint uses the computed layout.
      window.validate();
      window.setVisible(true);
      f.exit();
   }


   // ================================================================
   // WindowAdapter Class:  getComponent
   // ================================================================
   /** 
    * Returns the current window component.
    *
    * @see  ElementAdapter#getComponent
    */
   public Object getComponent() {
      Function f = unit.entry(entryOf.Public, "getComponent()");
      if (f.isTracing(classOf.Detail)) {
         if ( window == null ) {
            f.print("WindowAdapter " + adapterID + " component is null");
         } else {
            f.print("WindowAdapter " 
                  + adapterID 
                  + " component is "  
                  + window.getClass().getName()
            );
            // Only in a browser client can the window be an applet with an app context to look up.
            // This block only traces and never changes the returned value.
            if (CNPGlobalAppContext.isBrowserClient() && 
                window instanceof Applet) {
               CNPAppContext appContext = 
                     CNPAppContextMgr.findAppContext((Applet)window);
               if (appContext == null) {
                  f.print("CNPAppContext for CNP Applet " 
                        +  ((CMWApplet)window).getAppletID() 
                        +  " not found");
               } else {
                  f.print("CNPAppContext for CNP Applet " 
                        +  appContext.getAppletID() 
                        +  " found. "
                        +  " CNP AppletID: "
                        +  ((CMWApplet)window).getAppletID()
                  );
               }
            }
         }
      }
      return f.exitFunction(window);
   } 


   // ================================================================
   // WindowAdapter Class:  getContainerComponent
   // ================================================================
   /** 
    * Returns the current container component, which is the client pane 
    * of the window.
    *
    * @see  ElementAdapter#getContainerComponent
    */
   public Object getContainerComponent() {
      Function f = unit.entry(entryOf.Public, "getContainerComponent()");

      if (f.isTracing(classOf.Detail)) {
         // Diagnostic only: reports whether the client pane is the content pane itself or nested
         // inside it.
         if (clientPane == contentPane) {
            f.print("ClientPane and ContentPane are the same");
         } else {
            f.print("ClientPane and ContentPane are different");
         }
         if (clientPane.getParent() == contentPane) {
            f.print("ClientPane is child of ContentPane");
         } else {
            f.print("ClientPane is not child of ContentPane");
         }
      }

      // Child content goes into the client pane, not the window or the content pane that holds the
      // status bar.
      return f.exitFunction(clientPane);
   }


   // ================================================================
   // WindowAdapter Class:  cleanup
   // ================================================================
   /**
    * Performs UI cleanup operations when the corresponding UI element is
    * being deallocated.
    *
    * @see  ElementAdapter#cleanup
    */
   public void cleanup() {
      Function f = unit.entry(entryOf.Public, "cleanup()");

      // Superclass cleanup runs first, while the panes and status bar are still in place.
      super.cleanup();

      // The bar is taken out of the content pane before the pane is emptied. Its handle and label
      // are dropped with it.
      if (status != null) {
         status.cleanup();
         statusHandle = null;
         statusText = null;
         if ( contentPane != null ) {
            contentPane.remove(status);
         }
      }

      if ( clientPane != null ) {
         clientPane.removeAll();
      }

      if ( contentPane != null ) {
         contentPane.removeAll();
      }

      // If dispose already ran on a Window, window is null here and this removal is skipped.
      if (window instanceof Window) {
         if (initialFocusListener != null) {
            ((Window)window).removeWindowListener(initialFocusListener);
            initialFocusListener = null;
         }
      }

      // After this the adapter has no panes and no status bar, so setStatus and showStatusBar do
      // nothing until new ones are set.
      clientPane = null;
      contentPane = null;   
      status = null;

      f.exit();
   }


   // ================================================================
   // WindowAdapter Class:  close
   // ================================================================
   /**
    * Closes the window by disposing of its window component.
    *
    * @see ElementAdapter#close
    */
   public void close() {
      Function f = unit.entry(entryOf.Public, "close()");
      // Closing here is only disposal; the windowClosing handler also calls end after this.
      dispose();
      f.exit();
   }


   // ================================================================
   // WindowAdapter Class:  updateComponentFromState
   // ================================================================
   /**
    * Called by an external client to update the component when the
    * state part of the object has changed.
    *
    * @see  ElementAdapter#updateComponentFromState
    */
   public void updateComponentFromState() {
      Function f = unit.entry(entryOf.Public, 
                              "updateComponentFromState()");

      MutablePBased state = getState();

      // Location "-3004" and size "-3005" are applied only when both are stored. If either is
      // missing, or there is no state, the default placement replaces both.
      if (state != null) {
         // Get size and location
         Point p       = (Point)state.getProperty("-3004");
         Dimension d = 
               (Dimension)state.getProperty("-3005");

         if ( p != null && d != null ) { 
            // update component
            window.setLocation(DeviceMap.worldToDevice(p));
            window.setSize(DeviceMap.worldToDevice(d));
         } else {
            placeWindow();
         }
      } else {
         placeWindow();
      }    

      f.exit();
   }


   // ================================================================
   // WindowAdapter Class:  updateStateFromComponent
   // ================================================================
   /**
    * Called by an external client to store the current location and 
    * size of the window component in the state.
    *
    * @see  ElementAdapter#updateStateFromComponent
    */
   public void updateStateFromComponent() {
      Function f = unit.entry(entryOf.Public, "updateStateFromComponent()");
      // Requires both a state and a window component, and checks neither. Values are stored in
      // world units so updateComponentFromState can convert them back.
      MutablePBased state = getState();
      Point spot = DeviceMap.deviceToWorld(window.getLocation());
      Dimension plane = DeviceMap.deviceToWorld(window.getSize());
      state.putProperty("-3004", spot);
      state.putProperty("-3005", plane);
      f.exit();
   }


   // ================================================================
   // WindowAdapter Class:  registerComponentListeners
   // ================================================================
   /**
    * Used to cause the adapter to directly receive component events.
    *
    * @see  ElementAdapter#registerComponentListeners
    */
   public void registerComponentListeners() {
      Function f = unit.entry(entryOf.Public, "registerComponentListeners()");
      // Only Window components receive these events. For an applet nothing is registered.
      if (window instanceof Window) {
         ((Window)window).addWindowListener(
            new java.awt.event.WindowAdapter() {
               public void windowOpened(WindowEvent e) {
                  Function f = 
                        WindowAdapter.unit2.entry(
                           entryOf.Public, 
                           "windowOpened()"
                        );
                  if (f.isTracing(classOf.Detail)) {
                     f.print("WindowOpened event received for WindowAdapter " 
                        + adapterID
                     );
                  }
                  // windowOpened fires only the first time a window is shown, so this layout runs
                  // once per window.
                  layout(true);
                  f.exit();
               }
               public void windowClosing(WindowEvent e) {
                  Function f = 
                        WindowAdapter.unit2.entry(
                           entryOf.Public, 
                           "windowClosing()"
                        );
                  if (f.isTracing(classOf.Detail)) {
                     f.print("WindowClosing event received for WindowAdapter "
                        + adapterID
                     );
                     f.print("WindowClosing event received for: " 
                           + e.getSource().getClass().getName());
                  }

                  // proceed stays true unless the detach step below refuses; a false result leaves
                  // the window open and skips both close and end.
                  boolean proceed = true;

                  //
                  // If a frame, let the workspace handle the switch.
                  //
                  if (e.getSource() instanceof JFrame) {
                     getWorkspace().handleSwitchWorkspace();
                  }

                  //
                  // If client is a desktop app and the frame has no parent,
                  // detach the CNP window first.
                  //
                  if ( CNPGlobalAppContext.isDesktopClient() && 
                       (e.getSource() instanceof JFrame) &&
                       ((Component)e.getSource()).getParent() == null ) {
                     // Only a JFrame with no parent, on a desktop client, is detached; the result
                     // decides whether closing goes on.
                     proceed = CNPClientMgr.detachCNPWindow(appContext);
                  }

                  if (proceed) {
                     // close disposes the window component before end runs.
                     close();
                     end();
                  }
                  f.exit();
               }
               public void windowClosed(WindowEvent e) {
                  Function f = 
                        WindowAdapter.unit2.entry(
                           entryOf.Public, 
                           "windowClosed()"
                        );
                  if (f.isTracing(classOf.Detail)) {
                     f.print("WindowClosed event received for WindowAdapter " 
                           + adapterID
                     );
                  }
                  // Stop listening once the window is closed
                  e.getWindow().removeWindowListener(this);
                  f.exit();
               }
            }
         );
      }
      f.exit();
   } 


   // ================================================================
   // WindowAdapter Class:  getFrame
   // ================================================================
   /**
    * Returns the frame of the specified container: the container itself
    * if it is a Frame, otherwise its ancestor Frame.
    *
    * Returns back null if the specified container is not part of a frame.
    *
    * @param  container  Container   A container possibly nested within
    *    a frame container.
    *
    * @see #getWindow
    */
   public   static Frame getFrame(Container container) {
      Function f = unit.entry(entryOf.Public, "getFrame()");

      Container c = (Container)container;

      // Example: a JFrame passed in is returned as is; a JPanel inside a JFrame's content pane
      // returns that JFrame; a container with no Frame among its ancestors returns null.
      if (c == null) {
         if (f.isTracing(classOf.Detail)) {
            f.print("Input container is null. Returning null");
         }
      } else if ( c instanceof Frame ) {
         if (f.isTracing(classOf.Detail)) {
            f.print("Input container is Frame. Returning input container");
         }
      } else {
         // The lookup goes through Class.forName, whose checked exception requires this catch. Any
         // failure yields null instead of propagating.
         try {
            c  =
            SwingUtilities.getAncestorOfClass(
               Class.forName("java.awt.Frame"), container
            );
            if (f.isTracing(classOf.Detail)) {
               if (c == null) {
                  f.print(
                      "Input container has no ancestor Frame. Returning null"
                  );
               } else {
                  f.print(
                      "Input container has ancestor Frame: " 
                      + c.getClass().getName()
                  );
               }
            }
         } catch (Exception e) {
            if (f.isTracing(classOf.Error)) {
                f.print(
                   "Exception in SwingUtilities.getAncestorOfClass"
                );
            }
            c = null;
         }
      }

      return (Frame)f.exitFunction((Frame)c);
   }


   // ================================================================
   // WindowAdapter Class:  placeWindow
   // ================================================================
   /**
    * Sets default window position and size.
    */
   protected void placeWindow() {
      // Default placement in world units, converted through DeviceMap: an offset of 25,25 and a
      // size of 950 by 950 before conversion.
      window.setLocation(DeviceMap.worldToDevice(new Point(25, 25)));
      window.setSize(DeviceMap.worldToDevice(new Dimension(950, 950)));
   }


   // ================================================================
   // WindowAdapter Class:  createStatusBar
   // ================================================================
   /**
    * Creates and lays out a status bar.  The status bar initially shows
    * the "Ready" text. This can be accessed and changed via the 
    * hook method setStatus.
    */
   protected void createStatusBar() {
      Function f = unit.entry(entryOf.Public, "createStatusBar()");

      // The bar is not attached to any pane here; showStatusBar does that once a content pane is
      // set.
      status = new StatusBar();
      status.setName("WindowAdapter.status");
      // The empty border adds 4 pixels above and 2 below the bar, and none at the sides.
      status.setBorder(
         BorderFactory.createEmptyBorder(4, 0, 2, 0)
      );
      
      // Default status message, looked up as a resource
      statusText = new JLabel(ResString.getString("Ready"));
      // The label is added at index 0 and kept in a field so setStatus and setStatusFont can
      // change it directly.
      statusHandle = status.addComponent(statusText, 0);

      f.exit();
   }


   // ================================================================
   // WindowAdapter Class:  hasStatusBar
   // ================================================================
   /**
    * Returns true if the window has a status bar.
    */
   public boolean hasStatusBar() {
      return status != null;
   }


   // ================================================================
   // WindowAdapter Class:  statusBar
   // ================================================================
   /**
    * Returns the status bar of the window, or null if it has none.
    */
   public StatusBar statusBar() {
      return status;
   }


   // ================================================================
   // WindowAdapter Class:  setStatus
   // ================================================================
   /**
    * Sets the text in the window status bar.
    *
    * @see #statusBar
    */
   public void setStatus(String statusOrErrorString) {
      // Checks the bar rather than the label, because both are set together in createStatusBar and
      // cleared together in cleanup. The text still changes while the bar is hidden.
      if (status != null) {
         statusText.setText(statusOrErrorString);
      }
   }


   // ================================================================
   // WindowAdapter Class:  setStatusFont
   // ================================================================
   /**
    * Sets the font of the status text.
    *
    * @param  font Font   font for the status text
    *
    * @see #setStatus
    */
   public void setStatusFont(Font font) {
      if (status != null) {
         statusText.setFont(font);
      }
   }


   // ================================================================
   // WindowAdapter Class:  bindAppContext
   // ================================================================
   /**
    * Binds the given application context to the WindowAdapter. 
    * Subclasses that represent a top-level window entity use this
    * method to establish their association with the associated
    * CNPAppContext.
    *
    * @param  newAppCtx  CNPAppContext  new CNPAppContext
    * 
    * @return boolean --  always true
    * 
    * @see CNPAppContext
    * @see #getAppContext
    * @see #detachAppContext
    * @see #updateAppContext
    */
   public boolean bindAppContext(CNPAppContext newAppCtx) {
      Function f = unit.entry(entryOf.Public, "bindAppContext()");
      // Superclass binding runs first, because the lines below read the appContext field rather
      // than the argument.
      super.bindAppContext(newAppCtx);
      if (CNPGlobalAppContext.isBrowserClient()) {
         // In a browser client a FrameAdapter takes the applet as its window component, replacing
         // any previous one without disposing it.
         if (this instanceof FrameAdapter) {
            setWindow(appContext.getApplet());
         }
      }
      if (f.isTracing(classOf.Detail)) {
         f.print("WindowAdapter " 
                 + adapterID
                 + " bound to CNP Applet: " 
                 + appContext.getAppletID());
      }
      // Always returns true, whatever the binding did.
      return f.exitFunction(true);
   }


   // ================================================================
   // WindowAdapter Class:  detachAppContext
   // ================================================================
   /**
    * Detaches the given application context from the WindowAdapter. 
    * Subclasses that represent a top-level window entity use this
    * method to remove their association with the associated CNPAppContext.
    *
    * @param  appContext  CNPAppContext  optional CNPAppContext
    * 
    * @return  boolean  describes whether or not the detachment succeeded. 
    *
    * @see CNPAppContext
    * @see #getAppContext
    * @see #bindAppContext
    * @see #updateAppContext
    */
   public boolean detachAppContext(CNPAppContext appContext) {
      Function f = unit.entry(entryOf.Public, "detachAppContext()");
      // The applet ID is read before the superclass detaches so the trace can still name it. This
      // requires a bound context when the method is called.
      int appletID = this.appContext.getAppletID();
      boolean success = super.detachAppContext(appContext);
      if (f.isTracing(classOf.Detail)) {
         if (success) {
            f.print("WindowAdapter " 
                    + adapterID
                    + " detached from CNP Applet: " 
                    + appletID);
         } else {
            f.print("WindowAdapter " 
                    + adapterID
                    + " not detached from CNP Applet: " 
                    + appletID);
         }
      }
      return f.exitFunction(success);
   }


   // ================================================================
   // WindowAdapter Class:  updateAppContext
   // ================================================================
   /**
    * Updates the reference to the CNPAppContext for this WindowAdapter.
    * In a browser client, a FrameAdapter also takes the applet of the 
    * given CNPAppContext as its window component.
    *
    * @param  appContext  CNPAppContext  CNPAppContext
    * 
    * @return  boolean  always true
    *
    * @see CNPAppContext
    * @see #getAppContext
    * @see #bindAppContext
    * @see #detachAppContext
    */
   public boolean updateAppContext(CNPAppContext appContext) {
      Function f = unit.entry(entryOf.Public, "updateAppContext()");
      super.updateAppContext(appContext);
      if (CNPGlobalAppContext.isBrowserClient()) {
         if (this instanceof FrameAdapter) {
            // Uses the argument rather than the field to pick the applet.
            setWindow(appContext.getApplet());
         }
      }
      if (status != null) {
         // The trace is written only when a status bar exists.
         if (f.isTracing(classOf.Detail)) {
            f.print("WindowAdapter " 
                    + adapterID
                    + " updated window to CNP Applet " 
                    + appContext.getAppletID());
         }
      }
      return f.exitFunction(true);
   }


   // ================================================================
   // WindowAdapter Class:  getAppContext
   // ================================================================
   /**
    * Retrieves the reference to the CNPAppContext for this WindowAdapter.
    * The returned value may be null if no CNPAppContext is bound.
    *
    * @return  CNPAppContext  the bound CNPAppContext 
    * 
    * @see CNPAppContext
    * @see #bindAppContext
    * @see #detachAppContext
    * @see #updateAppContext
    */  
   public CNPAppContext getAppContext() {
      Function f = unit.entry(entryOf.Public, "getAppContext()");
      if (f.isTracing(classOf.Detail)) {
         if ( appContext == null ) {
            f.print("WindowAdapter " + adapterID + " has null CNPAppContext");
         } else {
            f.print("Returning WindowAdapter " 
                    + adapterID 
                    + " CNPAppContext for CNP Applet: " 
                    + appContext.getAppletID());
         }
      }
      return (CNPAppContext)f.exitFunction(appContext);
   }


   // ----------------------------------------------------------------
   // Private State
   // ================================================================

   // ================================================================
   // WindowAdapter Class:  status
   // ================================================================
   /**
    * The status bar of the window.
    */
   private StatusBar status;

   // ================================================================
   // WindowAdapter Class:  statusHandle
   // ================================================================
   /**
    * The opaque reference to the instance of the status text within the
    * StatusBar class instance.
    */
   private Object statusHandle;

   // ================================================================
   // WindowAdapter Class:  statusText
   // ================================================================
   /**
    * The JLabel instance for the status bar text.
    */
   private JLabel statusText;

   // ================================================================
   // WindowAdapter Class:  initialFocusListener
   // ================================================================
   /** 
    * The listener for the window open event that assigns the
    * initial input focus.
    */
   private java.awt.event.WindowAdapter initialFocusListener = null;
}
