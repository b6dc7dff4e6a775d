/*
 * Stand-in for the ILOG JViews class ilog.views.sdm.renderer.IlvRendererUtil, which can't be
 * had: reads the rendering properties of model objects.
 */
package ilog.views.sdm.renderer;

import ilog.views.IlvGraphic;
import ilog.views.sdm.IlvSDMEngine;

public class IlvRendererUtil
{
	/**
	 * The named property as a boolean: from the graphic when given and set there, else from
	 * the model object; the default when set on neither.
	 */
	public static boolean getGraphicPropertyAsBoolean(IlvSDMEngine engine, Object obj, String name,
		IlvGraphic graphic, boolean defaultValue)
	{
		Object value = graphic == null ? null : graphic.getProperty(name);
		if (value == null) value = engine.getModel().getObjectProperty(obj, name);
		return value == null ? defaultValue : Boolean.valueOf(value.toString()).booleanValue();
	}
}
