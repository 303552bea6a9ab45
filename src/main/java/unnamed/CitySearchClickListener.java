/*
 * Starts a city search when the search button is tapped.
 */
package unnamed;

import android.view.View;

import easy.weather.full.ChoiseCityActivity;

/**
 * Runs a search for the typed city name.
 */
public final class CitySearchClickListener implements View.OnClickListener {

    final ChoiseCityActivity activity;

    public CitySearchClickListener(ChoiseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The typed text is read at tap time, so each tap searches the field's current contents.
        ChoiseCityActivity.search(activity);
    }

}
