/*
 * Finds the first city in the list whose cityId equals id, and returns null for a null list or
 * when nothing matches.
 */
package unnamed;

import java.util.List;

public final class CityOWMFilter {

    public static CityOWM findByCityId(int id, List<CityOWM> weather) {
        CityOWM result = null;
        if (weather != null) {
            for (CityOWM weatherFilter : weather) {
                // The cityId is checked for null before == unboxes it.
                if (weatherFilter != null && weatherFilter.cityId != null && weatherFilter.cityId == id) {
                    result = weatherFilter;
                    break;
                }
            }
        }
        return result;
    }
}
