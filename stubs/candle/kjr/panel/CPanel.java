/*
 * Stand-in for the maker's panel library (candle.kjr.panel), which can't be had:
 * called members only. A panel built from a panel definition (see CPanelDialog):
 * its components are found by the names the definition gives them, and its
 * handler carries data into and out of it.
 */
package candle.kjr.panel;

import java.awt.BorderLayout;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class CPanel extends JPanel
{
	private CPanelHandler handler;
	private final Hashtable<String, JComponent> components = new Hashtable<String, JComponent>();
	private final Hashtable<String, String> bindings = new Hashtable<String, String>();

	CPanel(CPanelHandler handler)
	{
		super(new BorderLayout());
		this.handler = handler;
	}

	/** the component the panel definition names so, or null */
	public JComponent getComponent(String name)
	{
		return components.get(name);
	}

	public CPanelHandler getClassHandler()
	{
		return handler;
	}

	public void setData(Object data)
	{
		if (handler != null)
			handler.setData(data);
	}

	public void getData()
	{
		if (handler != null)
			handler.getData();
	}

	/** tells the handler that the data carried in is loaded */
	public void afterDataLoaded()
	{
		if (handler instanceof CPanelBaseHandler)
			((CPanelBaseHandler)handler).afterDataLoaded();
	}

	/** lets go of the handler (cleaning it up) and of the components */
	public void cleanup()
	{
		CPanelHandler h = handler;
		handler = null;   // the handler's cleanup calls back here
		if (h != null)
			h.cleanup();
		components.clear();
		bindings.clear();
		removeAll();
	}

	/** @param binding the PanelDataPool element the component shows */
	void register(String name, JComponent component, String binding)
	{
		components.put(name, component);
		bindings.put(name, binding);
	}

	String bindingOf(String name)
	{
		return bindings.get(name);
	}

	Enumeration<String> componentNames()
	{
		return components.keys();
	}
}
