package candle.fw;

import candle.fw.model.MutablePBased;
import candle.fw.model.PBased;
import candle.fw.model.PBasedTree;

import com.objectspace.jgl.BinaryPredicate;

/**
 * Per-property hooks for displaying and editing PBased data. AccessorAdapter implements every
 * method with pass-through defaults.
 */
public interface Accessor {
	   
public String adjustName(MutablePBased data, String key, String name);	// change key name for display
public String adjustValue(MutablePBased data, String key, String value);	// change value for display

public boolean isHidden(PBased data);	// can any property be hidden?
public boolean isMutable(PBased data);	// can any property be modified?

public void setValue(PBased data, String key, Object oldValue, Object newValue);
public Object getValue(PBased data, String key, Object value);
public String getDisplayValue(PBased data, String key, Object value);

/**
 * Turns text typed by a user back into the stored form; the adapter returns the text unchanged.
 */
public Object toInternalValue(PBased data, String key, Object oldValue, String newValue);

public Object getProperties(PBasedTree data, Object parentRoot, PBased instance, Object rootPBased, BinaryPredicate edgeFilter);
}
