package candle.fw.pres.adapters;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Typed;

import com.objectspace.jgl.Array;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This class create the custom ImpactTreeNode used by the EventConsoleImpactTreeModel class.
 */
public class EventConsoleImpactTreeNode extends
DefaultMutableTreeNode {
	/**
	 * The constructor for this node
	 * 
	 * @param nodeName
	 *            The Node (Menu) Name
	 * @param nodeType
	 *            The Node (Menu) Type
	 * @param targetNode
	 * 			  The Node (Menu) id for the Target
	 * @param pathArray
	 *            The path entries for this node; copied when not null
	 */
	public
	EventConsoleImpactTreeNode(
	  String	nodeName, String nodeType, String targetNode, Array pathArray) {
		// The name also becomes the user object, so the inherited toString returns it.
		super(nodeName);Object cmd=null;Function f=unit.entry(entryOf.Public,
		  "EventConsoleImpactTreeNode(String,String,String,Array)");
		this.nodeName = nodeName;
		// The type is always wrapped, even when the string is null, so getNodeType returns
		// non-null until cleanup runs.
		this.nodeType = new ImpactTreeItemType(nodeType);
		this.tgtNode = targetNode;
		if(pathArray != null){
			// This node keeps its own Array, so the clear() in cleanup acts on that copy.
			this.pathArray = new Array(pathArray);
		}
		if(pathArray != null){
			// hasChildren is true only for a non-null, non-empty path; it describes path entries,
			// not the current tree children.
			this.hasChildren = (pathArray.size() > 0);
		}
		f.exit();
	}

	
	public ImpactTreeItemType
	getNodeType() {
		return this.nodeType;
	}
	/**
	 * return the path Array to the nodes for this item
	 */
	public final Array
	getPathArray() {
		return this.pathArray;
	}
	/**
	 * return whether the path Array has entries
	 */
	public final boolean
	hasChildren() {
		return this.hasChildren;
	}	
	/**
	 * This will consume the path array and complete the Tree from the provide information 
	 * 
	 * @param pathElements
	 *            not used
	 */
	public void
	completeTree(Object[] pathElements) {
		// Existing children are removed first, so repeated calls rebuild the chain instead of
		// duplicating it.
		Object cmd=null;Function f=unit.entry(entryOf.Public,
		  "completeTree(Object[])");
		if(pathArray != null){
				int size = pathArray.size();	
				EventConsoleImpactTreeNode childNode;
				EventConsoleImpactTreeNode parentNode = this;
				parentNode.removeAllChildren();

				/*
				 * The path contains the full path to the root.  However, the root is already built so
				 * we are going to ignore the root (count=0) and just add the path to its children.
				 */
				for(int i = 1; i < size; i++){
					// Each path entry is an Array with id at 2, type at 3 and name at 4, so it
					// needs at least five elements.
					Array rootNode = (Array)pathArray.at(i);
					String nodeAdId = (String)rootNode.at(2);
					String nodeType = (String)rootNode.at(3);
					String menuName = (String)rootNode.at(4);
					// Children get a null path, so their hasChildren is false.
					childNode = new EventConsoleImpactTreeNode(menuName, nodeType, nodeAdId, null);
					// The new child becomes the parent for the next entry, giving one chain: a
					// path of size 4 adds three nested levels below this node.
					parentNode = addImpactTreeNode(childNode, parentNode);
				}
		}
		f.exit();
	}

	/**
	 * Adds the given imapct type node as a child to the given parent node.
	 * This only adds one level to the tree.
	 * 
	 * @param child
	 *            The EventConsoleImpactTreeNode to be added
	 * @param parent
	 *            The EventConsoleImpactTreeNode to receive
	 *
	 * @return The added node
	 */
	private EventConsoleImpactTreeNode
	addImpactTreeNode(EventConsoleImpactTreeNode child,
	  EventConsoleImpactTreeNode parent) {
		Object cmd=null;Function f=unit.entry(entryOf.Public,
		  "addImpactTreeNode(EventConsoleImpactTreeNode,EventConsoleImpactTreeNode)");
		parent.add(child);
		return (EventConsoleImpactTreeNode)f.exitFunction(child);
	}

	/**
	 * Return the name of this node.
	 *
	 * @return the node name assigned to this node
	 */
	public String
	getNodeName() {
		return nodeName;
	}

	/**
	 * Do all clean up necessary to this object before destruction.
	 */
	public void
	cleanup() {
		/*
		 * Clean up children and then local references.
		 */
		removeAllChildren();

		nodeType.cleanup();
		nodeType = null;
		nodeName = null;
		tgtNode = null;
		if(pathArray != null){
			pathArray.clear();
			pathArray = null;
		}
	}

	/**
	 * Do all cleanup necessary to this object before destruction.
	 */
	public void
	finalize()
	    throws Throwable {
		super.finalize();

		cleanup();
	}

	/**
	 * dump the representation of this node to the log.
	 */
	public void dumpNode(){
		Object cmd=null;Function f = unit.entry(entryOf.NoTrace, "dumpNode()");
		String oType = "";
		if(nodeType != null){
			oType = nodeType.getType();
		}
		StringBuffer temp = new StringBuffer("EventImpactTreeNode: ");
		temp.append("nodeType(").append(oType).append("), nodeName(").append(this.nodeName);
		temp.append("), targetNode(").append(tgtNode).append("), pathArray ");
		if(pathArray == null) {
			temp.append(" is null");					
		}else{
			temp.append(" has ").append(pathArray.size()).append(" entries.");
		}
		f.print(temp.toString());
		if(pathArray != null){
			// Unlike completeTree, this also lists entry 0.
			for(int i = 0; i < pathArray.size(); i++){
				temp.setLength(0);
				temp.append("...").append("Id: ").append(((Array)pathArray.at(i)).at(2));
				temp.append("; Type: ").append(((Array)pathArray.at(i)).at(3));
				temp.append("; Name: ").append(((Array)pathArray.at(i)).at(4));
				f.print("...path entry[" + i + "]: " + temp.toString());
			}
		}
		f.exit();
	}

	
	/**
	 * Its constructor is private, so only the enclosing node creates these types.
	 */
	public class ImpactTreeItemType implements Typed {
		public String
		getType() {
			return impactTreeItemType;
		}

		public void
		cleanup() {
			impactTreeItemType = null;
		}

		public void
		finalize()
		    throws Throwable {
			super.finalize();
			cleanup();
		}

		/**
		 * the node constructor
		 * 
		 * @param impactTreeItemType the type name 
		 */
		private
		ImpactTreeItemType(String impactTreeItemType) {
			this.impactTreeItemType = impactTreeItemType;
		}

		private String	impactTreeItemType	= null;
	}

	private ImpactTreeItemType nodeType			= null;
	public String nodeName		= null;
	private boolean hasChildren	= false;
	public String tgtNode		= null;
	private Array pathArray		= null;


	static Unit unit = new Unit(
	  "EventConsoleImpactTreeNode", "candle.fw.pres", "1.2");
}
