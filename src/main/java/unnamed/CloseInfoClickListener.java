/*
 * Closes the info screen by finishing its activity whenever the attached view is clicked.
 */
package unnamed;

import android.view.View;

import easy.weather.full.InfoActivity;

public final class CloseInfoClickListener implements View.OnClickListener {

    final InfoActivity activity;

    public CloseInfoClickListener(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
