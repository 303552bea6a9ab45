/*
 * Opens the settings screen on top of city search, which stays on the back stack beneath it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import easy.weather.full.ChoiseCityActivity;
import easy.weather.full.InfoActivity;

/**
 * Opens the settings and about screen.
 */
public final class OpenInfoClickListener implements View.OnClickListener {

    final ChoiseCityActivity activity;

    public OpenInfoClickListener(ChoiseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Started without a request code, so nothing comes back to this screen.
        activity.startActivity(new Intent(activity, InfoActivity.class));
    }

}
