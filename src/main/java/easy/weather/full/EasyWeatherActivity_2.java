/*
 * Shows one city's stored current weather and a forecast of up to five days, for the city id
 * passed in the intent extras. onCreate binds every view, loads the city row through WeatherDao
 * and sets text sizes and padding. Every onResume then calls loadForecast, which either draws the
 * stored data at once, when it was stored less than ten minutes ago, or shows a loading dialog and
 * spinner and starts a WeatherForecastTask with success and failure callbacks built on this
 * activity. showWeather fills the current-conditions panel, then reads this city's rows from the
 * CITY_FORECAST_OWM table, groups them by local calendar day and writes each day into one of five
 * fixed columns. The static reload, isStarted and redrawWeather methods let other classes that
 * hold the activity reach its private methods and state.
 */
package easy.weather.full;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import easy.weather.R;
import unnamed.CloseClickListener;
import unnamed.SecondaryPullRefreshListener;
import unnamed.ForecastSuccessCallback;
import unnamed.ForecastFailedCallback;
import unnamed.ForecastTimeComparator;
import unnamed.ForecastData;
import unnamed.DebugLog;
import unnamed.Settings;
import unnamed.UiUtils;
import unnamed.ForecastDao;
import unnamed.WeatherDao;
import unnamed.DatabaseHolder;
import unnamed.CityForecastOWM;
import unnamed.CityOWM;
import unnamed.PressureUnitResolver;
import unnamed.PressureUnit;
import unnamed.AdvertisementController;
import unnamed.WindDirectionFormatter;
import unnamed.WeatherForecastTask;
import unnamed.LoadingDialog;
import unnamed.BitmapLoadTask;

////////   Activity 2
public class EasyWeatherActivity_2 extends Activity {
    /**
     * Row for the city being shown, read once in onCreate. It stays null when the intent has no
     * extras or the lookup throws; loadForecast then returns at once, and showWeather reads it
     * without a null check.
     */
    private CityOWM cityWeather;
    private TextView cityText;
    private TextView coordText;
    private TextView temperatureText;
    private TextView conditionText;
    private TextView windSpeedText;
    private TextView pressureText;
    private TextView humidityText;
    private TextView visibilityText;
    private TextView cloudsText;
    private TextView loadingText;
    private TextView forecastDateToday;
    private TextView forecastDayToday;
    private TextView forecastDayBefore1d;
    private TextView forecastDayBefore2d;
    private TextView forecastDayBefore3d;
    private TextView forecastDayBefore4d;
    private TextView forecastPressToday;
    private TextView forecastPressBefore1d;
    private TextView forecastPressBefore2d;
    private TextView forecastPressBefore3d;
    private TextView forecastPressBefore4d;
    private TextView forecastDirectToday;
    private TextView forecastDirectBefore1d;
    private TextView forecastDirectBefore2d;
    private TextView forecastDirectBefore3d;
    private TextView forecastDirectBefore4d;
    private TextView forecastSpeedToday;
    private TextView forecastSpeedBefore1d;
    private TextView forecastSpeedBefore2d;
    private TextView forecastSpeedBefore3d;
    private TextView forecastSpeedBefore4d;
    private TextView forecastDateBefore1d;
    private TextView forecastDateBefore2d;
    private TextView forecastDateBefore3d;
    private TextView forecastDateBefore4d;
    private TextView forecastTempMaxToday;
    private TextView forecastTempMaxBefore1d;
    private TextView forecastTempMaxBefore2d;
    private TextView forecastTempMaxBefore3d;
    private TextView forecastTempMaxBefore4d;
    private TextView forecastTempMinToday;
    private TextView forecastTempMinBefore1d;
    private TextView forecastTempMinBefore2d;
    private TextView forecastTempMinBefore3d;
    private TextView forecastTempMinBefore4d;
    private TextView updateDateText;
    private ImageView loadingImage;
    private ImageView conditionImage;
    private ImageView windDirectionImage;
    private ImageView forecastDirectImageToday;
    private ImageView forecastDirectImageBefore1d;
    private ImageView forecastDirectImageBefore2d;
    private ImageView forecastDirectImageBefore3d;
    private ImageView forecastDirectImageBefore4d;
    private ImageView forecastStateImageToday;
    private ImageView forecastStateImageBefore1d;
    private ImageView forecastStateImageBefore2d;
    private ImageView forecastStateImageBefore3d;
    private ImageView forecastStateImageBefore4d;
    /**
     * Created on the first load that needs it and reused after that. stopLoader dismisses it in
     * onStop and at the start of every showWeather.
     */
    private LoadingDialog forecastLoader;
    /**
     * Created in code and never placed in the layout. It exists so that the Back key can trigger
     * the CloseClickListener through performClick.
     */
    private Button closeButton;
    private PullToRefreshScrollView scrollView;
    /**
     * Set true in onStart and false in onDestroy, not in onStop, so it stays true while the
     * activity is stopped but not yet destroyed. Other classes read it through isStarted.
     */
    private boolean started;
    /**
     * Created only when Settings.useAltLink is set. Otherwise it stays null, which is why each
     * lifecycle method checks it before forwarding resume, pause or destroy.
     */
    private AdvertisementController adBanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, so this call must stay above
        // the next line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_2);
        // With adjustPan the window is shifted, not resized, when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Window.setStatusBarColor only exists from API 21 (Lollipop), so older devices keep the
        // theme's status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            if (window != null) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_41));
            }
        }

        // These layouts are kept as locals because they are only needed here, for padding and for
        // the ad banner.
        LinearLayout forecastLayout = findViewById(R.id.ewa2_ll_forecast);
        LinearLayout conditionLayout = findViewById(R.id.ewa2_ll_condition_now);
        scrollView = findViewById(R.id.ewa2_sl_1);
        LinearLayout contentLayout = findViewById(R.id.ewa2_ll_vert_1);
        loadingText = findViewById(R.id.ewa2_tv_loading);
        loadingImage = findViewById(R.id.ewa2_img_loading);
        closeButton = new Button(this);

        cityText = findViewById(R.id.ewa2_tv_city);
        coordText = findViewById(R.id.ewa2_tv_coord);
        updateDateText = findViewById(R.id.ewa2_tv_date_update);
        temperatureText = findViewById(R.id.ewa2_tv_temperature_now);
        conditionText = findViewById(R.id.ewa2_tv_state_condition_now);
        windSpeedText = findViewById(R.id.ewa2_tv_wind_speed_now);
        pressureText = findViewById(R.id.ewa2_tv_pressure);
        humidityText = findViewById(R.id.ewa2_tv_humidity);
        visibilityText = findViewById(R.id.ewa2_tv_visibility);
        cloudsText = findViewById(R.id.ewa2_tv_clouds);
        conditionImage = findViewById(R.id.ewa2_iv_state_condition_now);

        forecastDayToday = findViewById(R.id.ewa2_tv_forecast_day_today);
        forecastDayBefore1d = findViewById(R.id.ewa2_tv_forecast_day_before_1d);
        forecastDayBefore2d = findViewById(R.id.ewa2_tv_forecast_day_before_2d);
        forecastDayBefore3d = findViewById(R.id.ewa2_tv_forecast_day_before_3d);
        forecastDayBefore4d = findViewById(R.id.ewa2_tv_forecast_day_before_4d);
        forecastPressToday = findViewById(R.id.ewa2_tv_forecast_press_today);
        forecastPressBefore1d = findViewById(R.id.ewa2_tv_forecast_press_before_1d);
        forecastPressBefore2d = findViewById(R.id.ewa2_tv_forecast_press_before_2d);
        forecastPressBefore3d = findViewById(R.id.ewa2_tv_forecast_press_before_3d);
        forecastPressBefore4d = findViewById(R.id.ewa2_tv_forecast_press_before_4d);
        forecastDirectToday = findViewById(R.id.ewa2_tv_forecast_direct_today);
        forecastDirectBefore1d = findViewById(R.id.ewa2_tv_forecast_direct_before_1d);
        forecastDirectBefore2d = findViewById(R.id.ewa2_tv_forecast_direct_before_2d);
        forecastDirectBefore3d = findViewById(R.id.ewa2_tv_forecast_direct_before_3d);
        forecastDirectBefore4d = findViewById(R.id.ewa2_tv_forecast_direct_before_4d);
        forecastDirectImageToday = findViewById(R.id.ewa2_iv_forecast_direct_today);
        forecastDirectImageBefore1d = findViewById(R.id.ewa2_iv_forecast_direct_before_1d);
        forecastDirectImageBefore2d = findViewById(R.id.ewa2_iv_forecast_direct_before_2d);
        forecastDirectImageBefore3d = findViewById(R.id.ewa2_iv_forecast_direct_before_3d);
        forecastDirectImageBefore4d = findViewById(R.id.ewa2_iv_forecast_direct_before_4d);
        forecastSpeedToday = findViewById(R.id.ewa2_tv_forecast_speed_today);
        forecastSpeedBefore1d = findViewById(R.id.ewa2_tv_forecast_speed_before_1d);
        forecastSpeedBefore2d = findViewById(R.id.ewa2_tv_forecast_speed_before_2d);
        forecastSpeedBefore3d = findViewById(R.id.ewa2_tv_forecast_speed_before_3d);
        forecastSpeedBefore4d = findViewById(R.id.ewa2_tv_forecast_speed_before_4d);
        forecastDateToday = findViewById(R.id.ewa2_tv_forecast_date_today);
        forecastStateImageToday = findViewById(R.id.ewa2_iv_forecast_state_condition_today);
        forecastDateBefore1d = findViewById(R.id.ewa2_tv_forecast_date_before_1d);
        forecastStateImageBefore1d = findViewById(R.id.ewa2_iv_forecast_state_condition_before_1d);
        forecastDateBefore2d = findViewById(R.id.ewa2_tv_forecast_date_before_2d);
        forecastStateImageBefore2d = findViewById(R.id.ewa2_iv_forecast_state_condition_before_2d);
        forecastDateBefore3d = findViewById(R.id.ewa2_tv_forecast_date_before_3d);
        forecastStateImageBefore3d = findViewById(R.id.ewa2_iv_forecast_state_condition_before_3d);
        forecastDateBefore4d = findViewById(R.id.ewa2_tv_forecast_date_before_4d);
        forecastStateImageBefore4d = findViewById(R.id.ewa2_iv_forecast_state_condition_before_4d);
        forecastTempMaxToday = findViewById(R.id.ewa2_tv_forecast_temp_max_today);
        forecastTempMaxBefore1d = findViewById(R.id.ewa2_tv_forecast_temp_max_before_1d);
        forecastTempMaxBefore2d = findViewById(R.id.ewa2_tv_forecast_temp_max_before_2d);
        forecastTempMaxBefore3d = findViewById(R.id.ewa2_tv_forecast_temp_max_before_3d);
        forecastTempMaxBefore4d = findViewById(R.id.ewa2_tv_forecast_temp_max_before_4d);
        forecastTempMinToday = findViewById(R.id.ewa2_tv_forecast_temp_min_today);
        forecastTempMinBefore1d = findViewById(R.id.ewa2_tv_forecast_temp_min_before_1d);
        forecastTempMinBefore2d = findViewById(R.id.ewa2_tv_forecast_temp_min_before_2d);
        forecastTempMinBefore3d = findViewById(R.id.ewa2_tv_forecast_temp_min_before_3d);
        forecastTempMinBefore4d = findViewById(R.id.ewa2_tv_forecast_temp_min_before_4d);
        windDirectionImage = findViewById(R.id.ewa2_iv_wind_direction_now);

        // city id passed in the intent extras
        if (getIntent().getExtras() != null) {
            try {
                // Bundle.getInt returns 0 when the key is absent, so a missing id still reaches
                // the lookup instead of throwing here. Any exception from the lookup is logged and
                // leaves cityWeather null.
                Integer cityId = getIntent().getExtras().getInt("city_id");
                cityWeather = new WeatherDao(this).getByCityId(cityId, false);
            } catch (Exception e) {
                logMessage(e.toString());
                e.printStackTrace();
            }
        }

        LinearLayout adLayout = findViewById(R.id.ewa2_ad);
        // The banner is attached to the content layout and its own ad container only when this
        // setting is on.
        if (Settings.useAltLink) {
            adBanner = new AdvertisementController(this, contentLayout, adLayout, 0, 0, 0, Settings.dp5);
        }

        // Each listener receives the activity itself, so it can act on this instance.
        closeButton.setOnClickListener(new CloseClickListener(this));
        scrollView.setOnRefreshListener(new SecondaryPullRefreshListener(this));

        // Each text view gets a fixed base size. The five forecast columns share one size per row:
        // 12 for the day labels, 14 for pressure, direction and speed, and 18 for the date and
        // temperature rows.
        UiUtils.applyTextSize(null, updateDateText, 13);
        UiUtils.applyTextSize(null, loadingText, 13);
        UiUtils.applyTextSize(null, cityText, 35);
        UiUtils.applyTextSize(null, coordText, 12);
        UiUtils.applyTextSize(null, temperatureText, 45);
        UiUtils.applyTextSize(null, conditionText, 14);
        UiUtils.applyTextSize(null, windSpeedText, 14);
        UiUtils.applyTextSize(null, pressureText, 14);
        UiUtils.applyTextSize(null, humidityText, 14);
        UiUtils.applyTextSize(null, visibilityText, 14);
        UiUtils.applyTextSize(null, cloudsText, 14);
        UiUtils.applyTextSize(null, forecastDayToday, 12);
        UiUtils.applyTextSize(null, forecastDayBefore1d, 12);
        UiUtils.applyTextSize(null, forecastDayBefore2d, 12);
        UiUtils.applyTextSize(null, forecastDayBefore3d, 12);
        UiUtils.applyTextSize(null, forecastDayBefore4d, 12);
        UiUtils.applyTextSize(null, forecastPressToday, 14);
        UiUtils.applyTextSize(null, forecastPressBefore1d, 14);
        UiUtils.applyTextSize(null, forecastPressBefore2d, 14);
        UiUtils.applyTextSize(null, forecastPressBefore3d, 14);
        UiUtils.applyTextSize(null, forecastPressBefore4d, 14);
        UiUtils.applyTextSize(null, forecastDirectToday, 14);
        UiUtils.applyTextSize(null, forecastDirectBefore1d, 14);
        UiUtils.applyTextSize(null, forecastDirectBefore2d, 14);
        UiUtils.applyTextSize(null, forecastDirectBefore3d, 14);
        UiUtils.applyTextSize(null, forecastDirectBefore4d, 14);
        UiUtils.applyTextSize(null, forecastDateToday, 18);
        UiUtils.applyTextSize(null, forecastDateBefore1d, 18);
        UiUtils.applyTextSize(null, forecastDateBefore2d, 18);
        UiUtils.applyTextSize(null, forecastDateBefore3d, 18);
        UiUtils.applyTextSize(null, forecastDateBefore4d, 18);
        UiUtils.applyTextSize(null, forecastSpeedToday, 14);
        UiUtils.applyTextSize(null, forecastSpeedBefore1d, 14);
        UiUtils.applyTextSize(null, forecastSpeedBefore2d, 14);
        UiUtils.applyTextSize(null, forecastSpeedBefore3d, 14);
        UiUtils.applyTextSize(null, forecastSpeedBefore4d, 14);
        UiUtils.applyTextSize(null, forecastTempMaxToday, 18);
        UiUtils.applyTextSize(null, forecastTempMaxBefore1d, 18);
        UiUtils.applyTextSize(null, forecastTempMaxBefore2d, 18);
        UiUtils.applyTextSize(null, forecastTempMaxBefore3d, 18);
        UiUtils.applyTextSize(null, forecastTempMaxBefore4d, 18);
        UiUtils.applyTextSize(null, forecastTempMinToday, 18);
        UiUtils.applyTextSize(null, forecastTempMinBefore1d, 18);
        UiUtils.applyTextSize(null, forecastTempMinBefore2d, 18);
        UiUtils.applyTextSize(null, forecastTempMinBefore3d, 18);
        UiUtils.applyTextSize(null, forecastTempMinBefore4d, 18);

        // Large screens get an extra Settings.dp10 of top or bottom spacing here and in the next
        // two paddings. With dp15 = 15, dp10 = 10, for example, the forecast block's top padding
        // is 25 on a large screen and 15 otherwise.
        forecastLayout.setPadding(0, Settings.dp15 + (UiUtils.isLargeScreen(null) ? Settings.dp10 : 0), 0, 0);
        conditionLayout.setPadding(Settings.dp10, Settings.dp10 - Settings.dp2, Settings.dp10, Settings.dp15 + (UiUtils.isLargeScreen(null) ? Settings.dp10 : 0));
        cityText.setPadding(Settings.dp15, Settings.dp5 + (UiUtils.isLargeScreen(null) ? Settings.dp10 : 0), Settings.dp15, Settings.dp2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen size is refreshed before loading, and loadForecast runs on every resume, so
        // coming back to the activity re-checks how old the stored data is.
        UiUtils.loadScreenSize(this);
        loadForecast();
        if (adBanner != null) {
            adBanner.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adBanner != null) {
            adBanner.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        started = false;
        if (adBanner != null) {
            adBanner.destroy();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing the dialog here keeps it from staying up over an activity that is no longer
        // visible.
        stopLoader();
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the default finish does not run. Closing is left to the
        // CloseClickListener attached to closeButton.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeButton.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the message to DebugLog, tagged with this class.
     */
    private void logMessage(String message) {
        DebugLog.log(getClass(), message);
    }

    /**
     * Draws the stored data if it is fresh, otherwise starts a background refresh. Nothing is
     * drawn on the refresh path until some other code calls back into the activity; the outcome
     * goes to the two callback objects, which receive this activity.
     */
    private void loadForecast() {
        if (cityWeather == null) {
            return;
        }
        // ltf is the time the forecast was last stored. When it is null the log shows epoch plus
        // ten minutes, but the check below still treats the data as stale.
        logMessage("ltf+10min: " + new Date((cityWeather.ltf != null ? cityWeather.ltf : 0L) + 600000L) + ", tNow: " + new Date());
        // data younger than 10 minutes is shown without reloading
        if (cityWeather.ltf != null && cityWeather.ltf + 600000L >= new Date().getTime()) {
            showWeather();
        } else {
            // Reusing the dialog across loads avoids creating a second one on each resume.
            if (forecastLoader == null) {
                forecastLoader = new LoadingDialog();
            }
            forecastLoader.show(this);

            // The spinner and the "loading" text replace the last-update line until showWeather
            // hides the spinner again.
            Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
            loadingImage.startAnimation(rotation);
            loadingImage.setVisibility(View.VISIBLE);
            updateDateText.setVisibility(View.GONE);
            loadingText.setVisibility(View.VISIBLE);

            WeatherForecastTask wft = new WeatherForecastTask(this, cityWeather, new ForecastSuccessCallback(this), new ForecastFailedCallback(this));
            // executeOnExecutor with the thread pool lets this task run at the same time as other
            // AsyncTasks. Plain execute would queue it behind them on the shared serial executor.
            wft.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        }
    }

    /**
     * Static entry point to the private loadForecast, for classes that hold the activity.
     */
    public static void reload(EasyWeatherActivity_2 activity) {
        activity.loadForecast();
    }

    /**
     * Exposes the private started flag to classes that hold the activity.
     */
    public static boolean isStarted(EasyWeatherActivity_2 activity) {
        return activity.started;
    }

    /**
     * Does nothing when no load has ever needed the dialog.
     */
    private void stopLoader() {
        if (forecastLoader != null) {
            forecastLoader.dismiss();
        }
    }

    /**
     * Static entry point to the private showWeather, for classes that hold the activity.
     */
    public static void redrawWeather(EasyWeatherActivity_2 activity) {
        activity.showWeather();
    }

    /**
     * Fills the current-conditions panel from cityWeather, then builds the forecast columns from
     * the database. Each value is written only when its field is non-null, so a missing field
     * leaves whatever the view showed before.
     */
    private void showWeather() {
        logMessage("reload2");
        stopLoader();

        // This ends the pull-to-refresh indicator and clears the loading state, whichever path led
        // here.
        scrollView.onRefreshComplete();
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.INVISIBLE);
        loadingText.setVisibility(View.GONE);
        DateFormat df = android.text.format.DateFormat.getMediumDateFormat(this);
        DateFormat tf = UiUtils.createTimeFormat();

        SharedPreferences prefs = getSharedPreferences(Settings.prefsName, Context.MODE_PRIVATE);
        // The key is per city: forecastUpdateTimeKey, "_" and the city id. The default 0 means no
        // time was stored; the line is then left in its current visibility, which is GONE after a
        // reload started by loadForecast.
        long lastUpdate = prefs.getLong(Settings.forecastUpdateTimeKey + "_" + cityWeather.cityId, 0);
        if (lastUpdate > 0) {
            Date date = new Date(lastUpdate);
            updateDateText.setText(df.format(date) + " " + tf.format(date));
            updateDateText.setVisibility(View.VISIBLE);
        }

        // The country is appended only when it is not blank after trimming. For example, name
        // "Paris" with country " FR " gives "Paris, FR".
        StringBuilder sb = new StringBuilder(cityWeather.name);
        if (cityWeather.country != null && cityWeather.country.trim().length() > 0) {
            sb.append(", ");
            sb.append(cityWeather.country.trim());
        }
        cityText.setText(sb.toString());
        // Celsius is the default; only a degreesUnit equal to 1 selects Fahrenheit. Stored
        // temperatures are passed through fahrenheitToCelsius when Celsius is chosen, so they are
        // held in Fahrenheit.
        boolean isCelsius = !(Settings.degreesUnit != null && Settings.degreesUnit.equals(1));

        if (cityWeather.weatherDescription != null) {
            conditionText.setText(cityWeather.weatherDescription);
        }
        if (cityWeather.weatherIcon != null) {
            // The download runs in the background, and the task sets the bitmap when it ends.
            BitmapLoadTask bitmapTask = new BitmapLoadTask(conditionImage);
            bitmapTask.execute(Settings.iconAddress + "/img/w/" + cityWeather.weatherIcon + ".png");
        }
        if (cityWeather.speed != null) {
            // Imperial only when distanceUnit equals 1. Otherwise the stored speed goes through
            // milesToKilometers and is labelled with the meters_per_second string.
            boolean imperial = Settings.distanceUnit != null && Settings.distanceUnit.equals(1);

            Double windSpeed = cityWeather.speed;
            if (!imperial) {
                windSpeed = UiUtils.milesToKilometers(cityWeather.speed);
            }
            // Math.round yields a whole number before formatting, so "0.##" never shows decimals
            // here; a speed of 3.6, for example, shows as 4.
            sb = new StringBuilder(new DecimalFormat("0.##").format(Math.round(windSpeed)));
            sb.append(" ");
            sb.append(getResources().getString(imperial ? R.string.mph : R.string.meters_per_second)); // m/s

            if (cityWeather.deg != null) {
                windDirectionImage.setImageResource(R.drawable.arrow2);
                // The arrow drawable is rotated by the wind degree. A direction name is appended
                // after a comma only when the formatter returns one.
                windDirectionImage.setRotation(cityWeather.deg.floatValue());
                String windDirectionName = new WindDirectionFormatter().getWindDirectionName(this, cityWeather.deg.intValue());
                if (windDirectionName != null) {
                    sb.append(", ");
                    sb.append(windDirectionName);
                }
            }
            windSpeedText.setText(sb);
        }
        if (cityWeather.pressure != null) {
            double pressure = cityWeather.pressure;
            // The stored value is converted from hPa into the chosen unit. When the resolver
            // returns null, the value is left unchanged and labelled with the pa string. A
            // resolved unit with no branch below keeps the raw value but uses that unit's own
            // name.
            PressureUnit pu = new PressureUnitResolver().getUnit(Settings.pressureUnit);
            if (pu != null) {
                if (pu == PressureUnit.AT) {
                    pressure = UiUtils.hpaToKgf(pressure);
                } else if (pu == PressureUnit.ATM) {
                    pressure = UiUtils.hpaToAtm(pressure);
                } else if (pu == PressureUnit.BAR) {
                    pressure = UiUtils.normalizePressure(pressure);
                } else if (pu == PressureUnit.INHG) {
                    pressure = UiUtils.hpaToInHg(pressure);
                } else if (pu == PressureUnit.MMHG) {
                    pressure = UiUtils.hpaToMmHg(pressure);
                } else if (pu == PressureUnit.PSI) {
                    pressure = UiUtils.hpaToPsi(pressure);
                }
            }
            // Values of 10 or more are rounded to whole numbers, and smaller ones keep up to two
            // decimals through "0.##". For example, 29.92 inHg shows as 30, while 0.85 stays 0.85.
            pressure = pressure >= 10 ? Math.round(pressure) : pressure;
            sb = new StringBuilder(new DecimalFormat("0.##").format(pressure))
                    .append(" ")
                    .append(pu == null ? getResources().getString(R.string.pa) : pu.getName(this));
            pressureText.setText(sb);
        }
        if (cityWeather.humidity != null) {
            // Humidity is rounded to a whole percent, for example 64.6 shows as "65%".
            sb = new StringBuilder(Math.round(cityWeather.humidity) + "").append("%");
            humidityText.setText(sb);
        }
        if (cityWeather.visibility != null) {
            boolean imperial = Settings.distanceUnit != null && Settings.distanceUnit.equals(1);
            // Visibility is stored in metres. Dividing by 1000 gives kilometres, for example 10000
            // m gives 10.0 km.
            Double km = (double) cityWeather.visibility / 1000;
            if (imperial) {
                // kilometres to whole miles
                km = (double) (int) (km / 1.609344);
            }

            // In the metric case Math.round rounds half up, so 10.5 km shows as 11.
            StringBuilder sbv = new StringBuilder(new DecimalFormat("0.##").format(Math.round(km)))
                    .append(" ")
                    .append(imperial ? getString(R.string.mile) : getString(R.string.kilometer));
            visibilityText.setText(sbv);
        }
        if (cityWeather.clouds != null) {
            sb = new StringBuilder(cityWeather.clouds.toString()).append("%");
            cloudsText.setText(sb);
        }
        if (cityWeather.temp != null) {
            // The temperature is rounded before conversion. Positive values get a "+" sign; zero
            // and negatives show without one.
            int temp = (int) Math.round(cityWeather.temp);
            if (isCelsius) {
                temp = UiUtils.fahrenheitToCelsius(temp);
            }
            temperatureText.setText(((temp > 0 ? "+" : "") + temp));
            // The hot color is used above freezing: above 0 in Celsius or above 32 in Fahrenheit.
            // So 32°F shows blue and 33°F shows hot.
            int color = temp > (isCelsius ? 0 : 32) ? R.color.hot : R.color.text_blue_light;
            temperatureText.setTextColor(getResources().getColor(color));
        }
        if (cityWeather.lat != null && cityWeather.lon != null) {
            sb = new StringBuilder(getResources().getString(R.string.geo_cords))
                    .append(" ")
                    .append("[" + cityWeather.lat.toString() + ", " + cityWeather.lon.toString() + "]");
            coordText.setText(sb);
        }
        ForecastDao forecastDao = new ForecastDao(this);
        // The query selects every forecast row for this city, with no ordering, so the rows are
        // sorted below. The cursor is closed once the DAO has read it.
        Cursor cursor = DatabaseHolder.database.query("CITY_FORECAST_OWM", forecastDao.columnNames, "cityId=" + cityWeather.cityId, null, null, null, null);
        List<CityForecastOWM> lCf;
        if (cursor == null) {
            lCf = null;
        } else {
            lCf = forecastDao.readForecasts(cursor);
            cursor.close();
        }
        logMessage("reload2, lCf: " + (lCf != null ? lCf.size() : null));
        // With no forecast rows the method stops here, and the five forecast columns keep whatever
        // they showed before.
        if (lCf == null || lCf.size() == 0) {
            return;
        }
        // The grouping below uses entry 0 as the first day and only moves day boundaries forward,
        // so it needs the list in ascending dt order.
        Collections.sort(lCf, new ForecastTimeComparator(this));
        // dt is local midnight of the first entry's day. dt2 is the next midnight, which closes
        // the current day, and dt10 and dt17 mark 10:00 and 17:00 of that day. With a first entry
        // at 15:00, for example, that day runs to the following 00:00.
        Calendar dt = Calendar.getInstance();
        dt.setTimeInMillis(lCf.get(0).dt);
        dt.set(Calendar.MILLISECOND, 0);
        dt.set(Calendar.SECOND, 0);
        dt.set(Calendar.MINUTE, 0);
        dt.set(Calendar.HOUR_OF_DAY, 0);
        Calendar dt2 = Calendar.getInstance();
        dt2.setTimeInMillis(dt.getTimeInMillis());
        dt2.add(Calendar.DAY_OF_MONTH, 1);
        Calendar dt10 = Calendar.getInstance();
        dt10.setTimeInMillis(dt.getTimeInMillis());
        dt10.add(Calendar.HOUR_OF_DAY, 10);
        Calendar dt17 = Calendar.getInstance();
        dt17.setTimeInMillis(dt.getTimeInMillis());
        dt17.add(Calendar.HOUR_OF_DAY, 17);

        // Each ForecastData gathers one day's values. The first day is also given the current
        // conditions, so today's column reflects both the current reading and the forecast.
        List<ForecastData> days = new ArrayList<>();
        ForecastData day = new ForecastData(this);
        day.date = dt.getTimeInMillis();

        // the first day also includes the current conditions
        day.addTempMin(cityWeather.tempMin);
        day.addTempMax(cityWeather.tempMax);
        day.countCondition(cityWeather.weatherIcon);
        day.addPressure(cityWeather.pressure);
        day.addWindDegree(cityWeather.deg);
        day.addWindSpeed(cityWeather.speed);

        // When an entry reaches the dt2 boundary, the current day is closed and all three
        // boundaries move forward one day. The new day is dated with that entry's own time, which
        // only matters for the weekday and date labels. With 3-hour steps from 15:00, the entries
        // at 15:00, 18:00 and 21:00 go into day 0, and the 00:00 entry starts day 1.
        for (CityForecastOWM f : lCf) {
            if (f.dt >= dt2.getTimeInMillis()) {
                dt2.add(Calendar.DAY_OF_MONTH, 1);
                dt10.add(Calendar.DAY_OF_MONTH, 1);
                dt17.add(Calendar.DAY_OF_MONTH, 1);
                days.add(day);
                day = new ForecastData(this);
                day.date = f.dt;
            }
            day.addTempMin(f.tempMin);
            day.addTempMax(f.tempMax);
            day.addPressure(f.pressure);
            day.addWindDegree(f.deg);
            day.addWindSpeed(f.speed);
            // the day's condition icon is taken from daytime entries only
            if (f.dt >= dt10.getTimeInMillis() && f.dt <= dt17.getTimeInMillis()) {
                day.countCondition(f.weatherIcon);
            }
        }

        // The loop never adds its last day itself. That day is kept here only when it collected at
        // least one max or min temperature.
        if (!day.lTempMax.isEmpty() || !day.lTempMin.isEmpty()) {
            days.add(day);
        }

        // Only five columns exist, so the last day is dropped when more than five were built.
        if (days.size() > 5) {
            days.remove(days.size() - 1);
        }

        // These parallel lists map index 0 to the "today" column and 1 to 4 to the following
        // columns, so days.get(i) is written into column i. Columns past days.size() keep their
        // earlier content.
        List<TextView> daysLabels = new ArrayList<>();
        daysLabels.add(forecastDayToday);
        daysLabels.add(forecastDayBefore1d);
        daysLabels.add(forecastDayBefore2d);
        daysLabels.add(forecastDayBefore3d);
        daysLabels.add(forecastDayBefore4d);
        List<TextView> daysDateLabels = new ArrayList<>();
        daysDateLabels.add(forecastDateToday);
        daysDateLabels.add(forecastDateBefore1d);
        daysDateLabels.add(forecastDateBefore2d);
        daysDateLabels.add(forecastDateBefore3d);
        daysDateLabels.add(forecastDateBefore4d);
        List<TextView> daysTempMinLabels = new ArrayList<>();
        daysTempMinLabels.add(forecastTempMinToday);
        daysTempMinLabels.add(forecastTempMinBefore1d);
        daysTempMinLabels.add(forecastTempMinBefore2d);
        daysTempMinLabels.add(forecastTempMinBefore3d);
        daysTempMinLabels.add(forecastTempMinBefore4d);
        List<TextView> daysTempMaxLabels = new ArrayList<>();
        daysTempMaxLabels.add(forecastTempMaxToday);
        daysTempMaxLabels.add(forecastTempMaxBefore1d);
        daysTempMaxLabels.add(forecastTempMaxBefore2d);
        daysTempMaxLabels.add(forecastTempMaxBefore3d);
        daysTempMaxLabels.add(forecastTempMaxBefore4d);
        List<ImageView> daysStateImagesLabels = new ArrayList<>();
        daysStateImagesLabels.add(forecastStateImageToday);
        daysStateImagesLabels.add(forecastStateImageBefore1d);
        daysStateImagesLabels.add(forecastStateImageBefore2d);
        daysStateImagesLabels.add(forecastStateImageBefore3d);
        daysStateImagesLabels.add(forecastStateImageBefore4d);
        List<TextView> daysPressLabels = new ArrayList<>();
        daysPressLabels.add(forecastPressToday);
        daysPressLabels.add(forecastPressBefore1d);
        daysPressLabels.add(forecastPressBefore2d);
        daysPressLabels.add(forecastPressBefore3d);
        daysPressLabels.add(forecastPressBefore4d);
        List<ImageView> daysDirectImagesLabels = new ArrayList<>();
        daysDirectImagesLabels.add(forecastDirectImageToday);
        daysDirectImagesLabels.add(forecastDirectImageBefore1d);
        daysDirectImagesLabels.add(forecastDirectImageBefore2d);
        daysDirectImagesLabels.add(forecastDirectImageBefore3d);
        daysDirectImagesLabels.add(forecastDirectImageBefore4d);
        List<TextView> daysDirectLabels = new ArrayList<>();
        daysDirectLabels.add(forecastDirectToday);
        daysDirectLabels.add(forecastDirectBefore1d);
        daysDirectLabels.add(forecastDirectBefore2d);
        daysDirectLabels.add(forecastDirectBefore3d);
        daysDirectLabels.add(forecastDirectBefore4d);
        List<TextView> daysSpeedLabels = new ArrayList<>();
        daysSpeedLabels.add(forecastSpeedToday);
        daysSpeedLabels.add(forecastSpeedBefore1d);
        daysSpeedLabels.add(forecastSpeedBefore2d);
        daysSpeedLabels.add(forecastSpeedBefore3d);
        daysSpeedLabels.add(forecastSpeedBefore4d);

        for (int i = 0; i < days.size(); i++) {
            ForecastData fd = days.get(i);

            TextView dayLabel = daysLabels.get(i);
            TextView dayDateLabel = daysDateLabels.get(i);
            TextView dayTempMinLabel = daysTempMinLabels.get(i);
            TextView dayTempMaxLabel = daysTempMaxLabels.get(i);
            ImageView dayStateImageLabel = daysStateImagesLabels.get(i);
            TextView dayPressLabel = daysPressLabels.get(i);
            ImageView dayDirectImageLabel = daysDirectImagesLabels.get(i);
            TextView dayDirectLabel = daysDirectLabels.get(i);
            TextView daySpeedLabel = daysSpeedLabels.get(i);

            // This is the same unit rule as isCelsius above, recomputed for each column.
            boolean isCelsiusF = !(Settings.degreesUnit != null && Settings.degreesUnit.equals(1));

            // The "Date" labels get the short weekday (EEE) and the "Day" labels get day and month
            // (dd MMM), both in the device locale.
            SimpleDateFormat sdfd = new SimpleDateFormat("EEE", Locale.getDefault());
            dayDateLabel.setText(sdfd.format(new Date(fd.date)));
            sdfd = new SimpleDateFormat("dd MMM", Locale.getDefault());
            dayLabel.setText(sdfd.format(new Date(fd.date)));

            // The day's extremes are rounded and then converted, exactly like the current
            // temperature.
            int tempMin = (int) Math.round(fd.minTemp());
            int tempMax = (int) Math.round(fd.maxTemp());
            if (isCelsiusF) {
                tempMax = UiUtils.fahrenheitToCelsius(tempMax);
                tempMin = UiUtils.fahrenheitToCelsius(tempMin);
            }
            // A day whose rounded min and max are equal is widened by one on each side; both 5
            // becomes 4 and 6.
            if (tempMin == tempMax) {
                tempMax += 1;
                tempMin -= 1;
            }

            dayTempMinLabel.setText(((tempMin > 0 ? "+" : "") + tempMin));
            // Each of the two values uses the same freezing-point color threshold as the current
            // temperature.
            int color = tempMin > (isCelsiusF ? 0 : 32) ? R.color.hot : R.color.text_blue_light;
            dayTempMinLabel.setTextColor(getResources().getColor(color));

            dayTempMaxLabel.setText(((tempMax > 0 ? "+" : "") + tempMax));
            color = tempMax > (isCelsiusF ? 0 : 32) ? R.color.hot : R.color.text_blue_light;
            dayTempMaxLabel.setTextColor(getResources().getColor(color));

            if (fd.mostFrequentCondition() != null) {
                // This is the same background download as for the current icon, repeated once per
                // forecast column that has a most-frequent condition.
                BitmapLoadTask bmt = new BitmapLoadTask(dayStateImageLabel);
                bmt.execute(Settings.iconAddress + "/img/w/" + fd.mostFrequentCondition() + ".png");
            }

            // The day's average pressure is converted and formatted exactly like the current
            // pressure above.
            if (fd.averagePressure() != null) {
                double pressure = fd.averagePressure();
                PressureUnit pu = new PressureUnitResolver().getUnit(Settings.pressureUnit);
                if (pu != null) {
                    if (pu == PressureUnit.AT) {
                        pressure = UiUtils.hpaToKgf(pressure);
                    } else if (pu == PressureUnit.ATM) {
                        pressure = UiUtils.hpaToAtm(pressure);
                    } else if (pu == PressureUnit.BAR) {
                        pressure = UiUtils.normalizePressure(pressure);
                    } else if (pu == PressureUnit.INHG) {
                        pressure = UiUtils.hpaToInHg(pressure);
                    } else if (pu == PressureUnit.MMHG) {
                        pressure = UiUtils.hpaToMmHg(pressure);
                    } else if (pu == PressureUnit.PSI) {
                        pressure = UiUtils.hpaToPsi(pressure);
                    }
                }
                pressure = pressure >= 10 ? Math.round(pressure) : pressure;
                StringBuilder sbp = new StringBuilder(new DecimalFormat("0.##").format(pressure))
                        .append(" ")
                        .append(pu == null ? getResources().getString(R.string.pa) : pu.getName(this));
                dayPressLabel.setText(sbp);
            }

            // The day's average wind direction rotates the arrow and picks the direction name.
            if (fd.averageWindDegree() != null) {
                dayDirectImageLabel.setImageResource(R.drawable.arrow2);
                dayDirectImageLabel.setRotation(fd.averageWindDegree().floatValue());
                String windDirectionName = new WindDirectionFormatter().getWindDirectionName(this, fd.averageWindDegree().intValue());
                // The direction text is set only when the formatter returns a name; otherwise the
                // label keeps its earlier text while the arrow still rotates.
                if (windDirectionName != null) {
                    dayDirectLabel.setText(windDirectionName);
                }
            }

            // The day's average wind speed gets the same unit handling as the current wind speed.
            if (fd.averageWindSpeed() != null) {
                boolean imperial = Settings.distanceUnit != null && Settings.distanceUnit.equals(1);

                Double windSpeed = fd.averageWindSpeed();
                if (!imperial) {
                    windSpeed = UiUtils.milesToKilometers(fd.averageWindSpeed());
                }
                // Rounding happens before formatting, as for the current speed, so the column
                // shows a whole number.
                sb = new StringBuilder(new DecimalFormat("0.##").format(Math.round(windSpeed)));
                sb.append(" ");
                sb.append(getResources().getString(imperial ? R.string.mph : R.string.meters_per_second)); // m/s
                daySpeedLabel.setText(sb);
            }
        }
    }
}
