/*
 * Stand-in for the ILOG JViews class ilog.views.IlvGraphic, which can't be had: an object drawn
 * by a manager view, with named properties and an optional object interactor.
 */
package ilog.views;

import java.awt.Graphics2D;
import java.util.Hashtable;

public abstract class IlvGraphic
{
	private final Hashtable properties = new Hashtable();
	private IlvObjectInteractor interactor;

	/** The bounds in view coordinates, or in manager coordinates for a null transformer. */
	public abstract IlvRect boundingBox(IlvTransformer t);

	public abstract void draw(Graphics2D g, IlvTransformer t);

	/** Moves the top left corner to the manager coordinates given. */
	public abstract void move(float x, float y);

	public Object getProperty(String name)
	{
		return properties.get(name);
	}

	public void setProperty(String name, Object value)
	{
		if (value == null) properties.remove(name);
		else properties.put(name, value);
	}

	public IlvObjectInteractor getObjectInteractor()
	{
		return interactor;
	}

	public void setObjectInteractor(IlvObjectInteractor interactor)
	{
		this.interactor = interactor;
	}

}
