/*
 * Holds static state shared across the process by the UI and data code. This includes screen sizes
 * and dp pixel values filled in by UiUtils.loadDimensions, service addresses and keys, store link
 * selection, preference file and key names, and the user's current unit, language and time-format
 * choices. Nothing here is synchronized or saved on its own. The spinner listeners write the unit
 * fields and save them under the named keys, and loadDimensions reads them back at startup.
 */
package unnamed;

public final class Settings {

    /**
     * These fields stay null until UiUtils.loadDimensions, through loadScreenSize, fills them in.
     * Code that unboxes them earlier would throw.
     */
    public static Integer screenHeight;
    public static Integer screenWidth;
    /**
     * Each dpN holds N density-independent pixels converted to whole screen pixels and truncated.
     * At 480 dpi, dp10 is 30.
     */
    public static Integer dp2;
    public static Integer dp5;
    public static Integer dp7;
    public static Integer dp10;
    public static Integer dp15;
    public static Integer dp18;
    public static Integer dp20;
    public static Integer dp25;
    public static Integer dp30;
    public static Integer dp32;
    public static Integer dp40;
    public static Integer dp45;
    public static Integer dp50;
    public static Integer dp100;

    public static String apiKey = "YOUR_API_KEY";

    /**
     * The weather service's address and the address its condition icons come from; the tasks and
     * views add the paths. Tests and the start command point both at the local replacement.
     */
    public static String serviceAddress = "https://api.openweathermap.org";
    public static String iconAddress = "https://openweathermap.org";

    public static int storeType;

    public static boolean useAltLink = true;

    public static String appVersion = "1.8";

    //debug
    static boolean debugEnabled = false;

    public static final String[] keyList = useAltLink ? new String[]{"YOUR_KEY_1", "YOUR_KEY_2", "YOUR_KEY_3"} : null;

    /**
     * This is evaluated once, when the class is initialized, using whatever storeType holds at
     * that moment. Because storeType has no initializer, that value is 0. Later assignments to
     * storeType don't change this value or shortMarketUrl.
     */
    static String marketUrl = (storeType == 0) ? "market://details?id=easy.weather.full" : (storeType == 1) ? "sam://details?id=easy.weather.full" : (storeType == 2) ? "samsungapps://ProductDetail/easy.weather.full" : (storeType == 3) ? "http://www.amazon.com/gp/mas/dl/android?p=easy.weather.full" : (storeType == 4) ? "http://appworld.blackberry.com/webstore/content/59987148" : "market://details?id=easy.weather.full";

    private static String shortMarketUrl = (storeType == 0) ? "market://details?id=easy.weather" : (storeType == 1) ? "sam://details?id=easy.weather" : (storeType == 2) ? "samsungapps://ProductDetail/easy.weather" : (storeType == 3) ? "http://www.amazon.com/gp/mas/dl/android?p=easy.weather" : (storeType == 4) ? "http://appworld.blackberry.com/webstore/content/59987149" : "market://details?id=easy.weather";

    /**
     * This is fixed at class initialization. With useAltLink true it takes the short link.
     */
    static String storeUrl = (useAltLink) ? shortMarketUrl : marketUrl;

    /**
     * Index 0 is the 24-hour pattern and index 1 the 12-hour pattern with an AM/PM marker;
     * createTimeFormat chooses between them.
     */
    static final String[] timeFormats = new String[]{"HH:mm", "hh:mm aaa"};

    public static int ratingPromptResumes = 9;

    public static String prefsName = "SETTINGS_PREFS";
    public static String forecastUpdateTimeKey = "SLUF";
    public static String weatherUpdateTimeKey = "SLUC";
    public static String languageKey = "SETT_LANGUAGE";
    public static String timeFormatKey = "SETT_TIME_FORMAT";
    public static String degreesKey = "SETT_DEGREES";
    public static String pressureKey = "SETT_PRESSURE";
    public static String distanceKey = "SETT_DISTANCE";
    static String ratingKey = "SETT_SET_RATING";
    public static String refreshKey = "SFR";

    //runtime config
    public static Integer languageId = null;
    public static Boolean use24HourFormat = false;
    public static Boolean ratingSet = false;
    public static Integer degreesUnit = null;
    public static Integer pressureUnit = null;
    public static Integer distanceUnit = null;
}
