/*
 * Tests the refresher held by an AdViewManager on Robolectric's paused main looper, where idleFor
 * moves the clock forward and runs whatever falls due. A refresh that ran is seen when
 * refreshedWith becomes the very request that was scheduled. The cases are a second schedule while
 * one is pending, pause and resume, and a refresh that falls due while the view is not visible.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.internal.ads.zzwb;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdRefresherTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own manager.
     */
    private final AdViewManager view = new AdViewManager();

    private static zzwb request() {
        // A new request on every call lets assertSame tell scheduled requests apart.
        return new zzwb(new Object[21]);
    }

    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void aSecondScheduleWhileOneIsPendingIsIgnored() {
        view.visible = true;
        zzwb first = request();
        view.refresher.scheduleWithDelay(first, 1000);
        view.refresher.scheduleWithDelay(request(), 10);
        // At 999 ms nothing has run, so the 10 ms schedule was dropped; it would otherwise have
        // run long before this point.
        advance(999);
        assertNull(view.refreshedWith);
        advance(1);
        assertSame(first, view.refreshedWith);
    }

    @Test
    public void pauseCancelsAndResumePostsAgainWithTheFullInterval() {
        view.visible = true;
        zzwb request = request();
        view.refresher.scheduleWithDelay(request, 1000);
        advance(600);
        view.refresher.pause();
        advance(2000);
        assertNull(view.refreshedWith);
        view.refresher.resume();
        // Resume starts the full 1000 ms again rather than the 400 ms that were left at the pause.
        advance(999);
        assertNull(view.refreshedWith);
        advance(1);
        assertSame(request, view.refreshedWith);
    }

    @Test
    public void aRefreshThatCannotRunIsScheduledAgain() {
        zzwb request = request();
        view.refresher.scheduleWithDelay(request, 1000);
        advance(1000);
        // The view was not visible when the refresh fell due, so nothing ran and a new refresh is
        // flagged; the test does not fix the retry delay, only that it comes within 60 s.
        assertNull(view.refreshedWith);
        assertTrue(view.refresher.refreshScheduled);
        view.visible = true;
        advance(60000);
        assertSame(request, view.refreshedWith);
    }
}
