package candle.fw.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import candle.fw.functions.MKTimeFunctor;
import candle.fw.functions.SubstrFunctor;

import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Functor calls and syntax checks through the evaluator.
 */
public class VParseEvaluatorTest
{
	@BeforeClass
	public static void desktopClient()
	{
		// A desktop client context with no arguments, made once before any evaluator.
		CNPGlobalAppContext.make(false, new String[0]);
	}

	@Test
	public void functorCall()
	{
		final SubstrFunctor substr = new SubstrFunctor();
		// SUBSTR executes through the evaluator held under -17504.
		substr.putProperty("-17504", new SubstrFunctor.Evaluator());
		FunctorAccessor functors = new FunctorAccessor()
		{
			public Functor getFunctor(String id)
			{
				// Any other functor id gives null.
				return id.equals("SUBSTR") ? substr : null;
			}
		};
		VParseEvaluator evaluator = new VParseEvaluator(null, functors);
		// Start 2 and length 3, counting from 1: "monitor" gives o, n, i, that is "oni".
		evaluator.parse("SUBSTR('monitor', 2, 3)");
		assertEquals("oni", evaluator.getResult());
	}

	/** MKTIME with '+' moves the date forward by the amount. */
	@Test
	public void mktimePlusMovesForward()
	{
		// 3 days from the epoch is 3 × 86,400,000 ms.
		assertEquals(new Date(3 * 86400000L),
				new MKTimeFunctor.Evaluator().execute(new Object[] {new Date(0), "+", "3D"}));
	}

	/** A predicate of three parts keeps the connector given for each: the first two joined by OR, the third by AND. */
	@Test
	public void predicatePartsKeepTheirConnectors()
	{
		ExpressionPredicate p = new ExpressionPredicate("VALUE", "#'UX_System.CPUBUSY'", "GT", "90", "");
		p.addExpressionPredicate(new ExpressionPredicate("VALUE", "#'UX_System.CPUBUSY'", "LT", "10", ""), "OR");
		p.addExpressionPredicate(new ExpressionPredicate("VALUE", "#'UX_System.CPUBUSY'", "NE", "50", ""), "AND");
		// getPredicate(0) is the first part added (LT 10, joined by OR), and getPredicate(1) is
		// the second (NE 50, joined by AND).
		assertEquals("OR", p.getPredicate(0).connector());
		assertEquals("AND", p.getPredicate(1).connector());
	}

	/** A formula cell's predicate names its attribute #'table.column', a function's cell is checked by the
	    SQL its mapper makes (DATE's compared with EQ, a TIMESPAN's times left out); a malformed value is refused. */
	@Test
	public void predicateOfAFormulaCellIsChecked()
	{
		VParseEvaluator evaluator = new VParseEvaluator(null, null);
		// With syntax checking on, parse only validates; no functor accessor is needed.
		evaluator.setSyntaxCheck(true);
		evaluator.parse("VALUE(#'NT_Logical_Disk.NAME') == 'C:'");
		evaluator.parse("DATE(#'UX_System.CPUBUSY', '==', '12/11/26 05:41:06') EQ 1");
		evaluator.parse("TIMESPAN(#'UX_System.CPUBUSY',,,7200) == 1");
		try
		{
			// An unclosed parenthesis is reported at the end of input.
			evaluator.parse("VALUE(#'NT_Logical_Disk.NAME') == (( 9");
			fail("no syntax error");
		}
		catch (ParserErrorException ex)
		{
			assertEquals(VPLexClass.m_lexEnd, ex.lexType);
		}
	}

	@Test
	public void syntaxCheckOnlyValidates()
	{
		VParseEvaluator evaluator = new VParseEvaluator(null, null);
		evaluator.setSyntaxCheck(true);
		// Unknown symbols pass a syntax check; only the form is checked.
		evaluator.parse("IF EXISTS $unknown$ THEN SUBSTR($unknown$, 1) ELSE 1 + 2");
		try
		{
			evaluator.parse("SUBSTR($unknown$, 1");
			fail("no syntax error");
		}
		catch (ParserErrorException ex)
		{
			assertEquals(VPLexClass.m_lexEnd, ex.lexType);
		}
	}
}
