/*
 * Converts density-independent pixels to physical pixels using the system display density.
 */
package app.animation;

import android.content.res.Resources;

public final class DimensionUtils {
    public static int dpToPx(int i) {
        // Zero returns at once without reading resources; otherwise the scale is densityDpi/160,
        // e.g. 480 dpi makes 10 dp round to 30 px.
        if (i == 0) {
            return 0;
        }
        return Math.round((Resources.getSystem().getDisplayMetrics().densityDpi / 160.0f) * i);
    }
}
