/*
 * Handles banner events for one AdBanner. It holds the context, the layout to pad, the container
 * and the padding values given to AdBanner.load, and stores results in the owner's fields. On the
 * first successful load it picks a banner height from the screen height. It then animates the
 * padded layout's bottom padding by that height through PaddingAnimator and fades the container
 * in. On a failed load it calls load again with the same arguments, up to a limit kept on the
 * owner.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

import easy.weather.R;

final class AdBannerListener extends AdListener {

    final AdBanner owner;
    final Context context;
    final LinearLayout paddingLayout;
    final LinearLayout adContainer;
    final int paddingLeft;
    final int paddingTop;
    final int paddingRight;
    final int paddingBottom;

    AdBannerListener(AdBanner owner, Context context, LinearLayout paddingLayout, LinearLayout adContainer, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.owner = owner;
        this.context = context;
        this.paddingLayout = paddingLayout;
        this.adContainer = adContainer;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public final void onAdLoaded() {
        owner.log("admob -> onAdLoaded(), adView: " + owner.adView);
        if (owner.adView != null) {
            // The guard makes the padding change and fade-in happen once, even if onAdLoaded fires
            // again later.
            if (!owner.adShown) {
                owner.adShown = true;
                boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);
                int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
                // Converts Settings.screenHeight to dp with the system density, e.g. 1920 * 160 /
                // 480 = 640 dp, which falls in the 50 dp case below.
                int heightDp = Settings.screenHeight.intValue() * 160 / densityDpi;
                owner.log("height_dp: " + heightDp);
                // Banner height follows the screen height in dp
                int height;
                // Tablets and screens over 720 dp get 90 dp; over 400 dp gets 50 dp; anything else
                // gets 32 dp.
                if (isTablet || heightDp > 720) {
                    height = UiUtils.intDpToPx(90);
                } else {
                    height = UiUtils.intDpToPx(heightDp > 400 ? 50 : 32);
                }
                owner.adHeight = height;
                if (adContainer != null && height > 0) {
                    owner.paddingLayout = paddingLayout;
                    owner.adContainer = adContainer;
                    if (paddingLayout != null) {
                        // The animation starts from the layout's current bottom padding and ends
                        // at the padding given to load plus the banner height, e.g. 16 + 150 = 166
                        // px.
                        owner.originalPaddingBottom = paddingLayout.getPaddingBottom();
                        owner.targetPaddingBottom = paddingBottom + height;
                        ValueAnimator animator = ValueAnimator.ofInt(owner.originalPaddingBottom, owner.targetPaddingBottom);
                        animator.addUpdateListener(new PaddingAnimator(owner, paddingLayout, paddingLeft, paddingTop, paddingRight));
                        animator.setDuration(300L);
                        animator.start();
                    }
                    // This changes the existing LayoutParams in place, so the container must
                    // already have them.
                    adContainer.getLayoutParams().height = height;
                    // The container is shown only after its height is set.
                    adContainer.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
                    animation.setDuration(500L);
                    adContainer.startAnimation(animation);
                }
            }
        }
        owner.log("admob -> onAdLoaded() -> ad_height: " + owner.adHeight);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        owner.log("admob -> onAdFailedToLoad()");
        // The post-increment compares the old count: with maxRetries 3, counts 0 to 3 pass, giving
        // four reload attempts before giving up.
        if (owner.retryCount++ > owner.maxRetries)
            return;
        try {
            owner.load(context, paddingLayout, adContainer, paddingLeft, paddingTop, paddingRight, paddingBottom);
            owner.adView.destroy();
            adContainer.removeAllViews();
            owner.adView = null;
            adContainer.setVisibility(View.INVISIBLE);
            return;
        } catch (Exception exception) {
            // Any exception from reloading or tearing down the view is printed and swallowed so
            // the ad callback does not propagate it.
            exception.printStackTrace();
        }
    }

    @Override
    public final void onAdOpened() {
        owner.log("admob -> onAdOpened()");
        // Opening the ad also marks it shown, so later load calls return early.
        owner.adShown = true;
    }

    @Override
    public final void onAdClosed() {
        owner.log("admob -> onAdClosed()");
    }

    @Override
    public final void onAdLeftApplication() {
        owner.log("admob -> onAdLeftApplication()");
    }

}
