package candle.fw.util;

import com.objectspace.jgl.Container;
import com.objectspace.jgl.ForwardIterator;

/**
 * This interface provides the ability to get and put values for a container
 * of NamedValue objects.
 *
 * @see candle.fw.util.NamedValue
 */
public interface NamedValueContainer extends Container
{

    /**
     * The standard copyright statement.
     */
    static final String copyright =
        "\n" +
        "Licensed Materials - Property of Example Vendor\n" +
        "5724-C04\n" +
        "Copyright Example Vendor 2005 All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "Example Vendor\n";


    /**
     * Implicitly public static final, like every interface field. A class implementing this
     * interface must declare its own serialVersionUID, because serialization does not read one
     * from an interface.
     */
    static final long serialVersionUID = 262144;



    /**
     * Get the object with the name key, starting at the position indicated
     * by the iterator.
     *
     * @param key the name of the object to retrieve
     * @param iterator a ForwardIterator indicating a position in this container
     * @return the Object associated with the key, or null if key is not found
     */
    public Object getValue( String key, ForwardIterator iterator );


    /**
     * Get the object with the name key, starting at the position indicated
     * by the iterator. If the override flag is set then the object value
     * is returned at the instance of the first object. If false then
     * the first instance is followed to the top most instance and its object
     * value is returned.
     *
     * @param key the name of the object to retrieve
     * @param iterator a ForwardIterator indicating a position in this container
     * @param override the override flag that if set will cause lookups to
     *                 stop at the first instance that has the property, if
     *                 false then the value from the top most instance is
     *                 returned
     * @return the Object associated with the key, or null if key is not found
     */
    public Object getValue( String key, ForwardIterator iterator, boolean override );


    /**
     * Put the object value for the name key in this container starting at the
     * position indicated by the iterator.
     *
     * @param key the name of the object to associate with this value
     * @param value the object value
     * @param iterator a ForwardIterator indicating a position in this container
     * @return the Object that has been replaced
     */
    public Object putValue( String key, Object value, ForwardIterator iterator );


    /**
     * Get the Class type of the object value for a given name
     * key in this container.
     *
     * @param key the name of the object to retrieve
     * @return the Class for the object value
     */
    public Class getType( String key );


    /**
     * Given a key string return a unique key string. This can be used to
     * insure that an object name is unique in parent instance.
     *
     * @param key the prefix for a unique name identifier
     * @return the suffix string for a unique name identifier
     */
    public String generateUniqueElementId( String key );


}
