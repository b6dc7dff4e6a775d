package candle.fw.model;

import candle.fw.util.FailedOperationException;

import java.awt.Component;
import java.net.ConnectException;

/**
 * Defines the authorization service used to authorize access for an object.
 */
public interface Authorizer {

    /**
	 * Authorizes access for the given object.
	 *
	 * @param clazz The object to authorize
	 *
	 * @return the authorization result
	 */
	Object authorize(Object clazz) throws SecurityException, FailedOperationException, ConnectException, PBasedException
    ;


    /**
     * Same authorization as the single-argument form, with an added Component argument. It
     * declares the same exceptions.
     */
    Object authorize(Object object, Component comp) throws SecurityException, FailedOperationException, ConnectException, PBasedException
    ;

}
