/*
 * Checks what the client puts on the wire and gets back. Each value is encoded into an Any,
 * written to an ORB output stream, read back from an input stream over the same bytes and decoded.
 * Strings, boxed numbers, arrays, jgl Arrays, models and request definitions each make the round
 * trip. A further test sends the generated Request and PropertyBasedException types through their
 * helpers. Every test uses the ORB that is set up once before the class runs.
 */
package candle.fw.corba;

import static org.junit.Assert.*;

import candle.fw.corba.CTProperty.Property;
import candle.fw.corba.CTProperty.PropertyBasedException;
import candle.fw.corba.CTProperty.PropertyBasedExceptionHelper;
import candle.fw.corba.CTPublisherTypes.OperationType;
import candle.fw.corba.CTPublisherTypes.Request;
import candle.fw.corba.CTPublisherTypes.RequestHelper;
import candle.fw.model.PBased;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedRequest;
import candle.fw.util.CNPGlobalAppContext;

import com.objectspace.jgl.Array;

import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.portable.OutputStream;

/**
 * What the client sends and receives, through the ORB's own streams.
 */
public class EncoderDecoderTest
{
	/**
	 * The app context is made before initORB, and ORBHolder.orb is then available to every test.
	 */
	@BeforeClass
	public static void desktopOrb()
	{
		CNPGlobalAppContext.make(false, new String[0]);
		ORBHolder.initORB(null);
	}

	/**
	 * Going through write_any and read_any exercises marshalling of the Any, not just insertion
	 * and extraction, so a type the stream cannot carry fails here.
	 */
	private static Object sendAndReceive(Object value)
	{
		OutputStream out = ORBHolder.orb.create_output_stream();
		out.write_any(Encoder.objectToAny(value));
		return Decoder.anyToObject(out.create_input_stream().read_any());
	}

	@Test
	public void eachKindOfValueComesBackUnchanged()
	{
		assertEquals("Managed System", sendAndReceive("Managed System"));
		assertEquals(Integer.valueOf(42), sendAndReceive(Integer.valueOf(42)));
		// 1L << 40 is 1099511627776, which is outside the int range, so the value only comes back
		// equal if it travels as a long.
		assertEquals(Long.valueOf(1L << 40), sendAndReceive(Long.valueOf(1L << 40)));
		assertEquals(Double.valueOf(2.5), sendAndReceive(Double.valueOf(2.5)));
		assertEquals(Boolean.TRUE, sendAndReceive(Boolean.TRUE));
		// assertArrayEquals compares elements, since arrays compare by identity under equals.
		assertArrayEquals(new String[] { "KFW", "KNT" }, (String[])sendAndReceive(new String[] { "KFW", "KNT" }));
		assertArrayEquals(new int[] { 3, -1 }, (int[])sendAndReceive(new int[] { 3, -1 }));

		// The elements are of mixed types, and each one is checked to decode back to its own type.
		Array array = new Array();
		array.add("cpu");
		array.add(Integer.valueOf(90));
		Array arrayBack = (Array)sendAndReceive(array);
		assertEquals(2, arrayBack.size());
		assertEquals("cpu", arrayBack.at(0));
		assertEquals(Integer.valueOf(90), arrayBack.at(1));

		PBasedModel model = new PBasedModel();
		model.putProperty("-1020", "SYSADMIN");
		model.putProperty("-1022", "Administrator");
		PBased modelBack = (PBased)sendAndReceive(model);
		// The decoded value is checked to be a PBasedModel specifically, not just some PBased.
		assertTrue(modelBack instanceof PBasedModel);
		assertEquals("SYSADMIN", modelBack.getProperty("-1020"));
		assertEquals("Administrator", modelBack.getProperty("-1022"));
	}

	@Test
	public void requestDefinitionComesBackUnchanged()
	{
		// The decoded request arrives as a PBased whose properties hold the request type
		// ("-2001"), object type ("-2002"), object id ("-2003") and operation ("-2030"). Its
		// constraints come back nested as a PBased under "-2006".
		PBasedRequest request = new PBasedRequest(null, "REPORT", 0, "NT_Logical_Disk", "Primary:WINHOST1:NT");
		request.putConstraint("-2040", "KNT.DISK");

		PBased back = (PBased)sendAndReceive(request);
		assertEquals("REPORT", back.getProperty("-2001"));
		assertEquals("NT_Logical_Disk", back.getProperty("-2002"));
		assertEquals("Primary:WINHOST1:NT", back.getProperty("-2003"));
		assertEquals(Integer.valueOf(0), back.getProperty("-2030"));
		assertEquals("KNT.DISK", ((PBased)back.getProperty("-2006")).getProperty("-2040"));
	}

	@Test
	public void requestAndErrorPassTheirHelpers()
	{
		// The Anys are built directly with insert_string and insert_long, bypassing Encoder, so
		// only the helpers are under test.
		Any id = ORBHolder.orb.create_any();
		id.insert_string("Primary:HUB");
		Any code = ORBHolder.orb.create_any();
		code.insert_long(-12000);
		Request request = new Request("TOPOLOGY", id, new Property[0], OperationType.from_int(0),
			"NAVIGATOR", new Property[] { new Property("-2101", code) });

		OutputStream out = ORBHolder.orb.create_output_stream();
		RequestHelper.write(out, request);
		Request back = RequestHelper.read(out.create_input_stream());
		assertEquals("TOPOLOGY", back.requestType);
		assertEquals("Primary:HUB", back.objectId.extract_string());
		assertEquals("NAVIGATOR", back.objectType);
		assertEquals(0, back.operation.value());
		assertEquals("-2101", back.parms[0].key);
		assertEquals(-12000, back.parms[0].value.extract_long());

		// A fresh output stream is used, and the parms read back above become the exception's
		// errorProperties, so the Any survives a second marshalling.
		out = ORBHolder.orb.create_output_stream();
		PropertyBasedExceptionHelper.write(out, new PropertyBasedException(back.parms));
		PropertyBasedException error = PropertyBasedExceptionHelper.read(out.create_input_stream());
		// extract_long pairs with insert_long; a CORBA long is a 32-bit value, held in a Java int.
		assertEquals(-12000, error.errorProperties[0].value.extract_long());
	}
}
