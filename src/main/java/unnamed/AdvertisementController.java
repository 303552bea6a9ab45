package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

public final class AdvertisementController {

    // Shows a banner ad in the given layouts and forwards lifecycle calls to it.

    private AdBanner ad;
    private Context context;
    private boolean adEnabled = false;

    private void log(String info) {
        String text = getClass().getSimpleName() + " -> " + info;
        DebugLog.log(this.getClass(), text);
    }

    /**
     * A banner is created only when Settings.useAltLink is set and adContainer is non-null.
     * Otherwise ad stays null and every lifecycle method does nothing.
     */
    public AdvertisementController(Context context,
                                   LinearLayout paddingLayout,
                                   LinearLayout adContainer,
                                   int spaceLeft,
                                   int spaceTop,
                                   int spaceRight,
                                   int spaceBottom) {
        if (Settings.useAltLink && adContainer != null) {
            this.context = context;
            log("AdvertisementOp -> CHECK TIME");
            log("AdvertisementOp -> AD MUST SHOWING");
            adEnabled = true;
            // INVISIBLE keeps the container's layout space reserved, unlike GONE.
            adContainer.setVisibility(LinearLayout.INVISIBLE);
            ad = new AdBanner();
            ad.load(context, paddingLayout, adContainer, spaceLeft, spaceTop, spaceRight, spaceBottom);
        }
    }

    /**
     * Each lifecycle call is a no-op when no banner was created.
     */
    public final void destroy() {
        if (ad != null) ad.destroy();
    }

    public final void pause() {
        if (ad != null) ad.pause();
    }

    public final void resume() {
        if (ad != null) ad.resume();
    }
}
