/*
 * Runs a city-name search against the OpenWeatherMap find endpoint on a background thread and
 * hands the resulting city list to callbacks on the UI thread. doInBackground calls search, which
 * does one of two things. If the same text was searched last time, it reloads the list from the
 * local database. Otherwise it builds a request, parses the JSON reply into CityOWM objects,
 * replaces the cached rows and records the search text in shared preferences. onPostExecute maps
 * search's Boolean onto the success callback (with the cities field) or the error callback. A
 * static flag makes search return false at once while another instance is inside it.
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
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CitySearchTask extends AsyncTask
{
    private WeatherCallback listener;
    private Callback errorListener;
    private String searchText;
    private List<CityOWM> cities;
    private SharedPreferences preferences;
    /**
     * Set once in the constructor and decides whether search reads the database instead of the
     * network.
     */
    private boolean fromCache;
    /**
     * Preferences key holding the text of the last search whose results were written to the
     * database.
     */
    private final String prefKey = "CLT";
    // only one search may run at a time
    private static boolean isRunning = false;
    private WeatherDao database;

    public CitySearchTask(final Context context, final String cityToSearch, final WeatherCallback listener,
                          final Callback errorListener)
    {
        // A null argument stays null, which later makes search succeed without setting cities, so
        // the success callback receives null.
        this.searchText = cityToSearch != null ? cityToSearch.trim() : null;
        this.listener = listener;
        this.errorListener = errorListener;
        final String prefix = "W";
        this.database = new WeatherDao(context);
        this.preferences = context.getSharedPreferences(prefix, Context.MODE_PRIVATE);
        final String lastSearchText = preferences.getString(prefKey, null);
        log("lastSearchText: " + lastSearchText);
        // The stored text is compared case-insensitively with the untrimmed argument, so "PARIS"
        // matches a stored "Paris" but " Paris" does not.
        fromCache = lastSearchText != null && lastSearchText.equalsIgnoreCase(cityToSearch);
        log("getFromDb: " + fromCache);
    }

    /**
     * Returns false when another search is running or anything throws, null when the reply status
     * is neither 200 nor 201 or the body is empty, and true otherwise; onPostExecute treats false
     * and null alike.
     */
    private Boolean search()
    {
        log("isRun: " + isRunning);
        if (isRunning)
            return false;
        Boolean result = true;

        isRunning = true;
        InputStream is = null;

        try
        {
            if (fromCache)
            {
                // Cache hit: the list comes from the database and no request is made.
                cities = database.getList(true);

                return true;
            }

            // Blank text counts as success with cities left unset.
            if (searchText == null || searchText.trim().length() == 0)
                return true;

            final Language language = LanguageLookup.findLanguageById(Settings.languageId);
            // For the text "New York" the link becomes ".../data/2.5/find?q=New+York&APPID=<key>"
            // plus an optional "&lang=<code>" and "&units=imperial", so temperatures and speeds
            // arrive in imperial units.
            StringBuilder link = new StringBuilder(Settings.serviceAddress + "/data/2.5/find?q=");
            link.append(URLEncoder.encode(searchText)).append("&APPID=").append(Settings.apiKey);

            if (language != null)
                link.append("&lang=").append(language.code);
            link.append("&units=imperial");


            final URL url = new URL(link.toString());
            final HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            conn.setRequestMethod("GET");
            // header
            conn.setRequestProperty("Content-length", "0");
            conn.setUseCaches(false);
            conn.setAllowUserInteraction(false);
            // Connect and read each give up after five seconds; the resulting exception lands in
            // the catch and yields false.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.connect();

            // getInputStream is called before the status check, and HttpURLConnection throws there
            // for error statuses such as 404, so those end as false, not null.
            final int responseCode = conn.getResponseCode();

            is = new BufferedInputStream(conn.getInputStream());
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED)
            {
                final BufferedReader lBufferedReader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);

                final StringBuilder lStringBuilder = new StringBuilder();
                String lLine;

                while ((lLine = lBufferedReader.readLine()) != null)
                {
                    lStringBuilder.append(lLine);
                    lStringBuilder.append("\n");
                }

                lBufferedReader.close();

                // wrap the response object so it can be read as an array
                final String jsonString = "[" + lStringBuilder.toString() + "]";
                final JSONArray array = new JSONArray(jsonString);
                if (array.length() == 0)
                    return null;

                cities = new ArrayList<>();

                for (int i = 0; i < array.length(); i++)
                {
                    final JSONObject a = array.getJSONObject(i);
                    if (a == null)
                        continue;
                    // Matches live in the reply's "list" array; a reply without it adds no cities
                    // yet still clears the cache and saves the text below.
                    if (!a.has("list"))
                        continue;

                    final JSONArray list = a.getJSONArray("list");

                    for (int j = 0; j < list.length(); j++)
                    {
                        final JSONObject obj = list.getJSONObject(j);
                        if (obj == null || !obj.has("id") || !obj.has("name"))
                            continue;

                        // The read helpers turn a missing or unconvertible field into null instead
                        // of failing the search.
                        final String name = readString(obj, "name");
                        final Integer id = readInteger(obj, "id");
                        final Long dt = readLong(obj, "dt");
                        final String rain = readString(obj, "rain");
                        final String snow = readString(obj, "snow");


                        Double lat = null;
                        Double lon = null;
                        if (obj.has("coord"))
                        {
                            // Unlike the helpers, getJSONObject and getJSONArray throw when the
                            // value is not an object or array, which aborts the whole search with
                            // false.
                            final JSONObject o = obj.getJSONObject("coord");
                            lat = readDouble(o, "lat");
                            lon = readDouble(o, "lon");
                        }
                        Double temp = null;
                        Double pressure = null;
                        Double humidity = null;
                        Double tempMin = null;
                        Double tempMax = null;

                        if (obj.has("main"))
                        {
                            final JSONObject objMain = obj.getJSONObject("main");
                            temp = readDouble(objMain, "temp");
                            pressure = readDouble(objMain, "pressure");
                            humidity = readDouble(objMain, "humidity");
                            tempMin = readDouble(objMain, "temp_min");
                            tempMax = readDouble(objMain, "temp_max");
                        }

                        Double speed = null;
                        Double deg = null;
                        if (obj.has("wind"))
                        {
                            final JSONObject objWind = obj.getJSONObject("wind");
                            speed = readDouble(objWind, "speed");
                            deg = readDouble(objWind, "deg");
                        }
                        String country = null;
                        if (obj.has("sys"))
                        {
                            final JSONObject sysWind = obj.getJSONObject("sys");
                            country = readString(sysWind, "country");
                        }
                        Integer clouds = null;
                        if (obj.has("clouds"))
                        {
                            final JSONObject cloudObject = obj.getJSONObject("clouds");
                            clouds = readInteger(cloudObject, "all");
                        }
                        Integer weatherId = null;
                        String weatherMain = null;
                        String weatherDescription = null;
                        String weatherIcon = null;
                        if (obj.has("weather"))
                        {
                            final JSONArray arrWeatherTodayDetail = obj.getJSONArray("weather");
                            // Each entry overwrites the four fields, so with two weather entries
                            // the second one's values are kept.
                            for (int k = 0; k < arrWeatherTodayDetail.length(); k++)
                            {
                                final JSONObject objData = arrWeatherTodayDetail.getJSONObject(k);
                                if (objData == null)
                                    continue;
                                weatherId = readInteger(objData, "id");
                                weatherMain = readString(objData, "main");
                                weatherDescription = readString(objData, "description");
                                weatherIcon = readString(objData, "icon");
                            }
                        }

                        // An entry can still be dropped here when its id or name exists but cannot
                        // be read, for example an id given as a non-numeric string.
                        if (id != null && name != null)
                        {
                            final CityOWM city = new CityOWM();
                            city.name = name;
                            city.cityId = id;

                            // seconds to milliseconds
                            Long longDt = null;
                            // The service sends seconds; 1000 becomes 1000000 milliseconds.
                            if (dt != null)
                                longDt = dt * 1000L;
                            city.dt = longDt;

                            city.rain = rain;
                            city.snow = snow;
                            city.lat = lat;
                            city.lon = lon;
                            city.temp = temp;
                            city.pressure = pressure;
                            city.humidity = humidity;
                            city.tempMin = tempMin;
                            city.tempMax = tempMax;
                            city.speed = speed;
                            city.deg = deg;
                            city.country = country;
                            city.clouds = clouds;
                            city.weatherId = weatherId;
                            city.weatherMain = weatherMain;
                            city.weatherDescription = weatherDescription;
                            city.weatherIcon = weatherIcon;
                            // Marks rows as search results so the delete on the next search
                            // removes them.
                            city.isCache = true;
                            cities.add(city);
                        }
                    }
                }

                // Old search rows are removed before insertion so the table only ever holds the
                // latest search's results.
                DatabaseHolder.database.delete("CITY_OWM", "isCache=1", null);
                WeatherDao.insertAll(cities);

                // Saved only after the insert succeeds; if anything earlier throws, the old text
                // stays and a repeat of this search goes to the network again.
                setLastSearchText(searchText);

                log("lResult: " + cities.size());
            }
            else
                return null;
        } catch (final Exception e)
        {
            result = false;
            e.printStackTrace();
            log(e.toString());
        } finally
        {
            // Runs for every path after the flag was set, including the early returns inside the
            // try, so the flag cannot stay stuck after a failure.
            if (is != null)
            {
                try
                {
                    is.close();
                } catch (final IOException e)
                {
                    e.printStackTrace();
                    log(e.toString());
                }
            }
            isRunning = false;
        }
        return result;
    }

    private void setLastSearchText(final String text)
    {
        log("setLastSearchText, text: " + text);

        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(prefKey, text);
        // apply writes in the background, so the method returns before the value reaches disk.
        editor.apply();
    }

    /**
     * getDouble also accepts numeric strings, so "12.5" yields 12.5; a JSON null or non-numeric
     * text yields null through the catch.
     */
    private Double readDouble(final JSONObject obj, final String name)
    {
        try
        {
            if (obj != null && obj.has(name))
                return obj.getDouble(name);
        } catch (final Exception e)
        {
            log(e.toString());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * getInt truncates fractional values, so 3.9 yields 3.
     */
    private Integer readInteger(final JSONObject obj, final String name)
    {
        try
        {
            if (obj != null && obj.has(name))
                return obj.getInt(name);
        } catch (final Exception e)
        {
            log(e.toString());
            e.printStackTrace();
        }
        return null;
    }

    private Long readLong(final JSONObject obj, final String name)
    {
        try
        {
            if (obj != null && obj.has(name))
                return obj.getLong(name);
        } catch (final Exception e)
        {
            log(e.toString());
            e.printStackTrace();
        }
        return null;
    }

    private String readString(final JSONObject obj, final String name)
    {
        try
        {
            if (obj != null && obj.has(name))
                return obj.getString(name);
        } catch (final Exception e)
        {
            log(e.toString());
            e.printStackTrace();
        }
        return null;
    }


    private void log(final String msg)
    {
        DebugLog.log(getClass(), msg);
    }

    @Override
    public final Object doInBackground(final Object[] objects)
    {
        // Runs on a worker thread; its return value is delivered to onPostExecute on the UI
        // thread.
        return search();
    }

    @Override
    public final void onPostExecute(final Object result)
    {
        // Only true reaches the success listener; false and null both reach the error listener,
        // and nothing is called when the matching listener is null.
        final Boolean r = (Boolean)result;
        if (r != null && r && listener != null)
            listener.onWeatherLoaded(cities);

        if ((r == null || !r) && errorListener != null)
            errorListener.onComplete();
    }

    /**
     * Left empty; a cancelled task skips onPostExecute, so neither callback fires.
     */
    @Override
    public final void onCancelled()
    {
    }

    @Override
    public final void onPreExecute()
    {
    }
}
