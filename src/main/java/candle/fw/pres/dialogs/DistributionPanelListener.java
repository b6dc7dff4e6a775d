/*
 * Callback through which the distribution panel reports its changed assigned list.
 */
package candle.fw.pres.dialogs;

import com.objectspace.jgl.Array;

public interface DistributionPanelListener
{
	public void assignedListModified(Array currentList);
}
