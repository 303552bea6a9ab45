/*
 * Opens the store page at Settings.storeUrl with a view intent so the user can rate the app.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import easy.weather.full.InfoActivity;

/**
 * Opens the app's store page for a rating.
 */
public final class RatingClickListener implements View.OnClickListener {

    final InfoActivity activity;

    public RatingClickListener(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // Unlike InstallClickListener, this uses storeUrl, not marketUrl.
        i.setData(Uri.parse(Settings.storeUrl));
        activity.startActivity(i);
    }

}
