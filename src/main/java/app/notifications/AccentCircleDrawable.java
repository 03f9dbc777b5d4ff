/*
 * Draws a filled, anti-aliased circle in the app's accent colour, centred in the drawable's
 * bounds. The radius is fixed when the drawable is built. Alpha and colour filter changes go
 * straight to the shared paint.
 */
package app.notifications;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.selratia.base.R;

public final class AccentCircleDrawable extends Drawable {

    public final float radius;
    public final Paint paint;

    public AccentCircleDrawable(final Resources resources) {
        // The radius is 5 dp converted to pixels by scaling with densityDpi over the default 160
        // dpi; for example, a 320 dpi screen gives 5 × 2 = 10 px.
        radius = 5f * ((float) resources.getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(resources.getColor(R.color.accent_color));
    }

    @Override
    public void draw(final Canvas canvas) {
        // The circle is centred on the bounds but its size does not follow them, so bounds smaller
        // than the diameter will clip it.
        canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), radius, paint);
    }

    @Override
    public void setAlpha(final int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
