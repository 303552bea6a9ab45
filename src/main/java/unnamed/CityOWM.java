/*
 * Holds the current conditions for one city in public mutable fields. Every field is boxed, so any
 * of them can be null, and toString renders most of them on one line.
 */
package unnamed;

public final class CityOWM {

    public String name;

    /**
     * This is a boxed Integer, so a city without an id holds null. Comparing it with an int
     * unboxes it, which is why CityOWMFilter checks it for null first.
     */
    public Integer cityId;

    public Long dt;

    /**
     * Rain and snow are kept as Strings, matching the text columns of the same names in CITY_OWM,
     * unlike the numeric weather fields.
     */
    public String rain;

    public String snow;

    public Double lat;

    public Double lon;

    public Double temp;

    public Double pressure;

    public Double humidity;

    public Double tempMin;

    public Double tempMax;

    public Double speed;

    public Double deg;

    public String country;

    public Integer sysType;

    public Integer sysId;

    public Double sysMessage;

    public Long ltw;

    public Long ltf;

    public Long sysSunrise;

    public Long sysSunset;

    public Integer visibility;

    public Integer clouds;

    public Integer weatherId;

    public String weatherMain;

    public String weatherDescription;

    public String weatherIcon;

    /**
     * Position and the cache flag have their own CITY_OWM columns (position, isCache) beside the
     * weather values.
     */
    public Integer position;

    /**
     * A Boolean has three states: true, false, or null when it was never set.
     */
    public Boolean isCache;

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();
        // The output covers the fields from name to weatherIcon, then position and isCache.
        // Visibility, the sys values, ltw and ltf are not printed.
        result.append("CityOWM{" +
                "name='").append(name).append('\'').append(", " +
                "cityId=").append(cityId).append(", " +
                "dt=").append(dt).append(", " +
                "rain='").append(rain).append('\'').append(", " +
                "snow='").append(snow).append('\'').append(", " +
                "lat=").append(lat).append(", " +
                "lon=").append(lon).append(", " +
                "temp=").append(temp).append(", " +
                "pressure=").append(pressure).append(", " +
                "humidity=").append(humidity).append(", " +
                "temp_min=").append(tempMin).append(", " +
                "temp_max=").append(tempMax).append(", " +
                "speed=").append(speed).append(", " +
                "deg=").append(deg).append(", " +
                "country='").append(country).append('\'').append(", " +
                "clouds=").append(clouds).append(", " +
                "weatherId=").append(weatherId).append(", " +
                "weatherMain='").append(weatherMain).append('\'').append(", " +
                "weatherDescription='").append(weatherDescription).append('\'').append(", " +
                "weatherIcon='").append(weatherIcon).append('\'').append(", " +
                "position=").append(position).append(", " +
                "isCache=").append(isCache).append('}');

        return result.toString();
    }
}
