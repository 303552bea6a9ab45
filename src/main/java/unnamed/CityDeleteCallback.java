package unnamed;

import easy.weather.full.EasyWeatherActivity;

/**
 * Runs once a deleted city's panel has collapsed: removes the city's listed row, so it stays out of
 * the list on the next reload and start. Its cached search row, if any, is left alone.
 */
public final class CityDeleteCallback extends Callback {

    final EasyWeatherActivity activity;
    final CityOWM city;

    public CityDeleteCallback(EasyWeatherActivity activity, CityOWM city) {
        this.activity = activity;
        this.city = city;
    }

    @Override
    public final void onComplete() {
        EasyWeatherActivity.writeLog(activity, "delete city: " + city.cityId);
        DatabaseHolder.database.delete("CITY_OWM", "city_id=? AND ( isCache<>1 OR isCache IS NULL )",
                new String[]{String.valueOf(city.cityId)});
    }

}
