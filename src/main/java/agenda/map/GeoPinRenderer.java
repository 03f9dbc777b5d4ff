/*
 * Draws numbered appointment pins for Google Maps. renderPin paints a background drawable and the
 * number into a square bitmap and wraps it as a BitmapDescriptor. createMarkerOptions places such
 * a pin at an appointment's coordinates.
 */
package agenda.map;

import com.google.android.gms.maps.model.MarkerOptions;
import com.selratia.base.maps.models.GeoAppointment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.selratia.base.R;

import androidx.core.content.ContextCompat;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.BitmapDescriptor;
import app.maps.MapMarkerFactory;

public final class GeoPinRenderer {
    /**
     * Paint for the number and for the baseline calculation; nothing here assigns it, so it must
     * be set before renderPin runs.
     */
    public Paint textPaint;

    public final BitmapDescriptor renderPin(Context context, int number, boolean ended, boolean enlarged) {
        int backgroundRes = ended ? R.drawable.appointment_ended_geo_pin_background : R.drawable.appointment_geo_pin_background;
        int sdkInt = Build.VERSION.SDK_INT;
        Drawable drawable = ContextCompat.getDrawable(context, backgroundRes);
        // Enlarged pins are 1.2 times the intrinsic width, truncated to int: 40 becomes 48 and 45
        // becomes 54. The height also uses this width, so the pin is always square.
        int intrinsicWidth = (int) (enlarged ? drawable.getIntrinsicWidth() * 1.2d : drawable.getIntrinsicWidth());
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicWidth);
        Bitmap createBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        drawable.draw(canvas);
        // The number's x is half the bitmap width, and its baseline comes from MapMarkerFactory
        // for this bitmap and paint.
        canvas.drawText(String.valueOf(number), intrinsicWidth / 2, MapMarkerFactory.getTextBaselineOffset(context, createBitmap, this.textPaint, 5.0f), this.textPaint);
        return BitmapDescriptorFactory.fromBitmap(createBitmap);
    }

    /**
     * The numbered pin of a located appointment, drawn larger when it is the selected one.
     */
    public final MarkerOptions createMarkerOptions(Context context, int number, GeoAppointment appointment, boolean selected) {
        // The appointment's ended state picks the background, and the selected flag picks the
        // enlarged size.
        return new MarkerOptions().position(appointment.getLatLng()).icon(renderPin(context, number, appointment.hasEnded(), selected));
    }
}
