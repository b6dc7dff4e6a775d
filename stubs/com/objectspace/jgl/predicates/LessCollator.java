// Stand-in replacement for the JGL collections library class of the same name (outside code that can't be had).
package com.objectspace.jgl.predicates;

import com.objectspace.jgl.BinaryPredicate;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.Collator;

/** True when the first object's toString() comes before the second's by a java.text.Collator. */
public class LessCollator implements BinaryPredicate
{
    private static final long serialVersionUID = 1L;

    /** Not serializable: a copy gets a collator of the default locale with the same settings. */
    private transient Collator collator;
    private final int strength;
    private final int decomposition;

    /** Compares with the collator of the default locale. */
    public LessCollator()
    {
        this(Collator.getInstance());
    }

    public LessCollator(Collator collator)
    {
        this.collator = collator;
        this.strength = collator.getStrength();
        this.decomposition = collator.getDecomposition();
    }

    public boolean execute(Object first, Object second)
    {
        return collator.compare(first.toString(), second.toString()) < 0;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        collator = Collator.getInstance();
        collator.setStrength(strength);
        collator.setDecomposition(decomposition);
    }
}
