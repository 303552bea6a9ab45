/*
 * Hook receiving a list of CityOWM weather results once they are loaded.
 */
package unnamed;

import java.util.List;

public abstract class WeatherCallback {

    public WeatherCallback() {
    }

    public abstract void onWeatherLoaded(List<CityOWM> weatherList);
}
