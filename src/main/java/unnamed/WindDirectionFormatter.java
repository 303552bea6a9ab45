/*
 * Turns a wind bearing in whole degrees into a localized compass name taken from eight string
 * resources. Exact multiples of 90 map to the cardinal names, and the open ranges between them map
 * to the intercardinal ones.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import easy.weather.R;

public final class WindDirectionFormatter {
    public static String getWindDirectionName(Context context, Integer windDirectionDegrees) {
        String result;
        // Null, or any value outside 0 to 360, gives null without touching context. Both 0 and 360
        // are accepted and both mean north. For any in-range value the context must be non-null,
        // since it is dereferenced.
        if (windDirectionDegrees == null
                || windDirectionDegrees < 0 || windDirectionDegrees > 360) {
            result = null;
        } else {
            // The ranges are tested going clockwise from 0 exclusive, and north is tested last
            // because it sits at both ends. For example, 45 gives north_east, 200 gives south_west
            // and 300 gives north_west.
            if (windDirectionDegrees > 0 && windDirectionDegrees < 90) { // 0 <= windDirectionDegree <= 360
                result = context.getResources().getString(R.string.north_east);
            } else if (windDirectionDegrees.equals(90)) {
                result = context.getResources().getString(R.string.east);
            } else if (windDirectionDegrees > 90
                    && windDirectionDegrees < 180) {
                result = context.getResources().getString(R.string.south_east);
            } else if (windDirectionDegrees.equals(180)) {
                result = context.getResources().getString(R.string.south);
            } else if (windDirectionDegrees > 180
                    && windDirectionDegrees < 270) {
                result = context.getResources().getString(R.string.south_west);
            } else if (windDirectionDegrees.equals(270)) {
                result = context.getResources().getString(R.string.west);
            } else if (windDirectionDegrees > 270 && windDirectionDegrees < 360) {
                result = context.getResources().getString(R.string.north_west);
            } else if (windDirectionDegrees.equals(0)
                    || windDirectionDegrees.equals(360)) {
                result = context.getResources().getString(R.string.north);
            } else {
                // For in-range values this is never reached, since the branches above cover every
                // integer from 0 to 360.
                result = null;
            }
        }
        return result;
    }
}
