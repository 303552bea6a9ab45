/*
 * Delivers a banner result to the owner's banner listener if one is set, then stores the result's
 * info on the owner. Remote call errors are logged.
 */
package unnamed;

import android.os.RemoteException;

final class BannerDispatcher implements Runnable
{
  private final NativeAdManager owner;
  private final BannerResult listener;

  BannerDispatcher(NativeAdManager manager, BannerResult banner)
  {
    this.owner = manager;
    this.listener = banner;
  }

  public final void run() {
    try {
      if (this.owner.state.bannerListener != null)
      {
        // The listener is called before setResultInfo, so the info is stored only after that call
        // returns.
        this.owner.state.bannerListener.onAdLoaded(this.listener);
        this.owner.setResultInfo(this.listener.getResultInfo());
      }
      return;
    }
    catch (RemoteException ex) {
    	AdLogger.log("#007 Could not call remote method.", ex);
    }
  }
}
