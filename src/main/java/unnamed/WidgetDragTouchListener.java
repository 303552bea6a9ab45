/*
 * Starts and feeds a drag that reorders one city view in edit mode. When no drag is under way, it
 * resets the drag state. If the touch is in the right-hand strip, it makes this widget the
 * highlighted drag panel, records the start y and the widget's index, and forwards the event.
 * Later touches go to the activity's drag handler until a drag is flagged as in progress.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import easy.weather.full.EasyWeatherActivity;

public final class WidgetDragTouchListener implements View.OnTouchListener {

    final EasyWeatherActivity activity;
    final CityRateView widget;

    public WidgetDragTouchListener(EasyWeatherActivity activity, CityRateView widget) {
        this.activity = activity;
        this.widget = widget;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (!EasyWeatherActivity.isEditMode(activity)) {
            return false;
        }
        // A null start y means no drag is under way. The panel, index and dragging flag are
        // cleared first, so a touch outside the strip leaves nothing selected.
        if (EasyWeatherActivity.getDragStartY(activity) == null) {
            EasyWeatherActivity.setDragPanel(activity, null);
            EasyWeatherActivity.setDragIndex(activity, null);
            EasyWeatherActivity.setDragging(activity, false);
            // A drag can only start from the right-hand strip of the screen
            if (event.getRawX() > Settings.screenWidth - ((double) Settings.screenWidth) * 0.22) {
                // Past the strip check, for example at x above 780 on a 1000-pixel-wide screen,
                // this widget becomes the drag panel.
                EasyWeatherActivity.setDragPanel(activity, widget);
                EasyWeatherActivity.getDragPanel(activity).applyBackground(true);
                EasyWeatherActivity.setDragStartY(activity, event.getRawY());
                for (int i = 0; i < EasyWeatherActivity.getCityContainer(activity).getChildCount(); i++) {
                    if (EasyWeatherActivity.getCityContainer(activity).getChildAt(i) != null
                            && EasyWeatherActivity.getCityContainer(activity).getChildAt(i) instanceof CityRateView) {
                        // The index counts all container children, not only city views, and stays
                        // null if the widget is not found.
                        if (EasyWeatherActivity.getCityContainer(activity).getChildAt(i).equals(widget)) {
                            EasyWeatherActivity.setDragIndex(activity, i);
                            break;
                        }
                    }
                }
                activity.onDragTouch(event);
            }
            // The starting touch is reported as unconsumed even when a drag begins.
            return false;
        } else if (EasyWeatherActivity.isEditMode(activity)
                && !EasyWeatherActivity.isDragging(activity)) {
            // Once dragging is flagged, which the list and scroll listeners set as they forward
            // events, this listener stops forwarding.
            activity.onDragTouch(event);
        }
        return (EasyWeatherActivity.getDragShadow(activity) != null);
    }

}
