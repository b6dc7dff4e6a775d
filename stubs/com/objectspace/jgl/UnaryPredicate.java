// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl;

import java.io.Serializable;

/** A test on one object. */
public interface UnaryPredicate extends Serializable
{
    boolean execute(Object object);
}
