package candle.fw.model;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Affinity;

import com.objectspace.jgl.Array;

import java.util.Enumeration;

/**
*
* This class contains static methods used to get and persist managed systems lists.
*
*/
public class ManagedSystemListHelper {
    
    /**
     * Trace unit shared by every static method here; each method enters a Function and returns its
     * result through exitFunction so the trace records it.
     */
    private static Unit unit = new Unit("ManagedSystemListHelper", "candle.fw.model", "1.2");
    
    /**
    *
    * Gets the list of managed systems with the specified system type. This method will also filter out
    * managed server systems that do not belong to the specified affinity.
    *
    * @param type The system type to list. Currently -16601, -16602 and -16600
    * @param affinity The affinity of systems to list
    *
    * @return A properties set containing the list of systems as retrieved from the
    * MANAGEDSYSTEMS request, or null if the request fails.
    *
    * @exception IllegalArgumentException If the specified type argument is not valid.
    *
    */
    public static PBased GetManagedSystemLists( String type, String affinity ){
        Function function = null;
        
        // Filtering is always requested here; callers wanting the unfiltered NODELIST use the
        // three-argument form with false.
        if( unit != null ) function = unit.entry( entryOf.Public, "GetManagedSystemLists(String,String)" );
        
        return (PBased) function.exitFunction(ManagedSystemListHelper.GetManagedSystemLists(type, affinity, true));
    }
    
    /**
    *
    * Gets the list of managed systems with the specified system type. When filtering is requested and an
    * affinity is given, the NODELIST property is reduced to the systems of node type 3 whose affinity
    * matches the specified affinity.
    *
    * @param type The system type to list. Currently -16601, -16602 and -16600
    * @param affinity The affinity of systems to list
    * @param filterNodes Flag indicating node list should be filtered by affinity
    *
    * @return A properties set containing the list of systems as retrieved from the
    * MANAGEDSYSTEMS request, or null if the request fails.
    *
    * @exception IllegalArgumentException If the specified type argument is not valid.
    *
    */
    public static PBased GetManagedSystemLists( String type, String affinity, boolean filterNodes ){
        Function function = null;
        
        if( unit != null ) function = unit.entry( entryOf.Public, "GetManagedSystemLists(String,String,boolean)" );
        
        PBased               inSet = null;
        MutablePBased       outSet = null;
        // The type is checked before the try block so the IllegalArgumentException reaches the
        // caller instead of being traced and swallowed by the catch below.
        if( type == null || type.length() == 0 ) {
            throw new IllegalArgumentException("type argument invalid");
        }
        else if (!type.equals("-16601") && !type.equals("-16602") && !type.equals("-16600")) {
            throw new IllegalArgumentException("type argument invalid");
        }
        try {
            PBasedRequest   request = RequestFactory.makeRequest("MANAGEDSYSTEMS", 0,
                type, "");
            // The affinity constraint is sent only for a non-empty affinity; it is passed as the
            // systems() string of the parsed affinity, under property -1032.
            if (affinity != null && affinity.length() > 0) {
            request.putConstraint("-1032", (new Affinity(affinity)).systems().toString());
            }
            request.execute();
            inSet = (PBased)request.getResult();
            // Unlike the constraint above, an empty but non-null affinity still goes through
            // filtering here.
            if(inSet != null && filterNodes && affinity != null) {
                Array nodes = (Array)(inSet.getProperty("NODELIST"));
                Array factored = new Array();
                if(nodes == null) { // no node list in the result; start from an empty one
                    nodes = new Array();
                    // Replacing NODELIST requires the request result to implement MutablePBased.
                    outSet = (MutablePBased) inSet;
                    outSet.putProperty("NODELIST", nodes);
                }
                Enumeration e = nodes.elements();
                while( e != null && e.hasMoreElements() ){
                    PropertySet managed = (PropertySet)(e.nextElement());
                    String name = (String)(managed.getProperty("-1020"));
                    String deviceAffinity = (String)(managed.getProperty("-1032"));
                    // Only entries whose -16605 property is 3 can survive; every other entry is
                    // dropped from the output whatever its affinity.
                    if (((Integer)(managed.getProperty("-16605"))).intValue() == 3L) {
                        Affinity deviceAff = null;
                        Affinity typeAff = null;
                        // Features and versions are cleared on both sides so only the remaining
                        // parts of the affinities are compared. If either affinity fails to parse,
                        // its side stays null and the entry is dropped rather than ending the
                        // whole filter.
                        try {
                            deviceAff = new Affinity(deviceAffinity);
                            deviceAff.clearAllFeatures();
                            deviceAff.clearAllVersions();
                            typeAff = new Affinity(affinity);
                            typeAff.clearAllFeatures();
                            typeAff.clearAllVersions();
                        } catch (Exception ex1) {
                        }
                        if (deviceAff != null && typeAff != null && deviceAff.equals(typeAff)) {
                            factored.pushBack(managed);
                        }
                    }
                }
                // NODELIST is replaced in place on the result itself (outSet and inSet are one
                // object), so callers only ever see the matching entries.
                outSet = (MutablePBased) inSet;
                outSet.putProperty("NODELIST", factored);
                
            }
        } catch( Exception exc ){
            // Any failure is traced and swallowed. inSet is then null if the request failed, but
            // still holds the unfiltered list if the failure came during filtering.
            if( function != null && function.isTracing( classOf.Error) ){
                function.print( "EXCEPTION: Retrieving Managed System Lists: type<" + type + ">, affinity<" + affinity + ">" );
                function.print( "EXCEPTION: " + exc.toString());
            }
            
        }
        return (PBased) function.exitFunction((PBased)inSet );
    }
    
    /**
    *
    * Gets the managed system list with the specified name.
    *
    * @param name The name to which the managed system list to load belongs
    *
    * @return A properties set containing the list of systems as retrieved from the
    * MANAGEDSYSTEMS request, or null if the request fails.
    *
    */
    public static PBased GetManagedSystemList(String name) {
        Function function = null;
        
        if( unit != null ) function = unit.entry( entryOf.Public, "GetManagedSystemList(String)" );
        
        PBased inSet = null;
        try {
            // Named lists use type -16604 with the list name as the request argument, the same as
            // the save and remove methods, which differ only in the second argument.
            PBasedRequest request = RequestFactory.makeRequest("MANAGEDSYSTEMS", 0, "-16604", name);
            request.execute();
            inSet = (PBased) request.getResult();
        } catch( Exception exc ) {
            if( function != null && function.isTracing( classOf.Error) ){
                function.print( "EXCEPTION: Restoring Managed System List: name<" + name + ">" );
                function.print( "EXCEPTION: " + exc.toString());
            }        
        }
        return (PBased) function.exitFunction((PBased) inSet );
    }
    
    /**
     * Saves managedSystems under the given name. Returns false if building or executing the
     * request throws, otherwise true.
     */
    public static boolean PutManagedSystemList(String name, PBased managedSystems) {
        Function function = null;
        
        if( unit != null ) function = unit.entry( entryOf.Public, "PutManagedSystemList(String,PropertySet)" );
        
        boolean ok = true;
        try {
            PBasedRequest request = RequestFactory.makeRequest("MANAGEDSYSTEMS", 1, "-16604", name);
            request.setObject(managedSystems);
            request.execute();
        } catch (Exception exception) {
            ok = false;
            if( function != null && function.isTracing( classOf.Error) ){
                function.print( "EXCEPTION: Saving Managed System List: name<" + name + ">" );
                function.print( "EXCEPTION: " + exception.toString());
            }
        }
        return function.exitFunction(ok);
    }
    
       /**
        * Removes the named list. Returns false if building or executing the request throws,
        * otherwise true.
        */
       public static boolean RemoveManagedSystemList(String name) {
        Function function = null;
        
        if( unit != null ) function = unit.entry( entryOf.Public, "RemoveManagedSystemList(String)" );
        
        boolean ok = true;
        try {
            PBasedRequest request = RequestFactory.makeRequest("MANAGEDSYSTEMS", 2, "-16604", name);
            request.execute();
        } catch (Exception exception) {
            ok = false;
            if( function != null && function.isTracing( classOf.Error) ){
                function.print( "EXCEPTION: Removing Managed System List: name<" + name + ">" );
                function.print( "EXCEPTION: " + exception.toString());
            }
        }
        return function.exitFunction(ok);
   }
    

} // end class ManagedSystemListHelper
