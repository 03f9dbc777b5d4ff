/*
 * Outline path for a full-size rectangle whose left edge has a V-shaped notch pointing inwards by
 * TimeSpanView.defaultPadding.
 */
package app.appointments.ui;

import android.graphics.Path;

import com.selratia.base.ui.appointments.view.TimeSpanView;
import com.selratia.base.widget.OutlineDrawable;

public final class RightArrowShape extends OutlineDrawable.OutlineShape {
    // Rectangle whose left edge is notched inwards like an arrow tail.
    @Override
    public final void updatePath(int width, int height) {
        Path path = this.path;
        path.reset();
        float right = width;
        path.moveTo(right, 0.0f);
        path.lineTo(0.0f, 0.0f);
        // The notch point sits at mid-height. For example, height 40 and padding 10 place it at
        // (10, 20).
        path.lineTo(TimeSpanView.defaultPadding, height >> 1);
        float bottom = height;
        path.lineTo(0.0f, bottom);
        path.lineTo(right, bottom);
        path.close();
    }
}
