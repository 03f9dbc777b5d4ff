/*
 * Clickable text span that leaves the click action to subclasses and draws its text without an
 * underline, in the theme's colorAccent.
 */
package com.selratia.base.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import com.selratia.base.R;

public abstract class AccentColorSpan extends ClickableSpan {
    public final Context context;

    public AccentColorSpan(final Context context) {
        this.context = context;
    }

    @Override
    public final void updateDrawState(final TextPaint ds) {
        ds.setUnderlineText(false);

        final int color;
        {
            // The accent is read from the context's current theme on every draw. A missing
            // attribute falls back to 0, which is fully transparent. The TypedArray is recycled as
            // soon as the color is read.
            final TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[] { R.attr.colorAccent });
            color = typedArray.getColor(0, 0);
            typedArray.recycle();
        }

        ds.linkColor = color;
        ds.setColor(color);
    }
}
