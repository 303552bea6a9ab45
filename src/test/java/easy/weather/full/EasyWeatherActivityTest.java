/*
 * Exercises the main city list screen under Robolectric against the test weather service: the
 * first-start seed of four cities and their unit conversions, the ten-minute refetch rule,
 * behaviour with the service down or the banner missing, the rating prompt and exit question, the
 * add buttons, panel taps, drag reordering, delete in edit mode and pull-to-reload. Its static
 * helpers, used by ChoiseCityActivityTest as well, start the screen and wait for its first fetch,
 * read visible panels and their texts, and inject touches at window coordinates.
 */
package easy.weather.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import easy.weather.R;
import unnamed.CityOWM;
import unnamed.CityRateView;
import unnamed.DatabaseHolder;
import unnamed.Settings;
import unnamed.UiUtils;
import unnamed.WeatherDao;
import weatherservice.WeatherServer;

/**
 * The fixed 480 by 800 dp screen keeps the window coordinates that the touch tests compute stable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class EasyWeatherActivityTest extends WeatherServiceTestBase {

    static ActivityController<EasyWeatherActivity> startMain() {
        ActivityController<EasyWeatherActivity> controller = Robolectric.buildActivity(EasyWeatherActivity.class).setup();
        // The loading label turns GONE once the first fetch is over, so callers see filled panels,
        // or the error after a failed fetch.
        waitFor("the weather fetch", () -> controller.get().findViewById(R.id.ewa_tv_loading).getVisibility() == View.GONE);
        return controller;
    }

    static List<CityRateView> panels(EasyWeatherActivity activity) {
        LinearLayout list = activity.findViewById(R.id.ewa_ll_vert_1);
        List<CityRateView> panels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children set to GONE are skipped, so a panel collapsed by a delete is not counted.
            if (list.getChildAt(i).getVisibility() != View.GONE) panels.add((CityRateView) list.getChildAt(i));
        }
        return panels;
    }

    static List<String> names(EasyWeatherActivity activity) {
        List<String> names = new ArrayList<>();
        for (CityRateView panel : panels(activity)) names.add(panel.city.name);
        return names;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Sends one touch event through the window at window coordinates x, y. */
    static void touch(android.app.Activity activity, int action, float x, float y) {
        // Each event gets now as both down time and event time and no meta state; a gesture is
        // built from separate calls with ACTION_DOWN, MOVE and UP.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.dispatchTouchEvent(event);
        // recycle returns the event to MotionEvent's pool once dispatch has returned.
        event.recycle();
    }

    static float centerY(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // location[1] is the view's top in window coordinates; half the height gives the vertical
        // centre, e.g. top 200 and height 150 give 275.
        return location[1] + view.getHeight() / 2f;
    }

    private List<String> groupRequests() {
        List<String> groups = new ArrayList<>();
        // Only group requests count; they are the weather fetches for listed cities.
        for (String request : service.requests()) if (request.startsWith("/data/2.5/group")) groups.add(request);
        return groups;
    }

    @Test
    public void firstStartSeedsFourCitiesAndShowsTheServiceWeatherInCelsius() {
        // Forces the 24-hour clock setting before the screen starts.
        android.provider.Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.System.TIME_12_24, "24");
        EasyWeatherActivity activity = startMain().get();

        SharedPreferences prefs = activity.getSharedPreferences(Settings.prefsName, 0);
        // First start stores the default units: 0 for degrees and distance, 4 for pressure.
        assertEquals(0, prefs.getInt(Settings.degreesKey, -1));
        assertEquals(4, prefs.getInt(Settings.pressureKey, -1));
        assertEquals(0, prefs.getInt(Settings.distanceKey, -1));

        List<CityRateView> panels = panels(activity);
        // Waits on the last panel's icon, as icons load after the list appears.
        waitFor("the icons", () -> ((ImageView) panels.get(3).findViewById(R.id.vcr_iv_icon)).getDrawable() != null);
        String[] names = {"New York, US", "Paris, FR", "Moscow, RU", "Bangkok, TH"};
        assertEquals(names.length, panels.size());
        WeatherDao dao = new WeatherDao(activity);
        for (int i = 0; i < names.length; i++) {
            CityRateView panel = panels.get(i);
            assertEquals(names[i], text(panel, R.id.vcr_tv_name));
            CityOWM stored = dao.getByCityId(panel.city.cityId, false);
            WeatherServer.Weather served = service.weatherAt(stored.cityId, stored.dt / 1000);
            // A 0.006 tolerance accepts small differences between served and stored doubles.
            assertEquals(served.temp, stored.temp, 0.006);
            assertEquals(served.tempMin, stored.tempMin, 0.006);
            assertEquals(served.tempMax, stored.tempMax, 0.006);
            // Stored temperature is in Fahrenheit: e.g. 50.2 rounds to 50, converts to 10, and
            // shows as +10; zero and below get no plus sign.
            int celsius = UiUtils.fahrenheitToCelsius((int) Math.round(stored.temp));
            assertEquals((celsius > 0 ? "+" : "") + celsius, text(panel, R.id.vcr_tv_temp));
            // Stored speed is in miles per hour: 10 converts to about 16.09 and shows as 16 km/h.
            long kmh = Math.round(UiUtils.milesToKilometers(stored.speed));
            assertEquals(kmh + " km/h", text(panel, R.id.vcr_tv_speed));
            assertEquals(Math.round(stored.humidity) + "%", text(panel, R.id.vcr_tv_humidity));
            // Pressure is stored in hPa and shown in mmHg, e.g. 1013 hPa as 760 mmHg.
            assertEquals(Math.round(UiUtils.hpaToMmHg(stored.pressure)) + " mmHg", text(panel, R.id.vcr_tv_pressure));
        }
    }

    @Test
    public void theListComesUpWhileAnIconDownloadIsStillPending() throws IOException {
        AtomicBoolean ranOut = holdIconRequests();
        startMain();
        // Reads the flag only after the list has come up; a true value means startMain waited on a
        // held icon download.
        assertFalse("the list waited for an icon download", ranOut.get());
    }

    @Test
    public void aCityFetchedWithinTenMinutesIsNotFetchedAgainButAnOlderOneIs() {
        ActivityController<EasyWeatherActivity> controller = startMain();
        // The first start fetches all four cities in one group request.
        assertEquals(1, groupRequests().size());

        controller.pause().resume();
        // Idling the main looper lets any fetch the resume would start get under way before
        // counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, groupRequests().size());

        // Eleven minutes exceeds the ten-minute limit for city 524901 only; the others were
        // fetched moments ago.
        long elevenMinutesAgo = System.currentTimeMillis() - 11 * 60 * 1000;
        DatabaseHolder.database.execSQL("UPDATE CITY_OWM SET ltw = ? WHERE city_id = 524901", new Object[]{elevenMinutesAgo});
        controller.pause().resume();
        waitFor("the second fetch", () -> groupRequests().size() == 2);
        // The second request asks for that one stale city alone.
        assertTrue(groupRequests().get(1).startsWith("/data/2.5/group?id=524901&"));
    }

    @Test
    public void aFetchWhileTheServiceIsDownShowsTheErrorAndTheListStaysUsable() {
        // With the service stopped the fetch fails, yet the four seeded cities still show.
        service.stop();
        EasyWeatherActivity activity = startMain().get();
        assertEquals(activity.getString(R.string.error_connect), ShadowToast.getTextOfLatestToast());
        assertEquals(4, panels(activity).size());

        // Panels stay tappable after the failure.
        panels(activity).get(0).performClick();
        assertEquals(EasyWeatherActivity_2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theScreenWorksAroundTheBannerThatNeverLoads() {
        EasyWeatherActivity activity = startMain().get();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout banner = activity.findViewById(R.id.ewa_ad);
        // The banner area stays invisible and empty, and the rest of the screen still works.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
        assertEquals(4, panels(activity).size());
        activity.findViewById(R.id.ewa_btn_2).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void ratingPromptOpensAfterMoreThanCacheLimitResumesUntilAlreadyDid() {
        ActivityController<EasyWeatherActivity> controller = startMain();
        // setup already resumed once, so this loop brings the count to ratingPromptResumes with no
        // prompt shown.
        for (int resume = 1; resume < Settings.ratingPromptResumes; resume++) controller.pause().resume();
        assertNull(ShadowDialog.getLatestDialog());

        // One more resume passes the threshold and the rating prompt opens.
        controller.pause().resume();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.vrq_tv_already_did).performClick();
        assertFalse(prompt.isShowing());

        controller.pause().stop().destroy();
        // A fresh activity after destroy; after more resumes than the threshold the latest dialog
        // is still the old prompt, so the already-did choice was kept.
        controller = Robolectric.buildActivity(EasyWeatherActivity.class).setup();
        for (int resume = 0; resume <= Settings.ratingPromptResumes; resume++) controller.pause().resume();
        assertTrue(ShadowDialog.getLatestDialog() == prompt);
    }

    @Test
    public void backOpensTheExitQuestionWhoseOkFinishesAndCancelKeepsTheScreen() {
        EasyWeatherActivity activity = startMain().get();
        // Back on the main screen asks a question instead of finishing at once.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        assertEquals(activity.getString(R.string.question_exit), text(question.getWindow().getDecorView(), R.id.ve_tv_question));
        // Cancel closes the question and leaves the activity running.
        question.findViewById(R.id.ve_btn_cancel).performClick();
        assertFalse(question.isShowing());
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.ve_btn_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAddButtonsOpenCitySearchButNotWhileTheFloatingOneIsDimmedByADrag() {
        EasyWeatherActivity activity = startMain().get();
        activity.findViewById(R.id.ewa_btn_2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChoiseCityActivity.class.getName(), intent.getComponent().getClassName());

        View add = activity.findViewById(R.id.ewa_ll_add);
        int[] at = new int[2];
        add.getLocationInWindow(at);
        float x = at[0] + add.getWidth() / 2f, y = at[1] + add.getHeight() / 2f;
        // A drag of the floating add button, 100 left and 150 up, dims it to half alpha; a click
        // while dimmed starts nothing.
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        touch(activity, MotionEvent.ACTION_MOVE, x - 100, y - 150);
        touch(activity, MotionEvent.ACTION_UP, x - 100, y - 150);
        assertTrue(EasyWeatherActivity.isAddDimmed(activity));
        assertEquals(0.5f, add.getAlpha(), 0);
        add.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // After 300 ms the dim has worn off and the button opens city search again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1f, add.getAlpha(), 0);
        add.performClick();
        assertEquals(ChoiseCityActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingACityPanelOpensThatCitysScreen() {
        EasyWeatherActivity activity = startMain().get();
        CityRateView paris = panels(activity).get(1);
        paris.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EasyWeatherActivity_2.class.getName(), intent.getComponent().getClassName());
        // The panel's city id travels as the int extra city_id; Paris is the second seeded city.
        assertEquals(2988507, intent.getIntExtra("city_id", 0));
    }

    @Test
    public void aDragInEditModeReordersTheCitiesAndTheOrderSurvivesARestart() {
        ActivityController<EasyWeatherActivity> controller = startMain();
        EasyWeatherActivity activity = controller.get();
        // The sort button turns on edit mode, and idling 400 ms runs whatever the switch scheduled
        // before the drag starts.
        activity.findViewById(R.id.ewa_btn_sort).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        // The drag starts near the right edge of the window, at 90 percent of its width, on the
        // first panel's centre.
        float x = activity.getWindow().getDecorView().getWidth() * 0.9f;
        float y = centerY(panels(activity).get(0));
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        touch(activity, MotionEvent.ACTION_MOVE, x, y + 75);
        // After the first 75-pixel move the drag shadow exists and is one item tall.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.itemHeight, EasyWeatherActivity.getDragShadow(activity).getHeight());
        touch(activity, MotionEvent.ACTION_MOVE, x, y + 150);
        touch(activity, MotionEvent.ACTION_UP, x, y + 150);
        // A 150-pixel drag moves New York from first to third place.
        List<String> moved = List.of("Paris", "Moscow", "New York", "Bangkok");
        assertEquals(moved, names(activity));

        // Destroying and rebuilding the activity shows the new order was stored, not only drawn.
        controller.pause().stop().destroy();
        EasyWeatherActivity restarted = Robolectric.buildActivity(EasyWeatherActivity.class).setup().get();
        assertEquals(moved, names(restarted));
    }

    @Test
    public void aLongPressOnlyStartsEditModeAndACityDeletedThereStaysOutAfterARestart() {
        ActivityController<EasyWeatherActivity> controller = startMain();
        EasyWeatherActivity activity = controller.get();
        float y = centerY(panels(activity).get(2));
        touch(activity, MotionEvent.ACTION_DOWN, 100, y);
        // Holding past the long-press timeout, plus 100 ms, turns on edit mode; the release
        // afterwards opens no city screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch(activity, MotionEvent.ACTION_UP, 100, y);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(EasyWeatherActivity.isEditMode(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
        panels(activity).get(2).findViewById(R.id.vcr_ll_delete).performClick();
        // 500 ms covers the collapse, after which CityDeleteCallback removes the city's row and
        // the panel is GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(List.of("New York", "Paris", "Bangkok"), names(activity));

        controller.pause().stop().destroy();
        EasyWeatherActivity restarted = Robolectric.buildActivity(EasyWeatherActivity.class).setup().get();
        // Moscow stays out after a restart because its listed row was deleted.
        assertEquals(List.of("New York", "Paris", "Bangkok"), names(restarted));
    }

    @Test
    public void aPullDownAtTheTopReloadsButNotInEditMode() {
        EasyWeatherActivity activity = startMain().get();
        View list = activity.findViewById(R.id.ewa_sl_1);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + 100, y = at[1] + list.getHeight() * 0.6f;
        // ltw 0 marks every city as last fetched long ago, so any reload would send a group
        // request.
        DatabaseHolder.database.execSQL("UPDATE CITY_OWM SET ltw = 0");

        // With edit mode on, a pull from 60 percent down, 150 pixels further, must not fetch.
        activity.findViewById(R.id.ewa_btn_sort).performClick();
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        touch(activity, MotionEvent.ACTION_MOVE, x, y + 150);
        touch(activity, MotionEvent.ACTION_UP, x, y + 150);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, groupRequests().size());

        // Toggling the sort button again leaves edit mode, and the same pull now reloads.
        activity.findViewById(R.id.ewa_btn_sort).performClick();
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        touch(activity, MotionEvent.ACTION_MOVE, x, y + 150);
        touch(activity, MotionEvent.ACTION_UP, x, y + 150);
        waitFor("the reload's fetch", () -> groupRequests().size() == 2);
    }
}
