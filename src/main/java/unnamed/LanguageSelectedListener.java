/*
 * Applies a language picked in the spinner. The position indexes the locales list of Language
 * entries. If that entry's id differs from the current shared id, the new id is stored in the
 * shared settings, saved to private preferences, and the info screen is redrawn.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import easy.weather.full.InfoActivity;

import java.util.List;

public final class LanguageSelectedListener implements AdapterView.OnItemSelectedListener {

    final InfoActivity activity;
    /**
     * Must be in the same order as the spinner's items, because the selected position is used as
     * an index into it.
     */
    final List locales;

    public LanguageSelectedListener(InfoActivity activity, List locales) {
        this.activity = activity;
        this.locales = locales;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        InfoActivity.logMessage(activity, "pos: " + position + ", id: " + id
                + ", Titles.sett_language: " + Settings.languageId);
        // A position outside the list is ignored rather than causing an index error.
        if (position < 0 || position >= locales.size()) {
            return;
        }
        InfoActivity.logMessage(activity, "lLocale.get(pos).getId: " + ((Language) locales.get(position)).id);
        // Reselecting the current language, which a spinner also reports when it is first laid
        // out, writes nothing and skips the redraw. Settings.languageId must be non-null here.
        if (!Settings.languageId
                .equals(((Language) locales.get(position)).id)) {
            Settings.languageId = ((Language) locales.get(position)).id;
            InfoActivity.logMessage(activity, "Titles.sett_language new: " + Settings.languageId);
            SharedPreferences.Editor editor = activity.getSharedPreferences(Settings.prefsName, Context.MODE_PRIVATE).edit();
            editor.putInt(Settings.languageKey, Settings.languageId);
            editor.apply();
            InfoActivity.refreshUi(activity);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

}
