package candle.fw.pres;

import candle.fw.Accessor;
import candle.fw.AccessorAdapter;
import candle.fw.model.PBased;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import candle.kjr.util.SingletonManager;
import candle.kjr.util.Typed;

/**
 * The ObjectTypeAccessor class retrieves and returns the type value stored in the specified
 *   PBased object.
 */
public class ObjectTypeAccessor extends AccessorAdapter
{

	static Unit unit = null;
	
	private static ObjectTypeAccessor self;

	static
	{
		unit = new Unit("ObjectTypeAccessor", "candle.fw.pres", "1.2");
		// The trace unit must be set first, because the constructor calls unit.entry.
		self = (ObjectTypeAccessor) (new ObjectTypeAccessor());
	}

	/**
	 * Constructor
	 *
	 */
	private ObjectTypeAccessor()
	{
		Function fx = unit.entry(entryOf.Private, "ObjectTypeAccessor()");
		SingletonManager.add(this);
		fx.exit();
	}

	/**
	 * Provides a reference to this singleton. 
	 *
	 * @return a reference to the ObjectTypeAccessor object.
	 */
	public static Accessor make()
	{
		Function fx = unit.entry(entryOf.Public, "make()");
		return (Accessor) fx.exitFunction(self) ;
	}
	
	/**
	 * Returns the type stored in the specified PBased object.
	 *
	 * @return type  The value of the type stored in the object.
	 * @param requestor The PBased object that requested the return value of the specified
	 *        property.
	 * @param propertyName The name of the property to return.
	 * @param pbased The object from which the value is to be read and returned.
	 */
	public Object getValue(PBased requestor,
						   String propertyName,
						   Object pbased)
	{
		Function		fx = unit.entry(entryOf.Public, "getValue(PBased,String,Object)");
		String type = null;

		// Anything that is not Typed, including null, yields null. requestor and propertyName are
		// ignored.
		if (pbased instanceof Typed) 
		{
			type = ((Typed)pbased).getType();
		}

		return fx.exitFunction(type);
	}
}
