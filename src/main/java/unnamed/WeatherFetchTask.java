/*
 * Fetches current weather for up to 20 city ids in one background HTTP GET. It parses the JSON
 * reply into CityOWM objects, saves them through WeatherDao and records the update time in shared
 * preferences. doInBackground runs fetchWeather, and its Boolean result reaches onPostExecute on
 * the main thread, which runs the success or failure Callback. A static flag shared by all
 * instances makes a task that starts while another is fetching return FALSE at once. The read
 * helpers turn a missing or unconvertible JSON field into null, so one bad field does not drop a
 * city.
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
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WeatherFetchTask extends AsyncTask {
    /**
     * Shared by every instance; it is true while a fetch is in progress, so overlapping tasks give
     * up instead of sending a second request.
     */
    private static boolean isRunning = false;
    private Callback successCallback;
    private Callback failureCallback;
    /**
     * A null or empty list means nothing to fetch; fetchWeather may replace it with its first 20
     * entries.
     */
    private List<Integer> cityIds;
    private WeatherDao weatherDao;
    private SharedPreferences prefs;

    public WeatherFetchTask(Context context, List<Integer> cityIds, Callback successCallback, Callback failureCallback) {
        this.cityIds = cityIds;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
        weatherDao = new WeatherDao(context);
        // Private preferences named by Settings.prefsName; this class writes only the last update
        // time to them.
        prefs = context.getSharedPreferences(Settings.prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Returns TRUE on success or when there are no ids. Returns FALSE if another fetch is running
     * or any exception occurs. Returns null for a status other than 200 or 201, or for an empty
     * array; onPostExecute treats null as failure too.
     */
    private Boolean fetchWeather() {
        log("isRun: " + isRunning);
        // This return comes before the try, so the outer finally does not clear the flag held by
        // the fetch that is running.
        if (isRunning)
            return Boolean.FALSE;
        try {
            isRunning = true;
            if (cityIds != null && cityIds.size() != 0) {
                // Only the first 20 ids are requested, e.g. 25 ids send 20 and the last 5 are
                // ignored.
                if (cityIds.size() > 20)
                    cityIds = cityIds.subList(0, 20);
                // If no language matches Settings.languageId, the lang parameter is left off the
                // request.
                Language language = LanguageLookup.findLanguageById(Settings.languageId);
                StringBuilder idList = new StringBuilder();
                Iterator iterator = cityIds.iterator();
                // Joins the ids with commas and skips null entries, e.g. [5, null, 7] gives "5,7".
                do {
                    if (!iterator.hasNext())
                        break;
                    Integer cityId = (Integer) iterator.next();
                    if (cityId != null) {
                        if (idList.length() > 0)
                            idList.append(",");
                        idList.append(cityId);
                    }
                } while (true);
                InputStream inputStream = null;
                {
                    ArrayList cities;
                    try {
                        String weatherUrlStr = (new StringBuilder(Settings.serviceAddress + "/data/2.5/group?id=")).append(idList).append("&APPID=").append(Settings.apiKey).toString();
                        if (language != null)
                            weatherUrlStr += "&lang=" + language.code;
                        // Imperial units are always requested, so the stored temperature and wind
                        // values are in the service's imperial units.
                        weatherUrlStr += "&units=imperial";
                        URL weatherUrl = new URL(weatherUrlStr);
                        HttpURLConnection conn = (HttpURLConnection) weatherUrl.openConnection();
                        conn.setRequestMethod("GET");
                        conn.setRequestProperty("Content-length", "0");
                        conn.setUseCaches(false);
                        conn.setAllowUserInteraction(false);
                        // A connect or read longer than 5 seconds throws, which the catch below
                        // turns into FALSE.
                        conn.setConnectTimeout(5000);
                        conn.setReadTimeout(5000);
                        conn.connect();
                        int status = conn.getResponseCode();
                        inputStream = new BufferedInputStream(conn.getInputStream());
                        log("status: " + status);
                        // Any other status returns null; the finally block still closes the
                        // stream.
                        if (status != 200 && status != 201)
                            return null;
                        // readLine drops line endings, so the loop adds "\n" back after each line.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
                        StringBuilder response = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null)
                            response.append(line).append("\n");
                        reader.close();
                        // The reply is a single JSON object; the brackets make it a one-element
                        // array so the loop below can read it.
                        String jsonStr = "[" + response.toString() + "]";
                        JSONArray responseArray = new JSONArray(jsonStr);
                        if (responseArray.length() == 0)
                            return null;
                        cities = new ArrayList();
                        for (int i = 0; i < responseArray.length(); i++) {
                            JSONObject responseObject = responseArray.getJSONObject(i);
                            // Objects without a "list" array add nothing.
                            if (responseObject == null || !responseObject.has("list"))
                                continue;
                            JSONArray cityArray = responseObject.getJSONArray("list");
                            for (int j = 0; j < cityArray.length(); j++) {
                                JSONObject cityObject = cityArray.getJSONObject(j);
                                // A city needs both id and name to be considered; every other
                                // section is optional and stays null when absent.
                                if (cityObject != null && cityObject.has("id") && cityObject.has("name")) {
                                    String name = readString(cityObject, "name");
                                    Integer id = readInt(cityObject, "id");
                                    Long dt = readLong(cityObject, "dt");
                                    Integer visibility = readInt(cityObject, "visibility");
                                    Double lat = null;
                                    Double lon = null;
                                    if (cityObject.has("coord")) {
                                        JSONObject coordObject = cityObject.getJSONObject("coord");
                                        lat = readDouble(coordObject, "lat");
                                        lon = readDouble(coordObject, "lon");
                                    }
                                    String country = null;
                                    Integer sysType = null;
                                    Integer sysId = null;
                                    Double message = null;
                                    Long sunrise = null;
                                    Long sunset = null;
                                    if (cityObject.has("sys")) {
                                        JSONObject sysObject = cityObject.getJSONObject("sys");
                                        sysType = readInt(sysObject, "type");
                                        sysId = readInt(sysObject, "id");
                                        message = readDouble(sysObject, "message");
                                        country = readString(sysObject, "country");
                                        sunrise = readLong(sysObject, "sunrise");
                                        sunset = readLong(sysObject, "sunset");
                                    }
                                    Integer weatherId = null;
                                    String weatherMain = null;
                                    String weatherDescription = null;
                                    String weatherIcon = null;
                                    if (cityObject.has("weather")) {
                                        JSONArray weatherArr = cityObject.getJSONArray("weather");
                                        // When several weather entries are present, the values of
                                        // the last non-null one are kept.
                                        for (int k = 0; k < weatherArr.length(); k++) {
                                            JSONObject weatherObj = weatherArr.getJSONObject(k);
                                            if (weatherObj != null) {
                                                weatherId = readInt(weatherObj, "id");
                                                weatherMain = readString(weatherObj, "main");
                                                weatherDescription = readString(weatherObj, "description");
                                                weatherIcon = readString(weatherObj, "icon");
                                            }
                                        }

                                    }
                                    Double temp = null;
                                    Double pressure = null;
                                    Double humidity = null;
                                    Double tempMin = null;
                                    Double tempMax = null;
                                    if (cityObject.has("main")) {
                                        JSONObject mainObj = cityObject.getJSONObject("main");
                                        temp = readDouble(mainObj, "temp");
                                        pressure = readDouble(mainObj, "pressure");
                                        humidity = readDouble(mainObj, "humidity");
                                        tempMin = readDouble(mainObj, "temp_min");
                                        tempMax = readDouble(mainObj, "temp_max");
                                    }
                                    Double speed = null;
                                    Double deg = null;
                                    if (cityObject.has("wind")) {
                                        JSONObject windObj = cityObject.getJSONObject("wind");
                                        speed = readDouble(windObj, "speed");
                                        deg = readDouble(windObj, "deg");
                                    }
                                    Integer clouds = null;
                                    if (cityObject.has("clouds")) {
                                        JSONObject cloudsObj = cityObject.getJSONObject("clouds");
                                        clouds = readInt(cloudsObj, "all");
                                    }
                                    // id or name can still be null here if a read helper failed to
                                    // convert them, e.g. "id":"abc"; such a city is skipped.
                                    if (id != null && name != null) {
                                        CityOWM cityWeather = new CityOWM();
                                        cityWeather.name = name;
                                        cityWeather.cityId = id;
                                        // Converts seconds to milliseconds, e.g. 1500000000
                                        // becomes 1500000000000.
                                        cityWeather.dt = dt != null ? dt * 1000L : null;
                                        cityWeather.visibility = visibility;
                                        cityWeather.lat = lat;
                                        cityWeather.lon = lon;
                                        cityWeather.temp = temp;
                                        cityWeather.pressure = pressure;
                                        cityWeather.humidity = humidity;
                                        cityWeather.tempMin = tempMin;
                                        cityWeather.tempMax = tempMax;
                                        cityWeather.speed = speed;
                                        cityWeather.deg = deg;
                                        cityWeather.clouds = clouds;
                                        cityWeather.weatherId = weatherId;
                                        cityWeather.weatherMain = weatherMain;
                                        cityWeather.weatherDescription = weatherDescription;
                                        cityWeather.weatherIcon = weatherIcon;
                                        cityWeather.country = country;
                                        cityWeather.sysType = sysType;
                                        cityWeather.sysId = sysId;
                                        cityWeather.sysMessage = message;
                                        // Unlike dt, sunrise and sunset are stored as read,
                                        // without the ×1000 conversion.
                                        cityWeather.ltw = sunrise;
                                        cityWeather.ltf = sunset;
                                        cities.add(cityWeather);
                                    }
                                }
                            }

                        }
                        log("lResult: " + cities.size());
                        // The DAO gets the whole list, even an empty one; the update time is saved
                        // only if updateAll returns without throwing.
                        weatherDao.updateAll(cities);
                        SharedPreferences.Editor editor = prefs.edit();
                        // apply writes the time in the background without blocking this thread.
                        editor.putLong(Settings.weatherUpdateTimeKey, (new Date()).getTime());
                        editor.apply();
                        return Boolean.TRUE;
                    } catch (Exception e) {
                        e.printStackTrace();
                        log(e.toString());
                        return Boolean.FALSE;
                    } finally {
                        // Once opened, the stream is closed on every exit path, including the null
                        // returns above.
                        if (inputStream != null)
                            try {
                                inputStream.close();
                            } catch (IOException ioException) {
                                ioException.printStackTrace();
                                log(ioException.toString());
                            }
                    }
                }
            } else {
                // No ids counts as success, so the success callback runs without any request.
                return Boolean.TRUE;
            }
        } finally {
            // The flag is cleared on every exit from the try, including exceptions, so later tasks
            // can fetch again.
            isRunning = false;
        }
    }

    /**
     * Returns null if the object is null, the key is absent or getInt throws; the error is logged
     * rather than propagated.
     */
    private Integer readInt(JSONObject object, String name) {
        try {
            if (object != null && object.has(name))
                return Integer.valueOf(object.getInt(name));
        } catch (Exception exception) {
            log(exception.toString());
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Same null-on-failure rule as readInt, for long fields such as dt and sunrise.
     */
    private Long readLong(JSONObject object, String name) {
        try {
            if (object != null && object.has(name))
                return Long.valueOf(object.getLong(name));
        } catch (Exception exception) {
            log(exception.toString());
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Same null-on-failure rule as readInt, for decimal fields such as coordinates, temperatures
     * and wind.
     */
    private Double readDouble(JSONObject object, String name) {
        try {
            if (object != null && object.has(name))
                return Double.valueOf(object.getDouble(name));
        } catch (Exception exception) {
            log(exception.toString());
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Same null-on-failure rule as readInt, for text fields such as name and country.
     */
    private String readString(JSONObject object, String name) {
        try {
            if (object != null && object.has(name))
                return object.getString(name);
        } catch (Exception exception) {
            log(exception.toString());
            exception.printStackTrace();
        }
        return null;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        return fetchWeather();
    }

    @Override
    public final void onCancelled() {
    }

    /**
     * Runs on the main thread: TRUE runs the success callback, while FALSE or null runs the
     * failure callback; a callback that is null is skipped.
     */
    @Override
    public final void onPostExecute(Object obj) {
        Boolean result = (Boolean) obj;
        if (result != null && result && successCallback != null)
            successCallback.onComplete();
        if (result == null || !result) {
            if (failureCallback != null) {
                failureCallback.onComplete();
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
    }

    private void log(String s) {
        DebugLog.log(getClass(), s);
    }
}
