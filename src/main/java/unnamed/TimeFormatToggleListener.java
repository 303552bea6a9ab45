/*
 * Flips the shared 24-hour setting and shows the matching 24- or 12-hour toggle icon. It then
 * saves the new value to private preferences and redraws the info screen.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import easy.weather.R;
import easy.weather.full.InfoActivity;

public final class TimeFormatToggleListener implements View.OnClickListener {

    final InfoActivity activity;

    public TimeFormatToggleListener(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Settings.use24HourFormat = !Settings.use24HourFormat;
        InfoActivity.getTimeShowToggle(activity).setBackgroundResource(
                (Settings.use24HourFormat
                        ? R.drawable.ic_menu_toggle_time_24
                        : R.drawable.ic_menu_toggle_time_12));
        SharedPreferences.Editor editor = activity.getSharedPreferences(Settings.prefsName, Context.MODE_PRIVATE).edit();
        // The remove and the put are committed together by one apply, so the stored value simply
        // becomes the new setting.
        editor.remove(Settings.timeFormatKey);
        editor.putBoolean(Settings.timeFormatKey, Settings.use24HourFormat);
        editor.apply();
        InfoActivity.refreshUi(activity);
    }

}
