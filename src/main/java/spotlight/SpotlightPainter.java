package spotlight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.core.content.ContextCompat;

import com.selratia.base.R;

/**
 * Paints the fullscreen tutorial overlay: the dimmed background colour, a paint that cuts the
 * spotlight hole out of it, and a ring paint in the view's colour around the hole.
 */
public final class SpotlightPainter {
    public Bitmap bitmap;
    public final int overlayColor;
    public final Paint holePaint;
    public final Paint ringPaint;

    public SpotlightPainter(Context context, int color) {
        this.overlayColor = ContextCompat.getColor(context, R.color.fux_outerbackground_dimmed);
        Paint hole = new Paint(Paint.ANTI_ALIAS_FLAG);
        hole.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.holePaint = hole;
        Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(color);
        this.ringPaint = ring;
    }
}
