/*
 * Schedules at most one delayed ad refresh at a time on a handler bound to the main thread, and
 * supports pause and resume. The pending state lives in refreshScheduled, adRequest and
 * refreshIntervalMs, which RefreshTask reads and clears when it runs.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzwb;

import java.lang.ref.WeakReference;

import javax.annotation.ParametersAreNonnullByDefault;

@AdsInternal
@ParametersAreNonnullByDefault
public final class AdRefresher
{
  /**
   * True from scheduling until RefreshTask runs or cancel is called. It stays true during a pause,
   * so resume knows to reschedule.
   */
  boolean refreshScheduled = false;
  boolean paused = false;
  private final TaskHandler handler;
  private final Runnable refreshTask;
  zzwb adRequest;
  private long refreshIntervalMs = 0L;

    public AdRefresher(AdViewManager adView)
    {
        this(adView, new TaskHandler(MainThread.handler));
    }

    private AdRefresher(AdViewManager adView, TaskHandler handler) {
      this.handler = handler;
      // The view is held weakly, so a pending task does not keep it alive.
      WeakReference adViewRef = new WeakReference(adView);
      refreshTask = new RefreshTask(this, adViewRef);
    }

  public final void cancel()
  {
    refreshScheduled = false;
    handler.cancel(refreshTask);
  }

  public final void schedule(zzwb adRequest)
  {
    // The default delay is 60000 ms, which is one minute.
    scheduleWithDelay(adRequest, 60000L);
  }

  public final void scheduleWithDelay(zzwb adRequest, long delayMs)
  {
    // A second request while one is pending is dropped with a warning rather than queued.
    if (refreshScheduled) {
    	AdLogger.warn("An ad refresh is already scheduled.");
      return;
    }
    this.adRequest = adRequest;
      refreshScheduled = true;
    this.refreshIntervalMs = delayMs;
    // While paused, the request and interval are stored but nothing is posted; resume posts them
    // later.
    if (paused) return;

     AdLogger.log("Scheduling ad refresh " + delayMs + " milliseconds from now.");
    handler.postDelayed(refreshTask, delayMs);
  }

  public final void pause()
  {
    paused = true;
    if (refreshScheduled)
      handler.cancel(refreshTask);
  }

  public final void resume()
  {
    paused = false;
    if (refreshScheduled) {
      // The flag is cleared first because scheduleWithDelay rejects calls while it is set. Resume
      // then restarts the full interval rather than the time that was left.
      refreshScheduled = false;
      scheduleWithDelay(adRequest, refreshIntervalMs);
    }
  }
}
