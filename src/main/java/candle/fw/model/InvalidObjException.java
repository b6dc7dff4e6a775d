package candle.fw.model;

import candle.fw.util.FrameworkException;

/**
   An exception indicating that a user-requested operation ha failed.
   These exceptions are typically thrown to indicate that a requested
   operation has failed.  These errors should be reported to the user. */

public class InvalidObjException extends FrameworkException
{
    /**
     * Leaves property null and passes no code to FrameworkException.
     */
    public InvalidObjException(Object obj)
    {
        this.obj = obj;
    }

    /**
     * Constructor.
     */    
    public InvalidObjException(int dbCode, Object obj, String property)
    {
        super(dbCode);
        
        this.obj = obj;
        this.property = property;

    }

    /**
     * Constructor.
     */    
    public InvalidObjException( int dbCode, String msg, Object obj, String property)
    {
        super(dbCode, msg);
        
        this.obj = obj;
        this.property = property;

    }
  
    /**
     * Return the invalid object
     */
    public Object getObject() {
        return (this.obj);
    }

    /**
     * Null when built with the single-argument constructor.
     */
    public String getProperty() {
        return (this.property);
    }

    private Object obj;
    private String property;
    

    /**
     * Both codes are negative, so they stay distinct from zero and positive values.
     */
    static public interface ErrorCodes {
        public static final int PROPERTY_NOT_FOUND = -101;
        public static final int INVALID_PROPERTY = -102;
    }
}
