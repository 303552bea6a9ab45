/*
 * Restores the add control to full opacity and clears the activity's dimmed flag, undoing the
 * dimmed state.
 */
package unnamed;

import easy.weather.full.EasyWeatherActivity;

public final class FadeInRunnable implements Runnable {

    final EasyWeatherActivity activity;

    public FadeInRunnable(EasyWeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EasyWeatherActivity.getAddLayout(activity).setAlpha(1f);
        EasyWeatherActivity.resetAddDimmed(activity, false);
    }

}
