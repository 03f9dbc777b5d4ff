/*
 * Builds a calendar-style icon that shows today's day of month. It draws the empty calendar
 * drawable into an ARGB bitmap of the drawable's own size, then draws the day number over it in
 * bold, centered text in the primary color, and wraps the bitmap in a BitmapDrawable. The shared
 * instance is the Kotlin function object that maps a Context to this Drawable. The date is read on
 * every call, so only a new call shows a new day.
 */
package app.gallazo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;

import com.selratia.base.R;
import com.selratia.base.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;

public final class AppointmentsIconProvider extends Lambda implements Function1 {
    public static final AppointmentsIconProvider instance = new AppointmentsIconProvider(1);

    @Override // Function1
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_material_calendar_empty_primary);
        // The bitmap takes the drawable's intrinsic size, so every later text position is measured
        // in that same pixel space.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw; a drawable's default bounds are empty, so without this
        // nothing would be drawn into the bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(context.getResources().getColor(R.color.primary_color));
        // 10sp text size
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10.0f, Resources.getSystem().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        int topOffset = (int) ViewUtils.dpToPx(context.getResources(), 8);
        int textAreaHeight = (int) ViewUtils.dpToPx(context.getResources(), 12);
        int centerX = canvas.getWidth() / 2;
        // Baseline that centers the text vertically within the text area below the top offset.
        int baselineY = (int) (topOffset + ((textAreaHeight - textPaint.descent()) - textPaint.ascent()) / 2);
        // A Joda new DateTime() is the current instant in the default zone, so getAsText gives the
        // day number as text, such as "7" on the seventh.
        DateTime.Property property = new DateTime().dayOfMonth();
        canvas.drawText(property.getAsText(), centerX, baselineY, textPaint);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
        bitmapDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return bitmapDrawable;
    }

    public AppointmentsIconProvider(int arity) {
        super(arity);
    }
}
