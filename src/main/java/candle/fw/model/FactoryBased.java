package candle.fw.model;

/**
 * Defines an interface to "initialize" an object at a particular point of time
 *<p>
 * An inheriting class can again be "initialized" by an explicit invocation of one fo the "initialize"
 * methods. However, each of these methods must be <code>public</code> if declared.
 * In a factory the "default" initialize should be used
 * to get an instantiated object - the declarer of the function might want to make that operation really simple for
 * a third party. That is, call a constructor that initializes the object and also invoke the "initialize"
 * <p>
 * If errors occur within an invocation of an initialize method, it is up to the implementing class to
 * clean up garbage it may have created.
 */
public interface FactoryBased {

  /**
   * @param   obsDef    Contains observer definition properties or null if not required
   * @return  self-reference else throw error.
   */
  public Object initialize(MutablePBased obsDef) throws InvalidObjException;
}
