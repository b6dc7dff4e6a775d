package candle.fw.pres.adapters;

import candle.fw.pres.PresentationAdapter;
import candle.fw.pres.dialogs.NavigatorViewEditorPanelHandler;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.adapters.IntArray;
import com.objectspace.jgl.algorithms.Sorting;

import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Tree drag and drop helper that hands copy, link and move drops to the view editor.
 */
public class NavigatorViewEditorDnDHelper extends TreeAdapterDnDHelper {

   /** @exclude Constant */
   static Unit unit = null;

   private NavigatorViewEditorPanelHandler editor;

   static {
      unit = new Unit("NavigatorViewEditorDnDHelper",
            "candle.fw.pres.adapters", "1.2");
   }

   /**
    * @exclude Constructs a NavigatorViewEditorDnDHelper object.
    */
   public NavigatorViewEditorDnDHelper() {
      Function function = null;
      function = unit.entry(entryOf.Public, "NavigatorViewEditorDnDHelper()");
      function.exit();
   }

   /**
    *
    * Notify the DnDHelper that the drop target has been exited.
    *
    * @param event The <code>DropTargetEvent</code>
    */
   public void dragExit(DropTargetEvent event) {
      Function function = null;
      function = unit.entry(entryOf.Restricted,
            "dragExit(DropTargetEvent)");
      JTree tree = (JTree) event.getDropTargetContext().getComponent();

      tree.clearSelection();
      super.dragExit(event);
      function.exit();
   }

   /**
    *
    * Return the array of objects that are the source for the drag operation.
    *
    */
   protected Object[] getSourceObjects() {
      Function function = null;
      function = unit.entry(entryOf.Private, "getSourceObjects()");
      Object[] objects = null;

      JTree tree = (JTree) adapter.getComponent();
      int selCount = tree.getSelectionCount();

      if (selCount > 0) {
         IntArray rowArray = new IntArray(((JTree) adapter.getComponent()).getSelectionRows());

         // Make sure that we don't get multiple selections in parent/child relationship
         int count = rowArray.size();

         if (count > 1) {
            // Drop every selected row whose ancestor is also selected
            Sorting.sort(rowArray); //Put in ascending order
            boolean nullit = false; // true = entry nullified
            // count is set to point to smaller array without nulls
            count = 1; // The first row is always kept
            // The scan runs from the end, so earlier entries are never yet marked -1 when
            // compared.
            for (int i = rowArray.size() - 1; i > 0; i--) {
               int currRow = ((Integer) rowArray.at(i)).intValue();
               if (currRow > -1) {
                  TreePath currTP = tree.getPathForRow(currRow);
                  nullit = false;
                  for (int j = i - 1; j >= 0; j--) {
                     TreePath ptp = tree.getPathForRow(((Integer) rowArray
                           .at(j)).intValue());
                     if (ptp.isDescendant(currTP)) {
                        // -1 marks a removed row. The copy loop below skips it.
                        rowArray.put(i, -1);
                        nullit = true;
                        break;
                     }
                  }
                  if (!nullit)
                     count++;
               }
            }
         }

         objects = new Object[count];
         int loc = 0;

         for (int i = 0; i < rowArray.size(); i++) {
            int row = ((Integer) rowArray.at(i)).intValue();
            if (row > -1) {
               objects[loc] = tree.getPathForRow(row);
               loc++;
            }
         }
      }

      return (Object[]) function.exitFunction(objects);
   }

   /**
    *
    * A DropTarget that has the cursor in its bounds has received a drop.
    *
    * @param event The <code>DropTargetDropEvent</code>
    */
   public void drop(DropTargetDropEvent event) {
      Function function = null;
      function = unit.entry(entryOf.Restricted,
            "drop(DropTargetDropEvent)");
      Object[] droppedObjects = transferable.getData();

      if (droppedObjects != null && droppedObjects.length > 0) {
         TreeAdapter tla = (TreeAdapter) transferable.getDataSource();
         Point p = event.getLocation();

         // Find the path in the tree where we are going to drop the new node onto
         TreePath tp = ((JTree) adapter.getComponent())
               .getPathForLocation(p.x, p.y);

         if (tp != null) {
            // Let the editor copy, move or attach each dropped branch
            int action = event.getDropAction();
            for (int i = 0; i < droppedObjects.length; i++) {
               Object nodeTP = droppedObjects[i];

               switch (action) {

               case DnDConstants.ACTION_COPY:

                  if (editor != null) {
                     editor.copyBranch(tp, (TreePath) nodeTP,
                           (TreeAdapter) adapter, tla);

                  }
                  break;

               case DnDConstants.ACTION_LINK:

                  if (editor != null) {
                     editor.attachBranch(tp, (TreePath) nodeTP,
                           (TreeAdapter) adapter, tla);

                  }
                  break;

               case DnDConstants.ACTION_MOVE:

                  if (editor != null) {
                     editor.moveBranch(tp, (TreePath) nodeTP,
                           (TreeAdapter) adapter, tla);

                  }
                  break;

               default:
                  break;
               }
            }
         }

         // Finished with the update of the tree

         ((PresentationAdapter) adapter).repaintComponent();
         event.acceptDrop(event.getDropAction());
         event.dropComplete(true);
      } else {
         super.drop(event);
      }

      function.exit();
   }

   /**
    * @exclude Sets the editor that this helper should use during its drag and drop operations.  If not set, the operations are not performed.
    * 
    * @param   e       The editor to use when performing the copy, move or attach change. 
    */
   public void setEditorObject(NavigatorViewEditorPanelHandler e) {
      editor = e;
   }
}
