/*
 * Stand-in for the ILOG JViews class ilog.views.sdm.IlvSDMModel, which can't be had: the nodes
 * and links of a graph and their named properties.
 */
package ilog.views.sdm;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class IlvSDMModel
{
	private final Vector objects = new Vector();
	private final Hashtable ends = new Hashtable();
	private final Hashtable properties = new Hashtable();

	public void addObject(Object node)
	{
		objects.addElement(node);
	}

	public void addLink(Object link, Object from, Object to)
	{
		objects.addElement(link);
		ends.put(link, new Object[] { from, to });
	}

	public void removeObject(Object obj)
	{
		objects.removeElement(obj);
		ends.remove(obj);
		properties.remove(obj);
	}

	/** The nodes and links, in the order they were added. */
	public Enumeration getObjects()
	{
		return ((Vector)objects.clone()).elements();
	}

	public boolean isLink(Object obj)
	{
		return ends.containsKey(obj);
	}

	public Object getFrom(Object link)
	{
		return ((Object[])ends.get(link))[0];
	}

	public Object getTo(Object link)
	{
		return ((Object[])ends.get(link))[1];
	}

	public Object getObjectProperty(Object obj, String name)
	{
		Hashtable p = (Hashtable)properties.get(obj);
		return p == null ? null : p.get(name);
	}

	public void setObjectProperty(Object obj, String name, Object value)
	{
		Hashtable p = (Hashtable)properties.get(obj);
		if (p == null) properties.put(obj, p = new Hashtable());
		if (value == null) p.remove(name);
		else p.put(name, value);
	}
}
