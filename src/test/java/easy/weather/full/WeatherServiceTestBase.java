package easy.weather.full;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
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
    private ServerSocket iconServer;
    private Thread iconHolder;

    @Before
    public void startService() throws IOException {
        service = WeatherServer.start();
        Settings.serviceAddress = service.address();
        Settings.iconAddress = service.address();
    }

    /**
     * Points the icon address at a server that takes the first icon request and answers nothing
     * until the test ends or 10 s pass; the flag turns true once the 10 s have run out.
     */
    protected AtomicBoolean holdIconRequests() throws IOException {
        iconServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Settings.iconAddress = "http://127.0.0.1:" + iconServer.getLocalPort();
        AtomicBoolean ranOut = new AtomicBoolean();
        iconHolder = new Thread(() -> {
            try (ServerSocket server = iconServer; Socket held = server.accept()) {
                Thread.sleep(10000);
                ranOut.set(true);
            } catch (IOException | InterruptedException e) {
                // the test ended first
            }
        });
        iconHolder.start();
        return ranOut;
    }

    @After
    public void stopService() throws IOException {
        if (iconHolder != null) {
            iconHolder.interrupt();
            iconServer.close();
        }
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
