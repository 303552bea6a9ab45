/*
 * On click, dismisses the activity's current dialog and then sets the activity's stored dialog
 * reference to null.
 */
package unnamed;

import android.view.View;

import easy.weather.full.EasyWeatherActivity;

public final class DialogDismissClickListener implements View.OnClickListener {

    final EasyWeatherActivity activity;

    public DialogDismissClickListener(EasyWeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The stored dialog must be set when this runs, because getDialog's result is dismissed
        // without a null check.
        EasyWeatherActivity.getDialog(activity).dismiss();
        EasyWeatherActivity.clearDialog(activity, null);
    }

}
