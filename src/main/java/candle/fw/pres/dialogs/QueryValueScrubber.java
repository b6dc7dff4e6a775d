/*
 * Rewrites query attribute values before they are used in an expression, based on the attribute's
 * type code in property "-16005". For type 4 it can strip wrapping single quotes. Then, as for
 * type 2, it returns $...$ symbolic values trimmed, and otherwise it can scale or unscale the
 * number by the attribute's scale. Scaling and unscaling are modes set by the caller that exclude
 * each other; quote stripping is set separately. scrubValue returns null for other type codes and
 * whenever no rule produced a value.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.Attribute;
import candle.fw.model.ExpressionHelper;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import java.text.DecimalFormat;

public class QueryValueScrubber implements ExpressionHelper.ExpressionScrubber {
    
    static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat();
    /**
     * The separator follows the default locale, so it may be '.' or ','. rescaleValue searches for
     * and inserts exactly this character.
     */
    static final char decimalSep 
    = DECIMAL_FORMAT.getDecimalFormatSymbols().getDecimalSeparator();
    static Unit unit = null;
    static {
        unit = new Unit("QueryValueSscrubber",
                              "candle.fw.pres.dialogs", "1.4");
    }
    public QueryValueScrubber() {
        scale     = false;
        unscale   = false;
    }
    /**
     * Turning one mode on turns the other off; turning a mode off leaves the other as it was.
     */
    public void doScale(boolean v) {
        scale = v;
        if (scale)
            unscale = false;
    }
    public void doUnscale(boolean v) {
        unscale = v;
        if (unscale)
            scale = false;
    }
    public void setNoScale() {
        scale = false;
        unscale = false;
    }
    public void doQuoteStrip(boolean v) {
        stripQuotes = v;
    }
    
    public Object scrubValue(Attribute selected, Object original) {
        Function func = unit.entry(entryOf.Public, "scrubValue(Attribute,Object");
        String newValue = null;
        // If either argument is null, nothing is examined and null is returned.
        if (selected != null && original != null) {
            Number theNumber =(Number) selected.getProperty("-16005");
            
            if (func.isTracing(classOf.Detail)) {
                func.print("About to scrub Attribute: " + selected.getProperty("-1020")+", value: "+ original);
                func.print(" Attribute type.........: "+theNumber);
                func.print(" Scale Value............: "+scale );
                func.print(" Unscale Value..........: "+unscale );
                func.print(" Strip quotes from value: "+stripQuotes);
            }
            
            // Example with '.' as separator: type 4, stripQuotes set, scaling on and attribute
            // scale 2 turns "'15'" into "15" and then into ".15".
            switch (theNumber.intValue()) {
                case 4:
                    if (stripQuotes) {
                        String trimmed = ((String) original).trim();
                        // Remove the wrapping single quotes
                        if (trimmed.startsWith("'") && trimmed.endsWith("'")) {
                            newValue = trimmed.substring(1, trimmed.length()-1);
                        }
                    }
                    // Note: Purposely fall thru.
                case 2: { // String type.
                    String trimmed = ((String) original).trim();
                    // ignore SymbolicValues
                    if (trimmed.startsWith("$") && trimmed.endsWith("$")) {
                        newValue = trimmed;
                        break;
                    }
                    // Now 'unscale' or 'scale' the number.
                    if (scale || unscale) {
                        // This local int shadows the boolean field; only a positive attribute
                        // scale causes rescaling.
                        int scale = selected.getScale();
                        if (scale > 0) {
                            newValue = rescaleValue(newValue != null ? newValue : (String) original, scale);
                        }
                    }
                    break;
                }
                default:
                    break; // Leave data alone.
            }
            if (func.isTracing(classOf.Detail)) 
                func.print(" scrubbed value now.....: "+newValue);
        }
        return func.exitFunction( (Object) newValue );
    }
    
    private String rescaleValue(String val, int scale) {
        Function func = unit.entry(entryOf.Public, "rescaleValue(String,int");
        String newValue = val; // default to original.
        java.lang.StringBuffer buf = null;
        
        // With '.' as separator and scale 2: "12" becomes "1200" and "1.5" becomes "150". "1.234"
        // becomes "1234", because a negative remain adds no zeros and no digits are cut off.
        if (unscale) {
            // Remove any decimal separator and pad with zeros so that
            // the scale number of digits follow its former position.
            int decSep = val.indexOf(decimalSep);
            if (decSep < 0) {
                // There is no decimal separator. Append 0.
                buf = new StringBuffer(val);
                for (int i=0;i < scale;i++) {
                    buf.append("0");
                }
                newValue = buf.toString();
            }
            else {
                
                buf = new StringBuffer(val.substring(0, decSep));
                buf.append(val.substring(decSep+1));
                int remain = scale - (val.length() - decSep - 1);
                for (int i=0;i < remain;i++) {
                    buf.append("0");
                }
                newValue = buf.toString();
            }
        }
        else {
            // Scan thru value and add the separator so that there  is the
            // specified scale number of digits to the right of the decimal.
            int decSep = val.indexOf(decimalSep);
            // Scaling inserts the separator scale digits from the right: "1234" with scale 2
            // becomes "12.34". "5" with scale 3 gives decSep -2, so two zeros are padded and the
            // result is ".005". A value that already contains the separator is returned unchanged.
            if (decSep < 0) {
                // There is no decimal separator. Add Below.
                decSep = val.length() - scale;
                int end = 0;
                if (decSep < 0) {
                    if (func.isTracing(classOf.Error))
                        func.print("Raw data: " + val + " has too few digits for scaling by factor: " + scale );
                    end = -decSep;
                    decSep = 0;
                }
                buf = new StringBuffer(val.substring(0, decSep));
                buf.append(decimalSep);
                for (int i=0;i < end;i++) {
                    buf.append("0");
                }
                buf.append(val.substring(decSep));
                newValue = buf.toString();
            }
        }
        return (String) func.exitFunction(newValue);
    }   
    
    
    /**
     * scale and unscale are never both true once set through doScale or doUnscale; when unscale is
     * false, rescaleValue applies scaling.
     */
    boolean scale;
    boolean unscale;
    boolean stripQuotes = false;
}
