/*
 * Reloads the main screen's cities whenever its scroll view is pulled to refresh; the refresh view
 * argument is unused.
 */
package unnamed;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import easy.weather.full.EasyWeatherActivity;

public final class PullRefreshListener implements RefreshListener<ScrollView> {

    final EasyWeatherActivity activity;

    public PullRefreshListener(EasyWeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.reloadCities();
    }

}
