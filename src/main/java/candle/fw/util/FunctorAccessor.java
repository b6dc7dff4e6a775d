package candle.fw.util;

/**
 * This interface provides an id-based accessor for Functors
 */
public interface FunctorAccessor
{
	/**
	 * Returns the Functor registered under id; lookup rules belong to implementations.
	 */
	Functor getFunctor(String id);
}
