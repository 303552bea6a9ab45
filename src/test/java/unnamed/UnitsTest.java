/*
 * Tests the unit helpers under Robolectric, which supplies the Context and its string resources.
 * The tests cover pressure unit codes, compass names for wind degrees, and the UiUtils conversions
 * for temperature, distance and pressure.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import easy.weather.R;

@RunWith(RobolectricTestRunner.class)
public class UnitsTest {

    @Test
    public void pressureUnitCodesResolveWithMillimetresOfMercuryForNone() {
        PressureUnitResolver resolver = new PressureUnitResolver();
        // The test expects a null code to give millimetres of mercury, and a code with no unit (9)
        // to give null rather than a default.
        assertEquals(PressureUnit.MMHG, resolver.getUnit(null));
        assertEquals(PressureUnit.INHG, resolver.getUnit(6));
        assertNull(resolver.getUnit(9));
    }

    @Test
    public void windDirectionsNameTheCardinalPointsAndTheQuartersBetween() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.north), WindDirectionFormatter.getWindDirectionName(context, 0));
        assertEquals(context.getString(R.string.north_east), WindDirectionFormatter.getWindDirectionName(context, 45));
        assertEquals(context.getString(R.string.east), WindDirectionFormatter.getWindDirectionName(context, 90));
        // 200 degrees lies between south (180) and west (270) and is expected to name south-west.
        // 360 wraps back to north, while 361 lies outside the accepted range and gives null.
        assertEquals(context.getString(R.string.south_west), WindDirectionFormatter.getWindDirectionName(context, 200));
        assertEquals(context.getString(R.string.north), WindDirectionFormatter.getWindDirectionName(context, 360));
        assertNull(WindDirectionFormatter.getWindDirectionName(context, 361));
    }

    @Test
    public void conversionsTruncateCelsiusAndScaleMilesAndPressure() {
        // Expects truncation toward zero: 33 F is 0.56 C and gives 0, and 0 F is -17.78 C and
        // gives -17, not -18.
        assertEquals(0, UiUtils.fahrenheitToCelsius(33));
        assertEquals(-17, UiUtils.fahrenheitToCelsius(0));
        // 10 miles times 1.609344 km per mile is 16.09344 km.
        assertEquals(16.09344, UiUtils.milesToKilometers(10.0), 1e-9);
        assertNull(UiUtils.milesToKilometers(null));
        // The standard atmosphere, 1013.25 hPa, is about 760 mmHg; normalizePressure is expected
        // to leave that value as it is.
        assertEquals(760.0, UiUtils.hpaToMmHg(1013.25), 0.1);
        assertEquals(1013.25, UiUtils.normalizePressure(1013.25), 1e-9);
    }
}
