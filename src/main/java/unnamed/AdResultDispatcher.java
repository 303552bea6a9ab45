/*
 * Delivers one result of a multi-ad load to the owner listener that fits its type and records
 * whether more ads follow. The checks run in a fixed order: a BannerResult goes to the native
 * listener (after conversion), otherwise to the banner listener. An InterstitialResult goes to the
 * native listener (after conversion), otherwise to the interstitial listener. Any other case
 * reports failure code 3.
 */
package unnamed;

import android.os.RemoteException;

import java.util.List;

final class AdResultDispatcher implements Runnable {
  private final NativeAdManager owner;
  private final AdResult result;
  private final int index;
  private final List ads;

  AdResultDispatcher(NativeAdManager manager, AdResult r, int i, List list)
  {
    this.owner = manager;
    this.result = r;
    this.index = i;
    this.ads = list;
  }

  public final void run() {
    try { boolean isNative = this.result instanceof BannerResult;
      if ((isNative) && (owner.state.nativeAdListener != null)) {
        // hasMoreAds is false only for the last index. With 3 ads, index 2 gives false and index 0
        // gives true.
        owner.hasMoreAds = (index != ads.size() - 1);
        NativeResult converted = NativeAdManager.toNativeResult(result);
        owner.state.nativeAdListener.onAdLoaded(converted);
        owner.setResultInfo(converted.getResultInfo());
      }
    	else {
    		if ((result instanceof BannerResult) && (owner.state.bannerListener != null)) {
    			owner.hasMoreAds = (index != ads.size() - 1);
    			BannerResult nativeResult = (BannerResult) result;
    			owner.state.bannerListener.onAdLoaded(nativeResult);
    			owner.setResultInfo(nativeResult.getResultInfo());
    		}
    		else {
    			if ((result instanceof InterstitialResult) && (owner.state.nativeAdListener != null)) {
    				owner.hasMoreAds = (index != ads.size() - 1);
    				NativeResult converted = NativeAdManager.toNativeResult(result);
    				owner.state.nativeAdListener.onAdLoaded(converted);
    				owner.setResultInfo(converted.getResultInfo());
    			}
    			else {
    				if ((result instanceof InterstitialResult) && (owner.state.interstitialListener != null)) {
    					owner.hasMoreAds = (index != ads.size() - 1);
    					InterstitialResult interstitialResult = (InterstitialResult) result;
    					owner.state.interstitialListener.onAdLoaded(interstitialResult);
    					owner.setResultInfo(interstitialResult.getResultInfo());
    				}
    				else {
    					// Reached when no listener matches the result's type or the result is of
    					// another type. The second argument carries the same more-ads flag.
    					owner.reportFailure(3, index != ads.size() - 1);
    				}
    			}
    		}
    	}
    	return;
      }
      catch (RemoteException ex) {
      	AdLogger.log("#007 Could not call remote method.", ex);
    }
  }
}
