/*
 * Logs the class and method names at info level, but only while Settings.debugEnabled is set.
 */
package unnamed;

import android.util.Log;

public final class DebugLog {

    public static void log(Class<?> cl, String methodName) {

        if (Settings.debugEnabled) {

            Log.i(cl.getName(), cl.getSimpleName() + " -> " + methodName);
        }
    }
}
