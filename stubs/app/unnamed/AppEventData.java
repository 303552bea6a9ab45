/*
 * Stand-in for a part of the ad service (its refresh and native-ad loading), which is not rebuilt
 * here: an app event sent by an ad: its name and data.
 */
package unnamed;

final class AppEventData {
    private final String name;
    final String data;

    AppEventData(String name, String data) {
        this.name = name;
        this.data = data;
    }

    String getName() {
        return name;
    }
}
