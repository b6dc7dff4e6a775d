package candle.fw.pres;

import candle.fw.Accessor;
import candle.fw.AccessorAdapter;
import candle.fw.model.PBased;
import candle.fw.model.PBasedList;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTree;
import candle.fw.model.PropertyElement;
import candle.fw.model.PropertySet;
import candle.kjr.resource.BundleManager;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import candle.kjr.util.SegmentedString;
import candle.kjr.util.SingletonManager;
import candle.kjr.util.Typed;

import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.Pair;

import java.awt.Image;
import java.util.Enumeration;

/**
 * The LinkContextAccessor class reads link properties, including those nested
 *   in a "SOURCE_CONTEXT" list, and builds tree model nodes from them.
 */

public class LinkContextAccessor extends AccessorAdapter
{
	public static final String copyright =
		"\nLicensed Materials - Property of Examplesoft\n5724-C04\nCopyright Examplesoft 2005 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft.\n";

	static Unit unit = null;
	
	public static final String  ACCESSOR_PREFIX = "PBASED";

	private static LinkContextAccessor self;

	static
	{
		// The trace unit must be set before the instance is built on the next line, because the
		// constructor calls unit.entry and would fail on a null unit.
		unit = new Unit("LinkContextAccessor", "candle.fw.pres", "1.5");
		self = (LinkContextAccessor) (new LinkContextAccessor());
	}

	/**
	 * Constructor
	 *
	 */
	private LinkContextAccessor()
	{
		Function fx = unit.entry(entryOf.Private, "LinkContextAccessor()");
		SingletonManager.add(this);
		fx.exit();
	}

	/**
	 * Provides a reference to this singleton. 
	 *
	 * @return a reference to the LinkContextAccessor object.
	 */
	public static Accessor make()
	{
		Function fx = unit.entry(entryOf.Public, "make()");
		// Every call returns the one instance built in the static block.
		return (Accessor) fx.exitFunction(self) ;
	}
	
	/**
	 * Reads a property from item only when it is a PBased; any other item, including null, yields
	 * null. A name of the form SOURCE_CONTEXT.<index>.<name>, after dropAccessorPrefix, reads
	 * <name> from that entry of the item's SOURCE_CONTEXT list. For example,
	 * SOURCE_CONTEXT.2.-1022 reads -1022 from the third entry.
	 */
	public Object getValue(PBased  requestor,
						   String  propertyName,
						   Object  item )
	{
		Function fx = unit.entry(entryOf.Public, "getValue(PBased,String,Object)");

		Object result = null;
		if (item instanceof PBased)
		{
			String actualPropertyName = dropAccessorPrefix(propertyName, "PBASED");
			SegmentedString segmentedString = new SegmentedString();
			// Only the first dot-separated segment decides which branch runs.
			segmentedString.setFromDelimitedString(actualPropertyName, '.');
			String s1 = segmentedString.popFront();
			if (s1.equals("SOURCE_CONTEXT"))
			{
				String index = segmentedString.popFront();
				PBased nestedPBased = (PBased)((PBasedList) ((PBased) item).getProperty("SOURCE_CONTEXT"))
					.at(Integer.valueOf(index));
				// Only the segment after the index is used, so SOURCE_CONTEXT.0.a.b reads property
				// "a".
				String propName = segmentedString.popFront();
				result = nestedPBased.getProperty(propName);
			}
			else 
			{
				// Any other name is looked up whole, dots included.
				result = ((PBased)item).getProperty(actualPropertyName);
				// An empty string is returned as null. Values read through SOURCE_CONTEXT are
				// returned as stored.
				if (result instanceof String && ((String)result).length()==0)
					result = null;
			}
		}
		return (fx.exitFunction(result));
	}

	/**
	 * Builds a new node in the tree consiting of the node's properties.
	 *
	 * @param treeModel The TreeModel instance being used.
	 * @param node The node object that is requesting its child nodes.
	 * @param pBasedObject The object that describes the new node's label and image.
	 * @param o The object whose properties become child nodes of the new node.
	 * @param predicate Predicate passed on when adding the edges.
	 * @return Returns the new node, or null if none was created.
	 */
	public Object getProperties(
								PBasedTree    treeModel,
								Object	      node,
								PBased        pBasedObject,
								Object   	  o,
								BinaryPredicate predicate )
	{
		Function fx = unit.entry(entryOf.Public,
								   "getProperties(PBasedTree,Object,PBased,String,Object,BinaryPredicate)");

		PBasedModel childNode = null;

		// if they didn't give us a parent, they don't get a node to expand.
		if (treeModel != null && node != null)
		{
			// A missing or hidden description produces no node, and null is returned.
			if (pBasedObject != null && !isHidden(pBasedObject))
			{
				// o must be both Typed and PBased. Its type becomes the -1021A of the new node and
				// the prefix of every child unifier ID.
				String value= ((Typed)(o)).getType();
				Object label   = (String) pBasedObject.getProperty("-1020");
				String localized  = BundleManager.getString((String) pBasedObject.getProperty("-1022"));

				childNode = new PBasedModel();

				// set the unifier ID ... must be unique 
				childNode.putProperty("-1020", 
								treeModel.generateUniqueElementId((String)label));

				// set the node name to the localized string
				childNode.putProperty("-1022", localized);
				
				childNode.putProperty("-1021", childNode.getClass().getName());
				childNode.putProperty("-1021A", value);
				Object image = BundleManager.getImage((String) pBasedObject.getProperty("-3000"));
				childNode.putProperty("-3000", image);

				// add the node
				treeModel.addEdge(node, childNode, null, predicate, null, null);

				// add a child node for each property of the source object
				Enumeration elements = ((PBased)(o)).propertyElements();
				while (elements.hasMoreElements())
				{
					PropertyElement prop = (PropertyElement) elements.nextElement();
					String propName = prop.getName();

					// The source's own -1021 and -1021A are never turned into child nodes.
					if ( !(propName.equals("-1021")) &&
								!(propName.equals("-1021A"))	)
					{
						Object propValue = prop.getValue();
						// A SOURCE_CONTEXT list becomes its own group subtree instead of a single
						// leaf.
						if (propName.equals("SOURCE_CONTEXT"))
							getSourceContextProperties(
								treeModel, childNode, value, (PBasedList) propValue, predicate);
						else
						{
							// The child unifier ID is <type>:PBASED.<property>. For example, type
							// "Link" and property "name" give "Link:PBASED.name".
							StringBuffer unifierID = new StringBuffer(value);
							unifierID.append(':').append(ACCESSOR_PREFIX).append('.').append(propName);
							PBasedModel newNode = new PBasedModel();
							newNode.putProperty("-1020", unifierID.toString());
							newNode.putProperty("-1022", propName);
							newNode.putProperty("-1023", propValue.toString());
							newNode.putProperty("-1021", newNode.getClass().getName());
							newNode.putProperty("-1021A", "kfw.LinkSymbol");
							treeModel.addEdge(childNode, newNode, null, predicate, null, null);
						}
					}
				}
			}
		}
		return fx.exitFunction(childNode);
	}

	/**
	 * Adds one group node under node, one node per list entry under the group, and one node per
	 * displayed property under each entry. Returns the group, or null when any argument other than
	 * predicate is null.
	 */
	private Object getSourceContextProperties(
											PBasedTree treeModel,
											Object node,
											String edgeName,
											PBasedList pbList,
											BinaryPredicate predicate)
	{
		Function fx = unit.entry( entryOf.Public, 
			"getSourceContextProperties(PBasedTree,Object,String,PBasedList,BinaryPredicate)");
		PBasedModel sourceContextGroup = null;
		if (treeModel!= null
					&& node != null
					&& edgeName!= null
					&& pbList!= null)
		{
			sourceContextGroup = new PBasedModel();

			sourceContextGroup.putProperty("-1020",
									treeModel.generateUniqueElementId("SourceContext"));
			sourceContextGroup.putProperty("-1021", sourceContextGroup.getClass().getName());
			sourceContextGroup.putProperty("-1021A", "kfw.LinkSourceContextGroup");
			treeModel.addEdge(node, sourceContextGroup, null, predicate, null, null);

			// This prefix is shared by all entries: <edgeName>:PBASED.SOURCE_CONTEXT.
			StringBuffer sb = new StringBuffer(edgeName);
			sb.append(':').append(ACCESSOR_PREFIX).append('.').append("SOURCE_CONTEXT").
				append('.');
			StringBuffer unifierID = new StringBuffer();
			StringBuffer tempUnifierID = new StringBuffer();
			for (int i=0; i<pbList.size(); i++)
			{
				// The buffers are reused on each pass, so they are cleared first. For example,
				// entry 1 with edge "Link" gives "Link:PBASED.SOURCE_CONTEXT.1.".
				unifierID.setLength(0);
				unifierID.append(sb.toString()).append(i).append('.');
				PBased pb = (PBased)pbList.at(i);
				PBasedModel sourceNode = new PBasedModel();
				// Only the entry ID goes through generateUniqueElementId. The property IDs built
				// from unifierID use the raw prefix plus the property name.
				sourceNode.putProperty("-1020", treeModel.generateUniqueElementId(unifierID.toString()));
				PropertySet ps = ObjectTypeMgr.getObjectType((String) pb.getProperty("-1021A"));
				// An entry whose -1021A type is unknown to ObjectTypeMgr is skipped with all its
				// properties, and its sourceNode is never added.
				if (ps != null)
				{
					// add the source name property
					String piName = (String) pb.getProperty("-1022");
					String localized = BundleManager.getString((String) ps.getProperty("-1022"), piName);
					Image image = BundleManager.getImage((String) ps.getProperty("-3000"));
					// Missing text or image leaves the property unset rather than storing null.
					if (localized!= null)
						sourceNode.putProperty("-1022", localized);
					if (image != null)
						sourceNode.putProperty("-3000", image);
					sourceNode.putProperty("-1021", sourceNode.getClass().getName());
					sourceNode.putProperty("-1021A", "kfw.LinkSourceContext");
					// Entry nodes are added with a null predicate, unlike the group and property
					// edges.
					treeModel.addEdge(sourceContextGroup,sourceNode, null, null, null, null);
					Enumeration elements = pb.propertyElements();
					while (elements.hasMoreElements())
					{
						PropertyElement prop = (PropertyElement) elements.nextElement();
						String propName = prop.getName();
						Object propValue = prop.getValue();
						tempUnifierID.setLength(0);
						tempUnifierID.append(unifierID.toString()).append(propName);
						// check to see if the property should be included
						Pair pair = ObjectTypeMgr.getAccessorInfo(ps, propName);
						// if pair == null, this property not being displayed
						if (pair != null)
						{
							String piLocalizedName = BundleManager.getString
								((String) ((PBased)pair.first).getProperty("-1022"));
							// add a tuple to the model for this property
							PBasedModel propertyTuple = new PBasedModel();
							propertyTuple.putProperty("-1020", tempUnifierID.toString());
							propertyTuple.putProperty("-1022", piLocalizedName);
							propertyTuple.putProperty("-1021", propertyTuple.getClass().getName());
							propertyTuple.putProperty("-1021A", "kfw.LinkSourceContextPropertyDescriptor");
							treeModel.addEdge(sourceNode, propertyTuple, null, predicate, null, null);
						}
					}
				}
			}
		}

		return fx.exitFunction(sourceContextGroup);
	} 
}
