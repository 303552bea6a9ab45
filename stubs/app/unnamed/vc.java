/*
 * Stand-in for the ad service's ad request: the keywords it was built with.
 */
package unnamed;

import java.util.List;

public final class vc {
    final List<String> keywords;

    vc(List<String> keywords) {
        this.keywords = keywords;
    }
}
