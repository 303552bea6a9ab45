/*
 * Stand-in for a part of the ad service (its refresh and native-ad loading), which is not rebuilt
 * here: an ad view that owns its AdRefresher; it refreshes only while visible and keeps the last request it refreshed with.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzwb;

class AdViewManager {
    final AdRefresher refresher = new AdRefresher(this);
    boolean visible;
    zzwb refreshedWith;

    boolean canRefresh(zzwb request) {
        return visible;
    }

    void refresh(zzwb request) {
        refreshedWith = request;
    }
}
