/*
 * Collects text and icon segments in order, then joins them into one SpannableStringBuilder. Each
 * icon is carried by a single space covered by an ImageSpan.
 */
package com.selratia.base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.google.common.base.MoreObjects;
import com.google.common.base.Strings;

import java.util.ArrayList;

public final class SpannableBuilder {

    public final ArrayList<Segment> segments;
    public final Context context;

    public SpannableBuilder(final Context context) {
        this.segments = new ArrayList<Segment>();
        this.context = context;
    }

    public final Segment addIcon(final int colorId, final int sizeInDp) {
        final int sdkInt = Build.VERSION.SDK_INT;
        // The id passed as colorId is loaded as a drawable resource.
        final Drawable drawable = ContextCompat.getDrawable(this.context, colorId);
        final Context context = this.context;
        // Converts dp to pixels for a square bound; for example, 24 dp at density 2.0 gives 48 px.
        final int size = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)sizeInDp, context.getResources().getDisplayMetrics());
        drawable.setBounds(0, 0, size, size);
        final Segment segment = new Segment(drawable);
        this.segments.add(segment);
        // The segment is returned so the caller can set its alignment.
        return segment;
    }

    public final void addText(final String s) {
        this.segments.add(new Segment(s));
    }

    public final SpannableStringBuilder build() {
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        for (final Segment segment : this.segments) {
            final String text = segment.text;
            // Null or empty text segments are skipped entirely and get no separator. Icon segments
            // always pass, since their text is one space.
            if (!Strings.isNullOrEmpty(text)) {
                // One space separates segments but none comes first. For example, addText("Call"),
                // an icon and addText("now") give "Call   now", with the icon span on the middle
                // space, positions 5 to 6.
                if (spannableStringBuilder.length() != 0) {
                    spannableStringBuilder.append((CharSequence)" ");
                }
                final int length = spannableStringBuilder.length();
                spannableStringBuilder.append((CharSequence)text);
                final int length2 = spannableStringBuilder.length();
                final Drawable icon = segment.icon;
                if (icon == null) {
                    continue;
                }
                // A missing alignment falls back to 0, which is ImageSpan.ALIGN_BOTTOM.
                spannableStringBuilder.setSpan((Object)new ImageSpan(icon, MoreObjects.firstNonNull(segment.alignment, Integer.valueOf(0)).intValue()), length, length2, 0);
            }
        }
        return spannableStringBuilder;
    }

    public static final class Segment {
        public final Drawable icon;
        /**
         * Null until the caller sets it, and build reads it only for icon segments.
         */
        public Integer alignment;
        public final String text;

        public Segment(final String text) {
            this.text = text;
            this.icon = null;
        }

        public Segment(final Drawable icon) {
            this.text = " ";
            this.icon = icon;
        }
    }
}
