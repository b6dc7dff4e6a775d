/*
 * Declares the operations a query object exposes: reading its request and client IOR, getting and
 * setting a serial number, pulling results one at a time or as arrays of CORBA Any values,
 * counting elements, and two removal calls. Each pull method reports its outcome through its
 * return value, two holder out-parameters and a set of declared exceptions. The interface fixes no
 * order of calls.
 */
package candle.fw.corba.CTDataBus;

public interface QueryOperations
{

  // operations 
  public candle.fw.corba.CTPublisherTypes.Request getRequest();
  public String clientIOR();
  public int getSerialNumber();
  public void setSerialNumber(int serialNumber)
      ;
  /**
   * The remaining and more arguments are CORBA out-parameters: the callee fills their value
   * fields, and the caller reads them after the call returns. Cases with no element come back as
   * NoDataReady or NoMoreData exceptions.
   */
  public org.omg.CORBA.Any pullElement(int timeout,org.omg.CORBA.IntHolder remaining,org.omg.CORBA.BooleanHolder more)
    throws candle.fw.corba.CTDataBus.NoDataReady,candle.fw.corba.CTDataBus.NoMoreData,candle.fw.corba.CTProperty.PropertyBasedException,candle.fw.corba.CTProperty.ProcessingError
          ,candle.fw.corba.CTDataBus.ProcessingError;
  /**
   * The signature differs from pullElement only by the extra wait_time argument.
   */
  public org.omg.CORBA.Any pullElementWithTimeout(int timeout,int wait_time,org.omg.CORBA.IntHolder remaining,org.omg.CORBA.BooleanHolder more)
    throws candle.fw.corba.CTDataBus.NoDataReady,candle.fw.corba.CTDataBus.NoMoreData,candle.fw.corba.CTProperty.PropertyBasedException,candle.fw.corba.CTProperty.ProcessingError
          ,candle.fw.corba.CTDataBus.ProcessingError;
  /**
   * Returns an array of Any rather than a single value. The count argument is passed alongside
   * timeout, and the same holder out-parameters are used.
   */
  public org.omg.CORBA.Any[] pullSequence(int timeout,int count,org.omg.CORBA.IntHolder remaining,org.omg.CORBA.BooleanHolder more)
    throws candle.fw.corba.CTDataBus.NoDataReady,candle.fw.corba.CTDataBus.NoMoreData,candle.fw.corba.CTProperty.PropertyBasedException,candle.fw.corba.CTProperty.ProcessingError
          ,candle.fw.corba.CTDataBus.ProcessingError;
  public org.omg.CORBA.Any[] pullSequenceWithTimeout(int timeout,int count,int wait_time,org.omg.CORBA.IntHolder remaining,org.omg.CORBA.BooleanHolder more)
    throws candle.fw.corba.CTDataBus.NoDataReady,candle.fw.corba.CTDataBus.NoMoreData,candle.fw.corba.CTProperty.PropertyBasedException,candle.fw.corba.CTProperty.ProcessingError
          ,candle.fw.corba.CTDataBus.ProcessingError;
  /**
   * Unlike the pull methods, this one may throw NotImplemented, so callers must handle that case.
   */
  public int pullElementCount()
    throws candle.fw.corba.CTDataBus.NotImplemented,candle.fw.corba.CTProperty.PropertyBasedException,candle.fw.corba.CTProperty.ProcessingError
          ,candle.fw.corba.CTDataBus.ProcessingError;
  public void remove();
  public void removeInternal();

} // interface QueryOperations
