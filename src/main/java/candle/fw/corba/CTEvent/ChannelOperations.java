/*
 * Declares the three operations a Channel servant must implement.
 */
package candle.fw.corba.CTEvent;

import org.omg.CORBA.Any;

public interface ChannelOperations {
  void push(Any event);
  void setPushConsumer(String sLdapConsumer);
  void destroy();
} // end ChannelOperations
