package candle.fw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PBasedModelTest
{
    @Test
    public void propertyLookupWithAndWithoutTemporaryOverride()
    {
        PBasedModel model = new PBasedModel("owner", "candle.fw.Sample", "label");
        model.putProperty("-4206", "Dialog");
        // The same key is put again as a temporary override. It goes to the override set, and
        // "Dialog" stays the base value.
        model.putProperty("-4206", "Serif", PBased.IS_TEMPORARY_OVERRIDE);
        model.putProperty("-4207", "temporary only", PBased.IS_TEMPORARY_OVERRIDE);

        // without the override check the base value is returned
        assertEquals("Dialog", model.getProperty("-4206"));
        assertEquals("Dialog", model.getProperty("-4206", PBased.NO_CHECK_FOR_TEMPORARY_OVERRIDE));
        // A key held only as an override is null to a plain lookup.
        assertNull(model.getProperty("-4207"));
        // The two-argument form with a String returns that default when the key is absent.
        assertEquals("none", model.getProperty("-4207", "none"));

        // with the check the override wins, and the base value stands where no override is
        assertEquals("Serif", model.getProperty("-4206", PBased.CHECK_FOR_TEMPORARY_OVERRIDE));
        assertEquals("temporary only", model.getProperty("-4207", null, PBased.CHECK_FOR_TEMPORARY_OVERRIDE));
        // The constructor's label is found with the check on, since no override covers its key.
        assertEquals("label", model.getProperty("-1022", PBased.CHECK_FOR_TEMPORARY_OVERRIDE));
        assertEquals("Serif", model.getOverridingProperties().getProperty("-4206"));

        // the base set does not list the override properties
        assertEquals(false, model.containsProperty("-4207"));
    }
}
