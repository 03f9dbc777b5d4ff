/*
 * Small view helpers: density conversion, drawable-to-bitmap rendering, sized and oval drawables,
 * keyboard hiding and screen-size checks read from the resource configuration.
 */
package com.selratia.base.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.selratia.base.R;

public final class ViewUtils {
    public static float dpToPx(Resources resources, float f10) {
        // Scales by densityDpi over the 160 dpi baseline, e.g. 10 dp at 480 dpi is 30 px.
        return resources.getDisplayMetrics().densityDpi / 160.0f * f10;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmapCreateBitmap;
        // Drawables without a positive intrinsic size are rendered into a 1x1 bitmap instead,
        // since createBitmap rejects non-positive dimensions.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmapCreateBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmapCreateBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmapCreateBitmap);
        // Stretches the drawable to fill the whole bitmap before drawing.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmapCreateBitmap;
    }

    public static Drawable loadSizedDrawable(Context context, int i10, int i11) {
        int i12 = Build.VERSION.SDK_INT;
        Drawable drawableB = androidx.core.content.ContextCompat.getDrawable(context, i10);
        // Width and height both come from the same dimension resource in pixels, so the bounds are
        // square.
        drawableB.setBounds(0, 0, context.getResources().getDimensionPixelSize(i11), context.getResources().getDimensionPixelSize(i11));
        return drawableB;
    }

    public static GradientDrawable createOvalDrawable(int i10) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(i10);
        return gradientDrawable;
    }

    public static void hideKeyboard(Context context, IBinder iBinder) {
        // Skips hiding when the configuration's keyboard type is 2; otherwise asks the input
        // method manager to hide the soft keyboard for the given window token.
        if (context.getResources().getConfiguration().keyboard != 2) {
            ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(iBinder, 0);
        }
    }

    public static Drawable getSizedDrawable(Context context, int drawableRes, int sizeRes) {
        return loadSizedDrawable(context, drawableRes, sizeRes);
    }

    public static boolean isTablet(Context context) {
        // Large and extra-large screen layouts count as tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Deprecated
    public static boolean isLargeScreen(Context context) {
        // Unlike isTablet, this relies on the is_large boolean resource rather than on the screen
        // layout bits.
        return context.getResources().getBoolean(R.bool.is_large);
    }
}
