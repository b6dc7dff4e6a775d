// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl;

import java.io.Serializable;

/** A function of one object. */
public interface UnaryFunction extends Serializable
{
    Object execute(Object object);
}
