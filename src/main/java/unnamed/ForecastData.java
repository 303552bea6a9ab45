/*
 * Collects the readings for one forecast period and reduces them to summaries. The temperature
 * lists give a minimum and a maximum, the pressure and wind lists give null-skipping averages, and
 * condition strings are counted to pick the most frequent one. Callers fill it through the add and
 * count methods and then read the summaries. Nothing is ever cleared, so values accumulate for the
 * life of the instance.
 */
package unnamed;

import easy.weather.full.EasyWeatherActivity_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ForecastData {

    final EasyWeatherActivity_2 activity;

    /**
     * These two lists are public, so callers can also add to them directly, bypassing the add
     * methods.
     */
    public List<Double> lTempMin;
    public List<Double> lTempMax;
    private List<Double> lPressure;
    private List<Double> lWindDegree;
    private List<Double> lWindSpeed;
    private Map<String, Integer> lConditions;

    /**
     * Epoch milliseconds, since toString passes the value to Date.
     */
    public long date;

    public ForecastData(EasyWeatherActivity_2 activity) {
        this.activity = activity;
        lTempMin = new ArrayList<Double>();
        lTempMax = new ArrayList<Double>();
        lPressure = new ArrayList<Double>();
        lWindDegree = new ArrayList<Double>();
        lWindSpeed = new ArrayList<Double>();
        lConditions = new HashMap<String, Integer>();
    }

    public final double minTemp() {
        // Starts at 1023 rather than the largest double. With no non-null values, or with every
        // value above 1023, the result is 1023.
        double result = 1023;
        for (Double item : lTempMin) {
            if (item != null) {
                result = Math.min(item, result);
            }
        }
        return result;
    }

    public final void addTempMin(Double value) {
        lTempMin.add(value);
    }

    /**
     * Nulls are skipped; with no non-null values, -Double.MAX_VALUE is returned.
     */
    public final double maxTemp() {
        double result = -Double.MAX_VALUE;
        for (Double item : lTempMax) {
            if (item != null) {
                result = Math.max(item, result);
            }
        }
        return result;
    }

    public final void addTempMax(Double value) {
        lTempMax.add(value);
    }

    /**
     * Averages only the non-null entries, so [2.0, null, 4.0] gives 3.0. An empty or all-null list
     * gives null rather than 0, so callers must check for it.
     */
    private static Double average(List<Double> target) {
        double lResult = 0;
        int lCount = 0;
        for (Double item : target) {
            if (item != null) {
                lResult += item;
                lCount++;
            }
        }
        return (lCount > 0 ? lResult / lCount : null);
    }

    public final Double averagePressure() {
        return average(lPressure);
    }

    public final void addPressure(Double value) {
        lPressure.add(value);
    }

    public final Double averageWindDegree() {
        return average(lWindDegree);
    }

    public final void addWindDegree(Double value) {
        lWindDegree.add(value);
    }

    public final Double averageWindSpeed() {
        return average(lWindSpeed);
    }

    public final void addWindSpeed(Double value) {
        lWindSpeed.add(value);
    }

    /**
     * Each call adds one to the count for that string, starting from 0 for a new string; null is
     * accepted as a key by HashMap.
     */
    public final void countCondition(String value) {
        Integer lCount = lConditions.get(value);
        lConditions.put(value, (lCount != null ? lCount : 0) + 1);
    }

    /**
     * Returns null when nothing was counted. On a tie, the condition reached first in HashMap
     * iteration wins, because a later one needs a strictly larger count.
     */
    public final String mostFrequentCondition() {
        String lMostFrequentCondition = null;
        int lMaxFrequence = 0;
        for (String condition : lConditions.keySet()) {
            Integer frequence = lConditions.get(condition);
            if (frequence.intValue() > lMaxFrequence) {
                lMaxFrequence = frequence;
                lMostFrequentCondition = condition;
            }
        }
        return lMostFrequentCondition;
    }

    @Override
    public final String toString() {
        return "Forecast{" +
                "lTempMin=" + lTempMin +
                ", lTempMax=" + lTempMax +
                ", date=" + new Date(date) +
                '}';
    }

}
