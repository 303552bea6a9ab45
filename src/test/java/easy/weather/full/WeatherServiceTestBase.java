package easy.weather.full;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

import unnamed.DatabaseHolder;
import unnamed.Settings;
import weatherservice.WeatherServer;

/**
 * Starts the weather service replacement for each test and points the app at it; afterwards waits
 * for the app's background tasks and closes its database, so the next test opens its own.
 */
public abstract class WeatherServiceTestBase {

    protected WeatherServer service;

    @Before
    public void startService() throws IOException {
        service = WeatherServer.start();
        Settings.serviceAddress = service.address();
        Settings.iconAddress = service.address();
    }

    @After
    public void stopService() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        waitFor("the app's background tasks", () -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty());
        service.stop();
        if (DatabaseHolder.database != null) DatabaseHolder.database.close();
    }

    /** Runs the main looper until the condition holds, as the app's background tasks land. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
