/*
 * Runs one scheduled ad refresh. It clears the pending flag, then refreshes the view if the view
 * still exists and allows a refresh. Otherwise it schedules another attempt with the default
 * delay.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzwb;

import java.lang.ref.WeakReference;

final class RefreshTask
  implements Runnable
{
  private final AdRefresher refresher;
  private final WeakReference viewRef;

  RefreshTask(AdRefresher adRefresher, WeakReference adViewRef)
  {
    this.refresher = adRefresher;
    this.viewRef = adViewRef;
  }

  public final void run() {
    // The flag is cleared first so the schedule call below is not rejected as a duplicate.
    refresher.refreshScheduled = false;
    AdViewManager adView = (AdViewManager)viewRef.get();
    // If the view has been collected, the cycle ends here and nothing is rescheduled.
    if (adView != null) {
      zzwb adRequest = refresher.adRequest;
      if (adView.canRefresh(adRequest))
        adView.refresh(adRequest);
      else {
    	 AdLogger.log("Ad is not visible. Not refreshing ad.");
        adView.refresher.schedule(adRequest);
      }
    }
  }
}
