package candle.fw.pres.adapters;

import candle.fw.model.PBased;
import candle.fw.pres.AdapterDnDHelper;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.Typed;

import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

/**
 * Drop handling for the navigator graph. Nodes of type "EVENT" and dummy, error and "more" nodes
 * are never created.
 */
public class NavigatorGraphAdapterDnDHelper extends AdapterDnDHelper
{

	// Constants
	private static int DRAG_ENTER = 0;
	/**
	 * These values only select which superclass drag method runs. Anything other than DRAG_ENTER
	 * is treated as drag-over.
	 */
	private static int DRAG_OVER = 1;

	static Unit unit = null;

	static
	{
		unit = new Unit("NavigatorGraphAdapterDnDHelper", "candle.fw.pres.adapters", "1.2");
	}

	/** 
         * Wrapper for the DnD Operations for all data nodes for the NavigatorGraph Adapter.
         * @see AdapterDnDHelper
         */
	NavigatorGraphAdapterDnDHelper( NavigatorGraphAdapter navigatorGraphAdapter ) {
		super(navigatorGraphAdapter);
	}

	/**
         * @see AdapterDnDHelper
         */
	NavigatorGraphAdapterDnDHelper
		( 
			NavigatorGraphAdapter navigatorGraphAdapter,
			boolean flag1,
			int value1,
			boolean flag2,
			int value2 )
	{
		super(navigatorGraphAdapter, flag1, value1, flag2, value2);
	}

	/** 
	 * Called by the DropTargetListener when a drag Enters this control.
	 * @see AdapterDnDHelper.dragEnter(DropTargetDragEvent), 
	 * @param event DropTargetDragEvent
	 */
	public void dragEnter( DropTargetDragEvent event)
	{
		// BadMethod
		Function function =
			unit.entry(entryOf.Restricted, "dragEnter(DropTargetDragEvent)");

		//Normal Exit
		acceptOrRejectDragOperation(event, DRAG_ENTER);
		function.exit();
	}

	/** 
	 * Called by the DropTargetListener when a drag is Over this control.
	 * @see AdapterDnDHelper.dragOver(DropTargetDragEvent)
	 * @param event DropTargetDragEvent
	 */
	public void dragOver( DropTargetDragEvent event)
	{
		// BadMethod
		Function function =
			unit.entry(entryOf.Restricted, "dragOver(DropTargetDragEvent)");

		// Normal Exit
		acceptOrRejectDragOperation(event, DRAG_OVER);
		function.exit();
	}

	/** 
	 * Drop is called when the user has let go of the object.
	 * @see AdapterDnDHelper.drop(DropTargetDropEvent)
	 * @param event DropTargetDropEvent
	 */
	public void drop( DropTargetDropEvent event)
	{
		// BadMethod
		Function function =
			unit.entry(entryOf.Restricted, "drop(DropTargetDropEvent)");

		// Local Declarations
		boolean success = true;

		// Process
		Object[] objArray = (Object[])transferable.getData();
		// Null or empty data counts as failure. An empty array skips the loop and falls through to
		// super.drop().
		if (objArray == null || objArray.length <= 0)
		{
			success = false;
		}

		// Check if NetNodes/Nodes are being sent or exl nodes from Nav.
		Object obj = null;
		if (objArray != null)
		{
			Point location = null;
			try
			{
				// Find the Position of the drop ONLY if 1 node is being dropped.
				// If more than one node, Put them all in the same location.
				if(objArray.length == 1)
				{
					// With several nodes, location stays null and every node is created with that
					// null location.
					location = event.getLocation();
				}

				for (int i = 0; i < objArray.length; i++)
				{
					obj = objArray[i];
					// Non-Typed objects get an empty type, so only the TreeAdapter checks can skip
					// them.
					String type = "";
					if(obj instanceof Typed)
					{
						type = ((Typed)obj).getType();
					}

					// Don't create Event Nodes, Dummy Nodes, Error Nodes or More Nodes
					if(type.equals("EVENT") || 
						TreeAdapter.isDummyNode(obj) || 	
						TreeAdapter.isErrorNode(obj) ||
						TreeAdapter.isMoreNode(obj))
					{
						// Skipping does not affect success. If every node is skipped, the drop is
						// still accepted.
						continue;
					}

					((NavigatorGraphAdapter)adapter).createNode((PBased)obj, location);
				}
			}
			catch (Exception e)
			{
				// An exception stops the loop. Nodes created before it remain.
				success = false;
				if (function.isTracing(classOf.Error))
				{
					function.print(e, true);
				}
			}
			if (success)
			{
				// The drop is accepted with the user's requested action.
				event.acceptDrop(event.getDropAction());
				event.dropComplete(true);
			}
			else
			{
				super.drop(event);
			}
		}
		else
		{
			super.drop(event);
		}

		// Normal Exit
		function.exit();
	}

	/** 
	 * Check if the object should be accepted or rejected as a drop target.
	 * 
	 * @param event DropTargetDragEvent
	 * @param operation int
	 */
	private void acceptOrRejectDragOperation( DropTargetDragEvent event, int operation)
	{
		// Handle BadMethod
		Function function =
			unit.entry(entryOf.Private, "acceptOrRejectDragOperation(DropTargetDragEvent,int)"); 

		// Handle Normal Exits
		if (transferable != null)
		{
			// A drag is accepted only if the data source is PBased, its "-5000" property is TRUE,
			// and at least one droppable node is present. Every other case is rejected.
			Object obj = (Object)transferable.getDataSource();
			if (obj != null && obj instanceof PBased)
			{
				Boolean bool = (Boolean)((PBased)obj).getProperty("-5000");
				// A missing property counts as false.
				if (bool != null && bool.booleanValue() && transferableContainsDroppableNodes())
				{
					if (operation == DRAG_ENTER)
					{
						super.dragEnter(event);
					}
					else
					{
						super.dragOver(event);
					}

					// exit() must run before this early return so each entry has a matching exit.
					function.exit();
					return;
				}
			} 
		}

		//  if we are here then Reject it
		event.rejectDrag();

		// Normal Exits
		function.exit();
	}

	/** 
	 * Checks if the transferable of the PBased model contains nodes that are droppable.
	 * Event Nodes, Dummy Nodes, Error Nodes and More Nodes are not droppable.
	 * @return boolean 
	 */
	private boolean transferableContainsDroppableNodes()
	{
		Function function =
			unit.entry(entryOf.Private, "transferableContainsDroppableNodes()");

		// The result is false when there is no transferable, the data is null, every node is
		// skipped, or an exception occurs.
		boolean result = false;
		if (transferable != null)
		{
			Object[] objArray = (Object[])transferable.getData();

			// Check if NetNodes/Nodes are being sent or exl nodes from Nav.
			Object obj = null;
			if (objArray != null)
			{
				try
				{
					// The skip rules must match those in drop(). Otherwise a drag could be
					// accepted whose drop then creates nothing.
					for (int i = 0; i < objArray.length; i++)
					{
						obj = objArray[i];
						String type = "";
						if(obj instanceof Typed)
						{
							type = ((Typed)obj).getType();
						}

						// Skip Event Nodes, Dummy Nodes, Error Nodes and More Nodes
						if(type.equals("EVENT") || 
							TreeAdapter.isDummyNode(obj) || 	
							TreeAdapter.isErrorNode(obj) ||
							TreeAdapter.isMoreNode(obj))
						{
							continue;
						}

						//there is atleast one droppable node.
						result = true;
						break;
					}
				}
				catch (Exception e)
				{
					result = false;
					if (function.isTracing(classOf.Error))
					{
						function.print(e, true);
					}
				}
			}
		}

		// Normal Exits
		return function.exitFunction(result);
	}
}
