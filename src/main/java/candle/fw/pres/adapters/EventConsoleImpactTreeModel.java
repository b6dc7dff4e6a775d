package candle.fw.pres.adapters;

import candle.fw.pres.ObjectTypeMgr;
import candle.fw.pres.ResImage;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultTreeModel;

/**
 * This class create the custom ImpactTreeModel.
 */
public class EventConsoleImpactTreeModel extends DefaultTreeModel implements Serializable {
	/**
	 * Model whose root is expected to be an EventConsoleImpactTreeNode; with any other root,
	 * toString and getCellComponent fall back to an empty name and a plain label.
	 */
	public
	EventConsoleImpactTreeModel(
	  EventConsoleImpactTreeNode	node
	) {
		super(node);Object cmd=null;unit.entry(entryOf.Public, "EventConsoleImpactTreeModel()").exit();
	}

	/**
	 * Set the parent combo for this model
	 *
	 * @param combo the EventConsoleImpactTreeCombo to be associated with this model
	 */
	public void setCombo(
	  EventConsoleImpactTreeCombo	combo
	) {
		Object cmd=null;Function f=unit.entry(entryOf.Public, "setCombo(EventConsoleImpactTreeCombo)");
		this.combo = combo;f.exit();
	}

	/**
	 * Get the parent combo for this model
	 *
	 * @return the EventConsoleImpactTreeCombo that is associated with this model
	 */
	public EventConsoleImpactTreeCombo
	getCombo() {
		Object cmd=null;return(EventConsoleImpactTreeCombo)unit.entry(entryOf.Public, "getCombo()").exitFunction(combo);
	}

	// Provide a string representation of the model
	/**
	 * @return the root nodex name
	 */
	public String
	toString() {
		Object cmd=null;Function f=unit.entry(entryOf.Public, "toString()");
		Object o = getRoot();
		String name = "";

		// A root that is null or not an impact node yields an empty name instead of throwing.
		if (o instanceof EventConsoleImpactTreeNode)
			name = ((EventConsoleImpactTreeNode)o).getNodeName();
		return (String)f.exitFunction(name);
	}

	/**
	 * Do all clean up necessary to this object.
	 */
	public void
	cleanup() {
		// cleanup runs both when called directly and again from finalize; nulling combo makes the
		// second call do nothing.
		if (combo != null) {
			combo.cleanup();
			combo = null;
		}
	}

	/**
	 * Do all clean up necessary to this object before destruction.
	 */
	public void
	finalize()
	    throws Throwable {
		super.finalize();
		cleanup();
	}

	/**
	 * Returns the component used to render the root node.
	 *
	 * @param label the label used for rendering
	 * @param valu the string representing the value of the node
	 */
	public Component
	getCellComponent(
	  JLabel				label,
	  String				valu
	) {
		Object cmd=null;Function f=unit.entry(entryOf.Public,
		  "getCellComponent(JLabel,String)");
		Object o = getRoot();
		/*
		 * default to a leaf and undefined image
		 */
		boolean isLeaf = false;
		Image image = null;

		// Roots that are not impact nodes render as plain text, with no icon and no arrow panel.
		if (o instanceof EventConsoleImpactTreeNode) {
			/*
			 * ask the node if it has children and get the node type
			 * so the correct image can be returned.
			 */
			isLeaf = ((EventConsoleImpactTreeNode)o).hasChildren();

			EventConsoleImpactTreeNode.ImpactTreeItemType nodeType =
			  ((EventConsoleImpactTreeNode)o).getNodeType();

			// With a null node type the image stays null, so the label keeps whatever icon it
			// already had.
			if (nodeType != null) 
				image = (Image)
				  ObjectTypeMgr.getProperty(nodeType, "-3000");

		}

		/*
		 * set the text of the label to the passed in item value
		 */
		label.setText(valu);
		/*
		 * pad the label on the left
		 */
		label.setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 0));

		/*
		 * if we have an image, set in into the icon of the label
		 */
		if (image != null)
			label.setIcon(new ImageIcon(image));

		/*
		 * Put the text after the icon.
		 */
		label.setHorizontalTextPosition(SwingConstants.TRAILING);

		/*
		 * if the node is a not a leaf, we need to draw an icon to the right of the
		 * default renderer
		 */
		if (isLeaf) {
			/*
			 * Create the arrow icon shown to the right of the label.
			 */
			PredicateCellRenderer pcr = new PredicateCellRenderer();
			pcr.setIcon(new ImageIcon(ResImage.getImage("IMPACT_ARROW")));

			/*
			 * create a panel to contain the default renderer and our new label
			 */
			JPanel panel = new JPanel();
			// The label keeps its preferred width on the west, the empty renderer takes the
			// remaining width, and that pushes the arrow to the east edge.
			panel.setLayout(new BorderLayout());

			panel.add(label, BorderLayout.WEST);
			// pad the middle of the renderer panel with an empty renderer
			panel.add(new PredicateCellRenderer(), BorderLayout.CENTER);
			panel.add(pcr, BorderLayout.EAST);

			return (Component)f.exitFunction(panel);
		}
		return (Component)f.exitFunction(label);
	}


	static Unit unit = new Unit(
	  "EventConsoleImpactTreeModel", "candle.fw.pres", "1.2");


	/**
	 * Set through setCombo; cleanup calls combo.cleanup() and then drops the reference.
	 */
	private EventConsoleImpactTreeCombo	combo = null;
}
