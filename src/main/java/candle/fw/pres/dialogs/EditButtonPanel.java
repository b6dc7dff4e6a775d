/*
 * Builds a right-aligned row of Swing dialog buttons, either from a bitmask of the button
 * constants or from a caller-supplied list that may also hold JButtons, and forwards their clicks
 * to registered edit listeners. The constructor turns the bitmask into an Integer list and hands
 * it to setButtonPanel. setButtonPanel creates each button, wires it to the one shared
 * ButtonActionListener, records it in buttons_ and gives every button the same size.
 * ButtonActionListener maps the click source to the matching EditDispatcher call. getComponent
 * exposes the JPanel for placing in a dialog, and cleanup detaches and drops everything, after
 * which the getters return null.
 */
package candle.fw.pres.dialogs;

import candle.fw.pres.EditDispatcher;
import candle.fw.pres.EditEvent;
import candle.fw.pres.EditListener;
import candle.fw.pres.EditNotifier;
import candle.fw.pres.ResString;
import candle.fw.resources.KfwBundle;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * EditButtonPanel creates a panel with OK, Apply, Cancel, Help, Default, Reset and test buttons.
 * The buttons are placed on a <code>JPanel</code> using a FlowLayout.<p>
 * You can add one of the button types defined by the constants of this class or a button of
 * any type to the button panel.<p>
 */
public class EditButtonPanel implements EditNotifier {
   /**
    * Trace unit shared by every instance; each traced method opens a Function from it and closes
    * it with exit.
    */
   static Unit unit = null;

   static
   {
      unit = new Unit("EditButtonPanel","candle.fw.pres.dialogs","1.2");
   }

   /**
    * Constructor that creates an EditButtonPanel that contains OK, Cancel, Apply and Help buttons.
    */
public EditButtonPanel()
{
	// Java requires the delegating call first, so this constructor's trace entry is made only
	// after the default set is built: OK, Cancel, Apply and Help, mask 1+2+4+8 = 15.
	this(OK_CANCEL_APPLY_HELP);
	Function f = unit.entry(entryOf.Public, "EditButtonAdapter()");
	f.exit();
}

   /**
    * Constructor that initializes the button panel.
    */
public EditButtonPanel(int buttons)
{
   // Only bits set in buttons are queued; unknown bits are ignored, and NO_BUTTONS (0) gives an
   // empty list and an empty panel.
   Function f = unit.entry(entryOf.Public, "EditButtonAdapter(int)");

   // These must exist before setButtonPanel runs, since it adds to buttons_ and buttonPanel and
   // wires bal into each button.
   buttonList = new Array();
   buttons_ = new Vector();
   bal = new ButtonActionListener();
   // Right-aligned flow with 6 pixel horizontal and 7 pixel vertical gaps.
   buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT,6,7));

   // The checks run in a fixed order, so the panel order is OK, Cancel, Apply, Test, Reset,
   // Default however the mask was combined; Help is queued here too but setButtonPanel places it
   // last.
   if ((buttons & OK) != 0)
   {
      buttonList.add(new Integer(OK));
   }
   if ((buttons & CANCEL) != 0)
   {
      buttonList.add(new Integer(CANCEL));
   }
   if ((buttons & APPLY) != 0)
   {
      buttonList.add(new Integer(APPLY));

   }
   if ((buttons & TEST) != 0)
   {
      buttonList.add(new Integer(TEST));

   }
   if ((buttons & RESET) != 0)
   {
      buttonList.add(new Integer(RESET));

   }
   if ((buttons & DEFAULT) != 0)
   {
      buttonList.add(new Integer(DEFAULT));

   }
   if ((buttons & HELP) != 0)
   {
      buttonList.add(new Integer(HELP));

   }

   setButtonPanel(buttonList);
   f.exit();
}

   /**
    * Makes the appropriate buttons visible and adds appropriate listeners.
    */
public void setButtonPanel(Array container)
{
   Object i;
   // Set when a HELP entry is seen, so the Help button can be created after all the others.
   boolean helpMnemonic=false;
   JButton button = null;
   // bundle supplying the button mnemonics
   Bundle nbmResource = null;

   // Used only to look up mnemonics for Apply, Test, Reset and Help; OK, Cancel and Default get
   // none.
   nbmResource = KfwBundle.getBundle();

   // An empty list adds nothing and skips the sizing step, leaving buttons_ empty.
   if (container.size() > 0)
   {
      for (Enumeration e = container.elements(); e.hasMoreElements();)
      {
         i = e.nextElement();

         // Entries that are neither Integer nor JButton are skipped, and an Integer matching no
         // constant adds nothing.
         if (i instanceof Integer)
         {
            switch (((Integer) i).intValue())
            {
            case EditButtonPanel.OK:

            {
               // Each created button is also kept in its own field, so getButton, setEnabled and
               // the action listener can identify it by reference.
               ok = new JButton(ResString.getString("OK"));
               ok.setFocusPainted(true);
               buttonPanel.add(ok);
               ok.addActionListener(bal);
               buttons_.addElement(ok);
               break;
            }

            case EditButtonPanel.CANCEL:

            {
               cancel = new JButton(ResString.getString("CANCEL"));
               buttonPanel.add(cancel);
               cancel.addActionListener(bal);
               buttons_.addElement(cancel);
               break;
            }

            case EditButtonPanel.APPLY:

            {
               apply = new JButton(ResString.getString("APPLY"));
               apply.setMnemonic(nbmResource.getMnemonic("KFWv0001"));
               buttonPanel.add(apply);
               apply.addActionListener(bal);
               buttons_.addElement(apply);
               break;
            }

            case EditButtonPanel.HELP:

            {
               // Help is only flagged here; creating it now would put it in the middle of the row.
               helpMnemonic=true;
               break;
            }

            case EditButtonPanel.TEST:

            {
               test = new JButton(ResString.getString("TEST"));
               test.setMnemonic(nbmResource.getMnemonic("KFWv0002"));
               buttonPanel.add(test);
               test.addActionListener(bal);
               buttons_.addElement(test);
               break;
            }

            case EditButtonPanel.DEFAULT:

            {
               defaultButton = new JButton(ResString.getString("DEFAULT"));
               buttonPanel.add(defaultButton);
               defaultButton.addActionListener(bal);
               buttons_.addElement(defaultButton);
               break;
            }

            case EditButtonPanel.RESET:

            {
               reset = new JButton(ResString.getString("RESET"));
               reset.setMnemonic(nbmResource.getMnemonic("KFWv0003"));
               buttonPanel.add(reset);
               reset.addActionListener(bal);
               buttons_.addElement(reset);
               break;
            }
            }
         }
         ;

         // did user add any buttons via other than EditButtonPanel change values
         if (i instanceof JButton)
         {
            // Caller-supplied buttons keep their list position relative to the constant buttons
            // and, like them, are resized and report through the shared listener.
            button = (JButton) i;
            buttonPanel.add(button);
            button.addActionListener(bal);
            buttons_.addElement(button);
         }
      }

      // the help button is always added last
      if (helpMnemonic)
      {
         help = new JButton(ResString.getString("HELP"));
         help.setMnemonic(nbmResource.getMnemonic("KFWv0004"));
         buttonPanel.add(help);
         help.addActionListener(bal);
         buttons_.addElement(help);
      }

      // resize all the buttons to the same size using the largest preferred width and height
      Dimension largestButtonSize = new Dimension(minimumButtonSize);
      Dimension buttonSize;
      // Sizing starts from minimumButtonSize, so no button ends up below 75x23; for example,
      // preferred sizes 60x20 and 88x21 give 88x23 for every button.
      for (int bi = 0; bi < buttons_.size(); bi++)
      {
         button = (JButton) buttons_.elementAt(bi);
         buttonSize = button.getPreferredSize();
         if (buttonSize.width > largestButtonSize.width)
         {
            largestButtonSize.width = buttonSize.width;
         }

         if (buttonSize.height > largestButtonSize.height)
         {
            largestButtonSize.height = buttonSize.height;
         }
      }
      // reset all buttons to the largest width/height
      for (int bi = 0; bi < buttons_.size(); bi++)
      {
         button = (JButton) buttons_.elementAt(bi);
         // This runs after the measuring pass, so each button is measured at its own preferred
         // size before any size is changed.
         button.setPreferredSize(largestButtonSize);
      }

   }
}

   /**
    * Adds a listener that will process the EditEvents fired by the buttons.
    */
public void addEditListener(EditListener l)
{
   Function f = unit.entry(entryOf.Public, "addEditListener(EditListener)");

   // The dispatcher is created on the first listener; until then clicks are dropped by the null
   // checks in ButtonActionListener.
   if (editDispatcher == null)
   {
      editDispatcher = new EditDispatcher();
   }
   editDispatcher.addListener(l);
   f.exit();
}

   /**
    * Removes a listener from the listener list.
    */
public void removeEditListener(EditListener l)
{
   // Without an earlier addEditListener there is no dispatcher, and this does nothing.
   if (editDispatcher != null)
   {
      editDispatcher.removeListener(l);
   }
}

   /**
    * Notifies all registered listeners that an edit has occurred.
    */
class ButtonActionListener implements ActionListener
{
   public void actionPerformed(ActionEvent event)
   {
      Function f = unit.entry(entryOf.Public, "actionPerformed(ActionEvent)");

      try
      {
         Object source = event.getSource();

         // Sources are matched by reference against the fields in this order; a field left null
         // for a button that was never created cannot match a real source.
         if (source == ok)
         {
            if (editDispatcher != null)
            {
               editDispatcher.editOK(new EditEvent(EditButtonPanel.this));
            }
         }
         else if (source == cancel)
         {
            if (editDispatcher != null)
            {
               editDispatcher.editCancel(new EditEvent(EditButtonPanel.this));
            }
         }
         else if (source == help)
         {
            if (editDispatcher != null)
            {
               editDispatcher.editHelp(new EditEvent(EditButtonPanel.this));
            }
         }
         else if (source == apply)
         {
            if (editDispatcher != null)
            {
               editDispatcher.editApply(new EditEvent(EditButtonPanel.this));
            }
         }
         else if (source == test)
         {
            if (editDispatcher != null)
            {
               editDispatcher.editTest(new EditEvent(EditButtonPanel.this));
            }
         }
         else if (source == defaultButton)
         {
            if (editDispatcher != null)
            {
               editDispatcher.editDefault(new EditEvent(EditButtonPanel.this));
            }
         }
         else if (source == reset)
         {
            if (editDispatcher != null)
            {
               editDispatcher.editReset(new EditEvent(EditButtonPanel.this));
            }
         }
         else
         {
            // Reached for caller-supplied JButtons; listeners tell them apart by the event
            // context, which holds the clicked button.
            if (editDispatcher != null)
            {
               // any other button is passed to the listeners as the event's context
               EditEvent ee = new EditEvent(EditButtonPanel.this);

               ee.setContext(source);
               editDispatcher.editAction(ee);
            }
         }
      }  // end try
      catch (Exception e)
      {
         // Any exception from a listener is swallowed so the click handler returns normally; it is
         // reported only when error tracing is on, and f.exit still runs.
         if (f.isTracing(classOf.Error))
         {
            f.print("EXCEPTION:UnknownException --> failure dispatching editEvent");
         }
      }

      f.exit();
   }
}

   /**
    * Cleans up the panel.
    */
public void cleanup()
{
   Function f = unit.entry(entryOf.Public, "cleanup()");

   // Each button is unhooked from bal and taken off the panel before the lists are dropped;
   // afterwards buttons_, buttonList, buttonPanel and the dispatcher are null, so the getters
   // return null and setEnabled does nothing.
   if (buttons_ != null)
   {
      for (Enumeration e = buttons_.elements(); e.hasMoreElements();)
      {
         JButton b = (JButton) e.nextElement();
         b.removeActionListener(bal);
         // This clears any child components of the button itself, not of the panel.
         b.removeAll();
         buttonPanel.remove(b);
      }
      buttons_.removeAllElements();
      buttons_ = null;
   }

   if (buttonList != null)
   {
      buttonList.clear();
      buttonList = null;
   }

   if (buttonPanel != null)
   {
      // Clears anything still on the panel that was not recorded in buttons_.
      buttonPanel.removeAll();
   }

   // Null out all the objects
   ok = null;
   cancel = null;
   apply = null;
   test = null;
   defaultButton = null;
   reset = null;
   help = null;

   // Dropping the dispatcher discards every registered listener; a later addEditListener would
   // create a new one.
   editDispatcher = null;
   bal = null;
   buttonPanel = null;
   f.exit();
}

   /**
    * Returns the button panel.
    */
public Component getComponent()
{
   return buttonPanel;
}

   /**
    * Returns the button panel.
    */
public Component getLayoutComponent()
{
   // Same panel as getComponent; null after cleanup.
   return buttonPanel;
}

   /**
    * Returns the specified button.
    */
public JButton getButton(int a)
{
   JButton j = null;

   // Bits are tested in the order OK, Cancel, Apply, Help, Test, Default, Reset and only the first
   // match is returned, so getButton(OK_CANCEL) yields the OK button; a button that was not
   // created gives null.
   if (buttonPanel != null)
   {
      if ((a & OK) != 0)
      {
         j = ok;
      }
      else if ((a & CANCEL) != 0)
      {
         j = cancel;
      }
      else if ((a & APPLY) != 0)
      {
         j = apply;
      }
      else if ((a & HELP) != 0)
      {
         j = help;
      }
      else if ((a & TEST) != 0)
      {
         j = test;
      }
      else if ((a & DEFAULT) != 0)
      {
         j = defaultButton;
      }
      else if ((a & RESET) != 0)
      {
         j = reset;
      }
   }
   return j;
}

   /**
    * Enable or disable all the buttons on the button panel.
    */
public void setEnabled(boolean a)
{
   Component[] c = null;

   if (buttonPanel != null)
   {
      // Acts on every component on the panel, so caller-supplied buttons are included, unlike
      // setEnabled(int, boolean), which reaches only the constant buttons.
      c = buttonPanel.getComponents();
      for (int i = 0; i < c.length; i++)
      {
         c[i].setEnabled(a);
      }
   }
}

   /**
    * Enable or disable a button on the button panel.
    */
public void setEnabled(int buttons, boolean a)
{
   if (buttonPanel != null)
   {
      // Each set bit acts independently, so a combined mask such as OK_CANCEL changes several
      // buttons; bits for buttons that were not created are ignored.
      if (((buttons & OK) != 0) && (ok != null))
      {
         ok.setEnabled(a);
      }
      if (((buttons & CANCEL) != 0) && (cancel != null))
      {
         cancel.setEnabled(a);
      }
      if (((buttons & APPLY) != 0) && (apply != null))
      {
         apply.setEnabled(a);
      }
      if (((buttons & HELP) != 0) && (help != null))
      {
         help.setEnabled(a);
      }
      if (((buttons & TEST) != 0) && (test != null))
      {
         test.setEnabled(a);
      }
      if (((buttons & DEFAULT) != 0) && (defaultButton != null))
      {
         defaultButton.setEnabled(a);
      }
      if (((buttons & RESET) != 0) && (reset != null))
      {
         reset.setEnabled(a);
      }
   }
}

   //
   // INSTANCE VARIABLES
   //
   private JPanel buttonPanel;
   /**
    * Buttons in the order they were added to the panel, used for sizing and cleanup.
    */
   private Vector buttons_ = null;

   /**
    * The Integer list built by the constructor; cleanup clears it and sets it to null.
    */
   private Array buttonList = null;

   /**
    * Created lazily by addEditListener; null means no listener has been added.
    */
   private EditDispatcher editDispatcher;
   /**
    * One listener instance shared by every button; cleanup removes it from each.
    */
   private ButtonActionListener bal;
   private JButton ok;

   /**
    * Bit flags that combine by addition or bitwise OR; OKAY and OK share the value 1.
    */
   public static final int OKAY = 1 ;
   public static final int CANCEL = 2 ;
   public static final int APPLY = 4 ;
   public static final int HELP = 8 ;
   public static final int TEST = 16 ;
   public static final int DEFAULT = 32 ;
   public static final int RESET = 64 ;
   public static final int NO_BUTTONS = 0 ;
   public static final int OK = 1 ;

   public static final int OK_CANCEL = OK+CANCEL ;
   public static final int OK_CANCEL_HELP = OK_CANCEL+HELP;

   public static final int OK_HELP = OK+HELP;

   public static final int OK_APPLY_TEST = OK+APPLY+
      TEST;
   public static final int OK_CANCEL_APPLY_HELP = OK+CANCEL+
      APPLY+HELP;
   public static final int OK_CANCEL_TEST_HELP = OK+CANCEL+
      TEST+HELP;
   public static final int OK_CANCEL_APPLY_HELP_TEST = OK+CANCEL+
      APPLY+HELP+
      TEST;
   /**
    * Composite masks are sums of distinct bits, so they equal the bitwise OR; this one is
    * 1+2+4+8+32+64 = 111.
    */
   public static final int OK_CANCEL_APPLY_HELP_DEFAULT_RESET = OK+
      CANCEL+
      APPLY+HELP+
      EditButtonPanel.DEFAULT+EditButtonPanel.RESET;
   private JButton cancel;
   private JButton apply;
   private JButton help;
   private JButton test;
   private JButton defaultButton;
   private JButton reset;
   /**
    * Floor for the common button size; because it is static and not final, a change affects every
    * panel built afterwards.
    */
   static Dimension minimumButtonSize = new Dimension(75,23);

}
