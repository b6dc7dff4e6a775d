/*
 * Stand-in for the ILOG JViews class ilog.views.sdm.IlvSDMView, which can't be had: the manager
 * view showing the grapher of its own SDM engine.
 */
package ilog.views.sdm;

public class IlvSDMView extends ilog.views.IlvManagerView
{
	private final IlvSDMEngine engine;

	public IlvSDMView()
	{
		this(new IlvSDMEngine());
	}

	private IlvSDMView(IlvSDMEngine engine)
	{
		super(engine.getGrapher());
		this.engine = engine;
		engine.setReferenceView(this);
	}

	public IlvSDMEngine getSDMEngine()
	{
		return engine;
	}
}
