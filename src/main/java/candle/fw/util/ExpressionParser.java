/*
 * Declares a parser contract: parse and execute a set or passed expression, then read its result
 * as an object or a boolean.
 */
package candle.fw.util;

public interface ExpressionParser
{
	public void setExpression(String exp);
	public void setSyntaxCheck(boolean b);
	public boolean parse() throws ParserErrorException;
	public boolean parse(String exp) throws ParserErrorException;
	public boolean execute() throws ParserErrorException;
	public void recurse(String exp[]);
	public Object getResult();
	public boolean boolResult();
}
