/*
 * Shows a titled box with a user ID field and two password fields (entry and confirmation),
 * pre-filled from the values given to the constructor. The panel keeps its own committed copies of
 * the user ID and password. focusLost hands off to updateStateFromComponent, which validates the
 * fields and, only when they pass, copies changed values into those copies and sets the dirty
 * flag. Callers read the results through getUserId, getPassword and isDirty. cleanup drops the
 * field and value references, so the panel should not be used after it.
 */
package candle.fw.pres.dialogs;

import candle.fw.resources.KfwBundle;
import candle.fw.resources.TerminalBundle;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Colors;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class TerminalZoomConfigPanel extends JPanel implements ActionListener, FocusListener, TerminalConfigPanel.TerminalConfigPanelSupplier {

   /**
    * Trace unit shared by every instance; each method opens a Function from it and closes it with
    * exit or exitFunction.
    */
   static Unit unit = null;

   static {
      unit = new Unit("TerminalZoomConfigPanel", "candle.fw.pres.dialogs", "1.2");
   }

   private static final Bundle resBundle = TerminalBundle.getBundle();

   private static final Bundle kfwBundle = KfwBundle.getBundle();
   /**
    * Title font for the field box border: the face name comes from the kfw bundle, plain style, 12
    * points.
    */
   private static final Font BorderTitleFont = new Font(kfwBundle.getString("font0007"), Font.PLAIN, 12);

   public TerminalZoomConfigPanel(String uid, char[] pw) {
      Function function = unit.entry(entryOf.Public, "TerminalZoomConfigPanel()");

      // The values must be stored before init runs, because init copies them into the new fields.
      userId = uid;
      password = pw;
      init();

      function.exit();
   }

   public void init() {
      Function function = unit.entry(entryOf.Public, "init()");

      setLayout(new BorderLayout());

      // The column counts 9 and 14 only set preferred widths in characters; they do not limit how
      // much can be typed.
      userIdField = new JTextField(9);
      passwordField = new JPasswordField(14);
      confirmPasswordField = new JPasswordField(14);

      JPanel fieldBoxPane = new JPanel(new GridBagLayout());
      fieldBoxPane.setBorder(BorderFactory.createCompoundBorder(
              BorderFactory.createTitledBorder(
                      BorderFactory.createEtchedBorder(),
                      resBundle.getString("TRM029"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, BorderTitleFont, Colors.borderTextForeground()),
              BorderFactory.createEmptyBorder(2, 4, 2, 4)));

      // A single constraints object is reused for all six cells, so any setting not changed before
      // an add carries over from the previous cell.
      GridBagConstraints gridCon = new GridBagConstraints();

      gridCon.gridwidth = 1;
      gridCon.gridheight = 1;
      gridCon.ipadx = 0;
      gridCon.ipady = 0;
      gridCon.fill = GridBagConstraints.NONE;
      gridCon.weightx = 0.5;
      gridCon.weighty = 0.0;
      gridCon.insets.bottom = 0;
      gridCon.insets.left = 0;

      // Column 0 holds the labels, right-aligned with a 2-pixel gap before the fields; rows 1 and
      // 2 get a 4-pixel top inset to space the rows.
      gridCon.gridx = 0;
      gridCon.anchor = GridBagConstraints.EAST;
      gridCon.insets.right = 2;

      gridCon.gridy = 0;
      gridCon.insets.top = 0;
      fieldBoxPane.add(new JLabel(resBundle.getString("TRM030")), gridCon);
      gridCon.gridy = 1;
      gridCon.insets.top = 4;
      fieldBoxPane.add(new JLabel(resBundle.getString("TRM031")), gridCon);
      gridCon.gridy = 2;
      gridCon.insets.top = 4;
      fieldBoxPane.add(new JLabel(resBundle.getString("TRM032")), gridCon);

      // Column 1 holds the fields, left-aligned, on the same rows as their labels.
      gridCon.gridx = 1;
      gridCon.insets.right = 0;
      gridCon.anchor = GridBagConstraints.WEST;

      gridCon.gridy = 0;
      gridCon.insets.top = 0;
      fieldBoxPane.add(userIdField, gridCon);
      gridCon.gridy = 1;
      gridCon.insets.top = 4;
      fieldBoxPane.add(passwordField, gridCon);
      gridCon.gridy = 2;
      gridCon.insets.top = 4;
      fieldBoxPane.add(confirmPasswordField, gridCon);

      // Wrapping the box in a FlowLayout panel keeps it at its preferred size instead of letting
      // the BorderLayout stretch it to the full height.
      JPanel labelPane = new JPanel(new FlowLayout());
      labelPane.add(fieldBoxPane);
      this.add(labelPane, BorderLayout.WEST);


      if (userId != null)
         userIdField.setText(userId);

      // Both password fields get the same text, so an unedited panel passes the confirmation
      // match; the temporary String reference is then dropped.
      if (password != null) {
         String passwordString = new String(password);
         passwordField.setText(passwordString);
         confirmPasswordField.setText(passwordString);
         passwordString = null;
      }

      function.exit();
   }

   public boolean validateFields() {
      Function function = unit.entry(entryOf.Public, "validateFields");

      boolean isValid = true;

      // The password is checked only if the user ID passes, so the result is the AND of both
      // checks.
      isValid = validateUserId();

      if (isValid == true) {
         isValid = validatePassword();
      }

      return function.exitFunction(isValid);
   }

   private boolean validateUserId() {
      Function function = unit.entry(entryOf.Public, "validateUserId()");

      boolean isValid = true;
      String newUserId = userIdField.getText();

      // Any space makes the ID invalid: "ab c" fails, while an empty ID passes because it contains
      // no space.
      if (newUserId != null && newUserId.indexOf(' ') >= 0) {
         isValid = false;
      }

      return function.exitFunction(isValid);
   }

   private boolean validatePassword() {
      Function function = unit.entry(entryOf.Public, "validatePassword()");

      boolean isValid = true;

      char[] newPassword = passwordField.getPassword();
      char[] confirmPassword = confirmPasswordField.getPassword();

      if (newPassword != null) {
         if (confirmPassword == null) {
            isValid = false;
            if (function.isTracing(classOf.Detail))
               function.print("confirm password field is null");
         } else
            // need to check *contents*
            isValid = isPasswordMatch(newPassword, confirmPassword);
      }

      return function.exitFunction(isValid);
   }

   /**
    * Two null arrays count as equal and one null does not. Arrays of different length differ.
    * Otherwise every index is compared without stopping early, and each differing index is traced:
    * "abc" against "abd" returns false and logs index 2.
    */
   private static boolean isPasswordMatch(char[] password, char[] confirmPassword) {
      Function function = unit.entry(entryOf.Public, "isPasswordMatch()");

      boolean isIdentical = true;

      if (password != null && confirmPassword != null) {
         if (password.length == confirmPassword.length) {
            for (int i = 0; i < password.length; i++) {
               if (password[i] != confirmPassword[i]) {
                  isIdentical = false;
                  function.print("passwords are different at character " + i);
               }
            }
         } else {
            isIdentical = false;
            function.print("password and confirmPassword are different length");
         }
      } else {
         if (password == null && confirmPassword == null) {
            isIdentical = true;
            function.print("both password and confirmPassword are null");
         } else {
            isIdentical = false;
            // Concatenating char arrays prints their identity, not their characters.
            function.print("password: >" + password + "<  confirmPassword: >" + confirmPassword + "<");
         }
      }

      return function.exitFunction(isIdentical);
   }

   /**
    * Returns the committed value, which only updateStateFromComponent changes, not the live field
    * text.
    */
   public String getUserId() {
      return userId;
   }


   /**
    * Returns the stored array itself, not a copy.
    */
   public char[] getPassword() {
      return password;
   }

   /**
    * Set to true by updateStateFromComponent when a value changes; nothing in this class sets it
    * back to false.
    */
   public boolean isDirty() {
      return isDirty;
   }

   // ------------------------------------------------
   // ActionListener
   // ------------------------------------------------

   public void actionPerformed(ActionEvent ae) {
      Function function = unit.entry(entryOf.Public, "actionPerformed()");

      function.exit();
   }

   // ------------------------------------------------
   // FocusListener
   // ------------------------------------------------

   public void focusGained(FocusEvent fe) {
   }

   /**
    * Losing focus commits the field contents through updateStateFromComponent.
    */
   public void focusLost(FocusEvent fe) {
      Function function = unit.entry(entryOf.Public, "focusLost()");

      updateStateFromComponent();

      function.exit();
   }

   // ------------------------------------------------

   public void updateStateFromComponent() {
      Function function = unit.entry(entryOf.Public, "updateStateFromComponent()");

      try {
         // When validation fails, no value is stored and the dirty flag is left unchanged.
         if (validateFields() == true) {
            char[] newPassword = null;
            String newUserId = userIdField.getText();

            if (newUserId != null) {
               function.print("comparing newUserId >" + newUserId + "< to userId >" + userId + "<");
               // A null committed user ID never equals the field text, so the first commit then
               // marks the panel dirty.
               if (newUserId.equals(userId) == false) {
                  userId = newUserId;
                  isDirty = true;
               }
            } else {
               function.print("userIdField returned null string");
            }

            newPassword = passwordField.getPassword();
            function.print("comparing newPassword >" + newPassword + "< to password >" + password + "<");
            // The field array is compared with the committed one. If no password was given, the
            // committed value is null while the field returns an empty array, so they do not
            // match: the panel is marked dirty and the empty array is stored.
            if (isPasswordMatch(newPassword, password) == false) {
               password = newPassword;
               isDirty = true;
            }

            newPassword = null;
         }
      } catch (Exception ex) {
         function.print(ex, true);
      }

      function.exit();
   }

   public void cleanup() {
      Function function = unit.entry(entryOf.Public, "cleanup()");

      userIdField = null;
      passwordField = null;
      confirmPasswordField = null;
      userId = null;
      password = null;

      function.exit();
   }

   /**
    * The field references are created by init and nulled by cleanup.
    */
   private JTextField userIdField = null;
   private JPasswordField passwordField = null;
   private JPasswordField confirmPasswordField = null;

   /**
    * The committed values that the getters return and that updateStateFromComponent compares
    * against.
    */
   private String userId = null;
   private char[] password = null;
   private boolean isDirty = false;
}
