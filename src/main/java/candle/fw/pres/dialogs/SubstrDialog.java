/*
 * Modal dialog for editing a value of the form "offset,string". The constructor splits the
 * incoming value into a start-offset field and a string field, places the packed dialog just below
 * a reference component, and wires one action listener to the three buttons and a digit filter to
 * the offset field. OK closes the dialog only when the offset parses to a nonzero number; Cancel
 * closes it with _ok false. Because the dialog is modal, a caller's showDialog(true) returns after
 * dispose, and the caller then reads okPressed() and getText() to get the recombined value.
 */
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
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SubstrDialog extends JDialog {

    /**
     * _ok records whether the dialog was closed through OK. It stays false until _okPressed
     * succeeds, so closing by Cancel or by the window frame reports false.
     */
    private boolean _ok, _help;
    private                     JTextField          offset;
    private                     JTextField          string;
    private                     JButton             ok;
    private                     JButton             cancel;
    private                     JButton             help;

    private                     MyKeyListener       myKeyListener;
    private                     MyActionListener    myActionListener;
    

    /**
     * The value must be non-null, and ref must be showing on screen, because its
     * getLocationOnScreen is used for placement.
     */
    SubstrDialog(Frame f, String value, JComponent ref) {
        super(f, true);
        setTitle(ResString.getString("SUBSTR_DLG_TITLE"));
        setResizable(true);
        JPanel dp = new JPanel(new BorderLayout());
        JPanel p = new JPanel(new GridBagLayout());

        JLabel offLbl = new JLabel(ResString.getString("SUBSTR_DLG_START"));
        JLabel strLbl = new JLabel(ResString.getString("SUBSTR_DLG_STRING"));
        offset = new JTextField("", 3);
        string = new JTextField("", 15);

        // value has the form "offset,string"
        int comma = value.indexOf(',');
        // Only the first comma splits, so "3,abc" yields offset "3" and string "abc", and "3,a,b"
        // keeps "a,b" as the string. A comma at index 0 takes the else branch, so ",abc" yields
        // offset "1" and string ",abc".
        if (comma>0) {
            offset.setText(value.substring(0,comma));
            string.setText(value.substring(comma+1));
        } else {
            offset.setText("1");
            string.setText(value);
        }

        myKeyListener = new MyKeyListener(this);
        myActionListener = new MyActionListener();

        // Only the offset field is filtered; the string field accepts any text.
        offset.addKeyListener(myKeyListener);


        Bundle bundle = KfwBundle.getBundle();
        JPanel hp = new JPanel();
        hp.setLayout(new BoxLayout(hp, BoxLayout.X_AXIS));
         ok = new JButton(ResString.getString("OK"));
        ok.addActionListener(myActionListener);

         cancel = new JButton(ResString.getString("CANCEL"));
        cancel.addActionListener(myActionListener);

         help = new JButton(ResString.getString("HELP"));
        help.setMnemonic(bundle.getMnemonic("KFWv0004"));
        help.addActionListener(myActionListener);

        hp.add(Box.createHorizontalGlue());
        hp.add(ok);
        hp.add(Box.createHorizontalStrut(5));
        hp.add(cancel);
        hp.add(Box.createHorizontalStrut(5));
        hp.add(help);
        hp.add(Box.createHorizontalStrut(5));

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(2,4,2,4);
        gbc.weighty = 0.0;
        gbc.weightx = 0.0;
        gbc.gridx = 0;
        gbc.gridy = 0;
        p.add(offLbl,gbc);
        gbc.gridy = 1;
        p.add(strLbl,gbc);
        // From here weightx is 1.0, so the two text fields in column 1 take all extra width when
        // the resizable dialog grows, while the labels in column 0 keep their size.
        gbc.weightx = 1.0;
        gbc.gridx = 1;
        gbc.gridy = 0;
        p.add(offset,gbc);
        gbc.gridy = 1;
        p.add(string,gbc);

        dp.add(p, BorderLayout.CENTER);
        dp.add(hp, BorderLayout.SOUTH);

        getContentPane().add(dp,BorderLayout.CENTER);

       // pack must run before placement so that getSize gives the laid-out dialog size passed to
       // getSuitableLocation.
       pack();

        // place the dialog just below the reference component
        Rectangle r = ref.getBounds();
        int w = r.width;
        int h = r.height;
        Point p1 = new Point(ref.getLocationOnScreen());
        // Shifting by the reference height puts the top-left corner at the reference's lower-left
        // edge; for example, a field at screen (200,300) with height 20 gives (200,320).
        p1.y += h;

        setLocation(FW_Utility.getSuitableLocation(p1, this.getSize(), null));
    }

    public void showDialog(boolean visible) {
        setVisible(visible);
    }

    public void setModal(boolean flag) {
        super.setModal(flag);
    }

    /**
     * Empty or non-numeric offset text throws NumberFormatException and is treated as 0. A zero
     * offset (for example "0" or "") beeps, returns focus to the offset field and leaves the
     * dialog open, so _ok is set only for a nonzero number.
     */
    private void _okPressed() {
        int offsetNum;
        try {
            offsetNum = Integer.valueOf(offset.getText()).intValue();
        } catch (NumberFormatException nfe) {
            offsetNum = 0;
        }
        if (offsetNum==0) {
           offset.getToolkit().beep();
           offset.requestFocus();
           return;
        }
        _ok = true;
        dispose();
    }
    private void _cancelPressed() {
        _ok = false;
        dispose();
    }
    private void _helpPressed() {
        // call to help manager to load a topic from this dialog
        HelpManager.loadTopic("kfw.dialog.substring", null);
    }

    public boolean okPressed() {
        return _ok;
    }
    public boolean helpPressed() {
        return _help;
    }

    /**
     * An empty string field yields "" whatever the offset. Otherwise the fields are rejoined in
     * the form the constructor parses; for example, offset "2" and string "xy" give "2,xy".
     */
    public String getText() {
        String stringText = string.getText();
        if (stringText.length()==0) return stringText;
        return ""+offset.getText()+","+stringText;
    }

    public void finalize() {
        // NOTE: Action and Key Listeners in this dialog may not be necessary.
        //       If not, they should be removed to prevent memory leaks.
        
        offset.removeKeyListener(myKeyListener);
        ok.removeActionListener(myActionListener);
        cancel.removeActionListener(myActionListener);
    }

    /**
     * Any source other than ok or help, which here means cancel, is handled as a cancel.
     */
    class MyActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            if (e.getSource()==ok) {
               _okPressed();
            } else if (e.getSource()==help) {
               _helpPressed();
            } else {
               _cancelPressed();
            }
        }
    }

   /**
    * Filters typed characters in the offset field, consuming any that are not digits or control
    * characters and beeping for each one it rejects.
    */
   static class MyKeyListener extends KeyAdapter {

    private final SubstrDialog owner;

    MyKeyListener(SubstrDialog owner) {
        this.owner = owner;
    }

    // accepts only digits and editing/control keys
    public void keyTyped(KeyEvent e) {
        boolean valid = false;
        char character = e.getKeyChar();

        // Characters such as backspace and delete have type Character.CONTROL, so they reach the
        // default branch and are accepted even when the key code is VK_UNDEFINED, the usual code
        // for key-typed events.
        switch (e.getKeyCode()) {
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_RIGHT:
            case KeyEvent.VK_BACK_SPACE:
            case KeyEvent.VK_DELETE:
            case KeyEvent.VK_INSERT:
            case KeyEvent.VK_HOME:
            case KeyEvent.VK_CLEAR:
                valid = true;
                break;
            default:
                int type = Character.getType(character);
                if (type == Character.CONTROL) {
                    valid = true;
                }
        }
        // Digits fall through into the empty default, which only breaks. valid may already be true
        // from the first switch.
        switch (character) {
            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                valid = true;
             default:
                break;
        }
        // Consuming the event stops the text field from inserting the character.
        if (valid == false) {
            JTextField field = (JTextField) e.getSource();
            Toolkit toolkit = field.getToolkit();
            toolkit.beep();
            e.consume();
        }
    }

}

}
