/*
 * Declares the seven Manager operations that ManagerPOA dispatches by index 0 to 6. Each declared
 * exception reaches the client as an exception reply rather than a normal one.
 */
package candle.fw.corba.CTEvent;

public interface ManagerOperations {
  /**
   * IdSupplier is an out parameter. The implementation sets its value, and the dispatcher sends it
   * after the returned Channel.
   */
  candle.fw.corba.CTEvent.Channel registerEventSupplier(org.omg.CORBA.IntHolder IdSupplier, java.lang.String SupplierName, candle.fw.corba.CTProperty.Property[] constraints)
    throws candle.fw.corba.CTEvent.ProcessingError;

  void deregisterEventSupplier(int IdSupplier)
    throws candle.fw.corba.CTEvent.ProcessingError;

  /**
   * The nested array is marshalled through PropertySequenceListHelper as a list of property
   * sequences.
   */
  candle.fw.corba.CTProperty.Property[][] getEventSupplierList(candle.fw.corba.CTProperty.Property[] constraints)
    throws candle.fw.corba.CTEvent.ProcessingError;

  candle.fw.corba.CTProperty.Property[][] attachEventConsumer(java.lang.String ConsumerCaptureList, java.lang.String SupplierName)
    throws candle.fw.corba.CTEvent.ProcessingError, 
           candle.fw.corba.CTEvent.SupplierNotRegistered;

  /**
   * Same as attachEventConsumer, plus a constraint sequence sent after the two strings.
   */
  candle.fw.corba.CTProperty.Property[][] attachEventConsumerWithConstraints(java.lang.String ConsumerCaptureList, java.lang.String SupplierName, candle.fw.corba.CTProperty.Property[] constraints)
    throws candle.fw.corba.CTEvent.ProcessingError, 
           candle.fw.corba.CTEvent.SupplierNotRegistered;

  void detachEventConsumer(java.lang.String SupplierName)
    throws candle.fw.corba.CTEvent.ProcessingError;

  candle.fw.corba.CTProperty.Property[][] getEventTypeDescription(java.lang.String DetailConstraint)
    throws candle.fw.corba.CTEvent.ProcessingError, 
           candle.fw.corba.CTEvent.SupplierNotRegistered;

}
