package easy.weather.full;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Collections;
import java.util.List;

import easy.weather.R;
import unnamed.CitiesFoundCallback;
import unnamed.CityChosenClickListener;
import unnamed.CityOWM;
import unnamed.CitySearchClickListener;
import unnamed.CitySearchTask;
import unnamed.CityWeatherView;
import unnamed.CloseChoiseClickListener;
import unnamed.LoadingDialog;
import unnamed.OpenInfoClickListener;
import unnamed.SearchFailedCallback;
import unnamed.UiUtils;
import unnamed.WeatherDao;

/**
 * City search: the typed name goes to CitySearchTask, each found city shows as a CityWeatherView
 * row, and tapping a row adds that city to the list and closes the screen.
 */
public class ChoiseCityActivity extends Activity {

    private EditText cityText;
    private LinearLayout cityList;
    private Button backButton;
    private LoadingDialog searchLoader;

    /**
     * These static accessors let the listener classes in package unnamed reach the private
     * methods.
     */
    public static void search(ChoiseCityActivity activity) {
        activity.search();
    }

    public static void showCities(ChoiseCityActivity activity, List<CityOWM> cities) {
        activity.showCities(cities);
    }

    public static void stopLoader(ChoiseCityActivity activity) {
        activity.stopLoader();
    }

    public static void addCity(ChoiseCityActivity activity, CityOWM city) {
        activity.addCity(city);
    }

    private void search() {
        if (searchLoader == null) searchLoader = new LoadingDialog();
        searchLoader.show(this);
        CitySearchTask task = new CitySearchTask(this, cityText.getText().toString(),
                new CitiesFoundCallback(this), new SearchFailedCallback(this));
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    /**
     * A null list (blank search text) leaves the rows as they are; a list replaces them.
     */
    private void showCities(List<CityOWM> cities) {
        stopLoader();
        if (cities == null) return;
        cityList.removeAllViews();
        for (CityOWM city : cities) {
            CityWeatherView row = new CityWeatherView(this, city);
            row.setOnClickListener(new CityChosenClickListener(this, city));
            cityList.addView(row, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    private void stopLoader() {
        if (searchLoader != null) searchLoader.dismiss();
    }

    /**
     * The found row is stored again as a listed city; the list screen shows and fetches it when it
     * resumes. A city that is listed already is not stored twice; the chooser closes all the same.
     */
    private void addCity(CityOWM city) {
        if (new WeatherDao(this).getByCityId(city.cityId, false) == null) {
            city.isCache = false;
            WeatherDao.insertAll(Collections.singletonList(city));
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.choise_city);
        UiUtils.loadDimensions(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            if (window != null) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_41));
            }
        }

        cityText = findViewById(R.id.cca_et_city);
        cityList = findViewById(R.id.cca_ll_cities);
        Button searchButton = findViewById(R.id.cca_btn_search);
        Button infoButton = findViewById(R.id.cca_btn_info);
        // Built in code only to carry the close listener that Back triggers through performClick.
        backButton = new Button(this);

        searchButton.setOnClickListener(new CitySearchClickListener(this));
        infoButton.setOnClickListener(new OpenInfoClickListener(this));
        backButton.setOnClickListener(new CloseChoiseClickListener(this));

        UiUtils.applyTextSize(null, cityText, 16);
        UiUtils.applyTextSize(null, searchButton, 14);
        UiUtils.applyTextSize(null, infoButton, 14);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backButton.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopLoader();
    }
}
