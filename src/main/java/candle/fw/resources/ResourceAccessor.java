package candle.fw.resources;

import candle.fw.Accessor;
import candle.fw.AccessorAdapter;
import candle.fw.model.PBased;
import candle.kjr.resource.Bundle;
import candle.kjr.resource.BundleManager;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Interpreter;
import candle.kjr.util.SingletonManager;

/**
* ResourceAccessor uses foundation interfaces to enable the
* retrieval of a resource object through the Foundation API.
* The object retrieved through this accessor is accessed via
* the show parameter methods in the Presentable class.<p>
*
* The object retrieved through this accessor is
* retrieved by calling a method of the bundle
* specified by the "bundleId" context parameter, with the
* "resourceId" context parameter as the parameter to the
* acquisition method. The method to be used is specified by
* the "method" context parameter.<p>
*/
public class ResourceAccessor extends AccessorAdapter
{

static Unit unit = null;
private static ResourceAccessor self;

static {
  // unit must be built before self, because the constructor calls unit.entry. If the two lines
  // were swapped, unit would still be null and the constructor would fail.
  unit = new Unit("ResourceAccessor",
                  "candle.fw.pres.resources", "1.2");
  self = new ResourceAccessor();
}

/**
 * Private: the static block creates the one instance, and it is registered with SingletonManager
 * at that time.
 */
private ResourceAccessor() {
  Function fid = unit.entry(entryOf.Private, "ResourceAccessor()");
  SingletonManager.add(this);
  fid.exit();
}

/**
 * Provides singleton access to this accessor. Access to
 * to the display methods is accomplished through this
 * object.
 */
public static Accessor make() {
  // Returns the same instance on every call.
  Function fid = unit.entry(entryOf.Public, "make()");
  return((Accessor)(fid.exitFunction(self)));
}

/**
 * Looks up the bundle named by "bundleId" and invokes the
 * bundle method named by "method" with "resourceId" as its
 * parameter.
 */
public Object getValue( PBased presentable,
                        String  point, Object object ) {

  Function fid = unit.entry(entryOf.Public, "getValue(PBased,String,Object)");
  Object result = null;
  Object retobj = null;

  //First copy all context pieces of info

  String bundleIdString =
      (String) presentable.getProperty("bundleId");

  // Each property is cast to String, so a non-String value throws ClassCastException here.
  String methodString =
      (String) presentable.getProperty("method");

  String resourceIdString =
      (String) presentable.getProperty("resourceId");

  Bundle bundle = BundleManager.getBundle(bundleIdString);

  // Calls the method named by "method" on the Bundle, passing resourceId as the single argument.
  // The result is returned unchanged.
  result = Interpreter.invokeMethod( "candle.kjr.resource.Bundle",
                                 methodString,
                                 new Object [] { resourceIdString },
                                 bundle );

  // Closes the trace entry opened at the top and passes the result through.
  return(fid.exitFunction(result));

  } // End of getValue



} // End of ResourceAccessor Class
