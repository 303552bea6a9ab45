/*
 * Opens the city chooser for a result with request code 0 when clicked. Clicks are ignored while
 * the activity reports the add control as dimmed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import easy.weather.full.ChoiseCityActivity;
import easy.weather.full.EasyWeatherActivity;

public final class ChooseCityClickListener implements View.OnClickListener {

    final EasyWeatherActivity activity;

    public ChooseCityClickListener(EasyWeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!EasyWeatherActivity.isAddDimmed(activity)) {
            Intent listCities = new Intent(activity, ChoiseCityActivity.class);
            activity.startActivityForResult(listCities, 0);
        }
    }

}
