/*
 * Drives the city search screen under Robolectric against the test weather service from
 * WeatherServiceTestBase, counting the find requests it receives. The tests cover adding a found
 * city to the main list, that a repeated search and a repeated add cause no second request or
 * duplicate city, that rows appear before icon downloads finish, blank input, a refused request,
 * and the settings button.
 */
package easy.weather.full;

import static easy.weather.full.EasyWeatherActivityTest.names;
import static easy.weather.full.EasyWeatherActivityTest.panels;
import static easy.weather.full.EasyWeatherActivityTest.startMain;
import static easy.weather.full.EasyWeatherActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import easy.weather.R;
import unnamed.CityRateView;
import unnamed.CityWeatherView;
import unnamed.Settings;

/**
 * The fixed screen qualifier gives every test the same layout size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class ChoiseCityActivityTest extends WeatherServiceTestBase {

    /**
     * Returns the container that showCities fills with one CityWeatherView per found city.
     */
    private static LinearLayout rows(ChoiseCityActivity activity) {
        return activity.findViewById(R.id.cca_ll_cities);
    }

    /** Types the text, taps Search and waits until the search's loading dialog is gone. */
    private static void search(ChoiseCityActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.cca_et_city)).setText(text);
        activity.findViewById(R.id.cca_btn_search).performClick();
        // The search runs on a thread pool, so the test polls until the dialog closes instead of
        // assuming the result is already shown.
        waitFor("the search", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private int findRequests() {
        int count = 0;
        // Only requests for the find endpoint count, so weather fetches made by the main screen do
        // not change the total.
        for (String request : service.requests()) if (request.startsWith("/data/2.5/find?")) count++;
        return count;
    }

    @Test
    public void aFoundCityTappedJoinsTheListWithItsWeatherAndOnlyOnce() {
        ActivityController<EasyWeatherActivity> main = startMain();
        main.get().findViewById(R.id.ewa_btn_2).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        ChoiseCityActivity activity = Robolectric.buildActivity(ChoiseCityActivity.class, intent).setup().get();

        search(activity, "lond");
        assertEquals(1, rows(activity).getChildCount());
        CityWeatherView row = (CityWeatherView) rows(activity).getChildAt(0);
        assertEquals("London", row.city.name);
        search(activity, "lond");
        // Still one request after the second identical search, so the repeat is answered without
        // asking the service again.
        assertEquals(1, findRequests());
        assertEquals(1, rows(activity).getChildCount());

        rows(activity).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Pausing and resuming the main screen makes it reload the listed cities and fetch the new
        // one's weather.
        main.pause().resume();
        waitFor("London's weather", () -> panels(main.get()).size() == 5
                && !text(panels(main.get()).get(4), R.id.vcr_tv_temp).isEmpty());
        CityRateView london = panels(main.get()).get(4);
        assertEquals("London, GB", text(london, R.id.vcr_tv_name));

        // The same intent opens a second search to add London again; the final list must hold it
        // once, at the end.
        ChoiseCityActivity again = Robolectric.buildActivity(ChoiseCityActivity.class, intent).setup().get();
        search(again, "lond");
        rows(again).getChildAt(0).performClick();
        assertTrue(again.isFinishing());
        main.pause().resume();
        assertEquals(List.of("New York", "Paris", "Moscow", "Bangkok", "London"), names(main.get()));
    }

    @Test
    public void theFoundCitiesComeUpWhileAnIconDownloadIsStillPending() throws IOException {
        // The flag, from holdIconRequests in the base class, is set if the search ended up waiting
        // on a held icon download.
        AtomicBoolean ranOut = holdIconRequests();
        ChoiseCityActivity activity = Robolectric.buildActivity(ChoiseCityActivity.class).setup().get();
        search(activity, "lond");
        assertEquals(1, rows(activity).getChildCount());
        assertFalse("the search waited for an icon download", ranOut.get());
    }

    @Test
    public void aBlankSearchShowsNothingAndNoError() {
        ChoiseCityActivity activity = Robolectric.buildActivity(ChoiseCityActivity.class).setup().get();
        // Only spaces: the search must neither reach the service nor toast an error.
        search(activity, "   ");
        assertEquals(0, rows(activity).getChildCount());
        assertNull(ShadowToast.getLatestToast());
        assertEquals(0, findRequests());
    }

    @Test
    public void aSearchTheServiceRefusesShowsTheConnectionError() {
        ChoiseCityActivity activity = Robolectric.buildActivity(ChoiseCityActivity.class).setup().get();
        String key = Settings.apiKey;
        // An empty key makes the service refuse the request; the finally block restores the key so
        // later tests are unaffected.
        Settings.apiKey = "";
        try {
            search(activity, "paris");
        } finally {
            Settings.apiKey = key;
        }
        assertEquals(1, findRequests());
        assertEquals(activity.getString(R.string.error_connect), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(activity).getChildCount());
        // A failure leaves the screen open for another try.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theSettingsButtonOpensTheSettingsScreen() {
        ChoiseCityActivity activity = Robolectric.buildActivity(ChoiseCityActivity.class).setup().get();
        activity.findViewById(R.id.cca_btn_info).performClick();
        assertEquals(InfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
