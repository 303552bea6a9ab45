/*
 * Stand-in for a part of the ad service (its refresh and native-ad loading), which is not rebuilt
 * here: a loaded banner ad.
 */
package unnamed;

final class BannerResult extends AdResult {
    BannerResult(String resultInfo) {
        super(resultInfo);
    }
}
