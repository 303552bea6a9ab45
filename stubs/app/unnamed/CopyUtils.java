/*
 * Stand-in for a part of the ad service (its refresh and native-ad loading), which is not rebuilt
 * here: copies a list, or keeps null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class CopyUtils {
    static <T> List<T> copy(List<T> list) {
        return list == null ? null : new ArrayList<>(list);
    }
}
