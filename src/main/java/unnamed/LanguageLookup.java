/*
 * Translates between stored language ids and language codes by linear search over
 * Language.values(). Both methods return null for null input or when nothing matches. Code
 * matching ignores case, so "EN" and "en" both give id 0.
 */
package unnamed;

public final class LanguageLookup {

    public static Language findLanguageById(Integer id) {

        if (id == null) {
            return null;
        }

        for (Language k : Language.values()) {

            if (k.id.equals(id)) {
                return k;
            }
        }
        return null;
    }

    public static Integer findIdByCode(String languageCode) {

        if (languageCode == null) {
            return null;
        }

        for (Language k : Language.values()) {
            if (k.code.equalsIgnoreCase(languageCode)) {
                return k.id;
            }
        }
        return null;
    }
}
