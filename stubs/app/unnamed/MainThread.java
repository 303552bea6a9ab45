/*
 * Stand-in for a part of the ad service (its refresh and native-ad loading), which is not rebuilt
 * here: the main thread's Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

final class MainThread {
    static final Handler handler = new Handler(Looper.getMainLooper());
}
