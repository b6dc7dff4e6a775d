package candle.fw.model;

/**
 * Decides which attributes an attribute selection dialog offers.
 *
 * @see candle.fw.pres.dialogs.AttributeSelectionDialog#setAttributeValidator
 */
public interface AttributeValidator
{
    /** Returns true if the attribute may be offered. */
    public boolean isValidAttribute(Attribute attribute);
}
