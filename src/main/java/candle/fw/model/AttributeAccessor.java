package candle.fw.model;

import candle.fw.Accessor;
import candle.fw.AccessorAdapter;
import candle.kjr.resource.BundleManager;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;
import candle.kjr.util.SingletonManager;
import candle.kjr.util.Typed;

import com.objectspace.jgl.BinaryPredicate;

import java.util.Enumeration;

/**
 * This class implements access strategies for the Attribute object. The
 * AttributeAccessor is the glue between the {@link PBasedTree} and the
 * {@link PBased} on a TreeNode, providing a configurable way to retrieve data
 * as required by the tree.
 *
 */
public class AttributeAccessor extends AccessorAdapter
{
  public static final String copyright = "\nLicensed Materials - Property of Acme Systems\n"
                                          + "5724-C04\n"
                                          + "Copyright Acme Systems 2005 All Rights Reserved\n"
                                          + "US Government Users Restricted Rights - Use, duplication or\n"
                                          + "disclosure restricted by GSA ADP Schedule Contract with\n"
                                          + "Acme Systems.\n";
  static Unit unit = null;
  static
  {
    unit = new Unit("AttributeAccessor",
            "candle.fw.model",
    "1.5");
  }
  public static final String ATTRIBUTE_ACCESSOR_PREFIX = "ATTRIBUTE";
  /** Such concrete accessors are singular by class type */
  private static AttributeAccessor self = new AttributeAccessor();
  /**
   * Private so that the single instance in self is the only one, registered with SingletonManager
   * when the class loads.
   */
  private AttributeAccessor()
  {
    Function f = null;
    f = unit.entry(entryOf.Private, "AttributeAccessor()");
    SingletonManager.add(this);
    f.exit();
  }

  /**
   * Always returns the shared instance; no new accessor is ever created.
   */
  public static Accessor make()
  {
    Function f = null;
    f = unit.entry(entryOf.Public, "make()");
    Object ret = null;
    ret = f.exitFunction(self);
    return (Accessor) ret;
  }
  /**
   * Get the PBased object attribute value for this key
   *
   * @param pb The source
   * @param key The property key
   * @param obj The object holding the attribute
   *
   * @return the property value, or null
   */
  public Object getValue(PBased pb, String key, Object obj)
  {
    Function f = null;
    f = unit.entry(entryOf.Public, "getValue(PBased,String,Object)");
    Object ret = null;

    // convert each '@#@' marker in the key back to '"'
    int cnt = key.indexOf("@#@");
    // Reverses the quote encoding done in getProperties. Every "@#@" becomes '"', so
    // ATTRIBUTE.@#@My Tab@#@.col becomes ATTRIBUTE."My Tab".col before lookup.
    if (cnt >= 0)
      while (cnt >= 0)
      {
        key = key.substring(0, cnt)
                + "\""
                + key.substring(cnt + 3);
        cnt = key.indexOf("@#@");
      }

    // Any obj that is not PBased yields null. The "ATTRIBUTE" prefix is removed from the key
    // before the property lookup.
    if (obj instanceof PBased)
    {
      ret = ((PBased) obj).getProperty(dropAccessorPrefix(key, "ATTRIBUTE"));
    }

    return (Object) f.exitFunction(ret);
  }
  /**
   * Adds a property group node under obj and one child node per attribute
   * property of rootObj.
   *
   * @return the property group node, or null when nothing was added
   */
  public Object getProperties(PBasedTree ptr, Object obj, PBased pb, Object rootObj, BinaryPredicate bp)
  {
    Function f = null;
    f =
            unit.entry(entryOf.Public,
                    "getProperties(PBasedTree,Object,PBased,String,Object,BinaryPredicate)");
    // Stays null when ptr, obj or pb is null or pb is hidden. Otherwise rootObj must be both Typed
    // and PBased, or the casts below throw.
    PBasedModel node = null;

    // if ptr is null or unable to construct properties tree, forget it.
    if (ptr == null || obj == null || pb == null || this.isHidden(pb))
    {
      // just return node that is set to null right now.
    }
    else
    {
      // identify parent
      String parentType = ((Typed) rootObj).getType();

      // obtain the group node data from the tree node
      String edgeName = (String) pb.getProperty("-1020");
      String c = BundleManager.getString((String) pb.getProperty("-1022"));
      String imageName = (String) pb.getProperty("-3000");

      node = new PBasedModel();
      // The id is made unique through the tree, so repeated property groups under different
      // parents do not collide.
      node.putProperty("-1020", ptr.generateUniqueElementId(edgeName));
      node.putProperty("-1022", c);
      node.putProperty( "-1021", node.getClass().getName());
      node.putProperty( "-1021A", "kfw.PropGrp");
      node.putProperty( "-3000", BundleManager.getImage(imageName));

      // The group node is attached before the loop so every leaf can be added under it.
      ptr.addEdge(obj, node, null, bp, null, null);

      // retrieve all property elements
      Enumeration henum = ((PBased) rootObj).propertyElements();

      Attribute a = null;
      // iterate through all properties of the managed object
      PropertyElement pe = null;
      while (henum.hasMoreElements())
      {
        pe = (PropertyElement) henum.nextElement();
        String key = pe.getName();

        // identify the property is an attribute (tablename.attributename)
        a = null;
        // Only names of the form table.attribute are candidates. A failed lookup skips the
        // property instead of aborting the whole group.
        if (key.indexOf('.') != -1)
        {
          try
          {
            a = Attribute.getAttribute(key);
          }
          catch(Exception ex)
          {
            a = null;
          }
        }

        // recreate attributename as a filter displayable
        if (a != null)
        {
          // retrieve table and attribute names
          String tableName = (String) a.getProperty("-16002").toString();
          // A leading quote is replaced by "@#@" markers, and the trailing quote is dropped if
          // present. For example, "My Tab" becomes @#@My Tab@#@, and getValue turns the markers
          // back into quotes. An empty name throws here.
          boolean flag = (tableName.charAt(0) == '"');
          if (flag)
          {
            int tableEnd = tableName.endsWith("\"") ? tableName.length() - 1 : tableName.length();
            tableName = "@#@" + tableName.substring(1, tableEnd) + "@#@";
          }
          String attributeName = a.getProperty("-16003").toString();
          flag = (attributeName.charAt(0) == '"');
          if (flag)
          {
            int attributeEnd = attributeName.endsWith("\"") ? attributeName.length() - 1 : attributeName.length()  ;
            attributeName = "@#@" + attributeName.substring(1, attributeEnd) + "@#@";
          }

          // assemble attribute full name as type:ATTRIBUTE.table.attribute
          String attrFullName = parentType +
                  ":" + "ATTRIBUTE" + "." +
                  tableName + "."
                  + attributeName;
          // retrieve displayable description
          String description = (String) a.getProperty("-16009");
          // remove carrage return from description
          description = description.replace('\n', ' ');

          // retrieve attribute value
          String value = pe.getValue().toString();

          PBasedModel leaf = new PBasedModel();
          // For example, the full name is Type:ATTRIBUTE.@#@My Tab@#@.col. getValue later receives
          // this form as its key.
          leaf.putProperty("-1020", attrFullName);
          leaf.putProperty("-1022", description);
          leaf.putProperty("-1023", value);
          leaf.putProperty( "-1021", leaf.getClass().getName());
          leaf.putProperty( "-1021A", "kfw.AttrPropDesc");

          // build PBased node
          ptr.addEdge(node, leaf, null, bp, null, null);
        }
      }
    }

    return (Object) f.exitFunction(node);
  }
}
