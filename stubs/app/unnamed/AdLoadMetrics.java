/*
 * Stand-in for a part of the ad service (its refresh and native-ad loading), which is not rebuilt
 * here: the named values recorded for one load.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

final class AdLoadMetrics {
    final Map<String, String> values = new HashMap<>();

    void put(String name, String value) {
        values.put(name, value);
    }
}
