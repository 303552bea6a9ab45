/*
 * Runs one background download of a city's multi-step forecast from the OpenWeatherMap forecast
 * endpoint. It parses each entry of the response's "list" into a CityForecastOWM record, replaces
 * that city's stored rows, records the update time in preferences, and then reports through one of
 * two callbacks. doInBackground calls fetchForecast off the main thread, and its Boolean result
 * reaches onPostExecute, where true picks the success callback and false or null picks the failure
 * callback. A static flag shared by every instance makes a fetch that finds another one in
 * progress return false at once. Four null-tolerant helpers read the JSON fields, so a missing or
 * unconvertible field becomes null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the forecast data from the Open WeatherMap API and persists it to the device.
 */
public final class WeatherForecastTask extends AsyncTask<String, Void, Boolean> {
    /**
     * Static, so it is shared by every instance. fetchForecast sets it after its check and clears
     * it in its outer finally, which means it also resets after a run with no city or a failing
     * run.
     */
    private static boolean isRunning = false;
    /**
     * Stays null when the task is built without a city. fetchForecast then returns true without
     * any request, and onPostExecute treats that as success.
     */
    private Integer cityId = null;
    private ForecastDao forecastDb;
    private WeatherDao weatherDao;
    private Callback successListener;
    private Callback failureListener;
    private SharedPreferences prefs;

    /**
     * Builds both DAOs and opens the private preferences file here, so the context must be usable
     * at construction. Either callback may be null, because onPostExecute checks each one before
     * calling it.
     */
    public WeatherForecastTask(Context context, CityOWM city, Callback onSuccess, Callback onFailure) {
        if (city != null) {
            cityId = city.cityId;
        }
        successListener = onSuccess;
        failureListener = onFailure;
        this.forecastDb = new ForecastDao(context);
        this.weatherDao = new WeatherDao(context);
        prefs = context.getSharedPreferences(Settings.prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Returns true when there is no city, or when a 200/201 response parsed; a parse with no
     * usable entries also returns true. Returns null for another non-error status or a body that
     * wraps to an empty array. Returns false when a fetch is already running or any exception
     * occurs.
     */
    private Boolean fetchForecast() {
        InputStream inputStream = null;
        Integer status;

        logMessage("isRun: " + isRunning + ", cityId: " + cityId);

        // Make sure it's not called twice
        if (isRunning) {
            // This return comes before the try, so the outer finally does not run, and the flag of
            // the fetch already in progress stays set.
            return false;
        } else {
            isRunning = true;
        }

        try {
            // The outer finally still clears the flag on this early success.
            if (cityId == null) {
                return true;
            }

            // When no language matches the setting, this is null and the lang parameter is left
            // out of the URL.
            Language language = LanguageLookup.findLanguageById(Settings.languageId);
            try {
                // For city 42 with a language found, the query becomes
                // "/data/2.5/forecast?id=42&APPID=" followed by the key, then "&lang=" with the
                // code and "&units=imperial", appended to the service address.
                StringBuilder urlBuilder = new StringBuilder(Settings.serviceAddress + "/data/2.5/forecast?id=");
                urlBuilder.append(cityId);
                urlBuilder.append("&APPID=");
                urlBuilder.append(Settings.apiKey);
                if (language != null) {
                    urlBuilder.append("&lang=");
                    urlBuilder.append(language.code);
                }
                urlBuilder.append("&units=imperial");

                URL url = new URL(urlBuilder.toString());
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Content-length", "0");
                connection.setUseCaches(false);
                connection.setAllowUserInteraction(false);
                // Each timeout is 5000 ms: one for the connect and one for each wait on a read.
                connection.setConnectTimeout(5000);  // 5 seconds
                connection.setReadTimeout(5000); // 5 seconds
                connection.connect();

                // For a status of 400 or above, HttpURLConnection.getInputStream throws, so such
                // responses end in the catch as false rather than reaching the default case.
                status = connection.getResponseCode();
                inputStream = new BufferedInputStream(connection.getInputStream());

                logMessage("status: " + status);

                switch (status) {
                    case 200:
                    case 201:
                        // Lines are rejoined with "\n", so the text keeps its content apart from
                        // line-ending style.
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
                        StringBuilder res = new StringBuilder();
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            res.append(line);
                            res.append("\n");
                        }
                        bufferedReader.close();

                        // Wrapping the body in brackets turns the single response object into a
                        // one-element array that the loop below can walk. An empty body gives
                        // "[]", whose length is 0, so the method returns null.
                        res.insert(0, "[");
                        res.append("]");
                        logMessage("res: " + res.toString());

                        JSONArray jarr = new JSONArray(res.toString());
                        if (jarr.length() != 0) {
                            List<CityForecastOWM> lResult = new ArrayList<>();

                            for (int i = 0; i < jarr.length(); i++) {
                                JSONObject jObj = jarr.getJSONObject(i);
                                // Top-level objects without a "list" key are skipped.
                                if (jObj != null && jObj.has("list")) {
                                    JSONArray jlist = jObj.getJSONArray("list");
                                    for (int ii = 0; ii < jlist.length(); ii++) {
                                        JSONObject jobj = jlist.getJSONObject(ii);
                                        // Entries without "dt" are skipped. The dt value is read
                                        // as a long count of seconds.
                                        if (jobj != null && jobj.has("dt")) {
                                            Long jdt = getLongOrNull(jobj, "dt");


                                            Double jtemp = null;
                                            Double jpressure = null;
                                            Double jhumidity = null;
                                            Double jtempMin = null;
                                            Double jtempMax = null;
                                            Double jseaLevel = null;
                                            Double jgrndLevel = null;
                                            Double jtempKf = null;
                                            // When "main" is absent, all eight values stay null.
                                            // If "main" is present but not an object,
                                            // getJSONObject throws, and the whole fetch ends as
                                            // false.
                                            if (jobj.has("main")) {
                                                JSONObject jmain = jobj.getJSONObject("main");

                                                jtemp = getDoubleOrNull(jmain, "temp");
                                                jpressure = getDoubleOrNull(jmain, "pressure");
                                                jhumidity = getDoubleOrNull(jmain, "humidity");
                                                jtempMin = getDoubleOrNull(jmain, "temp_min");
                                                jtempMax = getDoubleOrNull(jmain, "temp_max");
                                                jseaLevel = getDoubleOrNull(jmain, "sea_level");
                                                jgrndLevel = getDoubleOrNull(jmain, "grnd_level");
                                                jtempKf = getDoubleOrNull(jmain, "temp_kf");
                                            }

                                            Integer jweatherId = null;
                                            String jweatherMain = null;
                                            String jweatherDescription = null;
                                            String jweatherIcon = null;

                                            if (jobj.has("weather")) {

                                                JSONArray jWeatherArr = jobj.getJSONArray("weather");

                                                // When "weather" holds several conditions, each one
                                                // overwrites the previous, so the fields of the last
                                                // element are kept.
                                                for (int iw = 0; iw < jWeatherArr.length(); iw++) {

                                                    JSONObject jweatherObj = jWeatherArr.getJSONObject(iw);
                                                    if (jweatherObj != null) {
                                                        jweatherId = getIntegerOrNull(jweatherObj, "id");
                                                        jweatherMain = getStringOrNull(jweatherObj, "main");
                                                        jweatherDescription = getStringOrNull(jweatherObj, "description");
                                                        jweatherIcon = getStringOrNull(jweatherObj, "icon");
                                                    }
                                                }
                                            }

                                            Integer jclouds = null;
                                            if (jobj.has("clouds")) {
                                                // This getJSONObject call is outside the helpers, so
                                                // a "clouds" value that is not an object throws and
                                                // fails the fetch. The same holds for wind, rain,
                                                // snow and sys.
                                                jclouds = getIntegerOrNull(jobj.getJSONObject("clouds"), "all");
                                            }

                                            Double jspeed = null;
                                            Double jdeg = null;
                                            if (jobj.has("wind")) {
                                                JSONObject jwindObj = jobj.getJSONObject("wind");
                                                jspeed = getDoubleOrNull(jwindObj, "speed");
                                                jdeg = getDoubleOrNull(jwindObj, "deg");
                                            }

                                            Double jrain = null;
                                            if (jobj.has("rain")) {
                                                // Only the "3h" amount is read; other keys under
                                                // "rain" are ignored.
                                                jrain = getDoubleOrNull(jobj.getJSONObject("rain"), "3h");
                                            }

                                            Double jsnow = null;
                                            if (jobj.has("snow")) {
                                                jsnow = getDoubleOrNull(jobj.getJSONObject("snow"), "3h");
                                            }

                                            String jsysPod = null;
                                            if (jobj.has("sys")) {
                                                jsysPod = getStringOrNull(jobj.getJSONObject("sys"), "pod");
                                            }

                                            // An entry is kept only when both temperature and time
                                            // were read; any other entry is dropped without a log.
                                            if (jtemp != null && jdt != null) {
                                                CityForecastOWM forecast = new CityForecastOWM();
                                                forecast.cityId = cityId;
                                                // Converts seconds to milliseconds; for example, a
                                                // dt of 1500 is stored as 1500000.
                                                forecast.dt = jdt * 1000;
                                                forecast.temp = jtemp;
                                                forecast.tempMin = jtempMin;
                                                forecast.tempMax = jtempMax;
                                                forecast.pressure = jpressure;
                                                forecast.seaLevel = jseaLevel;
                                                forecast.grndLevel = jgrndLevel;
                                                forecast.humidity = jhumidity;
                                                forecast.tempKf = jtempKf;
                                                forecast.speed = jspeed;
                                                forecast.deg = jdeg;
                                                forecast.snow3h = jsnow;
                                                forecast.sysPod = jsysPod;
                                                forecast.clouds = jclouds;
                                                forecast.weatherId = jweatherId;
                                                forecast.weatherMain = jweatherMain;
                                                forecast.weatherDescription = jweatherDescription;
                                                forecast.weatherIcon = jweatherIcon;
                                                forecast.cityId = cityId;
                                                forecast.rain3h = jrain;
                                                lResult.add(forecast);
                                            }

                                        }
                                    }
                                }
                            }
                            logMessage("lResult: " + lResult.size());
                            // When nothing usable was parsed, the city's existing rows are left in
                            // place, and the method still returns true.
                            if (lResult.size() > 0) {
                                // save it
                                DatabaseHolder.database.delete("CITY_FORECAST_OWM", "cityId=" + cityId, null);
                                // The parsed list goes to the static saveForecasts together with
                                // the weather DAO built in the constructor.
                                ForecastDao.saveForecasts(lResult, weatherDao);
                                SharedPreferences.Editor editor = prefs.edit();
                                // The last-update time in milliseconds is stored per city, e.g.
                                // city 42 uses the forecastUpdateTimeKey value followed by "_42".
                                editor.putLong(Settings.forecastUpdateTimeKey + "_" + cityId, (new Date()).getTime());
                                // apply updates the in-memory preferences at once and writes to
                                // disk asynchronously.
                                editor.apply();
                            }

                            return true;
                        } else {
                            // Reached only when the wrapped body parsed to an empty array.
                            return null;
                        }
                    default:
                        // Covers any status other than 200 or 201 for which getInputStream still
                        // returned a stream.
                        return null;
                }
            } catch (Exception ex) {
                // Malformed URLs, timeouts, I/O errors and JSON structure errors all end here as
                // false after being logged.
                logMessage(ex.toString());
                ex.printStackTrace();
                return false;
            } finally {
                // On the success path, the reader's close has already closed this stream. This
                // close covers the exception and non-200 paths.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        logMessage(ex.toString());
                    }
                }
            }
        } finally {
            // Runs on every exit after the flag was set, including the early return when there is
            // no city.
            isRunning = false;
        }
    }


    /**
     * Returns null when the object is null, the key is missing, or getInt cannot convert the
     * value; a failed conversion is logged rather than thrown, so one bad field does not abort the
     * entry.
     */
    private Integer getIntegerOrNull(JSONObject jobj, String key) {
        Integer value = null;
        try {
            if (jobj != null && jobj.has(key)) {
                value = jobj.getInt(key);
            }
        } catch (Exception ex) {
            logMessage(ex.toString());
            ex.printStackTrace();
        }

        return value;
    }

    /**
     * getDouble also accepts integer values, so a humidity of 80 comes back as 80.0. Failures
     * return null and are logged.
     */
    private Double getDoubleOrNull(JSONObject jobj, String key) {
        Double value = null;
        try {
            if (jobj != null && jobj.has(key)) {
                value = jobj.getDouble(key);
            }
        } catch (Exception ex) {
            logMessage(ex.toString());
            ex.printStackTrace();
        }

        return value;
    }

    /**
     * Used for the "dt" timestamp. A null result makes the caller drop that entry.
     */
    private Long getLongOrNull(JSONObject jobj, String key) {
        Long value = null;
        try {
            if (jobj != null && jobj.has(key)) {
                value = jobj.getLong(key);
            }
        } catch (Exception ex) {
            logMessage(ex.toString());
            ex.printStackTrace();
        }

        return value;
    }

    /**
     * Returns null and logs the exception when getString fails for the key.
     */
    private String getStringOrNull(JSONObject jobj, String key) {
        String value = null;
        try {
            if (jobj != null && jobj.has(key)) {
                value = jobj.getString(key);
            }
        } catch (Exception ex) {
            logMessage(ex.toString());
            ex.printStackTrace();
        }

        return value;
    }

    @Override
    public final void onPreExecute() {
    }

    /**
     * Asynchronously sends the request for data to the Open WeatherMap API.
     */
    @Override
    public final Boolean doInBackground(String... params) {
        // The params are ignored; the city and settings come from the constructor and static
        // Settings.
        return fetchForecast();
    }

    @Override
    public final void onCancelled() {
    }

    /**
     * Called when the forecast request has finished.
     * <p>
     * Notifies the success listener on success, otherwise the failure listener.
     */
    @Override
    public final void onPostExecute(Boolean result) {
        // With a true result but no success listener, neither branch fires, so no callback runs.
        if (result != null && result && successListener != null) {
            successListener.onComplete();
            return;
        }

        // Both false (error or concurrent run) and null (unexpected status or empty response)
        // count as failure.
        if (result == null || !result) {
            if (failureListener != null) {
                failureListener.onComplete();
            }
        }
    }


    /**
     * Writes the message to the debug log.
     */
    private void logMessage(String message) {
        // Tags each message with the runtime class of this task.
        DebugLog.log(getClass(), message);
    }
}
