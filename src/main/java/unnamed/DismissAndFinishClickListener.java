/*
 * On click, dismisses the activity's current dialog and then finishes the activity. The stored
 * dialog must be non-null at that point.
 */
package unnamed;

import android.view.View;

import easy.weather.full.EasyWeatherActivity;

public final class DismissAndFinishClickListener implements View.OnClickListener {

    final EasyWeatherActivity activity;

    public DismissAndFinishClickListener(EasyWeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EasyWeatherActivity.getDialog(activity).dismiss();
        activity.finish();
    }

}
