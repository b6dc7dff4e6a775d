package candle.fw.pres.dialogs;

import candle.fw.FW_Utility;
import candle.fw.pres.ResString;
import candle.fw.resources.KfwBundle;
import candle.kjr.help.HelpManager;
import candle.kjr.resource.Bundle;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class BetweenDialog extends JDialog implements DocumentListener,
      ActionListener {

   private boolean _ok;
   private boolean _help;
   private JTextField start;
   private JTextField end;
   private JCheckBox excl;
   private JButton ok;
   private JButton cancel;
   private JButton help;

   /**
    * initialValue must be non-null, and parentComponent must be showing on screen, or placing the
    * dialog below it fails.
    */
   BetweenDialog(Frame parent, String initialValue, JComponent parentComponent) {
      super(parent, true);
      setTitle(ResString.getString("BETWEEN_DLG_TITLE"));
      setModal(true);
      setResizable(false);

      // create the panels
      JPanel allContent = new JPanel();
      allContent.setLayout(new BoxLayout(allContent, BoxLayout.Y_AXIS));

      // create the top content panel holding the start / end fields
      JPanel contentPanel = new JPanel(new GridBagLayout());

      // create the JLabels
      JLabel startlabel = new JLabel(ResString.getString("BETWEEN_DLG_START"));
      JLabel endlabel = new JLabel(ResString.getString("BETWEEN_DLG_END"));

      // create the start / end text fields and the exclusive checkbox
      start = new JTextField("", 9);
      end = new JTextField("", 9);
      excl = new JCheckBox(ResString.getString("BETWEEN_DLG_EXCL"));
      excl.setSelected(false);

      // init the textfield
      // The <initialValue> is expected to be in the form "x,y,f"

      int firstcomma = initialValue.indexOf(',');
      if (firstcomma >= 0) {
         start.setText(initialValue.substring(0, firstcomma));
         int secondcomma = initialValue.indexOf(',', firstcomma + 1);
         if (secondcomma >= 0) {
            end.setText(initialValue.substring(firstcomma + 1, secondcomma));
            // Only the exact text "1" after the second comma selects exclusive, so "5,10,1" is
            // checked but "5,10,true" is not.
            excl.setSelected(initialValue.substring(secondcomma + 1).equals(
                  "1") ? true : false);

         } else {
            // With a single comma the text after it is ignored and end copies start, so "5,10"
            // opens as start 5, end 5.
            end.setText(start.getText());
            excl.setSelected(false);
         }
      }
      // listen for edits to the text fields
      start.getDocument().addDocumentListener(this);
      end.getDocument().addDocumentListener(this);

      Bundle bundle = KfwBundle.getBundle();

      //button bar panel
      JPanel buttonPanel = new JPanel();
      buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
      // create ok button
      ok = new JButton(ResString.getString("OK"));
      ok.addActionListener(this);

      //make cancel button
      cancel = new JButton(ResString.getString("CANCEL"));
      cancel.addActionListener(this);

      //make help button
      help = new JButton(ResString.getString("HELP"));
      help.setMnemonic(bundle.getMnemonic("KFWv0004"));
      help.addActionListener(this);

      buttonPanel.add(Box.createHorizontalGlue());
      buttonPanel.add(ok);
      buttonPanel.add(Box.createHorizontalStrut(5));
      buttonPanel.add(cancel);
      buttonPanel.add(Box.createHorizontalStrut(2));
      buttonPanel.add(help);
      buttonPanel.add(Box.createHorizontalStrut(2));

      GridBagConstraints gbc = new GridBagConstraints();
      // add components to gridbag
      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = new Insets(2, 2, 2, 2);
      // first row has start / end
      gbc.gridy = 0;
      gbc.gridx = 0;
      contentPanel.add(startlabel, gbc);
      gbc.gridx = 1;
      contentPanel.add(endlabel, gbc);
      // second row has start and end text fields
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.weightx = 1.0;
      gbc.gridy = 1;
      gbc.gridx = 0;
      contentPanel.add(start, gbc);
      gbc.gridx = 1;
      contentPanel.add(end, gbc);

      JPanel startEndPanel = new JPanel();
      startEndPanel.setLayout(new BoxLayout(startEndPanel, BoxLayout.X_AXIS));
      startEndPanel.add(contentPanel);
      startEndPanel.add(Box.createHorizontalGlue());
      // add start, end panel
      allContent.add(startEndPanel);

      //Exclusive checkbox
      JPanel exclPanel = new JPanel();
      exclPanel.setLayout(new BoxLayout(exclPanel, BoxLayout.X_AXIS));
      exclPanel.add(Box.createHorizontalStrut(2));
      exclPanel.add(excl);
      exclPanel.add(Box.createHorizontalGlue());
      allContent.add(exclPanel);

      //put all components together
      allContent.add(Box.createVerticalStrut(5));
      allContent.add(buttonPanel);

      // pack the dialog
      getContentPane().add(allContent, BorderLayout.CENTER);
      // Pack first so that getSize below gives the real dialog size used for placement.
      pack();

      // show this dialog box below the parent component
      // determine the optimal location for the dialog box
      Rectangle bounds = parentComponent.getBounds();
      int parentWidth = bounds.width;
      int parentHeight = bounds.height;

      Point parentLocation = new Point(parentComponent.getLocationOnScreen());
      // Move the anchor to the bottom edge so the dialog opens just under the component.
      parentLocation.y += parentHeight;

      Point optimalLocation = FW_Utility.getSuitableLocation(parentLocation,
            getSize(), null);

      // position the dialog box, just under the text field
      this.setLocation(optimalLocation);
   }

   /**
    * Show the dialog box
    */
   public void showDialog(boolean visible) {
      // The dialog is modal, so showing it blocks the caller until dispose is called.
      this.setVisible(visible);
   }

   /**
    * Changes the modal state of the Dialog
    */
   public void setModal(boolean modal) {
      super.setModal(modal);
   }

   /**
    * Called when the user presses the OK button
    */
   private void _okPressed() {
      // if the start or end is empty, then beep, set focus & return
      if (start.getText().trim().length() == 0) {
         start.getToolkit().beep();
         start.requestFocus();
         return;
      } else if (end.getText().trim().length() == 0) {
         end.getToolkit().beep();
         end.requestFocus();
         return;
      }

      float startPoint, endPoint;
      try {
         // Long.decode also accepts hex and octal, so "0x10" is 16 and "010" is 8. Fractions such
         // as "1.5" are rejected.
         startPoint = Long.decode(start.getText()).floatValue();
      } catch (Exception ex) {
         start.getToolkit().beep();
         start.requestFocus();
         return;
      }
      try {
         endPoint = Long.decode(end.getText()).floatValue();
      } catch (Exception ex) {
         end.getToolkit().beep();
         end.requestFocus();
         return;
      }
      // start value must be less than end value
      if (endPoint <= startPoint) {
         end.getToolkit().beep();
         end.requestFocus();
         return;
      }

      // tell program that ok was pressed
      _ok = true;

      // close dialog
      dispose();
   }

   /**
    * Called when the user presses the help button 
    */
   private void _helpPressed() {
      // The help topic opens without closing the dialog or changing the OK state.
      HelpManager.loadTopic("kfw.dialog.range", null);
   }

   /**
    * Called when the user presses the Cancel button
    */
   private void _cancelPressed() {
      // tell program that Cancel was pressed
      _ok = false;

      // close dialog
      dispose();
   }

   /**
    * Flag to tell program the status of the OKButton
    */
   public boolean okPressed() {
      return _ok;
   }

   /**
    * Flag to tell program the status of the Help Button
    */
   public boolean helpPressed() {
      // The _help flag is never assigned, so this always returns false.
      return _help;
   }

   /**
    * Returns the range in the form "start,end,flag", or an empty string
    * when no start was entered
    */
   public String getText() {
      // get the start & end points
      String result = new String(start.getText());
      // An empty start yields "" even when end has text. Otherwise the result is "start,end,1" or
      // "start,end,0".
      if (result.length() == 0) {
         return result;
      }

      result += "," + end.getText() + ",";
      if (excl.isSelected()) {
         result += "1";
      } else {
         result += "0";
      }
      return result;
   }

   // cleans up after the dialog
   public void finalize() {
      start.getDocument().removeDocumentListener(this);
      end.getDocument().removeDocumentListener(this);
      ok.removeActionListener(this);
      cancel.removeActionListener(this);
      help.removeActionListener(this);
   }

   // turns the ok button on/off while the fields are edited
   public void insertUpdate(DocumentEvent e) {
      validateField(e);
   }

   public void removeUpdate(DocumentEvent e) {
      validateField(e);
   }

   public void changedUpdate(DocumentEvent e) {
   }

   /**
    * Only the edited field is checked, so OK follows whichever field changed last. Emptying a
    * field leaves OK as it was, and _okPressed checks both fields again.
    */
   private void validateField(DocumentEvent e) {
       Document doc = e.getDocument();
       if (doc.getLength() > 0) {
           try {
               String strNumber = doc.getText(0,doc.getLength());
               try {
                   Float f = new Float( Long.decode(strNumber).floatValue() );
                   ok.setEnabled(true);
               }
               catch(Exception ex) {
                   ok.setEnabled(false);
               }
           }
           catch(Exception ex) {
           }       
       }
   }

   /**
    * Process event
    */
   public void actionPerformed(ActionEvent e) {
      // if the user pressed the OK button
      if (e.getSource() == ok) {
         _okPressed();
      }// user pressed the help button
      else if (e.getSource() == help) {
         _helpPressed();
      }// otherwise it was the Cancel Button
      else {
         // Any source other than OK or help is treated as Cancel.
         _cancelPressed();
      }
   }

} // end BetweenDialog
