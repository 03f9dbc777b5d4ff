/*
 * Span that shows a merge tag as a rounded badge image inside text. createDrawable renders the
 * tag's text in white over a fill whose color depends on the selected flag, and stores the result
 * as the drawable that getDrawable returns. Until createDrawable runs, the drawable is whatever
 * the constructor received.
 */
package app.mergetags;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.DynamicDrawableSpan;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;

public final class MergeTagSpan extends DynamicDrawableSpan {

    public final FragmentActivity activity;
    public final float textSize;
    public final float textScaleX;
    public BitmapDrawable drawable;
    public final String text;
    /**
     * Chooses the badge fill: accent color when true, warning color when false. The text watcher
     * sets it to whether the tag is valid.
     */
    public boolean selected;

    public MergeTagSpan(FragmentActivity activity, String text, boolean selected, float textSize, float textScaleX, BitmapDrawable drawable) {
        this.activity = activity;
        this.text = text;
        this.selected = selected;
        this.textSize = textSize;
        this.textScaleX = textScaleX;
        this.drawable = drawable;
    }

    /**
     * Must run again after selected, textSize or textScaleX change, since the bitmap is only built
     * here.
     */
    public void createDrawable() {
        Paint paint = new TextPaint();
        paint.setAntiAlias(true);
        int color = activity.getResources().getColor(R.color.white);
        paint.setColor(color);
        paint.setTextScaleX(textScaleX);
        paint.setTextSize(textSize);
        boolean isMergeTagValid = selected;
        Paint mergeTagSpanPaint = new Paint();
        mergeTagSpanPaint.setStyle(Paint.Style.FILL);
        if (isMergeTagValid) {
            color = activity.getResources().getColor(R.color.accent_color);
        } else {
            color = activity.getResources().getColor(R.color.warning_color);
        }
        mergeTagSpanPaint.setColor(color);

        // The width of one letter A serves as padding, added once to each dimension, and half of
        // it is the corner radius.
        float padding = paint.measureText("A");
        float textWidth = paint.measureText(text);
        float textHeight = paint.getTextSize();
        // Example: an A 10 px wide, text 60 px wide and a size of 20 px give a 70 by 30 bitmap,
        // with any fractions truncated.
        Bitmap bitmap = Bitmap.createBitmap((int) (padding + textWidth), (int) (padding + textHeight), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        float roundness = padding / 2;
        canvas.drawRoundRect(
                new RectF(0, 0, canvas.getWidth(), canvas.getHeight()),
                roundness,
                roundness,
                mergeTagSpanPaint);
        int textWidthOnCanvas = canvas.getWidth() / 2;
        // Ascent is negative, so this puts the baseline where the glyphs sit centered vertically;
        // for example, height 30, ascent -18 and descent 5 give (30 - 5 + 18) / 2 = 21.
        int textHeightOnCanvas = (int) ((canvas.getHeight() - paint.descent() - paint.ascent()) / 2);
        TextPaint textPaintOnCanvas = new TextPaint(paint);
        textPaintOnCanvas.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, textWidthOnCanvas, textHeightOnCanvas, textPaintOnCanvas);
        drawable = new BitmapDrawable(activity.getResources(), bitmap);
        // The bounds match the bitmap and give the span its size in the line.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
