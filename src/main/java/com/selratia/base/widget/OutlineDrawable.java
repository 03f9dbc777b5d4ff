/*
 * Fills and strokes a path supplied by a pluggable shape, or strokes only a bottom line, with
 * colors that can follow the drawable's state. A bounds change makes the shape rebuild its path
 * one pixel smaller than the bounds. Drawing then shifts by half a pixel so the one-pixel stroke
 * lands on whole pixels. When a color list is given, its color for the current state replaces the
 * paint's color on each draw; otherwise the paint keeps the color set in the constructor.
 */
package com.selratia.base.widget;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class OutlineDrawable extends Drawable {
   public final Paint fillPaint;
   public final Paint strokePaint;
   public final ColorStateList fillColor;
   public final ColorStateList strokeColor;
   public final OutlineDrawable.OutlineShape shape;
   public final boolean bottomLineOnly;

   @Override
   public final boolean onStateChange(int[] state) {
      // Any state change triggers a redraw and reports a change, since draw reads the colors for
      // the current state.
      this.invalidateSelf();
      return true;
   }

   @Override
   public void onBoundsChange(Rect bounds) {
      // Subtracting one keeps the stroke inside the bounds: 100 by 40 bounds give a 99 by 39 path,
      // and with the half-pixel shift its right stroke is centered at 99.5.
      int width = bounds.width() - 1;
      int height = bounds.height() - 1;
      this.shape.updatePath(width, height);
   }

   @Override
   public void setColorFilter(ColorFilter cf) {
   }

   @Override
   public int getOpacity() {
      return PixelFormat.UNKNOWN;
   }

   @Override
   public boolean isStateful() {
      boolean stateful;
      // The drawable is stateful only when a color list exists. With both lists null, state
      // changes cannot alter what is drawn.
      if (this.fillColor == null && this.strokeColor == null) {
         stateful = false;
      } else {
         stateful = true;
      }

      return stateful;
   }

   @Override
   public void draw(Canvas canvas) {
      canvas.save();
      canvas.translate(0.5F, 0.5F);
      Paint paint = this.fillPaint;
      ColorStateList colors = this.fillColor;
      if (colors != null) {
         // The second argument is the color used when the list has no entry matching the current
         // state.
         paint.setColor(colors.getColorForState(this.getState(), -1));
      }

      canvas.drawPath(this.shape.path, paint);
      paint = this.strokePaint;
      colors = this.strokeColor;
      if (colors != null) {
         paint.setColor(colors.getColorForState(this.getState(), -7829368));
      }

      // In bottom-line mode the fill still covers the whole path; only the stroke is reduced to
      // one line at height minus one.
      if (this.bottomLineOnly) {
         canvas.drawLine(0.0F, (float)(this.getBounds().height() - 1), (float)(this.getBounds().width() - 1), (float)(this.getBounds().height() - 1), paint);
      } else {
         canvas.drawPath(this.shape.path, paint);
      }

      canvas.restore();
   }

   @Override
   public final void setAlpha(int alpha) {
   }

   public OutlineDrawable(OutlineDrawable.OutlineShape shape, ColorStateList fillColor, ColorStateList strokeColor, boolean bottomLineOnly) {
      super();
      this.shape = shape;
      Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      fillPaint.setStyle(Paint.Style.FILL);
      fillPaint.setColor(Color.WHITE);
      this.fillPaint = fillPaint;
      this.fillColor = fillColor;
      Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      strokePaint.setStyle(Paint.Style.STROKE);
      strokePaint.setStrokeWidth(1.0F);
      strokePaint.setColor(Color.GRAY);
      this.strokePaint = strokePaint;
      this.strokeColor = strokeColor;
      this.bottomLineOnly = bottomLineOnly;
   }

   /**
    * Subclasses fill in path from updatePath, which runs on each bounds change. Until the first
    * bounds change the path is empty.
    */
   public abstract static class OutlineShape {
      public final Path path = new Path();

      public abstract void updatePath(int width, int height);
   }
}
