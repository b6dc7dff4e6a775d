/*
 * Declares the Manager operations: adding and removing Query objects, release and removal checks
 * keyed by a string, and executeRequest, which turns a Request into a Query or throws one of the
 * listed exceptions.
 */
package candle.fw.corba.CTDataBus;

import candle.fw.corba.CTProperty.PropertyBasedException;
import candle.fw.corba.CTPublisherTypes.Request;

public interface ManagerOperations
{

    public abstract void release(String s);

    public abstract int addQuery(Query query);

    public abstract void removeQuery(Query query, int i);

    public abstract boolean isDuringRemoval(String s);

    public abstract Query executeRequest(Request request)
        throws PublisherNotFound, InvalidRequest, ProcessingError, ServerUnavailable, NoDataReady, NoMoreData, PropertyBasedException, candle.fw.corba.CTProperty.ProcessingError;
}
