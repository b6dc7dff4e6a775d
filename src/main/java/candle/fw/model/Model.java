package candle.fw.model;

import java.io.Serializable;

/**
 * Every model implements this interface. It is included to ensure that all models provide at least the
 * minimum serializable behavior of an object.
 */
public interface Model extends Cloneable, Serializable {
    /**
     * Interface constant. Serialization reads serialVersionUID only from a class's own declared
     * field, so each implementing class needs its own declaration.
     */
    static final long serialVersionUID = 262144L;
    /**
     * Generalized method to obtain a copy of this object. Typically a clone() is implemented as a
     * shallow copy(memberwise copy), meaning object references would point to the same object as
     * the original;
     *
     * @return A copy of this object.
     * @exception CloneNotSupportedException May be thrown if a clone can't be performed.
     */
    abstract public Object clone() throws CloneNotSupportedException;
    /**
     * Create a copy of this object whose references point to the same objects as the original.
     *
     * @return A copy of this object.
     * @exception CloneNotSupportedException May be thrown if a clone can't be performed.
     */
    abstract public Object cloneShallow() throws CloneNotSupportedException;
    /**
     * Create a copy of this object where any references to other objects point to copies of those
     * objects.
     *
     * @see #cloneShallow()
     */
    abstract public Object cloneDeep() throws CloneNotSupportedException;
    /**
     * Returns a string representation of this model object.
     */
    abstract public String toString();
    /**
     * Returns true if the specified object has the same "value" as this object.
     *
     * @param obj The object to compare this with.
     */
    abstract public boolean equals(Object obj);
    /**
     * Returns the hash code for this model object.
     *
     */
    abstract public int hashCode();
} // end interface Model
