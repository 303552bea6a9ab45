/*
 * Delivers a native result to the owner's native ad listener if one is set, then stores the
 * result's info on the owner. Remote call errors are logged.
 */
package unnamed;

import android.os.RemoteException;

final class NativeAdDispatcher
  implements Runnable
{
  private final NativeAdManager owner;
  private final NativeResult listener;

  NativeAdDispatcher(NativeAdManager manager, NativeResult nativeAd)
  {
    this.owner = manager;
    this.listener = nativeAd;
  }

  public final void run() {
    try {
      if (this.owner.state.nativeAdListener != null) {
        // A RemoteException here skips setResultInfo.
        this.owner.state.nativeAdListener.onAdLoaded(this.listener);
        this.owner.setResultInfo(this.listener.getResultInfo());
      }
      return;
    }
    catch (RemoteException ex) {
    	AdLogger.log("#007 Could not call remote method.", ex);
    }
  }
}
