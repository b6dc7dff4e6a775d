package candle.fw.pres;

import candle.fw.model.PBased;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PBasedTree;

/**
 * Callback interface for clients of partial topology requests.
 */

public interface PartialTopologyRequestor
{
	/**
	 * Only this callback receives the request object. The others receive the resulting tree or the
	 * failure.
	 */
	public void preTopologyRequest (PBasedRequest queryObject);
	/** call back used to provide a topology model to a listener */
	public void topologyRequestComplete(PBasedTree pBasedTree);

	/** call back used to report a failed topology request */
	public void topologyRequestFailed(Exception exception, boolean cancelled);

	/** call back used to report an updated topology model */
	public void topologyUpdateComplete(PBasedTree baseTree);
 
	/** gets the referenced objects*/
	public PBased getNodeReference(PBased node);

	/** gets the referenced objects*/
	public PBased getNodeReference(String name);

	/** adds a node that this client is holding onto*/
	public void addNodeReference(PBased node);

	/** removes a node that this client is holding onto*/
	public void removeNodeReference(PBased node);
}
