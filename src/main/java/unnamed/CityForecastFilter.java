/*
 * Returns a new list of the non-null forecast entries whose cityId equals the given id, keeping
 * their input order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CityForecastFilter {

    public static List<CityForecastOWM> filterByCityId(int id, List<CityForecastOWM> forecast) {
        // A null input list gives null, not an empty list, while a list with no matches gives an
        // empty list.
        List<CityForecastOWM> result = null;
        if (forecast != null) {
            result = new ArrayList<>();
            for (CityForecastOWM detailCast : forecast) {
                if (detailCast != null && detailCast.cityId == id) {
                    result.add(detailCast);
                }
            }
        }
        return result;
    }
}
