/*
 * Evaluates expressions with PropertyContextPool: arithmetic with precedence and parentheses,
 * comparisons, symbolic and word logic operators, and IF/THEN/ELSE. $name$ symbols resolve against
 * the contexts pushed on the pool, and popping back to a bookmark changes what they see. Malformed
 * input raises ParserErrorException.
 */
package candle.fw.model;

import static org.junit.Assert.assertEquals;

import candle.fw.util.CNPGlobalAppContext;
import candle.fw.util.ParserErrorException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Expressions evaluated through the property pool, as the views evaluate them.
 */
public class PropertyContextPoolTest
{
	@BeforeClass
	public static void desktopClient()
	{
		CNPGlobalAppContext.make(false, new String[0]);
	}

	@Test
	public void arithmeticComparisonAndLogic()
	{
		PropertyContextPool pool = new PropertyContextPool();
		// Multiplication binds tighter: 1 + 2 * 3 gives 7, while (1 + 2) * 3 gives 9. Results are
		// read through Number.
		assertEquals(7, ((Number)pool.evaluate("1 + 2 * 3")).intValue());
		assertEquals(9, ((Number)pool.evaluate("(1 + 2) * 3")).intValue());
		assertEquals(Boolean.FALSE, pool.evaluate("2 < 3 && 3 != 3"));
		// 2 >= 3 is false and NOT false is true, so the OR yields TRUE.
		assertEquals(Boolean.TRUE, pool.evaluate("2 >= 3 OR NOT false"));
	}

	@Test
	public void symbolsAndIfElse()
	{
		PropertyContextPool pool = new PropertyContextPool();
		PBasedModel row = new PBasedModel();
		row.putProperty("-1021A", "agent1");
		PBasedModel picked = new PBasedModel();
		picked.putProperty("-1021A", "agent2");

		// The row goes in first, then the bookmark, then "picked" as the child context named
		// "kfw.CurrentObject". An unqualified $-1021A$ therefore resolves to "agent2", from the
		// context added last.
		pool.pushContext(new PropertyContextPool.PropertyContext(row));
		pool.pushBookmark("kfw.CurrentSelection");
		pool.addChildContext("kfw.CurrentObject", picked);
		assertEquals("agent2", pool.evaluate("$-1021A$"));
		assertEquals("agent2", pool.evaluate("$kfw.CurrentObject:-1021A$"));
		assertEquals("no", pool.evaluate("IF $kfw.CurrentObject:-1021A$ == 'agent1' THEN 'yes' ELSE 'no'"));

		// Popping back to the bookmark removes "picked", so the same unqualified symbol now sees
		// the row's "agent1".
		pool.popContexts("kfw.CurrentSelection");
		assertEquals("agent1", pool.evaluate("$-1021A$"));
		assertEquals("yes", pool.evaluate("IF $-1021A$ == 'agent1' THEN 'yes' ELSE 'no'"));
	}

	@Test(expected = ParserErrorException.class)
	public void syntaxError()
	{
		new PropertyContextPool().evaluate("1 + * 2");
	}
}
