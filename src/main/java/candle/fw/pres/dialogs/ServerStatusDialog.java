/*
 * Keeps one shared status popup that shows an icon and a message for a numeric server state.
 * setServerStatus moves each update onto the event dispatch thread. There _setServerStatus builds
 * the dialog through makeServerStatusDialog if none exists, picks the icon and text for the state,
 * resizes the window to at least 400 by 120 and shows it. The instance, its label, its text area
 * and both icons live in static fields, so every update edits the same components. cleanup,
 * shutdownServerStatusDialog and editOK clear the instance field, so the next update creates a new
 * dialog.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.PBased;
import candle.fw.pres.DialogAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.pres.ResImage;
import candle.fw.pres.ResString;
import candle.fw.pres.adapters.WorkspaceFrame;
import candle.fw.resources.KfwBundle;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Colors;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

// popup notification dialog handling system status messages

public class ServerStatusDialog extends DialogAdapter
{

	/**
	 * Trace unit shared by every method here; each method opens a Function from it with entry and
	 * closes it with exit.
	 */
	static Unit unit = null;
	static
	{
				unit	= new Unit("ServerStatusDialog","candle.fw.pres","1.2");
	}


	private static Bundle bundle = KfwBundle.getBundle();

	private final static int SERVERSTATUSWIDTH =400;
	private final static int SERVERSTATUSHEIGHT=120;


	private static JLabel serverStatusIconLabel = null;
	private static JTextArea serverStatusText  = null;
	private static ImageIcon serverstatusAreaIconGreen = null;
	private static ImageIcon serverstatusAreaIconRed = null;

   	/**
   	 * The single live dialog. Null means none has been built or it has been closed, and the next
   	 * _setServerStatus call then builds one.
   	 */
   	private static ServerStatusDialog serverstatusdialog=null;


	/**
	 * Creates the dialog only when none exists; the constructor itself also stores the new
	 * instance in serverstatusdialog. If construction throws, the field stays null and
	 * _setServerStatus skips the update.
	 */
	public static void makeServerStatusDialog ()
	{
	JPanel wspan = null;
	        Function _fn = unit.entry( entryOf.Public,  "makeServerStatusDialog");
		if( serverstatusdialog == null )
			{
			try
				{
			        if( _fn.isTracing(classOf.Detail))
					_fn.print( "Creating ServerStatusDialog");
				boolean modal = true;
				boolean resizable = false;
				// Null when there is no workspace frame, and the dialog is then created with a
				// null container.
				wspan = getWorkspaceFrameClientPane();		
				// Modal, not resizable, with one standard button and a title from the resource
				// bundle.
				serverstatusdialog = new  ServerStatusDialog (wspan,
							  bundle.getString("KFWp0004"),
							  modal, 1, resizable);

				}
			catch (Exception e)
				{
			                if( _fn.isTracing( classOf.Error ))
				  	    _fn.print( "Exception creating ServerStatusDialog");
				_fn.exit();
				}
			}
		_fn.exit();
	}

	public ServerStatusDialog(Container container, String title,
			boolean modal, int standard_buttons, boolean resizable)
	{

		super(container, title, modal, standard_buttons, resizable);
		JPanel          panel  = null;
	        Function _fn = unit.entry( entryOf.Public,  "ServerStatusDialog");
		
		Toolkit tk = dialog.getToolkit();
		Dimension screenSize = tk.getScreenSize();

		// Parks the window off screen while it is laid out and sized; it is centred further down.
		dialog.setLocation(-1000, -1000);

		//Determine resource for Icon and create component
		if ( serverstatusAreaIconGreen == null ){
			serverstatusAreaIconGreen = new ImageIcon(ResImage.getImage("SVR_CONNECTED_32x32"));
		}
		if ( serverstatusAreaIconRed == null )
		{
			serverstatusAreaIconRed = new ImageIcon(ResImage.getImage("SVR_NOTRESPONDING_32x32"));
		}
		// The label and text area are static and only the first instance creates them, so any
		// later dialog re-adds the same two components to its own panel.
		if ( serverStatusIconLabel == null ){
			Font f = new Font(bundle.getString("font0002"), Font.PLAIN, 12);
			serverStatusIconLabel  = new JLabel("  ", serverstatusAreaIconGreen, SwingConstants.RIGHT);
			serverStatusText  = new JTextArea();
			serverStatusText.setBackground(Colors.dialogBackground());
			serverStatusText.setFont(f);
		}
		// Set Icontextgap
		serverStatusIconLabel.setIconTextGap(16);
		JPanel clientPanel = getClientPane();
		panel = new JPanel(new BorderLayout());
		panel.add(serverStatusIconLabel,BorderLayout.WEST);
		panel.add(serverStatusText,BorderLayout.CENTER);
		clientPanel.add(panel);	
		getWindow().pack();
		setVisible(false); // Do not show until _setServerStatus is called loading text
		// Enforces a minimum size: a preferred size of 300 by 90 becomes 400 by 120, while larger
		// dimensions are kept.
		Dimension dialogSize = dialog.getPreferredSize();
		if (dialogSize.width < SERVERSTATUSWIDTH)
			dialogSize.width = SERVERSTATUSWIDTH;
		if (dialogSize.height < SERVERSTATUSHEIGHT)
			dialogSize.height = SERVERSTATUSHEIGHT;
		dialog.setSize(dialogSize);
		setResizable(false); 
		// Centres the window using the size just set; on a 1920 by 1080 screen a 400 by 120 dialog
		// lands at 760, 480.
		dialog.setLocation((screenSize.width - getWindow().getSize().width) / 2,
				 (screenSize.height - getWindow().getSize().height) / 2);
		getWindow().toFront();
		serverstatusdialog = this;
		_fn.exit();
	}


	/**
	 * Closes the shared instance, whichever object this is called on, and clears the field so that
	 * a later update builds a fresh dialog.
	 */
	public void cleanup()
	{
	        Function _fn = unit.entry( entryOf.Public,  "cleanup");
		if (serverstatusdialog != null) {
				serverstatusdialog.close();
				serverstatusdialog = null;
		}
		_fn.exit();
	}


	public static void  shutdownServerStatusDialog(  )
	{
	        Function _fn = unit.entry( entryOf.Public,  "shutdownServerStatusDialog()");
		if( serverstatusdialog != null  )  
			serverstatusdialog.cleanup();
		_fn.exit();
	}


	/**
	 * Clears the field before closing, so a status update that arrives after the user confirms
	 * creates a new dialog instead of reusing the closed one.
	 */
	public void editOK(EditEvent evt) {
	        Function _fn = unit.entry( entryOf.Public,  "editOK");
		if (serverstatusdialog != null) {
			serverstatusdialog = null;
			close();
		}
		_fn.exit();
	}
		
	
	// Sets the server status on the event dispatch thread.
	public static synchronized void setServerStatus(final int iServerState, final PBased fServerProps) {
	    Function _fn = unit.entry(entryOf.Public, "setServerStatus");
	    // Off the event dispatch thread the update is queued with invokeLater, so this call
	    // returns before the dialog changes; the lock covers only that hand-off, not the Swing
	    // work.
	    if( !SwingUtilities.isEventDispatchThread() ) {
		    Runnable doServerStatus = new Runnable() {
			public void run() {
			     _setServerStatus(iServerState,fServerProps);
			}
		     };
	            SwingUtilities.invokeLater(doServerStatus);
	    }
	    else {
		_setServerStatus(iServerState,fServerProps);
	    }
	    _fn.exit();
	} // setServerStatus


	/**
	 * Does the update itself and expects the event dispatch thread, which setServerStatus
	 * arranges. State 0 gets the green icon, 2 the red icon with a fixed message, and 1 and 3 the
	 * red icon with a message looked up from the properties; any other state keeps the previous
	 * icon and text.
	 */
	public static void _setServerStatus(int iServerState, PBased fServerProps)
	{
	StringBuffer sbuf = null;

	        Function _fn = unit.entry( entryOf.Public,  "_setServerStatus");
		if (serverstatusdialog == null)
			makeServerStatusDialog();
		// Checked again because makeServerStatusDialog leaves the field null when construction
		// fails.
		if (serverstatusdialog != null)
		{

			switch (iServerState)
			{
			case 0:
				serverStatusIconLabel.setIcon(serverstatusAreaIconGreen);
				serverStatusText.setText(bundle.getString("KFWp0005"));
				break;
			case 2:
				serverStatusIconLabel.setIcon(serverstatusAreaIconRed);
				serverStatusText.setText(bundle.getString("KFWp0006"));
				break;
			case 3:
			case 1:
					serverStatusIconLabel.setIcon(serverstatusAreaIconRed);
					if (fServerProps != null)  {
						// The property value is used as the bundle key of the message to show.
						String key = (String) fServerProps.getProperty("-2105");
						// an empty key leaves the status text unchanged
						if (key == "")
							return;
						sbuf = new StringBuffer(bundle.getString(key));
						// An empty bundle text for that key is replaced by a fallback resource
						// string.
						if (sbuf.toString().length() == 0) {
							 sbuf.append(ResString.getString("USERID_AUTH_FAILED") );
						}
					}  else {
						// Without properties a fixed short message is shown.
						sbuf = new StringBuffer(bundle.getString("ERROR_ID_LOST_CMS_SHORT"));
				    }
				    serverStatusText.setText(sbuf.toString());

			    break;
			default:
				break;
			}
			// Prepends a newline to the current text, which for an unmatched state is the text
			// left by the previous call.
			StringBuffer stringbuf = new StringBuffer();
			stringbuf.append("\n");
			stringbuf.append(serverStatusText.getText());
			serverStatusText.setText(stringbuf.toString());

			if( _fn.isTracing(classOf.Detail) ) {
				switch (iServerState)
				{
					case 0:
						_fn.print("Server Status set to - now Available");
					break;
					case 1:
						_fn.print("Server Status set to -  now Degraded");
					break;					
	   				case 2:
						_fn.print("Server Status set to -  now Unavailable");
   					break;
	   				case 3:
						_fn.print("Server Status set to -  Authorization Failed");
   					break;
					default:
						_fn.print("Server Status - Invalid State detected: " + iServerState);
					break;
				}
				_fn.print("Server Status text set to: " + stringbuf.toString());
			}

			serverstatusdialog.dialog.getToolkit().getScreenSize();
			// Repacks to fit the new text, then raises the size only when the packed size falls
			// below 400 by 120; a longer message keeps its packed size.
			serverstatusdialog.getWindow().pack();
			Dimension dialogSize = serverstatusdialog.dialog.getPreferredSize();
			boolean setSize = false;
			if (dialogSize.width < SERVERSTATUSWIDTH)
			{
				dialogSize.width = SERVERSTATUSWIDTH;
				setSize = true;
			}
			if (dialogSize.height < SERVERSTATUSHEIGHT)
			{
				dialogSize.height = SERVERSTATUSHEIGHT;
				setSize = true;
			}
			if( setSize )
			  	serverstatusdialog.dialog.setSize(dialogSize);
			// The dialog becomes visible only here, after its text has been set.
			serverstatusdialog.setVisible(true);
		}
		_fn.exit();
	}


	/**
	* Return the client pane of the first workspace frame.
	* @return workspace frame client pane or null if there is no workspace frame.
	*/
	private static JPanel getWorkspaceFrameClientPane()
	{
	JPanel             cp = null;
	WorkspaceFrame     wf = null;

	        Function _fn = unit.entry( entryOf.Public,  "getWorkspaceFrameClientPane");
		// Uses the first workspace frame's container component, cast to JPanel, as the dialog's
		// parent.
		wf = WorkspaceFrame.getFirstWorkspaceFrame();
		if( wf != null )
			cp = (JPanel) wf.getContainerComponent();
		return cp;
	}


}
