/*
 * Draws a filled, anti-aliased circle in the fux_primary color, sized to the largest square that
 * fits at the view's top-left corner.
 */
package com.selratia.base.ui.working.firefly;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.R;

import androidx.core.content.ContextCompat;

public final class Circle extends View {
    public final Paint paint;
    public final RectF bounds;

    public Circle(Activity activity) {
        this(activity, null);
        // The null check runs only after the two-argument constructor has finished, so it guards
        // nothing that constructor already did.
        Intrinsics.checkNotNullParameter(activity, "context");
    }

    public Circle(Context context, AttributeSet attrs) {
        super(context, attrs);
        RectF rectF = new RectF();
        Intrinsics.checkNotNullParameter(context, "context");
        this.bounds = rectF;
        Paint $this$apply = new Paint(Paint.ANTI_ALIAS_FLAG);
        $this$apply.setColor(ContextCompat.getColor(context, R.color.fux_primary));
        this.paint = $this$apply;
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A 200×120 view gives min 120, so the oval becomes a 120×120 circle anchored at (0,0),
        // not centered.
        float min = Math.min(w, h);
        this.bounds.set(0.0f, 0.0f, min, min);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Transparent fill leaves whatever is behind the view visible around the circle.
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawOval(this.bounds, this.paint);
    }
}
