/*
 * Toggles the edit mode used to reorder cities. Pull-to-refresh is disabled while editing and
 * restored to pull-from-start afterwards. Leaving edit mode drops the drag panel and index and
 * removes any leftover drag shadow from the root layout. Each CityRateView child then shows or
 * hides its sort control.
 */
package unnamed;

import android.view.View;

import easy.weather.full.EasyWeatherActivity;

public final class SortButtonClickListener implements View.OnClickListener {

    final EasyWeatherActivity activity;

    public SortButtonClickListener(EasyWeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EasyWeatherActivity.writeLog(activity, "btnSort.setOnClickListener");
        EasyWeatherActivity.setEditMode(activity, !EasyWeatherActivity.isEditMode(activity));
        EasyWeatherActivity.getScrollView(activity).setMode(EasyWeatherActivity.isEditMode(activity)
                ? RefreshMode.DISABLED : RefreshMode.PULL_FROM_START);
        if (!EasyWeatherActivity.isEditMode(activity)) {
            EasyWeatherActivity.setDragPanel(activity, null);
            EasyWeatherActivity.setDragIndex(activity, null);
            // The shadow's animation is cleared before it is removed. Its stored reference is then
            // nulled, so the touch listeners, which test the shadow for null, stop consuming
            // touches.
            if (EasyWeatherActivity.getDragShadow(activity) != null) {
                EasyWeatherActivity.getDragShadow(activity).clearAnimation();
                EasyWeatherActivity.getRootLayout(activity).removeView(EasyWeatherActivity.getDragShadow(activity));
                EasyWeatherActivity.clearDragShadow(activity, null);
            }
        }
        // Children that are not CityRateView are skipped. On leaving edit mode, each city view
        // gets applyBackground(false), undoing the true that a drag start applies.
        for (int i = 0; i < EasyWeatherActivity.getCityContainer(activity).getChildCount(); i++) {
            if (EasyWeatherActivity.getCityContainer(activity).getChildAt(i) != null
                    && EasyWeatherActivity.getCityContainer(activity).getChildAt(i) instanceof CityRateView) {
                CityRateView view = (CityRateView) EasyWeatherActivity.getCityContainer(activity).getChildAt(i);
                view.setSortVisible(EasyWeatherActivity.isEditMode(activity), true);
                if (!EasyWeatherActivity.isEditMode(activity)) {
                    view.applyBackground(false);
                }

            }
        }
    }

}
