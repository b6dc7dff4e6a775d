/*
 * Empty bean descriptor for the layout renderer; SimpleBeanInfo supplies no explicit descriptors,
 * so introspection falls back to reflection.
 */
package candle.fw.pres.adapters;

import java.beans.SimpleBeanInfo;

public class GraphLayoutRendererBeanInfo extends SimpleBeanInfo {
}
