package candle.fw.pres.adapters;

import candle.fw.FW_Utility;
import candle.fw.model.PBasedList;
import candle.fw.model.SystemStateMgr;
import candle.fw.pres.ActionListDefinition;
import candle.fw.pres.Adapter;
import candle.fw.pres.MenuBarAdapter;
import candle.fw.pres.MenuDefinition;
import candle.fw.pres.PresentationAdapter;
import candle.fw.pres.ResImage;
import candle.fw.pres.ResString;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.pres.Workspace;
import candle.fw.resources.KfwBundle;
import candle.fw.util.CNPAppContext;
import candle.fw.util.CNPGlobalAppContext;
import candle.kjr.resource.Bundle;
import candle.kjr.swing.StatusBar;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.SingletonManager;

import com.objectspace.jgl.predicates.IdenticalTo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Provides a frame for the workspace. This frame displays a menu bar,
 * toolbar and client area holding the adapters for the current workspace.
 */


public class WorkspaceFrame
  extends FrameAdapter
{
    /**
     * Creates a Workspace Frame.
     * @param workspace The Workspace
     * @return the new instance of the class
     */
    public static WorkspaceFrame make (Workspace workspace)
    {
        final Unit u = unit;
        WorkspaceFrame wf=null;
        Function f = u.entry (entryOf.Public, "make(Workspace)");



        // The check runs before anything is built, so nothing is created or registered for a null
        // workspace.
        if (workspace == null)
            throw new NullPointerException();

        // The frame is registered in the static list only after initialize returns. initialize
        // catches its own exceptions, so a frame whose menu setup failed is still registered.
        wf=  new WorkspaceFrame(workspace.getAppContext());
        wf.initialize(workspace);
        addWorkspaceFrame(wf);
        return (WorkspaceFrame) f.exitFunction (wf);
    }


    /**
     * Constructs the WorkspaceFrame.
     * @param appContext The application context
     */
    public WorkspaceFrame (CNPAppContext appContext)
    {
        super(appContext);
        final Unit u = unit;
        Function f = u.entry (entryOf.Public, "WorkspaceFrame(CNPAppContext)");
        f.exit();
    }


    /**
     * Adds a component/adapter to the frame.
     * @param c The adapter to be added.
     */
    public void addComponent (Adapter c)
    {
      final Unit u = unit;
      Function f = u.entry (entryOf.Public, "addComponent(Adapter)");
      Component component = null;


      if (clientPane != null)
      {
        if (f.isTracing (classOf.Detail))
          f.print (new StringBuffer ("Adding adapter ")
                   .append (c.adapterID)
                   .append (" to clientPane")
                   .toString());
        // The adapter must be a PresentationAdapter or this cast throws. BorderLayout holds one
        // CENTER component, so each added adapter takes the center slot from the previous one.
        component=(Component) ((PresentationAdapter)c).getLayoutComponent();
        if(component==null){
          if (f.isTracing (classOf.Error))
            f.print (new StringBuffer ("Adapter ")
                     .append (c.adapterID)
                     .append (" layout component is null. Not added")
                     .toString());

        }else
          clientPane.add(component, BorderLayout.CENTER);
      }
      else
      {
        if (f.isTracing (classOf.Error))
          f.print ("WorkspaceFrame clientPane is null");
      }
      f.exit();
    }


    /**
     * Removes a component/adapter from the frame.
     * @param c The adapter to be removed.
     */
    public void removeComponent (Adapter c)
    {
      final Unit u = unit;
      Function f = u.entry (entryOf.Public, "removeComponent(Adapter)");
      Component component = null;


      if (clientPane != null)
      {
        // No cast is made here, and nothing is traced when clientPane is null.
        component=(Component) c.getLayoutComponent();
        if(component==null){
          if (f.isTracing (classOf.Error))
            f.print (new StringBuffer ("Adapter ")
                     .append(c.adapterID)
                     .append(" layout component is null")
                     .toString());
        }else
          clientPane.remove(component);
      }
      f.exit();
    }



    /**
      * Cleanup/recycle the adapter.
      */
    public void cleanup ()
    {
      final Unit u = unit;
      Function f = u.entry (entryOf.Public, "cleanup()");
      Workspace workspace=null;

      // The workspace is cleaned up first and the frame is then dropped from the static list. The
      // timer is stopped before super.cleanup so it stops calling updateHubTimeDate on this frame.
      workspace=getWorkspace();
      if(workspace!=null)
        workspace.cleanup(true);
      removeWorkspaceFrame(this);
      if(hubTimeTimer!=null)
        hubTimeTimer.stop();
      super.cleanup();
      f.exit();
    }

    /**
     * Creates the MenuBar and ToolBar Adapters from the MenuBarDefintion and
     * ToolBarDefintion obtained from a Workspace.
     * @param workspace The Workspace containing the MenuBar and ToolBar.
     */
    private void initialize (Workspace workspace)
    {
        final Unit u = unit;
        Function f = u.entry (entryOf.Public, "initialize(Workspace)");

        setWorkspace(workspace);
        try{
            boolean fillMenu=true;
            // Only a URL-enabled browser client can skip filling the menu; there the decision
            // depends on the applet's content pane.
            if(CNPGlobalAppContext.isURLEnabledBrowserClient()){
              JApplet applet = (JApplet) appContext.getApplet();
              Container container = applet.getContentPane();
              fillMenu=isSameContentPane(container);
            }
            // All four steps share one try block, so an exception in any step skips the rest. For
            // example, a failing menu bar leaves no toolbar, date/time area or server status area.
            setMenuBar(createMenuBar (workspace),fillMenu);
            setToolBar(createToolBar (workspace),true);
            // Add a date and time converter tied to the server hub time
            createDateTimeArea();
            createServerStatusArea();
        }catch(Exception e){
            if (f.isTracing (classOf.Error))
                f.print (new StringBuffer ("EXCEPTION: Invalid Menu or ToolBar for Workspace: ")
                         .append (workspace.toString())
                         .toString());

        }

        f.exit();
    }


    /**
     * Creates a MenuBar Adapter from a MenuBar Definition obtained from
     * a Workspace.
     * @param workspace The Workspace that contains the MenuBar Definition.
     * @return thw MenubarAdapter, or null if the Workspace has no MenuBar Definition
     */
    private MenuBarAdapter createMenuBar (Workspace workspace)
    {
        final Unit u = unit;
        Function f = u.entry (entryOf.Private, "createMenuBar(Workspace)");
        MenuBarAdapter menuBarAdapter = null;
        MenuDefinition md = null;

        md = workspace.getMenuBarDefinition();
        // A missing definition yields a null adapter, and that null is passed on to setMenuBar.
        if (md != null)
            menuBarAdapter = MenuBarAdapter.make(workspace.getActionDispatcher(), md);

        return (MenuBarAdapter) f.exitFunction (menuBarAdapter);
    }


    /**
     * Creates a ToolBar Adapter from a ToolBar Definition obtained from
     * a Workspace.
     * @param workspace The Workspace that contains the ToolBarDefinition.
     * @return The ToolBarAdapter, or null if the Workspace has no ToolBar Definition
     */
    private ToolBarAdapter createToolBar (Workspace workspace)
    {
        final Unit u = unit;
        Function f = u.entry (entryOf.Private, "createToolBar(Workspace)");
        ToolBarAdapter tba = null;
        ActionListDefinition tbd = null;

        tbd = workspace.getToolBarDefinition();

        if (tbd != null)
            tba = ToolBarAdapter.make (workspace.getActionDispatcher(), tbd, getAppContext());

        return (ToolBarAdapter) f.exitFunction (tba);
    }


    /**
     * Creates the date and time area in the statusbar for displaying the
     * localized date and time corrected by the server hub time delta.
     */
    public void createDateTimeArea()
    {
        final Unit u = unit;
        Function f = u.entry(entryOf.Public, "createDateTimeArea");

        // Once the label exists, later calls do nothing. If no status bar is available, nothing is
        // created and the next call tries again.
        if (dateTimeArea == null)
        {
            //
            // Get the statusBar
            //
            StatusBar statusBar = statusBar();

            if (statusBar != null)
            {
                try{
                    // Create a timer to schedule the update of the timebased data elements
                    // The timer will update every second.
                    hubTimeListener = new TimerActionListener();
                    // A Swing Timer fires on the Event Dispatch Thread, so the listener may update
                    // the label directly.
                    hubTimeTimer = new Timer(1000, hubTimeListener);
                    hubTimeTimer.start();

                    // Set the Calendar to the current HUB time
                    hubCal = Calendar.getInstance();
                    // If this block fails, hubTime stays null. updateHubTimeDate then ends in its
                    // catch and shows the fallback text instead of a date.
                    hubTime = new Date();

                    }
                    catch (Exception e)
                    {
                    if (f.isTracing (classOf.Error))
                        f.print (new StringBuffer ("EXCEPTION: Unable to initialize hubtimeListener and timer: ")
                        .append (e.toString())
                        .toString());
                    }

                dateTimeArea = new JLabel();
                ImageIcon dti = new ImageIcon(ResImage.getImage("900SECS"));
                dateTimeArea.setIcon(dti);

                // Check to see if the dateTimeArea is defined
                if (statusBar.findComponent (dateTimeArea, 0) == null)
                {
                    // Set the initial text so we get the size
                    dateTimeArea.setText("DAY, MM/DD/YYYY HH:MM PM");
                    // The prefix is read once and put in front of every later date string.
                    timeLabel = bundle.getString("KFWq0009");
                    dateTimeArea.setToolTipText(bundle.getString("KFWq0010"));
                    dateTimeArea.setFont(statusBar.getFont());

                    // Add the new label to the statusbar
                    Object cInt = statusBar.addComponent (dateTimeArea, 0);  // insure ahead of the empty space marker
                    // The slot size is taken from the placeholder text rather than from the live
                    // date text.
                    statusBar.setSlotSize (cInt,  dateTimeArea.getPreferredSize(), 1);

                    // Now put the text out there
                    updateHubTimeDate();

                } // if dateTimeArea not in the statusbar
             } // endif statusbar
        }// if dateTimeArea == null

        f.exit();

    }

    /**
     * Updates the date and time area for the  zone corrected data.
     *
     */
    public void updateHubTimeDate()
    {
        // This must run after createDateTimeArea has created dateTimeArea, because nothing here
        // checks it for null.
        final Unit u = unit;
        Function f = u.entry(entryOf.Public, "updateHubTimeDate");

        // Default value.  This gets overwritten if the try works.
        String hubDate = "";

        try{
            // The delta is in seconds and is scaled to milliseconds. For example, 30 becomes
            // 30000, so the hub time shown is 30 s behind the client clock. A delta above 2147483
            // s (about 24.8 days) overflows the int.
            int hubDelta = CNPGlobalAppContext.getHUBDelta() * 1000;

            // Adjust the time by the client to server delta
            Date clientDate = new Date();
            // A positive delta therefore means the hub clock is behind the client clock.
            hubTime.setTime(clientDate.getTime() - hubDelta);

            // Set the calendar to the same time
            hubCal.setTime(hubTime);

            // Format the hub date
            hubDate = FW_Utility.dFormatDOW.format(hubTime);

        }catch(Exception e){
            // The hub time could not be determined
            hubDate = bundle.getString("KFWz001800");
        }

        // Now put the date out there
        dateTimeArea.setText(new StringBuffer()
                             .append(timeLabel)
                             .append(hubDate)
                             .toString());

        // The tooltip mirrors the full text and replaces the one set when the label was created.
        dateTimeArea.setToolTipText(dateTimeArea.getText());

        f.exit();
    }

    /**
     * Creates the TimerActionListener class for the date and time area
     *  to trigger an update every second.
     */
    private class TimerActionListener implements ActionListener
    {
        // Constants for the actionPerformance processing
        private int secDelay = 1000;
        /**
         * The timer starts at one-second ticks and switches to one-minute ticks at the first
         * minute boundary, so later updates fall roughly on whole minutes. Once switched, it never
         * returns to one second.
         */
        private int minDelay = (60*1000);

        // Temp holders to conserve bursts of excessive screen updates
        private long oldSec = 0;
        private long newSec = 0;

        public void actionPerformed(ActionEvent e)
        {

           // Only the one-second mode counts seconds, and it requires hubCal to exist.
           if(hubTimeTimer.getDelay()==secDelay)
            if (hubCal != null)
            {
               // updateHubTimeDate resets hubCal from the clock on every tick, so this add only
               // predicts the next second. A drop such as 59 to 0 marks the minute rollover.
               oldSec=hubCal.get(Calendar.SECOND);
               hubCal.add(Calendar.SECOND, 1);
               newSec=hubCal.get(Calendar.SECOND);

               // Once the seconds roll over to a new minute, switch
               // to the minute delay
               if (newSec < oldSec)
               {
                 // On the tick that switches, the check below also matches, so the label is
                 // refreshed twice in that tick.
                 hubTimeTimer.setDelay(minDelay);
               }
               updateHubTimeDate();
            }

           if(hubTimeTimer.getDelay()==minDelay)
           {
               updateHubTimeDate();
           }

        }
    }


    /**
     * Creates the server status area label showing the
     * state of the connection to the server.
     */
    public void createServerStatusArea()
    {
        final Unit u = unit;
        Function f = u.entry(entryOf.Public, "createServerStatusArea");

        // Once the label exists, later calls do nothing.
        if (serverstatusArea == null)
        {
            //
            // Get the statusBar
            //
            StatusBar statusBar = statusBar();

            if (statusBar != null)
            {
                // The label is assigned before setServerStatusArea runs below, so
                // _setServerStatusArea does not call back into this method.
                serverstatusArea = new JLabel();
                serverstatusAreaIconGreen = new ImageIcon(ResImage.getImage("SVR_CONNECTED_20x20"));
                serverstatusAreaIconRed = new ImageIcon(ResImage.getImage("SVR_NOTRESPONDING_20x20"));
                serverstatusArea.setIcon(serverstatusAreaIconGreen);

                // Check to see if the statusArea is defined
                //
                if (statusBar.findComponent (serverstatusArea, 0) == null)
                {
                    // Set the initial text so we get the size
                    serverstatusArea.setText("123456789012345678901234567890123456789012345");  // A decent placeholder
                    // The slot width is fixed by the 45-character placeholder, which is replaced
                    // right afterwards.
                    serverstatusArea.setFont(statusBar.getFont());

                    // Add the new label to the statusbar
                    Object cInt = statusBar.addComponent (serverstatusArea, 0);  // insure ahead of the empty space marker

                    // The slot is sized once, from the placeholder text.
                    statusBar.setSlotSize (cInt,  serverstatusArea.getPreferredSize(), 1);

                    // Now put the text out there
                    setServerStatusArea(SystemStateMgr.getServerState());

                } // if serverstatusArea not in the statusbar
             } // endif statusbar
        }// if statusArea == null

        f.exit();
    }

    /**
     * Returns the visiblity of the remove navigator button
     * @return true if visible
     */
    public boolean isRestoreButtonVisible(){
        final Unit u = unit;
        Function f = u.entry(entryOf.Public, "removeRestoreButtonArea()");
        boolean visible=false;


        // This reports only whether the button exists, not whether it is currently shown on the
        // status bar.
        if(restoreButtonArea!=null)
          visible=true;

        return f.exitFunction(visible);

    }

    /**
     * Removes the restore navigator  from the StatusBar.
     *
     */
    public void removeRestoreButtonArea()
    {
        final Unit u = unit;
        Function f = u.entry(entryOf.Public, "removeRestoreButtonArea()");

        if (restoreButtonArea != null)
        {
            StatusBar rbstatusbar = statusBar();

            if (rbstatusbar != null)
            {
                // The size is read before removal so the slot can be reset afterwards. The field
                // is cleared only if the button was found in slot 1; otherwise it stays, and
                // isRestoreButtonVisible keeps returning true.
                Object comp = rbstatusbar.findComponent(restoreButtonArea, 1);

                Dimension d =  restoreButtonArea.getPreferredSize();

                if (comp != null)
                {
                    rbstatusbar.removeComponent(restoreButtonArea, 1);
                    rbstatusbar.setSlotSize (comp, d , 0);
                    restoreButtonArea = null;
                }

            } // statusBar() != null
        } // restoreButtonArea != null

        f.exit();
    }

    private static class ToolButtonMouseListener extends MouseAdapter
    {
        public void mouseEntered(MouseEvent e)
        {
            JToggleButton button = (JToggleButton) e.getSource();
            // The border acts as a rollover hint only while the button is unselected. A selected
            // button keeps its border state on enter and exit.
            if (!button.isSelected() && !button.isBorderPainted())
            {
                button.setBorderPainted(true); // Surround with a border
                button.repaint();
            }
        }

        public void mouseExited(MouseEvent e)
        {
            JToggleButton button =  (JToggleButton) e.getSource();
            if (!button.isSelected() && button.isBorderPainted())
            {
                button.setBorderPainted(false);  // Erase / remove the border
                button.repaint();

            }

        }

    }

    /**
      * The Restore Navigation button.
      * This class places the tooltip relative to the button.
      */

    private static class RestoreNavigatorButton extends JToggleButton{

      private final WorkspaceFrame owner;

      RestoreNavigatorButton(WorkspaceFrame wf){
        super();
        owner=wf;
      }

      RestoreNavigatorButton(WorkspaceFrame wf, Icon icon){
        super(icon);
        owner=wf;
      }

      /**
       * Returns the tooltip location with the origin at
       * the upper left corner.
       * @param e a mouse event relative to the component
       * that has the tip.
       * @return The coordinate.
       */
      public Point getToolTipLocation(MouseEvent e){
        // The tooltip sits 5 px left of and 30 px above the button's top-left corner, whatever the
        // mouse position.
        return new Point(-5,-30);
      }

    } //:~ RestoreNavigatorButton



    /**
     * Creates the restore navigator button in the statusbar.
     * Pressing it restores the navigator of the workspace.
     */
    public void createRestoreButtonArea()
    {
        final Unit u = unit;
        Function f = u.entry(entryOf.Public, "createRestoreButtonArea()");

        // At most one button is created; later calls do nothing until removeRestoreButtonArea
        // clears the field.
        if (restoreButtonArea == null)
        {
            //
            // Get the statusBar
            //
            StatusBar rbstatusbar = statusBar();

            if (rbstatusbar != null)
            {
                Bundle bundle = KfwBundle.getBundle();

                //Create the Listener for the navigator button
                ActionListener listener = new ActionListener(){

                    public void actionPerformed(ActionEvent e)
                    {
                        // The busy state brackets the restore, and it is cleared even when there
                        // is no workspace.
                        UIFeedbackMgr.setForegroundBusy((Component) getComponent(),true,true);
                        Workspace ws = getWorkspace();
                        restoreButtonArea.setBorderPainted(true);

                        if(ws!=null)
                        {
                            ws.restoreNavigator();
                            ws.setWorkspaceChanged(true);
                        }
                        UIFeedbackMgr.setForegroundBusy((Component) getComponent(),false,true);

                    }
                };

                // The restore navigator button sits within the statusbar.
                // The tooltip comes from the bundle and is static
                ImageIcon icon = new ImageIcon(bundle.getImage("NAVIGATOR_ON_STATUSBAR"));
                // This bundle is the local lookup made above, not the static field.
                restoreButtonArea = new RestoreNavigatorButton(WorkspaceFrame.this, icon);

                // The button text is the "-1022" property of the
                // navigator's current context
                String rbTextLabel = (String) workspace.getNavigator().getCurrentContext().getProperty("-1022");

                // Now put the text out there
                if (rbTextLabel != null)
                {
                    // Without this text the button shows only its icon and keeps its default font.
                    restoreButtonArea.setFont(rbstatusbar.getFont());
                    restoreButtonArea.setText(rbTextLabel);
                } // text was obtained

                // Make the button look as much as does a standard HTL button as possible.
                restoreButtonArea.setBorderPainted(false);
                restoreButtonArea.addActionListener(listener);
                ToolButtonMouseListener mouseListener = new ToolButtonMouseListener();
                restoreButtonArea.addMouseListener(mouseListener);
                restoreButtonArea.setFocusPainted (false);
                restoreButtonArea.setEnabled(true);

                // Constrain as much as I can to the
                // default look and feel of an HTL color cube.
                Dimension d =  new Dimension(restoreButtonArea.getPreferredSize().width, 14);
                // The width must be read after setText so it includes the label. Setting
                // preferred, minimum and maximum sizes to the same 14 px high dimension keeps the
                // layout from stretching the button.
                restoreButtonArea.setPreferredSize(d);
                restoreButtonArea.setMaximumSize(d);
                restoreButtonArea.setMinimumSize(d);

                // Avoid the ToolTip Manager initial delay.
                FW_Utility.initializeToolTipDefaults();
                // The tooltip defaults are initialized before the tooltip text is set.
                restoreButtonArea.setToolTipText(bundle.getString("KFWz001601"));

                // Check to see if the restoreButtonArea is defined
                if (rbstatusbar.findComponent (restoreButtonArea, 1) == null)
                {
                    // Add the new button to the statusbar
                    Object cInt = rbstatusbar.addComponent (restoreButtonArea, 1, 1);
                    // Unlike the two labels, which use slot 0, the button goes in slot 1.
                    rbstatusbar.setSlotSize (cInt,  restoreButtonArea.getPreferredSize(), 0);

                } // endif restoreButtonArea is not defined
             } // endif statusbar
        }// if restoreButtonArea == null

        f.exit();

    }

    /**
     * Sets the text and icon representing the current server connected
     * to the client in the statusbar. Off the Event Dispatch Thread the
     * processing is queued to it using invokeLater().
     * @param theState the server state value.
     */
    public  void setServerStatusArea(final int theState)
    {
        final Unit u = unit;
        Function f = u.entry(entryOf.Public, "setServerStatusArea");
        // Called off the Event Dispatch Thread, this returns before the label changes. theState is
        // final so the Runnable can capture it.
        if(!SwingUtilities.isEventDispatchThread())
            SwingUtilities.invokeLater(new Runnable(){
              public void run(){
                _setServerStatusArea(theState);
              }});
        else
          _setServerStatusArea(theState);

        f.exit();

    }

    /**
     * Does the actual work of updating the label to show the current server connected
     * to the client. This is done in the statusbar. This method must be called in the
     * EDT.
     * @param theState the server state value.
     */
    public void _setServerStatusArea(final int theState)
    {
        final Unit u = unit;
        Function f = u.entry(entryOf.Public, "_setServerStatusArea");


        // This must run on the Event Dispatch Thread. The label is created on demand if needed.
        if(serverstatusArea==null)
          createServerStatusArea();

        StatusBar statusBar = statusBar();

        if (statusBar != null)
        {
            Bundle bundle = KfwBundle.getBundle();

            // A state outside 0–3 leaves the icon, text and tooltip unchanged, but the label is
            // still re-added below.
            switch(theState)
            {
            case  2:   // Server not responding
                // Change the text over
                serverstatusArea.setIcon(serverstatusAreaIconRed);
                serverstatusArea.setText(new StringBuffer().append(bundle.getString("KFWp0006")).append(" ").toString());
                serverstatusArea.setToolTipText(bundle.getString("KFWp0008"));
                break;

            case  0:   // Server connected
                // Change the text over
                serverstatusArea.setIcon(serverstatusAreaIconGreen);
                serverstatusArea.setText(new StringBuffer().append(bundle.getString("KFWp0005")).append(" ").toString());
                serverstatusArea.setToolTipText(bundle.getString("KFWp0007"));
                break;

            case  3:  // Auth Failed from a logon attempt
                // Change the text over
                serverstatusArea.setIcon(serverstatusAreaIconRed);
                serverstatusArea.setText(new StringBuffer().append(ResString.getString("USERID_AUTH_FAILED")).append(" ").toString());
                serverstatusArea.setToolTipText(" ");
                break;

            case  1:   // Connection information lost
                // Change the text over
                serverstatusArea.setIcon(serverstatusAreaIconRed);
                serverstatusArea.setText(new StringBuffer().append(bundle.getString("ERROR_ID_LOST_CMS_SHORT")).append(" ").toString());
                serverstatusArea.setToolTipText(bundle.getString("KFWp0008a"));
                break;
            }

           statusBar.addComponent(serverstatusArea, 0);
         } // statusBar != null

        f.exit();
    }



    public static int getWorkspaceFrameListSize(){
      final Unit u = unit;
      int size=0;
      Function f = u.entry(entryOf.Public, "getWorkspaceFrameListSize()");

      // The list is created only by the first addWorkspaceFrame. Until then the size is 0 and the
      // accessors below return null.
      if(workspaceframeList!=null)
        size=workspaceframeList.size();

      return f.exitFunction(size);
    }


    public static Enumeration getWorkspaceFrames(){
      final Unit u = unit;
      Enumeration elements=null;
      Function f = u.entry(entryOf.Public, "getWorkspaceFrames()");

      // This returns null, not an empty enumeration, before any frame has been registered.
      if(workspaceframeList!=null)
          elements=workspaceframeList.elements();
      return (Enumeration) f.exitFunction(elements);
    }

   public static WorkspaceFrame getFirstWorkspaceFrame(){
      final Unit u = unit;
      WorkspaceFrame wf=null;
      Function f = u.entry(entryOf.Public, "getFirstWorkspaceFrame()");

      if(workspaceframeList!=null)
          wf=(WorkspaceFrame)workspaceframeList.front();
      return (WorkspaceFrame) f.exitFunction(wf);
    }

   public static WorkspaceFrame getLastWorkspaceFrame(){
      final Unit u = unit;
      WorkspaceFrame wf=null;
      Function f = u.entry(entryOf.Public, "getLastWorkspaceFrame()");

      if(workspaceframeList!=null)
          wf=(WorkspaceFrame)workspaceframeList.back();
      return (WorkspaceFrame) f.exitFunction(wf);
    }


    public static void addWorkspaceFrame(WorkspaceFrame wf){
      final Unit u = unit;
      Function f = u.entry(entryOf.Public, "addWorkspaceFrame");

      if(workspaceframeList==null){
        workspaceframeList=new PBasedList();
        // The list is created lazily and registered once with SingletonManager.
        SingletonManager.add(workspaceframeList);
      }
      // IdenticalTo compares references, so the same frame is never listed twice.
      if(!workspaceframeList.contains(wf,new IdenticalTo()))
        workspaceframeList.add(wf);

      f.exit();
    }

    public static void removeWorkspaceFrame(WorkspaceFrame wf){
      final Unit u = unit;
      Function f = u.entry(entryOf.Public, "removeWorkspaceFrame");

      if(workspaceframeList!=null){
        // If no frame was ever added, the list is null and this does nothing.
        workspaceframeList.remove(wf);
      }

      f.exit();

    }


    /**
     * These fields are transient, so after deserialization they are null, and the null checks in
     * the create methods rebuild them.
     */
    private transient JLabel serverstatusArea = null; // The label for the server status
    private transient JLabel dateTimeArea = null; // The label for the hub date and time
    private transient ImageIcon serverstatusAreaIconGreen = null;
    private transient ImageIcon serverstatusAreaIconRed = null;

    // The restore navigator button
    private transient JToggleButton restoreButtonArea = null; // The actual button for the restore icon
    private transient ImageIcon restoreButtonAreaIcon = null;

    // The following objects are used to periodically update the hub time date area for the status line
    // in the browser.
    private Timer hubTimeTimer = null;  // Drives the hub time updates
    private TimerActionListener hubTimeListener = null; // Holds the actionListener used for updating the time/date

    private String timeLabel = null;  //Holds the begin of the label. Obtained once and reused
    private Calendar hubCal = null;
    private Date hubTime = null;

    // Holds a singleton List of WorkspaceFrames.
    private static PBasedList workspaceframeList=null;

    static Unit unit = null;
    static{
      // The trace unit is set in a static initializer, before any of the static methods above can
      // use it.
      unit = new Unit ("WorkspaceFrame", "candle.fw.pres", "1.2");
    }

    // Load up the bundle at runtime
    private final static Bundle  bundle = KfwBundle.getBundle();

}
