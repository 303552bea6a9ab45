/*
 * Settles the rating prompt without opening the store. It sets the shared rating flag, writes it
 * to private preferences, then dismisses the dialog and clears the stored reference.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import easy.weather.full.EasyWeatherActivity;

public final class DontShowAgainClickListener implements View.OnClickListener {

    final EasyWeatherActivity activity;

    public DontShowAgainClickListener(EasyWeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The shared field is set first, so the value saved below is the same one the rest of the
        // app reads.
        Settings.ratingSet = true;
        SharedPreferences.Editor editor = activity.getSharedPreferences(Settings.prefsName, Context.MODE_PRIVATE).edit();
        editor.remove(Settings.ratingKey);
        editor.putBoolean(Settings.ratingKey, Settings.ratingSet);
        editor.apply();
        EasyWeatherActivity.getDialog(activity).dismiss();
        EasyWeatherActivity.clearDialog(activity, null);
    }

}
