/*
 * Passes an app event to the listener registered under the event's name in the owner's
 * namedListeners map, and logs remote call failures.
 */
package unnamed;

import android.os.RemoteException;

final class AppEventDispatcher
  implements Runnable
{
  private final NativeAdManager owner;
  private final AppEventData appEvent;

  AppEventDispatcher(NativeAdManager manager, AppEventData event)
  {
    this.owner = manager;
    this.appEvent = event;
  }

  public final void run() {
    try {
    	String eventName = appEvent.getName();
        // The listener is looked up by event name, and its onAdLoaded receives the event itself.
        owner.state.namedListeners.get(eventName).onAdLoaded(appEvent);
      return; }
    catch (RemoteException ex) {
    	AdLogger.log("#007 Could not call remote method.", ex);
    }
  }
}
