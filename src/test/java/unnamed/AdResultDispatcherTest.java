/*
 * Tests how AdResultDispatcher hands one result to the listeners of a NativeAdManager. The
 * listeners are method references that append to delivered, so the list's order shows which
 * listener got which result. The index given along with the three-ad list decides hasMoreAds, and
 * a result that no listener takes reaches none of them and is recorded as a failure.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdResultDispatcherTest {

    private final List<Object> delivered = new ArrayList<>();
    private final List<Object> ads = Arrays.asList("first", "second", "third");

    private NativeAdManager manager() {
        // Only the context, a default LoaderConfig, the unit string and an SdkInfoBuilder are
        // supplied; the other arguments are null or false.
        return new NativeAdManager(RuntimeEnvironment.getApplication(), new LoaderConfig(), null, "unit", new SdkInfoBuilder(), null, false);
    }

    @Test
    public void eachResultGoesToTheFirstListenerItsTypeMatches() {
        NativeAdManager manager = manager();
        manager.state.nativeAdListener = delivered::add;
        manager.state.bannerListener = delivered::add;
        BannerResult banner = new BannerResult("banner-info");
        new AdResultDispatcher(manager, banner, 0, ads).run();
        // While the native listener is set, it gets the banner result wrapped in a NativeResult,
        // and resultInfo takes the banner's info.
        assertSame(banner, ((NativeResult) delivered.get(0)).source);
        assertEquals("banner-info", manager.resultInfo);
        // Index 0 of three ads leaves more ads; index 2, the last one, leaves none.
        assertTrue(manager.hasMoreAds);

        // With the native listener cleared, the same banner result goes unwrapped to the banner
        // listener.
        manager.state.nativeAdListener = null;
        new AdResultDispatcher(manager, banner, 2, ads).run();
        assertSame(banner, delivered.get(1));
        assertFalse(manager.hasMoreAds);

        manager.state.interstitialListener = delivered::add;
        InterstitialResult interstitial = new InterstitialResult("interstitial-info");
        // Index 1 of three; the interstitial reaches its own listener and failureCode stays null.
        new AdResultDispatcher(manager, interstitial, 1, ads).run();
        assertSame(interstitial, delivered.get(2));
        assertEquals("interstitial-info", manager.resultInfo);
        assertNull(manager.failureCode);
    }

    @Test
    public void aResultNoListenerTakesIsReportedAsFailure() {
        NativeAdManager manager = manager();
        manager.state.interstitialListener = delivered::add;
        new AdResultDispatcher(manager, new BannerResult("info"), 1, ads).run();
        assertTrue(delivered.isEmpty());
        // A result no listener takes leaves failureCode at 3 and resultInfo null, while hasMoreAds
        // still follows index 1 of three.
        assertEquals(Integer.valueOf(3), manager.failureCode);
        assertTrue(manager.hasMoreAds);
        assertNull(manager.resultInfo);
    }
}
