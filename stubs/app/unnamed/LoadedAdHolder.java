/*
 * Stand-in for a part of the ad service (its refresh and native-ad loading), which is not rebuilt
 * here: holds one loaded ad asset.
 */
package unnamed;

final class LoadedAdHolder {
    final Object ad;

    LoadedAdHolder(Object ad) {
        this.ad = ad;
    }
}
