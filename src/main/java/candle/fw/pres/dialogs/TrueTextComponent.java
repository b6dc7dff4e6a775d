/*
 * Guards the five-character "*TRUE" prefix: caret updates push the caret past it, key presses at
 * or before its end are consumed, and focus gain or popDialog put the selection start just after
 * it.
 */
package candle.fw.pres.dialogs;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 *  A text component whose text starts with the fixed prefix "*TRUE",
 *  which the caret and key handling keep from being edited.
 */

public class TrueTextComponent extends FunctorTextComponent implements FocusListener,CaretListener,KeyListener
{
    static Unit unit;
    static
    {
        unit = new Unit( "TrueTextComponent", "candle.fw.pres.dialogs","1.2");
    }

	private static final String TRUE_VALUE = "*TRUE";
	private static final int MIN_LENGTH = TRUE_VALUE.length();

    public TrueTextComponent()
    {
		Function f = null;
		f = unit.entry(entryOf.Public,"TrueTextComponent()");

		setText(TRUE_VALUE);
		addCaretListener(this);
        addKeyListener(this);
        addFocusListener(this);

		f.exit();
	}

	public void caretUpdate(CaretEvent ce)
	{
		// Corrects only while the text still has at least MIN_LENGTH characters; e.g. a click at
		// position 2 in "*TRUE x" moves the caret to 5.
		if (ce.getDot() < MIN_LENGTH)
		{
			if (getText().length() >= MIN_LENGTH)
			{
				setCaretPosition(TRUE_VALUE.length());
			}
		}
	}
	public void keyPressed(KeyEvent ke)
	{
		int cp = getCaretPosition();
		// Consuming the press blocks pressed-key actions such as Backspace at or before position
		// 5. Typed characters arrive as key-typed events, which keyTyped leaves alone.
		if (cp <= MIN_LENGTH)
		{
			ke.consume();
		}
	}

    public void keyTyped(KeyEvent ke) {}
    public void keyReleased(KeyEvent ke) {}

    public void focusGained(FocusEvent fe)
    {
        setSelectionStart(MIN_LENGTH);
    }
    public void focusLost(FocusEvent fe) {}

    public void popDialog()
    {
		Function f = null;
		f = unit.entry(entryOf.Public,"popDialog");

		int curLen = getText().length();
		// An empty field gets the prefix back before the selection start is placed after it.
		if (curLen == 0)
		{
			setText(TRUE_VALUE);
		}
		setSelectionStart(MIN_LENGTH);
		f.exit();
	}
}
