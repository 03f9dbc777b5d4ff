/*
 * Outline path for a block whose right side tapers to a point, with the straight body ending
 * TimeSpanView.defaultPadding short of full width.
 */
package app.appointments.ui;

import android.graphics.Path;

import com.selratia.base.ui.appointments.view.TimeSpanView;
import com.selratia.base.widget.OutlineDrawable;

public final class LeftArrowShape extends OutlineDrawable.OutlineShape {
    // Rectangle whose right edge ends in an arrow tip.
    @Override
    public final void updatePath(int width, int height) {
        int bodyWidth = width - TimeSpanView.defaultPadding;
        Path path = this.path;
        path.reset();
        path.moveTo(0.0f, 0.0f);
        float right = bodyWidth;
        path.lineTo(right, 0.0f);
        // The tip is at full width and mid-height. For example, width 100, padding 10 and height
        // 40 give a body edge at x=90 and a tip at (100, 20).
        path.lineTo(width, height >> 1);
        float bottom = height;
        path.lineTo(right, bottom);
        path.lineTo(0.0f, bottom);
        path.close();
    }
}
