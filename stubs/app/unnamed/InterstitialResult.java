/*
 * Stand-in for a part of the ad service (its refresh and native-ad loading), which is not rebuilt
 * here: a loaded interstitial ad.
 */
package unnamed;

final class InterstitialResult extends AdResult {
    InterstitialResult(String resultInfo) {
        super(resultInfo);
    }
}
