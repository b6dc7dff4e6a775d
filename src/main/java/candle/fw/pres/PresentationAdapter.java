package candle.fw.pres;

import candle.fw.model.FilterSequencer;
import candle.fw.model.Link;
import candle.fw.model.ModelSelectDispatcher;
import candle.fw.model.ModelSelectListener;
import candle.fw.model.ModelSelectNotifier;
import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedTable;
import candle.fw.model.PropertyContextPool;
import candle.fw.pres.adapters.ToolBarAdapter;
import candle.fw.util.FailedOperationException;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Typed;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Pair;

import ilog.views.util.print.IlvPage;
import ilog.views.util.print.IlvPrintableDocument;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Base class of the adapters that present a model in a Swing component:
 * tables, charts, gauges, labels, text areas, panels, splitters and tabs.
 * It keeps the model and the component in step, passes mouse and key input
 * on to its input listeners, launches links, prints and refreshes.
 */
public abstract class PresentationAdapter extends Adapter
        implements AdapterInputNotifier, ModelSelectNotifier, ActionAdapterListener {

   static Unit unit = null;
   static {
      unit = new Unit("PresentationAdapter", "candle.fw.pres", "1.2");
   }

   /** Mouse and key listeners installed on the component. */
   protected AdapterMouseListener mouseListener;
   protected AdapterKeyListener keyListener;

   /** Listeners told of model selections in this adapter. */
   protected ModelSelectDispatcher modelSelectDispatcher;

   private AdapterInputDispatcher inputDispatcher;
   private Object layoutConstraints;
   private Object cursoredObject;
   private boolean navigator = false;
   private boolean splittable = true;
   private boolean popupEnabled = true;
   private boolean popupRequestIsActive = false;
   private boolean ignoreToolBarToggle = false;
   private transient long lastClickTime = 0;
   private transient int clickCount = 0;

   /** Clicks closer than this (milliseconds) are rogue ones. */
   protected static final long ROGUE_CLICK_INTERVAL = 500;

   /** Command ids of the links in a popup start here. */
   public static final int LINK_ACTION_BASE = 29000;


   public PresentationAdapter() {
      super();
   }


   // ----------------------------------------------------------------
   // Component listeners
   // ----------------------------------------------------------------
   /** Installs the mouse and key listeners on the component. */
   public void registerComponentListeners() {
      Function f = unit.entry(entryOf.Public, "registerComponentListeners()");
      Object c = getComponent();
      if (c instanceof Component) {
         // The listeners are made once and kept, so deregisterComponentListeners removes the same
         // instances.
         if (mouseListener == null)
            mouseListener = new AdapterMouseListener();
         if (keyListener == null)
            keyListener = new AdapterKeyListener(this);
         ((Component)c).addMouseListener(mouseListener);
         ((Component)c).addKeyListener(keyListener);
      }
      f.exit();
   }

   public void deregisterComponentListeners() {
      Function f = unit.entry(entryOf.Public, "deregisterComponentListeners()");
      Object c = getComponent();
      if (c instanceof Component) {
         ((Component)c).removeMouseListener(mouseListener);
         ((Component)c).removeKeyListener(keyListener);
      }
      // Dropped, so the next registerComponentListeners makes new ones.
      mouseListener = null;
      keyListener = null;
      f.exit();
   }

   public void addAdapterInputListener(AdapterInputListener l) {
      if (inputDispatcher == null)
         inputDispatcher = new AdapterInputDispatcher();
      inputDispatcher.addListener(l);
   }

   public void removeAdapterInputListener(AdapterInputListener l) {
      if (inputDispatcher != null)
         inputDispatcher.removeListener(l);
   }

   public void addModelSelectListener(ModelSelectListener l) {
      if (modelSelectDispatcher == null)
         modelSelectDispatcher = new ModelSelectDispatcher();
      modelSelectDispatcher.addListener(l);
   }

   public void removeModelSelectListener(ModelSelectListener l) {
      if (modelSelectDispatcher != null)
         modelSelectDispatcher.removeListener(l);
   }


   /**
    * Turns mouse events on the component into adapter input events.
    */
   public class AdapterMouseListener extends MouseAdapter {
      public void mouseClicked(MouseEvent e) {
         AdapterInputEvent ae = new AdapterInputEvent(PresentationAdapter.this, e);
         if (SwingUtilities.isRightMouseButton(e)) {
            // AWT gives the second click of a quick pair a click count of 2. Only that click goes
            // to the double-click handler, and the first has already gone to the single-click one.
            if (e.getClickCount() > 1)
               rightMouseDoubleClick(ae);
            else
               rightMouseClick(ae);
         } else if (e.getClickCount() > 1)
            leftMouseDoubleClick(ae);
         else
            leftMouseClick(ae);
      }

      public void mousePressed(MouseEvent e) {
         AdapterInputEvent ae = new AdapterInputEvent(PresentationAdapter.this, e);
         if (SwingUtilities.isRightMouseButton(e))
            rightMousePressed(ae);
         else
            leftMousePressed(ae);
         popupTrigger(e, ae);
      }

      public void mouseReleased(MouseEvent e) {
         AdapterInputEvent ae = new AdapterInputEvent(PresentationAdapter.this, e);
         if (SwingUtilities.isRightMouseButton(e))
            rightMouseReleased(ae);
         else
            leftMouseReleased(ae);
         popupTrigger(e, ae);
      }

      /** Shows the popup of the adapter and tells the input listeners. */
      private void popupTrigger(MouseEvent e, AdapterInputEvent ae) {
         // Both mousePressed and mouseReleased come here, since AWT reports the popup trigger on
         // press on some platforms and on release on others. The active flag keeps one gesture
         // from opening two popups.
         if (!e.isPopupTrigger() || !popupEnabled || popupRequestIsActive())
            return;
         if (inputDispatcher != null)
            inputDispatcher.popupRequested(ae);
         // The flag is set before the popup is built. popupRequested clears it when nothing is
         // shown, and PopupEndListener clears it when the popup goes.
         setPopupRequestIsActive(true);
         popupRequested(ae);
      }
   }

   // Mouse input of the component; subclasses add their handling and call these
   // to pass the input on to the input listeners.
   protected void leftMouseClick(AdapterInputEvent e) {
      if (inputDispatcher != null)
         inputDispatcher.leftMouseClick(e);
   }

   protected void leftMouseDoubleClick(AdapterInputEvent e) {
      if (inputDispatcher != null)
         inputDispatcher.leftMouseDoubleClick(e);
   }

   protected void leftMousePressed(AdapterInputEvent e) {
      if (inputDispatcher != null)
         inputDispatcher.leftMousePressed(e);
   }

   protected void leftMouseReleased(AdapterInputEvent e) {
      if (inputDispatcher != null)
         inputDispatcher.leftMouseReleased(e);
   }

   protected void rightMouseClick(AdapterInputEvent e) {
      if (inputDispatcher != null)
         inputDispatcher.rightMouseClick(e);
   }

   protected void rightMouseDoubleClick(AdapterInputEvent e) {
      if (inputDispatcher != null)
         inputDispatcher.rightMouseDoubleClick(e);
   }

   protected void rightMousePressed(AdapterInputEvent e) {
      if (inputDispatcher != null)
         inputDispatcher.rightMousePressed(e);
   }

   protected void rightMouseReleased(AdapterInputEvent e) {
      if (inputDispatcher != null)
         inputDispatcher.rightMouseReleased(e);
   }

   /**
    * Counts a mouse click; true when it is a rogue one, following the
    * previous click closer than ROGUE_CLICK_INTERVAL milliseconds.
    */
   protected boolean incrementAndTestRogueMouseClickCount() {
      long now = System.currentTimeMillis();
      // A gap of exactly ROGUE_CLICK_INTERVAL does not reset the count. E.g. clicks at 0, 300 and
      // 900 ms give false, true, false, since 600 ms pass before the third.
      if (now - lastClickTime > ROGUE_CLICK_INTERVAL)
         clickCount = 0;
      lastClickTime = now;
      return ++clickCount > 1;
   }


   /**
    * Turns Enter and Escape key presses into adapter input events.
    */
   public static class AdapterKeyListener extends KeyAdapter {
      private final PresentationAdapter adapter;

      public AdapterKeyListener(PresentationAdapter adapter) {
         this.adapter = adapter;
      }

      public void keyPressed(KeyEvent e) {
         // The dispatcher is read at each key press, so input listeners added after registration
         // still get keys. Without a dispatcher the key is ignored, and keys other than Enter and
         // Escape always are.
         if (adapter.inputDispatcher == null)
            return;
         if (e.getKeyCode() == KeyEvent.VK_ENTER)
            adapter.inputDispatcher.enterKeyPress(new AdapterInputEvent(adapter, e));
         else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
            adapter.inputDispatcher.escapeKeyPress(new AdapterInputEvent(adapter, e));
      }
   }


   // ----------------------------------------------------------------
   // Model and component
   // ----------------------------------------------------------------
   public void setModel(PBasedModel newModel) {
      super.setModel(newModel);
   }

   /** Shows the model as the filters of the view select it. */
   public void updateComponentFromModel() {
      Function f = unit.entry(entryOf.Public, "updateComponentFromModel()");
      try {
         updateComponentFromModel(filterModel(getModel()));
      } catch (FailedOperationException e) {
         if (f.isTracing(classOf.Error))
            f.print("EXCEPTION: Unable to filter the model " + e);
         // A filter failure is traced, and the unfiltered model is shown instead.
         updateComponentFromModel(getModel());
      }
      f.exit();
   }

   /** The rows and columns of the model that the filters of the state ("-4050") select. */
   public PBasedModel filterModel(PBasedModel model) throws FailedOperationException {
      Function f = unit.entry(entryOf.Public, "filterModel(PBasedModel)");
      PBased filters = (PBased)getState().getProperty("-4050");
      // Only tables are filtered. Other models, and any model when the state has no filters, come
      // back unchanged.
      if (model instanceof PBasedTable && filters != null)
         model = FilterSequencer.filter(model, filters);
      return (PBasedModel)f.exitFunction(model);
   }

   /** Presents the current model again. */
   public void refreshFromModel() {
      Function f = unit.entry(entryOf.Public, "refreshFromModel()");
      updateComponentFromModel();
      repaintComponent();
      f.exit();
   }

   public void repaintComponent() {
      // invalidate marks the layout stale, so validate lays the component out again before the
      // repaint.
      Object c = getLayoutComponent();
      if (c instanceof Component) {
         ((Component)c).invalidate();
         ((Component)c).validate();
         ((Component)c).repaint();
      }
   }

   /** Shows the component; lays out and validates it. */
   public void renderComponent() {
      layout(true);
   }

   public void render() {
      renderComponent();
   }

   /** Lays out the component and, when asked, the child adapters. */
   public void layout(boolean layoutChildren) {
      if (layoutChildren)
         layoutChildren();
      repaintComponent();
   }

   protected void layoutChildren() {
      for (Enumeration e = getAdapters(); e.hasMoreElements();) {
         Object a = e.nextElement();
         if (a instanceof PresentationAdapter)
            ((PresentationAdapter)a).layout(true);
      }
   }

   /** The child adapter whose layout component is c, or null. */
   public Adapter getAdapter(Component c) {
      for (Enumeration e = getAdapters(); e.hasMoreElements();) {
         Adapter a = (Adapter)e.nextElement();
         // Either component of a child matches, and the first child that matches wins.
         if (a.getLayoutComponent() == c || a.getComponent() == c)
            return a;
      }
      return null;
   }

   public Object getLayoutConstraints() {
      return layoutConstraints;
   }

   public void setLayoutConstraints(Object constraints) {
      layoutConstraints = constraints;
   }

   /** Adds a child adapter laid out by the constraints (a splitter's pane index). */
   public void addAdapter(Adapter a, Object constraints) {
      ((PresentationAdapter)a).setLayoutConstraints(constraints);
      // a must be a PresentationAdapter; its constraints are set before it is added.
      addAdapter(a);
   }

   /** Called when the adapter becomes the active one of its parent. */
   public void activate() {
   }

   public void deactivate() {
   }

   /** Closes a part of the adapter (a tab); true when that handled the close, false to remove the adapter. */
   public boolean closeAdapter() {
      // false here: the base class handles no close itself, so the adapter is removed.
      return false;
   }

   public ToolBarAdapter buildToolBar() {
      return null;
   }

   /** Whether the adapter ignores the toolbar toggle of the workspace. */
   public boolean ignoreToolBarToggle() {
      return ignoreToolBarToggle;
   }

   public void setIgnoreToolBarToggle(boolean ignore) {
      ignoreToolBarToggle = ignore;
   }

   /** Whether the workspace action commandID applies to this adapter. */
   public boolean shouldActionBeEnabled(int commandID) {
      // commandID is not looked at here, so every command follows the splittable flag.
      return splittable;
   }


   // ----------------------------------------------------------------
   // Flags
   // ----------------------------------------------------------------
   public boolean isNavigator() {
      return navigator;
   }

   public void setNavigator(boolean isNavigator) {
      navigator = isNavigator;
   }

   public boolean isSplittable() {
      return splittable;
   }

   public void setSplittable(boolean isSplittable) {
      splittable = isSplittable;
   }

   public boolean isExportable() {
      return false;
   }

   public void setPopupEnabled(boolean enabled) {
      popupEnabled = enabled;
   }

   public boolean isPopupEnabled() {
      return popupEnabled;
   }

   public void setRowCursorFeature(boolean on) {
   }


   // ----------------------------------------------------------------
   // Selection, cursor, expansion
   // ----------------------------------------------------------------
   public Object getSelectedObject() {
      return null;
   }

   public void selectObject(PBased object, boolean scrollTo) {
      selectObject(object, scrollTo, true);
   }

   public void selectObject(PBased object, boolean scrollTo, boolean notify) {
   }

   public void setCursoredObject(Object o) {
      cursoredObject = o;
   }

   public boolean isCursoredObject(Object o) {
      // Compared by equals. Nothing counts as cursored while the cursored object is null.
      return cursoredObject != null && cursoredObject.equals(o);
   }

   /** The objects shown expanded, for adapters presenting a tree. */
   public Array getExpandedObjects() {
      return new Array();
   }

   public void expandObjects(Array objects) {
   }

   public void collapseAll() {
   }

   /** Makes the context of this adapter the current one of its group. */
   public void pushCurrentContext() {
      Context ctx = getContext();
      // Nothing happens when the adapter has no context or the context has no group.
      if (ctx != null && ctx.getContextGroup() != null)
         ctx.getContextGroup().setCurrentContext(ctx);
   }


   // ----------------------------------------------------------------
   // Links
   // ----------------------------------------------------------------
   /** The link anchor of a region (e.g. "TBLROW") kept under "-3008". */
   public PBased getLinkAnchor(String region) {
      PBased anchors = (PBased)getProperty("-3008");
      // null when the adapter has no anchors.
      return anchors == null ? null : (PBased)anchors.getProperty(region);
   }

   /** The link of the given id kept under "-3007". */
   public Link getLink(Object linkID) {
      PBased links = (PBased)getProperty("-3007");
      // A link is looked up by the string form of its id.
      return (links == null || linkID == null) ? null : (Link)links.getProperty(linkID.toString());
   }

   /**
    * Launches a link: after the input that caused it is done, the navigator
    * selects the target workspace (see PresentationAdapter$2).
    */
   public void launchLink(PBasedArray targetId) {
      Function f = unit.entry(entryOf.Public, "launchLink(PBasedArray)");
      // The link is launched on a new thread, so launchLink returns at once.
      new PresentationAdapterClosure(this, targetId, this).start();
      f.exit();
   }

   /**
    * Resolves a link target id (workspace id, navigator item id) into the
    * workspace id, the navigator model and the navigator item.
    */
   Array resolveTargetId(PBasedArray targetId) {
      Function f = unit.entry(entryOf.Private, "resolveTargetId(PBasedArray)");
      // Gives null for a missing or empty target and for an adapter outside a workspace.
      if (targetId == null || targetId.size() == 0 || getWorkspace() == null)
         return (Array)f.exitFunction(null);
      Context ctx = getWorkspace().getNavigator().getCurrentContext();
      PBased node = null;
      // The navigator item is looked up only when the target has an item id and the current
      // navigator context is an SGraphContext. Otherwise the third entry is null.
      if (targetId.size() > 1 && ctx instanceof SGraphContext)
         node = ((SGraphContext)ctx).getNode(targetId.at(1).toString());
      Array result = new Array();
      // The result holds three entries in order: workspace id, navigator model and navigator item.
      // The last two may be null.
      result.add(targetId.at(0));
      result.add(ctx == null ? null : ctx.getModel());
      result.add(node);
      if (f.isTracing(classOf.Detail))
         f.print("Link target " + targetId.at(0) + " resolved, item " + node);
      return (Array)f.exitFunction(result);
   }


   /** The target id (workspace id, navigator item id) of the link in the model context. */
   private PBasedArray linkTarget(Link link, PropertyContextPool pool) {
      Object workspaceId = link.getProperty("-10105");
      // A link without a target workspace ("-10105") has no target.
      if (workspaceId == null)
         return null;
      Array target = new Array();
      target.add(workspaceId);
      String itemExpression = (String)link.getProperty("-10109");
      if (itemExpression != null) {
         Object item = null;
         try {
            // An expression that fails counts as no target, as does a null result; the link is
            // then unavailable.
            item = pool == null ? null : pool.evaluate(itemExpression);
         } catch (Exception e) {
            item = null;
         }
         if (item == null)
            return null;
         // E.g. workspace id "W1" with an item that evaluates to 42 gives the target ("W1", "42").
         target.add(item.toString());
      }
      return new PBasedArray(target);
   }

   /**
    * Whether the link leads somewhere from the current object: its target
    * workspace is set and its item expression ("-10109") evaluates. With
    * contextIsSet the caller has pushed the current object into the model
    * context already.
    */
   public boolean isLinkAvailable(Link link, boolean contextIsSet) {
      Function f = unit.entry(entryOf.Public, "isLinkAvailable(Link,boolean)");
      // Without a workspace there is no pool. A link with an item expression is then unavailable,
      // but one without is still available.
      PropertyContextPool pool = getWorkspace() == null ? null : getWorkspace().getModelContext();
      boolean available = (contextIsSet ? linkTarget(link, pool) : currentObjectLinkTarget(link, pool)) != null;
      return f.exitFunction(available);
   }

   /** The link's target evaluated with the object under the cursor pushed into the model context as kfw.CurrentObject. */
   private PBasedArray currentObjectLinkTarget(Link link, PropertyContextPool pool) {
      if (pool == null)
         return linkTarget(link, pool);
      // The push, the evaluation and the pop happen under the pool's lock, so no other user of the
      // pool sees kfw.CurrentObject while it is pushed.
      synchronized (pool) {
         // popContexts removes what was added after this bookmark, kfw.CurrentObject included.
         pool.pushBookmark("kfw.LinkCheck");
         // The group's current context is changed, and it stays changed after this method.
         pushCurrentContext();
         if (cursoredObject instanceof PBased)
            pool.addChildContext("kfw.CurrentObject", (PBased)cursoredObject);
         PBasedArray target = linkTarget(link, pool);
         pool.popContexts("kfw.LinkCheck");
         return target;
      }
   }

   /** Whether any link of the adapter is available. */
   public boolean isAnyLinkAvailable(boolean contextIsSet) {
      PBased links = (PBased)getProperty("-3007");
      for (Enumeration e = links == null ? null : links.propertyNames(); e != null && e.hasMoreElements();) {
         // Stops at the first available link.
         Object link = links.getProperty((String)e.nextElement());
         if (link instanceof Link && isLinkAvailable((Link)link, contextIsSet))
            return true;
      }
      return false;
   }

   /** Adds the available links of the adapter to the popup menu. */
   public void buildLinksMenu(MenuDefinition menu, ActionDispatcher dispatcher) {
      Function f = unit.entry(entryOf.Public, "buildLinksMenu(MenuDefinition,ActionDispatcher)");
      PBased links = (PBased)getProperty("-3007");
      int command = LINK_ACTION_BASE;
      for (Enumeration e = links == null ? null : links.propertyNames(); e != null && e.hasMoreElements();) {
         Object link = links.getProperty((String)e.nextElement());
         // Each link is checked with the cursored object pushed into the model context.
         if (link instanceof Link && isLinkAvailable((Link)link, false)) {
            // The id is pre-incremented, so the first link gets LINK_ACTION_BASE + 1 = 29001. Only
            // available links take an id, so the same link can get another id in the next popup.
            ActionAdapter action = new ActionAdapter(dispatcher, ++command, ((Link)link).getName());
            action.setObject(link);
            dispatcher.addAction(action);
            menu.addAction(command);
         }
      }
      f.exit();
   }

   /**
    * Follows the link anchor of the region clicked: a popup trigger shows the
    * popup; a left click on an enabled anchor ("-3010") launches its link
    * ("-10108") when it is available in the model context ctxt.
    */
   public void linkFromLinkAnchor(MouseEvent m, PresentationAdapter source, String region,
                                  Workspace space, PropertyContextPool ctxt) {
      Function f = unit.entry(entryOf.Public, "linkFromLinkAnchor(MouseEvent,PresentationAdapter,String,Workspace,PropertyContextPool)");
      PBased anchor = getLinkAnchor(region);
      // The popup trigger is handled before the anchor, so a right click never launches a link.
      if (m.isPopupTrigger()) {
         if (!popupRequestIsActive()) {
            setPopupRequestIsActive(true);
            popupRequested(new AdapterInputEvent(source, m));
         }
      } else if (anchor != null && SwingUtilities.isLeftMouseButton(m)
                 && Boolean.TRUE.equals(anchor.getProperty("-3010"))) {
         // The anchor is followed only when "-3010" is Boolean.TRUE; a string "true" does not
         // count. Unlike a popup item, the target is evaluated in ctxt as given, with no current
         // object pushed.
         Link link = getLink(anchor.getProperty("-10108"));
         PBasedArray target = link == null ? null : linkTarget(link, ctxt);
         if (target != null)
            launchLink(target);
         else if (f.isTracing(classOf.Detail))
            f.print("No available link for anchor " + region);
      }
      f.exit();
   }


   // ----------------------------------------------------------------
   // Popup and actions
   // ----------------------------------------------------------------
   public boolean popupRequestIsActive() {
      return popupRequestIsActive;
   }

   public void setPopupRequestIsActive(boolean active) {
      popupRequestIsActive = active;
   }

   /** The object at the point of the component; the subclasses know. */
   public Object getObjectUnderMouse(int x, int y) {
      return null;
   }

   /**
    * What the object actions run with: the adapter ("-4301"), its component
    * ("-3009") and its workspace.
    */
   public Hashtable getActionContext() {
      // A new table each call, so what one action puts in it does not reach the next.
      Hashtable ctx = new Hashtable();
      ctx.put("-4301", this);
      // Hashtable takes no null values, so the component and the workspace are put in only when
      // present. Actions must allow for the missing keys.
      if (getComponent() != null)
         ctx.put("-3009", getComponent());
      if (getWorkspace() != null)
         ctx.put("WORKSPACE", getWorkspace());
      return ctx;
   }

   /**
    * Builds the popup of the input event and shows it at the mouse; the
    * request ends when the popup goes.
    */
   public void popupRequested(AdapterInputEvent event) {
      Function f = unit.entry(entryOf.Public, "popupRequested(AdapterInputEvent)");
      InputEvent ie = event.getEvent();
      JPopupMenu popup = null;
      // Only a mouse event gives a point to show the popup at.
      if (popupEnabled && ie instanceof MouseEvent) {
         MenuDefinition menu = new MenuDefinition();
         ActionDispatcher dispatcher = new ActionDispatcher();
         // The chosen item comes back to this adapter in actionPerformed.
         dispatcher.addListener(this);
         buildPopup(menu, dispatcher, event);
         if (!menu.isEmpty()) {
            popup = new JPopupMenu();
            MenuBarAdapter.updateSubMenu(popup, menu, dispatcher);
            // The end listener clears the active flag when the popup is hidden or cancelled.
            popup.addPopupMenuListener(new PopupEndListener());
            popup.show(((MouseEvent)ie).getComponent(), ((MouseEvent)ie).getX(), ((MouseEvent)ie).getY());
         }
      }
      // No popup was shown because popups are disabled, the event is not a mouse event, or the
      // menu is empty. The request must end here, or every later trigger would be refused.
      if (popup == null)
         setPopupRequestIsActive(false);
      f.exit();
   }

   /** Ends the popup request when the popup goes. */
   class PopupEndListener implements PopupMenuListener {
      public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
      }

      public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
         // Hiding and cancelling both end the request, and clearing the flag twice does no harm.
         setPopupRequestIsActive(false);
      }

      public void popupMenuCanceled(PopupMenuEvent e) {
         setPopupRequestIsActive(false);
      }
   }

   /** The standard popup: the links, then the actions of the object under the mouse. */
   protected void buildPopup(MenuDefinition menu, ActionDispatcher dispatcher, AdapterInputEvent event) {
      Function f = unit.entry(entryOf.Public, "buildPopup(MenuDefinition,ActionDispatcher,AdapterInputEvent)");
      buildLinksMenu(menu, dispatcher);
      Object target = null;
      if (event.getEvent() instanceof MouseEvent)
         target = getObjectUnderMouse(((MouseEvent)event.getEvent()).getX(), ((MouseEvent)event.getEvent()).getY());
      // Object actions are added only for a Typed or PBased object under the mouse. Links come
      // first, then these, then buildPopupPostProcess.
      if (target instanceof Typed || target instanceof PBased)
         ObjectTypeMgr.addObjectActions(getActionContext(), menu, dispatcher, target, true);
      buildPopupPostProcess(menu, dispatcher, event);
      f.exit();
   }

   /** The popup of several selected objects: the links, then their actions. */
   protected void buildPopup(MenuDefinition menu, ActionDispatcher dispatcher, AdapterInputEvent event,
                             Typed[] targets) {
      Function f = unit.entry(entryOf.Public, "buildPopup(MenuDefinition,ActionDispatcher,AdapterInputEvent,Typed[])");
      buildLinksMenu(menu, dispatcher);
      ObjectTypeMgr.addObjectActions(getActionContext(), menu, dispatcher, targets, true);
      buildPopupPostProcess(menu, dispatcher, event);
      f.exit();
   }

   /** Adds what a subclass puts in the popup after the standard items. */
   protected void buildPopupPostProcess(MenuDefinition menu, ActionDispatcher dispatcher, AdapterInputEvent event) {
   }

   /**
    * A popup item was chosen: a link is launched; an object action (its
    * definition and targets in a Pair) runs through the ObjectTypeMgr.
    */
   public void actionPerformed(ActionAdapterEvent event) {
      Function f = unit.entry(entryOf.Public, "actionPerformed(ActionAdapterEvent)");
      Object src = event.getObjSource();
      // Links are launched. An object action arrives as a Pair whose first is a PBased, and any
      // other source is ignored.
      if (src instanceof Link) {
         PropertyContextPool pool = getWorkspace() == null ? null : getWorkspace().getModelContext();
         // The target is evaluated again when the item is chosen, with the object under the cursor
         // at that time. A link that no longer evaluates does nothing.
         PBasedArray target = currentObjectLinkTarget((Link)src, pool);
         if (target != null)
            launchLink(target);
      } else if (src instanceof Pair && ((Pair)src).first instanceof PBased)
         ObjectTypeMgr.executeAction(getActionContext(), (PBased)((Pair)src).first, ((Pair)src).second);
      f.exit();
   }


   // ----------------------------------------------------------------
   // Print
   // ----------------------------------------------------------------
   /** Prints the component on a separate thread. */
   public void print(boolean preview) {
      // Printing runs on a new thread, so print returns before the job ends. The layout component
      // must be a Component.
      new PresentationAdapterClosure4(this, (Component)getLayoutComponent(), preview).start();
   }

   /** Prints the component, scaled to the page; preview asks first. */
   void printAdapter(Component component, boolean preview) {
      Function f = unit.entry(entryOf.Private, "printAdapter(Component,boolean)");
      PrinterJob job = PrinterJob.getPrinterJob();
      job.setPageable(createPrintableDocument(component, job.defaultPage()));
      // Print failures are only traced; the caller is not told.
      try {
         // Without preview the job prints at once. With preview the print dialog comes first, and
         // cancelling it prints nothing.
         if (!preview || job.printDialog())
            job.print();
      } catch (Exception e) {
         if (f.isTracing(classOf.Error))
            f.print("EXCEPTION: Printing failed: " + e);
      }
      f.exit();
   }


   /** The document printed: one page of the component, scaled to fit. */
   protected IlvPrintableDocument createPrintableDocument(Component component, PageFormat pf) {
      IlvPrintableDocument doc = new IlvPrintableDocument(component.getName(), pf);
      IlvPage page = new IlvPage();
      page.addPrintableObject(new PresentationAdapterClosure5(this, component));
      // The document always has a single page.
      doc.setPages(new IlvPage[] { page });
      return doc;
   }

   public void cleanup() {
      Function f = unit.entry(entryOf.Public, "cleanup()");
      // The listeners come off the component before the dispatchers are dropped and the base class
      // cleans up.
      deregisterComponentListeners();
      inputDispatcher = null;
      modelSelectDispatcher = null;
      super.cleanup();
      f.exit();
   }
}
