/*
 * Sorting with CityComparator should put cities that have a position first, by ascending position,
 * and the cities with a null position after them; the expected result is a (0), b (3), then new
 * and seeded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class CityComparatorTest {

    private static CityOWM city(String name, Integer position) {
        CityOWM city = new CityOWM();
        city.name = name;
        city.position = position;
        return city;
    }

    @Test
    public void positionedCitiesComeFirstInOrderAndTheRestKeepTheirStoredOrder() {
        List<CityOWM> cities = new ArrayList<>(List.of(city("new", null), city("b", 3), city("seeded", null), city("a", 0)));
        // The comparator is built with a null argument, so the expected order rests on the
        // positions alone.
        Collections.sort(cities, new CityComparator(null));
        List<String> names = new ArrayList<>();
        for (CityOWM city : cities) names.add(city.name);
        assertEquals(List.of("a", "b", "new", "seeded"), names);
    }
}
