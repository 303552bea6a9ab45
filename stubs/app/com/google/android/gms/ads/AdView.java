/*
 * Stand-in for the ad service's banner view. The ad service is not rebuilt here: this plain view
 * has no ad to show, so every load request is answered later, on the main thread, as failed with
 * no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class AdView extends View {

    /** The ad service's "no fill" error code. */
    private static final int ERROR_NO_FILL = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;
    private AdSize size;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdSize(AdSize size) {
        this.size = size;
    }

    public void loadAd(AdRequest request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFailedToLoad(ERROR_NO_FILL);
            }
        });
    }

    /** Resume, pause and destroy: there is nothing to show, so nothing to start or stop. */
    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
