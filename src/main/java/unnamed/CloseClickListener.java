/*
 * Closes the secondary weather screen by finishing its activity whenever the attached view is
 * clicked.
 */
package unnamed;

import android.view.View;

import easy.weather.full.EasyWeatherActivity_2;

public final class CloseClickListener implements View.OnClickListener {

    final EasyWeatherActivity_2 activity;

    public CloseClickListener(EasyWeatherActivity_2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
