/*
 * Constructing this calls DatabaseHolder.open with the given context, and the object keeps no
 * state.
 */
package unnamed;

import android.content.Context;

public class ContextInitializer {
    public ContextInitializer(Context context) {
        DatabaseHolder.open(context);
    }
}
