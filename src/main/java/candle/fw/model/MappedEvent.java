package candle.fw.model;

import candle.fw.util.FailedOperationException;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Sequence;

import java.io.Serializable;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * This class represents an event that has been serialized and mapped into a table for use with the GUI.
 *
 */
public final class MappedEvent implements Serializable {
    
    /**
     * Fixed serialVersionUID; changing it makes previously serialized events unreadable.
     */
    static final long serialVersionUID = 262144L;
    
    static Unit unit = new Unit("MappedEvent", "candle.fw.model", "1.2");
    
    /** time stamp of the event */
    public Date timeStamp;
    /** time stamp of the event in its original string form */
    public String CTtimeStamp;
    /** ID that is included in an event description */
    public String id;
    /** type that is included in an event description */
    public String type;
    /** supplier ID that is included in an event description */
    public String supplierId;
    /** source ID that is included in an event description */
    public String sourceId;
    /** text that is included in an event description */
    public String text;
    /** state name that is included in an event description */
    public String stateName;
    /** severity that is included in an event description */
    public int severity;
    /**
     * Data type of the extra data, used to look up the columns when mapping it into a table
     */
    public String extraType;
    /** extra data of the event */
    public Sequence extra;
    /** mapping for the extra data */
    public Sequence extraMap;
    /** event data rows */
    public Sequence data;
    /** table built from the event data */
    public PBasedTable dataTable;
    /** table built from the extra data */
    public PBasedTable extraTable;
    /**
    *
    * Extra <code>Object</code> that callers can use to associate their own data with this event.
    *
    */    
    public Object userArea;
    
    /**
     * All fields are public and filled by the caller. data must be set before mapDataToTable() or
     * toString(), since both iterate over it.
     */
    public MappedEvent() {}
    
    /**
     * Maps once and caches the result. Later calls return the same table even if data has changed
     * since; the cache is assigned only after mapping completes.
     */
    public final PBasedTable mapDataToTable() {
        Function function = null;
        
        if( unit != null ) function = unit.entry( entryOf.Restricted, "mapDataToTable()" );
        
        if (dataTable == null) {
            PBasedTable table = new PBasedTable();
            mapDataToTable(table);
            dataTable = table;
        }
        return (PBasedTable)function.exitFunction(dataTable);
    }
    
    public final void mapDataToTable(PBasedTable buffer) {
        Function function = null;
        
        if( unit != null ) function = unit.entry( entryOf.Restricted, "mapDataToTable(PBasedTable)" );
        
        // The buffer is cleared and refilled. Columns are set only when it has none, so a reused
        // buffer keeps columns from an earlier type.
        PBasedTable table = buffer;
        table.clear();
        
        if (table.getColumns() == null) {
            table.setColumns(getTypeDescription(type, true));
        }
        // The table carries a back-reference to this event under -1025.
        table.putProperty("-1025", this);
        table.ensureRowCapacity(data.size());
        for (Enumeration e = data.elements(); e.hasMoreElements();) {
            Object obj = e.nextElement();
            // Array is tested before Sequence because a JGL Array is also a Sequence; reversing
            // the tests would add arrays without the PBasedArray wrapper.
            if (obj instanceof com.objectspace.jgl.Array) {
                table.add(new PBasedArray((com.objectspace.jgl.Array) obj));
            } else if (obj instanceof com.objectspace.jgl.Sequence) {
                table.add((com.objectspace.jgl.Sequence) obj);
            } else {
                if( function != null && function.isTracing( classOf.Error) ){
                    function.print( "Error: event element is not an expected type; being ignored" );
                }
            }
        }
        
        function.exit();
        
    }
    
    /**
     * Property -1021 is stamped with extraType only on this cached table, never on buffers passed
     * to the one-argument form.
     */
    public final PBasedTable mapExtraToTable() {
        Function function = null;
        
        if( unit != null ) function = unit.entry( entryOf.Restricted, "mapExtraToTable()" );
        
        if (extraTable == null) {
            PBasedTable table = new PBasedTable();
            mapExtraToTable(table);
            extraTable = table;
            extraTable.putProperty("-1021", extraType);
        }
        return (PBasedTable)function.exitFunction(extraTable);
    }
    
    /**
     * The whole extra sequence becomes a single row. A null or empty extra gives an empty table,
     * and a null or empty extraType leaves the columns unset.
     */
    public final void mapExtraToTable(PBasedTable buffer) {
        
        Function function = null;
        
        if( unit != null ) function = unit.entry( entryOf.Restricted, "mapExtraToTable(PBasedTable)" );
        
        PBasedTable table = buffer;
        table.clear();
        if (table.getColumns() == null && extraType != null && extraType.length() > 0) {
            table.setColumns(getTypeDescription(extraType, true));
        }
        if (extra != null && extra.size() > 0) {
            if (extra instanceof Array) {
                table.add(new PBasedArray((Array) extra));
            } else {
                table.add(extra);
            }
        }
        function.exit();
    }
    
    public final String toString(){
        Function function = null;
        String returnstr = null;
        if( unit != null ) function = unit.entry( entryOf.Public, "toString()" );
        StringBuffer sb = new StringBuffer();
        sb.append("\r\n");
        sb.append("        --> Id          = "+id+"\r\n");
        sb.append("        --> CTtimeStamp = "+CTtimeStamp+"\r\n");
        sb.append("        --> timeStamp   = "+timeStamp+"\r\n");
        sb.append("        --> type        = "+type+"\r\n");
        sb.append("        --> supplier Id = "+supplierId+"\r\n");
        sb.append("        --> source Id   = "+sourceId+"\r\n");
        sb.append("        --> text        = "+text+"\r\n");
        sb.append("        --> state name  = "+stateName+"\r\n");
        sb.append("        --> severity    = "+severity+"\r\n");
        sb.append("        --> extra type  = "+extraType+"\r\n");
        sb.append("        --> extra data  = "+extra+"\r\n");
        sb.append("        --> extra map   = "+extraMap+"\r\n");
        sb.append("        --> event data  = Array( \r\n");
        for(int i = 0; i < data.size(); i++){
                sb.append("                     "+i+": "+data.at(i).toString()+"\r\n");		
        }
        returnstr = sb.toString();
        return (String)function.exitFunction(returnstr);
    }    
    /**
     * Get the attribute description for a type -- cache the type so we don't do this each time
     */
    private final com.objectspace.jgl.Array getTypeDescription(String type, boolean isExtra) {
        com.objectspace.jgl.Array array = null;
        // TypePair.equals compares keys only, so a probe pair with a null value finds the stored
        // entry for the same type.
        int index = typeMap.indexOf(new TypePair(this, type, null));
        if (index == -1) {
            try {
                // A failed lookup is not cached, so it is retried on the next call and null
                // columns are returned meanwhile. isExtra is not part of the cache key; the first
                // lookup for a type decides the stored columns.
                array = Attribute.getAttributesInGroup(null, type, isExtra);
                typeMap.addElement(new TypePair(this, type, array));
            } catch (FailedOperationException e) {
            }
        } else {
            array = (com.objectspace.jgl.Array) ((TypePair) typeMap.elementAt(index)).second;
        }
        return array;
    }
    /**
     * Static cache shared by every MappedEvent; it gains one entry per distinct type and is never
     * pruned.
     */
    private static Vector typeMap = new Vector();
    private static class TypePair extends com.objectspace.jgl.Pair {
        private final MappedEvent     owner;
        public TypePair(MappedEvent owner, Object key, Object value) {
            super(key,value);
            this.owner = owner;
        }
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (getClass() != obj.getClass()) return false;
            if (((TypePair)obj).first.equals(this.first)) return true;
            return false;
        }
    } // end TypePair
} // end class MappedEvent
