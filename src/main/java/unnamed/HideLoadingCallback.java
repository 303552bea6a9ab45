/*
 * Ends the loading state once a load completes, but only while the activity is started. It stops
 * the pull-to-refresh indicator, clears and hides the spinner image, removes the loading text and
 * updates the shown date.
 */
package unnamed;

import android.view.View;

import easy.weather.full.EasyWeatherActivity;

public final class HideLoadingCallback extends Callback {

    final EasyWeatherActivity activity;

    public HideLoadingCallback(EasyWeatherActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onComplete() {
        if (!EasyWeatherActivity.isStarted(activity)) {
            return;
        }
        EasyWeatherActivity.getScrollView(activity).onRefreshComplete();
        EasyWeatherActivity.getLoadingImage(activity).clearAnimation();
        EasyWeatherActivity.getLoadingImage(activity).setVisibility(View.INVISIBLE);
        // GONE, unlike the INVISIBLE used for the image, also releases the text's space in the
        // layout.
        EasyWeatherActivity.getLoadingText(activity).setVisibility(View.GONE);
        EasyWeatherActivity.updateDate(activity);
    }

}
