/*
 * Starts the 300 ms collapse of its CityRateView when the delete button is clicked; any further
 * handling is left to the callback that CollapseAnimation runs at the end.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
* Listener for the delete button of {@link CityRateView}.
*/
final class DeleteClickListener implements android.view.View.OnClickListener {
    final CityRateView view;
    final Callback callback;

    DeleteClickListener(CityRateView view, Callback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {

        view.clearAnimation();

        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Wrap-content and match-parent heights are negative and an unset height is 0, so the
        // measured height is used instead.
        double startHeight = params.height > 0 ? params.height : view.getHeight();
        double startAlpha = view.getAlpha();

        Animation a = new CollapseAnimation(view, params, startHeight, startAlpha, callback);
        a.setDuration(300);
        view.startAnimation(a);
    }
}
