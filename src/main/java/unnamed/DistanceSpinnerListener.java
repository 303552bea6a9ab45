/*
 * Applies a distance-unit choice made in the activity's spinner. The selected position becomes
 * Settings.distanceUnit at once and is also saved under Settings.distanceKey, where
 * UiUtils.loadDimensions reads it back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import easy.weather.full.InfoActivity;

public final class DistanceSpinnerListener implements AdapterView.OnItemSelectedListener {

    final InfoActivity activity;

    public DistanceSpinnerListener(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The spinner position is used directly as the unit code, so the order of the spinner's
        // items must match the codes that readers expect.
        Settings.distanceUnit = position;
        SharedPreferences.Editor editor = activity.getSharedPreferences(Settings.prefsName, Context.MODE_PRIVATE).edit();
        editor.remove(Settings.distanceKey);
        editor.putInt(Settings.distanceKey, position);
        editor.apply();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
