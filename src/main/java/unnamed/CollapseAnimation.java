/*
 * Shrinks a CityRateView's height and alpha linearly to zero, then hides it and reports
 * completion. DeleteClickListener supplies the starting height, the starting alpha and the
 * callback.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
* Animation of the collapse for {@link CityRateView}.
*/
final class CollapseAnimation extends Animation
{
    final CityRateView owner;
    final ViewGroup.LayoutParams params;
    final double startHeight;
    final double startAlpha;
    final Callback callback;

    CollapseAnimation(CityRateView owner, ViewGroup.LayoutParams params, double startHeight, double startAlpha, Callback callback)
    {
        this.owner = owner;
        this.params = params;
        this.startHeight = startHeight;
        this.startAlpha = startAlpha;
        this.callback = callback;
    }

    protected final void applyTransformation(float interpolatedTime, Transformation t)
    {
        // Height and alpha scale with the remaining fraction, so a 120-pixel row is 60 pixels tall
        // halfway through.
        params.height = (int) (startHeight * (double) (1.f - interpolatedTime));
        owner.setAlpha((float) (startAlpha * (double) (1.f - interpolatedTime)));
        owner.setLayoutParams(params);
        // The GONE check limits the callback to at most one run per hide, even if a final frame is
        // applied again.
        if (interpolatedTime >= 1.d && owner.getVisibility() != View.GONE) {
            owner.setVisibility(View.GONE);
            if (callback != null) callback.onComplete();
        }
    }
}
