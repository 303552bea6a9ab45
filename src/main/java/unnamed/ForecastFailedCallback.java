/*
 * When a forecast load fails, shows a long connection-error toast and then redraws the weather. It
 * does nothing if the activity is not started.
 */
package unnamed;

import android.widget.Toast;

import easy.weather.R;
import easy.weather.full.EasyWeatherActivity_2;

public final class ForecastFailedCallback extends Callback {

    final EasyWeatherActivity_2 activity;

    public ForecastFailedCallback(EasyWeatherActivity_2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        if (!EasyWeatherActivity_2.isStarted(activity)) {
            return;
        }
        Toast.makeText(activity,
                activity.getResources().getString(R.string.error_connect),
                Toast.LENGTH_LONG).show();
        EasyWeatherActivity_2.redrawWeather(activity);
    }

}
