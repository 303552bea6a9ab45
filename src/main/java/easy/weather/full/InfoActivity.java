/*
 * Builds a settings and info screen where the user picks language, time format, and temperature,
 * pressure and distance units, and which also shows version, rating and install rows. onCreate
 * binds the views, fills the language spinner once and attaches listener objects from the unnamed
 * package. Those listeners get the activity in their constructors and reach its private views
 * through the static accessors and the static refreshUi and logMessage wrappers. onResume calls
 * refreshUi, which rereads the shared Settings fields and reapplies the texts, toggle images and
 * spinner contents. A LoadingDialog is shown while refreshUi runs and is dismissed at its end or
 * when the activity stops.
 */
package easy.weather.full;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import easy.weather.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CloseInfoClickListener;
import unnamed.DebugLog;
import unnamed.DegreeToggleListener;
import unnamed.DistanceSpinnerListener;
import unnamed.PressureRowClickListener;
import unnamed.LanguageRowClickListener;
import unnamed.InstallClickListener;
import unnamed.Language;
import unnamed.LoadingDialog;
import unnamed.LanguageSelectedListener;
import unnamed.NameComparator;
import unnamed.PressureSpinnerListener;
import unnamed.PressureUnit;
import unnamed.PressureUnitResolver;
import unnamed.RatingClickListener;
import unnamed.DistanceRowClickListener;
import unnamed.Settings;
import unnamed.SpinnerItemAdapter;
import unnamed.TimeFormatToggleListener;
import unnamed.UiUtils;

public class InfoActivity extends Activity {

    /**
     * refreshUi creates the dialog lazily, so an onStop that comes before the first refresh finds
     * null here and does nothing.
     */
    private void hideLoadingDialog() {
        if (loadingDialog!=null) loadingDialog.dismiss();
    }

    /**
     * Reapplies every Settings-dependent label and control. It runs on each onResume and through
     * the static wrapper, so it must stay safe to repeat.
     */
    private void refreshUi() {
        // One dialog instance is created and then reused on later refreshes.
        if (loadingDialog==null) loadingDialog = new LoadingDialog();
        loadingDialog.show(this);
        // Called before any string lookup below, so whatever it changes is in effect for the texts
        // set in this method.
        UiUtils.applyLanguage(this);
        Language curLang = Language.EN;
        // A null languageId defaults to English's id and is written back to Settings, so the
        // equals calls below never see null.
        Settings.languageId = Settings.languageId!=null?Settings.languageId:Language.EN.id;
        Language[] langs = Language.values();
        // A linear search for the enum entry whose id matches. If nothing matches, curLang stays
        // EN while Settings.languageId keeps the unmatched id.
        for(Language lng:langs) if (lng.id.equals(Settings.languageId)) {
            curLang = lng;
            break;
        }
        languageText.setText(curLang.nativeName);
        // The English word in parentheses is appended whenever the selected id is not EN's id.
        languageHead.setText(getStringOrNull(R.string.language)+(Settings.languageId.equals(Language.EN.id)?"":" (Language)"));
        timeFormatHead.setText(getStringOrNull(R.string.time_format));
        versionText.setText(getStringOrNull(R.string.app_version)+" "+Settings.appVersion);
        // " lite" is appended when useAltLink is set. The same flag, together with storeType,
        // decides in onCreate whether the install row is shown.
        appNameText.setText(getString(R.string.app_name)+(Settings.useAltLink?" lite":""));
        ratingText.setText(getStringOrNull(R.string.please_evaluate_app_in_the_market));
        degreesHead.setText(getStringOrNull(R.string.temperature_measurement));
        pressureHead.setText(getStringOrNull(R.string.pressure_measurement));
        distanceHead.setText(getStringOrNull(R.string.distance_measurement));
        installText.setText(getStringOrNull(R.string.download_full_version));

        // The bitmap is decoded only to read its width, which becomes the headings' right padding
        // (width + dp10). For example, a 48 px wide image with dp10 = 20 px gives 68 px of right
        // padding. The left padding is dp50 − dp5.
        Bitmap b = BitmapFactory.decodeResource(getResources(),R.drawable.ic_menu_button);
        degreesHead.setPadding(Settings.dp50-Settings.dp5, 0, b.getWidth()+Settings.dp10, 0);
        timeFormatHead.setPadding(Settings.dp50-Settings.dp5, 0, b.getWidth()+Settings.dp10, 0);
        distanceHead.setPadding(Settings.dp50-Settings.dp5, 0, b.getWidth()+Settings.dp10, 0);

        timeShowToggle.setBackgroundResource(Settings.use24HourFormat?R.drawable.ic_menu_toggle_time_24:R.drawable.ic_menu_toggle_time_12);
        // A null degreesUnit or a value of 0 selects the Celsius image. Any other value shows the
        // Fahrenheit image.
        degreesToggle.setBackgroundResource(Settings.degreesUnit==null?R.drawable.ic_menu_toggle_degree_celsia:Settings.degreesUnit.equals(0)?R.drawable.ic_menu_toggle_degree_celsia:R.drawable.ic_menu_toggle_degree_fahrenheit);

        // The option order matters: position 0 is kilometer and 1 is mile, and
        // Settings.distanceUnit is used directly as that position.
        String[] ds =  {getResources().getString(R.string.kilometer),
                getResources().getString(R.string.mile)};
        // A fresh adapter is built on each refresh, so the item names follow the language applied
        // above.
        ArrayAdapter<String> adapter3  = new ArrayAdapter<>(this,
                R.layout.spinner3_item_selected,
                ds);
        adapter3.setDropDownViewResource(R.layout.spinner_item);
        distanceSpinner.setAdapter(adapter3);
        // For an ArrayAdapter the item id equals the position, so this comparison skips
        // setSelection when the spinner already shows the stored unit.
        if (distanceSpinner.getSelectedItemId()!=Settings.distanceUnit) distanceSpinner.setSelection(Settings.distanceUnit);

        // Resolves the stored value to an enum constant. The loop then finds that constant's
        // position in values() by comparing codes. pressureId stays 0, the first unit, if the
        // resolver returns null or no code matches.
        PressureUnit curPressure = new PressureUnitResolver().getUnit(Settings.pressureUnit);
        PressureUnit[] pressures = PressureUnit.values();
        String[] pss = new String[pressures.length];
        int pressureId = 0;
        for(int i=0;i<pressures.length;i++) {
            pss[i] = pressures[i].getName(this);
            if (curPressure!=null && (curPressure.code.equals(pressures[i].code))) pressureId = i;
        }
        ArrayAdapter<String> adapter2  = new ArrayAdapter<>(this,
                R.layout.spinner3_item_selected,
                pss);
        adapter2.setDropDownViewResource(R.layout.spinner_item);
        pressureSpinner.setAdapter(adapter2);
        // Uses the same id-equals-position check as the distance spinner.
        if (pressureSpinner.getSelectedItemId()!=pressureId) pressureSpinner.setSelection(pressureId);

        // Dismisses the dialog that was shown at the top of this method.
        hideLoadingDialog();
    }

    /**
     * Looks up a string resource. A null id yields null, which the concatenating call sites would
     * print as "null".
     */
    private String getStringOrNull(Integer id) {
        return id==null?null:getResources().getString(id);
    }

    /**
     * Forwards the message to DebugLog, tagged with this activity's class.
     */
    private void logMessage(String msg) {
        DebugLog.log(getClass(), msg);
    }

    private TextView ratingText;

    private Button timeShowToggle;
    private Button backButton;

    private Button degreesToggle;
    private TextView degreesHead;

    private TextView pressureHead;
    private Spinner pressureSpinner;

    private TextView distanceHead;
    private Spinner distanceSpinner;

    private Spinner languageSpinner;
    private TextView languageText;

    private TextView versionText;
    private TextView installText;
    private TextView appNameText;
    private TextView languageHead;
    private TextView timeFormatHead;
    /**
     * Null until the first refreshUi call, which creates it; hideLoadingDialog relies on that null
     * check.
     */
    private LoadingDialog loadingDialog;
    /**
     * These static accessors give the listener classes access to private views of the activity
     * they were constructed with.
     */
    public static Spinner getLanguageSpinner(InfoActivity activity) {
        return activity.languageSpinner;
    }

    public static Button getTimeShowToggle(InfoActivity activity) {
        return activity.timeShowToggle;
    }

    public static Button getDegreesToggle(InfoActivity activity) {
        return activity.degreesToggle;
    }

    public static Spinner getPressureSpinner(InfoActivity activity) {
        return activity.pressureSpinner;
    }

    public static Spinner getDistanceSpinner(InfoActivity activity) {
        return activity.distanceSpinner;
    }

    /**
     * Lets outside code trigger the same refresh that onResume runs.
     */
    public static void refreshUi(InfoActivity activity) {
        activity.refreshUi();
    }

    public static void logMessage(InfoActivity activity, String msg) {
        activity.logMessage(msg);
    }


    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Must come before setContentView, because the platform rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.info_main);
        // Called before any Settings.dp field is read below.
        UiUtils.loadDimensions(this);
        // Touches outside the window do not finish the activity.
        setFinishOnTouchOutside(false);
        // setStatusBarColor exists only from API 21 onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            if (window!=null) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_41));
            }
        }
        RelativeLayout languageLayout = findViewById(R.id.i_rl_lang);

        ratingText = findViewById(R.id.i_tv_rating);
        installText = findViewById(R.id.i_btn_install);
        appNameText = findViewById(R.id.i_NameApp);
        versionText = findViewById(R.id.i_TextInfoVer);
        // This button is created in code and never added to the layout. It only carries the close
        // listener, which onKeyDown fires through performClick.
        backButton = new Button(InfoActivity.this);
        degreesToggle = findViewById(R.id.i_btn_degrees);
        degreesHead = findViewById(R.id.i_tv_degrees_head);
        pressureHead = findViewById(R.id.i_tv_pressure_head);
        FrameLayout installLayout = findViewById(R.id.i_fl_install);
        languageText = findViewById(R.id.i_tv_lang);

        languageSpinner = findViewById(R.id.i_sp_lang);
        timeFormatHead = findViewById(R.id.i_txt_time_show_head);
        timeShowToggle = findViewById(R.id.i_btn_time_show);
        languageHead = findViewById(R.id.i_tv_lang_head);
        distanceHead = findViewById(R.id.i_tv_distance_head);
        pressureSpinner = findViewById(R.id.i_sp_pressure);
        distanceSpinner = findViewById(R.id.i_sp_distance);
        TextView authorText = findViewById(R.id.i_tv_author);
        ImageView separator1 = findViewById(R.id.i_iv_separator_1);
        ImageView separator2 = findViewById(R.id.i_iv_separator_2);

        FrameLayout degreesLayout = findViewById(R.id.i_fl_degrees);
        FrameLayout pressureLayout = findViewById(R.id.i_fl_pressure);
        FrameLayout timeFormatLayout = findViewById(R.id.i_fl_timeshow);
        FrameLayout distanceLayout = findViewById(R.id.i_fl_distance);

        //SPINNER
        List<Language> languagesTmp = new ArrayList<>();
        Collections.addAll(languagesTmp, Language.values());
        // The list is sorted for display, and the same sorted list goes to
        // LanguageSelectedListener, so spinner positions index into it.
        Collections.sort(languagesTmp, new NameComparator(this));
        // Applies the same null default as refreshUi. It is needed here because onCreate runs
        // before the first refresh.
        Settings.languageId = Settings.languageId!=null?Settings.languageId: Language.EN.id;
        int position = 0;
        List<String> languageTitles = new ArrayList<>();
        for (int i = 0; i< languagesTmp.size(); i++)
        {
            languageTitles.add(languagesTmp.get(i).nativeName);
            logMessage("loc(" + i + "): " + languagesTmp.get(i).id + ", tit:" + languagesTmp.get(i).nativeName);
            // position ends at the stored language's index in sorted order, or stays 0 (the first
            // sorted entry) if no id matches.
            if (languagesTmp.get(i).id.equals(Settings.languageId)) position = i;
        }
        SpinnerItemAdapter adapter =
                new SpinnerItemAdapter(this,
                        R.layout.spinner_item3,
                        languageTitles.toArray(new String[languageTitles.size()]));
        // Padding, text size and gravity are set on the adapter's fields before the adapter is
        // attached to the spinner.
        int leftPad = Settings.dp15;
        int rightPad = Settings.dp15;
        adapter.paddingLeft = leftPad;
        adapter.paddingTop = 0;
        adapter.paddingRight = rightPad;
        adapter.paddingBottom = 0;
        adapter.textSize = 15;
        adapter.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        languageSpinner.setAdapter(adapter);
        languageSpinner.setOnItemSelectedListener(new LanguageSelectedListener(this, languagesTmp));
        languageSpinner.setSelection(position);

        // ITEM ON CLICK
        languageLayout.setOnClickListener(new LanguageRowClickListener(this));
        timeShowToggle.setOnClickListener(new TimeFormatToggleListener(this));
        degreesToggle.setOnClickListener(new DegreeToggleListener(this));
        // Clears the spinner's background to an empty drawable; each row layout has its own click
        // listener as well.
        pressureSpinner.setBackgroundResource(R.drawable.empty);
        pressureSpinner.setOnItemSelectedListener(new PressureSpinnerListener(this));
        pressureLayout.setOnClickListener(new PressureRowClickListener(this));
        distanceSpinner.setBackgroundResource(R.drawable.empty);
        distanceSpinner.setOnItemSelectedListener(new DistanceSpinnerListener(this));
        distanceLayout.setOnClickListener(new DistanceRowClickListener(this));
        RatingClickListener ratingListener = new RatingClickListener(this);
        ratingText.setOnClickListener(ratingListener);
        InstallClickListener installListener = new InstallClickListener(this);
        installText.setOnClickListener(installListener);
        CloseInfoClickListener closeListener = new CloseInfoClickListener(this);
        backButton.setOnClickListener(closeListener);

        // The install row stays visible only when useAltLink is set and storeType is 0 or 2.
        if ((Settings.storeType!=0 && Settings.storeType!=2) || !Settings.useAltLink){
            installLayout.setVisibility(View.GONE);
        }
        authorText.setText("Copyright (c) 2014 Example Developer, PE");
        // GENERATE DP
        UiUtils.applyTextSize(null, languageHead, 16);
        UiUtils.applyTextSize(null, degreesHead, 16);
        UiUtils.applyTextSize(null, pressureHead, 16);
        UiUtils.applyTextSize(null, timeFormatHead, 16);
        UiUtils.applyTextSize(null, distanceHead, 16);
        UiUtils.applyTextSize(null, installText, 16);
        UiUtils.applyTextSize(null, ratingText, 16);
        UiUtils.applyTextSize(null, versionText, 16);
        UiUtils.applyTextSize(null, appNameText, 18);
        UiUtils.applyTextSize(null, authorText, 16);
        // On large screens every row gets an extra dp10 of minimum height. With dp10 = 20 px and
        // dp50 = 100 px, rows are 120 px on phones and 140 px on tablets.
        boolean isTablet = UiUtils.isLargeScreen(null);
        languageLayout.setMinimumHeight(Settings.dp50+Settings.dp10+(isTablet?Settings.dp10:0));
        separator1.setMinimumHeight(Settings.dp50+Settings.dp10+(isTablet?Settings.dp10:0));
        separator2.setMinimumHeight(Settings.dp50+Settings.dp10+(isTablet?Settings.dp10:0));
        degreesLayout.setMinimumHeight(Settings.dp50+Settings.dp10+(isTablet?Settings.dp10:0));
        pressureLayout.setMinimumHeight(Settings.dp50+Settings.dp10+(isTablet?Settings.dp10:0));
        timeFormatLayout.setMinimumHeight(Settings.dp50+Settings.dp10+(isTablet?Settings.dp10:0));
        distanceLayout.setMinimumHeight(Settings.dp50+Settings.dp10+(isTablet?Settings.dp10:0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int code, KeyEvent event) {
        // The back key is routed through backButton's click, so closing goes through
        // CloseInfoClickListener. Returning true consumes the event so the default back handling
        // does not also run.
        if (code== KeyEvent.KEYCODE_BACK) {
            backButton.performClick();
            return true;
        }
        return super.onKeyDown(code, event);
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The screen size is reloaded before refreshUi on every resume.
        UiUtils.loadScreenSize(this);
        refreshUi();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Dismisses the dialog if it is still showing when the activity stops.
        hideLoadingDialog();
    }
}
