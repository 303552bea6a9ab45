/*
 * Maps city weather between CityOWM objects and the CITY_OWM table through DatabaseHolder's shared
 * connection, which must already be open. Each write method wraps its loop in DatabaseHolder's
 * transaction and ends it in a finally block, so a failing row still ends and commits the
 * transaction. Reads query with allColumns and hand the cursor to readCityWeather, which decodes
 * columns by position, so that array and the index reads must change together. Rows with isCache=1
 * are kept apart from the rest: the single-city read and the weather update skip them, and the
 * list read picks one side.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class WeatherDao extends ContextInitializer {

    /**
     * Table and column names used in selections and update values; insertAll writes the same names
     * as literal strings, so a rename has to be made in both places.
     */
    private final String tableName = "CITY_OWM",
            nameColumn = "name",
            cityIdColumn = "city_id",
            visibilityColumn = "visibility",
            dtColumn = "dt",
            rainColumn = "rain",
            snowColumn = "snow",
            latColumn = "lat",
            lonColumn = "lon",
            tempColumn = "temp",
            pressureColumn = "pressure",
            humidityColumn = "humidity",
            tempMinColumn = "temp_min",
            tempMaxColumn = "temp_max",
            speedColumn = "speed",
            degColumn = "deg",
            countryColumn = "country",
            sysTypeColumn = "sysType",
            sysIdColumn = "sysId",
            sysMessageColumn = "sysMessage",
            sysSunriseColumn = "sysSunrise",
            sysSunsetColumn = "sysSunset",
            cloudsColumn = "clouds",
            weatherIdColumn = "weatherId",
            weatherMainColumn = "weatherMain",
            weatherDescriptionColumn = "weatherDescription",
            weatherIconColumn = "weatherIcon",
            isCacheColumn = "isCache",
            positionColumn = "position",
            ltwColumn = "ltw",
            ltfColumn = "ltf";
    /**
     * Projection for every read; readCityWeather's indices 0 to 29 depend on this order, e.g.
     * index 20 is isCache and 28 is ltw.
     */
    public final String allColumns[] = {
            nameColumn, cityIdColumn, dtColumn,
            rainColumn,
            snowColumn,
            latColumn, lonColumn,
            tempColumn, pressureColumn, humidityColumn, tempMinColumn, tempMaxColumn,
            speedColumn, degColumn,
            countryColumn, cloudsColumn,
            weatherIdColumn, weatherMainColumn, weatherDescriptionColumn, weatherIconColumn,
            isCacheColumn,
            positionColumn,
            visibilityColumn,
            sysTypeColumn,
            sysIdColumn,
            sysMessageColumn,
            sysSunriseColumn,
            sysSunsetColumn,
            ltwColumn,
            ltfColumn
    };

    /**
     * The context goes only to the superclass; every query and write here uses DatabaseHolder's
     * static connection instead.
     */
    public WeatherDao(Context context) {
        super(context);
    }

    /**
     * Static, so it needs no instance; a null or empty list returns before any transaction starts.
     * Each element becomes one row, and a failed insert does not stop the loop.
     */
    public static void insertAll(List<CityOWM> list) {
        if (list == null || list.size() == 0) return;
        DatabaseHolder.beginTransaction();
        try {
            for (CityOWM cityOWM : list) {
                ContentValues values = new ContentValues();
                values.put("name", cityOWM.name);
                values.put("city_id", cityOWM.cityId);
                values.put("dt", cityOWM.dt);
                values.put("rain", cityOWM.rain);
                values.put("snow", cityOWM.snow);
                values.put("lat", cityOWM.lat);
                values.put("lon", cityOWM.lon);
                values.put("temp", cityOWM.temp);
                values.put("pressure", cityOWM.pressure);
                values.put("humidity", cityOWM.humidity);
                values.put("temp_min", cityOWM.tempMin);
                values.put("temp_max", cityOWM.tempMax);
                values.put("speed", cityOWM.speed);
                values.put("deg", cityOWM.deg);
                values.put("country", cityOWM.country);
                values.put("clouds", cityOWM.clouds);
                values.put("weatherId", cityOWM.weatherId);
                values.put("weatherMain", cityOWM.weatherMain);
                values.put("weatherDescription", cityOWM.weatherDescription);
                values.put("weatherIcon", cityOWM.weatherIcon);
                // Readers treat only a stored 1 as cached; any other value, including NULL, counts
                // as not cached.
                values.put("isCache", cityOWM.isCache);
                values.put("position", cityOWM.position);
                values.put("visibility", cityOWM.visibility);
                values.put("sysType", cityOWM.sysType);
                values.put("sysId", cityOWM.sysId);
                values.put("sysMessage", cityOWM.sysMessage);
                values.put("sysSunrise", cityOWM.sysSunrise);
                values.put("sysSunset", cityOWM.sysSunset);
                DatabaseHolder.database.insert("CITY_OWM", null, values);
            }
        } finally {
            // Runs even when an insert throws, clearing the shared flag; rows inserted before the
            // failure are committed.
            DatabaseHolder.endTransaction();
        }
    }

    /**
     * Skips rows that readCityWeather turns into null and returns the first usable one; a cursor
     * with no usable row gives null. The caller closes the cursor.
     */
    private CityOWM firstFromCursor(Cursor cursor) {
        if (cursor == null) return null;
        while (cursor.moveToNext()) {
            CityOWM cityOWM = readCityWeather(cursor);
            if (cityOWM != null) return cityOWM;
        }
        return null;
    }

    // Column indices follow the order of allColumns.
    private static CityOWM readCityWeather(Cursor cursor) {
        if (cursor == null) return null;
        String city = null;
        Integer cityId = null;
        Long dt = null;
        String rain = null;
        String snow = null;
        Double lat = null;
        Double lon = null;
        Double temp = null;
        Double pressure = null;
        Double humidity = null;
        Double tempMin = null;
        Double tempMax = null;
        Double speed = null;
        Double deg = null;
        String country = null;
        Integer clouds = null;
        Integer weatherId = null;
        String weatherMain = null;
        String weatherDescription = null;
        String weatherIcon = null;
        Boolean isCache = null;
        Integer position = null;
        Integer visibility = null;
        Integer sysType = null;
        Integer sysId = null;
        Double sysMessage = null;
        Long ltw = null;
        Long ltf = null;
        Long sysSunrise = null;
        Long sysSunset = null;
        // Each value goes into a nullable wrapper so a SQL NULL stays null instead of becoming 0
        // through the primitive getters.
        try {
            city = cursor.isNull(0) ? null : cursor.getString(0);
            cityId = cursor.isNull(1) ? null : cursor.getInt(1);
            dt = cursor.isNull(2) ? null : cursor.getLong(2);
            rain = cursor.isNull(3) ? null : cursor.getString(3);
            snow = cursor.isNull(4) ? null : cursor.getString(4);
            lat = cursor.isNull(5) ? null : cursor.getDouble(5);
            lon = cursor.isNull(6) ? null : cursor.getDouble(6);
            temp = cursor.isNull(7) ? null : cursor.getDouble(7);
            pressure = cursor.isNull(8) ? null : cursor.getDouble(8);
            humidity = cursor.isNull(9) ? null : cursor.getDouble(9);
            tempMin = cursor.isNull(10) ? null : cursor.getDouble(10);
            tempMax = cursor.isNull(11) ? null : cursor.getDouble(11);
            speed = cursor.isNull(12) ? null : cursor.getDouble(12);
            deg = cursor.isNull(13) ? null : cursor.getDouble(13);
            country = cursor.isNull(14) ? null : cursor.getString(14);
            clouds = cursor.isNull(15) ? null : cursor.getInt(15);
            weatherId = cursor.isNull(16) ? null : cursor.getInt(16);
            weatherMain = cursor.isNull(17) ? null : cursor.getString(17);
            weatherDescription = cursor.isNull(18) ? null : cursor.getString(18);
            weatherIcon = cursor.isNull(19) ? null : cursor.getString(19);
            // Only a stored 1 gives true; 0 or any other integer gives false, and NULL stays null.
            isCache = cursor.isNull(20) ? null : cursor.getInt(20) == 1;
            position = cursor.isNull(21) ? null : cursor.getInt(21);
            visibility = cursor.isNull(22) ? null : cursor.getInt(22);
            sysType = cursor.isNull(23) ? null : cursor.getInt(23);
            sysId = cursor.isNull(24) ? null : cursor.getInt(24);
            sysMessage = cursor.isNull(25) ? null : cursor.getDouble(25);
            sysSunrise = cursor.isNull(26) ? null : cursor.getLong(26);
            sysSunset = cursor.isNull(27) ? null : cursor.getLong(27);
            ltw = cursor.isNull(28) ? null : cursor.getLong(28);
            ltf = cursor.isNull(29) ? null : cursor.getLong(29);
            // A row without a name or a city id is dropped here, after all columns have been read.
            if (city == null || cityId == null) return null;
            CityOWM cityOWM = new CityOWM();
            cityOWM.name = city;
            cityOWM.cityId = cityId;
            cityOWM.dt = dt;
            cityOWM.rain = rain;
            cityOWM.snow = snow;
            cityOWM.lat = lat;
            cityOWM.lon = lon;
            cityOWM.temp = temp;
            cityOWM.pressure = pressure;
            cityOWM.humidity = humidity;
            cityOWM.tempMin = tempMin;
            cityOWM.tempMax = tempMax;
            cityOWM.speed = speed;
            cityOWM.deg = deg;
            cityOWM.country = country;
            cityOWM.clouds = clouds;
            cityOWM.weatherId = weatherId;
            cityOWM.weatherMain = weatherMain;
            cityOWM.weatherDescription = weatherDescription;
            cityOWM.weatherIcon = weatherIcon;
            cityOWM.isCache = isCache;
            cityOWM.position = position;
            cityOWM.visibility = visibility;
            cityOWM.sysType = sysType;
            cityOWM.sysId = sysId;
            cityOWM.sysMessage = sysMessage;
            cityOWM.ltw = ltw;
            cityOWM.ltf = ltf;
            cityOWM.sysSunrise = sysSunrise;
            cityOWM.sysSunset = sysSunset;
            return cityOWM;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The selection keeps only non-cached rows of one city, e.g. cityId 42 becomes city_id=42 AND
     * ( isCache<>1 OR isCache IS NULL ); the parentheses keep the OR from escaping the id match.
     */
    public final CityOWM getByCityId(int cityId, boolean includeCache) {
        Cursor cursor = DatabaseHolder.database.query(WeatherDao.this.tableName, WeatherDao.this.allColumns,
                "city_id=" + cityId + " AND ( "
                        + WeatherDao.this.isCacheColumn + "<>1"
                        + " OR " + WeatherDao.this.isCacheColumn + " IS NULL )",
                null, null, null, null);
        if (cursor == null) return null;
        CityOWM cityOWM = firstFromCursor(cursor);
        // Closed here once the row is built, because firstFromCursor leaves the cursor open.
        cursor.close();
        return cityOWM;
    }

    /**
     * Returns an empty list, not null, when no row survives readCityWeather; only a null cursor
     * gives null. Reading starts from the cursor's current position and the cursor is left open.
     */
    public List<CityOWM> listFromCursor(Cursor cursor) {
        if (cursor == null) return null;
        List<CityOWM> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            CityOWM cityOWM = readCityWeather(cursor);
            if (cityOWM != null) list.add(cityOWM);
        }
        return list;
    }

    /**
     * true selects rows with isCache=1; false selects all others, including rows whose isCache is
     * NULL. No parentheses are needed because there is no other condition.
     */
    public final List<CityOWM> getList(boolean cache) {
        Cursor cursor = DatabaseHolder.database.query(WeatherDao.this.tableName, WeatherDao.this.allColumns,
                cache ? WeatherDao.this.isCacheColumn + "=1" :
                        WeatherDao.this.isCacheColumn + "<>1"
                                + " OR " + WeatherDao.this.isCacheColumn + " IS NULL",
                null, null, null, null);
        if (cursor == null) return null;
        List<CityOWM> list = listFromCursor(cursor);
        cursor.close();
        return list;
    }

    public void log(String msg) {
        DebugLog.log(WeatherDao.this.getClass(), msg);
    }

    /**
     * Overwrites the weather fields of each listed city's non-cached row, matched by city id; rows
     * with isCache=1 stay as they are. An empty list returns before a transaction starts.
     */
    public final void updateAll(List<CityOWM> cities) {
        if (cities.size() == 0) return;
        int res;
        DatabaseHolder.beginTransaction();
        try {
            for (CityOWM city : cities) {
                if (city.cityId == null || city == null) continue;
                int cityId = city.cityId;
                ContentValues cv = new ContentValues();
                // A blank or null name or country is left out, so the stored value is kept; every
                // field below is written even when null, which sets that column to NULL.
                if (city.name != null && city.name.trim().length() > 0)
                    cv.put(nameColumn, city.name);
                if (city.country != null && city.country.trim().length() > 0)
                    cv.put(countryColumn, city.country);
                cv.put(dtColumn, city.dt);
                cv.put(visibilityColumn, city.visibility);
                cv.put(latColumn, city.lat);
                cv.put(lonColumn, city.lon);
                cv.put(tempColumn, city.temp);
                cv.put(tempMinColumn, city.tempMin);
                cv.put(tempMaxColumn, city.tempMax);
                cv.put(pressureColumn, city.pressure);
                cv.put(humidityColumn, city.humidity);
                cv.put(speedColumn, city.speed);
                cv.put(degColumn, city.deg);
                cv.put(cloudsColumn, city.clouds);
                cv.put(weatherIdColumn, city.weatherId);
                cv.put(weatherMainColumn, city.weatherMain);
                cv.put(weatherDescriptionColumn, city.weatherDescription);
                cv.put(weatherIconColumn, city.weatherIcon);
                cv.put(sysTypeColumn, city.sysType);
                cv.put(sysIdColumn, city.sysId);
                cv.put(sysMessageColumn, city.sysMessage);
                cv.put(sysSunriseColumn, city.sysSunrise);
                cv.put(sysSunsetColumn, city.sysSunset);
                // ltw gets the current wall-clock time in epoch milliseconds on every update; ltf
                // is not written here.
                cv.put(ltwColumn, new Date().getTime());
                res = DatabaseHolder.database.update(tableName, cv, cityIdColumn + "=" + cityId
                        + " AND ( " + isCacheColumn + "<>1 OR " + isCacheColumn + " IS NULL )", null
                );
                // res is the number of rows changed, 0 when the city has no non-cached row; the
                // loop goes on either way.
                log("edit, res: " + res);
            }
        } finally {
            DatabaseHolder.endTransaction();
        }
    }

    /**
     * Writes only the position column, matched by city id alone, so cached and non-cached rows of
     * the same city both take the new position. Null entries and entries without an id are
     * skipped.
     */
    public final void updatePositions(List<CityOWM> cities) {
        DatabaseHolder.beginTransaction();
        try {
            for (CityOWM city : cities) {
                if (city == null || city.cityId == null) continue;
                ContentValues cv = new ContentValues();
                cv.put(positionColumn, city.position);
                DatabaseHolder.database.update(tableName, cv, cityIdColumn + "=" + city.cityId, null
                );
            }
        } catch (Exception e) {
            log(e.toString());
            e.printStackTrace();
        } finally {
            DatabaseHolder.endTransaction();
        }
    }
}
