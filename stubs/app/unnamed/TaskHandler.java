/*
 * Stand-in for a part of the ad service (its refresh and native-ad loading), which is not rebuilt
 * here: posts tasks to a Handler and removes them from it.
 */
package unnamed;

import android.os.Handler;

final class TaskHandler {
    private final Handler handler;

    TaskHandler(Handler handler) {
        this.handler = handler;
    }

    void postDelayed(Runnable task, long delayMs) {
        handler.postDelayed(task, delayMs);
    }

    void cancel(Runnable task) {
        handler.removeCallbacks(task);
    }
}
