/*
 * Robolectric tests for the settings screen. Each test changes a toggle button or spinner and then
 * checks both the static fields on Settings and the shared preferences stored under
 * Settings.prefsName. Toggle state is read from the drawable resource behind each button's
 * background, and the store links are read from the intents their clicks start. Settings keeps its
 * values in static fields, so the restart test clears them before the second start.
 */
package easy.weather.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import easy.weather.R;
import unnamed.Language;
import unnamed.Settings;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    /**
     * Idling the main looper after setup() runs the work the activity posts while starting, before
     * the test reads any view.
     */
    private static ActivityController<InfoActivity> startInfo() {
        ActivityController<InfoActivity> controller = Robolectric.buildActivity(InfoActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Reads, through the Robolectric shadow, the resource id the button's background drawable was
     * created from, so a toggle is checked by the icon it shows.
     */
    private static int backgroundOf(InfoActivity activity, int id) {
        return shadowOf(((Button) activity.findViewById(id)).getBackground()).getCreatedFromResId();
    }

    @Test
    public void theToggleSettingsFlipAreStoredAndSurviveARestart() {
        ActivityController<InfoActivity> controller = startInfo();
        InfoActivity activity = controller.get();
        // Before any click the toggles show Celsius and the 24-hour clock.
        assertEquals(R.drawable.ic_menu_toggle_degree_celsia, backgroundOf(activity, R.id.i_btn_degrees));
        assertEquals(R.drawable.ic_menu_toggle_time_24, backgroundOf(activity, R.id.i_btn_time_show));

        // One click flips each toggle; the reads below use -1 and true as defaults, so a missing
        // key fails the asserts.
        activity.findViewById(R.id.i_btn_degrees).performClick();
        activity.findViewById(R.id.i_btn_time_show).performClick();
        SharedPreferences prefs = activity.getSharedPreferences(Settings.prefsName, 0);
        assertEquals(1, prefs.getInt(Settings.degreesKey, -1));
        assertEquals(false, prefs.getBoolean(Settings.timeFormatKey, true));

        // The first activity goes through pause, stop and destroy before the second start, as in a
        // restart.
        controller.pause().stop().destroy();
        // The static fields are reset to values other than the stored ones, so the restarted
        // screen can only get 1 and false from the preferences.
        Settings.degreesUnit = null;
        Settings.use24HourFormat = true;
        InfoActivity restarted = startInfo().get();
        assertEquals(Integer.valueOf(1), Settings.degreesUnit);
        assertEquals(false, Settings.use24HourFormat);
        assertEquals(R.drawable.ic_menu_toggle_degree_fahrenheit, backgroundOf(restarted, R.id.i_btn_degrees));
        assertEquals(R.drawable.ic_menu_toggle_time_12, backgroundOf(restarted, R.id.i_btn_time_show));
    }

    @Test
    public void thePressureAndDistanceChoicesAreStored() {
        InfoActivity activity = startInfo().get();
        ((Spinner) activity.findViewById(R.id.i_sp_pressure)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.i_sp_distance)).setSelection(1);
        // Idling lets the selection changes be handled before the stored values are read.
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences prefs = activity.getSharedPreferences(Settings.prefsName, 0);
        // Position 1 of each spinner is stored as 1, both in the static field and in the
        // preference, where the default of -1 makes a missing key fail.
        assertEquals(Integer.valueOf(1), Settings.pressureUnit);
        assertEquals(1, prefs.getInt(Settings.pressureKey, -1));
        assertEquals(Integer.valueOf(1), Settings.distanceUnit);
        assertEquals(1, prefs.getInt(Settings.distanceKey, -1));
    }

    @Test
    public void aChosenLanguageIsStoredAndBecomesTheLanguageId() {
        InfoActivity activity = startInfo().get();
        // The spinner is expected to list languages sorted by code, so FR's position comes from
        // the same sort; a list from Arrays.asList cannot change size but can be reordered.
        List<Language> byCode = Arrays.asList(Language.values());
        byCode.sort(Comparator.comparing(language -> language.code));
        ((Spinner) activity.findViewById(R.id.i_sp_lang)).setSelection(byCode.indexOf(Language.FR));
        shadowOf(Looper.getMainLooper()).idle();

        // What gets stored is the language's id, not its spinner position, and the label shows its
        // native name.
        assertEquals(Language.FR.id, Settings.languageId);
        assertEquals((int) Language.FR.id, activity.getSharedPreferences(Settings.prefsName, 0).getInt(Settings.languageKey, -1));
        assertEquals(Language.FR.nativeName, EasyWeatherActivityTest.text(activity.getWindow().getDecorView(), R.id.i_tv_lang));
    }

    @Test
    public void theStoreTextsOpenTheFullVersionAndTheRatingPages() {
        InfoActivity activity = startInfo().get();
        activity.findViewById(R.id.i_btn_install).performClick();
        // Taking the next started intent after each click pairs each intent with the click that
        // started it.
        Intent install = shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.i_tv_rating).performClick();
        Intent rating = shadowOf(activity).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install link points at the easy.weather.full package page and the rating link at the
        // easy.weather page.
        assertEquals("market://details?id=easy.weather.full", install.getDataString());
        assertEquals(Intent.ACTION_VIEW, rating.getAction());
        assertEquals("market://details?id=easy.weather", rating.getDataString());
        assertNotEquals(install.getDataString(), rating.getDataString());
    }
}
