/*
 * Holds one forecast entry for a city in public mutable fields, which callers fill and read
 * directly, with a toString that puts the fields on one line.
 */
package unnamed;

public final class CityForecastOWM {

    /**
     * This is a primitive int, so it defaults to 0; CityForecastFilter.filterByCityId compares it
     * with == and needs no null check.
     */
    public int cityId;

    public long dt;

    /**
     * The measured values from here on are boxed Doubles, so a value that was never set stays
     * null, and toString prints it as the word null.
     */
    public Double temp;

    public Double tempMin;

    public Double tempMax;

    public Double pressure;

    public Double seaLevel;

    public Double grndLevel;

    public Double humidity;

    public Double tempKf;

    public Double speed;

    public Double deg;

    public Double snow3h;

    public Double rain3h;

    public String sysPod;

    /**
     * These are boxed Integers, so a missing cloud cover or weather code is null rather than 0.
     */
    public Integer clouds;

    public Integer weatherId;

    public String weatherMain;

    public String weatherDescription;

    public String weatherIcon;

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();
        // Several labels use the snake_case spellings of the CITY_FORECAST_OWM columns (temp_min,
        // sea_level, grnd_level, temp_kf) rather than the field names, and the String fields are
        // wrapped in single quotes so an empty value can be told apart from null.
        result.append("CityForecastOWM{" +
                "cityId=").append(cityId).append(", " +
                "dt=").append(dt).append(", " +
                "temp=").append(temp).append(", " +
                "temp_min=").append(tempMin).append(", " +
                "temp_max=").append(tempMax).append(", " +
                "pressure=").append(pressure).append(", " +
                "sea_level=").append(seaLevel).append(", " +
                "grnd_level=").append(grndLevel).append(", " +
                "humidity=").append(humidity).append(", " +
                "temp_kf=").append(tempKf).append(", " +
                "speed=").append(speed).append(", " +
                "deg=").append(deg).append(", " +
                "snow3h=").append(snow3h).append(", " +
                "sysPod='").append(sysPod).append('\'').append(", " +
                "clouds=").append(clouds).append(", " +
                "weatherId=").append(weatherId).append(", " +
                "weatherMain='").append(weatherMain).append('\'').append(", " +
                "weatherDescription='").append(weatherDescription).append('\'').append(", " +
                "weatherIcon='").append(weatherIcon).append('\'').append('}');

        return result.toString();
    }
}
