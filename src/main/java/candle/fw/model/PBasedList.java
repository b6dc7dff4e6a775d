package candle.fw.model;

import candle.kjr.trace.Unit;

import com.objectspace.jgl.DList;

/**
 * The PBasedList is an sequence provider for a double linked list.
 */
public class PBasedList extends PBasedSequence {

    //KJR trace variables declaration
    static Unit unit = null;
    static {
        // One trace unit is shared by all instances, created once when the class loads.
        unit = new Unit("PBasedList","candle.fw.model","1.2");
    }

    /**
     * Keep this value fixed: changing it stops earlier serialized lists from deserializing.
     */
    private static final long serialVersionUID = 262144;
    
    /** 
     * Constructor which creates a PBasedList with the given
     * name and unique identifier.
     * 
     * @param container some container to hold for example a set of elements
     * e.g. Vector, Set
     * @param uid unique identifier
     * @param name name
     */
    public PBasedList(
        Object container, 
        String name, 
        String uid) {

        super(container,name,uid);
        // init puts a new empty DList in place of the container passed to super, which keeps the
        // DList cast in insert valid.
        init();
    }

    /**
     * Constructor with name, generates a uid.
     * 
     * @param container some container to hold for example a set of elements
     * e.g. Vector, Set
     * @param name
     */
    public PBasedList(
        Object container,
        String name){
        
        super(container,name);
        init();
    }

    /**
     * Constructor with name, generates a uid.
     * 
     * @param name
     */
    public PBasedList(String name){
    
        super(name);
        init();
    }
    
    /**
     * Constructor with specialised container.
     *
     */
    public PBasedList() {
        
        // Unlike the other constructors, nothing is passed to super, so only the DList container
        // is set up here.
        init();
    }

    /**
     * Constructor which clones with deep copy.
     * 
     * @param seq
     */
    public PBasedList(PBasedList seq) {

        // Copies elements deeply; init is not called, so the container comes from the copy.
        copy(seq,true);
    }

    /**
     * Constructor which clones the given sequence.
     * 
     * @param seq <code>PBasedList</code> to be clone
     * @param cloneElements determines whether elements sill be cloned<BR>
     */
    public PBasedList(
        PBasedList seq,
        boolean cloneElements) {

        copy(seq,cloneElements);
    }

    /** Inserts an <code>Element</code> at the position specified.
     * @param pos position to insert the element (>=0)
     * @param el
     */
    public void insert(
        int pos,
        Object el) {

        // Null elements are never stored; they are rejected with NullPointerException.
        if(el!=null) {

            ((DList)getContainer()).insert(pos,el);

        }else {

            throw new NullPointerException();
        }

    }

    public Object cloneShallow() throws CloneNotSupportedException {
    
        PBasedList pbl = null;
        
        // If copying throws, the exception is dropped and null is returned.
        try {        
            pbl = new PBasedList(this,false);
        }catch(Exception e) {
        }
        return pbl;
    }

    public Object cloneDeep() throws CloneNotSupportedException {
    
        PBasedList pbl = null;
        
        try {        
            pbl = new PBasedList(this,true);
        }catch(Exception e) {
        }
        return pbl;
    }

    /**
     * Generic initialisation.
     */
    private void init() {
        
        setContainer(new DList());
    }
}
