/*
 * A combo box whose only item is an impact tree model; the renderer asks that model for each
 * cell's component, and opening the drop down builds a fresh JTree over the model in a popup menu
 * instead of the usual list. A double click in the tree hides the popup. After cleanup the model
 * is null, so the renderer falls back to a plain label and setPopupVisible only hides.
 */
package candle.fw.pres.adapters;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;

/**
 * The impact cell of the event console: a combo showing the root of the
 * impact tree of the event, whose drop down is the whole tree.
 */
public class EventConsoleImpactTreeCombo extends JComboBox
{
	static Unit unit = new Unit("EventConsoleImpactTreeCombo", "candle.fw.pres.adapters", "1.2");

	private EventConsoleImpactTreeModel treeModel;
	private JPopupMenu treePopup;

	public EventConsoleImpactTreeCombo(EventConsoleImpactTreeModel model)
	{
		// The model itself is the single item, so it is what the combo shows as selected.
		super(new Object[] { model });
		Function f = unit.entry(entryOf.Public, "EventConsoleImpactTreeCombo(EventConsoleImpactTreeModel)");
		treeModel = model;
		model.setCombo(this);
		setRenderer(new DefaultListCellRenderer()
		{
			public Component getListCellRendererComponent(JList list, Object value, int index,
				boolean isSelected, boolean cellHasFocus)
			{
				JLabel label = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				return (treeModel == null) ? label : treeModel.getCellComponent(label, String.valueOf(value));
			}
		});
		f.exit();
	}

	public EventConsoleImpactTreeModel getTreeModel()
	{
		return treeModel;
	}

	/**
	 * The drop down shows the impact tree instead of a list.
	 */
	public void setPopupVisible(boolean visible)
	{
		// Closing, a cleaned-up combo, or one not on screen only hides any open popup.
		if (!visible || (treeModel == null) || !isShowing())
		{
			if (treePopup != null)
				treePopup.setVisible(false);
			return;
		}
		JTree tree = new JTree(treeModel);
		tree.setRootVisible(true);
		// getRowCount is read on every pass and grows as rows expand, so nested rows get expanded
		// too: a root with two children starts at one row and grows to three after the root
		// expands.
		for (int i = 0; i < tree.getRowCount(); i++)
			tree.expandRow(i);
		tree.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				if (e.getClickCount() > 1)
					setPopupVisible(false);
			}
		});
		JScrollPane scroller = new JScrollPane(tree);
		// At least 200 pixels wide, even when the combo is narrower.
		scroller.setPreferredSize(new Dimension(Math.max(getWidth(), 200), 150));
		treePopup = new JPopupMenu();
		treePopup.add(scroller);
		treePopup.show(this, 0, getHeight());
	}

	public boolean isPopupVisible()
	{
		// Reports the tree popup, not JComboBox's own list popup.
		return (treePopup != null) && treePopup.isVisible();
	}

	/** Lets go of the tree model and the drop down. */
	public void cleanup()
	{
		if (treePopup != null)
		{
			treePopup.setVisible(false);
			treePopup.removeAll();
			treePopup = null;
		}
		removeAllItems();
		treeModel = null;
	}
}
