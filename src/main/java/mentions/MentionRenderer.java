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

/**
 * Turns e-mail addresses in text into image spans showing "@" plus the mention's value.
 */
public final class MentionRenderer {
    public final Context context;
    public final boolean roundBackground;
    public final MentionStyle style;

    /** Paint settings plus a cache of rendered mention bitmaps, keyed by the mention text. */
    public static final class MentionStyle {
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
        // Theme colours are used only when the caller passes null for the matching override.
        int color = ContextCompat.getColor(context, R.color.mention_background_color);
        int color2 = ContextCompat.getColor(context, R.color.accent_color);
        this.style = new MentionStyle(textSize, textColor, hexBackgroundColor != null ? hexBackgroundColor.intValue() : color, hexHighlightTextColor != null ? hexHighlightTextColor.intValue() : color2);
    }

    public final SpannableString applyMentions(CharSequence text, List<MentionData> mentions, boolean forPreview) {
        MentionData mentionData;
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(mentions, "mentions");
        SpannableString spannableString = SpannableString.valueOf(text);
        // Only substrings matching the e-mail pattern are checked; other text never gets a span,
        // even if it equals a key.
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
                // Exact, case-sensitive comparison, and the first matching mention wins when keys
                // repeat.
                if (Intrinsics.areEqual(((MentionData) next).key, lowerKey)) {
                    mentionData = (MentionData) next;
                    break;
                }
            }
            final MentionData mentionData2 = mentionData;
            if (mentionData2 != null) {
                // Flag 33 is SPAN_EXCLUSIVE_INCLUSIVE; the span covers exactly the matched
                // address.
                spannableString.setSpan(createMentionSpan(mentionData2.value, mentionData2.highlighted), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Previews get the image only, with no click span.
                if (!forPreview) {
                    spannableString.setSpan(new MentionClickSpan(), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        Intrinsics.checkNotNull(spannableString);
        return spannableString;
    }

    public final MentionImageSpan createMentionSpan(String text, boolean highlighted) {
        Bitmap bitmap;
        Intrinsics.checkNotNullParameter(text, "text");
        if (this.roundBackground) {
            String mentionKey = "@".concat(text);
            MentionStyle mentionStyle = this.style;
            final int i10 = highlighted ? mentionStyle.highlightTextColor : mentionStyle.textColor;
            final float f10 = mentionStyle.textSize;
            Intrinsics.checkNotNullParameter(mentionKey, "mention");
            final LinkedHashMap linkedHashMap = mentionStyle.bitmapCache;
            // The cache key is the highlighted flag plus the rendered text, so each colour gets
            // its own bitmap. The cache is never trimmed.
            Object obj = linkedHashMap.get((highlighted ? "1" : "0") + mentionKey);
            if (obj == null) {
                final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(i10);
                paint.setTextSize(f10);
                paint.setFakeBoldText(false);
                final float measureText = paint.measureText(mentionKey);
                final float descent = paint.descent() - paint.ascent();
                // Offset from the vertical centre to the baseline; adding it to half the height
                // centres the text vertically.
                final float descent2 = (descent / 2.0f) - paint.descent();
                // 10px padding each side horizontally and 4px top and bottom; the corner radius of
                // half the height gives pill ends.
                final float f11 = measureText + 20;
                final float f12 = descent + 8;
                // Float sizes are truncated to int, so fractional width or height is dropped.
                Bitmap bitmapCreateBitmap = Bitmap.createBitmap((int) f11, (int) f12, Bitmap.Config.ARGB_8888);
                Intrinsics.checkNotNullExpressionValue(bitmapCreateBitmap, "createBitmap(...)");
                final Canvas canvas = new Canvas(bitmapCreateBitmap);
                final Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint2.setStyle(Paint.Style.FILL);
                paint2.setColor(mentionStyle.backgroundColor);
                canvas.drawRoundRect(0.0f, 0.0f, f11, f12, f12 / 2.0f, f12 / 2.0f, paint2);
                canvas.drawText(mentionKey, 10.0f, f12 / 2.0f + descent2, paint);
                linkedHashMap.put((highlighted ? "1" : "0") + mentionKey, bitmapCreateBitmap);
                obj = bitmapCreateBitmap;
            }
            bitmap = (Bitmap) obj;
        } else {
            String mentionKey2 = "@".concat(text);
            MentionStyle mentionStyle2 = this.style;
            final int i11 = highlighted ? mentionStyle2.highlightTextColor : mentionStyle2.textColor;
            final float f13 = mentionStyle2.textSize;
            Intrinsics.checkNotNullParameter(mentionKey2, "mention");
            final LinkedHashMap linkedHashMap2 = mentionStyle2.bitmapCache;
            Object obj2 = linkedHashMap2.get((highlighted ? "1" : "0") + mentionKey2);
            if (obj2 == null) {
                final Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint3.setColor(i11);
                paint3.setTextSize(f13);
                paint3.setFakeBoldText(true);
                final float measureText2 = paint3.measureText(mentionKey2);
                final float descent3 = paint3.descent() - paint3.ascent();
                final float descent4 = (descent3 / 2.0f) - paint3.descent();
                // Plain variant: bold text, 2px extra width, no background, height equal to the
                // text height.
                final float f14 = measureText2 + 2;
                Bitmap bitmapCreateBitmap2 = Bitmap.createBitmap((int) f14, (int) descent3, Bitmap.Config.ARGB_8888);
                Intrinsics.checkNotNullExpressionValue(bitmapCreateBitmap2, "createBitmap(...)");
                final Canvas canvas2 = new Canvas(bitmapCreateBitmap2);
                canvas2.drawText(mentionKey2, 0.0f, descent3 / 2.0f + descent4, paint3);
                linkedHashMap2.put((highlighted ? "1" : "0") + mentionKey2, bitmapCreateBitmap2);
                obj2 = bitmapCreateBitmap2;
            }
            bitmap = (Bitmap) obj2;
        }
        return new MentionImageSpan(this.context, bitmap);
    }
}
