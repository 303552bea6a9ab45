/*
 * A long press outside edit mode enters edit mode by simulating a click on the sort button, which
 * reuses that button's toggle. Inside edit mode the long press does nothing.
 */
package unnamed;

import android.view.View;

import easy.weather.full.EasyWeatherActivity;

public final class WeatherLongClickListener implements View.OnLongClickListener {

    final EasyWeatherActivity activity;

    public WeatherLongClickListener(EasyWeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (!EasyWeatherActivity.isEditMode(activity)) {
            EasyWeatherActivity.getSortButton(activity).performClick();
        }
        // Returning false leaves the long click unconsumed.
        return false;
    }

}
