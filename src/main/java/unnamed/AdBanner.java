package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

/**
 * Shows one banner ad in a container and, once it loads, shifts a layout's bottom padding to make
 * room for it.
 */
public final class AdBanner {

    int originalPaddingBottom;
    private final String adUnitId;
    /**
     * Once true, later load calls return early, so a shown banner is never requested again.
     */
    boolean adShown;
    int adHeight;
    LinearLayout paddingLayout;
    AdView adView;
    LinearLayout adContainer;
    int retryCount;
    /**
     * Load failures trigger reloads until retryCount passes this limit.
     */
    int maxRetries;
    int targetPaddingBottom;

    public AdBanner() {
        adUnitId = "ca-app-pub-0000000000000000/0000000000";
        adShown = false;
        retryCount = 0;
        maxRetries = 3;
    }

    /**
     * Does nothing until load has created the view; resume and destroy behave the same way.
     */
    public final void pause() {
        if (adView != null)
            adView.c();
    }

    public final void load(Context context, LinearLayout linearlayout, LinearLayout linearlayout1, int i, int j, int k, int l) {
        log("admob -> load");
        if (context == null)
            return;
        if (adShown)
            return;
        // The view is created and added to the container only once. Later calls reuse it and just
        // send a new request.
        if (adView == null) {
            adView = new AdView(context);
            adView.a(adUnitId);
            adView.a(new AdBannerListener(
                    this, context, linearlayout, linearlayout1, i, j, k, l));
            adView.a(ve.g);
            if (Build.VERSION.SDK_INT >= 23)
                adView.setForegroundGravity(1);
            linearlayout1.addView(adView);
        }
        vd adRequestBuilder = new vd();
        // Every entry of Settings.keyList is added to each request.
        for (String s : Settings.keyList)
            adRequestBuilder.a(s);

        vc adRequest = adRequestBuilder.a();
        if (adView != null)
            adView.a(adRequest);
    }

    void log(String s) {
        DebugLog.log(getClass(), (new StringBuilder()).append(getClass().getSimpleName()).append(" -> ").append(s).toString());
    }

    public final void resume() {
        if (adView != null)
            adView.b();
    }

    public final void destroy() {
        if (adView != null)
            adView.e();
    }
}
