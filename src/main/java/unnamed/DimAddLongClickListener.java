/*
 * On a long press, calls the activity's applyDim and returns false, so the long click is not
 * reported as consumed.
 */
package unnamed;

import android.view.View;

import easy.weather.full.EasyWeatherActivity;

public final class DimAddLongClickListener implements View.OnLongClickListener {

    final EasyWeatherActivity activity;

    public DimAddLongClickListener(EasyWeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        EasyWeatherActivity.applyDim(activity);
        return false;
    }

}
