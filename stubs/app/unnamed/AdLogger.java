/*
 * Stand-in for a part of the ad service (its refresh and native-ad loading), which is not rebuilt
 * here: writes the service's messages to the Android log.
 */
package unnamed;

import android.util.Log;

final class AdLogger {
    private static final String TAG = "Ads";

    static void log(String message) {
        Log.d(TAG, message);
    }

    static void log(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    static void warn(String message) {
        Log.w(TAG, message);
    }
}
