/*
 * Represents a comparison operator as an id, a symbol and a short text form. Six predefined
 * constants cover equality and ordering, and two operators are equal when their ids match,
 * whatever their symbols.
 */
package candle.fw.functions;

import candle.fw.pres.ResID;
import candle.fw.pres.ResString;

/****************************************************************
java.lang.Object
 | 
 +----Operator
****************************************************************/
public class Operator  
{
  static final Operator OP_EQ  = new Operator("OPER_EQ", "==", "EQ");
  static final Operator OP_NE  = new Operator("OPER_NE", "!=", "NE");
  /**
   * Single-character symbols are padded with a trailing space so every predefined symbol is two
   * characters wide.
   */
  static final Operator OP_GT  = new Operator("OPER_GT", "> ", "GT");
  static final Operator OP_GE  = new Operator("OPER_GE", ">=", "GE");
  static final Operator OP_LT  = new Operator("OPER_LT", "< ", "LT");
  static final Operator OP_LE  = new Operator("OPER_LE", "<=", "LE");

  private String operID;
  private String symbol;
  private String symbolText;
  
  public Operator( String operID, String symbol, String symbolText )
  {
    // All three arguments must be non-null, since new String throws NullPointerException on null.
    this.operID = new String( operID );
    this.symbol = new String( symbol );
    this.symbolText = new String( symbolText );
  }
  
  public Operator( Operator oper )
  {
    this( oper.operID, oper.symbol, oper.symbolText );
  }

  /**
   * Leaves symbol and text empty; such an operator still equals the constant with the same id, as
   * new Operator("OPER_EQ") equals OP_EQ.
   */
  public Operator( String operID )
  {
    this( operID, "", "" );
  }
  
  public String toString()
  {
    return getName();
  }

  public String getName()
  {
    // Look up the display name from the resource bundle
    return ResString.getString( new ResID ( operID ) );
  }

  public String symbol()
  {
    return symbol;
  }
	
  public String symbolText()
  {
    return symbolText;
  }

  public String operID()
  { 
    return operID; 
  }

  public boolean equals( Object fv )
  {
    if( fv == this )
    {
      return true;
    }
    
    if( fv instanceof Operator )
    {
      return ((Operator)fv).operID().equals( operID() );
    }
	
    return false;
  }
}
