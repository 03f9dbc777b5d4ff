/*
 * Reads the action bar height, in pixels, from a context's theme.
 */
package app.theme;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.selratia.base.R;

public final class ThemeUtils {
    public final static int getActionBarSize(final Context ctx) {
        final Resources.Theme theme = ctx.getTheme();
        final TypedArray styledAttrs = theme.obtainStyledAttributes(new int[]{
                R.attr.actionBarSize
        });
        final float size;
        try {
            // Gives 0 when the theme does not define the attribute. The float is truncated to an
            // int, and the array is recycled even if reading fails.
            size = styledAttrs.getDimension(0, 0.0F);
        } finally {
            styledAttrs.recycle();
        }
        return (int) size;
    }
}
