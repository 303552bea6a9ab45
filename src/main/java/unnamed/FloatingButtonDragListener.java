/*
 * Lets the user drag the floating add control. A press records the raw touch point. Movement past
 * a threshold dims the control, then repositions it through its right and bottom margins so its
 * center follows the finger. Lifting or cancelling hands control back to the activity through
 * postRefresh.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import easy.weather.full.EasyWeatherActivity;

public final class FloatingButtonDragListener implements View.OnTouchListener {

    final EasyWeatherActivity activity;

    public FloatingButtonDragListener(EasyWeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is stored on the activity so later move events can measure their
                // distance from it.
                activity.addTouchDownX = (int) event.getRawX();
                activity.addTouchDownY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Until the control is dimmed, a move counts only once it lies more than
                // Settings.dp10 from the down point. For example, 6 right and 8 down gives a
                // distance of 10, which does not exceed a threshold of 10, so nothing moves.
                if (!activity.addDimmed) {
                    int X = (int) event.getRawX();
                    int Y = (int) event.getRawY();
                    double lLength = Math.pow(Math.pow(X - activity.addTouchDownX, 2) + Math.pow(Y - activity.addTouchDownY, 2), 0.5);
                    if (lLength > Settings.dp10) {
                        activity.dimAddLayout();
                    } else {
                        break;
                    }
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.addLayout.getLayoutParams();
                int height = activity.addLayout.getHeight();
                int width = activity.addLayout.getWidth();
                int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
                int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
                // Margins are measured from the bottom-right. A finger at raw x 300 on a 1080-wide
                // screen with a 100-wide control gives a right margin of 1080 - 300 - 50 = 730,
                // which centers the control under the finger.
                int bottomMargin = screenHeight - (int) event.getRawY() - height / 2;
                int rightMargin = screenWidth - (int) event.getRawX() - width / 2;
                if (rightMargin < 0) {
                    rightMargin = 0;
                }
                if (rightMargin > screenWidth - width) {
                    rightMargin = screenWidth - width;
                }
                if (bottomMargin < 0) {
                    bottomMargin = 0;
                }
                // The right margin is clamped to the range 0 to screenWidth - width. The bottom
                // margin is floored at 0 and capped at the screen height minus three times
                // Settings.dp50.
                layoutParams.setMargins(0, 0, rightMargin,
                        bottomMargin > screenHeight - Settings.dp50 * 3
                                ? screenHeight - Settings.dp50 * 3 : bottomMargin);
                activity.addLayout.setLayoutParams(layoutParams);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.postRefresh();
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's click and long-click handling
        // still receive it.
        return false;
    }

}
