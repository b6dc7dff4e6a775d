package candle.fw.util;

/**
 * It is thrown when an error happens on the parser
 * 
 *
 */
public class ParserErrorException extends RuntimeException {
	/**
	 * Both constructors leave these public fields at zero or null. The code that throws must set
	 * them.
	 */
	public int parserState;
	public int line;
	public int offset;
	public int lexType;
	public int tokenLength;
	public String tokenType;
	public String tokenValue;
	
    /**
     * Creates a new instance of <code>ParserErrorException</code> without detail message.
     */
    public ParserErrorException() {
    }
    
    
    /**
     * Constructs an instance of <code>ParserErrorException</code> with the specified detail
     * message.
     * @param msg the detail message.
     */
    public ParserErrorException(String msg) {
        super(msg);
    }
}
