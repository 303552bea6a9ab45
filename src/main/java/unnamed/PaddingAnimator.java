/*
 * Turns each animated value into the layout's bottom padding, keeping left, top and right at the
 * values given at construction. AdBannerListener uses it to open room for the banner.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

final class PaddingAnimator implements ValueAnimator.AnimatorUpdateListener {

    final AdBanner owner;
    final LinearLayout layout;
    final int paddingLeft;
    final int paddingTop;
    final int paddingRight;

    PaddingAnimator(AdBanner owner, LinearLayout layout, int paddingLeft, int paddingTop, int paddingRight) {
        this.owner = owner;
        this.layout = layout;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast holds because the animator driving this listener is built with
        // ValueAnimator.ofInt.
        layout.setPadding(paddingLeft, paddingTop, paddingRight, (Integer) animator.getAnimatedValue());
    }
}
