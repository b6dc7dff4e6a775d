/*
 * Declares three operations. pull and try_pull return an Any and may throw Disconnected, and
 * try_pull also fills a BooleanHolder.
 */
package candle.fw.corba.CTEvent;

public interface PullSupplierOperations {
  org.omg.CORBA.Any pull()
    throws candle.fw.corba.CTEvent.Disconnected;

  org.omg.CORBA.Any try_pull(org.omg.CORBA.BooleanHolder has_event)
    throws candle.fw.corba.CTEvent.Disconnected;

  void disconnect_pull_supplier();

}
