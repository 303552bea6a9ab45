/*
 * Delivers an interstitial result to the owner's interstitial listener if one is set, then stores
 * the result's info on the owner. Remote call errors are logged.
 */
package unnamed;

import android.os.RemoteException;

final class InterstitialDispatcher
  implements Runnable
{
  private final NativeAdManager owner;
  private final InterstitialResult listener;

  InterstitialDispatcher(NativeAdManager manager, InterstitialResult interstitialListener){
    this.owner = manager;
    this.listener = interstitialListener;
    }

  public final void run() {
    try {
      if (this.owner.state.interstitialListener != null) {
        // A RemoteException here skips setResultInfo.
        this.owner.state.interstitialListener.onAdLoaded(this.listener);
        this.owner.setResultInfo(this.listener.getResultInfo());
      }
      return;
    }
    catch (RemoteException ex) {
    	AdLogger.log("#007 Could not call remote method.", ex);
    }
  }
}
