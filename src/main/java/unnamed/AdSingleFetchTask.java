/*
 * Loads a single ad out of a JSON array by wrapping it as its own one-element "ads" object and
 * running that through a new NativeAdManager. The child manager takes the owner's context, config,
 * spec, ad unit id, SDK info builder and version info. The owner's listeners are copied to it, so
 * its callbacks reach the same listeners. The original request is rebuilt with the ad JSON stored
 * under "_ad" in its extras, and call blocks until the child's result future completes.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzasi;
import com.google.android.gms.internal.ads.zzbbi;
import com.google.android.gms.internal.ads.zzwb;
import com.google.android.gms.internal.ads.zzwf;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AdSingleFetchTask implements Callable
{
  private final NativeAdManager owner;
  private final int index;
  private final JSONArray ads;
  private final int totalAds;
  private final LoadRequest request;

    AdSingleFetchTask(NativeAdManager manager, int i, JSONArray arr, int size, LoadRequest loadRequest)
    {
        this.owner = manager;
        this.index = i;
        this.ads = arr;
        this.totalAds = size;
        this.request = loadRequest;
    }

    public final Object call() throws InterruptedException, ExecutionException, JSONException
   {
    // An out-of-range index returns null instead of throwing, for example index 3 with an array of
    // length 3.
    if (index >= ads.length())
     return null;
    JSONArray array = new JSONArray();
    // Only the element at index goes into the new array, so each task carries exactly one ad.
    array.put(ads.get(index));
    JSONObject object = new JSONObject();
    object.put("ads", array);
    Context context = owner.state.context;
    LoaderConfig config = owner.config;
    zzwf requestBuilder = owner.state.adSpec;
    String adUnitId = owner.state.adUnitId;
    SdkInfoBuilder sdkInfoBuilder = owner.sdkInfoBuilder;
    zzbbi versionInfo = owner.state.versionInfo;
    NativeAdManager loader = new NativeAdManager(context, config, requestBuilder, adUnitId, sdkInfoBuilder, versionInfo, true);
     // Copies the owner's listeners so the child's results go to the owner's callbacks.
     NativeAdManager.copyListeners(owner.state, loader.state);
    loader.initialize();
    loader.setResultInfo(owner.resultInfo);
    AdLoadMetrics responseInfo = loader.metrics;
    int adIndex = index;
    // Records the total count and this ad's position; for the second of three ads these are "3"
    // and "1".
    responseInfo.put("num_ads_requested", String.valueOf(totalAds));
    responseInfo.put("ad_index", String.valueOf(adIndex));
    zzasi requestParams = request.params;
    String adJson = object.toString();
    // The extras are copied into a new Bundle, or a new empty one is created, so adding "_ad" does
    // not touch the original request's extras.
    Bundle customParams = requestParams.c.c != null ? new Bundle(requestParams.c.c) : new Bundle();
    customParams.putString("_ad", adJson);
    // Passes every field through unchanged except two: the extras are replaced by the copy and one
    // slot is set to null.
    zzwb requestCopy = new zzwb(requestParams.c.a, requestParams.c.b, customParams, requestParams.c.d, requestParams.c.e, requestParams.c.f, requestParams.c.g, requestParams.c.h, requestParams.c.i, requestParams.c.j, requestParams.c.k, requestParams.c.l, requestParams.c.m, requestParams.c.n, requestParams.c.o, requestParams.c.p, requestParams.c.q, requestParams.c.r, null, requestParams.c.t, requestParams.c.u);
    // Two fields are duplicated through CopyUtils.copy, and the fixed value 1 is passed in one
    // slot instead of the request's own value.
    loader.loadAd(new AdFetchParams(requestParams.b, requestCopy, requestParams.d, requestParams.e, requestParams.f, requestParams.g, requestParams.i, requestParams.j, requestParams.k, requestParams.l, requestParams.n, requestParams.z, requestParams.o, requestParams.p, requestParams.q, requestParams.r, requestParams.s, requestParams.t, requestParams.u, requestParams.v, requestParams.w, requestParams.x, requestParams.y, requestParams.B, requestParams.C, requestParams.I, requestParams.D, requestParams.E, requestParams.F, requestParams.G, CopyUtils.copy(requestParams.H), requestParams.J, requestParams.K, requestParams.L, requestParams.M, requestParams.N, requestParams.O, requestParams.P, requestParams.Q, requestParams.U, CopyUtils.copy(requestParams.h), requestParams.V, requestParams.W, requestParams.X, 1, requestParams.Z, requestParams.aa, requestParams.ab, requestParams.ac, requestParams.ad, requestParams.ae, requestParams.ag), loader.metrics);
    // get blocks the calling thread until the child load finishes, and it rethrows a load failure
    // as ExecutionException.
    return loader.resultFuture.get();
  }
}
