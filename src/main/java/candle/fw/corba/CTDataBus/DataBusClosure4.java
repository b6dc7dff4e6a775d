package candle.fw.corba.CTDataBus;

// Background thread that exercises the data bus request pipeline.
class DataBusClosure4 extends Thread
{

    private final DataBus dataBus;

    DataBusClosure4(DataBus dataBus)
    {
        this.dataBus = dataBus;
    }

    /**
     * This runs the pipeline test on this thread; call start(), not run(), to keep it off the
     * caller's thread.
     */
    public void run()
    {
        dataBus.testRequestPipeline();
    }
}
