/*
 * Reloads the secondary weather screen when its scroll view is pulled to refresh, through the
 * activity's static reload helper.
 */
package unnamed;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import easy.weather.full.EasyWeatherActivity_2;

public final class SecondaryPullRefreshListener implements RefreshListener<ScrollView> {

    final EasyWeatherActivity_2 activity;

    public SecondaryPullRefreshListener(EasyWeatherActivity_2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        EasyWeatherActivity_2.reload(activity);
    }

}
