/*
 * When a weather load fails, logs the failure. While the activity is started, it also shows a long
 * connection-error toast and then runs the optional follow-up callback.
 */
package unnamed;

import android.widget.Toast;

import easy.weather.R;
import easy.weather.full.EasyWeatherActivity;

public final class WeatherFailedCallback extends Callback {

    final EasyWeatherActivity activity;
    final Callback callback;

    public WeatherFailedCallback(EasyWeatherActivity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        // Logging comes before the started check, so failures are recorded even when the activity
        // is not started.
        EasyWeatherActivity.writeLog(activity, "QWeatherData.failed");
        if (!EasyWeatherActivity.isStarted(activity)) {
            return;
        }
        Toast.makeText(activity, R.string.error_connect, Toast.LENGTH_LONG).show();
        if (callback != null) {
            callback.onComplete();
        }
    }

}
