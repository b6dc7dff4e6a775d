/*
 * Builds an ordered list of PropertySet entries for a presentation action list. Each builder
 * method makes a fresh PropertySet and stores a code under key "-1021"; the value of that code is
 * what tells separators, actions and the layout constraint entry apart. It then adds any extra
 * properties and either appends the entry with add or places it at a position with insert from
 * PBasedList. Each traced method opens a Function from the shared static unit and closes it on the
 * way out, so unit must be set before any of them run.
 */
package candle.fw.pres;

import candle.fw.model.FactoryBased;
import candle.fw.model.InvalidObjException;
import candle.fw.model.MutablePBased;
import candle.fw.model.PBasedList;
import candle.fw.model.PropertyElement;
import candle.fw.model.PropertySet;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.util.BitSet;

public class ActionListDefinition extends PBasedList implements FactoryBased {
    /**
     * Shared trace unit for all instances. It starts null and is replaced by the static block
     * further down, which runs after this initializer during class setup, so it is set before any
     * method can use it.
     */
    static Unit unit = null;

    public ActionListDefinition(Object source, String owningFactoryID, String targetProtocolVersionID) {
        super(source, owningFactoryID, targetProtocolVersionID);
    }

    public ActionListDefinition() {
        super();
    }

    /**
     * Takes state from another object only when it is a PBasedList: this list is passed to that
     * object's copy method together with true. Any other argument leaves this list untouched by
     * this method. The result is whatever the trace function's exitFunction returns for this.
     */
    public Object initialize(MutablePBased other) throws InvalidObjException {
        Object eo = null;
        Function f = unit.entry(entryOf.Public, "initialize(MutablePBased)");
        if (other instanceof PBasedList) {
            PBasedList otherPBasedList = (PBasedList) other;
            otherPBasedList.copy(this, true);
        }
        return f.exitFunction(this);
    }

    public void addLayoutConstraint() {
        Object eo = null;
        Function f = unit.entry(entryOf.Public, "addLayoutConstraint()");
        PropertySet layoutConstraint = new PropertySet();
        layoutConstraint.putProperty("-1021", "-4003");
        add(layoutConstraint);
        f.exit();
    }

    public void addSeparator() {
        Object eo = null;
        Function f = unit.entry(entryOf.Public, "addSeparator()");
        PropertySet separator = new PropertySet();
        separator.putProperty("-1021", "-14010");
        add(separator);
        f.exit();
    }

    /**
     * Same as addSeparator() but also stores stdgroup under "-3005", so a caller can tag the
     * separator with a group number; insertSeparator(int,int) does the same at a given index.
     */
    public void addSeparator(int stdgroup) {
        Object eo = null;
        Function f = unit.entry(entryOf.Public, "addSeparator(int)");
        PropertySet separator = new PropertySet();
        separator.putProperty("-1021", "-14010");
        separator.putProperty("-3005", stdgroup);
        add(separator);
        f.exit();
    }

    public void insertSeparator(int index) {
        Object eo = null;
        Function f = unit.entry(entryOf.Public, "insertSeparator(int)");
        PropertySet separator = new PropertySet();
        separator.putProperty("-1021", "-14010");
        insert(index, separator);
        f.exit();
    }

    public void insertSeparator(int index, int stdgroup) {
        Object eo = null;
        Function f = unit.entry(entryOf.Public, "insertSeparator(int,int)");
        PropertySet separator = new PropertySet();
        separator.putProperty("-1021", "-14010");
        separator.putProperty("-3005", stdgroup);
        insert(index, separator);
        f.exit();
    }

    /**
     * Stores the id on the list itself rather than on an entry, under "-1020", the same key the
     * action builders use for their command number. Unlike the other methods, it opens no trace
     * function.
     */
    public void setResourceID(String resID) {
        putProperty("-1020", resID);
    }

    /**
     * Returns the PropertySet it just built so the caller can put more properties on the new
     * action.
     */
    public MutablePBased addAction(int command) {
        Object eo = null;
        Function f = unit.entry(entryOf.Public, "addAction(int)");
        PropertySet action = new PropertySet();
        action.putProperty("-1021", "-11000");
        action.putProperty("-1020", command);
        add(action);
        f.exit();
        return action;
    }

    public MutablePBased insertAction(int index, int command) {
        Object eo = null;
        Function f = unit.entry(entryOf.Public, "insertAction(int,int)");
        PropertySet action = new PropertySet();
        action.putProperty("-1021", "-11000");
        action.putProperty("-1020", command);
        insert(index, action);
        f.exit();
        return action;
    }

    /**
     * Like addAction, but the "-1021" code is stored as a PropertyElement that carries a BitSet
     * with bit SELECTABLE set.
     */
    public MutablePBased addSelectableAction(int command) {
        Object eo = null;
        Function f = unit.entry(entryOf.Public, "addSelectableAction(int)");
        PropertySet action = new PropertySet();
        BitSet bs = new BitSet();
        bs.set(SELECTABLE);
        action.putPropertyElement(new PropertyElement("-1021", "-11000", bs));
        action.putProperty("-1020", command);
        add(action);
        f.exit();
        return action;
    }

    public MutablePBased insertSelectableAction(int index, int command) {
        Object eo = null;
        Function f = unit.entry(entryOf.Public, "insertSelectableAction(int,int)");
        PropertySet action = new PropertySet();
        BitSet bs = new BitSet();
        bs.set(SELECTABLE);
        action.putPropertyElement(new PropertyElement("-1021", "-11000", bs));
        action.putProperty("-1020", command);
        insert(index, action);
        f.exit();
        return action;
    }

    static {
        unit = new Unit("ActionListDefinition", "candle.fw.pres", "1.2");
    }

    /**
     * Bit index, not a mask: with SELECTABLE at 16, bs.set(SELECTABLE) turns on only bit 16, so
     * bs.length() becomes 17.
     */
    public static final int SELECTABLE = 16;

} /* end of class */
