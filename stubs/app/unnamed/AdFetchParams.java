/*
 * Stand-in for a part of the ad service (its refresh and native-ad loading), which is not rebuilt
 * here: the values of one fetch, in the order the caller hands them on.
 */
package unnamed;

final class AdFetchParams {
    final Object[] values;

    AdFetchParams(Object... values) {
        this.values = values;
    }
}
