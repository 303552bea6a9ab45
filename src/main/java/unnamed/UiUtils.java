/*
 * Provides helpers for screen-dependent sizing, for loading saved preferences into Settings at
 * startup, for switching the locale, and for converting pressure, temperature and distance units.
 * loadDimensions should run first in an activity: it stores screen size, dp pixel values and the
 * user's choices in Settings. isLargeScreen, setupDialogWindow, createTimeFormat and applyLanguage
 * then read those values. The pressure converters all take hectopascals and work through pascals.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import easy.weather.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class UiUtils {

    /**
     * Converts hPa to pascals, then to bar, then to millibar. The result is numerically the input,
     * so 1013 gives 1013.0 up to floating-point rounding.
     */
    public static double normalizePressure(double pressureHpa) {

        return ((pressureHpa * 100) / 100000) * 1000;
    }

    /**
     * Scales by densityDpi / 160, the baseline density. At 480 dpi the factor is 3, so 10 dp gives
     * 30 px.
     */
    private static float dpToPx(float dpValue, Context context) {

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float result = dpValue * (((float) metrics.densityDpi) / 160);
        return result;
    }

    /**
     * Computes (F - 32) * 5 / 9 in double and truncates toward zero. 100 gives 37 (from 37.78) and
     * 0 gives -17 (from -17.78).
     */
    public static int fahrenheitToCelsius(int fahrenheit) {
        return (int) ((((double) fahrenheit) - 32) * 5 / 9);
    }

    /**
     * A null use24HourFormat would throw when it is unboxed here. The formatter uses the default
     * locale.
     */
    public static DateFormat createTimeFormat() {

        SimpleDateFormat sdf = new SimpleDateFormat(Settings.timeFormats[Settings.use24HourFormat ? 0 : 1]);
        return sdf;
    }

    public static Double milesToKilometers(Double miles) {

        if (miles == null) {
            return null;
        }
        // 10 miles gives 16.09344 km.
        return miles * 1.609344;
    }

    public static void loadScreenSize(Activity activity) {

        Settings.screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        Settings.screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * This must run before code that reads the dp fields, the units or the language. The pixel
     * values use the activity's densityDpi and truncate, so at 420 dpi, 2 dp gives 5 px (5.25).
     */
    public static void loadDimensions(Activity activity) {

        loadScreenSize(activity);

        Settings.dp2 = (int) dpToPx(2, activity);
        Settings.dp5 = (int) dpToPx(5, activity);
        Settings.dp7 = (int) dpToPx(7, activity);
        Settings.dp10 = (int) dpToPx(10, activity);
        Settings.dp15 = (int) dpToPx(15, activity);
        Settings.dp18 = (int) dpToPx(18, activity);
        Settings.dp20 = (int) dpToPx(20, activity);
        Settings.dp25 = (int) dpToPx(25, activity);
        Settings.dp30 = (int) dpToPx(30, activity);
        Settings.dp32 = (int) dpToPx(32, activity);
        Settings.dp40 = (int) dpToPx(40, activity);
        Settings.dp45 = (int) dpToPx(45, activity);
        Settings.dp50 = (int) dpToPx(50, activity);
        Settings.dp100 = (int) dpToPx(100, activity);

        SharedPreferences preferences = activity.getSharedPreferences(Settings.prefsName, Context.MODE_PRIVATE);
        // Defaults when nothing is saved: degrees 0, pressure 4, distance 0 and the 24-hour
        // format.
        Settings.degreesUnit = preferences.getInt(Settings.degreesKey, 0);
        Settings.pressureUnit = preferences.getInt(Settings.pressureKey, 4);
        Settings.distanceUnit = preferences.getInt(Settings.distanceKey, 0);
        Settings.use24HourFormat = preferences.getBoolean(Settings.timeFormatKey, true);

        // A value of -1 means no language has been saved. The device locale's code is then looked
        // up, and 0 (English) is used when it is empty or not in Language. The detected id is kept
        // only in memory.
        Settings.languageId = preferences.getInt(Settings.languageKey, -1);
        if (Settings.languageId < 0) {
            String language = activity.getResources().getConfiguration().locale.getLanguage();
            Integer id = null;
            if (language != null && language.length() > 0) {
                id = LanguageLookup.findIdByCode(language);
            }
            if (id == null) {
                id = 0;
            }

            Settings.languageId = id;
        }

        Settings.ratingSet = preferences.getBoolean(Settings.ratingKey, false);
    }

    /**
     * Copies the current resource configuration, sets its locale from the chosen Language's code
     * and applies it to the base context's resources. Nothing changes when Settings.languageId
     * maps to no Language, so loadDimensions should run first.
     */
    public static void applyLanguage(Activity activity) {

        Resources res = activity.getBaseContext().getResources();
        Configuration config = new Configuration(res.getConfiguration());

        Language selection = LanguageLookup.findLanguageById(Settings.languageId);
        if (selection == null) {
            return;
        }
        config.locale = new Locale(selection.code);
        res.updateConfiguration(config, null);
    }

    public static boolean isLargeScreen(Activity activity) {

        // The threshold is 500 dp in pixels. At density 2, dp100 is 200, so the width must exceed
        // 1000 px. When screenWidth is positive, dp100 must already be loaded or unboxing throws.
        return Settings.screenWidth != null && Settings.screenWidth > 0 && Settings.screenWidth > (Settings.dp100 * 5);
    }

    /**
     * Each pressure converter multiplies hPa by 100 to get pascals, then applies a per-pascal
     * factor. 1013.25 hPa gives about 29.92 inHg, 14.70 psi, 1.000 atm, 1.033 kgf/cm² and 760.0
     * mmHg.
     */
    public static Double hpaToInHg(double hpaValue) {
        return (hpaValue * 100) * 2.95301E-4;
    }

    public static double hpaToPsi(double hpa) {
        return (hpa * 100) * 1.450377E-4;
    }

    public static double hpaToAtm(double hpa) {
        return (hpa * 100) * 9.86923267E-6;
    }

    public static double hpaToKgf(double hpa) {
        return (hpa * 100) * 1.019716213E-5;
    }

    public static double hpaToMmHg(double hpa) {
        return (hpa * 100) * 0.00750062;
    }

    /**
     * Returns without change when either argument is null or the size is not positive.
     * setTextSize(float) takes scaled pixels.
     */
    public static void applyTextSize(Activity activity, Object item, Integer value) {

        if (item == null || value == null) {
            return;
        }

        if (value == null || value <= 0) {
            return;
        }

        if (item instanceof TextView) {
            ((TextView) item).setTextSize((int) value);
        } else if (item instanceof Button) {
            ((Button) item).setTextSize((int) value);
        } else if (item instanceof EditText) {
            ((EditText) item).setTextSize((int) value);
        } else if (item instanceof CheckBox) {
            ((CheckBox) item).setTextSize((int) value);
        }
    }

    /**
     * Narrows the dialog to fixedWidth only when the screen is wider than that.
     * Settings.screenWidth must be loaded, or unboxing throws once fixedWidth is positive.
     */
    public static void setupDialogWindow(Window window, int fixedWidth, int fixedHeight, LinearLayout bodyLayout, LinearLayout buttonsLayout, int headerHeight, int buttonsHeight) {

        if (window == null) {
            return;
        }

        if (fixedWidth > 0 && Settings.screenWidth > fixedWidth) {

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = fixedWidth;
            window.setAttributes(layoutParams);
        }

        window.getDecorView().setBackgroundResource(R.drawable.btn_fone_9_dialog);
        window.getDecorView().setPadding(0, 0, 0, 0);

        int p1 = 0;
        // isLargeScreen reads only Settings, so a null activity works here. On large screens each
        // side of the button row gets dp2 * 3 extra: 12 px at density 2.
        if (UiUtils.isLargeScreen(null)) {
            p1 = Settings.dp2 * 3;
        }

        if (buttonsLayout != null) {
            buttonsLayout.setPadding(Settings.dp10 + p1, 0, Settings.dp10 + p1, Settings.dp5);
        }
    }

    /**
     * Uses the system's display density rather than an activity's, and truncates the result: 10 dp
     * at density 2.75 gives 27 px.
     */
    public static int intDpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
