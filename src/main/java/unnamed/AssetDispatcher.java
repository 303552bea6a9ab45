/*
 * Hands a loaded ad to the listener registered under assetName in the owner's namedListeners map,
 * and logs remote call failures.
 */
package unnamed;

import android.os.RemoteException;

final class AssetDispatcher
  implements Runnable
{
  private final NativeAdManager owner;
  private final String assetName;
  private final LoadedAdHolder assetData;

  AssetDispatcher(NativeAdManager manager, String assetName, LoadedAdHolder data)
  {
    this.owner = manager;
    this.assetName = assetName;
    this.assetData = data;
  }

  public final void run() {
    try {
      // The held ad is cast to CustomTemplateResult; only RemoteException is caught here.
      owner.state.namedListeners.get(assetName).onAdLoaded((CustomTemplateResult)assetData.ad);
      return;
    }
    catch (RemoteException ex) {
    	AdLogger.log("#007 Could not call remote method.", ex);
    }
  }
}
