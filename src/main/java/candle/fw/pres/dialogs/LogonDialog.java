package candle.fw.pres.dialogs;

import candle.fw.model.Authorizer;
import candle.fw.model.ModelEvent;
import candle.fw.model.PBased;
import candle.fw.model.PBasedException;
import candle.fw.model.PBasedModel;
import candle.fw.model.UserManager;
import candle.fw.pres.CNPClientMgr;
import candle.fw.pres.DialogAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.pres.ResID;
import candle.fw.pres.ResImage;
import candle.fw.pres.ResString;
import candle.fw.pres.StatusReporter;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.resources.KfwBundle;
import candle.fw.util.CNPGlobalAppContext;
import candle.fw.util.FailedOperationException;
import candle.fw.util.SecurityKey;
import candle.fw.util.SecurityKeyMgr;
import candle.kjr.resource.Bundle;
import candle.kjr.swing.FixedLengthTextField;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.ConnectException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
This Dialog contains the login panel with entry fields for the userid and
password for authorization
*/
public class LogonDialog extends DialogAdapter implements ActionListener, StatusReporter {

    /**
     * Maximum characters the userid field accepts. It is fixed when the class loads and applies to
     * every dialog created afterwards.
     */
    private static int MAX_USERID_LENGTH = 10;
    /**
     * Code compared with PBasedException.getCode() in processOK. A match gets a plain error dialog
     * instead of the system alert.
     */
    private static final int LIC_FAILED = new Integer( "-12105" ).intValue();
    static Unit unit = null;
    private static Bundle bundle;

    static {
        unit = new Unit( "LogonDialog", "candle.fw.pres.dialogs","1.2" );
        // A positive integer in cnp.userid.maxlength replaces the default of 10. A missing,
        // non-numeric, zero or negative value keeps 10.
        String sValue = CNPGlobalAppContext.getProperty( "cnp.userid.maxlength");
        if( sValue != null ) {
            try {
                int i = new Integer( sValue ).intValue();
                if( i > 0 ) {
                    MAX_USERID_LENGTH = i;
                }
            } catch( java.lang.NumberFormatException e ) {
            }
        }
        bundle = KfwBundle.getBundle();
    }

    /**
     * Static initializers run in source order, so this must stay below the static block that loads
     * bundle. Placed above it, bundle would still be null here.
     */
    private static Font BorderTitleFont = new Font( bundle.getString("font0007"),
                                                    Font.PLAIN, 12 );
    private JLabel lblImage;
    private JLabel lblLoginID;
    private JLabel lblPassword;

    private FixedLengthTextField tfLoginID;
    private JPasswordField tfPassword;

    private JCheckBox cbNewUId;

    // boolean indicating status of user authorization
    boolean authorized = false;
    private String patternUId;
    private Authorizer authorizer;

    /**
     *  Constructor
     */
    public LogonDialog( Container frame, String id, String pw, String pattern,
                        Authorizer a ) {
        super( frame, true, 11, true );
        Function fn = unit.entry( entryOf.Public, "LogonDialog(Container,String,String,String,Authorizer)" );
        this.authorizer = a;
        this.patternUId = pattern;

        try {
            Dimension size = null;

            // Move the rendering location off the visible screen
            // so we can see how big the dialog is.  This will help
            // when trying to center it.
            size = dialog.getToolkit().getScreenSize();

            // Only the desktop client is moved off the screen
            if (CNPGlobalAppContext.isDesktopClient())
                dialog.setLocation(-1000,-1000);

            // remember that the constructor sets the client pane on the dialog
            setTitle( ResString.getString( "LOGON" ) );
            setResizable( false );

            // layout the rest of the client pane
            layoutClientPane();

            // now that we have a dialog entry fields to set
            if( id != null ) tfLoginID.setText( id );
            if( pw != null ) tfPassword.setText( pw );

            // set the status line
            reportStatus(ResString.getString( "PROMPT_USERID" ) );

            // now move it to the center of the screen
            dialog.setLocation((size.width-getWindow().getSize().width)/2,
                                    (size.height-getWindow().getSize().height)/2);

        }catch( Exception e ) {
            // Construction failures are only traced, never rethrown, so the caller still receives
            // a dialog even if the layout did not complete.
            if( fn.isTracing( classOf.Error ) )
                fn.print( "EXCEPTION: --> Error constructing LogonDialog: e: " + e.toString() );

        }
        fn.exit();
    }   //end Constructor

    /**
     * Register the appropriate listeners on the components managed by this dialog
     */
    public void registerComponentListeners() {
        Function fn = unit.entry( entryOf.Public, "registerComponentListeners()" );

        getWindow().addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                end();
            }
            /**
            * Terminate the client if the logon dialog hasn't successfully
            * completed
            */
            public void windowClosed( WindowEvent e ) {
                // The listener detaches itself so later close events on the same window do not
                // repeat the terminate check.
                e.getWindow().removeWindowListener ( this );

                // authorized is set only after the authorizer returns and is cleared again by
                // every failed attempt. Closing at any other time therefore ends the client.
                if (!authorized)
                    CNPClientMgr.terminate(appContext);
            }
        });

        fn.exit();
    }   //end registerComponentListeners

    /**
     * The userid entry field gets the initial focus.
     */
    protected Component getInitialFocusComponent() {
        return tfLoginID;
    }

    /**
     * Get the action performed ( which of the entry fields had a carriage return
     */
    public void actionPerformed( ActionEvent evt ) {
        Function fn = unit.entry( entryOf.Public, "actionPerformed(ActionEvent)" );

        Object source = evt.getSource();
        // Enter in either field submits the same way as OK. editOK never reads its event, so null
        // is passed.
        if( source == tfLoginID || source == tfPassword ) {
            EditEvent e = null;
            editOK( e );  //given the action the cr is the default OK action
        }

        fn.exit();
    }   //end actionPerformed

    /**
     * Override renderComponent() so that we can set the focus on the
     * userid entry field.
     */
    public void renderComponent() {
        Function fn = unit.entry( entryOf.Public, "renderComponent()" );

        tfLoginID.requestFocus();
        super.renderComponent();

        fn.exit();
    }   //end renderComponent

    /**
     * Operations performed on OK from the button panel
     * @param event EditEvent object that was passed in
     */
    public void editOK( EditEvent event ) {
        Function fn = unit.entry( entryOf.Public, "editOK(EditEvent)" );

        UIFeedbackMgr.setForegroundBusy( (Component)getComponent(), true, false, false );

        enableInput( false ); //disable field entry
        reportStatus( ResString.getString( "AUTH_USER" ) );

        // Authorization runs off the event dispatch thread so the dialog keeps repainting during
        // the server call. The busy state and disabled input set above are undone by
        // resetLogonDialog or at the end of processOK.
        new Thread(){
            public void run(){
                processOK();
            }
        }.start();

        fn.exit();
    }   //end editOK

    /**
     * The editHelp method must be overridden to handle this event.
     * @param event EditEvent object that was passed in
     */
    public void editHelp( EditEvent event ) {
        Function fn = unit.entry( entryOf.Public, "editHelp(EditEvent)" );

        candle.kjr.help.HelpManager.loadTopic( "kfw.dialog.logon",null );

        fn.exit();
    }   //end editHelp

    public void editCancel( EditEvent event ) {
        Function fn = unit.entry( entryOf.Public, "editCancel(EditEvent)" );

        end();

        fn.exit();
    }   //end editCancel

    /**
     * Process the OK event for the logon dialog.  We get the entry fields
     * into the model and then call the server for authorization.
     */
    public void processOK() {
        Function fn = unit.entry( entryOf.Public, "processOK()" );
        PBased properties = null;

        try {
            // get the user id and password from the entry fields
            PBasedModel newMdl = getModelFromComponent();
            String userid = (String)
                newMdl.getProperty("-1020");

            // A userid containing any blank, or an empty one, never reaches the authorizer. The
            // field is rewritten without blanks so the user can resubmit, e.g. "ab c" becomes
            // "abc".
            if( -1 != userid.indexOf( ' ' ) || 0 == userid.length()) {

                if( fn.isTracing( classOf.Error ))
                    fn.print("Userid invalid, contains blanks or is null: (" + userid + ")");
                UIFeedbackMgr.setForegroundBusy( (Component)getComponent(), false, false, false );
                reportStatus(ResString.getString( "PROMPT_USERID" ) );
                // strip the blanks out of the userid
                String instr = userid;
                String outstr= "";
                char strr;
                for(int i=0;i<instr.length();i++){
                if(' ' != (strr = instr.charAt(i)))
                        outstr = outstr + strr;
                }
                tfLoginID.setText(outstr);

                resetLogonDialog();
            } else {
                // We have to get the password to use to post the Security
                // Key to the UserManager
                String password = (String)
                        newMdl.getProperty( "-12100" );

                // Set up the logon security key
                SecurityKey lgnSecurityKey =
                    new SecurityKey("logon", null, "CNPC");

                lgnSecurityKey.setUserId( userid );
                // The model carries the userid as returned by the security key, not the raw field
                // text.
                newMdl.putProperty( "-1020",
                    lgnSecurityKey.getUserId());

                // With an empty password, the key gets no password and the model keeps the empty
                // string read from the field.
                if( 0 < password.length() ){
                    lgnSecurityKey.setPassword( password );
                    newMdl.putProperty( "-12100",
                        lgnSecurityKey.getPassword( 1 ));
                }

                // now authorize and set the model defaults
                setModel(
                    (PBasedModel) authorizer.authorize( newMdl, (Component)getComponent() )
                );

                // Set only after authorize returns. If authorize throws, control goes to a catch
                // below and authorized stays false.
                authorized = true;
                CNPGlobalAppContext.putProperty( "USER",
                    UserManager.getCurrentUser().getUserId() );
                // The key manager receives the userid and password as typed, not the forms taken
                // from the security key above.
                SecurityKeyMgr.addLogonSecurityKey(userid, password);

                // Button 2 is disabled once logon succeeds. enableInput never turns it back on,
                // because it toggles only button 1.
                getButtonPanel().getButton( 2 ).setEnabled( false );

                CNPClientMgr.initializePackages();
                // Packages are initialized before listeners learn of the authorized model. With no
                // dispatcher, no listener is told.
                if( modelSelectDispatcher != null ){
                    ModelEvent mEvt = new ModelEvent( this, getModel() );
                    modelSelectDispatcher.modelSelected( mEvt );
                }

            }  //end if
        } catch ( PBasedException exc ) {
            String dialogTitle = "";
            String dialogMessage = "";
            if( fn.isTracing( classOf.Error ) ) {
                fn.print( "EXCEPTION: General processing Error in LogonDialog" );
                fn.print( "EXCEPTION: " +  exc.toString() );
            }

            int code = exc.getCode().intValue();
            String statusMsg = "";
            String trans_code = "";
            boolean bMsgFlag = false;
            // License failure: the message is the exception description plus bundle text, shown in
            // a modal dialog. The status line then shows the description.
            if( code == LIC_FAILED ) {
                StringBuffer temp = new StringBuffer( exc.getDescription() );
                temp.append( bundle.getString( "KFWq1003" ) );
                dialogMessage = temp.toString();
                dialogTitle = bundle.getString( "KFWz0002" );
            } else {
                dialogTitle = bundle.getString( "KFWp0004" );

                // build the message from the CMS state attributes when present
                properties = exc.getProperties();
                StringBuffer tempmsgComp = null;
                // Without the state attribute the message is the generic lost-connection text.
                // Otherwise it is built from the reporting component and its state.
                if( null == properties.getProperty("-2101") ){
                   tempmsgComp = new StringBuffer( bundle.getString("ERROR_ID_LOST_CMS_SHORT") );
                } else {
                   String value;
                   int comp_state;
                   tempmsgComp = new StringBuffer( (String)properties.getProperty("-2105") + "_SHORT" );
                   tempmsgComp.append("\nAdditional Information.");
                   // Numeric component state mapped to a readable word, e.g. 3 gives "Degraded".
                   // Values outside 0 to 5 give "State not known".
                   comp_state = ((Integer)properties.getProperty("-2101a")).intValue();
                   switch(comp_state){
                      case 0: {value = "OK";break;}
                      case 1: {value = "Starting";break;}
                      case 2: {value = "Stopping";break;}
                      case 3: {value = "Degraded";break;}
                      case 4: {value = "Failed";break;}
                      case 5: {value = "Stopped";break;}
                      default: {value = "State not known";break;}
                   }

                   tempmsgComp.append("\n   Reporting component: ").append(properties.getProperty("-2104"));
                   tempmsgComp.append("\n   Component state: ").append(properties.getProperty("-2102")).append(" (").append(value).append(")");
                }

                // In this branch the assembled text reaches only the trace. The user sees the
                // system alert built from the exception properties.
                dialogMessage = tempmsgComp.toString();
                bMsgFlag = true;

                // An empty message key leaves statusMsg empty, so the status line is cleared.
                if (!(((String)properties.getProperty("-2105")).equals(""))){
                    trans_code = ((String)properties.getProperty("-2105")+"_SHORT");
                    statusMsg = bundle.getString(trans_code);
                }
            }  //end if

            if( fn.isTracing( classOf.Error ) )
                fn.print( dialogMessage );

            // Reset happens before any message is shown. Because this runs on the worker thread,
            // the reset is queued to the event dispatch thread.
            resetLogonDialog();

            if ( bMsgFlag ){
               UIFeedbackMgr.presentSystemAlert(1, properties);
            }else{
                JOptionPane.showMessageDialog((Component)getComponent(),
                                              dialogMessage,
                                              dialogTitle,
                                              JOptionPane.ERROR_MESSAGE);
                statusMsg = exc.getDescription();
            }
            reportStatus( statusMsg );
        } catch ( SecurityException se ) {
            if( fn.isTracing( classOf.Error ) )
                fn.print( "EXCEPTION: Userid authorization has failed: " + se.toString() );

            resetLogonDialog();
            reportStatus(ResString.getString( "USERID_AUTH_FAILED" ) );

        } catch ( ConnectException ce ) {
            if( fn.isTracing( classOf.Error ) )
                fn.print( "EXCEPTION: Unable to connect to CandleNet Portal server: " + ce.toString() );

            resetLogonDialog();
            reportStatus(ResString.getString( "APPSERVER_FAILED_CONNECT" ) );

        } catch( FailedOperationException fx ) {
            if( fn.isTracing( classOf.Error ) )
                fn.print( "EXCEPTION: Unable to Authorize User: " + fx.toString() );

            resetLogonDialog();
            reportStatus(ResString.getString( "LOGON_FAILED" ) );
        }
        // re-enable the entry fields
        enableInput( true );

        fn.exit();
    }   //end processOK

    private void resetLogonDialog(){
        // processOK runs on a worker thread, and Swing components are touched on the event
        // dispatch thread. Calls from elsewhere are queued; calls already on it run at once.
        if( ! SwingUtilities.isEventDispatchThread()){
            SwingUtilities.invokeLater( new Runnable(){
                public void run(){
                    _resetLogonDialog();
                }
            });
        }else{
            _resetLogonDialog();
        }
    }   //end resetLogonDialog

    // safe-ish cleanup after a failure / deny
    private void _resetLogonDialog(){
        UIFeedbackMgr.setForegroundBusy( (Component)getComponent(), false, false, false );
        enableInput( true ); //re-enable field entry
        tfLoginID.requestFocus();   //and let the user fix something

        // the user is not authorized after a failed logon
        authorized = false;
    }   //end _resetLogonDialog

    /**
     * Override the base class abstract method for getting the model from the components
     * @return newModel
     */
    protected PBasedModel getModelFromComponent() {
        Function fn = unit.entry( entryOf.Public, "getModelfromComponent()" );

        // A fresh model is built from the current field contents on every call.
        PBasedModel model = new PBasedModel( tfLoginID.getText(), "USER"  );

        // JPasswordField hands back a char array, which is turned into a String for the model.
        if( tfPassword.getPassword() != null )
            model.putProperty( "-12100" , new String( tfPassword.getPassword() ) );

        // cbNewUId exists only when a pattern was supplied, so testing patternUId first keeps the
        // checkbox from being read when it was never created.
        if( patternUId != null && cbNewUId.isSelected() )
            model.putProperty( "-12103", patternUId );

        return (PBasedModel) fn.exitFunction( model );
    }   //end getModelFromComponent

    /**
     * Cleanup() here by destroying the entry fields and removing
     * our action listeners.
     */
    public void cleanup() {
        Function fn = unit.entry( entryOf.Public, "cleanup()" );

        if( getComponent() != null ) {

            setVisible( false );

            // destroy the components we previously created
            lblImage = null;
            lblLoginID = null;
            lblPassword = null;

            // unregister the listener
            tfLoginID.removeActionListener( this );
            tfLoginID = null;

            tfPassword.removeActionListener( this );
            tfPassword = null;

            // The checkbox is only created when a pattern was given, matching layoutClientPane.
            if (patternUId != null)
                cbNewUId = null;

            close();
            super.cleanup();
        }

        fn.exit();
    }   //end cleanup

    /**
     * Set the specified message in the status on the Dialog
     * @param sResId  the string for the status
     */
    public void reportStatus( ResID sResId ) {
        // right now, this call does nothing
    }

    /**
     * Set the specified message in the status on the Dialog
     * @param status  the string for the status
     */
    public void reportStatus( String status ) {
        Function fn = unit.entry( entryOf.Public, "reportStatus()" );

        setStatus( status );

        if( fn.isTracing( classOf.Detail ) )
            fn.print( "Logon status set: " + status );

        fn.exit();
    }   //end reportStatus


    /**
     * Set the specified message in the status on the Dialog
     * @param id  the identifer of the string for the status
     */
    public void reportStatus( int id ) {
        // right now, this call does nothing
    }

    /**
     * Fill in the client region of the dialog.
     */
    private void layoutClientPane() {
        Function fn = unit.entry( entryOf.Private, "layoutClientPane()" );

        JPanel container = getClientPane();

        // build up the components of first section - application name and version
        JPanel system = new JPanel ( new BorderLayout( 50,0 ) );
        system.setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(),
            ResString.getString( "TARGET" ),
            TitledBorder.LEFT,
            TitledBorder.DEFAULT_POSITION,
            BorderTitleFont,
            candle.kjr.util.Colors.borderTextForeground()
        ));

        // we can do this because the JLabels are not interactive
        JPanel leftPanel =
            new JPanel( new GridLayout( 2,1,0,6 ) );
        leftPanel.setBorder( BorderFactory.createEmptyBorder( 4, 15, 7, 5 ) );
        leftPanel.add( new JLabel (ResString.getString("APPLICATION")) );
        leftPanel.add( new JLabel (ResString.getString("SYSTEM")) );

        JPanel rightPanel =
            new JPanel( new GridLayout( 2,1,0,6 ) );
        rightPanel.setBorder( BorderFactory.createEmptyBorder( 4, 5, 7, 15 ) );
        rightPanel.add( new JLabel(ResString.getString("CNP")) );

        String orbAddress= CNPGlobalAppContext.getProperty(ResString.getString( "COMM_ORB_ADDR" ));
        rightPanel.add( new JLabel( orbAddress ) );

        system.add( leftPanel, "West" );
        system.add( rightPanel, "Center" );

        // Preferred width is pinned to the minimum width so the section never asks for more room
        // than its contents need.
        system.setPreferredSize( new java.awt.Dimension(
            system.getMinimumSize().width,
            system.getPreferredSize().height )
        );

        // now build up second section - userid and password
        JPanel user = new JPanel( new BorderLayout(25, 0) );
        user.setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(),
            ResString.getString( "CREDENTIALS" ),
            TitledBorder.LEFT,
            TitledBorder.DEFAULT_POSITION,
            BorderTitleFont,
            candle.kjr.util.Colors.borderTextForeground()
        ));

        // now the entry fields
        JPanel userEntryPanel = new JPanel( new BorderLayout( 10,0 ) );
        JPanel labelPanel = new JPanel( new GridLayout( 2, 1 ) );
        labelPanel.setBorder( BorderFactory.createEmptyBorder( 0, 5, 0, 5 ) );
        labelPanel.add( new JLabel( ResString.getString( "USERID" ) ) );
        labelPanel.add( new JLabel( ResString.getString( "PASSWORD" ) ) );

        JPanel entryPanel = new JPanel( new GridLayout( 2, 1, 0, 10 ) );
        entryPanel.setBorder( BorderFactory.createEmptyBorder( 0, 5, 5, 5 ) );
        // Typing is limited to MAX_USERID_LENGTH characters.
        tfLoginID = new FixedLengthTextField( MAX_USERID_LENGTH );
        tfPassword = new JPasswordField();
        entryPanel.add( tfLoginID );
        entryPanel.add( tfPassword );

        userEntryPanel.add( labelPanel, "West" );
        userEntryPanel.add( entryPanel, "Center" );

        // Same null test as getModelFromComponent and cleanup. All three must agree on when the
        // checkbox exists.
        if( patternUId != null ) { // offer the new user option
            JPanel uidpanel = new JPanel( new BorderLayout() );
            uidpanel.setBorder( BorderFactory.createEmptyBorder( 0, 3, 0, 0 ));
            cbNewUId =new JCheckBox( ResString.getString("LOGON_NEWUSER"),
                                     false );
            cbNewUId.setToolTipText( ResString.getString("LOGON_NEWUSER_TIP"));

            uidpanel.add( cbNewUId, "Center" );
            userEntryPanel.add( uidpanel, "South" );
        }   //end if

        // section that will contain the image
        JPanel imagePanel = new JPanel( new BorderLayout() );
        imagePanel.setBorder( BorderFactory.createEmptyBorder( 0, 3, 5, 0 ) );
        lblImage = new JLabel( new ImageIcon( ResImage.getImage( "SPINNING_GLOBE" ) ) );
        imagePanel.add( lblImage );

        user.add( imagePanel, "West" );
        user.add( userEntryPanel, "Center" );

        user.setPreferredSize( new java.awt.Dimension(
            user.getMinimumSize().width,
            user.getPreferredSize().height )
        );

        // now put the two outward bound pieces into the main dialog panel
        container.add( system, "North" );
        container.add( user, "Center" );
        container.setPreferredSize( new java.awt.Dimension(
            container.getMinimumSize().width,
            container.getPreferredSize().height )
        );

        // resize the dialog
        getWindow().pack();

        // add this as a listener here
        tfLoginID.addActionListener( this );
        // Registered after both fields exist. Enter in either field reaches actionPerformed, and
        // cleanup removes both registrations.
        tfPassword.addActionListener( this );

        fn.exit();
    }   //end layoutClientPane

    /**
     * Enable or disable user entry into the entry fields and button 1
     * @param b enable / disable flag
     */
    private void enableInput( boolean b ) {
        Function fn = unit.entry( entryOf.Private, "enableInput(boolean)" );

        if( getComponent() != null ) {
            // Only button 1 and the entry fields are toggled here. Button 2 is handled separately
            // after a successful logon.
            getButtonPanel().getButton( 1 ).setEnabled( b );
            tfLoginID.setEnabled( b );
            tfPassword.setEnabled( b );
        }

        fn.exit();
    }   //end enableInput

}   //end class LogonDialog
