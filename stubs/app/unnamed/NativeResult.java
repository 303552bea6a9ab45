/*
 * Stand-in for a part of the ad service (its refresh and native-ad loading), which is not rebuilt
 * here: a loaded ad handed on as a native ad; it keeps the ad it was made from.
 */
package unnamed;

final class NativeResult extends AdResult {
    final AdResult source;

    NativeResult(AdResult source) {
        super(source.getResultInfo());
        this.source = source;
    }
}
