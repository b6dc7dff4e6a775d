package candle.fw.pres.dialogs;

import candle.fw.model.ManagedSystemListHelper;
import candle.fw.model.PBased;
import candle.fw.model.PBasedPanelDataPool;
import candle.fw.model.PropertySet;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.Sequence;

import java.util.Enumeration;

/**
 * This class is the panel handler of the managed system list editor panel. It
 * shows the members of the list ("-1043") as the assigned list, the managed
 * systems and managed system lists not in it as the available lists, and hands
 * the assigned list back to the data pool as the members of the list.
 */
public class ManagedSystemListPanelHandler extends DistributionPanelHandler
{
	private static Unit unit = null;
	static
	{
		unit = new Unit("ManagedSystemListPanelHandler", "candle.fw.pres.dialogs", "1.2");
	}

	private PBasedPanelDataPool thePool;

	public void setData(Object dataMap)
	{
		Function f = unit.entry(entryOf.Public, "setData(Object)");
		// The data must be a PBasedPanelDataPool; each member of "-1043" becomes an assigned entry
		// named by its "-1020".
		thePool = (PBasedPanelDataPool)dataMap;
		Array assigned = new Array();
		Sequence members = (Sequence)thePool.getInitialValue("-1043");
		if (members != null)
		{
			for (Enumeration e = members.elements(); e.hasMoreElements(); )
			{
				// Entries are Pairs of a name and a kind, the form the distribution lists use;
				// every member counts as a managed system.
				assigned.add(new Pair(((PBased)e.nextElement()).getProperty("-1020"), new Integer(MANAGED_SYSTEM)));
			}
		}
		Array available = new Array();
		Array availableMSL = new Array();
		// If there is no result, both available lists stay empty.
		PBased all = ManagedSystemListHelper.GetManagedSystemLists("-16600", null, false);
		if (all != null)
		{
			populateAvailableList(available, (Sequence)all.getProperty("-1043"), assigned, true);
			populateAvailableList(availableMSL, (Sequence)all.getProperty("NODELIST"), assigned, false);
		}
		thePool.setInitialValue(ASSIGNED_LIST, assigned);
		thePool.setInitialValue(AVAIL_MS_LIST, available);
		thePool.setInitialValue(AVAIL_MSL_LIST, availableMSL);
		// The panel is read-only exactly when "-1036" is false; the pool must hold "-1036" as a
		// Boolean.
		thePool.setInitialValue(READ_ONLY, new Boolean(!((Boolean)thePool.getInitialValue("-1036")).booleanValue()));
		// This comes last, once the three lists and READ_ONLY are in the pool.
		super.setData(dataMap);
		f.exit();
	}

	public void getData()
	{
		Function f = unit.entry(entryOf.Public, "getData");
		super.getData();
		// Only the names go back; the kind in each Pair is dropped.
		Array members = new Array();
		for (Enumeration e = ((Array)thePool.getCurrentValue(ASSIGNED_LIST)).elements(); e.hasMoreElements(); )
		{
			PropertySet member = new PropertySet();
			member.putProperty("-1020", ((Pair)e.nextElement()).first);
			members.add(member);
		}
		thePool.setCurrentValue("-1043", members);
		f.exit();
	}
}
