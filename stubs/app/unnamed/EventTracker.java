/*
 * Stand-in for the analytics service's tracker, which is not rebuilt here: it records the events it
 * is handed and reports each as tracked.
 */
package unnamed;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

final class EventTracker {
    final Application app;
    final List<TrackEvent> events = new ArrayList<>();
    boolean started;

    EventTracker(Application app) {
        this.app = app;
    }

    void start() {
        started = true;
    }

    boolean track(TrackEvent event) {
        events.add(event);
        return true;
    }
}
