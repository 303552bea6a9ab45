/*
 * Robolectric tests for the city screen, opened with a city id in the "city_id" extra after the
 * main screen has started, against the weather service replacement set up by the base class. Each
 * test first calls waitFor until the fourth-day forecast label has text or a toast appears, so the
 * background fetch has landed. Expected values are rebuilt on their own: the current reading from
 * WeatherDao, the forecast rows straight from CITY_FORECAST_OWM, and the service's answer for each
 * row's time. The screen, the stored rows and the service are then checked against each other, and
 * a count over the service's request log shows a pull-to-refresh fetch.
 */
package easy.weather.full;

import static easy.weather.full.EasyWeatherActivityTest.startMain;
import static easy.weather.full.EasyWeatherActivityTest.text;
import static easy.weather.full.EasyWeatherActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import easy.weather.R;
import unnamed.CityOWM;
import unnamed.DatabaseHolder;
import unnamed.UiUtils;
import unnamed.WeatherDao;

/**
 * The qualifiers fix a 480 by 800 dp screen, so the layout and the touch offsets below are the
 * same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class EasyWeatherActivity_2Test extends WeatherServiceTestBase {

    /**
     * City id sent in the "city_id" extra and matched in the forecast request path; the screen is
     * expected to name it "New York, US".
     */
    private static final int NEW_YORK = 5128581;

    /**
     * Index i is the label for the first forecast day plus i days, as the date check on DAY_LABELS
     * confirms; only index 1 is asserted.
     */
    private static final int[] MAX_LABELS = {R.id.ewa2_tv_forecast_temp_max_today, R.id.ewa2_tv_forecast_temp_max_before_1d,
            R.id.ewa2_tv_forecast_temp_max_before_2d, R.id.ewa2_tv_forecast_temp_max_before_3d, R.id.ewa2_tv_forecast_temp_max_before_4d};
    /**
     * Day labels in the same column order, each expected to read its day formatted as "dd MMM".
     */
    private static final int[] DAY_LABELS = {R.id.ewa2_tv_forecast_day_today, R.id.ewa2_tv_forecast_day_before_1d,
            R.id.ewa2_tv_forecast_day_before_2d, R.id.ewa2_tv_forecast_day_before_3d, R.id.ewa2_tv_forecast_day_before_4d};

    /** A 24-hour clock makes the first start choose Celsius. */
    @Before
    public void useA24HourClock() {
        // Written to the system settings before any activity starts, so the first start already
        // sees it; the expected temperatures below go through the Celsius conversion.
        android.provider.Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.System.TIME_12_24, "24");
    }

    /**
     * setup() runs the screen to visible, but the fetch it starts runs in the background and has
     * to be waited for.
     */
    private EasyWeatherActivity_2 startCity(int cityId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EasyWeatherActivity_2.class).putExtra("city_id", cityId);
        return Robolectric.buildActivity(EasyWeatherActivity_2.class, intent).setup().get();
    }

    /**
     * The trailing "&" after the id keeps a longer id that begins with the same digits from being
     * counted.
     */
    private int forecastRequests() {
        int count = 0;
        for (String request : service.requests()) if (request.startsWith("/data/2.5/forecast?id=" + NEW_YORK + "&")) count++;
        return count;
    }

    /**
     * Matches the screen's sign: 5 gives "+5", -3 keeps the minus from Long.toString as "-3", and
     * 0 gives "0".
     */
    private static String signed(long value) {
        return (value > 0 ? "+" : "") + value;
    }

    @Test
    public void theCityScreenShowsTheCurrentWeatherAndFiveDaysOfTheServicesForecast() {
        // Every test here starts the main screen first, so the city screen opens after the main
        // screen's setup.
        startMain();
        EasyWeatherActivity_2 activity = startCity(NEW_YORK);
        waitFor("the forecast", () -> !text(activity.getWindow().getDecorView(), R.id.ewa2_tv_forecast_day_before_4d).isEmpty());
        View screen = activity.getWindow().getDecorView();

        // Expected current values come from the row the app stored, not from the service.
        CityOWM city = new WeatherDao(activity).getByCityId(NEW_YORK, false);
        assertEquals("New York, US", text(screen, R.id.ewa2_tv_city));
        // The stored temp is rounded before the int cast, so 67.6 becomes 68 rather than 67, then
        // converted and signed.
        assertEquals(signed(UiUtils.fahrenheitToCelsius((int) Math.round(city.temp))), text(screen, R.id.ewa2_tv_temperature_now));
        assertEquals(city.weatherDescription, text(screen, R.id.ewa2_tv_state_condition_now));

        List<Long> times = new ArrayList<>();
        List<Double> maxima = new ArrayList<>();
        // Ordering by dt makes times.get(0) the earliest forecast time and keeps each time at the
        // same index as its maximum.
        Cursor rows = DatabaseHolder.database.rawQuery("SELECT dt, temp_max FROM CITY_FORECAST_OWM WHERE cityId = ? ORDER BY dt",
                new String[]{String.valueOf(NEW_YORK)});
        while (rows.moveToNext()) {
            times.add(rows.getLong(0));
            maxima.add(rows.getDouble(1));
            // The stored dt is in milliseconds and the service is asked in seconds, hence the
            // division by 1000; the delta allows a difference below 0.006.
            assertEquals(service.weatherAt(NEW_YORK, rows.getLong(0) / 1000).tempMax, rows.getDouble(1), 0.006);
        }
        rows.close();
        // Forty 3-hourly entries cover 40 × 3 h = 120 h, five days.
        assertEquals(40, times.size());

        // Truncating the earliest forecast time to local midnight gives the first column's date.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(times.get(0));
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // The default locale is used, the same one the day labels are expected to follow.
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());
        for (int column = 0; column < 5; column++) {
            assertEquals(dayFormat.format(day.getTime()), text(screen, DAY_LABELS[column]));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // tomorrow's column: the highest of its eight 3-hourly maxima
        day.add(Calendar.DAY_OF_MONTH, -4);
        // The loop advanced day five times, so the -4 above leaves it at the first day plus one,
        // the column MAX_LABELS[1] shows; starting from -Double.MAX_VALUE lets any maximum,
        // negative ones too, replace it.
        double highest = -Double.MAX_VALUE;
        for (int i = 0; i < times.size(); i++) {
            // The window is [midnight, midnight + 86400000 ms), so an entry at the next midnight
            // counts for the next day.
            if (times.get(i) >= day.getTimeInMillis() && times.get(i) < day.getTimeInMillis() + 86400000L) {
                highest = Math.max(highest, maxima.get(i));
            }
        }
        assertEquals(signed(UiUtils.fahrenheitToCelsius((int) Math.round(highest))), text(screen, MAX_LABELS[1]));
    }

    @Test
    public void theCityScreenAndItsForecastComeUpWhileAnIconDownloadIsStillPending() throws IOException {
        startMain();
        // holdIconRequests points icons at a server that takes the first request and never
        // answers; the flag turns true only after it has held that request for 10 s.
        AtomicBoolean ranOut = holdIconRequests();
        EasyWeatherActivity_2 activity = startCity(NEW_YORK);
        waitFor("the forecast", () -> !text(activity.getWindow().getDecorView(), R.id.ewa2_tv_forecast_day_before_4d).isEmpty());
        // The forecast must show within waitFor's 15 s while the flag is still false, so the
        // screen did not wait out the held download.
        assertFalse("the city screen waited for an icon download", ranOut.get());
    }

    @Test
    public void theCityScreenShowsTheConnectionErrorWhenTheServiceIsDown() {
        startMain();
        // Stopping the service before the city screen starts makes its fetch fail.
        service.stop();
        EasyWeatherActivity_2 activity = startCity(NEW_YORK);
        // Any toast ends the wait, so the next line checks that its text is the connection error.
        waitFor("the failed forecast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.error_connect), ShadowToast.getTextOfLatestToast());
        assertEquals("New York, US", text(activity.getWindow().getDecorView(), R.id.ewa2_tv_city));
    }

    @Test
    public void aPullOnTheCityScreenReloadsTheForecast() {
        startMain();
        EasyWeatherActivity_2 activity = startCity(NEW_YORK);
        waitFor("the forecast", () -> !text(activity.getWindow().getDecorView(), R.id.ewa2_tv_forecast_day_before_4d).isEmpty());
        // One request after the first load means the count of two below can only come from the
        // pull.
        assertEquals(1, forecastRequests());

        View scroll = activity.findViewById(R.id.ewa2_sl_1);
        int[] at = new int[2];
        // Touches use window coordinates, so the scroll view's position is looked up first; the
        // gesture goes down 20 px inside its top edge and drags 180 px downwards.
        scroll.getLocationInWindow(at);
        touch(activity, MotionEvent.ACTION_DOWN, at[0] + 50, at[1] + 20);
        touch(activity, MotionEvent.ACTION_MOVE, at[0] + 50, at[1] + 200);
        touch(activity, MotionEvent.ACTION_UP, at[0] + 50, at[1] + 200);
        // The reload has finished once a second forecast request is logged and the loading label
        // is GONE again.
        waitFor("the second forecast", () -> forecastRequests() == 2
                && activity.findViewById(R.id.ewa2_tv_loading).getVisibility() == View.GONE);
    }
}
