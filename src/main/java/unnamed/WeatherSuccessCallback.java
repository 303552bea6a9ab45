package unnamed;

import easy.weather.full.EasyWeatherActivity;

import java.util.List;

/**
 * Runs when forecast data loads: refreshes the cities, then loads any cities past the first 20.
 */
public final class WeatherSuccessCallback extends Callback {

    final EasyWeatherActivity activity;
    final List cityIds;
    final List cities;
    final Callback callback;

    public WeatherSuccessCallback(EasyWeatherActivity activity, List cityIds, List cities, Callback callback) {
        this.activity = activity;
        this.cityIds = cityIds;
        this.cities = cities;
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        EasyWeatherActivity.writeLog(activity, "QWeatherData.success");
        // Results that arrive after the activity stopped are logged but ignored.
        if (!EasyWeatherActivity.isStarted(activity)) {
            return;
        }
        EasyWeatherActivity.refreshCity(activity, cityIds);
        // With 25 cities, the last 5 are loaded next; with 20 or fewer, null is passed.
        EasyWeatherActivity.reloadForecasts(activity, cities.size() > 20
                ? cities.subList(20, cities.size()) : null, callback);
    }

}
