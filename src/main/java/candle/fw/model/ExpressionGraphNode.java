package candle.fw.model;

/**
 * Represents an abstract node for an expreession tree. Since the graph is not used much at all
 * it does not have to be perfectly implemented, with regard to runtime lookup performance etc.
 */
public class ExpressionGraphNode extends PBasedModel{
    public static final int IF_NODE=0;
    public static final int PREDICATE_NODE=1;
    public static final int TRUE_NODE=2;
    public static final int OPEN_CONNECTOR_NODE=3;
    public static final int CLOSE_CONNECTOR_NODE=4;
    /**
     * A shared static counter, incremented without synchronization, that gives non-anonymous nodes
     * distinct ids. resetUniqueCounter sets it back to zero.
     */
    static int linkID=0;

    public ExpressionGraphNode(int type) {
        // The type check runs after the full constructor, so a rejected PREDICATE_NODE has already
        // consumed a counter value.
        this(type,(Object)null,false,0);
        if (type==PREDICATE_NODE)
            throw new IllegalArgumentException("TYpe cannot be PREDICATE_NODE for this construction");

    }

    public ExpressionGraphNode(int type, int nestLevel) {
        this(type,null,false,nestLevel);
        if (type==PREDICATE_NODE)
            throw new IllegalArgumentException("TYpe cannot be PREDICATE_NODE for this construction");

    }

    // convenience constructor
    public ExpressionGraphNode(int type, Object value) {
        this(type,value,false,0);
    }

    // convenience constructor
    public ExpressionGraphNode(int type, Object value, int nestLevel) {
        this(type,value,false,nestLevel);
    }

    // convenience constructor
    public ExpressionGraphNode(int type, boolean anonymous) {
        // not all types can be anonymous; we dont allow that
        this(type,null, anonymous,0);
        // Anonymous nodes get no counter suffix, so two anonymous nodes of the same type and nest
        // level share an id.
        if (type==PREDICATE_NODE) throw new IllegalArgumentException("TYpe cannot be PREDICATE_NODE for this construction");
    }

    public ExpressionGraphNode(int type, Object value, boolean anonymous, int nestLevel) {
    	
        StringBuffer sb=new StringBuffer();

        switch (type) {
            case IF_NODE:
                sb.append("*IF");
            break;
            case PREDICATE_NODE:
                sb.append("*PRED");
            break;
            case TRUE_NODE:
                sb.append("*TRUE");

            break;
            case OPEN_CONNECTOR_NODE:
                // For example, nestLevel 2 gives "(-2" here and "2-)" for the matching close
                // connector.
                sb.append("(-").append(nestLevel);
                break;

            case CLOSE_CONNECTOR_NODE:
                sb.append(nestLevel).append("-)");
                break;

            default:
                // An unknown type is still stored as given, with "???" as its text.
                sb.append("???");
        }

        StringBuffer idBuffer=new StringBuffer(sb.toString()); // cannot assume the linked list should show this
        if (!anonymous) {
            // For example, an open connector at nest level 2 with counter 5 gets the id "(-2:5",
            // and the counter moves to 6.
            idBuffer.append(":").append(new Integer(linkID++));
        }
        putProperty("-1020",idBuffer.toString());

        putProperty("-1021",new Integer(type));
        putProperty("-1049",new Integer(nestLevel));//set connector info via val structure


        // even the associated value for connectors will be the same
        if (value != null) {
            putProperty("-1047",value);
            // type() reads "-1021", so that property must be stored before this check.
            if (type() != CLOSE_CONNECTOR_NODE)
                putProperty("-1022",value.toString());
            else {
                // This node is a "close bracket" - just put the bracket text in as the key
                putProperty("-1022",sb);
            }
        } else {
            // Stores the StringBuffer itself, not a String, so readers of "-1022" must not cast it
            // to String.
            putProperty("-1022",sb);
        }
    }

    static void resetUniqueCounter() {
        linkID=0;
    }

    /**
     * These accessors unbox properties set by the constructor and fail if "-1021" or "-1049" has
     * been removed.
     */
    public final int type() { return ((Integer)getProperty("-1021")).intValue();}
    public final boolean isOpenConnector() { return type() == OPEN_CONNECTOR_NODE; }
    public final boolean isCloseConnector() { return type() == CLOSE_CONNECTOR_NODE; }
    public final boolean isPredicateNode() { return type() == PREDICATE_NODE; }
    public final boolean isIfNode() { return type() == IF_NODE; }
    public final boolean isTrueNode() { return type() == TRUE_NODE; }
    public final Object target() { return getProperty("-1047"); }
    public final String id() { return (String)getProperty("-1020"); }
    public final int nestLevel() { return ((Integer)getProperty("-1049")).intValue(); }
    /**
     * Changes only "-1049"; the id and key text keep the nest level given at construction.
     */
    public void setNestLevel(int i) { putProperty("-1049",new Integer(i)); }

    
   
    /**
     * Returns a bare PropertySet holding only the type, for lookups by type. It is not an
     * ExpressionGraphNode, so this class's equals never matches it.
     */
    public static PBased createSearchNode(int type) {
        PropertySet s = new PropertySet();
        s.putProperty("-1021",new Integer(type));
        return s;
    }

    /**
     * Compare all properties except nesting depth.
     * The node is a structure in a lined list of these objects. For two to be the same they must be of the same type in the same branch
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
      // Nest level is not compared directly, but connector ids contain it. Targets must be both
      // null or equal.
      boolean equal=false;

      if (o == this) equal = true;
      else 
       if (o instanceof ExpressionGraphNode) {
          ExpressionGraphNode node=(ExpressionGraphNode)o;

          // If the id and type property dont match, then we assume that this cant be the same
          if ( (node.id() == null ? id() == null : node.id().equals(id())) && node.type() == type() ) {
                //compare the target to determine truth;
                Object v1=node.target(),v2=target();
                if (v1 != null && v2 != null)
                  equal=v1.equals(v2);
                else {
                  if (v1 == null && v2 == null) {
                      // both are null (predicate nodes)
                    equal = true;
                  } else {}
                }
          }

      }
      return equal;
    }

    public String toString() {
        StringBuffer  sb=new StringBuffer((String)getProperty("-1020"));

            // Close connectors leave the target out of the text.
            Object o=target(); if (o != null && type()!=CLOSE_CONNECTOR_NODE) sb.append(", target: " + target().toString());
            return sb.toString();
    }
 
}
