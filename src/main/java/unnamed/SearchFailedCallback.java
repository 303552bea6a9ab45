/*
 * Closes the loading dialog and shows the connection error when a city search fails, leaving the
 * screen open.
 */
package unnamed;

import android.widget.Toast;

import easy.weather.R;
import easy.weather.full.ChoiseCityActivity;

/**
 * Ends a failed search with the connection error.
 */
public final class SearchFailedCallback extends Callback {

    final ChoiseCityActivity activity;

    public SearchFailedCallback(ChoiseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        // The rows from an earlier search stay as they were, since nothing here clears them.
        ChoiseCityActivity.stopLoader(activity);
        Toast.makeText(activity, R.string.error_connect, Toast.LENGTH_LONG).show();
    }

}
