/*
 * Stand-in for a part of the ad service (its refresh and native-ad loading), which is not rebuilt
 * here: a loaded ad with its result info.
 */
package unnamed;

class AdResult {
    private final String resultInfo;

    AdResult(String resultInfo) {
        this.resultInfo = resultInfo;
    }

    final String getResultInfo() {
        return resultInfo;
    }
}
