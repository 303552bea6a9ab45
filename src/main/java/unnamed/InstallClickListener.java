/*
 * Sends the user to a store page by handing a view intent for Settings.marketUrl to the system.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import easy.weather.full.InfoActivity;

/**
 * Opens the full version's store page.
 */
public final class InstallClickListener implements View.OnClickListener {

    final InfoActivity activity;

    public InstallClickListener(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // The system picks which installed app opens this URI.
        i.setData(Uri.parse(Settings.marketUrl));
        activity.startActivity(i);
    }

}
