/*
 * Opens the store page at Settings.storeUrl with a view intent. It then marks the rating prompt as
 * settled in the shared flag and private preferences, and dismisses and clears the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import easy.weather.full.EasyWeatherActivity;

public final class RateAppClickListener implements View.OnClickListener {

    final EasyWeatherActivity activity;

    public RateAppClickListener(EasyWeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(Settings.storeUrl));
        activity.startActivity(i);
        // The prompt is marked settled right after the store is launched, whether or not the user
        // goes on to rate.
        Settings.ratingSet = true;
        SharedPreferences.Editor editor = activity.getSharedPreferences(Settings.prefsName, Context.MODE_PRIVATE).edit();
        editor.remove(Settings.ratingKey);
        editor.putBoolean(Settings.ratingKey, Settings.ratingSet);
        editor.apply();
        EasyWeatherActivity.getDialog(activity).dismiss();
        EasyWeatherActivity.clearDialog(activity, null);
    }

}
