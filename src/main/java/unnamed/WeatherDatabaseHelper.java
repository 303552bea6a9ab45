/*
 * Defines the SQLite schema of the EasyWeather database at version 5 through the SQLiteOpenHelper
 * callbacks. onCreate builds all four tables for a fresh file. onUpgrade adds the tables an older
 * file lacks, using version checks that run in sequence. The CITY_OWM and CITY_FORECAST_OWM
 * columns largely follow the fields of CityOWM and CityForecastOWM.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class WeatherDatabaseHelper extends SQLiteOpenHelper {

    WeatherDatabaseHelper(Context context) {
        // SQLiteOpenHelper calls onCreate when the file does not exist yet, and onUpgrade when the
        // stored version is lower than 5. Raising this number is what makes existing installs go
        // through onUpgrade again.
        super(context, "EasyWeather", null, 5);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // Property has a single column and no primary key.
        database.execSQL("create table Property ( " +
                "isFar integer" + ")");

        // Settings rows are keyed by an autoincrement id. value and kind_id carry no uniqueness
        // constraint, so the schema allows several rows with the same kind_id.
        database.execSQL("create table Settings ( " +
                "id integer primary key autoincrement, " +
                "value integer, " +
                "kind_id integer" + ")");

        new WeatherDao(null);
        // Column names mostly follow the CityOWM fields, but city_id and temp_min use snake_case.
        // Numeric columns are declared integer and the string fields text.
        database.execSQL("create table CITY_OWM ( " +
                "id integer primary key autoincrement, " +
                "name text, " +
                "city_id integer, " +
                "dt integer, " +
                "rain text, " +
                "snow text," +
                " lat integer, " +
                "lon integer, " +
                "temp integer, " +
                "pressure integer, " +
                "humidity integer, " +
                "temp_min integer, " +
                "temp_max integer, " +
                "speed integer, " +
                "deg integer, " +
                "country text, " +
                "clouds integer," +
                " weatherId integer, " +
                "weatherMain text, " +
                "weatherDescription text, " +
                "isCache integer, " +
                "position integer, " +
                "visibility integer, " +
                "sysType integer, " +
                "sysId integer, " +
                "sysMessage integer, " +
                "sysSunrise integer, " +
                "sysSunset integer, " +
                "ltw integer, " +
                "ltf integer, " +
                "weatherIcon text )");

        new ForecastDao(null);
        // Here the city column is named cityId, unlike city_id in CITY_OWM, so queries on the two
        // tables must use different column names.
        database.execSQL("create table CITY_FORECAST_OWM ( " +
                "id integer primary key autoincrement, " +
                "cityId integer, " +
                "dt integer, " +
                "temp integer, " +
                "temp_min integer, " +
                "temp_max integer, " +
                "pressure integer, " +
                "sea_level integer, " +
                "grnd_level integer, " +
                "humidity integer, " +
                "temp_kf integer, " +
                "speed integer, " +
                "deg integer, " +
                "snow3h integer, " +
                "rain3h integer, " +
                "sysPod text, " +
                "clouds integer, " +
                "weatherId integer, " +
                "weatherMain text, " +
                "weatherDescription text, " +
                "weatherIcon text )");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // A version-1 file gets Property and Settings on any upgrade. The next two exact version
        // pairs match only when the target is 3.
        if (oldVersion == 1 && newVersion >= 2) {
            // These statements repeat the first two table definitions of onCreate, so a version-1
            // file gets the same Property and Settings layout as a fresh one.
            database.execSQL("create table Property ( " +
                    "isFar integer" + ")");

            database.execSQL("create table Settings ( " +
                    "id integer primary key autoincrement, " +
                    "value integer, " +
                    "kind_id integer" + ")");
        }

        // A version-2 file upgraded straight to 5 skips this block, because newVersion must equal
        // exactly 3.
        if (oldVersion == 2 && newVersion == 3) {
                database.execSQL("create table Settings ( " +
                        "id integer primary key autoincrement, " +
                        "value integer, " +
                        "kind_id integer" + ")");
        }

        if (oldVersion == 1 && newVersion == 3) {
                database.execSQL("create table Settings ( " +
                        "id integer primary key autoincrement, " +
                        "value integer, " +
                        "kind_id integer" + ")");
        }

        // Any version below 4 is raised to 4, so every such file still meets the oldVersion < 5
        // test below. For example, 2 becomes 4 and then passes 4 < 5. Only the local parameter
        // changes.
        if (oldVersion < 4) {
            oldVersion = 4;
        }

        // Every file older than 5 reaches this block, including those raised to 4 above. It
        // creates the two city tables with the same definitions as onCreate, so a change to either
        // definition has to be made in both places.
        if (oldVersion < 5) {
            new WeatherDao(null);
            database.execSQL("create table CITY_OWM ( " +
                    "id integer primary key autoincrement, " +
                    "name text, " +
                    "city_id integer, " +
                    "dt integer, " +
                    "rain text, " +
                    "snow text," +
                    " lat integer, " +
                    "lon integer, " +
                    "temp integer, " +
                    "pressure integer, " +
                    "humidity integer, " +
                    "temp_min integer, " +
                    "temp_max integer, " +
                    "speed integer, " +
                    "deg integer, " +
                    "country text, " +
                    "clouds integer," +
                    " weatherId integer, " +
                    "weatherMain text, " +
                    "weatherDescription text, " +
                    "isCache integer, " +
                    "position integer, " +
                    "visibility integer, " +
                    "sysType integer, " +
                    "sysId integer, " +
                    "sysMessage integer, " +
                    "sysSunrise integer, " +
                    "sysSunset integer, " +
                    "ltw integer, " +
                    "ltf integer, " +
                    "weatherIcon text )");

            new ForecastDao(null);
            database.execSQL("create table CITY_FORECAST_OWM ( " +
                    "id integer primary key autoincrement, " +
                    "cityId integer, " +
                    "dt integer, " +
                    "temp integer, " +
                    "temp_min integer, " +
                    "temp_max integer, " +
                    "pressure integer, " +
                    "sea_level integer, " +
                    "grnd_level integer, " +
                    "humidity integer, " +
                    "temp_kf integer, " +
                    "speed integer, " +
                    "deg integer, " +
                    "snow3h integer, " +
                    "rain3h integer, " +
                    "sysPod text, " +
                    "clouds integer, " +
                    "weatherId integer, " +
                    "weatherMain text, " +
                    "weatherDescription text, " +
                    "weatherIcon text )");
        }
    }
}
