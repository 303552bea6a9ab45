/*
 * Makes a tap anywhere on the language row open the language spinner, by forwarding it as a click
 * on the spinner.
 */
package unnamed;

import android.view.View;

import easy.weather.full.InfoActivity;

public final class LanguageRowClickListener implements View.OnClickListener {

    final InfoActivity activity;

    public LanguageRowClickListener(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        InfoActivity.getLanguageSpinner(activity).performClick();
    }

}
