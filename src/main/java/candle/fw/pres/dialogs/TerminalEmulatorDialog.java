package candle.fw.pres.dialogs;

import candle.fw.model.PBasedModel;
import candle.fw.pres.DialogAdapter;
import candle.fw.pres.EditEvent;
import candle.fw.pres.ResID;
import candle.fw.pres.StatusReporter;
import candle.fw.pres.UIFeedbackMgr;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.TerminalBundle;
import candle.fw.util.CNPGlobalAppContext;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Colors;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * An implementation of the Terminal Emulator dialog, which prompts for a Host,
 * Port, and Terminal Type.
 */
public class TerminalEmulatorDialog extends DialogAdapter implements ActionListener, StatusReporter {

    static Unit unit=null;
	/* Unit entry/exit tracing setup.
	 */
	static
	{
		unit = new Unit("TerminalEmulatorDialog","candle.fw.pres.dialogs","1.2");
	}

	static final Bundle resBundle = TerminalBundle.getBundle();
	static final Bundle kfwBundle = KfwBundle.getBundle();
    /**
     * The font name comes from the resource bundle. The size is fixed at 12 points.
     */
    static final Font BorderTitleFont = new Font(kfwBundle.getString("font0001"), Font.PLAIN , 12);


    /**
     * The client panel of the dialog.
     */
    private JPanel clientPane;

    /**
     * Main panel of the dialog.
     */
    private JPanel configPanel;

    /**
     * The label of the host text-field.
     */
    private JLabel lblHost;

    /**
     * 	The text-field into which the user enters the host.
     */
    JTextField tfHost;

     /**
     * The label of the port text-field.
     */
    private JLabel lblPort;

    /**
     *  The text-field into which the user enters the port.
     */
    private JTextField tfPort;

    /**
     * The label of the terminal type combo box.
     */
    private JLabel lblTerminalType;

    /**
     * 	The combo box from which the user picks the terminal type.
     */
    private JComboBox lstTerminalType;


    /**
     * Constructor for the dialog.
     * @param parent The parent container for this DialogAdapter.
     */
    public TerminalEmulatorDialog(Container parent) {
        super(parent, true, 3, true);

		Function f = unit.entry(entryOf.Public, "TerminalEmulatorDialog");
		try
		{
			// The screen size is read here but used only at the end, after pack(), to center the
			// dialog. For example, a 1280x1024 screen and a 400x200 dialog give a location of
			// (440, 412).
			Dimension ds = dialog.getToolkit().getScreenSize();

			/* 
			 * Set the title.
			 */ 
			this.setTitle(resBundle.getString("TRM000"));

			this.setResizable(false);

			/*
			 * Initialize the clientPane with the superclass clientPane panel
			 */
			clientPane = this.getClientPane();

			/*
			 * Create the config panel and border title
			 */
			configPanel = new JPanel(new GridLayout(3,2,5,1));
			TitledBorder configTitledBorder = 
			BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), 
											 resBundle.getString("TRM001"), 
											 TitledBorder.LEFT,
											 TitledBorder.DEFAULT_POSITION,
											 BorderTitleFont,
											 Colors.borderTextForeground());
			configPanel.setBorder(configTitledBorder);

			/*
			 * Create the labels and add them to the config panel
			 */
			lblHost = new JLabel(resBundle.getString("TRM002"));
			configPanel.add(lblHost);

			/*
			 * Create the host text field and add it to the config panel
			 */
			tfHost = new JTextField(_host);
			configPanel.add(tfHost);

			/*
			 * If the host name was specified on the command line, this will
			 * override the defaults
			 */
			String s = CNPGlobalAppContext.getProperty(resBundle.getString("-5216"));
			// The property name is looked up in the bundle. A value that is present replaces the
			// default host shown in the field.
			if (s != null)
			{
				if (f.isTracing(classOf.Detail))
				{
					f.print("(A) detected (/d:cnp.terminal.host="+s+")");
				}
				tfHost.setText(s);
			}

			lblPort = new JLabel(resBundle.getString("TRM003"));
			configPanel.add(lblPort);

			/*
			 * Create the port text field and add it to the config panel
			 */
			tfPort = new JTextField(_port.toString());
			configPanel.add(tfPort);

			/*
			 * If the port was specified on the command line, this will
			 * override the defaults
			 */
			s = CNPGlobalAppContext.getProperty(resBundle.getString("-5217"));
			if (s != null)
			{
				try
				{
					if (f.isTracing(classOf.Detail))
					{
						f.print("(B) detected (/d:cnp.terminal.port="+s+")");
					}
					// Parsing serves only as a check. Non-numeric text throws, and the field keeps
					// the default port text.
					Integer i = new Integer(s);
					tfPort.setText(s);
				}
				catch (Exception e)
				{
					if (f.isTracing(classOf.Detail))
					{
						f.print("(C) ignoring invalid (/d:cnp.terminal.port="+s+")");
					}
				}
			}

			lblTerminalType = new JLabel(resBundle.getString("TRM004"));
			configPanel.add(lblTerminalType);

			/*
			 * Create the Terminal Type combo box and add it to the config panel
			 */
			lstTerminalType = new JComboBox();
			configPanel.add(lstTerminalType);
			
			/*
			 * Fill in the terminal type combo box
			 */
			lstTerminalType.addItem("IBM 3270 (24x80)");
			lstTerminalType.addItem("IBM 3270 (32x80)");
			lstTerminalType.addItem("IBM 3270 (43x80)");
			lstTerminalType.addItem("IBM 3270 (27x132)");
			lstTerminalType.addItem("IBM 5250 (24x80)");
			lstTerminalType.addItem("IBM 5250 (27x132)");
			// Index 0 is the default. Indexes 0 to 5 in the property match below must follow the
			// order of these addItem calls.
			lstTerminalType.setSelectedIndex(0);

			/*
			 * If the Terminal Type was specified on the command line, this will
			 * override the defaults
			 */
			s = CNPGlobalAppContext.getProperty(resBundle.getString("-5218"));
			// A label matches when the property value contains it, not only when it equals it.
			// Labels are tried in list order and the first hit wins. An unmatched value keeps
			// index 0.
			if (s != null)
			{
				if (f.isTracing(classOf.Detail))
				{
					f.print("(D) detected (/d:cnp.terminal.type="+s+")");
				}
				
				// 3270 24x80
				if (s.indexOf("IBM 3270 (24x80)") >= 0)
					lstTerminalType.setSelectedIndex(0);
				
				// 3270 32x80
				else if (s.indexOf("IBM 3270 (32x80)") >= 0)
					lstTerminalType.setSelectedIndex(1);
				
				// 3270 43x80
				else if (s.indexOf("IBM 3270 (43x80)") >= 0)
					lstTerminalType.setSelectedIndex(2);
				
				// 3270 27x132
				else if (s.indexOf("IBM 3270 (27x132)") >= 0)
					lstTerminalType.setSelectedIndex(3);
				
				// 5250 24x80
				else if (s.indexOf("IBM 5250 (24x80)") >= 0)
					lstTerminalType.setSelectedIndex(4);

				// 5250 27x132
				else if (s.indexOf("IBM 5250 (27x132)") >= 0)
					lstTerminalType.setSelectedIndex(5);
				else 
				{
					if (f.isTracing(classOf.Detail))
					{
						f.print("(E) ignoring invalid (/d:cnp.terminal.type="+s+")");
					}
				}
			}

			/*
			 * Set the preferred size to the minimum size given and
			 * then pack the frame so the window will contain the buttons.
			 */
			configPanel.setPreferredSize(new Dimension(configPanel.getMinimumSize().width, configPanel.getPreferredSize().height));

			/**
			 * Add the main panel to the dialog's main 
			 */
			clientPane.add(configPanel, "Center");
			clientPane.setPreferredSize(new Dimension(clientPane.getMinimumSize().width, clientPane.getPreferredSize().height));

			// pack() must follow the preferred-size settings. Centering must follow pack() because
			// it reads the packed size.
			this.getWindow().pack();

			/*
			 * Initialize the status line.
			 */
			this.setStatus(" ");

			tfHost.addActionListener(this);
			tfPort.addActionListener(this);

			/** add the windowlistener: when the close window button is clicked the host is reset
			 * to its default and the input is validated, which ends the dialog */
			addWindowListener(new WindowAdapter()
			{
					// Closing the window takes the same path as Cancel. Validation then runs on
					// the reset host. If validation fails, the dialog stays open with input
					// re-enabled, yet _returnCode is still set.
					public void windowClosing(WindowEvent e)
					{
						tfHost.setText(resBundle.getString("TRM027"));
						enableOrDisableInput(false);
						validateUserInputFields();
						_returnCode=true;
					}
					public void windowClosed(WindowEvent e)
					{
						Window w = e.getWindow();
						// The listener detaches itself once the window is closed.
						w.removeWindowListener(this);
					}
			});


			/*
			 * Center the dialog on the screen.
			 */
			dialog.setLocation((ds.width - this.getWindow().getSize().width)/2,
								(ds.height - this.getWindow().getSize().height)/2);
		}
		catch (Exception ex)
		{
			if (f.isTracing(classOf.Error))
			{
				f.print("EXCEPTION: TerminalEmulatorDialog (ex:"+ex.toString()+")");
			}
        }
		// Exceptions during construction are only traced, so the dialog may be shown partly built.
		// The trace exit still always runs.
		f.exit();
    }

    /**
     * Called in response to user clicking the OK button.
     *
     * @param evt The edit event.
     */
    public void editOK( EditEvent evt )
    {
		Function f = unit.entry(entryOf.Public, "editOK");

		/*
		 * Disable input fields
		 */
		enableOrDisableInput(false);

		/*
		 * Validate the user input fields
		 */
		validateUserInputFields();
		// This is set whether or not validation ended the dialog.
		_returnCode=true;
		f.exit();
    }

        /**
     * Cancel was clicked, reset the host and finish as for OK
     */
    public void editCancel( EditEvent evt )
    {
		Function f = unit.entry(entryOf.Public, "editCancel");
		/*
		 * set Host field back to default
		 */
		tfHost.setText(resBundle.getString("TRM027"));
		// Cancel reuses the OK path. The reset host must be non-empty and contain no space, or
		// validation keeps the dialog open.
		editOK(evt); 
		f.exit();
    }

    /**
     * This dialog has no model; always returns null.
     */
    protected PBasedModel getModelFromComponent() 
    {
		Function f = unit.entry(entryOf.Public, "getModelFromComponent");
		return (PBasedModel)f.exitFunction(null);

    }

    /**
     * Report status using a ResID rather than a String. Ignored.
     */ 
    public void reportStatus(ResID id)
    {
    }

    /**
     * Report status using a String rather than a ResID.
     */ 
    public void reportStatus(String msg)
    {
        setStatus( msg );
    }

    /**
     * Report status using a numeric id. Ignored.
     */
    public void reportStatus(int i)
    {
    }

    /**
    * To be sure the entire layout of DialogAdapter is not changed public access
    * to the clientPane needs to be provided for use of FormLayout manager
    */
    public JPanel getClientPane ()
    {
        return super.getClientPane();
    }

    /**
     * Validates the data in the user input fields...this ensures that all
	 * data is valid before the user leave the page.
     */
    final void validateUserInputFields()
    {
		Function f = unit.entry(entryOf.Public, "validateUserInputFields");

		/* 
		 * local input fields
		 */
		String host = "";
		Integer port = new Integer(23);
		String terminalType = "";
		int errors = 0;

		try 
		{
			/*
			 * Read each field and validate
			 */
			if (f.isTracing(classOf.Detail))
			{
				f.print(
					"User Input Values (Host:"+tfHost.getText()+")"+
					"(Port:"+tfPort.getText()+")"+
					"(Terminal Type:"+lstTerminalType.getSelectedItem()+")"
					);
			}
			
			/*
			 * Get Host, and validate
			 */
			host = tfHost.getText();
			// Only a plain space is rejected. Tabs and other characters pass, and no host format
			// is checked.
			if ( (host.indexOf(' ') != -1) || (host.length() == 0))
			{
				/*
				 * The host contains a blank space, or length is 0, this is NG
				 */
				setStatus( resBundle.getString("TRM007") );
				tfHost.requestFocus();
				// Once errors is non-zero, later checks are skipped. The status line and focus
				// therefore report only the first bad field.
				errors++;
			}
			
			/*
			 * Get Port, and validate
			 */
			if (errors == 0)
			{
				/*
				 * Verify the port is an integer.  This throws
				 * an exception if it is not.
				 */
				try
				{
					/*
					 * Make sure the string is a number.
					 */
					port = Integer.valueOf(tfPort.getText());
				}
				catch (Exception e)
				{
					// This is reached for text that is not a decimal int, such as empty text, "23
					// " with a space, or a value above 2147483647. Values like 0, -1 and 70000
					// parse and are accepted.
					setStatus( resBundle.getString("TRM008") );
					tfPort.requestFocus();
					errors++;
				}
			}

			/*
			 * Get terminalType, at this point all other data is valid
			 */
			if (errors == 0)
			{
				/*
				 * Any data in terminalType is valid
				 */
				terminalType = (String)lstTerminalType.getSelectedItem();
			}
		}
		catch (Exception ex)
		{
			if (f.isTracing(classOf.Error))
			{
				f.print("EXCEPTION: validateUserInputFields() (ex:"+ex.toString()+")");
			}
			// An unexpected exception counts as an error. Nothing is stored, and input is
			// re-enabled for correction.
			errors++;
		}

		/*
		 * If there are no errors, we can proceed to store the values.
		 * If there is an error we need to halt the process and ask
		 * the user for correction
		 */
		if (errors == 0)
		{
			/*
			 * No errors, set the return values
			 */
			this.setHost(host);
			// Values are stored only when every check passed. Otherwise the getters keep returning
			// the earlier values.
			this.setPort(port);
			this.setTerminalType(terminalType);

            /*
             * Close the dialog
             */
            end();
		}
		else
		{
			/*
			 * We had an error, lets put the UI back into edit
			 * mode for the user to correct.
			 */
			enableOrDisableInput(true);
		}
		f.exit();
    }

    /**
     * Used to enable or disable all user input controls
     */
    final void enableOrDisableInput(boolean enabled)
    {
		Function f = unit.entry(entryOf.Private, "enableOrDisableInput");
		/* 
		 * Set the busy dialog state
		 */
		Component p;
		// After cleanup the component is null, so this does nothing. The terminal type combo box
		// is never disabled here.
		if ( (p = (Component)getComponent()) != null)
		{
			// The busy state is the inverse of enabled, so input is disabled while validation
			// runs.
			UIFeedbackMgr.setForegroundBusy(p, !enabled, false, false);
			/* 
			 * Enable or disable the buttons and input fields
			 */
			getButtonPanel().setEnabled(enabled); 
			tfHost.setEnabled(enabled);
			tfPort.setEnabled(enabled); 
		}
		f.exit();
    }

    /**
    * Enter pressed in tfHost or tfPort fires actionPerformed(); only tfHost triggers OK
    */
    public void actionPerformed(ActionEvent e) 
    {
		Function f = unit.entry(entryOf.Public, "actionPerformed");
		// A null event is passed, and editOK does not read it.
		if (e.getSource() == tfHost)
			editOK(null);
		f.exit();
    }

    /**
     * Returns the initial focus component for the dialog, the host text-field.
     */
    protected Component getInitialFocusComponent()
    {
		return tfHost;	
    }

    /**
     * Close.
     */
    public void cleanup()
    {
		Function f = unit.entry(entryOf.Public, "cleanup");
		
		/* 
		 * If the component is cleared, then cleanup has most likely
		 * been called twice.
		 */
		if (this.getComponent() != null)
		{
			/* 
			 * Remove listeners
			 */
			tfHost.removeActionListener(this);
			// The fields are nulled here, so anything that reads tfHost or tfPort must run before
			// cleanup.
			tfHost = null;

			tfPort.removeActionListener(this);
			tfPort = null;

			/*
			 *  Close and cleanup
			 */
			close();
			super.cleanup();
		}
		f.exit();
    }

    /**
     * Set the Host
     */
    public void setHost(String p)
    {
		_host = p;
    }

    /**
     * Set the Port
     */
    public void setPort(Integer p)
    {
		_port = p;					
    }

    /**
     * Set the Terminal Type
     */
    public void setTerminalType(String p)
    {
		_terminalType = p;
    }



    /**
     * Get the host
     */
    public String getHost()
    {
		return _host;
    }

    /**
     * Get the port
     */
    public Integer getPort()
    {
		return _port;
    }

    /**
     * Get the terminalType
     */
    public String getTerminalType()
    {
		return _terminalType;
    }
	/**
	 * This is true after any finish attempt, including Cancel or closing the window. It does not
	 * by itself mean the input was valid.
	 */
	public boolean getReturnCode()
	{
		return _returnCode;
	}
    /**
     * Terminal Instance Data
     */
    private String _host = "";
    /**
     * This is the initial port field text. getPort returns it until valid input is stored.
     */
    private Integer  _port = new Integer(23);
    private String  _terminalType = "IBM 3270 (24x80)";
	boolean _returnCode=false; // set when the dialog is finished via OK, Enter, Cancel or close
}
