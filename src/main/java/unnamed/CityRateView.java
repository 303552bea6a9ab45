/*
 * A city row inflated from view_city_rate that shows the name, the current and min/max
 * temperature, wind, humidity and pressure for one CityOWM, converting units from the global
 * Settings each time updateViews runs. The constructor binds the child views and fills them once.
 * It also wires the delete button to DeleteClickListener, which collapses the whole row with
 * CollapseAnimation and then runs the callback. setSortVisible reveals or hides the sort and
 * delete strips, either at once or through SortRevealAnimation, which reads the package-private
 * layouts and the compact flag directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import easy.weather.R;

import java.text.DecimalFormat;

@SuppressWarnings({"FieldCanBeLocal", "DefaultFileTemplate"})
public final class CityRateView extends LinearLayout {
    private TextView nameView, tempView, speedView, humidityView, pressureView;
    private ImageView iconView, windDirectionView, humidityIconView, pressureIconView;

    // Package-private so SortRevealAnimation can resize and fade them while it runs.
    LinearLayout deleteLayout, sortLayout;

    boolean enabled = true;
    // True while the sort and delete strips are shown or being revealed; setSortVisible sets it
    // before animating, so a repeat call with the same state returns at once.
    boolean expanded;
    // When set, the delete strip stays at zero width, the weather icon is collapsed and no icon
    // download starts.
    boolean compact;

    private TextView tempMaxView, tempMinView;
    public CityOWM city;

    public CityRateView(Activity activity, CityOWM city, Callback deleteCallback) {
        this(activity, city, false, deleteCallback);
    }

    public CityRateView(Activity activity, CityOWM city, boolean compact, Callback deleteCallback) {
        super(activity);

        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent, so the root only gets its layout params when it is added at
        // the end of the constructor with MATCH_PARENT in both directions.
        View v = inflater.inflate(R.layout.view_city_rate, null);
        // A null city returns here with nothing added and every view field unset, so updateViews
        // and setSortVisible must not be called on such an instance.
        if (city == null) return;
        this.compact = compact;

        iconView = v.findViewById(R.id.vcr_iv_icon);
        tempMaxView = v.findViewById(R.id.vcr_tv_temp_max);
        tempMinView = v.findViewById(R.id.vcr_tv_temp_min);
        tempView = v.findViewById(R.id.vcr_tv_temp);
        nameView = v.findViewById(R.id.vcr_tv_name);

        windDirectionView = v.findViewById(R.id.vcr_iv_wind_direction);
        speedView = v.findViewById(R.id.vcr_tv_speed);

        humidityIconView = v.findViewById(R.id.vcr_iv_humidity);
        humidityView = v.findViewById(R.id.vcr_tv_humidity);

        pressureIconView = v.findViewById(R.id.vcr_iv_pressure);
        pressureView = v.findViewById(R.id.vcr_tv_pressure);

        sortLayout = v.findViewById(R.id.vcr_ll_sort);
        deleteLayout = v.findViewById(R.id.vcr_ll_delete);

        setBackgroundResource(R.drawable.fone_currenty_1);
        deleteLayout.setOnClickListener(new DeleteClickListener(this, deleteCallback));

        this.city = city;
        // city must be assigned before this call because updateViews reads it for every field.
        updateViews(activity);

        UiUtils.applyTextSize(null, speedView, 14);
        UiUtils.applyTextSize(null, humidityView, 14);
        UiUtils.applyTextSize(null, pressureView, 14);
        UiUtils.applyTextSize(null, nameView, 22);
        UiUtils.applyTextSize(null, tempView, 35);
        UiUtils.applyTextSize(null, tempMaxView, 14);
        UiUtils.applyTextSize(null, tempMinView, 14);

        addView(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    private void log(String msg) {
        DebugLog.log(getClass(), msg);
    }

    public void updateViews(Context context) {
        // Only a setting equal to the integer 1 selects Fahrenheit or imperial units; null or any
        // other value means Celsius and metric.
        boolean isCelsius = Settings.degreesUnit == null || !Settings.degreesUnit.equals(1);
        boolean isMetric = Settings.distanceUnit == null || !Settings.distanceUnit.equals(1);

        StringBuilder sName = new StringBuilder(city.name);
        if (city.country != null && city.country.trim().length() > 0) {
            sName.append(", ").append(city.country.trim());
        }
        nameView.setText(sName.toString());

        // Stored temperatures are treated as Fahrenheit and converted after rounding when Celsius
        // is chosen. Positive values get a plus sign, so 5 shows as "+5", 0 as "0" and -3 as "-3".
        if (city.temp != null) {
            int value = (int) Math.round(city.temp);
            if (isCelsius) {
                value = UiUtils.fahrenheitToCelsius(value);
            }
            tempView.setText((value > 0 ? "+" : "") + value);

            // A value exactly at freezing, 0 in Celsius or 32 in Fahrenheit, counts as cold and is
            // drawn in light blue.
            final int freezingPoint = isCelsius ? 0 : 32;
            final boolean hot = value > freezingPoint;
            tempView.setTextColor(getResources().getColor(hot ? R.color.hot : R.color.text_blue_light));
        }

        Integer tempMax = null;
        Integer tempMin = null;

        if (city.tempMax != null) {
            tempMax = (int) Math.round(city.tempMax);
        }
        if (city.tempMin != null) {
            tempMin = (int) Math.round(city.tempMin);
        }

        // The range is drawn only when both bounds exist; if either is missing, both views keep
        // whatever text they had before.
        if (tempMax != null && tempMin != null) {
            if (isCelsius) {
                tempMax = UiUtils.fahrenheitToCelsius(tempMax);
                tempMin = UiUtils.fahrenheitToCelsius(tempMin);
            }
            // Equal bounds are spread one degree apart, so 20 and 20 are shown as +21 and +19.
            if (tempMax.equals(tempMin)) {
                tempMax++;
                tempMin--;
            }
            tempMaxView.setText((tempMax > 0 ? "+" : "") + tempMax);
            tempMaxView.setTextColor(getResources().getColor(tempMax > (isCelsius ? 0 : 32) ? R.color.hot : R.color.text_blue_light));
            tempMinView.setText((tempMin > 0 ? "+" : "") + tempMin);
            tempMinView.setTextColor(getResources().getColor(tempMin > (isCelsius ? 0 : 32) ? R.color.hot : R.color.text_blue_light));
        }

        log("city.getSpeed(): " + city.speed + ", city.getDeg(): " + city.deg + ", city.getHumidity(): " + city.humidity);

        if (city.speed != null) {
            Double speed = city.speed;
            if (isMetric) {
                speed = UiUtils.milesToKilometers(city.speed);
            }

            // Math.round yields a whole number before formatting, so the pattern never prints
            // decimals: a speed of 3.6 shows as "4".
            DecimalFormat df = new DecimalFormat("0.##");
            String strSpeed = df.format(Math.round(speed));

            StringBuilder sWind = new StringBuilder(strSpeed).append(" ").append(getResources().getString(isMetric ? R.string.meters_per_second : R.string.mph));
            speedView.setText(sWind);
            windDirectionView.setVisibility(VISIBLE);
            speedView.setVisibility(VISIBLE);
        } else {
            windDirectionView.setVisibility(GONE);
            speedView.setVisibility(GONE);
        }

        // The arrow is only turned when a direction exists; otherwise it keeps its previous image
        // and rotation, while its visibility follows the speed alone.
        if (city.deg != null) {
            windDirectionView.setImageResource(R.drawable.arrow2);
            windDirectionView.setRotation(city.deg.floatValue());
        }

        if (city.humidity != null) {
            StringBuilder sHumidity = new StringBuilder("" + Math.round(city.humidity)).append("%");
            humidityView.setText(sHumidity);
            humidityIconView.setVisibility(VISIBLE);
            humidityView.setVisibility(VISIBLE);
        } else {
            humidityIconView.setVisibility(GONE);
            humidityView.setVisibility(GONE);
        }

        // Pressure appears only on screens wider than four times Settings.dp100 and when a value
        // exists; the stored value is handled as hPa and converted to the chosen unit.
        if (Settings.screenWidth > Settings.dp100 * 4 && city.pressure != null) {
            double pressure = city.pressure;
            PressureUnit u = (new PressureUnitResolver()).getUnit(Settings.pressureUnit);
            // An unresolved unit keeps the raw value and labels it with R.string.pa.
            if (u != null) {
                if (u == PressureUnit.AT) {
                    pressure = UiUtils.hpaToKgf(pressure);
                } else if (u == PressureUnit.ATM) {
                    pressure = UiUtils.hpaToAtm(pressure);
                } else if (u == PressureUnit.BAR) {
                    pressure = UiUtils.normalizePressure(pressure);
                } else if (u == PressureUnit.INHG) {
                    pressure = UiUtils.hpaToInHg(pressure);
                } else if (u == PressureUnit.MMHG) {
                    pressure = UiUtils.hpaToMmHg(pressure);
                } else if (u == PressureUnit.PSI) {
                    pressure = UiUtils.hpaToPsi(pressure);
                }
            }

            // Values of 10 or more are rounded to whole numbers while smaller ones keep up to two
            // decimals, so 1013.25 shows as "1013" and 0.9869 as "0.99".
            if (pressure >= 10) {
                pressure = Math.round(pressure);
            }
            DecimalFormat df = new DecimalFormat("0.##");
            String strPressure = df.format(pressure);
            StringBuilder sPressure = new StringBuilder(strPressure).append(" ").append(u != null ? u.getName(context) : getResources().getString(R.string.pa));
            pressureView.setText(sPressure);
            pressureIconView.setVisibility(VISIBLE);
            pressureView.setVisibility(VISIBLE);
        } else {
            pressureIconView.setVisibility(GONE);
            pressureView.setVisibility(GONE);
        }

        // Each non-compact refresh starts a new download for the icon; compact rows shrink the
        // icon to zero width instead.
        if (!compact) {
            if (city.weatherIcon != null) {
                new BitmapLoadTask(iconView).execute(new String[]{Settings.iconAddress + "/img/w/" + city.weatherIcon + ".png"});
            }
        } else {
            ViewGroup.LayoutParams ip = iconView.getLayoutParams();
            ip.width = 0;
            iconView.setLayoutParams(ip);
        }
    }

    // Swaps the row background between the selected and normal drawables; the constructor starts
    // with the normal one.
    public void applyBackground(boolean selected) {
        setBackgroundResource(selected ? R.drawable.fone_currenty_selected : R.drawable.fone_currenty_1);
    }

    public void setSortVisible(boolean visible, boolean animated) {
        if (expanded == visible) return;

        expanded = visible;

        // Start values come from the current width and alpha, so reversing mid-animation continues
        // from the partial state instead of jumping.
        RelativeLayout.LayoutParams sortParams = (RelativeLayout.LayoutParams) sortLayout.getLayoutParams();
        RelativeLayout.LayoutParams deleteParams = (RelativeLayout.LayoutParams) deleteLayout.getLayoutParams();
        double startWidth = sortParams.width;
        double endWidth = visible ? Settings.dp40 : 0.d;
        double startAlpha = sortLayout.getAlpha();
        double endAlpha = visible ? 1.d : 0.d;

        // Strips are made visible before growing so the reveal can be seen. When hiding,
        // SortRevealAnimation sets INVISIBLE on its last frame, while the immediate path below
        // only zeroes width and alpha.
        if (visible) {
            sortLayout.setVisibility(VISIBLE);
            deleteLayout.setVisibility(VISIBLE);
        }

        // Cancels any running reveal so it cannot keep overwriting the params set below.
        sortLayout.clearAnimation();
        deleteLayout.clearAnimation();

        if (!animated) {
            sortParams.width = (int) endWidth;
            deleteParams.width = (int) (compact ? 0.d : endWidth);

            sortLayout.setAlpha((float) endAlpha);
            deleteLayout.setAlpha((float) endAlpha);

            sortLayout.setLayoutParams(sortParams);
            deleteLayout.setLayoutParams(deleteParams);
        } else {
            // One animation started on the sort strip drives both strips on every frame.
            Animation animation = new SortRevealAnimation(this, visible, startWidth, endWidth,
                    startAlpha, endAlpha,
                    sortParams, deleteParams);
            animation.setDuration(300);
            sortLayout.startAnimation(animation);
        }
    }
}
