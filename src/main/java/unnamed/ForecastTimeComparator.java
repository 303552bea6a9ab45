package unnamed;

import easy.weather.full.EasyWeatherActivity_2;

import java.util.Comparator;

/**
 * Orders forecasts by dt, earliest first; anything that is not a CityForecastOWM throws
 * ClassCastException.
 */
public final class ForecastTimeComparator implements Comparator {

    final EasyWeatherActivity_2 activity;

    public ForecastTimeComparator(EasyWeatherActivity_2 activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object left, Object right) {
        CityForecastOWM source = (CityForecastOWM) left;
        CityForecastOWM target = (CityForecastOWM) right;
        // compareTo avoids the overflow that subtracting two longs could cause.
        return (Long.valueOf(source.dt).compareTo(Long.valueOf(target.dt)));
    }

}
