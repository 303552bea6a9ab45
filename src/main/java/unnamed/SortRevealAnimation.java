/*
 * Animates the sort and delete strips of a CityRateView between hidden and revealed, writing the
 * widths and alpha of both strips on every frame. CityRateView.setSortVisible builds it with the
 * current and target values and starts it on the sort strip.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

final class SortRevealAnimation extends Animation
{
    final CityRateView owner;
    final boolean expanding;
    final double startWidth;
    final double targetWidth;
    final double startAlpha;
    final double targetAlpha;
    final RelativeLayout.LayoutParams sortParams;
    final RelativeLayout.LayoutParams deleteParams;

    SortRevealAnimation(CityRateView owner, boolean expanding, double startWidth, double targetWidth, double startAlpha, double targetAlpha, RelativeLayout.LayoutParams sortParams, RelativeLayout.LayoutParams deleteParams)
    {
        this.owner = owner;
        this.expanding = expanding;
        this.startWidth = startWidth;
        this.targetWidth = targetWidth;
        this.startAlpha = startAlpha;
        this.targetAlpha = targetAlpha;
        this.sortParams = sortParams;
        this.deleteParams = deleteParams;
    }

    protected final void applyTransformation(float interpolatedTime, Transformation t)
    {
        int width;
        float alpha;
        // Expanding interpolates from start to target: a start of 0 and a target of 80 pixels give
        // 40 at the halfway point. Collapsing scales the start values toward zero and ignores the
        // targets.
        if (expanding) {
            width = (int) startWidth + (int) ((targetWidth - startWidth) * (double) interpolatedTime);
            alpha = (float) startAlpha + (float) ((targetAlpha - startAlpha) * (double) interpolatedTime);
        } else {
            width = (int) ((double) startWidth * (double) (1.f - interpolatedTime));
            alpha = (float) ((double) startAlpha * (double) (1.f - interpolatedTime));
        }
        sortParams.width = width;
        // Compact rows keep the delete strip at zero width throughout.
        deleteParams.width = owner.compact ? 0 : width;

        owner.sortLayout.setAlpha(alpha);
        owner.deleteLayout.setAlpha(alpha);

        owner.sortLayout.setLayoutParams(sortParams);
        owner.deleteLayout.setLayoutParams(deleteParams);

        // Only a finished collapse marks the strips INVISIBLE; their width and alpha are already
        // zero by then.
        if (interpolatedTime >= 1.d && !expanding) {
            owner.sortLayout.setVisibility(View.INVISIBLE);
            owner.deleteLayout.setVisibility(View.INVISIBLE);
        }
    }
}
