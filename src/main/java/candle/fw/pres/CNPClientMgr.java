package candle.fw.pres;
public class CNPClientMgr {
}
