/*
 * Stateless helpers for drawing on map markers. One tints a pin icon and draws it over a shadow,
 * returning a Maps bitmap descriptor. The other works out where to place text so it sits
 * vertically centred on a marker bitmap.
 */
package app.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.selratia.base.R;
import com.selratia.base.util.ViewUtils;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public final class MapMarkerFactory {
    /**
     * The result is a y coordinate for Canvas.drawText. Half the bitmap height uses integer
     * division, so a height of 41 gives 20. Subtracting the mean of ascent, which is negative, and
     * descent centres the glyphs on that line. The dp offset is converted to pixels and truncated
     * to an int before it raises the text.
     */
    public static float getTextBaselineOffset(Context context, Bitmap bitmap, Paint paint, float offsetDp) {
        int dpToPx = (int) ViewUtils.dpToPx(context.getResources(), offsetDp);
        return ((float) (bitmap.getHeight() / 2)) - ((paint.ascent() + paint.descent()) / 2.0f) - ((float) dpToPx);
    }

    public static BitmapDescriptor createTintedMarker(Context context, int iconResId, int color) {
        int sdkInt = Build.VERSION.SDK_INT;
        Drawable shadow = ContextCompat.getDrawable(context, R.drawable.geo_pin_shadow);
        shadow.setBounds(0, 0, shadow.getIntrinsicWidth(), shadow.getIntrinsicHeight());
        Drawable icon = ContextCompat.getDrawable(context, iconResId);
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        // The bitmap is sized to the icon, not to the shadow, so any part of a larger shadow is
        // clipped.
        Bitmap createBitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // Keeps alpha and shifts each color channel by the tint color
        icon.setColorFilter(new ColorMatrixColorFilter(new float[]{1.0f, 0.0f, 0.0f, 0.0f, (float) Color.red(color), 0.0f, 1.0f, 0.0f, 0.0f, (float) Color.green(color), 0.0f, 0.0f, 1.0f, 0.0f, (float) Color.blue(color), 0.0f, 0.0f, 0.0f, 1.0f, 0.0f}));
        // The shadow is drawn first so the tinted icon lands on top of it.
        shadow.draw(canvas);
        icon.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(createBitmap);
    }

}
