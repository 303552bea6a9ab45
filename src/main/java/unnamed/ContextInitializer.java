package unnamed;

import android.content.Context;

class ContextInitializer {
    /**
     * Constructing this only calls DatabaseHolder.open with the given context.
     */
    ContextInitializer(Context context) {
        DatabaseHolder.open(context);
    }
}
