/*
 * Hands a finished city search's results back to the search screen for CitySearchTask.
 */
package unnamed;

import java.util.List;

import easy.weather.full.ChoiseCityActivity;

/**
 * Shows the cities a search found.
 */
public final class CitiesFoundCallback extends WeatherCallback {

    /**
     * Kept so the callback updates the screen that started this search.
     */
    final ChoiseCityActivity activity;

    public CitiesFoundCallback(ChoiseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onWeatherLoaded(List<CityOWM> weatherList) {
        ChoiseCityActivity.showCities(activity, weatherList);
    }

}
