/*
 * Stand-in for a part of the ad service (its refresh and native-ad loading), which is not rebuilt
 * here: a native-ad loader with its listeners. With no ad service to ask, loadAd completes its
 * result with no ad; reportFailure records the error and whether more ads follow.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbbi;
import com.google.android.gms.internal.ads.zzwf;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

final class NativeAdManager {

    interface AdLoadedListener<T> {
        void onAdLoaded(T ad) throws RemoteException;
    }

    static final class State {
        Context context;
        zzwf adSpec;
        String adUnitId;
        zzbbi versionInfo;
        final Map<String, AdLoadedListener<Object>> namedListeners = new HashMap<>();
        AdLoadedListener<BannerResult> bannerListener;
        AdLoadedListener<InterstitialResult> interstitialListener;
        AdLoadedListener<NativeResult> nativeAdListener;
    }

    final State state = new State();
    final LoaderConfig config;
    final SdkInfoBuilder sdkInfoBuilder;
    final boolean singleAd;
    final AdLoadMetrics metrics = new AdLoadMetrics();
    final CompletableFuture<Object> resultFuture = new CompletableFuture<>();
    boolean hasMoreAds;
    boolean initialized;
    String resultInfo;
    AdFetchParams fetchParams;
    Integer failureCode;

    NativeAdManager(Context context, LoaderConfig config, zzwf adSpec, String adUnitId, SdkInfoBuilder sdkInfoBuilder,
                    zzbbi versionInfo, boolean singleAd) {
        state.context = context;
        state.adSpec = adSpec;
        state.adUnitId = adUnitId;
        state.versionInfo = versionInfo;
        this.config = config;
        this.sdkInfoBuilder = sdkInfoBuilder;
        this.singleAd = singleAd;
    }

    /** Hands a loaded ad on as a native ad. */
    static NativeResult toNativeResult(AdResult result) {
        return new NativeResult(result);
    }

    /** Gives a child loader the listeners of its owner. */
    static void copyListeners(State from, State to) {
        to.namedListeners.putAll(from.namedListeners);
        to.bannerListener = from.bannerListener;
        to.interstitialListener = from.interstitialListener;
        to.nativeAdListener = from.nativeAdListener;
    }

    void initialize() {
        initialized = true;
    }

    void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }

    void reportFailure(int errorCode, boolean moreAds) {
        failureCode = errorCode;
        hasMoreAds = moreAds;
    }

    void loadAd(AdFetchParams params, AdLoadMetrics loadMetrics) {
        fetchParams = params;
        resultFuture.complete(null);
    }
}
