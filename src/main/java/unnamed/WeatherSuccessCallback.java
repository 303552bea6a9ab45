package unnamed;

import easy.weather.full.EasyWeatherActivity;

import java.util.List;

/**
 * Runs when forecast data loads: refreshes the cities, then loads any items past the first 20.
 */
public final class WeatherSuccessCallback extends Callback {

    final EasyWeatherActivity activity;
    final List items;
    final List overflowItems;
    final Callback callback;

    public WeatherSuccessCallback(EasyWeatherActivity activity, List items, List overflowItems, Callback callback) {
        this.activity = activity;
        this.items = items;
        this.overflowItems = overflowItems;
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        EasyWeatherActivity.writeLog(activity, "QWeatherData.success");
        // Results that arrive after the activity stopped are logged but ignored.
        if (!EasyWeatherActivity.isStarted(activity)) {
            return;
        }
        EasyWeatherActivity.refreshCity(activity, items);
        // With 25 items, the last 5 are loaded next; with 20 or fewer, null is passed.
        EasyWeatherActivity.reloadForecasts(activity, overflowItems.size() > 20
                ? overflowItems.subList(20, overflowItems.size()) : null, callback);
    }

}
