package unnamed;

import easy.weather.full.EasyWeatherActivity_2;

/**
 * Redraws the weather once the forecast has loaded, but only while the activity is started.
 */
public final class ForecastSuccessCallback extends Callback {

    final EasyWeatherActivity_2 activity;

    public ForecastSuccessCallback(EasyWeatherActivity_2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        if (!EasyWeatherActivity_2.isStarted(activity)) {
            return;
        }
        EasyWeatherActivity_2.redrawWeather(activity);
    }

}
