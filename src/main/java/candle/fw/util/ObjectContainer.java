package candle.fw.util;

/**
 * Interface used to retrieve objects from a container using a key.
 *
 */
public interface ObjectContainer
{

  /**
   * Retrieve an iterable object of objects stored in the container
   *
   */
  public Tree getObjects();

  /**
   * Retrieve a iterable object of objects stored in the container starting from
   * position
   */
  public void getObjects( Tree from, Object to );

  /**
   * Retrieve an object from the Container using a key
   */
  public Object getObject( Object key );

}
