/*
 * Stand-in for a part of the ad service (its refresh and native-ad loading), which is not rebuilt
 * here: a load request and the parameters it carries.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzasi;

final class LoadRequest {
    final zzasi params;

    LoadRequest(zzasi params) {
        this.params = params;
    }
}
