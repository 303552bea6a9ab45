/*
 * Tests ForecastData's per-day aggregation. Nulls passed to the add methods must be skipped when
 * it takes minimum, maximum and average. Its condition counter must return the code counted most
 * often, or null before anything is counted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ForecastDataTest {

    @Test
    public void aDaySkipsMissingValuesInItsExtremesAndAverages() {
        ForecastData day = new ForecastData(null);
        day.addTempMin(40.0);
        day.addTempMin(null);
        day.addTempMin(35.5);
        day.addTempMax(50.0);
        day.addTempMax(null);
        day.addTempMax(52.5);
        day.addPressure(1010.0);
        day.addPressure(null);
        day.addPressure(1020.0);
        // With the nulls skipped, the minimum of 40 and 35.5 is 35.5 and the maximum of 50 and
        // 52.5 is 52.5. The pressure average is (1010 + 1020) / 2 = 1015; dividing by all three
        // calls would give about 676.7.
        assertEquals(35.5, day.minTemp(), 0);
        assertEquals(52.5, day.maxTemp(), 0);
        assertEquals(1015.0, day.averagePressure(), 0);
        // No wind degree was ever added, so the average is expected to be null rather than 0.
        assertNull(day.averageWindDegree());
    }

    @Test
    public void aDayBelowZeroKeepsItsHighestMaximum() {
        ForecastData day = new ForecastData(null);
        // Both values are below zero, so -4.0 only comes out if the running maximum does not start
        // from 0.
        day.addTempMax(-9.5);
        day.addTempMax(-4.0);
        assertEquals(-4.0, day.maxTemp(), 0);
    }

    @Test
    public void theMostFrequentConditionWins() {
        ForecastData day = new ForecastData(null);
        assertNull(day.mostFrequentCondition());
        day.countCondition("10d");
        day.countCondition("04d");
        day.countCondition("10d");
        assertEquals("10d", day.mostFrequentCondition());
    }
}
