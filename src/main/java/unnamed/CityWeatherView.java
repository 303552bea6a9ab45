/*
 * A read-only summary card for one CityOWM, built entirely in code: a 40 dp weather icon on the
 * left and a column holding the name, a row of temperature, wind and humidity, and the
 * coordinates. Unit choices are read from Settings once in the constructor, and the card has no
 * method to refresh them. Missing wind or coordinates hide their labels instead of showing a
 * placeholder.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import easy.weather.R;

import java.text.DecimalFormat;

@SuppressWarnings({"FieldCanBeLocal", "DefaultFileTemplate"})
public final class CityWeatherView extends RelativeLayout {

    public CityOWM city;

    public CityWeatherView(Context context, CityOWM city) {
        super(context);
        // A null city leaves an empty layout with the city field unset.
        if (city == null) return;

        // Only a setting equal to the integer 1 selects Fahrenheit or imperial units; null or any
        // other value keeps Celsius and metric.
        boolean isCelsius = Settings.degreesUnit == null || !Settings.degreesUnit.equals(1);
        boolean isMetric = Settings.distanceUnit == null || !Settings.distanceUnit.equals(1);

        this.city = city;

        setBackgroundResource(R.drawable.fone_currenty);

        LinearLayout linearH, linearV;
        TextView viewName, viewTemp, viewGeo, viewWind, viewHumidity;
        ImageView ivIcon;
        ImageView viewTempIcon, viewWindIcon, viewHumidityIcon;

        linearV = new LinearLayout(context);
        linearV.setOrientation(LinearLayout.VERTICAL);

        ivIcon = new ImageView(context);

        linearH = new LinearLayout(context);
        linearH.setOrientation(LinearLayout.HORIZONTAL);

        viewName = new TextView(context);
        viewName.setTextSize(18);
        viewName.setSingleLine(true);
        viewName.setTextColor(context.getResources().getColor(R.color.text_blue));
        viewName.setEllipsize(TextUtils.TruncateAt.END);
        StringBuilder sName = new StringBuilder(city.name);
        if (city.country != null && city.country.trim().length() > 0) {
            sName.append(", ").append(city.country.trim());
        }
        viewName.setText(sName.toString());

        viewTempIcon = new ImageView(context);
        viewTempIcon.setImageResource(R.drawable.ic_menu_thermometer);

        viewTemp = new TextView(context);
        viewTemp.setTextSize(12);
        viewTemp.setSingleLine(true);
        viewTemp.setTextColor(context.getResources().getColor(R.color.text_blue_light));
        viewTemp.setPadding(0, 0, Settings.dp10, 0);
        viewTemp.setEllipsize(TextUtils.TruncateAt.END);
        // Stored temperatures are treated as Fahrenheit and converted after rounding. With both
        // bounds present the text reads like "+20 (+18 / +23)", minimum first; otherwise only the
        // current value appears, and a null temperature leaves the label empty but visible.
        if (city.temp != null) {
            int value = (int) Math.round(city.temp);
            if (isCelsius) {
                value = UiUtils.fahrenheitToCelsius(value);
            }
            final int freezingPoint = isCelsius ? 0 : 32;
            // The freezing point itself counts as cold, so 0 in Celsius stays light blue.
            final boolean hot = value > freezingPoint;
            viewTemp.setTextColor(getResources().getColor(hot ? R.color.hot : R.color.text_blue_light));
            StringBuilder sTemp = new StringBuilder((value > 0 ? "+" : "") + value);

            if (city.tempMax != null && city.tempMin != null) {
                int tempMax = (int) Math.round(city.tempMax);
                int tempMin = (int) Math.round(city.tempMin);
                if (isCelsius) {
                    tempMax = UiUtils.fahrenheitToCelsius(tempMax);
                    tempMin = UiUtils.fahrenheitToCelsius(tempMin);
                }
                // Equal bounds are widened by one degree each way, so 20 and 20 become "(+19 /
                // +21)".
                if (tempMax == tempMin) {
                    tempMax++;
                    tempMin--;
                }
                sTemp.append(" (");
                sTemp.append(tempMin > 0 ? "+" : "").append(tempMin).append(" / ");
                sTemp.append(tempMax > 0 ? "+" : "").append(tempMax);
                sTemp.append(")");
            }

            viewTemp.setText(sTemp);
        }

        viewWindIcon = new ImageView(context);
        // The unknown-direction arrow stays unless both speed and direction are present; without a
        // speed, the arrow and the text are both hidden.
        viewWindIcon.setImageResource(R.drawable.arrow_unknow);

        viewWind = new TextView(context);
        viewWind.setTextSize(12);
        viewWind.setSingleLine(true);
        viewWind.setTextColor(context.getResources().getColor(R.color.text_blue_light));
        viewWind.setPadding(Settings.dp2, 0, Settings.dp10, 0);
        viewWind.setEllipsize(TextUtils.TruncateAt.END);
        if (city.speed != null) {
            Double speed = city.speed;
            if (isMetric) {
                speed = UiUtils.milesToKilometers(city.speed);
            }
            // Rounding before formatting means only whole numbers are printed, so 3.6 becomes "4".
            String strSpeed = new DecimalFormat("0.##").format(Math.round(speed));
            viewWind.setText(new StringBuilder(strSpeed).append(" ").append(getResources().getString(isMetric ? R.string.meters_per_second : R.string.mph)));

            if (city.deg != null) {
                viewWindIcon.setImageResource(R.drawable.arrow2);
                viewWindIcon.setRotation(city.deg.floatValue());
            }
        } else {
            viewWindIcon.setVisibility(GONE);
            viewWind.setVisibility(GONE);
        }

        viewHumidityIcon = new ImageView(context);
        viewHumidityIcon.setImageResource(R.drawable.condition_20_big);

        viewHumidity = new TextView(context);
        viewHumidity.setTextSize(12);
        viewHumidity.setSingleLine(true);
        viewHumidity.setTextColor(context.getResources().getColor(R.color.text_blue_light));
        viewHumidity.setPadding(0, 0, Settings.dp10, 0);
        viewHumidity.setEllipsize(TextUtils.TruncateAt.END);
        // Humidity is never filled in here, so its icon and label are always hidden, though both
        // are still added to the row.
        viewHumidityIcon.setVisibility(GONE);
        viewHumidity.setVisibility(GONE);

        viewGeo = new TextView(context);
        viewGeo.setTextSize(12);
        viewGeo.setSingleLine(true);
        viewGeo.setTextColor(context.getResources().getColor(R.color.text_blue_light));
        viewGeo.setEllipsize(TextUtils.TruncateAt.END);
        // Coordinates appear in square brackets after the geo_cords label; the label hides when
        // either value is missing.
        if (city.lat != null && city.lon != null) {
            viewGeo.setText(new StringBuilder(getResources().getString(R.string.geo_cords)).append(" [").append(city.lat.toString()).append(", ").append(city.lon.toString()).append("]"));
        } else {
            viewGeo.setVisibility(GONE);
        }

        linearH.addView(viewTempIcon, Settings.dp18, Settings.dp18);
        linearH.addView(viewTemp);
        linearH.addView(viewWindIcon, Settings.dp18, Settings.dp18);
        linearH.addView(viewWind);
        linearH.addView(viewHumidityIcon, Settings.dp18, Settings.dp18);
        linearH.addView(viewHumidity);

        linearV.addView(viewName);
        linearV.addView(linearH);
        linearV.addView(viewGeo);

        // The icon is pinned to the left and vertically centred; the text column has the same
        // rules but is pushed right by a dp50 margin so it clears the 40 dp icon.
        addView(ivIcon, Settings.dp40, Settings.dp40);
        addView(linearV);
        LayoutParams layoutParams;

        layoutParams = (LayoutParams) ivIcon.getLayoutParams();
        layoutParams.addRule(CENTER_VERTICAL, TRUE);
        layoutParams.addRule(ALIGN_PARENT_LEFT, TRUE);
        ivIcon.setLayoutParams(layoutParams);

        layoutParams = (LayoutParams) linearV.getLayoutParams();
        layoutParams.addRule(CENTER_VERTICAL, TRUE);
        layoutParams.addRule(ALIGN_PARENT_LEFT, TRUE);
        layoutParams.setMargins(Settings.dp50, 0, 0, 0);
        linearV.setLayoutParams(layoutParams);

        UiUtils.applyTextSize(null, viewName, 18);
        UiUtils.applyTextSize(null, viewTemp, 14);
        UiUtils.applyTextSize(null, viewWind, 14);
        UiUtils.applyTextSize(null, viewHumidity, 14);
        UiUtils.applyTextSize(null, viewGeo, 14);

        // The icon code becomes the file name in the OpenWeatherMap icon path. The task sets the
        // bitmap once the download ends; a failed or null load leaves the icon without a bitmap.
        if (city.weatherIcon != null) {
            new BitmapLoadTask(ivIcon).execute(new String[]{Settings.iconAddress + "/img/w/" + city.weatherIcon + ".png"});
        }
    }
}
