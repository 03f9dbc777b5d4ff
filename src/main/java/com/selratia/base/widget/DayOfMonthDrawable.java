/*
 * Draws a calendar icon with today's day of month written over it. The constructor loads the icon
 * and sets up a bold, centered text paint in the theme's primary text color. Size queries and
 * bounds changes defer to the icon. Each draw resets the reused date to the current time, then
 * draws the icon and the number on top of it.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.selratia.base.R;

import org.joda.time.MutableDateTime;

public final class DayOfMonthDrawable extends Drawable {
   public final MutableDateTime date;
   public final android.graphics.Rect textBounds;
   public final Paint textPaint;
   public final Drawable icon;

   @Override
   public final void draw(Canvas canvas) {
      long now = System.currentTimeMillis();
      // The date is refreshed on every draw so the number follows the clock without building a new
      // drawable. It changes only when something triggers a redraw.
      this.date.setMillis(now);
      String label = String.valueOf(this.date.getDayOfMonth());
      this.icon.draw(canvas);
      android.graphics.Rect bounds = this.getBounds();
      // Text size is two fifths of the bounds height: bounds 100 px tall give 40 px text.
      this.textPaint.setTextSize((float)bounds.height() * 2.0F / 5.0F);
      this.textPaint.getTextBounds(label, 0, label.length(), this.textBounds);
      // With center alignment, x is half the right edge, which is the horizontal center for bounds
      // starting at 0. The baseline sits a quarter of the height above the bottom, so bounds from
      // 0 to 100 put it at 75.
      canvas.drawText(label, (float)(bounds.right / 2), (float)bounds.bottom - (float)bounds.height() / 4.0F, this.textPaint);
   }

   @Override
   public final void setAlpha(int alpha) {
      // Alpha changes only the number; the icon keeps its own alpha.
      this.textPaint.setAlpha(alpha);
   }

   @Override
   public int getOpacity() {
      return PixelFormat.UNKNOWN;
   }

   @Override
   public int getIntrinsicWidth() {
      return this.icon.getIntrinsicWidth();
   }

   @Override
   public int getMinimumWidth() {
      return this.icon.getMinimumWidth();
   }

   @Override
   public int getIntrinsicHeight() {
      return this.icon.getIntrinsicHeight();
   }

   @Override
   public int getMinimumHeight() {
      return this.icon.getMinimumHeight();
   }

   @Override
   public void onBoundsChange(Rect bounds) {
      // The icon tracks these bounds so it fills the same area the text is placed in.
      this.icon.setBounds(bounds);
   }

   @Override
   public void setColorFilter(ColorFilter colorFilter) {
   }

   public DayOfMonthDrawable(Context context) {
      super();
      this.textBounds = new Rect();
      Resources resources = context.getResources();
      this.icon = resources.getDrawable(R.drawable.ic_material_calendar_empty_inverse);
      this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      // android.R.attr.textColorPrimary
      int[] attrs = new int[]{16842806};
      TypedArray arr = context.obtainStyledAttributes((new TypedValue()).data, attrs);
      // If the attribute is missing, the color is 0.
      int color = arr.getColor(0, 0);
      // The typed array is recycled right after reading, so the color is copied out before this
      // call.
      arr.recycle();
      this.textPaint.setColor(color);
      this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
      this.textPaint.setTextAlign(Paint.Align.CENTER);
      this.date = new MutableDateTime();
   }
}
