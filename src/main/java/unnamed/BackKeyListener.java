/*
 * Handles key events on a dialog shown by the main weather activity. While the activity's
 * exit-pending flag is true, a key event only clears that flag. Otherwise Back dismisses the
 * dialog and finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import easy.weather.full.EasyWeatherActivity;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    final EasyWeatherActivity activity;

    public BackKeyListener(EasyWeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (EasyWeatherActivity.getExitPending(activity) != null
                && EasyWeatherActivity.getExitPending(activity)) {
            EasyWeatherActivity.clearExitPending(activity, null);
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                activity.finish();
            }
        }
        // Returning false leaves the event unconsumed, so the dialog's own key handling still
        // runs.
        return false;
    }

}
