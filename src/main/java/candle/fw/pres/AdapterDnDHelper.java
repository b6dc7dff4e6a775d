package candle.fw.pres;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

/**
 * Drag and drop for an adapter: its component may be a drag source of the
 * objects the adapter names (getSourceObjects) and a drop target. While a
 * drag is under way, transferable holds what is dragged: the objects and the
 * adapter they come from (from its start, so that drop targets may judge it
 * before they take it from the event). Subclasses decide in drop what is done.
 */
public class AdapterDnDHelper extends DragSourceAdapter implements DragGestureListener, DropTargetListener {

   static Unit unit = null;
   static {
      unit = new Unit("AdapterDnDHelper", "candle.fw.pres", "1.2");
   }

   /** The flavor of the AdapterTransferable, passed within the client. */
   public static final DataFlavor ADAPTER_FLAVOR =
         new DataFlavor(AdapterTransferable.class, "Adapter objects");

   /** The objects dragged and the adapter they come from. */
   public static class AdapterTransferable implements Transferable {
      private final Object[] data;
      private final Object dataSource;

      public AdapterTransferable(Object[] data, Object dataSource) {
         this.data = data;
         this.dataSource = dataSource;
      }

      public Object[] getData() {
         return data;
      }

      public Object getDataSource() {
         return dataSource;
      }

      public DataFlavor[] getTransferDataFlavors() {
         // A new array on each call, so a caller cannot change the flavor list.
         return new DataFlavor[] {ADAPTER_FLAVOR};
      }

      public boolean isDataFlavorSupported(DataFlavor flavor) {
         return ADAPTER_FLAVOR.equals(flavor);
      }

      public Object getTransferData(DataFlavor flavor) {
         // Ignores the flavor asked for. Callers check isDataFlavorSupported first, as dragEnter
         // does.
         return this;
      }
   }

   protected Adapter adapter;
   /**
    * Static, so every helper in the VM shares one transferable and only one drag is tracked at a
    * time. A drop target's dragEnter overwrites it with what the event carries.
    */
   protected static AdapterTransferable transferable;
   private boolean dragEnabled = true;
   private int dragActions = DnDConstants.ACTION_COPY_OR_MOVE;
   private boolean dropEnabled = true;
   private int dropActions = DnDConstants.ACTION_COPY_OR_MOVE;

   public AdapterDnDHelper() {
   }

   public AdapterDnDHelper(Adapter adapter) {
      setAdapter(adapter);
   }

   /**
    * @param dragEnabled whether the component is a drag source, of dragActions
    * @param dropEnabled whether the component is a drop target, of dropActions
    */
   public AdapterDnDHelper(Adapter adapter, boolean dragEnabled, int dragActions,
                           boolean dropEnabled, int dropActions) {
      // setActions runs before setAdapter because setAdapter registers the recognizer and
      // DropTarget with the flags set at that time. Later setActions calls do not register them
      // again.
      setActions(dragEnabled, dragActions, dropEnabled, dropActions);
      setAdapter(adapter);
   }

   /** Sets what the component allows; before the helper is bound (setAdapter). */
   public void setActions(boolean dragEnabled, int dragActions, boolean dropEnabled, int dropActions) {
      this.dragEnabled = dragEnabled;
      this.dragActions = dragActions;
      this.dropEnabled = dropEnabled;
      this.dropActions = dropActions;
   }

   /** Binds the helper to the adapter and its component. */
   public void setAdapter(Adapter a) {
      adapter = a;
      Object c = a == null ? null : a.getComponent();
      if (c instanceof Component) {
         // Each setAdapter call with drag enabled adds another gesture recognizer to the
         // component, so bind a component only once.
         if (dragEnabled)
            DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer((Component)c, dragActions, this);
         // The new DropTarget becomes the component's drop target and replaces any earlier one.
         if (dropEnabled)
            new DropTarget((Component)c, dropActions, this, true);
      }
   }

   /** The objects a drag starting now carries; none by default. */
   protected Object[] getSourceObjects() {
      return null;
   }

   public void dragGestureRecognized(DragGestureEvent event) {
      Function f = unit.entry(entryOf.Public, "dragGestureRecognized(DragGestureEvent)");
      Object[] objects = getSourceObjects();
      // A null or empty source list starts no drag and leaves transferable as it was.
      if (objects != null && objects.length > 0) {
         try {
            // Set before startDrag. If startDrag throws, the objects stay held until the next
            // dragEnter or dragDropEnd.
            transferable = new AdapterTransferable(objects, adapter);
            event.startDrag(null, transferable, this);
         } catch (Exception e) {
            if (f.isTracing(classOf.Error))
               f.print("EXCEPTION: Drag not started: " + e);
         }
      }
      f.exit();
   }

   /** Takes what is dragged and accepts the drag. */
   public void dragEnter(DropTargetDragEvent event) {
      // Cleared first, so a drag of another flavor, or one whose data cannot be read, is rejected
      // rather than judged by an earlier drag's objects.
      transferable = null;
      try {
         if (event.isDataFlavorSupported(ADAPTER_FLAVOR))
            transferable = (AdapterTransferable)event.getTransferable().getTransferData(ADAPTER_FLAVOR);
      } catch (Exception e) {
         transferable = null;
      }
      if (transferable == null)
         event.rejectDrag();
      else
         event.acceptDrag(event.getDropAction() & dropActions);
   }

   public void dragOver(DropTargetDragEvent event) {
      // Relies on dragEnter having set or cleared transferable for this drag.
      if (transferable == null)
         event.rejectDrag();
      else
         event.acceptDrag(event.getDropAction() & dropActions);
   }

   public void dropActionChanged(DropTargetDragEvent event) {
      dragOver(event);
   }

   public void dragExit(DropTargetEvent event) {
   }

   /** The drag started here is over. */
   public void dragDropEnd(DragSourceDropEvent event) {
      transferable = null;
   }

   /** Refuses the drop; subclasses handle the drops they take. */
   public void drop(DropTargetDropEvent event) {
      // The drop is refused and the source is told it failed. A subclass that takes drops should
      // also clear transferable.
      event.rejectDrop();
      event.dropComplete(false);
      transferable = null;
   }
}
