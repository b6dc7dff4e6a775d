/*
 * Declares the write side of a property-based object: setting a property by name from an object or
 * from any primitive value, inserting a whole property element, removing a property by name, and
 * copying properties in from another property-based object. Callers holding a read-only result can
 * cast it to this type to add or replace a property in place.
 */
package candle.fw.model;

/**
 * A property based object whose properties can be added, replaced and removed.
 */
public interface MutablePBased extends PBased {
    /**
     * Each overload comes in a pair, with and without a force flag, so primitives can be passed
     * without the caller boxing them first.
     */
    public abstract Object putProperty(String name, Object value);
    public abstract Object putProperty(String name, Object value, boolean force);
    public abstract Object putProperty(String name, boolean value);
    public abstract Object putProperty(String name, boolean value, boolean force);
    public abstract Object putProperty(String name, char value);
    public abstract Object putProperty(String name, char value, boolean force);
    public abstract Object putProperty(String name, byte value);
    public abstract Object putProperty(String name, byte value, boolean force);
    public abstract Object putProperty(String name, short value);
    public abstract Object putProperty(String name, short value, boolean force);
    public abstract Object putProperty(String name, int value);
    public abstract Object putProperty(String name, int value, boolean force);
    public abstract Object putProperty(String name, long value);
    public abstract Object putProperty(String name, long value, boolean force);
    public abstract Object putProperty(String name, float value);
    public abstract Object putProperty(String name, float value, boolean force);
    public abstract Object putProperty(String name, double value);
    public abstract Object putProperty(String name, double value, boolean force);
    public abstract PropertyElement putPropertyElement(PropertyElement element);
    public abstract void removeProperty(String name);
    public abstract void setProperties(PBased properties);
    public abstract void setOverridingProperties(PBased properties);
    /**
     * Implicitly public, static and final, as every interface field is.
     */
    static final long serialVersionUID = 262144L;
} // end interface MutablePBased
