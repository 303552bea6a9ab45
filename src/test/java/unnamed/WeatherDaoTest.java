/*
 * Tests WeatherDao on a Robolectric SQLite database. Rows written by insertAll are read back by
 * city id, and cache rows are kept apart from listed cities. updateAll and updatePositions must
 * write their fields, and a version-1 database must gain its newer tables on upgrade. Each test
 * opens the database through the DAO or ContextInitializer, and the After method closes the shared
 * handle.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherDaoTest {

    @After
    public void closeDatabase() {
        // DatabaseHolder.database is static, so it outlives each test instance and is closed here;
        // it is null if a test never opened it.
        if (DatabaseHolder.database != null) DatabaseHolder.database.close();
    }

    /**
     * The fixed country and temperature give the read-back checks known values. isCache is passed
     * through: null for a listed city, true for a cache row.
     */
    private static CityOWM city(int id, String name, Boolean isCache) {
        CityOWM city = new CityOWM();
        city.cityId = id;
        city.name = name;
        city.country = "FR";
        city.temp = 50.5;
        city.isCache = isCache;
        return city;
    }

    @Test
    public void storedCityIsReadBackAndCacheRowsStayApart() {
        WeatherDao dao = new WeatherDao(RuntimeEnvironment.getApplication());
        WeatherDao.insertAll(Arrays.asList(city(1, "Paris", null), city(2, "Lyon", true)));

        CityOWM paris = dao.getByCityId(1, false);
        assertNotNull(paris);
        assertEquals("Paris", paris.name);
        assertEquals("FR", paris.country);
        assertEquals(50.5, paris.temp, 0);
        // City 2 was stored as a cache row, so a lookup with false finds nothing. The non-cache
        // list then holds only Paris, and the cache list holds Lyon.
        assertNull(dao.getByCityId(2, false));
        assertEquals(1, dao.getList(false).size());
        assertEquals("Lyon", dao.getList(true).get(0).name);
    }

    @Test
    public void updateAllStampsTheWriteTimeAndKeepsAStoredNameOverABlankOne() {
        WeatherDao dao = new WeatherDao(RuntimeEnvironment.getApplication());
        WeatherDao.insertAll(Collections.singletonList(city(1, "Paris", null)));
        // The fetched copy carries a blank name, which updateAll is expected to leave over the
        // stored "Paris", while its three temperatures replace the stored ones.
        CityOWM fetched = city(1, " ", null);
        fetched.temp = 61.0;
        fetched.tempMin = 59.0;
        fetched.tempMax = 63.0;
        // Read before the update, so the stored ltw can be checked as a write time no earlier than
        // this.
        long before = System.currentTimeMillis();
        dao.updateAll(Collections.singletonList(fetched));

        CityOWM stored = dao.getByCityId(1, false);
        assertEquals("Paris", stored.name);
        assertEquals(61.0, stored.temp, 0);
        assertEquals(59.0, stored.tempMin, 0);
        assertEquals(63.0, stored.tempMax, 0);
        assertNotNull(stored.ltw);
        assertEquals(true, stored.ltw >= before);
    }

    @Test
    public void aVersionOneDatabaseGetsThePropertyAndSettingsTablesOnItsUpgrade() {
        // Leaves an EasyWeather file at version 1, so opening it through ContextInitializer has to
        // run the upgrade. Each query below throws if its table or columns are missing.
        SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("EasyWeather", 0, null);
        old.setVersion(1);
        old.close();
        new ContextInitializer(RuntimeEnvironment.getApplication());
        DatabaseHolder.database.rawQuery("SELECT isFar FROM Property", null).close();
        DatabaseHolder.database.rawQuery("SELECT value, kind_id FROM Settings", null).close();
    }

    @Test
    public void positionsAreWrittenForEveryListedCity() {
        WeatherDao dao = new WeatherDao(RuntimeEnvironment.getApplication());
        WeatherDao.insertAll(Arrays.asList(city(1, "Paris", null), city(2, "Nice", null)));
        List<CityOWM> cities = dao.getList(false);
        cities.get(0).position = 5;
        cities.get(1).position = 3;
        // Positions are set in reverse of insertion order, and each city is read back by id to
        // check that both rows were written.
        dao.updatePositions(cities);
        assertEquals(Integer.valueOf(5), dao.getByCityId(1, false).position);
        assertEquals(Integer.valueOf(3), dao.getByCityId(2, false).position);
    }
}
