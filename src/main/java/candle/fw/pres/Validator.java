package candle.fw.pres;

/**
 * <p>Title: Validator</p>
 * <p>Description: Marks an object that validates its values before they are used.</p>
 */
public interface Validator {
}
