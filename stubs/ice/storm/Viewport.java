/*
 * Stand-in for the ICEsoft browser class ice.storm.Viewport, which can't be had: a named place
 * a StormBase shows a page in, driven by its Pilot.
 */
package ice.storm;

import javax.swing.JComponent;

public class Viewport
{
	private final String name;
	private final Pilot pilot = new Pilot();

	Viewport(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public Pilot getPilot()
	{
		return pilot;
	}

	/** The component to place in a window: the page, scrollable. */
	public JComponent getComponent()
	{
		return pilot.getComponent();
	}
}
