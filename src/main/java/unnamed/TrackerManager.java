/*
 * Wraps an optional EventTracker built on the application context, which is only created on Ice
 * Cream Sandwich or newer. On older versions start does nothing and track returns false, so
 * callers need no version checks of their own.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;

@SuppressWarnings("DefaultFileTemplate")
public final class TrackerManager {

    private EventTracker tracker;
    private final Application app;

    public TrackerManager(Context context) {
        app = (Application) context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            tracker = new EventTracker(app);
        }
    }

    public final void start() {
        if (tracker != null) {
            tracker.start();
        }
    }

    public final boolean track(TrackEvent event) {
        return tracker != null && tracker.track(event);
    }
}
