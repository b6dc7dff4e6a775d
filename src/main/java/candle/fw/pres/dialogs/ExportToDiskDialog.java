/*
 * Dialog that hosts the export panel loaded from the resource bundle. When that panel's handler is
 * an ExportToDiskPanelHandler, the handler receives the adapter context's model request. The
 * buttons fetched by ids 1, 2 and 8 act as OK, Cancel and Help in actionPerformed. OK runs the
 * handler's export and hides the dialog on success; on failure it asks a yes/no question and hides
 * only on yes. The constructor sizes, titles and shows the dialog last, so all setup must come
 * before that call.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.PBasedRequest;
import candle.fw.pres.DialogAdapter;
import candle.fw.pres.PresentationAdapter;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.kjr.help.HelpManager;
import candle.kjr.panel.CPanel;
import candle.kjr.panel.CPanelHandler;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 *
 * This is a dialog for exporting to disk
 *
 */

public class ExportToDiskDialog extends DialogAdapter implements KfwIds, ActionListener
{
    static Unit unit = null;

    static {
        unit = new Unit ( "AckDialog",
                          "candle.fw.pres.adapters",
                          "1.2");
    }

    private JButton okButton = null;
    private JButton cancelButton = null;
    private JButton helpButton = null;
    /**
     * Set only when the panel's handler is an ExportToDiskPanelHandler; the OK branch of
     * actionPerformed calls export on it.
     */
    private ExportToDiskPanelHandler etdph = null;
    private Bundle bundle = KfwBundle.getBundle();
    /**
     * Resolved once per instance from the bundle. The title may gain an adapter suffix before it
     * is shown.
     */
    private String dialogTitle = bundle.getString( "EXPORT_TO_DISK_DIALOG_TITLE" );
    private String noFileName1 = bundle.getString( "EXPORT_TO_DISK_NO_FILE_NAME1" );
    private String noFileName2 = bundle.getString( "EXPORT_TO_DISK_NO_FILE_NAME2" );

    /**
     * Constructor
     *
     * @param adapter a FW adapter
     * @param parent parent container
     * @param objs target objects
     */

    public ExportToDiskDialog(PresentationAdapter adapter, Container parent, Object[] objs)
    {
        super(parent, true, 11, true);

        Function function = unit.entry( entryOf.Public,
                                        "ExportToDiskDialog" );

        // get from resource
        CPanel etdp = bundle.getPanel("EXPORT_TO_DISK_PANEL", false);
        CPanelHandler cph = etdp.getClassHandler();
        if(cph instanceof ExportToDiskPanelHandler)
        {
          etdph = (ExportToDiskPanelHandler)cph;
          // The handler gets the model request and adapter before the panel is added and shown.
          PBasedRequest modelRequest = adapter.getContext().getModelRequest();
          etdph.setModelRequest(modelRequest, adapter);
        }
        getClientPane().add(etdp, BorderLayout.CENTER);

        EditButtonPanel eb = getButtonPanel();

        // With no button panel, the three button fields stay null, so no click can match them.
        if(eb != null)
        {
          okButton = eb.getButton(1);
          okButton.addActionListener(this);
          cancelButton = eb.getButton(2);
          cancelButton.addActionListener(this);
          helpButton = eb.getButton(8);
          helpButton.addActionListener(this);
        }

        dialog.setSize(550, 550);
        // Let's throw some title on the dialog based on adapter property "-1022"
        Object adapterTitle = adapter.getProperty("-1022");
        // Example: a bundle title "Export" with "-1022" set to "Situations" gives "Export ---
        // Situations".
        if ( adapterTitle != null ) {
           dialogTitle = dialogTitle + " --- " + adapterTitle.toString();    
        }
        dialog.setTitle(dialogTitle);
        // Shown only after size and title are set.
        dialog.setVisible(true);

        function.exit();
    }

    public void actionPerformed(ActionEvent evt)
    {
      Object src = evt.getSource();

      if(src == okButton)
      {
        // export() returning true hides the dialog. On false, noFileName1 is the message and
        // noFileName2 the title; YES hides the dialog, NO keeps it open for another try.
        if(etdph.export())
          dialog.setVisible(false);
        else
          if ( JOptionPane.showConfirmDialog(dialog,
                                             noFileName1,
                                             noFileName2,
                                             JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION )
            dialog.setVisible(false);
      }
      // Separate checks rather than else-if; since the buttons are distinct, at most one matches.
      if(src == cancelButton)
        dialog.setVisible(false);
      if(src == helpButton)
        HelpManager.loadTopic("kfw.export.to.disk", null);
    }
}
