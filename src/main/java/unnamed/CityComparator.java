package unnamed;

import easy.weather.full.EasyWeatherActivity;

import java.util.Comparator;

/**
 * Orders cities by the position the drag stored. Cities without a position come after those with
 * one and compare as equal among themselves, so a stable sort keeps their stored order.
 */
public final class CityComparator implements Comparator {

    final EasyWeatherActivity activity;

    public CityComparator(EasyWeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object left, Object right) {
        Integer source = ((CityOWM) left).position;
        Integer destination = ((CityOWM) right).position;
        if (source == null || destination == null) {
            return source != null ? -1 : destination != null ? 1 : 0;
        }
        return source.compareTo(destination);
    }

}
