// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl;

import java.io.Serializable;

/** A test on two objects; as an ordering, true means the first comes before the second. */
public interface BinaryPredicate extends Serializable
{
    boolean execute(Object first, Object second);
}
