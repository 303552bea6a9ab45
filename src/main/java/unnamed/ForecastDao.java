/*
 * Writes forecast rows into the CITY_FORECAST_OWM table and reads them back, using the shared
 * database in DatabaseHolder. saveForecasts inserts every forecast inside one transaction, then
 * stamps the ltf column of each affected city in CITY_OWM, skipping rows flagged as cache.
 * readForecasts walks a cursor and turns each row into a CityForecastOWM through readForecast,
 * which reads columns by position. A cursor given to readForecasts must therefore list its columns
 * in the order of columnNames.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ForecastDao extends ContextInitializer {

    private final String forecastTable = "CITY_FORECAST_OWM";

    private final String cityIdColumn = "cityId";
    private final String dtColumn = "dt";
    private final String tempColumn = "temp";
    private final String tempMinColumn = "temp_min";
    private final String tempMaxColumn = "temp_max";

    private final String pressureColumn = "pressure";
    private final String seaLevelColumn = "sea_level";
    private final String grndLevelColumn = "grnd_level";
    private final String humidityColumn = "humidity";
    private final String tempKfColumn = "temp_kf";

    private final String speedColumn = "speed";
    private final String degColumn = "deg";

    private final String snow3hColumn = "snow3h";
    private final String rain3hColumn = "rain3h";

    private final String sysPodColumn = "sysPod";

    private final String cloudsColumn = "clouds";

    private final String weatherIdColumn = "weatherId";
    private final String weatherMainColumn = "weatherMain";
    private final String weatherDescriptionColumn = "weatherDescription";
    private final String weatherIconColumn = "weatherIcon";

    /**
     * This order is the positional contract that readForecast relies on: index 0 is cityId, 1 is
     * dt, and so on up to 19 for weatherIcon. A query that selects columnNames as given yields a
     * cursor that readForecasts can parse.
     */
    public final String[] columnNames = new String[]{cityIdColumn, dtColumn, tempColumn, tempMinColumn, tempMaxColumn,
            pressureColumn, seaLevelColumn, grndLevelColumn, humidityColumn, tempKfColumn,
            speedColumn, degColumn, snow3hColumn, rain3hColumn, sysPodColumn,
            cloudsColumn, weatherIdColumn, weatherMainColumn, weatherDescriptionColumn, weatherIconColumn};

    public ForecastDao(Context ctx) {
        super(ctx);
    }

    /**
     * The inserts use literal column names that match the constants above, so a renamed column
     * must be changed in both places. The dao argument is used only for logging the update counts.
     */
    public static void saveForecasts(List<CityForecastOWM> forecasts, WeatherDao dao) {

        // An empty list returns before any transaction opens, so no city timestamps change. A null
        // list throws on size().
        if (forecasts.size() == 0) {
            return;
        }

        // All inserts and timestamp updates share one transaction. It is ended in the finally
        // block even when an insert or update throws.
        DatabaseHolder.beginTransaction();
        try {

            ContentValues cv = null;
            List<Integer> cityIdList = new ArrayList<Integer>();

            for (CityForecastOWM forecast : forecasts) {

                cv = new ContentValues();

                cv.put("cityId", forecast.cityId);
                cv.put("dt", forecast.dt);
                cv.put("temp", forecast.temp);

                cv.put("temp_min", forecast.tempMin);
                cv.put("temp_max", forecast.tempMax);

                cv.put("pressure", forecast.pressure);
                cv.put("sea_level", forecast.seaLevel);
                cv.put("grnd_level", forecast.grndLevel);
                cv.put("humidity", forecast.humidity);
                cv.put("temp_kf", forecast.tempKf);

                cv.put("speed", forecast.speed);
                cv.put("deg", forecast.deg);

                cv.put("snow3h", forecast.snow3h);
                cv.put("rain3h", forecast.rain3h);

                cv.put("sysPod", forecast.sysPod);

                cv.put("clouds", forecast.clouds);

                cv.put("weatherId", forecast.weatherId);
                cv.put("weatherMain", forecast.weatherMain);
                cv.put("weatherDescription", forecast.weatherDescription);
                cv.put("weatherIcon", forecast.weatherIcon);

                DatabaseHolder.database.insert("CITY_FORECAST_OWM", null, cv);

                // An id is added once per forecast, not once per city. A city with 8 forecast
                // entries is therefore stamped 8 times.
                cityIdList.add(forecast.cityId);
            }

            // mark the cities as freshly loaded, skipping cached entries
            for (int id : cityIdList) {
                cv = new ContentValues();
                // ltf gets the current time in milliseconds since the epoch, taken fresh for each
                // update.
                cv.put("ltf", new Date().getTime());
                // The integer id is placed directly into the where clause. r counts the changed
                // rows and is 0 when the city row is absent or has isCache = 1.
                int r = DatabaseHolder.database.update("CITY_OWM", cv, "city_id=" + id + " AND ( isCache<>1 OR isCache IS NULL )", null);
                dao.log("edit, res: " + r);
            }
        } finally {
            DatabaseHolder.endTransaction();
        }
    }

    /**
     * Builds a CityForecastOWM from the cursor's current row without moving the cursor. A SQL NULL
     * becomes a null field rather than 0 or an empty string. Returns null for a null cursor, for a
     * row missing cityId or dt, or when any column read throws; in the last case the stack trace
     * is printed.
     */
    private static CityForecastOWM readForecast(Cursor cursor) {

        if (cursor == null) {
            return null;
        }

        try {

            Integer cityId = cursor.isNull(0) ? null : cursor.getInt(0);
            Long dt = cursor.isNull(1) ? null : cursor.getLong(1);

            Double temp = cursor.isNull(2) ? null : cursor.getDouble(2);
            Double tempMin = cursor.isNull(3) ? null : cursor.getDouble(3);
            Double tempMax = cursor.isNull(4) ? null : cursor.getDouble(4);

            Double pressure = cursor.isNull(5) ? null : cursor.getDouble(5);
            Double seaLevel = cursor.isNull(6) ? null : cursor.getDouble(6);
            Double grndLevel = cursor.isNull(7) ? null : cursor.getDouble(7);
            Double humidity = cursor.isNull(8) ? null : cursor.getDouble(8);
            Double tempKf = cursor.isNull(9) ? null : cursor.getDouble(9);

            Double speed = cursor.isNull(10) ? null : cursor.getDouble(10);
            Double deg = cursor.isNull(11) ? null : cursor.getDouble(11);

            Double snow3h = cursor.isNull(12) ? null : cursor.getDouble(12);
            Double rain3h = cursor.isNull(13) ? null : cursor.getDouble(13);

            String sysPod = cursor.isNull(14) ? null : cursor.getString(14);
            Integer clouds = cursor.isNull(15) ? null : cursor.getInt(15);
            Integer weatherId = cursor.isNull(16) ? null : cursor.getInt(16);
            String weatherMain = cursor.isNull(17) ? null : cursor.getString(17);
            String weatherDescription = cursor.isNull(18) ? null : cursor.getString(18);
            String weatherIcon = cursor.isNull(19) ? null : cursor.getString(19);

            // cityId and dt are required. A row missing either one is dropped instead of being
            // returned with gaps.
            if (cityId == null || dt == null) {
                return null;
            }

            CityForecastOWM forecast = new CityForecastOWM();

            forecast.cityId = cityId;
            forecast.dt = dt;
            forecast.temp = temp;
            forecast.tempMin = tempMin;
            forecast.tempMax = tempMax;
            forecast.pressure = pressure;

            forecast.seaLevel = seaLevel;
            forecast.grndLevel = grndLevel;
            forecast.humidity = humidity;
            forecast.tempKf = tempKf;

            forecast.speed = speed;
            forecast.deg = deg;

            forecast.snow3h = snow3h;
            forecast.rain3h = rain3h;

            forecast.sysPod = sysPod;

            forecast.clouds = clouds;

            forecast.weatherId = weatherId;
            forecast.weatherMain = weatherMain;
            forecast.weatherDescription = weatherDescription;
            forecast.weatherIcon = weatherIcon;

            return forecast;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads from the cursor's current position to its end, so a fresh cursor, which sits before
     * the first row, is read in full. Rows that readForecast rejects are skipped silently. Returns
     * null only for a null cursor, otherwise a list that may be empty. The cursor is left past its
     * last row and is not closed here.
     */
    public List<CityForecastOWM> readForecasts(Cursor cursor) {

        if (cursor == null) {
            return null;
        }

        CityForecastOWM row = null;
        List<CityForecastOWM> result = new ArrayList<CityForecastOWM>();

        while (cursor.moveToNext()) {

            row = readForecast(cursor);
            if (row != null) {
                result.add(row);
            }
        }

        return result;
    }
}
