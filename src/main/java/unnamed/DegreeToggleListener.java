/*
 * Flips the shared temperature unit between 0 and 1 and shows the matching toggle icon. It then
 * saves the choice to private preferences and redraws the info screen.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import easy.weather.R;
import easy.weather.full.InfoActivity;

public final class DegreeToggleListener implements View.OnClickListener {

    final InfoActivity activity;

    public DegreeToggleListener(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A null unit is treated like 0, so the first tap always yields 1. The unit ends up as 0
        // or 1 and never null, which the equals call below relies on.
        Settings.degreesUnit = Settings.degreesUnit == null
                || Settings.degreesUnit.equals(Integer.valueOf(0)) ? 1 : 0;
        // Unit 0 shows the Celsius icon and unit 1 shows the Fahrenheit icon.
        InfoActivity.getDegreesToggle(activity).setBackgroundResource(
                (Settings.degreesUnit
                        .equals(Integer.valueOf(0))
                        ? R.drawable.ic_menu_toggle_degree_celsia
                        : R.drawable.ic_menu_toggle_degree_fahrenheit));
        SharedPreferences.Editor editor = activity.getSharedPreferences(Settings.prefsName, Context.MODE_PRIVATE).edit();
        editor.remove(Settings.degreesKey);
        editor.putInt(Settings.degreesKey, Settings.degreesUnit);
        editor.apply();
        InfoActivity.refreshUi(activity);
    }

}
