package candle.fw.pres.adapters;

import java.beans.SimpleBeanInfo;

/**
 * The BeanInfo class for the FitToViewRenderer class.
 */
public class FitToViewRendererBeanInfo
    extends SimpleBeanInfo {

}
