package unnamed;

import android.content.Intent;
import android.view.View;

import easy.weather.full.EasyWeatherActivity;
import easy.weather.full.EasyWeatherActivity_2;

/**
 * Opens the city screen for the tapped panel's city; EasyWeatherActivity_2 reads its id from the
 * "city_id" extra. In edit mode a tap opens nothing, as the long press that starts it ends in one.
 */
public final class CityClickListener implements View.OnClickListener {

    final EasyWeatherActivity activity;
    final CityOWM city;

    public CityClickListener(EasyWeatherActivity activity, CityOWM city) {
        this.activity = activity;
        this.city = city;
    }

    @Override
    public final void onClick(View v) {
        if (EasyWeatherActivity.isEditMode(activity)) return;
        Intent intent = new Intent(activity, EasyWeatherActivity_2.class);
        intent.putExtra("city_id", (int) city.cityId);
        activity.startActivity(intent);
    }

}
