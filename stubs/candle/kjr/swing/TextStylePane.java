/*
 * Stand-in for the maker's Swing library (candle.kjr.swing), which can't be had:
 * called members only. A pane to choose a font (name, and as asked size and
 * bold/italic) and, as asked, foreground and background colours; each choice is
 * told to its TextStyleChangeListeners. getFont() is the chosen font.
 */
package candle.kjr.swing;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

public class TextStylePane extends JPanel implements ActionListener
{
	private static final Integer[] SIZES = {8, 9, 10, 11, 12, 14, 16, 18, 20, 24, 28, 36};

	private final EventListenerList listeners = new EventListenerList();
	private final JComboBox<String> names = new JComboBox<String>();
	private final JComboBox<Integer> sizes = new JComboBox<Integer>(SIZES);
	private final JCheckBox bold = new JCheckBox("B");
	private final JCheckBox italic = new JCheckBox("I");
	private final JButton fgButton = new JButton("A");
	private final JButton bgButton = new JButton(" ");
	private Color fgColor;
	private Color bgColor;
	private boolean setting;

	/** @param colors show the colour choices; @param showSizes show the size choice */
	public TextStylePane(boolean colors, boolean showSizes)
	{
		this(null, null, null, colors, showSizes, true);
	}

	/** @param styles show the bold and italic choices */
	public TextStylePane(boolean colors, boolean showSizes, boolean styles)
	{
		this(null, null, null, colors, showSizes, styles);
	}

	public TextStylePane(Font font, Color fgColor, Color bgColor, boolean colors, boolean showSizes, boolean styles)
	{
		setFontNameList(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
		add(names);
		if (showSizes)
			add(sizes);
		if (styles)
			{
			add(bold);
			add(italic);
			}
		if (colors)
			{
			add(fgButton);
			add(bgButton);
			}
		names.addActionListener(this);
		sizes.addActionListener(this);
		bold.addActionListener(this);
		italic.addActionListener(this);
		fgButton.addActionListener(this);
		bgButton.addActionListener(this);
		if (font != null)
			setFont(font);
		setFGColor(fgColor);
		setBGColor(bgColor);
	}

	public void setFontNameList(String[] fontNames)
	{
		setting = true;
		Object chosen = names.getSelectedItem();
		names.removeAllItems();
		for (String name : fontNames)
			names.addItem(name);
		if (chosen != null)
			names.setSelectedItem(chosen);
		setting = false;
	}

	/** shows the font as the chosen one */
	public void setFont(Font font)
	{
		super.setFont(font);
		if (names == null || font == null)   // called by the look and feel before the fields are made
			return;
		setting = true;
		names.setSelectedItem(font.getName());
		sizes.setSelectedItem(Integer.valueOf(font.getSize()));
		bold.setSelected(font.isBold());
		italic.setSelected(font.isItalic());
		setting = false;
	}

	public void setFGColor(Color color)
	{
		fgColor = color;
		fgButton.setForeground(color);
	}

	public void setBGColor(Color color)
	{
		bgColor = color;
		bgButton.setBackground(color);
	}

	public void addTextStyleChangeListener(TextStyleChangeListener l)
	{
		listeners.add(TextStyleChangeListener.class, l);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (setting)
			return;
		Object source = e.getSource();
		if (source == fgButton || source == bgButton)
			{
			Color color = JColorChooser.showDialog(this, null, source == fgButton ? fgColor : bgColor);
			if (color == null)
				return;
			if (source == fgButton)
				setFGColor(color);
			else
				setBGColor(color);
			}
		else
			{
			Font old = getFont();
			int style = (bold.isSelected() ? Font.BOLD : 0) | (italic.isSelected() ? Font.ITALIC : 0);
			Object size = sizes.getSelectedItem();
			super.setFont(new Font((String)names.getSelectedItem(), style, size == null ? old.getSize() : (Integer)size));
			}
		TextStyleChangeEvent event = new TextStyleChangeEvent(this, getFont(), fgColor, bgColor);
		for (TextStyleChangeListener l : listeners.getListeners(TextStyleChangeListener.class))
			{
			if (source == fgButton)
				l.fgColorChanged(event);
			else if (source == bgButton)
				l.bgColorChanged(event);
			else
				l.fontChanged(event);
			}
	}
}
