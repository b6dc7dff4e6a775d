package candle.fw.pres;

/**
 * <p>Title: Editor</p>
 */

public interface Editor extends Validator {
}
