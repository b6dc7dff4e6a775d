/*
 * Stand-in for the maker's panel library (candle.kjr.panel), which can't be had:
 * called members only. The builder that turns a panel definition into a CPanel:
 * it makes the handler the definition names, lets it add component producers
 * (beforePanelBuilt), builds, names, labels and places each component, then
 * calls the handler's afterPanelBuilt.
 *
 * A component's type is the name a producer was added under, else a Swing class
 * (simple names are looked for in javax.swing and candle.kjr.swing). Its place:
 * no parent = the panel's root; a JScrollPane parent shows it, a JSplitPane
 * parent takes it as left then right side, a JTabbedPane parent adds it as a tab
 * titled by its label; any other parent lays it out in a grid at (x, y), with
 * the extras w=columns spanned, h=rows spanned, fill=none|h|v|both,
 * group=button group name, cols=text columns; and anywhere bind=the PanelDataPool
 * element the component shows (default: its name).
 */
package candle.kjr.panel;

import candle.kjr.resource.Bundle;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;

public class CPanelDialog
{
	private final Hashtable<String, CPanelComponentProducer> producers = new Hashtable<String, CPanelComponentProducer>();
	private final Map<String, Object> context;

	/** @param context values for the handler (CPanelBaseHandler.context), or null */
	public CPanelDialog(Map<String, Object> context)
	{
		this.context = context;
	}

	/** builds the components of the given type with the producer */
	public void add(CPanelComponentProducer producer, String type)
	{
		producers.put(type, producer);
	}

	public Map<String, Object> getContext()
	{
		return context;
	}

	/**
	 * Builds the panel of a definition.
	 * @param handlerClass the handler's class name, or null for a CPanelBaseHandler
	 */
	public CPanel build(Bundle bundle, String key, String handlerClass, List<CPanelTreeNode> nodes)
	{
		CPanelHandler handler;
		try
			{
			handler = handlerClass == null ? new CPanelBaseHandler()
			                               : (CPanelHandler)Class.forName(handlerClass).getDeclaredConstructor().newInstance();
			}
		catch (ReflectiveOperationException e)
			{
			throw new IllegalStateException("panel " + key + ": no handler " + handlerClass, e);
			}
		CPanel panel = new CPanel(handler);
		panel.setName(key);
		if (handler instanceof CPanelBaseHandler)
			((CPanelBaseHandler)handler).tPanel = panel;
		handler.beforePanelBuilt(this);

		Hashtable<String, ButtonGroup> groups = new Hashtable<String, ButtonGroup>();
		for (CPanelTreeNode node : nodes)
			{
			JComponent c = make(node, panel);
			c.setName(node.name);
			String text = node.label == null ? null : text(bundle, node.label);
			if (text != null)
				{
				if (c instanceof JLabel)
					((JLabel)c).setText(text);
				else if (c instanceof AbstractButton)
					((AbstractButton)c).setText(text);
				else if (c instanceof JPanel)
					c.setBorder(BorderFactory.createTitledBorder(text));
				}
			String group = node.extras.getProperty("group");
			if (group != null)
				{
				if (!groups.containsKey(group))
					groups.put(group, new ButtonGroup());
				groups.get(group).add((AbstractButton)c);
				}
			if (node.extras.getProperty("cols") != null && c instanceof javax.swing.JTextField)
				((javax.swing.JTextField)c).setColumns(Integer.parseInt(node.extras.getProperty("cols")));
			place(node, c, text, panel);
			panel.register(node.name, c, node.extras.getProperty("bind", node.name));
			}
		handler.afterPanelBuilt();
		return panel;
	}

	private JComponent make(CPanelTreeNode node, CPanel panel)
	{
		CPanelComponentProducer producer = producers.get(node.type);
		if (producer != null)
			return producer.build(node, this, true, panel);
		String[] names = node.type.indexOf('.') >= 0 ? new String[] {node.type}
		               : new String[] {"javax.swing." + node.type, "candle.kjr.swing." + node.type};
		for (String name : names)
			{
			try
				{
				JComponent c = (JComponent)Class.forName(name).getDeclaredConstructor().newInstance();
				if (c instanceof JPanel)
					c.setLayout(new GridBagLayout());
				return c;
				}
			catch (ClassNotFoundException e)
				{
				}
			catch (ReflectiveOperationException e)
				{
				throw new IllegalStateException("component " + node + " can't be made", e);
				}
			}
		throw new IllegalStateException("component " + node + ": unknown type");
	}

	private static void place(CPanelTreeNode node, JComponent c, String text, CPanel panel)
	{
		Container parent = node.parent == null ? panel : panel.getComponent(node.parent);
		if (parent == panel)
			panel.add(c, java.awt.BorderLayout.CENTER);
		else if (parent instanceof JScrollPane)
			((JScrollPane)parent).setViewportView(c);
		else if (parent instanceof JSplitPane)
			{
			JSplitPane split = (JSplitPane)parent;
			if (split.getLeftComponent() == null || split.getLeftComponent().getName() == null)
				split.setLeftComponent(c);
			else
				split.setRightComponent(c);
			}
		else if (parent instanceof JTabbedPane)
			((JTabbedPane)parent).addTab(text, c);
		else if (parent.getLayout() instanceof GridBagLayout)
			{
			String fill = node.extras.getProperty("fill", c instanceof JTextComponent || c instanceof javax.swing.JComboBox ? "h" : "none");
			GridBagConstraints g = new GridBagConstraints();
			g.gridx = node.x;
			g.gridy = node.y;
			g.gridwidth = Integer.parseInt(node.extras.getProperty("w", "1"));
			g.gridheight = Integer.parseInt(node.extras.getProperty("h", "1"));
			g.fill = fill.equals("both") ? GridBagConstraints.BOTH : fill.equals("h") ? GridBagConstraints.HORIZONTAL
			       : fill.equals("v") ? GridBagConstraints.VERTICAL : GridBagConstraints.NONE;
			g.weightx = g.fill == GridBagConstraints.BOTH || g.fill == GridBagConstraints.HORIZONTAL ? 1 : 0;
			g.weighty = g.fill == GridBagConstraints.BOTH || g.fill == GridBagConstraints.VERTICAL ? 1 : 0;
			g.anchor = GridBagConstraints.WEST;
			g.insets = new Insets(2, 4, 2, 4);
			parent.add(c, g);
			}
		else
			parent.add(c);
	}

	/** the bundle's text for a label key; a key the bundle lacks is the text itself, '_' read as blank */
	private static String text(Bundle bundle, String key)
	{
		try
			{
			return bundle.getString(key);
			}
		catch (MissingResourceException e)
			{
			return key.replace('_', ' ');
			}
	}
}
