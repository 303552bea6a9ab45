/*
 * Closes the search screen; the Back key reaches it through a hidden button's performClick.
 */
package unnamed;

import android.view.View;

import easy.weather.full.ChoiseCityActivity;

/**
 * Closes the city search screen.
 */
public final class CloseChoiseClickListener implements View.OnClickListener {

    final ChoiseCityActivity activity;

    public CloseChoiseClickListener(ChoiseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // No result is set, so the caller gets RESULT_CANCELED.
        activity.finish();
    }

}
