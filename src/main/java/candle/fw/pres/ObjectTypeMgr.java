package candle.fw.pres;

import candle.fw.Accessor;
import candle.fw.model.PBased;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PropertySet;
import candle.fw.model.RequestFactory;
import candle.fw.model.UserManager;
import candle.fw.model.User;
import candle.fw.resources.KfwBundle;
import candle.kjr.resource.BundleManager;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Typed;

import com.objectspace.jgl.Pair;
import com.objectspace.jgl.Sequence;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Keeps the object type definitions the server returns for the
 * "OBJECT_TYPES" request, and the actions bound to them.
 * <p>
 * The result holds one PropertySet per object type under its type name
 * ("-1021A" of the objects), and the action definitions under "ACTIONS".
 * An object type holds its label ("-1022") and image ("-3000") resource ids,
 * under "ACTIONS" the names of its actions in popup order and under
 * "PROPERTIES" a descriptor per property shown ("-1022" label, "ACCESSOR"
 * class name of the Accessor that reads it).
 * An action definition holds its label resource id ("-1022"), the class name
 * of its ActionHandler ("-18005"), the arguments passed to the handler
 * ("ARGS") and the permission it needs ("PERMISSION", e.g. "SITUATION.MODIFY").
 */
public class ObjectTypeMgr {

   static Unit unit = null;
   static {
      unit = new Unit("ObjectTypeMgr", "candle.fw.pres", "1.2");
   }

   /** Command ids of the object actions in a popup start here. */
   public static final int OBJECT_ACTION_BASE = 30000;

   private static PBased objectTypes;
   private static Hashtable handlers = new Hashtable();
   private static Hashtable accessors = new Hashtable();

   private ObjectTypeMgr() {
   }


   /** The object type table, asked from the server once. */
   private static synchronized PBased getObjectTypes() {
      // Asked for once; a failed request or a result that is not a PBased leaves the empty table,
      // so the server is not asked again and every lookup gives null.
      if (objectTypes == null) {
         Function f = unit.entry(entryOf.Private, "getObjectTypes()");
         PBasedRequest request = null;
         // Set before the request, so a failure leaves an empty table rather than null.
         objectTypes = new PropertySet();
         try {
            request = RequestFactory.makeRequest("OBJECT_TYPES", 0, "OBJECT_TYPES", "OBJECT_TYPES");
            request.execute();
            if (request.getResult() instanceof PBased)
               objectTypes = (PBased)request.getResult();
         } catch (Exception e) {
            if (f.isTracing(classOf.Error))
               f.print("EXCEPTION: Object types not available: " + e);
         } finally {
            // The request is cleaned up whether or not execute throws.
            if (request != null)
               request.cleanup();
         }
         f.exit();
      }
      return objectTypes;
   }

   /** The definition of the object type, or null. */
   public static PropertySet getObjectType(String type) {
      if (type == null)
         return null;
      Object ps = getObjectTypes().getProperty(type);
      // Anything other than a PropertySet under the name gives null.
      return ps instanceof PropertySet ? (PropertySet)ps : null;
   }

   /** The action definition of the name, or null. */
   public static PropertySet getAction(String name) {
      PBased actions = (PBased)getObjectTypes().getProperty("ACTIONS");
      return (actions == null || name == null) ? null : (PropertySet)actions.getProperty(name);
   }


   // ----------------------------------------------------------------
   // Properties
   // ----------------------------------------------------------------
   /**
    * The descriptor of a property shown for the object type (first) and the
    * Accessor that reads it (second, or null); null if it is not shown.
    */
   public static Pair getAccessorInfo(PropertySet objectType, String property) {
      PBased props = objectType == null ? null : (PBased)objectType.getProperty("PROPERTIES");
      PBased descriptor = props == null ? null : (PBased)props.getProperty(property);
      if (descriptor == null)
         return null;
      return new Pair(descriptor, getAccessor((String)descriptor.getProperty("ACCESSOR")));
   }

   private static Accessor getAccessor(String className) {
      if (className == null)
         return null;
      // One Accessor per class name is shared by every type and property. A class that cannot be
      // made is not cached and is tried again on the next call.
      Accessor accessor = (Accessor)accessors.get(className);
      if (accessor == null) {
         try {
            // The class needs a public no-argument constructor.
            accessor = (Accessor)Class.forName(className).newInstance();
            accessors.put(className, accessor);
         } catch (Exception e) {
            Function f = unit.entry(entryOf.Private, "getAccessor(String)");
            if (f.isTracing(classOf.Error))
               f.print("EXCEPTION: Accessor " + className + " not made: " + e);
            f.exit();
         }
      }
      return accessor;
   }

   /** The object type name of a Typed object, or the "-1021A" of a property based one. */
   private static String typeOf(Object object) {
      // A Typed object's own type takes precedence over its "-1021A".
      if (object instanceof Typed)
         return ((Typed)object).getType();
      return object instanceof PBased ? (String)((PBased)object).getProperty("-1021A") : null;
   }

   /** The property of the object, read through its object type. */
   public static Object getProperty(Typed object, String property) {
      return getProperty(getObjectType(object.getType()), property, object);
   }

   /**
    * The property of item read by the accessor of the object type; else the
    * item's own property; else the object type's (an image id gives the image).
    */
   public static Object getProperty(PropertySet objectType, String property, Object item) {
      Function f = unit.entry(entryOf.Public, "getProperty(PropertySet,String,Object)");
      Object value = null;
      Pair info = getAccessorInfo(objectType, property);
      // The accessor is used only when there is an item and the descriptor names an Accessor class
      // that could be made.
      if (item != null && info != null && info.second != null)
         value = ((Accessor)info.second).getValue((PBased)info.first, property, item);
      else if (item instanceof PBased)
         value = ((PBased)item).getProperty(property);
      // The type's value is also the fallback when the accessor or the item gives null.
      if (value == null && objectType != null) {
         value = objectType.getProperty(property);
         // Only the type's "-3000" is turned into an image; an item's own value is returned as it
         // is.
         if ("-3000".equals(property) && value instanceof String)
            value = BundleManager.getImage((String)value);
      }
      return f.exitFunction(value);
   }


   // ----------------------------------------------------------------
   // Actions
   // ----------------------------------------------------------------
   private static ActionHandler getHandler(PBased action) {
      String className = (String)action.getProperty("-18005");
      if (className == null)
         return null;
      ActionHandler handler = (ActionHandler)handlers.get(className);
      if (handler == null) {
         try {
            handler = (ActionHandler)Class.forName(className).newInstance();
            handlers.put(className, handler);
         } catch (Exception e) {
            Function f = unit.entry(entryOf.Private, "getHandler(PBased)");
            if (f.isTracing(classOf.Error))
               f.print("EXCEPTION: ActionHandler " + className + " not made: " + e);
            f.exit();
         }
      }
      return handler;
   }

   private static Object[] getArgs(PBased action) {
      Object args = action.getProperty("ARGS");
      // A Sequence is copied into an array; an Object[] is returned as it is; anything else gives
      // an empty array, never null.
      if (args instanceof Sequence) {
         Object[] a = new Object[((Sequence)args).size()];
         for (int i = 0; i < a.length; i++)
            a[i] = ((Sequence)args).at(i);
         return a;
      }
      return args instanceof Object[] ? (Object[])args : new Object[0];
   }

   /**
    * Whether the user of the context holds the permission ("SITUATION.MODIFY":
    * KFW/SITUATION/&lt;target id&gt;/MODIFY) for the target.
    */
   public static boolean actionIsPermitted(Hashtable context, Object target, String permission) {
      // An action without a permission is always permitted.
      if (permission == null)
         return true;
      User user = (User)context.get("USER");
      // The context's "USER" comes first, then the current user; with neither the action is
      // denied.
      if (user == null)
         user = UserManager.getCurrentUser();
      if (user == null)
         return false;
      int dot = permission.indexOf('.');
      Object id = (target instanceof PBased) ? ((PBased)target).getProperty("-1020") : null;
      String key = "KFW/" + permission.substring(0, dot + 1).replace('.', '/')
                   + (id == null ? "*" : id.toString()) + "/" + permission.substring(dot + 1);
      return user.isPermitted(key);
   }

   /** Whether the action may be run on the target; permission overrides the action's own. */
   public static boolean actionIsPermitted(Hashtable context, PBased action, Object target, String permission) {
      return actionIsPermitted(context, target,
                               permission != null ? permission : (String)action.getProperty("PERMISSION"));
   }

   /** Whether the handler of the action would run it on the target now. */
   public static boolean actionIsEnabled(Hashtable context, PBased action, Object target) {
      ActionHandler handler = getHandler(action);
      return handler != null && handler.isEnabled(context, target, getArgs(action));
   }

   /** Adds the actions of the target's object type to the popup menu. */
   public static void addObjectActions(Hashtable context, MenuDefinition menu, ActionDispatcher dispatcher,
                                       Object target, boolean separate) {
      addObjectActions(context, menu, dispatcher, new Object[] {target}, separate);
   }

   /**
    * Adds the actions of the targets' object type (that of the first) to the
    * popup menu, each enabled when the user may and its handler can run it on
    * all targets; separate puts a separator ahead of them.
    */
   public static void addObjectActions(Hashtable context, MenuDefinition menu, ActionDispatcher dispatcher,
                                       Object[] targets, boolean separate) {
      Function f = unit.entry(entryOf.Public, "addObjectActions(Hashtable,MenuDefinition,ActionDispatcher,Object[],boolean)");
      // The type of the first target decides the actions for all of them.
      PropertySet type = (targets == null || targets.length == 0) ? null : getObjectType(typeOf(targets[0]));
      Sequence names = type == null ? null : (Sequence)type.getProperty("ACTIONS");
      // The separator goes in only when the type has actions and the menu already holds items.
      if (names != null && separate && !menu.isEmpty())
         menu.addSeparator();
      for (int i = 0; names != null && i < names.size(); i++) {
         PropertySet action = getAction((String)names.at(i));
         ActionHandler handler = action == null ? null : getHandler(action);
         if (handler == null)
            continue;
         boolean permitted = true;
         // Every target must be permitted; one refusal leaves the action out.
         for (int t = 0; t < targets.length && permitted; t++)
            permitted = actionIsPermitted(context, action, targets[t], null);
         if (!permitted)
            continue;
         Object[] args = getArgs(action);
         // The id comes from the position in the type's list, so a skipped action leaves a gap:
         // the third action is always 30002.
         int command = OBJECT_ACTION_BASE + i;
         ResourceGroup label = new ResourceGroup((String)action.getProperty("-1022", names.at(i)));
         // a label without its _TEXT resource is the id of a text (KfwIds.ACTION_HIDE_EVENT_TEXT, ...)
         if (label.getText() == null)
            label.setText(KfwBundle.getBundle().getString((String)action.getProperty("-1022", names.at(i))));
         ActionAdapter adapter = new ActionAdapter(dispatcher, command, label);
         // A single target is stored bare, several as the array; executeAction(Hashtable, PBased,
         // Object) unwraps either form.
         adapter.setObject(new Pair(action, targets.length == 1 ? targets[0] : targets));
         if (targets.length == 1) {
            adapter.setEnabled(handler.isEnabled(context, targets[0], args));
            // adjustAction may return another adapter, and that one is registered.
            adapter = handler.adjustAction(context, targets[0], args, adapter);
         } else {
            adapter.setEnabled(handler.isEnabled(context, targets, args, 0));
            adapter = handler.adjustAction(context, targets, args, adapter);
         }
         dispatcher.addAction(command, adapter);
         menu.addAction(command);
      }
      f.exit();
   }

   /** Runs the action on the target (or the selected objects, an Object[]) with its ActionHandler. */
   public static void executeAction(Hashtable context, PBased action, Object target) {
      executeAction(context, action, target instanceof Object[] ? (Object[])target : new Object[] {target});
   }

   /** Runs the action on the selected objects with its ActionHandler. */
   public static void executeAction(Hashtable context, PBased action, Object[] targets) {
      Function f = unit.entry(entryOf.Public, "executeAction(Hashtable,PBased,Object[])");
      ActionHandler handler = getHandler(action);
      // With no handler or no targets nothing runs; the failure is only traced.
      if (handler == null || targets == null || targets.length == 0) {
         if (f.isTracing(classOf.Error))
            f.print("Error: no handler or no target for action " + action.getProperty("-1020"));
      } else if (targets.length == 1)
         handler.execute(context, targets[0], getArgs(action));
      else
         handler.execute(context, targets, getArgs(action), 0);
      f.exit();
   }
}
