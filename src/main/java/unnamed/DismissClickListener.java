/*
 * Only dismisses the activity's current dialog on click, so the activity keeps its stored
 * reference to that dialog afterwards.
 */
package unnamed;

import android.view.View;

import easy.weather.full.EasyWeatherActivity;

public final class DismissClickListener implements View.OnClickListener {

    final EasyWeatherActivity activity;

    public DismissClickListener(EasyWeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EasyWeatherActivity.getDialog(activity).dismiss();
    }

}
