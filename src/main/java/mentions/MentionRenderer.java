/*
 * Turns e-mail addresses in text into inline mention images. applyMentions finds addresses with
 * the platform e-mail pattern, looks each one up by key in the given mention list, and covers each
 * hit with a MentionImageSpan from createMentionSpan, plus a MentionClickSpan unless it is
 * rendering a preview. createMentionSpan draws "@" and the mention's value into a bitmap, either
 * as text on a filled rounded pill or as bold plain text. Bitmaps are kept in the cache of the
 * single MentionStyle built in the constructor, so every call on one renderer reuses them.
 */
package mentions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Patterns;

import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;

public final class MentionRenderer {
    public final Context context;
    /**
     * Picks the pill or the plain-text drawing path in createMentionSpan for the whole life of the
     * renderer.
     */
    public final boolean roundBackground;
    public final MentionStyle style;

    /** Paint settings plus a cache of rendered mention bitmaps, keyed by the mention text. */
    public static final class MentionStyle {
        /**
         * Keys are "1" or "0" for the highlighted flag followed by "@" and the value; values are
         * Bitmaps.
         */
        public final LinkedHashMap bitmapCache;
        public final int textColor;
        public final int highlightTextColor;
        public final int backgroundColor;
        public final float textSize;

        public MentionStyle(float textSize, int textColor, int backgroundColor, int highlightTextColor) {
            this.textSize = textSize;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            this.highlightTextColor = highlightTextColor;
            this.bitmapCache = new LinkedHashMap();
        }
    }

    public MentionRenderer(Context context, boolean roundBackground, float textSize, int textColor, Integer hexBackgroundColor, Integer hexHighlightTextColor) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.roundBackground = roundBackground;
        // The resource colours are fallbacks used when no background or highlight colour is passed
        // in; both are read either way.
        int color = ContextCompat.getColor(context, R.color.mention_background_color);
        int color2 = ContextCompat.getColor(context, R.color.accent_color);
        this.style = new MentionStyle(textSize, textColor, hexBackgroundColor != null ? hexBackgroundColor.intValue() : color, hexHighlightTextColor != null ? hexHighlightTextColor.intValue() : color2);
    }

    /**
     * Addresses with no matching mention are left as plain text. Lookup is a linear scan of the
     * list for each match, and when keys repeat the first entry in the list wins.
     */
    public final SpannableString applyMentions(CharSequence text, List<MentionData> mentions, boolean forPreview) {
        MentionData mentionData;
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(mentions, "mentions");
        SpannableString spannableString = SpannableString.valueOf(text);
        Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(text);
        while (matcher.find()) {
            String lowerKey = matcher.group();
            Iterator it = mentions.iterator();
            while (true) {
                if (!it.hasNext()) {
                    mentionData = null;
                    break;
                }
                Object next = it.next();
                // Comparison is exact, so the key must match the address's case.
                if (Intrinsics.areEqual(((MentionData) next).key, lowerKey)) {
                    mentionData = (MentionData) next;
                    break;
                }
            }
            final MentionData mentionData2 = mentionData;
            if (mentionData2 != null) {
                // Both spans cover exactly the matched range and are exclusive at both ends, so
                // text typed next to a mention does not join it.
                spannableString.setSpan(createMentionSpan(mentionData2.value, mentionData2.highlighted), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!forPreview) {
                    spannableString.setSpan(new MentionClickSpan(), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        Intrinsics.checkNotNull(spannableString);
        return spannableString;
    }

    /**
     * Each call returns a new span, but the bitmap it wraps comes from the cache, so spans for the
     * same text and flag share one Bitmap.
     */
    public final MentionImageSpan createMentionSpan(String text, boolean highlighted) {
        Bitmap bitmap;
        Intrinsics.checkNotNullParameter(text, "text");
        if (this.roundBackground) {
            String mentionKey = "@".concat(text);
            MentionStyle mentionStyle = this.style;
            final int pillTextColor = highlighted ? mentionStyle.highlightTextColor : mentionStyle.textColor;
            final float pillTextSize = mentionStyle.textSize;
            Intrinsics.checkNotNullParameter(mentionKey, "mention");
            final LinkedHashMap pillBitmapCache = mentionStyle.bitmapCache;
            // The cache key is the highlighted flag plus the rendered text, so each colour gets
            // its own bitmap. The cache is never trimmed.
            Object cachedPill = pillBitmapCache.get((highlighted ? "1" : "0") + mentionKey);
            if (cachedPill == null) {
                final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(pillTextColor);
                paint.setTextSize(pillTextSize);
                paint.setFakeBoldText(false);
                // Worked example: with ascent -16 and descent 4 the font height is 20 and the
                // offset is 10 - 4 = 6; a text width of 60 gives an 80 by 28 bitmap.
                final float measureText = paint.measureText(mentionKey);
                final float descent = paint.descent() - paint.ascent();
                final float pillBaselineOffset = (descent / 2.0f) - paint.descent();
                final float pillWidth = measureText + 20;
                // The extra 20 in width and 8 in height leave 10 px on each side and 4 px above
                // and below: the baseline is 14 + 6 = 20, so glyphs run from 4 down to 24.
                final float pillHeight = descent + 8;
                // The casts truncate, so any fractional width or height is dropped.
                Bitmap pillBitmap = Bitmap.createBitmap((int) pillWidth, (int) pillHeight, Bitmap.Config.ARGB_8888);
                Intrinsics.checkNotNullExpressionValue(pillBitmap, "createBitmap(...)");
                final Canvas canvas = new Canvas(pillBitmap);
                final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                backgroundPaint.setStyle(Paint.Style.FILL);
                backgroundPaint.setColor(mentionStyle.backgroundColor);
                // A corner radius of half the height makes both ends fully round.
                canvas.drawRoundRect(0.0f, 0.0f, pillWidth, pillHeight, pillHeight / 2.0f, pillHeight / 2.0f, backgroundPaint);
                // Starting at x 10 places the text inside the 10 px left padding.
                canvas.drawText(mentionKey, 10.0f, pillHeight / 2.0f + pillBaselineOffset, paint);
                pillBitmapCache.put((highlighted ? "1" : "0") + mentionKey, pillBitmap);
                cachedPill = pillBitmap;
            }
            bitmap = (Bitmap) cachedPill;
        } else {
            String plainMentionKey = "@".concat(text);
            MentionStyle plainStyle = this.style;
            final int plainTextColor = highlighted ? plainStyle.highlightTextColor : plainStyle.textColor;
            final float plainTextSize = plainStyle.textSize;
            Intrinsics.checkNotNullParameter(plainMentionKey, "mention");
            final LinkedHashMap plainBitmapCache = plainStyle.bitmapCache;
            Object cachedPlain = plainBitmapCache.get((highlighted ? "1" : "0") + plainMentionKey);
            if (cachedPlain == null) {
                final Paint plainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                plainPaint.setColor(plainTextColor);
                plainPaint.setTextSize(plainTextSize);
                // Unlike the pill path, plain text is drawn fake-bold and has no background.
                plainPaint.setFakeBoldText(true);
                final float plainTextWidth = plainPaint.measureText(plainMentionKey);
                final float plainTextHeight = plainPaint.descent() - plainPaint.ascent();
                final float plainBaselineOffset = (plainTextHeight / 2.0f) - plainPaint.descent();
                // Only 2 px of extra width and none in height: with ascent -16 and descent 4 the
                // baseline is 10 + 6 = 16, so glyphs fill the bitmap from top to bottom.
                final float plainWidth = plainTextWidth + 2;
                Bitmap plainBitmap = Bitmap.createBitmap((int) plainWidth, (int) plainTextHeight, Bitmap.Config.ARGB_8888);
                Intrinsics.checkNotNullExpressionValue(plainBitmap, "createBitmap(...)");
                final Canvas plainCanvas = new Canvas(plainBitmap);
                // The text starts at x 0, so the extra 2 px all sit on the right.
                plainCanvas.drawText(plainMentionKey, 0.0f, plainTextHeight / 2.0f + plainBaselineOffset, plainPaint);
                plainBitmapCache.put((highlighted ? "1" : "0") + plainMentionKey, plainBitmap);
                cachedPlain = plainBitmap;
            }
            bitmap = (Bitmap) cachedPlain;
        }
        // The platform constructor receives the context together with the bitmap, so the drawable
        // can be sized for the display density.
        return new MentionImageSpan(this.context, bitmap);
    }
}
