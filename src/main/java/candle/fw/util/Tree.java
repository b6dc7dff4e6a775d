package candle.fw.util;

import java.util.TreeMap;

/**
 * Tree is the ordered, iterable collection of the objects an ObjectContainer
 * holds, by key.
 */
public class Tree extends TreeMap
{
}
