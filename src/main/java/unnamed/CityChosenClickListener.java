/*
 * Binds one search result row to its city, so a tap stores exactly that city and closes the search
 * screen.
 */
package unnamed;

import android.view.View;

import easy.weather.full.ChoiseCityActivity;

/**
 * Adds the tapped search result to the user's cities.
 */
public final class CityChosenClickListener implements View.OnClickListener {

    final ChoiseCityActivity activity;
    final CityOWM city;

    public CityChosenClickListener(ChoiseCityActivity activity, CityOWM city) {
        this.activity = activity;
        this.city = city;
    }

    @Override
    public final void onClick(View v) {
        // Runs on the main thread, where the database write in addCity also happens.
        ChoiseCityActivity.addCity(activity, city);
    }

}
