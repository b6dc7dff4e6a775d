/*
 * Checks that cloneShallow copies only the outer jgl Array, while cloneDeep also copies the Arrays
 * nested in it, and that cloneDeep refuses null with a NullPointerException.
 */
package candle.fw.model;

import static org.junit.Assert.*;

import com.objectspace.jgl.Array;

import org.junit.Test;

/**
 * Shallow and deep copies, as the models take them of their property sets and containers.
 */
public class ObjectCloneHelperTest
{
	@Test
	public void shallowSharesElementsAndDeepCopiesThem()
	{
		Array inner = new Array();
		inner.add("cpu");
		Array outer = new Array();
		outer.add(inner);

		Array shallow = (Array)ObjectCloneHelper.cloneShallow(outer);
		Array deep = (Array)ObjectCloneHelper.cloneDeep(outer);
		// The inner Array is changed after both copies are taken, so the deep copy still holding
		// one element shows it does not share inner.
		inner.add("disk");

		assertNotSame(outer, shallow);
		assertSame(inner, shallow.at(0));
		assertEquals(1, ((Array)deep.at(0)).size());
		assertEquals("cpu", ((Array)deep.at(0)).at(0));
	}

	@Test(expected = NullPointerException.class)
	public void nullIsRefused()
	{
		ObjectCloneHelper.cloneDeep(null);
	}
}
