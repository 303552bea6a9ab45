/*
 * Stand-in for the ad service's banner size; g is the full-width banner of automatic height.
 */
package unnamed;

public final class ve {
    public static final ve g = new ve(-1, -2);

    final int width;
    final int height;

    private ve(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
