/*
 * Manages a single banner ad view for a layout. load builds the AdView once, gives it an
 * AdBannerListener carrying the target layouts and padding, adds it to the container and requests
 * an ad tagged with the keywords in Settings.keyList. The listener writes results back into the
 * package-private fields: shown state, banner height, retry count and paddings. pause, resume and
 * destroy pass through to the view only once it exists.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AdBanner {

    int originalPaddingBottom;
    private final String adUnitId;
    /**
     * Set to true by the listener after the first successful load or when the ad is opened; once
     * true, load returns without requesting.
     */
    boolean adShown;
    int adHeight;
    LinearLayout paddingLayout;
    AdView adView;
    LinearLayout adContainer;
    /**
     * Read and incremented by AdBannerListener.onAdFailedToLoad to limit reload attempts.
     */
    int retryCount;
    int maxRetries;
    int targetPaddingBottom;

    public AdBanner() {
        adUnitId = "ca-app-pub-0000000000000000/0000000000";
        adShown = false;
        retryCount = 0;
        maxRetries = 3;
    }

    public final void pause() {
        if (adView != null)
            adView.pause();
    }

    /**
     * The view and its listener are built only on the first call, so later calls keep the first
     * call's layouts and padding and only send a new request.
     */
    public final void load(Context context, LinearLayout paddingLayout, LinearLayout adContainer, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        log("admob -> load");
        if (context == null)
            return;
        if (adShown)
            return;
        if (adView == null) {
            adView = new AdView(context);
            adView.setAdUnitId(adUnitId);
            adView.setAdListener(new AdBannerListener(
                    this, context, paddingLayout, adContainer, paddingLeft, paddingTop, paddingRight, paddingBottom));
            adView.setAdSize(AdSize.SMART_BANNER);
            // View.setForegroundGravity exists only from API 23, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                adView.setForegroundGravity(Gravity.CENTER_HORIZONTAL);
            adContainer.addView(adView);
        }
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        for (String s : Settings.keyList)
            adRequestBuilder.addKeyword(s);

        AdRequest adRequest = adRequestBuilder.build();
        if (adView != null)
            adView.loadAd(adRequest);
    }

    void log(String s) {
        DebugLog.log(getClass(), getClass().getSimpleName() + " -> " + s);
    }

    public final void resume() {
        if (adView != null)
            adView.resume();
    }

    public final void destroy() {
        if (adView != null)
            adView.destroy();
    }
}
