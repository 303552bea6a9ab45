/*
 * Lists the selectable interface languages. Each has a numeric id that loadDimensions takes from
 * preferences, a language code used to build a java.util.Locale, and a display name written in
 * that language. LanguageLookup maps ids and codes to these constants, and id 0, English, is the
 * fallback when the device language has no match.
 */
package unnamed;

public enum Language {

    EN(0, "en", "English"),
    RU(1, "ru", "Русский"),
    FR(2, "fr", "Français"),
    IT(3, "it", "Italiana"),
    MS(4, "ms", "Melayu"),
    PT(5, "pt", "Português"),
    CS(6, "cs", "Česká"),
    PL(7, "pl", "Polski"),
    DE(8, "de", "Deutsch"),
    ES(9, "es", "Españoles"),
    EL(10, "el", "Ελληνική"),
    HU(11, "hu", "Magyar"),
    ZH(12, "zh", "中国的"),
    IW(13, "iw", "עברית"),
    JA(14, "ja", "日本人"),
    AR(15, "ar", "العربية"),

    DA(16, "da", "Dansk"),
    ET(17, "et", "Eesti"),
    FI(18, "fi", "Suomi"),
    KO(19, "ko", "한국어"),
    NL(20, "nl", "Nederlandse"),
    NO(21, "no", "Norsk"),
    SV(22, "sv", "Svensk"),
    TH(23, "th", "ภาษาไทย");

    public Integer id;
    public String code;
    public String nativeName;

    Language(Integer _id, String _code, String _nativeName) {
        id = _id;
        code = _code;
        nativeName = _nativeName;
    }
}
