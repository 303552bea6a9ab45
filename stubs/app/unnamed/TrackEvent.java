/*
 * Stand-in for the analytics service's event: its name.
 */
package unnamed;

public final class TrackEvent {
    final String name;

    public TrackEvent(String name) {
        this.name = name;
    }
}
