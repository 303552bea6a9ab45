/*
 * Starts ChoiseCityActivity for a result when the add button is tapped; the chooser sets RESULT_OK
 * once it has stored the chosen city and closes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import easy.weather.full.ChoiseCityActivity;
import easy.weather.full.EasyWeatherActivity;

/**
 * Opens city selection from the top bar's add button.
 */
public final class AddCityClickListener implements View.OnClickListener {

    final EasyWeatherActivity activity;

    public AddCityClickListener(EasyWeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent listCities = new Intent(activity, ChoiseCityActivity.class);
        // Request code 0 comes back to this activity together with the chooser's result.
        activity.startActivityForResult(listCities, 0);
    }

}
