/*
 * Stand-in for the ad service's request builder: a(String) adds a keyword, a() builds the request.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class vd {
    private final List<String> keywords = new ArrayList<>();

    public vd a(String keyword) {
        keywords.add(keyword);
        return this;
    }

    public vc a() {
        return new vc(new ArrayList<>(keywords));
    }
}
