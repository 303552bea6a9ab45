/*
 * Checks the height AdBannerListener.onAdLoaded gives a banner. Each call builds a fresh banner
 * and a zero-height container, sets Settings.screenHeight and fires onAdLoaded. The container must
 * then match adHeight: 721 px gives 90, 720 and 401 give 50, 400 gives 32, and the large qualifier
 * gives 90 even at 400.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AdBannerListenerTest {

    /** The banner height that a loaded ad gets on a screen this many pixels high (mdpi: px = dp). */
    private static int bannerHeightFor(int screenHeightPx) {
        Context context = RuntimeEnvironment.getApplication();
        AdBanner banner = new AdBanner();
        banner.adView = new AdView(context);
        LinearLayout container = new LinearLayout(context);
        // The container starts at height 0, so an equal height afterwards shows the listener set
        // it.
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        Settings.screenHeight = screenHeightPx;
        // Only the banner, context, container and the static screen height are set; the other
        // arguments are null or zero.
        new AdBannerListener(banner, context, null, container, 0, 0, 0, 0).onAdLoaded();
        assertEquals(banner.adHeight, container.getLayoutParams().height);
        return banner.adHeight;
    }

    @Test
    public void bannerHeightFollowsTheScreenHeight() {
        assertEquals(90, bannerHeightFor(721));
        assertEquals(50, bannerHeightFor(720));
        assertEquals(50, bannerHeightFor(401));
        assertEquals(32, bannerHeightFor(400));
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletsGetTheTallBanner() {
        assertEquals(90, bannerHeightFor(400));
    }
}
