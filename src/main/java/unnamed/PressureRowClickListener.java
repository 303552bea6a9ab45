/*
 * Passes a click on the pressure row to the activity's pressure spinner, so a tap anywhere on the
 * row opens its list of choices.
 */
package unnamed;

import android.view.View;

import easy.weather.full.InfoActivity;

public final class PressureRowClickListener implements View.OnClickListener {

    final InfoActivity activity;

    public PressureRowClickListener(InfoActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        InfoActivity.getPressureSpinner(activity).performClick();
    }
}
