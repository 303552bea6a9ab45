package unnamed;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

/**
 * Applies each animated value as the bottom padding while left, top and right stay fixed. The
 * animator must produce Integer values.
 */
final class PaddingAnimator implements ValueAnimator.AnimatorUpdateListener {

    final AdBanner owner;
    final LinearLayout layout;
    final int paddingLeft;
    final int paddingTop;
    final int paddingRight;

    PaddingAnimator(AdBanner adbanner, LinearLayout linearlayout, int i, int j, int k) {
        owner = adbanner;
        layout = linearlayout;
        paddingLeft = i;
        paddingTop = j;
        paddingRight = k;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator) {
        layout.setPadding(paddingLeft, paddingTop, paddingRight, (Integer) valueanimator.getAnimatedValue());
    }
}
