package candle.fw.util;

import java.io.Serializable;

/**
 * This interface serves as a basis for classes that provide named value
 * pairs. NamedValue interface is generally used in cases where a class
 * can get and/or set named values. Methods necessary to support the interface
 * are:
 * <pre>
 *    Object getValue(String name, boolean override)
 *    Object putValue(String name, Object value)
 *    Class getType(String name)
 * </pre>
 */
public interface NamedValue extends Serializable
{
    /**
     * Interface fields are implicitly public static final. Serialization reads serialVersionUID
     * only from each class's own declaration, so implementing classes do not inherit this value.
     */
    static final long serialVersionUID = 262144;


    /**
     * Return the value of the attribute indicated by the key.
     *
     * @param key the name of the attribute
     * @return the Object representing the attributes value
     */
    public Object getValue( String key );


    /**
     * Return the value of the attribute indicated by the key, only following
     * instance markers if the override flag is set.
     *
     * @param key the name of the attribute
     * @param override the override flag that if set will cause lookups to
     *                 stop at the first instance that has the property, if
     *                 false then the value from the top most instance is
     *                 returned
     * @return the Object representing the attributes value
     */
    public Object getValue( String key, boolean override );


    /**
     * Set the value of the attribute indicated by the key.
     *
     * @param key the name of the attribute
     * @param obj the Object containing the value of the attribute
     * @return the Object that has been replaced
     */
    public Object putValue( String key, Object obj );


    /**
     * Return the Class for the attribute indicated by the key.
     *
     * @param key the name of the attribute
     * @return the Class representing the value
     */
    public Class getType( String key );

}
