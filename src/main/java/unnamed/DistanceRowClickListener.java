/*
 * Passes a click on the distance row to the activity's distance spinner, so a tap anywhere on the
 * row opens its list of choices.
 */
package unnamed;

import android.view.View;

import easy.weather.full.InfoActivity;

public final class DistanceRowClickListener implements View.OnClickListener {

    final InfoActivity activity;

    public DistanceRowClickListener(InfoActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        InfoActivity.getDistanceSpinner(activity).performClick();
    }
}
