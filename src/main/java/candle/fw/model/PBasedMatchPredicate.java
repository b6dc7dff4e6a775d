package candle.fw.model;

import com.objectspace.jgl.UnaryPredicate;

import java.util.Enumeration;

/**
 * UnaryPredicate for traversal algorithm useage.<BR>
 * 
 */
public final class PBasedMatchPredicate implements UnaryPredicate {

    /** <code>PBased</code> node properties which is used to compare */
    private PBased compareSet;

    /** Array of property names which must be contained in the nodes */
    private String[] propertyList;

    /**
     * Both criteria stay null, so execute accepts every PBased node.
     */
    public PBasedMatchPredicate() {

    }

    public PBasedMatchPredicate(PBased propsToCompare) {

        propertyList = null;
        
        setCompareSet(propsToCompare);
    }

    /** 
     * Constructor witch allows to specify predicate algorithm behaviour
     * with the following options:<BR>
     * <p>
     *  1. Execute will only return true if the properties in the <code>PBased</code>node
     * are contained in the PBased argument set. <BR>
     * 2. Execute will only return true if the given properties of the node has values.
     * 
     * @param propertiesToCompare
     * @param nodeProperties
     */
    public PBasedMatchPredicate(
        PBased propertiesToCompare,
        String[] nodeProperties) {

        // At least one of the two criteria is required.
        if((propertiesToCompare == null) && (nodeProperties==null))
            throw new NullPointerException();

        // An empty name array counts the same as no name list.
        if((nodeProperties != null) && (nodeProperties.length > 0)) {

            propertyList = nodeProperties;
            
        }else {
            
            propertyList = null;
        }

        compareSet = null;

        if (propertiesToCompare != null) {

            // An empty compare set is only allowed when a name list is given. Otherwise it is
            // rejected, and with a list it leaves compareSet null.
            if (propertiesToCompare.propertyCount() > 0) {

                compareSet = propertiesToCompare;

            }else if (propertyList == null) throw new IllegalArgumentException();

        }


    }

    public void setCompareSet(PBased props) {
        // Stricter than the constructor: an empty set is always rejected, and null clears the
        // criterion.
        if (props != null) {
            if (props.propertyCount() > 0)
                compareSet = props;
            else
                throw new IllegalArgumentException();
        } else
            compareSet = null;
    }

    public void setPropertyList(String[] nodeProps) {
    
        // An empty array is rejected, and null clears the name check.
        if(nodeProps != null) {

            if(nodeProps.length > 0) {
                propertyList = nodeProps;
            }else {
                throw new IllegalArgumentException();
            }
        }else {
          propertyList = null;
        }
    
    }

    /** 
     * returns true if the node contains properties specified
     * in @see setPropertyList and in addition it if compareSet
     * != null that all properties are contained in the PBased Set
     */
    public boolean execute(Object keyOfThisIsIgnored) {
        
        boolean result = true;
        
        // A null node throws, while any other non-PBased object simply fails the match.
        if (keyOfThisIsIgnored == null) throw new NullPointerException();

        if (keyOfThisIsIgnored instanceof PBased) {

            PBased node = (PBased) keyOfThisIsIgnored;
            
            //containts all ?
            if(propertyList != null) {
                
                // Every listed name must be present; its value is not checked.
                for(int i=0;i<propertyList.length;i++) {
                    
                    if(!node.containsProperty(propertyList[i])) {
                        
                        return false;
                    }
                }
            }

            //acceptable ?
            if(compareSet == null) return true;

            //contains at least the given properties ?
            if ((node.propertyCount() > 0)&& (node.propertyCount() >= compareSet.propertyCount())) {

                Enumeration e = compareSet.propertyElements();
                PropertyElement pe = null;
                Object value = null;

                while (e.hasMoreElements()) {

                    pe = (PropertyElement) e.nextElement();

                    //check if existing
                    if ((value = node.getProperty(pe.getName())) != null) {
                        
                        //has the given value ?
                        if (!value.equals(pe.getValue())) {
                            
                            result =  false;
                            break;
                        }

                    }else {

                        result =  false;
                        break;
                    }
                }
            } else
                result = false;
        } else
            result = false;

        return result;
    }

}
