/*
 * Pingable servant that stores the DataBus passed to its constructor.
 */
package candle.fw.corba.CTDataBus;

import candle.fw.corba.CTPublisherTypes.PingablePOA;

class DataBusClosure3 extends PingablePOA
{

    private final DataBus dataBus;

    DataBusClosure3(DataBus dataBus)
    {
        this.dataBus = dataBus;
    }
}
