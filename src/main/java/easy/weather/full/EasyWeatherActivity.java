/*
 * Main weather screen: it shows saved cities as CityRateView rows inside a pull-to-refresh scroll
 * view, rebuilds that list from the local database on every resume, and fetches fresh weather in
 * the background for cities whose data is more than ten minutes old. Rows can be reordered by
 * dragging: onDragTouch moves the row within the container while a translucent copy follows the
 * finger, and the final order is saved as positions. The many static get and set methods expose
 * private state (edit mode, drag fields, dialogs, layouts) so the separate listener and callback
 * classes can read and change it. The run on which the stored refresh flag is still true saves
 * default language and unit preferences and adds four cities if the table is empty; later resumes
 * may show a rating prompt, and the back key opens an exit confirmation dialog.
 */
package easy.weather.full;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import easy.weather.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import unnamed.AddCityClickListener;
import unnamed.CityComparator;
import unnamed.CityDeleteCallback;
import unnamed.CityClickListener;
import unnamed.WeatherLongClickListener;
import unnamed.WidgetDragTouchListener;
import unnamed.WeatherSuccessCallback;
import unnamed.WeatherFailedCallback;
import unnamed.FadeInRunnable;
import unnamed.BackKeyListener;
import unnamed.DismissAndFinishClickListener;
import unnamed.SortButtonClickListener;
import unnamed.DismissClickListener;
import unnamed.DialogDismissClickListener;
import unnamed.DontShowAgainClickListener;
import unnamed.RateAppClickListener;
import unnamed.ListTouchListener;
import unnamed.PullRefreshListener;
import unnamed.ScrollTouchListener;
import unnamed.ChooseCityClickListener;
import unnamed.DimAddLongClickListener;
import unnamed.FloatingButtonDragListener;
import unnamed.HideLoadingCallback;
import unnamed.DebugLog;
import unnamed.LanguageLookup;
import unnamed.Settings;
import unnamed.UiUtils;
import unnamed.ForecastDao;
import unnamed.WeatherDao;
import unnamed.DatabaseHolder;
import unnamed.CityForecastOWM;
import unnamed.CityOWM;
import unnamed.AdvertisementController;
import unnamed.CityForecastFilter;
import unnamed.CityOWMFilter;
import unnamed.ContextInitializer;
import unnamed.WeatherFetchTask;
import unnamed.Callback;
import unnamed.CityRateView;
import unnamed.LoadingDialog;

public class EasyWeatherActivity extends Activity {
	/**
	 * Set by dimAddLayout and cleared through resetAddDimmed; while true the add button has been
	 * drawn at half opacity.
	 */
	public boolean addDimmed;
	public LinearLayout addLayout;
	public int addTouchDownX;
	public int addTouchDownY;

	/**
	 * Row height in pixels. Every city row is added at this height, and onDragTouch treats one
	 * itemHeight of finger travel as one slot of movement.
	 */
	int itemHeight;

	/**
	 * started is true from onStart until onDestroy, and onStop does not clear it; editMode and
	 * dragging are read and set by other classes through the static accessors.
	 */
	private boolean editMode, started, dragging;

	private RelativeLayout rootLayout;
	private LinearLayout cityContainer;
	private PullToRefreshScrollView pullToRefresh;

	private TextView dateRefreshText, loadingText;
	private ImageView loadingImage;

	private Button sortButton;
	private LoadingDialog loadingDialog;
	private CityRateView dragShadow, dragPanel;
	private Dialog dialog;
	/**
	 * Both stay null while no drag is in progress. dragStartY is the raw screen Y that the current
	 * slot is measured from, and dragIndex is the dragged row's child index in cityContainer.
	 */
	private Float dragStartY;
	private Integer dragIndex;

	private AdvertisementController adHelper;
	/**
	 * Null when no exit dialog is open. onKeyDown sets it to true when it shows the exit
	 * confirmation, and clearExitPending sets it back to null.
	 */
	private Boolean exitPending = null;

	/**
	 * Reloads the given ids from CITY_OWM, skipping rows whose isCache is 1, and hands each fresh
	 * record to the matching on-screen panel so it redraws without the list being rebuilt. Panels
	 * with no city or no id, and panels whose id has no fresh row, are left as they are. lCityId
	 * must be non-null, because its toString builds the query.
	 */
	public static void refreshCity(final EasyWeatherActivity activity, final List<Integer> lCityId) {
		activity.log("refreshCity, lCityId: " + (lCityId == null ? null : lCityId.size()));

		final WeatherDao database = new WeatherDao(activity);
		List<CityOWM> lCity = null;

		// List.toString gives text such as [5128581, 2988507], and swapping the brackets yields
		// (5128581, 2988507) for the SQL IN clause.
		String sCityId = lCityId.toString();
		sCityId = sCityId.replace("[", "(");
		sCityId = sCityId.replace("]", ")");

		final Cursor cursor = DatabaseHolder.database.query("CITY_OWM", database.allColumns, "city_id IN " + sCityId
				+ " AND ( isCache<>1 OR isCache IS NULL )", null, null, null, null);
		if (cursor != null) {
			lCity = database.listFromCursor(cursor);
			cursor.close();
		}
		// If nothing was found, no panel can change, so the container walk is skipped.
		if (lCity == null || lCity.size() == 0)
			return;

		for (int i = 0; i < activity.cityContainer.getChildCount(); i++) {
			final View v = activity.cityContainer.getChildAt(i);
			// The container may hold views other than city rows, so only CityRateView children are
			// matched.
			if (!(v instanceof CityRateView))
				continue;
			CityRateView panel = (CityRateView) v;
			if (panel.city == null || panel.city.cityId == null)
				continue;

			CityOWM c = CityOWMFilter.findByCityId(panel.city.cityId, lCity);
			if (c != null) {
				activity.log("refreshCity, panel.reload, c: " + c);
				panel.city = c;
				panel.updateViews(activity);
			}
		}
	}

	/**
	 * The static methods from here on take the activity as their first argument and expose its
	 * private fields and helpers to the listener and callback classes created in this activity.
	 */
	public static void writeLog(EasyWeatherActivity activity, String message) {
		activity.log(message);
	}

	public static void reloadForecasts(EasyWeatherActivity activity, List<CityOWM> lCity, Callback onComplete) {
		activity.reloadForecast(lCity, onComplete);
	}

	private void log(String message) {
		DebugLog.log(getClass(), message);
	}

	public static boolean isEditMode(EasyWeatherActivity activity) {
		return activity.editMode;
	}

	public static boolean setEditMode(EasyWeatherActivity activity, boolean editMode) {
		return activity.editMode = editMode;
	}

	public static PullToRefreshScrollView getScrollView(EasyWeatherActivity activity) {
		return activity.pullToRefresh;
	}

	/**
	 * The second argument is ignored: dragShadow is always set to null and null is returned.
	 */
	public static CityRateView clearDragShadow(EasyWeatherActivity activity, CityRateView dragShadow) {
		return activity.dragShadow = null;
	}

	public static boolean setDragging(EasyWeatherActivity activity, boolean dragging) {
		return activity.dragging = dragging;
	}

	public static CityRateView getDragShadow(EasyWeatherActivity activity) {
		return activity.dragShadow;
	}

	/**
	 * addDimmed is always cleared and false is returned, whatever addIsDimmed holds.
	 */
	public static boolean resetAddDimmed(EasyWeatherActivity activity, boolean addIsDimmed) {
		activity.addDimmed = false;
		return false;
	}

	public static RelativeLayout getRootLayout(EasyWeatherActivity activity) {
		return activity.rootLayout;
	}

	/**
	 * Formats the last weather update time stored in preferences as a medium date followed by the
	 * time format from UiUtils. A stored 0, which is also the default when the key is missing,
	 * leaves the text and its visibility unchanged.
	 */
	private void showDate() {
		final DateFormat df = android.text.format.DateFormat.getMediumDateFormat(this);
		final DateFormat tf = UiUtils.createTimeFormat();

		final SharedPreferences sett = getSharedPreferences(Settings.prefsName, Context.MODE_PRIVATE);
		final long weatherUpdateTime = sett.getLong(Settings.weatherUpdateTimeKey, 0);

		if (weatherUpdateTime > 0) {
			Date d = new Date(weatherUpdateTime);
			dateRefreshText.setText(df.format(d) + " " + tf.format(d));
			dateRefreshText.setVisibility(View.VISIBLE);

		}
	}

	public static LinearLayout getCityContainer(EasyWeatherActivity activity) {
		return activity.cityContainer;
	}

	private void hideLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	public static boolean isAddDimmed(EasyWeatherActivity activity) {
		return activity.addDimmed;
	}

	public static void applyDim(EasyWeatherActivity activity) {
		activity.dimAddLayout();
	}

	public static boolean isStarted(EasyWeatherActivity activity) {
		return activity.started;
	}

	public static ImageView getLoadingImage(EasyWeatherActivity activity) {
		return activity.loadingImage;
	}

	public static TextView getLoadingText(EasyWeatherActivity activity) {
		return activity.loadingText;
	}

	public static void updateDate(EasyWeatherActivity activity) {
		activity.showDate();
	}

	public static void hideLoadingDialogFor(EasyWeatherActivity activity) {
		activity.hideLoadingDialog();
	}

	/**
	 * The loading dialog object is created on the first call and reused on later calls.
	 */
	public static void showLoadingDialog(EasyWeatherActivity activity) {
		if (activity.loadingDialog == null)
			activity.loadingDialog = new LoadingDialog();
		activity.loadingDialog.show(activity);
	}

	public static Button getSortButton(EasyWeatherActivity activity) {
		return activity.sortButton;
	}

	public static Float setDragStartY(EasyWeatherActivity activity, Float dragStartY) {
		return activity.dragStartY = dragStartY;
	}

	public static Float getDragStartY(EasyWeatherActivity activity) {
		return activity.dragStartY;
	}

	public static CityRateView getDragPanel(EasyWeatherActivity activity) {
		return activity.dragPanel;
	}

	public static Integer setDragIndex(EasyWeatherActivity activity, Integer dragIndex) {
		return activity.dragIndex = dragIndex;
	}

	public static boolean isDragging(EasyWeatherActivity activity) {
		return activity.dragging;
	}

	public static LinearLayout getAddLayout(EasyWeatherActivity activity) {
		return activity.addLayout;
	}

	public static Boolean getExitPending(EasyWeatherActivity easyWeatherActivity) {
		return easyWeatherActivity.exitPending;
	}

	/**
	 * As with the other clear methods, the passed value is ignored and the field is reset to null.
	 */
	public static Boolean clearExitPending(EasyWeatherActivity activity, Boolean exitPending) {
		return activity.exitPending = null;
	}

	public static Dialog clearDialog(EasyWeatherActivity activity, Dialog dialog) {
		activity.dialog = null;
		return activity.dialog;
	}

	public static Dialog getDialog(EasyWeatherActivity activity) {
		return activity.dialog;
	}

	public static CityRateView setDragPanel(EasyWeatherActivity easyWeatherActivity, CityRateView dragPanel) {
		easyWeatherActivity.dragPanel = dragPanel;
		return easyWeatherActivity.dragPanel;
	}

	/**
	 * Rebuilds the whole city list. It clears the container, loads cities from WeatherDao, sorts
	 * them with CityComparator, widens each city's high and low using today's stored forecasts,
	 * and adds one CityRateView per city. Cities older than ten minutes are then passed to
	 * reloadForecast with a HideLoadingCallback; if none are stale, that callback runs at once.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public final void reloadCities() {
		final Callback onComplete = new HideLoadingCallback(this);

		UiUtils.applyLanguage(this);

		loadingText.setText(getResources().getString(R.string.loading));

		// In edit mode the sort button's click handler runs first, so the rows built below see
		// whatever editMode that handler leaves.
		if (editMode)
			sortButton.performClick();
		showDate();

		cityContainer.removeAllViews();
		List<CityOWM> lCity = new WeatherDao(this).getList(false);
		List<CityOWM> lCityNeedToRefresh = null;

		if (lCity != null) {
			Collections.sort(lCity, new CityComparator(this));

			// cStart and cEnd bound the current local day, for example 00:00:00.000 to
			// 23:59:59.999. The end is found by adding one day to midnight and then stepping back
			// one millisecond.
			final Calendar cStart = Calendar.getInstance();
			cStart.set(Calendar.MILLISECOND, 0);
			cStart.set(Calendar.SECOND, 0);
			cStart.set(Calendar.MINUTE, 0);
			cStart.set(Calendar.HOUR_OF_DAY, 0);

			final Calendar cEnd = Calendar.getInstance();
			cEnd.setTimeInMillis(cStart.getTimeInMillis());
			cEnd.add(Calendar.DAY_OF_MONTH, 1);
			cEnd.add(Calendar.MILLISECOND, -1);

			final List<Integer> lCityId = new ArrayList<>();
			for (CityOWM city : lCity)
				lCityId.add(city.cityId);

			ForecastDao forecastDb = new ForecastDao(this);
			long fromTime = cStart.getTimeInMillis();
			long toTime = cEnd.getTimeInMillis();
			String cityIds = lCityId.toString();
			cityIds = cityIds.replace("[", "(");
			cityIds = cityIds.replace("]", ")");

			// Reads today's forecast rows for every listed city in one query; CityForecastFilter
			// later splits them per city.
			Cursor cursor = DatabaseHolder.database.query("CITY_FORECAST_OWM", forecastDb.columnNames, "cityId IN " + cityIds + " AND "
					+ "dt >= " + fromTime + " AND dt <= " + toTime, null, null, null, null);
			List<CityForecastOWM> lFc = cursor == null ? null : forecastDb.readForecasts(cursor);
			if (cursor != null)
				cursor.close();
			log("lFc: " + (lFc == null ? null : lFc.size()));

			final long lastUpdate = new Date().getTime();
			// Example of the staleness test: a city with ltw at 12:00:00 counts as stale on a
			// rebuild after 12:10:00, because 600000 ms has passed. A null ltw always counts as
			// stale.
			for (CityOWM city : lCity) {
				log("city: " + city);
				// cities not refreshed within the last ten minutes are reloaded
				if (city.ltw == null || city.ltw + 600000 < lastUpdate) {
					if (lCityNeedToRefresh == null)
						lCityNeedToRefresh = new ArrayList<>();
					lCityNeedToRefresh.add(city);
				}

				List<CityForecastOWM> lFilteredFc = CityForecastFilter.filterByCityId(city.cityId, lFc);
				// The shown high and low are stretched to cover today's forecasts. With tempMax 20
				// and forecast highs of 18 and 23, the max becomes 23. Null forecast values are
				// skipped, and the change is made on the in-memory CityOWM objects used by the
				// rows.
				if (lFilteredFc != null && lFilteredFc.size() > 0) {
					double tempMax = city.tempMax;
					double tempMin = city.tempMin;
					for (CityForecastOWM fc : lFilteredFc) {
						if (fc.tempMax != null)
							tempMax = Math.max(tempMax, fc.tempMax);
						if (fc.tempMin != null)
							tempMin = Math.min(tempMin, fc.tempMin);
					}

					city.tempMax = tempMax;
					city.tempMin = tempMin;
				}

				// Each row gets a delete callback and a click listener bound to its own city, plus
				// long-click and touch listeners created with this activity.
				CityRateView panel = new CityRateView(this, city, new CityDeleteCallback(this, city));
				panel.setSortVisible(editMode, true);
				panel.setOnClickListener(new CityClickListener(this, city));
				panel.setOnLongClickListener(new WeatherLongClickListener(this));
				panel.setOnTouchListener(new WidgetDragTouchListener(this, panel));

				// Rows use the fixed itemHeight, which onDragTouch relies on when it converts
				// finger travel into slot moves.
				cityContainer.addView(panel, LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
				panel.setPadding(0, Settings.dp5, 0, Settings.dp5);
			}
		}
		log("lCityNeedToRefresh: " + (lCityNeedToRefresh == null ? null : lCityNeedToRefresh.size()));
		// reloadForecast fetches at most the first twenty cities of this list.
		if (lCityNeedToRefresh != null)
			reloadForecast(lCityNeedToRefresh, onComplete);
		else
			onComplete.onComplete();

		// Runs as soon as the fetch has been queued, without waiting for it to finish.
		hideLoadingDialog();
	}

	/**
	 * Handles drag-to-reorder for city rows. DOWN records the start Y. MOVE does nothing until
	 * dragIndex and dragPanel have been set elsewhere; after that it shifts the dragged row past
	 * its neighbours and moves a floating shadow copy with the finger. UP clears the drag state,
	 * removes the shadow and saves the new order.
	 */
	public final void onDragTouch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.dragStartY = event.getRawY();
			break;

		case MotionEvent.ACTION_UP:
			this.dragPanel = null;
			this.dragIndex = null;
			this.dragging = false;
			this.dragStartY = null;

			if (this.dragShadow != null) {
				this.dragShadow.clearAnimation();
				this.rootLayout.removeView(this.dragShadow);
				this.dragShadow = null;
			}

			// update widgets positions
			List<CityOWM> lCiti = new ArrayList<>();
			// Positions come from each child's index, with hidden rows counted. For children A, a
			// GONE row and C, A gets 0 and C gets 2. GONE rows are neither restyled nor saved.
			for (int i = 0; i < this.cityContainer.getChildCount(); i++) {
				if (this.cityContainer.getChildAt(i) != null && (this.cityContainer.getChildAt(i) instanceof CityRateView)) {
					CityRateView cr = (CityRateView) this.cityContainer.getChildAt(i);
					if (cr.getVisibility() == View.GONE)
						continue;
					cr.applyBackground(false);
					if (cr.city != null) {
						cr.city.position = i;
						lCiti.add(cr.city);
					}
				}
			}

			WeatherDao database = new WeatherDao(this);
			database.updatePositions(lCiti);
			break;

		case MotionEvent.ACTION_MOVE:
			if (this.dragIndex == null || this.dragPanel == null)
				break;

			// If DOWN was not seen, the first MOVE becomes the start point, which gives a delta of
			// 0.
			this.dragStartY = this.dragStartY == null ? event.getRawY() : this.dragStartY;
			float delta = event.getRawY() - this.dragStartY;
			float rm = event.getRawY();

			// Each full itemHeight of travel moves the row one slot, and the start point advances
			// by the same amount so the leftover travel carries over. Example with itemHeight 100,
			// dragStartY 500 and raw Y 730: delta 230 gives one move and a start of 600, delta 130
			// gives a second move and a start of 700, and delta 30 ends the loop.
			if (delta > this.itemHeight) {
				while (delta > this.itemHeight) {
					if (this.dragIndex + 1 < this.cityContainer.getChildCount()) {
						View sibling = this.cityContainer.getChildAt(this.dragIndex + 1);
						this.cityContainer.removeViewAt(this.dragIndex);
						this.cityContainer.addView(this.dragPanel, this.dragIndex + 1);
						this.dragIndex = this.dragIndex + 1;
						// Passing a GONE sibling uses up no travel, so the loop goes on and the
						// row also hops past the hidden view.
						this.dragStartY += sibling.getVisibility() == View.GONE ? 0 : itemHeight;
					}
					// Stops once the row reaches the last index so it cannot be pushed past the
					// end; the upward loop stops at index 0 in the same way.
					if (this.dragIndex > this.cityContainer.getChildCount() - 2)
						break;
					delta = rm - this.dragStartY;
				}
			} else if (delta < -this.itemHeight) {
				while (delta < -this.itemHeight) {
					if (this.dragIndex - 1 >= 0) {
						View sibling = this.cityContainer.getChildAt(this.dragIndex - 1);
						this.cityContainer.removeViewAt(this.dragIndex);
						this.cityContainer.addView(this.dragPanel, this.dragIndex - 1);
						this.dragIndex = this.dragIndex - 1;
						this.dragStartY -= sibling.getVisibility() == View.GONE ? 0 : itemHeight;
					}
					if (this.dragIndex <= 0)
						break;
					delta = rm - this.dragStartY;
				}
			}

			// The shadow is created on the first handled MOVE of a drag. It is a copy of the
			// dragged city at 0.8 opacity, added to rootLayout so it can float over the scroll
			// view.
			if (this.dragShadow == null) {
				this.dragShadow = new CityRateView(this, this.dragPanel.city, true, null);
				this.dragShadow.setSortVisible(true, false);
				this.dragShadow.setAlpha(0.8f);
				this.rootLayout.addView(this.dragShadow);
			}

			final RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Centres the shadow on the finger, raised by dp15, then clamps the margin between 0
			// and screenHeight - itemHeight - dp40. Example with itemHeight 100, dp15 equal to 30
			// and raw Y 500: the margin is 500 - 50 - 30 = 420.
			Integer marginTop = (int) event.getRawY() - this.itemHeight / 2 - Settings.dp15;
			int maxMarginTop = Settings.screenHeight - this.itemHeight - Settings.dp40;
			if (marginTop < 0)
				marginTop = 0;
			if (marginTop < maxMarginTop)
				shadowParams.setMargins(0, marginTop, 0, 0);
			else
				shadowParams.setMargins(0, maxMarginTop, 0, 0);
			this.dragShadow.setLayoutParams(shadowParams);
			break;
		}
	}

	/**
	 * Starts a background WeatherFetchTask for at most the first twenty city ids, on the
	 * thread-pool executor so it can run alongside other tasks. A null or empty list calls
	 * onComplete right away instead. The success callback receives both the trimmed id list and
	 * the full city list.
	 */
	private void reloadForecast(final List<CityOWM> lCity, final Callback onComplete) {
		if (lCity == null || lCity.size() == 0) {
			if (onComplete != null)
				onComplete.onComplete();
			return;
		}

		final List<Integer> lCityId = new ArrayList<Integer>();
		for (CityOWM city : lCity) {
			if (lCityId.size() >= 20)
				break;
			lCityId.add(city.cityId);
		}

		log("reloadForecast, lCityId: " + lCityId);

		final WeatherSuccessCallback successCallback = new WeatherSuccessCallback(this, lCityId, lCity, onComplete);
		final WeatherFailedCallback errorCallback = new WeatherFailedCallback(this, onComplete);

		final WeatherFetchTask task = new WeatherFetchTask(this, lCityId, successCallback, errorCallback);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
	}

	/**
	 * Marks the add button as dimmed and halves its opacity; addDimmed stays true until
	 * resetAddDimmed clears it.
	 */
	public void dimAddLayout() {
		addDimmed = true;
		addLayout.setAlpha(0.5f);// change opacity
	}

	/**
	 * Runs a FadeInRunnable 300 ms later, using a Handler bound to the calling thread's looper.
	 */
	public void postRefresh() {
		new Handler().postDelayed(new FadeInRunnable(this), 300);
	}

	/**
	 * Binds the views and listeners and sets the status bar colour on Lollipop and later. On the
	 * run where the refresh flag is still true, it also stores default preferences and adds cities
	 * if the table is empty. Text sizes and button padding are applied last.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		UiUtils.loadDimensions(this);
		// Row height is the sum of the dp50 and dp20 values in Settings, read here after
		// UiUtils.loadDimensions has run.
		itemHeight = Settings.dp50 + Settings.dp20;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			if (window != null)
				window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_41));
		}

		this.rootLayout = findViewById(R.id.ewa_rl_fone);
		this.cityContainer = findViewById(R.id.ewa_ll_vert_1);
		this.pullToRefresh = findViewById(R.id.ewa_sl_1);
		this.dateRefreshText = findViewById(R.id.ewa_tv_date_refresh);
		this.loadingImage = findViewById(R.id.ewa_img_loading);
		this.sortButton = findViewById(R.id.ewa_btn_sort);
		this.loadingText = findViewById(R.id.ewa_tv_loading);
		this.addLayout = findViewById(R.id.ewa_ll_add);

		LinearLayout ad = findViewById(R.id.ewa_ad);
		// The ad controller exists only when Settings.useAltLink is set; the pause, resume and
		// destroy hooks check it for null.
		if (Settings.useAltLink)
			adHelper = new AdvertisementController(this, cityContainer, ad, 0, 0, 0, Settings.dp5);

		Button choose = findViewById(R.id.ewa_btn_2);
		choose.setOnClickListener(new AddCityClickListener(this));

		this.sortButton.setOnClickListener(new SortButtonClickListener(this));

		this.pullToRefresh.getRefreshableView().setOnTouchListener(new ScrollTouchListener(this));
		this.pullToRefresh.setOnRefreshListener(new PullRefreshListener(this));

		// The container touch listener is attached only on API levels above Jelly Bean.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
			this.cityContainer.setOnTouchListener(new ListTouchListener(this));

		this.addLayout.setOnClickListener(new ChooseCityClickListener(this));
		this.addLayout.setOnLongClickListener(new DimAddLongClickListener(this));
		this.addLayout.setOnTouchListener(new FloatingButtonDragListener(this));

		new ContextInitializer(this);

		final SharedPreferences s = getSharedPreferences(Settings.prefsName, Context.MODE_PRIVATE);
		// The flag defaults to true, so a fresh install enters this block. It is set to false at
		// once, so the block runs only until that write has been stored.
		final boolean refreshRequested = s.getBoolean(Settings.refreshKey, true);

		if (refreshRequested) {
			final SharedPreferences.Editor ed = s.edit();
			ed.putBoolean(Settings.refreshKey, false);
			ed.apply();

			final SharedPreferences.Editor editor = getSharedPreferences(Settings.prefsName, Context.MODE_PRIVATE).edit();
			// Maps the device language code to a language id, falling back to 0 when the code is
			// empty or has no mapping.
			String language = getResources().getConfiguration().locale.getLanguage();
			int resolvedLanguageId = 0;
			if (language != null && language.length() > 0) {
				Integer mappedLanguageId = LanguageLookup.findIdByCode(language);
				resolvedLanguageId = mappedLanguageId == null ? 0 : mappedLanguageId;
			}
			Settings.languageId = resolvedLanguageId;

			editor.remove(Settings.languageKey);
			editor.putInt(Settings.languageKey, Settings.languageId);
			editor.apply();

			Settings.use24HourFormat = android.text.format.DateFormat.is24HourFormat(this);
			editor.remove(Settings.timeFormatKey);
			editor.putBoolean(Settings.timeFormatKey, Settings.use24HourFormat);
			editor.apply();

			// The units follow the 24-hour setting. With it on, distance is 0, degrees is 1 ^ 1 =
			// 0 and pressure is 4; with it off, they are 1, 0 ^ 1 = 1 and 6.
			Settings.distanceUnit = (Settings.use24HourFormat ? 0 : 1);
			editor.remove(Settings.distanceKey);
			editor.putInt(Settings.distanceKey, Settings.distanceUnit);
			editor.apply();

			Settings.degreesUnit = (Settings.use24HourFormat ? 1 : 0) ^ 1;
			editor.remove(Settings.degreesKey);
			editor.putInt(Settings.degreesKey, Settings.degreesUnit);
			editor.apply();

			Settings.pressureUnit = Settings.use24HourFormat ? 4 : 6;
			editor.remove(Settings.pressureKey);
			editor.putInt(Settings.pressureKey, Settings.pressureUnit);
			editor.apply();

			final WeatherDao db = new WeatherDao(this);
			List<CityOWM> lCity = null;
			// Loads every CITY_OWM row, cached ones included, only to check whether the table is
			// empty.
			final Cursor cursor = DatabaseHolder.database.query("CITY_OWM", db.allColumns, null, null, null, null, null);
			if (cursor != null) {
				lCity = db.listFromCursor(cursor);
				cursor.close();
			}
			// seed default cities on first start
			if (lCity == null || lCity.size() <= 0) {
				final List<CityOWM> lAddCity = new ArrayList<>();

				CityOWM city = new CityOWM();
				city.name = "New York";
				city.cityId = 5128581;
				city.country = "US";
				lAddCity.add(city);

				city = new CityOWM();
				city.name = "Paris";
				city.cityId = 2988507;
				city.country = "FR";
				lAddCity.add(city);

				city = new CityOWM();
				city.name = "Moscow";
				city.cityId = 524901;
				city.country = "RU";
				lAddCity.add(city);

				city = new CityOWM();
				city.name = "Bangkok";
				city.cityId = 1609350;
				city.country = "TH";
				lAddCity.add(city);

				WeatherDao.insertAll(lAddCity);
			}
		}

		UiUtils.applyTextSize(null, dateRefreshText, 13);
		UiUtils.applyTextSize(null, loadingText, 13);

		// Side padding for the sort and choose buttons is dp10 - dp2, with dp5 more on large
		// screens.
		int defaultPadding = Settings.dp10 - Settings.dp2;
		if (UiUtils.isLargeScreen(null))
			defaultPadding += Settings.dp5;
		sortButton.setPadding(0, 0, defaultPadding, 0);
		choose.setPadding(defaultPadding, 0, 0, 0);
	}

	/**
	 * Clears started and dismisses any open dialog before releasing the ad controller.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		started = false;
		if (dialog != null)
			dialog.dismiss();
		if (adHelper != null)
			adHelper.destroy();
	}

	/**
	 * Keys other than back go to the default handler. In edit mode, back runs the sort button's
	 * click handler; otherwise it opens the exit confirmation dialog and sets exitPending. Both
	 * back paths return false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		if (this.editMode) {
			this.sortButton.performClick();
			return false;
		}

		this.exitPending = true;
		this.dialog = new Dialog(this);
		this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.dialog.setContentView(R.layout.view_question);
		this.dialog.show();
		UiUtils.setupDialogWindow(this.dialog.getWindow(), Settings.dp50 * 9, 0, null, null, 0, 0);

		// While the dialog is open it receives the key events, so back presses there go to this
		// listener and not to onKeyDown.
		this.dialog.setOnKeyListener(new BackKeyListener(this));

		final TextView question = this.dialog.findViewById(R.id.ve_tv_question);
		question.setText(getString(R.string.question_exit));

		final TextView question2 = this.dialog.findViewById(R.id.ve_tv_question_bottom);
		question2.setText(getString(R.string.click_back_twice_to_exit));

		final Button ok = this.dialog.findViewById(R.id.ve_btn_ok);
		ok.setOnClickListener(new DismissAndFinishClickListener(this));

		final Button cancel = dialog.findViewById(R.id.ve_btn_cancel);
		cancel.setOnClickListener(new DismissClickListener(this));

		UiUtils.applyTextSize(null, question, 18);
		UiUtils.applyTextSize(null, question2, 16);

		return false;
	}

	/**
	 * Any open exit or rating dialog is dismissed when the screen pauses; the dialog field itself
	 * keeps its reference.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (dialog != null)
			dialog.dismiss();
		if (adHelper != null)
			adHelper.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		UiUtils.loadScreenSize(this);
		// Runs on every resume, so coming back from another screen rebuilds the list and may start
		// a fetch.
		reloadCities();

		// A null ratingSet skips the prompt. Each resume adds one to the stored counter, and once
		// it passes ratingPromptResumes the counter goes back to 0 and the rating dialog opens. The
		// counter is saved on every pass either way.
		if (Settings.ratingSet != null && !Settings.ratingSet) {
			final SharedPreferences s = getSharedPreferences(Settings.prefsName, Context.MODE_PRIVATE);
			int ratingTimer = s.getInt("SETT_RATING_COUNT_TIMER", 0);
			ratingTimer++;
			// Example: if ratingPromptResumes were 3, counted resumes store 1, 2 and 3, the fourth
			// reaches 4 and opens the dialog, and 0 is then stored.
			if (ratingTimer > Settings.ratingPromptResumes) {
				ratingTimer = 0;
				UiUtils.loadDimensions(this);

				dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.view_rating_question);
				dialog.show();

				final LinearLayout menu = dialog.findViewById(R.id.vrq_ll_menu);
				final TextView head = dialog.findViewById(R.id.vrq_tv_head);
				final TextView question = dialog.findViewById(R.id.vrq_tv_question);
				final Button close = dialog.findViewById(R.id.vrq_btn_close);
				final TextView already = dialog.findViewById(R.id.vrq_tv_already_did);
				final TextView rate = dialog.findViewById(R.id.vrq_tv_rate);

				UiUtils.setupDialogWindow(dialog.getWindow(), Settings.dp50 * 8, 0, null, menu, 0, 0);

				// Both link texts are underlined over their full length.
				SpannableString spanContent = new SpannableString(getResources().getText(R.string.rate));
				spanContent.setSpan(new UnderlineSpan(), 0, spanContent.length(), 0);
				rate.setText(spanContent);

				spanContent = new SpannableString(getResources().getText(R.string.already_did));
				spanContent.setSpan(new UnderlineSpan(), 0, spanContent.length(), 0);
				already.setText(spanContent);

				question.setText(getString(R.string.we_will_be_glad_if_you_will_appreciate_the_application));

				close.setOnClickListener(new DialogDismissClickListener(this));
				already.setOnClickListener(new DontShowAgainClickListener(this));
				rate.setOnClickListener(new RateAppClickListener(this));

				UiUtils.applyTextSize(null, head, 18);
				UiUtils.applyTextSize(null, question, 16);
				UiUtils.applyTextSize(null, close, 14);
				UiUtils.applyTextSize(null, already, 16);
				UiUtils.applyTextSize(null, rate, 16);

			}

			final SharedPreferences.Editor editor = s.edit();
			editor.putInt("SETT_RATING_COUNT_TIMER", ratingTimer);
			editor.apply();

		}
		if (adHelper != null)
			adHelper.resume();
	}

	@Override
	public void onStart() {
		super.onStart();
		started = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		hideLoadingDialog();
		if (dialog != null)
			dialog.dismiss();
	}

}
