/*
 * In edit mode, turns every touch on the list into drag input. It flags a drag in progress and
 * passes the event to the activity's drag handler. The touch counts as consumed only while a drag
 * shadow exists.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import easy.weather.full.EasyWeatherActivity;

public final class ListTouchListener implements View.OnTouchListener {

    final EasyWeatherActivity activity;

    public ListTouchListener(EasyWeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (EasyWeatherActivity.isEditMode(activity)) {
            EasyWeatherActivity.setDragging(activity, true);
            activity.onDragTouch(event);
        }
        return (EasyWeatherActivity.getDragShadow(activity) != null);
    }

}
