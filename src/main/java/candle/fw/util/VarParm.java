package candle.fw.util;

/**
 * Special internal class to signify a variable number
 * of parameters for a functor
 */
class VarParm
{

    /**
     * No instance can be created outside this class; only the class itself serves as the marker.
     */
    private VarParm()
    {


    }

}
