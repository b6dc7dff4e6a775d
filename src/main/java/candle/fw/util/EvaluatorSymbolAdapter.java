package candle.fw.util;

/**
 * EvaluatorSymbolAdapter gives the expression evaluator the values of the
 * symbols an expression names ($name$ or a plain identifier).
 */
public interface EvaluatorSymbolAdapter
{
   /**
    * Returns the value of the symbol.
    *
    * @exception IdentifierNotFoundException if the symbol is not defined
    */
   public Object getSymbolValue(String symbol) throws IdentifierNotFoundException;
}
